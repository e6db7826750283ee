/*
 * Robolectric tests that drive the app from its home screen into the detail pages and check what
 * each page loads, shows, sends to the local test server and starts next. The server is started
 * once for the whole class, so every test shares it. Per-test state is reset around it: logOut
 * clears the login and snapshots the server's articles, restoreArticles puts that snapshot back,
 * and closeGalleries tears down any gallery activity a test built. A typical test taps a home row
 * with tapRow, builds the started activity from its intent, waits with AppHost.runUntil, then
 * asserts on the WebView's loaded URL, the article script files on disk, server records, toasts or
 * dialogs.
 */
package com.jallenor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.NewsDetailService.NewsDetailActivity;
import com.jallenor.forum.newsdetail.model.ArticleDataLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail pages, from a tapped home-list row: the article in its template and its bottom bar
 * (praise, collect, comments, share, poster, font size, read aloud, in-article links), and the
 * other detail pages the lists open.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    /** Two shipped articles of 要闻, the first list the home screen shows, with links in their bodies. */
    private static final String A = "滨江绿道全线贯通";
    /**
     * Tests pair A with article id 301 and B with 302 when they check URLs, server records and
     * script files. find matches these titles exactly against a shown TextView, and tapRow matches
     * them against the list item's text.
     */
    private static final String B = "城西新建两所小学";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test runs, because launchToHome and every page load below fetch from
        // it.
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /** The shipped articles, put back after a test that withdrew one. */
    private static JsonArray shipped;

    @Before
    public void logOut() {
        // Each test starts as a guest; the collect test depends on this to see the login prompt
        // before it calls logIn.
        AppConfig.clearLoginData();
        // The snapshot is a deep copy, so removals that withdraw makes in the live array cannot
        // reach it.
        shipped = AppHost.server.data().getAsJsonArray("articles").deepCopy();
    }

    @After
    public void restoreArticles() {
        JsonArray articles = AppHost.server.data().getAsJsonArray("articles");
        // The live array is emptied and refilled in place rather than replaced, so the server
        // keeps the same JsonArray object it reads from.
        articles.asList().clear();
        articles.addAll(shipped);
    }

    /**
     * Controllers of every gallery built through gallery(), kept so that closeGalleries can end
     * them after the test.
     */
    private static final List<ActivityController<?>> galleries = new ArrayList<>();

    /** The galleries a test opened close, as leaving them does (they stop taking the article page's pictures event). */
    @After
    public void closeGalleries() {
        for (ActivityController<?> gallery : galleries) {
            // The calls run in lifecycle order, as leaving the screen does; without them a gallery
            // from one test would stay alive into the next.
            gallery.pause().stop().destroy();
        }
        galleries.clear();
    }

    private static Activity gallery(Intent next) {
        // The controller is recorded before setup creates, starts and resumes the activity, so
        // closeGalleries reaches every gallery built here.
        ActivityController<ImageViewActivity> gallery = Robolectric.buildActivity(ImageViewActivity.class, next);
        galleries.add(gallery);
        return gallery.setup().get();
    }

    /** As an editor withdraws it: the article is gone from the server (after the list showed it). */
    private static void withdraw(int id) {
        // Removes every article whose fileID equals id, and nothing when none matches. It only
        // changes the server's data, so a home list loaded earlier still shows the row and a tap
        // then asks the server for a missing article.
        AppHost.server.data().getAsJsonArray("articles").asList().removeIf(e -> e.getAsJsonObject().get("fileID").getAsInt() == id);
    }

    @Test
    public void aTappedRowShowsItsArticleInTheShippedTemplate() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        NewsDetailActivity page = null;
        // After the loop, page holds B's article (302), which the picture checks below rely on.
        for (int id : new int[]{301, 302}) {
            page = openArticle(home, id == 301 ? A : B);
            String url = shadowOf(page.mWebView).getLastLoadedUrl();
            assertTrue(url, url.contains("localClientTemplate/news_detail.html?") && url.contains("&aid=" + id));
            String dir = url.substring("file://".length(), url.indexOf('?'));
            assertTrue("the template is there", new File(dir).length() > 0);
            // articleFile(id) is the script the page writes for that article; it must open with
            // the gArticleJson assignment and hold a phrase from that article's body.
            String script = read(ArticleDataLoader.articleFile(id));
            assertTrue(script, script.startsWith("var gArticleJson = {") && script.contains(id == 301 ? "滨江绿道全长十二公里" : "共设四十个班"));
        }
        // B's two pictures: its script holds them on the stand-in, the template puts each in the body
        // as a link to image?index=N, and a tap on the second opens the gallery of B's pictures at 2/2
        String script = read(ArticleDataLoader.articleFile(302));
        String media = AppHost.server.getBaseUrl() + "/media/";
        // The picture addresses point at the test server's /media/ path, so the gallery can load
        // them from the same host.
        assertTrue(script, script.contains("\"pic1\":\"" + media + "p1.png\"") && script.contains("\"pic2\":\"" + media + "p2.png\""));
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        // base is the template's directory URL, up to news_detail.html, against which the
        // template's relative links resolve.
        String base = url.substring(0, url.indexOf("news_detail.html"));
        String template = read(new File(base.substring("file://".length()), "news_detail.html"));
        assertTrue(template, template.contains("['pic1', 'pic2', 'pic3']") && template.contains("'<a href=\"image?index=' + i + '\"><img src=\"' + article[key]"));
        // Resets the click guard so this tap is not dropped as a repeat of the row tap made
        // moments before.
        ClickGuard.setLastClickTime(0L);
        // Robolectric's WebView runs no page script and follows no links, so the link is handed
        // straight to the page's WebViewClient. index=1 is zero-based (the template's loop
        // variable i), which is why the gallery opens on 2/2.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, base + "image?index=1");
        Intent next = shadowOf(page).getNextStartedActivity();
        // The gallery is told it was opened from an in-article event rather than from a list row.
        assertEquals("from_event", next.getStringExtra("isNewDetailStr"));
        Activity gallery = gallery(next);
        assertTrue(AppHost.texts(gallery).toString(), AppHost.runUntil(() -> AppHost.texts(gallery).containsAll(java.util.Arrays.asList("2/2", "城西新建两所小学。（示例数据）")), 20000));
        // onScreen checks that the counter lies within the screen, not merely that it holds the
        // right text.
        assertTrue("the count inside the screen", AppHost.onScreen(gallery.findViewById(R.id.tv_page_header)));
    }

    @Test
    public void anArticleGoneFromTheServerShowsTheErrorView() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // Withdrawn after the home list has loaded, so the row is still there to tap but the
        // detail request finds nothing.
        withdraw(301);
        Intent next = tapRow(home, A);
        // Built directly rather than through openArticle, which would wait for the template URL
        // before returning.
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE, 20000));
    }

    @Test
    public void praiseIsCountedOnTheServerOnce() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        for (String title : new String[]{A, B}) {
            NewsDetailActivity page = openArticle(home, title);
            String id = title.equals(A) ? "301" : "302";
            // tap resets the recorded toasts, so the toast compared next can only come from this
            // tap.
            tap(page, R.id.img_detail_praise);
            assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 20000));
            // server.select returns the stored records whose field matches, so exactly one praise
            // row exists for this article id.
            assertEquals(1, AppHost.server.select("praise", "id", id).size());
            assertEquals("1", ((TextView) page.findViewById(R.id.tv_detail_praise_num)).getText().toString());
            // a second tap on the praised button is told, and nothing more is sent
            tap(page, R.id.img_detail_praise_cancle);
            assertEquals("已经赞过了", AppHost.toast());
            // With a condition that never holds, the call serves as a 500 ms pause, giving any
            // stray request time to reach the server before the count is checked again.
            AppHost.runUntil(() -> false, 500);
            assertEquals(1, AppHost.server.select("praise", "id", id).size());
            // Opening the article again reads the count afresh, so a second stored like would show
            // here as "2".
            assertEquals("reopened, the guest's like counts once", "1", praiseNum(openArticle(home, title)));
        }
        // a contribution counts its shipped likes (3) with those stored, on its page and its 投稿 row
        for (int liked = 0; liked < 2; liked++) {
            // Round 0 reads the row on the existing home screen and expects "3". Round 1 launches
            // a new home screen, whose freshly loaded list must show the like made in round 0,
            // giving "4".
            HomeActivityNew at = liked == 0 ? home : AppHost.launchToHome();
            // The contribution is reached through the 社区 tab's 投稿 column, not through the 要闻 list
            // that tapRow searches.
            View list = AppHost.column(at, "社区", "投稿").getView().findViewById(R.id.comment_list);
            String count = String.valueOf(3 + liked);
            assertTrue(AppHost.runUntil(() -> AppHost.shown(list, "清晨的江边") != null, 20000));
            View row = AppHost.shown(list, "清晨的江边");
            // Climbs from the title text to the list's direct child, so the whole row's texts are
            // searched for the count.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            assertNotNull("the row reads 点赞 " + count + ": " + AppHost.texts(row), AppHost.shown(row, "点赞 " + count));
            ClickGuard.setLastClickTime(0L);
            assertTrue(AppHost.tap(row, "清晨的江边"));
            // The tapped row started an intent from the home activity, and openArticle(Intent)
            // builds the page from it.
            NewsDetailActivity page = openArticle(shadowOf(at).getNextStartedActivity());
            assertEquals(count, praiseNum(page));
            if (liked == 0) {
                tap(page, R.id.img_detail_praise);
                assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 20000));
                // 3 shipped likes plus the one just made give "4".
                assertEquals("4", praiseNum(page));
            }
        }
    }

    /** The like count the article page's bottom bar shows. */
    private static String praiseNum(NewsDetailActivity page) {
        TextView count = page.findViewById(R.id.tv_detail_praise_num);
        // A hidden counter yields "" rather than its stale text, so a comparison with a number
        // fails when the count is not shown.
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void collectedArticlesAreListedInMyCollects() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // a guest is asked to log in first
        NewsDetailActivity guest = openArticle(home, A);
        // The test runs as a guest here (logOut cleared the login), so collecting must not go to
        // the server.
        tap(guest, R.id.img_btn_detail_collect);
        // The prompt's text is read from the newest dialog's whole window.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        // Dismissed so the dialog does not stay open over the pages opened after logging in.
        ShadowDialog.getLatestDialog().dismiss();

        logIn();
        for (String title : new String[]{A, B}) {
            NewsDetailActivity page = openArticle(home, title);
            tap(page, R.id.img_btn_detail_collect);
            assertTrue(AppHost.runUntil(() -> "收藏成功".equals(AppHost.toast()), 20000));
        }
        // 收藏 in the 我的 menu opens the list of collected items, which must hold both titles just
        // collected.
        Activity collects = openFromMenu(home, "收藏");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(collects).containsAll(java.util.Arrays.asList(A, B)), 20000));
    }

    @Test
    public void aCollectRemovedByLongPressLeavesTheOtherListedAndAnEpaperStillOpensAsEpaper() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        logIn();
        tap(openArticle(home, A), R.id.img_btn_detail_collect);
        assertTrue(AppHost.runUntil(() -> "收藏成功".equals(AppHost.toast()), 20000));
        Activity paper = openFromMenu(home, "读报");
        String title = "江畔新区首座跨江大桥合龙";
        // The page list loads asynchronously; find only returns a shown TextView with exactly this
        // title.
        assertTrue(AppHost.runUntil(() -> find(paper.getWindow().getDecorView(), title) != null, 20000));
        ClickGuard.setLastClickTime(0L);
        find(paper.getWindow().getDecorView(), title).performClick();
        // The paper's tap starts the e-paper detail activity, built here from that intent.
        Activity epaper = Robolectric.buildActivity(EpapaerNewsDetailActivity.class, shadowOf(paper).getNextStartedActivity()).setup().get();
        WebView web = webView(epaper.getWindow().getDecorView());
        // Collecting is tried only after the template has loaded, which marks the page as ready.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("news_detail.html"), 20000));
        tap(epaper, R.id.img_btn_detail_collect);
        assertTrue(AppHost.runUntil(() -> "收藏成功".equals(AppHost.toast()), 20000));
        Activity collects = openFromMenu(home, "收藏");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(collects).containsAll(java.util.Arrays.asList(A, title)), 20000));
        ListView list = collects.findViewById(R.id.lv_my_collect);
        // Only the rows the ListView has laid out are children, and the one whose texts include A
        // gets the long press.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shown(list.getChildAt(i), A) != null) {
                list.getChildAt(i).performLongClick();
            }
        }
        // The long press opens a dialog of options; its ListView is found in the newest dialog's
        // window.
        ListView options = AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        options.performItemClick(null, 0, 0); // 删除收藏
        AppHost.runUntil(() -> false, 500);
        List<String> shown = AppHost.texts(collects);
        // Removing A must leave the e-paper item in the list.
        assertTrue(shown.toString(), shown.contains(title) && !shown.contains(A));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shown(list.getChildAt(i), title) != null) {
                // Tapping the remaining e-paper row must start the e-paper detail page, not the
                // ordinary article page.
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(EpapaerNewsDetailActivity.class.getName(), shadowOf(collects).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentPostedOnTheArticleIsListedWithItsAuthorAndTime() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        logIn();
        for (String title : new String[]{A, B}) {
            NewsDetailActivity page = openArticle(home, title);
            String text = "评论：" + title;
            // Publishing starts CommentActivity, which shows the comment input as a dialog.
            tap(page, R.id.img_btn_comment_publish);
            Activity box = Robolectric.buildActivity(CommentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            // Waits up to 5 s for that dialog, since it may be shown after setup returns.
            AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // an empty comment is refused before anything is sent
            dialog.findViewById(R.id.comment_btn_right).performClick();
            assertEquals("评论内容不能为空", AppHost.toast());
            AppHost.runUntil(() -> false, 1100); // a tap's debounce passes
            ((EditText) dialog.findViewById(R.id.comment_init_edit)).setText(text);
            dialog.findViewById(R.id.comment_btn_right).performClick();
            // The server stores the posted text as a comment record, matched on its content.
            assertTrue(AppHost.runUntil(() -> !AppHost.server.select("comment", "content", text).isEmpty(), 20000));
            // The input screen is finished before the viewer is opened, as leaving it would.
            box.finish();

            tap(page, R.id.img_btn_commont_viewer);
            // The viewer button starts CommentActivity again, this time showing the article's
            // comment list.
            Activity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            List<String> row = new ArrayList<>();
            assertTrue(AppHost.runUntil(() -> {
                row.clear();
                ListView shown = list.findViewById(R.id.comment_list);
                // Rows are built through the adapter's getView, so rows outside the laid-out area
                // are included. The null checks keep the lambda from failing before the list or
                // its adapter exists.
                for (int i = 0; shown != null && shown.getAdapter() != null && i < shown.getAdapter().getCount(); i++) {
                    row.addAll(AppHost.texts(shown.getAdapter().getView(i, null, shown)));
                }
                // Returns false until the posted text appears, so runUntil keeps polling and
                // rebuilds the rows on each try.
                return row.contains(text);
            }, 20000));
            // The row must show the author's display name.
            assertTrue(row.toString(), row.contains("用户7001"));
            assertTrue(row.toString(), row.contains("刚刚 江畔市") && !row.toString().contains("null"));   // the time, and the place of the writer's address
            // the list takes the page, and the comment's row shows on it
            ListView shown = list.findViewById(R.id.comment_list);
            // The message carries the list's height, for a failure where the row exists but lies
            // outside the screen.
            assertTrue("the list is " + shown.getHeight() + " px high", AppHost.runUntil(() -> {
                View posted = AppHost.shown(shown, text);
                return posted != null && AppHost.onScreen(posted);
            }, 5000));
        }
    }

    @Test
    public void theSharePanelOffersTheConfiguredChannelsCopiesTheLinkAndMakesAPoster() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        NewsDetailActivity page = openArticle(home, A);
        Dialog panel = sharePanel(page);
        // The panel must list each configured share channel plus the font and report functions.
        assertTrue(AppHost.texts(panel.getWindow().getDecorView()).toString(), AppHost.texts(panel.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "字体设置", "举报")));
        // 复制链接 sits in the share-route row, so tapCell searches that RecyclerView.
        tapCell(panel, R.id.recyclerview_shareroute, "复制链接");
        assertEquals("已复制到剪贴板", AppHost.toast());
        // The clipboard's first item holds the link the page copied.
        String link = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link names the article by its id, 301 for A.
        assertTrue(link, link.contains("newsid=301"));

        // the poster of the other article: the server draws it, the poster dialog shows it with its channels
        NewsDetailActivity other = openArticle(home, B);
        // The poster is made from B's page, so it is a second article's panel.
        tapCell(sharePanel(other), R.id.recyclerview_shareroute, "生成海报");
        // The poster dialog is the newest dialog after the tap.
        Dialog poster = ShadowDialog.getLatestDialog();
        // shareImg becomes visible only once the drawn poster has arrived from the server.
        assertTrue(AppHost.runUntil(() -> poster.findViewById(R.id.shareImg).getVisibility() == View.VISIBLE, 20000));
        assertTrue(AppHost.texts(poster.getWindow().getDecorView()).toString(), AppHost.texts(poster.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("保存图片", "微信好友", "取消")));
    }

    @Test
    public void thePostersWeiboChannelSharesThePoster() throws Exception {
        // The storage permission that AppPaths names is granted to the application before any
        // poster is made.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.jallenor.forum.common.AppPaths.getStoragePermission());
        HomeActivityNew home = AppHost.launchToHome();
        // Two more articles from the home list, each taken through the poster flow in turn.
        for (String title : new String[]{"市政府发布年度民生实事清单", "新一轮城市更新计划公布"}) {
            NewsDetailActivity page = openArticle(home, title);
            tapCell(sharePanel(page), R.id.recyclerview_shareroute, "生成海报");
            Dialog poster = ShadowDialog.getLatestDialog();
            assertTrue(AppHost.runUntil(() -> poster.findViewById(R.id.shareImg).getVisibility() == View.VISIBLE, 20000));
            // The channel is tapped in the poster dialog's own share_layout row, not in the share
            // panel.
            tapCell(poster, R.id.share_layout, "新浪微博");
            // the poster went to Weibo, whose stand-in answers that it cannot share here
            assertTrue(AppHost.runUntil(() -> "分享失败".equals(AppHost.toast()), 10000));
            // After the failed share the poster dialog must be closed.
            assertFalse(poster.isShowing());
        }
    }

    @Test
    public void aFontSizePickedInTheSharePanelZoomsTheArticle() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // the largest size on one article (the ruler's right end), the smallest on the other
        for (String title : new String[]{A, B}) {
            NewsDetailActivity page = openArticle(home, title);
            tapCell(sharePanel(page), R.id.recyclerview_function, "字体设置");
            View ruler = ShadowDialog.getLatestDialog().findViewById(R.id.font_ruler_view);
            // Waits for layout; without it getWidth() is 0, and x for A would be -2, outside the
            // ruler.
            AppHost.runUntil(() -> ruler.getWidth() > 0, 2000);
            // x is 2 px inside the ruler's right end for A and 2 px from its left end for B, and y
            // is its vertical middle. On a 300 px wide ruler, for example, A's touch lands at x =
            // 298.
            float x = title.equals(A) ? ruler.getWidth() - 2 : 2, y = ruler.getHeight() / 2f;
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a DOWN
            // then an UP at the same point act as one tap on the ruler.
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            // The right end gives a text zoom of 150 and the left end 90, read from the page's
            // WebView settings.
            assertEquals(title.equals(A) ? 150 : 90, page.mWebView.getSettings().getTextZoom());
            // Dismissed so the next article's panel becomes the newest dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void readAloudSpeaksTheArticlesSentences() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        NewsDetailActivity page = openArticle(home, A);
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        // showvoice=1 in the template's query tells the template to show the read-aloud link.
        assertTrue("the page offers read aloud", url.contains("showvoice=1"));
        // what the template hands the page's bridge once it shows the article, then its 听新闻 link tapped
        NewsDetailActivity.TtsTextBridge bridge = (NewsDetailActivity.TtsTextBridge) shadowOf(page.mWebView).getJavascriptInterface("tts_text");
        // The text comes as sentences joined by &&, each ending in 。.
        bridge.getTTSText("滨江绿道全长十二公里。&&沿线设有六处驿站。");
        // The same sentences come again as an array without the full stops and with a trailing
        // empty string.
        bridge.getTTSTextNew(new String[]{"滨江绿道全长十二公里", "沿线设有六处驿站", ""});
        // A 300 ms pause lets the page handle both calls before the read-aloud link is tapped.
        AppHost.runUntil(() -> false, 300);
        ClickGuard.setLastClickTime(0L);
        // clientplayvoice resolves against the template's directory, like the template's own
        // links, and asks the page to start speaking.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, url.substring(0, url.indexOf("news_detail.html")) + "clientplayvoice");
        // the device's speech engine reports ready
        android.speech.tts.TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric's speech engine never reports ready on its own, so its init listener is
        // called with SUCCESS.
        shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertTrue(AppHost.runUntil(() -> shadowOf(engine).getSpokenTextList().size() >= 2, 10000));
        // The spoken sentences carry the full stops of the getTTSText string, which the array
        // strings lack.
        assertEquals(java.util.Arrays.asList("滨江绿道全长十二公里。", "沿线设有六处驿站。"), shadowOf(engine).getSpokenTextList().subList(0, 2));
    }

    @Test
    public void linksInTheArticleOpenTheColumnAndTheAdvert() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // 美食 (column 41) from B's body
        NewsDetailActivity page = openArticle(home, B);
        // The regex drops news_detail.html and everything after it, leaving the template's
        // directory URL.
        String base = shadowOf(page.mWebView).getLastLoadedUrl().replaceAll("news_detail\\.html.*", "");
        ClickGuard.setLastClickTime(0L);
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, base + "column_view?cid=41");
        // A one-element array lets the lambda store the intent it finds while it polls.
        Intent[] next = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null, 10000));
        // cid=41 opens the list activity for that column, which must show the column's name and
        // one of its articles.
        Activity column = Robolectric.buildActivity(com.jallenor.forum.home.ui.NewsListActivity.class, next[0]).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(column).containsAll(java.util.Arrays.asList("美食", "十家老字号早点铺探访")), 20000));

        // the advert (ty 8) from A's body opens the link page with the advert's address (for a reader
        // logged in, as a guest's page is told the log-out right after)
        logIn();
        NewsDetailActivity first = openArticle(home, A);
        ClickGuard.setLastClickTime(0L);
        // base comes from B's page, but both articles load the same template directory, so the
        // link resolves the same way.
        shadowOf(first.mWebView).getWebViewClient().shouldOverrideUrlLoading(first.mWebView, base + "adv_detail?adLinkType=2&adArticleType=8&articleID=501&title=");
        Intent advert = shadowOf(first).getNextStartedActivity();
        // The adArticleType in the link reaches the started intent as its article_type extra.
        assertEquals("8", advert.getStringExtra("article_type"));
        Activity link = Robolectric.buildActivity(com.jallenor.forum.newsdetail.LinkAndAdvDetailService.LinkNewsDetailActivity.class, advert).setup().get();
        WebView web = webView(link.getWindow().getDecorView());
        // The link page loads the advert's address, which carries newsid=501 followed by an
        // underscore.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("adv_detail?newsid=501_"), 10000));
        // the advert item is served: no error, the bar's back mark, the web area, and an advert's bottom bar
        // (the comment list and share with their pictures; comment, collect, like and the counts not shown)
        assertTrue("the advert's item loaded", AppHost.runUntil(() -> ArticleDataLoader.articleFile(501).length() > 0, 10000));
        // A 500 ms pause lets the page finish handling the response before the visibility checks.
        AppHost.runUntil(() -> false, 500);
        assertFalse("no error", link.findViewById(R.id.layout_error).isShown());
        assertTrue(AppHost.onScreen(link.findViewById(R.id.img_left)) && AppHost.onScreen(link.findViewById(R.id.fl_web_view)));
        for (int id : new int[]{R.id.img_btn_commont_viewer, R.id.img_btn_detail_share}) {
            // Each shown button must also carry a background picture.
            assertTrue(AppHost.onScreen(link.findViewById(id)) && link.findViewById(id).getBackground() != null);
        }
        for (int id : new int[]{R.id.img_btn_comment_publish, R.id.img_btn_detail_collect, R.id.img_detail_praise,
                R.id.tv_detail_comment_num, R.id.tv_detail_praise_num, R.id.tv_detail_share_count_num}) {
            // The resource name of the failing view serves as the message.
            assertFalse(link.getResources().getResourceEntryName(id), link.findViewById(id).isShown());
        }
    }

    @Test
    public void aGalleryOfTwoPicturesAndOneOfThreeOpenAndTurn() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // Switches the home screen to the 新闻 tab's 科技 column, where both picture sets are listed.
        AppHost.column(home, "新闻", "科技");
        for (String title : new String[]{"新桥夜景两图", "江畔秋色三图"}) {
            // The two-picture set must end on 2/2 and the three-picture set on 3/3.
            int count = title.equals("新桥夜景两图") ? 2 : 3;
            Activity set = gallery(tapRow(home, title));
            // A gallery opens on its first picture, so the counter reads 1/N.
            assertTrue(AppHost.runUntil(() -> AppHost.texts(set).contains("1/" + count), 20000));
            for (int id : new int[]{R.id.tv_img_detail_title, R.id.tv_page_header, R.id.tv_img_detail_content}) {
                assertTrue(set.getResources().getResourceEntryName(id) + " inside the screen", AppHost.onScreen(set.findViewById(id)));
            }
            String[] words = {"写评论", "评论区", "收藏", "点赞", "分享"};   // the bottom bar's pictures, each with its word
            int[] buttons = {R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect, R.id.img_detail_praise, R.id.img_btn_detail_share};
            // The words and buttons arrays are paired by index, so they must stay the same length
            // and order.
            for (int i = 0; i < buttons.length; i++) {
                AppHost.worded(set.findViewById(buttons[i]), words[i]);
            }
            androidx.viewpager.widget.ViewPager pager = viewPager(set.getWindow().getDecorView());
            // ViewPager pages are zero-based, so page count - 1 is the last picture.
            pager.setCurrentItem(count - 1);
            assertTrue(AppHost.runUntil(() -> AppHost.texts(set).contains(count + "/" + count), 20000));
        }
        // Withdraws article 311 after the list loaded, and the same row is then tapped again.
        withdraw(311);
        Activity gone = gallery(tapRow(home, "新桥夜景两图"));
        // The new gallery cannot load the withdrawn set and must show the retry text.
        assertTrue("a withdrawn set says so", AppHost.runUntil(() -> AppHost.texts(gone).contains("加载失败，点击重试"), 20000));
    }

    @Test
    public void aLiveEventShowsItsPosts() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        for (String name : new String[]{"马拉松", "灯会"}) {
            Intent next = tapRow(home, name + "直播");
            // The row's intent decides which activity class shows the event, so the class is taken
            // from its component.
            Activity live = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            // the topic's title in the header and both posts' rows on the screen at once, with the page's 分享 and 评论 buttons
            View screen = live.getWindow().getDecorView();
            RecyclerView posts = live.findViewById(R.id.see_detail_living_list2);
            // Waits for the first post's row inside the post list, which loads asynchronously.
            assertTrue(AppHost.texts(live).toString(), AppHost.runUntil(() -> find(posts, name + "：开始了") != null, 20000));
            TextView topic = live.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
            assertEquals(name + "直播", topic.getText().toString());
            for (View view : new View[]{topic, find(posts, name + "：人很多"), find(posts, name + "：开始了"),
                    live.findViewById(R.id.see_list_item_detail_share), live.findViewById(R.id.see_list_item_detail_comment)}) {
                // Each view's on-screen position plus its size must fall within the window's decor
                // view, and its size must be non-zero.
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                assertTrue(view + " lies inside the screen", view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
            }
            AppHost.worded(live.findViewById(R.id.see_list_item_detail_share), "分享");   // the bar's two pictures, each with its word
            AppHost.worded(live.findViewById(R.id.see_list_item_detail_comment), "写评论");
        }
        // a link to a live event in portrait mode (liveMode 1) lists its posts on the portrait page
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xgrb://open?id=321&aid=321&ty=6&liveMode=1&ti=" + android.net.Uri.encode("马拉松直播")));
        // The launched activity starts the home screen, and the home screen in turn starts the
        // portrait page; each next started intent is followed in turn.
        Intent port = shadowOf(AppHost.home(shadowOf(AppHost.launch(link)).getNextStartedActivity())).getNextStartedActivity();
        Activity portrait = Robolectric.buildActivity(com.jallenor.forum.newsdetail.LivingPortDetailActivity.class, port).setup().get();
        // The portrait page prefixes each post with its author label.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(portrait).containsAll(java.util.Arrays.asList("主持人（嘉宾）：马拉松：开始了", "主持人（嘉宾）：马拉松：人很多")), 20000));
    }

    @Test
    public void aTopicColumnWithoutLayoutListsItsColumnsAndArticles() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "新闻", "专栏");
        // side by side (the layout the app takes when none is given): the first column's articles, then the other's
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home).containsAll(java.util.Arrays.asList("大桥建设", "沿江风光", "大桥建设：主塔封顶")), 20000));
        ClickGuard.setLastClickTime(0L);
        // Tapping the second column's name switches the articles shown to that column's.
        find(home.getWindow().getDecorView(), "沿江风光").performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home).contains("沿江风光：晨雾中的江岸"), 10000));
    }

    @Test
    public void aVideoFromTheVideoColumnOpensItsPage() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "视听", "视频");
        assertTrue(AppHost.runUntil(() -> find(home.getWindow().getDecorView(), "老街夜市开张了") != null, 20000));
        View first = find(home.getWindow().getDecorView(), "老街夜市开张了");
        // Climbs from the title text to the RecyclerView that holds the video rows.
        while (!(first.getParent() instanceof RecyclerView)) {
            first = (View) first.getParent();
        }
        RecyclerView list = (RecyclerView) first.getParent();
        for (String title : new String[]{"老街夜市开张了", "航拍江畔新区大桥"}) {
            // For the first title the position is count - count = 0, the top; for the second it is
            // count - 1, the last item. With 5 items, for example, that is 0 and then 4.
            list.scrollToPosition(list.getAdapter().getItemCount() - (title.equals("老街夜市开张了") ? list.getAdapter().getItemCount() : 1));
            assertTrue(AppHost.runUntil(() -> find(home.getWindow().getDecorView(), title) != null, 5000));
            View row = find(home.getWindow().getDecorView(), title);
            // Climbs to the nearest ancestor that has a click listener, which is the row the list
            // made clickable.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            ClickGuard.setLastClickTime(0L);
            row.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The video row starts VideoDetailsActivity, whose page must show the video's title.
            Activity page = Robolectric.buildActivity(com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity.class, next).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.texts(page).contains(title), 20000));
        }
    }

    @Test
    public void anEpaperArticleOpensInTheTemplate() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        Activity paper = openFromMenu(home, "读报");
        // The e-paper's first layout is fetched straight from the server, so the test knows the
        // titles the paper screen should list.
        JsonArray list = AppHost.get("/api/getPaperLayouts?id=1").getAsJsonObject().getAsJsonArray("layouts").get(0).getAsJsonObject().getAsJsonArray("list");
        // The first two items of that layout are opened in turn.
        for (int i = 0; i < 2; i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            assertTrue(AppHost.runUntil(() -> find(paper.getWindow().getDecorView(), item.get("title").getAsString()) != null, 20000));
            ClickGuard.setLastClickTime(0L);
            find(paper.getWindow().getDecorView(), item.get("title").getAsString()).performClick();
            Intent next = shadowOf(paper).getNextStartedActivity();
            com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity page =
                    Robolectric.buildActivity(com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity.class, next).setup().get();
            WebView web = webView(page.getWindow().getDecorView());
            // An e-paper article loads the same template, with type=1 in its query.
            assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("localClientTemplate/news_detail.html?type=1"), 20000));
            // The e-paper's script is read from android/article.js next to the article files
            // rather than from an id-numbered file; articleFile(0) only supplies that directory.
            String script = read(new File(ArticleDataLoader.articleFile(0).getParentFile(), "android/article.js"));
            assertTrue(script, script.startsWith("var gArticleJson = {") && script.contains(item.get("title").getAsString()));
        }
    }

    @Test
    public void anEpaperArticleThatOneOtherReaderLikedCanBeLiked() throws Exception {
        // A praise record from another user on item 101 is seeded, so the page starts with a count
        // of 1.
        java.util.Map<String, String> other = new java.util.HashMap<>();
        other.put("id", "101");
        other.put("uid", "7009");
        AppHost.server.records("praise").add(other);
        try {
            HomeActivityNew home = AppHost.launchToHome();
            Activity paper = openFromMenu(home, "读报");
            String title = "江畔新区首座跨江大桥合龙";
            assertTrue(AppHost.runUntil(() -> find(paper.getWindow().getDecorView(), title) != null, 20000));
            ClickGuard.setLastClickTime(0L);
            find(paper.getWindow().getDecorView(), title).performClick();
            Intent next = shadowOf(paper).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity.class, next).setup().get();
            // contentEquals compares the CharSequence text without converting it first.
            assertTrue(AppHost.runUntil(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_detail_praise_num)).getText()), 20000));
            assertEquals("the like button shows", View.VISIBLE, page.findViewById(R.id.img_detail_praise).getVisibility());
            tap(page, R.id.img_detail_praise);
            // The other reader's record plus this one make 2 records for item 101.
            assertTrue("the like is stored", AppHost.runUntil(() -> AppHost.server.select("praise", "id", "101").size() == 2, 10000));
        } finally {
            // Runs even when an assertion fails, removing every praise record for 101, the seeded
            // one and the one the test made, since the @After methods restore articles only.
            AppHost.server.records("praise").removeIf(p -> "101".equals(p.get("id")));
        }
    }

    @Test
    public void reportingTheArticleOpensTheReportFormForIt() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        for (String title : new String[]{A, B}) {
            NewsDetailActivity page = openArticle(home, title);
            // 举报 sits in the function row of the share panel.
            tapCell(sharePanel(page), R.id.recyclerview_function, "举报");
            Intent next = shadowOf(page).getNextStartedActivity();
            Activity report = Robolectric.buildActivity(com.jallenor.forum.home.ui.ReportActivity.class, next).setup().get();
            WebView web = webView(report.getWindow().getDecorView());
            String id = title.equals(A) ? "301" : "302";
            // The report form's URL must name the article: it contains reportSubmitInfo/xgrb_ and
            // the id between underscores.
            assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("reportSubmitInfo/xgrb_") 
                    && shadowOf(web).getLastLoadedUrl().contains("_" + id + "_"), 10000));
            // the title bar: the back mark at the left, the title, the form's submit button at the right
            View back = report.findViewById(R.id.img_left_back);
            View name = AppHost.shown(report.getWindow().getDecorView(), "举报内容");
            View submit = AppHost.shown(report.getWindow().getDecorView(), "提交作品");
            assertTrue(AppHost.onScreen(back) && AppHost.onScreen(name) && AppHost.onScreen(submit));
            // The back mark must end before the title starts and the title before the submit
            // button, and the back mark and title must share a parent. The message gives the edges
            // for a failure.
            assertTrue("back " + back.getRight() + ", title " + name.getLeft() + "-" + name.getRight() + ", submit " + submit.getLeft(),
                    back.getRight() <= name.getLeft() && name.getRight() <= submit.getLeft() && back.getParent() == name.getParent());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static androidx.viewpager.widget.ViewPager viewPager(View view) {
        // Depth-first search that returns the first ViewPager in child order, or null when none is
        // found.
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            return (androidx.viewpager.widget.ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.viewpager.widget.ViewPager found = viewPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page's share button tapped; the panel it shows. */
    private static Dialog sharePanel(NewsDetailActivity page) throws Exception {
        // Resets the toasts and click guard through tap before opening the panel.
        tap(page, R.id.img_btn_detail_share);
        // A 300 ms pause lets the panel show before the newest dialog is taken.
        AppHost.runUntil(() -> false, 300);
        return ShadowDialog.getLatestDialog();
    }

    /** A cell of one of the panel's rows scrolled to and tapped. */
    private static void tapCell(Dialog panel, int row, String name) throws Exception {
        RecyclerView list = panel.findViewById(row);
        // Scrolls position by position, pausing 100 ms each, until the named cell is shown or
        // every position has been tried.
        for (int i = 0; find(panel.getWindow().getDecorView(), name) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
        }
        View cell = find(panel.getWindow().getDecorView(), name);
        assertNotNull(name, cell);
        // Climbs to the RecyclerView's direct child, the cell that holds the click listener.
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        // Resets the recorded toasts so callers compare only the toast this click produces.
        ShadowToast.reset();
        cell.performClick();
        // A 500 ms pause lets the click's work, such as a new dialog or activity, happen before
        // the caller checks it.
        AppHost.runUntil(() -> false, 500);
    }

    private static WebView webView(View view) {
        // The same depth-first search as viewPager, for the first WebView, returning null when
        // none is found.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 我的 tab's menu item title tapped; the screen it starts. */
    private static Activity openFromMenu(HomeActivityNew home, String item) throws Exception {
        ViewGroup bar = home.findViewById(R.id.home_bottom_bar);
        // Clicks each direct child of the bottom bar that is a TextView reading 我的, which opens
        // the drawer menu.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && "我的".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        ListView[] menu = new ListView[1];
        // Polls until the drawer's ListView exists, is shown and has an adapter with at least one
        // item; the array lets the lambda keep the list it found.
        assertTrue(AppHost.runUntil(() -> (menu[0] = home.findViewById(R.id.list_left_drawer)) != null
                && menu[0].isShown() && menu[0].getAdapter() != null && menu[0].getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            // Rows are built through the adapter to read each left_item title; a match is clicked
            // as an item click on that position.
            View row = menu[0].getAdapter().getView(i, null, menu[0]);
            if (item.equals(((TextView) row.findViewById(R.id.left_item)).getText().toString())) {
                ClickGuard.setLastClickTime(0L);
                menu[0].performItemClick(row, i, i);
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        // The menu's titles are collected only for the failure message when no screen was started.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            items.add(((TextView) menu[0].getAdapter().getView(i, null, menu[0]).findViewById(R.id.left_item)).getText().toString());
        }
        assertNotNull(items.toString(), next);
        // The started intent's component names the activity to build, so one helper serves every
        // menu item.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    private static void logIn() throws Exception {
        // Registers the test user on the server and logs in with the same phone number and
        // password; runUntil then waits for AppConfig to report the login.
        AppHost.addUser("13900000019", "pw190019");
        AppHost.logIn("13900000019", "pw190019");
        assertTrue(AppHost.runUntil(() -> AppConfig.isLogin, 20000));
    }

    /** The home-list row showing title scrolled to and tapped; the screen it starts. */
    private static Intent tapRow(Activity activity, String title) throws Exception {
        // Searches every shown AdapterView on the screen, nested ones included.
        for (AdapterView<?> list : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item;
                try {
                    item = list.getAdapter().getItem(i);
                } catch (IndexOutOfBoundsException lastRow) { // with a quick-entry row, the news list counts one row more than its items
                    continue;
                }
                // Matches on the item's text; the trailing comma stops a prefix match, so "X" does
                // not match an item holding "title=X2,". setSelection scrolls the list so the row
                // gets laid out.
                if (String.valueOf(item).contains("title=" + title + ",")) {
                    list.setSelection(i);
                }
            }
        }
        // A 300 ms pause lets the scrolled lists lay out their rows before the title is searched.
        AppHost.runUntil(() -> false, 300);
        View view = find(activity.getWindow().getDecorView(), title);
        assertNotNull("the row " + title + " is shown: " + AppHost.texts(activity), view);
        // Climbs to the AdapterView's direct child, the row whose click starts the next screen.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        ClickGuard.setLastClickTime(0L);
        view.performClick();
        // The intent is returned unstarted; callers build the activity from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The article of the row opened, its template loaded and the page done loading. */
    private static NewsDetailActivity openArticle(HomeActivityNew home, String title) throws Exception {
        return openArticle(tapRow(home, title));
    }

    private static NewsDetailActivity openArticle(Intent next) throws Exception {
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        WebView web = page.mWebView;
        // Waits until the template URL has been loaded into the page's WebView.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("news_detail.html"), 20000));
        // Robolectric never finishes loading a page by itself, so onPageFinished is called by hand
        // to let the page do its after-load work.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // A 300 ms pause gives that after-load work time to run before the caller asserts.
        AppHost.runUntil(() -> false, 300);
        return page;
    }

    private static void tap(Activity activity, int id) {
        // Resets the toasts and the click guard, so the click is not dropped and later toast
        // checks see only its result.
        ShadowToast.reset();
        ClickGuard.setLastClickTime(0L);
        activity.findViewById(id).performClick();
    }

    private static List<AdapterView<?>> lists(View view, List<AdapterView<?>> out) {
        // Only shown AdapterViews are collected, but every child is visited, so lists nested in
        // other lists are found too.
        if (view instanceof AdapterView && view.isShown()) {
            out.add((AdapterView<?>) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static View find(View view, String text) {
        // Depth-first search for a shown TextView whose text equals text exactly; it returns the
        // first match in child order, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(File file) throws Exception {
        // Reads the whole file as UTF-8, so the article scripts and the template compare correctly
        // with the test's own strings.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
