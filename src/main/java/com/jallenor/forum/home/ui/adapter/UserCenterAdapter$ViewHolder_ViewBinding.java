/*
 * Checks that an inflated user-center item holds the left image view as an ImageView.
 * findRequiredViewAsType throws when that view is missing or has another class, and the view it
 * finds is not stored on the holder.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class UserCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter$ViewHolder target;

  public UserCenterAdapter$ViewHolder_ViewBinding(UserCenterAdapter$ViewHolder target,
      View source) {
    Utils.findRequiredViewAsType(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
