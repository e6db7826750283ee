// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
// A player over a list of sources, each added under an id: moveTo(id) prepares that source (and plays it when
// auto play is on).
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {
    private final Map<String, String> urls = new LinkedHashMap<String, String>();
    private int preloadCount;
    private String currentUid;

    AliListPlayer(Context context) {
        super(context);
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void removeSource(String uid) {
        urls.remove(uid);
    }

    public void clear() {
        urls.clear();
    }

    public void setPreloadCount(int count) {
        preloadCount = count;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    /** Prepares the source added under uid; false when there is none. */
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) {
            return false;
        }
        currentUid = uid;
        UrlSource source = new UrlSource();
        source.setUri(url);
        setDataSource(source);
        prepare();
        return true;
    }
}
