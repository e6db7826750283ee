/*
 * Connects the CreationListFragment's view fields to the views in its layout, then clears them
 * again. The constructor looks up 21 views by resource id in the source view. It checks each
 * view's type and assigns it to the matching fragment field. unbind sets the same 21 fields to
 * null, so the fragment stops holding views it no longer shows. The two methods must be called in
 * that order, and unbind may run only once for each binding.
 */
package com.jallenor.forum.creation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CreationListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private CreationListFragment target;

    /**
     * Every lookup is required: a missing id, or a view of another type, makes the lookup throw
     * and the binding fails. The quoted field name is used only in that error message.
     */
    public CreationListFragment_ViewBinding(CreationListFragment target, View source) {
        this.target = target;

        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_column_error, "field 'layoutError'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.draft_bottom_layout = Utils.findRequiredViewAsType(source, R.id.draft_bottom_layout, "field 'draft_bottom_layout'", RelativeLayout.class);
        target.draft_bottom_all_tv = Utils.findRequiredViewAsType(source, R.id.draft_bottom_all_tv, "field 'draft_bottom_all_tv'", TextView.class);
        target.draft_select_all_layout = Utils.findRequiredViewAsType(source, R.id.draft_select_all_layout, "field 'draft_select_all_layout'", RelativeLayout.class);
        target.draft_select_all_iv = Utils.findRequiredViewAsType(source, R.id.draft_select_all_iv, "field 'draft_select_all_iv'", ImageView.class);
        target.draft_delete_tv = Utils.findRequiredViewAsType(source, R.id.draft_delete_tv, "field 'draft_delete_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.create_tv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'create_tv'", TextView.class);
        target.create_layout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'create_layout'", LinearLayout.class);
        target.custom_column = Utils.findRequiredViewAsType(source, R.id.custom_column, "field 'custom_column'", ImageView.class);
        target.create_img = Utils.findRequiredViewAsType(source, R.id.create_img, "field 'create_img'", ImageView.class);
        // The recyclerView field is bound to the comment_list id, not to an id of the same name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // header_view must be a ClassicsHeader, the refresh header type used with
        // SmartRefreshLayout.
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        CreationListFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, not silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, so the check above catches any later call.
        this.target = null;

        // Each field set in the constructor is nulled here; a field added to one method must be
        // added to the other.
        target.parent_layout = null;
        target.layoutError = null;
        target.my_list_error_icon = null;
        target.view_error_tv = null;
        target.my_list_top_tv = null;
        target.my_list_error_layout = null;
        target.my_list_error_tv = null;
        target.draft_bottom_layout = null;
        target.draft_bottom_all_tv = null;
        target.draft_select_all_layout = null;
        target.draft_select_all_iv = null;
        target.draft_delete_tv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.create_tv = null;
        target.create_layout = null;
        target.custom_column = null;
        target.create_img = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
