/*
 * Hosts one H5 page in an X5 WebView as a home tab or a pager page: it reads the column and URL
 * from its arguments, checks column access, and loads the page only while its tab is current.
 * Visibility changes, tab switches and broadcast events then stop or reload the page. A custom
 * WebViewClient turns app-specific schemes into login checks, signed callback loads, topic
 * publishing and paid rewards. Picked images and videos are compressed and uploaded, and their
 * URLs go back to the page through setSubmitFile. On the home screen, finger drags slide the
 * toolbar and bottom bar out of view through an app-wide zoom flag, and progress dialogs are shown
 * and dismissed through a Handler.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment4;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.model.VoteShareParamBean;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.ServiceUrlHelper;
import com.jallenor.forum.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.topicPlus.ui.TopicPublishActivity;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.UrlSchemeUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.ScrollWebViewX5;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.wxapi.AccountManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the PayCallback for reward payments and as the CompressUploadListener for image
 * uploads, so both report back into this fragment.
 */
public class NewsWebViewFragment extends BaseFragment4 implements PayCallback, CompressUploadListener {

    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    /**
     * Column read from the "Column" argument; it decides column access, and its id goes to the
     * share dialog, unlike the separate column field below.
     */
    Column columnInfo;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Indeterminate bar shown while loading is under 100%; tinted with the theme color in
     * initViews.
     */
    @BindView(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    /**
     * Set from the isHomeScroll argument; drag gestures can hide and show the home toolbar and
     * bottom bar only when it is true.
     */
    boolean isHomeScroll = false;

    /**
     * Column read from the "column" argument; when present it supplies the share title, image and
     * text and the keyword JSON for touch locking, and it replaces url with its column link page.
     */
    private Column column = null;

    private String url = null; // 文章详情的url

    private String title = ""; // 专栏的名字

    /**
     * Passed as text, twice, to the share dialog; 0 when the argument is absent.
     */
    protected int parentColumnId = 0;

    /**
     * URL used for sharing; each intercepted navigation overwrites it, and so does the WebView's
     * original URL whenever loading reaches 100%.
     */
    private String originalUrl;

    private MaterialDialog loadingDialog;

    private boolean pageLoaded = false; // H5页面是否已发送请求，避免重复加载
    private boolean pageFinished = false; // H5页面是否已加载完成

    /**
     * Position of this page in a NewsViewPagerFragment; it is compared with the pager's current
     * position so only the visible page loads or resumes media.
     */
    private int fragmentIndex;

    /**
     * Home tab index captured in initViews from HomeActivityNew.currentIndex; it is compared with
     * later tab indexes when there is no parent pager.
     */
    private int homeIndex;

    /**
     * Set when a login dialog opens for a signed callback or an env check; onResume clears it and
     * calls signRequest again.
     */
    private boolean needReloadUrl = false;
    /**
     * True when the last callback URL carried not_login=1; signing and env checks then require a
     * logged-in user.
     */
    private boolean notLogin;
    /**
     * Set once a login callback has been handled; every later page finish then clears the WebView
     * history.
     */
    private boolean fromCallback = false;
    /**
     * Query entries of the decoded callback URL; signRequest appends the site, uid and device
     * entries before signing.
     */
    private ArrayList<String> queryParams;

    /**
     * Decoded callback target; loadSignedUrl appends the signed parameters to it and loads it.
     */
    private String callbackUrl = "";
    /**
     * Set when the page asks checkuserlogin; while it is true, onResume runs runLoginCheck, which
     * covers the return from the login dialog.
     */
    private boolean pendingLoginCheck = false;

    /**
     * Created in initViews; showLoadingMessage and dismissLoading dereference it, so they must not
     * run before initViews.
     */
    private MessageHandler messageHandler;

    /**
     * Layout mode from the constructor; the drag-to-hide bars are enabled only with mode 0 and a
     * header flag of "1", and fixed padding is used otherwise.
     */
    int headerMode = 0;

    /**
     * Current bar animations; animateBars cancels any running one before starting new ones, so two
     * animations never drive the same translationY.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;
    ValueAnimator valueAnimator;
    /**
     * Touch positions in pixels for the bar gesture: downY at the press, moveY at the latest move,
     * and startY at the previous move, against which each move is measured.
     */
    int downY;
    int moveY;
    private float touchX = 0;
    private float lastY = 0;
    int startY = 0;

    /**
     * Whether the share button may appear; the argument can turn it on, but no-share and cache
     * URLs force it off.
     */
    private boolean showShare = true;
    /**
     * Set for cache URLs; UrlUtils.prepareLoad then runs before each load of url.
     */
    private boolean cacheEnabled = false;

    /**
     * Set for fixed URLs; refreshPage then never blanks or reloads the page, and the back and
     * close buttons stay hidden.
     */
    private boolean skipReload = false;
    /**
     * Set when url contains a media extension; pause, resume, tab-switch and broadcast events stop
     * or restart the page only when this is true.
     */
    boolean isMediaPage = false;
    /**
     * Set from the column keyword JSON; while it is true, touches on the WebView lock the parent
     * pager's swipe.
     */
    boolean prohibitParentSlide = false;

    /**
     * Views of the hosting screen, given only through the seven-argument constructor; they stay
     * null with the no-argument constructor or a null toolbar.
     */
    LinearLayout secondLayout;
    LinearLayout bottomLayout;
    View headerView;
    Toolbar toolbar;
    View bottomView;
    View footerView;

    public NewsWebViewFragment() {
    }

    /**
     * Hides or shows the toolbar and bottom bar after one drag step. A negative moveY − startY
     * (finger moving up) hides them by 46dp, and any other value shows them. The toolbar branch
     * reads the app-wide isZoom flag before the bottom bar branch rewrites it, so the toolbar
     * moves only on a real change. For example, with isZoom false, a move from 500 to 470 px
     * slides both bars to −46dp, shows footerView when the toolbar animation ends, and sets isZoom
     * to true.
     */
    private void animateBars(int state, int moveY, int startY) {
        if (this.toolbar != null) {
            ObjectAnimator objectAnimator = this.toolbarAnimator;
            if (objectAnimator != null && objectAnimator.isRunning()) {
                this.toolbarAnimator.cancel();
            }
            ObjectAnimator objectAnimator2 = this.bottomAnimator;
            if (objectAnimator2 != null && objectAnimator2.isRunning()) {
                this.bottomAnimator.cancel();
            }
            ValueAnimator valueAnimator = this.valueAnimator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                this.valueAnimator.cancel();
            }
            if (moveY - startY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // The toolbar moves only if it is not already hidden; when it finishes, the
                    // footer appears and a light status bar is requested where supported.
                    this.toolbarAnimator = ObjectAnimator.ofFloat(this.toolbar, "translationY", new float[]{this.toolbar.getTranslationY(), -DensityUtils.dip2px(this.context, 46.0f)});
                    this.headerView.getLayoutParams();
                    this.toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            NewsWebViewFragment.this.footerView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                NewsWebViewFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                this.headerView.getLayoutParams();
                // Showing runs only when the bars were hidden; when it finishes, the footer is
                // hidden and the system UI flag goes back to layout-stable.
                if (ReaderApplication.getInstace().isZoom) {
                    this.toolbarAnimator = ObjectAnimator.ofFloat(this.toolbar, "translationY", new float[]{this.toolbar.getTranslationY(), 0.0f});
                    this.toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            NewsWebViewFragment.this.footerView.setVisibility(View.GONE);
                            if (DeviceUtils.isLayoutStableSupported()) {
                                NewsWebViewFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            ObjectAnimator objectAnimator3 = this.toolbarAnimator;
            if (objectAnimator3 != null) {
                objectAnimator3.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                this.toolbarAnimator.start();
                this.toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is written only here, after the toolbar branch above has read it, and a
            // bottom bar animation is created on every call.
            if (moveY - startY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                this.bottomAnimator = ObjectAnimator.ofFloat(this.bottomLayout, "translationY", new float[]{this.bottomLayout.getTranslationY(), -DensityUtils.dip2px(this.context, 46.0f)});
            } else {
                this.bottomAnimator = ObjectAnimator.ofFloat(this.bottomLayout, "translationY", new float[]{this.bottomLayout.getTranslationY(), 0.0f});
                ReaderApplication.getInstace().isZoom = false;
            }
            ObjectAnimator objectAnimator4 = this.bottomAnimator;
            if (objectAnimator4 != null) {
                objectAnimator4.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                this.bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                this.bottomAnimator.start();
            }
        }
    }


    /**
     * Derives two flags from url and column. isMediaPage is set when a media extension appears
     * anywhere in url, for instance a path ending .m3u8. When the fence is not scrollable, the
     * column keyword also decides whether touches lock the parent pager. The scrollable case gets
     * the bar listener in initViews instead, so the two listeners are never both set. A null url,
     * or a keyword that is not JSON or lacks ProhibitParentSliding, throws and is only printed;
     * the last two cases install no listener.
     */
    private void setupTouchLock() {
        try {
            if (this.url.contains(".avi") || this.url.contains(".m3u8") || this.url.contains(".mp4") || this.url.contains(".mp3") || this.url.contains(".flv") || this.url.contains(".wmv") || this.url.contains(".rtmp")) {
                this.isMediaPage = true;
            }
            if (!readApp.configBean.FenceSetting.isScroll && this.column != null) {
                if (!StringUtils.isBlank(this.column.keyword)) {
                    if (new JSONObject(this.column.keyword).getBoolean("ProhibitParentSliding")) {
                        this.prohibitParentSlide = true;
                    }
                    this.webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Every path returns false, so the WebView still gets the touch; the
                            // listener only turns the pager swipe off at ACTION_DOWN and back on
                            // at ACTION_UP, for either host type.
                            if (!NewsWebViewFragment.this.prohibitParentSlide) {
                                return false;
                            }
                            int action = motionEvent.getAction();
                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action == MotionEvent.ACTION_UP) {
                                    if (NewsWebViewFragment.this.activity instanceof HomeActivityNew && ((HomeActivityNew) NewsWebViewFragment.this.activity).getCurrentNewsViewPagerFragment() != null) {
                                        ((HomeActivityNew) NewsWebViewFragment.this.activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                                    } else if (NewsWebViewFragment.this.activity instanceof HomeServiceViewPagerNewsListActivity) {
                                        ((HomeServiceViewPagerNewsListActivity) NewsWebViewFragment.this.activity).setViewPagerSlide(true);
                                    }
                                }
                            } else if (NewsWebViewFragment.this.activity instanceof HomeActivityNew && ((HomeActivityNew) NewsWebViewFragment.this.activity).getCurrentNewsViewPagerFragment() != null) {
                                ((HomeActivityNew) NewsWebViewFragment.this.activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                            } else if (NewsWebViewFragment.this.activity instanceof HomeServiceViewPagerNewsListActivity) {
                                ((HomeServiceViewPagerNewsListActivity) NewsWebViewFragment.this.activity).setViewPagerSlide(false);
                            }
                            return false;
                        }
                    });
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Adds site/user/device params, sorts them, signs the joined string and loads the signed callback url
    private String signRequest() {
        HashMap<String, String> userInfo = UserSession.getUserInfo();
        String uid = userInfo.get("uid");
        String deviceId = userInfo.get("deviceID");
        queryParams.add("siteID=" + UrlUtils.getSiteId());
        queryParams.add("uid=" + uid);
        queryParams.add("deviceID=" + deviceId);
        // Entries are ordered by their first character only. Collections.sort is stable, so
        // entries that share it keep their order; for example [b=2, a=1, ab=3] becomes [a=1, ab=3,
        // b=2].
        Collections.sort(queryParams, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return Character.compare(first.charAt(0), second.charAt(0));
            }
        });


        // Joins with '&' and no leading separator, giving for example "a=1&ab=3&b=2"; the sign key
        // is appended with no separator before UrlUtils.sign hashes the result.
        int size = queryParams.size();
        String joined = "";
        for (int i = 0; i < size; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(joined);
            sb.append(i == 0 ? "" : "&");
            sb.append(queryParams.get(i));
            joined = sb.toString();
        }

        String signSource = joined + UrlUtils.getSignKey();
        String sign = UrlUtils.sign(signSource);
        loadSignedUrl(sign);
        return sign;
    }

    /**
     * Pauses the page's audio player by injecting a script that clicks its pause button.
     * evaluateJavascript is used where supported; otherwise the same script runs through a
     * javascript: URL with the usual headers.
     */
    private void pauseAudio2() {
        if (DeviceUtils.isEvaluateJavascriptSupported()) {
            webView.evaluateJavascript("function pauseAudio(){\n" +
                    "document.querySelector(\".aplayer-pause.aplayer-button\").click();}\n" +
                    "pauseAudio();", null);
        } else {
            webView.loadUrl(new StringBuilder().append("javascript:").append("function pauseAudio(){\n" +
                    "document.querySelector(\".aplayer-pause.aplayer-button\").click();}\n" +
                    "pauseAudio();").toString(), UrlUtils.getHeaders(webView.getUrl()));
        }

    }

    /**
     * Reports the scroll direction to the parent pager: scrolling down or standing still turns its
     * automatic location check off, and scrolling up turns it on. The listener is attached only
     * when the config enables the check and the parent is a NewsViewPagerFragment with
     * isHomeLocation set.
     */
    private void setupScrollListener() {
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }

        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }

        final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) this.getParentFragment();
        if (!pagerFragment.isHomeLocation) {
            return;
        }



       webView.setScrollViewListener(new ScrollWebViewX5.ScrollListener() {
            @Override
            public void onScrollChanged(WebView view, int scrollX, int scrollY, int oldX, int oldY) {
                Logger.debug("log", "y===:" + scrollY + "-----------" + "oldY:" + oldY);
                if (scrollY >= oldY) {
                    pagerFragment.setAutoCheckLocation(false);
                } else {
                    pagerFragment.setAutoCheckLocation(true);
                }
            }
        });
    }

