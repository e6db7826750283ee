/*
 * Looks up the four views of NewSpecialColumnFragemnt in the inflated layout by id and assigns
 * them to its fields, failing if any is missing or of the wrong type. unbind clears those fields
 * and can run only once per binding.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;

public class NewSpecialColumnFragemnt_ViewBinding implements Unbinder {
  private NewSpecialColumnFragemnt target;

  public NewSpecialColumnFragemnt_ViewBinding(NewSpecialColumnFragemnt target, View source) {
    this.target = target;

    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.ll_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewSpecialColumnFragemnt target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding onto the destroyed view hierarchy.
    target.specialColumnsFragment = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.img_layout = null;
  }
}
