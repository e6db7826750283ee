package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jallenor.forum.base.BaseWebviewX5;
import com.tencent.smtt.sdk.WebView;

/**
 * A web view that reports its scrolling, so a page can hide or show its bars as the text moves.
 * Picture long-presses are handled as in BaseWebviewX5; the page gives onQrCodeResult.
 */
public abstract class ScrollWebViewX5 extends BaseWebviewX5 {

    public interface ScrollListener {
        void onScrollChanged(WebView view, int scrollX, int scrollY, int oldX, int oldY);
    }

    private ScrollListener scrollListener;
    /**
     * Set by the page that holds the view while its content must be kept as it is on return.
     */
    public boolean skipReload = false;

    public ScrollWebViewX5(Context context) {
        super(context);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
