/*
 * Fills and later clears the five view fields of a countdown holder. The constructor looks up each
 * view by id in the source view and stores it on the target. unbind releases the target once,
 * nulling the same fields.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding implements Unbinder {
    private ViewHolderCountDownClass$ViewHolderCountDown target;

    public ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding(ViewHolderCountDownClass$ViewHolderCountDown target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing from
        // source or the view has a different type, so the layout must contain all five ids.
        target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderCountDownClass$ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind call throws instead of
        // clearing again.
        this.target = null;

        target.countDownImg = null;
        target.countDownbgImg = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownTextCount = null;
    }
}
