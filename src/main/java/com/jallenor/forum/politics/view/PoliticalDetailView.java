package com.jallenor.forum.politics.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;

import java.util.ArrayList;

/** A screen fed by PoliticalDetailPresenter: the government-question (问政) column and its questions. */
public interface PoliticalDetailView extends BaseView {

    void getPoliticalColumnsData(PoliticalColumnsResponse response);

    /** The catalog's first entry: classes, departments and regions. */
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalog);

    void getPoliticalDetailsData(PoliticalDetailsResponse response);

    void getPoliticalStat(PoliticalStatResponse response);

    /** A page of questions: isRefresh for the first page, total on the server, count in this page. */
    void getPoliticalList(boolean isRefresh, int total, int count, ArrayList<PoliticalBean.PoliticalListchildBean> list);

    /** A page of the user's own questions, as getPoliticalList. */
    void getMyPoliticalList(boolean isRefresh, int total, int count, ArrayList<PoliticalBean.PoliticalListchildBean> list);
}
