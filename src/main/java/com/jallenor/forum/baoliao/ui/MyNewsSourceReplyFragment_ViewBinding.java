/*
 * Copies four views of the fragment's layout, found by id, into the fragment's fields, and nulls
 * those fields again on unbind; no click listeners are attached. Each lookup throws if its id is
 * missing or has the wrong type.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyNewsSourceReplyFragment_ViewBinding implements Unbinder {
  private MyNewsSourceReplyFragment target;

  public MyNewsSourceReplyFragment_ViewBinding(MyNewsSourceReplyFragment target, View source) {
    this.target = target;

    target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    MyNewsSourceReplyFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding its old views once they are unbound.
    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
