/*
 * Shows a grid of picked images or video thumbnails, each with a close button, backed by either a
 * list of remote URLs or a list of local paths. Whenever the URL list has entries, it decides both
 * the item count and how each cell is drawn; otherwise the local paths are used. Entries holding a
 * "default" marker are drawn as static pics or video drawables with the close button hidden. Taps
 * on an image or on its close button reach the listener given to setListener, along with the
 * position bound to that cell.
 */
package com.jallenor.forum.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.core.cache.CacheManager;

import java.util.ArrayList;

public class GridRecyclerAdapter  extends RecyclerView.Adapter<GridRecyclerAdapter.MyViewHolder> {
    private ArrayList<String> localPaths = new ArrayList();
    private ArrayList<String> imageUrls = new ArrayList();
    private Context context;
    public CacheManager imageCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Package-private and set only through setListener; while it is null, both click handlers do
     * nothing.
     */
    ImageEventListener listener;

    public GridRecyclerAdapter(Context context, ArrayList<String> path,ArrayList<String> urls) {
        this.context = context;
        // Both lists are kept as the caller's references, so later changes to them show up the
        // next time cells are bound.
        this.localPaths = path;
        this.imageUrls = urls;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Both drawables follow the application's dark mode flag, which is read on every bind, so
        // a mode change reaches each cell as it is rebound.
        int dark_video=ReaderApplication.getInstace().isDarkMode?R.drawable.ic_topic_discuss_cotent_add_video_dark:R.drawable.ic_topic_discuss_cotent_add_video;
        int dark_pics=ReaderApplication.getInstace().isDarkMode?R.drawable.ic_topic_discuss_cotent_add_pics_dark:R.drawable.ic_topic_discuss_cotent_add_pics;
        // A non-empty URL list takes precedence over local paths, which matches the choice
        // getItemCount makes.
        if (imageUrls!=null&&imageUrls.size()>0) {
            // A URL containing "default" anywhere is a marker entry: it shows the video drawable,
            // and both the close button and the video badge are hidden.
            if (imageUrls.size() > position && imageUrls.get(position) != null && imageUrls.get(position).contains("default")) {
                holder.imageview.setImageResource(dark_video);
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
            } else if (imageUrls.size() > position && imageUrls.get(position) != null) {
                holder.imageClose.setVisibility(View.VISIBLE);
                // Real URLs are loaded center-cropped at high priority with the video drawable as
                // placeholder, and they show both the close button and the video badge.
                Glide.with(context).load(imageUrls.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(dark_video).priority(Priority.HIGH).into(holder.imageview);
                holder.row_video.setVisibility(View.VISIBLE);
            }
        }else{
            // Local marker entries: "camera_default" gives the pics drawable and "video_default"
            // gives the video drawable. A path containing both strings is caught by the camera
            // check first.
            if (localPaths.get(position).contains("camera_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if(holder.imageview!=null) {
                    holder.imageview.setImageResource(dark_pics);
                }
            }else if (localPaths.get( position).contains("video_default")){
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if(holder.imageview!=null) {
                    holder.imageview.setImageResource(dark_video);
                }
            } else{
                if (position < localPaths.size()) {
                holder.imageClose.setVisibility(View.VISIBLE);
                holder.row_video.setVisibility(View.GONE);
                // A path with no URI scheme, such as "/storage/emulated/0/DCIM/a.jpg" (Uri.parse
                // gives a null scheme), is handed to Glide as a plain file path.
                if (TextUtils.isEmpty(Uri.parse(localPaths.get(position)).getScheme())) {//相对路径
                    Glide.with(context)
                            .load(localPaths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(dark_pics).into(holder.imageview);
                } else {
                    if (localPaths.get( position).contains("http") || localPaths.get( position).contains("https")) {
                        Glide.with(context)
                                .load(localPaths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(dark_pics).into(holder.imageview);
                    } else {
                        holder.imageview.setImageResource(dark_pics);
                    }
                }
                }
            }
        }
        // Both branches set the close icon drawable, so a recycled holder never keeps the variant
        // from its previous bind. In gray mode, applyGray is called on the button before the gray
        // icon is set.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayUtils.applyGray(holder.imageClose);
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_gray));
        } else {
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_red));
        }
        // Both listeners capture the position given to this bind. The listener field is read only
        // at click time, so setListener may be called after cells are bound.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onImageCloseClick(position);
                }
            }
        });
        // In gray mode, the image view also goes through applyGray, after its image source has
        // been assigned above.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayUtils.applyGray(holder.imageview);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The item layout depends on the application's olderVersion flag. Inflating with a null
        // parent means the root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?R.layout.topic_discuss_recycler_images_item_older:R.layout.topic_discuss_recycler_images_item, null);
        return new MyViewHolder(view);
    }


    /**
     * Its three image fields are assigned by the generated binding class when ButterKnife.bind
     * runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.img_topic_dicuss_image)
        ImageView imageview;
        @BindView(R.id.video_icon)
        ImageView row_video;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imageClose;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void onClick(View v) {
            ButterKnife.bind(this,v);
        }
    }
    public void setListener(ImageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the URL list when it has entries, otherwise from the local paths.
        // For example, 0 URLs and 4 paths gives 4 cells.
        return  imageUrls.size()>0?imageUrls.size():localPaths.size();
    }
    /**
     * Both callbacks receive the position captured when the cell was bound.
     */
    public interface ImageEventListener{
        void onItemClick(int postion);
        void onImageCloseClick(int position);
    }
}
