/*
 * Pages a circle's list of posts from the server into a DynamicListView. The filters fixed at
 * construction are sent on every request, together with the mutable categoryId and the cursor
 * (lastId, rowNum). loadFirstPage zeroes the cursor; loadMore takes the cursor the view received
 * from the previous answer. Each answer carries the posts, the author's articles and groups,
 * whether more remain, and the next cursor, and all of them go to getNewDynamicList or
 * getMoreDynamicList. detachView stops further calls to the view.
 */
package com.jallenor.forum.socialHub.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.MemberGroupBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.socialHub.view.DynamicListView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The posts of a circle list: of the circle aid, of the user originUid (isMine 1: the user's own,
 * with those under review), of the circles the user follows (isMyFollow 1), by listType and
 * category; a page at a time after lastId (rowNum posts already shown).
 */
public class DynamicListPresenter {

    public static final int PAGE_SIZE = 10;

    /**
     * Cursor sent with the last request. The values for the next page come from the answer's
     * lastID and rowNumber, which the view passes back through loadMore.
     */
    public int lastId;
    public int rowNum;
    /**
     * Read on every request, so a new value takes effect from the next loadFirstPage or loadMore.
     */
    public int categoryId;

    private final Context context;
    private final String originUid;
    private final String aid;
    private final int isMine;
    private final int isMyFollow;
    private final int listType;
    private DynamicListView view;

    public DynamicListPresenter(Context context, String originUid, String aid, DynamicListView view, int isMine,
                                int isMyFollow, int listType, int categoryId) {
        this.context = context;
        this.originUid = originUid;
        this.aid = aid;
        this.view = view;
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        this.listType = listType;
        this.categoryId = categoryId;
    }

    public void loadFirstPage() {
        lastId = 0;
        rowNum = 0;
        load(true);
    }

    public void loadMore(int lastId, int rowNum) {
        this.lastId = lastId;
        this.rowNum = rowNum;
        load(false);
    }

    private void load(final boolean first) {
        // The current user's id goes as uid, and originUid names the user whose posts are wanted.
        // Every filter and the cursor are appended in one query string.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/social/dynamicList?uid=" + new SocialHubNavigator().getUserId()
                + "&originUid=" + originUid + "&aid=" + aid + "&isMine=" + isMine + "&isMyFollow=" + isMyFollow
                + "&listType=" + listType + "&categoryId=" + categoryId + "&lastID=" + lastId + "&rowNumber=" + rowNum
                + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // When the view has been detached, the callback stops here before any parsing.
                if (view == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    Gson gson = new Gson();
                    // Any of the three arrays missing from the answer is parsed as an empty list,
                    // not null.
                    ArrayList<DynamicSocialListBean> list = DynamicSocialListBean.arrayListFromData(json.optString("list", "[]"));
                    ArrayList<AudioArticleBean> articles = gson.fromJson(json.optString("authorArticleList", "[]"),
                            new TypeToken<ArrayList<AudioArticleBean>>() {
                            }.getType());
                    ArrayList<MemberGroupBean> groups = gson.fromJson(json.optString("groupList", "[]"),
                            new TypeToken<ArrayList<MemberGroupBean>>() {
                            }.getType());
                    // isEnd is true when hasMore is false or missing. For example, an answer
                    // without hasMore ends paging.
                    boolean isEnd = !json.optBoolean("hasMore");
                    // A missing rowNumber or lastID is read as 0 and handed to the view as given.
                    int nextRow = json.optInt("rowNumber");
                    int nextLast = json.optInt("lastID");
                    view.hideLoading();
                    if (first) {
                        view.getNewDynamicList(isEnd, nextRow, nextLast, list, articles, groups);
                    } else {
                        view.getMoreDynamicList(isEnd, nextRow, nextLast, list, articles, groups);
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure shows the network error whether or not this was the first
                // page.
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
