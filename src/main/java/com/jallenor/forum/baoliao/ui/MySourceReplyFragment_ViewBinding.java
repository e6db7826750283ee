/*
 * ButterKnife-style view binding for MySourceReplyFragment. The constructor looks up each required
 * view by id in the given root and assigns it to the fragment's field with a type check. unbind
 * clears those same fields and can be called only once.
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

public class MySourceReplyFragment_ViewBinding implements Unbinder {
  private MySourceReplyFragment target;

  public MySourceReplyFragment_ViewBinding(MySourceReplyFragment target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type fails here, and the quoted field name is used
    // in the error message.
    target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    MySourceReplyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
