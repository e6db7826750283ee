package com.jallenor.forum.askbar.view;

import com.jallenor.forum.home.model.AskBarListResponse;

import java.util.ArrayList;

/**
 * The list of Q&A columns: type 0 the columns the user follows, type 1 all of the column's.
 */
public interface AskBarView {

    void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> listData, int type);

    void onPageResult(boolean hasMore, int page, int type, int requestId);

    /** The server's answer to a follow (isFollow 1) or unfollow (0): {success, aid, interestCount, msg}. */
    void followResult(String result, int isFollow);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
