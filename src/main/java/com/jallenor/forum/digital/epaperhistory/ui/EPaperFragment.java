/*
 * Lists one paper's issue dates and passes a tapped date to the hosting activity. readArguments
 * takes the paper id, initViewsAndEvents wires the views and an adapter that reads the shared
 * dates list, and onFirstUserVisible calls loadDates. loadDates fetches the dates, refills that
 * list and redraws it. An empty answer or a failed request shows the "no data" text, which reloads
 * the dates when tapped.
 */
package com.jallenor.forum.digital.epaperhistory.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.epaperhistory.bean.PerEpaperResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One paper's past issues (/api/getPaperDates?id=PER_EPAPER_ID), newest first; picking an issue
 * hands its date to the hosting screen (DateSelectListener).
 */
public class EPaperFragment extends BaseFragment2 {
    /** The screen that takes the picked issue date (yyyy-MM-dd). */
    public interface DateSelectListener {
        void onSelectDateListener(String selectData);
    }

    private long paperId;
    private String paperCode;
    /**
     * Backs the adapter. It is changed only in onSuccess, which HttpManager calls on the main
     * thread, so it is never changed while the adapter reads it.
     */
    private final List<PerEpaperResponse.EpaperData> dates = new ArrayList<>();
    private RecyclerView listView;
    private TextView titleView, errorView;
    private ProgressBar loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.epaper_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Bundle.getLong gives 0 when the key is missing, so the request then asks for id=0.
            paperId = arguments.getLong("PER_EPAPER_ID");
            paperCode = arguments.getString("PER_EPAPER_CODE");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        titleView = root.findViewById(R.id.epaper_title);
        errorView = root.findViewById(R.id.epaper_error);
        loadingView = root.findViewById(R.id.epaper_loading);
        listView = root.findViewById(R.id.epaper_list);
        titleView.setVisibility(View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new DateAdapter());
        // The error text doubles as the retry button, so a failed or empty load can be repeated by
        // tapping it.
        errorView.setOnClickListener(v -> loadDates());
    }

    @Override
    protected void onFirstUserVisible() {
        loadDates();
    }

    /**
     * Shows the spinner and hides the error before the request; with paperId 12 the URL is the
     * base URL plus "/api/getPaperDates?id=12".
     */
    void loadDates() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getPaperDates?id=" + paperId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // loadingView is set only in initViewsAndEvents, so while it is null no view can
                // be updated and the answer is dropped.
                if (loadingView == null) return;
                loadingView.setVisibility(View.GONE);
                PerEpaperResponse response = PerEpaperResponse.objectFromData(result);
                // The list is cleared before filling, so a reload replaces the rows instead of
                // appending to them. A null answer or null dates leaves the list empty, and
                // showEmpty then runs.
                dates.clear();
                if (response != null && response.dates != null) dates.addAll(response.dates);
                isDataLoaded = true;
                listView.getAdapter().notifyDataSetChanged();
                // The list is redrawn first, so old rows are removed before the empty message
                // shows.
                if (dates.isEmpty()) showEmpty();
            }

            @Override
            public void onFail(String error) {
                if (loadingView == null) return;
                loadingView.setVisibility(View.GONE);
                // A failure shows the same text as an empty answer, but dates is not cleared, so
                // rows from an earlier load stay on screen under it.
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(getString(R.string.str_not_data));
    }

    class DateAdapter extends RecyclerView.Adapter<DateAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            Holder(View v) {
                super(v);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // onBindViewHolder casts itemView to TextView, so the root of this item layout must be
            // a TextView.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epaper_article_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The row's entry is captured here, so the click listener sends this row's date even
            // after the list is refilled.
            final PerEpaperResponse.EpaperData date = dates.get(position);
            ((TextView) holder.itemView).setText(date.date);
            holder.itemView.setOnClickListener(v -> {
                // Nothing happens on tap unless the activity implements DateSelectListener.
                if (getActivity() instanceof DateSelectListener) {
                    ((DateSelectListener) getActivity()).onSelectDateListener(date.date);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }
}
