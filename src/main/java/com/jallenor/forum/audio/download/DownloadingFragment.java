package com.jallenor.forum.audio.download;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.player.download.DownloadTask;

/**
 * "下载中": the downloads not finished yet (waiting, running or failed); a tap on a failed one
 * starts it again.
 */
public class DownloadingFragment extends DownloadedFragment {
    @Override
    protected boolean accepts(DownloadTask task) {
        return task.status != DownloadTask.STATUS_FINISHED;
    }

    @Override
    protected String label(DownloadTask task) {
        String state = task.status == DownloadTask.STATUS_FAILED ? "下载失败，点击重试"
                : task.total > 0 ? (task.progress * 100 / task.total) + "%" : "等待下载";
        return task.title + "  " + state;
    }

    @Override
    protected void onTaskClick(DownloadTask task) {
        if (task.status == DownloadTask.STATUS_FAILED) {
            ReaderApplication.getInstace().downloadManager.start(task);
            refresh();
        }
    }
}
