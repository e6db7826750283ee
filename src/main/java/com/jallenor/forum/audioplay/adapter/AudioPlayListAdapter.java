/*
 * Shows a play list's titles as single-line text rows and colours the row at AudioPlayerManager's
 * static currentIndex. A tap writes the tapped item's index, file id and column id into the
 * manager's static fields, then calls reloadCurrent. Recalled items show grey while they are not
 * the playing row.
 */
package com.jallenor.forum.audioplay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;

import java.util.List;

/**
 * The rows of the player's play-list dialog: one title a row, the playing one in the theme
 * colour (playerMode); a tap plays that item.
 */
public class AudioPlayListAdapter extends BaseAdapter {
    private final List<AudioColumnsBean.ColumnBean.ListBean> list;
    private final Context context;
    /**
     * Colour int of the highlight; 0 leaves the playing row in its normal colour.
     */
    private int playerMode;
    /**
     * When set, the playing row is dark grey whatever playerMode holds.
     */
    private final boolean gray;

    public AudioPlayListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> list, Context context, int currentIndex, int playerMode, boolean gray) {
        this.list = list;
        this.context = context;
        this.playerMode = playerMode;
        this.gray = gray;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public AudioColumnsBean.ColumnBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's file id, not its position.
        return list.get(position).getFileID();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setSingleLine(true);
        AudioColumnsBean.ColumnBean.ListBean bean = getItem(position);
        row.setText(bean.getTitle());
        // The highlight is read from the manager's static index on each bind, so a redraw follows
        // whichever item is current.
        boolean playing = position == AudioPlayerManager.currentIndex;
        int highlight = gray ? Color.DKGRAY : playerMode;
        // For example, with gray false and playerMode 0 the playing row falls back to grey or
        // black like the others.
        row.setTextColor(playing && highlight != 0 ? highlight : (bean.isRecall() ? Color.GRAY : Color.BLACK));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the manager's double-click window are ignored.
                if (AudioPlayerManager.isDoubleClick()) return;
                AudioPlayerManager.currentIndex = position;
                // Index, file id and column id are all set before reloadCurrent(null) is called.
                AudioPlayerManager.pendingIndex = position;
                AudioPlayerManager.currentFileId = getItem(position).getFileID();
                AudioPlayerManager.currentColumnId = getItem(position).getColumnID();
                AudioPlayerManager.getInstance().reloadCurrent(null);
                // Redraws so the highlight moves to the tapped row.
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
