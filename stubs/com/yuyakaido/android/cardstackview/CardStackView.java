// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its items as a stack through a CardStackLayoutManager. swipe() and
 * rewind() act at once; a finger drag on the top card moves it and, on release, swipes it or puts
 * it back.
 */
public class CardStackView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Cards change without animation, so a swiped card must not linger in a fade-out.
        setItemAnimator(null);
    }

    /** Swipes the top card in the direction of the manager's current SwipeAnimationSetting. */
    public void swipe() {
        CardStackLayoutManager manager = cardManager();
        if (manager != null && manager.getSwipeableMethod().canSwipeAutomatically()) {
            manager.swipeTop(manager.getSwipeAnimationSetting().getDirection());
        }
    }

    /** Brings back the last swiped card, if any. */
    public void rewind() {
        CardStackLayoutManager manager = cardManager();
        if (manager != null && manager.getSwipeableMethod().canSwipeAutomatically()) {
            manager.rewindTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && canDrag() && movedPastSlop(event)) {
            // This move is taken from the child, so the card follows it here.
            dragging = true;
            cardManager().drag(event.getX() - downX, event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = cardManager();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return canDrag();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canDrag() && movedPastSlop(event);
                }
                if (dragging) {
                    manager.drag(event.getX() - downX, event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    manager.release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    manager.cancelDrag();
                }
                return true;
            default:
                return dragging;
        }
    }

    private boolean canDrag() {
        CardStackLayoutManager manager = cardManager();
        return manager != null && manager.getSwipeableMethod().canSwipeManually() && manager.hasTopCard();
    }

    private boolean movedPastSlop(MotionEvent event) {
        return Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
    }

    @Nullable
    private CardStackLayoutManager cardManager() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }
}
