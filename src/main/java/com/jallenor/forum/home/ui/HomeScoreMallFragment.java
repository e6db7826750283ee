/*
 * Shows a web mall page inside a home tab. onCreate picks the address and onCreateView builds the
 * WebView and starts the first load. MallWebViewClient then drives the loading indicator, the
 * error notice and the back button. The loadFailed flag carries a main-frame error from
 * onReceivedError to onPageFinished. A login event reloads the page. onDestroyView unregisters
 * from EventBus and destroys the WebView so that no late event or callback reaches it.
 */
package com.jallenor.forum.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The score mall column ("积分商城") as a web page: the column's link, else the configured
 * custom mall link, else the mall address the server's config gives, with the logged-in user joined
 * (CreditActivity.withUser), loaded again when the reader logs in. A column restricted to
 * user groups the reader is not in shows the restriction notice instead.
 */
public class HomeScoreMallFragment extends Fragment {

    /**
     * Views of the inflated layout. They are used only after onCreateView has bound them.
     */
    FrameLayout flHomeWebview;
    AVLoadingIndicatorView proNewslist;
    ImageView imgbtnWebviewBack;
    ImageView img_close;
    LinearLayout layoutError;
    ImageView errorIv;
    LinearLayout layout_column_restrict_error;
    TextView restrict_error_tv;

    private Unbinder unbinder;
    private WebView webView;
    private Column column;
    private String columnName = "";
    private int attId;
    private String url = "";
    /**
     * Reset by each loadPage, set by a main-frame error, and read once the page finishes.
     */
    private boolean loadFailed;

    // Home views handed in when the page scrolls the home header and bottom bar away.
    private Toolbar toolbar;
    private LinearLayout bottomBar;
    private View headerView;
    private LinearLayout headerLayout;
    private View bottomDivider;
    private int columnIndex;
    private View headerView2;

    /**
     * The framework recreates fragments through this constructor, so every home view field stays
     * null on that path.
     */
    public HomeScoreMallFragment() {
    }

    public HomeScoreMallFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout,
                                 View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
        this.columnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            column = (Column) args.getSerializable("Column");
            attId = args.getInt("thisAttID");
            // The columnName argument wins, then the column's own name, else an empty string.
            columnName = args.getString("columnName", column != null ? column.columnName : "");
            url = args.getString("url", "");
        }
        ReaderApplication app = ReaderApplication.getInstace();
        // The address falls back in order: the url argument, then the custom mall link, then
        // duibaMallUrl if a config response exists. It may still be empty, which loadPage shows as
        // the error notice.
        if (StringUtils.isEmpty(url)) {
            url = app.configBean.UserCenterSetting.custom_jifen_link_url;
        }
        if (StringUtils.isEmpty(url) && app.configresponse != null) {
            url = app.configresponse.duibaMallUrl;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_score_mall_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        imgbtnWebviewBack.setVisibility(View.GONE);
        img_close.setVisibility(View.GONE);
        // A restricted column returns before the WebView exists and before EventBus registration.
        // webView stays null, so login events and taps on the error notice do nothing on this
        // path.
        if (column != null && column.accessType != 0 && getActivity() instanceof BaseActivity
                && !((BaseActivity) getActivity()).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID)) {
            layout_column_restrict_error.setVisibility(View.VISIBLE);
            restrict_error_tv.setText(R.string.column_restrict_hint);
            proNewslist.setVisibility(View.GONE);
            return view;
        }
        // Built in code with the inflater's context and set to fill flHomeWebview, which showError
        // hides or shows as a whole.
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MallWebViewClient());
        flHomeWebview.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadPage();
        // Registered only on the path that has a WebView. onDestroyView therefore checks
        // isRegistered before unregistering.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Runs on the main thread. The reload passes the address through withUser again, so the page
     * gets the newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.LoginInfoEvent event) {
        if (webView != null) {
            loadPage();
        }
    }

    private void loadPage() {
        // With no address there is nothing to load, so the error notice replaces the web
        // container.
        if (StringUtils.isEmpty(url)) {
            showError(true);
            return;
        }
        // Clears the old failure first, so a retry that succeeds is not shown as an error when it
        // finishes.
        loadFailed = false;
        showError(false);
        proNewslist.setVisibility(View.VISIBLE);
        webView.loadUrl(com.jallenor.forum.jifenMall.CreditActivity.withUser(url), UrlUtils.getHeaders(url));
    }

    /**
     * Hiding the notice leaves the loading indicator as the caller set it. Only showing the notice
     * also hides the indicator.
     */
    private void showError(boolean show) {
        layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
        flHomeWebview.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    /** Back steps back in the mall's pages, the error notice reloads, share offers the page shown. */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgbtn_webview_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.id.layout_error) {
            // ClickGuard drops rapid repeat taps, so one burst of taps starts one reload.
            if (!ClickGuard.isFastClick() && webView != null) {
                loadPage();
            }
        } else if (id == R.id.img_share) {
            // Shares the page being viewed, falling back to the starting address. If either the
            // name or the link is blank, no dialog appears.
            String shareUrl = webView != null && !StringUtils.isEmpty(webView.getUrl()) ? webView.getUrl() : url;
            if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(shareUrl)) {
                NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(getContext(), columnName,
                        column != null ? column.columnId : -1, columnName, "", "0",
                        "-1", "", shareUrl, attId + "", attId + "", null, null);
                dialog.showShareDialog(getActivity(), false, 12);
                dialog.showDialog();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops a login event from reaching a WebView that is about to be
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            // The WebView is detached before it is destroyed. Nulling it afterwards makes later
            // onClick and event calls skip it.
            flHomeWebview.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private class MallWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // The client's callbacks can come after the views are released, so each view use is
            // guarded.
            if (proNewslist != null) {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            if (proNewslist == null) {
                return;
            }
            proNewslist.setVisibility(View.GONE);
            // Example: a failed main document sets loadFailed to true, so this shows the notice
            // and hides the web container. A clean load hides the notice. The back button appears
            // only when the WebView has history.
            showError(loadFailed);
            imgbtnWebviewBack.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed images or scripts of a page that loaded do not mark the page as failed.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }
    }
}
