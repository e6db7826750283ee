package com.jallenor.forum.common;

public class UploadOssManager {
    private static UploadOssManager instance;

    public static synchronized UploadOssManager getInstance() {
        if (instance == null) {
            instance = new UploadOssManager();
        }
        return instance;
    }
}
