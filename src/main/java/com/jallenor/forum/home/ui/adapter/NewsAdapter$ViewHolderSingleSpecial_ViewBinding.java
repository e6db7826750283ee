/*
 * Binds the single gallery LinearLayout of a ViewHolderSingleSpecial at construction and clears it
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderSingleSpecial;

public class NewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private ViewHolderSingleSpecial target;

  public NewsAdapter$ViewHolderSingleSpecial_ViewBinding(ViewHolderSingleSpecial target,
      View source) {
    this.target = target;

    // Uses the same R.id.ll_gallery id as the RecSub and SubColumn bindings, so which view is
    // found depends only on the item view passed as source.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolderSingleSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
