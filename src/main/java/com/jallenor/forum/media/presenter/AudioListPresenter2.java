/*
 * Builds a getAudioList URL from columnId, orderMode, the page counter and PAGE_SIZE, and sends it
 * through HttpManager. Each answer is parsed with Gson and routed to the view according to whether
 * it was a first page or a further page. The page counter is shared between calls: refreshData
 * resets it to 0, loadMoreData advances it before the request, and a failed further page steps it
 * back so the same page is asked for again. Only loadData shows the loading indicator, but every
 * answer that reaches a view hides it.
 */
package com.jallenor.forum.media.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.player.view.AudioPlayView;

import java.util.ArrayList;

/**
 * Pages through the audio of one column (getAudioList) for an audio list page, PAGE_SIZE at a
 * time, in the order orderMode asks the server for (0 newest first, 1 oldest first). Answers that
 * arrive after detachView() are dropped.
 */
public class AudioListPresenter2 {

    public static final int PAGE_SIZE = 20;

    private final int type;
    private final Context context;
    private AudioPlayView view;
    private int orderMode;
    private final String columnId;
    private final ReaderApplication app;
    private int page;

    public AudioListPresenter2(int type, Context context, AudioPlayView view, int orderMode, String columnId, ReaderApplication app) {
        this.type = type;
        this.context = context;
        this.view = view;
        this.orderMode = orderMode;
        this.columnId = columnId;
        this.app = app;
    }

    public void detachView() {
        view = null;
    }

    /** Loads the column and its first page in the current order. */
    public void loadData() {
        if (view != null) {
            view.showLoading();
        }
        refreshData(orderMode);
    }

    /** Loads the first page again, in the order given. */
    public void refreshData(int order) {
        orderMode = order;
        page = 0;
        load(true);
    }

    /** Loads the next page in the order given. */
    public void loadMoreData(int order) {
        orderMode = order;
        page++;
        load(false);
    }

    /**
     * first decides which view callback gets the list. requested remembers the page this request
     * asked for, so a late failure rolls page back only if no other call has moved it since.
     * Example: with order 0 and page 2, the query ends in order=0&page=2&count=20.
     */
    private void load(final boolean first) {
        final int requested = page;
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getAudioList?cid=" + columnId
                + "&order=" + orderMode + "&page=" + page + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                AudioColumnsBean.ColumnBean column;
                ArrayList<AudioColumnsBean.ColumnBean.ListBean> list;
                try {
                    JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
                    // With a column but no "success" key, get returns null and the call throws, so
                    // the answer ends in the catch below like any other unparsable answer.
                    if (!answer.has("column") || !answer.get("success").getAsBoolean()) {
                        // Example: loadMoreData moves page from 1 to 2; if page 2 is refused, page
                        // goes back to 1 and the next loadMoreData asks for page 2 again.
                        if (!first && page == requested) page--;
                        view.showError(answer.has("msg") ? answer.get("msg").getAsString() : json);
                        return;
                    }
                    Gson gson = new Gson();
                    column = gson.fromJson(answer.get("column"), AudioColumnsBean.ColumnBean.class);
                    list = gson.fromJson(answer.get("list"), new TypeToken<ArrayList<AudioColumnsBean.ColumnBean.ListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    if (!first && page == requested) page--;
                    view.showError(json);
                    return;
                }
                // A missing "list" key gives an empty list, so the view gets an empty page rather
                // than null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // A first page also carries the column's details, while later pages are only
                // appended.
                if (first) {
                    view.getColumnsDetailsData(column);
                    view.getNewData(list);
                } else {
                    view.getNextData(list);
                }
            }

            @Override
            public void onFail(String error) {
                // The rollback runs even after detachView, since only the view calls are guarded
                // by the null check.
                if (!first && page == requested) page--;
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }
}
