package com.jallenor.forum.digital;

/**
 * The answer of a data request: the data and a note on it (the key it was asked for, or the
 * server's message). Failures come to onFail, onFailure and onError alike (override the one used).
 */
public interface DataCallback<T> {

    void onSuccess(T data, String msg);

    default void onStart() {
    }

    default void onFail(T error, String msg) {
    }

    default void onFailure(T error, String msg) {
    }

    default void onError(T error, String msg) {
    }
}
