package com.jallenor.forum.socialHub.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;

import java.util.ArrayList;

/**
 * A circle's notices: the first page (refresh) and each further page, with the server's message.
 */
public interface NoticeListView extends BaseView {

    void refreshNotices(ArrayList<SocialDetailBean.infoBean> notices, String msg);

    void appendNotices(ArrayList<SocialDetailBean.infoBean> notices, String msg);
}
