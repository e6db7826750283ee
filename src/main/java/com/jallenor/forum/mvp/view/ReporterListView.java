package com.jallenor.forum.mvp.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;

import java.util.ArrayList;

/**
 * A list of reporters: the first page and each further page.
 */
public interface ReporterListView extends BaseView {

    void getNewData(ArrayList<BaoLiaoReporterBean> data);

    void getNextData(ArrayList<BaoLiaoReporterBean> data);
}
