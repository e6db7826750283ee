/*
 * Makes three independent GET requests, each reporting to one of the three callbacks given at
 * construction. The base url is read from ServerConfig on every call. Recommended columns and
 * my-subscribe answers are passed on as raw JSON text ("" on failure). Sub-column articles are
 * parsed into row maps and reported with a success flag. Only loadMySubscribe shows and hides
 * loading. After detach nulls all three targets, each callback finds its target null and drops the
 * answer.
 */
package com.jallenor.forum.mvp.presenter;

import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.LoadDataView;
import com.jallenor.forum.mvp.view.RecSubscribeCallback;
import com.jallenor.forum.mvp.view.SubscribeView;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subscription list's data: the recommended subscription columns of a column, a page of the
 * user's subscriptions with their latest articles, and the extra article rows shown above them.
 * After detach() answers are dropped.
 */
public class SubscribePresenter2 {

    private SubscribeView subscribeView;
    private LoadDataView loadView;
    private RecSubscribeCallback recCallback;

    public SubscribePresenter2(SubscribeView subscribeView, LoadDataView loadView, RecSubscribeCallback recCallback) {
        this.subscribeView = subscribeView;
        this.loadView = loadView;
        this.recCallback = recCallback;
    }

    /**
     * Read per request, so a change to the configured base url applies from the next call on.
     */
    private static String base() {
        return ServerConfig.getInstance().getBaseUrl();
    }

    /** The recommended subscription columns of cid, marked subscribed for uid. */
    public void loadRecSubColumns(String cid, String uid) {
        HttpManager.getInstance().get(base() + "/api/getRecSubColumns?cid=" + cid + "&uid=" + uid, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The JSON is forwarded unparsed; the view does its own parsing.
                if (subscribeView != null) {
                    subscribeView.getRecSubColumns(json);
                }
            }

            @Override
            public void onFail(String error) {
                if (subscribeView != null) {
                    subscribeView.getRecSubColumns("");
                }
            }
        });
    }

    /** The articles of cid's subscription columns whose articleType is one of types ("12,13"). */
    public void loadSubColumnList(int cid, String types) {
        HttpManager.getInstance().get(base() + "/api/getSubColumnList?cid=" + cid + "&types=" + types, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (recCallback == null) {
                    return;
                }
                // Stays empty when "list" is missing or blank, since optString returns "" for a
                // missing key. That case is still reported as success with no rows.
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                try {
                    // The list text is wrapped in a map with version "0", hasMore false and the
                    // text under "articles". The map is then passed to
                    // ArticleListParser.parseArticleList along with 0.
                    String list = new JSONObject(json).optString("list");
                    if (!StringUtils.isBlank(list)) {
                        HashMap<String, Object> info = new HashMap<>();
                        info.put("version", "0");
                        info.put("hasMore", false);
                        info.put("articles", list);
                        rows = ArticleListParser.parseArticleList(info, 0);
                    }
                } catch (Exception e) {
                    // Invalid JSON or a parser exception reports false. rows is assigned only
                    // after the parser returns, so the list here is the empty one made above.
                    recCallback.getSubColumnList(false, rows);
                    return;
                }
                recCallback.getSubColumnList(true, rows);
            }

            @Override
            public void onFail(String error) {
                if (recCallback != null) {
                    recCallback.getSubColumnList(false, new ArrayList<HashMap<String, String>>());
                }
            }
        });
    }

    /**
     * A page of the logged-in user's subscriptions under cid, each with its latest articles:
     * offset rows and the article lastFileId already shown, pageSize a page, sort "1" newest first.
     */
    public void loadMySubscribe(int offset, int lastFileId, int pageSize, String page, String sort, String cid) {
        if (loadView != null) {
            loadView.showLoading();
        }
        // The uid comes from UserSession when the call is made, not from a parameter, so a
        // logged-in session is needed.
        String uid = UserSession.getUserInfo().get("uid");
        // Example: offset 20, lastFileId 345, pageSize 10, page "2", sort "1" and cid "7" give
        // "&cid=7&offset=20&lastFileID=345&count=10&page=2&sort=1" after the uid.
        HttpManager.getInstance().get(base() + "/api/getMySubscribeArticles?uid=" + uid + "&cid=" + cid + "&offset=" + offset
                + "&lastFileID=" + lastFileId + "&count=" + pageSize + "&page=" + page + "&sort=" + sort, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (loadView != null) {
                    loadView.hideLoading();
                    loadView.getMySubscribe(json);
                }
            }

            @Override
            public void onFail(String error) {
                if (loadView != null) {
                    loadView.hideLoading();
                    // On failure the view gets the exception display, which by default is
                    // LoadDataView's showError, and then "" as the answer.
                    loadView.showException(error);
                    loadView.getMySubscribe("");
                }
            }
        });
    }

    /**
     * Requests already sent still complete, but their callbacks find null targets and do nothing.
     */
    public void detach() {
        subscribeView = null;
        loadView = null;
        recCallback = null;
    }
}
