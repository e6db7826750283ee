package com.jallenor.forum.core.callback;

/**
 * The answer of a plain text request: the text on success, the reason (or the answer that was not
 * accepted) on failure.
 */
public interface ResponseCallback {

    void onSuccess(String result);

    void onFail(String error);
}
