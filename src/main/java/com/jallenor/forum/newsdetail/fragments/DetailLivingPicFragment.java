/*
 * Shows a live-event page: a header holding the event text and a top picture, above a list of
 * entries fetched page by page through LivingPresenter. readArguments supplies seeLiving and aid,
 * and initData creates the presenter. initViewsAndEvents then builds the list and adapter and
 * starts the first load, so initData must have run before it. The presenter answers through the
 * LivingView callbacks, mainly getLivingData. onRefresh resets paging and reloads, and onGetBottom
 * asks for the next page. The isFirstPage and isRefreshing flags decide whether a response
 * rewrites the header and replaces the list or adds to it.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.newsdetail.adapter.DetailLivingListAdapter;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.newsdetail.presenter.LivingPresenter;
import com.jallenor.forum.newsdetail.view.LivingView;
import com.jallenor.forum.newsdetail.model.LiveExtParamsBean;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseFragment2 implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener,LivingView, XRecyclerView.LoadingListener {


    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.empty)
    TextView empty;

    private LivingPresenter presenter;
    /**
     * This list holds every page loaded so far. The adapter receives this same instance, and
     * updateData is called with it after each change.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    /**
     * offset counts entries, not pages. It grows by pageSize for each further page and goes back
     * to 0 on refresh.
     */
    private int offset = 0;
    /**
     * A page holding exactly this many entries is taken to mean that more may follow.
     */
    private int pageSize = 20;
    /**
     * The file id of the last entry received, sent with the next request. A refresh resets it to
     * 0.
     */
    private int lastFileId = 0;

    /**
     * These flags set how the next response is applied. isFirstPage or isRefreshing lets the
     * header change, and isRefreshing also lets the list be cleared.
     */
    private boolean isFirstPage = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = false;
    private DetailLivingListAdapter adapter;
    private SeeLiving seeLiving;
    private FooterView footerView;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private View headerView;
    private TextView headerTitle;
    private ImageView headerBg;
    private String aid;
    private String content;//展示正文
    /**
     * Set only when the first picture of the main entity has a non-empty URL. It keeps its
     * previous value otherwise.
     */
    private String topImage;

    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;//加载框

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // The bundle must hold a SeeLiving under "seeLiving", because loadData reads its linkID on
        // the first load.
        seeLiving = (SeeLiving) savedInstanceState.getSerializable("seeLiving");
        aid = savedInstanceState.getString("aid");

    }

    @Override
    protected void initViewsAndEvents() {
        xRecyclerView.setNestedScrollingEnabled(true);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The footer is built before loadData runs, because showLoading reads footerView when it
        // sets the footer's colour and text.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setThemeColor(themeColor, themeData.isDarkMode);

        // The adapter gets livingList itself, so later additions made here and the list the
        // adapter was built with are the same object.
        adapter = new DetailLivingListAdapter(context, activity, livingList);
        xRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initData() {
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.initialize();

        isRefreshing = false;
        isFirstPage = true;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private void loadData() {
        // The request carries the link id, the last file id, the entry offset and aid, followed by
        // fixed values.
        presenter.loadLivingData(seeLiving.linkID, lastFileId, offset, aid, 0, 0, false);
    }

    @Override
    public void showLoading() {
        mdProLivingProgressbar.setIndicatorColor(themeColor);
        footerView.setThemeColor(themeColor, themeData.isDarkMode);
        // The full-size spinner appears only for the first load. Later loads show progress only in
        // the footer.
        if (isFirstPage) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        // The footer text changes to the loading text only while more pages are expected.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }

        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isFirstPage) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }


    @Override
    public void getLiveExtParamsData(LiveExtParamsBean data) {

    }

    @Override
    public void getLivingData(LivingResponse data, int dataSize) {
        // A null response changes nothing, not even the visibility of the list, and the flags stay
        // as they were.
        if(data != null){
            if (xRecyclerView != null){
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            if (data.getMain() != null){
                // Only the first load or a pull refresh rewrites the header. Pages added at the
                // bottom leave the header as it is.
                if (isRefreshing || isFirstPage) {
                    //更新直播信息
                    content = data.getMain().getContent();

                    headerTitle.setText(content);
                    if (data.getMain().getAttachments() != null) {
                        // Only the first picture of the main entity is used as the header
                        // background.
                        if (data.getMain().getAttachments().getPics() != null && data.getMain().getAttachments().getPics().size()>=1){
                            String imageUrl = data.getMain().getAttachments().getPics().get(0);
                            Logger.d(TAG,TAG + "-topImage-" + imageUrl);
                            // An empty or null URL shows the placeholder and leaves topImage
                            // unchanged.
                            if (imageUrl == null || imageUrl.equals("")) {
                                headerBg.setImageResource(R.drawable.holder_31);
                            } else {
                                topImage= imageUrl;
                                // A processing query is appended to the URL: for example a.jpg
                                // gets the fill resize at 480 by 160 with auto-orient, plus a
                                // format,webp step. a.gif or a.GIF gets the same query without the
                                // format step.
                                Glide.with(context)
                                        .load(imageUrl+(imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF")?"?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"))
                                        .centerCrop()
                                        .placeholder(R.drawable.holder_31)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(headerBg);
                                // With the gray theme on, the header picture is turned gray after
                                // the load is started.
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(headerBg);
                                }
                            }
                        }
                    }
                }
            }else{
                // When there is no main entity, the first load or a refresh puts a fixed notice in
                // the header.
                if (isRefreshing || isFirstPage){
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }
            // 更新列表
            List<LivingResponse.MainEntity> list = data.getList();
            if (list != null && list.size() > 0) {
                // Old entries are cleared only once a non-empty refresh page has arrived, so the
                // list keeps showing while the request is in flight.
                if (isRefreshing) {
                    livingList.clear();
                }

                // For example, 20 entries set hasMore to true and 7 set it to false. If the last
                // page holds exactly 20, one more bottom request returns nothing and then sets
                // hasMore to false.
                if (list.size() == pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                updateFooterState(hasMore);


                livingList.addAll(data.getList());
                // The last entry of the page supplies the file id that the next request will send.
                lastFileId = data.getList().get(data.getList().size() - 1).getFileID();
                adapter.updateData(livingList);
            } else {
                // An empty refresh empties the list. An empty page added at the bottom leaves the
                // current entries in place.
                if (isRefreshing) {
                    livingList.clear();
                    adapter.updateData(livingList);
                }

                hasMore = false;
                updateFooterState(false);
            }
        }
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse data) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse data) {

    }

    private void updateFooterState(boolean have) {
    }

    /**
     * Returns null until a first load or refresh has brought a main entity.
     */
    public String getContent() {
        return content;
    }

    public String getTopImage() {
        return topImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated without a parent and its views are kept before the base view is
        // built, so getLivingData can fill them in. The root that super returns must be a
        // ViewGroup for the header to be inserted at index 0.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = (TextView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerBg = (ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);
        // The header stands first in the layout, above the list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ViewGroup) view).addView(headerView, 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and dropped before the base teardown, so no load may be
        // started after this point.
        presenter.detachView();
        presenter = null;
        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        // With no network, only a toast is shown, and the paging state and flags are left
        // untouched.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
        }else{
            // Resetting offset and lastFileId to 0 and setting isRefreshing makes the next
            // response replace both the header and the list.
            offset = 0;
            lastFileId = 0;
            isRefreshing = true;
            isFirstPage = false;
            isLoadingMore = false;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
        }else {
            // The next page is requested only when the last page was full; offset then steps from
            // 0 to 20 to 40, and so on.
            if (hasMore) {
                isRefreshing = false;
                isFirstPage = false;
                isLoadingMore = true;
                offset += pageSize;
                loadData();
            }
        }
    }
}
