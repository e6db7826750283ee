/*
 * Fetches Q&A column lists, column information and question pages over HttpManager, and hands them
 * to whichever of the two views the presenter was built with. Every callback checks its view for
 * null, so answers that arrive after detachView are dropped. Column lists go through loadColumns:
 * the followed columns (type 0) are recorded in followedShown, and those same columns are left out
 * of a later column list (type 1). The set asking holds a key for each pending list, by URL or by
 * column and page, so the same list is not requested twice at once. A column page loads its
 * information first and only then its questions; follow and unfollow share one POST.
 */
package com.jallenor.forum.askbar.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.jallenor.forum.askbar.view.AskBarView;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.AskBarListResponse;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.view.DetailAskBarView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Q&A (问答+) from the server: the lists of columns (followed ones, type 0, and a column's, type
 * 1) for {@link AskBarView}; one column's information and questions, following it and asking a
 * question for {@link DetailAskBarView}.
 */
public class AskBarPresenter {

    /** Questions and columns asked for a page. */
    public static final int PAGE_SIZE = 10;

    /**
     * Only the field for the constructor that was used is set; the other stays null, and
     * detachView clears both.
     */
    private AskBarView listView;
    private DetailAskBarView detailView;

    public AskBarPresenter(AskBarView view) {
        this.listView = view;
    }

    public AskBarPresenter(DetailAskBarView view) {
        this.detailView = view;
    }

    public void detachView() {
        listView = null;
        detailView = null;
    }

    /**
     * The path already carries its query string, joined by the caller.
     */
    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /** The columns the user follows (type 0), from offset. */
    public void loadAskBarList(String uid, int offset, int page) {
        // Type 0 with request id 0; at page 0 it also resets followedShown inside loadColumns.
        loadColumns(url("/api/askbar/myFollows?uid=" + uid + "&offset=" + offset + "&page=" + page + "&count=" + PAGE_SIZE), 0, page, 0);
    }

    /** The Q&A columns of the column cid (type 1). */
    public void loadAskBarColumn(Activity activity, int requestId, String cid, int page, int offset) {
        // The URL is also the pending key, so a second call with the same cid, offset and page
        // while the first is pending sends nothing; requestId comes back through onPageResult.
        loadColumns(url("/api/askbar/list?cid=" + cid + "&offset=" + offset + "&page=" + page + "&count=" + PAGE_SIZE), 1, page, requestId);
    }

    /** The lists asked for and not yet answered: the same page is not asked for twice at once. */
    private final java.util.Set<String> asking = new java.util.HashSet<>();

    /** The followed columns listed first (type 0): the column's list (type 1) goes on without them. */
    private final java.util.Set<Integer> followedShown = new java.util.HashSet<>();

    /**
     * Returns at once if no list view is attached or this URL is still pending, since Set.add
     * returns false for a duplicate.
     */
    private void loadColumns(final String url, final int type, final int page, final int requestId) {
        if (listView == null || !asking.add(url)) {
            return;
        }
        listView.showLoading();
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Released before the detached check, so the URL can be requested again even when
                // this answer is dropped.
                asking.remove(url);
                if (listView == null) {
                    return;
                }
                listView.hideLoading();
                AskBarListResponse response = null;
                try {
                    // A parse failure shows its message and falls through with an empty list, so
                    // the view still gets list data and a page result.
                    response = new Gson().fromJson(result, AskBarListResponse.class);
                } catch (Exception e) {
                    listView.showError(e.getMessage());
                }
                ArrayList<AskBarListResponse.ListEntity> list = response == null || response.list == null
                        ? new ArrayList<AskBarListResponse.ListEntity>() : response.list;
                // Taken before filtering, so hasMore follows what the server sent. For example, a
                // type-1 page of 10 with 3 followed columns shows 7 and still reports more.
                int size = list.size();
                if (type == 0) {
                    // Page 0 of the follows starts the set over, so aids from an earlier load are
                    // forgotten.
                    if (page == 0) {
                        followedShown.clear();
                    }
                    for (AskBarListResponse.ListEntity entity : list) {
                        followedShown.add(entity.getAid());
                    }
                } else {
                    // Type 1 drops columns whose aid was collected from the follows, so a column
                    // appears once across both lists; only follows already loaded are known here.
                    ArrayList<AskBarListResponse.ListEntity> notListed = new ArrayList<>();
                    for (AskBarListResponse.ListEntity entity : list) {
                        if (!followedShown.contains(entity.getAid())) {
                            notListed.add(entity);
                        }
                    }
                    list = notListed;
                }
                listView.setAskBarColumnListData(list, type);
                // A full page (PAGE_SIZE or more) means more may follow; 9 items marks the last
                // page.
                listView.onPageResult(size >= PAGE_SIZE, page, type, requestId);
            }

