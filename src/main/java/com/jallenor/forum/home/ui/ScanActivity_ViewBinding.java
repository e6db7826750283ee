/*
 * Fills ScanActivity's view fields with the views found by id under a given root view, and routes
 * taps on the four buttons to ScanActivity.onClick. Each lookup is required, so a missing id or
 * wrong view type fails at once with the quoted field name in the message. The constructor keeps
 * the activity and the four clickable views. unbind clears them, detaches the click listeners, and
 * refuses a second call.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View imgRightSubmitView;
    private View imgRightGalleyView;
    private View arButtonView;
    private View qrCodeButtonView;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
        target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        target.scanQrCode = Utils.findRequiredViewAsType(source, R.id.scan_qrcode, "field 'scanQrCode'", FrameLayout.class);
        target.scanAr = Utils.findRequiredViewAsType(source, R.id.scan_ar, "field 'scanAr'", FrameLayout.class);
        View view;
        // A view that both fills a field and receives clicks is looked up once as a plain View,
        // then cast to the field's type, so a failure message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        imgRightSubmitView = view;
        // The debouncing listener ignores taps that arrive too soon after a handled one, so rapid
        // taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
        target.imgRightGalley = Utils.castView(view, R.id.img_right_galley, "field 'imgRightGalley'", TextView.class);
        imgRightGalleyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
        target.arButton = Utils.castView(view, R.id.ar_button, "field 'arButton'", RelativeLayout.class);
        arButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
        target.qrCodeButton = Utils.castView(view, R.id.qrcode_button, "field 'qrCodeButton'", RelativeLayout.class);
        qrCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.arIcon = Utils.findRequiredViewAsType(source, R.id.ar_icon, "field 'arIcon'", ImageView.class);
        target.arTxt = Utils.findRequiredViewAsType(source, R.id.ar_txt, "field 'arTxt'", TextView.class);
        target.qrCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrcode_icon, "field 'qrCodeIcon'", ImageView.class);
        target.qrCodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'qrCodeTxt'", TextView.class);
        target.scanBottom = Utils.findRequiredViewAsType(source, R.id.scan_bottom, "field 'scanBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewToolbarBottomLine = null;
        target.imgLeftNavagationBack = null;
        target.scanQrCode = null;
        target.scanAr = null;
        target.imgRightSubmit = null;
        target.imgRightGalley = null;
        target.arButton = null;
        target.qrCodeButton = null;
        target.arIcon = null;
        target.arTxt = null;
        target.qrCodeIcon = null;
        target.qrCodeTxt = null;
        target.scanBottom = null;

        // Removing the listeners stops the views from holding references back to the activity.
        imgRightSubmitView.setOnClickListener(null);
        imgRightSubmitView = null;
        imgRightGalleyView.setOnClickListener(null);
        imgRightGalleyView = null;
        arButtonView.setOnClickListener(null);
        arButtonView = null;
        qrCodeButtonView.setOnClickListener(null);
        qrCodeButtonView = null;
    }
}
