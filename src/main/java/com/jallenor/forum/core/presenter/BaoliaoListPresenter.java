package com.jallenor.forum.core.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.baoliao.ui.BaoliaoListFragment;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.home.model.TipOffClassBean;
import com.jallenor.forum.home.model.TipOffListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tips (报料) of the tip-off column, of one reporter when reporterId &gt; 0: pages from
 * /api/getTipOffs ({list, lastID, rowNumber, hasMore, msg}) go to the list screen's
 * onTipOffListLoaded; the tip classes come from /api/getTipOffClasses (a JSON array), the header's
 * marquee and reporters' entry from /api/getTipOffConfig.
 */
public class BaoliaoListPresenter {

    private final BaoliaoListFragment view;
    private final int reporterId;
    /** Counts the requests, so that the answer of one made before reset() is dropped. */
    private int generation = 0;

    public BaoliaoListPresenter(BaoliaoListFragment view, int reporterId) {
        this.view = view;
        this.reporterId = reporterId;
    }

    /** Starts the list over: answers still on the way are dropped. */
    public void reset() {
        generation++;
    }

    /** A page of tips of class classId (0 = all), after tip lastId, count tips loaded so far. */
    public void loadTipOffs(int classId, final String lastId, String count) {
        final int asked = generation;
        if ("0".equals(lastId)) {
            loadHeader();
        }
        HttpManager.getInstance().get("/api/getTipOffs?sid=xgrb&classID=" + classId + "&lastID=" + lastId
                + "&rowNumber=" + count + "&reporterID=" + reporterId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (asked != generation || view == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    TipOffListBean list = new Gson().fromJson(result, TipOffListBean.class);
                    // A first page without tips goes as null: the list then shows its hint row.
                    if ("0".equals(lastId) && (list.getList() == null || list.getList().isEmpty())) {
                        list = null;
                    }
                    view.onTipOffListLoaded(json.optInt("lastID"), json.optInt("rowNumber"), json.optBoolean("hasMore"),
                            list, json.optString("msg", null));
                } catch (JSONException | JsonSyntaxException e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                if (asked == generation && view != null) {
                    view.showError(error);
                }
            }
        });
    }

    /** The wall's header from the tip settings (/api/getTipOffConfig): its marquee and the reporters' entry. */
    private void loadHeader() {
        HttpManager.getInstance().get("/api/getTipOffConfig?sid=xgrb", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (view != null && view.isAdded()) {
                        view.setHeaderInfo(json.optString("baoliao_marquee"), false, json.optBoolean("baoliao_reporter_authority"));
                    }
                } catch (JSONException e) {
                    // no settings: the header stays as it is
                }
            }
        });
    }

    /** The tip classes of a kind ("1" the list's filter, "2" the submit form's). */
    public void loadClasses(String type, final ResponseCallback<ArrayList<TipOffClassBean>> callback) {
        HttpManager.getInstance().get("/api/getTipOffClasses?sid=xgrb&type=" + type, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<TipOffClassBean> classes;
                try {
                    classes = new Gson().fromJson(result, new TypeToken<ArrayList<TipOffClassBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    onFail(e.getMessage());
                    return;
                }
                callback.onSuccess(classes == null ? new ArrayList<>() : classes);
            }

            @Override
            public void onFail(String error) {
                callback.onFail(null);
                callback.onFailure(null);
                callback.onError(null);
            }
        });
    }

    public void loadTipOffClass(String type, ResponseCallback<ArrayList<TipOffClassBean>> callback) {
        loadClasses(type, callback);
    }
}
