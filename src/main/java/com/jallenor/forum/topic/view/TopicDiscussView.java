package com.jallenor.forum.topic.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;

/**
 * Shows a page of the user's own topic discussions (null when the request failed).
 */
public interface TopicDiscussView extends BaseView {
    void getTopicDiscussList(TopicDetailDiscussListResponse response);
}
