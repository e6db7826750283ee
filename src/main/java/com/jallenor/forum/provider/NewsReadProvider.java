/*
 * Serves the newsreadlib table through a content provider. The URI matcher gives code 1 for the
 * table path and code 2 for a path ending in a numeric row id. One writable database field is
 * shared by all operations; it is opened in onCreate, or by any later call that finds it null
 * while the app-state check passes. Update and delete narrow code 2 requests to that row. Insert
 * accepts only the table URI and fills two defaulted columns. Writes notify observers, and query
 * registers its cursor on the request URI.
 */
package com.jallenor.forum.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.jallenor.forum.util.AppStateChecker;

/**
* 
* 新闻已览，内容提供器
*
*                                                  
*/
public class NewsReadProvider extends ContentProvider {

    //数据库操作
    private DbOpenHelper newsReadDbHelper;
    /**
     * Shared by every operation. Beyond onCreate, each method repeats the open when this is still
     * null and the app-state check passes.
     */
    private SQLiteDatabase newsReadDatabase;

    //内容地址
    public static final Uri NEWS_READ_CONTENT_URI = Uri.parse("content://com.jallenor.forum.provider" + ".newsreadprovider" + "/newsreadlib");

    //查询匹配
    private static final UriMatcher NEWS_READ_URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        NEWS_READ_URI_MATCHER.addURI("com.jallenor.forum.provider" + ".newsreadprovider", "newsreadlib", 1);
        // Matches only a numeric last segment, e.g. .../newsreadlib/3.
        NEWS_READ_URI_MATCHER.addURI("com.jallenor.forum.provider" + ".newsreadprovider", "newsreadlib/#", 2);
    }

    @Override
    public boolean onCreate() {
    	// A failed app-state check makes onCreate report failure without opening the database;
    	// later calls retry.
    	if(!AppStateChecker.checkAppState(getContext())){
    		return false;
    	}
    	
    	newsReadDbHelper = new DbOpenHelper(getContext());
        newsReadDatabase = newsReadDbHelper.getWritableDatabase();

        if (newsReadDatabase == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps code 1 to the directory MIME type and code 2 to the single-item type; any other URI
     * throws.
     */
    @Override
    public String getType(Uri uri) {
        //数据库未打开时打开
    	if(AppStateChecker.checkAppState(getContext()) && newsReadDatabase == null){
            newsReadDbHelper = new DbOpenHelper(getContext());
            newsReadDatabase = newsReadDbHelper.getWritableDatabase();
    	}

        switch (NEWS_READ_URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
            case 2:
                return "vnd.android.cursor.item/vnd.founder.newsreadlib";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);

        }
    }

    /**
     * Code 1 applies the caller's where as given. Code 2 wraps it behind the row id:
     * .../newsreadlib/4 with where "NEWS_READ_ID=9" becomes "_id=4 AND (NEWS_READ_ID=9)", and with
     * an empty where it becomes "_id=4".
     */
    @Override
    public int update(Uri uri, ContentValues values, String where,
                      String[] whereArgs) {
    	
        //数据更新
    	if(AppStateChecker.checkAppState(getContext()) && newsReadDatabase == null){
            newsReadDbHelper = new DbOpenHelper(getContext());
            newsReadDatabase = newsReadDbHelper.getWritableDatabase();
    	}

   
        int count = 0;

        //匹配内容提供器
        switch (NEWS_READ_URI_MATCHER.match(uri)) {
            case 1:
                count = newsReadDatabase.update("newsreadlib", values, where, whereArgs);
                break;
            case 2:
                String segment = uri.getPathSegments().get(1);
                count = newsReadDatabase.update("newsreadlib", values, "_id=" + segment + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Notifies observers of the request URI on every non-throwing call, including when count
        // is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Only the table URI is accepted. The values are copied before defaults are added, so the
     * caller's object is unchanged.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	if(AppStateChecker.checkAppState(getContext()) && newsReadDatabase == null){
            newsReadDbHelper = new DbOpenHelper(getContext());
            newsReadDatabase = newsReadDbHelper.getWritableDatabase();
    	}

        ContentValues cvalues;

        //匹配内容提供器
        if (NEWS_READ_URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (values != null) {
            cvalues = new ContentValues(values);
        } else {
            cvalues = new ContentValues();
        }

        // A missing NEWS_READ_ID defaults to 0, and a missing NEWS_READ_TIME to the current time
        // in epoch milliseconds.
        if (cvalues.containsKey("NEWS_READ_ID") == false) {
            cvalues.put("NEWS_READ_ID", 0);
        }

        Long now = Long.valueOf(System.currentTimeMillis());
        if (cvalues.containsKey("NEWS_READ_TIME") == false) {
            cvalues.put("NEWS_READ_TIME", now);
        }

        long rowId = newsReadDatabase.insert("newsreadlib", null, cvalues);

        // insert returns -1 on failure, so only a positive row id yields an item URI such as
        // .../newsreadlib/8. That URI is notified and returned; otherwise null comes back.
        if (rowId > 0) {

            Uri matchUri = ContentUris.withAppendedId(NEWS_READ_CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(matchUri, null);
            return matchUri;

        }

        return null;
    }

    /**
     * Same branching as update: code 1 deletes by the caller's where, and code 2 ANDs it with
     * "_id=<id>". Unknown URIs throw.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
    	if(AppStateChecker.checkAppState(getContext()) && newsReadDatabase == null){
            newsReadDbHelper = new DbOpenHelper(getContext());
            newsReadDatabase = newsReadDbHelper.getWritableDatabase();
    	}

        int count;
        switch (NEWS_READ_URI_MATCHER.match(uri)) {
            case 1:
                count = newsReadDatabase.delete("newsreadlib", where, whereArgs);
                break;
            case 2:
                // Index 1 of the path segments is the numeric id, e.g. "6" for .../newsreadlib/6.
                String segment = uri.getPathSegments().get(1);

                count = newsReadDatabase.delete("newsreadlib", "_id=" + segment + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Code 2 restricts the builder with appendWhere on the row id, which combines with the
     * caller's selection. Code 1 and unmatched URIs read the full table.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
    	if(AppStateChecker.checkAppState(getContext()) && newsReadDatabase == null){
            newsReadDbHelper = new DbOpenHelper(getContext());
            newsReadDatabase = newsReadDbHelper.getWritableDatabase();
    	}

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("newsreadlib");

        if (NEWS_READ_URI_MATCHER.match(uri) == 2) {
            builder.appendWhere("_id=" + uri.getPathSegments().get(1));
        }

        String orderBy;
        // An empty or null sort order falls back to _id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id";
        } else {
            orderBy = sortOrder;
        }

        Cursor cursor = builder.query(newsReadDatabase, projection, selection, selectionArgs, null, null, orderBy);
        // Registers the cursor on the request URI, so the notifications sent by the write methods
        // can reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;

    }

}
