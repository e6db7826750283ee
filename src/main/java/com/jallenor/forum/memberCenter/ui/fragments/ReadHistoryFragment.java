/*
 * Shows the user's reading history as a paged list and opens the matching detail screen when an
 * entry is tapped. A ReadHistoryPresenter, built with the historyType argument, loads the data and
 * reports back through the NewsListView callbacks. setPagingState stores the paging cursor,
 * getNewData replaces the list, getNextData appends to it, and showError either shows the empty
 * page or ends load-more. The shared isRefresh flag picks between those two error paths, so it is
 * set before a first load or refresh and cleared once fresh data arrives.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import com.jallenor.forum.news.view.NewsListView;
import com.jallenor.forum.memberCenter.adapter.CollectAdapter;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.userCenter.ReadHistoryPresenter;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadHistoryFragment extends BaseFragment3 implements NewsListView, BaseFragment3.PullRefreshListener {

    /**
     * ButterKnife fills these view fields through ReadHistoryFragment_ViewBinding; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.listview)
    ListViewOfNews newsListFragment;
    //缺省页
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    //缺省页
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.iv_nodata)
    ImageView ivNoData;
    @BindView(R.id.progress)
    AVLoadingIndicatorView avloadingprogressbar;

    private String logTag = "ReadHistoryFragment";
    private CollectAdapter adapter = null;
    /**
     * Initialised when the fragment is constructed, so the application context must already be set
     * and must be a ThemeData, or the cast fails.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ReadHistoryPresenter historyPresenter;
    /**
     * Static, so one value is shared by every instance; it is read only when a live entry (type
     * "16") is opened.
     */
    public static int displayMode;
    private boolean refreshing;// 下拉刷新
    private boolean loadingMore;// 加载更多
    /**
     * The same list object is handed to the adapter and changed in place by showHistoryList and
     * appendHistoryList.
     */
    ArrayList<HashMap<String, String>> historyList = new ArrayList<>();
    /**
     * The paging cursor starts at page 0, last id -1 and index 0; setPagingState overwrites all
     * three and requestHistory sends them back unchanged.
     */
    private int pageNo = 0;
    private int lastNewsId = -1;
    private int nextIndex = 0;
    private String historyType;

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing argument becomes an empty string, which makes showError use the default
        // empty-state text.
        historyType = arguments.getString("historyType", "");
    }

    private void requestHistory() {
        // Uses the cursor from the last setPagingState call; the rows come back through
        // getNextData.
        historyPresenter.loadMoreData(pageNo, lastNewsId, nextIndex);
    }

    private void showHistoryList(ArrayList<HashMap<String, String>> data) {
        // Clearing first makes a refresh replace the rows rather than duplicate them; null or
        // empty data leaves the list empty and ends in showError("").
        historyList.clear();
        if (data != null && data.size() > 0) {
            historyList.addAll(data);
        }
        if (historyList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setDataList(historyList);
            adapter.notifyDataSetChanged();

            // Only lists of 20 or more rows update the load-more footer: 12 rows skip the call,
            // while 20 rows with hasMore true call loadComplete(true).
            if (historyList.size() >= 20) {
                loadComplete(hasMore);
            }
        } else if (historyList.size() <= 0) {
            showError("");
        }
    }

    private void appendHistoryList(ArrayList<HashMap<String, String>> data) {
        // Adds the new page after the rows already shown, so pages keep the order in which they
        // arrive.
        historyList.addAll(data);
        adapter.setDataList(historyList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViewsAndEvents() {
        newsListFragment.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);
        // Registers this fragment for pull-to-refresh (onMyRefresh) and scroll-to-bottom
        // (onMyGetBootom).
        setRefreshListener(newsListFragment, this);

        // The adapter is set up before the presenter is created, so the first data callback finds
        // it ready.
        adapter = new CollectAdapter(activity, historyList);
        newsListFragment.setAdapter(adapter);

        adapter.setOnCollectItemListener(new CollectAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position, HashMap<String, String> item, boolean isPic) {
                // Every field is read as a string, and articleType alone picks the target screen;
                // catId and columnID come from the same key.
                String newsArticleType = MapUtils.getString(item, "articleType");
                String newsID = MapUtils.getString(item, "fileID");
                String catId = MapUtils.getString(item, "columnID");
                String title = MapUtils.getString(item, "title");
                String url = MapUtils.getString(item, "contentUrl");
                String columnID = MapUtils.getString(item, "columnID");

                String abs = MapUtils.getString(item, "abstract");

                // Type "1" opens the image viewer; fileID must be a decimal integer or
                // Integer.parseInt throws NumberFormatException, while the column id is added only
                // when present.
                if ("1".equals(newsArticleType)) {// 图片文章

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Logger.debug(logTag, "点击查看某一个图片");
                    bundle.putInt("news_id", Integer.parseInt(newsID));// 文章id
                    if (!StringUtils.isEmpty(catId)) {
                        bundle.putInt("column_id", Integer.parseInt(catId));// 栏目id
                    }
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(context, ImageViewActivity.class);
                    activity.startActivity(intent);

                } else if ("8".equals(newsArticleType) || "4".equals(newsArticleType)) { // 跳转广告页、链接列表新闻
                    // Types "8" and "4" open the link/advert detail screen, with the article type
                    // passed through.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", newsArticleType);
                    bundle.putString("news_title", title);
                    bundle.putInt("news_id", Integer.parseInt(newsID));
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);

                } else if ("99".equals(newsArticleType)) {// ePaper新闻
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", "99");
                    bundle.putString("news_title", title);
                    bundle.putString("column_url", url);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    if (!StringUtils.isEmpty(columnID)) {
                        bundle.putInt("column_id", Integer.parseInt(columnID));
                    }
                    bundle.putInt("news_id", Integer.parseInt(newsID));
                    intent.putExtras(bundle);
                    intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if (("71".equals(newsArticleType) || "2".equals(newsArticleType)) && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {// 视频点播新文章详情页

                    // Types "71" and "2" reach this branch only when the new video detail setting
                    // is on; otherwise they fall through to the generic detail page in the final
                    // else.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", Integer.parseInt(newsID));// 文章id
                    if (!StringUtils.isEmpty(columnID)) {
                        bundle.putInt("column_id", Integer.valueOf(columnID));// 栏目id
                    }
                    bundle.putString("article_type", newsArticleType);// 文章类型
                    bundle.putString("news_title", title);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));// 分享图片url
                    bundle.putString("currentPos", "0");
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoDetailsActivity.class);
                    activity.startActivity(intent);

                } else if ("16".equals(newsArticleType)) {
                    // displayMode 1 passes 0 and any other value passes 1; for example,
                    // displayMode 0 passes 1.
                    ColumnNavigator
                            .startLiveActivity(context,
                                    MapUtils.getString(item, "sharePic"),
                                    Integer.valueOf(newsID), displayMode == 1 ? 0 : 1,
                                    title, abs, -1, false);
                } else if ("3".equals(newsArticleType)) {
                    ColumnNavigator
                            .startInteractionActivity(context, item);
                } else if ("6".equals(newsArticleType)) {
                    ColumnNavigator
                            .startVrActivity(context, item, null);
                } else {

                    // Any other type, including an empty one, opens the standard news detail page
                    // with the content URL.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", title);// 文章标题
                    bundle.putInt("news_id", Integer.parseInt(newsID));// 文章id
                    bundle.putString("column_url", url);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(int position, HashMap<String, String> item, boolean isPic) {

            }
        });

        Logger.info(logTag, "historyType:" + historyType);
        // Built only after the views and adapter exist; initData loads the first page.
        historyPresenter = new ReadHistoryPresenter(context, 0, historyType, "0", this);
        // Set before the first load so that an empty result or an error shows the empty page
        // instead of just closing the footer.
        isRefresh = true;
        historyPresenter.initData();

        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image asks the presenter to reload from the start.
                historyPresenter.refreshData();
            }
        });
    }

    @Override
    public void setPagingState(boolean hasNextPage, int pageIndex, int lastId, int nextMediaIndex) {
        // hasMore is also read by showHistoryList when it decides the footer state.
        hasMore = hasNextPage;
        pageNo = pageIndex;
        lastNewsId = lastId;
        nextIndex = nextMediaIndex;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> list) {
        // Ignores results that arrive after the fragment has left its activity, since its views
        // and context may be gone.
        if (isAdded() && !isRemoving() && !isDetached() && context != null) {
            if (newsListFragment.getVisibility() != View.VISIBLE) {
                newsListFragment.setVisibility(View.VISIBLE);
            }
            // Stops the pull-to-refresh indicator before the rows are rebuilt.
            newsListFragment.onRefreshComplete();
            showHistoryList(list);
            // Cleared after the first result, so later errors only end load-more instead of
            // replacing the list with the empty page.
            isRefresh = false;
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> list) {
        // An empty page is ignored and the list stays as it is.
        if (isAdded() && !isRemoving() && !isDetached() && context != null && list.size() > 0) {
            Logger.debug(TAG, TAG + "-getNextData-" + list.size());
            appendHistoryList(list);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // While a first load or refresh is running, an error or empty result hides the list and
        // shows the empty-state layout.
        if (isRefresh) {
            // 显示空数据
            newsListFragment.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);

            // The message depends on historyType: "1" and "2" get their own texts, and any other
            // value uses the string resource.
            if ("1".equals(historyType)) {
                tvNoData.setText("您还没有任何课程哦!");
            } else if ("2".equals(historyType)) {
                tvNoData.setText("您还没有任何书籍哦!");
            } else {
                tvNoData.setText(getResources().getString(R.string.no_collect_data));
            }

            // When the app-wide gray theme is on (themeGray 1), the empty-state image is drawn in
            // grayscale.
            if (themeData.themeGray == 1) {
                GrayUtils.setGrayImage(ivNoData);
            }
        } else {
            // During load-more, an error only ends paging, with no more pages reported.
            loadComplete(false);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void startLoadNetData(boolean isLoadMore, boolean isRefresh) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historyPresenter != null) {
            // Detaches this fragment from the presenter once it is destroyed.
            historyPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_history_list_fragment;
    }

    protected void onReleaseResources() {

    }

    @Override
    public void onMyGetBootom() {
        refreshing = false;
        loadingMore = true;
        // Loads more only when the network is up and no refresh is running; otherwise it shows the
        // network-error toast and ends the footer.
        if (NetworkUtils.isNetworkAvailable(context) && !isRefresh) {
            Logger.debug(TAG, TAG + "---AAAA--onMyGetBootom-get-");
            requestHistory();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        refreshing = true;
        loadingMore = false;
        // Set so that a failure or empty result after this refresh shows the empty page.
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(TAG, TAG + "---AAAA--onMyRefresh-");
            historyPresenter.refreshData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Offline, the refresh spinner is stopped and the empty page is shown at once; no
            // request is made.
            newsListFragment.onRefreshComplete();
            showError("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void onPreLoad() {

    }

    protected void onPostLoad() {

    }

}
