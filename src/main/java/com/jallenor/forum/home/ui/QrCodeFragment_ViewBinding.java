/*
 * Binds the scanner view of QrCodeFragment by the zxingview id and nulls it on unbind. A missing
 * view or one of the wrong type throws at bind time. A second unbind throws IllegalStateException.
 */
package com.jallenor.forum.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.jallenor.forum.R;

public class QrCodeFragment_ViewBinding implements Unbinder {
  private QrCodeFragment target;

  public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  public void unbind() {
    QrCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
  }
}
