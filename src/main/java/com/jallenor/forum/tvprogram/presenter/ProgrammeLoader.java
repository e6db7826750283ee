/*
 * Requests one day of a channel's programme guide and reports the result to a TvCastView. A day is
 * requested either by channel id and date or by a guide day's fileId. Both ways build a URL and
 * pass it to load, which shows loading, fetches the URL through HttpManager and parses the answer
 * into guide days. It hands the first day's programmes to the view along with the channel id given
 * at construction. After detach, late answers are dropped.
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
 * One day of a channel's programme guide (/api/getTvProgrammes?cid=&date=, or by the day's
 * fileId), handed to the view with the loader's channel id.
 */
public class ProgrammeLoader {
    private final Context context;
    private TvCastView view;
    private final int columnId;
    private final ReaderApplication readApp;

    public ProgrammeLoader(Context context, TvCastView view, int columnId, ReaderApplication readApp) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.readApp = readApp;
    }

    /** The programmes of channel cid on date (yyyy-MM-dd). */
    public void loadProgrammes(int type, int cid, String date) {
        // A null date is sent as an empty parameter, so cid 5 with a null date becomes
        // ...?cid=5&date=.
        load(ServerConfig.getInstance().getBaseUrl() + "/api/getTvProgrammes?cid=" + cid + "&date=" + (date == null ? "" : date));
    }

    public void loadProgrammeList(int type, int cid, String date) {
        loadProgrammes(type, cid, date);
    }

    /** The programmes of the guide day fileId (the replays of a past day). */
    public void loadSavList(int fileId, int type, String date) {
        // Only fileId goes into this request.
        load(ServerConfig.getInstance().getBaseUrl() + "/api/getTvProgrammes?fileId=" + fileId);
    }

    private void load(String url) {
        if (view != null) view.showLoading();
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An answer that arrives after detach is dropped, and hideLoading is not called
                // for it.
                if (view == null) return;
                view.hideLoading();
                ArrayList<TvcastProgrammeBean> days;
                try {
                    days = TvcastProgrammeBean.arrayFromData(result);
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // view never receives a null.
                    view.showError(String.valueOf(e.getMessage()));
                    return;
                }
                // Only the first returned day is used. A null list, an empty list, or a first day
                // with no programmes all count as empty.
                if (days == null || days.isEmpty() || days.get(0).getSvaList().isEmpty()) {
                    view.emptyData();
                } else {
                    view.initTvcastListData(days.get(0).getSvaList(), columnId);
                }
            }

            @Override
            public void onFail(String error) {
                if (view == null) return;
                view.hideLoading();
                view.showNetError();
            }
        });
    }

    /**
     * Both callbacks check the view before using it, so after this a pending request never reaches
     * the screen.
     */
    public void detach() {
        view = null;
    }
}
