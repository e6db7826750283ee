package com.jallenor.forum.politics.view;

/**
 * The ask form that PoliticalAskPresenter uploads a video (questionType 1) or sound (2) for and
 * submits the question of.
 */
public interface UploadResultListener {

    /** The uploaded video's URL; empty when the upload failed. */
    void onVideoUploaded(String url);

    /** The uploaded sound's URL; empty when the upload failed. */
    void onAudioUploaded(String url);

    /** Percent of the video (1) or sound (2) sent; called off the main thread. */
    void onAudioUploadProgress(long progress, int questionType);

    void onPublishResult(boolean isSuccess);
}
