/*
 * Binds the activity's annotated view fields to views found in the inflated layout and routes
 * clicks on the back arrow, both tab labels and the manager button to its onClick. The constructor
 * does every lookup at once; unbind reverses it by nulling the fields and detaching the click
 * listeners. A binding can be cleared only once.
 */
package com.jallenor.forum.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ViewPagerSlide;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View view2131297870;
    private View view2131298247;
    private View view2131297102;
    private View view2131298769;

    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field in the
        // message, if the id is missing from the layout or the view has the wrong type.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        view2131297870 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, then forwards the
        // view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download, "field 'my_download' and method 'onClick'");
        target.my_download = Utils.castView(view, R.id.my_download, "field 'my_download'", TextView.class);
        view2131298247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underline views are plain View fields, so no cast is needed.
        target.my_download_view = Utils.findRequiredView(source, R.id.my_download_view, "field 'my_download_view'");
        view = Utils.findRequiredView(source, R.id.downloading, "field 'downloading' and method 'onClick'");
        target.downloading = Utils.castView(view, R.id.downloading, "field 'downloading'", TextView.class);
        view2131297102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.downloading_view = Utils.findRequiredView(source, R.id.downloading_view, "field 'downloading_view'");
        view = Utils.findRequiredView(source, R.id.right_manager, "field 'right_manager' and method 'onClick'");
        target.right_manager = Utils.castView(view, R.id.right_manager, "field 'right_manager'", TextView.class);
        view2131298769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A null target marks the binding as already cleared, so a second unbind fails instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.left_back = null;
        target.my_download = null;
        target.my_download_view = null;
        target.downloading = null;
        target.downloading_view = null;
        target.right_manager = null;
        target.viewPager = null;
        target.top_layout = null;

        // The anonymous listeners capture the activity, so detaching them stops these views from
        // keeping it reachable.
        view2131297870.setOnClickListener(null);
        view2131297870 = null;
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131298769.setOnClickListener(null);
        view2131298769 = null;
    }
}
