/*
 * Connects the parent_layout, img_bg and title fields of RecSocialListAdapter.MyViewHolder to
 * views in its row, found by id with findRequiredViewAsType, which fails if a view is missing or
 * has another type. unbind clears target before nulling the three fields, so calling it twice
 * throws IllegalStateException.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class RecSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSocialListAdapter.MyViewHolder target;

  public RecSocialListAdapter$MyViewHolder_ViewBinding(RecSocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecSocialListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.img_bg = null;
    target.title = null;
  }
}
