// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** Which ways of swiping are allowed: by code (swipe, rewind), by finger, both or neither. */
public enum SwipeableMethod {
    AutomaticAndManual(true, true),
    Automatic(true, false),
    Manual(false, true),
    None(false, false);

    private final boolean automatic;
    private final boolean manual;

    SwipeableMethod(boolean automatic, boolean manual) {
        this.automatic = automatic;
        this.manual = manual;
    }

    public boolean canSwipeAutomatically() {
        return automatic;
    }

    public boolean canSwipeManually() {
        return manual;
    }
}
