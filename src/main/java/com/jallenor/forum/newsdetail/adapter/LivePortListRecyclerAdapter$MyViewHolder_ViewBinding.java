/*
 * Connects a LivePortListRecyclerAdapter.MyViewHolder to its layout: the constructor fills the
 * content TextView from the item view, and unbind clears that reference once.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class LivePortListRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LivePortListRecyclerAdapter.MyViewHolder target;

  public LivePortListRecyclerAdapter$MyViewHolder_ViewBinding(LivePortListRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    LivePortListRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null before clearing the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
