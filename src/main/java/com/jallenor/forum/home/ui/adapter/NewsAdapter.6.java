package com.jallenor.forum.home.ui.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jallenor.forum.R;
import com.jallenor.forum.util.RoundCornerImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.view.SelfadaptionImageView;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Holder types for the row layouts of this adapter. Each holder looks up the child views of one
 * inflated row once, so they need not be searched for again.
 */
public class NewsAdapter extends BaseAdapter {

    static class ViewHolderImageNomal {

        ViewStub stubView;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount; // 阅读图标
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数量
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount; // 评论图标
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论数量
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 新闻内容
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; //标签中文
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright; // 版权
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco; // 时钟图标
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        ViewHolderImageNomal(View view) {
            // ButterKnife.bind fills every @BindView field from this view. A required id that the
            // inflated layout lacks makes bind throw, so every id listed above must exist in each
            // layout this holder is built on.
            ButterKnife.bind(this, view);
            // rootView is the only unannotated field the constructor fills. It keeps the row view
            // so callers can get from the holder back to the row.
            rootView = view;
        }

    }

    /**
     * This holder binds two parallel field sets for one row: the plain ids and their "_1"
     * counterparts, plus both the left and right image frames. Since every binding is required,
     * the layout must carry both sets, even if only one is shown at a time.
     */
    static class ViewHolderNomal {
        ViewStub stubView;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数量
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论数量
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 新闻内容

        /**
         * Counterpart of tvNewsItemTitle for the second variant of the row. It is bound at the
         * same time, so both title views always exist together.
         */
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1; // 新闻内容
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRight;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 直播时间
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; //标签中文
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder; // 直播状态
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright; // 版权
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco; // 评论图标
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1; // 评论数量
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    static class ViewHolderBig {

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        /**
         * center_play_icon is also bound in ViewHolderNomal. Each holder resolves the id inside
         * its own row view only, so the two never refer to the same widget.
         */
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon; //中间播放图标
        ViewStub stubView;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;

        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论人数
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; //    标题
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder; // 直播状态
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 直播时间
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        /**
         * The fields from here down cover the small player and the newer card style. Like the
         * fields above, they are required by bind for every layout given to this holder.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        /**
         * Here old_style_images_layout is typed FrameLayout, while the other holders type the same
         * id as LinearLayout. Each field type must match the view class in the layout this holder
         * binds, or bind fails with a cast error.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle; // 直播标签
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;//版权
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;//新样式 角
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    static class ViewHolderSubColumn {
        /**
         * ll_gallery is shared by four holders: sub column, recommended subscriptions, and the
         * multi and single topic rows. They differ only in type, which lets the adapter tell its
         * rows apart by which holder class it stored.
         */
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * This holder has no constructor and no bindings. headerView is null until the caller assigns
     * it.
     */
    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    static class ViewHolderAd {

        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag; // 广告label
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage; // 中间图片
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 标题
        @BindView(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd; // 标题AD
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial {

        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle; // 专题标题
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum; // 篇数
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 推荐订阅
     */
    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 专题，多张
     */
    static class ViewHolderMoreSpecial {
        //多张
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 专题，一张
     */
    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单订阅，1张
     */
    static class ViewHolderSingleSub {

        /**
         * Button text of the single subscription row.
         */
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv; // 单订阅-按钮
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder binds both the marquee item and the normal item of the quick row in one pass.
     * Both parts must be present in the layout, whichever one is displayed.
     */
    static class ViewHolderQuick {

        //marquee
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.txt_more_quick)
        RelativeLayout  txtMoreQuick;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        //普通
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        /**
         * The normal quick item has exactly three fixed slots, each with a layout, a text view and
         * a tag view. Showing more entries needs new ids and fields here.
         */
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;

        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;

        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;


        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
