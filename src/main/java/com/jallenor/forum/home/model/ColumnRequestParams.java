package com.jallenor.forum.home.model;

import android.content.Context;

import com.jallenor.forum.bean.Column;
import com.jallenor.forum.news.view.ListDataView;

/**
 * What a column-list presenter needs: the context, the view that takes the pages and the column.
 */
public class ColumnRequestParams {
    public Context context;
    public ListDataView view;
    public Column column;
}
