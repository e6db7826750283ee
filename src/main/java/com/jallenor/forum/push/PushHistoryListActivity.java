/*
 * Screen listing pages of push history supplied by PushHistoryPresenter. initView configures the
 * pull-to-refresh list and shows the loading indicator, and initData builds the adapter over
 * historyList and requests the first page. The presenter answers through getNewData, which
 * replaces the list, and getNextData, which appends to it; both end the list's refresh and
 * load-more spinners. Pull-to-refresh and load-more reach the presenter only while the network is
 * connected. onDestroy detaches and clears the presenter, so later gestures do nothing.
 */
package com.jallenor.forum.push;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.adapter.PushHistoryListAdapter;
import com.jallenor.forum.activites.view.HistoryView;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.systemMsg.presenter.PushHistoryPresenter;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class PushHistoryListActivity extends BaseActivity implements XRecyclerView.LoadingListener,HistoryView {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.view_loading)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_errorImgIv)
    ImageView viewErrorIv;
    @BindView(R.id.view_errorTv)
    TypefaceTextView viewErrorTv;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter never needs a new list.
     */
    private ArrayList<HashMap<String,String>> historyList = new ArrayList<>();
    private PushHistoryListAdapter historyAdapter;
    private int pageNumber = 0;
    private int loadedCount = 0;
    String userId; // 登录用户id
    private PushHistoryPresenter presenter;
    private Bundle savedBundle;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "推送";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_history_layout;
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
    protected void handleArguments(Bundle savedInstanceState) {
        savedBundle = savedInstanceState;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves the status bar non-translucent.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar color.
        if (DeviceUtils.supportsColoredStatusBar()) {
            Window window = getWindow();
            //设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

        applyStatusBarColor();
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setItemViewCacheSize(20);
        xRecyclerView.setDrawingCacheEnabled(true);
        xRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        xRecyclerView.setThemeColor(dialogColor, readApp.isDarkMode);
        xRecyclerView.setFootView(footerView);

        // The indicator stays visible until getNewData leaves a non-empty list.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        // userId stays null when no account is logged in.
        if (getAccountInfo() != null) {
            userId= getAccountInfo().getUid() + "";
        }
        historyAdapter = new PushHistoryListAdapter(historyList,context);
        xRecyclerView.setAdapter(historyAdapter);

        presenter=new PushHistoryPresenter(this);
        presenter.loadNewData();

    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into this view, and the null checks in
        // onLoadMore and onRefresh rely on the field being cleared.
        super.onDestroy();

        if (presenter!=null)
        {
            presenter.detachView();
            presenter=null;
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {
    }

    public void showException(String errorMsg) {


    }



    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onLoadMore() {
        // When offline, the spinner is closed at once so the list does not stay in the
        // loading-more state.
        if (NetworkUtils.isConnected(context))//BaseActivity中用context 的可以这样用
        {
            if (presenter!=null)  presenter.loadNextData();
        }else
        {
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {

        if (NetworkUtils.isConnected(context))
        {
            if (presenter!=null) presenter.loadNewData();
        }else
        {
            xRecyclerView.refreshComplete();
        }

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> datas) {


        // Results arriving after the activity is finishing or destroyed are ignored.
        if (isDestroyed() || isFinishing() || context == null) return;
        if (datas!=null) {
            // A non-empty page replaces the whole list. An empty or null result shows the error
            // layout and hides the list, but leaves the old entries in historyList.
            if (datas.size() > 0) {
                historyList.clear();
                historyList.addAll(datas);
                historyAdapter.notifyDataSetChanged();

                layoutError.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            } else {
                layoutError.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        }else
        {
            layoutError.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
        // The indicator depends on the stored list, not on this result. After an empty first load,
        // both the error layout and the indicator are visible, while an empty reload over existing
        // items hides the indicator.
        loadingView.setVisibility(historyList.size() > 0 ? View.GONE : View.VISIBLE);
        // Both completions are called because this result can answer either a first load or a
        // pull-to-refresh.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();


    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> datas) {
        if (isDestroyed() || isFinishing() || context == null) return;

        // A null or empty page appends nothing, and the spinners are still stopped below.
        if (datas != null) {
            historyList.addAll(datas);
            historyAdapter.notifyDataSetChanged();
        }
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    /**
     * Public entry that shows the base activity's close-app dialog.
     */
    public void showCloseApp(){
        showCloseAppDialog();
    }
}
