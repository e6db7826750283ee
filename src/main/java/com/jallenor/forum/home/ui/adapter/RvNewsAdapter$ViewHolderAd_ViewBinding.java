/*
 * Fills and later clears the 10 view fields of an RvNewsAdapter.ViewHolderAd. The constructor
 * resolves each id within the source row view, writes the result into the holder and keeps the
 * holder for unbind. Unbind nulls the same fields and can run only once.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jallenor.forum.view.RatioFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderAd;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderAd) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are cleared.
   */
  private ViewHolderAd target;

  /**
   * The first id that is not found, or is found with the wrong class, throws
   * IllegalStateException. Fields bound before it are left assigned.
   */
  public RvNewsAdapter$ViewHolderAd_ViewBinding(ViewHolderAd target, View source) {
    this.target = target;

    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // layoutAdRatio must be the custom RatioFrameLayout. A plain FrameLayout under this id fails
    // the cast.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    // vNewsItem and vNeworold are stored as plain View, so only their presence is checked, not
    // their class.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.vNeworold = Utils.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
    // tv_news_item_title_ad is a different id from tv_news_item_title above, and the ad row must
    // contain both TextViews.
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderAd target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_list_ad_par_lay = null;
    target.ad_title_parent_layout = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.tvNewsItemTitle = null;
    target.layoutAdRatio = null;
    target.vNewsItem = null;
    target.vNeworold = null;
    target.tv_news_item_title_ad = null;
    target.hide_title_left_tag = null;
  }
}
