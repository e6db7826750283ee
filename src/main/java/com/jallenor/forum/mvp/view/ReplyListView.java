package com.jallenor.forum.mvp.view;

import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/** A screen listing the user's own tip-offs with the newsroom's replies. */
public interface ReplyListView extends BaseView {

    /** A page of tip-offs; empty when none (more) came. */
    void showReplyList(ArrayList<MySourceReplyListResponse> replies);
}
