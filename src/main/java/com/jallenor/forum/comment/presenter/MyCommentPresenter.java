package com.jallenor.forum.comment.presenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.MyComment;

/**
 * Pages through the reader's own comments (pageType 0) or the replies to them (any other
 * pageType) from the server's getMyComments, PAGE_SIZE at a time, for the "my comments" list.
 * Answers that arrive after release() are dropped.
 */
public class MyCommentPresenter {

    public static final int PAGE_SIZE = 20;

    private final Context context;
    private final ReaderApplication app;
    private CommentView view;
    private final String uid;
    private final int pageType;

    public MyCommentPresenter(Context context, ReaderApplication app, CommentView view, String uid, int pageType) {
        this.context = context;
        this.app = app;
        this.view = view;
        this.uid = uid;
        this.pageType = pageType;
    }

    /** Loads the first page. */
    public void start() {
        if (view != null) {
            view.showLoading();
        }
        refresh(0, 0);
    }

    public void release() {
        view = null;
    }

    /** Loads the first page again (lastId 0, offset 0) and replaces the list. */
    public void refresh(int lastId, int offset) {
        if (view != null) {
            view.updateLoadingState(true, false);
        }
        load(lastId, true);
    }

    /** Loads the page after the comment lastId; size is the number already shown. */
    public void loadMore(int size, int lastId) {
        load(lastId, false);
    }

    private void load(int lastId, final boolean first) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getMyComments?uid=" + uid + "&type=" + pageType
                + "&lastID=" + lastId + "&count=" + PAGE_SIZE;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                MyComment page;
                try {
                    page = MyComment.objectFromData(json);
                } catch (Exception e) {
                    page = null;
                }
                if (page == null) {
                    view.showError(json);
                    return;
                }
                if (first) {
                    view.showEntities(page.getList());
                } else {
                    view.loadNextData(page.getList());
                }
                view.setHasMore(page.getList().size() >= PAGE_SIZE);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }
}
