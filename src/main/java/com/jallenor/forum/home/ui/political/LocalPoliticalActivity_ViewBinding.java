/*
 * Assigns LocalPoliticalActivity's grid and loading-indicator fields from the root view by id, and
 * sets them back to null on unbind. A missing id or a view of another type makes binding throw,
 * and a second unbind throws IllegalStateException because the target is cleared on the first.
 */
package com.jallenor.forum.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity_ViewBinding implements Unbinder {
  private LocalPoliticalActivity target;

  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target, View source) {
    this.target = target;

    target.gvHomeLocalPolitical = Utils.findRequiredViewAsType(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'", GridView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
