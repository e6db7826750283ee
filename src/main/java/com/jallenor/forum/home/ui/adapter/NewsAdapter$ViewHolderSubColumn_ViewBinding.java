/*
 * Binds the gallery LinearLayout of a ViewHolderSubColumn and clears it on unbind, the same
 * single-field shape as the RecSub and SingleSpecial bindings.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderSubColumn;

public class NewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private ViewHolderSubColumn target;

  public NewsAdapter$ViewHolderSubColumn_ViewBinding(ViewHolderSubColumn target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is kept in a local while this.target becomes null. Calling unbind again finds
    // null and throws.
    ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
