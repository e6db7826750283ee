/*
 * Shows recommended circles as tiles with an avatar and a title; tapping a tile opens
 * SocialDetailsActivity for that circle's fileID. The constructor loads the placeholder image
 * once, and every bind reuses it. setItems swaps the backing list but does not notify the
 * RecyclerView, so the caller must trigger a refresh afterwards.
 */
package com.jallenor.forum.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.socialHub.SocialDetailsActivity;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

public class RecSocialListAdapter extends RecyclerView.Adapter<RecSocialListAdapter.MyViewHolder> {
    private ArrayList<RecSocialListBean> items;
    private final GradientDrawable bgDrawable;
    private Drawable defaultImage;
    private int type;
    private Context context;

    public RecSocialListAdapter(ArrayList<RecSocialListBean> items, int type, Context context) {
        this.items = items;
        this.type = type;
        this.context = context;
        bgDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 4.0f),
                ReaderApplication.getInstace().isDarkMode?context.getResources().getColor(R.color.item_bg_color_dark) :Color.WHITE,true,0);

        // One placeholder instance is shared by every row, both as the Glide placeholder and as
        // the fallback image.
        defaultImage = context.getResources().getDrawable(R.drawable.holder_11);
    }

    private RecItemListener listener = null;

    public interface RecItemListener {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(ReaderApplication.getInstace().olderVersion?R.layout.rec_social_item_layuout_older:R.layout.rec_social_item_layuout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null bean sets nothing, leaving the recycled holder's previous title and image on
        // screen.
        RecSocialListBean bean = items.get(position);
        if (bean != null) {
            holder.title.setText(bean.title);
            String header_bg = bean.circleAvatar;
            // The avatar loads only when its URL is non-empty and isAgreeWifiLoadPic is set.
            // Otherwise any pending Glide request on the reused ImageView is cancelled before the
            // placeholder is shown, so a late load cannot replace it.
            if (!StringUtils.isEmpty(header_bg) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                ((RequestBuilder) Glide.with(context).load(header_bg).placeholder(defaultImage)).into(holder.img_bg);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayUtils.applyGray(holder.img_bg);
                }
            } else {
                Glide.with(context).clear(holder.img_bg);
                holder.img_bg.setImageDrawable(defaultImage);
            }
            // The listener is replaced on each bind, so the tap always uses the fileID of the bean
            // now shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("aid",bean.fileID);
                    intent.setClass(context, SocialDetailsActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles.
        return items == null ? 0 : items.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * RecSocialListAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.title)
        TextView title;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only replaces the reference, with no notify call, so the shown rows change only after the
     * caller refreshes the adapter.
     */
    public void setItems(ArrayList<RecSocialListBean> items) {
        this.items = items;
    }
}
