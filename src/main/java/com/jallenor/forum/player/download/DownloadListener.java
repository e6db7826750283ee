package com.jallenor.forum.player.download;

/**
 * Hears the downloads of DownloadTaskManager (on the main thread).
 */
public interface DownloadListener {
    void onTaskAdded(DownloadTask task);

    /** A task ended (finished or failed); isAllDownloadFinished is false when it failed. */
    void onTaskFinished(boolean isAllDownloadFinished, DownloadTask task);

    void onTaskRemoved(DownloadTask task);
}
