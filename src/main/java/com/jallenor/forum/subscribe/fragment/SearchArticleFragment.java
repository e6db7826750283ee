/*
 * Shows paginated article search results and opens the tapped article. A query is sent to
 * SearchPresenter either by search() or, when a keyword was set beforehand, by
 * initViewsAndEvents(). The presenter answers through the HotSearchView callbacks:
 * showLoading/hideLoading toggle the mask, and loadSearchData fills searchResults. The isRefresh
 * flag decides whether a result batch replaces or extends the list. Scrolling to the bottom
 * requests the next batch, using the number of results already held as the offset. Taps are routed
 * by the row's articleType to ColumnNavigator or to the audio player activity.
 */
package com.jallenor.forum.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.searchmvp.presenter.SearchPresenter;
import com.jallenor.forum.hotsearch.view.HotSearchView;
import com.jallenor.forum.search.adapter.SearchNewsAdapter;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.search.ui.SearchNewsActivity;
import com.jallenor.forum.subscribe.ui.SubSearchNewsActivity;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the HotSearchView target of SearchPresenter and as the pull-refresh listener of its
 * own result list.
 */
public class SearchArticleFragment extends BaseFragment3 implements BaseFragment3.PullRefreshListener, HotSearchView {
    /**
     * Created in initViewsAndEvents, or lazily by search(), and released and nulled in
     * onDestroyView; while it is null, bottom-reach paging sends nothing.
     */
    private  SearchPresenter presenter = null;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    /**
     * Read from the "fromEaperSearch" argument and handed to each presenter this class creates.
     */
    private boolean fromEpaperSearch;
    SearchNewsActivity searchActivity;
    SubSearchNewsActivity subSearchActivity;

    /**
     * Built over the searchResults list itself, so changes to that list show once the adapter is
     * notified or updated.
     */
    public SearchNewsAdapter adapter;

    /**
     * Holds every batch loaded so far for the current keyword; its size is the offset of the next
     * batch.
     */
    public ArrayList<HashMap<String, String>> searchResults = new ArrayList<>();


    /**
     * After 40 results have been loaded, for example, onMyGetBootom sets this to 40 for the next
     * request.
     */
    public  int page = 0;//请求数据的起始位置
    /**
     * Set by every loadSearchData call; its negation goes to loadComplete to say whether more
     * batches can follow.
     */
    private boolean noMoreData;

    String columnId;

    String searchKeyword;
    /**
     * When true, the next search() or view setup empties the list once and then clears the flag.
     */
    boolean clearOnLoad;
    String colStyle = "";
    String sortMethod = "";
    int isSearchSubColumn;

    /**
     * Reports whatever searchKeyword holds at call time, which is why search() swaps the query in
     * before calling it.
     */
    public void reportSearchClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("search_term", searchKeyword);
            AnalyticsTracker.getInstance().recordSearchTerm(searchKeyword);
            AnalyticsReporter.getInstance().trackEvent("SearchButtonClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void initAdapter() {//初始化搜索结果列表
        adapter = new SearchNewsAdapter(context, searchResults,false);
        lvSearchSearchresult.setAdapter(adapter);
    }

