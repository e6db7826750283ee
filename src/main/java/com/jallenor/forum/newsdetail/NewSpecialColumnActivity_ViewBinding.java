/*
 * Binds the toolbar, the fragment container and the header frame into NewSpecialColumnActivity and
 * routes share-icon clicks to its onClick. The share icon is bound only for its click, so it is
 * kept here and not stored on the activity. unbind clears the three fields and detaches that
 * listener, and a second call throws.
 */
package com.jallenor.forum.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;

public class NewSpecialColumnActivity_ViewBinding implements Unbinder {
    private NewSpecialColumnActivity target;
    /**
     * This is the only reference to the share icon, and unbind needs it to remove the listener.
     */
    private View shareView;

    public NewSpecialColumnActivity_ViewBinding(final NewSpecialColumnActivity target, View source) {
        this.target = target;

        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
        target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
        // The description names only the method, because the share icon gets no field on the
        // activity.
        shareView = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSpecialColumnActivity target = this.target;
        // The null check makes a repeated unbind throw rather than run twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLayout = null;
        target.specialColumnsFragment = null;
        target.img_layout = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
