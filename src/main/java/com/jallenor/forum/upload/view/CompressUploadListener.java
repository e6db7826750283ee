package com.jallenor.forum.upload.view;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The screen that ImageUploadPresenter compresses and uploads images for. Maps are keyed by the
 * original local path: the compressed file's path, then the uploaded file's URL.
 */
public interface CompressUploadListener {

    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(LinkedHashMap<String, String> compressedImages);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String, String> uploadedImages);
}
