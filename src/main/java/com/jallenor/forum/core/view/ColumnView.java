package com.jallenor.forum.core.view;

import com.jallenor.forum.bean.NewColumn;

import java.util.ArrayList;

/**
 * A service page whose sub-columns become tabs (HomeServiceViewPagerNewsListActivity).
 */
public interface ColumnView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();

    /** The parent column and its sub-columns, as the server lists them. */
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns);
}
