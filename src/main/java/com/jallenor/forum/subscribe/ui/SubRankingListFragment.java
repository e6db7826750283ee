/*
 * Fetches one ranking when the view is created and shows its articles. The adapter is built on the
 * fragment's own articles list, which each answer clears and refills before handing it back with
 * setArticleList. errorView shows either the no-data text or the network-error text.
 */
package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subscribe.adapter.SubNewsRankingListAdatper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A subscription ranking ("rankID") of the column "columnID": its articles by hotness, in a
 * SubNewsRankingListAdatper list.
 */
public class SubRankingListFragment extends Fragment {

    private final ArrayList<AudioArticleBean> articles = new ArrayList<>();
    private SubNewsRankingListAdatper adapter;
    private TextView errorView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_ranking_list, container, false);
        errorView = (TextView) view.findViewById(R.id.sub_ranking_error);
        adapter = new SubNewsRankingListAdatper(getActivity(), getContext(), articles);
        ((ListView) view.findViewById(R.id.sub_ranking_lv)).setAdapter(adapter);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Missing arguments send empty cid and rankID values, which are appended to the URL as
        // given.
        load(args.getString("columnID", ""), args.getString("rankID", ""));
        return view;
    }

    private void load(String columnId, String rankId) {
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getSubRanking?cid=" + columnId + "&rankID=" + rankId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The answer may arrive after the fragment has left its activity; it is dropped
                // then, before any list or view is touched.
                if (!isAdded()) {
                    return;
                }
                articles.clear();
                try {
                    // Reads the "list" field as a string, "[]" when it is absent, and parses it
                    // into articles.
                    articles.addAll(AudioArticleBean.arrayBeanFromData(new JSONObject(result).optString("list", "[]")));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure, articles has already been cleared, so the list empties
                    // and the network-error text shows instead of the no-data text.
                    adapter.setArticleList(articles);
                    errorView.setText(R.string.network_error);
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                adapter.setArticleList(articles);
                errorView.setText(R.string.sub_detail_no_data);
                // A valid but empty list shows the no-data text; otherwise the message hides.
                errorView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String error) {
                // The same guard as in onSuccess applies before the error is shown.
                if (isAdded()) {
                    errorView.setText(R.string.network_error);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
