package com.jallenor.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jallenor.forum.subscribe.ui.MySubActivityK;

import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioContentActivity;
import com.jallenor.forum.digital.epaper.ui.EpapaerActivity;
import com.jallenor.forum.tvcast.ui.TvMeunDialogActivity;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.memberCenter.beans.Account;
import java.net.URLEncoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import com.jallenor.forum.digital.utils.ClickGuard;
import org.robolectric.android.controller.ActivityController;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import static org.junit.Assert.assertFalse;
import com.google.gson.JsonObject;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** The media jobs: audio albums, e-paper, TV programmes, and subscription accounts. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    private static View shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void audioAlbumListsItsAudios() throws Exception {
        AppHost.bindAudioService();
        JsonArray audios = AppHost.get("/api/getAudioList?cid=511").getAsJsonObject().getAsJsonArray("list");
        Bundle b = new Bundle();
        b.putString("topTitle", "早间播报");
        b.putString("columnName", "早间播报");
        b.putString("columnID", "511");
        b.putString("parentColumnID", "501");
        b.putString("clickCount", "0");
        b.putString("total", "2");
        AudioContentActivity a = AppHost.open(AudioContentActivity.class, b);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(a).contains("共" + audios.size() + "集"), 20000));
        for (JsonElement audio : audios) {
            assertTrue(AppHost.texts(a).contains(audio.getAsJsonObject().get("title").getAsString()));
        }
        // Play all: as a device would, the player has the audio files the server names.
        for (JsonElement audio : audios) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAsJsonObject().get("audioUrl").getAsString()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        ClickGuard.setLastClickTime(0L);
        a.findViewById(R.id.play_btn).performClick();
        assertTrue(AppHost.runUntil(() -> AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing, 5000));
    }

    @Test
    public void epaperShowsTheServersPagesAndOpensAnArticle() throws Exception {
        JsonArray pages = AppHost.get("/api/getPaperLayouts?id=1").getAsJsonObject().getAsJsonArray("layouts");
        JsonObject first = pages.get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        String title = first.get("title").getAsString();
        Bundle b = new Bundle();
        b.putString("leftOrTab", "0");
        b.putBoolean("isHomeLeft", true);
        b.putBoolean("isBackVisible", true);
        EpapaerActivity a = AppHost.open(EpapaerActivity.class, b);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(a).contains(title), 20000));
        for (JsonElement page : pages) {
            JsonObject p = page.getAsJsonObject();
            assertTrue(AppHost.texts(a).contains(p.get("name").getAsString() + " " + p.get("layoutName").getAsString()));
        }
        ClickGuard.setLastClickTime(0L);
        shown(a.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("id").getAsInt(), next.getIntExtra("news_id", 0));
        assertEquals(first.get("curl").getAsString(), next.getStringExtra("column_url"));
    }

    @Test
    public void tvGuideListsTheChannelsProgrammesOfToday() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMeunDialogActivity.class)
                .putExtra("dialogHeight", 1200).putExtra("columnID", 601)
                .putExtra("autoCheckToCurrentTimeMenu", true).putExtra("currentPlayingMuenID", 0).putExtra("currentPlayingDate", "");
        TvMeunDialogActivity a = Robolectric.buildActivity(TvMeunDialogActivity.class, intent).setup().get();
        JsonArray days = AppHost.get("/api/getTvProgrammes?cid=601&date=" + java.time.LocalDate.now()).getAsJsonArray();
        JsonArray today = days.get(0).getAsJsonObject().getAsJsonArray("svaList");
        String last = today.get(today.size() - 1).getAsJsonObject().get("title").getAsString();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(a).contains(last), 20000));
        for (JsonElement programme : today) {
            assertTrue(AppHost.texts(a).contains(programme.getAsJsonObject().get("title").getAsString()));
        }
    }

    /** Registers an account on the server, logs in with it and hands the answer to the login screen. */
    private static String logIn(String mobile) throws Exception {
        String form = "mobile=" + mobile + "&password=" + URLEncoder.encode(RequestSigner.encrypt("YOUR_AES_KEY", "pw123456"), "UTF-8");
        AppHost.addUser(mobile, "pw123456");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.loginComplete(Account.objectFromData(AppHost.post("/api/login", form, null)), false);
        assertTrue(AppConfig.isLogin);
        return String.valueOf(ReaderApplication.getInstace().getAccountInfo().getUid());
    }

    private static View row(View root, String name) {
        if (root instanceof TextView && root.getId() == R.id.sub_col_item_name && name.equals(((TextView) root).getText().toString())) {
            View parent = (View) root.getParent();
            while (parent.findViewById(R.id.sub_col_item_dy) == null) {
                parent = (View) parent.getParent();
            }
            return parent;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String mySubscriptions(String uid) {
        try {
            return AppHost.get("/api/getMySubscribe?uid=" + uid).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void subscribingAnAccountIsStoredAndListedInMySubscriptions() throws Exception {
        String uid = logIn("13800000077");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "2").putExtra("columnID", "");
        SubMoreActivity more = Robolectric.buildActivity(SubMoreActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> row(more.getWindow().getDecorView(), "要闻") != null, 20000));
        assertTrue(AppHost.texts(more).containsAll(java.util.Arrays.asList("科技", "归档")));
        assertFalse(mySubscriptions(uid).contains("要闻"));
        TextView button = row(more.getWindow().getDecorView(), "要闻").findViewById(R.id.sub_col_item_dy);
        ClickGuard.setLastClickTime(0L);
        button.performClick();
        assertTrue("the server stores the subscription", AppHost.runUntil(() -> mySubscriptions(uid).contains("要闻"), 20000));
        assertTrue(AppHost.runUntil(() -> "已订阅".equals(row(more.getWindow().getDecorView(), "要闻").<TextView>findViewById(R.id.sub_col_item_dy).getText().toString()), 5000));

        // My subscriptions list it; the account's row opens its detail page.
        ActivityController<MySubActivityK> mine = Robolectric.buildActivity(MySubActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubActivityK.class).putExtra("cid", "2")).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(mine.get()).contains("要闻"), 20000));
        assertFalse(AppHost.texts(mine.get()).contains("科技"));
        mine.pause().stop().destroy();
        ClickGuard.setLastClickTime(0L);
        row(more.getWindow().getDecorView(), "科技").performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(SubDetailActivityK.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("cid"));
        assertEquals("科技", next.getStringExtra("news_title"));
    }

    @Test
    public void accountDetailListsItsArticles() throws Exception {
        JsonArray articles = AppHost.get("/api/getArticles?cid=22").getAsJsonObject().getAsJsonArray("list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubDetailActivityK.class).putExtra("cid", "22")
                .putExtra("news_title", "科技").putExtra("columnFullName", "科技").putExtra("logourl", "")
                .putExtra("isUserSubscribe", "0").putExtra("userID", "0");
        SubDetailActivityK detail = Robolectric.buildActivity(SubDetailActivityK.class, intent).setup().get();
        String first = articles.get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains(first), 20000));
        assertTrue(AppHost.texts(detail).contains("科技栏目"));
    }
}
