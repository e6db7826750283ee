package com.jallenor.forum.tvprogram.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.tvcast.bean.GetSubListBean;
import com.jallenor.forum.tvprogram.view.TvCastView;

import java.util.ArrayList;

/**
 * The recommendation blocks under a TV / radio channel (/api/getTvSubList?cid=&type=).
 */
public class ProgrammeRequester {
    private final Context context;
    private TvCastView view;
    private final int columnId;

    public ProgrammeRequester(Context context, TvCastView view, int columnId) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
    }

    public void request(String cid, String type) {
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getTvSubList?cid=" + cid + "&type=" + type, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) return;
                ArrayList<GetSubListBean> blocks;
                try {
                    blocks = new Gson().fromJson(result, new TypeToken<ArrayList<GetSubListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    view.showError(String.valueOf(e.getMessage()));
                    return;
                }
                view.onSubListLoaded(blocks == null ? new ArrayList<>() : blocks);
            }
        });
    }

    public void detach() {
        view = null;
    }
}
