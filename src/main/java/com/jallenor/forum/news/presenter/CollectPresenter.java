/*
 * Reads saved collects from the local collect content provider, a page at a time, turning each row
 * into the string map the collect list expects. Rows come newest first, and the last _id of one
 * page bounds the next query. Each load stops once the view is detached and otherwise sends the
 * paging state before the rows.
 */
package com.jallenor.forum.news.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.jallenor.forum.news.view.NewsListView;
import com.jallenor.forum.provider.CollectProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The reader's collects, newest first, 20 a page, from this device's collect table (collectlib of
 * CollectProvider, written by CollectStore): each row as the collect list reads a local collect
 * (colectID, theNewsID, theTitle, content, theIcon, theContentUrl, theParentColumnId, columnId,
 * datatype, time). After detachView() nothing is delivered.
 */
public class CollectPresenter {

    /**
     * Rows per page; the loop looks at one row beyond it only to learn that more exist.
     */
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final String listType;
    private NewsListView view;

    public CollectPresenter(Context context, int siteId, String uid, String listType, NewsListView view) {
        this.context = context;
        this.listType = listType;
        this.view = view;
    }

    /** The first page arrives once the caller has finished setting up (as a loaded answer would). */
    public void start() {
        // Posting to the main looper defers the first load until the work already running on that
        // thread has finished.
        new Handler(Looper.getMainLooper()).post(this::refreshData);
    }

    public void refreshData() {
        load(0, 0, true);
    }

    /** The page after the row lastId. */
    public void loadNextData(int page, int lastId, int listType) {
        load(page, lastId, false);
    }

    public void detachView() {
        view = null;
    }

    private void load(int page, int lastId, boolean first) {
        if (view == null) {
            return;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        boolean hasMore = false;
        int last = lastId;
        // With lastId above zero only older rows are read: after a page of ids 50 down to 31,
        // lastId 31 gives a page starting at 30. A null cursor is skipped by the loop and by the
        // automatic close.
        try (Cursor cursor = context.getContentResolver().query(CollectProvider.COLLECT_CONTENT_URI, null,
                lastId > 0 ? "_id < ?" : null, lastId > 0 ? new String[]{String.valueOf(lastId)} : null, "_id DESC")) {
            for (boolean on = cursor != null && cursor.moveToFirst(); on; on = cursor.moveToNext()) {
                // A row met after 20 are collected sets hasMore and stops the loop without being
                // added.
                if (rows.size() == PAGE_SIZE) {
                    hasMore = true;
                    break;
                }
                HashMap<String, String> row = new HashMap<>();
                row.put("colectID", text(cursor, "_id"));
                row.put("theNewsID", text(cursor, "COLLECT_NEWSID"));
                row.put("theTitle", text(cursor, "COLLECT_TITLE"));
                row.put("content", text(cursor, "COLLECT_ABSTRACT"));
                row.put("theIcon", text(cursor, "COLLECT_ICON"));
                row.put("theContentUrl", text(cursor, "COLLECT_URL"));
                row.put("theParentColumnId", text(cursor, "COLLECT_ATTID"));
                row.put("columnId", text(cursor, "COLLECT_COLUMNID"));
                String type = text(cursor, "COLLECT_DATATYPE");
                row.put("datatype", type.isEmpty() ? text(cursor, "COLLECT_SOURCE") : type);
                String time = text(cursor, "COLLECT_TIME");
                // An all-digit time is read as epoch milliseconds and formatted; any other text is
                // passed through as stored.
                row.put("time", time.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time))) : time);
                last = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                rows.add(row);
            }
        } catch (RuntimeException e) {
            // A query failure reports only the error; no paging state or rows are sent.
            view.showError(e.getMessage());
            return;
        }
        // When no row was read, last stays at the lastId passed in.
        view.setPageState(hasMore, page + 1, last, listTypeNumber());
        if (first) {
            view.getNewData(rows);
        } else {
            view.getNextData(rows);
        }
    }

    private int listTypeNumber() {
        try {
            return Integer.parseInt(listType);
        } catch (NumberFormatException e) {
            // A listType that is null or not a number is passed on as 0.
            return 0;
        }
    }

    private static String text(Cursor cursor, String column) {
        // A column missing from the cursor and a null value both read as the empty string, so the
        // isEmpty and matches calls above never see null.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }
}
