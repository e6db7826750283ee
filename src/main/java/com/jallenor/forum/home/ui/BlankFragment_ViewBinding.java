/*
 * Butter Knife binding for BlankFragment. The constructor finds R.id.layout_error and casts it to
 * LinearLayout, throwing if the view is missing or of another type. unbind nulls the field and
 * throws if it is called twice.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class BlankFragment_ViewBinding implements Unbinder {
  private BlankFragment target;

  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    this.target = null;

    target.layout_error = null;
  }
}
