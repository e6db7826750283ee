/*
 * Connects the activity's view fields to the views of its inflated layout, and lets them go again.
 * The constructor looks up each id under source and assigns the view to the matching field of
 * target. unbind must then be called once, after which the fields are null.
 */
package com.jallenor.forum.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/** ButterKnife binding for PushHistoryListActivity (activity_push_history_layout). */
public class PushHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PushHistoryListActivity target;

  public PushHistoryListActivity_ViewBinding(PushHistoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, and its message names the field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_errorImgIv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_errorTv, "field 'viewErrorTv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PushHistoryListActivity target = this.target;
    // A second unbind therefore fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.xRecyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
  }
}
