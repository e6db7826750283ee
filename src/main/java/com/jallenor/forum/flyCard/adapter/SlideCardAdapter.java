package com.jallenor.forum.flyCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.flyCard.FlyCardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A stack of cards that are swiped away one by one. The data list runs from the bottom card to
 * the top one (its last element is the card on top); a swiped card goes to the removed list,
 * whose last element can be pulled back onto the stack. The source list holds every card
 * loaded.
 */
public abstract class SlideCardAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told how the stack changes as the user swipes. */
    public interface OnSwipeListener {
        /** A card was swiped away; swipeObject is the new top card. */
        void onSwiped(int currentPosition, Object swipeObject);

        /** The last card was swiped away. */
        void onSwipedClear();

        /** The stack runs low: object is the last card loaded. */
        void onLoadMore(Object object);

        /** The top card is being dragged. */
        void onSwiping(Object object);

        /** The drag ended. */
        void onSwipeEnd();
    }

    /** When this few cards are left after a swipe, more are asked for. */
    public static final int LOAD_MORE_THRESHOLD = 2;

    protected final List<HashMap<String, String>> sourceList = new ArrayList<>();
    protected final List<HashMap<String, String>> dataList = new ArrayList<>();
    protected final List<HashMap<String, String>> removedList = new ArrayList<>();
    protected OnSwipeListener onSwipeListener;
    protected RecyclerView recyclerView;

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public OnSwipeListener getOnSwipeListener() {
        return onSwipeListener;
    }

    public List<HashMap<String, String>> getSourceList() {
        return sourceList;
    }

    public List<HashMap<String, String>> getDataList() {
        return dataList;
    }

    public List<HashMap<String, String>> getRemovedList() {
        return removedList;
    }

    /** The card on top, an empty map when the stack is empty. */
    public HashMap<String, String> getTopItem() {
        return dataList.isEmpty() ? new HashMap<String, String>() : dataList.get(dataList.size() - 1);
    }

    /** The card swiped away last, or null. */
    public Object getLastRemovedItem() {
        return removedList.isEmpty() ? null : removedList.get(removedList.size() - 1);
    }

    /**
     * Replaces the stack with list, its first article on top. A refresh (isRefresh) keeps the
     * cards swiped away before, so they can still be pulled back; otherwise they are dropped.
     */
    public void setData(List<HashMap<String, String>> list, boolean isRefresh) {
        sourceList.clear();
        dataList.clear();
        if (!isRefresh) {
            removedList.clear();
        }
        if (list != null) {
            sourceList.addAll(list);
            for (int i = list.size() - 1; i >= 0; i--) {
                dataList.add(list.get(i));
            }
        }
    }

    /**
     * Adds cards: one that was swiped away goes back on top (notifyCardRestored then takes it off
     * the removed list), a new one goes under the stack. notify tells the list at once.
     */
    public void addData(List<HashMap<String, String>> list, boolean notify) {
        if (list == null) {
            return;
        }
        for (HashMap<String, String> item : list) {
            if (removedList.contains(item)) {
                dataList.add(item);
            } else {
                sourceList.add(item);
                dataList.add(0, item);
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** The removed card at index is back on top of the stack. */
    public void notifyCardRestored(int index) {
        if (index >= 0 && index < removedList.size()) {
            removedList.remove(index);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    /** Takes the top card off the stack (it was swiped away) and tells the listener. */
    public void swipeTopCard() {
        if (dataList.isEmpty()) {
            return;
        }
        HashMap<String, String> top = dataList.remove(dataList.size() - 1);
        removedList.add(top);
        notifyItemRemoved(dataList.size());
        refreshCards();
        if (onSwipeListener != null) {
            if (dataList.isEmpty()) {
                onSwipeListener.onSwipedClear();
            } else {
                onSwipeListener.onSwiped(dataList.size() - 1, getTopItem());
            }
            if (dataList.size() <= LOAD_MORE_THRESHOLD && !sourceList.isEmpty()) {
                onSwipeListener.onLoadMore(sourceList.get(sourceList.size() - 1));
            }
        }
    }

    /** Whether the top card may be swiped away: the last one stays. */
    public boolean canSwipe() {
        return dataList.size() > 1;
    }

    /**
     * Lays the shown cards out as a stack: each card below the top one a step smaller and lower,
     * the cards beyond maxVisibleCardCount hidden under them.
     */
    public void refreshCards() {
        if (recyclerView == null) {
            return;
        }
        int count = getItemCount();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                placeCard(child, count - 1 - position);
            }
        }
    }

    /** Puts a card level cards below the top one in its place in the stack. */
    public static void placeCard(View card, int level) {
        int offset = (int) (FlyCardUtils.cardOffsetDp * card.getResources().getDisplayMetrics().density);
        card.setTranslationX(0);
        card.setRotation(0);
        card.setAlpha(level < FlyCardUtils.maxVisibleCardCount ? 1f : 0f);
        int shown = Math.min(level, FlyCardUtils.maxVisibleCardCount - 1);
        card.setScaleX(1f - FlyCardUtils.cardScaleStep * shown);
        card.setScaleY(1f - FlyCardUtils.cardScaleStep * shown);
        card.setTranslationY(shown * offset);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
