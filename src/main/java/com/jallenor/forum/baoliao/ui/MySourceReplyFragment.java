/*
 * Shows the signed-in user's replies to their submissions in a pull-to-refresh list. The list is
 * fed by a ReplyListPresenter, which calls back into the ReplyListView methods here.
 * initViewsAndEvents builds the adapter and asks for the first page, and pull-down refresh and
 * reaching the bottom send further requests. The isRefreshing and isFirstLoad flags tell
 * showReplyList whether to replace the list or append to it. An empty first page, or a showError
 * call, swaps the list for an error layout that retries when tapped.
 */
package com.jallenor.forum.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.baoliao.adapter.MySourceReplyListAdatper;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.mvp.presenter.ReplyListPresenter;
import com.jallenor.forum.mvp.view.ReplyListView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 爆料
 */
public class MySourceReplyFragment extends BaseFragment3
        implements BaseFragment3.PullRefreshListener, ReplyListView, View.OnClickListener {

    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    private MySourceReplyListAdatper adapter;
    private ReplyListPresenter presenter;
    /**
     * Handed to the adapter at construction; later content changes go through adapter.setReplies
     * and adapter.appendReplies rather than this field.
     */
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    /**
     * Set true by pull-down refresh and false by load-more; together with isFirstLoad it decides
     * between replace and append in showReplyList.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private ThemeData themeData;
    /**
     * Resolved once in initViewsAndEvents and reused by every later request, including retries
     * from the error layout.
     */
    private String uid;
    private String columnName;
    /**
     * Stays true until the first showReplyList call, so the initial page replaces the list even
     * though isRefreshing is still false.
     */
    private boolean isFirstLoad = true;

    public MySourceReplyFragment() {
        // Requires the application context to be a ThemeData instance; any other application class
        // makes this cast throw when the fragment is constructed.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Assumes a non-null arguments bundle; a missing "columnName" key leaves columnName null.
        columnName = arguments.getString("columnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void onPrepareData() {

    }

    protected void onPrepareView() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registers this fragment as the pull listener, which is what routes gestures to
        // onMyRefresh and onMyGetBootom.
        this.setRefreshListener(lvMyTipoffs, this);

        // The list-style setting is turned into a string for comparison; the divider height is 1dp
        // converted to pixels for the current screen density.
        String line_type = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style + "";
        if (line_type.equals("2")) {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(mContext, 1.0F));
        } else {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(mContext, 1.0F));
        }

        lvMyTipoffs.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);

        // Without an account the requests use "-1" as the user id.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "-1";
        }

        //获得回复列表
        adapter = new MySourceReplyListAdatper(mActivity, mContext, replyList);
        lvMyTipoffs.setAdapter(adapter);
        presenter = new ReplyListPresenter(mContext, this);
        presenter.type = 0;
        // The first page is requested with 0 and 0, the same arguments as a refresh; only
        // load-more passes a last id and a count.
        presenter.getReplyList(uid, 0, 0);

        layout_error.setOnClickListener(this);
    }

    protected void onLazyInit() {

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
        avloadingprogressbar.setVisibility(View.GONE);
    }

    //展示回复列表
    @Override
    public void showReplyList(ArrayList<MySourceReplyListResponse> replies) {
        // Example: the first result arrives with isFirstLoad true and replaces the list; a later
        // load-more result, with both flags false, is appended instead.
        if (isRefreshing || isFirstLoad) {
            //刷新
            if (replies.size() > 0) {
                adapter.setReplies(replies);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                // The argument is ignored: showError always shows the same fixed empty-content
                // text.
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }
            ((BaseActivity) mActivity).clearNewData("tipOffReply");
            // From here on, only a pull-down refresh can replace the list.
            isFirstLoad = false;
        } else {
            // An empty load-more page is appended as nothing, and the list stays visible.
            adapter.appendReplies(replies);
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // Returns early while the fragment is not attached, so no view is touched outside its
        // attached lifetime.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        // The views are null-checked because ButterKnife unbinding sets these fields to null.
        if (avloadingprogressbar != null && layout_error != null && view_error_tv != null) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText("暂无报料内容");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                // Retries with the same first-page request that initViewsAndEvents sends.
                if (presenter != null) {
                    presenter.type = 0;
                    presenter.getReplyList(uid, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on initViewsAndEvents having created the presenter; otherwise this call throws a
        // NullPointerException.
        presenter.detachView();
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            presenter.type = 0;
            presenter.getReplyList(uid, 0, 0);

            // The pull indicator is closed as soon as the request is sent, not when its result
            // arrives.
            lvMyTipoffs.onRefreshComplete();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.type = 0;
            // Example: with 20 replies loaded, the request passes the id of the 20th reply and the
            // count 20.
            presenter.getReplyList(uid,  adapter.getReplies().get(adapter.getCount() - 1).getId(), adapter.getReplies().size());
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // No request is made when offline, so the pending load-more state has to be ended
            // here.
            loadComplete(false);
        }
    }

}
