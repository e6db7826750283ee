/*
 * Shows one column's detail page: a header with the column's name, description and head image, and
 * below it two tabs, a paged article list and an HTML description shown in a WebView. initView
 * fills the header from the column read in handleArguments. initData builds the list adapter and
 * calls loadNewsList, whose first page supplies headerArticle; that header's abstract fills the
 * top text, and its contentUrl is fetched by loadDetailHtml the first time the description tab is
 * opened. The paging cursors lastRecId, lastFileId and nextIndex are shared by loadNewsList and
 * the refresh and load-more callbacks. A video playing in a list row is moved into a full-screen
 * container on a non-portrait configuration and handed back on portrait.
 */
package com.jallenor.forum.home.ui.political;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ListViewOfNews;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the NewsListCallback in initData, so pull-to-refresh and load-more on the
 * list come back to onMyRefresh and onMyGetBootom.
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListCallback {

    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.detail_layout)
    LinearLayout detail_layout;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.detail_des_layout)
    RelativeLayout detail_des_layout;
    @BindView(R.id.webview_political_detail_des_bottom)
    WebView webviewPoliticalDetailDesBottom;
    @BindView(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;
    @BindView(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;
    @BindView(R.id.v1_line)
    View v1_line;
    @BindView(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;
    @BindView(R.id.v2_line)
    View v2_line;
    @BindView(R.id.ll_political_view)
    LinearLayout llPoliticalView;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.user_layout)
    LinearLayout user_layout;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.left_circle)
    ImageView left_circle;

    /**
     * Only created in onDestroy, and only when the forced stat reporting flag is set.
     */
    StatPresenter statsPresenter;
    /**
     * Seconds since the epoch, taken in initView and sent in onDestroy as the start of the viewing
     * period.
     */
    long viewStartTime;

    private NewColumn column;
    /**
     * When false, the first article of a first or refreshed page is used only as the header and is
     * not shown as a list row.
     */
    private boolean fromColumnRec;
    /**
     * True only after the description HTML was parsed and handed to the WebView; while false, each
     * tap on the description tab fetches it again.
     */
    private boolean contentLoaded;//辅助标识
    /**
     * Server cursor taken from "recLastID" in each successful response; set to 0 when that field
     * is null and on refresh.
     */
    int lastRecId = 0;
    /**
     * fileID of the last article of the most recent non-empty page, sent with the next request.
     */
    private int lastFileId = 0;
    private int nextIndex = 0;
    /**
     * Holds the row's player while it sits in video_layout in full screen, so it can be handed
     * back to the adapter on portrait and released in onDestroy.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Given to the adapter through SubAdapterParamsBean and then cleared and refilled in place, so
     * the adapter and this activity see the same rows.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    /**
     * Stays an empty map until a first or refreshed page arrives; loadDetailHtml does nothing
     * while it is empty.
     */
    private HashMap<String, String> headerArticle = new HashMap<String, String>();
    private SubAdapter adapter;
    private Drawable placeholderDrawable;

    GradientDrawable normalBackground = new GradientDrawable();
    GradientDrawable selectedBackground = new GradientDrawable();


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPIP = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
        switchFullscreen(isPIP);
    }


    @Override
    public void onCreate(Bundle bundle) {
        // The request comes before super.onCreate, so the base setup already runs with the
        // portrait lock in place.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statsPresenter == null)
                statsPresenter = new StatPresenter();
            long viewEndTime = System.currentTimeMillis() / 1000;
            String properties = "{\"news_id\":\"" + column.getColumnID() + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}";
            statsPresenter.reportEvent("news_page_view", properties);
        }
        if (adapter != null)
        adapter.stopVideo();
        if (playerView != null) {
            playerView.releasePlayer();
            playerView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //开启全屏还是切屏模式
    private void switchFullscreen(boolean isPIP) {
        if (adapter == null || adapter.getVideoPlayerView() == null)
            return;
        if (isPIP) {
            if (video_layout.getChildCount() > 0) {
                video_layout.removeAllViews();
                adapter.restorePlayerView(playerView);
            }
            ScreenUtils.exitFullScreen(this);
        } else {
            AliyunVodPlayerView aliyunVodPlayerView = adapter.getVideoPlayerView();
            ((ViewGroup) aliyunVodPlayerView.getParent()).removeAllViews();
            playerView = aliyunVodPlayerView;
            video_layout.removeAllViews();
            video_layout.addView(playerView);
            ScreenUtils.enterFullScreen(this);
        }
        // The list area and header are shown only in portrait, and the video container only in
        // full screen.
        frame_layout.setVisibility(isPIP ? View.VISIBLE : View.GONE);
        relative_layout.setVisibility(isPIP ? View.VISIBLE : View.GONE);
        video_layout.setVisibility(isPIP ? View.GONE : View.VISIBLE);
        adapter.getVideoPlayerView().setScreenMode(isPIP ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        adapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isPIP ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        adapter.getVideoPlayerView().updateLayout();
        // Gestures on the player are turned on only in full screen.
        adapter.getVideoPlayerView().setOpenGesture(!isPIP);
    }


    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            column = (NewColumn) bundle.getSerializable("political_column");
            fromColumnRec = bundle.getBoolean("from_column_rec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        viewStartTime = System.currentTimeMillis() / 1000;
        if (readApp.isDarkMode) {
            applyStatusBarStyle(4);
        }
        llPoliticalView.setVisibility(View.GONE);

        tvPoliticalDetailName.setText(column.columnName);

        // The small circle next to the description appears only when a description exists, tinted
        // with the theme colour.
        if (!StringUtils.isEmpty(column.description)) {
            left_circle.setVisibility(View.VISIBLE);
            left_circle.setColorFilter(dialogColor);
        } else {
            left_circle.setVisibility(View.GONE);
        }

        tvPoliticalDetailJop.setText(column.description);


        v1_line.setBackgroundColor(dialogColor);
        v2_line.setBackgroundColor(dialogColor);

        // The visible first underline marks the article-list tab as active; onClick swaps the two
        // lines when tabs change.
        v1_line.setVisibility(View.VISIBLE);
        v2_line.setVisibility(View.INVISIBLE);

        if (!StringUtils.isEmpty(column.imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);

            // A placeholder file under AppPaths.baseDir is used only when the theme names a
            // placeholder and that file exists; otherwise the bundled head drawable is used.
            String placeholder_image = "bitmap_md34.png";
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.baseDir + "/" + placeholder_image).exists())
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/" + placeholder_image));
            else {
                placeholderDrawable = this.context.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            // The remote head image is loaded with Glide only when themeData.isWiFi is true;
            // otherwise just the placeholder is shown and nothing is downloaded.
            if (themeData != null && themeData.isWiFi) {
                Glide.with(context).load(column.imgUrl).centerCrop().placeholder(placeholderDrawable).into(imgHomePoliticalItemHead);
            } else {
                imgHomePoliticalItemHead.setImageDrawable(placeholderDrawable);
            }

        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }

        // A config flag can hide the whole description block.
        if (readApp.configBean.FenceSetting.political_detail_hide_des) {
            detail_des_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(dialogColor);

        SubAdapterParamsBean adapterParamsBean = new SubAdapterParamsBean();
        adapterParamsBean.mContext = context;
        adapterParamsBean.dataList = articleList;
        adapterParamsBean.column = ExchangeColumnBean.exchangeNewColumn(column);
        adapterParamsBean.listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        adapter = new SubAdapter(adapterParamsBean);
        lvHomePoliticalDetailNewlist.setAdapter(adapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);

        isFirst = true;
        loadNewsList();
    }


    /**
     * Resets the shared HttpManager loadState to idle and requests the column's articles from the
     * current lastRecId, lastFileId and nextIndex. The same path serves the first load, refresh
     * and load-more; the branch taken in onSuccess depends on isRefresh and isFirst.
     */
    private void loadNewsList() {
        HttpManager.getInstance().loadState = HttpManager.STATE_IDLE;
        HttpManager.getInstance().getColumnArticles(HomePoliticalDetailActivity.this, lastRecId, 0, String.valueOf(column.columnID), lastFileId, nextIndex, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                // listInfo is only filled when the body mentions "list" and its list string is
                // non-empty; otherwise parseArticleList is handed an empty map.
                HashMap<String, Object> listInfo = new HashMap<>();
                try {
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject object = new JSONObject(result);
                        String listString = object.getString("list");
                        if (!StringUtils.isEmpty(listString)) {
                            listInfo.put("version", "0");
                            listInfo.put("hasMore", true);
                            listInfo.put("articles", listString);
                        }
                    }
                } catch (Exception e) {
                    Logger.d(activityName, activityName + "-loadNewsListData-e-" + e.toString());
                }

                try {
                    // The body is parsed a second time just for the cursor; a JSON error leaves
                    // lastRecId as it was.
                    JSONObject object = new JSONObject(result);
                    if (!object.isNull("recLastID")) {
                        lastRecId = object.optInt("recLastID", 0);
                    } else {
                        lastRecId = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ArrayList<HashMap<String, String>> subArticleList = ArticleListParser.parseArticleList(listInfo, 0);
                if (subArticleList.size() > 0) {
                    // On a first load or refresh the list is rebuilt and the first item becomes
                    // the header. Example: a page of 10 with fromColumnRec false gives the header
                    // plus 9 rows; with fromColumnRec true the header is also row one, giving 10
                    // rows.
                    if (isRefresh || isFirst) {
                        articleList.clear();
                        headerArticle = subArticleList.get(0);
                        int startIndex = 0;
                        if (!fromColumnRec)
                            startIndex = 1;
                        for (int i = startIndex; i < subArticleList.size(); i++) {
                            articleList.add(subArticleList.get(i));
                        }

                        adapter.setDataList(articleList);
                        adapter.notifyDataSetChanged();

                        // Newlines are stripped from the header's abstract before it fills the top
                        // description text.
                        String newContent = headerArticle.get("abstract");
                        if (!StringUtils.isBlank(newContent)) {
                            newContent = newContent.replaceAll("\n", "");
                        }
                        tvPoliticalDetailDesTop.setText(newContent);

                        // The line count is only known after layout, so a one-shot listener reads
                        // it and removes itself. Two or more lines get a 1.5 line spacing
                        // multiplier; a single line keeps the default spacing.
                        tvPoliticalDetailDesTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tvPoliticalDetailDesTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int currentLineCount = tvPoliticalDetailDesTop.getLineCount();
                                if (currentLineCount >= 2) {
                                    tvPoliticalDetailDesTop.setLineSpacing(0, 1.5f);
                                }
                            }
                        });
                    } else {
                        // Load-more appends the whole page, since the header was already taken
                        // from the first page.
                        articleList.addAll(subArticleList);
                        adapter.notifyDataSetChanged();
                    }

                    // Paging offset for the next request: the count of items fetched, which is one
                    // past the list size when the header is held back. Example: when
                    // fromColumnRec is false, a first page of 10 leaves 9 rows (the header is held
                    // back), so nextIndex becomes 10; a second page of 10 makes 19 rows and
                    // nextIndex 20.
                    nextIndex = articleList.size() + (fromColumnRec ? 0 : 1);
                    // lastFileId is only updated when the page's last article carries a fileID.
                    HashMap<String, String> lastArticle = subArticleList.get(subArticleList.size() - 1);
                    if (lastArticle != null && lastArticle.containsKey("fileID")) {
                        lastFileId = Integer.parseInt(lastArticle.get("fileID"));
                    }
                } else {
                    // An empty page clears the list only on refresh; an empty load-more leaves the
                    // existing rows untouched.
                    if (isRefresh) {
                        articleList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

                // Passes true to addFootViewForListView for a page of 10 or more items and false
                // otherwise; for example, a page of 7 passes false.
                if (subArticleList.size() >= 10) {
                    addFootViewForListView(true);
                } else {
                    addFootViewForListView(false);
                }

                lvHomePoliticalDetailNewlist.onRefreshComplete();
                // The content block is shown after any successful response, even one with no
                // articles.
                llPoliticalView.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errorMsg) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvHomePoliticalDetailNewlist.onRefreshComplete();
            }
        });

    }


    private void loadDetailHtml() {
        // Works only after a page has set headerArticle; otherwise nothing is fetched,
        // contentLoaded stays false, and the next tab tap tries again.
        if (headerArticle != null && headerArticle.size() > 0) {
            HttpManager.getInstance().getArticleContent(headerArticle.get("contentUrl"), new ResponseCallback<String>() {

                @Override
                public void onStart() {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        // The article page embeds its data after the marker "var gArticleJson = ";
                        // everything from there to the end of the page is parsed as a JSON object
                        // whose "content" field holds the HTML.
                        String resultStr1 = result.substring(result.indexOf(
                                "var gArticleJson = ")
                                + "var gArticleJson = ".length(),
                                result.length());

                        Logger.d(activityName, activityName + "showPoliticalDetailDes:real-result:" + resultStr1);
                        try {
                            JSONObject jsonObt = new JSONObject(resultStr1);
                            String content = jsonObt.getString("content");
                            // The content arrives with escaped angle brackets. Only &lt; and &gt;
                            // are unescaped; other entities are left as they are.
                            content = content.replaceAll("&lt;", "<");
                            content = content.replaceAll("&gt;", ">");

                            loadHtmlInto(content, webviewPoliticalDetailDesBottom);
                            contentLoaded = true;

                        } catch (Exception e) {
                            contentLoaded = false;
                        }
                    }
                    // The spinner is hidden even when the result is empty and nothing was shown.
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String errorMsg) {
                    contentLoaded = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }

            });

        }
    }

    /**
     * Sets up the WebView, with forced dark rendering on Android 10 and up in dark mode, an extra
     * user-agent token, no zoom and cache-first loading, then loads the HTML string with an empty
     * base URL.
     */
    private void loadHtmlInto(String content, WebView webview) {
        if (readApp.isDarkMode && DeviceUtils.isAndroidQ()) { // 安卓10开启深色模式
            webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }

        String userAgent = webview.getSettings().getUserAgentString();
        userAgent = userAgent + " " + "xkyApp";
        webview.getSettings().setUserAgentString(userAgent);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(false);

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url) && UrlUtils.isExternalDomain(UrlUtils.extractDomain(url))) {
                    Uri uri = Uri.parse(url);
                    // 用户自定义浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.startWebViewActivity(context, bundle);
                }
                return true;
            }
        });

        //支持javascript
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // JavaScript is turned on before loadDataWithBaseURL, so scripts in the content can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
    }


    @OnClick({R.id.img_special_back, R.id.tv_show_political_detail_des, R.id.tv_show_political_about_newslit, R.id.detail_layout, R.id.user_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.tv_show_political_detail_des:
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);

                v1_line.setVisibility(View.INVISIBLE);
                v2_line.setVisibility(View.VISIBLE);

                if (!contentLoaded) {
                    loadDetailHtml();
                }
                break;
            case R.id.tv_show_political_about_newslit:
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);

                v1_line.setVisibility(View.VISIBLE);
                v2_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.detail_layout:
            case R.id.user_layout:
                if (column != null) {
                    Intent intent = new Intent();
                    Bundle params = new Bundle();
                    intent.setClass(context, PoliticalUserDetailActivity.class);
                    params.putSerializable("column", column);
                    params.putString("DetailDes", tvPoliticalDetailDesTop.getText().toString());
                    intent.putExtras(params);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onMyGetBootom() {
        loadNewsList();
    }

    @Override
    public void onMyRefresh() {
        lastRecId = 0;
        lastFileId = 0;
        lastRecId = 0;
        nextIndex = 0;
        loadNewsList();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * No toolbar is used; the page draws its own back and share images.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ScreenUtils.setStatusBarTransparent(this);
        ScreenUtils.setStatusBarTextStyle(this);

        DensityUtils.setViewHeight(vPoliticalContent, readApp.staBarHeight);

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null && adapter.isVideoPlaying())
            adapter.stopVideo();
        AnalyticsTracker.getInstance().recordColumnVisit(column.getColumnID() + "",
                column != null ? column.getColumnID() + "" : "", "政情", column.getColumnName(), "", 1.f);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
