package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderRecSub;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderRecSub) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private ViewHolderRecSub target;

  public RvNewsAdapter$ViewHolderRecSub_ViewBinding(ViewHolderRecSub target, View source) {
    this.target = target;

    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    target.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
  }

  @Override
  public void unbind() {
    ViewHolderRecSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnGallery = null;
    target.layoutGallery = null;
    target.spliteColumnLine = null;
  }
}
