/*
 * Creates the app's SQLite database file and its four tables. SQLiteOpenHelper calls onCreate when
 * the file does not exist yet, and onUpgrade when the stored version is lower than DB_VERSION.
 * Both paths run the same CREATE TABLE IF NOT EXISTS statements, so a table that already exists
 * keeps its columns and rows.
 */
package com.jallenor.forum.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: collected articles (collectlib), read articles (newsreadlib), praised
 * content (priselib) and the comments the user praised (praiserecord).
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "forum.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * file.
     */
    private static final int DB_VERSION = 1;

    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS collectlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "COLLECT_TITLE TEXT, COLLECT_ABSTRACT TEXT, COLLECT_ICON TEXT, COLLECT_MIDDLE TEXT, "
                + "COLLECT_URL TEXT, COLLECT_TIME INTEGER, COLLECT_NEWSID INTEGER, COLLECT_SHARE_URL TEXT, "
                + "COLLECT_ATTID INTEGER, COLLECT_SOURCE INTEGER, COLLECT_COLUMNID TEXT, COLLECT_ACTIVETIME TEXT, "
                + "COLLECT_DATATYPE TEXT, COLLECT_EXTPROPERTY TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS newsreadlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "NEWS_READ_ID INTEGER, NEWS_READ_TIME INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS priselib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "PRISE_ID INTEGER, PRISE_TIME INTEGER)");
        // The comment id itself is the key, with no separate row id, so there is at most one row
        // per comment.
        db.execSQL("CREATE TABLE IF NOT EXISTS praiserecord (COMMENT_ID INTEGER PRIMARY KEY, DATA TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same IF NOT EXISTS statements, so only tables missing from the file are added.
        onCreate(db);
    }
}
