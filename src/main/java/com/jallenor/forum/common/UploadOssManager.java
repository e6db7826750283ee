package com.jallenor.forum.common;

import com.jallenor.forum.digital.network.ResponseCallback;

/** Makes the upload service ready: the callback gets whether it answers (AppConfigUtil.prepareUpload). */
public class UploadOssManager {

    private static UploadOssManager instance;

    public static synchronized UploadOssManager getInstance() {
        if (instance == null) {
            instance = new UploadOssManager();
        }
        return instance;
    }

    public void init(ResponseCallback<Boolean> callback) {
        AppConfigUtil.getInstance().prepareUpload(callback);
    }
}
