/*
 * Binds a SocialHubListFragment's view fields to the views found by id under a source view, and
 * attaches a debounced click listener to the add icon that forwards taps to the fragment's
 * onViewClicked. The constructor does every lookup at once and fails on the first missing view.
 * unbind reverses this by nulling each field it set and detaching the listener. unbind can succeed
 * only once, because it clears target before anything else.
 */
package com.jallenor.forum.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialHubListFragment_ViewBinding implements Unbinder {
    private SocialHubListFragment target;

    /**
     * Kept so unbind can still reach the add icon and remove its click listener after the
     * fragment's fields are cleared.
     */
    private View viewAddIcon;

    public SocialHubListFragment_ViewBinding(final SocialHubListFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
        // The add icon is first looked up as a plain View because it needs both a typed field and
        // a click listener; castView then checks its type, and the description names both uses for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.add_icon, "field 'add_icon' and method 'onViewClicked'");
        target.add_icon = Utils.castView(view, R.id.add_icon, "field 'add_icon'", ImageView.class);
        viewAddIcon = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
        // The recyclerView field is bound to the view whose id is comment_list; the two names
        // differ.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        SocialHubListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail at the check above.
        this.target = null;

        target.loadingView = null;
        target.error_layout = null;
        target.add_icon = null;
        target.add_tv = null;
        target.my_list_error_layout = null;
        target.my_list_error_icon = null;
        target.my_list_error_tv = null;
        target.my_list_top_tv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.header_view = null;

        // Removing the listener drops its reference to the fragment, so the view no longer keeps
        // it reachable.
        viewAddIcon.setOnClickListener(null);
        viewAddIcon = null;
    }
}
