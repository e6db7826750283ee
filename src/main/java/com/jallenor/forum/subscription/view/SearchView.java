package com.jallenor.forum.subscription.view;

import com.jallenor.forum.common.BaseView;

/** The search for subscription columns: the answer (SearchSubscribeBean JSON). */
public interface SearchView extends BaseView {

    void searchSubColumnsView(String json);
}
