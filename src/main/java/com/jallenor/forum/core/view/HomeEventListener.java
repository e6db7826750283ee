package com.jallenor.forum.core.view;

/**
 * The view of a home column screen that loads its sub-columns: the column answer (JSON text of
 * ColumnClassifyResponse) and the loading states.
 */
public interface HomeEventListener {

    void getSunColumnsX(String json);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
