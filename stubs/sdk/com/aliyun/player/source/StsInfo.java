// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
// Temporary credentials for Aliyun-hosted sources; the app only keeps one (its sources are plain URLs).
package com.aliyun.player.source;

public class StsInfo {
}
