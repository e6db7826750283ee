package com.jallenor.forum.discuss.presenter;

import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The comments of an article (or a question, a post, a discussion: id) from the server: the hot
 * ones (those liked most) and the latest ones a page at a time after the last comment shown.
 */
public class CommentPresenter {

    public static final int PAGE_SIZE = 20;
    /** Hot comments shown at most, when the caller names no count. */
    public static final int HOT_COUNT = 3;

    private CommentView view;
    private String lastId = "0";
    private int offset;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    /** Shows the list's loading state; the caller then asks for the comments. */
    public void start() {
        resetPage();
        if (view != null) {
            view.showLoading();
        }
    }

    /** The next page starts from the newest comment again. */
    public void resetPage() {
        lastId = "0";
        offset = 0;
    }

    private static String url(String id, String lastId, int count) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getComments?id=" + id + "&lastID=" + lastId + "&count=" + count;
    }

    /** The hot comments: those with likes, most liked first, at most count of them. */
    public void getHotComments(String id, final int count) {
        HttpManager.getInstance().get(url(id, "0", 200), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                NewsComment page = NewsComment.objectFromData(result);
                List<NewsComment.ListEntity> hot = new ArrayList<>();
                if (page != null && page.getList() != null) {
                    for (NewsComment.ListEntity c : page.getList()) {
                        if (c.getCountPraise() > 0) {
                            hot.add(c);
                        }
                    }
                }
                Collections.sort(hot, (a, b) -> b.getCountPraise() - a.getCountPraise());
                if (view != null) {
                    view.getHotCommentsData(new ArrayList<>(hot.subList(0, Math.min(count, hot.size()))));
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.getHotCommentsData(new ArrayList<NewsComment.ListEntity>());
                }
            }
        });
    }

    public void loadHotComments(String id, int sourceType) {
        getHotComments(id, HOT_COUNT);
    }

    /**
     * A page of the latest comments after lastId (offset comments already shown); the view gets
     * them, then whether more follow and the new cursor.
     */
    public void getNormalComments(String id, int count, String lastId, int offset, int type, boolean realTime, String extra) {
        this.lastId = lastId == null || lastId.isEmpty() ? "0" : lastId;
        this.offset = offset;
        load(id, count, realTime);
    }

    public void loadNormalComments(String id, int sourceType, String lastId, int offset, int type, boolean realTime, String extra) {
        getNormalComments(id, PAGE_SIZE, lastId, offset, type, realTime, extra);
    }

    /** The next page of the latest comments (sort and order: the server gives newest first). */
    public void getCommentList(String id, int sourceType, String sort, int order, int type, boolean realTime, String extra) {
        load(id, PAGE_SIZE, realTime);
    }

    private void load(String id, final int count, final boolean realTime) {
        if (view != null && "0".equals(lastId)) {
            view.showLoading();
        }
        HttpManager.getInstance().get(url(id, lastId, count), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                NewsComment page = NewsComment.objectFromData(result);
                List<NewsComment.ListEntity> list = page == null || page.getList() == null
                        ? new ArrayList<NewsComment.ListEntity>() : page.getList();
                if (!list.isEmpty()) {
                    lastId = String.valueOf(list.get(list.size() - 1).getCommentID());
                    offset += list.size();
                }
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (realTime) {
                    view.getNomalCommentsDataFromRealTime(list);
                } else {
                    view.getNomalCommentsData(list, lastId);
                }
                view.setHasMoretData(list.size() >= count, lastId, offset);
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

    public void detachView() {
        view = null;
    }
}
