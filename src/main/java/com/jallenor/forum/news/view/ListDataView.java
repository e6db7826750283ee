package com.jallenor.forum.news.view;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen that shows a column's article list (NewsListPresenter hands it the pages): the column,
 * its sub-columns, the first page and each next page, and the paging state for the next request.
 */
public interface ListDataView extends BaseView {

    /** The first page (refresh = a pull-down); the two flags say that leading top rows were sent. */
    void getNewData(int cid, ArrayList<HashMap<String, String>> list, boolean hasFirstTopData, boolean hasTopData2, boolean refresh);

    void getNextData(int cid, ArrayList<HashMap<String, String>> list);

    /** Whether the server has more, and what the next request sends (page, offset, last id, count). */
    void setHasMoretData(boolean hasMore, int page, int offset, int lastFileId, int pageCount);

    void getCurrentColumn(NewColumn column);

    void setSubColumn(NewColumn column, ArrayList<NewColumn> subColumns);

    /** A request starts: a load-more one, or the first / a pull-down one. */
    void startLoadNetData(boolean isLoadMore, boolean isRefresh);

    /** The server said the app is closed. */
    void showCloseApp();

    /** The server said the tenant has expired (code "404"/"405"). */
    void showTenantExpireDialog(String code);
}
