package com.jallenor.forum.columns.presenter;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

/**
 * Loads a column with its sub-columns and theirs (getColumns, a ColumnClassifyResponse) for a
 * screen, which gets the answer's text in getSunColumnsX ("" on failure), its loading hidden first. loadChannels,
 * loadColumns and loadSubColumns are the same request under the names the screens use. After
 * detachView() answers are dropped.
 */
public class ChannelDataLoader {

    private HomeEventListener view;

    public ChannelDataLoader(HomeEventListener view) {
        this.view = view;
    }

    public void loadChannels(String channelColumnId) {
        load(channelColumnId);
    }

    public void loadColumns(String columnId) {
        load(columnId);
    }

    public void loadSubColumns(String columnId) {
        load(columnId);
    }

    public void detachView() {
        view = null;
    }

    private void load(String columnId) {
        HttpManager.getInstance().getColumns(columnId, UserSession.getUserInfo().get("uid"), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.hideLoading();
                    view.getSunColumnsX(json);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.getSunColumnsX("");
                }
            }
        });
    }
}
