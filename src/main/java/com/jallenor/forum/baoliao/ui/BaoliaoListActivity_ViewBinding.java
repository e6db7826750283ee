/*
 * Wires the list activity's toolbar and back icon from the inflated layout into its fields and
 * forwards back-icon clicks to its onClick. unbind reverses this and may be called only once.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class BaoliaoListActivity_ViewBinding implements Unbinder {
    private BaoliaoListActivity target;

    private View imgLeftNavagationBackView;

    public BaoliaoListActivity_ViewBinding(BaoliaoListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        // Held so unbind can remove the click listener after the activity's field is nulled.
        imgLeftNavagationBackView = view;
        // The debouncing wrapper ignores a click that arrives before the previous one is handled,
        // so a double tap finishes the activity through one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaoliaoListActivity target = this.target;
        // Calling unbind again throws here rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imgLeftNavagationBack = null;

        imgLeftNavagationBackView.setOnClickListener(null);
        imgLeftNavagationBackView = null;
    }
}
