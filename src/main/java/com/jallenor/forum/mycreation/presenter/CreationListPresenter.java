/*
 * Fetches pages of contributions from the getCreations endpoint and hands the parsed rows to a
 * CreationListView. loadFirstPage and loadNextPage both go through load, which builds the query
 * and shows the loading indicator only for a first page. It routes the answer to onListLoaded or
 * onMoreListLoaded, passing back the last row's fileID for the caller to send as lastFileId next
 * time.
 */
package com.jallenor.forum.mycreation.presenter;

import android.content.Context;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.creation.views.CreationListView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Pages through contributions (getCreations): those of the user originUid (the logged-in user when
 * empty), or the column's when listType is "3". status: "-1" all, "1" drafts, "2" published,
 * "3" rejected.
 */
public class CreationListPresenter {

    /** "2" the user's contributions, "3" the column's (its sub list), "-1" a user page's. */
    public String listType = "2";

    private final String pageType;
    private final int columnId;
    private final String originUid;
    private final CreationListView view;

    public CreationListPresenter(Context context, String pageType, int columnId, String originUid, CreationListView view) {
        this.pageType = pageType;
        this.columnId = columnId;
        this.originUid = originUid;
        this.view = view;
    }

    public void loadFirstPage(String status) {
        load(status, 0, 0, false);
    }

    public void loadNextPage(String status, int lastFileId, int pageSize) {
        load(status, lastFileId, pageSize, true);
    }

    private void load(String status, int lastFileId, int pageSize, final boolean more) {
        // A blank originUid means the logged-in user's own list, so the uid is read from the
        // session.
        String uid = StringUtils.isBlank(originUid) ? UserSession.getUserInfo().get("uid") : originUid;
        // A pageSize of zero or less sends count=10, which every first page does since
        // loadFirstPage passes 0.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getCreations?uid=" + uid + "&cid=" + columnId + "&listType=" + listType
                + "&status=" + status + "&pageType=" + (pageType == null ? "" : pageType) + "&lastFileID=" + lastFileId + "&count=" + (pageSize > 0 ? pageSize : 10);
        // Load-more requests show no loading indicator, though both answers still call
        // hideLoading.
        if (!more) {
            view.showLoading();
        }
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                ArrayList<AudioArticleBean> list = null;
                boolean hasMore = false;
                String msg = "";
                try {
                    JSONObject object = new JSONObject(result);
                    msg = object.optString("msg");
                    hasMore = object.optBoolean("hasMore", false);
                    // A missing list reads as an empty array, giving an empty page rather than a
                    // failure.
                    list = new ArrayList<>(AudioArticleBean.arrayBeanFromData(object.optString("list", "[]")));
                } catch (Exception e) {
                    // On a parse failure list stays null and the exception text becomes the
                    // message; the view is still called, with size 0.
                    msg = e.getMessage();
                }
                // A page of 10 rows whose last fileID is 345 reports size 10 and last 345; an
                // empty or failed page reports 0 for both.
                int last = list == null || list.isEmpty() ? 0 : list.get(list.size() - 1).getFileID();
                int size = list == null ? 0 : list.size();
                if (more) {
                    view.onMoreListLoaded(hasMore, size, last, list, msg);
                } else {
                    view.onListLoaded(hasMore, size, last, list, msg);
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                if (more) {
                    // A failed request reports no more pages, no rows and the error text.
                    view.onMoreListLoaded(false, 0, 0, null, error);
                } else {
                    view.onListLoaded(false, 0, 0, null, error);
                }
            }
        });
    }
}
