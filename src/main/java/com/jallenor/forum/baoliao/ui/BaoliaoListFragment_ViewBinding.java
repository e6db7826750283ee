/*
 * Fills the fragment's list, refresh layout, refresh header and two error panels with their text
 * views from its root view, and clears them again on unbind. No listeners are attached, so unbind
 * only nulls the seven fields.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
    private BaoliaoListFragment target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here, before the
     * fragment can use the views.
     */
    public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
        this.target = target;

        // The baoliaoRecycler field is bound to the comment_list id, not to an id that shares its
        // name.
        target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'baoliaoRecycler'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        BaoliaoListFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baoliaoRecycler = null;
        target.refreshLayout = null;
        target.header_view = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.layout_error = null;
        target.view_error_tv = null;
    }
}
