package com.jallenor.forum.player.download;

import com.jallenor.forum.download.manager.DownloadTaskManager;

import java.io.File;

/**
 * The download of one article's audio into savePath/title.mp3. Built with
 * DownloadTaskManager.createTask(...).setPicUrl(...).build(); start() hands it to the manager.
 * Gson keeps the tasks between runs, so the manager is not stored.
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
    public long status = STATUS_NONE;
    public long progress;
    public long total;
    private transient DownloadTaskManager manager;

    /** The file the audio is saved to. */
    public String getFilePath() {
        return savePath + File.separator + title + ".mp3";
    }

    /** Starts (or restarts) the download; a task reloaded from the saved list uses the app's manager. */
    public void start() {
        (manager != null ? manager : DownloadTaskManager.getInstance()).start(this);
    }

    /** Collects what a task needs, then registers it with the manager. */
    public static class Builder {
        private final DownloadTaskManager manager;
        private final DownloadTask task = new DownloadTask();

        public Builder(DownloadTaskManager manager, int fileId, String url, String title, String duration, int columnId, String fileSize) {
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
            task.manager = manager;
            return manager.addTask(task);
        }
    }
}
