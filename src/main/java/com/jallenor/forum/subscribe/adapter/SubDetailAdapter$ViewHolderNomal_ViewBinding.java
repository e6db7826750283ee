package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds the views of a SubDetailAdapter.ViewHolderNomal row (its @BindView fields), and clears them on unbind.
 */
public class SubDetailAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderNomal target;

    public SubDetailAdapter$ViewHolderNomal_ViewBinding(SubDetailAdapter.ViewHolderNomal target, View source) {
        this.target = target;

        target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
        target.view_nomal_line = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'view_nomal_line'");
        target.layNewsNomalContext = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'", LinearLayout.class);
        target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
        target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
        target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
        target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
        target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
        target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
        target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
        target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
        target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
        target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
        target.newstyle_bottom_layout = Utils.findRequiredViewAsType(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'", LinearLayout.class);
        target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
        target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
        target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
        target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.three_imgs_title = Utils.findRequiredViewAsType(source, R.id.three_imgs_title, "field 'three_imgs_title'", TypefaceTextViewNoPadding.class);
        target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);
        target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);
        target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
        target.tvCommentCount11 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'", TextView.class);
        target.imgNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'", ImageView.class);
        target.tv_read_count_11 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_11, "field 'tv_read_count_11'", TextView.class);
        target.tvNewsItemPublishTime11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'", TextView.class);
        target.tvNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'", TextView.class);
        target.tvNewsItemCopyright11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'", TextView.class);
        target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
        target.bottom_stick_top1 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top1, "field 'bottom_stick_top1'", TextView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_blank_view = null;
        target.view_nomal_line = null;
        target.layNewsNomalContext = null;
        target.layNewsNomalTitle = null;
        target.sub_top_old_layout = null;
        target.tv_news_item_publish_time_left = null;
        target.tvNewsItemTag = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemPublishTime = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.tv_news_item_type_left = null;
        target.tvNewsItemType = null;
        target.tvNewsItemTitle = null;
        target.flNewsListNomalLeftImage = null;
        target.saImgNewsImageRou = null;
        target.old_style_images_layout = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.saImgNewsImageRightRou = null;
        target.flNewsListNomalRightImage = null;
        target.tvCommentCount1 = null;
        target.imgNewsItemTag1 = null;
        target.tvReadCount1 = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemTag1 = null;
        target.tvNewsItemCopyright1 = null;
        target.readCountIco = null;
        target.imgCommentIco = null;
        target.newstyle_bottom_layout = null;
        target.ll_videoplayer = null;
        target.center_play_icon = null;
        target.bottom_stick_top = null;
        target.center_play_layout = null;
        target.tvNewsItemTitle1 = null;
        target.title_bottom_splite_view = null;
        target.itemBottom = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.includeNewsListItemIncludeNomal = null;
        target.three_imgs_title = null;
        target.bottom_stick_top2 = null;
        target.center_play_layout2 = null;
        target.center_play_icon2 = null;
        target.tvCommentCount11 = null;
        target.imgNewsItemTag11 = null;
        target.tv_read_count_11 = null;
        target.tvNewsItemPublishTime11 = null;
        target.tvNewsItemTag11 = null;
        target.tvNewsItemCopyright11 = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminderRight = null;
        target.bottom_stick_top1 = null;
    }
}
