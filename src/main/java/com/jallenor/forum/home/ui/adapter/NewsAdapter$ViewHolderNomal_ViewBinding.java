/*
 * Fills the view fields of a NewsAdapter.ViewHolderNomal from an already inflated row view, and
 * later clears them. The constructor looks up 33 ids inside the given source view through
 * ButterKnife's Utils and writes each result straight into a holder field. It also keeps the
 * holder so unbind can find it again. Unbind sets the same 33 fields back to null and forgets the
 * holder. Holder code may read these fields only between construction and unbind, and unbind works
 * once per instance.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jallenor.forum.view.SelfadaptionImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderNomal;

/**
 * Binds the views of a NewsAdapter row (ViewHolderNomal) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class NewsAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private ViewHolderNomal target;

  /**
   * Lookups run in the order written. The first missing or mistyped view throws
   * IllegalStateException, naming the field from its description string. Fields bound before that
   * point stay assigned, but no binding object is returned. Because this class writes the fields
   * directly, the holder's fields cannot be private.
   */
  public NewsAdapter$ViewHolderNomal_ViewBinding(ViewHolderNomal target, View source) {
    this.target = target;

    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.saImgNewsImageRight = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRight'", ImageView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    // findRequiredView only checks that the id exists and stores a plain View. Unlike the typed
    // lookups around it, any widget class under this id is accepted.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    // Cast to ImageView, so the view under tv_news_item_type must be an ImageView or a subclass,
    // or binding fails with a wrong-type error.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    // Only this image must be the custom SelfadaptionImageView. Its siblings saImgNewsImage1 to
    // saImgNewsImage3 need only be ImageViews.
    target.saImgNewsImage = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image, "field 'saImgNewsImage'", SelfadaptionImageView.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    // Both include fields are stored as plain View. RvNewsAdapter's ViewHolderOneSubRec binding
    // casts the same ids to LinearLayout and RelativeLayout, so any layout bound by both holders
    // must meet the stricter types.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
  }

  @Override
  public void unbind() {
    // The holder is read into a local and this.target is cleared before any field is reset. A
    // second call therefore fails at once with IllegalStateException instead of repeating the
    // resets.
    ViewHolderNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of the row's views. Holder code
    // that reads one of these fields after unbind gets null, and a NullPointerException on use.
    target.readCountIco = null;
    target.tvReadCount = null;
    target.tvCommentCount = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.tvReadCount1 = null;
    target.saImgNewsImageRight = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.old_style_images_layout = null;
    target.viewNomalLine = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvNewsItemLivingTime = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.tvNewsItemType = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.imgCommentIco = null;
    target.tvCommentCount1 = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.saImgNewsImage = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.includeNewsListItemIncludeNomal = null;
  }
}
