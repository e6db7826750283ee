/*
 * Binds the three views of one share-sheet cell to its view holder's fields and clears them again.
 * The constructor looks up share_icon, share_name and parent_layout in the inflated item and fails
 * if any is missing or of another type. unbind nulls the holder's fields and the stored target.
 */
package com.jallenor.forum.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;

public class NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target;

  @UiThread
  public NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding(
      NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
    target.parent_layout = null;
  }
}
