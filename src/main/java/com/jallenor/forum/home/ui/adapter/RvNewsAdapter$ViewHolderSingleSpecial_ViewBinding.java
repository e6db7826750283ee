/*
 * Finds the gallery LinearLayout inside an inflated item view and stores it on the given holder,
 * then clears that reference on unbind. The binding keeps the holder only until unbind runs, so
 * unbind can run just once.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSpecial target;

  public RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSingleSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
