package com.jallenor.forum.topic.view;

import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * Gets a topic's information and its pages of discussions. Both have default no-op bodies, so a
 * caller that only submits a discussion (TopicPublishActivity) needs neither.
 */
public interface TopicDetailView {

    /** The topic's main information (null when the server did not give it). */
    default void setTopicDetailBaseInfo(TopicDetailMainInfoResponse info) {
    }

    /** A page of discussions: whether more pages follow, the page's index and the page count. */
    default void setTopicDetailDiscussListData(boolean hasMore, int pageIndex, int totalPages, TopicDetailDiscussListResponse data) {
    }
}
