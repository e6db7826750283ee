/*
 * Shows the article list of one service column. The column comes from the launch arguments, and
 * initData asks ColumnNewsPresenter for its details. When getServiceColumnsID receives them, it
 * checks the user's group access before any page of articles is requested. Pages arrive in
 * getServiceNewListData, which appends to the shared dataList and, on the first non-empty page,
 * builds a SubAdapter or a NewsAdapter according to the configured list style. isHashNextPager
 * stores the paging cursor that load-more reuses. Denied access shows a restriction panel whose
 * tap can open a login dialog, and onResume re-checks access through pendingColumnCheck;
 * orientation changes move an inline video player between the list and a full-screen container.
 */
package com.jallenor.forum.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.ColumnNewsPresenter;
import com.jallenor.forum.news.view.NewsListView;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListView, NewsListBaseActivity.NewsListCallback {

    @BindView(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;


    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    private AliyunVodPlayerView playerView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_tv)
    TextView viewErrorTv;


    /**
     * Passed unchanged to SubAdapter as its top style; nothing in this class changes it.
     */
    private int topStyle = 1;
    /**
     * Read from the news list setting in initAdapter: 1 or 2 selects SubAdapter, and any other
     * value selects NewsAdapter.
     */
    private int listStyle = 0;
    /**
     * At most one of newsAdapter and subAdapter is created, on the first non-empty page;
     * refreshList uses whichever exists.
     */
    private NewsAdapter newsAdapter = null;
    private SubAdapter subAdapter;
    private int columnId = 0;
    private String columnName;
    private Column column;
    /**
     * Article rows for the list: appended on each page, cleared on refresh and handed to the
     * adapter. Its size is sent as the offset for the next page.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ColumnNewsPresenter presenter;
    /**
     * Paging cursor stored by isHashNextPager and sent back with each follow-up load. onMyRefresh
     * resets only nextPageId and passes page 0 directly.
     */
    private int nextPage = 0;
    int nextPageId = 0;
    /**
     * Set when the restriction panel opens the login dialog, so onResume re-checks access once the
     * user returns.
     */
    private boolean pendingColumnCheck;

    /**
     * True once getServiceColumnsID has received a named column; the restriction click handler
     * uses it to choose between re-checking the column and checking for a signed-in account.
     */
    private boolean columnLoaded = false;
    /**
     * Last orientation given to switchVideoMode. It starts false, so onResume turns full screen
     * off whenever a player has been moved out and no portrait change has been seen since.
     */
    private boolean isPortrait = false;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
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
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }



    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // thisAttID arrives as a string and is parsed to an int; a missing key gives 0, and a
        // non-numeric value throws NumberFormatException.
        columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        columnName = bundle.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));
    }

    @Override
    protected void initView() {
        // On tablets the window is allowed to draw the system bar background, so the status bar
        // colour applied next takes effect.
        if (DeviceUtils.isPad()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            applyStatusBarColor();
        }
        // The toolbar colour comes from the detail settings. In gray mode, or when it equals the
        // icon tint and would hide the icons, dialogColor is used instead.
        int topToolbarBg = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        if (readApp.isOneKeyGray || topToolbarBg == iconColor) {
            topToolbarBg = dialogColor;
        }
        // A parsed colour of 0 (fully transparent) makes both the toolbar and the status bar fall
        // back to dialogColor.
        if (topToolbarBg != 0) {
            mToolbar.setBackgroundColor(topToolbarBg);
            mLineV.setBackgroundColor(topToolbarBg);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                ScreenUtils.setStatusBarColor(this, dialogColor);
            } else {
                ScreenUtils.setStatusBarColor(this, topToolbarBg);
            }
        } else {
            ScreenUtils.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }
        // Theme gray mode overrides any status bar colour chosen above.
        if (themeData.themeGray == 1) {
            ScreenUtils.setStatusBarColor(this, dialogColor);
        }
        // The share, back and close icons are tinted with iconColor and lose their backgrounds, so
        // they sit directly on the toolbar colour chosen above.
        Drawable drawableNewSub = context.getResources().getDrawable(R.drawable.new_share_btn_icon);
        drawableNewSub = BitmapUtils.tintDrawable(drawableNewSub, iconColor);
        img_right_share.setImageDrawable(drawableNewSub);

        Drawable drawableClose = context.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        drawableClose = BitmapUtils.tintDrawable(drawableClose, iconColor);
        img_left_navagation_back.setImageDrawable(drawableClose);

        Drawable drawableClose2 = context.getResources().getDrawable(R.drawable.icon_close);
        drawableClose2 = BitmapUtils.tintDrawable(drawableClose2, iconColor);
        img_left_close.setImageDrawable(drawableClose2);
        img_left_navagation_back.setBackground(null);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);

        lvHomeServiceNewlist.setLoadingColor(dialogColor);
        // Passes this activity as the list's NewsListCallback.
        setListView(lvHomeServiceNewlist, this);

        // The column from the arguments may be null here; initData only asks the presenter to load
        // when it is present.
        presenter = new ColumnNewsPresenter(this, column);
    }

    @Override
    public void isHashNextPager(boolean isHashNextPage, int nextPagePost, int nextPageIDPost) {
        this.isHashMore = isHashNextPage;
        this.nextPage = nextPagePost;
        this.nextPageId = nextPageIDPost;
        addFootViewForListView(isHashNextPage);
    }

    @Override
    public void showLoading() {
        if(isFirst){
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Like showError: shows a generic retry toast and hides the spinner; the passed message is not
     * displayed.
     */
    public void showException(String str) {
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String str) {
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }


    @Override
    public void getServiceColumnsID(NewColumn newColumn) {
        if (newColumn == null || StringUtils.isEmpty(newColumn.columnName)) {
            onMyRefresh();
        } else {
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            columnLoaded = true;
            if (column != null) {
                columnId = column.columnId;
                columnName = column.columnName;
                tvHomeTitle.setText(columnName);
                columnRestrict=checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (columnRestrict) {
                    presenter.loadNews(this, nextPageId, columnId, nextPage, dataList.size());
                }else{
                    showColumnRestrict(true);
                }
            }
        }
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> data) {
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(data);
        if (dataList.size() <= 0) {
            layout_error.setVisibility(View.VISIBLE);
            viewErrorTv.setText("暂时还没有内容");
        } else {
            layout_error.setVisibility(View.GONE);
            refreshList();
        }
        lvHomeServiceNewlist.onRefreshComplete();
    }

    @Override
    public void onMyRefresh() {
        nextPageId = 0;
        presenter.loadNews(this, nextPageId, columnId, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore)
            presenter.loadNews(this, nextPageId, columnId, nextPage, dataList.size());
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initData() {
        if (column != null) {
            presenter.loadColumn(columnId);
        }
    }

    @Override
    public void showNetError() {
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private void initAdapter() {
        // The top count stays at ArticleListParser.defaultTopNum unless that is 0 and the column
        // sets its own. For example, default 0 with column 3 gives 3, and default 2 with column 3
        // gives 2.
        Logger.d(activityName, activityName + "-currentColumn-" + columnId);
        int top = ArticleListParser.defaultTopNum;
        if (column != null && column.getColumnTopNum() != 0) {
            top = column.getColumnTopNum();
            if (ArticleListParser.defaultTopNum != 0) {
                top = ArticleListParser.defaultTopNum;
            }
        }
        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        if (listStyle == 1 || listStyle == 2) {
            SubAdapterParamsBean bean = new SubAdapterParamsBean();
            bean.mContext = context;
            bean.dataList = dataList;
            bean.column = column;
            // SubAdapter takes the column's topCount directly, not the top value computed above;
            // it is 0 when there is no column.
            bean.topArticleNum = column != null ? column.topCount : 0;
            bean.listStyle = listStyle;
            bean.topStyle = topStyle;

            subAdapter = new SubAdapter(bean);
            subAdapter.columnId = columnId;
        } else {
            newsAdapter = new NewsAdapter(this, dataList, top, column);
            newsAdapter.headerPosition = columnId;
        }

    }

    private void refreshList() {
        // The first non-empty page has no adapter yet and goes to setupListView. Later pages push
        // the same dataList into the existing adapter and notify it.
        if (subAdapter != null) {
            subAdapter.setDataList(dataList);
            subAdapter.notifyDataSetChanged();
        } else if (newsAdapter != null) {
            newsAdapter.setArticles(dataList);
            Logger.i("===", "===" + column.getTopCount());
            newsAdapter.notifyDataSetChanged();
        } else {
            setupListView();
        }
    }

    private void setupListView() {
        // Builds the adapter for the configured style, attaches it, and then gives the list the
        // column id.
        initAdapter();
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                lvHomeServiceNewlist.setAdapter(subAdapter);
            }
        } else {
            if (newsAdapter != null) {
                lvHomeServiceNewlist.setAdapter(newsAdapter);
            }
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses an inline NewsAdapter video when the activity leaves the foreground.
        if (newsAdapter != null && newsAdapter.isVideoPlaying()) {
            newsAdapter.getPlayerView().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the last mode seen was not portrait and a player was moved out to video_layout,
        // full screen is turned off on return.
        if (!isPortrait) {
            if (playerView != null) UrlUtils.setFullScreen(this, false);
        }
        // re-check the column access once the user comes back from the login dialog
        if (pendingColumnCheck && AppConfig.isLoginEnabled && column != null&& column.accessType != 0) {
            // The flag is cleared first, so the check runs once per login dialog; an accessType of
            // 0 skips the check. If access is now allowed, the panel is hidden and loading resumes
            // from the stored cursor; otherwise the panel stays shown.
            pendingColumnCheck = false;
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (AppConfig.isLoginEnabled) {
                    showColumnRestrict(false);
                    presenter.loadNews(this, nextPageId, columnId, nextPage, dataList.size());
                }else{
                    showColumnRestrict(true);
                }
            }else{
                showColumnRestrict(true);
            }
        }

    }

    /**
     * The text is column_restrict_hint when access is granted or login is disabled, and
     * column_restrict_hint2 otherwise. The click listener is attached only when the panel goes
     * from hidden to visible.
     */
    private void showColumnRestrict(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(columnRestrict || !AppConfig.isLoginEnabled ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() == View.VISIBLE) {
            } else {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing unless access is currently denied and login is enabled.
                        if (!columnRestrict && AppConfig.isLoginEnabled) {
                            // Loading resumes if the column details are known and a fresh check
                            // passes, or if they were never loaded but an account exists.
                            // Otherwise the login dialog opens.
                            if (columnLoaded && checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID)) {
                                showColumnRestrict(false);
                                presenter.loadNews(HomeServiceNewsListActivity.this, nextPageId, columnId, nextPage, dataList.size());
                            } else {
                                if (!columnLoaded && getAccountInfo() != null) {
                                    showColumnRestrict(false);
                                    presenter.loadNews(HomeServiceNewsListActivity.this, nextPageId, columnId, nextPage, dataList.size());
                                } else {
                                    // Must be set before the dialog opens, because onResume reads
                                    // it when the user comes back.
                                    pendingColumnCheck=true;
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new LoginDialog(HomeServiceNewsListActivity.this, context, bundle);
                                }

                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() == View.GONE) {
            } else {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                initData();
                break;
        }
    }

    private void switchVideoMode(boolean isPoritalt) {
        // Portrait hands the player back to the list, and landscape moves it into video_layout in
        // full screen. Without a NewsAdapter player, only the flag changes.
        isPortrait = isPoritalt;
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPoritalt) {
                UrlUtils.setFullScreen(this, true);
                // The player is handed back only if it was moved out; otherwise the adapter keeps
                // its own.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
            } else {
                UrlUtils.setFullScreen(this, false);
                // A view can have only one parent, so its list container is emptied (all of its
                // children, not only the player) before the player is added to video_layout.
                // playerView keeps the reference so portrait can hand it back.
                AliyunVodPlayerView view = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeAllViews();
                playerView = view;
                video_layout.removeAllViews();
                video_layout.addView(view);
            }
            // The list container and the full-screen container are shown alternately, and player
            // gestures are enabled only in full screen.
            parent_layout.setVisibility(isPoritalt ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPoritalt ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPoritalt ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPoritalt ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshLayout();
            newsAdapter.getPlayerView().setOpenGesture(!isPoritalt);
        }
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPoritalt) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
            } else {
                AliyunVodPlayerView view = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeAllViews();
                playerView = view;
                video_layout.removeAllViews();
                video_layout.addView(view);
            }
            parent_layout.setVisibility(isPoritalt ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(!isPoritalt ? View.VISIBLE : View.GONE);
            newsAdapter.getPlayerView().setScreenMode(isPoritalt ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPoritalt ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshLayout();
            newsAdapter.getPlayerView().setOpenGesture(!isPoritalt);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only ORIENTATION_PORTRAIT counts as portrait; any other value is treated as full screen.
        switchVideoMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, the adapter's video and the moved-out player; playerView is
        // cleared so later callbacks see no player.
        super.onDestroy();
        presenter.release();
        if (newsAdapter != null) {
            newsAdapter.releaseBigVideo();
        }
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back first returns to portrait instead of leaving; otherwise it acts as a
        // normal back press. Both branches consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int mOrientation = getResources().getConfiguration().orientation;
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }else {
                onBackPressed();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
