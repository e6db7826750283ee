/*
 * Fills the three views of the grid-item view holder and later clears them. The constructor looks
 * up the image, title and parent layout by id inside the given item view and stores each one in
 * the holder. unbind sets the same three fields back to null.
 */
package com.jallenor.forum.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder holder;

  public HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(
      HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder holder, View source) {
    // The holder is kept here only so that unbind can reach it. Clearing it on the first unbind is
    // what makes a second call fail.
    this.holder = holder;

    // Each lookup throws if the id is missing from the item layout or has a different view type.
    // The quoted string names the field in that error.
    holder.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    holder.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    holder.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind call ends here, because the first call already set holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.homeServiceGriditemImage = null;
    holder.homeServiceGriditemTitle = null;
    holder.parent_layout = null;
  }
}
