package com.jallenor.forum.digital.network;

/**
 * The answer of an asynchronous request. HttpManager calls onStart before the request and, on the
 * main thread, onSuccess with the answer or each of onFail, onFailure and onError with the error
 * (callers override the one they use).
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    default void onStart() {
    }

    default void onFail(T error) {
    }

    default void onFailure(T error) {
    }

    default void onError(T error) {
    }
}
