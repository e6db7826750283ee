package com.jallenor.forum.columns.presenter;

import android.app.Activity;
import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.columns.listview.AudioPlayerView;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads a column's tabs for a column screen (the home news tabs when isHome): the column and its
 * sub-columns (getColumns), split into the shown tabs and the hidden ones, each tab's own
 * sub-columns (the answer's "columns" of each), and the tabs the user kept, in the order saved (under getColumnsKey), when there are;
 * a column without sub-columns is its own one tab.
 * The answer is kept, so that without the network the last one is used. On the home page the
 * column becomes ChannelManager's config (and its follow column is found).
 */
public class ColumnNameResolver implements ColumnPresenter {

    private final boolean isHome;
    private final AudioPlayerView view;
    private final int columnId;
    private final ReaderApplication app;

    public ColumnNameResolver(Activity activity, int currentIndex, boolean isHome, Context context, AudioPlayerView view, int columnId, ReaderApplication app) {
        this.isHome = isHome;
        this.view = view;
        this.columnId = columnId;
        this.app = app;
    }

    /**
     * The cache key of the user's own tabs of this column, as the channel editor saves them
     * (NewsViewPagerFragment.getMyColumnsCacheKey); myColumnId: the id of the "my" channel.
     */
    public String getColumnsKey(int myColumnId) {
        return "cache_myColumns_" + myColumnId + "_" + columnId + "_" + app.appVersionName;
    }

    private String answerKey() {
        return "cache_column_answer_" + columnId;
    }

    @Override
    public void start() {
        view.showLoading();
        HttpManager.getInstance().getColumns(String.valueOf(columnId), UserSession.getUserInfo().get("uid"), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ColumnsResponse response = ColumnsResponse.objectFromData(json);
                if (response != null && response.column != null) {
                    AppDataManager.getInstance().columnCache.put(answerKey(), json);
                }
                deliver(response, json, "");
            }

            @Override
            public void onFail(String error) {
                String cached = AppDataManager.getInstance().columnCache.getAsString(answerKey());
                deliver(StringUtils.isEmpty(cached) ? null : ColumnsResponse.objectFromData(cached), cached, error);
            }
        });
    }

    private void deliver(ColumnsResponse response, String json, String error) {
        view.hideLoading();
        if (response == null || response.column == null) {
            view.showError(error);
            return;
        }
        if (isHome) {
            ChannelManager.getInstance().config = response.column;
        }
        ArrayList<NewColumn> shown = new ArrayList<>(ChannelManager.filterColumns(response.columns));
        ArrayList<NewColumn> hidden = new ArrayList<>();
        HashMap<Integer, ArrayList<NewColumn>> children = new HashMap<>();
        for (NewColumn c : response.columns) {
            if (!shown.contains(c)) {
                hidden.add(c);
            }
        }
        try {
            JSONArray tabs = new JSONObject(json).optJSONArray("columns");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                JSONArray subs = tabs.getJSONObject(i).optJSONArray("columns");
                ArrayList<NewColumn> list = new ArrayList<>();
                for (int j = 0; subs != null && j < subs.length(); j++) {
                    list.add(NewColumn.objectFromData(subs.getJSONObject(j).toString()));
                }
                if (!list.isEmpty()) {
                    children.put(tabs.getJSONObject(i).optInt("columnID"), list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myColumnId = 0;
        for (ColumnsResponse.ChannelBean channel : response.channels == null ? new ArrayList<ColumnsResponse.ChannelBean>() : response.channels) {
            if (channel.type == 1) {
                myColumnId = channel.id;
            }
        }
        // The user's own tabs, in the saved order; the server's others wait in the "more" grid.
        List<NewColumn> saved = AppDataManager.getInstance().columnCache.getList(getColumnsKey(myColumnId));
        ArrayList<NewColumn> ordered = new ArrayList<>();
        for (NewColumn s : saved == null ? new ArrayList<NewColumn>() : saved) {
            for (NewColumn c : shown) {
                if (c.columnID == s.columnID && !ordered.contains(c)) {
                    ordered.add(c);
                }
            }
        }
        boolean custom = !ordered.isEmpty();
        if (custom) {
            for (NewColumn c : shown) {
                if (!ordered.contains(c)) {
                    hidden.add(c);
                }
            }
            shown = ordered;
        } else if (shown.isEmpty()) {
            // A column without sub-columns is its own one page.
            shown.add(response.column);
        }
        view.onColumnsLoaded(response.column, shown, hidden, response.channels == null ? new ArrayList<ColumnsResponse.ChannelBean>() : response.channels,
                children, response.column.channelType, custom);
    }
}
