package com.jallenor.forum.common.OssImageInfoCommon;

/**
 * Gets a picture's information (its size) from the picture store; null when it could not be had.
 */
public interface OssImageInfoListener {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int imageType);
}
