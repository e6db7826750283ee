/*
 * Looks up the ten views that a news-tip reply row's holder needs in an inflated row, and stores
 * each one in the matching holder field. Clearing them again is left to unbind. The constructor
 * binds every field at once, and each lookup fails if its id is absent from the row or the view
 * has a different type. After unbind the binding holds no holder, so a second unbind throws.
 */
package com.jallenor.forum.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;

public class MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null here marks the bindings as
   * cleared.
   */
  private MyNewsSourceReplyListAdatper.ViewHolder target;

  public MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding(MyNewsSourceReplyListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when this id is missing or
    // the view is not a RatioFrameLayout.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyNewsSourceReplyListAdatper.ViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.layoutAdRatio = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemTitle = null;
    target.fl_news_list_nomal_left_image = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRightRou = null;
    target.baoliaoTime = null;
    target.political_item_status = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
  }
}
