/*
 * Shows one topic's discussion list inside a column tab. The topic id comes from the column's
 * keyword JSON, TopicDetailPresenter loads the topic detail and pages of discussions, and
 * TopicColumnDetailAdapter renders them from the shared discussList. Presenter callbacks switch
 * the screen between the list, the centre spinner and the error layout. The flags isRefreshing,
 * isLoadingMore and isReloading are set by the pull listener or by refreshTopicList, and they
 * decide whether a result replaces or extends the list and whether the spinner may show. Sticky
 * EventBus events scroll the list to the top, update counts or force a reload; registration starts
 * in initViewsAndEvents and ends in onDestroyView.
 */
package com.jallenor.forum.topicPlus.ui;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.topic.presenter.TopicDetailPresenter;
import com.jallenor.forum.topic.view.TopicDetailView;
import com.jallenor.forum.topicPlus.adapter.TopicColumnDetailAdapter;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceButton;
import com.founder.common.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends BaseFragment3 implements TopicDetailView, BaseView {

    /**
     * Set in readArguments. initViewsAndEvents reads its name for the adapter and ListViewToTop
     * compares its id, and both dereference it, so the arguments must carry a column.
     */
    public Column currentColumn = null;
    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    @BindView(R.id.comment_list)
    ListView topicDetailFragment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private boolean isRequesting = false;
    /**
     * True only while a pull gesture's request is in flight; showLoading checks this flag and
     * isLoadingMore so the centre spinner never appears alongside the refresh header or footer.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * When true, the next discussion page clears discussList before adding. It is set by
     * pull-to-refresh and refreshTopicList, and cleared only by onLoadMore.
     */
    private boolean isReloading = false;
    private TopicColumnDetailAdapter adapter;
    private TopicDetailPresenter presenter;
    private TopicDetailMainInfoResponse mainInfo;//话题详情
    /**
     * Page number sent to the presenter. It resets to 0 on reload and increases only when a page
     * returns items, so an empty page is asked for again next time; after two non-empty pages it
     * is 2.
     */
    private int pageIndex = 0;
    /**
     * The adapter holds this same list instance. Change it in place and call notifyDataSetChanged;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private String topicId;
    private ThemeData themeData;

    public TopicPlusColumnDetailFragment() {
        // The application context must be a ThemeData; showErrorView reads themeGray from it.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    private void loadDiscussList() {
        // Sends the logged-in account's uid, or an empty string when there is none, plus the
        // current pageIndex as text. Results arrive in setTopicDetailDiscussListData.
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }

    /**
     * With true, hides the spinner, shows the error layout and hides the list. With false, hides
     * the error layout, shows the list and calls showLoading, which shows the spinner only when no
     * pull gesture is active.
     */
    public void showErrorView(boolean isShow) {
        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //设置成灰色
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the error image in greyscale when the gray theme is on;
                // nothing in this method clears the filter again.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            refreshLayout.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing false does nothing. Passing true restarts at page 0 through loadTopicDetail and
     * marks the reload, so the result replaces the current list instead of adding to it.
     */
    public void refreshTopicList(boolean isReload) {
        if (isReload) {
            isReloading = true;
            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ColumnSelectedEvent event) {
        // Removes the sticky event so it is not delivered again when the fragment registers next
        // time.
        EventBus.getDefault().removeStickyEvent(event);
        Logger.d(TAG, TAG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger.d(TAG, TAG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Logger.d(TAG, TAG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + event.columnId);
        // Only a visible fragment scrolls, and only when the event's id matches this column's id
        // as text, ignoring case; an event id "12" matches columnId 12.
        if (isVisible()) {
            if (topicDetailFragment != null && event.columnId.equalsIgnoreCase(currentColumn.columnId + "")) {
                Logger.d(TAG, TAG + "-ListViewToTop-" + event.message);
                topicDetailFragment.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The default is overwritten in every path below. A keyword of {"topicDetailID":"345"}
        // gives "345", a missing key gives "", and a missing keyword or column gives null.
        topicId = arguments.getString("topicID", "0");
        try {
            //column: 话题Id，已经是动态数据中，把话题Id放到keyword字段的json里面去了
            Column topicColumn = (Column) arguments.getSerializable("column");
            currentColumn = topicColumn;
            if (topicColumn != null) {
                String keyword = topicColumn.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject jsonObject = new JSONObject(keyword);
                    topicId = jsonObject.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    protected void onBeforeInit() {
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // EventBus throws if the same subscriber registers twice, which this check prevents when
        // the view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopicDetailITake.setAlpha(0.8f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        float RADIU = 80.0f;
        // The array holds x and y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left corners get the 80 px rounding.
        gradientDrawable.setCornerRadii(new float[]{RADIU, RADIU, 0, 0, 0, 0, RADIU, RADIU});
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawable);
        // Stays hidden until the first discussion page arrives; setTopicDetailDiscussListData
        // makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable md = new GradientDrawable();
        md.setColor(themeColor);
        md.setCornerRadii(new float[]{RADIU, RADIU, 0, 0, 0, 0, RADIU, RADIU});
        tvTopicDetailITake.setBackgroundDrawable(md);

        // mainInfo is still null here; the loaded detail reaches the adapter later through
        // setTopicDetailInfo. The adapter receives the same discussList instance.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, mainInfo, discussList, currentColumn.getColumnName());
        topicDetailFragment.setAdapter(adapter);
        presenter = new TopicDetailPresenter(this);
        // A null or empty topic id skips all loading and shows the error view directly.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            showErrorView(true);
        }


        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ReminderManager3 reports an upload, a tap only shows a toast. ClickGuard
                // drops rapid repeat taps.
                if (!ReminderManager3.getInstance().isUploading()) {
                    if (ClickGuard.isFastClick()) return;

                    final Intent intent = new Intent();
                    //未登录
                    if (!AppConfig.isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        bundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(activity, context, bundle);
                    } else {
                        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLoged) {
                                if (isLoged) {
                                    intent.setClass(context, TopicPublishActivity.class);
                                    intent.putExtra("topicid", topicId);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // pull to refresh: reload from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting the flags first makes the result replace the list and keeps the spinner
                // hidden. When offline, the refresh finishes at once so the header stops.
                isRefreshing = true;
                isLoadingMore = false;
                isReloading = true;
                pageIndex = 0;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d(TAG, TAG + "-onMyRefresh-");
                    presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout.finishRefresh();
                }
            }

            // load the next page
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Keeps the current pageIndex and clears isReloading, so the next page is added to
                // the list. When offline, the footer finishes at once.
                isRefreshing = false;
                isLoadingMore = true;
                isReloading = false;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    loadDiscussList();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    layout.finishLoadMore();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(EventMessages.RedirectMessage message) {
        // Only consumes the sticky event so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UpdateMyDiscuss(EventMessages.RefreshEvent event) {
        if (event != null && adapter != null) {
            Logger.d(TAG, TAG + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With no thread mode set, this runs on the thread that posted the event.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.UpdateTopicListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // presenter is null until initViewsAndEvents runs. An earlier event is ignored, but its
        // sticky copy is already removed.
        if (presenter != null) {
            refreshTopicList(event.isReload);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean needShowLoading() {
        return true;
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the presenter and unregisters from EventBus, ending the subscriptions
        // started in initViewsAndEvents.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void priaseResult(String result) {
        // Expects JSON with praiseCount and discussID; {"praiseCount":5,"discussID":42} sets entry
        // 42's count to 5. Only the first matching entry changes, and malformed JSON is ignored.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == discussID) {
                        entity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data) {
        // Drops results that arrive after the fragment has left its activity.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        mainInfo = data;
        if (data != null && data.getConfig() != null) {
            // Stores the topic config as JSON under "topicDetailConfig" in mCache.
            mCache.put("topicDetailConfig", JsonUtils.toJson(data.getConfig()));
        }
        adapter.setTopicDetailInfo(mainInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(boolean isLoadMore, int pageIndex, int total, TopicDetailDiscussListResponse data) {
        isRequesting = false;
        // The cast requires getList to return an ArrayList.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> list = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) data.getList();
        if (list != null && list.size() > 0) {//有数据返回
            // This increments the field; the pageIndex parameter hides it in this method.
            ++this.pageIndex;
            if (isReloading) {
                discussList.clear();
            }
            discussList.addAll(list);

            showErrorView(false);
            adapter.notifyDataSetChanged();
        } else {//无数据返回
            // An empty page during a reload clears the list and so shows the error view. An empty
            // page while loading more keeps the items already shown.
            if (isReloading) {
                discussList.clear();
            }
            if (discussList.size() == 0) {
                showErrorView(true);
            }
        }
        isRefreshing = false;
        isLoadingMore = false;

        tvTopicDetailITake.setVisibility(View.VISIBLE);
        // The presenter's isLoadMore decides whether the footer may ask for another page.
        refreshLayout.setEnableLoadMore(isLoadMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String error) {
        isRefreshing = false;
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // After a failure the list stays if it has items, and only the spinner is hidden; an empty
        // list shows the error view.
        if (discussList.size() == 0) {
            showErrorView(true);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        // Only loads not started by a gesture show the centre spinner, tinted with the theme
        // colour.
        if (!isRefreshing && !isLoadingMore) {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showErrorView(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicData(EventMessages.UpdateTopicDataEvent event) {
        Logger.d(TAG, TAG + "-updateTopicData-1");
        // An id of 0 or less changes nothing. Otherwise the first entry with that id takes the
        // event's praise and comment counts.
        if (event.discussID > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == event.discussID) {
                    entity.setPraiseCount(event.praiseCount);
                    entity.setCommentCount(event.commentCount);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

}
