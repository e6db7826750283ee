/*
 * Shows items as full-size picture cards in a ViewPager and moves to the next card on a repeating
 * timer posted to the main thread's Handler. setItems replaces both lists, rebuilds the cards and
 * restarts the timer. Detaching from the window stops the timer and remembers whether it was
 * running, so that attaching again resumes it. The inner adapter creates each card on demand,
 * loading its picture with Glide.
 */
package com.jallenor.forum.cardslideview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of picture cards that turns by itself every few seconds: setItems gives the items and
 * their picture addresses, a tap reports the card's item through the ItemClickCallback, and
 * stopAutoPlay leaves the current card in place.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between turns, and also the wait before the first turn after each start.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000L;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    private ItemClickCallback itemClickCallback;
    private boolean autoPlaying;
    private boolean resumeOnAttach;

    /**
     * Reposts itself only while autoPlaying is set and there are two or more items, so a single
     * card ends the chain. With 3 items on index 2, (2 + 1) % 3 = 0 wraps back to the first card.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying && items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new CardAdapter());
    }

    /** The cards: items[i] is shown with imageUrls[i]; auto-play starts when there are two or more. */
    public void setItems(List<?> newItems, List<String> newImageUrls) {
        // Cancels any pending turn before the lists change under it.
        stopAutoPlay();
        items.clear();
        imageUrls.clear();
        // newImageUrls needs at least as many entries as newItems, since each card at position i
        // reads imageUrls.get(i).
        items.addAll(newItems);
        imageUrls.addAll(newImageUrls);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated starts from running two chains that would turn pages twice
        // as often.
        handler.removeCallbacks(turnPage);
        autoPlaying = true;
        handler.postDelayed(turnPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recorded before stopAutoPlay clears autoPlaying, so a banner the caller had stopped
        // stays stopped after reattaching.
        resumeOnAttach = autoPlaying;
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager drop and rebuild every card on notifyDataSetChanged, so a new list
            // replaces the old cards.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView card = new ImageView(getContext());
            card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(card);
            card.setOnClickListener(v -> {
                if (itemClickCallback != null) {
                    // The position is fixed when the card is made, and the item is read from the
                    // list at tap time.
                    itemClickCallback.onItemClick(v, items.get(position), position);
                }
            });
            container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return card;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
