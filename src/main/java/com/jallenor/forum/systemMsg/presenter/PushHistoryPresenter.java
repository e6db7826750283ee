/*
 * Loads push history a page at a time and hands each parsed list to the view, keeping the last
 * item's id as the cursor for the next page. loadNewData asks from id 0 and loadNextData from that
 * cursor; both parse the response's list field as maps of strings and deliver it to getNewData or
 * getNextData. Failures show a network error and deliver null, and detachView drops answers that
 * arrive later.
 */
package com.jallenor.forum.systemMsg.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.activites.view.HistoryView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The push messages sent to the app, newest first, a page at a time (after the last one shown).
 */
public class PushHistoryPresenter {

    public static final int PAGE_SIZE = 20;

    private HistoryView view;
    /**
     * Cursor for the next page, updated only when a page's last item has an id; a fresh load asks
     * from 0 and then overwrites it.
     */
    private String lastId = "0";

    public PushHistoryPresenter(HistoryView view) {
        this.view = view;
    }

    public void loadNewData() {
        load(true);
    }

    public void loadNextData() {
        load(false);
    }

    private void load(final boolean first) {
        String from = first ? "0" : lastId;
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/pushHistory?lastID=" + from + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<HashMap<String, String>> list = null;
                try {
                    // A missing list field parses as an empty array; a parse error shows the
                    // network error and leaves list null, which is still delivered.
                    list = new Gson().fromJson(new JSONObject(result).optString("list", "[]"),
                            new TypeToken<ArrayList<HashMap<String, String>>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.showNetError();
                    }
                }
                // Example: a page whose items end with id 21 makes the next request ask
                // lastID=21&count=20.
                if (list != null && list.size() > 0 && list.get(list.size() - 1).get("id") != null) {
                    lastId = list.get(list.size() - 1).get("id");
                }
                deliver(list, first);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.showNetError();
                }
                deliver(null, first);
            }
        });
    }

    private void deliver(ArrayList<HashMap<String, String>> list, boolean first) {
        if (view == null) {
            return;
        }
        if (first) {
            view.getNewData(list);
        } else {
            view.getNextData(list);
        }
    }

    public void detachView() {
        view = null;
    }
}
