package com.jallenor.forum.topic.view;

/**
 * Told when all the picked pictures have been uploaded.
 */
public interface ImageUploadListener {

    void onUploadSuccess();
}
