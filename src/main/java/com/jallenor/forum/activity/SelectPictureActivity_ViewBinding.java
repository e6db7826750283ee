/*
 * Binds the select-picture screen's views to the activity's fields and routes clicks on the cancel
 * and OK labels to its OnClick method. The constructor looks up each view under the given root,
 * with Utils failing if any is missing, and keeps the two clickable views so unbind can detach
 * their listeners. unbind may run only once: it clears the activity's fields and the listeners and
 * drops the reference to the activity.
 */
package com.jallenor.forum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private SelectPictureActivity target;
    private View selectedImgCancelView;
    private View selectedImgOkView;

    /**
     * Both labels call the same OnClick handler with the clicked view, so the handler receives
     * either the cancel view or the OK view.
     */
    public SelectPictureActivity_ViewBinding(final SelectPictureActivity selectPictureActivity, View view) {
        this.target = selectPictureActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.selected_img_cancel, "field 'selectedImgCancel' and method 'OnClick'");
        selectPictureActivity.selectedImgCancel = Utils.castView(findRequiredView, R.id.selected_img_cancel, "field 'selectedImgCancel'", TextView.class);
        this.selectedImgCancelView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectPictureActivity.OnClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.selected_img_ok, "field 'selectedImgOk' and method 'OnClick'");
        selectPictureActivity.selectedImgOk = Utils.castView(findRequiredView2, R.id.selected_img_ok, "field 'selectedImgOk'", TextView.class);
        this.selectedImgOkView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectPictureActivity.OnClick(view2);
            }
        });
        selectPictureActivity.imgSelectedImage = Utils.findRequiredViewAsType(view, R.id.img_selected_image, "field 'imgSelectedImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectPictureActivity selectPictureActivity = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (selectPictureActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectPictureActivity.selectedImgCancel = null;
        selectPictureActivity.selectedImgOk = null;
        selectPictureActivity.imgSelectedImage = null;
        this.selectedImgCancelView.setOnClickListener(null);
        this.selectedImgCancelView = null;
        this.selectedImgOkView.setOnClickListener(null);
        this.selectedImgOkView = null;
    }
}
