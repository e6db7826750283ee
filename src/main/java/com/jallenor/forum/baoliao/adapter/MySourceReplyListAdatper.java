/*
 * Shows the user's tip-offs as list rows. Each row has a status label, a time, the submitted
 * content, an official-reply line, and either a video thumbnail or a grid of attached images.
 * getView reuses or inflates a row with a ButterKnife-bound holder, picks the texts and colours
 * from replyStatus, and chooses the media area from the attachments. Grid cells come from the
 * inner ImageGridAdapter; it loads each URL with Glide, and a tap on a cell opens the image viewer
 * at that index. setReplies swaps in a new list and appendReplies extends the current one, and
 * both refresh the view. When the theme's themeGray is 1, the status colours are replaced and the
 * images are grayed.
 */
package com.jallenor.forum.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.base.BaseListAdapter;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.view.NonScrollGridView;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.ArrayList;

public class MySourceReplyListAdatper extends BaseListAdapter {

    public CacheManager cacheManager;
    {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    /**
     * The application context is cast to ThemeData when the adapter is created, so an application
     * class that is not a ThemeData throws ClassCastException here.
     */
    private ThemeData themeApp = (ThemeData)ReaderApplication.applicationContext;
    private ArrayList<MySourceReplyListResponse> replies;
    private Context context;
    private Activity activity;

    /**
     * A new grid adapter is set on every bind so that a recycled row's grid shows only this
     * reply's pictures.
     */
    private void setupImageGrid(NonScrollGridView nonScrollGridView, ArrayList<String> imgList) {
        nonScrollGridView.setAdapter(new ImageGridAdapter(imgList));
    }

    /**
     * An inner, non-static class, so it reads the outer adapter's context and themeApp.
     */
    private class ImageGridAdapter extends BaseAdapter {

        /**
         * Kept by reference and handed as-is to the image viewer on a tap.
         */
        public ArrayList<String> imageUrls;

        public ImageGridAdapter(ArrayList<String> imageUrls) {

            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageHolder holder;
            // Inflates a cell and caches its ImageView in the tag only the first time; reused
            // cells skip the findViewById lookup.
            if (convertView == null) {
                holder = new ImageHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_pic_item, parent, false);
                holder.imageView = convertView.findViewById(R.id.my_tipoffs_pic);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the URL into the cell, shows holder_big_169 until the image arrives, and
            // caches the decoded resource on disk.
            Glide.with(context).load(this.imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_169)).into(holder.imageView);
            // Graying runs on each bind because a reused cell's ImageView is reloaded every time.
            if (themeApp.themeGray == 1) {
                GrayUtils.applyGray(holder.imageView);
            }

            // The listener captures this cell's position, so tapping the third cell sends index 2
            // along with the whole URL list.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context , TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    // The viewer reads its data under these exact keys, including the spelling
                    // "current_image_positon".
                    bundle.putStringArrayList("topic_discuss_images_list", imageUrls);
                    bundle.putInt("current_image_positon", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Caches the cell's single ImageView so a reused cell needs no new lookup.
         */
        public class ImageHolder{

            ImageView imageView;

        }

    }

    public MySourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> replies) {
        this.activity = activity;
        this.context = context;
        this.replies = replies;
    }

    public ArrayList<MySourceReplyListResponse> getReplies() {
        return replies;
    }

    /**
     * Replaces the reference instead of copying the list, so later appendReplies calls change the
     * list the caller passed in.
     */
    public void setReplies(ArrayList<MySourceReplyListResponse> replies) {
        this.replies = replies;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place; a null argument or a null current list makes addAll throw
     * NullPointerException.
     */
    public void appendReplies(ArrayList<MySourceReplyListResponse> replies) {
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list is changed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final MySourceReplyListResponse reply = replies.get(position);

        getItemViewType(position);

        // A recycled view is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (reply.getReplyStatus() == 0) {//0 未回复， 1已回复

            // Pending tips show the submission time and a fixed acknowledgement, both in orange.
            holder.my_tipoffs_plan_tv.setText("新发布");
            holder.my_tipoffs_time.setText("提交时间：" + DateUtils.formatDate(reply.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        } else {
            // Replied tips show the reply time and the official reply in blue; a null reply
            // content comes out as "官方回复：null" through string concatenation.
            holder.my_tipoffs_plan_tv.setText("已回复");
            holder.my_tipoffs_time.setText("回复时间：" + DateUtils.formatDate(reply.getReplyTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            holder.my_tipoffs_official_content.setText("官方回复：" + reply.getReplyContent());
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }
        //控件置灰
        if (themeApp.themeGray == 1) {
            holder.my_tipoffs_plan_tv.setTextColor(grayColor);
            holder.my_tipoffs_official_content.setTextColor(grayColor);
        }

        // Content is set for every row, whatever its status.
        holder.my_tipoffs_content.setText(reply.getContent());


        // With null attachments, both media layouts are hidden.
        if (reply.getAttachments() != null) {

            // The video thumbnail's scale type is set whenever attachments exist, even when the
            // video area stays hidden.
            holder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
           // Videos come first: when an attachment has both videos and pictures, only the video
           // thumbnail is shown and the grid is hidden.
           if(reply.getAttachments().getVideos() != null&&reply.getAttachments().getVideos().size()>0){
               holder.video_layout.setVisibility(View.VISIBLE);
               holder.imgs_layout.setVisibility(View.GONE);

               // Loads the first video picture when there is one, and the placeholder drawable
               // otherwise; getVideoPics must not return null here.
               Glide.with(context)
                       .load(reply.getAttachments().getVideoPics().size() > 0?reply.getAttachments().getVideoPics().get(0):context.getResources().getDrawable(R.drawable.holder_big_169))
                       .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                       .placeholder(context.getResources().getDrawable(R.drawable.holder_big_169))
                       .into(holder.my_tipoffs_video_img);

               if (themeApp.themeGray == 1) {
                   GrayUtils.applyGray(holder.my_tipoffs_video_img);
               }

               // The click checks the video list again at tap time and plays only the first video,
               // passed as the "url" extra.
               holder.video_layout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if(ClickGuard.isFastClick()){
                           return;
                       }

                       if(reply.getAttachments().getVideos() != null&&reply.getAttachments().getVideos().size()>0){
                           Intent intent = new Intent();
                           intent.setClass(context,VideoAliPlayerViewActivity.class);
                           intent.putExtra("url",reply.getAttachments().getVideos().get(0));
                           context.startActivity(intent);
                       }
                   }
               });
           }else if (reply.getAttachments().getPics() != null&&reply.getAttachments().getPics().size()>0){
               // The grid is filled before it is shown, and the video area is hidden so a recycled
               // row does not keep an earlier video.
               setupImageGrid(holder.my_tipoffs_imgs_gridview, reply.getAttachments().getPics());
               holder.video_layout.setVisibility(View.GONE);
               holder.imgs_layout.setVisibility(View.VISIBLE);
           }else{
               // Attachments with neither videos nor pictures hide both areas, for the same reason
               // as a null attachment.
               holder.video_layout.setVisibility(View.GONE);
               holder.imgs_layout.setVisibility(View.GONE);
           }


        } else {
            holder.video_layout.setVisibility(View.GONE);
            holder.imgs_layout.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener that holds this row's reply, replacing the one from
        // any earlier item.
        convertView.setOnClickListener(new ReplyClickListener(reply));
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.my_tipoffs_plan_tv)
        TypefaceTextView my_tipoffs_plan_tv;
        @BindView(R.id.my_tipoffs_time)
        TypefaceTextView my_tipoffs_time;
        @BindView(R.id.my_tipoffs_content)
        TypefaceTextView my_tipoffs_content;
        @BindView(R.id.my_tipoffs_official_content)
        TypefaceTextView my_tipoffs_official_content;
        @BindView(R.id.video_layout)
        RelativeLayout video_layout;
        @BindView(R.id.my_tipoffs_video_img)
        ImageView my_tipoffs_video_img;
        @BindView(R.id.imgs_layout)
        RelativeLayout imgs_layout;
        @BindView(R.id.my_tipoffs_imgs_gridview)
        NonScrollGridView my_tipoffs_imgs_gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Built for each row in getView and holds that row's reply.
     */
    public class ReplyClickListener implements View.OnClickListener {

        MySourceReplyListResponse reply;

        public ReplyClickListener(MySourceReplyListResponse reply) {
            this.reply = reply;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
