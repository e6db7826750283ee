/*
 * Declares the callbacks through which a loader hands the activities screen its results: activity
 * lists split into a first page and further pages, and for a single activity its counts, its
 * details and its groups.
 */
package com.jallenor.forum.activites.view;

import com.jallenor.forum.activites.bean.ActivitesDetailsBean;
import com.jallenor.forum.activites.bean.ActivitesGroupBean;
import com.jallenor.forum.activites.bean.ActivitesListBean;
import com.jallenor.forum.activites.bean.ActivitesSataBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * The activities (活动) screens: list pages, an activity's counts and details, and its groups.
 */
public interface ActivitesView extends BaseView {

    /**
     * Takes the first page of activities, while getNextData takes each later page.
     */
    void getNewData(ArrayList<ActivitesListBean> list);

    void getNextData(ArrayList<ActivitesListBean> list);

    void getActivitesSataData(ActivitesSataBean bean);

    void getActivitesGroup(ArrayList<ActivitesGroupBean> list);

    void getActivitesDetailsData(ActivitesDetailsBean bean);
}
