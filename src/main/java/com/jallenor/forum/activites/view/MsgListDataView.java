package com.jallenor.forum.activites.view;

import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * Pages of system messages: the first page (refresh) and each further page.
 */
public interface MsgListDataView extends BaseView {

    void getNewData(ArrayList<MsgListBean> data);

    void getNextData(ArrayList<MsgListBean> data);
}
