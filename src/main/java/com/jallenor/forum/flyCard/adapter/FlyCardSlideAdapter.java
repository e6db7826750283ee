/*
 * Inflates one card view per entry of the stack's data list and hands all filling of its subviews
 * to FlyCardUtils.bindCardView. Each bound holder is recorded under its adapter position, so other
 * code can reach a card's views through getViewHolder until the holder is recycled. After every
 * bind a task is posted that copies the laid-out card size into the static FlyCardUtils.cardWidth
 * and cardHeight, which any reader of those fields then shares.
 */
package com.jallenor.forum.flyCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.view.RatioFrameLayout;

import java.util.HashMap;

/**
 * The news cards of one column of the card-style feed. A video or live card plays in its own
 * video container with the feed's shared player when its play button is pressed (only in a
 * playable stack, the pages of the feed).
 */
public class FlyCardSlideAdapter extends SlideCardAdapter<FlyCardSlideAdapter.CardViewHolder> {

    /**
     * Used both to inflate item views and as the context passed to FlyCardUtils for binding and
     * playback.
     */
    private final Context context;
    /**
     * Fixed at construction; the one-argument constructor sets it false, and then the play button
     * listener does nothing.
     */
    private final boolean isPlayable;
    /** The bound holders by stack position. */
    public HashMap<Integer, CardViewHolder> viewHolderMap = new HashMap<>();

    public FlyCardSlideAdapter(Context context) {
        this(context, false);
    }

    public FlyCardSlideAdapter(Context context, boolean isPlayable) {
        this.context = context;
        this.isPlayable = isPlayable;
    }

    /**
     * Returns null when no holder is bound at position, such as before its first bind or after it
     * was recycled.
     */
    public CardViewHolder getViewHolder(int position) {
        return viewHolderMap.get(position);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fly_card_slide_item_layout, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewHolder holder, int position) {
        // position indexes dataList from the bottom card (0) to the top card (size - 1).
        final HashMap<String, String> item = dataList.get(position);
        // Overwrites any earlier holder under this position; onViewRecycled takes the entry out
        // again.
        viewHolderMap.put(position, holder);
        FlyCardUtils.bindCardView(context, position, item, holder.ratioFrameLayout, holder.bottomLayout, holder.title,
                holder.pic, holder.content, holder.playButton, holder.videoContainer, holder.livingLayout,
                holder.livingText, holder.idText);
        // The listener is set again on every bind so it captures this bind's item, replacing the
        // one from the holder's previous card.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a non-playable stack the press is ignored and the button stays visible.
                if (isPlayable) {
                    holder.playButton.setVisibility(View.GONE);
                    FlyCardUtils.playVideo(context, item, holder.videoContainer);
                }
            }
        });
        // Posting defers the read until after layout, when the item view has a size.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // A zero width means the view is not laid out yet, so the shared size is left as
                // it was; the height is copied whenever the width passes.
                if (holder.itemView.getWidth() > 0) {
                    FlyCardUtils.cardWidth = holder.itemView.getWidth();
                    FlyCardUtils.cardHeight = holder.itemView.getHeight();
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull CardViewHolder holder) {
        super.onViewRecycled(holder);
        // Removes by value because the holder's key position is not at hand here;
        // Collection.remove on values() drops a single entry that equals the holder.
        viewHolderMap.values().remove(holder);
    }

    /**
     * Looks up the item layout's subviews once, so each bind reuses them instead of searching the
     * view tree.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final RatioFrameLayout ratioFrameLayout;
        public final RelativeLayout bottomLayout;
        public final TextView title;
        public final ImageView pic;
        public final TextView content;
        public final ImageView playButton;
        public final FrameLayout videoContainer;
        public final View livingLayout;
        public final TextView livingText;
        public final TextView idText;

        public CardViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from fly_card_slide_item_layout, so
            // every id here must exist in that layout.
            ratioFrameLayout = itemView.findViewById(R.id.ratioFrameLayout);
            bottomLayout = itemView.findViewById(R.id.slide_item_bottom_layout);
            title = itemView.findViewById(R.id.title);
            pic = itemView.findViewById(R.id.pic);
            content = itemView.findViewById(R.id.content);
            playButton = itemView.findViewById(R.id.video_play_icon);
            videoContainer = itemView.findViewById(R.id.video_container);
            livingLayout = itemView.findViewById(R.id.living_status_layout);
            livingText = itemView.findViewById(R.id.living_status_tv);
            idText = itemView.findViewById(R.id.id_text);
        }
    }
}
