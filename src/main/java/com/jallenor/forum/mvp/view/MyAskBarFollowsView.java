package com.jallenor.forum.mvp.view;

import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

/** A screen showing the Q&A (问答+) columns the user follows. */
public interface MyAskBarFollowsView extends LoadStateView {

    /** A page of followed columns; empty when none (more) came. */
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> result);
}
