package com.jallenor.forum.smallVideo.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.smallVideo.view.ArticleStatCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The articles and counters of the small-video player: an article (/api/getArticle) as a map
 * (texts and numbers as strings, objects and arrays such as "related" kept as JSON), preloaded
 * ones kept for the player's later swipes; and an article's counters (/api/getArticleStat).
 */
public class SmallVideoModel {
    private static final Map<String, HashMap<String, String>> preloaded = new ConcurrentHashMap<>();
    private final ArticleStatCallback callback;

    public SmallVideoModel(ArticleStatCallback callback) {
        this.callback = callback;
    }

    private static String base() {
        return ServerConfig.getInstance().getBaseUrl();
    }

    /**
     * Loads article aid; with preload the answer is only kept for later (no callback), and a kept
     * answer is handed on without a request.
     */
    public void loadArticle(Context context, boolean isVideo, final String aid, final boolean preload) {
        HashMap<String, String> kept = preloaded.get(aid);
        if (kept != null) {
            if (!preload) callback.getArticle(kept, aid, false);
            return;
        }
        HttpManager.getInstance().get(base() + "/api/getArticle?sid=demo&aid=" + aid, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                HashMap<String, String> article = toMap(json);
                if (article == null) {
                    if (!preload) callback.getArticle(null, aid, true);
                    return;
                }
                preloaded.put(aid, article);
                if (!preload) callback.getArticle(article, aid, false);
            }

            @Override
            public void onFail(String error) {
                if (!preload) callback.getArticle(null, aid, true);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, String> toMap(String json) {
        JSONObject object;
        try {
            object = JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
        if (object == null) return null;
        HashMap map = new HashMap();
        for (Map.Entry<String, Object> e : object.entrySet()) {
            Object v = e.getValue();
            map.put(e.getKey(), v instanceof com.alibaba.fastjson.JSON || v == null ? v : String.valueOf(v));
        }
        return map;
    }

    /** The counters of article aid; isSubscribe asks for a subscribed (self-media) article. */
    public void loadArticleStatCount(int aid, boolean isSubscribe) {
        loadArticleStatCount(null, isSubscribe, String.valueOf(aid), false);
    }

    public void loadArticleStatCount(Context context, boolean isSubscribe, final String aid, boolean isRefresh) {
        String url = base() + "/api/getArticleStat?aid=" + aid + "&uid=" + UserSession.getUserInfo().get("uid")
                + "&source=" + (isSubscribe ? "1" : "0");
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                callback.getArticleStatCount(bean, aid, bean == null);
            }

            @Override
            public void onFail(String error) {
                callback.getArticleStatCount(null, aid, true);
            }
        });
    }
}
