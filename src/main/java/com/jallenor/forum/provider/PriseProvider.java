/*
 * Serves the priselib table through a content provider that supports only insert and query. Delete
 * and update always return 0, and getType returns null. No URI matching is done, so any URI
 * reaches the same table. Insert and query open the shared database when it is still null and the
 * app-state check passes.
 */
package com.jallenor.forum.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jallenor.forum.util.AppStateChecker;

/**
* 
* 点赞，内容提供器
*
*                                                 
*/
public class PriseProvider extends ContentProvider {

    //数据库操作
    private DbOpenHelper priseDbHelper;
    /**
     * Opened in onCreate, or lazily by insert or query.
     */
    private SQLiteDatabase priseDatabase;

    //内容地址
    public static final Uri PRISE_CONTENT_URI = Uri.parse("content://com.jallenor.forum.provider" + ".priseprovider" + "/priselib");


    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        //数据库未打开时打开
        if (AppStateChecker.checkAppState(getContext()) && priseDatabase == null) {
            priseDbHelper = new DbOpenHelper(getContext());
            priseDatabase = priseDbHelper.getWritableDatabase();
        }

        //数据插入
        priseDatabase.insert("priselib", null, values);
        // The row id from insert is not used, and no change notification is sent; the caller gets
        // back the URI it passed in.
        return uri;
    }

    @Override
    public boolean onCreate() {
        // A failed app-state check leaves the database unopened and reports failure.
        if (!AppStateChecker.checkAppState(getContext())) {
            return false;
        }

        priseDbHelper = new DbOpenHelper(getContext());
        priseDatabase = priseDbHelper.getWritableDatabase();

        if (priseDatabase == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        if (AppStateChecker.checkAppState(getContext()) && priseDatabase == null) {
            priseDbHelper = new DbOpenHelper(getContext());
            priseDatabase = priseDbHelper.getWritableDatabase();
        }

        //获取数据
        Cursor cursor = priseDatabase.query("priselib", projection, selection, selectionArgs, null, null, null);

        // The cursor covers the whole table with the caller's projection, selection and arguments.
        // sortOrder and the URI are ignored, and no notification URI is set.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        return 0;
    }

}
