package com.jallenor.forum.core.view;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.SunColumnsBean;
import com.jallenor.forum.common.BaseView;

import java.util.List;

/** A page whose tabs are a column's sub-columns, loaded by ColumnLoader. */
public interface SubColumnsView extends BaseView {

    /** The parent column and its sub-columns; null sub-columns when loading failed. */
    void setSubColumns(NewColumn parentColumn, List<SunColumnsBean.ColumnsBeanX> subColumns);
}
