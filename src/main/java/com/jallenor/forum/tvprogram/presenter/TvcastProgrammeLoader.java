/*
 * Fetches the whole programme guide of the channel whose id was given at construction and hands
 * every returned day to a TvCastView. loadData shows loading and requests the guide through
 * HttpManager. A parse failure goes to showError with the exception message, a null or empty list
 * goes to emptyData, and a transport failure goes to showNetError. detach clears the view so that
 * late answers are ignored.
 */
package com.jallenor.forum.tvprogram.presenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.tvprogram.view.TvCastView;

import java.util.ArrayList;

/**
 * A channel's whole programme guide (/api/getTvProgrammes?cid=): its days, from the oldest.
 */
public class TvcastProgrammeLoader {
    private final Context context;
    private TvCastView view;
    private final int columnId;
    private final ReaderApplication readApp;

    public TvcastProgrammeLoader(Context context, TvCastView view, int columnId, ReaderApplication readApp) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.readApp = readApp;
    }

    public void loadData() {
        if (view != null) view.showLoading();
        // The loader's columnId is sent as the cid parameter, so each instance only ever loads one
        // channel.
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getTvProgrammes?cid=" + columnId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Checked first because detach may have run while the request was in flight.
                if (view == null) return;
                view.hideLoading();
                ArrayList<TvcastProgrammeBean> days;
                try {
                    days = TvcastProgrammeBean.arrayFromData(result);
                } catch (Exception e) {
                    view.showError(String.valueOf(e.getMessage()));
                    return;
                }
                // The days are passed in the order the parser returns them, without sorting or
                // filtering.
                if (days == null || days.isEmpty()) view.emptyData();
                else view.initTvcastProData(days);
            }

            @Override
            public void onFail(String error) {
                if (view == null) return;
                view.hideLoading();
                view.showNetError();
            }
        });
    }

    public void detach() {
        view = null;
    }
}