    public void setSearchActivity(SearchNewsActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    /**
     * A request goes out only while searchResults is empty. A second search with results on screen
     * does nothing unless setClearOnLoad(true) was called first.
     */
    public void search(String query, boolean reportParam) {
        page = 0;

        if (reportParam) {
            // Swaps the query in just for the report and then restores the old keyword, so the
            // keyword itself only changes below when a request is actually made.
            String storedKeyword = searchKeyword;
            searchKeyword = query;
            reportSearchClick();
            searchKeyword = storedKeyword;
        }

        if (clearOnLoad) {
            searchResults.clear();
            adapter.notifyDataSetChanged();
            clearOnLoad = false;
        }

        if (searchResults.size() <= 0) {//刚开始进行搜索
            // Makes the answering loadSearchData replace the list, and show the no-data text if
            // nothing comes back.
            isRefresh = true;
            searchKeyword = query;
            if (presenter == null) {
                presenter = new SearchPresenter(this);
                presenter.setFromEpaperSearch(fromEpaperSearch);
                presenter.searchType = 0;
            }
            // The paper-search switch is true only when the config value is exactly "1".
            presenter.searchNews(query, columnId, page, readApp.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
        }
    }

    public void setSearchTerm( String query) {
        searchKeyword = query;
    }

    public void setSubSearchActivity(SubSearchNewsActivity subSearchActivity) {
        this.subSearchActivity = subSearchActivity;
    }

    /**
     * 判断是否是栏目下搜索和是否要加载所有子孙栏目的信息
     */
    @Override
    protected void readArguments(Bundle bundle) {
        // With no arguments, the defaults set on the fields stay in place; with arguments, missing
        // keys fall back to cid "0", isSearchSubColumn -1 and empty style and sort strings.
        if (bundle != null) {
            colStyle = bundle.getString("colStyle", "");
            columnId = bundle.getString("cid", "0");
            isSearchSubColumn = bundle.getInt("isSearchSubColumn", -1);
            sortMethod = bundle.getString("sortMethod", "");
            fromEpaperSearch = bundle.getBoolean("fromEaperSearch", false);
        }
    }

    public void setClearOnLoad(boolean clearOnLoad) {
        this.clearOnLoad = clearOnLoad;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected boolean isBindView() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // Always replaces any presenter made earlier by search().
        presenter = new SearchPresenter(this);
        presenter.setFromEpaperSearch(fromEpaperSearch);
        presenter.searchType = 0;
        lvSearchSearchresult.setLoadingColor(themeColor);
        // This overrides the cid read from the arguments whenever the host is a
        // SearchNewsActivity.
        if (activity instanceof SearchNewsActivity) {//栏目搜索时取所在栏目的ID
            columnId = ((SearchNewsActivity) activity).columnID;
        }
        setRefreshListener(lvSearchSearchresult, this);

        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new ResultItemClickListener());
        // Without a keyword set through setSearchTerm before the view is built, no request is sent
        // here; unlike search(), this path neither resets page nor reports analytics.
        if (StringUtils.isEmpty(searchKeyword)) {
            return;
        }

        if (clearOnLoad) {
            searchResults.clear();
            adapter.notifyDataSetChanged();
            clearOnLoad = false;
        }

        if (searchResults.size() <= 0) {//刚开始进行搜索
            isRefresh = true;
            searchKeyword = searchKeyword;
            if (presenter == null) {
                presenter = new SearchPresenter(this);
                presenter.setFromEpaperSearch(fromEpaperSearch);
                presenter.searchType = 0;
            }
            presenter.searchNews(searchKeyword, columnId, page, readApp.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
        }
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> results, boolean noMore) {
        // Drops the batch when the fragment is leaving or its activity is finishing.
        if (isDetached() || isRemoving() || activity.isFinishing()) {
            return;
        }
        noMoreData = noMore;
        // A fresh search replaces the old rows, while a paged batch is appended below.
        if (isRefresh) {
            searchResults.clear();
        }
        // An empty refresh switches to the no-data text. An empty paged batch leaves the list as
        // it is: for example, 20 rows plus 0 new rows still shows 20.
        if (results.size() > 0) {
            searchResults.addAll(results);
            // The keyword is passed along with the data, so the adapter gets the current query
            // each time.
            adapter.updateData(searchResults, searchKeyword);
            lvSearchSearchresult.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {//如果没有数据，切换到没有数据
            if (isRefresh) {//如果刷新后没数据
                tvNoData.setVisibility(View.VISIBLE);
                lvSearchSearchresult.setVisibility(View.GONE);

            }
        }
        if (isRefresh) {
            isRefresh = false;
        }
        lvSearchSearchresult.onRefreshComplete();
        loadComplete(!noMore);
    }

    @Override
    public void hideLoading() {
        // The view field is null before binding and after unbind.
        if (llSearchLoadingMask == null) return;
        if(isRemoving() || isDetached()) return;
        llSearchLoadingMask.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        // The progress tint is set only for a fresh search. Gray theme gives grey, a non-gray
        // theme with a colour string gives that colour, and anything else gives the application
        // dialog colour.
        if(isRefresh){
            ThemeData theme = themeData;
            if (theme != null && theme.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (theme != null &&theme.themeGray == 0&&!StringUtils.isEmpty(theme.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(readApp.dialogColor));
            }

        }
        llSearchLoadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadHotSearchData(SearchHotBean data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling the presenter makes later bottom-reach callbacks skip their
        // request.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onMyGetBootom() {
        // Uses the count of loaded rows as the offset, so a list of 40 rows asks for results
        // starting at 40.
        page = searchResults.size();
        if (presenter != null) {
            presenter.searchNews(searchKeyword, columnId, page, readApp.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
        }
    }

    @Override
    public void onMyRefresh() {
        // Only resets the offset; this method sends no request of its own.
        page = 0;
    }

    private class ResultItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Shifts the list position down by one before indexing searchResults, so position 1
            // opens the first result.
            position -= 1;
            HashMap<String, String> news = searchResults.get(position);
            Logger.d(TAG, TAG + "-onClick: " + news.toString());

            // Dispatches on articleType. Types "0" and "7" both open the article detail with the
            // column ID, and "4" and "8" go through the generic type-based opener. An unmatched
            // type does nothing.
            String type = MapUtils.getString(news, "articleType");
            int columnID = MapUtils.getInt(news, "columnID");
            if (type.equalsIgnoreCase("0")) {
                ColumnNavigator.openArticleDetail(context, news, columnID);
            } else if (type.equalsIgnoreCase("2")) {
                ColumnNavigator.openType2Article(context, news, null);
            } else if (type.equalsIgnoreCase("1")) {
                ColumnNavigator.openType1Article(context, news, columnID);
            } else if (type.equalsIgnoreCase("3")) {
                ColumnNavigator.openType3Article(context, news);
            } else if (type.equalsIgnoreCase("4")) {
                ColumnNavigator.openArticleByType(context, news, type, null);
            } else if (type.equalsIgnoreCase("6")) {
                ColumnNavigator.openType6Article(context, news, null);
            }else if (type.equals("7")) {
                ColumnNavigator.openArticleDetail(context, news, columnID);
            }else if (type.equals("8")) {
                ColumnNavigator.openArticleByType(context, news, type, null);
            } else if (type.equals("99")) {
                ColumnNavigator.openType99Article(context, news);
            } else if (type.equals("21")) {
                ColumnNavigator.openType21Article(context, news, null);
            } else if (type.equals("22")) {
                Intent audioIntent = new Intent(context, AudioDialogActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isLinkInto", true);
                mBundle.putString("columnID", "" + news.get("columnID"));//媒体文件所属栏目ID
                // fileID must hold an integer string, since Integer.parseInt throws otherwise.
                mBundle.putInt("playingID", Integer.parseInt(news.get("fileID")));//播放的文件ID
                mBundle.putBoolean("showLoading", true);
                audioIntent.putExtras(mBundle);
                startActivity(audioIntent);
            }else if (type.equals("20")) {
                String activeListType = news.get("activeListType");//活动列表样式
                String fileId = news.get("fileID");
                int activeType = -1;//活动类型
                // activeType stays -1 when the row has no activeListType.
                if (activeListType != null && !StringUtils.isEmpty(activeListType)) {
                    activeType = Integer.valueOf(activeListType);
                }
                ColumnNavigator.openActiveDetail(context, fileId, activeType, news.get("linkID"), "2",
                        news.get("columnName"), news.get("sharePic"), null);
            }
        }
    }
}
