/*
 * Shows the current user's replies in a pull-to-refresh list that loads more pages at the bottom,
 * backed by a ReplyListPresenter that calls back into showReplyList, showLoading, hideLoading and
 * showError. initViewsAndEvents issues the first request for offset 0. Pulling down, becoming
 * visible or tapping the error layout refetches from 0, and reaching the bottom requests the page
 * after the last listed reply. The replies list is shared with the adapter, and the isRefreshing
 * and isFirstLoad flags decide whether a response replaces or extends it.
 */
package com.jallenor.forum.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.baoliao.adapter.MyNewsSourceReplyListAdatper;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.mvp.presenter.ReplyListPresenter;
import com.jallenor.forum.mvp.view.ReplyListView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MyNewsSourceReplyFragment extends BaseFragment3 implements BaseFragment3.PullRefreshListener, ReplyListView, View.OnClickListener {
    /**
     * The same list instance is handed to the adapter, so changing it here and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private ArrayList<MySourceReplyListResponse> replies = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Lets the first response replace the list like a refresh, even though isRefreshing is still
     * false.
     */
    private boolean isFirstLoad = true;
    int replyType;
    String columnName;
    private String userId;
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    private MyNewsSourceReplyListAdatper replyAdapter;
    private ReplyListPresenter replyPresenter;

    /**
     * Replaces the list when a refresh or the first load is pending and appends otherwise. When
     * both the response and the current list are empty, it shows the empty state instead. For
     * example, a refresh returning 0 replies while 5 are listed clears the list and leaves it
     * visible but empty.
     */
    @Override
    public void showReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        if (isRefreshing || isFirstLoad) {//下拉刷新
            if (replyList.size() > 0 || replies.size() > 0) {
                replies.clear();
                replies.addAll(replyList);
                replyAdapter.notifyDataSetChanged();
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }
            ((BaseActivity) mActivity).clearNewData("tipOffReply");
            isFirstLoad = false;
        } else {
            // Appends with no duplicate check, so replies returned again by a later page are
            // listed twice.
            replies.addAll(replyList);
            replyAdapter.notifyDataSetChanged();
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        // Falls back to type 1 when the argument is absent.
        replyType = arguments.getInt("replyType", 1);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        this.setRefreshListener(this.lvMyTipoffs, this);
        this.lvMyTipoffs.setLoadingColor(themeColor);
        this.avloadingprogressbar.setIndicatorColor(themeColor);

        // With no signed-in account, "-1" is sent as the user id on every request.
        if (getAccountInfo() != null) {
            this.userId = getAccountInfo().getUid() + "";
        } else {
            this.userId = "-1";
        }

        replyAdapter = new MyNewsSourceReplyListAdatper(mActivity, mContext, replies);
        lvMyTipoffs.setAdapter(replyAdapter);
        replyPresenter = new ReplyListPresenter(mContext, replyType, this);
        // requestFlag is reset to 0 before every loadReplies call in this class; id 0 with offset
        // 0 asks for the first page.
        replyPresenter.requestFlag = 0;
        replyPresenter.loadReplies(userId, 0, 0);
        layout_error.setOnClickListener(this);
    }

    protected void onInitData() {

    }

    protected void onLoadData() {

    }

    /**
     * Refetches the first page each time the fragment becomes visible to the user.
     */
    @Override
    protected void onUserVisible() {
        Logger.d(TAG, "onUserVisible");
        onMyRefresh();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Callbacks can arrive after the fragment has left its activity or its views have been
        // unbound, so the method returns early in those cases.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (avloadingprogressbar == null || layout_error == null || view_error_tv == null) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The message is ignored, and the empty state appears only while nothing is listed, so a
        // failed refresh or load-more keeps the current rows on screen.
        if (replies.size() > 0) {
            return;
        }
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (avloadingprogressbar == null || layout_error == null || view_error_tv == null) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无报料内容");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retries the first page without changing the flags, so whether the result replaces or
        // extends the list depends on what the last refresh or load-more left set.
        if (id == R.id.layout_error) {
            if (replyPresenter != null) {
                replyPresenter.requestFlag = 0;
                replyPresenter.loadReplies(userId, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        replyPresenter.detachView();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (replyAdapter.getReplies().isEmpty()) {
                this.loadComplete(false);
                return;
            }
            // Clearing isRefreshing makes showReplyList append this page rather than replace the
            // list.
            isRefreshing = false;
            isLoadingMore = true;
            replyPresenter.requestFlag = 0;
            // Requests the page after the last reply loaded, passing its id and the loaded count
            // as offset. For example, 20 replies give the 20th reply's id and 20. Nothing is
            // requested while no reply is listed.
            replyPresenter.loadReplies(userId, replyAdapter.getReplies().get(replyAdapter.getCount() - 1).getId(),
                    replyAdapter.getReplies().size());
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            this.loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            // Setting isRefreshing makes the response replace the list.
            isRefreshing = true;
            isLoadingMore = false;
            replyPresenter.requestFlag = 0;
            replyPresenter.loadReplies(userId, 0, 0);
            // The pull indicator is closed as soon as the request is issued, not when the response
            // arrives.
            lvMyTipoffs.onRefreshComplete();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
