package com.jallenor.forum.comment.view;

import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.memberCenter.beans.MyComment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that lists comments. The comment list presenters report loading and errors, and hand
 * over the hot and the latest comments of an article, or the reader's own comments. A page
 * takes the calls of the lists it shows; the others default to nothing.
 */
public interface CommentView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /** Pages that list no hot comments ignore them. */
    default void getHotCommentsData(List<NewsComment.ListEntity> list) {
    }

    /** Pages that list no latest comments ignore them. */
    default void getNomalCommentsData(List<NewsComment.ListEntity> list, String lastId) {
    }

    /** Latest comments that arrived while the list is open. */
    default void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {
    }

    default void setHasMoretData(boolean hasMore, String lastId, int offset) {
    }

    /** The first page of the reader's own comments. */
    default void showEntities(ArrayList<MyComment.ListEntity> entities) {
    }

    /** A further page of the reader's own comments. */
    default void loadNextData(ArrayList<MyComment.ListEntity> entities) {
    }

    default void setHasMore(boolean hasMore) {
    }

    default void updateLoadingState(boolean isRefreshing, boolean hasMore) {
    }
}
