/*
 * Butter Knife binding for the reporter list activity. The constructor finds baoliao_save, stores
 * it in the activity, and attaches a debouncing click listener that forwards to onViewClicked.
 * unbind clears both the field and the listener, and a second unbind throws IllegalStateException.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class BaoLiaoReporterSelectListActivity_ViewBinding implements Unbinder {
  private BaoLiaoReporterSelectListActivity target;

  private View sourceView;

  public BaoLiaoReporterSelectListActivity_ViewBinding(final BaoLiaoReporterSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.baoliao_save, so the activity's layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    // The view is kept so unbind can remove the click listener it set.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaoLiaoReporterSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call hits the IllegalStateException above.
    this.target = null;

    target.baoliao_save = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
