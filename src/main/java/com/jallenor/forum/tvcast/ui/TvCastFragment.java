/*
 * Shows a column's channels, taken from the "column" argument, in a RecyclerView grid whose span
 * count comes from spanCount: one here, more in subclasses. readArguments fills the channel list
 * before initViewsAndEvents builds the grid. No request is made, so the data counts as loaded at
 * once. A tap on a channel opens it through ColumnNavigator.openBroadcastColumn, unless ClickGuard
 * reports a fast repeat click. This class only stores the header views passed to the second
 * constructor.
 */
package com.jallenor.forum.tvcast.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels (sub-columns) of a TV / radio column as a list (TvCastGonggeFragment: a grid); a
 * channel opens its live page (TvCastDetailsActivity).
 */
public class TvCastFragment extends BaseFragment2 {
    protected Toolbar toolbar;
    protected LinearLayout tabLayout, headerContainer;
    protected View headerView, bottomView, shadowView;
    protected int headerState;

    /**
     * Set in initViewsAndEvents and null before it.
     */
    public RecyclerView listView;
    /** The list still has to scroll under the home header once (set with the header views). */
    public boolean needsInitialScroll;
    /**
     * Filled by readArguments and read by ChannelAdapter, which reaches it as an inner class.
     */
    protected final List<ColumnClassifyResponse.ColumnBean> channels = new ArrayList<>();

    public TvCastFragment() {
    }

    public TvCastFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout headerContainer, View bottomView, int headerState, View shadowView) {
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.headerView = headerView;
        this.headerContainer = headerContainer;
        this.bottomView = bottomView;
        this.headerState = headerState;
        this.shadowView = shadowView;
        // Only the constructor that receives a non-null toolbar can set this true; the no-arg
        // constructor leaves it false.
        this.needsInitialScroll = toolbar != null;
    }

    /** Channels a row. */
    protected int spanCount() {
        // A span count of 1 makes the GridLayoutManager a plain single-column list.
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_channel_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Cleared first so repeated calls do not add the channels twice. A missing argument, or
        // one of another type, leaves the list empty.
        channels.clear();
        if (arguments != null && arguments.getSerializable("column") instanceof ColumnClassifyResponse) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) arguments.getSerializable("column");
            if (response.getColumns() != null) channels.addAll(response.getColumns());
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // getView() is non-null only once the fragment's view exists, so this must run after the
        // view is created.
        listView = getView().findViewById(R.id.tvcast_channel_list);
        listView.setLayoutManager(new GridLayoutManager(getContext(), spanCount()));
        listView.setAdapter(new ChannelAdapter());
        // The channels come from the arguments, so nothing remains to load.
        isDataLoaded = true;
    }

    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView pic;
            final TextView title;

            Holder(View v) {
                super(v);
                pic = v.findViewById(R.id.small_video_pic);
                title = v.findViewById(R.id.small_video_title);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ColumnClassifyResponse.ColumnBean channel = channels.get(position);
            holder.title.setText(channel.getColumnName());
            // Glide is tied to the image view; holder_169 shows until homePoster arrives.
            Glide.with(holder.pic).load(channel.getHomePoster()).placeholder(R.drawable.holder_169).centerCrop().into(holder.pic);
            holder.itemView.setOnClickListener(v -> {
                // A tap within ClickGuard's fast-click window opens nothing.
                if (!ClickGuard.isFastClick()) ColumnNavigator.openBroadcastColumn(getContext(), channel);
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
