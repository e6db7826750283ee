/*
 * Fetches the logged-in user's read history from /api/myReadHistory one page at a time and hands
 * the parsed rows to a NewsListView. initData shows the loading state and then refreshes.
 * refreshData and loadMoreData both go through load, which builds the query URL and makes one GET
 * request. The response callback turns each JSON item into a string map, gives the paging state
 * back to the view, and then replaces or appends the list. detachView clears the shared view
 * field, so a response or failure that arrives later does nothing.
 */
package com.jallenor.forum.userCenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.news.view.NewsListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The logged-in user's read history, page by page from the server (/api/myReadHistory):
 * historyType "1" courses, "2" books, anything else articles. Each row is the item's fields as
 * text, as the article lists use them.
 */
public class ReadHistoryPresenter {

    private final int siteId;
    private final String historyType;
    private final String columnId;
    /**
     * Not final because detachView sets it to null; each callback checks it before it touches the
     * screen.
     */
    private NewsListView view;

    /**
     * The context argument is not kept; only the site, history type, column and view are stored
     * for building the request.
     */
    public ReadHistoryPresenter(Context context, int siteId, String historyType, String columnId, NewsListView view) {
        this.siteId = siteId;
        this.historyType = historyType;
        this.columnId = columnId;
        this.view = view;
    }

    public void initData() {
        if (view != null) {
            view.showLoading();
        }
        refreshData();
    }

    public void refreshData() {
        // A first page is pageNo 0, lastFileID -1 and rowNumber 0, and its result replaces the
        // list rather than being appended.
        load(0, -1, 0, false);
    }

    /**
     * The arguments are the values the view got from the last setPagingState call. For example,
     * after a refresh they are pageNo 1 and the last fileID of that page.
     */
    public void loadMoreData(int pageNo, int lastNewsId, int nextIndex) {
        load(pageNo, lastNewsId, nextIndex, true);
    }

    public void detachView() {
        view = null;
    }

    private void load(final int pageNo, int lastNewsId, int nextIndex, final boolean isMore) {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // With no account, the uid parameter is sent with an empty value rather than left out.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/myReadHistory?sid=" + siteId
                + "&cid=" + columnId + "&historyType=" + historyType
                + "&uid=" + (account == null ? "" : account.getUid())
                + "&pageNo=" + pageNo + "&lastFileID=" + lastNewsId + "&rowNumber=" + nextIndex;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The view may have been detached while the request was running; then the result
                // is dropped.
                if (view == null) {
                    return;
                }
                // hideLoading runs before parsing, so the loading state also ends when the body is
                // malformed or the list is empty.
                view.hideLoading();
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                int lastId = -1;
                boolean hasMore = false;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray list = json.optJSONArray("list");
                    hasMore = json.optBoolean("hasMore");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<>();
                        Iterator<String> keys = item.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            row.put(key, item.optString(key));
                        }
                        // optInt falls back to lastId when an item has no usable fileID, so lastId
                        // ends as the last fileID seen, or -1 if there was none.
                        lastId = item.optInt("fileID", lastId);
                        rows.add(row);
                    }
                } catch (Exception e) {
                    // A malformed body shows an error with empty text and returns before
                    // setPagingState, so the view keeps the paging state of the previous page.
                    view.showError("");
                    return;
                }
                // The next page number is this one plus one, and the count covers this page's rows
                // only. For example, a refresh with 20 rows passes 1, the last fileID and 20.
                view.setPagingState(hasMore, pageNo + 1, lastId, rows.size());
                // A load-more result is appended even when it is empty. An empty refresh is shown
                // as an error instead of an empty list.
                if (isMore) {
                    view.getNextData(rows);
                } else if (rows.isEmpty()) {
                    view.showError("");
                } else {
                    view.getNewData(rows);
                }
            }

            @Override
            public void onFail(String error) {
                // Failures also hide the loading state and pass the callback's error text to the
                // view unchanged.
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }
}
