/*
 * Drives a column's article list. loadColumn fetches the column record when only its id is known
 * and hands it to the view. loadNews fetches one page of articles, turns each JSON item into a map
 * of strings, and reports paging (next page number, last file id, whether more follow) before the
 * list itself. Both callbacks share the view field, which release clears, so every callback checks
 * it before touching the page.
 */
package com.jallenor.forum.core.presenter;

import android.content.Context;

import com.jallenor.forum.bean.Column;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.news.view.NewsListView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The article list of a service column (HomeServiceNewsListActivity): the column itself
 * (/api/getColumns) when only its id is known, then its articles page by page
 * (/api/getArticles: {list, hasMore}), each article a map of its fields as text.
 */
public class ColumnNewsPresenter {

    /**
     * Not final because release sets it to null; each callback tests it, so a reply that arrives
     * after the page is gone is ignored.
     */
    private NewsListView view;
    /**
     * Used as the column id when loadNews is given 0; it may be null.
     */
    private final Column column;

    public ColumnNewsPresenter(NewsListView view, Column column) {
        this.view = view;
        this.column = column;
    }

    /** Looks the column up; the page then loads its articles (getServiceColumnsID). */
    public void loadColumn(int columnId) {
        if (view == null) {
            return;
        }
        view.showLoading();
        HttpManager.getInstance().getColumns(String.valueOf(columnId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                ColumnsResponse response = ColumnsResponse.objectFromData(data);
                // When objectFromData returns null, the view receives a null column.
                view.getServiceColumnsID(response != null ? response.column : null);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /**
     * A page of the column's articles after the article lastFileId, loadedCount articles being
     * shown already; page is the number of this page.
     */
    public void loadNews(Context context, int lastFileId, int columnId, final int page, int loadedCount) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNetError();
            return;
        }
        view.showLoading();
        // A non-zero columnId wins; 0 falls back to the presenter's column when there is one.
        // Example: loadNews(ctx, 0, 0, 1, 0) with column.columnId 42 requests column 42, and with
        // no column it requests 0.
        int cid = columnId != 0 || column == null ? columnId : column.columnId;
        HttpManager.getInstance().getColumnArticles(context, 0, 0, String.valueOf(cid), lastFileId, loadedCount,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        // Hidden before parsing, so a malformed reply still clears the spinner and
                        // then shows the exception message from the catch below.
                        view.hideLoading();
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONArray list = json.optJSONArray("list");
                            ArrayList<HashMap<String, String>> articles = new ArrayList<>();
                            int nextFileId = 0;
                            for (int i = 0; list != null && i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                HashMap<String, String> article = new HashMap<>();
                                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                                    String key = keys.next();
                                    // Every field is kept as text: JSON null becomes an empty
                                    // string, and numbers or nested objects become their toString
                                    // form. For example, {"fileID":98,"pic":null} gives fileID
                                    // "98" and pic "".
                                    article.put(key, item.isNull(key) ? "" : item.get(key).toString());
                                }
                                articles.add(article);
                                // Ends as the fileID of the last item that has one, which is the
                                // cursor for the next page. Items with fileID 105 then 98 give 98;
                                // if the last item lacks it, 105 stays. An empty page gives 0.
                                nextFileId = item.optInt("fileID", nextFileId);
                            }
                            // If the reply has no hasMore field, a non-empty page is taken to mean
                            // more may follow.
                            boolean hasMore = json.optBoolean("hasMore", !articles.isEmpty());
                            // Paging is reported before the data, so the view already has the next
                            // page number (page + 1) and the cursor when the list arrives.
                            view.isHashNextPager(hasMore, page + 1, nextFileId);
                            view.getServiceNewListData(articles);
                        } catch (Exception e) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(error);
                        }
                    }
                });
    }

    /** The page is gone: answers still on the way are dropped. */
    public void release() {
        // Nothing is cancelled here: requests run on, and their callbacks find a null view and
        // return.
        view = null;
    }
}
