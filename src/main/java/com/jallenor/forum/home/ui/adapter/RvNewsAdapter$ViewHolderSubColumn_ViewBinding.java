/*
 * Stores the item's ll_gallery LinearLayout on the holder when the binding is constructed and
 * nulls it on unbind. Construction requires that view to exist as a LinearLayout, and unbind may
 * run only once, since it clears target before the field.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
