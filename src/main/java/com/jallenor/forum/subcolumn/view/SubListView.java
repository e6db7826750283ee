package com.jallenor.forum.subcolumn.view;

import com.jallenor.forum.common.BaseView;

/** A column's subscription columns by sort: the answer (MoreSubscribeBean JSON). */
public interface SubListView extends BaseView {

    void getSubColumnsView(String json);
}
