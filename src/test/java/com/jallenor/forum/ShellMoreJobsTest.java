/*
 * Drives more of the shell under Robolectric against the local server that AppHost starts for the
 * class. It covers the AI column's web page and its bridges, the consent screen's links, links in
 * the server's privacy text, night-mode colours, push with notifications off or a bad payload, and
 * a login that survives a restart. Views are found and tapped by their shown text through tapText
 * and texts, and web pages are read through shownUrls. Login state in AppConfig is cleared after
 * each test by dropTheLogin. The privacy test edits the server's shared config and restores it in
 * a finally block.
 */
package com.jallenor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.push.GeTuiIntentService;
import com.jallenor.forum.welcome.ui.SplashActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More of the shell's jobs: an AI column's page, the in-app web page of a link, the dark theme, a push message's branches
 * (notifications off, a payload that is no JSON) and a cached login after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellMoreJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @After
    public void dropTheLogin() {
        // Clearing after each test keeps a login made in one test from changing what the next one
        // sees, such as the AI page's notice.
        AppConfig.clearLoginData();
    }

    @Test
    public void theAiColumnOpensItsPageAndItsNoticeTakesALoggedOutUserToTheLogIn() throws Exception {
        // The page's address is the server's /ai/chat followed by a query, so the checks match on
        // the prefix up to ?.
        String chat = AppHost.server.getBaseUrl() + "/ai/chat";
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "新闻", "AI助手");
        assertTrue("the AI page loads the column's link", AppHost.runUntil(() -> shownUrls(home).stream().anyMatch(u -> u.startsWith(chat + "?")), 10000));
        // Logged out, the page's notice takes the tap to the log-in; logged in, the page is the user's.
        tapText(home, "暂未登录，点击屏幕进行登录");
        // Tapping the notice while logged out shows an AlertDialog, whose positive button leads to
        // NewLoginActivity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("请先登录 is asked", prompt instanceof android.app.AlertDialog && prompt.isShowing());
        ((android.app.AlertDialog) prompt).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the Intent in the queue, so the next line can still read
        // it.
        assertTrue(AppHost.runUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 5000));
        assertEquals(com.jallenor.forum.memberCenter.ui.NewLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The user is added on the server, then logged in; the page must reload with uid=7001 in
        // its query and no longer show the notice.
        AppHost.addUser("13800000731", "pw731731");
        AppHost.logIn("13800000731", "pw731731");
        assertTrue(AppHost.runUntil(() -> shownUrls(home).stream().anyMatch(u -> u.startsWith(chat + "?") && u.contains("uid=7001"))
                && !AppHost.texts(home).contains("暂未登录，点击屏幕进行登录"), 20000));
    }

    /** A link of the AI page to another site loads in the page without the app's bridges; one back on the page's host has them again. */
    @Test
    public void theAiPagesBridgesServeThePagesOfItsOwnHostOnly() throws Exception {
        String base = AppHost.server.getBaseUrl();
        HomeActivityNew home = AppHost.launchToHome();
        // getView returns the platform android.webkit.WebView behind the page, which Robolectric's
        // shadow can inspect for its URL and bridges.
        WebView page = AppHost.find(AppHost.column(home, "新闻", "AI助手").getView(), WebView.class);
        android.webkit.WebView web = (android.webkit.WebView) page.getView();
        assertTrue(AppHost.runUntil(() -> String.valueOf(web.getUrl()).startsWith(base + "/ai/chat?"), 10000));
        for (String link : new String[] {"https://www.example.org/news.html", base + "/aboutus.html"}) {
            // The client's shouldOverrideUrlLoading is called directly with each link, and the
            // page must then show that link.
            page.getWebViewClient().shouldOverrideUrlLoading(page, link);
            assertEquals(link, web.getUrl());
            for (String bridge : new String[] {"activites_app", "myScoreTask"}) {
                // Each bridge must be present exactly when the link starts with the server's base:
                // the example.org page has neither activites_app nor myScoreTask, and
                // /aboutus.html has both.
                assertEquals(link + " " + bridge, link.startsWith(base), shadowOf(web).getJavascriptInterface(bridge) != null);
            }
        }
    }

    /** The consent screen (nothing starts it; opened as its manifest entry would be): each link shows its text, 关闭 the buttons. */
    @Test
    public void theConsentScreensLinksShowTheirTextAndCloseBackToTheButtons() throws Exception {
        // setup() builds the screen directly, since nothing in the app starts it.
        com.jallenor.forum.welcome.ui.PrivacyActivity consent = Robolectric.buildActivity(com.jallenor.forum.welcome.ui.PrivacyActivity.class).setup().get();
        // Each link's expected text is the string resource it shows.
        String[][] links = {{"《隐私政策》", consent.getString(R.string.privacy_des)}, {"《用户协议》", consent.getString(R.string.privacy_use)}};
        for (String[] link : links) {
            tapText(consent.getWindow().getDecorView(), link[0]);
            // While a text shows, 同意 must be gone, and 关闭 must bring it back before the next link
            // is tried.
            assertTrue(link[0], AppHost.runUntil(() -> AppHost.texts(consent).contains(link[1]) && !AppHost.texts(consent).contains("同意"), 5000));
            tapText(consent.getWindow().getDecorView(), "关闭");
            assertTrue(AppHost.runUntil(() -> AppHost.texts(consent).contains("同意"), 5000));
        }
    }

    @Test
    public void linksInThePrivacyTextOpenTheirPagesInTheAppsWebPage() throws Exception {
        // The server's config is edited in place, so the original privateText is kept and put back
        // in finally for later tests.
        JsonObject config = AppHost.server.data().getAsJsonObject("config");
        String text = config.get("privateText").getAsString();
        String base = AppHost.server.getBaseUrl();
        // Two HTML anchors whose hrefs point at the local server's protocol.html and privacy.html.
        config.addProperty("privateText", "请阅读<a href=\"" + base + "/protocol.html\">《用户协议》</a>和<a href=\""
                + base + "/privacy.html\">《隐私政策》</a>。");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash's privacy dialog is waited on, with a 30000 ms limit, until its content
            // view exists.
            assertTrue("the privacy dialog", AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_content) != null, 30000));
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_content);
            for (String page : new String[]{"protocol", "privacy"}) {
                String name = "protocol".equals(page) ? "《用户协议》" : "《隐私政策》";
                // What a tap on the link does (LinkMovementMethod): the first clickable span there.
                Spanned shown = (Spanned) content.getText();
                // indexOf finds the link's name and +1 steps inside it, so the span lookup at that
                // single offset hits the link. For example, a name at index 4 is probed at 5.
                int at = shown.toString().indexOf(name) + 1;
                // Calling onClick on the first span does what LinkMovementMethod does for a tap,
                // without a touch.
                shown.getSpans(at, at, ClickableSpan.class)[0].onClick(content);
                Intent next = shadowOf(splash).getNextStartedActivity();
                // The splash starts HomeServiceWebViewActivity, which must show the link's name as
                // its title and load base/page.html.
                HomeServiceWebViewActivity web = Robolectric.buildActivity(HomeServiceWebViewActivity.class, next).setup().get();
                assertTrue(name + " is the title", AppHost.texts(web).contains(name));
                assertTrue(name + " loads", AppHost.runUntil(() -> shownUrls(web).contains(base + "/" + page + ".html"), 5000));
            }
        } finally {
            // Puts back the server's privacy text for the tests that follow.
            config.addProperty("privateText", text);
        }
    }

    @Test
    @Config(qualifiers = "+night")
    public void inTheSystemsNightModeTheHomeListAndBarAreDarkWithLightTitles() throws Exception {
        // The +night qualifier on this test puts the system into night mode for it alone.
        HomeActivityNew home = AppHost.launchToHome();
        List<String> titles = new ArrayList<>();
        // Titles are taken from the server's articles, so the check matches whatever the list
        // shows.
        for (JsonElement article : AppHost.server.data().getAsJsonArray("articles")) {
            titles.add(article.getAsJsonObject().get("title").getAsString());
        }
        List<TextView> shown = new ArrayList<>();
        // The list fills asynchronously; each poll rebuilds the set of shown title views and
        // succeeds once at least two are there.
        assertTrue("two titles are shown", AppHost.runUntil(() -> {
            shown.clear();
            for (TextView view : AppHost.all(home.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                if (view.isShown() && titles.contains(view.getText().toString())) {
                    shown.add(view);
                }
            }
            return shown.size() >= 2;
        }, 5000));
        for (TextView title : shown) {
            // Color.luminance runs from 0 for black to 1 for white: titles must be above 0.5 and
            // the bar's ColorDrawable below it.
            assertTrue(title.getText() + " is light", Color.luminance(title.getCurrentTextColor()) > 0.5f);
        }
        Drawable bar = home.findViewById(R.id.home_bottom_bar).getBackground();
        assertTrue("the bottom bar is dark", bar instanceof ColorDrawable && Color.luminance(((ColorDrawable) bar).getColor()) < 0.5f);
    }

    @Test
    public void pushWithNotificationsOffAsksToTurnThemOnAndAPayloadThatIsNoJsonIsDropped() throws Exception {
        // The home screen must be up, since the prompt's settings Intent is read from its queue.
        HomeActivityNew home = AppHost.launchToHome();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // With notifications turned off on the shadow, they read as disabled to the app.
        notifications.setNotificationsEnabled(false);
        GeTuiIntentService push = Robolectric.buildService(GeTuiIntentService.class).create().get();

        push.onReceiveMessageData(push, message(new JSONObject().put("id", 106).put("ti", "地铁夜间加开班次").toString()));
        // The message is still posted while notifications are off, so the count is one.
        assertEquals(1, notifications.size());
        // The prompt is the showing dialog that contains the discuss_getui_cancel_commit text and
        // a 确定 button.
        assertTrue("the prompt to turn notifications on", AppHost.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && texts(dialog.getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.discuss_getui_cancel_commit))
                    && AppHost.shown(dialog.getWindow().getDecorView(), "确定") != null;
        }, 10000));
        // Clicking 确定 must make the home screen start the APP_NOTIFICATION_SETTINGS action.
        AppHost.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue("确定 opens the app's notification settings", AppHost.runUntil(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && "android.settings.APP_NOTIFICATION_SETTINGS".equals(next.getAction());
        }, 5000));

        // cancelAll empties the manager, so the next count shows only what the bad payload posted.
        manager.cancelAll();
        // A payload that is not JSON posts nothing, so the count stays 0.
        push.onReceiveMessageData(push, message("not json"));
        assertEquals("nothing is shown again", 0, notifications.size());
    }

    @Test
    public void cachedLoginIsTheUserAfterARestart() throws Exception {
        // The user is added on the server before logging in, and the wait ends once the cache
        // holds a login entry.
        AppHost.addUser("13800007001", "pass1234");
        AppHost.logIn("13800007001", "pass1234");
        AppHost.runUntil(() -> CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("login") != null, 10000);
        // A new process: nothing in memory, the app started again.
        AppConfig.clearLoginData();
        // Clearing the in-memory login and rerunning the application's onCreate leaves only the
        // cache to restore the user.
        RuntimeEnvironment.getApplication().onCreate();

        HomeActivityNew home = AppHost.launchToHome();
        // The server's event records are a live list; clearing it drops earlier events, so only
        // the click after the tap counts.
        List<Map<String, String>> events = AppHost.server.records("event");
        events.clear();
        tapText(home, "科技");
        assertTrue("a column click is sent", AppHost.runUntil(() -> columnClick(events) != null, 10000));
        // The column click must carry the cached user's id, 7001.
        assertEquals("7001", columnClick(events).get("uid"));
    }

    private static Map<String, String> columnClick(List<Map<String, String>> events) {
        // Holds the list's lock for the whole scan and returns the first column_click event, or
        // null if none has arrived yet.
        synchronized (events) {
            for (Map<String, String> event : events) {
                if ("column_click".equals(event.get("event"))) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the text as a push message with UTF-8 payload bytes.
     */
    private static GTTransmitMessage message(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        return message;
    }

    /** The addresses the shown web views have loaded. */
    private static List<String> shownUrls(Activity screen) {
        // Only web views that are shown and have a URL are kept, so null URLs are skipped.
        List<String> urls = new ArrayList<>();
        for (WebView web : AppHost.all(screen.getWindow().getDecorView(), WebView.class, new ArrayList<>())) {
            if (web.isShown() && web.getUrl() != null) {
                urls.add(web.getUrl());
            }
        }
        return urls;
    }

    /** Taps the shown view whose text this is (a tab of the strip: the view that takes the tap). */
    private static void tapText(HomeActivityNew home, String text) {
        tapText(home.getWindow().getDecorView(), text);
    }

    /**
     * Clicks the first shown TextView whose text equals the given one, or the nearest ancestor
     * with a click listener, and throws an AssertionError if none is shown.
     */
    private static void tapText(View root, String text) {
        for (TextView view : AppHost.all(root, TextView.class, new ArrayList<>())) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                View tap = view;
                // The climb stops at the topmost View if no ancestor listens, and that view is
                // then clicked.
                while (!tap.hasOnClickListeners() && tap.getParent() instanceof View) {
                    tap = (View) tap.getParent();
                }
                tap.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " shown");
    }

    /**
     * Collects the text of every TextView under the root, shown or not, so it also works on a
     * dialog's decor view.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : AppHost.all(root, TextView.class, new ArrayList<>())) {
            out.add(view.getText().toString());
        }
        return out;
    }
}
