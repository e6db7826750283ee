package com.jallenor.forum.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallenor.forum.ReaderApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the things this device has praised, kept in the app's preferences so that a praise
 * shows after a restart and is not sent twice.
 */
public class PraiseStore {

    private static final String PREFS = "praise_store";
    private static final String KEY = "praised_ids";
    private static PraiseStore instance;
    private final Set<String> ids = new HashSet<>();
    private SharedPreferences prefs;

    public static synchronized PraiseStore getInstance() {
        if (instance == null) {
            instance = new PraiseStore();
        }
        return instance;
    }

    private synchronized SharedPreferences prefs(Context context) {
        if (prefs == null) {
            Context ctx = context != null ? context : ReaderApplication.applicationContext;
            if (ctx != null) {
                prefs = ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                ids.addAll(prefs.getStringSet(KEY, new HashSet<String>()));
            }
        }
        return prefs;
    }

    public synchronized boolean isPraised(String id) {
        prefs(null);
        return id != null && ids.contains(id);
    }

    /** Records a praise of id; true once it is stored. */
    public synchronized boolean savePraise(Context context, String id) {
        if (id == null) {
            return false;
        }
        SharedPreferences p = prefs(context);
        ids.add(id);
        if (p != null) {
            p.edit().putStringSet(KEY, new HashSet<>(ids)).apply();
        }
        return true;
    }
}
