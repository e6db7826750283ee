/*
 * Shows a pull-to-refresh, pageable list of reporters and lets the user pick one to send back to
 * the previous screen. Arguments choose the page mode and an initially selected reporter. The
 * adapter reports taps back here, so the selection is kept in this fragment and the list is
 * redrawn. A ReporterRepository does the loading and calls getNewData for a first page or a
 * refresh, and getNextData for each further page. Both callbacks update the reporters list that
 * the adapter shares and keep the paging cursor current. sendReporterAndExit publishes the
 * selection on the EventBus and closes the screen.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.adapter.ReporterListAdapter;
import com.jallenor.forum.home.ui.m2.ReporterRepository;
import com.jallenor.forum.mvp.view.ReporterListView;
import com.jallenor.forum.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ReporterListFragment extends BaseFragment2 implements ReporterListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ReporterListAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned, and the adapter shows changes after notifyDataSetChanged.
     */
    private ArrayList<BaoLiaoReporterBean> reporters = new ArrayList<>();

    private int myFollowFlag;
    private int pageType = 0; // 0：选择记者，1：全部记者，2：记者名片
    private BaoLiaoReporterBean selectedReporter;

    private ReporterRepository presenter;
    private String title;
    /**
     * Paging cursor passed to refreshReporters on load-more: the report id of the last loaded
     * reporter and the number of reporters loaded so far.
     */
    private int lastReportId, itemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reporter_layout;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With a null bundle, pageType stays 0 and title stays null.
        if (bundle == null) return;
        selectedReporter = (BaoLiaoReporterBean) bundle.getSerializable("reporter");
        // A bundle without this key falls back to mode 2, not to the field's initial 0.
        pageType = bundle.getInt("ReporterPageType", 2);
        myFollowFlag = bundle.getInt("isMyFollow", 0);

        if (pageType == 0) {
            title = "选择记者";
        } else if (pageType == 2){
            title = "记者名片";
        } else {
            title = "全部记者";
        }
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The initial selection is passed in here, so readArguments must have run before this.
        adapter = new ReporterListAdapter(reporters, context, selectedReporter, pageType);
        adapter.setOnReporterSelectedListener(new ReporterListAdapter.OnReporterSelectedListener() {
            @Override
            public void onReporterSelected(int position, BaoLiaoReporterBean reporter) {
                // Only the field changes here, and the whole list is then redrawn.
                selectedReporter = reporter;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        presenter = new ReporterRepository(context, this);

        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page after the last loaded reporter
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                presenter.refreshReporters(lastReportId, itemCount);
            }

            // reloads the list from the start
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                presenter.loadReporters();
            }
        });

        // Only mode 1 sets the repository's follow filter to "0" before the first load.
        if (pageType == 1)
            presenter.followFlag = "0";
        presenter.loadReporters();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    protected void setupToolbar() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText(StringUtils.isEmpty(message) ? "暂无数据" : message);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getNewData(ArrayList<BaoLiaoReporterBean> data) {
        // Results that arrive after the fragment is detached or while the activity is closing are
        // dropped without touching any views, and the refresh indicator is not finished then.
        if (data != null && !isDetached() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (data.size() > 0) {
                if (layout_error.getVisibility() == View.VISIBLE) {
                    layout_error.setVisibility(View.GONE);
                }
                reporters.clear();
                reporters.addAll(data);
                // For example, a page of 3 reporters whose last report id is 57 gives lastReportId
                // 57 and itemCount 3 for the next load-more request.
                lastReportId = Integer.valueOf(data.get(data.size() - 1).getReportId());
                itemCount = reporters.size();
                if (recyclerView.getVisibility() != View.VISIBLE)
                    recyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty page clears the list and shows the error panel with its placeholder
                // text, because the message passed is empty.
                reporters.clear();
                showError("");
            }

            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getNextData(ArrayList<BaoLiaoReporterBean> data) {
        if (data != null && !isDetached() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (data.size() > 0) {
                // This appends rather than replaces: with 3 loaded and 2 more arriving, itemCount
                // becomes 5 and lastReportId moves to the new last item.
                reporters.addAll(data);
                lastReportId = reporters.get(reporters.size() - 1).getReportId();
                itemCount = reporters.size();
                adapter.notifyDataSetChanged();
            }
            // The load-more indicator is ended even for an empty page, which leaves the list and
            // the cursor unchanged.
            refreshLayout.finishLoadMore();
        }
    }


    public void sendReporterAndExit() {
        // selectedReporter is null if none was passed in and none was tapped, and the event then
        // carries that null.
        EventBus.getDefault().post(new EventMessages.ReporterSelected(selectedReporter));
        // The screen is closed through the activity's back handling only after the event has been
        // posted.
        activity.onBackPressed();
    }
}
