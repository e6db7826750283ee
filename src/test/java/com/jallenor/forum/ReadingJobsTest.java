package com.jallenor.forum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.memberCenter.ui.TtsSettingActivity;
import com.jallenor.forum.search.ui.SearchNewsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading jobs: search against the server stand-in, and the read-aloud settings. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /** As HomeActivityNew.openSearchNews starts it. */
    private static SearchNewsActivity openSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("columnID", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
    }

    @Test
    public void searchShowsServerHotWordsThenResultsAndKeepsHistory() throws Exception {
        final SearchNewsActivity search = openSearch();
        final String hotWord = AppHost.get("/api/getHotSearch").getAsJsonObject().getAsJsonArray("wordList")
                .get(0).getAsJsonObject().get("title").getAsString();
        assertTrue("the server's hot words are shown", AppHost.runUntil(() -> AppHost.texts(search).contains(hotWord), 20000));

        final String keyword = "地铁";
        final JsonObject first = AppHost.get("/api/searchNews?keyword=" + java.net.URLEncoder.encode(keyword, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView[] results = new ListView[1];
        final int[] row = {-1};
        assertTrue("the server's result is listed", AppHost.runUntil(() -> {
            row[0] = listed(results[0] = search.findViewById(R.id.lv_search_searchresult), first.get("title").getAsString());
            return row[0] >= 0;
        }, 20000));

        // A result opens its article through the router.
        results[0].performItemClick(null, row[0], row[0]);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("fileID").getAsInt(), next.getIntExtra("news_id", 0));

        final SearchNewsActivity again = openSearch();
        assertTrue("the word is kept in the history", AppHost.runUntil(() -> AppHost.texts(again).contains(keyword), 10000));
    }

    @Test
    public void ttsVoicePickedIsSavedInPrefs() throws Exception {
        TtsSettingActivity tts = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        tts.findViewById(R.id.rl_tts_setting_voice_name).performClick();
        String[] values = tts.getResources().getStringArray(R.array.voicer_cloud_values);
        int pick = (java.util.Arrays.asList(values).indexOf(tts.getString(R.string.tts_voice_name)) + 1) % values.length;
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, pick, pick);
        AppHost.runUntil(() -> false, 300);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
        assertEquals(pick, prefs.getInt("voice_name_index_preference", -1));
        assertEquals(values[pick], prefs.getString("voice_name_preference", null));
        String[] names = tts.getResources().getStringArray(R.array.voicer_cloud_entries);
        assertTrue(AppHost.texts(tts).contains(names[pick]));
    }

    /** The row of a list whose item has the title, or -1. */
    private static int listed(ListView list, String title) {
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item;
            try {
                item = list.getAdapter().getItem(i);
            } catch (IndexOutOfBoundsException e) {
                continue;
            }
            if (item instanceof Map && title.equals(((Map<?, ?>) item).get("title"))) {
                return i;
            }
        }
        return -1;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
