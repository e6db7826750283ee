/*
 * Butter Knife binding for PrivacyActivity. The constructor finds each view by id under the source
 * view, casts it into the matching activity field, and sends clicks on five buttons to
 * PrivacyActivity.onClick through debouncing listeners. The required lookups throw with the given
 * description when an id is absent or has the wrong type. The five clickable views are also kept
 * here so that unbind, which may run only once, can remove their listeners after nulling the
 * activity's fields.
 */
package com.jallenor.forum.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PrivacyActivity target;

  /**
   * Kept separately from the activity field so unbind can still remove the listener after the
   * activity field is nulled.
   */
  private View viewBtnPrivacyCancel;

  private View viewBtnPrivacyOk;

  private View viewBtnPrivacyPrivacy;

  private View viewBtnPrivacyUse;

  private View viewBtnClose;

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when no view with the id exists in the
    // source layout.
    view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
    target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
    viewBtnPrivacyCancel = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the next main-loop
    // pass, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logo gets no click listener; it is only bound so initView can gray it.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
    target.btn_privacy_ok = Utils.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
    viewBtnPrivacyOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
    target.btn_privacy_privacy = Utils.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
    viewBtnPrivacyPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
    target.btn_privacy_use = Utils.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
    viewBtnPrivacyUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both panels must be present, because showPrivacyPage toggles their visibility without any
    // null check.
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
    target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", TextView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Bound as AppCompatCheckBox because initView calls setSupportButtonTintList, which the plain
    // CheckBox type does not offer.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated unbind throws instead of detaching listeners
    // twice.
    this.target = null;

    target.btn_privacy_cancel = null;
    target.logoIv = null;
    target.btn_privacy_ok = null;
    target.btn_privacy_privacy = null;
    target.btn_privacy_use = null;
    target.layout_des = null;
    target.layout_privacy_container = null;
    target.btn_close = null;
    target.tv_content = null;
    target.cb_agreement = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBtnPrivacyCancel.setOnClickListener(null);
    viewBtnPrivacyCancel = null;
    viewBtnPrivacyOk.setOnClickListener(null);
    viewBtnPrivacyOk = null;
    viewBtnPrivacyPrivacy.setOnClickListener(null);
    viewBtnPrivacyPrivacy = null;
    viewBtnPrivacyUse.setOnClickListener(null);
    viewBtnPrivacyUse = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
