// Stand-in for the card-stack library (com.yuyakaido.android.cardstackview), written for this
// project from the way its code calls it. It is not the library itself.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lays out the card at topPosition over the whole RecyclerView, with up to visibleCount - 1 cards
 * under it. Swipes and rewinds move topPosition at once and tell the listener; the newly shown top
 * card is reported through onCardAppeared on the next layout pass.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = new ArrayList<>(Arrays.asList(Direction.values()));
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    private int topPosition = 0;
    /** True until the current top card has been reported through onCardAppeared. */
    private boolean appearPending = true;
    private Direction dragDirection = Direction.Right;
    private float dragRatio = 0.0f;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        topPosition = 0;
        appearPending = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int last = Math.min(topPosition + Math.max(1, visibleCount), count) - 1;
        // The back-most card is added first so the top card is drawn last, over the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + width, top + height);
            placeBehind(view, position - topPosition);
        }
        if (appearPending && topPosition < count) {
            appearPending = false;
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
        }
    }

    /** Sets the scale and shift of a card that is depth places under the top card. */
    private void placeBehind(View view, int depth) {
        float scale = 1.0f - depth * (1.0f - scaleInterval);
        float shift = depth * translationInterval * view.getResources().getDisplayMetrics().density;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(0.0f);
        view.setTranslationX(stackFrom == StackFrom.Left ? -shift : stackFrom == StackFrom.Right ? shift : 0.0f);
        view.setTranslationY(stackFrom == StackFrom.Top ? -shift : stackFrom == StackFrom.Bottom ? shift : 0.0f);
    }

    /** Takes the top card off towards direction if that direction is allowed. */
    boolean swipeTop(Direction direction) {
        if (!directions.contains(direction) || topPosition >= getItemCount()) {
            return false;
        }
        View view = findViewByPosition(topPosition);
        int oldTop = topPosition;
        topPosition++;
        appearPending = true;
        requestLayout();
        listener.onCardDisappeared(view, oldTop);
        listener.onCardSwiped(direction);
        return true;
    }

    /** Brings back the card before the top one. */
    void rewindTop() {
        if (topPosition <= 0) {
            return;
        }
        topPosition--;
        appearPending = true;
        requestLayout();
        listener.onCardRewound();
    }

    /** Moves the top card with the finger; dx and dy are measured from where the drag started. */
    void drag(float dx, float dy) {
        View view = findViewByPosition(topPosition);
        if (view == null) {
            return;
        }
        float x = canScrollHorizontal ? dx : 0.0f;
        float y = canScrollVertical ? dy : 0.0f;
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        view.setTranslationX(x);
        view.setTranslationY(y);
        view.setRotation(maxDegree * Math.max(-1.0f, Math.min(1.0f, x / width)));
        if (Math.abs(x) >= Math.abs(y)) {
            dragDirection = x < 0 ? Direction.Left : Direction.Right;
            dragRatio = Math.min(1.0f, Math.abs(x) / width);
        } else {
            dragDirection = y < 0 ? Direction.Top : Direction.Bottom;
            dragRatio = Math.min(1.0f, Math.abs(y) / height);
        }
        listener.onCardDragging(dragDirection, dragRatio);
    }

    /** Ends a drag: swipes the top card when dragged far enough in an allowed direction. */
    void release() {
        if (dragRatio >= swipeThreshold && swipeTop(dragDirection)) {
            dragRatio = 0.0f;
            return;
        }
        cancelDrag();
    }

    /** Puts the dragged card back in place. */
    void cancelDrag() {
        dragRatio = 0.0f;
        View view = findViewByPosition(topPosition);
        if (view != null) {
            placeBehind(view, 0);
        }
        listener.onCardCanceled();
    }

    boolean hasTopCard() {
        return topPosition < getItemCount() && findViewByPosition(topPosition) != null;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = new ArrayList<>(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    SwipeableMethod getSwipeableMethod() {
        return swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    SwipeAnimationSetting getSwipeAnimationSetting() {
        return swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }
}
