/*
 * Shows video cards in a RecyclerView from a list of string maps, each giving a cover URL, title,
 * optional tag and a bigPic code. The bigPic code picks each card's ratio and placeholder, and
 * both placeholders are prepared once in the constructor. Covers load through Glide only when the
 * application's wifi picture flag allows; title styling and corner radius come from a shared
 * helper and from configuration. Taps on a card reach the listener set by setOnItemClickListener,
 * along with the bound position.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.CommentViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoBoxGridListAdapter extends RecyclerView.Adapter<VideoBoxGridListAdapter.MyViewHolder> {
    /**
     * Each map is read for the keys "bigPic", "pic1", "title" and "tag".
     */
    private ArrayList<HashMap<String, String>> items;
    private ItemClickListener listener=null;
    private Context context;
    /**
     * Loaded once in initPlaceholders, so every card shares the same two Drawable instances.
     */
    private Drawable smallPlaceholder;
    private Drawable bigPlaceholder;
    private CommentViewHelper cardStyler;

    public VideoBoxGridListAdapter(ArrayList<HashMap<String, String>> items,Context con) {
        this.items = items;
        this.context = con;
        this.cardStyler = new CommentViewHelper(con);
        initPlaceholders();
    }

    private void initPlaceholders() {
        smallPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
        bigPlaceholder=context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_box_grid_item_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A null map skips all content binding, so a recycled holder keeps what its previous item
        // showed; only the click listener is updated.
        HashMap<String,String> map=items.get(position);
        Drawable placeholder;
        if (map != null) {
            String bigpic =map.get("bigPic");
            // A bigPic of "0" or "2" (case ignored) gives the small placeholder and ratio 3.0. Any
            // other value, including a missing key, gives the big placeholder and ratio 1.7778.
            if ("0".equalsIgnoreCase(bigpic)) {
                placeholder=smallPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            } else if ("2".equalsIgnoreCase(bigpic)) {
                placeholder=smallPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            } else {
                placeholder=bigPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(1.7778f);
            }
            final String coverUrl=map.get("pic1");
            String title=map.get("title");
            String tag=map.get("tag");
            // Reset on each bind so recycled views always crop the cover to fill.
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A cover is fetched only when the URL is non-empty and isAgreeWifiLoadPic is set;
            // otherwise the placeholder itself is shown. The gray filter is applied only in the
            // loaded branch, not to cards that show just a placeholder.
            if (!StringUtils.isNull(coverUrl)&&ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                Glide.with(context).load(coverUrl).placeholder(placeholder).into(holder.imageview);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayUtils.applyGray(holder.imageview);
                }
            }else {
                holder.imageview.setImageDrawable(placeholder);
            }
            // Visibility is set both ways because a recycled holder may still show an earlier
            // item's tag.
            if (!StringUtils.isNull(tag)) {
                holder.tag.setText(tag);
                holder.tag.setVisibility(View.VISIBLE);
            }else{
                holder.tag.setVisibility(View.GONE);
            }
            // The title passes through StringUtils.formatText before the shared helper applies its
            // style and text size.
            holder.content.setText(StringUtils.formatText(title,context));
            cardStyler.setTitleStyle(holder.content);
            cardStyler.setTitleTextSize(holder.content);
            // The radius is read from the configuration's header_round_size on every bind and
            // passed through DensityUtils.dip2px before it is set.
            holder.cardView.setRadius(
                    DensityUtils.dip2px(context,
                            ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        }

        // Set even when the map is null. The listener field is read at tap time, and the position
        // is the one captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return items==null?0:items.size();
    }
    /**
     * Replaces the list reference and redraws everything through notifyDataSetChanged, with no
     * item-level change events.
     */
    public void setItems(final ArrayList<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.d_card_view)
        CardView cardView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface ItemClickListener{
        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener=listener;
    }
}
