/*
 * Binds the street grid cell's image, name and layout fields to the street_* views of the cell
 * layout, with a type check on each, and nulls them on unbind. The field names follow the holder,
 * not the ids: localImg maps to street_img.
 */
package com.jallenor.forum.Local.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.SelfadaptionImageView;

public class LocalGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalGridAdapter.ViewHolder target;

  @UiThread
  public LocalGridAdapter$ViewHolder_ViewBinding(LocalGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalGridAdapter.ViewHolder target = this.target;
    // Unbind works once; the nulled target makes a repeated call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.streetLayout = null;
  }
}
