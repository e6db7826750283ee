package com.jallenor.forum.socialHub.view;

import com.jallenor.forum.socialHub.bean.RecSocialListBean;

import java.util.ArrayList;

/**
 * A screen where the user follows, joins or picks circles, showing the request's progress: the
 * recommended circles, and pages of circles.
 */
public interface FollowListener {

    void showLoading();

    void hideLoading();

    void showNetError();

    void getRecSocialListData(ArrayList<RecSocialListBean> data);

    void getNewData(ArrayList<RecSocialListBean> data, String message, boolean isShowFollow, int pageCount, int lastId);

    void getNextData(ArrayList<RecSocialListBean> data, String message, boolean isShowFollow, int pageCount, int lastId);
}
