/*
 * Extends WebView so that long-pressing an image acts on it. A data:image URL is saved through
 * AppPaths. Any other image URL is passed to the registered ScanQrCodeCallback with "1", but only
 * when page QR scanning is enabled in the application config. release clears the callback and the
 * view's listeners.
 */
package com.jallenor.forum.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.AppPaths;

public class BaseWebview  extends WebView {
    /**
     * Null until setReturnScanQrCodeData is called; while null, QR results are dropped.
     */
    ScanQrCodeCallback scanQrCodeCallback;
    public BaseWebview(Context context) {
        super(context);
        initLongClickListener();
    }

    public BaseWebview(Context mContext, AttributeSet attrs){
        super(mContext,attrs);
        initLongClickListener();
    }

    private void initLongClickListener(){
        setLongClickable(true);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads what the long press landed on; without a hit result or with an unknown
                // type, false is returned so default long-press handling can run.
                HitTestResult result = BaseWebview.this.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                // Only image hits trigger any work; other known types still return true below, so
                // the long press is consumed.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    String url = result.getExtra();
                    if (url.startsWith("data:image")) {
                        AppPaths.saveBase64Image(getContext(),url);
                    } else {
                        // 识别图中二维码
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                            Logger.debug("qrcode","获取到的URL:="+url);
                            if (scanQrCodeCallback!=null){
                                // The "1" is passed as the isShowQrDialog argument.
                                scanQrCodeCallback.onQrCodeResult(url,"1");
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setReturnScanQrCodeData(BaseWebview.ScanQrCodeCallback scanQrCodeCallback){
        this.scanQrCodeCallback = scanQrCodeCallback;
    }

    /**
     * Detaches the callback and the download and long-click listeners; the scroll listener is
     * cleared only when DeviceUtils reports that it is supported.
     */
    public void release() {
        setReturnScanQrCodeData(null);
        setDownloadListener(null);
        setOnLongClickListener(null);
        if (DeviceUtils.supportsScrollChangeListener()) {
            setOnScrollChangeListener(null);
        }
    }

    public interface ScanQrCodeCallback {
        void onQrCodeResult(String url,String isShowQrDialog);
    }
}
