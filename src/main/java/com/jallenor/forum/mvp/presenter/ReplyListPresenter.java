package com.jallenor.forum.mvp.presenter;

import android.content.Context;

import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.ReplyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own tip-offs (我的报料) with their replies, a page at a time after the last one
 * shown, for {@link ReplyListView}. type filters by reply state: 0 all, 1 awaiting a reply,
 * 2 replied, 3 not passed. requestFlag says which tip-offs: 0 the ones the user sent.
 */
public class ReplyListPresenter {

    public static final int PAGE_SIZE = 10;

    public int type;
    public int requestFlag;

    private ReplyListView view;

    public ReplyListPresenter(Context context, ReplyListView view) {
        this(context, 0, view);
    }

    public ReplyListPresenter(Context context, int replyType, ReplyListView view) {
        this.type = replyType;
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The page after the tip-off lastId, offset of them already shown (0, 0: the first page). */
    public void getReplyList(String uid, int lastId, int offset) {
        if (view != null && offset == 0) {
            view.showLoading();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/tipoff/myTipOffs?uid=" + uid + "&replyType=" + type
                + "&flag=" + requestFlag + "&lastID=" + lastId + "&offset=" + offset + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                List<MySourceReplyListResponse> replies = null;
                try {
                    replies = MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(answer);
                } catch (Exception e) {
                    view.showError(e.getMessage());
                    return;
                }
                view.showReplyList(replies == null ? new ArrayList<MySourceReplyListResponse>() : new ArrayList<>(replies));
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    public void loadReplies(String uid, int lastId, int offset) {
        getReplyList(uid, lastId, offset);
    }
}
