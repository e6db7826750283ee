/*
 * Robolectric tests of the app's reading features, run against a local HTTP server that AppHost
 * starts once for the whole class: search from the home bar and its history, link articles of a
 * column, special topic pages, a web column with its sign callback, and the read-aloud settings
 * stored in shared preferences. Most tests launch the home screen, tap a control, take the intent
 * the shadow recorded, and build the target activity from that intent by hand. AppHost.runUntil
 * polls until asynchronous loads show the expected text. One test edits the server's data and puts
 * it back in a finally block.
 */
package com.jallenor.forum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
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
import org.robolectric.annotation.GraphicsMode;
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
        // Runs once before all tests, because every test reads from AppHost.server or AppHost.get,
        // and the first launch already needs the server up.
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test.
        AppHost.stopServer();
    }

    @Test
    public void homeBarSearchFindsArticlesOfEveryColumnAndKeepsTheWords() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // Under Robolectric a click only records the intent it would start, so the next line takes
        // that intent and the search screen is built from it with its extras.
        home.findViewById(R.id.home_search_layout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        final SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, open).setup().get();
        // The hot word is read from the first entry of the server's /api/getHotSearch wordList, so
        // the assertion follows the served data rather than a fixed string.
        final String hotWord = AppHost.get("/api/getHotSearch").getAsJsonObject().getAsJsonArray("wordList")
                .get(0).getAsJsonObject().get("title").getAsString();
        assertTrue("the server's hot words are shown", AppHost.runUntil(() -> AppHost.texts(search).contains(hotWord), 20000));

        // Two shipped articles, of the sub-columns 要闻 and 科技 of the tab the search was opened on.
        String[][] shipped = {{"104", "21", "市政府发布年度民生实事清单"}, {"111", "22", "新能源汽车充电桩再添千座"}};
        // Each keyword is mapped by title() to the shipped title that contains it, for example 充电桩
        // to 新能源汽车充电桩再添千座.
        for (String keyword : new String[]{"民生实事", "充电桩"}) {
            EditText box = search.findViewById(R.id.et_search_keyword);
            box.setText(keyword);
            // IME_ACTION_SEARCH starts the search the way the keyboard's search key would.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Polls for up to 20 seconds until listed() finds the title at a row of 0 or more.
            assertTrue("the result for " + keyword + " is listed", AppHost.runUntil(() -> listed(results(search), title(keyword, shipped)) >= 0, 20000));
        }

        // A result opens its article through the router.
        ListView results = results(search);
        int row = listed(results, "新能源汽车充电桩再添千座");
        // No row view is passed; the row serves as both position and id.
        results.performItemClick(null, row, row);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // 111 is the id that the shipped row of this title carries.
        assertEquals(111, next.getIntExtra("news_id", 0));

        // A second search screen from the same home shows the history saved by the searches of the
        // first one.
        home.findViewById(R.id.home_search_layout).performClick();
        final SearchNewsActivity again = Robolectric.buildActivity(SearchNewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue("the words are kept in the history", AppHost.runUntil(() -> AppHost.texts(again).containsAll(java.util.Arrays.asList("民生实事", "充电桩")), 10000));
    }

    @Test
    public void linkArticlesOfTheTechColumnHandOnTheirOwnAddresses() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // tap returns a boolean, and it is asserted true, so a missing 科技 tab fails here.
        assertTrue(AppHost.tap(home, "科技"));
        // Each row holds the title shown in the list, the path expected on the server, and a
        // phrase that the served page contains.
        String[][] links = {{"积分商城上新：帆布袋和保温杯", "/mall", "保温杯"}, {"用户协议更新说明", "/protocol.html", "请文明发言"}};
        for (String[] link : links) {
            assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(() -> AppHost.texts(home).contains(link[0]), 20000));
            // A condition that is never true makes runUntil wait out the whole 600 ms, so time
            // passes before the next tap.
            AppHost.runUntil(() -> false, 600); // a tap's debounce passes
            assertTrue(AppHost.tap(home, link[0]));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(com.jallenor.forum.newsdetail.LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), next.getComponent().getClassName());
            String address = next.getStringExtra("newsLink");
            // The address handed to the detail page must be the server's base URL with the row's
            // path appended.
            assertEquals(AppHost.server.getBaseUrl() + link[1], address);
            try (java.io.InputStream in = new java.net.URL(address).openStream()) {
                // The \A delimiter makes Scanner return the whole stream as one token, so the
                // check covers the full page.
                assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(link[2]));
            }
            // the page: the detail bar's back mark (no title, as the class hides it on the shipped bar), the web
            // area from the bar down to the bottom bar, and the bottom bar's controls with their pictures
            LinkAndAdvDetailService.LinkNewsDetailActivity page = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, next).setup().get();
            // The condition never holds, so this waits the full second for the page to lay out and
            // load.
            AppHost.runUntil(() -> false, 1000);
            ImageView back = page.findViewById(R.id.img_left);
            assertTrue("the back mark drawn on the bar", AppHost.onScreen(back) && back.getDrawable() != null && AppHost.onScreen(page.findViewById(R.id.toolbar)));
            assertTrue("no title shown", !page.findViewById(R.id.tv_home_title).isShown());
            View web = page.findViewById(R.id.fl_web_view);
            // In screen coordinates, the web area's top must equal the bottom of top_toolbar, and
            // its bottom must equal the top of content_botom.
            assertTrue("the web area from the bar to the bottom bar", AppHost.onScreen(web)
                    && top(web) == top(page.findViewById(R.id.top_toolbar)) + page.findViewById(R.id.top_toolbar).getHeight()
                    && top(web) + web.getHeight() == top(page.findViewById(R.id.content_botom)));
            // The controls are listed in the same order as words below; worded pairs them by
            // index, so both arrays must stay the same length and order.
            int[] controls = {R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect, R.id.img_detail_praise, R.id.img_btn_detail_share};
            for (int id : controls) {
                ImageView control = page.findViewById(id);
                assertTrue(page.getResources().getResourceEntryName(id) + " drawn inside the screen with its picture", AppHost.onScreen(control) && control.getBackground() != null);
            }
            String[] words = {"写评论", "评论区", "收藏", "点赞", "分享"};   // each with its word
            for (int i = 0; i < controls.length; i++) {
                AppHost.worded(page.findViewById(controls[i]), words[i]);
            }
            // Only the /mall link exercises a like, made while no user is logged in.
            if (link[1].equals("/mall")) {   // a guest's like: its count beside the mark
                AppHost.touch(page.findViewById(R.id.img_detail_praise));
                View mark = page.findViewById(R.id.img_detail_praise_cancle), count = page.findViewById(R.id.tv_detail_praise_num);
                // After one touch, the count view must be on screen and read 1.
                assertTrue(AppHost.runUntil(() -> AppHost.onScreen(count) && "1".contentEquals(((android.widget.TextView) count).getText()), 10000));
                // The count must start at or right of the mark's right edge, with a gap smaller
                // than one mark width, and the vertical ranges of the two must overlap.
                assertTrue("the count beside the mark", AppHost.onScreen(mark) && mark.getBackground() != null && left(count) >= left(mark) + mark.getWidth()
                        && left(count) - left(mark) - mark.getWidth() < mark.getWidth() && top(count) < top(mark) + mark.getHeight() && top(mark) < top(count) + count.getHeight());
            }
            AppHost.touch(back);
            // Touching the back mark must finish the page within 3 seconds.
            assertTrue(AppHost.runUntil(page::isFinishing, 3000));
        }
    }

    /**
     * getLocationOnScreen fills a two-element array with x then y; this returns x.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Returns the y half of the same screen position.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The special topic of 美食's list opens on its own sub-columns and their articles. */
    @Test
    public void specialTopicOfAListShowsItsSubColumnsAndTheirArticles() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // Opens the 美食 sub-column under the 生活 tab.
        AppHost.column(home, "生活", "美食");
        assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(() -> AppHost.texts(home).contains("专题：老街美食地图"), 20000));
        AppHost.runUntil(() -> false, 600); // a tap's debounce passes
        assertTrue(AppHost.tap(home, "专题：老街美食地图"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.jallenor.forum.newsdetail.NewsSpecialActivity.class.getName(), next.getComponent().getClassName());
        com.jallenor.forum.newsdetail.NewsSpecialActivity special = Robolectric.buildActivity(com.jallenor.forum.newsdetail.NewsSpecialActivity.class, next).setup().get();
        // Both sub-column tab titles and the first sub-column's first article must appear.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(special).containsAll(java.util.Arrays.asList("老字号", "夜市小吃", "老字号：百年面馆的清晨")), 20000));
        View bar = special.findViewById(R.id.toolbar_layout);
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        // at[1] is the bar's screen y, so 0 means the bar sits at the very top.
        assertTrue("the bar at the top", AppHost.onScreen(bar) && at[1] == 0);
        // Both icons must be direct children of the bar and have a drawable.
        for (int id : new int[] {R.id.img_back, R.id.img_share}) {
            android.widget.ImageView icon = special.findViewById(id);
            assertTrue(special.getResources().getResourceEntryName(id) + " drawn in the bar", icon.getParent() == bar && AppHost.onScreen(icon) && icon.getDrawable() != null);
        }
        View pinned = special.findViewById(R.id.top_tabLayout);   // the copy of the tabs, pinned once the header's scroll away
        // The pinned copy must sit in top_tabLayoutParent and stay hidden while the main tab
        // layout is on screen.
        assertTrue("the pinned tabs in their parent, hidden while the header's show", pinned.getParent() == special.findViewById(R.id.top_tabLayoutParent) && AppHost.onScreen(special.tabLayout) && !pinned.isShown());
        android.widget.TextView other = (android.widget.TextView) AppHost.shown(special.tabLayout, "夜市小吃");   // the tab not chosen
        // getCurrent takes the state-list background's drawable for the tab's present state; its
        // GradientDrawable colour list gives the pill's default colour.
        int pill = ((android.graphics.drawable.GradientDrawable) other.getBackground().getCurrent()).getColor().getDefaultColor();
        // A luminance gap above 0.3 between text and pill counts as readable; for example 0.9
        // against 0.4 passes.
        assertTrue("the tab not chosen is readable on its pill", Math.abs(android.graphics.Color.luminance(other.getCurrentTextColor()) - android.graphics.Color.luminance(pill)) > 0.3f);
        ListView list = AppHost.find(special.getWindow().getDecorView(), ListView.class);
        // Scrolling by half the list's height should bring the next sub-column's articles into the
        // list.
        list.scrollListBy(list.getHeight() / 2); // a swipe up brings the next sub-column's articles
        assertTrue(AppHost.runUntil(() -> AppHost.texts(special).contains("夜市小吃：桥头烤红薯"), 5000));
        AppHost.touch(special.findViewById(R.id.img_back));   // a finger on the back arrow
        assertTrue(AppHost.runUntil(special::isFinishing, 3000));
    }

    /** A sub-column of a single article lists it under its tab. */
    @Test
    public void specialTopicListsASubColumnOfOneArticle() throws Exception {
        // articles is the server's live array, so edits here change what it serves; the deep copy
        // keeps the shipped data for the restore.
        com.google.gson.JsonArray articles = AppHost.server.data().getAsJsonArray("articles");
        com.google.gson.JsonArray shipped = articles.deepCopy();
        // Removing fileID 9116 leaves 夜市小吃 with a single article.
        articles.asList().removeIf(e -> "9116".equals(e.getAsJsonObject().get("fileID").getAsString()));   // 夜市小吃 keeps one article
        try {
            HomeActivityNew home = AppHost.launchToHome();
            AppHost.column(home, "生活", "美食");
            assertTrue(AppHost.runUntil(() -> AppHost.texts(home).contains("专题：老街美食地图"), 20000));
            AppHost.runUntil(() -> false, 600); // a tap's debounce passes
            assertTrue(AppHost.tap(home, "专题：老街美食地图"));
            com.jallenor.forum.newsdetail.NewsSpecialActivity special = Robolectric.buildActivity(com.jallenor.forum.newsdetail.NewsSpecialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.texts(special).containsAll(java.util.Arrays.asList("老字号", "夜市小吃", "老字号：百年面馆的清晨")), 20000));
            ListView list = AppHost.find(special.getWindow().getDecorView(), ListView.class);
            list.scrollListBy(list.getHeight() / 2);
            assertTrue(AppHost.texts(special).toString(), AppHost.runUntil(() -> AppHost.texts(special).contains("夜市小吃：桥头烤红薯"), 5000));
        } finally {
            // The same array object is cleared and refilled rather than replaced, so the server
            // keeps serving the array it holds, and later tests see the shipped data even if an
            // assertion failed.
            articles.asList().clear();
            articles.addAll(shipped);
        }
    }

    /** 生活's web column hands its web view the column's page on the app's own web host; its share, close and back show their pictures and do what they show. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the marks are drawn
    public void webColumnHandsOnItsColumnPage() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // column returns the fragment shown for the sub-column, which must be the web column's
        // fragment.
        androidx.fragment.app.Fragment page = AppHost.column(home, "生活", "导览");
        assertTrue(String.valueOf(page), page instanceof com.jallenor.forum.home.ui.HomeWebViewFragment);
        android.webkit.WebView web = AppHost.find(page.getView(), android.webkit.WebView.class);
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith("https://h5.portal.example/columnLink_detail?newsid=9130_xgrb"), 10000));
        String column = shadowOf(web).getLastLoadedUrl();
        // Pushing two history entries gives the shadow a page to go back to.
        shadowOf(web).pushEntryToHistory(column); // a link in the page followed, and that page loaded
        web.loadUrl(AppHost.server.getBaseUrl() + "/aboutus.html");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // Progress 100 tells the chrome client the page has finished loading.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppHost.runUntil(() -> false, 300);
        // Drawing the decor view onto a 360 by 640 bitmap runs a draw pass in native graphics
        // mode.
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888))); // drawn, the strip's pager ends its scroll to the page
        for (int id : new int[] {R.id.img_share, R.id.img_close, R.id.imgbtn_webview_back}) {
            assertTrue(page.getView().findViewById(id).isShown());
        }
        AppHost.liveControls(page.getView()); // share, close and back, each drawn with its picture and wired
        AppHost.carriesWord(page.getView().findViewById(R.id.img_share)); // 分享 and 关闭 in their pictures
        AppHost.carriesWord(page.getView().findViewById(R.id.img_close));
        AppHost.touch(page.getView().findViewById(R.id.img_share));
        // getLatestDialog returns the dialog shown most recently, the one opened by the share
        // touch.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel", panel.isShowing() && AppHost.texts(panel.getWindow().getDecorView()).contains("微信好友"));
        panel.dismiss();
        AppHost.touch(page.getView().findViewById(R.id.img_close)); // back to the column's page
        // Close must reload the column's own page, the URL loaded first.
        assertEquals(column, shadowOf(web).getLastLoadedUrl());
        AppHost.touch(page.getView().findViewById(R.id.imgbtn_webview_back)); // a page back
        // The shadow counts goBack calls; exactly one means the back control went back one page.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    /** 导览's page asks for the user's sign (xkyvote://checkuserlogin): a callback of another site gets nothing, one of the portal the user's id, device and sign. */
    @Test
    public void webColumnSignsOnlyCallbacksOfTheAppsOwnPages() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // The web view found is a wrapper class; its getView is cast to android.webkit.WebView so
        // that a Robolectric shadow can report what it loads.
        com.tencent.smtt.sdk.WebView page = AppHost.find(AppHost.column(home, "生活", "导览").getView(), com.tencent.smtt.sdk.WebView.class);
        android.webkit.WebView web = (android.webkit.WebView) page.getView();
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://h5.portal.example/"), 10000));
        String column = shadowOf(web).getLastLoadedUrl();
        String other = "https://vote.example.org/vote_detail?voteID=3", own = "https://h5.portal.example/vote_detail?voteID=3";
        // The callback URL is URL-encoded so its query survives inside the callbackurl parameter.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "xkyvote://checkuserlogin?callbackurl=" + java.net.URLEncoder.encode(other, "UTF-8"));
        // An unchanged last URL shows the other site's callback was not loaded.
        assertEquals("another site's callback is not loaded", column, shadowOf(web).getLastLoadedUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(page, "xkyvote://checkuserlogin?callbackurl=" + java.net.URLEncoder.encode(own, "UTF-8"));
        String signed = shadowOf(web).getLastLoadedUrl();
        // The signed URL must be the own URL followed by &siteID=, and must carry the session's
        // device id and a pageSign parameter.
        assertTrue(signed, signed.startsWith(own + "&siteID=") && signed.contains("&deviceID=" + com.jallenor.forum.common.UserSession.getDeviceId()) && signed.contains("&pageSign="));
    }

    /**
     * Returns the first article title, in the third slot of a row, that contains the keyword, or
     * null when none does.
     */
    private static String title(String keyword, String[][] articles) {
        for (String[] a : articles) {
            if (a[2].contains(keyword)) {
                return a[2];
            }
        }
        return null;
    }

    private static ListView results(SearchNewsActivity search) {
        return search.findViewById(R.id.lv_search_searchresult);
    }

    @Test
    public void ttsVoicePickedIsSavedInPrefs() throws Exception {
        // Built without an intent, so the screen starts from its stored or default settings.
        TtsSettingActivity tts = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        tts.findViewById(R.id.rl_tts_setting_voice_name).performClick();
        String[] values = tts.getResources().getStringArray(R.array.voicer_cloud_values);
        // Picks the voice after the current default, wrapping around: with 5 values and the
        // default at index 4, the pick is 0; if the default is not found, indexOf gives -1 and the
        // pick is also 0.
        int pick = (java.util.Arrays.asList(values).indexOf(tts.getString(R.string.tts_voice_name)) + 1) % values.length;
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = AppHost.find(dialog.getWindow().getDecorView(), ListView.class);
        // Chooses that row in the list of the dialog opened by the click above.
        list.performItemClick(null, pick, pick);
        AppHost.runUntil(() -> false, 300);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
        // Both the index and the value must be stored under the tts_setting file.
        assertEquals(pick, prefs.getInt("voice_name_index_preference", -1));
        assertEquals(values[pick], prefs.getString("voice_name_preference", null));
        String[] names = tts.getResources().getStringArray(R.array.voicer_cloud_entries);
        // The entries array runs parallel to the values, so the same index gives the name that
        // must now be shown.
        assertTrue(AppHost.texts(tts).contains(names[pick]));
    }

    @Test
    public void ttsSlidersStoreTheLevelTheDragEndsOn() throws Exception {
        TtsSettingActivity tts = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
        drag(tts.findViewById(R.id.seekBar_tts_speed), 0.9f);
        // A drag to 90% must store 80 or more; the default of 50 makes a missing key fail.
        assertTrue(Integer.parseInt(prefs.getString("speed_preference", "50")) >= 80);
        drag(tts.findViewById(R.id.seekBar_tts_volume), 0.1f);
        assertTrue(Integer.parseInt(prefs.getString("volume_preference", "50")) <= 20);
    }

    /** A finger's drag along the bar from its middle to the fraction of its width. */
    private static void drag(View bar, float to) {
        // Measuring and laying out at 1000 by 60 pixels makes x equal to the fraction times 1000;
        // for example 0.9 becomes 900.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        long t = SystemClock.uptimeMillis();
        // Down at the middle (500, 30), then a move and an up at the target x, 50 ms apart, all
        // sharing the down time t.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1000 * to, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1000 * to, 30, 0));
    }

    /** The row of a list whose item has the title, or -1. */
    private static int listed(ListView list, String title) {
        // The loop ends at once on a null list or adapter, and re-reads the count on each pass.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item;
            try {
                item = list.getAdapter().getItem(i);
            } catch (IndexOutOfBoundsException e) {
                // A row whose item throws IndexOutOfBoundsException is skipped, which allows for
                // an adapter whose data changes while results arrive.
                continue;
            }
            // Items are Maps, and a row matches when its title entry equals the given title.
            if (item instanceof Map && title.equals(((Map<?, ?>) item).get("title"))) {
                return i;
            }
        }
        return -1;
    }
}
