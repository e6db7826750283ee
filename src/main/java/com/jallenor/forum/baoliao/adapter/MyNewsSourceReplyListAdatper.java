/*
 * Shows the user's submitted tips as list rows, each with a title, a creation time and a status
 * badge; the badge text and outline colour come from the reply's replyStatus and shStatus. getView
 * reuses or inflates an item_sub_baolaio_nomal row whose ButterKnife-bound ViewHolder sits in the
 * view tag. It hides both image frames, fills the text, styles the badge and attaches a click
 * listener for that row's reply. A click on an item with shStatus 3 runs a login check and, once
 * logged in, opens BaoLiaoActivity with the item. Any other item opens the reply detail through
 * ColumnNavigator. The reply list passed in is kept by reference and is also returned by
 * getReplies.
 */
package com.jallenor.forum.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.CommentViewHelper;

import java.util.ArrayList;

public class MyNewsSourceReplyListAdatper extends BaseAdapter {

    /**
     * Set in the instance initializer, before the constructor body runs, from the application-wide
     * context and not from the context passed to the constructor.
     */
    public CacheManager cacheManager;
    {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Held by reference, not copied; getCount and getView read it on each call, so a null list
     * makes both throw.
     */
    private ArrayList<MySourceReplyListResponse> replies;
    private Context context;
    private Activity activity;
    /**
     * Gives each row's title the app's title style and text size.
     */
    private CommentViewHelper themeHelper;

    /**
     * Inflation, drawable sizing and activity starts in this adapter all use context; activity is
     * only stored.
     */
    public MyNewsSourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> replies) {
        this.activity = activity;
        this.context = context;
        this.replies = replies;
        themeHelper = new CommentViewHelper(context);
    }

    public ArrayList<MySourceReplyListResponse> getReplies() {
        return replies;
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
        // The id is the position, so ids do not stay attached to an item once the list changes.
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
        // A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
        // inflated and its holder is stored in the tag for the next reuse.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_baolaio_nomal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //隐藏左边布局
        holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
        //隐藏右边布局
        holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        // Rows are recycled, so the title and its style are set on every bind rather than only
        // when the row is inflated.
        holder.tvNewsItemTitle.setText(reply.getTopic());
        themeHelper.setTitleStyle(holder.tvNewsItemTitle);
        themeHelper.setTitleTextSize(holder.tvNewsItemTitle);

        // Formats the creation time with minute precision; the seconds are dropped.
        holder.baoliaoTime.setText(DateUtils.formatDate(reply.getCreateTime(), "yyyy-MM-dd HH:mm"));
        //主题色
        int dialogColor = ReaderApplication.getInstace().dialogColor;

        // When replyStatus is 0, the label comes from shStatus: 0 is pending review, 2 is awaiting
        // reply and 3 is rejected. Any other shStatus leaves the badge empty, with no background.
        holder.political_item_status.setText("");
        // The badge is cleared first because a recycled row could otherwise keep the previous
        // item's label and border when neither branch below matches.
        holder.political_item_status.setBackgroundDrawable(null);
        if (reply.getReplyStatus() == 0) {
            if (reply.getShStatus() == 0) {
                holder.political_item_status.setText("待审核");
            } else if (reply.getShStatus() == 2) {
                holder.political_item_status.setText("待回复");
            } else if (reply.getShStatus() == 3) {
                holder.political_item_status.setText("未通过");
            }
            // Both drawables get 10dp corners and a 1dp stroke in the theme colour, so the
            // selector, which gets the first drawable once and the second for its three other
            // slots, looks the same in each state it switches between.
            GradientDrawable left_gradientDrawable = new GradientDrawable();
            left_gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, (float) 10.0));
            left_gradientDrawable.setStroke(DensityUtils.dip2px(context, (float) 1), dialogColor);
            GradientDrawable right_gradientDrawable = new GradientDrawable();
            right_gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, (float) 10.0));
            right_gradientDrawable.setStroke(DensityUtils.dip2px(context, (float) 1), dialogColor);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.newSelector(context, left_gradientDrawable, right_gradientDrawable, right_gradientDrawable, right_gradientDrawable));
            holder.political_item_status.setTextColor(dialogColor);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        } else if (reply.getShStatus() == 1) {
            holder.political_item_status.setText("已回复");
            int colors = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable left_gradientDrawable = new GradientDrawable();
            left_gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, (float) 10.0));
            left_gradientDrawable.setStroke(DensityUtils.dip2px(context, (float) 1), colors);
            GradientDrawable right_gradientDrawable = new GradientDrawable();
            right_gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, (float) 10.0));
            right_gradientDrawable.setStroke(DensityUtils.dip2px(context, (float) 1), colors);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.newSelector(context, left_gradientDrawable, right_gradientDrawable, right_gradientDrawable, right_gradientDrawable));
            holder.political_item_status.setTextColor(colors);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        }
        //一键置灰
        if (ReaderApplication.getInstace().isOneKeyGray) {
            // With the gray flag on, the badge text colour is set back to the theme colour, which
            // overrides the grey set in the replied branch.
            holder.political_item_status.setTextColor(dialogColor);
        }

        // A new listener is made on every bind so that it captures this position's reply; on a
        // reused row it replaces the listener left by the earlier item.
        convertView.setOnClickListener(new NewsReplyClickListener(reply));
        return convertView;
    }

    /**
     * Opens the screen for one reply; it is built per row and keeps the reply it was created with.
     */
    public class NewsReplyClickListener implements View.OnClickListener {

        MySourceReplyListResponse reply;

        public NewsReplyClickListener(MySourceReplyListResponse reply) {
            this.reply = reply;
        }

        @Override
        public void onClick(View v) {
            // Only rejected items go through the login check, and nothing opens when the callback
            // reports the user as not logged in.
            if (reply.getShStatus() == 3) {//审核未通过
                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            Intent intent = new Intent();
                            intent.setClass(context, BaoLiaoActivity.class);
                            boolean isHomeLeft = true;
                            intent.putExtra("isHomeLeft", isHomeLeft);
                            // The reply travels as the "data" extra, so MySourceReplyListResponse
                            // must be Serializable or Parcelable for this putExtra overload to
                            // compile.
                            intent.putExtra("data", reply);
                            intent.putExtras(intent);
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // Every shStatus other than 3 opens the reply detail, passing the reply together
                // with "4".
                ColumnNavigator.openReplyDetail(context, reply, "4");
            }

        }
    }

    static class ViewHolder {

        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
