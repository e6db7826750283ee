/*
 * Looks up a share item's icon, name and container views by id inside the item view and stores
 * them in the matching holder fields. unbind() later clears those fields again.
 */
package com.jallenor.forum.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;

public class PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PosterAlertDialog.shareItemAdapter2.ViewHolder holder;

  public PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding(
          PosterAlertDialog.shareItemAdapter2.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type; the quoted field name only appears in that error message.
    holder.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    holder.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    holder.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterAlertDialog.shareItemAdapter2.ViewHolder holder = this.holder;
    // The holder reference is nulled on the first unbind, so a second call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.share_icon = null;
    holder.share_name = null;
    holder.parent_layout = null;
  }
}
