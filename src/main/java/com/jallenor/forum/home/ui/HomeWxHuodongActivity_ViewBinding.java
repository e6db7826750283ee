/*
 * Connects the views of HomeWxHuodongActivity's layout to its fields, using the given source view.
 * Both navigation icons are linked to the activity's onClick through debouncing listeners. unbind
 * undoes this: it clears the fields and detaches the listeners.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWxHuodongActivity_ViewBinding implements Unbinder {
  private HomeWxHuodongActivity target;

  private View leftBackView;

  private View rightSubmitView;

  /**
   * Each lookup is required, so a view id that is missing from the layout throws here and is not
   * left as null.
   */
  public HomeWxHuodongActivity_ViewBinding(final HomeWxHuodongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    leftBackView = view;
    // The debouncing wrapper passes the click to target.onClick, whose view-id switch chooses back
    // or close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    rightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * It works only once; a second call throws because target has already been cleared. The
   * listeners are removed so that the views stop pointing to the activity.
   */
  @Override
  public void unbind() {
    HomeWxHuodongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.flWebView = null;
    target.imgRightSubmit = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
  }
}
