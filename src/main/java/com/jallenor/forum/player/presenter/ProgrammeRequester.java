/*
 * Builds the getSubList URL from the configured base URL and fetches it through the shared
 * HttpManager. The reply is parsed with Gson and goes to one of two fragment calls:
 * onSubListLoaded for a non-empty list, emptyData otherwise.
 */
package com.jallenor.forum.player.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.tvcast.bean.GetSubListBean;
import com.jallenor.forum.tvcast.ui.TvCastBannerFragment;

import java.util.List;

/**
 * Loads the recommendation sections shown under a TV/radio column's player (getSubList) and
 * hands them to the page; a column without sections empties the page's playing titles.
 */
public class ProgrammeRequester {

    private final Context context;
    private final TvCastBannerFragment view;
    private final int columnId;

    public ProgrammeRequester(Context context, TvCastBannerFragment view, int columnId) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
    }

    /** type "1" asks for the sections of the column cid. */
    public void request(String cid, String type) {
        // cid and type are joined into the query string as given, without URL encoding.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getSubList?cid=" + cid + "&type=" + type;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<GetSubListBean> sections;
                // A malformed or non-array reply makes Gson throw. It is then handled like an
                // empty reply instead of escaping the callback.
                try {
                    sections = new Gson().fromJson(json, new TypeToken<List<GetSubListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    sections = null;
                }
                // The reply can arrive after the fragment has left its activity, so the result is
                // dropped instead of updating a detached page.
                if (!view.isAdded()) {
                    return;
                }
                // A null result (an empty body or a parse failure) and an empty array both end in
                // emptyData.
                if (sections == null || sections.isEmpty()) {
                    view.emptyData();
                } else {
                    view.onSubListLoaded(sections);
                }
            }

            @Override
            public void onFail(String error) {
                // A failed request also clears the page, but only while the fragment is still
                // attached.
                if (view.isAdded()) {
                    view.emptyData();
                }
            }
        });
    }
}
