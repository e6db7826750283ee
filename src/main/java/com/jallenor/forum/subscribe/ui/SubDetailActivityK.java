/*
 * Shows one subscription account. handleArguments fills the header fields, and initData builds a
 * Column from cid and starts a NewsListPresenter. The presenter answers through the ListDataView
 * methods with the column's details, the first page and the paging cursor. Scrolling to the end
 * asks for the next page with the cursor last stored by setHasMoretData, and the loading flag
 * keeps one request in flight at a time. The subscribe button reads its state from the server's
 * list for the logged-in user and toggles it through SubscribePresenter, posting a sticky event on
 * success.
 */
package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.news.presenter.NewsListPresenter;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.subscribe.adapter.SubDetailAdapter;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A subscription account's page (router type 106, DetailsSetting.Subscribe_style 0): its logo,
 * name and description, the subscribe button, and its articles in a {@link SubDetailAdapter} list
 * that loads the next page at its end. Extras: cid, news_title, columnFullName, logourl,
 * isUserSubscribe, userID.
 */
public class SubDetailActivityK extends BaseActivity implements ListDataView {

    /**
     * Filled from the extras. title and logoUrl are filled later from the server's column when
     * they are left empty. subscribed starts false, so the button first reads as not subscribed.
     */
    protected String cid = "";
    protected String title = "";
    protected String logoUrl = "";
    protected String isUserSubscribe = "0";
    protected boolean subscribed = false;

    private final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private SubDetailAdapter adapter;
    private NewsListPresenter presenter;
    private SubscribePresenter subscribePresenter;
    private Column column;
    /**
     * hasMore and the four cursor fields come from the last setHasMoretData call and go back
     * unchanged to loadMoreData. loading stays true from a request's start until setHasMoretData,
     * hideLoading or showError clears it.
     */
    private boolean hasMore = false;
    private boolean loading = false;
    private int nextPage = 1;
    private int nextOffset = 0;
    private int lastFileId = 0;
    private int pageCount = 0;

