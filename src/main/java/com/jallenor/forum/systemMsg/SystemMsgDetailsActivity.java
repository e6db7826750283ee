/*
 * Shows one system message. The bean passed in extras supplies the id and type,
 * SystemMsgPresenter2 loads the full message, and getMsgDetails fills the title, time and HTML
 * body. When the "clearItemUnRead" extra is true, the message is also marked read once details
 * arrive. Links tapped in the body open in an outside app for external schemes, or otherwise in
 * the app's own web view.
 */
package com.jallenor.forum.systemMsg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.view.MsgListView;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter2;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.widget.MyWebView2;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

/**
 * 系统消息详情
 */
public class SystemMsgDetailsActivity extends BaseActivity implements MsgListView {

    @BindView(R.id.system_left_icon)
    ImageView system_left_icon;
    @BindView(R.id.time)
    TypefaceTextViewInCircle time;
    @BindView(R.id.title)
    TypefaceTextViewInCircle title;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.webview)
    MyWebView2 webview;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Created in initView and used by initData, so initData depends on initView having run first.
     */
    private SystemMsgPresenter2 msgPresenter;
    /**
     * Starts as the bean from the extras; getMsgDetails replaces it with the loaded message.
     */
    private MsgListBean msgBean;
    private String userId;
    private String titleText;
    /**
     * Read from "clearItemUnRead" and false when the extra is absent.
     */
    private boolean clearUnread;

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return titleText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_msg_list_item_details_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle extras) {
        if (extras != null) {
            msgBean = (MsgListBean) extras.getSerializable("bean");
            clearUnread = extras.getBoolean("clearItemUnRead", false);
            if (msgBean != null) {
                // The toolbar title keeps the message title only when it contains "稿酬" or "投稿";
                // any other title gives "".
                if (!StringUtils.isBlank(msgBean.getTitle()) && (msgBean.getTitle().contains("稿酬") || msgBean.getTitle().contains("投稿"))) {
                    titleText = msgBean.getTitle();
                } else {
                    titleText = "";
                }
            }
        }
    }

    @Override
    protected void initView() {
        if (DeviceUtils.shouldUseTranslucentStatus()) {
            Window window = getWindow();
            // translucent statusBar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // set the status bar to be draw
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // In gray theme mode, a gray filter is applied to the error image and the left icon.
        if (themeData.themeGray == 1) {
            GrayUtils.applyGrayFilter(viewErrorIv);
            GrayUtils.applyGrayFilter(system_left_icon);
        }
        // The toolbar title view is hidden; the message title appears in the page's own title view
        // instead.
        getToolbarTitle().setVisibility(View.INVISIBLE);
        msgPresenter = new SystemMsgPresenter2(context, this);

    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // Without a bean there is no id to request, so the error panel is shown at once.
        if(msgBean!=null){
            msgPresenter.loadDetails(msgBean.getId(), msgBean.getMsgType());
        }else {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgPresenter != null) {
            msgPresenter.detachView();
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String message) {

    }

    public void showCloseApp() {

    }

    @Override
    public void getMsgDetails(MsgListBean data) {
        if (data != null) {
            msgBean = data;

            // A loaded message with an empty id shows the error panel instead of the content.
            if (!StringUtils.isEmpty(msgBean.getId())) {
                if (clearUnread) {
                    // The mark-read result is only logged; this screen changes no unread count.
                    msgPresenter.markRead(msgBean.getId(), msgBean.getMsgType(), new ResponseCallback<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            Logger.info(activityName, "系统消息详情，清理当前这个未读消息：" + response);
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }

                layoutError.setVisibility(View.GONE);
                title.setText(msgBean.getTitle());
                time.setText(msgBean.getTime());
                loadContent(msgBean.getContent());
            } else {
                layoutError.setVisibility(View.VISIBLE);
                // Dark mode uses a light gray error background and light mode uses white.
                layoutError.setBackgroundColor(readApp.isDarkMode ? Color.parseColor("#e3e3e3") : Color.WHITE);
            }
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void getUnReadIdList(ArrayList<String> arrayList) {

    }

    /**
     * Configures the WebView before rendering content as an HTML string, so these settings apply
     * to this load.
     */
    private void loadContent(String content) {
        String userAgent = webview.getSettings().getUserAgentString();
        if (readApp.isDarkMode && DeviceUtils.isAndroidQOrAbove()) {
            // Force dark needs Android 10 or above; older devices render the page with its own
            // colors.
            webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);//android10 webView自动暗色主题
        }
        // Appends " xkyApp" to the default user agent, so requests from this view carry that
        // marker.
        webview.getSettings().setUserAgentString(userAgent + " " + "xkyApp");
        webview.getSettings().setLoadWithOverviewMode(true); //设置加载后适应屏幕大小
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); //设置正常显示画面大小
        // Cached copies of resources are used when present, even if stale, before going to the
        // network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存来进行展示
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every link out of this WebView. External schemes go to
                // ACTION_VIEW, and a missing handler is caught rather than crashing. All other
                // URLs open in the in-app web view with no title and no share button.
                if (!StringUtils.isEmpty(url) && UrlUtils.isExternalScheme(UrlUtils.getScheme(url))){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.openWebView(context, bundle);
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Loads the body as UTF-8 HTML with an empty base URL and no history URL.
        webview.loadDataWithBaseURL("", content, "text/html",
                "utf-8", null);
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        // The error panel is wired to clicks, but its case has no action, so tapping it does not
        // reload.
        switch (view.getId()) {
            case R.id.layout_error:
                break;
            default:
                break;
        }
    }
}
