package com.jallenor.forum.player.download;

import com.jallenor.forum.download.manager.DownloadTaskManager;

/**
 * One audio download of DownloadTaskManager: the file goes to savePath/title.mp3.
 */
public class DownloadTask {
    public static final long STATUS_NONE = -1L;
    public static final long STATUS_WAITING = 0L;
    public static final long STATUS_DOWNLOADING = 1L;
    public static final long STATUS_FINISHED = 2L;
    public static final long STATUS_FAILED = 3L;

    public int fileId;
    public String url;
    public String title;
    public String duration;
    public long columnId;
    public String fileSize;
    public String picUrl;
    public String savePath;
    public long status = STATUS_WAITING;
    /** Bytes written so far and the total (-1 when the server did not tell). */
    public long progress, total = -1;

    /** Queues the download. */
    public void start() {
        DownloadTaskManager.getInstance().start(this);
    }

    public String getFilePath() {
        return savePath + "/" + title + ".mp3";
    }

    /** Builds a task of DownloadTaskManager.createTask; build() registers it with the manager. */
    public static class Builder {
        private final DownloadTask task = new DownloadTask();
        private final DownloadTaskManager manager;

        public Builder(DownloadTaskManager manager, int fileId, String url, String title, String duration, long columnId, String fileSize) {
            this.manager = manager;
            task.fileId = fileId;
            task.url = url;
            task.title = title;
            task.duration = duration;
            task.columnId = columnId;
            task.fileSize = fileSize;
        }

        public Builder setPicUrl(String picUrl) {
            task.picUrl = picUrl;
            return this;
        }

        public DownloadTask build() {
            return manager.addTask(task);
        }
    }
}
