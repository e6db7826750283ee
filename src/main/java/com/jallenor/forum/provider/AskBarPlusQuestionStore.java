package com.jallenor.forum.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;

/**
 * The Q&A (问答+) questions the user has praised on this device, by question id, with their last
 * known praise count (table askbarquestion in DbOpenHelper's database; the question kept as JSON).
 */
public class AskBarPlusQuestionStore {

    private static final String TABLE = "askbarquestion";

    private final DbOpenHelper helper;
    private final Gson gson = new Gson();

    public AskBarPlusQuestionStore(Context context) {
        helper = new DbOpenHelper(context.getApplicationContext());
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (QID INTEGER PRIMARY KEY, DATA TEXT)");
    }

    /** The praised question with this id, or null when it was not praised here. */
    public AskBarPlusQuestListResponse.ListEntity getQuestion(int qid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query(TABLE, new String[]{"DATA"}, "QID = ?",
                new String[]{String.valueOf(qid)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return gson.fromJson(cursor.getString(0), AskBarPlusQuestListResponse.ListEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Records a question as praised (replacing an earlier record). */
    public void saveQuestion(AskBarPlusQuestListResponse.ListEntity question) {
        if (question == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("QID", question.getQid());
        values.put("DATA", gson.toJson(question));
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Sets the praise count of a recorded question; nothing when it was not praised here. */
    public void updatePraiseCount(int qid, int praiseCount) {
        AskBarPlusQuestListResponse.ListEntity question = getQuestion(qid);
        if (question != null) {
            question.setPraiseCount(praiseCount);
            saveQuestion(question);
        }
    }
}
