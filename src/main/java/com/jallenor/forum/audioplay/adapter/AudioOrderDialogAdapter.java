/*
 * Lists the choices of one player option as text rows and applies a tapped choice to
 * AudioPlayerManager's static state. The type decides what a row's flag means: an int play-order
 * mode for type 1, a float speed for type 2, a sleep delay in milliseconds for type 3. One static
 * main-looper Handler holds the pending sleep task for every adapter, so a new timer replaces the
 * old one. After any choice the label shows the chosen title, the rows are redrawn and the dialog
 * is hidden.
 */
package com.jallenor.forum.audioplay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.audio.bean.OrderDataBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.media.audio.AudioEventManager;

import java.util.ArrayList;

/**
 * The choices of the player's option dialog (AudioPlayerManager.showOrderDialog): type 1 the
 * play order, 2 the speed, 3 the sleep timer (flag = ms, "0" = off). The chosen row is in the
 * theme colour (playerMode); a tap applies it, shows its title on the option's label and closes
 * the dialog.
 */
public class AudioOrderDialogAdapter extends BaseAdapter {
    /**
     * Static, so a running timer outlives the dialog and its adapter.
     */
    private static final Handler timer = new Handler(Looper.getMainLooper());
    /**
     * The pending sleep task, kept so the next startTimer can cancel it; null when none is
     * pending.
     */
    private static Runnable timerTask;

    private final AudioDialogActivity activity;
    private final TextView label;
    private final ArrayList<OrderDataBean> list;
    private final Context context;
    private final int type;
    /**
     * Index of the highlighted row, moved by choose.
     */
    private int selected;
    /**
     * A colour int; 0 means no theme colour, and the chosen row then stays black like the rest.
     */
    private int playerMode;

    public AudioOrderDialogAdapter(AudioDialogActivity activity, TextView label, ArrayList<OrderDataBean> list, Context context, int type, int selected, int playerMode) {
        this.activity = activity;
        this.label = label;
        this.list = list;
        this.context = context;
        this.type = type;
        this.selected = selected;
        this.playerMode = playerMode;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderDataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 14 dp converted to pixels for the screen's density, e.g. 28 px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setText(getItem(position).title);
        row.setTextColor(position == selected && playerMode != 0 ? playerMode : Color.BLACK);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind, so a recycled row acts on the position of
                // its latest bind.
                choose(position);
            }
        });
        return row;
    }

    void choose(int position) {
        selected = position;
        OrderDataBean bean = getItem(position);
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        if (type == 1) {
            // For type 1 the flag must be an integer string, or parseInt throws
            // NumberFormatException.
            AudioPlayerManager.playOrderMode = Integer.parseInt(bean.flag);
            manager.saveOrderMode();
            // Both neighbour controls are refreshed after the new mode is set and saved.
            manager.updateNextState();
            manager.updatePrevState();
        } else if (type == 2) {
            // The row index goes to collectionMode, and the parsed flag becomes the speed, e.g.
            // "1.5" gives 1.5f, applied at once.
            AudioPlayerManager.collectionMode = position;
            AudioPlayerManager.playbackSpeed = Float.parseFloat(bean.flag);
            AudioPlayerManager.setPlaybackSpeed(AudioPlayerManager.playbackSpeed);
        } else if (type == 3) {
            AudioPlayerManager.downloadMode = position;
            // A flag of "0" or any non-positive value only cancels the running timer.
            startTimer(Long.parseLong(bean.flag));
        }
        if (label != null) label.setText(bean.title);
        notifyDataSetChanged();
        AudioPlayerManager.setTypeDialogVisible(false);
    }

    /** The sleep timer: after ms the audio pauses and the listeners hear onTimingClosed; 0 = off. */
    static void startTimer(long ms) {
        // Any earlier timer is removed first, so at most one sleep task is pending.
        if (timerTask != null) timer.removeCallbacks(timerTask);
        timerTask = null;
        // For a non-positive ms the old timer is gone and nothing new is posted; this is how "off"
        // works.
        if (ms <= 0) return;
        timerTask = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later startTimer does not try to remove a task that has
                // already run; downloadMode 0 marks the first row again.
                timerTask = null;
                AudioPlayerManager.downloadMode = 0;
                AudioPlayerManager.getInstance().pausePlayback();
                AudioEventManager.getInstance().onTimingClosed();
            }
        };
        // Runs on the main thread after ms, e.g. a flag of "600000" pauses playback after ten
        // minutes.
        timer.postDelayed(timerTask, ms);
    }
}
