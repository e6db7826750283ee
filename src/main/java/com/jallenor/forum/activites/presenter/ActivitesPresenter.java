/*
 * Fetches activity data over HttpManager and hands it to an ActivitesView, or to a caller's
 * callback for the user's own activities and for cancelling. Every request carries the current
 * user's uid, which is empty when no account is known. List paging keeps its cursor in lastFileId
 * and rowNumber: refresh zeroes it and loadMore takes it from the caller. After detachView,
 * replies meant for the view are dropped, while callbacks passed in still run.
 */
package com.jallenor.forum.activites.presenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.bean.ActivitesDetailsBean;
import com.jallenor.forum.activites.bean.ActivitesGroupBean;
import com.jallenor.forum.activites.bean.ActivitesListBean;
import com.jallenor.forum.activites.bean.ActivitesSataBean;
import com.jallenor.forum.activites.view.ActivitesView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activities (活动) from the server: the list of the group attId (-1 none: a detail page), an
 * activity's counts and details, and cancelling a sign-up. loadMode 1 is a list (start(1) also
 * asks for the groups), 0 a single activity.
 */
public class ActivitesPresenter {

    /**
     * Sent as count on every list request.
     */
    public static final int PAGE_SIZE = 10;

    /** The paging cursor: the last activity shown and how many are shown. */
    public int lastFileId;
    /**
     * Public, and sent as rowNumber together with lastFileId on each list request.
     */
    public int rowNumber;
    /**
     * start records the mode here; nothing in this class reads it.
     */
    public int loadMode;

    private final Context context;
    private final int attId;
    private final ReaderApplication readApp;
    private ActivitesView view;

    public ActivitesPresenter(Context context, ActivitesView view, int attId, ReaderApplication readApp) {
        this.context = context;
        this.view = view;
        this.attId = attId;
        this.readApp = readApp;
    }

    /**
     * Joins the configured server base with a path that starts with a slash.
     */
    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    private String uid() {
        // Prefers the app passed in and falls back to the singleton, so a null readApp still
        // yields a uid.
        ReaderApplication app = readApp != null ? readApp : ReaderApplication.getInstace();
        Account account = app == null ? null : app.getAccountInfo();
        // No app or no account gives an empty uid, which is still sent as an empty value.
        return account == null ? "" : String.valueOf(account.getUid());
    }

    /** Starts the screen in the mode given: a list asks for the groups and the first page. */
    public void start(int mode) {
        loadMode = mode;
        // Groups are requested only in list mode, alongside the first page, and their replies may
        // arrive in either order.
        if (mode == 1) {
            loadGroups();
        }
        refresh();
    }

    public void refresh() {
        // Zeroes the cursor so the server starts from the top; the reply replaces the view's list.
        lastFileId = 0;
        rowNumber = 0;
        loadList(true);
    }

    public void loadMore(int lastFileId, int rowNumber) {
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumber;
        loadList(false);
    }

    private void loadList(final boolean first) {
        // Example: attId 5, uid 12 and a fresh cursor request
        // /api/activity/list?attID=5&uid=12&lastFileID=0&rowNumber=0&count=10.
        HttpManager.getInstance().get(url("/api/activity/list?attID=" + attId + "&uid=" + uid() + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber + "&count=" + PAGE_SIZE), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<ActivitesListBean> list;
                try {
                    // A reply that is not a JSON object, or list JSON that cannot be parsed, falls
                    // to the catch and yields an empty list; a missing list key gives "[]".
                    list = ActivitesListBean.arrayFromData(new JSONObject(result).optString("list", "[]"));
                } catch (Exception e) {
                    list = new ArrayList<>();
                }
                // After detachView the parsed list is discarded.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The first page replaces the view's data; later pages go to getNextData.
                if (first) {
                    view.getNewData(list);
                } else {
                    view.getNextData(list);
                }
            }

            @Override
            public void onFail(String error) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The error is followed by an empty list on the same path a success would take,
                // first page or next.
                view.showNetError();
                if (first) {
                    view.getNewData(new ArrayList<ActivitesListBean>());
                } else {
                    view.getNextData(new ArrayList<ActivitesListBean>());
                }
            }
        });
    }

    private void loadGroups() {
        // Only success is handled here; a group list that cannot be parsed reaches the view as
        // empty.
        HttpManager.getInstance().get(url("/api/activity/groups?attID=" + attId), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<ActivitesGroupBean> list;
                try {
                    list = ActivitesGroupBean.arrayFromData(new JSONObject(result).optString("list", "[]"));
                } catch (Exception e) {
                    list = new ArrayList<>();
                }
                if (view != null) {
                    view.getActivitesGroup(list);
                }
            }
        });
    }

    /** The user's own activities: those signed up for (kind 1) or collected (kind 0). */
    public void loadMine(int kind, final ResponseCallback<ArrayList<ActivitesListBean>> callback) {
        // The callback is not tied to the view, so it is called even after detachView.
        HttpManager.getInstance().get(url("/api/activity/mine?uid=" + uid() + "&kind=" + kind), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<ActivitesListBean> list;
                try {
                    list = ActivitesListBean.arrayFromData(new JSONObject(result).optString("list", "[]"));
                } catch (Exception e) {
                    list = new ArrayList<>();
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFail(String error) {
                // Failure reports an empty list through onFail, not an error message.
                callback.onFail(new ArrayList<ActivitesListBean>());
            }
        });
    }

    /** The activity's likes and comments, and whether the user liked or collected it. */
    public void loadStatData(String fileId) {
        HttpManager.getInstance().get(url("/api/activity/stat?fileID=" + fileId + "&uid=" + uid()), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ActivitesSataBean bean = null;
                try {
                    // A parse error leaves bean null and the view receives null;
                    // ActivitesSataBean's count getters turn missing counts into "0".
                    bean = ActivitesSataBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.getActivitesSataData(bean);
                }
            }
        });
    }

    /** The activity's details; the view gets null when it could not be had. */
    public void loadDetailsData(String fileId) {
        if (view != null) {
            // Only the details request shows a loading state, and it is hidden on both success and
            // failure.
            view.showLoading();
        }
        HttpManager.getInstance().get(url("/api/activity/details?fileID=" + fileId + "&uid=" + uid()), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ActivitesDetailsBean bean = null;
                try {
                    bean = ActivitesDetailsBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.hideLoading();
                    // A bean without info is treated like a failure, so the view only ever sees
                    // beans whose info is set.
                    view.getActivitesDetailsData(bean == null || bean.getInfo() == null ? null : bean);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.getActivitesDetailsData(null);
                }
            }
        });
    }

    /** Cancels the user's sign-up; the callback gets the server's message. */
    public void cancelSignUp(String fileId, final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileID", fileId);
        params.put("uid", uid());
        HttpManager.getInstance().post(url("/api/activity/cancelSignUp"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // success false passes the server's msg to onFail; an unreadable reply or a
                    // network failure gives onFail an empty string.
                    if (json.optBoolean("success")) {
                        callback.onSuccess(json.optString("msg"));
                    } else {
                        callback.onFail(json.optString("msg"));
                    }
                } catch (Exception e) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail("");
            }
        });
    }

    public void detachView() {
        // Requests already in flight still complete, but view-bound replies then find view null
        // and stop.
        view = null;
    }
}
