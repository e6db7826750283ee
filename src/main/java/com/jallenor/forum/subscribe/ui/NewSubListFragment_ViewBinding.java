/*
 * Connects NewSubListFragment's four view fields (the list, the loading indicator, the restriction
 * layout and its text) to views under a source view. The constructor finds each id as a required
 * view and casts it to the field's type. unbind sets the fields back to null so the fragment no
 * longer holds those views.
 */
package com.jallenor.forum.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyListView2;
import com.wang.avi.AVLoadingIndicatorView;

public class NewSubListFragment_ViewBinding implements Unbinder {
    private NewSubListFragment target;

    public NewSubListFragment_ViewBinding(NewSubListFragment target, View source) {
        this.target = target;

        target.sub_main_lv = Utils.findRequiredViewAsType(source, R.id.sub_main_lv, "field 'sub_main_lv'", MyListView2.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        NewSubListFragment target = this.target;
        // The target is nulled right after this check, so a second unbind call throws
        // IllegalStateException; the local copy lets the fields still be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sub_main_lv = null;
        target.avloadingprogressbar = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
    }
}
