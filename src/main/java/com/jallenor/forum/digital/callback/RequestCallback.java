package com.jallenor.forum.digital.callback;

import com.jallenor.forum.digital.network.ResponseCallback;

/**
 * A ResponseCallback whose callers answer start, success and failure.
 */
public interface RequestCallback<T> extends ResponseCallback<T> {
}
