// Stand-in for the Audience Network AdSize, written for this project from its callers; not the
// real library. The two banner heights the callers use, in dp.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "banner, height " + height;
    }
}
