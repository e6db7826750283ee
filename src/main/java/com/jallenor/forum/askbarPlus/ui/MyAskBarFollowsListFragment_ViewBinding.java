/*
 * Assigns the fragment's single list view from its layout by id and checks its class. unbind nulls
 * that field and throws if it is called a second time.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment_ViewBinding implements Unbinder {
  private MyAskBarFollowsListFragment target;

  public MyAskBarFollowsListFragment_ViewBinding(MyAskBarFollowsListFragment target,
      View source) {
    this.target = target;

    target.lvMyAskbarFollows = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'", ListViewOfNews.class);
  }

  @Override
  public void unbind() {
    MyAskBarFollowsListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyAskbarFollows = null;
  }
}
