/*
 * Fills a one-picture living-list row holder with eighteen views from its row layout and nulls
 * them all on unbind. It binds the grid holder's fields except the comment grid, and adds the
 * single picture, a bottom link layout and a RatioFrameLayout. The shared no_pic image ids go to
 * onePicIvPush and onePicIv. Each lookup throws if its id is missing or the view has another type,
 * so a row layout used with this holder needs every one of these ids.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.DashViews;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Binds the views and click/touch handlers that DetailLivingListAdapter.ViewOnePicHolder declares with ButterKnife annotations.
 */
public class DetailLivingListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as released.
   */
  private DetailLivingListAdapter.ViewOnePicHolder target;


  /**
   * The root view passed in is searched by id for each field. No listener is attached, so nothing
   * set up here reacts to taps.
   */
  public DetailLivingListAdapter$ViewOnePicHolder_ViewBinding(final DetailLivingListAdapter.ViewOnePicHolder target, View source) {
    this.target = target;
    View view;
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    // living_list_item_pic1, together with bottom_link_layout and rf_top_living, is an id that
    // neither the no-picture holder nor the grid holder binds.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.onePicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'onePicIvPush'", ImageView.class);
    target.onePicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'onePicIv'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
    // rfTopLiving must be the app's RatioFrameLayout. A plain FrameLayout with this id fails the
    // type check and makes the constructor throw.
    target.rfTopLiving = Utils.findRequiredViewAsType(source, R.id.rf_top_living, "field 'rfTopLiving'", RatioFrameLayout.class);
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // The field is cleared first, and the local copy keeps the holder reachable for the nulling
    // below.
    DetailLivingListAdapter.ViewOnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are nulled here. A field added to the constructor
    // must be added here as well, or it keeps its view after unbind.
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.living_list_user_type = null;
    target.livingListItemContent = null;
    target.livingListItemPic1 = null;
    target.livingListItemPushtime = null;
    target.livingListItemTime = null;
    target.flLivingListItemVideo = null;
    target.livingListItemVideo = null;
    target.webviewFrameLayout = null;
    target.v0 = null;
    target.v1 = null;
    target.v2 = null;
    target.onePicIvPush = null;
    target.onePicIv = null;
    target.llTop = null;
    target.bottom_link_layout = null;
    target.rfTopLiving = null;
  }
}
