/*
 * Fills and later clears the 37 view fields of an RvNewsAdapter.ViewHolderBig, the widest binding
 * of these row holders. Besides text and image views, the fields include a SeekBar, an
 * ImageButton, four RelativeLayouts and custom Typeface text views. The constructor resolves every
 * id within the source row view, casts most results to the class each field expects, and assigns
 * them straight onto the holder. The holder reference is kept so unbind can null exactly the same
 * fields. Unbind clears that reference first, so it works once, and holder code must read the
 * fields only between the two calls.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderBig;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderBig) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null, using that null to
   * detect a repeated call.
   */
  private ViewHolderBig target;

  /**
   * Lookups run top to bottom. A missing id or wrong class throws IllegalStateException with the
   * field's description and leaves earlier fields set on the holder.
   */
  public RvNewsAdapter$ViewHolderBig_ViewBinding(ViewHolderBig target, View source) {
    this.target = target;

    target.news_list_big_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // Field names and ids differ here: layNewsBigTitle comes from item_sub_title_lay, and
    // layNewsItemBigLay from item_sub_home_big_context_lay. Search the layout by id, not by field
    // name. ViewHolderImageNomal binds item_sub_title_lay too, as layNewsNomalTitle.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // imgNewsItemBigImageRou comes from img_news_item_big_riv_image and need only be an ImageView.
    // rflNewsItemBigImage on the next line must be the custom RatioFrameLayout.
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    // Cast to ImageView, as in NewsAdapter's ViewHolderNomal binding, so the view with this id
    // must be an ImageView or a subclass.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    // These three views must be TypefaceTextViewInCircle. A view of any other class under these
    // ids fails the cast.
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // The casts here require an ImageButton and, two lines down, a SeekBar. Swapping either for a
    // plain ImageView or ProgressBar in the layout breaks binding.
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    // Cast to FrameLayout here, but to LinearLayout in the ViewHolderNomal and
    // ViewHolderImageNomal bindings. Each row layout must use the class its own holder expects.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    // These four are stored as plain View, so only their presence is checked, not their class.
    target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    // Like right_bottom_time, this view must be the custom TypefaceTextView.
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields makes any second call
    // throw IllegalStateException.
    ViewHolderBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 37 fields set in the constructor are nulled, so the holder keeps no reference to the
    // row's views. Reading one afterwards yields null.
    target.news_list_big_par_lay = null;
    target.tvNewsItemTitle = null;
    target.layNewsBigTitle = null;
    target.layNewsItemBigLay = null;
    target.tvNewsItemPublishTime = null;
    target.imgNewsItemBigImageRou = null;
    target.rflNewsItemBigImage = null;
    target.tvNewsItemTag = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_angle = null;
    target.tv_news_item_type_left = null;
    target.tv_news_item_living_time_angle = null;
    target.tvReadCount = null;
    target.imgReadCountIco = null;
    target.tvCommentCount = null;
    target.imgCommentCountIco = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsLivingReminder = null;
    target.video_top_layout = null;
    target.player_layout = null;
    target.videoplayer_title = null;
    target.small_player_layout = null;
    target.center_play_icon = null;
    target.controller_stop_play2 = null;
    target.bottom_shape = null;
    target.bottom_progress_bar2 = null;
    target.bottom_tag_layout = null;
    target.right_bottom_time = null;
    target.old_style_images_layout = null;
    target.imgNewsItemTag = null;
    target.hide_title_View = null;
    target.newsItemBigTopView = null;
    target.title_bottom_splite_view = null;
    target.nor_top_shadow2 = null;
    target.news_style_angle = null;
  }
}
