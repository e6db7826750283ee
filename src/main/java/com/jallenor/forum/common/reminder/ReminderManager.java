/*
 * Keeps the reminder pool as one JSON array under a single preferences key. Every add or remove
 * reads the whole list, edits it and writes it all back. The synchronized methods of the one
 * instance keep these read-modify-write steps from interleaving within the process.
 */
package com.jallenor.forum.common.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jallenor.forum.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

/** The live streams the user asked to be reminded of (the reminder pool), kept in the preferences. */
public class ReminderManager {

    private static final String PREFS = "live_reminders";
    private static final String KEY = "pool";
    private static ReminderManager instance;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ReaderApplication.getInstace().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The reminders in the pool. */
    private synchronized List<ReminderBean> getReminders() {
        String json = prefs().getString(KEY, null);
        // A missing key, or a parse that yields null, becomes an empty list, so callers never get
        // null.
        List<ReminderBean> list = json == null ? null : JSON.parseArray(json, ReminderBean.class);
        return list == null ? new ArrayList<ReminderBean>() : list;
    }

    /** Adds the reminder (replacing one of the same stream). */
    public synchronized void addReminder(ReminderBean bean) {
        List<ReminderBean> list = getReminders();
        // Walks backwards so removals don't shift unvisited items, and drops every entry whose
        // fileID matches (compared with ==), not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getFileID() == bean.getFileID()) {
                list.remove(i);
            }
        }
        list.add(bean);
        // apply updates the in-memory preferences at once, so the next getReminders sees the
        // change before it reaches disk.
        prefs().edit().putString(KEY, JSON.toJSONString(list)).apply();
    }

    public synchronized void removeReminder(ReminderBean bean) {
        List<ReminderBean> list = getReminders();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getFileID() == bean.getFileID()) {
                list.remove(i);
            }
        }
        prefs().edit().putString(KEY, JSON.toJSONString(list)).apply();
    }
}
