/*
 * Shows one paged list of government questions and keeps it in step with PoliticalDetailPresenter.
 * readArguments picks the request: the user's own list, or one filtered by class, kind and word.
 * initViewsAndEvents builds the adapter over the shared items list and creates the presenter, and
 * every load goes through load(offset). The presenter answers on getPoliticalList or
 * getMyPoliticalList, which both call showPage; showPage clears items for a first page and appends
 * otherwise, and failures arrive at showError. refreshList does nothing until the views are built,
 * so the first load happens in onFirstUserVisible.
 */
package com.jallenor.forum.political.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.political.adapter.MyPoliticalListAdatper;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;
import com.jallenor.forum.politics.presenter.PoliticalDetailPresenter;
import com.jallenor.forum.politics.view.PoliticalDetailView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;

/**
 * One tab of the government-question (问政) column: the questions of a class ("columnId", "0" for
 * all) and kind ("politicsType"), found by a search word ("keyword"), or the user's own
 * ("isMyPolitical"). Pull to refresh, scroll to the end for more; a row opens the question. With
 * "isShowAskPoliticalButton" an ask button opens the form (after signing in). Given the home
 * screen's header views, the list starts below them.
 */
public class AskPoliticalListFragment extends BaseFragment3 implements PoliticalDetailView, BaseFragment3.PullRefreshListener {

    private Toolbar headerToolbar;
    private LinearLayout headerLayout;
    private View headerSpace;

    private String columnId = "0";
    private String politicsType = "";
    private String keyword = "";
    private boolean isMyPolitical;
    private boolean showAskButton;

    private ListViewOfNews listView;
    private LinearLayout errorLayout;
    private TextView errorText;
    private MyPoliticalListAdatper adapter;
    /**
     * Given to the adapter once and only changed in place, so showPage must notify the adapter
     * after each change.
     */
    private final ArrayList<PoliticalBean.PoliticalListchildBean> items = new ArrayList<>();
    private PoliticalDetailPresenter presenter;

    public AskPoliticalListFragment() {
    }

    /**
     * Only the toolbar, header layout and header space are kept; initViewsAndEvents uses them to
     * set the list's top padding.
     */
    public AskPoliticalListFragment(Toolbar toolbar, LinearLayout headerParent, View headerView, LinearLayout headerLayout,
                                    View headerSpace, int headerType, View headerExtraView) {
        this.headerToolbar = toolbar;
        this.headerLayout = headerLayout;
        this.headerSpace = headerSpace;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_political_list;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // When a key is missing, the list covers all classes ("0"), with no kind and no search
        // word, is the public list, and has no ask button.
        columnId = bundle.getString("columnId", "0");
        politicsType = bundle.getString("politicsType", "");
        keyword = bundle.getString("keyword", "");
        isMyPolitical = bundle.getBoolean("isMyPolitical", false);
        showAskButton = bundle.getBoolean("isShowAskPoliticalButton", false);
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        listView = root.findViewById(R.id.political_list_view);
        errorLayout = root.findViewById(R.id.layout_error);
        errorText = root.findViewById(R.id.view_error_tv);
        TextView askButton = root.findViewById(R.id.political_list_ask_btn);
        // The padding uses the heights at this moment, with the header space added when one is
        // given: a 120px header and a 20px space start the list 140px down.
        if (headerToolbar != null && headerLayout != null) {
            // The home screen's header lies over the list: the list starts below it.
            listView.setPadding(0, headerLayout.getHeight() + (headerSpace == null ? 0 : headerSpace.getHeight()), 0, 0);
            // Lets rows draw in the padding area, so they scroll up under the header instead of
            // being cut off at its edge.
            listView.setClipToPadding(false);
        }
        adapter = new MyPoliticalListAdatper(activity, context, items, 16);
        listView.setAdapter(adapter);
        // The list's pull-down and end-of-list events come back to onMyRefresh and onMyGetBootom.
        setRefreshListener(listView, this);
        presenter = new PoliticalDetailPresenter(context, this);
        askButton.setVisibility(showAskButton ? View.VISIBLE : View.GONE);
        askButton.setBackgroundColor(themeColor);
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not signed in gets the sign-in dialog and no form.
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, new Bundle());
                    return;
                }
                // MyPoliticalListActivity reads isAskQuesPolitical to host the ask form and uses
                // columnName as its toolbar title.
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getString(R.string.political_ask_title));
                bundle.putBoolean("isAskQuesPolitical", true);
                startActivity(new Intent(context, MyPoliticalListActivity.class).putExtras(bundle));
            }
        });
        // The error panel also works as a retry button that reloads the first page.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        refreshList();
    }

    /** Loads the first page again. */
    public void refreshList() {
        // The presenter exists only after initViewsAndEvents, so calls made earlier are dropped; a
        // word stored by search in the meantime is still used by the first load.
        if (presenter == null) {
            return;
        }
        isRefresh = true;
        load(0);
    }

    /** Shows the questions found by the search word instead. */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        refreshList();
    }

    /**
     * Offset 0 counts as a first page, so the presenter answers with isRefresh true and showPage
     * clears the rows.
     */
    private void load(int offset) {
        if (isMyPolitical) {
            presenter.loadMyPoliticalList(offset == 0, offset);
        } else {
            presenter.loadPoliticalList(offset == 0, columnId, politicsType, keyword, offset);
        }
    }

    @Override
    public void onMyRefresh() {
        // Without a network no request is sent, so the pull spinner is ended here; otherwise
        // hideLoading would end it.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        // The next offset is the number of rows held: after two full pages of 10 it asks from 20.
        isRefresh = false;
        load(items.size());
    }

    private void showPage(boolean isRefresh, ArrayList<PoliticalBean.PoliticalListchildBean> list) {
        // Answers that arrive after the fragment has left its activity, or before its views exist,
        // are ignored.
        if (!isAdded() || adapter == null) {
            return;
        }
        isDataLoaded = true;
        if (isRefresh) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // Passes whether this page was full, with at least PAGE_SIZE rows: a page of 7 passes
        // false.
        loadComplete(list.size() >= PoliticalDetailPresenter.PAGE_SIZE);
        // Checked after merging, so an empty later page keeps the earlier rows and hides the
        // panel; the message shows only when there are no rows at all, and its text depends on the
        // list kind.
        boolean empty = items.isEmpty();
        errorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            errorText.setText(isMyPolitical ? "您还没有问政" : "暂无问政内容");
        }
    }

    @Override
    public void getPoliticalList(boolean isRefresh, int total, int count, ArrayList<PoliticalBean.PoliticalListchildBean> list) {
        // Both list callbacks share showPage; total and count are not read.
        showPage(isRefresh, list);
    }

    @Override
    public void getMyPoliticalList(boolean isRefresh, int total, int count, ArrayList<PoliticalBean.PoliticalListchildBean> list) {
        showPage(isRefresh, list);
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalog) {
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The presenter calls this before each list answer and on a network failure; it ends the
        // pull-to-refresh spinner.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (!isAdded() || errorLayout == null) {
            return;
        }
        loadComplete(false);
        // A failed later page keeps the rows already shown; the retry panel appears only over an
        // empty list.
        if (items.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("加载失败，点击重试");
        }
    }

    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    public void onDestroy() {
        // After detaching, the presenter drops answers still on their way, so none reach a
        // destroyed fragment.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
