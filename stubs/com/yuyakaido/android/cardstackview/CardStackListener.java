// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Receives the card events of a CardStackLayoutManager. */
public interface CardStackListener {

    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
