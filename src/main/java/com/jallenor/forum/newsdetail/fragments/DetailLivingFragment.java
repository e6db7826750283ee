/*
 * Loads and shows the posts of a live event through LivingPresenter, which calls back into the
 * LivingView methods here. A refresh resets the paging cursor (lastFileId, offset) and replaces
 * the list, while load-more keeps the cursor and appends the next page. Real-time updates insert
 * new posts at the top. The refreshing flag, set before each request, tells getLivingData whether
 * to clear the list, so it must be set before load is called. Load-more stays enabled only while
 * full pages arrive, and pull-to-refresh is disabled when the presenter reports livingStatus 2.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.newsdetail.adapter.DetailLivingListAdapter;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.newsdetail.model.LiveExtParamsBean;
import com.jallenor.forum.newsdetail.presenter.LivingPresenter;
import com.jallenor.forum.newsdetail.view.LivingView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The posts of a live event (arguments "seeLiving" and "aid"), newest first: pull down for new
 * posts, scroll to the end for older ones. The static flags are shared with the comment list
 * of the live page: it hides the video while comments are scrolled and marks an open comment box.
 */
public class DetailLivingFragment extends BaseFragment2 implements LivingView {

    /** Set when the comment list scrolled up, so the live video above it is hidden. */
    public static boolean isVideoHidden = false;
    /** Set while a comment box of the live page is open. */
    public static boolean isCommentShowing = false;
    /** Set while a sent comment waits for the list to reload. */
    public static boolean isCommentPending = false;

    /**
     * The number of posts asked for per request. A reply with fewer turns load-more off.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;
    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;
    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    private LivingPresenter presenter;
    /**
     * The adapter shows this list. It is changed in place and handed again to updateData after
     * each change.
     */
    private final ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    private DetailLivingListAdapter adapter;
    private SeeLiving seeLiving;
    private String aid;
    /**
     * The cursor for the next page: the fileID of the oldest post received so far, and how many
     * posts have been received. Both are zero for the first page.
     */
    private int lastFileId = 0;
    private int offset = 0;
    /**
     * true means the next reply replaces the list, false means it is appended. It starts true, so
     * the first load replaces.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.detail_living_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // When seeLiving is absent, load never sends a request and the list stays empty.
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        aid = arguments.getString("aid");
    }

    @Override
    protected void initViewsAndEvents() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DetailLivingListAdapter(context, activity, livingList);
        xRecyclerView.setAdapter(adapter);
        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Cleared before load, so the reply is appended rather than replacing the list.
                refreshing = false;
                load();
            }
        });
        // The presenter must exist before the first refresh, because load does nothing while
        // presenter is null.
        presenter = new LivingPresenter(this);
        presenter.initialize();
        refresh();
    }

    private void refresh() {
        // Zeroing the cursor makes the request ask for the newest page.
        refreshing = true;
        lastFileId = 0;
        offset = 0;
        load();
    }

    private void load() {
        if (seeLiving != null && presenter != null) {
            // Requests the page after the current cursor. The reply arrives through getLivingData.
            presenter.loadLivingData(seeLiving.linkID, lastFileId, offset, aid, 0, PAGE_SIZE, false);
        }
    }

    /** The error layout loads the posts again. */
    public void onViewClicked(View view) {
        // The error layout is hidden before retrying. showNetError shows it again if the list is
        // still empty.
        layout_error.setVisibility(View.GONE);
        refresh();
    }

    @Override
    public void showLoading() {
        // The spinner appears only on an empty list. Otherwise the refresh header or footer shows
        // progress.
        if (livingList.isEmpty()) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        mdProLivingProgressbar.setVisibility(View.GONE);
        // Both finish calls run, so whichever of refresh or load-more was active is ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNetError() {
        // When posts are already shown, a network failure leaves them in place and shows no error
        // layout.
        if (livingList.isEmpty()) {
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean data) {
        refreshLayout.setEnableRefresh(data.livingStatus != 2);
    }

    @Override
    public void getLivingData(LivingResponse data, int dataSize) {
        // Only a refresh clears the list and updates the live topic text at the top.
        if (refreshing) {
            livingList.clear();
            if (data.getMain() != null) {
                listview_top.setText(data.getMain().getContent());
            }
        }
        List<LivingResponse.MainEntity> list = data.getList();
        if (list != null && !list.isEmpty()) {
            livingList.addAll(list);
            // For example, a page of 20 posts ending with fileID 500 sets lastFileId to 500 and
            // raises offset from 0 to 20, and the next load-more starts after that post. An empty
            // page leaves the cursor unchanged.
            lastFileId = list.get(list.size() - 1).getFileID();
            offset += list.size();
        }
        // This uses dataSize from the presenter, not the list size. For example, dataSize 12,
        // which is below 20, disables load-more.
        refreshLayout.setEnableLoadMore(dataSize >= PAGE_SIZE);
        empty.setVisibility(livingList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.updateData(livingList);
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse data) {
        if (data.getList() != null && !data.getList().isEmpty()) {
            // New posts go in at index 0 to keep newest first. The cursor is left alone because it
            // tracks the oldest end of the list.
            livingList.addAll(0, data.getList());
            adapter.updateData(livingList);
        }
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse data) {
        getLivingDataFromRealTime(data);
        // This path also ends the pull-down refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        // Detaching stops the presenter from calling back into a fragment whose views are gone.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
