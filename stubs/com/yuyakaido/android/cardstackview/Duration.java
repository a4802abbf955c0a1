// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** Named animation lengths; duration is in milliseconds. */
public enum Duration {
    Fast(100),
    Normal(200),
    Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
