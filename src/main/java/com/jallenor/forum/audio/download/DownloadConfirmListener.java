package com.jallenor.forum.audio.download;

/**
 * The answer to "download over mobile data?" (DownloadTaskManager.confirmMobileDownload).
 */
public interface DownloadConfirmListener {
    void onResult(boolean isDownload);
}
