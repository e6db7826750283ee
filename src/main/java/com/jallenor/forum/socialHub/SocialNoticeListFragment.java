/*
 * Shows the notices for one article and notice type in a pull-to-refresh list, with a loading
 * indicator and an error panel. initViews configures the XRecyclerView, builds a NoticeDataSource
 * from the article id and notice type, and builds the adapter over the shared notices list, then
 * requests the first page. The data source answers through refreshNotices, which replaces the
 * list, or appendNotices, which adds a page. Pull-down calls loadNotices again. Load-more passes
 * lastNoticeId and listSize as the paging cursor. The ids read in readArguments are passed to both
 * objects in initViews, so they need to be set first.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.socialHub.adapter.SocialNoticeListAdapter;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.data.NoticeDataSource;
import com.jallenor.forum.socialHub.view.NoticeListView;
import com.jallenor.forum.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 通知列表
 */
public class SocialNoticeListFragment extends BaseFragment2 implements NoticeListView, XRecyclerView.LoadingListener {


    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private SocialNoticeListAdapter adapter;
    private NoticeDataSource presenter;

    private String noticeType;
    private String articleId;
    private String originUserId;
    private String pageType;
    /**
     * Paging cursor for onLoadMore, updated only when a non-empty page arrives. For example, a
     * 20-row page whose last noticeID is "120" sets lastNoticeId to 120 and listSize to 20.
     */
    private int lastNoticeId;
    private int listSize;

    /**
     * The same list object is given to the adapter, so it is changed in place here and then
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private ArrayList<SocialDetailBean.infoBean> notices = new ArrayList<>();

    private boolean isLoading;


    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With no arguments bundle every id stays null, including pageType, whose "" default only
        // applies when a bundle exists.
        if (arguments != null) {
            articleId = arguments.getString("aid");
            noticeType = arguments.getString("type");
            originUserId = arguments.getString("originUid");
            pageType = arguments.getString("page_type", "");
        }
    }

    @Override
    protected void initViews() {
        recyclerView.setRefreshProgressStyle(22);  //设置下拉刷新样式
        recyclerView.setLoadingMoreProgressStyle(22);  //设置上拉刷新样式
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(themeColor, themeData.isDarkMode);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setThemeColor(themeColor, themeData.isDarkMode);
        recyclerView.setFootView(footerView);//上拉刷新底部view

        // The indicator stays visible until refreshNotices hides it, which happens only on its
        // non-null path.
        loadingView.setVisibility(View.VISIBLE);

        // The data source is created before the adapter because the adapter receives it as a
        // constructor argument.
        presenter = new NoticeDataSource(context, articleId, noticeType, this);
        adapter = new SocialNoticeListAdapter(this, pageType, articleId, noticeType, notices, themeColor, context, presenter);
        recyclerView.setAdapter(adapter);

        presenter.loadNotices();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    protected void onPageDestroy() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {


    }

    @Override
    public void showError(String result) {
        // The bound views are null after unbind, so a late callback skips the error panel instead
        // of crashing.
        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(result);
        }

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void appendNotices(ArrayList<SocialDetailBean.infoBean> lstNoticesRows, String msg) {
        // A null result or a fragment that is leaving still ends the load-more spinner so the
        // footer leaves its loading state. The rows are then discarded.
        if (lstNoticesRows == null || isRemoving() || isDetached()) {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            return;
        }
        recyclerView.loadMoreComplete();
        if (lstNoticesRows.size() > 0) {
            isLoading = false;
            notices.addAll(lstNoticesRows);
            // noticeID is a string. Integer.valueOf throws NumberFormatException if it is not a
            // plain integer.
            lastNoticeId = Integer.valueOf(lstNoticesRows.get(lstNoticesRows.size() - 1).noticeID);
            listSize = notices.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this, pageType, articleId, noticeType, notices, themeColor, context, presenter);
                recyclerView.setAdapter(adapter);
            }
        }
        recyclerView.loadMoreComplete();
        // An empty page tells the list there is nothing more, so the footer stops offering
        // load-more. A non-empty page re-enables it.
        recyclerView.setNoMore(lstNoticesRows.isEmpty());
    }

    @Override
    public void refreshNotices(ArrayList<SocialDetailBean.infoBean> lstNoticesRows, String msg) {
        // On the null path the loading indicator is not hidden and no refresh-complete is
        // signalled. Only the error panel is shown.
        if (lstNoticesRows == null || isRemoving() || isDetached()) {
            showError(msg);
            return;
        }
        recyclerView.refreshComplete();

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A non-empty page replaces the list and reveals it. An empty one shows msg in the error
        // panel, hides the list, and clears the old rows.
        if (lstNoticesRows.size() > 0) {
            isLoading = false;
            notices.clear();
            notices.addAll(lstNoticesRows);
            lastNoticeId = Integer.valueOf(lstNoticesRows.get(lstNoticesRows.size() - 1).noticeID);
            listSize = notices.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this, pageType, articleId, noticeType, notices, themeColor, context, presenter);
            }
        } else {
            showError(msg);
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            notices.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadNotices();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            // The data source receives the id of the last loaded notice and the current count, so
            // it can request the page after them.
            presenter.loadMoreNotices(lastNoticeId, listSize);
        }
    }


}
