/*
 * Loads a column's article list in two steps: the column and its sub-columns through getColumns,
 * then article pages through getColumnArticles. start, refreshData and loadMoreData each tell the
 * view a request is starting and end in loadPage. loadPage parses the page and sends the rows to
 * getNewData or getNextData. It then reports the paging state the next loadMoreData call should
 * pass back: page plus one, the offset grown by the rows received, and the last article's fileID.
 */
package com.jallenor.forum.news.presenter;

import android.content.Context;

import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.BasePresenter;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads a column's article list for a ListDataView: start() asks for the column and its
 * sub-columns (unless requestType is "1": the screen has the column already), then the first page;
 * loadMoreData asks for the page after the given one; refreshData reloads from the first page.
 */
public class NewsListPresenter implements ColumnPresenter, BasePresenter {

    /** "1": articles only; anything else: the column and its sub-columns first. */
    public String requestType = "0";

    private final Context context;
    private final ListDataView view;
    private final Column column;

    public NewsListPresenter(ColumnRequestParams params) {
        this.context = params.context;
        this.view = params.view;
        this.column = params.column;
    }

    @Override
    public void start() {
        // The first load is announced as a refresh, not a load-more.
        view.startLoadNetData(false, true);
        view.showLoading();
        if ("1".equals(requestType)) {
            loadPage(false, 0, 0, 0, 0);
            return;
        }
        // The column request's outcome does not gate the articles: on success or failure the first
        // page is requested next.
        HttpManager.getInstance().getColumns(String.valueOf(column.columnId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                // The column and its sub-columns are handed over only when the answer parses with
                // a column in it.
                if (response != null && response.column != null) {
                    view.getCurrentColumn(response.column);
                    view.setSubColumn(response.column, response.columns);
                }
                loadPage(false, 0, 0, 0, 0);
            }

            @Override
            public void onFailure(String error) {
                loadPage(false, 0, 0, 0, 0);
            }
        });
    }

    /** A pull-down: the first page again; forced, the column and its sub-columns too. */
    public void refreshData(boolean force) {
        // Only a forced refresh shows the loading indicator and asks for the column again; a plain
        // one reloads the first page from offset 0.
        if (force) {
            start();
        } else {
            view.startLoadNetData(false, true);
            loadPage(false, 0, 0, 0, 0);
        }
    }

    /** The page after page (offset rows and the article lastFileId already shown). */
    public void loadMoreData(boolean isLoadMore, int page, int offset, int lastFileId, int pageCount) {
        view.startLoadNetData(isLoadMore, false);
        loadPage(isLoadMore, page, offset, lastFileId, pageCount);
    }

    private void loadPage(final boolean isLoadMore, final int page, final int offset, final int lastFileId, final int pageCount) {
        HttpManager.getInstance().getColumnArticles(context, 0, 0, String.valueOf(column.columnId), lastFileId, offset, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> info = new HashMap<>();
                boolean hasMore = false;
                try {
                    JSONObject object = new JSONObject(result);
                    String list = object.optString("list");
                    // The parser gets the raw list under articles; an empty or missing list skips
                    // parsing and yields no rows.
                    if (!StringUtils.isEmpty(list)) {
                        info.put("version", "0");
                        info.put("hasMore", true);
                        info.put("articles", list);
                    }
                    hasMore = object.optBoolean("hasMore", false);
                } catch (Exception e) {
                    // An unparseable answer shows the error and sends neither rows nor paging
                    // state.
                    view.hideLoading();
                    view.showError(e.getMessage());
                    return;
                }
                ArrayList<HashMap<String, String>> rows = info.isEmpty() ? new ArrayList<HashMap<String, String>>() : ArticleListParser.parseArticleList(info, offset);
                int nextLastId = lastFileId;
                // If the last row has no fileID, the lastFileId passed in is kept.
                if (rows.size() > 0 && !StringUtils.isEmpty(rows.get(rows.size() - 1).get("fileID"))) {
                    nextLastId = Integer.parseInt(rows.get(rows.size() - 1).get("fileID"));
                }
                view.hideLoading();
                if (isLoadMore) {
                    view.getNextData(column.columnId, rows);
                } else {
                    view.getNewData(column.columnId, rows, false, false, true);
                }
                // More pages are reported only when the server says so and this page had rows;
                // offset 20 with 10 rows whose last fileID is 880 gives page + 1, offset 30 and
                // lastFileId 880.
                view.setHasMoretData(hasMore && rows.size() > 0, page + 1, offset + rows.size(), nextLastId, pageCount);
            }

            @Override
            public void onFailure(String error) {
                // A failed request hides the loading indicator and shows the error text, leaving
                // the paging state unchanged.
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
