package com.jallenor.forum.audioplay.callback;

/**
 * Receives an audio answer of AudioColumnPresenter (on the main thread).
 */
public interface AudioDataCallback<T> {
    void onSuccess(T data);
}
