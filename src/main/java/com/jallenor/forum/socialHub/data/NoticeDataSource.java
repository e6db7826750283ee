/*
 * Fetches a circle's notices from the server page by page and hands them to a NoticeListView.
 * loadNotices and loadMoreNotices both go through load. load builds a GET URL with a lastID cursor
 * and a fixed count, reads "msg" and "noticeList" from the answer, and sends the list to
 * refreshNotices for the first page or to appendNotices for later pages. The view can be detached
 * at any time, so every callback checks it for null before using it.
 */
package com.jallenor.forum.socialHub.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.view.NoticeListView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notices of a circle (articleId) of one kind (noticeType), newest first, a page at a time
 * after the last notice shown.
 */
public class NoticeDataSource {

    /**
     * Sent as count, the number of notices asked for in each request.
     */
    public static final int PAGE_SIZE = 10;

    private final Context context;
    private final String articleId;
    private final String noticeType;
    private NoticeListView view;

    public NoticeDataSource(Context context, String articleId, String noticeType, NoticeListView view) {
        this.context = context;
        this.articleId = articleId;
        this.noticeType = noticeType;
        this.view = view;
    }

    public void loadNotices() {
        // lastID 0 asks for the newest page. first=true shows the loading view and makes the
        // answer replace the list instead of extending it.
        load(0, true);
    }

    public void loadMoreNotices(int lastNoticeId, int listSize) {
        // lastNoticeId becomes lastID, so the server answers with the notices after the last one
        // shown. No loading view is shown for these later pages.
        load(lastNoticeId, false);
    }

    private void load(int lastId, final boolean first) {
        if (view != null && first) {
            view.showLoading();
        }
        // A null noticeType is sent as an empty type parameter, not as the text "null".
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/social/notices?socialId=" + articleId
                + "&type=" + (noticeType == null ? "" : noticeType) + "&lastID=" + lastId + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<SocialDetailBean.infoBean> list = null;
                String msg = "";
                try {
                    JSONObject json = new JSONObject(result);
                    // msg is read before the list is parsed, so if Gson fails on noticeList the
                    // server's message is still available for showError. A body that is not JSON
                    // leaves msg empty.
                    msg = json.optString("msg");
                    list = new Gson().fromJson(json.optString("noticeList", "[]"),
                            new TypeToken<ArrayList<SocialDetailBean.infoBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked only after parsing: a view detached while the request was in flight gets
                // nothing.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // list stays null only when parsing threw. The error is shown, and an empty list
                // is still passed on so the view's refresh or append step runs either way.
                if (list == null) {
                    view.showError(msg);
                    list = new ArrayList<>();
                }
                if (first) {
                    view.refreshNotices(list, msg);
                } else {
                    view.appendNotices(list, msg);
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure hides the loading view whichever page was asked for, then
                // reports a network error instead of a message.
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    /**
     * Call this when the screen goes away. Answers that arrive afterwards are parsed and then
     * dropped.
     */
    public void detachView() {
        view = null;
    }
}
