// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves; the X5 types hand on to android.webkit.
// There is no X5 core download to stop: the system WebView is used.
package com.tencent.smtt.sdk;

public final class TbsDownloader {
    private static boolean stopped;

    private TbsDownloader() {
    }

    public static void stopDownload() {
        stopped = true;
    }

}
