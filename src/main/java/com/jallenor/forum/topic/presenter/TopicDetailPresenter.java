/*
 * Fetches a topic's information and its discussion pages, the column's ads, and posts discussions,
 * handing results to a TopicDetailView or to the caller's callback. A fresh load asks for the
 * information first and then requests the given page of discussions whether or not the information
 * came back; loading more asks for the page alone. Each page answer is parsed with its total count
 * to tell the view whether another page exists. The public discussId field is state that
 * insertDiscuss reads when posting.
 */
package com.jallenor.forum.topic.presenter;

import android.text.TextUtils;

import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.topic.view.TopicDetailView;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A topic's page from the server: its information, its pages of discussions, the column's ads, and
 * posting a discussion to it.
 */
public class TopicDetailPresenter {

    /** Discussions asked for a page. */
    public static final int PAGE_SIZE = 10;

    /** The discussion a post edits; empty for a new one. */
    public String discussId = "";

    /**
     * Null after detachView; every view call checks it, so answers arriving later are dropped.
     */
    private TopicDetailView view;

    public TopicDetailPresenter(TopicDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /** The topic's information, then the discussions' page (a fresh load). */
    public void loadTopicDetail(final String topicId, final String uid, final String page) {
        HttpManager.getInstance().get(url("/api/topic/detail?topicID=" + topicId + "&uid=" + uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                TopicDetailMainInfoResponse info = null;
                try {
                    info = TopicDetailMainInfoResponse.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    // Information that failed to parse, or has no nonzero topicID, reaches the
                    // view as null.
                    view.setTopicDetailBaseInfo(info != null && info.getTopicID() != 0 ? info : null);
                }
                // The discussion page is requested after the information answer on both success
                // and failure, so the two reach the view in that order.
                loadPage(topicId, uid, page);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.setTopicDetailBaseInfo(null);
                }
                loadPage(topicId, uid, page);
            }
        });
    }

    /** The page's name at the topic's screen: the information and the discussions anew. */
    public void loadDiscussList(String topicId, String uid, String page) {
        loadTopicDetail(topicId, uid, page);
    }

    /** The next page of discussions only. */
    public void loadMoreDiscuss(String topicId, String uid, String page) {
        loadPage(topicId, uid, page);
    }

    private void loadPage(String topicId, String uid, String page) {
        // A page that is not a number becomes 0.
        final int pageIndex = parse(page);
        HttpManager.getInstance().get(url("/api/topic/discussList?topicID=" + topicId + "&uid=" + uid + "&page=" + pageIndex + "&count=" + PAGE_SIZE),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        TopicDetailDiscussListResponse data = null;
                        int total = 0;
                        try {
                            data = TopicDetailDiscussListResponse.objectFromData(result);
                            total = new JSONObject(result).optInt("total");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Parsing happens first; only the delivery is skipped once the view is
                        // gone.
                        if (view == null) {
                            return;
                        }
                        if (data == null) {
                            // A missing or unparsable page is replaced by a response built from an
                            // empty object, so the view never receives null data.
                            data = TopicDetailDiscussListResponse.objectFromData("{}");
                        }
                        // Rounds up: a total of 25 gives (25 + 9) / 10 = 3 pages. Pages count from
                        // 0, so page 1 reports more to come (2 < 3) and page 2 does not; a total
                        // of 0 gives 0 pages and no more.
                        int totalPages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        view.setTopicDetailDiscussListData(pageIndex + 1 < totalPages, pageIndex, totalPages, data);
                    }

                    @Override
                    public void onFail(String error) {
                        if (view != null) {
                            // A failure reports no further pages, a total of 0 and an empty
                            // response.
                            view.setTopicDetailDiscussListData(false, pageIndex, 0, TopicDetailDiscussListResponse.objectFromData("{}"));
                        }
                    }
                });
    }

    private static int parse(String page) {
        try {
            return Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ads of the topic's column. */
    public void loadColumnAdv(String columnId, final ResponseCallback<List<ColumenAdvBean.ListBean>> callback) {
        // The site id in the query is fixed; only the column id varies.
        HttpManager.getInstance().get(url("/api/getAdvs?sid=xgrb&cid=" + columnId), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ColumenAdvBean.ListBean> list = null;
                try {
                    ColumenAdvBean bean = ColumenAdvBean.objectFromData(result);
                    list = bean == null ? null : bean.getList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback always gets a list, empty when the answer has none or does not
                // parse.
                callback.onSuccess(list == null ? new ArrayList<ColumenAdvBean.ListBean>() : list);
            }

            @Override
            public void onFail(String error) {
                // On failure the same empty list goes to onFail instead.
                callback.onFail(new ArrayList<ColumenAdvBean.ListBean>());
            }
        });
    }

    /**
     * Posts a discussion (with its pictures' urls) to the topic; discussId, when set, is the one it
     * replaces. The answer is {success, msg, discussID}.
     */
    public void insertDiscuss(String title, String content, String uid, String diggCount, String topicId,
                              ArrayList<String> urls, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topicID", topicId);
        params.put("uid", uid);
        // A null or empty title is sent as an empty string; content is sent as given.
        params.put("title", TextUtils.isEmpty(title) ? "" : title);
        params.put("content", content);
        // diggCount is sent under the type key.
        params.put("type", diggCount);
        // An empty discussID marks a new discussion; a null field is sent as empty too.
        params.put("discussID", discussId == null ? "" : discussId);
        JSONArray pics = new JSONArray();
        if (urls != null) {
            for (String u : urls) {
                pics.put(u);
            }
        }
        // attUrls is a JSON object wrapping the urls, such as {"pics":["a.jpg","b.jpg"]}; with
        // null or no urls it is {"pics":[]}.
        params.put("attUrls", "{\"pics\":" + pics + "}");
        HttpManager.getInstance().post(url("/api/insertDiscuss"), params, callback);
    }
}
