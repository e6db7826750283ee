/*
 * Adds an image-info query to a picture address, sends it through the shared HTTP client, and
 * turns the answer into a size bean for one listener. cancel() clears that listener, so an answer
 * that arrives later reaches no one.
 */
package com.jallenor.forum.common.OssImageInfoCommon;

import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

/**
 * Asks the picture store for a picture's information (the url with "x-oss-process=image/info":
 * width, height, format) and hands it to the listener; cancel() drops an answer still to come.
 */
public class OssImageLoader {

    private OssImageInfoListener listener;

    public OssImageLoader(OssImageInfoListener listener) {
        this.listener = listener;
    }

    public void load(String imageUrl) {
        // The query is joined with & when the address already has parameters, so a.jpg?v=2 becomes
        // a.jpg?v=2&x-oss-process=image/info.
        String url = imageUrl + (imageUrl.contains("?") ? "&" : "?") + "x-oss-process=image/info";
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OssImageInfoBean bean = null;
                try {
                    bean = OssImageInfoBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An answer without a width or height counts as a failure, so the listener gets
                // null, just as on a parse error or a failed request.
                if (bean != null && (bean.getImageWidth() == null || bean.getImageHeight() == null)) {
                    bean = null;
                }
                if (listener != null) {
                    listener.getOssImageInfo(bean, 0);
                }
            }

            @Override
            public void onFail(String error) {
                if (listener != null) {
                    listener.getOssImageInfo(null, 0);
                }
            }
        });
    }

    public void cancel() {
        listener = null;
    }
}
