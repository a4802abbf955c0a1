// Stand-in for the Audience Network AdSize, written for this project from its callers; not the
// real library. The two banner heights the callers use, in dp.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
