/*
 * Binds the single gallery LinearLayout of a ViewHolderRecSub by id and clears it on unbind.
 * unbind works once, then throws IllegalStateException.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderRecSub;

public class NewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private ViewHolderRecSub target;

  public NewsAdapter$ViewHolderRecSub_ViewBinding(ViewHolderRecSub target, View source) {
    this.target = target;

    // R.id.ll_gallery must be a LinearLayout or a subclass of it in source. A missing or wrongly
    // typed view throws IllegalStateException naming layoutGallery.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolderRecSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
