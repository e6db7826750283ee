package com.jallenor.forum.comment.bean;

/**
 * EventBus event posted after a comment was sent: its id (or the server's text) and the audit
 * state (1 = shown without review). Comment lists reload on it.
 */
public class CommentMsg {

    public final String commentID;
    public final int status;

    public CommentMsg(String commentID, int status) {
        this.commentID = commentID;
        this.status = status;
    }
}
