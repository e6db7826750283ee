package com.jallenor.forum.newsdetail.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.view.ActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a special topic for its pages: the topic's own article (getArticle) and its columns
 * with their first articles (getSpecialColumns). Answers that arrive after detachView() are
 * dropped.
 */
public class ColumnPresenter {

    private ActivityView view;

    public ColumnPresenter(ActivityView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Loads the topic's article and hands it to the view as a map of texts. */
    public void loadArticleInfo(int fileId, int columnId) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle?sid=demo&aid=" + fileId + "&cid=" + columnId;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                HashMap<String, String> article = textMap(json);
                if (view != null && article != null) {
                    view.getArticle(article);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.showNetError();
                }
            }
        });
    }

    /**
     * Loads the columns of the topic linkId for the view. displayRule orders them as the editor
     * set; topCountType decides how many articles each column brings (0 the column's own count,
     * else all). failure (the caller's column request callback) is told when the load fails.
     */
    public void loadSpecialData(int displayRule, String linkId, int topCountType, final ResponseCallback<String> failure) {
        if (view != null) {
            view.showLoading();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getSpecialColumns?linkID=" + linkId
                + "&displayRule=" + displayRule + "&topCountType=" + topCountType;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                HashMap<String, String> data = textMap(json);
                if (data == null) {
                    view.showError(json);
                } else {
                    view.getSpecialData(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
                if (failure != null) {
                    failure.onFail(error);
                    failure.onFailure(error);
                    failure.onError(error);
                }
            }
        });
    }

    /** The top-level keys of a JSON object with their values as text (objects as JSON). */
    private static HashMap<String, String> textMap(String json) {
        JSONObject object;
        try {
            object = JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
        if (object == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> e : object.entrySet()) {
            Object value = e.getValue();
            map.put(e.getKey(), value == null ? "" : value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        return map;
    }
}