    ImageView logoView;
    TextView nameView;
    TextView descriptionView;
    TextView subscribeView;
    RecyclerView recyclerView;
    TextView errorView;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            cid = bundle.getString("cid", "");
            // Bundle.getString falls back only when the key is absent or mapped to null, so an
            // empty news_title does not fall back to columnFullName.
            title = bundle.getString("news_title", bundle.getString("columnFullName", ""));
            logoUrl = bundle.getString("logourl", "");
            isUserSubscribe = bundle.getString("isUserSubscribe", "0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_detail;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void initView() {
        logoView = (ImageView) findViewById(R.id.sub_detail_logo);
        nameView = (TextView) findViewById(R.id.sub_detail_name);
        descriptionView = (TextView) findViewById(R.id.sub_detail_des);
        subscribeView = (TextView) findViewById(R.id.sub_detail_subscribe);
        recyclerView = (RecyclerView) findViewById(R.id.sub_detail_rv);
        errorView = (TextView) findViewById(R.id.sub_detail_error);
        nameView.setText(title);
        // With no logo extra, the logo is loaded later in getCurrentColumn from the server's
        // imgUrl.
        if (!StringUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logoView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires once the list can no longer scroll down. For example, with hasMore true,
                // the first scroll event at the bottom sets loading and requests page nextPage;
                // later events are ignored until loading is cleared.
                if (hasMore && !loading && !rv.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadMoreData(true, nextPage, nextOffset, lastFileId, pageCount);
                }
            }
        });
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        // Draws the not-subscribed state until loadSubscribeState answers.
        showSubscribed();
    }

    @Override
    protected void initData() {
        column = new Column();
        // cid must be empty or a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise. An empty cid becomes column 0.
        column.setColumnId(StringUtils.isEmpty(cid) ? 0 : Integer.parseInt(cid));
        column.setColumnName(title);
        ColumnRequestParams params = new ColumnRequestParams();
        params.context = this;
        params.view = this;
        params.column = column;
        presenter = new NewsListPresenter(params);
        presenter.start();
        // The subscribe state is requested alongside the presenter's article load.
        loadSubscribeState();
    }

    /** Whether the logged-in user has subscribed this account (the server's list of them). */
    private void loadSubscribeState() {
        // Without a login no request is sent, and the button keeps its not-subscribed state.
        if (!AppConfig.isLogin || getAccountInfo() == null) {
            return;
        }
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getMySubscribe?uid=" + getAccountInfo().getUid(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    // Any entry whose columnID, read as a string, equals cid marks the account
                    // subscribed. A missing list or an unparsable answer leaves subscribed as it
                    // was, and the button is redrawn either way.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject col = list.optJSONObject(i);
                        if (col != null && cid.equals(col.optString("columnID"))) {
                            subscribed = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showSubscribed();
            }
        });
    }

    private void subscribe() {
        // Not logged in: the login dialog opens and nothing is sent.
        if (!AppConfig.isLogin || getAccountInfo() == null) {
            new LoginDialog(this, this, null);
            return;
        }
        if (subscribePresenter == null) {
            subscribePresenter = new SubscribePresenter(this);
        }
        // Sends the opposite of the current state: "0" when already subscribed, "1" otherwise.
        final String type = subscribed ? "0" : "1";
        subscribePresenter.subscribeColumn(isUserSubscribe, String.valueOf(getAccountInfo().getUid()), cid, type, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
                // Only the first cids entry is read. The new state comes from the answer's type
                // rather than the type sent, so the button follows the server. The sticky post
                // still reaches subscribers that register later.
                if (bean != null && bean.getCids().size() > 0) {
                    FolSubscribeBean.CidsBean first = bean.getCids().get(0);
                    if (first.isSuccess()) {
                        subscribed = !"0".equals(bean.getType());
                        showSubscribed();
                        EventBus.getDefault().postSticky(new EventMessages.ColumnSubscribeEvent(true, first.getCid(), bean.getType()));
                    }
                    // The server's message is shown whether or not the change succeeded.
                    if (!StringUtils.isEmpty(first.getMsg())) {
                        ToastUtils.show(first.getMsg());
                    }
                }
            }
        });
    }

    private void showSubscribed() {
        subscribeView.setText(subscribed ? R.string.sub_ydy : R.string.sub_dy);
        subscribeView.setSelected(subscribed);
    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {
        // The server's column replaces the one built in initData, and the next adapter built in
        // getNewData uses it. The title and logo fall back to the server's values only when no
        // extra gave them.
        column = Column.NewColumn2ColumnBean(newColumn);
        if (StringUtils.isEmpty(title)) {
            title = newColumn.columnName;
        }
        nameView.setText(newColumn.columnName);
        descriptionView.setText(StringUtils.isEmpty(newColumn.description) ? "" : newColumn.description);
        if (StringUtils.isEmpty(logoUrl) && !StringUtils.isEmpty(newColumn.imgUrl)) {
            logoUrl = newColumn.imgUrl;
            Glide.with(this).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logoView);
        }
    }

    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> subColumns) {
        // Applied only when getNewData has already built an adapter.
        if (adapter != null) {
            adapter.columnList = subColumns;
        }
    }

    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> list, boolean hasFirstTopData, boolean hasTopData2, boolean refresh) {
        // Each first page replaces the rows and builds a new adapter around the same dataList, so
        // a refresh starts from the top. The empty-list message shows only when that page has no
        // rows.
        dataList.clear();
        dataList.addAll(list);
        adapter = new SubDetailAdapter(this, isUserSubscribe, dataList, 0, column, logoUrl);
        recyclerView.setAdapter(adapter);
        errorView.setText(R.string.sub_detail_no_data);
        errorView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> list) {
        // The adapter shares dataList, so the added rows are already in its data. For example, 20
        // rows plus 10 new ones gives notifyItemRangeInserted(20, 10), covering items 20 to 29.
        int start = dataList.size();
        dataList.addAll(list);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, int page, int offset, int lastFileId, int pageCount) {
        this.hasMore = hasMore;
        this.nextPage = page;
        this.nextOffset = offset;
        this.lastFileId = lastFileId;
        this.pageCount = pageCount;
        // Clearing loading lets the scroll listener ask for the page just stored.
        loading = false;
    }

    @Override
    public void startLoadNetData(boolean isLoadMore, boolean isRefresh) {
        // Also set for the first load, so scrolling cannot request a page while it runs.
        loading = true;
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showError(String errorMsg) {
        loading = false;
        // When rows are already shown, a failed load keeps them and shows no message. Only an
        // empty list gets the network-error text.
        if (dataList.isEmpty()) {
            errorView.setText(R.string.network_error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // Reloads on reconnect only when nothing is loaded, so rows already shown are not
        // replaced.
        if (dataList.isEmpty() && presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onNetDisConnect() {
        showNetError();
    }
}
