/*
 * Shows the user's collected articles in a pull-to-refresh list and acts as the view for a
 * CollectPresenter. initViewsAndEvents wires the adapter to dataList, attaches a
 * CollectActionHandler for taps and long presses, then creates and starts the presenter, which
 * answers through getNewData, getNextData and setPageState. Pull-down calls presenter.refreshData;
 * pull-up requests the next page using the page number, last id and list type saved by
 * setPageState. dataList is the one list shared with the adapter and with the removal callback,
 * while getCollectList separately rebuilds rows from the local content provider after local
 * removals.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.news.presenter.CollectPresenter;
import com.jallenor.forum.news.view.NewsListView;
import com.jallenor.forum.memberCenter.adapter.CollectAdapter;
import com.jallenor.forum.provider.CollectContract;
import com.jallenor.forum.provider.CollectProvider;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public/**
 * 收藏类
 *
 */
class MyCollectFragment extends BaseFragment3 implements NewsListView , BaseFragment3.PullRefreshListener {

    String tag="MyCollectFragment";
    @BindView(R.id.lv_my_collect)
    ListViewOfNews newsListFragment;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private Cursor cursor = null;
    private Uri collectUri = CollectProvider.COLLECT_CONTENT_URI;
    CollectAdapter adapter = null;
    private ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);
    /**
     * Backing list handed to the adapter. getNewData replaces its contents, appendNews extends it,
     * and CollectActionCallback removes single rows from it, so positions held by dialogs index
     * into this list.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private CollectPresenter presenter;

    //列表加载翻页页码
    private int pageNumber = 0;
    private int lastId = -1;
    private int listType=0;

    private boolean isLoadMore;
    private boolean isRefresh;
    /**
     * Static, so the value set by setShareMode holds for every instance; CollectActionHandler
     * reads it when opening type 16 rows.
     */
    public static int shareMode = 0;
    @Override
    public void setPageState(boolean isLastPage, int number, int id,int listType) {
        this.hasMore = isLastPage;
        this.pageNumber=number;
        this.lastId=id;
        this.listType=listType;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> list) {
        // Skips the update when the fragment is not added, because the bound views and
        // getResources are used below.
        if (!isAdded()) return;
        if(newsListFragment.getVisibility() != View.VISIBLE)
            newsListFragment.setVisibility(View.VISIBLE);
        newsListFragment.onRefreshComplete();

        // A new first page replaces the list instead of adding to it. A null or empty list leaves
        // the list empty and leads to the empty view.
        dataList.clear();
        if(list != null && list.size() > 0){
            dataList.addAll(list);
        }
        if (dataList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();

            // Load-more state is set only for a page of 20 or more rows; for example, a page of 12
            // rows leaves it as it was.
            if(dataList.size()>=20) loadComplete(hasMore);
        } else if(dataList.size() <= 0) showError("");
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> list) {
        // Results that arrive after the fragment is detached, or while it has no context, are
        // dropped.
        if(isDetached()||context==null) return;
        if(list.size()>0){
            Logger.d(TAG,TAG+"-getNextData-"+list.size());
            appendNews(list);
        }
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void startLoadNetData(boolean isFirstTime, boolean isPullDown) {
    }

    @Override
    public void showCloseApp() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != presenter){
            presenter.detachView();
        }
    }

    /**
     * Loading more needs a network. Without one, this shows the network error and disables
     * load-more.
     */
    @Override
    public void onMyGetBootom() {//上拉加载
        isRefresh = false;
        isLoadMore = true;

        if(NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG,TAG+"---AAAA--onMyGetBootom-get-");
            requestPage();
        }else{
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {//下拉刷新
        isRefresh = true;
        isLoadMore = false;
        // Setting isDataLoaded lets showError display the empty view when a refresh fails.
        isDataLoaded = true;

        if(NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG,TAG+"---AAAA--onMyRefresh-");
            presenter.refreshData();
        }else{
            ToastUtils.show(getResources().getString(R.string.network_error));
            // With no network, the spinner is stopped and the empty view replaces the list.
            newsListFragment.onRefreshComplete();
            showError("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }


    /**
     * Called when the fragment is visible to the user and actually displayed to the user.
     * This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /***
     * 分页
     */
    private void requestPage() {
        // Uses the page number, last id and list type last stored by setPageState; before any such
        // call they are 0, -1 and 0.
        presenter.loadNextData(pageNumber, lastId,listType);
    }

    /**
     * 向SD卡写入一个文件，必须提供一个写入权限，不然文件写入不进SD卡
     */
    public static boolean hasStoragePermission(Context ctx) {
        // Checks the permission for the calling process or this app; the result is true only when
        // the check returns PERMISSION_GRANTED.
        int perm = ctx.checkCallingOrSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 从本地数据库，获取收藏列表
     */
    final ArrayList<HashMap<String, String>> getCollectList() {
        ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();

        // Rows come newest first by COLLECT_TIME. Columns are read by position against
        // CollectContract.PROJECTION, so these indexes must follow its order. Column 5 fills both
        // theUrl and theContentUrl, and the integer columns 0, 7 and 9 are stored as strings.
        cursor = activity
                .getContentResolver()
                .query(collectUri,  CollectContract.PROJECTION, null, null,
                        "COLLECT_TIME desc");
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // These key names match the ones CollectActionHandler and OptionSelectListener
                    // read for local rows, such as colectID, theNewsID and datatype.
                    map.put("colectID", String.valueOf(cursor.getInt(0)));
                    map.put("theUrl", cursor.getString(5));
                    map.put("theIcon", cursor.getString(3));
                    map.put("theAbstract", cursor.getString(2));
                    map.put("theTitle", cursor.getString(1));
                    map.put("theNewsID", String.valueOf(cursor.getInt(7)));
                    map.put("middlePicPath", cursor.getString(4));
                    map.put("theShareUrl", cursor.getString(8));
                    map.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                    map.put("theContentUrl", cursor.getString(5));
                    map.put("columnId", cursor.getString(10));
                    map.put("activeTime", cursor.getString(11));
                    map.put("datatype", cursor.getString(12));
                    map.put("extproperty", cursor.getString(13));
                    map.put("time", cursor.getString(6));
                    collectList.add(map);
                    cursor.moveToNext();
                }
            }
        }
        Logger.d(tag,tag+"-getCollectList-"+collectList.toString());
        cursor.close();

        return collectList;
    }

    /**
     * 设置分享方式
     * @param _shareMode
     */
    public static void setShareMode(int _shareMode) {
        shareMode = _shareMode;
    }

    @Override
    protected void readArguments(Bundle bundle) {
    }

    /**
     * 将当前页面的内容插入listview下面
     */
    private void appendNews(ArrayList<HashMap<String, String>> addData) {
        dataList.addAll(addData);
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        //上下滚动颜色
        if (themeData.themeGray == 1) {  //灰色
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            newsListFragment.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        setRefreshListener(newsListFragment,this);

        adapter=new CollectAdapter(activity,dataList);
        newsListFragment.setAdapter(adapter);
        adapter.setOnCollectItemListener(new CollectActionHandler(this));
        // The presenter gets this fragment as its view, so its results arrive at getNewData,
        // getNextData and setPageState.
        presenter = new CollectPresenter(context, 0, "", "2", this);
        presenter.start();
        // Set here so that showError can show the empty view from the first load onward.
        isDataLoaded =true;
        //暂无数据时,点击重新加载
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image retries by refreshing, without the network check
                // that onMyRefresh makes.
                presenter.refreshData();
            }
        });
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
    public void showError(String errorMessage) {
        // Does nothing until isDataLoaded is true; initViewsAndEvents and onMyRefresh set it. The
        // errorMessage argument is not shown; the fixed no-collect text is shown instead.
        if(!isDataLoaded) return;//非首次显示错误

        newsListFragment.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);

        tvNoData.setText(getResources().getString(R.string.no_collect_data));

        if(themeData.themeGray == 1){
            GrayUtils.setGray(ivNoData);
        }
    }
}
