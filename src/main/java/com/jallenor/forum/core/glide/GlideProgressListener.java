package com.jallenor.forum.core.glide;

/**
 * Told how much of a picture has been downloaded.
 */
public interface GlideProgressListener {

    void onProgress(long bytesRead, long totalBytes, boolean isComplete);
}
