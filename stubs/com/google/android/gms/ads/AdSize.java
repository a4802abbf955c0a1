// Stand-in for the AdMob AdSize, written for this project from its callers; not the real
// library. A banner size; the empty stand-in banners do not use it.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
                                                                          int width) {
        return new AdSize();
    }
}
