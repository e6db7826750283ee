/*
 * Fills the 16 view fields of a ViewHolderImageNomal from a row view by id, casting each typed
 * lookup to its stated class. unbind nulls them all and may be called once per binding. The row
 * holds three separate ImageView fields, saImgNewsImage1 to saImgNewsImage3, each bound to its own
 * id.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderImageNomal;

/**
 * Binds the views of a NewsAdapter row (ViewHolderImageNomal) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class NewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private ViewHolderImageNomal target;

  public NewsAdapter$ViewHolderImageNomal_ViewBinding(ViewHolderImageNomal target, View source) {
    this.target = target;

    // old_style_images_layout is a LinearLayout here, though ViewHolderBig binds the same id as a
    // FrameLayout; the cast follows this holder's field type, so a FrameLayout at this id in this
    // row would throw.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // The only plain View lookup in this binding: any class is accepted at
    // news_list_nomal_img_view.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    // imageStation is a LinearLayout and imagelistCount a TextView; both ids must exist in any
    // layout bound through this holder.
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // An exception at any lookup stops the constructor, so the fields after the failing one stay
    // unset.
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolderImageNomal target = this.target;
    // Null only after an earlier unbind, which cleared target at the line below; the exception
    // marks the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 16 fields in the order they were bound.
    target.old_style_images_layout = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.tvNewsItemTitle = null;
    target.newsListNomalImgView = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imagelistCount = null;
    target.tvNewsItemCopyright = null;
    target.imgTimeIco = null;
  }
}
