package com.jallenor.forum.advert.presenter;

import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

/**
 * Loads the app-wide adverts (column 0) from the server for the page that starts it. The
 * answer (ColumenAdvBean) is kept in {@link #advBean}; an unreadable or failed answer leaves
 * the previous one.
 */
public class AdvPresenter {

    /** The column id the app-wide adverts are kept under. */
    private static final String APP_ADV_COLUMN = "0";

    public ColumenAdvBean advBean;

    public void requestData() {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getAdvs?sid=xgrb&cid=" + APP_ADV_COLUMN;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ColumenAdvBean bean = ColumenAdvBean.objectFromData(json);
                if (bean != null && Boolean.TRUE.equals(bean.getSuccess())) {
                    advBean = bean;
                }
            }
        });
    }
}
