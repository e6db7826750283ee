package com.jallenor.forum.search.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The words suggested while typing a search, one a row. */
public class SearchSuggestAdapter extends ArrayAdapter<String> {

    public SearchSuggestAdapter(Context context, List<String> suggestions) {
        super(context, android.R.layout.simple_list_item_1, suggestions);
    }
}
