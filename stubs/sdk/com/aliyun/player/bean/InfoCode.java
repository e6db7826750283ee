// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, LoopingStart, BufferedPosition, CurrentPosition, AutoPlayStart, CacheSuccess, CacheError
}
