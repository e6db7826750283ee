/*
 * Drives the app's shell screens under Robolectric against the local server that AppHost starts
 * once for the class and stops after it. Each test builds activities or services directly and acts
 * on them by clicks or direct calls. It then reads the Intent each one starts from the shadow's
 * started-activity queue, to check where control went and which extras it carried. Tests share
 * process state: the CacheManager cache, the dialogs ShadowDialog records, and the application's
 * isExistsHome flag, which the push test sets and resets in a finally block. The link helper
 * builds the Bundle the router reads, keyed ty, id, aid and ti.
 */
package com.jallenor.forum;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.epaper.ui.EpapaerActivity;
import com.jallenor.forum.flyCard.FlyCardHomeActivity;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.memberCenter.ui.SettingActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.push.GeTuiIntentService;
import com.jallenor.forum.push.GetuiTransitActivity;
import com.jallenor.forum.push.PushHistoryListActivity;
import com.jallenor.forum.push.ReceiveGeTuiData;
import com.jallenor.forum.welcome.ui.PrivacyActivity;
import com.jallenor.forum.welcome.ui.SplashActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell's jobs: consent, the content router, a push message from arrival to its target, the
 * update offer, the fly-card feed and the personal centre's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and shared by every test of the class, so data one test changes is
        // seen by the later ones.
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void consentNeedsTheTickThenStoresItAndOpensTheSplash() {
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The agreement box is still unticked here, so this click must start nothing;
        // getNextStartedActivity also removes what it returns from the queue.
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        assertNull("no start without the tick", shadowOf(privacy).getNextStartedActivity());
        // Idling the main looper runs any tasks the refused click posted before the box is ticked.
        shadowOf(Looper.getMainLooper()).idle();

        ((CheckBox) privacy.findViewById(R.id.cb_agreement)).setChecked(true);
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The consent is read back through CacheManager as the string yes under
        // check_user_privacy.
        assertEquals("yes", CacheManager.get(privacy).getAsString("check_user_privacy"));
        // After handing off to the splash, the consent screen finishes.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void routerOpensTheScreenOfEachContentType() {
        // getActivityFromLinkType is called on a built PrivacyActivity, which gives it a live
        // Context.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        // Type 0 maps to the article screen: id becomes the int extra news_id and ti becomes
        // news_title, while aid 7 is not checked.
        Intent article = activity.getActivityFromLinkType(link(0, 41, 7, "An article"));
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(41, article.getIntExtra("news_id", -1));
        assertEquals("An article", article.getStringExtra("news_title"));

        // Type 3 opens the special screen, and here the ids come back as strings: id 42 as linkID
        // and aid 8 as fileID.
        Intent special = activity.getActivityFromLinkType(link(3, 42, 8, "A special"));
        assertEquals(NewsSpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("42", special.getStringExtra("linkID"));
        assertEquals("8", special.getStringExtra("fileID"));

        // Type 8 is kept as the string article_type and id 43 is embedded in the link, so the
        // check looks for columnLink_detail?newsid=43_ and passes the link as the message to show
        // it on failure.
        Intent advert = activity.getActivityFromLinkType(link(8, 43, 0, "A link"));
        assertEquals("8", advert.getStringExtra("article_type"));
        assertTrue(advert.getStringExtra("newsLink"), advert.getStringExtra("newsLink").contains("columnLink_detail?newsid=43_"));

        // Type 10 opens the e-paper screen, with id and aid both 0.
        Intent paper = activity.getActivityFromLinkType(link(10, 0, 0, "Paper"));
        assertEquals(EpapaerActivity.class.getName(), paper.getComponent().getClassName());
    }

    @Test
    public void pushMessageShowsANotificationWhoseTapOpensItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The payload uses the same short keys as the router's Bundle: id 77, title ti and type 0,
        // an article.
        String payload = new JSONObject().put("id", 77).put("ti", "Pushed headline").put("ty", 0).toString();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        GeTuiIntentService push = Robolectric.buildService(GeTuiIntentService.class).create().get();
        // The service receives the message directly, with itself as the Context.
        push.onReceiveMessageData(push, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the message's id, so id 77 finds it, and the headline
        // is its text.
        Notification notification = shadowOf(manager).getNotification(77);
        assertNotNull("the message is shown", notification);
        assertEquals("Pushed headline", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The tap runs the PendingIntent's service, which hands the payload to the transit screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // getSavedIntent gives the Intent inside the PendingIntent without firing it; it targets
        // the ReceiveGeTuiData service, not a screen.
        assertEquals(ReceiveGeTuiData.class.getName(), tap.getComponent().getClassName());
        // startCommand(0, 1) delivers the tap with no flags and start id 1.
        Robolectric.buildService(ReceiveGeTuiData.class, tap).create().startCommand(0, 1);
        final Intent[] transit = new Intent[1];
        // The transit screen is started from the application context, so the application's queue
        // is read. The one-slot array lets the lambda keep the Intent it finds within the 10000 ms
        // limit.
        AppHost.runUntil(() -> (transit[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        assertEquals(GetuiTransitActivity.class.getName(), transit[0].getComponent().getClassName());

        // Without the home screen the app restarts through the splash, carrying the message.
        GetuiTransitActivity cold = Robolectric.buildActivity(GetuiTransitActivity.class, transit[0]).setup().get();
        // With isExistsHome still false, the transit screen goes to the splash with
        // isFromManyGeTui set and the payload, unchanged, in getuiData.
        Intent splash = shadowOf(cold).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isFromManyGeTui", false));
        assertEquals(payload, splash.getStringExtra("getuiData"));

        // With the home screen up, the router opens the article at once.
        ReaderApplication.getInstace().isExistsHome = true;
        // The flag lives on the application singleton and would carry into later tests, hence the
        // reset in finally.
        try {
            // The same transit Intent, now with the home screen marked present, starts the article
            // with news_id 77, and the transit screen finishes.
            GetuiTransitActivity warm = Robolectric.buildActivity(GetuiTransitActivity.class, transit[0]).setup().get();
            Intent target = shadowOf(warm).getNextStartedActivity();
            assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), target.getComponent().getClassName());
            assertEquals(77, target.getIntExtra("news_id", -1));
            assertTrue(warm.isFinishing());
        } finally {
            ReaderApplication.getInstace().isExistsHome = false;
        }
    }

    @Test
    public void linksOpenTheirArticleFromTheStartAndOverTheRunningApp() throws Exception {
        // A share link starts the app: the home screen comes up and opens the linked article.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xgrb://open?id=104&ty=0&ti=" + Uri.encode("民生实事")));
        // AppHost.launch starts from the link, and the home screen is built from the Intent that
        // launch started; the home screen then starts the article for id=104.
        HomeActivityNew home = AppHost.home(shadowOf(AppHost.launch(link)).getNextStartedActivity());
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(104, article.getIntExtra("news_id", -1));

        // A second link reaches the splash while the home screen is up: MobLink's scene opens at once.
        Intent second = new Intent(Intent.ACTION_VIEW, Uri.parse("xgrb://open?id=110&ty=0&ti=" + Uri.encode("气象模型")));
        // A splash is set up first, and newIntent then hands it the second link as a running
        // instance would get it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.newIntent(second);
        Intent opened = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(110, opened.getIntExtra("news_id", -1));
        // Having started the article for id=110, the splash finishes.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void pushHistoryListsThePushesWhoseTapOpensTheirArticle() throws Exception {
        // The stand-in's shipped pushes: 我的 → 设置 → 推送消息.
        HomeActivityNew home = AppHost.launchToHome();
        // menuItem goes through the bottom tab and its settings entry, and the Intent it returns
        // builds SettingActivity.
        Intent open = menuItem(home, "设置");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertTrue(AppHost.tap(settings, "推送消息"));
        PushHistoryListActivity history = Robolectric.buildActivity(PushHistoryListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Both titles come from the server and arrive asynchronously, so the list is waited on
        // with a 10000 ms limit.
        assertTrue("the pushes are listed", AppHost.runUntil(() -> AppHost.texts(history).containsAll(Arrays.asList("冬季供暖答疑开始了", "河边步道今日开放")), 10000));

        assertTrue(AppHost.tap(history, "河边步道今日开放"));
        Intent article = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The tapped push must open its article, id 114, as news_id.
        assertEquals(114, article.getIntExtra("news_id", -1));
    }

    @Test
    public void newerServerVersionOffersTheUpdateOnTheFirstStartOfTheHomeScreen() throws Exception {
        // The shipped config names version 1.1.0, newer than the installed 1.0.0.
        Intent next = shadowOf(AppHost.launch(null)).getNextStartedActivity();
        // AppHost.launch(null) starts without a link, and the home screen built from the resulting
        // Intent shows the update dialog on its first start.
        Robolectric.buildActivity(HomeActivityNew.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the update dialog shows", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("新版本 1.1.0：页面打开更快，修复了已知问题。", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        // The offered version is also cached as 1.1.0 under update_local_version.
        assertEquals("1.1.0", CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("update_local_version"));
        dialog.findViewById(R.id.img_update_close).performClick();
        assertFalse(dialog.isShowing());

        AppHost.launchToHome();
        // A second start to home opens no new dialog, so ShadowDialog's latest is still the one
        // closed above.
        assertSame("the next start offers it no more", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void flyCardFeedShowsTheColumnsAndTheFirstColumnsArticles() throws Exception {
        // The shipped 卡片 column (飞卡) of 新闻's strip opens the card feed with the column's id.
        HomeActivityNew home = AppHost.launchToHome();
        // The 卡片 column returns no fragment because it starts its own screen, whose Intent is read
        // next.
        assertNull(AppHost.column(home, "新闻", "卡片"));
        Intent open = shadowOf(home).getNextStartedActivity();
        FlyCardHomeActivity cards = Robolectric.buildActivity(FlyCardHomeActivity.class, open).setup().get();
        // The expected title is fetched from the server's column 251 rather than written into the
        // test.
        String firstTitle = AppHost.get("/api/getArticles?cid=251").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("title").getAsString();
        // The feed loads asynchronously, so the title is waited on with a 20000 ms limit.
        assertTrue("the first column's first card", AppHost.runUntil(() -> AppHost.texts(cards).contains(firstTitle), 20000));
        assertTrue("the sub-columns as tabs", AppHost.texts(cards).containsAll(Arrays.asList("晨间", "晚间")));
    }

    @Test
    public void personalCentreTabListsTheMenuWhoseSettingsItemOpensSettings() throws Exception {
        // The settings entry of the 我的 tab must start SettingActivity.
        Intent next = menuItem(AppHost.launchToHome(), "设置");
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The bar's back mark, with its icon, is drawn inside the screen, and a touch there closes it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ImageView back = settings.findViewById(R.id.img_left_back);
        assertNotNull("the bar has a back mark", back);
        // The back mark's direct parent must be the toolbar itself.
        assertSame(settings.findViewById(R.id.toolbar), back.getParent());
        assertNotNull("the back mark has its icon", back.getDrawable());
        // AppHost.touch acts on the back mark, after which the settings screen must be finishing.
        AppHost.touch(back);
        assertTrue("the back mark closes the settings", settings.isFinishing());
    }

    /** The bottom tab 我的 tapped, then its menu's entry; the screen the entry starts. */
    private static Intent menuItem(HomeActivityNew home, String entry) throws Exception {
        // The entry's screen is started from home, so its queue yields that Intent, or null if
        // nothing started.
        AppHost.menuItem(home, entry);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds the router's input: ty picks the screen, id and aid are the two ids, and ti is the
     * title.
     */
    private static Bundle link(int ty, int id, int aid, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("ty", ty);
        bundle.putInt("id", id);
        bundle.putInt("aid", aid);
        bundle.putString("ti", title);
        return bundle;
    }
}
