package com.jallenor.forum.comment.view;

/**
 * A page with a comment box: CommitCommentPresenter tells it how sending a comment went.
 */
public interface CommentView2 {

    /**
     * @param msg       the server's message
     * @param commentId the new comment's id
     * @param success   whether the comment was stored
     * @param status    the audit state (1 = shown without review, 0 = waits for review, -1 unknown)
     */
    void isCommitCommentSucess(String msg, String commentId, boolean success, int status);
}
