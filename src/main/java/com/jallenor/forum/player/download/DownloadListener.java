package com.jallenor.forum.player.download;

/**
 * Told about the audio download tasks of DownloadTaskManager.
 */
public interface DownloadListener {

    void onTaskAdded(DownloadTask task);

    /** A task ended; isAllDownloadFinished is false when its download failed. */
    void onTaskFinished(boolean isAllDownloadFinished, DownloadTask task);

    void onTaskRemoved(DownloadTask task);
}
