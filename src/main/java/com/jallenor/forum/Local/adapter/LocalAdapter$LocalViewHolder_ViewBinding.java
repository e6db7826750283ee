/*
 * Looks up the grid shown by a normal row by its id in the item view and assigns it to the holder;
 * unbind nulls it and marks this binding as spent.
 */
package com.jallenor.forum.Local.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalViewHolder target;

  @UiThread
  public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.LocalViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
  }
}
