// Stand-in for the AdMob FullScreenContentCallback, written for this project from its callers;
// not the real library. Every callback is empty. No interstitial is ever shown here, so none
// of them is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
