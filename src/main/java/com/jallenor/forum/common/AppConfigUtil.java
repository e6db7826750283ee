package com.jallenor.forum.common;

public class AppConfigUtil {
    private static AppConfigUtil instance;

    public static synchronized AppConfigUtil getInstance() {
        if (instance == null) {
            instance = new AppConfigUtil();
        }
        return instance;
    }

    public interface UploadProgressCallback {
        void onProgress(long currentSize, long totalSize);
    }
}
