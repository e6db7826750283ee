// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
// What is known of the media once prepared: its duration in ms.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
