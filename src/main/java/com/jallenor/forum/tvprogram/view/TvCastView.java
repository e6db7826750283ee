package com.jallenor.forum.tvprogram.view;

import com.jallenor.forum.tvcast.bean.GetSubListBean;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A TV / radio screen that the programme loaders fill: the guide's days, one day's programmes,
 * and (for the channel banner) the channel's recommendation blocks.
 */
public interface TvCastView {
    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /** The loader found nothing. */
    void emptyData();

    /** The guide's days (each with its programmes). */
    void initTvcastProData(ArrayList<TvcastProgrammeBean> days);

    /** One day's programmes of channel columnId. */
    void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> programmes, int columnId);

    /** The channel's sub-columns, as the server's JSON. */
    default void getSunColumnsX(String json) {
    }

    /** The channel's recommendation blocks. */
    default void onSubListLoaded(List<GetSubListBean> blocks) {
    }
}
