/*
 * Same long-press image handling as BaseWebview, built on the Tencent X5 WebView. A data:image URL
 * is saved through AppPaths. Any other image URL goes to the abstract onQrCodeResult when page QR
 * scanning is enabled in config. Each subclass must therefore handle QR results itself, rather
 * than through a settable callback.
 */
package com.jallenor.forum.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.AppPaths;
import com.tencent.smtt.sdk.WebView;

public abstract class BaseWebviewX5 extends WebView {
    private Context context;

    public BaseWebviewX5(Context context) {
        super(context);
        this.context = context;
        initLongClickListener();
    }

    public BaseWebviewX5(Context mContext, AttributeSet attrs){
        super(mContext,attrs);
        this.context = mContext;
        initLongClickListener();
    }

    private void initLongClickListener(){
        setLongClickable(true);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a hit result or with an unknown type, false is returned so default
                // handling can run; every other type is consumed by returning true.
                HitTestResult result = BaseWebviewX5.this.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                if (type == HitTestResult.IMAGE_TYPE) {
                    String url = result.getExtra();
                    if (url.startsWith("data:image")) {
                        AppPaths.saveBase64Image(getContext(),url);
                    } else {
                        // 识别图中二维码
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                            Logger.debug("qrcode","获取到的URL:="+url);
                            // Delivered to the subclass directly, so nothing is skipped when
                            // config enables scanning.
                            onQrCodeResult(url,"1");
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Receives an image URL from a long press; isShowQrDialog is always "1" from this class.
     */
    public abstract void onQrCodeResult(String url,String isShowQrDialog);
}
