/*
 * Fills the 35 view fields of a ViewHolderBig from one row view, and on unbind sets them all to
 * null so the holder no longer refers to that row's views. Each field is looked up by id in the
 * source view. Typed lookups cast to the class given, so the layout must put a view of that class,
 * or a subclass, at each id. unbind can run once per binding; a repeat call throws because target
 * has already been cleared.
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
import com.jallenor.forum.util.RoundCornerImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderBig;

/**
 * Binds the views of a NewsAdapter row (ViewHolderBig) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class NewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null afterwards marks the binding as
   * released.
   */
  private ViewHolderBig target;

  public NewsAdapter$ViewHolderBig_ViewBinding(ViewHolderBig target, View source) {
    this.target = target;

    // A RelativeLayout is required here; an id that exists but holds another class fails the cast
    // and throws with this field name.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // RatioFrameLayout and RoundCornerImageView are app widget classes, so the row layout must
    // declare them, or subclasses, at these ids; a plain FrameLayout or ImageView there fails the
    // cast.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    // Typed as TypefaceTextView, not TextView, so a plain TextView at this id throws.
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.imgNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'", RoundCornerImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // Bound as a plain View: any view class at this id is accepted, and only its absence throws.
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    // Cast to ImageView, so the layout must hold an ImageView, or a subclass, at
    // tv_news_item_type.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // new_style_item_title and the two angle fields below need TypefaceTextViewInCircle, a
    // different class from the TypefaceTextView used for right_bottom_time and news_style_angle.
    target.new_style_item_title = Utils.findRequiredViewAsType(source, R.id.new_style_item_title, "field 'new_style_item_title'", TypefaceTextViewInCircle.class);
    // These four are taken as plain Views with no type check.
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.new_style_bottom_margin = Utils.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.new_style_top_margin = Utils.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    // Cast to FrameLayout here, while ViewHolderImageNomal binds the same id,
    // old_style_images_layout, as a LinearLayout, so each holder needs a layout whose view at that
    // id has the matching class.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    target.news_bottom_layout = Utils.findRequiredViewAsType(source, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // The constructor stops at the first missing or wrongly typed view, so the fields after that
    // one stay unset.
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local and the field cleared before the holder is touched, so a
    // repeat call throws at the null check.
    ViewHolderBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field bound above but
    // left out here would keep its view after unbind.
    target.player_layout = null;
    target.center_play_icon = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemTimeIcon = null;
    target.right_bottom_time = null;
    target.imgNewsItemBigImage = null;
    target.tvCommentCount = null;
    target.newsItemBigTopView = null;
    target.tvNewsItemTitle = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemType = null;
    target.imgCommentCountIco = null;
    target.imgReadCountIco = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsItemLivingTime = null;
    target.imgNewsItemTag = null;
    target.videoplayer_title = null;
    target.small_player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.bottom_progress_bar2 = null;
    target.new_style_item_title = null;
    target.news_item_big_top_view2 = null;
    target.nor_top_shadow2 = null;
    target.new_style_bottom_margin = null;
    target.new_style_top_margin = null;
    target.old_style_images_layout = null;
    target.news_bottom_layout = null;
    target.bottom_shape = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_angle = null;
    target.tvNewsItemCopyright = null;
    target.news_style_angle = null;
  }
}
