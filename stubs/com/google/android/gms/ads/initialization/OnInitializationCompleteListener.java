// Stand-in for the AdMob OnInitializationCompleteListener, written for this project from its
// callers; not the real library.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
