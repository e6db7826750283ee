package com.jallenor.forum.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jallenor.forum.comment.bean.NewsComment;

/**
 * The comments the user has praised on this device, by comment id, so lists show them as praised
 * (table praiserecord of DbOpenHelper; the comment is kept as JSON).
 */
public class PraiseRecordStore {

    private final DbOpenHelper helper;
    private final Gson gson = new Gson();

    public PraiseRecordStore(Context context) {
        helper = new DbOpenHelper(context.getApplicationContext());
    }

    /** The praised comment with this id, or null when it was not praised here. */
    public NewsComment.ListEntity findRecord(int commentId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query("praiserecord", new String[]{"DATA"}, "COMMENT_ID = ?",
                new String[]{String.valueOf(commentId)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return gson.fromJson(cursor.getString(0), NewsComment.ListEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Records a comment as praised (replacing an earlier record). */
    public void saveRecord(NewsComment.ListEntity comment) {
        if (comment == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("COMMENT_ID", comment.getCommentID());
        values.put("DATA", gson.toJson(comment));
        helper.getWritableDatabase().insertWithOnConflict("praiserecord", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
