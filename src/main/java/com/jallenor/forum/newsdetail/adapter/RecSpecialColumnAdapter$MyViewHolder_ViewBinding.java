/*
 * Binds the column image and name views of a RecSpecialColumnAdapter.MyViewHolder from its item
 * view, and unbind releases both references.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class RecSpecialColumnAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSpecialColumnAdapter.MyViewHolder target;

  public RecSpecialColumnAdapter$MyViewHolder_ViewBinding(RecSpecialColumnAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // missing view fails here rather than leaving a null field.
    target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecSpecialColumnAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnImg = null;
    target.columnName = null;
  }
}
