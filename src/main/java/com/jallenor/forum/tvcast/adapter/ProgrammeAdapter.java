package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day of a channel's guide (TvcastSavListFragment): start time, title and state of each
 * programme; the picked one in the dialog colour. On today's first page (live) the programme on
 * air is the current play index and the list follows it (auto scroll); a tap plays the live
 * stream (the programme on air) or the replay (an ended one).
 */
public class ProgrammeAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isToday, TvcastProgrammeBean.SvaListBean programme);
    }

    private final Context context;
    private final Fragment host;
    private final List<TvcastProgrammeBean.SvaListBean> list = new ArrayList<>();
    private final String columnStyle;
    private final boolean live;
    private int selectedPosition = -1;
    private int currentPlayIndex = -1;
    private boolean autoSwitch;
    private OnItemClickListener listener;

    public ProgrammeAdapter(Context context, Fragment host, List<TvcastProgrammeBean.SvaListBean> list, String columnStyle, boolean live) {
        this.context = context;
        this.host = host;
        this.columnStyle = columnStyle;
        this.live = live;
        setData(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TvcastProgrammeBean.SvaListBean> data) {
        list.clear();
        if (data != null) list.addAll(data);
        if (live) currentPlayIndex = ProgrammeTime.liveIndex(list);
        notifyDataSetChanged();
    }

    /** The list may follow the programme on air: only on today's live page. */
    public boolean isAutoScroll() {
        return live && currentPlayIndex >= 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Set when the next programme started by itself (the schedule moved on). */
    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    public void setCurrentPlayIndex(int index) {
        currentPlayIndex = index;
        if (autoSwitch) selectedPosition = index;
        notifyDataSetChanged();
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    /** The picked programme is shown only on the page that is in view. */
    public void updateSelection(int position, boolean isCurrentPage) {
        selectedPosition = isCurrentPage ? position : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TvcastProgrammeBean.SvaListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getFileID();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.tv_programme_item, parent, false);
        final TvcastProgrammeBean.SvaListBean p = getItem(position);
        final int state = live && position == currentPlayIndex ? ProgrammeTime.LIVE : ProgrammeTime.state(p, new Date().getTime());
        ((TextView) row.findViewById(R.id.programme_time)).setText(ProgrammeTime.startLabel(p));
        TextView title = row.findViewById(R.id.programme_title);
        title.setText(p.getTitle());
        title.setTextColor(position == selectedPosition ? ReaderApplication.getInstace().dialogColor : Color.parseColor("#FF222222"));
        ((TextView) row.findViewById(R.id.programme_state)).setText(ProgrammeTime.stateLabel(state));
        row.setOnClickListener(v -> {
            if (listener == null || state == ProgrammeTime.COMING) return;
            selectedPosition = position;
            notifyDataSetChanged();
            listener.onItemClick(position, state == ProgrammeTime.LIVE, p);
        });
        return row;
    }
}
