// Stand-in for the AdMob InitializationStatus, written for this project from its callers; not
// the real library. Callers only receive it, so it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
