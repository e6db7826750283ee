package com.jallenor.forum.comment.ui;

import com.jallenor.forum.common.EventMessages;

/**
 * The comment list of a detail page (comment page, video page, live page): the comment list
 * without a social-post header. A video page also hands it the video's details and the reader's
 * watch progress, which it keeps for the page's comment box and share.
 */
public class CommentListFragment extends SocialCommentListFragment {

    private EventMessages.DetailDataEvent detailData;
    private String watchProgress = "";

    public void setDetailData(EventMessages.DetailDataEvent detailData) {
        this.detailData = detailData;
    }

    public EventMessages.DetailDataEvent getDetailData() {
        return detailData;
    }

    /** The "观看进度" text of the video, "" when none is shown. */
    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress == null ? "" : watchProgress;
    }

    public String getWatchProgress() {
        return watchProgress;
    }
}
