// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** The way a card leaves the stack. */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
