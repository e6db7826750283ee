/*
 * Feeds a ListView with one day's programmes. For each row, getView asks ProgrammeTime for the
 * programme's state at the current time, shows its start time, title and state label, and colours
 * the title that matches playingId. The adapter keeps its own copy of the list, which setData
 * replaces, and setToday changes how a programme on air is shown. A tap on a programme that is not
 * COMING moves playingId to it, redraws the list and reports the programme to the listener.
 */
package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.tvcast.ui.TvMeunDialogActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The programmes of the day picked in the guide dialog (TvMeunDialogActivity): the one playing
 * (currentPlayingMenuId) in the dialog colour; a tap on one on air or ended plays it.
 */
public class TvProgrammeListAdapter extends BaseAdapter {
    public interface OnProgrammeClickListener {
        void onProgrammeClick(int position, boolean showAnim, TvcastProgrammeBean.SvaListBean programme);
    }

    private final Context context;
    private final TvMeunDialogActivity activity;
    /**
     * A private copy: the constructor and setData copy the given items in, so later changes to the
     * caller's list do not show here.
     */
    private final List<TvcastProgrammeBean.SvaListBean> list = new ArrayList<>();
    /**
     * fileID of the programme whose title is coloured; taps change it.
     */
    private int playingId;
    private final int color;
    private final boolean showAnim;
    /**
     * True until setToday says otherwise.
     */
    private boolean today = true;
    private OnProgrammeClickListener listener;

    public TvProgrammeListAdapter(Context context, TvMeunDialogActivity activity, List<TvcastProgrammeBean.SvaListBean> list, int playingId, int color, boolean showAnim) {
        this.context = context;
        this.activity = activity;
        this.playingId = playingId;
        this.color = color;
        this.showAnim = showAnim;
        if (list != null) this.list.addAll(list);
    }

    public void setOnProgrammeClickListener(OnProgrammeClickListener listener) {
        this.listener = listener;
    }

    /** Whether the list shows today (its programme on air is marked live). */
    public void setToday(boolean today) {
        this.today = today;
        notifyDataSetChanged();
    }

    public void setData(List<TvcastProgrammeBean.SvaListBean> data) {
        list.clear();
        if (data != null) list.addAll(data);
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
        // The programme's fileID serves as the row id.
        return list.get(position).getFileID();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; every view in it is set again below, so
        // nothing of its last programme remains.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.tv_programme_item, parent, false);
        final TvcastProgrammeBean.SvaListBean p = getItem(position);
        int state = ProgrammeTime.state(p, new Date().getTime());
        // On any day but today, a LIVE state is shown as OVER, so tapping such a programme reports
        // showAnim as false.
        if (!today && state == ProgrammeTime.LIVE) state = ProgrammeTime.OVER;
        // Final copy of the state so the click lambda can read it.
        final int s = state;
        ((TextView) row.findViewById(R.id.programme_time)).setText(ProgrammeTime.startLabel(p));
        TextView title = row.findViewById(R.id.programme_title);
        title.setText(p.getTitle());
        title.setTextColor(p.getFileID() == playingId ? color : Color.parseColor("#FF222222"));
        ((TextView) row.findViewById(R.id.programme_state)).setText(ProgrammeTime.stateLabel(state));
        row.setOnClickListener(v -> {
            // Does nothing when there is no listener or the programme is still to come.
            if (listener == null || s == ProgrammeTime.COMING) return;
            playingId = p.getFileID();
            notifyDataSetChanged();
            // showAnim is true only for a programme that is on air today.
            listener.onProgrammeClick(position, s == ProgrammeTime.LIVE, p);
        });
        return row;
    }
}
