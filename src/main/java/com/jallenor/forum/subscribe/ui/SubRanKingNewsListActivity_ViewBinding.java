/*
 * Binds the activity's single fragment container by id, throwing if the layout lacks it, and nulls
 * the field on unbind, which throws if called twice.
 */
package com.jallenor.forum.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
  private SubRanKingNewsListActivity target;

  public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target,
      View source) {
    this.target = target;

    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubRanKingNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
  }
}
