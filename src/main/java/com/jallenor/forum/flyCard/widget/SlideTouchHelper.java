/*
 * Runs the swipe of a stack's top card through an ItemTouchHelper. getMovementFlags lets only the
 * adapter's last item move. onChildDraw turns that card and lifts the cards below as it is
 * dragged, and onSwiped hands the gone card to the adapter. clearView then resets the stack and
 * tells both listeners the slide is over. setOnSlideListener also sets the pixel offset used for
 * the lower cards, so until it runs they only change scale.
 */
package com.jallenor.forum.flyCard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.flyCard.adapter.SlideCardAdapter;

/**
 * Swipes the top card of a card stack away (left, right or up). While the card is dragged it
 * turns a little and the cards below grow towards the top card's place; a card let go before
 * the swipe threshold springs back.
 */
public class SlideTouchHelper extends ItemTouchHelper.Callback {

    /** Told when a card starts and stops being slid. */
    public interface OnSlideListener {
        void onSlideStart();

        void onSlideEnd();
    }

    /** The top card turns by up to this many degrees at a full drag. */
    private static final float MAX_ROTATION = 15f;

    private OnSlideListener onSlideListener;
    /**
     * FlyCardUtils.cardOffsetDp turned into pixels; it is 0 until setOnSlideListener has run.
     */
    private float cardOffsetPx;

    public void setOnSlideListener(Context context, OnSlideListener listener) {
        onSlideListener = listener;
        cardOffsetPx = FlyCardUtils.cardOffsetDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter current = recyclerView.getAdapter();
        // Only the last adapter position, the card drawn on top, can be picked up; every other
        // card gets 0 below and does not move.
        boolean isTop = current != null && viewHolder.getAdapterPosition() == current.getItemCount() - 1;
        if (!isTop || !(current instanceof SlideCardAdapter) || !((SlideCardAdapter) current).canSwipe()) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The view may be bound to another card later, so the tilt from onChildDraw is cleared
        // before the adapter drops the top card.
        viewHolder.itemView.setRotation(0);
        RecyclerView.Adapter current = viewHolder.getBindingAdapter();
        if (current instanceof SlideCardAdapter) {
            ((SlideCardAdapter) current).swipeTopCard();
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && onSlideListener != null) {
            onSlideListener.onSlideStart();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
        // This runs both after a finished swipe and after a spring-back, so the cards are re-laid
        // in either case. The adapter's onSwipeEnd is called before this helper's onSlideEnd.
        RecyclerView.Adapter current = recyclerView.getAdapter();
        if (current instanceof SlideCardAdapter) {
            SlideCardAdapter slideAdapter = (SlideCardAdapter) current;
            slideAdapter.refreshCards();
            if (slideAdapter.getOnSwipeListener() != null) {
                slideAdapter.getOnSwipeListener().onSwipeEnd();
            }
        }
        if (onSlideListener != null) {
            onSlideListener.onSlideEnd();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || recyclerView.getWidth() == 0) {
            return;
        }
        // This is the distance dragged over half the list width, capped at 1. With width 1000, dX
        // 300 and dY 400, the distance is 500, so fraction is 1 and the card turns 15 degrees
        // clockwise. With dX -100 and dY 0, fraction is 0.2 and the card turns -3 degrees.
        float fraction = Math.min(1f, (float) Math.hypot(dX, dY) / (recyclerView.getWidth() * 0.5f));
        viewHolder.itemView.setRotation(MAX_ROTATION * fraction * Math.signum(dX));
        RecyclerView.Adapter current = recyclerView.getAdapter();
        // onSwiping is sent only while the finger is down, not during the fling-out or spring-back
        // animation.
        if (current instanceof SlideCardAdapter && isCurrentlyActive && ((SlideCardAdapter) current).getOnSwipeListener() != null) {
            ((SlideCardAdapter) current).getOnSwipeListener().onSwiping(((SlideCardAdapter) current).getTopItem());
        }
        int count = current != null ? current.getItemCount() : 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Level 0 is the top card, already moved by super. Levels at or past
            // maxVisibleCardCount keep what placeCard gave them.
            int level = count - 1 - recyclerView.getChildAdapterPosition(child);
            if (level <= 0 || level >= FlyCardUtils.maxVisibleCardCount) {
                continue;
            }
            // Each lower card rises by one level as fraction goes to 1. Level 1 at fraction 0.5 is
            // drawn as level 0.5, and at fraction 1 it has the top card's full size and place.
            float shown = level - fraction;
            child.setScaleX(1f - FlyCardUtils.cardScaleStep * shown);
            child.setScaleY(1f - FlyCardUtils.cardScaleStep * shown);
            child.setTranslationY(shown * cardOffsetPx);
        }
    }
}
