package com.jallenor.forum.digital.mvp.view;

/**
 * A screen of the e-paper presenter: the loading state, the answer (T), or the error.
 */
public interface EPaperView<T> {
    void setLoading(boolean isLoading);

    void setView(T response);

    void showError(Throwable error);
}
