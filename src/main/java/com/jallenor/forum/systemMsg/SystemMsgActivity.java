/*
 * Shows the signed-in user's system messages as a pull-to-refresh, load-more list and lets the
 * user mark them read. SystemMsgPresenter fills the list. refresh delivers a page to getNewData,
 * which replaces msgList. loadMore, given the last item's id and the current count, delivers the
 * next page to getNextData, which appends it. Tapping an item with status "3" asks
 * SystemMsgPresenter2 to mark it read, then opens the detail screen or a web page. The toolbar
 * button mirrors readApp.unReadSystemCount, which the mark-read paths lower, and marks every
 * message read when clicked.
 */
package com.jallenor.forum.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.adapter.MyMsgListAdapter;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.view.MsgListDataView;
import com.jallenor.forum.activites.view.MsgListView;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter2;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息列表
 */
public class SystemMsgActivity extends BaseActivity implements MsgListDataView, XRecyclerView.LoadingListener, MsgListView {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.pb_user_loading)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.baoliao_save)
    TextView rightClearTv;
    /**
     * Pages the list. It is created in initData and detached in onDestroy, and the refresh,
     * load-more and retry paths null-check it.
     */
    private SystemMsgPresenter presenter;
    /**
     * Sends mark-read requests for one message or for all of them, and is created in initData.
     */
    private SystemMsgPresenter2 msgPresenter;
    private MyMsgListAdapter adapter;
    /**
     * The adapter holds this same instance, so each change here is followed by
     * notifyDataSetChanged, and item-click positions index into it.
     */
    private ArrayList<MsgListBean> msgList = new ArrayList<>();
    private boolean isLoading;
    /**
     * Id of the last loaded message, parsed from its string id. Together with listSize it tells
     * loadMore where the next page starts.
     */
    private int lastId;
    /**
     * Count of messages held after the latest page, e.g. 20 after a first page of 20 and 35 after
     * a next page of 15.
     */
    private int listSize;
    private String userId;
    private String title;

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
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle extras) {
        if (extras != null) {
            // A missing "title" key gives "", which initView treats as blank and replaces with the
            // configured default title.
            title = extras.getString("title", "");
        }
    }

    @Override
    protected void initView() {
        if (!StringUtils.isBlank(title)) {
            setTitle(title);
        } else {
            setTitle(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg);
        }
        if (DeviceUtils.shouldUseTranslucentStatus()) {
            Window window = getWindow();
            // translucent statusBar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // set the status bar to be draw
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        // Keeps up to 20 off-screen item views cached so they are not re-bound when scrolled back.
        recyclerView.setItemViewCacheSize(20);
        //开启盘画缓存
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Footer shown while loading more, tinted with the same theme color as the loading
        // indicator and the refresh header.
        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setThemeColor(dialogColor, readApp.isDarkMode);
        recyclerView.setFootView(footerView);
        //显示进度条
        loadingView.setVisibility(View.VISIBLE);

        //适配器
        adapter = new MyMsgListAdapter(msgList, context);
        recyclerView.setAdapter(adapter);

        // Sets the clear button from the unread count already held in readApp, before any page
        // loads.
        updateClearButton();

        adapter.setItemClickListener(new MyMsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // Drops rapid repeated taps so one tap opens one screen.
                if (ClickGuard.isFastClick()) return;
                MsgListBean bean = msgList.get(postion);

                // Only status "3" triggers a mark-read request. The request is asynchronous, so
                // the next screen opens before the response, and the list updates whenever
                // onSuccess arrives.
                if ("3".equalsIgnoreCase(bean.getMsgStatus()))
                    updateMsgStatus(false, bean, postion);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "6" opens the message URL in HomeServiceWebViewActivity. Every other type
                // opens SystemMsgDetailsActivity with the whole bean passed as a Serializable.
                if (!"6".equals(bean.getMsgType())) {
                    intent.setClass(SystemMsgActivity.this, SystemMsgDetailsActivity.class);
                    bundle.putSerializable("bean", bean);
                } else {
                    // 内嵌页面浏览
                    HashMap<String, String> params = UserSession.getSessionParams();
                    String uid = params.get("uid");
                    String deviceId = params.get("deviceID");
                    intent.setClass(SystemMsgActivity.this, HomeServiceWebViewActivity.class);
                    // Session uid and deviceID are joined on with "&", e.g. a URL "p?a=1" with uid
                    // 42 becomes "p?a=1&uid=42&deviceID=…".
                    bundle.putString("url", bean.getUrl() + ("&uid=" + uid + "&deviceID=" + deviceId));
                    bundle.putBoolean("isShowShare", false);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // userId is the uid as a string and is set only when account info exists.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        presenter = new SystemMsgPresenter(context, this, readApp);
        // Starts the first page load at once; its result arrives in getNewData.
        presenter.refresh();
        msgPresenter = new SystemMsgPresenter2(context, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onRefresh() {
        // Offline, a toast is shown and the refresh animation is ended here, since the presenter
        // is not asked and no getNewData call will end it.
        if (NetworkUtils.isConnected(context)) {
            Logger.debug(activityName, activityName + "-onMyRefresh-");
            if (presenter != null) {
                presenter.refresh();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // Same offline handling for load-more. Online, lastId and listSize from the latest page
        // tell the presenter where to continue.
        if (NetworkUtils.isConnected(context)) {
            Logger.debug(activityName, activityName + "-onMyRefresh-");
            if (presenter != null) {
                presenter.loadMore(lastId, listSize);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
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
        showCloseAppDialog();
    }

    @Override
    public void getNewData(ArrayList<MsgListBean> data) {

        if (data == null) {
            return;
        }
        // Results arriving while the activity is finishing or destroyed are dropped before any
        // view is touched.
        if (this.isFinishing()) return;
        if (isDestroyed()) return;

        loadingView.setVisibility(View.GONE);
        // A non-empty page replaces the whole list, e.g. 20 items whose last id is "105" give
        // lastId 105 and listSize 20.
        if (null != data && data.size() > 0) {
            isLoading = false;
            msgList.clear();
            msgList.addAll(data);
            lastId = Integer.valueOf(data.get(data.size() - 1).getId());
            listSize = msgList.size();
            if (null != layoutError) {
                layoutError.setVisibility(View.GONE);
            }

            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data message, hides the list, then empties msgList;
            // the adapter is not notified because the list is hidden.
            showError(getResources().getString(R.string.system_msg_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            msgList.clear();
        }
        // Ends the pull-to-refresh animation in both the filled and the empty case.
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<MsgListBean> data) {
        if (data == null) {
            return;
        }
        if (this.isFinishing()) return;
        if (isDestroyed()) return;

        // A non-empty page is appended and moves the cursor, e.g. 20 held plus 15 new whose last
        // id is "80" give listSize 35 and lastId 80.
        if (null != data && data.size() > 0) {
            isLoading = false;
            msgList.addAll(data);
            lastId = Integer.valueOf(data.get(data.size() - 1).getId());
            listSize = msgList.size();
            adapter.notifyDataSetChanged();
        }
        recyclerView.loadMoreComplete();
        // An empty page marks the list as having no more data; any non-empty page clears that
        // mark.
        recyclerView.setNoMore((data.size() > 0) ? false : true);
    }

    @Override
    public void showError(String msg) {
        // In light mode the error panel gets a white background; dark mode keeps its existing
        // background.
        if (!readApp.isDarkMode)
            layoutError.setBackgroundColor(Color.WHITE);
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(msg);
    }

    @Override
    public void getMsgDetails(MsgListBean msgBean) {

    }

    /**
     * Applies a successful single mark-read at position idx: status becomes "4", the shared unread
     * count drops by one, and the button is refreshed. The single-message callback passes
     * Boolean.valueOf(response), which is true whenever it gets here.
     */
    private void markItemRead(int idx, boolean isAll) {

        if (adapter != null && isAll) {
            msgList.get(idx).setMsgStatus(isAll ? "4" : "3");
            adapter.notifyDataSetChanged();
            readApp.unReadSystemCount -= 1;
            updateClearButton();
        }
    }

    /**
     * With isAll true, sets every held message to "4", then resets the shared unread count to 0,
     * which makes updateClearButton hide the button, and shows a toast.
     */
    private void markAllRead(boolean isAll) {
        if (adapter != null) {
            for (int i = 0; i < msgList.size(); i++) {
                msgList.get(i).setMsgStatus(isAll ? "4" : "3");
            }
            adapter.notifyDataSetChanged();
            readApp.unReadSystemCount = 0;
            ToastUtils.show("将全部消息标记为已读");
            updateClearButton();
        }
    }

    /**
     * Shows the button only while the unread count is above zero. For example, 3 gives the text
     * "(未读3)" with the clear icon on its right, and 0 hides the button.
     */
    private void updateClearButton() {
        if (readApp.unReadSystemCount > 0) {
            rightClearTv.setBackground(null);
            rightClearTv.setText("(未读" + readApp.unReadSystemCount + ")");
            rightClearTv.setTextSize(15.0f);
            rightClearTv.setVisibility(View.VISIBLE);
            final Drawable drawable = getResources().getDrawable(R.drawable.clear_all_icon);
            // setCompoundDrawables draws nothing without bounds, so the icon's own size is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // On a white toolbar background, the text and icon are tinted with the theme color;
            // other backgrounds keep their default colors.
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE) {
                rightClearTv.setTextColor(dialogColor);
                drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            }
            rightClearTv.setCompoundDrawables(null, null, drawable, null);
            rightClearTv.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 6.0f));
        } else
            rightClearTv.setVisibility(View.GONE);
    }

    /**
     * 全部设置已读/已读
     */
    private void updateMsgStatus(boolean isAll, MsgListBean b, int i) {

        // Marking all sends "-1" for both id and type; a single mark sends the message's own id
        // and type.
        String msgIDs = isAll ? "-1" : b.getId();
        String msgType = isAll ? "-1" : b.getMsgType(); //全部已读/未读没用到消息类别

        msgPresenter.markRead(msgIDs, msgType, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                // The local list changes only when the response equals "true", ignoring case.
                // Failures and any other response leave it as is.
                if (isAll) {
                    if ("true".equalsIgnoreCase(response)) markAllRead(true);
                } else {
                    if (!StringUtils.isEmpty(response) && "true".equalsIgnoreCase(response)) {
                        markItemRead(i, Boolean.valueOf(response));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void getUnReadIdList(ArrayList<String> arrayList) {

    }

    @OnClick({R.id.layout_error, R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    // Tapping the error panel asks the list presenter to retry loading.
                    presenter.retry();
                }
                break;
            case R.id.baoliao_save:
                // No bean or position is needed when marking all, hence null and -1.
                updateMsgStatus(true, null, -1);
                break;
            default:
                break;
        }
    }
}
