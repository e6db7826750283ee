package com.jallenor.forum.audio.presenter;

import android.app.Activity;
import android.content.Context;

import com.founder.common.util.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.AudioArticleParentBean;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audioplay.callback.AudioDataCallback;
import com.jallenor.forum.audiolist.presenter.AudioListPresenter;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.HashMap;
import java.util.List;

/**
 * The audio article requests of the players: an article's details (/api/getAudioArticle, which
 * also tells whether the article was recalled), the listen report (/api/reportListen), and the
 * start of playback of a tapped list item.
 */
public class AudioColumnPresenter {
    private static final int MAX_RETRIES = 2;

    private final Context context;
    /** The page of the tapped list; 0 when the tap came from a column's top list. */
    public int pageNo;
    /** Network retries of the current article request; reset when playback renders. */
    public int retryCount;
    /** Requests made for the tapped item; the list screens reset it for every tap. */
    public int requestCount;

    public AudioColumnPresenter(Context context) {
        this.context = context;
    }

    private static String api(String method) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/" + method;
    }

    /**
     * Loads the audio article fileId of column columnId. The callback gets success false for an
     * article the server no longer has (recalled). A network failure is retried MAX_RETRIES times,
     * after which the callback also gets success false.
     */
    public void loadArticle(final int fileId, final int columnId, final AudioDataCallback<AudioArticleParentBean> callback) {
        String url = api("getAudioArticle") + "?aid=" + fileId + "&cid=" + columnId + "&uid=" + UserSession.getUserInfo().get("uid");
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AudioArticleParentBean bean = parseArticle(result);
                if (callback != null) callback.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                Logger.error("audio", "loadArticle " + fileId + " failed: " + error);
                if (retryCount < MAX_RETRIES) {
                    retryCount++;
                    loadArticle(fileId, columnId, callback);
                } else if (callback != null) {
                    callback.onSuccess(new AudioArticleParentBean(null, false));
                }
            }
        });
    }

    static AudioArticleParentBean parseArticle(String result) {
        boolean success = false;
        AudioArticleBean data = null;
        try {
            JsonObject json = JsonParser.parseString(result).getAsJsonObject();
            success = json.has("success") && json.get("success").getAsBoolean();
            if (json.has("data") && json.get("data").isJsonObject()) {
                data = AudioArticleParentBean.objectFromData(json.get("data").toString());
            }
        } catch (Exception e) {
            Logger.error("audio", "bad audio article: " + e);
        }
        return new AudioArticleParentBean(data, success && data != null);
    }

    /** Loads the audio article an audio column link points at (relationId) for column cid. */
    public void loadAudioColumn(int relationId, int cid, AudioDataCallback<AudioArticleParentBean> callback) {
        loadArticle(relationId, cid, callback);
    }

    /**
     * Plays the tapped item fileId of the player's list: the item becomes the current one, and
     * the player loads the article and plays it (or skips it when it was recalled).
     */
    public void loadArticle(String columnId, String fileId) {
        requestCount++;
        playFromList(columnId, fileId);
    }

    /** As loadArticle(String, String), for a tap in a column's top list. */
    public void getAudioArticle(String columnId, String fileId) {
        playFromList(columnId, fileId);
    }

    private void playFromList(final String columnId, final String fileId) {
        if (context instanceof Activity) {
            AudioPlayerManager.init((Activity) context);
        }
        if (playListed(fileId)) {
            return;
        }
        // The play list is another list's (an album's): the column's own list becomes it again.
        HttpManager.getInstance().get(AudioListPresenter.url(columnId, 1), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    AudioPlayerManager.getInstance().setPlayList(AudioColumnsBean.objectFromData(result).getColumn().getList());
                } catch (Exception e) {
                    Logger.error("audio", "bad audio column " + columnId + ": " + e);
                }
                if (!playListed(fileId)) {
                    Logger.error("audio", "item " + fileId + " of column " + columnId + " is not in the play list");
                }
            }
        });
    }

    /** Plays item fileId of the player's play list; false when the list does not hold it. */
    private static boolean playListed(String fileId) {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        List<AudioColumnsBean.ColumnBean.ListBean> list = manager.getPlayList();
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getFileID()).equals(fileId)) {
                AudioPlayerManager.currentIndex = i;
                AudioPlayerManager.pendingIndex = i;
                AudioPlayerManager.currentFileId = list.get(i).getFileID();
                AudioPlayerManager.currentColumnId = list.get(i).getColumnID();
                manager.reloadCurrent(null);
                return true;
            }
        }
        return false;
    }

    /** Tells the server that the article was listened to (its listen count). */
    public void reportListen(String columnId, String fileId) {
        HashMap<String, String> params = UserSession.getUserInfo();
        params.put("cid", columnId);
        params.put("aid", fileId);
        HttpManager.getInstance().post(api("reportListen"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.info("audio", "listen reported: " + fileId);
            }
        });
    }
}
