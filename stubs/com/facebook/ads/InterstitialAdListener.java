// Stand-in for the Audience Network InterstitialAdListener, written for this project from its
// callers; not the real library.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
