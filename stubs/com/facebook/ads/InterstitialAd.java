// Stand-in for the Audience Network InterstitialAd, written for this project from its callers;
// not the real library. There is no ad server, so loadAd answers as an offline SDK does: "no
// fill" through onError, posted to the main thread after the call returns. No ad is ever
// loaded: isAdLoaded() stays false and show() does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    /** The error code of an ad request that got no ad back. */
    private static final int NO_FILL = 1001;

    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        final InterstitialAdListener listener = config.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(this, new AdError(NO_FILL, "No fill")));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    /** Releases the ad; this stand-in holds nothing to release. */
    public void destroy() {
    }

    /** Settings for one interstitial load: only the listener. */
    public static final class LoadConfig {

        private final InterstitialAdListener listener;

        private LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {

        private InterstitialAdListener listener;

        private LoadConfigBuilder() {
        }

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
