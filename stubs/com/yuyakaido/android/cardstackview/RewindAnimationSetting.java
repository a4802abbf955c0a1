// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** The duration CardStackView.rewind() uses. */
public class RewindAnimationSetting {

    private final int duration;

    private RewindAnimationSetting(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {

        private int duration = Duration.Normal.duration;

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(duration);
        }
    }
}
