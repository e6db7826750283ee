package com.jallenor.forum.news.view;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen with a paged list of rows (read history, collects, a service column's articles). Each
 * screen answers the callbacks of its own presenter; the others do nothing there.
 */
public interface NewsListView extends BaseView {

    default void getNewData(ArrayList<HashMap<String, String>> list) {
    }

    default void getNextData(ArrayList<HashMap<String, String>> list) {
    }

    /** Paging of the read history: more pages, the next page, the last id and the next index. */
    default void setPagingState(boolean hasNextPage, int pageIndex, int lastId, int nextIndex) {
    }

    /** Paging of the collects: last page reached, the next page, the last id and the list type. */
    default void setPageState(boolean isLastPage, int pageIndex, int lastId, int listType) {
    }

    default void startLoadNetData(boolean isLoadMore, boolean isRefresh) {
    }

    default void showCloseApp() {
    }

    /** A service column: the column itself, a page of its articles and the paging state. */
    default void getServiceColumnsID(NewColumn column) {
    }

    default void getServiceNewListData(ArrayList<HashMap<String, String>> list) {
    }

    default void isHashNextPager(boolean hasNextPage, int nextPage, int lastFileId) {
    }
}
