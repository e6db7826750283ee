/*
 * Serves the collectlib table through a content provider. The URI matcher maps the bare table path
 * to code 1 and a path ending in a numeric id to code 2, and each operation branches on that code.
 * Every call except onCreate first reopens the shared writable database when it is still null and
 * the app-state check passes, so work can go on after onCreate declined to open it. Insert fills
 * defaults for missing columns. Update, delete and insert notify observers, and query registers
 * its cursor for those notifications.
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
*       收藏，内容提供器
*
*                                                    
*/
public class CollectProvider extends ContentProvider {

    //数据库
    private DbOpenHelper collectDbHelper;
    /**
     * Opened in onCreate, or by the first later call that finds it null. It stays null while the
     * app-state check fails; then update and delete return 0, and insert and query return null.
     */
    private SQLiteDatabase collectDatabase;

    //内容地址
    public static final Uri COLLECT_CONTENT_URI = Uri.parse("content://com.jallenor.forum.provider" + ".collectprovider" + "/collectlib");

    //查询匹配
    private static final UriMatcher COLLECT_URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        COLLECT_URI_MATCHER.addURI("com.jallenor.forum.provider" + ".collectprovider", "collectlib", 1);
        // "#" matches digits only, so .../collectlib/7 gives code 2 and .../collectlib/abc matches
        // nothing.
        COLLECT_URI_MATCHER.addURI("com.jallenor.forum.provider" + ".collectprovider", "collectlib/#", 2);
    }

    @Override
    public boolean onCreate() {
    	// When the app-state check fails, the provider reports failure and opens no database;
    	// later calls retry the open.
    	if(!AppStateChecker.checkAppState(getContext())){
    		return false;
    	}
    	
        collectDbHelper = new DbOpenHelper(getContext());
        collectDatabase = collectDbHelper.getWritableDatabase();

        if (collectDatabase == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the directory type for code 1 and the single-row type for code 2, and throws for any
     * other URI. It also performs the same lazy open as the other calls.
     */
    @Override
    public String getType(Uri uri) {

        //数据库未打开时打开
    	if(AppStateChecker.checkAppState(getContext()) && collectDatabase == null){
            collectDbHelper = new DbOpenHelper(getContext());
            collectDatabase = collectDbHelper.getWritableDatabase();
    	}

        switch (COLLECT_URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.founder.collect";
            case 2:
                return "vnd.android.cursor.item/vnd.founder.collect";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

    }

    /**
     * Code 1 passes the caller's where through unchanged. Code 2 prefixes an id test:
     * .../collectlib/5 with where "COLLECT_SOURCE=1" becomes "_id=5 AND (COLLECT_SOURCE=1)", and
     * with an empty where it becomes just "_id=5".
     */
    @Override
    public int update(Uri uri, ContentValues values, String where,
                      String[] whereArgs) {
    	if(AppStateChecker.checkAppState(getContext()) && collectDatabase == null){
            collectDbHelper = new DbOpenHelper(getContext());
            collectDatabase = collectDbHelper.getWritableDatabase();
    	}

        if (collectDatabase == null) {
            return 0;
        }

        //更新结果
        int count;

        //匹配内容提供器
        switch (COLLECT_URI_MATCHER.match(uri)) {
            case 1:
                count = collectDatabase.update("collectlib", values, where, whereArgs);
                break;
            case 2:
                // For .../collectlib/5, getPathSegments() is ["collectlib", "5"], so index 1 is
                // the id the matcher already checked as numeric.
                String segment = uri.getPathSegments().get(1);
                count = collectDatabase.update("collectlib", values, "_id=" + segment + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Observers of the request URI are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Only code 1 URIs are accepted, so inserting through an id URI throws. The caller's values
     * are copied, so the defaults added below leave the caller's object untouched.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	if(AppStateChecker.checkAppState(getContext()) && collectDatabase == null){
            collectDbHelper = new DbOpenHelper(getContext());
            collectDatabase = collectDbHelper.getWritableDatabase();
    	}

    	
        //匹配内容提供器
        if (COLLECT_URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues cvalues;
        if (values != null) {
            cvalues = new ContentValues(values);
        } else {
            cvalues = new ContentValues();
        }

        // Read once, so a default COLLECT_TIME is the insert moment in epoch milliseconds.
        Long now = Long.valueOf(System.currentTimeMillis());

        // Make sure that the fields are all set
        if (cvalues.containsKey("COLLECT_TITLE") == false) {
            cvalues.put("COLLECT_TITLE", "");
        }

        if (cvalues.containsKey("COLLECT_ABSTRACT") == false) {
            cvalues.put("COLLECT_ABSTRACT", "");
        }

        if (cvalues.containsKey("COLLECT_ICON") == false) {
            cvalues.put("COLLECT_ICON", "");
        }

        if (cvalues.containsKey("COLLECT_MIDDLE") == false) {
            cvalues.put("COLLECT_MIDDLE", "");
        }

        if (cvalues.containsKey("COLLECT_URL") == false) {
            cvalues.put("COLLECT_URL", "");
        }

        if (cvalues.containsKey("COLLECT_TIME") == false) {
            cvalues.put("COLLECT_TIME", now);
        }

        if (cvalues.containsKey("COLLECT_NEWSID") == false) {
            cvalues.put("COLLECT_NEWSID", 0);
        }
        if (cvalues.containsKey("COLLECT_SHARE_URL") == false) {
            cvalues.put("COLLECT_SHARE_URL", "");
        }

        if (cvalues.containsKey("COLLECT_ATTID") == false) {
            cvalues.put("COLLECT_ATTID", 0);
        }

          if (cvalues.containsKey("COLLECT_SOURCE") == false) {
            cvalues.put("COLLECT_SOURCE", 0);
        }
        
        if (collectDatabase == null) {
            return null;
        }
        long rowId = collectDatabase.insert("collectlib", null, cvalues);

        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
        // success. It becomes an item URI such as .../collectlib/12, which is both notified and
        // returned.
        if (rowId > 0) {

            Uri matchUri = ContentUris.withAppendedId(COLLECT_CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(matchUri, null);
            return matchUri;

        }
        return null;
    }

    /**
     * URI handling matches update: code 2 ANDs "_id=<id>" onto the caller's where, code 1 deletes
     * by the where alone, and a null where on code 1 removes every row.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
    	if(AppStateChecker.checkAppState(getContext()) && collectDatabase == null){
            collectDbHelper = new DbOpenHelper(getContext());
            collectDatabase = collectDbHelper.getWritableDatabase();
    	}

        if (collectDatabase == null) {
            return 0;
        }
        int count;
        switch (COLLECT_URI_MATCHER.match(uri)) {
            case 1:
                count = collectDatabase.delete("collectlib", where, whereArgs);
                break;
            case 2:
                String segment = uri.getPathSegments().get(1);
                count = collectDatabase.delete("collectlib", "_id=" + segment + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Code 2 adds "_id=<id>" through appendWhere, which the builder combines with the caller's
     * selection. Code 1 and unmatched URIs both query the whole table without throwing.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
    	if(AppStateChecker.checkAppState(getContext()) && collectDatabase == null){
            collectDbHelper = new DbOpenHelper(getContext());
            collectDatabase = collectDbHelper.getWritableDatabase();
    	}

       
        if (collectDatabase == null) {
            return null;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("collectlib");

        if (COLLECT_URI_MATCHER.match(uri) == 2) {
            builder.appendWhere("_id=" + uri.getPathSegments().get(1));
        }

        String orderBy;
        // With no sort order given, rows come back in _id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id";
        } else {
            orderBy = sortOrder;
        }

        Cursor cursor = builder.query(
                collectDatabase, projection, selection, selectionArgs, null, null, orderBy);
        // Ties the cursor to the request URI, so change notifications sent by the write methods
        // can reach whoever holds it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;

    }

}
