/*
 * Connects ReporterListFragment's five view fields to views in its inflated layout and disconnects
 * them again. The constructor looks up each view by id in source and assigns it with a type check.
 * A missing or wrongly typed view therefore fails at bind time, with the field name in the
 * message. unbind nulls the fields and the stored target, so a second call throws.
 */
package com.jallenor.forum.socialHub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ReporterListFragment_ViewBinding implements Unbinder {
    private ReporterListFragment target;

    public ReporterListFragment_ViewBinding(ReporterListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReporterListFragment target = this.target;
        // The target is cleared just below, so this check is what stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the view tree.
        target.refreshLayout = null;
        target.header_view = null;
        target.recyclerView = null;
        target.layout_error = null;
        target.view_error_tv = null;
    }
}
