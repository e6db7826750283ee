/*
 * Connects a living-list row holder to the sixteen views of its row layout, one required lookup
 * per field, and unbind sets all sixteen back to null. Every id must exist in the row layout with
 * a matching type, or the constructor throws an exception that names the field. Three of the views
 * are typed as the app's DashViews and two as FrameLayout containers. No listeners are attached
 * here.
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
import com.jallenor.forum.util.multiplechoicealbun.ui.NoScrollGridView;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.DashViews;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Binds the views and click/touch handlers that DetailLivingListAdapter.ViewGridHolder declares with ButterKnife annotations.
 */
public class DetailLivingListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as released.
   */
  private DetailLivingListAdapter.ViewGridHolder target;


  public DetailLivingListAdapter$ViewGridHolder_ViewBinding(final DetailLivingListAdapter.ViewGridHolder target, View source) {
    this.target = target;
    View view;
    // The string argument is used only in the exception message, when this id is missing or the
    // view found is not a CircleImageView.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    // The ids living_list_item_no_pic_iv0 and living_list_item_no_pic_iv are shared with the other
    // row holders. Here they fill gridIvPush and gridIv, so the field names do not match the ids.
    target.gridIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'gridIvPush'", ImageView.class);
    target.gridIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'gridIv'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for the nulling below after the field has been
    // cleared.
    DetailLivingListAdapter.ViewGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // must also be added here, or it keeps its view after unbind.
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.living_list_user_type = null;
    target.livingListItemContent = null;
    target.livingListItemCommentGridview = null;
    target.livingListItemPushtime = null;
    target.livingListItemTime = null;
    target.flLivingListItemVideo = null;
    target.livingListItemVideo = null;
    target.v0 = null;
    target.webviewFrameLayout = null;
    target.v1 = null;
    target.v2 = null;
    target.gridIvPush = null;
    target.gridIv = null;
    target.llTop = null;
  }
}
