// Stand-in for the Audience Network banner AdView, written for this project from its callers;
// not the real library. A plain empty view. There is no ad server, so loadAd answers as an
// offline SDK does: "no fill" through onError, posted to the main thread after the call
// returns. loadAd() with no listener given reports to nobody.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    /** The error code of an ad request that got no ad back. */
    private static final int NO_FILL = 1001;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(new LoadConfig(null));
    }

    public void loadAd(LoadConfig config) {
        final AdListener listener = config.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(this, new AdError(NO_FILL, "No fill")));
    }

    /** Releases the ad; this stand-in holds nothing to release. */
    public void destroy() {
    }

    /** Settings for one banner load: only the listener. */
    public static final class LoadConfig {

        private final AdListener listener;

        private LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {

        private AdListener listener;

        private LoadConfigBuilder() {
        }

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
