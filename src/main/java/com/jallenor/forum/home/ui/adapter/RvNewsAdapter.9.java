package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.util.RoundRelativeLayout;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Also registered as SubscribeAdapter.OnItemActionListener, so it receives that adapter's item
 * actions as well as binding its own rows.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubscribeAdapter.OnItemActionListener{

    /*
     * Holds the views of one news row; they are looked up once when the row is created.
     */
    public class NewsItemHolder extends RecyclerView.ViewHolder {
        /**
         * Not set in the constructor. It stays null until something else assigns it.
         */
        String itemKey;
        /**
         * The constructor never looks this stub up. It stays null unless assigned elsewhere, and
         * inflating it is left to other code.
         */
        ViewStub videoStub;
        /**
         * These three are not set in the constructor, unlike roundImage1 to roundImage3, which are
         * looked up by id below.
         */
        RoundImageView roundImageFirst;
        RoundImageView roundImageSecond;
        RoundImageView roundImageThird;
        View rootView;
        RelativeLayout bottomItemLayout;
        TextView videoAuthorText;
        LinearLayout normalListLayout;
        TextView typeLeftText;
        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTime11Text;
        TypefaceTextViewInCircle readCount11Text;
        TypefaceTextViewInCircle commentCount11Text;
        TypefaceTextViewInCircle tag11Text;
        ImageView tag11Image;
        TypefaceTextViewInCircle copyright11Text;
        LinearLayout bottomLayout;

        TextView threeImgsTitleText;
        RatioFrameLayout ratioFrame;
        RoundRelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton stopPlayButton;
        SeekBar bottomProgressBar;
        View topShadowView;
        LinearLayout videoPlayerLayout;
        TextView videoTitleText;
        TextView videoTagText;
        TextView videoSourceText;
        ImageView videoEyeIcon;
        ImageView likeNormalIcon;
        ImageView likeSelectedIcon;
        TypefaceTextView videoLikeCountText;
        ImageView videoMoreIcon;
        View videoPlayerView;
        TextView shareToText;
        ImageView wechatMomentsIcon;
        ImageView wechatIcon;
        LinearLayout likeLayout;

        LinearLayout subTitleLayout;
        View titleBottomSplitView;
        LinearLayout normalParentLayout;
        FrameLayout normalLeftImageFrame, normalRightImageFrame;
        ImageView roundNewsImage;
        ImageView roundNewsImageRight;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView titleText, titleText1;
        ImageView tagImage, tagImage1;
        TextView tagText, tagText1;
        ImageView commentIcon;
        TextView commentCountText, commentCountText1;
        ImageView readCountIcon;
        TextView readCountText, readCountText1;
        TextView publishTimeText, publishTimeText1;
        ImageView typeIcon;
        TextView livingTimeText;
        TextView livingReminderText;
        TextView livingReminderRightText;
        View normalIncludeView;
        View threeImagesIncludeView;
        View normalLineView;
        LinearLayout videoBottomLayout;
        TextView copyrightText, copyrightText1;
        TextView videoCopyrightText;

        /**
         * findViewById returns null when the id is not in the inflated layout, so any field below
         * can be null for a layout that lacks that view. Check before use. Explicit casts throw
         * ClassCastException if the view with that id has another type.
         */
        public NewsItemHolder(View view) {
            super(view);
            // The same object that super stored as itemView, so rootView and itemView are
            // interchangeable.
            rootView = view;
            bottomItemLayout = (RelativeLayout) itemView.findViewById(R.id.item_bottom);
            videoAuthorText = (TextView) itemView.findViewById(R.id.videoplayer_author);
            // Same id as normalParentLayout below, so both fields hold the same view. Changing the
            // visibility or children through one also changes what the other sees.
            normalListLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            typeLeftText = (TextView) itemView.findViewById(R.id.tv_news_item_type_left);
            //中间播放按钮
            centerPlayIcon = itemView.findViewById(R.id.center_play_icon);
            // A separate id from centerPlayIcon. Either one may be absent from a given layout.
            centerPlayIcon2 = itemView.findViewById(R.id.center_play_icon2);
            //发布时间
            publishTime11Text = itemView.findViewById(R.id.tv_news_item_publish_time_11);

            //阅读量
            readCount11Text = itemView.findViewById(R.id.tv_read_count_11);

            //评论量
            commentCount11Text = itemView.findViewById(R.id.tv_comment_count_11);

            //标签
            tag11Text = itemView.findViewById(R.id.tv_news_item_tag_11);
            tag11Image = (ImageView) itemView.findViewById(R.id.img_news_item_tag_11);

            //来源媒体
            copyright11Text = itemView.findViewById(R.id.tv_news_item_copyright_11);
            // Differs from bottomItemLayout: this one is a LinearLayout under another id, and the
            // two casts fail differently if the layout types change.
            bottomLayout = (LinearLayout)itemView.findViewById(R.id.newstyle_bottom_layout);
            //video layout
            threeImgsTitleText = (TextView) itemView.findViewById(R.id.three_imgs_title);
            // Without a cast, the generic findViewById takes its type from the field. A view of
            // another type still fails with ClassCastException here, not later.
            ratioFrame = itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = itemView.findViewById(R.id.player_layout);
            videoTopLayout = itemView.findViewById(R.id.video_top_layout);
            videoTopBg = itemView.findViewById(R.id.video_top_bg);
            stopPlayButton = itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = itemView.findViewById(R.id.bottom_progress_bar2);
            topShadowView = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
            videoTitleText = (TextView) itemView.findViewById(R.id.videoplayer_title);
            videoTagText = (TextView) itemView.findViewById(R.id.videoplayer_tag);
            videoSourceText = (TextView) itemView.findViewById(R.id.videoplayer_source);
            videoEyeIcon = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
            likeNormalIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
            likeSelectedIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
            // Cast to TypefaceTextView, not plain TextView. The view under this id must be that
            // subclass or the constructor throws.
            videoLikeCountText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
            videoMoreIcon = (ImageView) itemView.findViewById(R.id.videoplayer_more);
            videoPlayerView = itemView.findViewById(R.id.videoplayer_view);
            shareToText = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
            wechatMomentsIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
            wechatIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);

            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplitView = itemView.findViewById(R.id.title_bottom_splite_view);
            // Duplicates normalListLayout. Keep both ids in step if the layout id is renamed.
            normalParentLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            normalLeftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            normalRightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundNewsImage = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
            roundNewsImageRight = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
            titleText = (TextView) itemView.findViewById(R.id.tv_news_item_title);
            titleText1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
            tagImage = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
            tagImage1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
            tagText = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
            tagText1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            commentCountText1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            readCountIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
            readCountText = (TextView) itemView.findViewById(R.id.tv_read_count);
            readCountText1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
            publishTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTimeText1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
            typeIcon = (ImageView) itemView.findViewById(R.id.tv_news_item_type);
            livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminderText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRightText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
            // These two are left as plain View, so only View methods such as visibility changes
            // can be used on them without a further cast.
            normalIncludeView = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            threeImagesIncludeView = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            normalLineView = itemView.findViewById(R.id.view_nomal_line);
            videoBottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
            // Last lookup. Adding a field means adding its lookup here too, or the field stays
            // null for every row.
            videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);

        }
    }

}
