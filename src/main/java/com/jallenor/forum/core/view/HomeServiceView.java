package com.jallenor.forum.core.view;

import com.jallenor.forum.welcome.beans.ColumnsResponse;

/**
 * A service grid page (HomeServiceFragment): the sub-columns of its column, shown as entries.
 */
public interface HomeServiceView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showNetError();

    /** The column ({column, columns}) asked for with ColumnPresenter2.loadColumns. */
    void showColumns(ColumnsResponse response);
}
