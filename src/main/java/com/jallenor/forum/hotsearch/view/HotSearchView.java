package com.jallenor.forum.hotsearch.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.HashMap;

/** A search screen: the hot words, topics and articles, and a page of search results. */
public interface HotSearchView extends BaseView {

    void loadHotSearchData(SearchHotBean data);

    /** A page of results; noMore when it is the last one. */
    void loadSearchData(ArrayList<HashMap<String, String>> results, boolean noMore);
}
