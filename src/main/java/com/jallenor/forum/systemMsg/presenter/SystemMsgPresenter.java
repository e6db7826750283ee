/*
 * Loads pages of either system messages or blocked users and delivers them to whichever view the
 * constructor was given; a block view selects the block-list endpoint. Each request carries the
 * account's uid, the cursor id and a count of 20, and each answer's list field is parsed into
 * beans for that view. A first page of messages also sets the application's unread system count.
 * Failures, parse errors included, show a network error and deliver an empty list. clearNewData
 * posts a reset of one reply kind's new mark and only logs the answer.
 */
package com.jallenor.forum.systemMsg.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.bean.UserBlockListBean;
import com.jallenor.forum.activites.view.BaseStateView;
import com.jallenor.forum.activites.view.MsgListDataView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's system messages ({@link MsgListDataView}) or the users they have blocked
 * ({@link BaseStateView}), a page at a time after the last id shown; also clears a kind of
 * "new reply" mark (clearNewData). After a refresh of the messages the application's unread
 * count is the number of unread ones.
 */
public class SystemMsgPresenter {

    public static final int PAGE_SIZE = 20;

    private final Context context;
    private final ReaderApplication readApp;
    private MsgListDataView msgView;
    private BaseStateView blockView;

    public SystemMsgPresenter(Context context, MsgListDataView view) {
        this(context, view, ReaderApplication.getInstace());
    }

    public SystemMsgPresenter(Context context, MsgListDataView view, ReaderApplication readApp) {
        this.context = context;
        this.msgView = view;
        this.readApp = readApp;
    }

    public SystemMsgPresenter(Context context, BaseStateView view, ReaderApplication readApp) {
        this.context = context;
        this.blockView = view;
        this.readApp = readApp;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /**
     * Empty string when there is no application or no logged-in account, so the request still goes
     * out, with an empty uid.
     */
    private String uid() {
        Account account = readApp == null ? null : readApp.getAccountInfo();
        return account == null ? "" : String.valueOf(account.getUid());
    }

    public void loadData() {
        refresh();
    }

    public void retry() {
        refresh();
    }

    /** The first page. */
    public void refresh() {
        // Id 0 asks for the first page.
        load(0, true);
    }

    /** The page after lastId (the listSize items already shown). */
    public void loadMore(int lastId, int listSize) {
        // Only lastId reaches the request; the result is delivered through getNextData.
        load(lastId, false);
    }

    private void load(int lastId, final boolean first) {
        // Each constructor sets only one of the two views, so the endpoint is fixed per presenter,
        // read at the moment the request is made.
        final boolean blocks = blockView != null;
        String path = blocks ? "/api/social/blockList" : "/api/msg/list";
        HttpManager.getInstance().get(url(path + "?uid=" + uid() + "&lastID=" + lastId + "&count=" + PAGE_SIZE),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            String list = new JSONObject(result).optString("list", "[]");
                            if (blocks) {
                                deliverBlocks(UserBlockListBean.arrayFromData(list), first);
                            } else {
                                deliverMessages(MsgListBean.arrayMsgListBeanFromData(list), first);
                            }
                        } catch (Exception e) {
                            // A parse error takes the same path as a network failure, so the view
                            // gets an error and an empty list rather than nothing.
                            onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Both views are checked because this callback serves either kind; after
                        // detachView neither is notified.
                        if (msgView != null) {
                            msgView.showNetError();
                            if (first) {
                                msgView.getNewData(new ArrayList<MsgListBean>());
                            } else {
                                msgView.getNextData(new ArrayList<MsgListBean>());
                            }
                        }
                        if (blockView != null) {
                            blockView.showNetError();
                            if (first) {
                                blockView.getNewData(new ArrayList<UserBlockListBean>());
                            } else {
                                blockView.getNextData(new ArrayList<UserBlockListBean>());
                            }
                        }
                    }
                });
    }

    private void deliverMessages(ArrayList<MsgListBean> list, boolean first) {
        if (msgView == null) {
            return;
        }
        if (first) {
            // Only the first page sets the count; later pages leave it alone. Example: a first
            // page with statuses "3", "1", "3" sets it to 2.
            if (readApp != null) {
                int unread = 0;
                for (MsgListBean bean : list) {
                    if ("3".equals(bean.getMsgStatus())) {
                        unread++;
                    }
                }
                readApp.unReadSystemCount = unread;
            }
            msgView.getNewData(list);
        } else {
            msgView.getNextData(list);
        }
    }

    private void deliverBlocks(ArrayList<UserBlockListBean> list, boolean first) {
        if (blockView == null) {
            return;
        }
        if (first) {
            blockView.getNewData(list);
        } else {
            blockView.getNextData(list);
        }
    }

    /**
     * Clears the "new" mark of one kind of reply (activityReply, askPlusReply, couponReply,
     * topicPlusReply, politicsReply, tipOffReply) on the server.
     */
    public void clearNewData(final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("type", type);
        // No view is told the outcome; the result or error is only logged.
        HttpManager.getInstance().post(url("/api/msg/clearNew"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("SystemMsgPresenter", "clearNewData " + type + ": " + result);
            }

            @Override
            public void onFail(String error) {
                Logger.e("SystemMsgPresenter", "clearNewData " + type + " failed: " + error);
            }
        });
    }

    public void detachView() {
        // Clears both so that answers arriving later are dropped.
        msgView = null;
        blockView = null;
    }
}
