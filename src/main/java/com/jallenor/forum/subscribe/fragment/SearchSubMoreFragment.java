/*
 * Searches subscription columns by keyword and lets the user subscribe to or unsubscribe from
 * them. search() asks SearchSubPresenter for matches, and searchSubColumnsView turns the JSON
 * reply into string maps shown by SubColumnAdapter, or into the error layout. A subscribe tap
 * arrives as a sticky ColumnSubscribeEvent2, which records the column and flags and checks login
 * and phone binding before subscribe() calls SubscribePresenter. A successful reply posts
 * SubFolStateEvent, which this fragment also receives and uses to flip that row's isSubscribed
 * value. The canSubscribe flag keeps a second request from starting while one is pending.
 */
package com.jallenor.forum.subscribe.fragment;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscription.presenter.SearchSubPresenter;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.subscription.view.SearchView;
import com.jallenor.forum.subscribe.adapter.SubColumnAdapter;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.subscribe.bean.SearchSubscribeBean;
import com.jallenor.forum.subscribe.ui.SubSearchNewsActivity;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSubMoreFragment extends BaseFragment3 implements BaseFragment3.PullRefreshListener, SearchView, BaseView {

    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    SubSearchNewsActivity subSearchActivity;
    SubColumnAdapter subMoreAdapter;


    /**
     * Each map holds the string forms of columnID, imgUrl, columnName, description, isSubscribed
     * and columnStyle; the adapter gets this same list object.
     */
    ArrayList<HashMap<String, String>> subColumns = new ArrayList<>();
    SearchSubscribeBean searchSubscribeBean;

    /**
     * Read from arguments and given to the adapter; it is also the column used when a
     * RecStateEvent triggers a new search.
     */
    String cid = "";
    /**
     * Stays 0 when there is no account, and is refreshed from the account before each request.
     */
    int uid = 0;

    SubscribePresenter subscribePresenter;
    boolean subscribeChanged = false;

    /**
     * Gets themeGray by casting the application context to ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    //当前操作的栏目ID
    String currentColumnId = "";
    //0是未订阅，1是已经订阅
    String subscribeFlag = "1";
    //防止用户重复点击的标志
    boolean canSubscribe = true;
    //是否执行过订阅或者退订
    boolean hasChanged = false;
    SearchSubPresenter searchPresenter;
    /**
     * "0" when the event's subType is blank or "0", otherwise "1"; sent as the first subscribe
     * argument.
     */
    private String subscribeStatus = "0";

    private void initAdapter() {//初始化订阅号列表的adapter
        subMoreAdapter = new SubColumnAdapter(subColumns, context, getActivity(), cid);
        subMoreLv.setAdapter(subMoreAdapter);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            cid = bundle.getString("cid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_sub_more;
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
        super.initViewsAndEvents();
        // Registers itself here even though isRegisterEventBus returns false. The check avoids
        // registering twice, which EventBus rejects. Pending sticky events are delivered as soon
        // as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Account account = getAccountInfo();
        if (account != null) {
            uid = account.getUid();
        }
        searchPresenter = new SearchSubPresenter(this);

        subMoreLv.setLoadingColor(themeColor);
        setRefreshListener(subMoreLv, this);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event carries the flag of the last subscribe or unsubscribe and marks it as changed.
        if (hasChanged) {
            //如果执行过退订或者订阅，finish前发送通知
            EventBus.getDefault().post(new EventMessages.RecStateEvent(subscribeFlag, true));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty reply that parses to a successful bean fills the list, or shows the error layout
     * when it has no columns. An unsuccessful bean shows the error layout with the server message.
     * Null or empty data shows the error layout. A bean that parses to null changes nothing, and
     * exceptions are printed and swallowed.
     */
    @Override
    public void searchSubColumnsView(String data) {
        try {
            if(data != null && !data.equals("")){
                searchSubscribeBean = SearchSubscribeBean.objectFromData(data);
                if (searchSubscribeBean != null) {
                    if (searchSubscribeBean.success) {
                        //将返回的数据解析分装到searchSubColumns中去
                        if(subColumns != null){
                            // The list is emptied on every successful reply, including one with no
                            // columns.
                            subColumns.clear();
                        }
                        List<SearchSubscribeBean.SubColsBean> subCols = searchSubscribeBean.subCols;
                        if(subCols != null && subCols.size() > 0){
                            for (int i = 0; i < searchSubscribeBean.subCols.size(); i++) {
                                SearchSubscribeBean.SubColsBean subColBean = searchSubscribeBean.subCols.get(i);
                                HashMap<String, String> subColumn = new HashMap<>();
                                // Appending "" turns each value into a string, so a null field
                                // becomes "null".
                                subColumn.put("columnID", subColBean.columnID + "");
                                subColumn.put("imgUrl", subColBean.imgUrl + "");
                                subColumn.put("columnName", subColBean.columnName + "");
                                subColumn.put("description", subColBean.description + "");
                                subColumn.put("isSubscribed", subColBean.isSubscribed + "");
                                subColumn.put("columnStyle", subColBean.columnStyle);
                                subColumns.add(subColumn);
                            }
                            subMoreAdapter.notifyDataSetChanged();
                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        }else{
                            layout_error.setVisibility(View.VISIBLE);
                            // Saturation 0 turns the error image grey under the gray theme.
                            if (theme.themeGray == 1) {
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                                view_error_iv.setColorFilter(colorMatrixColorFilter);
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtils.show("暂无相关订阅号信息!");
                            view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        }
                    } else {
                        layout_error.setVisibility(View.VISIBLE);
                        if (theme.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                            view_error_iv.setColorFilter(colorMatrixColorFilter);
                        }
                        view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtils.show(searchSubscribeBean.msg);
                    }
                }

            }else{
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                        view_error_iv.setColorFilter(colorMatrixColorFilter);
                    }
                    view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtils.show("暂无相关订阅号信息!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.RecStateEvent event) {
        Logger.info("====subFreshRecBackState====", "====SearchSubActivityK====" + event.changed);
        if (event.changed) {
            // When the state has changed, the last keyword is searched again under the fragment's
            // cid so subscription states are re-read; nothing is sent before a first search.
            uid = getAccountInfo() != null ? getAccountInfo().getUid() : 0;
            if (searchPresenter == null) {
                searchPresenter = new SearchSubPresenter(this);
            }
            if (searchKeyword != null && !searchKeyword.equals("")){
                searchPresenter.searchSubColumns(cid, uid + "", searchKeyword);
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.SubFolStateEvent event) {
        Logger.info("====subFreshRecState====", "====SearchSubActivityK====" + event.success);
        if (event.success) {
            for (int i = 0; i < subColumns.size(); i++) {
                HashMap<String, String> hashMap = subColumns.get(i);
                // Flips only the row matching currentColumnId: "true" becomes "false", and any
                // other value becomes "true".
                if (currentColumnId != null && currentColumnId.equals(hashMap.get("columnID"))) {
                    hashMap.put("isSubscribed", "true".equals(hashMap.get("isSubscribed")) ? "false" : "true");
                }
            }
            subMoreAdapter.notifyDataSetChanged();
        }
    }

    //订阅状态变更
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subRecAddEV(EventMessages.ColumnSubscribeEvent2 event) {
        // While a request is pending, later taps are dropped and their sticky copy is removed.
        if (!canSubscribe) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        subscribeChanged = event.subscribed;
        currentColumnId = event.columnId;
        if (StringUtils.isBlank(event.subType) || "0".equals(event.subType)) {
            subscribeStatus = "0";
        } else {
            subscribeStatus = "1";
        }
        Logger.info("====subRecAddEV====" + event.subscribed, "========" + event.columnId);
        if (subscribeChanged) {
            // "1" means the event asked to subscribe and "0" to unsubscribe; subscribe() sends
            // this flag.
            subscribeFlag = "1";
        } else {
            subscribeFlag = "0";
        }
        //拦截用户
        if (AppConfig.isLogin) {
            //是否绑定手机号处理
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(activity, context, bundle, true);
            } else {
                // An event with needRequest false only records the column and flags.
                if (event.needRequest) {
                    subscribePresenter = new SubscribePresenter(this);
                    if (canSubscribe) {
                        subscribe();
                        // The flag is cleared after subscribe() returns; only the callbacks set it
                        // back.
                        canSubscribe = false;
                    }
                }
            }
        } else {
            new LoginDialog(activity, context, null);
        }
        // Removed so the same sticky event is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void setSubSearchActivity(SubSearchNewsActivity subSearchActivity) {
        this.subSearchActivity = subSearchActivity;
    }

    String searchKeyword;

    /**
     * Reports the term to analytics and stores it for later re-searches. It searches under the
     * given columnId rather than cid.
     */
    public void search(String query, String columnId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("search_term", query);
            AnalyticsTracker.getInstance().recordSearchTerm(query);
            AnalyticsReporter.getInstance().trackEvent("SearchButtonClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.searchKeyword = query;
        if (clearOnSearch) {
            // Clears the list once when setClearOnSearch(true) was called, before the reply
            // refills it.
            subColumns.clear();
            clearOnSearch = false;
        }
        if (searchPresenter == null) {
            searchPresenter = new SearchSubPresenter(this);
        }
        searchPresenter.searchSubColumns(columnId, uid + "", query);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    boolean clearOnSearch;

    public void setClearOnSearch(boolean clearOnSearch) {
        this.clearOnSearch = clearOnSearch;
    }

    /**
     * Needs subscribePresenter, which subRecAddEV creates, and the column, status and flag that
     * subRecAddEV records.
     */
    public void subscribe() {
        uid = getAccountInfo() != null ? getAccountInfo().getUid() : 0;
        subscribePresenter.subscribeColumn(subscribeStatus, uid + "", currentColumnId, subscribeFlag, new ResponseCallback<String>() {
            @Override
            public void onFail(String errorString) {
                canSubscribe = true;
                ToastUtils.show(context.getResources().getString(R.string.sub_dy_fail));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseString) {
                if (responseString != null && responseString != "") {
                    FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(responseString);
                    if (folSubscribeBean != null) {
                        // Success needs a reply whose first cid entry reports success. The
                        // SubFolStateEvent posted then is handled by subFreshRecState in this
                        // fragment.
                        if (folSubscribeBean.getCids().size() > 0 && folSubscribeBean.getCids().get(0).isSuccess()) {
                            hasChanged = true;
                            EventBus.getDefault().post(new EventMessages.SubFolStateEvent(true));
                        }
                    }
                    canSubscribe = true;
                }
            }
        });
    }

    /**
     * Pull-to-refresh and bottom reach are hooked up in initViewsAndEvents, but neither sends a
     * request here.
     */
    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }
}
