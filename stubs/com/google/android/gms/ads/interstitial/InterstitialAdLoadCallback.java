// Stand-in for the AdMob InterstitialAdLoadCallback, written for this project from its callers;
// not the real library. Both callbacks are empty; callers override them.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
