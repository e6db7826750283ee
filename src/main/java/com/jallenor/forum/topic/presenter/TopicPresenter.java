/*
 * Fetches one page of the user's own discussions or of the topics the user follows, and hands the
 * parsed page to the view given to the constructor. Each constructor sets only one of the two view
 * fields, so a presenter serves one screen; calling the other load method still sends its request,
 * but the answer is dropped because that view is null. Both loads follow the same order:
 * showLoading, a GET on the server's base URL plus the path, then hideLoading and the page on
 * success, or hideLoading, showNetError and null on failure. release() clears both views so
 * answers that arrive later do nothing.
 */
package com.jallenor.forum.topic.presenter;

import android.content.Context;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.topic.view.TopicDiscussView;
import com.jallenor.forum.topic.view.TopicFollowView;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicListBean;

/**
 * "My topics": the pages of the user's own discussions ({@link TopicDiscussView}) and of the
 * topics the user follows ({@link TopicFollowView}). A failed request hands the view null.
 */
public class TopicPresenter {

    /**
     * Sent as the count parameter of both requests, so each page asks for at most ten entries.
     */
    public static final int PAGE_SIZE = 10;

    private final Context context;
    /**
     * Stays null when the presenter was built for the follow screen, and is set back to null by
     * release(); each callback checks it before use.
     */
    private TopicDiscussView discussView;
    private TopicFollowView followView;

    public TopicPresenter(Context context, TopicDiscussView view) {
        this.context = context;
        this.discussView = view;
    }

    public TopicPresenter(Context context, TopicFollowView view) {
        this.context = context;
        this.followView = view;
    }

    /**
     * The paths passed in start with a slash and already carry their query string, so the base URL
     * is joined to them as it is.
     */
    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /** A page of the user's discussions, in the topic topicId only when it is given. */
    public void loadDiscussList(String uid, String page, String topicId) {
        if (discussView != null) {
            discussView.showLoading();
        }
        // For example, uid "7", page "2" and a null topicId give
        // "/api/topic/myDiscuss?uid=7&page=2&count=10"; topicId "5" adds "&topicID=5", and an
        // empty topicId still adds "&topicID=".
        String query = "/api/topic/myDiscuss?uid=" + uid + "&page=" + page + "&count=" + PAGE_SIZE
                + (topicId == null ? "" : "&topicID=" + topicId);
        HttpManager.getInstance().get(url(query), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The view may have been released while the request was in flight.
                if (discussView == null) {
                    return;
                }
                TopicDetailDiscussListResponse data = null;
                try {
                    data = TopicDetailDiscussListResponse.objectFromData(result);
                } catch (Exception e) {
                    discussView.showError(e.getMessage());
                }
                discussView.hideLoading();
                discussView.getTopicDiscussList(data);
            }

            @Override
            public void onFail(String error) {
                if (discussView != null) {
                    discussView.hideLoading();
                    discussView.showNetError();
                    discussView.getTopicDiscussList(null);
                }
            }
        });
    }

    /** A page of the topics the user follows. */
    public void loadFollowList(String uid, String page) {
        if (followView != null) {
            followView.showLoading();
        }
        // Same flow as loadDiscussList, with no topic filter.
        HttpManager.getInstance().get(url("/api/topic/myFollows?uid=" + uid + "&page=" + page + "&count=" + PAGE_SIZE),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (followView == null) {
                            return;
                        }
                        TopicListBean data = null;
                        try {
                            data = TopicListBean.objectFromData(result);
                        } catch (Exception e) {
                            followView.showError(e.getMessage());
                        }
                        followView.hideLoading();
                        followView.getTopicFollow(data);
                    }

                    @Override
                    public void onFail(String error) {
                        if (followView != null) {
                            followView.hideLoading();
                            followView.showNetError();
                            followView.getTopicFollow(null);
                        }
                    }
                });
    }

    /** Answers that arrive afterwards are dropped. */
    public void release() {
        // Pending requests are not cancelled; their callbacks find these fields null and return.
        discussView = null;
        followView = null;
    }
}
