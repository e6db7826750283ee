/*
 * Keeps two sets of ids in the app's private preferences, articles marked read and posts praised.
 * Every check goes through contains and every write through add. Ids are stored as decimal text,
 * so the int, Integer and String variants all reach the same entries. Both helpers are
 * synchronized on the class, so a read-copy-write in add cannot interleave with another.
 */
package com.jallenor.forum.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The articles this device has opened (shown as read, counted once) and the posts it has
 * praised, kept in the app's preferences.
 */
public class ClickCheckUtil {

    private static final String PREFS = "click_check";
    private static final String READ = "read_ids";
    private static final String PRAISED = "praised_ids";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null context counts as not found, so the isRead variants give false and needMarkRead gives
     * true.
     */
    private static synchronized boolean contains(Context context, String key, String id) {
        return context != null && prefs(context).getStringSet(key, new HashSet<String>()).contains(id);
    }

    private static synchronized void add(Context context, String key, String id) {
        if (context == null) {
            return;
        }
        SharedPreferences p = prefs(context);
        // The set from getStringSet must not be changed in place, so it is copied, and the new set
        // is what gets saved.
        Set<String> set = new HashSet<>(p.getStringSet(key, new HashSet<String>()));
        // Saves only when the id is new. Calling markRead(ctx, 42) twice stores "42" once, and the
        // second call writes nothing.
        if (set.add(id)) {
            p.edit().putStringSet(key, set).apply();
        }
    }

    // ------------------------------------------------------------ read articles

    public static boolean isRead(Context context, int id) {
        return contains(context, READ, String.valueOf(id));
    }

    public static boolean hasRead(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean hasRecord(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean isCounted(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean isClicked(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean isDuplicate(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean isReported(Context context, int id) {
        return isRead(context, id);
    }

    public static boolean isBehaviorCommitted(Context context, int id) {
        return isRead(context, id);
    }

    /**
     * A null id counts as unread and never reaches the unboxing call.
     */
    public static boolean hasClicked(Context context, Integer id) {
        return id != null && isRead(context, id);
    }

    /** True when the article has not been marked read yet. */
    public static boolean needMarkRead(Context context, String id) {
        // A String id matches the text that markRead stored, so "42" finds the entry saved for 42.
        return !contains(context, READ, id);
    }

    public static boolean needRecord(Context context, String id) {
        return needMarkRead(context, id);
    }

    public static boolean shouldMarkRead(Context context, String id) {
        return needMarkRead(context, id);
    }

    public static void markRead(Context context, int id) {
        add(context, READ, String.valueOf(id));
    }

    public static void saveRecord(Context context, int id) {
        markRead(context, id);
    }

    public static void saveClicked(Context context, Integer id) {
        if (id != null) {
            markRead(context, id);
        }
    }

    // ------------------------------------------------------------ praised posts

    /** Keeps that this device praised the post. */
    public static void reportPraise(Context context, Integer id) {
        // A null id is ignored, so nothing is saved for it.
        if (id != null) {
            add(context, PRAISED, String.valueOf(id));
        }
    }
}
