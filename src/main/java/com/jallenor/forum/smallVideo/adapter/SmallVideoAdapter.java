/*
 * Binds a list of string maps, one per short video, to rows of a two-column RecyclerView grid. The
 * constructor captures the screen size, two drawables and an optional corner radius from app
 * config. onBindViewHolder sizes each row to half the display width at a 9:16 aspect, shows or
 * hides divider views by column and last row, fills the title and time, and picks a cover URL that
 * Glide loads asynchronously. Because holders are recycled, the bound position is stored as a view
 * tag and checked when the image arrives. Clicks are forwarded by position to the listener given
 * to setOnItemClickListener.
 */
package com.jallenor.forum.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder> {
    OnItemClickListener itemClickListener;
    Context context;
    /**
     * Each row is read by the keys title, publishTime, pic1, videoImgUrl and videoUrl;
     * getItemCount reads this list directly, so it reflects changes made to it.
     */
    public ArrayList<HashMap<String, String>> data;
    private Point screenSize = new Point();
    Drawable placeholderDrawable;
    Drawable defaultHeaderDrawable;

    /**
     * ImageView last bound for each position, keyed by the position as a string; each bind of that
     * position overwrites the entry.
     */
    public HashMap<String, ImageView> imageViewsByPosition = new HashMap<>();

    /**
     * Corner radius in pixels; 0 means square cards with visible dividers, any other value hides
     * the side dividers.
     */
    private int cornerRadius = 0;

    public SmallVideoAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        this.data = data;
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
        defaultHeaderDrawable = context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image);
        // The config value is in dp and is converted once here; zero or a negative value keeps the
        // radius at 0.
        if (ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius > 0) {//圆角
            cornerRadius = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius);
        }
    }

    /**
     * True for 1, 3, 5 and so on; a negative odd value gives -1 under Java's %, so it returns
     * false.
     */
    public boolean isOdd(int position) {
        return position % 2 == 1;
    }

    @Override
    public void onBindViewHolder( final SmallViewHolder holder, final int position) {

        // Display width read at bind time, not the screenSize captured in the constructor; it
        // drives the row size below.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float mwidth = (float) wm.getDefaultDisplay().getWidth();
        imageViewsByPosition.put(position + "", holder.smallVideoImg);


        if (cornerRadius == 0) {
            //隐藏圖片父視圖左右分隔綫
            if (position % 2 == 0) {
                holder.rootLeftView.setVisibility(View.GONE);
                holder.rootRightView.setVisibility(View.VISIBLE);
            } else {
                holder.rootLeftView.setVisibility(View.VISIBLE);
                holder.rootRightView.setVisibility(View.GONE);
            }

            //隐藏底部分隔綫
            if (isOdd(data.size())) {
                if (position == data.size() - 1) {
                    holder.rootBackView.setVisibility(View.GONE);
                } else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == data.size() - 1 || position == data.size() - 2) {
                    holder.rootBackView.setVisibility(View.GONE);
                } else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            }

        } else {//有圓角時，隱藏左右分隔綫
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.GONE);
        }
        holder.cardView.setRadius(cornerRadius);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mRootView.getLayoutParams();
        // Example: on a 1080 px display width is 540; if 0.5 dp converts to 1 px, the row is 539
        // wide and 539 / 9 * 16 ≈ 958.2, cast to 958 high.
        float width = (mwidth / 2);
        float height = (width - DensityUtils.dp2px(context, 0.5f)) / 9 * 16;
        layoutParams.width = (int) width - DensityUtils.dp2px(context, 0.5f);
        layoutParams.height = (int) height;
        // getRootView returns mRootView, so this writes back to the same view whose params were
        // read above.
        holder.getRootView().setLayoutParams(layoutParams);

        HashMap<String, String> row = data.get(position);
        String title = row.get("title");
        holder.videoContent.setText(title);
        // Larger text when the app-wide olderVersion flag is on.
        holder.videoContent.setTextSize(ReaderApplication.getInstace().olderVersion ? 23 : 15);

        String videoTime = row.get("publishTime");
        holder.videoTime.setText(videoTime);
        // The publish time is filled in, but the view is hidden on every bind.
        holder.videoTime.setVisibility(View.GONE);


        // Cover source order: pic1, then videoImgUrl, otherwise a snapshot query appended to the
        // video URL so a frame at time 0 serves as the cover.
        String imgUrl = "";
        if (!TextUtils.isEmpty(row.get("pic1"))) {
            imgUrl = row.get("pic1");
        } else if (!TextUtils.isEmpty(row.get("videoImgUrl"))) {
            imgUrl = row.get("videoImgUrl");
        } else {
            String videoUrl = row.get("videoUrl");
            imgUrl = videoUrl + "?x-oss-process=video/snapshot,t_0";
        }
        final String imageUrlForLoad = imgUrl;
        // Records which position this holder was last bound to; onResourceReady compares it with
        // its captured position.
        holder.smallVideoImg.setTag(R.id.imageloader_uri, position);
        // A SimpleTarget leaves the view to these callbacks rather than letting Glide set it,
        // which is why onLoadStarted sets the placeholder by hand.
        Glide.with(context).load(imgUrl).centerCrop().dontAnimate().placeholder(placeholderDrawable).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                holder.smallVideoImg.setImageDrawable(placeholderDrawable);
            }


            @Override
            public void onStart() {
                super.onStart();
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // the holder may have been rebound to another position meanwhile
                int vTag = (int) holder.smallVideoImg.getTag(R.id.imageloader_uri);
                // The result belongs to an earlier binding of a recycled holder, so it is dropped
                // and the view keeps a black background.
                if (position != vTag) {
                    holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    return;
                }

                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                holder.smallVideoImg.setImageDrawable(resource);

                ImageView imgView = imageViewsByPosition.get(position + "");

                float imageContentWidth = (screenSize.x / 2);
                ViewGroup.LayoutParams para = holder.smallVideoImg.getLayoutParams();
                // The test reduces to height < width. A landscape cover is reloaded with fitCenter
                // on black so the whole frame shows; a portrait or square one is reloaded with
                // centerCrop to fill the card. Example: 1280x720 gives 720 * 540 / 1280 = 303.75 <
                // 540, so fitCenter.
                if (bitmap.getHeight() * imageContentWidth / bitmap.getWidth() < imageContentWidth) {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    Glide.with(context).load(imageUrlForLoad).fitCenter().dontAnimate().into(holder.smallVideoImg);
                    holder.smallVideoImg.setBackgroundColor(Color.BLACK);

                } else {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    Glide.with(context).load(imageUrlForLoad).centerCrop().dontAnimate().into(holder.smallVideoImg);
                    holder.smallVideoImg.setBackgroundColor(Color.TRANSPARENT);
                }
            }

        });
        // Grey filter is applied to the cover while the app-wide isOneKeyGray flag is on.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayUtils.applyGray(holder.smallVideoImg);
        }

        // The listener field is read at click time, so a listener set after binding still works;
        // the position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public SmallViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_item, parent, false);
        SmallViewHolder holder = new SmallViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; null turns click forwarding off, because onClick checks for
     * it.
     */
    public void setOnItemClickListener(OnItemClickListener li) {
        this.itemClickListener = li;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.smallVideo_img)
        ImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.root_left_view)
        View rootLeftView;

        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.card_view)
        CardView cardView;

        public SmallViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public ViewGroup getRootView() {
            return mRootView;
        }


    }

}
