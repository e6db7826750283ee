package com.jallenor.forum.comment.bean;

/**
 * EventBus event posted by CommitCommentPresenter when a delete request is answered: whether it
 * worked, the server's message and the comment's id.
 */
public class CommentDeleteMsg {

    private final boolean success;
    public final String msg;
    private final int commentID;

    public CommentDeleteMsg(boolean success, String msg, int commentID) {
        this.success = success;
        this.msg = msg;
        this.commentID = commentID;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCommentID() {
        return commentID;
    }
}
