/*
 * Shows a list of image URLs as equal square cells, three per row, in a RecyclerView. The
 * constructor fixes the cell size from the display width minus a padding and picks one placeholder
 * drawable. onCreateViewHolder applies that size to each new cell, and onBindViewHolder loads the
 * URL at its position with Glide, grays it when the theme asks, and reports taps through the
 * optional listener. The URL list is held by reference, so its current size is what getItemCount
 * returns.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {
    /**
     * Horizontal space in dp taken out of the display width before it is split among the three
     * cells; a constructor argument replaces it only when positive.
     */
    private int paddingDp = 126;
    private int itemWidth;
    private int itemHeight;
    private ArrayList<String> imageUrls;
    private Context context;
    private Drawable placeholder;
    private ThemeData theme =  (ThemeData)ReaderApplication.applicationContext;

    public OnItemClickListener itemClickListener = null;

    public DetailTopicImagesDiscussRVAdapter(
            Context context,
            ArrayList<String> imageUrls,
            int displayWidth,
            int paddingDp)
    {
        this.context = context;
        this.imageUrls = imageUrls;

        Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
        if (paddingDp>0) {
            this.paddingDp = paddingDp;
        }
        // A zero width falls back to the full screen width.
        if (displayWidth==0) {
            displayWidth = ScreenUtils.getScreenWidth(context);
        }

        // three square images per row
        itemWidth = (displayWidth - DensityUtils.dp2px(context, this.paddingDp))/3;
        // Example: a 1080px width, with 126dp converting to 378px, gives (1080 - 378) / 3 = 234px
        // for both sides; integer division drops any remainder.
        itemHeight = itemWidth;

        // The custom placeholder file is used only when the theme names a placeholder image and
        // the file exists in the resource directory; otherwise the bundled drawable is used.
        if (theme!=null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(AppPaths.resourceDir + "/bitmap_md11.png").exists()) {
            placeholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.resourceDir+"/bitmap_md11.png"));
        }else {
            placeholder = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

    }

    @Override
    public void onBindViewHolder(DetailTopicImagesDiscussRVAdapter.ViewHolder holder, final int position) {

        Glide.with(context)
                .load(imageUrls.get(position))
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgTopicDiscussThree1Pic);

        // Graying is applied to the view after the load request, and only when themeGray is 1.
        if(theme.themeGray==1){
            GrayUtils.setGray(holder.imgTopicDiscussThree1Pic);
        }

        // The listener reports the position captured at bind time, and it is looked up on each
        // tap, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener !=null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public DetailTopicImagesDiscussRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder vh = new ViewHolder(view);

        // Every cell gets the same fixed width and height from the constructor, so cells do not
        // size themselves to the loaded image.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        vh.imgTopicDiscussThree1Pic.setLayoutParams(lp);
        return vh;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
