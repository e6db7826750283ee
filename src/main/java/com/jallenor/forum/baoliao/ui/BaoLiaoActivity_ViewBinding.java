/*
 * Wires the activity's toolbar and back icon from the inflated layout into its fields and sends
 * back-icon clicks to its onClick. unbind undoes both, and it may run only once.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class BaoLiaoActivity_ViewBinding implements Unbinder {
    private BaoLiaoActivity target;

    private View imgLeftNavagationBackView;

    public BaoLiaoActivity_ViewBinding(BaoLiaoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        // Kept so unbind can still detach the click listener after the activity's field has been
        // cleared.
        imgLeftNavagationBackView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaoLiaoActivity target = this.target;
        // A second unbind throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imgLeftNavagationBack = null;

        imgLeftNavagationBackView.setOnClickListener(null);
        imgLeftNavagationBackView = null;
    }
}
