/*
 * Shows the signed-in user's blocked users in a list with pull-to-refresh and load-more, and lets
 * the user unblock one of them or all of them. initData creates a SystemMsgPresenter and asks it
 * to load. The presenter calls getNewData for the first page or a refresh and getNextData for
 * later pages, and both fill blockList, the list the adapter reads. The block uid of the last row
 * and the row count serve as the paging cursor for onLoadMore. Tapping a row or the right-hand
 * button opens a confirm dialog, and on confirmation unblockUser has SocialHubNavigator cancel the
 * block, then trims blockList to match.
 */
package com.jallenor.forum.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.adapter.UserBlockListAdapter;
import com.jallenor.forum.activites.bean.UserBlockListBean;
import com.jallenor.forum.activites.view.BaseStateView;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class UserBlockActivity extends BaseActivity implements BaseStateView, XRecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.baoliao_save)
    TextView rightUserBlock;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    private SystemMsgPresenter presenter;
    /**
     * Owned by this activity and handed to the adapter, so changes here only show once
     * notifyDataSetChanged is called.
     */
    private ArrayList<UserBlockListBean> blockList = new ArrayList<>();
    private UserBlockListAdapter adapter;

    /**
     * Number of rows loaded so far, sent to the presenter with lastBlockUid when the next page is
     * requested.
     */
    private int blockCount;
    private boolean isLoadingMore;
    /**
     * User id passed when the right-hand button asks to unblock everyone; nothing here reassigns
     * it.
     */
    private String selectedUid = "-1";
    private String titleArg;

    /**
     * Text for the error layout when there are no blocked users.
     */
    private String emptyHint = "暂无数据";
    /**
     * Block uid of the last loaded row, parsed to an int; onLoadMore sends it as the cursor for
     * the next page.
     */
    private int lastBlockUid;
    private String userUid;
    /**
     * Created in initView and used only to send cancel-block requests.
     */
    private SocialHubNavigator socialHubRepository;

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing title gives an empty string, which initView then replaces with the
            // configured title.
            titleArg = arguments.getString("title", "");
        }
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
    protected void initView() {
        // An empty title argument falls back to the interaction title from the app configuration.
        setTitle(StringUtils.isEmpty(titleArg) ? ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg : titleArg);
        if (DeviceUtils.supportsTranslucentBars()) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();


        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // This activity receives the list's onRefresh and onLoadMore callbacks.
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setThemeColor(dialogColor, readApp.isDarkMode);
        recyclerView.setFootView(footerView);
        // The indicator stays visible until getNewData receives a non-null result.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new UserBlockListAdapter(blockList, context);
        recyclerView.setAdapter(adapter);
        setupRightButton();
        socialHubRepository = new SocialHubNavigator();
        // Taps that ClickGuard reports as too fast are dropped; any other tap opens the confirm
        // dialog for that row's position and user id.
        adapter.setOnItemClickListener(new UserBlockListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String userId) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showUnblockDialog(position, userId);
            }
        });
    }

    /**
     * Replaces the whole list with the first page. A null list, or an activity that is finishing
     * or destroyed, is ignored. Example: rows with block uids 12, 9 and 5 set lastBlockUid to 5
     * and blockCount to 3. An empty page shows the empty hint and hides the list instead.
     */
    @Override
    public void getNewData(ArrayList<UserBlockListBean> dataList) {
        if (dataList == null || isFinishing() || isDestroyed()) return;
        loadingView.setVisibility(View.GONE);
        // Shown before the branch so that the empty branch can hide it again through showError.
        rightUserBlock.setVisibility(View.VISIBLE);
        if (dataList.size() > 0) {

            isLoadingMore = false;
            blockList.clear();
            blockList.addAll(dataList);
            lastBlockUid = Integer.valueOf(dataList.get(dataList.size() - 1).getBlockUid());

            blockCount = blockList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            showError(emptyHint);
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            blockList.clear();
        }
        // Ends the pull-to-refresh animation on both branches.
        recyclerView.refreshComplete();
    }

    /**
     * Appends a further page and moves the cursor to its last row. Example: with 10 rows loaded, a
     * page of 10 gives blockCount 20. An empty page adds nothing and puts the list into its
     * no-more state.
     */
    @Override
    public void getNextData(ArrayList<UserBlockListBean> dataList) {
        if (dataList == null || isFinishing() || isDestroyed()) return;
        if (dataList.size() > 0) {
            isLoadingMore = false;
            blockList.addAll(dataList);
            lastBlockUid = Integer.valueOf(dataList.get(dataList.size() - 1).getBlockUid());
            blockCount = blockList.size();
            adapter.notifyDataSetChanged();
        }

        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(dataList.size() > 0 ? false : true);
    }

    @Override
    protected void initData() {
        // userUid is set only when account info exists and stays null otherwise.
        if (getAccountInfo() != null)
            userUid = "" + getAccountInfo().getUid();

        presenter = new SystemMsgPresenter(context, this, readApp);
        // The first result comes back through getNewData.
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * With no network, shows a toast and ends the load-more state at once so the list can ask
     * again. Otherwise asks the presenter for rows after lastBlockUid and passes blockCount.
     */
    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (presenter != null) presenter.loadMore(lastBlockUid, blockCount);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }

    }

    /**
     * Same network check as onLoadMore. A successful refresh is answered through getNewData.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (presenter != null) presenter.refresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the error layout with the given text and hides the right-hand button. In light mode
     * the layout also gets a white background; in dark mode its background is left alone.
     */
    @Override
    public void showError(String error) {
        if (!readApp.isDarkMode) {
            layoutError.setBackgroundColor(Color.WHITE);
        }
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(error);
        rightUserBlock.setVisibility(View.GONE);
    }

    public void showCloseApp() {
        showCloseAppDialog();
    }


    @Override
    public void showNetError() {

    }

    public void showException(String error) {

    }


    @OnClick({R.id.baoliao_save, R.id.layout_error})
    public void onViewClicked(View view) {
        // Both ids reach this method through the view binding. The right-hand button passes
        // position -1 with selectedUid to mean unblock everyone, and a tap on the error layout
        // reloads through the presenter.
        switch (view.getId()) {
            case R.id.baoliao_save:
                showUnblockDialog(-1, selectedUid);
                break;
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog from a custom layout. Position -1 picks the unblock-all text and
     * request type; any other value is an index into blockList. After show, the width is set to
     * 80% of the screen, for example 864 px on a 1080 px wide screen.
     */
    private void showUnblockDialog(int position, String userId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertDialog = LayoutInflater.from(context).inflate(R.layout.block_dialog_custom_view, null);
        //将自定义的布局文件设置给dialog
        builder.setView(alertDialog);
        final AlertDialog dialog = builder.create();
        // Back presses and taps outside do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);
        TextView title = (TextView) alertDialog.findViewById(R.id.title);
        final TextView ok = (TextView) alertDialog.findViewById(R.id.ok);
        TextView content = (TextView) alertDialog.findViewById(R.id.content);
        TextView cancle = (TextView) alertDialog.findViewById(R.id.cancle);
        View view2 = alertDialog.findViewById(R.id.view2);
        ok.setTextColor(ReaderApplication.getInstace().dialogColor);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        cancle.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        title.setText("提示");
        content.setText(position == -1 ? "确定移出全部拉黑用户吗？" : "确定移出当前用户吗？");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (position == -1) {
                    unblockUser(userId, position, "全部取消拉黑");
                } else {
                    unblockUser(userId, position, "取消拉黑");
                }
            }
        });
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();// 获取dialog参数
        params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
    }

    private void unblockUser(String userId, int position, String renderType) {

        // The row is captured before the request starts, so onSuccess removes that exact object
        // rather than whatever sits at the index by then.
        final UserBlockListBean item = position == -1 ? null : blockList.get(position);
        // renderType is the request type chosen in the dialog, and it is passed on to cancelBlock
        // unchanged.
        socialHubRepository.cancelBlock(userId, renderType, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String message) {
                ToastUtils.show(StringUtils.isEmpty(message) ? "移出成功" : message);
                // Unblock-all empties the list; a single unblock removes only the captured row.
                if (position == -1) {
                    blockList.clear();
                } else {
                    blockList.remove(item);
                }
                // Once no rows remain, the empty hint replaces the list.
                if (blockList.size() == 0) {
                    showError(emptyHint);
                    if (recyclerView.getVisibility() != View.GONE) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMessage) {

                // On failure the list is left as it was, and the toast shows the returned message
                // or a default text if that message is empty.
                ToastUtils.show(StringUtils.isEmpty(errorMessage) ? "移出失败" : errorMessage);
            }
        });
    }

    /**
     * Turns the toolbar's right-hand button into the unblock-all action.
     */
    private void setupRightButton() {
        rightUserBlock.setBackground(null);
        rightUserBlock.setText("全部移出");
        rightUserBlock.setTextSize(15);
        rightUserBlock.setVisibility(View.VISIBLE);
        // parseColor returns the ARGB value as an int, and opaque white, 0xFFFFFFFF, equals -1. So
        // on a white toolbar the button text takes the dialog color.
        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == -1)
            rightUserBlock.setTextColor(dialogColor);

    }
}
