// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** The direction and duration CardStackView.swipe() uses. */
public class SwipeAnimationSetting {

    private final Direction direction;
    private final int duration;

    private SwipeAnimationSetting(Direction direction, int duration) {
        this.direction = direction;
        this.duration = duration;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {

        private Direction direction = Direction.Right;
        private int duration = Duration.Normal.duration;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction, duration);
        }
    }
}
