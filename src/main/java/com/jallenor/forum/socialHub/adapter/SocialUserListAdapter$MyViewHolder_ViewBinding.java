/*
 * Looks up a row holder's four views by resource id when constructed and clears them on unbind, so
 * the holder's fields hold views only between the two calls.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SocialUserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SocialUserListAdapter.MyViewHolder target;

  public SocialUserListAdapter$MyViewHolder_ViewBinding(SocialUserListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids fails at bind time with the
    // field name in the message, instead of leaving the field null.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialUserListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.title = null;
    target.join_tv = null;
    target.fans_count = null;
  }
}
