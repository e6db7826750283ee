// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
// A source given by its URL (and a title).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String title;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        uri = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }
}
