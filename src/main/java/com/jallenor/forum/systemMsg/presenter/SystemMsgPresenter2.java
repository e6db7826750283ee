package com.jallenor.forum.systemMsg.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.view.MsgListView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One system message: its details, marking messages read, and the ids of the unread ones
 * (asked at once when made, and again by refresh()).
 */
public class SystemMsgPresenter2 {

    private final Context context;
    private MsgListView view;

    public SystemMsgPresenter2(Context context, MsgListView view) {
        this.context = context;
        this.view = view;
        refresh();
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    private static String uid() {
        Account account = ReaderApplication.getInstace() == null ? null : ReaderApplication.getInstace().getAccountInfo();
        return account == null ? "" : String.valueOf(account.getUid());
    }

    /** Asks for the ids of the unread messages; the view gets them (an empty list when none). */
    public void refresh() {
        if (uid().isEmpty()) {
            return;
        }
        HttpManager.getInstance().get(url("/api/msg/unread?uid=" + uid()), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<String> ids = new ArrayList<>();
                try {
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        ids.add(list.optString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.getUnReadIdList(ids);
                }
            }
        });
    }

    /** The message's details; the view gets null when it could not be had. */
    public void loadDetails(String id, String msgType) {
        if (view != null) {
            view.showLoading();
        }
        HttpManager.getInstance().get(url("/api/msg/details?uid=" + uid() + "&id=" + id + "&msgType=" + msgType),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        MsgListBean bean = null;
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.optBoolean("success")) {
                                bean = new Gson().fromJson(json.optString("model"), MsgListBean.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (view != null) {
                            view.hideLoading();
                            view.getMsgDetails(bean);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (view != null) {
                            view.hideLoading();
                            view.showNetError();
                            view.getMsgDetails(null);
                        }
                    }
                });
    }

    /**
     * Marks the messages msgIDs (comma-separated; "-1" all of them) read; the callback gets
     * "true" or "false".
     */
    public void markRead(String msgIDs, String msgType, final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("msgIDs", msgIDs);
        params.put("msgType", msgType);
        HttpManager.getInstance().post(url("/api/msg/markRead"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok = false;
                try {
                    ok = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(String.valueOf(ok));
            }

            @Override
            public void onFail(String error) {
                callback.onFailure(error);
            }
        });
    }

    public void detachView() {
        view = null;
    }

    public void release() {
        detachView();
    }
}
