package com.jallenor.forum.digital.network;

/**
 * The answer of HttpManager.doGet: whether the server answered with success, and the body (or the
 * error text).
 */
public interface ResponseCallback2<T> {

    void onStart();

    void onSuccess(boolean success, T response);

    void onFail(boolean success, T error);
}
