/*
 * Fills and later clears the 22 view fields of an RvNewsAdapter.ViewHolderOneSubRec. Every field
 * is cast to a widget class, several of them custom classes from the app's view, widget and util
 * packages. The constructor resolves each id within the source row view and writes the results
 * onto the holder, keeping the holder so unbind can null the same fields. Unbind clears the holder
 * reference first, so it works once. Holder code may read the fields only between construction and
 * unbind.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RippleView;
import com.jallenor.forum.widget.TypefaceTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderOneSubRec;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderOneSubRec) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. Null marks the bindings as cleared.
   */
  private ViewHolderOneSubRec target;

  /**
   * The first id that is not found, or is found with a class that does not match, throws
   * IllegalStateException naming the field. Fields bound before it are left set.
   */
  public RvNewsAdapter$ViewHolderOneSubRec_ViewBinding(ViewHolderOneSubRec target, View source) {
    this.target = target;

    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    // The text fields in this binding must be TypefaceTextView, so a layout using another class
    // under these ids fails to bind.
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    // subColItemDyRv must be a RippleView, and subColItemIv on the next line a CircleImageView.
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    // Cast to ImageView, so the view under fl_news_list_nomal_left_round_image must be an
    // ImageView or a subclass.
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    // Each of the four sa_img_news_raf ids must be a RoundAngleFrameLayout.
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    // Here the include ids are cast to LinearLayout, RelativeLayout and RatioFrameLayout.
    // NewsAdapter's ViewHolderNomal stores the first two as plain View, so a layout bound by both
    // holders must satisfy these casts.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    ViewHolderOneSubRec target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so afterwards the holder keeps no view
    // references and reading one gives null.
    target.imgNewsListItemBigRivImage = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemPublishTime = null;
    target.subColItemDyRv = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.subColItemDyIv = null;
    target.subColItemDesIv = null;
    target.newsListItemOneSubscribeRecommendLayout = null;
    target.newsListItemOneSubscribeRecommendArticle = null;
    target.flNewsListNomalLeftRoundImage = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRoundImage3 = null;
    target.saImgNewsRaf = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeBigImage = null;
    target.subColItemClick = null;
  }
}
