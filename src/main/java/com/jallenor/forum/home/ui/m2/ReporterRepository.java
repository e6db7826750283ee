/*
 * Each request builds its parameters from the fixed sid xgrb and the current user's uid taken from
 * UserSession, then sends them through the shared HttpManager. List paging answers the
 * ReporterListView; follow and single-reporter requests answer a ResponseCallback supplied by the
 * caller. Paging sends the last reporter id and the row count, and the first flag carried into the
 * callback decides whether the view gets new data or the next page. Failures sent to a caller's
 * callback go through fail, which fires all three of its failure methods.
 */
package com.jallenor.forum.home.ui.m2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.ReporterListView;
import com.jallenor.forum.util.NetworkUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The reporters a reader can send tips to or follow: the list page by page (/api/getReporters,
 * {list}), one reporter (/api/getReporterInfo) and following (/api/followReporter). The list
 * goes to the view, when there is one; followFlag "0" lists only the reporters the reader
 * follows.
 */
public class ReporterRepository {

    private final Context context;
    /**
     * May be null; then the list methods do nothing, while followReporter and getReporterInfo
     * still send their requests.
     */
    private final ReporterListView view;
    /** "" for every reporter, "0" for the followed ones only. */
    public String followFlag = "";

    public ReporterRepository(Context context, ReporterListView view) {
        this.context = context;
        this.view = view;
    }

    /** The first page. */
    public void loadReporters() {
        // lastID 0 and rowNumber 0 ask for the start of the list; first true makes the result go
        // to the view through getNewData.
        load(0, 0, true);
    }

    /** The page after reporter lastReportId, count reporters being shown already. */
    public void refreshReporters(int lastReportId, int count) {
        load(lastReportId, count, false);
    }

    private void load(int lastReportId, int count, final boolean first) {
        // With no view there is nowhere to show results, so no request is sent.
        if (view == null) {
            return;
        }
        // When offline the view gets showNetError only: no loading indicator and no request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNetError();
            return;
        }
        view.showLoading();
        // followFlag is read at this moment, so set it before calling; for example followFlag "0",
        // lastReportId 57 and count 20 end the query with &lastID=57&rowNumber=20&followFlag=0.
        HttpManager.getInstance().get("/api/getReporters?sid=xgrb&uid=" + UserSession.getUserInfo().get("uid")
                + "&lastID=" + lastReportId + "&rowNumber=" + count + "&followFlag=" + followFlag, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                view.hideLoading();
                ArrayList<BaoLiaoReporterBean> reporters;
                try {
                    // A body that is not JSON, or one without a list array (optJSONArray then
                    // gives null and toString throws), lands in the catch; an empty array gives an
                    // empty list that still goes to the view.
                    reporters = new Gson().fromJson(new JSONObject(answer).optJSONArray("list").toString(),
                            new TypeToken<ArrayList<BaoLiaoReporterBean>>() {
                            }.getType());
                } catch (Exception e) {
                    view.showError(e.getMessage());
                    return;
                }
                // first, fixed when the request was made, sends a first page to getNewData and
                // later pages to getNextData.
                if (first) {
                    view.getNewData(reporters);
                } else {
                    view.getNextData(reporters);
                }
            }

            @Override
            public void onFail(String error) {
                // hideLoading comes before the outcome in both branches, so the indicator never
                // stays up once an answer arrives.
                view.hideLoading();
                view.showError(error);
            }
        });
    }

    /** cmd "follow" or "unfollow"; onSuccess gets the server's message. */
    public void followReporter(String cmd, String reporterId, final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "xgrb");
        params.put("uid", UserSession.getUserInfo().get("uid"));
        params.put("reporterID", reporterId);
        params.put("cmd", cmd);
        HttpManager.getInstance().post("/api/followReporter", params, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String answer) {
                try {
                    JSONObject json = new JSONObject(answer);
                    // A missing success field counts as false, and optString gives an empty string
                    // when msg is absent.
                    if (json.optBoolean("success")) {
                        callback.onSuccess(json.optString("msg"));
                    } else {
                        fail(callback, json.optString("msg"));
                    }
                } catch (Exception e) {
                    // An answer that is not JSON is passed on to the failure methods unchanged.
                    fail(callback, answer);
                }
            }

            @Override
            public void onFail(String error) {
                fail(callback, error);
            }
        });
    }

    /**
     * Delivers the parsed reporter, or a failure whose value is null when the request fails,
     * parsing throws or parsing gives null; the server's error text is not passed on.
     */
    public void getReporterInfo(String reporterId, final ResponseCallback<BaoLiaoReporterBean> callback) {
        HttpManager.getInstance().get("/api/getReporterInfo?sid=xgrb&reporterID=" + reporterId
                + "&uid=" + UserSession.getUserInfo().get("uid"), new ResponseCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String answer) {
                BaoLiaoReporterBean reporter;
                try {
                    reporter = BaoLiaoReporterBean.objectFromData(answer);
                } catch (Exception e) {
                    reporter = null;
                }
                if (reporter != null) {
                    callback.onSuccess(reporter);
                } else {
                    fail(callback, null);
                }
            }

            @Override
            public void onFail(String error) {
                fail(callback, null);
            }
        });
    }

    /** A failure reaches the caller's handler whichever of the three failure methods it overrides. */
    private static <T> void fail(ResponseCallback<T> callback, T value) {
        // Called in this order, so a callback that overrides more than one of them runs each
        // override for the same failure.
        callback.onFail(value);
        callback.onFailure(value);
        callback.onError(value);
    }
}
