/*
 * Loads two paged "My Q&A" lists, each reported to its own view given at construction. url
 * converts the string page number into offset and page parameters. Each load shows loading,
 * fetches, parses and then always hands its view a list: the parsed one, or a freshly constructed
 * bean's list after a parse or network failure. detachView clears both views, and every callback
 * checks its view before using it, so late answers are dropped.
 */
package com.jallenor.forum.mvp.presenter;

import android.content.Context;

import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;
import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.MvpView;
import com.jallenor.forum.mvp.view.MyAskBarFollowsView;

/**
 * "My Q&A" (我的问答+): the columns the user follows (to {@link MyAskBarFollowsView}) and the
 * questions the user asked (to {@link MvpView}), a page of PAGE_SIZE at a time.
 */
public class MyAskBarFollowsPresenter {

    /**
     * Used both as the count and to turn a page number into an offset.
     */
    public static final int PAGE_SIZE = 10;

    private MyAskBarFollowsView followsView;
    private MvpView questionView;

    /**
     * A one-view constructor leaves the other view null, so the load method for that other list
     * gets no loading display and no result.
     */
    public MyAskBarFollowsPresenter(Context context, MyAskBarFollowsView followsView) {
        this(context, followsView, null);
    }

    public MyAskBarFollowsPresenter(Context context, MvpView questionView) {
        this(context, null, questionView);
    }

    public MyAskBarFollowsPresenter(Context context, MyAskBarFollowsView followsView, MvpView questionView) {
        this.followsView = followsView;
        this.questionView = questionView;
    }

    public void detachView() {
        followsView = null;
        questionView = null;
    }

    /**
     * A page that is not a number, or null, counts as page 0. Example: page "2" and uid "u" give
     * "?uid=u&offset=20&page=2&count=10", while page "abc" gives offset 0 and page 0.
     */
    private static String url(String path, String page, String uid) {
        int pageNo = 0;
        try {
            pageNo = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            pageNo = 0;
        }
        return ServerConfig.getInstance().getBaseUrl() + path + "?uid=" + uid + "&offset=" + pageNo * PAGE_SIZE
                + "&page=" + pageNo + "&count=" + PAGE_SIZE;
    }

    /** The page-th page (from 0) of the columns uid follows. */
    public void loadMyFollowsList(String page, String uid) {
        if (followsView != null) {
            followsView.showLoading();
        }
        HttpManager.getInstance().get(url("/api/askbar/myFollows", page, uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (followsView == null) {
                    return;
                }
                followsView.hideLoading();
                // Stays null when parsing throws; the error is shown, but the view still receives
                // the fallback list below.
                MyAskBarFollowsBean bean = null;
                try {
                    bean = MyAskBarFollowsBean.objectFromData(answer);
                } catch (Exception e) {
                    followsView.showError(e.getMessage());
                }
                followsView.getMyAskBarFollowsList(bean == null ? new MyAskBarFollowsBean().getList() : bean.getList());
            }

            @Override
            public void onFail(String error) {
                if (followsView != null) {
                    followsView.hideLoading();
                    followsView.showNetError();
                    // After the network error, the same fallback list is delivered, so the view
                    // always gets a result.
                    followsView.getMyAskBarFollowsList(new MyAskBarFollowsBean().getList());
                }
            }
        });
    }

    /** The page-th page (from 0) of the questions uid asked. */
    public void loadMyQuestionList(String page, String uid) {
        if (questionView != null) {
            questionView.showLoading();
        }
        // Mirrors loadMyFollowsList with the question path, bean type and questionView.
        HttpManager.getInstance().get(url("/api/askbar/myQuestions", page, uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (questionView == null) {
                    return;
                }
                questionView.hideLoading();
                MyAskBarQuestionBean bean = null;
                try {
                    bean = MyAskBarQuestionBean.objectFromData(answer);
                } catch (Exception e) {
                    questionView.showError(e.getMessage());
                }
                questionView.getMyAskBarQuestionList(bean == null ? new MyAskBarQuestionBean().getList() : bean.getList());
            }

            @Override
            public void onFail(String error) {
                if (questionView != null) {
                    questionView.hideLoading();
                    questionView.showNetError();
                    questionView.getMyAskBarQuestionList(new MyAskBarQuestionBean().getList());
                }
            }
        });
    }
}
