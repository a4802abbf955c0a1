// Stand-in for the Audience Network Ad type, written for this project from its callers; not the
// real library. The ad a listener callback is about; callers only receive it.
package com.facebook.ads;

public interface Ad {
}
