package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds the views of a SubDetailAdapter.ViewHolderCountDown row (its @BindView fields), and clears them on unbind.
 */
public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderCountDown target;

    public SubDetailAdapter$ViewHolderCountDown_ViewBinding(SubDetailAdapter.ViewHolderCountDown target, View source) {
        this.target = target;

        target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDownImg = null;
        target.countDownTextCount = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownbgImg = null;
    }
}
