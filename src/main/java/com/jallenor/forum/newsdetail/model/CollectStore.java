/*
 * Keeps collects as rows keyed by COLLECT_NEWSID through the app's ContentResolver. Each method
 * does nothing, or answers false, when the application context or the id is null. addCollect
 * checks isCollected first, so one id gets at most one row, and removeCollect deletes every row
 * with that id.
 */
package com.jallenor.forum.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.provider.CollectProvider;

/**
 * The reader's collected articles on this device, kept in the collectlib table of
 * CollectProvider: a guest's collects are shown from here, and the collect list reads it.
 */
public class CollectStore {

    private static CollectStore instance;

    public static synchronized CollectStore getInstance() {
        if (instance == null) {
            instance = new CollectStore();
        }
        return instance;
    }

    /**
     * Null until the application context is set; callers take that as no store available.
     */
    private static ContentResolver resolver() {
        return ReaderApplication.applicationContext == null ? null : ReaderApplication.applicationContext.getContentResolver();
    }

    public boolean isCollected(String newsId) {
        ContentResolver resolver = resolver();
        if (resolver == null || newsId == null) {
            return false;
        }
        // try-with-resources closes the cursor, and a query failure thrown as a RuntimeException
        // counts as not collected.
        try (Cursor cursor = resolver.query(CollectProvider.COLLECT_CONTENT_URI, new String[]{"COLLECT_NEWSID"},
                "COLLECT_NEWSID = ?", new String[]{newsId}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Stores a collect once; type is the content kind ("6" video, "99" e-paper ...). */
    public void addCollect(String title, String column, String imageUrl, String newsId, String type, String url) {
        ContentResolver resolver = resolver();
        // An id that is already collected is left as it is, so a second add updates neither its
        // title nor its time.
        if (resolver == null || newsId == null || isCollected(newsId)) {
            return;
        }
        ContentValues values = new ContentValues();
        // Nulls become empty strings so that every column gets a value.
        values.put("COLLECT_TITLE", title == null ? "" : title);
        values.put("COLLECT_MIDDLE", column == null ? "" : column);
        values.put("COLLECT_ICON", imageUrl == null ? "" : imageUrl);
        values.put("COLLECT_NEWSID", newsId);
        // The same type fills both the source column and the data type column.
        values.put("COLLECT_SOURCE", type == null ? "" : type);
        values.put("COLLECT_DATATYPE", type == null ? "" : type);
        values.put("COLLECT_URL", url == null ? "" : url);
        // Milliseconds since the epoch, which lets the collect list order entries by time.
        values.put("COLLECT_TIME", System.currentTimeMillis());
        resolver.insert(CollectProvider.COLLECT_CONTENT_URI, values);
    }

    public void removeCollect(String newsId) {
        ContentResolver resolver = resolver();
        if (resolver != null && newsId != null) {
            // Deletes all rows with this id, matched through a bound argument rather than text
            // pasted into the query.
            resolver.delete(CollectProvider.COLLECT_CONTENT_URI, "COLLECT_NEWSID = ?", new String[]{newsId});
        }
    }
}
