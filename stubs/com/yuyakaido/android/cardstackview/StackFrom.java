// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

/** The side the cards behind the top card are shifted towards. */
public enum StackFrom {
    None,
    Top,
    Bottom,
    Left,
    Right
}
