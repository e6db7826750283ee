package com.jallenor.forum.topic.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.topicPlus.bean.TopicListBean;

/**
 * Shows a page of the topics the user follows (null when the request failed).
 */
public interface TopicFollowView extends BaseView {
    void getTopicFollow(TopicListBean topicListBean);
}