            @Override
            public void onFail(String error) {
                // A failure reports hasMore false for this type and page.
                asking.remove(url);
                if (listView != null) {
                    listView.hideLoading();
                    listView.showNetError();
                    listView.onPageResult(false, page, type, requestId);
                }
            }
        });
    }

    /** Follows (mode 1) or unfollows (0) the column aid from the list. */
    public void follow(String uid, String aid, String position, final int mode) {
        // The answer, or on failure the error text, reaches followResult with the mode that was
        // sent.
        postFollow(uid, aid, mode, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listView != null) {
                    listView.followResult(result, mode);
                }
            }

            @Override
            public void onFail(String error) {
                if (listView != null) {
                    listView.followResult(error, mode);
                }
            }
        });
    }

    /** Follows (1) or unfollows (0) the column newsId from its page. */
    public void followAskBar(String uid, String newsId, String authorId, final int follow) {
        // The same POST as follow, with newsId as the aid, answered to the detail view.
        postFollow(uid, newsId, follow, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (detailView != null) {
                    detailView.followResult(result, follow);
                }
            }

            @Override
            public void onFail(String error) {
                if (detailView != null) {
                    detailView.followResult(error, follow);
                }
            }
        });
    }

    /**
     * type carries the value as given: 1 to follow, 0 to unfollow.
     */
    private void postFollow(String uid, String aid, int follow, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("type", String.valueOf(follow));
        HttpManager.getInstance().post(url("/api/askbar/follow"), params, callback);
    }

    /**
     * The column's information, then its first page of questions. Asked for again before that page
     * came (the column's page loads as its view is made and again when first shown), it is asked once.
     */
    public void loadQuestionList(final String aid, final String uid, final String page) {
        // The key for this column and page is held until the questions arrive or a step fails, so
        // a second call while it is pending does nothing.
        if (!asking.add(questions(aid, page))) {
            return;
        }
        HttpManager.getInstance().get(url("/api/askbar/info?aid=" + aid + "&uid=" + uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Detached: the key is released and no questions are requested.
                if (detailView == null) {
                    asking.remove(questions(aid, page));
                    return;
                }
                try {
                    // Questions are requested only after the information was parsed and handed
                    // over, so the view has the column before its questions.
                    detailView.getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse.objectFromData(result));
                } catch (Exception e) {
                    // A parse failure releases the key and shows the message; no questions are
                    // requested.
                    asking.remove(questions(aid, page));
                    detailView.showError(e.getMessage());
                    return;
                }
                // The key is still held here and is released in loadMoreQuestionList's callbacks.
                loadMoreQuestionList(aid, uid, page);
            }

            @Override
            public void onFail(String error) {
                asking.remove(questions(aid, page));
                if (detailView != null) {
                    detailView.showNetError();
                }
            }
        });
    }

    /**
     * Key in the asking set; for example, aid 12 and page 0 give "questions 12 0".
     */
    private static String questions(String aid, String page) {
        return "questions " + aid + " " + page;
    }

    /**
     * When called directly for later pages it adds no key but still removes one in both callbacks.
     * page must be a decimal integer string, since it is parsed for the view.
     */
    public void loadMoreQuestionList(final String aid, String uid, final String page) {
        HttpManager.getInstance().get(url("/api/askbar/questions?aid=" + aid + "&uid=" + uid + "&page=" + page + "&count=" + PAGE_SIZE),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Released before the detached check, as in loadColumns.
                        asking.remove(questions(aid, page));
                        if (detailView == null) {
                            return;
                        }
                        AskBarPlusQuestListResponse response = null;
                        try {
                            response = AskBarPlusQuestListResponse.objectFromData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success means parsing gave an object. An unparsable answer reaches the
                        // view as a failure with count 0 and an empty response. The count uses
                        // getList, which never returns null.
                        detailView.getAskBarPlusQuestionListData(response != null, Integer.parseInt(page),
                                response == null ? 0 : response.getList().size(), response == null ? new AskBarPlusQuestListResponse() : response);
                    }

                    @Override
                    public void onFail(String error) {
                        asking.remove(questions(aid, page));
                        if (detailView != null) {
                            // A network failure reaches the view in the same form as an unparsable
                            // answer.
                            detailView.getAskBarPlusQuestionListData(false, Integer.parseInt(page), 0, new AskBarPlusQuestListResponse());
                        }
                    }
                });
    }

    /** Asks the column's guest a question; the answer goes to the callback ({success, msg}). */
    public void submitQuestion(String content, String publishStatus, String aid, ResponseCallback<String> callback) {
        // uid comes from the signed-in account, or is an empty string without one; the caller's
        // callback gets the raw answer or the error.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("content", content);
        params.put("publishStatus", publishStatus);
        com.jallenor.forum.memberCenter.beans.Account account = com.jallenor.forum.ReaderApplication.getInstace().getAccountInfo();
        params.put("uid", account == null ? "" : String.valueOf(account.getUid()));
        HttpManager.getInstance().post(url("/api/askbar/submitQuestion"), params, callback);
    }
}
