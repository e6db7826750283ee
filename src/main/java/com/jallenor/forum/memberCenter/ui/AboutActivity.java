/*
 * Shows the app's "about us" page in a WebView that is placed inside flAboutUs, with a loading
 * spinner tinted in the theme color. initView sets up the inherited webView, attaches two clients
 * and adds the view to the container. initData then loads the page with the theme color and gray
 * flag in its query string. PageLoadClient shows the spinner when a page starts and keeps every
 * link inside this WebView. ProgressChromeClient applies the gray or dark-mode scripts at full
 * progress and hides the spinner shortly afterwards.
 */
package com.jallenor.forum.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @BindView(R.id.avloading)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.blank_view)
    View blank_view;

    @Override
    protected void initView() {
        super.initView();
        // On Lollipop and above the window is set to draw the system bar backgrounds itself, which
        // a custom status bar color needs in order to show.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载cache的内容

        // Mixed content mode exists only from Lollipop, hence the version check; with this mode
        // the page may load plain http resources.
        if(DeviceUtils.isLollipopOrAbove()){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Both clients are attached before the view is added to the layout, so every later page
        // load goes through them.
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        flAboutUs.addView(webView);

        // blank_view is left as the layout defines it unless dark mode is on.
        if(readApp.isDarkMode){
            blank_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Drops the first character of themeColor, so a value such as "#1E88E5" is sent as
        // themeColor=1E88E5. The gray flag is appended as it is.
        webView.loadUrl(readApp.configUrl + "/aboutus.html" + "?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray, UrlUtils.getRequestHeaders(webView.getUrl()));
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the page; leftMoveEvent does nothing.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The container and the WebView go to the base class teardown before super.onDestroy runs.
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView and its JavaScript timers each time the activity returns to the
        // foreground.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Shows the spinner at each page start and routes every navigation back through this
     * activity's webView with fresh request headers.
     */
    private class PageLoadClient extends BaseWebViewClient {
        private PageLoadClient(){
            super(ReaderApplication.getInstace().getApplicationContext(), AboutActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 设置加载进度条颜色
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            // The spinner uses the theme's dialogColor and stays visible until
            // ProgressChromeClient hides it.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // Headers are rebuilt from the URL currently shown, not from the target URL.
            webView.loadUrl(url, UrlUtils.getRequestHeaders(webView.getUrl()));
            // Returning true tells the WebView that the load was handled here, so it does not also
            // open the URL itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Nothing runs once the activity is finishing or destroyed, so no script is injected
            // and no view is touched after teardown.
            if(isFinishing()||isDestroyed()||context==null){
                return;
            }
            // At 100 the page has fully loaded: the gray or dark scripts run, and both can run on
            // the same page.
            if (newProgress == 100) {
                if(themeData.themeGray==1){
                    js2JavaDocumentOneKeyGray(view);
                }
                if(readApp.isDarkMode){
                    js2JavaDocumentDarkMode(view);
                }
                // The spinner is hidden 700 ms after loading completes instead of at once.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the task ends the Timer after this single run.
                        timer.cancel();
                        // TimerTask runs on the Timer's own thread, so the view change is posted
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                // 设置加载进度条颜色
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                // Any progress below 100 shows the spinner again, for example while a followed
                // link loads.
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    protected int getDarkThemeRes() {
        // The light and dark themes use the same style.
        return R.style.MyAppTheme;
    }
    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
