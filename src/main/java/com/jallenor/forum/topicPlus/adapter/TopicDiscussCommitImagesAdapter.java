/*
 * Shows the pictures picked for a topic discussion post in a RecyclerView, one tile per entry of
 * imagePaths. An entry equal to "show_add_new_image_btn" becomes the add tile, with its close icon
 * hidden. Any other entry is a local image path and gets a visible close icon that reports its
 * position to deleteListener, while a tap anywhere on a tile goes to itemClickListener. On Android
 * 10 and above the adapter decodes, downsamples and EXIF-rotates the file itself before handing
 * the Bitmap to Glide; below that, Glide loads the path directly. Both branches share the
 * placeholder and gray-theme steps.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 话题多图上传
 */
public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {

    /**
     * Used for Glide requests, resources and the decode error toast.
     */
    private Context context;
    /**
     * Holds path strings or the add-tile marker, in display order. It is the list given to the
     * constructor or to setImagePaths, not a copy, and must not be null because getItemCount reads
     * its size.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Optional: bind checks it for null before calling it.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Called without a null check when a close icon is tapped, so it must be set before that can
     * happen.
     */
    public OnDiscussDeleteListener deleteListener;
    /**
     * Rebuilt on every bind and shared by all holders; each Glide request reads it at the moment
     * the request is built.
     */
    private Drawable placeholderDrawable;


    /**
     * Receives the position the tile was last bound at, for picture tiles and the add tile alike.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the position of the picture whose close icon was tapped; the adapter does not
     * remove the entry itself.
     */
    public interface OnDiscussDeleteListener {
        void onDiscussDelete(int position);
    }


    /**
     * Application object cast to ThemeData; bind reads placeholderImg and themeGray from it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean loaded = false;


    /**
     * The list parameter holds path strings despite its name, and it is stored by reference.
     */
    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> bitmaps,
                                           OnItemClickListener itemClickListener, OnDiscussDeleteListener deleteListener) {
        this.context = context;
        this.imagePaths = bitmaps;
        this.deleteListener = deleteListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * imageTarget keeps the custom Glide target of the current picture load, so the next bind of
     * this holder can cancel it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;
        SimpleTarget<Drawable> imageTarget;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the view itself; viewType is
     * ignored since every tile uses one layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * First cancels any earlier load for this recycled holder, both the stored custom target and
     * any request aimed straight at the ImageView, so a late result for an old position cannot
     * overwrite this one. It then picks a placeholder, shows either the add tile or the picture,
     * grays the tile if the theme asks, and wires both click listeners.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Resource id of the add-tile image, handed to Glide as an Integer model.
        Integer placeholder = R.drawable.topic_discuss_cotent_add_pics;
        Glide.with(context).clear(holder.imageTarget);
        holder.imageTarget = null;
        Glide.with(context).clear(holder.imgTopicDicussImage);



        //Android系统10以及以上
        if (DeviceUtils.isAndroidQ()) {
            // Entries must be non-null, since equals is called on them below.
            String imgUrl = imagePaths.get(position);
            Logger.d("imgUrl", "imgUrl--Q--" + imgUrl);
            //加载占位
            if (themeData != null && (!StringUtils.isEmpty(themeData.placeholderImg))) {
                // The cached theme file is used only when themeData is present, placeholderImg is
                // non-empty and bitmap_md11.png exists in AppPaths.imageDir; otherwise
                // holder_big_11 is used.
                File imgFile = new File(AppPaths.imageDir + "/bitmap_md11.png");
                if (imgFile.exists()) {
                    // Read from disk again on every bind.
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageDir + "/bitmap_md11.png"));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // Marker entry for the add tile: no close icon, because there is nothing to delete.
            if (imgUrl.equals("show_add_new_image_btn")) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                // Loaded straight into the ImageView, so clearing the ImageView at the top of the
                // next bind cancels it.
                Glide.with(context)
                        .load(placeholder)
                        .centerCrop().placeholder(placeholderDrawable)
                        .into(holder.imgTopicDicussImage);
                // A themeGray of 1 grays the tile right after the request is started.
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(holder.imgTopicDicussImage);
                }
            } else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // decodeRotatedBitmap reads its path from the first entry of a map, so the path
                // goes in as a one-entry map.
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put("JPG", imgUrl);
                // Decoded inside the bind call. The result is null when the file cannot be
                // decoded, after a toast is shown.
                Bitmap bitmap = decodeRotatedBitmap(mHashMap);
                // Loads into a custom target rather than the ImageView and keeps the target on the
                // holder so the next bind can clear it. The drawable is set by hand in
                // onResourceReady.
                holder.imageTarget = Glide.with(context)
                        .load(bitmap)
                        .centerCrop().placeholder(placeholderDrawable)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                // Uses the holder captured when this bind ran.
                                holder.imgTopicDicussImage.setImageDrawable(resource);
                            }
                        });
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(holder.imgTopicDicussImage);
                }
            }


        } else {
            //Android系统9及以下
            String imgUrl = imagePaths.get(position);
            // Android 9 and below take the same steps, but Glide loads the path string itself, so
            // no downsampling or EXIF rotation is done here.
            Logger.d("imgUrl", "imgUrl----" + imgUrl);
            //加载占位
            if (themeData != null && (!StringUtils.isEmpty(themeData.placeholderImg))) {
                File imgFile = new File(AppPaths.imageDir + "/bitmap_md11.png");
                if (imgFile.exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageDir + "/bitmap_md11.png"));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (imgUrl.equals("show_add_new_image_btn")) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(context)
                        .load(placeholder)
                        .centerCrop().placeholder(placeholderDrawable)
                        .into(holder.imgTopicDicussImage);
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(holder.imgTopicDicussImage);
                }
            } else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // Same stored-target pattern as the Android 10 branch, with the path string as the
                // Glide model.
                holder.imageTarget = Glide.with(context)
                        .load(imgUrl)
                        .centerCrop().placeholder(placeholderDrawable)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                holder.imgTopicDicussImage.setImageDrawable(resource);
                            }
                        });

                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(holder.imgTopicDicussImage);
                }
            }
        }


        // Both listeners capture position as of this bind, so if items move without a rebind the
        // reported index is the old one.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDiscussDelete(position);
            }
        });
        // Set on the whole tile, so taps on the add tile arrive here too; the caller tells them
        // apart by the entry at that position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Swaps the list reference only. The adapter is not notified, so the caller must call a notify
     * method for the list to redraw.
     */
    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public int getItemCount() {
        // Counts the add-tile marker too, when it is present.
        return imagePaths.size();
    }

    /**
     * Returns null for a null or empty map. Only the first entry the iterator yields is used, and
     * its value is read as a file path. The file is decoded at a quarter of each side, then
     * rotated to match its EXIF orientation tag.
     */
    private Bitmap decodeRotatedBitmap(HashMap<String, Object> mHashMap) {
        if (mHashMap == null || mHashMap.size() <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 4 keeps every fourth pixel in each direction: a 4000x3000 photo decodes to
        // 1000x750, a sixteenth of the pixels.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Set<Map.Entry<String, Object>> set = mHashMap.entrySet();
        if (set != null) {
            Iterator<Map.Entry<String, Object>> iterator = set.iterator();
            Map.Entry<String, Object> entry = null;
            if (iterator.hasNext()) {
                entry = iterator.next();
                System.out.println(entry.getKey() + ":" + (String) entry.getValue() + ":" + entry.hashCode());
                String key = entry.getKey();
                String picturePath = (String) entry.getValue();
                Logger.d("log", "picturePath===" + picturePath);
                // decodeFile gives null for a missing or undecodable file; the user then sees the
                // login_updateinfo_imgerror toast and the caller gets null.
                Bitmap returnBitmap = BitmapFactory.decodeFile(picturePath, options);
                if (returnBitmap == null) {
                    ToastUtils.show(context.getResources().getString(R.string.login_updateinfo_imgerror));
                    return null;
                }
                ExifInterface exif = null;
                // A failure to read EXIF is only printed. exif stays null, degree stays 0, and the
                // unrotated bitmap is returned.
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                int degree = 0;

                if (exif != null) {
                    // Only the three plain rotation tags change degree; undefined, normal and
                    // mirrored orientations leave it at 0.
                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                    }
                }

                if (degree != 0) {
                    // 旋转图片
                    Matrix m = new Matrix();
                    m.postRotate(degree);

                    // createBitmap applies the rotation with filtering. At 90 or 270 degrees width
                    // and height swap, so 1000x750 becomes 750x1000.
                    returnBitmap = Bitmap.createBitmap(returnBitmap, 0, 0,
                            returnBitmap.getWidth(), returnBitmap.getHeight(), m, true);
                }
                return returnBitmap;
            }
        }

        return null;
    }
}
