package com.jallenor.forum.activites.view;

import com.jallenor.forum.activites.bean.UserBlockListBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * Pages of the users the logged-in user has blocked: the first page and each further page.
 */
public interface BaseStateView extends BaseView {

    void getNewData(ArrayList<UserBlockListBean> dataList);

    void getNextData(ArrayList<UserBlockListBean> dataList);
}
