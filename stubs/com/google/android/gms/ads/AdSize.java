// Stand-in for the AdMob AdSize, written for this project from its callers; not the real
// library. A banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /** Height in dp given to every adaptive banner here. */
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (in dp), with a fixed banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
                                                                          int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
