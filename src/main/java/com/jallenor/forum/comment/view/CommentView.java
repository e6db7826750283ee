package com.jallenor.forum.comment.view;

import com.jallenor.forum.comment.bean.NewsComment;

import java.util.List;

/**
 * A page that lists comments. The comment list presenters report loading and errors, and hand
 * over the hot and the latest comments.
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
}
