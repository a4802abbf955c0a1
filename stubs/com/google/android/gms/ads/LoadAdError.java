// Stand-in for the AdMob LoadAdError, written for this project from its callers; not the real
// library. The error a failed ad load reports; the stand-ins only ever report "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
