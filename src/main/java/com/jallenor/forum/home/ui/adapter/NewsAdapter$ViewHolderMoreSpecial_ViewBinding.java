package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderMoreSpecial;

/**
 * Binds the views of a NewsAdapter row (ViewHolderMoreSpecial) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class NewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private ViewHolderMoreSpecial target;

  public NewsAdapter$ViewHolderMoreSpecial_ViewBinding(ViewHolderMoreSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolderMoreSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
