/*
 * Lists the user's ask-bar questions with pull-to-refresh and load-more. The first page comes from
 * the hosting activity as a serialized argument, and later pages are requested through the
 * fragment's own presenter. Those results land in getMyAskBarQuestionList. onMyRefresh and
 * onMyGetBootom set the refreshing and loadingMore flags, which tell that callback whether to
 * replace or append the rows. questions is the list handed to the adapter, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.mvp.presenter.MyAskBarFollowsPresenter;
import com.jallenor.forum.mvp.view.MvpView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends BaseFragment3 implements MvpView, BaseFragment3.PullRefreshListener {

    @BindView(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    @BindView(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;
    @BindView(R.id.iv_my_askbar_plus_no_data)
    ImageView errorIv;
    private MyAskBarFollowsPresenter presenter;
    private String userId;
    private List<MyAskBarQuestionBean.ListEntity> questions = new ArrayList<>();
    /**
     * At most one of these two flags is true after either trigger method runs; both are cleared
     * after a non-empty result.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Next page to request. It starts at 1 because the activity loads page 0. A refresh resets it
     * to 0, and each non-empty result adds 1.
     */
    private int pageNo = 1;
    private MyAskBarQuestionListAdatper adapter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void readArguments(Bundle extras) {
        try {
            // If the cast fails or the argument is absent, the empty list is kept.
            ArrayList<MyAskBarQuestionBean.ListEntity> data = (ArrayList<MyAskBarQuestionBean.ListEntity>) extras.getSerializable("my_askbar_question_list_data");
            if (data != null) {
                questions = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The pull listener is registered before the adapter is built, so refresh and bottom
        // events reach this fragment.
        setRefreshListener(lvMyAskbarQuestions, this);
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }
        presenter = new MyAskBarFollowsPresenter(context, this);
        adapter = new MyAskBarQuestionListAdatper(context, questions);
        lvMyAskbarQuestions.setAdapter(adapter);
        // The no-data view and the list are shown in turn based only on the arguments' list; this
        // method alone sets their visibility.
        llMyAskbarPlusNoData.setVisibility(questions != null && questions.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyAskbarQuestions.setVisibility(questions != null && questions.size() > 0 ? View.VISIBLE : View.GONE);
        // In gray mode, saturation 0 turns the error image grayscale and the loading colour
        // becomes one_key_grey. Otherwise the theme's colour string is parsed, and
        // Color.parseColor throws IllegalArgumentException for an unknown format.
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(filter);
            lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyAskbarQuestions.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
    }

    protected void initPresenterNothing() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    protected boolean isLoadOnVisible() {
        return true;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> result) {
        // Trace for a refresh that returns 10 rows: pageNo goes from 0 to 1, the rows replace the
        // list and loadComplete(true) runs. For a load-more of 4 rows, loadComplete(false) runs,
        // the rows are appended and loadComplete(false) runs again, because 4 is under 10.
        if (result != null && result.size() > 0) {
            pageNo += 1;
            if (refreshing) {
                questions.clear();
                questions.addAll(result);
            } else {
                loadComplete(false);
            }
            if (loadingMore) {
                questions.addAll(result);
            }
            loadComplete(result.size() < 10 ? false : true);
            refreshing = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty refresh result empties the list. An empty load-more result leaves the list
            // and pageNo unchanged.
            if (refreshing) {
                questions.clear();
                adapter.notifyDataSetChanged();
            }
            loadComplete(false);
        }
        // Reached on every result, so the pull-to-refresh indicator always stops.
        lvMyAskbarQuestions.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached after the base teardown so the presenter no longer calls back into
        // this fragment.
        presenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMyGetBootom() {
        // Without a network no request is made; a toast appears and loading is marked complete so
        // the footer stops.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            presenter.loadMyQuestionList(pageNo + "", userId);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            // Page 0 is requested, and a non-empty result then moves pageNo to 1 for the next
            // load-more.
            pageNo = 0;
            presenter.loadMyQuestionList(pageNo + "", userId);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyAskbarQuestions.onRefreshComplete();
        }
    }
}
