/*
 * Binds four views of RemunerationActivity by id: a frame, a loading indicator and two navigation
 * images. They are cleared again on unbind. Each lookup throws if its view is absent or of another
 * type, so the layout must contain all four ids.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RemunerationActivity_ViewBinding implements Unbinder {
  private RemunerationActivity target;

  public RemunerationActivity_ViewBinding(RemunerationActivity target, View source) {
    this.target = target;

    // A failure on any of these lookups aborts the constructor, leaving the fields after it unset.
    target.flAccountCancel = Utils.findRequiredViewAsType(source, R.id.fl_account_cancel, "field 'flAccountCancel'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.img_right_finish = Utils.findRequiredViewAsType(source, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
  }

  @Override
  public void unbind() {
    RemunerationActivity target = this.target;
    // The target is nulled before the fields are cleared, so only the first unbind clears them.
    // Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
    target.img_right_finish = null;
  }
}
