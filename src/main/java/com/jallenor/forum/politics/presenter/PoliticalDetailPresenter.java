/*
 * Builds each request from the server's base URL and hands the parsed answer to the attached
 * PoliticalDetailView. Every request goes through HttpManager with an Answer callback, which reads
 * the view field only when the answer comes back, so after detachView the answers are dropped.
 * Errors thrown while handling an answer become showError; network failures become hideLoading
 * followed by showNetError. List requests ask for PAGE_SIZE rows from an offset, and the caller
 * works out the next offset.
 */
package com.jallenor.forum.politics.presenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;
import com.jallenor.forum.politics.view.ArticleStatView;
import com.jallenor.forum.politics.view.PoliticalDetailView;

import java.net.URLEncoder;

/**
 * Government questions (问政) from the server: the column's settings, the ask form's catalog, the
 * lists (all, by class, by search word, the user's own), one question and its counts (the tip-off
 * page reads its tip the same way). Answers reach the view only while it is attached.
 */
public class PoliticalDetailPresenter {

    /** Questions asked for a page. */
    public static final int PAGE_SIZE = 10;

    /**
     * Replaced by attachView and cleared by detachView; callbacks read it when they run, not when
     * the request was made.
     */
    private PoliticalDetailView view;
    /**
     * An optional second receiver of the stat answer, set by setStatView.
     */
    private ArticleStatView statView;

    public PoliticalDetailPresenter(Context context, PoliticalDetailView view) {
        this.view = view;
    }

    public void attachView(PoliticalDetailView view) {
        this.view = view;
    }

    public void setStatView(ArticleStatView statView) {
        this.statView = statView;
    }

    public void detachView() {
        view = null;
        statView = null;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /**
     * The uid is empty when nobody is signed in, so the server then sees "uid=".
     */
    private static String uid() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        return account == null ? "" : String.valueOf(account.getUid());
    }

    /**
     * Null becomes empty, and characters such as & are escaped ("a&b" becomes "a%26b"), so a value
     * cannot split the query.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Calls back with the answer while the view is attached; failures become its net error. */
    private abstract class Answer implements ResponseCallback<String> {
        abstract void onAnswer(String answer);

        /**
         * Does nothing once the view is detached. An exception thrown by onAnswer, for example on
         * a null or malformed answer, goes to showError with its message.
         */
        @Override
        public void onSuccess(String answer) {
            if (view == null) {
                return;
            }
            try {
                onAnswer(answer);
            } catch (Exception e) {
                if (view != null) {
                    view.showError(e.getMessage());
                }
            }
        }

        @Override
        public void onFail(String error) {
            // Ends any loading state before reporting the network error.
            if (view != null) {
                view.hideLoading();
                view.showNetError();
            }
        }
    }

    public void loadPoliticalColumns() {
        // Only the column settings show a loading state; the other requests go straight to their
        // answer.
        if (view != null) {
            view.showLoading();
        }
        HttpManager.getInstance().get(url("/api/politics/columns"), new Answer() {
            @Override
            void onAnswer(String answer) {
                view.getPoliticalColumnsData(PoliticalColumnsResponse.objectFromData(answer));
            }
        });
    }

    /**
     * Sends the same request as loadPoliticalColumns; loadCatalog, loadDetails and loadStat
     * likewise only forward.
     */
    public void loadColumns() {
        loadPoliticalColumns();
    }

    public void loadPoliticalCatalog() {
        HttpManager.getInstance().get(url("/api/politics/catalog"), new Answer() {
            @Override
            void onAnswer(String answer) {
                view.hideLoading();
                PoliticalCatalogResponse response = PoliticalCatalogResponse.objectFromData(answer);
                // A missing answer or an empty list is shown as an error; otherwise only the first
                // entry is passed on.
                if (response == null || response.getList().isEmpty()) {
                    view.showError("");
                } else {
                    view.getPoliticalCatalogList(response.getList().get(0));
                }
            }
        });
    }

    public void loadCatalog() {
        loadPoliticalCatalog();
    }

    public void loadPoliticalDetails(String id) {
        HttpManager.getInstance().get(url("/api/politics/detail?id=" + encode(id)), new Answer() {
            @Override
            void onAnswer(String answer) {
                PoliticalDetailsResponse response = PoliticalDetailsResponse.objectFromData(answer);
                // Only an answer flagged as successful reaches the view; anything else shows an
                // empty error.
                if (response != null && response.isSuccess()) {
                    view.getPoliticalDetailsData(response);
                } else {
                    view.showError("");
                }
            }
        });
    }

    public void loadDetails(String id) {
        loadPoliticalDetails(id);
    }

    /** The counts: to the view, and to the stat view when one is set. */
    public void loadPoliticalStat(String id) {
        HttpManager.getInstance().get(url("/api/politics/stat?id=" + encode(id) + "&uid=" + uid()), new Answer() {
            @Override
            void onAnswer(String answer) {
                // The same answer text is parsed twice, once for each receiver's bean type.
                view.getPoliticalStat(PoliticalStatResponse.objectFromData(answer));
                if (statView != null) {
                    statView.getArticleStatCount(ArticalStatCountBean.objectFromData(answer));
                }
            }
        });
    }

    public void loadStat(String id) {
        loadPoliticalStat(id);
    }

    /**
     * A page of questions from offset: of the class columnId ("0" or empty: all), of the kind
     * politicsType (empty: all), with the search word keyword (empty: any).
     */
    public void loadPoliticalList(final boolean isRefresh, String columnId, String politicsType, String keyword, int offset) {
        // With the default filters and offset 20, this asks for
        // /api/politics/list?groupID=0&politicsType=&keyword=&offset=20&count=10.
        String path = "/api/politics/list?groupID=" + encode(columnId) + "&politicsType=" + encode(politicsType)
                + "&keyword=" + encode(keyword) + "&offset=" + offset + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url(path), new Answer() {
            @Override
            void onAnswer(String answer) {
                view.hideLoading();
                PoliticalBean bean = PoliticalBean.objectFromData(answer);
                // count is this page's size and total is the server's figure; a null bean or list
                // throws here and so reaches showError.
                view.getPoliticalList(isRefresh, bean.getTotal(), bean.getList().size(), bean.getList());
            }
        });
    }

    /** A page of the user's own questions from offset. */
    public void loadMyPoliticalList(final boolean isRefresh, int offset) {
        // Uses the signed-in uid, which is empty when nobody is signed in.
        String path = "/api/politics/myList?uid=" + uid() + "&offset=" + offset + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url(path), new Answer() {
            @Override
            void onAnswer(String answer) {
                view.hideLoading();
                PoliticalBean bean = PoliticalBean.objectFromData(answer);
                view.getMyPoliticalList(isRefresh, bean.getTotal(), bean.getList().size(), bean.getList());
            }
        });
    }
}
