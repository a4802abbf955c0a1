// Stand-in for the AdMob banner AdView, written for this project from its callers; not the
// real library. A plain empty view. There is no ad server, so loadAd answers as an offline SDK
// does: "no fill" through onAdFailedToLoad, posted to the main thread after the call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The error code of an ad request that got no ad back. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports "no fill" to the listener set at the time of the call, on a later turn of the
     * main thread.
     */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdFailedToLoad(new LoadAdError(NO_FILL, "No fill.")));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
