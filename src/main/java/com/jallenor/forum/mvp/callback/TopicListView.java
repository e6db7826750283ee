package com.jallenor.forum.mvp.callback;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.topicPlus.bean.TopicListBean;

/**
 * Shows the topic (话题+) column list: the first page, then each further page.
 */
public interface TopicListView extends BaseView {

    /** The first page (offset 0). */
    void onTopicListLoaded(TopicListBean data);

    /** A further page; canLoadMore when it was full, nextPageNum the page to ask for next. */
    void onTopicPageLoaded(boolean canLoadMore, int nextPageNum, TopicListBean data);
}
