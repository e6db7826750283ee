package com.jallenor.forum.activites.view;

import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * A screen that shows system messages: one message's details, and the ids of the unread ones.
 */
public interface MsgListView extends BaseView {

    void getMsgDetails(MsgListBean msgBean);

    void getUnReadIdList(ArrayList<String> unReadIds);
}
