/*
 * Fills and later clears the 21 view fields of an RvNewsAdapter.ViewHolderImageNomal. The
 * constructor finds each id within the source row view, casts all but two of the results to the
 * expected widget class, and writes them onto the holder, whose reference it keeps. Unbind nulls
 * that reference first and then the same 21 fields, so it runs once. Holder code may use the
 * fields only between the two calls.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderImageNomal;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderImageNomal) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ViewHolderImageNomal target;

  /**
   * Binding stops at the first missing or mistyped view with IllegalStateException naming the
   * field. Earlier fields remain assigned.
   */
  public RvNewsAdapter$ViewHolderImageNomal_ViewBinding(ViewHolderImageNomal target, View source) {
    this.target = target;

    target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
    // ViewHolderBig also binds item_sub_title_lay, as layNewsBigTitle, and both holders expect a
    // LinearLayout.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // tv_news_item_title2 is a different id from tv_news_item_title, and both TextViews are
    // required.
    target.tv_news_item_title2 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title2, "field 'tv_news_item_title2'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", RelativeLayout.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    // Stored as plain View, so only its presence is checked. The same holds for
    // newsListNomalImgView at the end.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // These three round-image ids are the same ones ViewHolderOneSubRec binds as
    // saImgNewsRoundImage1 to saImgNewsRoundImage3. Both bindings need only ImageViews.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // Cast to LinearLayout here, while ViewHolderBig casts this same id to FrameLayout.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing this.target before the field resets makes a second call
    // throw.
    ViewHolderImageNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_list_nomal_img_par_lay = null;
    target.layNewsNomalTitle = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title2 = null;
    target.imagelistCount = null;
    target.tvNewsItemPublishTime = null;
    target.imgTimeIco = null;
    target.top_title_layout = null;
    target.tvReadCount = null;
    target.imgReadCount = null;
    target.tvCommentCount = null;
    target.imgCommentCount = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemTag = null;
    target.title_bottom_splite_view = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.old_style_images_layout = null;
    target.imageStation = null;
    target.newsListNomalImgView = null;
  }
}
