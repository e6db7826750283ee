/*
 * Puts the views of MyActivitesContainerActivity's layout into the activity's fields, and sends
 * clicks on the back layout and both top tabs to the activity's onViewClicked. The constructor
 * looks up each view by id under the source view, and the Utils helpers throw if a required id is
 * missing or has the wrong type. The three clickable views are also kept in fields of their own,
 * because unbind must remove their listeners after the activity's fields are cleared. unbind may
 * run only once; a second call throws.
 */
package com.jallenor.forum.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesContainerActivity_ViewBinding implements Unbinder {
  /**
   * Also works as the unbound flag: unbind nulls it first, so a repeated unbind finds null and
   * throws.
   */
  private MyActivitesContainerActivity activity;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backLayoutView;

  private View topV1View;

  private View topV2View;

  public MyActivitesContainerActivity_ViewBinding(MyActivitesContainerActivity activity,
      View source) {
    this.activity = activity;

    activity.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    activity.loadingView = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'loadingView'", AVLoadingIndicatorView.class);
    activity.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    activity.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    activity.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    View view;
    // The description names both the field and the click method, so a lookup failure says which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    activity.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method; the activity tells them apart by the id of
        // clickedView.
        activity.onViewClicked(clickedView);
      }
    });
    activity.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_v1, "field 'topV1' and method 'onViewClicked'");
    activity.topV1 = Utils.castView(view, R.id.top_v1, "field 'topV1'", TextView.class);
    topV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_v2, "field 'topV2' and method 'onViewClicked'");
    activity.topV2 = Utils.castView(view, R.id.top_v2, "field 'topV2'", TextView.class);
    topV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    activity.v1_line = Utils.findRequiredViewAsType(source, R.id.v1_line, "field 'v1_line'", ImageView.class);
    activity.v2_line = Utils.findRequiredViewAsType(source, R.id.v2_line, "field 'v2_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is nulled before any other work, so the
    // guard on the next line trips on a second call.
    MyActivitesContainerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.frameLayout = null;
    activity.loadingView = null;
    activity.viewErrorIv = null;
    activity.viewErrorTv = null;
    activity.layoutError = null;
    activity.backLayout = null;
    activity.back_img = null;
    activity.topV1 = null;
    activity.topV2 = null;
    activity.topLayout = null;
    activity.v1_line = null;
    activity.v2_line = null;

    // The listeners are removed from the kept views so they no longer hold a reference to the
    // activity once it is unbound.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    topV1View.setOnClickListener(null);
    topV1View = null;
    topV2View.setOnClickListener(null);
    topV2View = null;
  }
}
