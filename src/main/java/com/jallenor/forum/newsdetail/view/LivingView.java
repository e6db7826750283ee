package com.jallenor.forum.newsdetail.view;

import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.newsdetail.model.LiveExtParamsBean;

/**
 * A live page that LivingPresenter fills.
 */
public interface LivingView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String error);

    void getLiveExtParamsData(LiveExtParamsBean data);

    /** A requested page of posts; dataSize is the number of posts in it. */
    void getLivingData(LivingResponse data, int dataSize);

    /** Posts newer than the shown ones, fetched while the page is open. */
    void getLivingDataFromRealTime(LivingResponse data);

    /** Posts newer than the shown ones, fetched by a pull-to-refresh. */
    void getLivingDataFromRealTimeRefresh(LivingResponse data);
}
