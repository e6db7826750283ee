/*
 * Connects a MyViewHolder to the views of one inflated card. The constructor looks up each of the
 * eleven ids under the given root view and stores the typed view in the matching holder field.
 * unbind releases those references again.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.RoundImageView4;

public class SocialWaterfallsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, so it also records whether the bindings are
   * still live.
   */
  private SocialWaterfallsListAdapter.MyViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent under source or has
   * another view type, so a layout missing any of these ids cannot produce a half-filled holder.
   */
  public SocialWaterfallsListAdapter$MyViewHolder_ViewBinding(
      SocialWaterfallsListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView4.class);
    target.holder_no_pic = Utils.findRequiredViewAsType(source, R.id.holder_no_pic, "field 'holder_no_pic'", FrameLayout.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.pic_icon_layout = Utils.findRequiredViewAsType(source, R.id.pic_icon_layout, "field 'pic_icon_layout'", LinearLayout.class);
    target.pic_icon = Utils.findRequiredViewAsType(source, R.id.pic_icon, "field 'pic_icon'", ImageView.class);
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialWaterfallsListAdapter.MyViewHolder target = this.target;
    // A second unbind on the same instance is rejected here, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partly finished unbind
    // cannot be repeated.
    this.target = null;

    target.title = null;
    target.pic = null;
    target.holder_no_pic = null;
    target.user_layout = null;
    target.user_icon = null;
    target.user_name = null;
    target.like_icon = null;
    target.like_count = null;
    target.pic_icon_layout = null;
    target.pic_icon = null;
    target.pic_count = null;
  }
}
