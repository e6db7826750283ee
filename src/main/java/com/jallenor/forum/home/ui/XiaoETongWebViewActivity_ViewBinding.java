/*
 * Binds the web activity's views and routes six clickable views to its single onClick method, then
 * undoes both on unbind. Each clickable view is fetched once, cast into the activity's matching
 * field where this class sets one, and stored in its own field so its listener can be removed
 * later. Each gets a debouncing listener that passes the view on, which is why onClick switches on
 * v.getId(). All lookups are required, so a missing or wrongly typed view fails here rather than
 * at first use.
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

public class XiaoETongWebViewActivity_ViewBinding implements Unbinder {
  private XiaoETongWebViewActivity target;

  /**
   * These held views let unbind detach the listeners even after the activity's fields are nulled.
   */
  private View viewImgRightSubmit;

  private View viewImgLeftClose;

  private View viewImgRightShare;

  private View viewImgLeftBack;

  private View viewLayoutError;

  private View viewImgRightFinish;

  public XiaoETongWebViewActivity_ViewBinding(final XiaoETongWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The error message names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    viewImgRightSubmit = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread, so two quick taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    viewImgRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    viewImgRightFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container and progress bar take no clicks, so they are looked up and cast in one step
    // with no stored view.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.elikia_loading_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    viewImgLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LayoutError, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.LayoutError, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    // Method-only binding: the close view is kept for unbind but assigned to no activity field
    // here.
    view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
    viewImgLeftClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoETongWebViewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.img_right_share = null;
    target.img_right_finish = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.errorIv = null;

    // Listeners are removed through the held views, since the activity's fields were nulled just
    // above.
    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
    viewImgRightShare.setOnClickListener(null);
    viewImgRightShare = null;
    viewImgRightFinish.setOnClickListener(null);
    viewImgRightFinish = null;
    viewImgLeftBack.setOnClickListener(null);
    viewImgLeftBack = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgLeftClose.setOnClickListener(null);
    viewImgLeftClose = null;
  }
}
