package com.jallenor.forum.newsdetail.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.newsdetail.adapter.SpecialRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The body of a special column page in sliding style: the list of the topic's columns with a
 * sideways strip of the column names above it; a name moves the list to its column.
 */
public class NewLandSpecialColumnFragment extends NewsOneSpecialColumnFragment {

    private final ArrayList<HashMap<String, Object>> tabs = new ArrayList<>();
    private SpecialRecyclerAdapter tabAdapter;

    @Override
    protected void initViewsAndEvents() {
        RecyclerView strip = getView().findViewById(R.id.special_column_tabs);
        strip.setVisibility(View.VISIBLE);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SpecialRecyclerAdapter(context, tabs);
        tabAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                list.setSelection((Integer) tabs.get(position).get("pos"));
            }
        });
        strip.setAdapter(tabAdapter);
        super.initViewsAndEvents();
    }

    @Override
    protected void onColumnsShown() {
        tabs.clear();
        for (int i = 0; i < columns.size(); i++) {
            HashMap<String, Object> tab = new HashMap<>();
            tab.put("title", columns.get(i).getColumn().getColumnName());
            tab.put("pos", i);
            tabs.add(tab);
        }
        tabAdapter.notifyDataSetChanged();
    }
}
