package com.jallenor.forum.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The topic discussions liked on this device, by discussion id, with the like count they had then
 * (a count above 0: liked here).
 */
public class PraiseDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "discuss_praise.db";
    private static final String TABLE = "discusspraise";

    public PraiseDbHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (DISCUSS_ID INTEGER PRIMARY KEY, PRAISE_COUNT INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** Records the discussion as liked here, with its like count. */
    public void savePraise(int discussId, int praiseCount) {
        ContentValues values = new ContentValues();
        values.put("DISCUSS_ID", discussId);
        values.put("PRAISE_COUNT", praiseCount);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The like count recorded when the discussion was liked here; 0 when it was not. */
    public int getPraiseCount(int discussId) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"PRAISE_COUNT"}, "DISCUSS_ID = ?",
                new String[]{String.valueOf(discussId)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