    /**
     * Marks the page as requested and loads url. A media page inside a pager hands off to
     * refreshPage after 100 ms, and only if it is still the pager's current page, so neighbouring
     * preloaded pages stay silent. All other pages load at once with a hardware layer, passing
     * skipReload to the WebView and preparing the cache when enabled.
     */
    private void loadPage() {
        this.pageLoaded = true;

        if (this.isMediaPage && this.getParentFragment() != null && this.getParentFragment() instanceof NewsViewPagerFragment) {
            // A one-element array lets the runnable clear its own Handler reference after it runs,
            // because a captured local must be final.
            final Handler[] handlers = {new Handler()};
            handlers[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentPosition = ((NewsViewPagerFragment) NewsWebViewFragment.this.getParentFragment()).getCurrentPosition();
                    if (NewsWebViewFragment.this.fragmentIndex == currentPosition) {
                        NewsWebViewFragment.this.refreshPage(false);
                    }
                    handlers[0].removeCallbacksAndMessages(null);
                    handlers[0] = null;
                }
            }, 100);
        } else {
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (this.skipReload) {
                this.webView.skipReload = true;
            }

            if (this.cacheEnabled) {
                UrlUtils.prepareLoad(this.url, this.webView, null);
            }

            this.webView.loadUrl(this.url, UrlUtils.getHeaders(this.webView.getUrl()));
        }
    }

    /**
     * Tells the page that nobody is logged in by calling its userLogout with Account.userLogout of
     * the cached user_id; nothing happens while the app is logged in with an account. Clearing
     * pendingLoginCheck first keeps onResume from sending user info afterwards.
     */
    private void logoutWeb() {
        if (getAccountInfo() == null || !AppConfig.isLogin) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginCheck = false;
                    String string = mCache.getAsString("user_id");
                    if (cacheEnabled) {
                        UrlUtils.prepareLoad(url, webView, null);
                    }
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(string) + "')" + "", UrlUtils.getHeaders(webView.getUrl()));
                }
            });

        }
    }

    /**
     * Stops or restarts the page when its visibility changes. With stop, the WebView goes to
     * about:blank, except column link pages, which stay loaded. Without stop, a page that has not
     * reached 100% reloads only if it is current: by pager position when there is a parent, else
     * by home tab index. Another parent type or a host other than HomeActivityNew reloads nothing,
     * and skipReload pages are never touched. URLs containing hzmorning also get their audio
     * paused in both cases.
     */
    private void refreshPage(boolean stop) {
        if (this.webView != null && !this.skipReload) {
            if (stop && !this.url.contains("columnLink_detail")) {
                this.webView.loadUrl("about:blank");
            } else if (!this.pageFinished) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (parentFragment instanceof NewsViewPagerFragment) {
                        int currentPosition = ((NewsViewPagerFragment) parentFragment).getCurrentPosition();
                        if (this.fragmentIndex == currentPosition) {
                            if (this.cacheEnabled) {
                                UrlUtils.prepareLoad(this.url, this.webView, null);
                            }

                            this.webView.loadUrl(this.url, UrlUtils.getHeaders(this.webView.getUrl()));
                        }
                    }
                } else {
                    Activity hostActivity = this.activity;
                    if (hostActivity instanceof HomeActivityNew) {
                        int currentIndex = ((HomeActivityNew) hostActivity).currentIndex;
                        if (this.homeIndex == currentIndex) {
                            if (this.cacheEnabled) {
                                UrlUtils.prepareLoad(this.url, this.webView, null);
                            }

                            this.webView.loadUrl(this.url, UrlUtils.getHeaders(this.webView.getUrl()));
                        }
                    }
                }
            }
        }
        if (this.webView != null && this.url.contains("hzmorning")) {
            pauseAudio2();
        }
    }

    /**
     * Answers the page's checkuserlogin request by pushing user info into it through
     * HtmlUserInfoSender; without a login it only clears the pending flag.
     */
    private void runLoginCheck() {
        this.pendingLoginCheck = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().sendUserInfo(this.activity, null, this.webView, null, this.cacheEnabled);
        }
    }

    /**
     * Hands an uploaded file URL back to the page by calling setSubmitFile with {acceptType, url}
     * as JSON. acceptType is cleared afterwards, so every call uses it up. A caller that sends
     * several files must set it again before each call, as onEndUploadedImages does.
     */
    private void submitFileToWeb(final String url) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("acceptType", this.acceptType);
            jSONObject.put("url", url);
            final String script = "javascript: setSubmitFile(" + jSONObject.toString() + ")";
            if (DeviceUtils.needRunOnUiThread()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script, UrlUtils.getHeaders(webView.getUrl()));
                    }
                });
            } else {
                this.webView.loadUrl(script, UrlUtils.getHeaders(this.webView.getUrl()));
            }
            this.acceptType = "";
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    private void loadSignedUrl(String sign) {
        // the user's id, device and sign go only to a callback page of the app's own server
        if (!StringUtils.isInternalUrl(this.callbackUrl)) {
            return;
        }
        HashMap<String, String> userInfo = UserSession.getUserInfo();
        String uid = userInfo.get("uid");
        String deviceId = userInfo.get("deviceID");
        // A placeholder uid=0 or uid="" is removed before the real values are appended; for
        // example "…?uid=0&x=1" becomes "…?&x=1&siteID=…&uid=…&deviceID=…&pageSign=…".
        this.callbackUrl = this.callbackUrl.replace("uid=0", "").replace("uid=\"\"", "");
        this.callbackUrl += "&siteID=" + UrlUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + sign;
        this.webView.loadUrl(this.callbackUrl);
    }

    /**
     * Shows or hides the overlay for columns the user may not open. Its text is the login hint
     * when the user has access or is not logged in, and the second hint for a logged-in user
     * without access. The click listener is attached only when the overlay turns visible. A click
     * does nothing for a logged-in user without access. Otherwise it hides the overlay if the page
     * is already loaded, opens the login dialog if there is no login or account, or hides it and
     * loads the page.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            TextView textView = this.restrict_error_tv;
            boolean showLoginHint = this.hasColumnAccess || !AppConfig.isLogin;
            Resources resources = getResources();
            int hintRes = R.string.column_restrict_hint;
            if (!showLoginHint) {
                hintRes = R.string.column_restrict_hint2;
            }
            textView.setText(resources.getString(hintRes));
            if (this.layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                this.layout_column_restrict_error.setVisibility(View.VISIBLE);
                this.layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewsWebViewFragment.this.hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && NewsWebViewFragment.this.pageLoaded) {
                                NewsWebViewFragment.this.showRestrictError(false);
                            } else if (!AppConfig.isLogin || NewsWebViewFragment.this.getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                LoginDialog loginDialog = new LoginDialog(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.context, bundle);
                            } else {
                                NewsWebViewFragment.this.showRestrictError(false);
                                NewsWebViewFragment.this.loadPage();
                            }
                        }
                    }
                });
            }
        } else if (this.layout_column_restrict_error.getVisibility() != View.GONE) {
            this.layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * Starts uploading the picked images with a new presenter for each batch; each path is both
     * key and value in the map given to compressImages. The presenter then calls this fragment's
     * CompressUploadListener methods, and onEndCompressImages starts the actual upload.
     */
    private void uploadSelectedImages() {
        this.imageUploader = new ImageUploadPresenter(this.context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onFail(Boolean bool) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean bool) {
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < this.selectedImagePaths.size(); i++) {
            hashMap.put(this.selectedImagePaths.get(i), this.selectedImagePaths.get(i));
        }
        this.imageUploader.compressImages(hashMap);
    }

    private void handleEnvCheck(String url) {
        try {
            if (this.notLogin) {
                if (!AppConfig.isLogin || AppConfig.account == null) {
                    this.needReloadUrl = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    LoginDialog loginDialog = new LoginDialog(this.activity, this.context, bundle);
                    return;
                }

                UrlUtils.checkEnv(true, url, this.webView, null);
            } else {
                UrlUtils.checkEnv(false, url, this.webView, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uploads the first selected video, compressed to one fixed file name in the app video folder,
     * so every upload shares that output path. The uploader is built once with its progress and
     * result callbacks; later calls only swap its source and output paths before prepare and
     * start. A successful result with a URL goes to the page, and nothing happens when there is no
     * WebView. A failure or an empty URL goes to handleUploadFailure.
     */
    private void uploadVideo() {
        String videoPath = this.selectedVideoPaths.get(0);
        File file = new File(AppPaths.videoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String outputPath = new File(file, "VID_thrid" + ".mp4").getAbsolutePath();
        showLoadingMessage("正在初始化");
        ActivitesUploader activitesUploader = this.uploader;
        if (activitesUploader == null) {
            ActivitesUploader newUploader = new ActivitesUploader(this.context, videoPath, outputPath, "activites_cache_") {
                @Override
                public boolean shouldCompress() {
                    return true;
                }
            };
            this.uploader = newUploader;
            newUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                @Override
                public void onProgress(int percent) {
                    NewsWebViewFragment.this.showLoadingMessage(NewsWebViewFragment.this.getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");

                }
            });
            this.uploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                @Override
                public void onProgress(long j) {
                    NewsWebViewFragment.this.showLoadingMessage(NewsWebViewFragment.this.getResources().getString(R.string.upload_ing_hint2, "视频") + j + "%");

                }
            });
            this.uploader.setResultListener(new ActivitesUploader.ResultListener() {
                @Override
                public void onResult(boolean success, String url) {
                    NewsWebViewFragment.this.dismissLoading(true);
                    if (success) {
                        if (!StringUtils.isEmpty(url)) {
                            if (NewsWebViewFragment.this.webView != null) {
                                NewsWebViewFragment.this.submitFileToWeb(url);
                                return;
                            }
                            return;
                        }
                    }
                    NewsWebViewFragment.this.uploader.handleUploadFailure();
                }
            });
        } else {
            activitesUploader.sourcePath = videoPath;
            activitesUploader.outputPath = outputPath;
        }
        this.uploader.prepare();
        this.uploader.start();
    }

    private void handleLoginCallback(String url) {
        try {
            this.fromCallback = true;
            this.notLogin = url.contains("not_login=1");
            String[] urlParts = url.split("callbackurl=");
            String decodedUrl = "";
            // When callbackurl= is absent, split returns the whole URL as the only piece, and that
            // piece is decoded.
            String encodedUrl = (urlParts == null || urlParts.length <= 0) ? decodedUrl : urlParts[urlParts.length - 1];
            if (!StringUtils.isBlank(encodedUrl)) {
                decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
            }
            this.callbackUrl = decodedUrl;
            // Without a '?', the whole decoded URL is split as if it were the query.
            String[] callbackParts = decodedUrl.split("\\?");
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(((callbackParts == null || callbackParts.length <= 0) ? "" : callbackParts[callbackParts.length - 1]).split("&")));
            this.queryParams = arrayList;
            if (arrayList != null && arrayList.size() > 0) {
                if (this.notLogin) {
                    if (AppConfig.isLogin) {
                        signRequest();
                    } else {
                        this.needReloadUrl = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        LoginDialog loginDialog = new LoginDialog(this.activity, this.context, bundle);

                    }
                } else {
                    signRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the host's bar views only when a toolbar is given; otherwise every bar field stays
     * null, and the drag handling and container padding, which test toolbar, are skipped.
     */
    public NewsWebViewFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerView, LinearLayout secondLayout, View bottomView, int headerMode, View footerView) {
        if (toolbar != null) {
            this.secondLayout = secondLayout;
            this.bottomLayout = bottomLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.bottomView = bottomView;
            this.headerMode = headerMode;
            this.footerView = footerView;
        }
    }

    /**
     * On media pages hosted by HomeActivityNew, a broadcast event with one fixed name stops or
     * restarts this page, following the event's stop flag, but only when this page's home tab is
     * the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.BroadcastEvent broadcastEvent) {
        if (this.isMediaPage) {
            if (broadcastEvent.name.equals("广播电视") && (this.getActivity() instanceof HomeActivityNew)) {
                int currentIndex = this.getActivity() instanceof HomeActivityNew ? ((HomeActivityNew) this.getActivity()).currentIndex : 0;
                if (this.getActivity() instanceof HomeActivityNew) {
                    currentIndex = ((HomeActivityNew) this.getActivity()).currentIndex;
                }
                if (this.homeIndex == currentIndex) {
                    refreshPage(broadcastEvent.stop);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    /**
     * Reads the column, URL and flags from the fragment arguments, using "Column" for access
     * control and "column" for the column link page. A no-share URL only hides sharing. A cache
     * URL also turns on cache preparation, but it is checked only when the URL is not a no-share
     * one. Any exception, such as a null bundle, is printed, and fields not yet read keep their
     * defaults.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        try {
            this.columnInfo = (Column) bundle.getSerializable("Column");
            this.isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            this.column = (Column) bundle.getSerializable("column");
            this.parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
            this.url = bundle.getString("URL");
            this.fragmentIndex = bundle.getInt("fragmentIndex");
            this.title = this.column != null ? this.column.getColumnName() : this.title;
            this.showShare = bundle.getBoolean("isShowShare", true);
            if (StringUtils.isNoShareUrl(this.url)) {
                this.showShare = false;
            } else if (StringUtils.isCacheUrl(this.url)) {
                this.showShare = false;
                this.cacheEnabled = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sets up the WebView and starts loading. The close button runs it again to rebuild the page,
     * which is why EventBus registration is guarded. Loading happens only with column access and a
     * visible parent; otherwise the restriction overlay shows.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Logger.info(this.TAG, this.TAG + ",m_url:" + this.url);
        // Tested on the argument URL, before a column can replace it.
        if (StringUtils.isFixedUrl(this.url)) {
            this.skipReload = true;
        }
        if (this.column != null) {
            // Builds the column link page from the base host, using the column id plus a fixed
            // suffix as newsid; refreshPage recognises it by columnLink_detail and keeps it loaded
            // when stopping.
            this.url = "https://h5.sitehost.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + this.column.columnId + "_xgrb";
        }
        this.url = ServiceUrlHelper.appendParams(this.url);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.setWebChromeClient(new ProgressWebChromeClient());

        Activity activity = getActivity();
        if (activity instanceof HomeActivityNew) {
            // homeIndex is the tab that is current while this page builds its views; later tab
            // events and resumes are compared against it.
            this.homeIndex = ((HomeActivityNew) activity).currentIndex;
        }


        // The WebView is moved into this container, removing whatever the container held before.
        this.flNewsWebview.removeAllViews();
        this.flNewsWebview.addView(this.webView);
        if (this.isHomeScroll) {
            ConfigBean configBean = readApp.configBean;
            if (configBean.FenceSetting.isScroll) {
                // Without the header layout (no toolbar, another header mode, or a flag other than
                // "1"), a present toolbar gets content padding of 46dp plus the status bar height;
                // with the header layout, the bars hide on drag instead.
                if (this.toolbar == null || this.headerMode != 0 || !configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (this.toolbar != null) {
                        this.flNewsWebview.setPadding(0, DensityUtils.dip2px(this.context, 46.0f) + readApp.staBarHeight, 0, 0);
                    }
                } else {
                    this.webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            float touchY = motionEvent.getY();
                            float translationY = NewsWebViewFragment.this.toolbar.getTranslationY();
                            int action = motionEvent.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                NewsWebViewFragment.this.downY = (int) motionEvent.getY();
                                NewsWebViewFragment.this.lastY = (float) NewsWebViewFragment.this.downY;
                                NewsWebViewFragment.this.startY = NewsWebViewFragment.this.downY;
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                NewsWebViewFragment.this.moveY = (int) motionEvent.getY();

                                // startY is reset to each move's position, so the bars react only
                                // when a single move step exceeds 20 px; for example a jump from
                                // 500 to 470 hides them, but steady 5 px steps never do.
                                if (Math.abs(NewsWebViewFragment.this.moveY - NewsWebViewFragment.this.startY) > 20) {
                                    NewsWebViewFragment.this.animateBars(0, NewsWebViewFragment.this.moveY, NewsWebViewFragment.this.startY);
                                }
                                NewsWebViewFragment.this.lastY = touchY;
                                NewsWebViewFragment.this.startY = NewsWebViewFragment.this.moveY;
                            }
                            return false;
                        }
                    });
                }
            }
        }
        ((BaseActivity) this.activity).initOSS();
        this.messageHandler = new MessageHandler(this.activity);
        ServiceUrlHelper urlHelper = new ServiceUrlHelper(this.activity, this, this.webView, null);
        urlHelper.setShareCallback(new ServiceUrlHelper.UrlCallback() {
            @Override
            public void onResult(String json) {
                try {
                    NewsWebViewFragment.this.voteShareParam = VoteShareParamBean.objectFromData(json);
                } catch (Exception exception) {
                    NewsWebViewFragment.this.voteShareParam = null;
                    exception.printStackTrace();
                }
            }
        });
        setupTouchLock();
        Column column2 = this.columnInfo;
        if (column2 != null) {
            // Without columnInfo the access flag is left as it was, and the load or overlay choice
            // below uses that value.
            this.hasColumnAccess = ((BaseActivity) this.activity).checkColumnContainUserGroupID(column2.accessType, column2.allowUserGroupID);
        }
        if (this.hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                loadPage();
            }
        } else {
            showRestrictError(true);
        }
        this.proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(this.themeColor));

        setupScrollListener();
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Blanks the page when it leaves view, unless it is a column link page or a skipReload page.
     */
    @Override
    protected void onUserInvisible() {
        refreshPage(true);
    }

    /**
     * Restarts an unfinished page, then re-checks access for restricted columns, those with an
     * accessType other than 0. Such a page loads only with access and a login, and the overlay
     * shows otherwise. An unrestricted or column-less page calls loadPage again whenever its
     * parent is visible, even if it has already loaded.
     */
    @Override
    protected void onUserVisible() {
        boolean z = false;
        refreshPage(false);
        Column column2 = this.columnInfo;
        if (column2 != null) {
            int i = column2.accessType;
            if (i != 0) {
                this.hasColumnAccess = ((BaseActivity) this.activity).checkColumnContainUserGroupID(i, column2.allowUserGroupID);
                if (this.hasColumnAccess) {
                    if (AppConfig.isLogin) {
                        z = true;
                    }
                }
                if (z) {
                    showRestrictError(false);
                    if (!this.pageLoaded && isParentVisible(getParentFragment())) {
                        loadPage();
                    }
                } else {
                    showRestrictError(true);
                }
            } else if (isParentVisible(getParentFragment())) {
                loadPage();
            }

        } else if (isParentVisible(getParentFragment())) {
            loadPage();
        }
        // While the bars are hidden, the page gets a script declaring topFunction, which sets the
        // body and document scroll offsets to 146.
        if (this.isHomeScroll) {
            ConfigBean configBean = readApp.configBean;
            if (configBean.FenceSetting.isScroll && this.toolbar != null && this.headerMode == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && ReaderApplication.getInstace().isZoom) {
                if (DeviceUtils.isEvaluateJavascriptSupported()) {
                    webView.evaluateJavascript("function topFunction() {\n" +
                            "    document.body.scrollTop = 146;\n" +
                            "    document.documentElement.scrollTop = 146;\n" +
                            "}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + "function topFunction() {\n" +
                            "    document.body.scrollTop = 146;\n" +
                            "    document.documentElement.scrollTop = 146;\n" +
                            "}", UrlUtils.getHeaders(webView.getUrl()));
                }
            }
        }
    }

    @Override
    public void showNetError() {
    }

    public boolean hideTitleBar() {
        return false;
    }

    @Override
    public void showLoading() {
        this.proNewslist.setVisibility(View.VISIBLE);
    }

    /**
     * For media pages, switching to this page's home tab restarts it, and a switch to any other
     * tab stops it; an event whose last and current index are equal stops nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent columnSwitchEvent) {
        if (this.isMediaPage) {
            int currentIndex = columnSwitchEvent.currentIndex;
            if (this.homeIndex == currentIndex) {
                refreshPage(false);
            } else if (columnSwitchEvent.lastIndex != currentIndex) {
                refreshPage(true);
            }
        }
    }

    /**
     * Passes an image-picker result from the event bus into onActivityResult, using the video code
     * 909 when acceptType mentions video and 188 otherwise; the event is ignored when acceptType
     * is blank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(EventMessages.ImageSelectedEvent imageSelectedEvent) {
        if (imageSelectedEvent != null && imageSelectedEvent.data != null && !StringUtils.isBlank(this.acceptType)) {
            onActivityResult(this.acceptType.contains("video") ? 909 : 188, Activity.RESULT_OK, imageSelectedEvent.data);
        }
    }

    /**
     * The sticky logout event is removed on receipt so later subscribers do not receive it again,
     * and then the page is told to log out.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoginOutEvent loginOutEvent) {
        EventBus.getDefault().removeStickyEvent(loginOutEvent);
        logoutWeb();

    }

    /**
     * Handles picker results for code 188 (images) and 909 (video). For images, every picked
     * item's path is collected, using the real path under scoped storage, and uploaded. For video,
     * only the first item is used. A video over 104857600 bytes (100 × 1024 × 1024, the 100 MB
     * shown in the toast) is rejected with a return that also skips the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 188) {
            if (intent != null) {
                this.selectedImages = PictureSelector.obtainSelectorList(intent);
                this.selectedImagePaths.clear();
                Iterator<LocalMedia> it = this.selectedImages.iterator();
                while (it.hasNext()) {
                    LocalMedia next = it.next();
                    this.selectedImagePaths.add(DeviceUtils.isScopedStorage() ? next.getRealPath() : next.getPath());
                }
                uploadSelectedImages();
            }
        } else if (requestCode == 909 && intent != null) {
            this.selectedMedia = PictureSelector.obtainSelectorList(intent);
            if (this.selectedMedia != null && this.selectedMedia.size() > 0) {
                this.selectedVideoPaths.clear();
                LocalMedia localMedia = this.selectedMedia.get(0);
                String path = DeviceUtils.isScopedStorage() ? localMedia.getRealPath() : localMedia.getPath();
                this.selectedVideoPaths.add(path);
                if (localMedia.getSize() > 104857600) {
                    ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                    return;
                }
                uploadVideo();
            } else {
                ToastUtils.show("视频选择失败,请重试");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Close destroys the WebView, rebuilds it through initViews and loads the page again; back
     * goes one step back in WebView history when possible.
     */
    @OnClick({R.id.img_share, R.id.img_close, R.id.imgbtn_webview_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            Activity activity = this.activity;
            if (activity != null && (activity instanceof BaseActivity)) {
                ((BaseActivity) activity).onDestroyWebViewX5(this.flNewsWebview, this.webView);
                initViews();
                loadPage();
            }
        } else if (id == R.id.img_share) {
            Column column2 = this.column;
            String empty = "";
            String imageUrl = column2 != null ? column2.imgUrl : empty;
            Column column3 = this.column;
            String description = column3 != null ? column3.description : empty;
            ConfigBean.ShareSettingBean shareSettingBean = readApp.configBean.ShareSetting;
            String linkShareContent = shareSettingBean.link_share_content;
            int priority = shareSettingBean.share_abs_content_priority;
            // With priority 0, the configured link text replaces only an empty column description;
            // with any other priority, it replaces the description whenever the link text is
            // non-empty. For example, description "A" and link text "B" give "B" with priority 1
            // and "A" with priority 0.
            if (priority == 0 ? StringUtils.isEmpty(description) : !StringUtils.isEmpty(linkShareContent)) {
                description = linkShareContent;
            }
            String shareTitle = this.title;
            String shareUrl = this.originalUrl;
            // Values the page sent through ServiceUrlHelper override the title, image, URL and
            // description one by one, each only when not blank.
            VoteShareParamBean voteShareParamBean = this.voteShareParam;
            if (voteShareParamBean != null) {
                if (!StringUtils.isBlank(voteShareParamBean.getTitle())) {
                    shareTitle = this.voteShareParam.getTitle();
                }
                if (!StringUtils.isBlank(this.voteShareParam.getPicUrl())) {
                    imageUrl = this.voteShareParam.getPicUrl();
                }
                if (!StringUtils.isBlank(this.voteShareParam.getShareUrl())) {
                    shareUrl = this.voteShareParam.getShareUrl();
                }
                if (!StringUtils.isBlank(this.voteShareParam.getDes())) {
                    description = this.voteShareParam.getDes();
                }
            }

            // The share report is sent on every tap, even when the dialog below is not shown.
            ShareHelper.getInstance(this.context).reportShare(empty, empty, "0", "3");

            // The dialog needs both a title and a URL; originalUrl stays null until a page
            // navigates or finishes loading.
            if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareUrl)) {
                Column column4 = this.columnInfo;
                NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(this.context, shareTitle, column4 != null ? column4.columnId : -1, shareTitle, description, "0", "-1", imageUrl, shareUrl, "" + this.parentColumnId, "" + this.parentColumnId, null, null);
                newShareAlertDialogRecyclerview.showShareDialog(this.activity, false, 12);
                newShareAlertDialogRecyclerview.setReportTargetType("4");
                newShareAlertDialogRecyclerview.removePosterRoute();
                newShareAlertDialogRecyclerview.removeReportFunction();
                newShareAlertDialogRecyclerview.showDialog();
            }

        } else if (id == R.id.imgbtn_webview_back && this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    @Override
    public void onCompressImagesProgress(final int percent) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewsWebViewFragment.this.showLoadingMessage(NewsWebViewFragment.this.getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    /**
     * The WebView is destroyed before super.onDestroyView, and EventBus is unregistered after it,
     * so later events no longer reach this fragment.
     */
    @Override
    public void onDestroyView() {
        destroyWebView(null, this.webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Compression is done; the compressed map is uploaded with "activity" and "pic" as the first
     * two arguments.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> linkedHashMap) {
        this.imageUploader.uploadImages("activity", "pic", linkedHashMap);
    }

    /**
     * Sends each uploaded image URL to the page, restoring acceptType before every call because
     * submitFileToWeb clears it; without a WebView the URLs are only logged. HashMap iteration
     * order means the page may receive them in any order.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> hashMap) {
        ArrayList arrayList = new ArrayList();
        String batchAcceptType = this.acceptType;
        for (Map.Entry<String, String> next : hashMap.entrySet()) {
            arrayList.add(next.getValue());
            if (this.webView != null) {
                this.acceptType = batchAcceptType;
                submitFileToWeb(next.getValue());
            }
        }
        Logger.debug(this.TAG, "oss图片地址：" + arrayList.toString());
    }

    /**
     * Being hidden stops the page, and being shown restarts it if it never finished.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshPage(hidden);
    }

    /**
     * Media pages are blanked when the fragment pauses, which stops their playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.isMediaPage) {
            refreshPage(true);
        }
    }

    /**
     * Restarts media pages that are current, then finishes any work left before a login dialog. A
     * pending checkuserlogin takes priority over a deferred re-sign, and at most one of them runs
     * per resume. The WebView and its timers resume last.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isMediaPage) {
            if (getParentFragment() != null) {
                if ((getParentFragment() instanceof NewsViewPagerFragment) && this.fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                    refreshPage(false);
                }
            } else {
                Activity activity = this.activity;
                if ((activity instanceof HomeActivityNew) && this.homeIndex == ((HomeActivityNew) activity).currentIndex) {
                    refreshPage(false);
                }
            }
        }
        if (this.pendingLoginCheck) {
            runLoginCheck();
            this.pendingLoginCheck = false;
        } else if (this.needReloadUrl) {
            this.needReloadUrl = false;
            signRequest();
        }
        this.webView.onResume();
        this.webView.resumeTimers();
    }

    @Override
    public void onStartCompressImages() {
        showLoadingMessage(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onStartUploadedImages() {
        showLoadingMessage(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * Updates the upload progress text; reaching 100 also dismisses the dialog.
     */
    @Override
    public void onUploadImagesProgress(final int percent) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewsWebViewFragment.this.showLoadingMessage(NewsWebViewFragment.this.getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                if (percent == 100) {
                    NewsWebViewFragment.this.dismissLoading(true);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        this.proNewslist.setVisibility(View.GONE);
    }

    /**
     * Shows or updates the progress dialog by sending message 1 to messageHandler; nothing is sent
     * once the activity is destroyed or finishing.
     */
    public void showLoadingMessage(String message) {
        Activity activity = this.activity;
        if (activity != null && !activity.isDestroyed() && !this.activity.isFinishing()) {
            Message obtainMessage = this.messageHandler.obtainMessage();
            obtainMessage.obj = message;
            obtainMessage.what = 1;
            this.messageHandler.sendMessage(obtainMessage);
        }
    }

    /**
     * Sends message 2 to messageHandler, which dismisses the dialog only when the flag is true.
     */
    public void dismissLoading(boolean dismiss) {
        Message obtainMessage = this.messageHandler.obtainMessage();
        obtainMessage.what = 2;
        obtainMessage.obj = Boolean.valueOf(dismiss);
        this.messageHandler.sendMessage(obtainMessage);
    }

    @Override
    public void showError(String str) {
    }

    /**
     * The result of a reward (goappreciate) paid through AccountManager goes back to the page.
     */
    @Override
    public void payCallback(boolean success, String result) {
        // The success flag is not passed on; the page receives only the result text.
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + result + "')", UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Routes page navigation: app-specific schemes are handled inside the app, http links load
     * with UrlUtils headers, and finished pages get their top padding and history adjusted.
     */
    private class PageWebViewClient extends BaseWebViewClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), NewsWebViewFragment.this.activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finished page pushes a logout when nobody is logged in; firstPageLoad
            // is a fragment field, and nothing here sets it back to true.
            if (firstPageLoad) {
                firstPageLoad = false;
                if (!AppConfig.isLogin) {
                    logoutWeb();
                }
            }


            // After a login callback has been handled, every finish clears the history, so back no
            // longer returns to earlier pages.
            if (fromCallback) {
                NewsWebViewFragment.this.webView.clearHistory();
            }

            // The status bar height is converted to dp because CSS px in a WebView are
            // density-independent. The body is padded by that height plus 46 for one bar, or plus
            // 86 with the header layout; for example a 24dp status bar gives 70px or 110px.
            int staBarHeight = DensityUtils.px2dip(NewsWebViewFragment.this.context, NewsWebViewFragment.this.readApp.staBarHeight);
            ConfigBean configBean = NewsWebViewFragment.this.readApp.configBean;
            if (configBean.FenceSetting.isScroll) {
                if (toolbar == null || headerMode != 0 || !configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (staBarHeight + 46) + "px\"; void 0");
                } else {
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (staBarHeight + 86) + "px\"; void 0");
                    if (ReaderApplication.getInstace().isZoom) {
                        if (DeviceUtils.isEvaluateJavascriptSupported()) {
                            NewsWebViewFragment.this.webView.evaluateJavascript("function topFunction() {\n" +
                                    "    document.body.scrollTop = 46;\n" +
                                    "    document.documentElement.scrollTop = 46;\n" +
                                    "}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        } else {
                            NewsWebViewFragment.this.webView.loadUrl("javascript:" + "function topFunction() {\n" +
                                    "    document.body.scrollTop = 46;\n" +
                                    "    document.documentElement.scrollTop = 46;\n" +
                                    "}", UrlUtils.getHeaders(NewsWebViewFragment.this.webView.getUrl()));
                        }
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            super.shouldOverrideUrlLoading(view, requestUrl);
            originalUrl = requestUrl;
            String currentUrl = NewsWebViewFragment.this.webView.getUrl();
            if (!StringUtils.isEmpty(requestUrl) && UrlSchemeUtils.isAppScheme(UrlSchemeUtils.getScheme(requestUrl))) {
                Uri parse = Uri.parse(requestUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                startActivity(intent);
                return true;
            } else if (requestUrl.toLowerCase().startsWith("checkuserlogin")) {
                // Set before the dialog opens, so onResume runs the check once the user returns
                // from logging in.
                pendingLoginCheck = true;
                if (getAccountInfo() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    LoginDialog loginDialog = new LoginDialog(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.context, bundle);
                    return true;
                }

                runLoginCheck();
                return true;
            } else if (requestUrl.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                handleLoginCallback(requestUrl);
                return true;
            } else if (requestUrl.toLowerCase().startsWith("xkyvote://envcheck")) {
                handleEnvCheck(requestUrl);
                return true;
            } else if (requestUrl.toLowerCase().startsWith("jointopicdiscuss")) {
                if (!AppConfig.isLogin) {
                    LoginDialog loginDialog2 = new LoginDialog(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.context, null);
                    return true;
                } else if (!requestUrl.contains("topicID")) {
                    return true;
                } else {
                    List<String> list = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(requestUrl).get("topicID");
                    Intent intent2 = new Intent();
                    intent2.setClass(NewsWebViewFragment.this.context, TopicPublishActivity.class);
                    intent2.putExtra("topicid", list.get(0).toString());
                    startActivity(intent2);
                    return true;
                }
            } else if (requestUrl.contains("goappreciate://")) {
                // Repeated fast taps are dropped, so one tap starts at most one reward flow.
                if (ClickGuard.isFastClick()) {
                    return true;
                }

                Activity hostActivity = NewsWebViewFragment.this.activity;
                // AccountManager handles the reward with this fragment as its PayCallback, so the
                // result comes back through payCallback; its anchor view is looked up in the host
                // activity.
                new AccountManager(hostActivity, hostActivity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this).handleUrl(requestUrl);
                return true;
            } else if (StringUtils.isHttpUrl(requestUrl)) {
                // The WebView's hit test decides. A non-zero type lets the WebView load the link
                // itself. Type 0 loads a different URL here with headers and passes a repeat of
                // the current URL to the base client. With no hit test, the URL loads with headers
                // and false is still returned.
                WebView.HitTestResult hitTestResult = NewsWebViewFragment.this.webView.getHitTestResult();
                if (hitTestResult != null) {
                    int type = hitTestResult.getType();
                    Logger.info(NewsWebViewFragment.this.TAG, NewsWebViewFragment.this.TAG + "-BaseFragment-hitType-" + type);
                    if (type != 0) {
                        return false;
                    } else if (!requestUrl.equals(currentUrl)) {
                        view.loadUrl(requestUrl, UrlUtils.getHeaders(view.getUrl()));
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, requestUrl);
                    }
                }

                view.loadUrl(requestUrl, UrlUtils.getHeaders(view.getUrl()));
                return false;
            }
            return true;
        }
    }

    private class ProgressWebChromeClient extends BaseWebChromeClient {
        private ProgressWebChromeClient() {
            super(NewsWebViewFragment.this);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Does nothing once the fragment is detached, being removed, not added, or without a
            // context or progress view.
            if (!(NewsWebViewFragment.this.isDetached() || NewsWebViewFragment.this.isRemoving() || !NewsWebViewFragment.this.isAdded() || NewsWebViewFragment.this.context == null || NewsWebViewFragment.this.proNewslist == null)) {
                // At 100% the page counts as finished, so refreshPage no longer reloads it. The
                // share button appears only if allowed, and back and close show only for a page
                // that has history and is not a skipReload page.
                if (newProgress == 100) {
                    NewsWebViewFragment.this.pageFinished = true;
                    NewsWebViewFragment.this.proNewslist.setVisibility(View.GONE);
                    if (NewsWebViewFragment.this.layout_content.getVisibility() != View.VISIBLE) {
                        NewsWebViewFragment.this.layout_content.setVisibility(View.VISIBLE);
                    }
                    if (NewsWebViewFragment.this.img_share.getVisibility() != View.VISIBLE && NewsWebViewFragment.this.showShare) {
                        NewsWebViewFragment.this.img_share.setVisibility(View.VISIBLE);
                    }
                    if (view != null) {
                        NewsWebViewFragment.this.originalUrl = view.getOriginalUrl();
                    }

                    if (!NewsWebViewFragment.this.skipReload && view != null && view.canGoBack()) {
                        NewsWebViewFragment.this.imgbtnWebviewBack.setVisibility(View.VISIBLE);
                        NewsWebViewFragment.this.img_close.setVisibility(View.VISIBLE);
                    } else {
                        NewsWebViewFragment.this.imgbtnWebviewBack.setVisibility(View.GONE);
                        NewsWebViewFragment.this.img_close.setVisibility(View.GONE);
                    }
                } else {
                    NewsWebViewFragment.this.proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // When the config asks for it, the page title becomes the share title, unless it is
            // blank or is itself an http URL.
            if (NewsWebViewFragment.this.readApp.configBean.ShareSetting.webview_title_type) {
                if (!StringUtils.isBlank(title) && !StringUtils.isHttpUrl(title)) {
                    NewsWebViewFragment.this.title = title;
                }
            }

        }
    }


    /**
     * Shows, updates and dismisses the progress dialog on the looper of the thread that created it
     * in initViews. It holds the activity weakly and drops messages once the activity is gone or
     * the fragment has no context.
     */
    private class MessageHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        MessageHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Activity activity = this.activityRef.get();
            if (activity != null && NewsWebViewFragment.this.context != null) {
                int what = message.what;
                if (what == 1) {
                    String text = (String) message.obj;
                    if (NewsWebViewFragment.this.loadingDialog == null) {
                        // The first message creates a non-cancelable, indeterminate dialog in the
                        // theme color; later messages only change its text, and show it again if
                        // it is hidden.
                        NewsWebViewFragment.this.loadingDialog = new MaterialDialog.Builder(NewsWebViewFragment.this.context).content(text).cancelable(false).widgetColor(NewsWebViewFragment.this.themeColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        NewsWebViewFragment.this.loadingDialog.setCancelable(false);
                        return;
                    }
                    NewsWebViewFragment.this.loadingDialog.setContent(text);
                    if (!NewsWebViewFragment.this.loadingDialog.isShowing() && !activity.isDestroyed()) {
                        NewsWebViewFragment.this.loadingDialog.showIn(this.activityRef.get());
                    }
                } else if (what == 2) {
                    boolean dismiss = ((Boolean) message.obj).booleanValue();
                    if (NewsWebViewFragment.this.loadingDialog != null && dismiss) {
                        NewsWebViewFragment.this.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Presenter for the current image batch; it is replaced for every upload, and
     * onEndCompressImages uses it.
     */
    private ImageUploadPresenter imageUploader;
    /**
     * Share values the page sent through ServiceUrlHelper; null when their JSON could not be
     * parsed.
     */
    VoteShareParamBean voteShareParam;
    /**
     * Paths of the picked images, cleared and refilled on each picker result.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Holds the path of the first picked video only; uploadVideo reads index 0.
     */
    private ArrayList<String> selectedVideoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> selectedMedia;
    private ArrayList<LocalMedia> selectedImages;

    /**
     * Video uploader built on first use and reused afterwards with new paths.
     */
    private ActivitesUploader uploader;

    /**
     * Accept type sent back to the page with each file; while it is blank, picker results arriving
     * through the event bus are ignored.
     */
    public String acceptType;

    /**
     * Lets onPageFinished run the logged-out check for the first finished page only.
     */
    private boolean firstPageLoad = true;
}
