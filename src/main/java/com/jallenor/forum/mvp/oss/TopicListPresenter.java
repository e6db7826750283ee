package com.jallenor.forum.mvp.oss;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.callback.TopicListView;
import com.jallenor.forum.topicPlus.bean.TopicListBean;

/**
 * The topic (话题+) column's list from the server, a page at a time.
 */
public class TopicListPresenter {

    public static final int PAGE_SIZE = 10;

    private TopicListView view;

    public TopicListPresenter(TopicListView view) {
        this.view = view;
    }

    /**
     * The topics from offset (the count already shown) for the user uid; page is the page the
     * view asks for, columnId 0 for every topic. The view gets the batch, then whether another
     * page follows and its number.
     */
    public void getTopicColumnListData(String uid, int offset, final int page, int columnId) {
        if (view != null && offset == 0) {
            view.showLoading();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/topic/list?uid=" + uid + "&offset=" + offset
                + "&count=" + PAGE_SIZE + "&cid=" + columnId;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                TopicListBean data = null;
                try {
                    data = TopicListBean.objectFromData(result);
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
                view.hideLoading();
                view.onTopicListLoaded(data);
                boolean more = data != null && data.getList() != null && data.getList().size() >= PAGE_SIZE;
                view.onTopicPageLoaded(more, more ? page + 1 : page, data);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                    view.onTopicListLoaded(null);
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
