/*
 * Shows the sub-columns of one politics column and reloads them on pull-down or on a tap on the
 * state text. onCreate reads the column id, name, list style and key-leader count from the
 * arguments, and onCreateView builds the list and starts the first load through
 * PoliticalItemBinder.load. Each answer is parsed with Gson into ListResponse, and hidden entries
 * and entries without a column are dropped. The rest go to PoliticalListAdapterNew as maps of JSON
 * strings, together with a Column rebuilt from the arguments.
 */
package com.jallenor.forum.home.ui.political;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.ListResponse;
import com.jallenor.forum.home.ui.adapter.PoliticalListAdapterNew;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The people of a politics column ("政情"): its sub-columns, each a person with the latest
 * articles, in the rows of PoliticalListAdapterNew (the list style politicalListType, the first
 * importantPeNum key leaders larger). Pulling down loads the list again.
 */
public class HomePoliticalFragment extends Fragment {

    private int columnId;
    private String columnName;
    private String listStyle;
    private String importantCount;
    private SwipeRefreshLayout refreshLayout;
    private TextView stateText;
    private PoliticalListAdapterNew adapter;
    private PoliticalItemBinder binder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so columnId becomes 0, the name empty
        // and both list settings "0".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        columnId = args.getInt("thisAttID");
        columnName = args.getString("theParentColumnName", "");
        listStyle = args.getString("politicalListType", "0");
        importantCount = args.getString("importantPeNum", "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_political_fragment, container, false);
        refreshLayout = view.findViewById(R.id.political_refresh_layout);
        stateText = view.findViewById(R.id.political_state_text);
        RecyclerView list = view.findViewById(R.id.political_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PoliticalListAdapterNew(getContext());
        list.setAdapter(adapter);
        binder = new PoliticalItemBinder(getContext());
        refreshLayout.setColorSchemeColors(ReaderApplication.getInstace().dialogColor);
        // Pull-down, a tap on the state text and the first call below all run the same load.
        refreshLayout.setOnRefreshListener(this::load);
        stateText.setOnClickListener(v -> load());
        load();
        return view;
    }

    private void load() {
        // Hides the previous message and shows the spinner before the request; both the success
        // path and the failure path turn the spinner off.
        stateText.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        binder.load(columnId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                // The answer can arrive after the view was destroyed, leaving the fields pointing
                // at dead views; in that case it is dropped.
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                ListResponse response;
                // Gson throws on malformed JSON; that case is treated like an empty answer and
                // ends in the retry message below.
                try {
                    response = new Gson().fromJson(answer, ListResponse.class);
                } catch (Exception e) {
                    response = null;
                }
                ArrayList<HashMap<String, String>> people = new ArrayList<>();
                if (response != null && response.list != null) {
                    Gson gson = new Gson();
                    for (ListResponse.ColumnList person : response.list) {
                        // Entries with no column, or with isHide other than 0, are skipped, so
                        // they never become rows.
                        if (person.column == null || person.column.isHide != 0) {
                            continue;
                        }
                        HashMap<String, String> item = new HashMap<>();
                        // Each row keeps its column and its article list as JSON strings; a person
                        // without articles has no "list" key.
                        item.put("column", gson.toJson(person.column));
                        if (person.list != null) {
                            item.put("list", gson.toJson(person.list));
                        }
                        people.add(item);
                    }
                }
                // The adapter receives a Column built only from the id and name in the arguments,
                // not from the response.
                Column column = new Column();
                column.columnId = columnId;
                column.columnName = columnName;
                adapter.setData(false, people, new ArrayList<HashMap<String, String>>(), "", 0, column, importantCount, listStyle);
                adapter.notifyDataSetChanged();
                // An empty result still replaces the old rows, and the text "no content yet, tap
                // to retry" offers a new load.
                if (people.isEmpty()) {
                    stateText.setText("暂无内容，点击重试");
                    stateText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // On failure the old rows stay and the text reads "loading failed, tap to retry".
                stateText.setText("加载失败，点击重试");
                stateText.setVisibility(View.VISIBLE);
            }
        });
    }
}
