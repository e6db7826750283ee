/*
 * Drives the community tab's jobs end to end under Robolectric, against a server that AppHost
 * starts once for the whole class and stops after the last test. Each test either logs in through
 * logInAndStart or stays a guest, opens a 社区 column, and then works the app the way a user would:
 * it types into forms, taps rows and hands back picker results. It then checks the screens the app
 * starts, the toasts it shows and the records the server stored. Private helpers supply the
 * gestures (tap, tapRow, tapIn), lay lists out tall so their rows exist, find the fragment the
 * user sees, and build the files and picker answers that forms take. Tests that need a known
 * starting point clear a record table first, or look records up by a title no other test uses.
 */
package com.jallenor.forum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallenor.forum.home.ui.BaoliaoService;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community jobs, each from the start: tips, reporters, 问政, 政情, member contributions, the
 * social circle, topics, Q&A and activities, on the shipped columns of the 社区 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test. Everything the tests do later goes through this server.
        AppHost.startServer();
        // Registers the one account that logInAndStart signs in with. The phone and password there
        // must match these.
        AppHost.addUser("13800000024", "pw2424");
    }

    /**
     * Each test's clock starts anew, and the tap guards keep their last tap: ButterKnife takes taps
     * again from a message it leaves on the main looper (a test that ends just after a tap leaves
     * it unrun), and the picker's guard takes a last tap "in the future" for a double tap.
     */
    @Before
    public void tapsAreTakenAgain() throws Exception {
        // The flag is a private static field, so it is reached by reflection and set with a null
        // instance. If it stayed false after an earlier test's last tap, this test's first
        // ButterKnife click would be dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A last click time of 0 puts every real clock reading far past it, so the picker's first
        // tap is not read as the second half of a double tap.
        java.lang.reflect.Field pickerTap = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        pickerTap.setAccessible(true);
        pickerTap.setLong(null, 0L);
        // The app's own guard has a public setter, so no reflection is needed. A value of 0 again
        // lets the next tap through.
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after every test in the class has finished. Records stored during the run are
        // not needed after this.
        AppHost.stopServer();
    }

    // ------------------------------------------------------------------ how a user gets around

    private static HomeActivityNew logInAndStart() throws Exception {
        // The account info may not be set the moment logIn returns, so the test waits up to 20 s
        // for the application to hold it. Only then is the home screen launched, so that it starts
        // as a logged-in user.
        AppHost.logIn("13800000024", "pw2424");
        assertTrue("logged in", AppHost.runUntil(() -> ReaderApplication.getInstace().getAccountInfo() != null, 20000));
        return AppHost.launchToHome();
    }

    /** Taps the text as a finger would: the first view that takes the tap, from the text outwards. */
    private static void tap(Activity activity, String text) throws Exception {
        // Searches the whole window from its decor view. When the text is missing, the failure
        // message lists every text on screen, which shows what was there instead.
        View view = AppHost.shown(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown in " + AppHost.texts(activity), view);
        // Climbs from the text to its nearest ancestor that either has a click listener or is
        // clickable. A label inside a clickable row therefore clicks the row. The climb ends when
        // the parent is no longer a View, which is the view root.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The condition is never true, so this always spends the full 1.5 s. That gives the
        // click's follow-up work (new screens, server calls) time to run before the caller checks
        // anything.
        AppHost.runUntil(() -> false, 1500);
    }

    /** Taps a list row: the first part of it that takes a tap. */
    private static boolean tapRow(View row) {
        // Depth first. A view with its own listener is clicked and its children are not tried.
        // Otherwise each child is tried in order until one takes the tap. Unlike tap, views that
        // are clickable but have no listener are not clicked.
        if (row.hasOnClickListeners()) {
            return row.performClick();
        }
        // Because `row instanceof ViewGroup` is part of the loop condition, a leaf view ends the
        // loop at once, and the method then returns false.
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            if (tapRow(((ViewGroup) row).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row of a list that shows the text, the list laid out tall first. */
    private static void tapIn(View list, String text) throws Exception {
        // Lays the list out tall first, so a row below the real screen height still exists and can
        // be found.
        View view = AppHost.shown(laidOut(list), text);
        assertNotNull(text + " is not in the list", view);
        // Looks only at click listeners, and never climbs past the list itself. At worst the list
        // is what gets clicked.
        while (!view.hasOnClickListeners() && view != list) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.runUntil(() -> false, 1500);
    }

    /** Lays a list out on a tall screen, so that its rows exist. */
    private static <T extends View> T laidOut(T view) {
        // Measures and lays out at exactly 480 by 4000 px, so a RecyclerView or ListView builds
        // rows for a 4000 px area rather than for the window. Tests that later check real
        // on-screen positions call requestLayout first to get the screen's own layout back.
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /** The page of this type that the user sees. */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Starts the search from the activity's top-level fragments.
        return page(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("deprecation")
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        // Walks every fragment in the manager's order. A fragment matches only if it is of the
        // type, resumed, has a true user-visible hint and is not hidden. The first match wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getUserVisibleHint() && !f.isHidden()) {
                return type.cast(f);
            }
            // A fragment that does not match still has its child fragments searched, so a page
            // nested inside a column's container fragment is found. Null comes back when nothing
            // matches anywhere.
            T child = page(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static boolean lists(View list, String text) {
        // Compares whole TextView texts for equality, not substrings, after a tall layout. So
        // "井盖松动" does not match a row that reads "老街井盖松动".
        List<String> texts = new ArrayList<>();
        collect(laidOut(list), texts);
        return texts.contains(text);
    }

    private static void collect(View view, List<String> out) {
        // Pre-order walk that adds every TextView's text with no visibility check. Hidden and gone
        // texts are counted too, which the "listed once" frequency checks depend on.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The next screen the activity started, of this type, set up as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes and returns the oldest start not yet taken. Each call
        // therefore consumes one start, and a test that reads several starts must take them in the
        // order they happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // A different screen fails here, with both class names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible. The
        // returned screen is showing and holds the intent it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What a gallery picker answers: the picked files. */
    private static Intent picked(String mime, File... files) {
        // Builds the list the picture-selector library returns under the key extra_result_media.
        // Each file gets an id counting up from 900, and a content path under "video" or "images"
        // picked by the mime type's prefix. It also gets its real path and name and a fixed 640 by
        // 480 size. Two PNGs, for example, become ids 900 and 901 with paths ending in
        // images/media/900 and images/media/901.
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            LocalMedia media = new LocalMedia();
            media.setId(900 + i);
            media.setPath("content://media/external/" + (mime.startsWith("video") ? "video" : "images") + "/media/" + (900 + i));
            media.setRealPath(files[i].getAbsolutePath());
            media.setFileName(files[i].getName());
            media.setMimeType(mime);
            // The 640 width is what the stored social post's attach text is later checked to
            // contain.
            media.setWidth(640);
            media.setHeight(480);
            list.add(media);
        }
        return new Intent().putParcelableArrayListExtra("extra_result_media", list);
    }

    private static File file(String name, int size) throws Exception {
        // Written to the app's cache directory. A file of the same name from an earlier call is
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i is i*31 plus the name's length, truncated to a byte, so the content is not
            // all zeros. For river.mp4, whose name has 9 characters, the first bytes are 9, 40 and
            // 71. Only the length is checked later: 6000 bytes for the stored video.
            bytes[i] = (byte) (i * 31 + name.length());
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * The cast assumes the id names an EditText inside root. setText fires the field's text
     * watchers, as typing would.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // ------------------------------------------------------------------ tips (报料)

    private static HomeBaoliaoFragment tipForm(HomeActivityNew home, String title) throws Exception {
        // The cast assumes the 报料 column's page is a HomeBaoliaoFragment. The view is read from
        // it, so the fragment must already have created its view.
        HomeBaoliaoFragment form = (HomeBaoliaoFragment) AppHost.column(home, "社区", "报料");
        View root = form.getView();
        type(root, R.id.et_baoliao_title, title);
        type(root, R.id.et_baoliao_content, "城西河道上有大片漂浮垃圾，已经好几天了。");
        type(root, R.id.et_baoliao_name, "赵六");
        type(root, R.id.et_baoliao_phone, "13800000024");
        // The agreement is ticked by clicking its layout, not a checkbox. Forms built here are
        // always sent with it ticked.
        root.findViewById(R.id.cb_agreement_layout).performClick();
        return form;
    }

    @Test
    public void tipWithAVideoIsSentWithTheVideoAndItsPicture() throws Exception {
        // The permission is granted before the home screen starts, so the form's storage check
        // passes without a system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ShadowMediaStore hands back this 32 by 24 bitmap for every thumbnail request. That gives
        // the video a picture, which is uploaded as the tip's second attachment.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        HomeActivityNew home = logInAndStart();
        View form = tipForm(home, "河道漂浮物").getView();
        // Laid out tall so the grid's tiles exist. Child 1 is the video tile.
        androidx.recyclerview.widget.RecyclerView grid = laidOut(form.findViewById(R.id.grid_recycler));
        tapRow(grid.getChildAt(1));   // the video tile
        // The picker intent is taken only so the result can be delivered against it. Its contents
        // are not checked.
        Intent picker = shadowOf(home).getNextStartedActivity();
        File video = file("river.mp4", 6000);
        // Delivers RESULT_OK together with the picked list to the home activity, which is how the
        // form receives picker answers.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, picked("video/mp4", video));
        // A real sleep is used, not a looper wait, because the picture is made on a background
        // thread. The looper wait that follows lets the main thread take up that result.
        Thread.sleep(500);   // the form makes the video's picture on a thread of its own
        AppHost.runUntil(() -> false, 1500);
        form.findViewById(R.id.btn_commit_bl).performClick();
        AppHost.runUntil(() -> false, 1500);

        // Skips every other service the app started until one for BaoliaoService turns up. If none
        // was started, getNextStartedService ends at null and the assert below fails.
        Intent service;
        do {
            service = shadowOf(home).getNextStartedService();
        } while (service != null && !BaoliaoService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the tip's video goes to the upload service", service);
        // Robolectric only records started services and does not run them. The test therefore
        // builds the service from the captured intent and calls create and then startCommand, with
        // flags 0 and start id 1, itself.
        Robolectric.buildService(BaoliaoService.class, service).create().startCommand(0, 1);
        // Up to 30 s, since both the video and its picture are uploaded before the tip is stored.
        // The title is unique, so select finds only this tip.
        assertTrue("the tip is sent", AppHost.runUntil(() -> !AppHost.server.select("tipOff", "topic", "河道漂浮物").isEmpty(), 30000));
        Map<String, String> tip = AppHost.server.select("tipOff", "topic", "河道漂浮物").get(0);
        assertEquals("video", tip.get("mediaType"));
        // 7001 is the uid these tests expect the server to record for the logged-in account.
        assertEquals("7001", tip.get("uid"));
        // attachments is comma-separated. The video comes first and its picture, as .jpg, second,
        // so there are exactly two entries.
        String[] attachments = tip.get("attachments").split(",");
        assertEquals(2, attachments.length);
        assertTrue(attachments[0].endsWith(".mp4"));
        assertTrue(attachments[1].endsWith(".jpg"));
        // Opens the stored video's URL and compares its Content-Length with the 6000 bytes
        // written, which shows the whole file was stored.
        assertEquals("the video itself is stored", 6000, new java.net.URL(attachments[0]).openConnection().getContentLength());
        assertTrue(AppHost.toast(), AppHost.runUntil(() -> "报料提交成功".equals(AppHost.toast()), 5000));
        // Reads the dialog field of the ReminderManager3 singleton directly. Once sending has
        // ended, it must not be showing.
        assertTrue("the progress dialog is closed", !com.jallenor.forum.common.reminder.ReminderManager3.getInstance().dialog.isShowing());
        // An empty title field means the form was cleared after the send.
        assertEquals("the form is ready for the next tip", "", ((TextView) form.findViewById(R.id.et_baoliao_title)).getText().toString());
    }

    @Test
    public void tipWithoutATitleIsRefused() throws Exception {
        HomeActivityNew home = logInAndStart();
        // Counts the stored tips before the attempt, so the comparison below holds whatever
        // earlier tests stored.
        int tips = AppHost.server.records("tipOff").size();
        View form = tipForm(home, "").getView();
        AppHost.runUntil(() -> false, 600); // a tap's debounce passes
        form.findViewById(R.id.btn_commit_bl).performClick();
        // The expected toast is the baoliao_topic_tips string, looked up from resources rather
        // than written out.
        assertTrue(AppHost.toast(), AppHost.runUntil(() -> home.getString(R.string.baoliao_topic_tips).equals(AppHost.toast()), 5000));
        // A further second after the toast gives any stray request time to reach the server before
        // the counts are compared.
        AppHost.runUntil(() -> false, 1000);
        assertEquals(tips, AppHost.server.records("tipOff").size());
    }

    @Test
    public void tipToAPickedReporterCarriesTheReporter() throws Exception {
        HomeActivityNew home = logInAndStart();
        View form = tipForm(home, "路灯坏了").getView();
        View classes = form.findViewById(R.id.class_recyclerview);
        // The form's classes come from the server, so the test waits up to 20 s for two of them to
        // be listed.
        assertTrue(AppHost.runUntil(() -> lists(classes, "民生") && lists(classes, "交通"), 20000));
        tapIn(classes, "交通");
        // Tapped by its label. tap climbs to whichever parent opens the reporter list.
        tap(home, "报料记者");
        Activity reporters = next(home, com.jallenor.forum.home.ui.BaoLiaoReporterSelectListActivity.class);
        androidx.recyclerview.widget.RecyclerView list = reporters.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> lists(list, "刘川") && lists(list, "张晓"), 20000));
        tap(reporters, "刘川");
        // Saving on the reporter screen is what fills the form's reporter field, which the assert
        // below reads after a one-second wait.
        reporters.findViewById(R.id.baoliao_save).performClick();
        AppHost.runUntil(() -> false, 1000);
        assertEquals("刘川", ((TextView) form.findViewById(R.id.reporter_tv)).getText().toString());

        form.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("tipOff", "topic", "路灯坏了").isEmpty(), 20000));
        Map<String, String> tip = AppHost.server.select("tipOff", "topic", "路灯坏了").get(0);
        // 302 and class 2 are the ids the test expects the server to store for the picked reporter
        // and for the 交通 class.
        assertEquals("302", tip.get("reporterID"));
        assertEquals("刘川", tip.get("reporterName"));
        assertEquals("the class picked", "2", tip.get("classifyID"));
        assertTrue(AppHost.toast(), AppHost.runUntil(() -> "报料提交成功".equals(AppHost.toast()), 5000));
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which draws() and the contrast check
     * read.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tipWallListsTheTipsAndARowOpensItsTipAndItsReporter() throws Exception {
        HomeActivityNew home = logInAndStart();
        // The wall's list, comment_list, also holds the class chips and the 报料记者 entry that the
        // later steps use.
        View list = AppHost.column(home, "社区", "报料墙").getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(list, "江边步道路灯不亮") && lists(list, "老街井盖松动"), 20000));
        tapIn(list, "老街井盖松动");
        // The intent is read directly rather than through next(), so its extras are checked before
        // the detail screen is built from it.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(com.jallenor.forum.baoliao.ui.LinkBaoliaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 802 is the id the test expects for this tip. The page URL checked below carries the same
        // number.
        assertEquals(802, detail.getIntExtra("news_id", 0));
        assertEquals("老街井盖松动", detail.getStringExtra("news_title"));
        Activity tipPage = Robolectric.buildActivity(com.jallenor.forum.baoliao.ui.LinkBaoliaoDetailActivity.class, detail).setup().get();
        android.webkit.WebView web = AppHost.find(tipPage.getWindow().getDecorView(), android.webkit.WebView.class);
        // The shadow WebView does not render, so the page is identified by the last URL handed to
        // it.
        assertTrue("the tip's own page", shadowOf(web).getLastLoadedUrl().contains("tipOff_detail/802_"));

        // The wall's 报料记者 lists the reporters; a row opens the reporter, who can be followed.
        tapIn(list, home.getString(R.string.baoliao_reporters));
        // Opens from the home activity, because the wall is a page within it.
        Activity reporters = next(home, com.jallenor.forum.home.ui.BaoLiaoReporterSelectListActivity.class);
        View cards = reporters.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> lists(cards, "刘川") && lists(cards, "张晓"), 20000));
        tapIn(cards, "刘川");
        Activity reporter = next(reporters, com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity.class);
        assertTrue(AppHost.texts(reporter).toString(), AppHost.runUntil(() -> AppHost.texts(reporter).contains("城建与交通口记者"), 20000));
        // The name, counts and description are white on the profile's band: the band is dark enough to read them.
        TextView name = reporter.findViewById(R.id.reporter_name);
        // The band's background is a GradientDrawable. getColor returns a ColorStateList, and its
        // default colour is the one compared.
        int band = ((android.graphics.drawable.GradientDrawable) reporter.findViewById(R.id.sub_detail_abl_new).getBackground()).getColor().getDefaultColor();
        // calculateContrast gives a ratio between 1 and 21. This test requires at least 3 for the
        // name's text colour against the band.
        assertTrue("name " + Integer.toHexString(name.getCurrentTextColor()) + " on " + Integer.toHexString(band),
                androidx.core.graphics.ColorUtils.calculateContrast(name.getCurrentTextColor(), band) >= 3);
        // A follow is expected to be stored under the reporter id 302.
        reporter.findViewById(R.id.reporter_status).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("reporterFollow", "reporterID", "302").isEmpty(), 20000));

        // The wall's classes take two lines and the toggle its down picture; a touch there shows every class and the up picture,
        // a second folds them back. A class of the unfolded part filters the wall, and the tip form lists the same classes.
        androidx.recyclerview.widget.RecyclerView chips = list.findViewById(R.id.class_recyclerview);
        TextView more = list.findViewById(R.id.class_more_tv);
        list.requestLayout();   // the wall as the screen lays it out (lists() laid it out tall)
        // Gives the new layout pass time to run before a frame is drawn.
        AppHost.runUntil(() -> false, 300);
        AppHost.drawn(home.getWindow().getDecorView());   // a frame ends the pager's scroll to the page
        assertTrue("the toggle with its down picture", draws(more, R.drawable.btn_down_icon));
        // FlexboxLayoutManager wraps the chips into lines. While folded there must be exactly two
        // of them.
        assertEquals(2, ((com.google.android.flexbox.FlexboxLayoutManager) chips.getLayoutManager()).getFlexLines().size());
        // folded keeps the chips shown before unfolding, so that folding back can be compared with
        // it. classes is filled below from the server's own list.
        List<String> folded = AppHost.texts(chips), classes = new ArrayList<>();
        // Asks the server for the type=1 classes directly. The unfolded chips must equal this
        // list, in the same order.
        for (com.google.gson.JsonElement c : AppHost.get("/api/getTipOffClasses?type=1").getAsJsonArray()) {
            classes.add(c.getAsJsonObject().get("name").getAsString());
        }
        AppHost.touch(more);
        // Compares whole lists in order, so a missing, extra or reordered class fails.
        assertEquals("every class", classes, AppHost.texts(chips));
        assertTrue("the up picture", draws(more, R.drawable.btn_up_icon));
        AppHost.touch(more);
        assertEquals("folded back", folded, AppHost.texts(chips));
        assertTrue(draws(more, R.drawable.btn_down_icon));
        // Unfolds again, so that a class outside the two folded lines can be touched.
        AppHost.touch(more);
        AppHost.touch(AppHost.shown(chips, "住房"));
        // The filtered wall must show a 住房 tip and no longer show the 老街 tip.
        assertTrue(AppHost.runUntil(() -> lists(list, "老楼加装电梯没动工") && !lists(list, "老街井盖松动"), 20000));
        // The 报料 form's class list scrolls sideways. canScrollHorizontally(1) being true means
        // some classes lie beyond its right edge.
        androidx.recyclerview.widget.RecyclerView formClasses = AppHost.column(home, "社区", "报料").getView().findViewById(R.id.class_recyclerview);
        assertTrue("the form lists the same classes, a swipe reaching those past its edge",
                AppHost.runUntil(() -> classes.equals(AppHost.texts(formClasses)) && formClasses.canScrollHorizontally(1), 10000));
    }

    /** The wall's class toggle, inside the screen, draws that picture at its end. */
    private static boolean draws(TextView toggle, int picture) {
        // Decodes the picture itself and compares a single pixel. It samples the toggle at half
        // the picture's width in from the toggle's right edge, at mid height, against the
        // picture's own centre pixel. A 200 px toggle with a 40 px picture, for example, is
        // sampled at x 180. This only holds when the picture is drawn at its own size flush with
        // the toggle's end.
        Bitmap own = android.graphics.BitmapFactory.decodeResource(toggle.getResources(), picture);
        // onScreen is checked first, and && skips drawing when the toggle is off the screen.
        return AppHost.onScreen(toggle) && AppHost.drawn(toggle).getPixel(toggle.getWidth() - own.getWidth() / 2, toggle.getHeight() / 2)
                == own.getPixel(own.getWidth() / 2, own.getHeight() / 2);
    }

    @Test
    public void myTipsListMyTipsAndARowOpensItsTip() throws Exception {
        HomeActivityNew home = logInAndStart();
        // Sends the first tip through the full tipForm, including the agreement tick.
        View form = tipForm(home, "楼道灯不亮").getView();
        form.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("tipOff", "topic", "楼道灯不亮").isEmpty(), 20000));
        AppHost.runUntil(() -> false, 1000);
        type(form, R.id.et_baoliao_title, "井盖松动");   // the form keeps the name, phone and agreement
        type(form, R.id.et_baoliao_content, "北门井盖踩上去会晃。");
        form.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("tipOff", "topic", "井盖松动").isEmpty(), 20000));
        // On the 报料墙 page, baoliao_respond is the control that opens the user's own tips.
        AppHost.column(home, "社区", "报料墙").getView().findViewById(R.id.baoliao_respond).performClick();
        FragmentActivity mine = next(home, com.jallenor.forum.baoliao.ui.MySourceReplyListActivity.class);
        // The tips page loads inside MySourceReplyListActivity, so the test waits until its
        // fragment is the one shown.
        assertTrue(AppHost.runUntil(() -> page(mine, com.jallenor.forum.baoliao.ui.MyNewsSourceReplyFragment.class) != null, 20000));
        assertTrue("titled", AppHost.texts(mine).contains("我的报料"));
        View pager = mine.findViewById(R.id.vp_news);
        int[] at = new int[2];
        // at[1] is the pager's top edge on screen.
        pager.getLocationOnScreen(at);
        // The pager's top must lie in the top quarter of the window, and its height must be over
        // half the window. On an 800 px window, for example, the top must be under 200 and the
        // height over 400.
        assertTrue("the tabs' pages fill the screen below the title and tabs: top " + at[1] + " of " + pager.getRootView().getHeight(),
                at[1] < pager.getRootView().getHeight() / 4 && pager.getHeight() > pager.getRootView().getHeight() / 2);
        View first = page(mine, com.jallenor.forum.baoliao.ui.MyNewsSourceReplyFragment.class).getView().findViewById(R.id.lv_my_tipoffs);
        assertTrue(AppHost.runUntil(() -> lists(first, "楼道灯不亮") && lists(first, "井盖松动"), 20000));
        // Lets a pending load-more finish before looking for the footer's text.
        AppHost.runUntil(() -> false, 1500);
        assertTrue("no loading footer once the rows have loaded", AppHost.shown(laidOut(first), "正在加载...") == null);
        // Switching the tabs back and forth lists each tip once (the 待回复 page is built anew after 未通过).
        for (String tab : new String[]{"已回复", "待回复", "已回复", "未通过", "待回复"}) {
            // Each tab is tapped by its label, and after each tap the test waits 1.5 s more for
            // that page's request.
            tap(mine, tab);
            AppHost.runUntil(() -> false, 1500);
        }
        // The page is looked up again because switching tabs may have put a different fragment
        // instance in view.
        View list = page(mine, com.jallenor.forum.baoliao.ui.MyNewsSourceReplyFragment.class).getView().findViewById(R.id.lv_my_tipoffs);
        List<String> rows = new ArrayList<>();
        collect(laidOut(list), rows);
        // frequency counts every text collect gathered, hidden ones included, so a duplicate row
        // fails here even if it is not visible.
        assertEquals("each tip once: " + rows, 1, java.util.Collections.frequency(rows, "井盖松动"));
        assertEquals("each tip once: " + rows, 1, java.util.Collections.frequency(rows, "楼道灯不亮"));
        tapIn(list, "井盖松动");
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(com.jallenor.forum.baoliao.ui.LinkBaoliaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Reads back the id the server gave the tip and compares news_id with it, because the id
        // is not known in advance.
        assertEquals(Integer.parseInt(AppHost.server.select("tipOff", "topic", "井盖松动").get(0).get("id")), detail.getIntExtra("news_id", 0));
        assertEquals("井盖松动", detail.getStringExtra("news_title"));
    }

    // ------------------------------------------------------------------ 问政 and 政情

    /** Scrolls a picker wheel to the row and lets go. */
    private static void wheelTo(android.app.Dialog dialog, int row) {
        // Lays the wheel out 480 px wide at the pixel height in its layout params, so that height
        // must be a fixed value. It then scrolls by the row number times a 40 dp row in pixels. At
        // density 2, for example, row 2 scrolls to 160 px.
        com.jallenor.forum.widget.WheelView wheel = dialog.findViewById(R.id.wheelListview);
        wheel.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(wheel.getLayoutParams().height, MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 480, wheel.getMeasuredHeight());
        wheel.scrollTo(0, row * Math.round(40 * wheel.getResources().getDisplayMetrics().density));
        // The up event has zero times and zero coordinates. It ends the gesture, so the wheel
        // settles on the row it was scrolled to.
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static android.app.Dialog dialogAfterTap(View view) throws Exception {
        // Waits 600 ms first, the same wait the tip test uses for a tap's debounce, so that the
        // click is not swallowed.
        AppHost.runUntil(() -> false, 600);
        view.performClick();
        // getLatestDialog returns the dialog shown most recently. The assert requires it to still
        // be showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static com.jallenor.forum.political.ui.AskQuestionFragment askForm() throws Exception {
        // Each call logs in and launches a new home screen.
        HomeActivityNew home = logInAndStart();
        // The column is opened only for its side effect. The fragment it returns is not used.
        AppHost.column(home, "社区", "问政");
        tap(home, home.getString(R.string.political_ask_title));
        Activity ask = next(home, com.jallenor.forum.political.ui.MyPoliticalListActivity.class);
        AppHost.runUntil(() -> false, 2000);
        // page returns null if the question form is not the fragment in view once the two seconds
        // are up.
        return page((FragmentActivity) ask, com.jallenor.forum.political.ui.AskQuestionFragment.class);
    }

    @Test
    public void questionToTheGovernmentIsSentWithItsClassDepartmentAndRegion() throws Exception {
        com.jallenor.forum.political.ui.AskQuestionFragment form = askForm();
        View root = form.getView();
        type(root, R.id.political_title_edit, "小区门口占道经营");
        type(root, R.id.political_content_edit, "北苑小区门口每天傍晚都有摊贩占道，车辆无法通行。");
        type(root, R.id.political_user_name_edit, "孙八");
        type(root, R.id.political_user_phone_edit, "13800000024");

        android.app.Dialog classes = dialogAfterTap(root.findViewById(R.id.political_class_dialog));
        wheelTo(classes, 1);
        // The second stop at the same row is what makes the pick count. A single call would leave
        // the row the wheel opened on.
        wheelTo(classes, 1);   // the wheel's first stop takes the row it opened on
        // The picker is closed by hand once it has taken its row.
        classes.dismiss();
        android.app.Dialog departments = dialogAfterTap(root.findViewById(R.id.political_group_dialog));
        wheelTo(departments, 2);
        wheelTo(departments, 2);
        departments.dismiss();
        android.app.Dialog regions = dialogAfterTap(root.findViewById(R.id.political_city_dialog));
        android.widget.ListView places = regions.findViewById(R.id.listview);
        places.performItemClick(null, 2, 2);   // 西城区 (below the list's header)
        // The labels the picked rows are expected to show in the form.
        assertEquals("环境保护", ((TextView) root.findViewById(R.id.political_class_dialog)).getText().toString());
        assertEquals("市教育局", ((TextView) root.findViewById(R.id.political_group_dialog)).getText().toString());
        assertEquals("西城区", ((TextView) root.findViewById(R.id.political_city_dialog)).getText().toString());
        // The privacy check is ticked last, after the three pickers.
        root.findViewById(R.id.political_privacy_check).performClick();

        // The submit control is found by its string resource, through the fragment's activity.
        tap(form.getActivity(), form.getString(R.string.submit));
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("politicsQuestion", "title", "小区门口占道经营").isEmpty(), 20000));
        Map<String, String> question = AppHost.server.select("politicsQuestion", "title", "小区门口占道经营").get(0);
        // 12, 23 and 32 are the ids the test expects the server to store for the picked class,
        // department and region.
        assertEquals("12", question.get("groupID"));
        assertEquals("23", question.get("acceptDep"));
        assertEquals("32", question.get("regionID"));
        assertEquals("孙八", question.get("userName"));
        assertEquals("7001", question.get("uid"));
    }

    @Test
    public void myQuestionsAreListedFromMyInteractions() throws Exception {
        // Two questions, each sent from a new form, since askForm logs in and launches home again
        // for every round.
        for (String title : new String[]{"路灯不亮了", "公园厕所太少"}) {
            View root = askForm().getView();
            fillQuestion(root, title, title + "，希望尽快解决。");
            // The submit control is tapped on the activity reached through root's context, which
            // this cast requires to be an Activity.
            tap((Activity) root.getContext(), root.getContext().getString(R.string.submit));
            assertTrue(title, AppHost.runUntil(() -> !AppHost.server.select("politicsQuestion", "title", title).isEmpty(), 20000));
        }
        // myInteraction logs in once more and opens the 活动 hub from the 我的 menu.
        Activity hub = myInteraction();
        tapIn(hub.findViewById(R.id.rc_view_my_interaction), "我的问政");
        FragmentActivity mine = next(hub, com.jallenor.forum.political.ui.MyPoliticalListActivity.class);
        AppHost.runUntil(() -> page(mine, com.jallenor.forum.political.ui.AskPoliticalListFragment.class) != null, 20000);
        // The list is read from the same fragment type used for all questions. Here it sits inside
        // the user's own list screen.
        View list = page(mine, com.jallenor.forum.political.ui.AskPoliticalListFragment.class).getView().findViewById(R.id.political_list_view);
        assertTrue(AppHost.runUntil(() -> lists(list, "路灯不亮了") && lists(list, "公园厕所太少"), 20000));
    }

    /** Fills the question form: title, content, the asker, the first class and department, 西城区, the terms ticked. */
    private static void fillQuestion(View root, String title, String content) throws Exception {
        // One wheelTo at row 0 is enough here. As the earlier test notes, the wheel's first stop
        // takes the row it opened on, and that is the row wanted.
        type(root, R.id.political_title_edit, title);
        type(root, R.id.political_content_edit, content);
        type(root, R.id.political_user_name_edit, "孙八");
        type(root, R.id.political_user_phone_edit, "13800000024");
        android.app.Dialog classes = dialogAfterTap(root.findViewById(R.id.political_class_dialog));
        wheelTo(classes, 0);
        classes.dismiss();
        android.app.Dialog departments = dialogAfterTap(root.findViewById(R.id.political_group_dialog));
        wheelTo(departments, 0);
        departments.dismiss();
        android.app.Dialog regions = dialogAfterTap(root.findViewById(R.id.political_city_dialog));
        ((android.widget.ListView) regions.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        root.findViewById(R.id.political_privacy_check).performClick();
    }

    @Test
    public void questionWithoutAClassIsRefused() throws Exception {
        com.jallenor.forum.political.ui.AskQuestionFragment form = askForm();
        // Only the title is filled in. No class, department or region is picked.
        type(form.getView(), R.id.political_title_edit, "没有类别的问题");
        AppHost.runUntil(() -> false, 600);
        tap(form.getActivity(), form.getString(R.string.submit));
        // The expected message is the class label's string with 不能为空 appended. It is checked at
        // once, with no wait.
        assertEquals(form.getString(R.string.political_ask_class) + "不能为空", AppHost.toast());
        // The unique title shows that nothing was stored by this attempt.
        assertTrue(AppHost.server.select("politicsQuestion", "title", "没有类别的问题").isEmpty());
    }

    @Test
    public void aVideoTakenOffTheQuestionIsNotSentWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        com.jallenor.forum.political.ui.AskQuestionFragment form = askForm();
        View root = form.getView();
        fillQuestion(root, "桥下积水", "雨后桥下积水很深，行人无法通过。");

        // Hands the picker's answer straight to the fragment's onActivityResult. It does not pass
        // through the activity.
        form.onActivityResult(909, Activity.RESULT_OK, picked("video/mp4", file("bridge.mp4", 6000)));   // the video picker's answer
        Thread.sleep(500);   // the form makes the video's picture on a thread of its own
        AppHost.runUntil(() -> false, 1500);
        // Laid out tall so the video tile and its delete mark exist. findViewById returns the
        // first delete mark in the grid.
        laidOut(root.findViewById(R.id.grideview_video_bl)).findViewById(R.id.media_grid_delete).performClick();   // the video is taken off
        form.onActivityResult(188, Activity.RESULT_OK, picked("image/png", picture("bridge.png")));   // a picture instead
        AppHost.runUntil(() -> false, 1000);
        tap(form.getActivity(), form.getString(R.string.submit));
        // Up to 30 s, since the picture is uploaded before the question is stored.
        assertTrue("the question is sent", AppHost.runUntil(() -> !AppHost.server.select("politicsQuestion", "title", "桥下积水").isEmpty(), 30000));
        String attachment = AppHost.server.select("politicsQuestion", "title", "桥下积水").get(0).get("attachment");
        // attachment is text in which the test expects the picture's type to appear quoted as
        // "jpg". The absence of mp4 anywhere in it shows the removed video was not sent.
        assertTrue(attachment, attachment.contains("\"jpg\"") && !attachment.contains("mp4"));
    }

    @Test
    public void governmentQuestionsPageListsTheAnsweredQuestions() throws Exception {
        // A guest: the home screen is launched with no log-in.
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "社区", "问政");
        com.jallenor.forum.political.ui.AskPoliticalListFragment all = page(home, com.jallenor.forum.political.ui.AskPoliticalListFragment.class);
        View list = all.getView().findViewById(R.id.political_list_view);
        // This column lists answered questions fetched from the server. Two known titles show the
        // list has loaded.
        assertTrue(AppHost.runUntil(() -> lists(list, "东华路口红绿灯时间太短") && lists(list, "河道有异味"), 20000));
        tapIn(list, "东华路口红绿灯时间太短");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("the question's own page", com.jallenor.forum.political.ui.LinkPoliticalDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8001, open.getIntExtra("news_id", 0));
        assertEquals("东华路口红绿灯时间太短", open.getStringExtra("news_title"));
        Activity detail = Robolectric.buildActivity(com.jallenor.forum.political.ui.LinkPoliticalDetailActivity.class, open).setup().get();
        android.webkit.WebView web = AppHost.find(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        // String.valueOf turns a URL that is still null into the text "null", so the check does
        // not throw before the page loads.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("politicsDetail/8001_"), 10000));
        String[] words = {"评论区", "点赞", "收藏", "分享"};   // the bottom bar's pictures, each with its word (a list row opens the page with its discussion closed: no 写评论)
        // Paired with words by index. Each button must have a background picture and pass the
        // host's word check for its word.
        int[] buttons = {R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_btn_detail_collect, R.id.img_btn_detail_share};
        for (int i = 0; i < buttons.length; i++) {
            assertNotNull(words[i] + "'s picture", detail.findViewById(buttons[i]).getBackground());
            AppHost.worded(detail.findViewById(buttons[i]), words[i]);
        }
        AppHost.touch(detail.findViewById(R.id.img_detail_praise));   // a guest's like, where its picture is drawn: the count beside the liked mark
        assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 10000));
        View liked = detail.findViewById(R.id.img_detail_praise_cancle), count = detail.findViewById(R.id.tv_detail_praise_num);
        // m holds the liked mark's position and c the count's position.
        int[] m = new int[2], c = new int[2];
        // The count must read exactly 1, meaning this guest's like was the first.
        assertTrue(AppHost.runUntil(() -> AppHost.onScreen(liked) && AppHost.onScreen(count) && "1".contentEquals(((TextView) count).getText()), 10000));
        liked.getLocationOnScreen(m);
        count.getLocationOnScreen(c);
        // The count's left edge must lie between one and two mark-widths to the right of the
        // mark's left edge, and the two views must overlap vertically. With the mark at x 100 and
        // 40 px wide, for example, the count must start at x 140 or more and below 180.
        assertTrue("the count beside the mark", c[0] >= m[0] + liked.getWidth() && c[0] < m[0] + 2 * liked.getWidth() && c[1] < m[1] + liked.getHeight() && m[1] < c[1] + count.getHeight());
    }

    @Test
    public void governmentInfoOpensPeopleAndTheLocalAreas() throws Exception {
        // A guest. The 政情 page is public.
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "社区", "政情");
        androidx.recyclerview.widget.RecyclerView people = page(home, com.jallenor.forum.home.ui.political.HomePoliticalFragment.class)
                .getView().findViewById(R.id.political_recycler_view);
        assertTrue(AppHost.runUntil(() -> lists(people, "城东区") && lists(people, "城东区人民政府"), 20000));
        // Row 0 is laid out tall so it exists. Its pic view is the picture checked next.
        android.widget.ImageView picture = laidOut(people).getChildAt(0).findViewById(R.id.pic);   // the picture row of 市政府
        // A new Glide target on the same ImageView reads the request Glide stored on that view.
        // The request being complete shows the row's picture loaded.
        com.bumptech.glide.request.target.ViewTarget<?, ?> shown = new com.bumptech.glide.request.target.DrawableImageViewTarget(picture);
        assertTrue("市政府's own picture", AppHost.runUntil(() -> shown.getRequest() != null && shown.getRequest().isComplete(), 20000));
        tap(home, "城东区");   // a plain row: the person's page
        Intent person = shadowOf(home).getNextStartedActivity();
        assertEquals(com.jallenor.forum.home.ui.political.HomePoliticalDetailActivity.class.getName(), person.getComponent().getClassName());
        // The person's page receives the row's column as a serialized NewColumn. 542 is the id the
        // test expects for this row.
        assertEquals(542, ((com.jallenor.forum.bean.NewColumn) person.getSerializableExtra("political_column")).columnID);

        tapRow(laidOut(people).getChildAt(0));   // 市政府: its own people
        Activity city = next(home, com.jallenor.forum.home.ui.political.HomePoliticalListActivity.class);
        View list = city.findViewById(R.id.lv_home_political_newlist);
        assertTrue(AppHost.runUntil(() -> lists(list, "王市长") && lists(list, "周秘书长"), 20000));
        tap(city, "王市长");
        Activity mayor = next(city, com.jallenor.forum.home.ui.political.HomePoliticalDetailActivity.class);   // the person's page: the person's articles
        // 5411 is the column id the test expects for the picked person.
        assertEquals(5411, ((com.jallenor.forum.bean.NewColumn) mayor.getIntent().getSerializableExtra("political_column")).columnID);
        // The person's section becomes visible only once its data has arrived.
        assertTrue(AppHost.runUntil(() -> mayor.findViewById(R.id.ll_political_view).isShown(), 20000));
        assertEquals("王市长", ((TextView) mayor.findViewById(R.id.tv_political_detail_name)).getText().toString());
        // Each of the four controls must be on the screen, and a failure names the control by its
        // resource entry name.
        for (int id : new int[]{R.id.img_special_back, R.id.img_special_share, R.id.tv_show_political_about_newslit, R.id.tv_show_political_detail_des}) {
            assertTrue(mayor.getResources().getResourceEntryName(id), AppHost.onScreen(mayor.findViewById(id)));
        }
        assertEquals("相关新闻", ((TextView) mayor.findViewById(R.id.tv_show_political_about_newslit)).getText().toString());
        assertEquals("简介", ((TextView) mayor.findViewById(R.id.tv_show_political_detail_des)).getText().toString());
        View mayorsNews = mayor.findViewById(R.id.lv_home_political_detail_newlist);
        assertTrue("the person's list", AppHost.onScreen(mayorsNews));
        assertTrue(AppHost.runUntil(() -> lists(mayorsNews, "王市长调研新区建设") && lists(mayorsNews, "王市长主持召开市政府常务会议"), 20000));

        TextView area = city.findViewById(R.id.tv_area_political);   // 地方政情: the city's areas
        // The method reference keeps polling isShown until the control appears or 20 s pass.
        assertTrue(AppHost.runUntil(area::isShown, 20000));
        assertEquals("地方政情", area.getText().toString());
        area.performClick();
        Activity areas = next(city, com.jallenor.forum.home.ui.political.LocalPoliticalActivity.class);
        android.widget.GridView grid = AppHost.find(areas.getWindow().getDecorView(), android.widget.GridView.class);
        assertTrue(AppHost.runUntil(() -> lists(grid, "东华街道") && lists(grid, "西园街道"), 20000));
        // Clicks position 1 with id 1, the second area, passing that row's view as the item.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity street = next(areas, com.jallenor.forum.home.ui.political.LocalPoliticalDetailActivity.class);
        // The street page's list may not exist yet, so it is looked up again on each poll.
        assertTrue(AppHost.runUntil(() -> street.findViewById(R.id.political_recycler_view) != null
                && lists(street.findViewById(R.id.political_recycler_view), "陈主任"), 20000));
        tap(street, "陈主任");   // the area's head: the area's articles
        Activity head = next(street, com.jallenor.forum.home.ui.political.HomePoliticalDetailActivity.class);
        View headsNews = head.findViewById(R.id.lv_home_political_detail_newlist);
        // The head's page must list the area's own articles, with two known titles.
        assertTrue(AppHost.runUntil(() -> lists(headsNews, "西园街道加装路灯") && lists(headsNews, "西园街道老年食堂开餐"), 20000));
    }

    // ------------------------------------------------------------------ member contributions

    /** From the 投稿 page's create button, 去创作, to the form. */
    private static Activity contributionForm(HomeActivityNew home) throws Exception {
        View page = AppHost.column(home, "社区", "投稿").getView();
        // The create control is shown only after the page has loaded, so the test waits for it
        // before checking its label.
        assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.create_layout).isShown(), 20000));
        assertEquals("去创作", ((TextView) page.findViewById(R.id.create_tv)).getText().toString());
        page.findViewById(R.id.create_layout).performClick();
        // The create control opens PublishCreationActivityOld.
        return next(home, com.jallenor.forum.creation.views.PublishCreationActivityOld.class);
    }

    @Test
    public void contributionIsPublishedAndListedAndDraftsAreListedInTheCreationCentre() throws Exception {
        HomeActivityNew home = logInAndStart();
        Activity publish = contributionForm(home);
        type(publish.getWindow().getDecorView(), R.id.creation_title_et, "湖边公园的秋天");
        type(publish.getWindow().getDecorView(), R.id.creation_content_et, "银杏叶落满了步道，很适合散步。");
        // The title and content are the only fields filled in before sending.
        publish.findViewById(R.id.creation_submit).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("creation", "title", "湖边公园的秋天").isEmpty(), 20000));
        Map<String, String> creation = AppHost.server.select("creation", "title", "湖边公园的秋天").get(0);
        // 55 and status 2 are the column id and status the test expects the server to store for a
        // published contribution.
        assertEquals("55", creation.get("cid"));
        assertEquals("2", creation.get("status"));
        assertEquals("7001", creation.get("uid"));

        // A new home screen, still logged in, whose 投稿 column must list the new contribution.
        HomeActivityNew again = AppHost.launchToHome();
        View list = AppHost.column(again, "社区", "投稿").getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(list, "湖边公园的秋天"), 20000));

        // two drafts, listed in 我的 → 创作中心 → 草稿 with their status, inside the screen
        for (String title : new String[]{"草稿：河边夜跑", "草稿：桥头的旧书摊"}) {
            // Each draft starts from a new form opened from the same home screen.
            Activity draft = contributionForm(again);
            type(draft.getWindow().getDecorView(), R.id.creation_title_et, title);
            type(draft.getWindow().getDecorView(), R.id.creation_content_et, "还没写完，先存起来。");
            draft.findViewById(R.id.creation_save_draft).performClick();
            // The toast confirms each save before the next draft is started.
            assertTrue(AppHost.runUntil(() -> "已保存到草稿".equals(AppHost.toast()), 20000));
        }
        Activity centre = myMenu(again, "创作中心", com.jallenor.forum.creation.views.CreationUserActivity.class);
        // The 草稿 tab uses the same comment_list view that the assert below reads.
        centre.findViewById(R.id.creation_tab_draft).performClick();
        View drafts = centre.findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> AppHost.shown(drafts, "草稿：河边夜跑") != null
                && AppHost.shown(drafts, "草稿：桥头的旧书摊") != null, 20000));
        for (String title : new String[]{"草稿：河边夜跑", "草稿：桥头的旧书摊"}) {
            // Climbs from the title to the list's direct child, which is the row. That row must be
            // on screen and must show a 草稿 status text inside it.
            View row = AppHost.shown(drafts, title);
            while (row.getParent() != drafts) {
                row = (View) row.getParent();
            }
            assertTrue(title, AppHost.onScreen(row) && AppHost.shown(row, "草稿") != null);
        }
    }

    @Test
    public void theContributionColumnListsItsContributionsToAGuestAndOneOpensAsAnArticle() throws Exception {
        // A guest, not logged in.
        HomeActivityNew home = AppHost.launchToHome();
        View page = AppHost.column(home, "社区", "投稿").getView();
        View list = page.findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(list, "清晨的江边") && lists(list, "老街的修表铺"), 20000));
        // The loading view must be hidden once the rows are there.
        assertTrue("no loading wheel after the load", !page.findViewById(R.id.loading_view).isShown());
        tapIn(list, "老街的修表铺");
        com.jallenor.forum.newsdetail.NewsDetailService.NewsDetailActivity article =
                next(home, com.jallenor.forum.newsdetail.NewsDetailService.NewsDetailActivity.class);
        // The shadow WebView does not render, so the test waits only until the article's template
        // has been loaded.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(article.mWebView).getLastLoadedUrl()).contains("news_detail.html"), 20000));
        // The body is read from the file the loader wrote for article 852. The text must be there,
        // because the WebView is not rendered.
        File file = com.jallenor.forum.newsdetail.model.ArticleDataLoader.articleFile(852);
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("修表铺开了四十年，师傅还在。"));
        // The error layout must not be visible.
        assertTrue(article.findViewById(R.id.layout_error).getVisibility() != View.VISIBLE);
    }

    @Test
    public void contributionWithoutATitleIsRefused() throws Exception {
        HomeActivityNew home = logInAndStart();
        Activity publish = contributionForm(home);
        type(publish.getWindow().getDecorView(), R.id.creation_content_et, "只有正文的投稿");
        publish.findViewById(R.id.creation_submit).performClick();
        // The refusal toast is checked straight after the click, before any wait.
        assertEquals("请输入标题", AppHost.toast());
        AppHost.runUntil(() -> false, 1000);
        // After a second, no contribution with this content may be stored.
        assertTrue(AppHost.server.select("creation", "content", "只有正文的投稿").isEmpty());
    }

    // ------------------------------------------------------------------ the social circle (社圈)

    /** The view of this id in the card (a list's row, a page's header) that shows the text. */
    private static View card(View root, String text, int id) {
        // Climbs from the view showing the text until an ancestor contains the id, then returns
        // that view. For a post, for example, the climb goes from its text up to its row and then
        // returns the row's author_tv. The climb needs the text to be shown.
        View card = AppHost.shown(laidOut(root), text);
        while (card.findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(id);
    }

    @Test
    public void socialCircleListsItsPostsWithTheirAuthorsAndACircleIsJoinedOnlyWhenLoggedIn() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "社区", "社圈");
        View list = page(home, com.jallenor.forum.socialHub.SocialHubListFragment.class).getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(list, "今天5公里，配速6分。") && lists(list, "巷口新开的面馆，汤头不错。"), 20000));
        // The first text under author_tv is the author's name.
        assertEquals("晨跑的人", AppHost.texts(card(list, "今天5公里，配速6分。", R.id.author_tv)).get(0));
        assertEquals("老街坊", AppHost.texts(card(list, "巷口新开的面馆，汤头不错。", R.id.author_tv)).get(0));
        tapIn(list, "巷口新开的面馆，汤头不错。");
        Activity post = next(home, com.jallenor.forum.socialHub.SocialDynamicActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(post).contains("巷口新开的面馆，汤头不错。"), 20000));
        // The post page's author is found by climbing from the same text inside the post page's
        // window.
        assertEquals("the post page names its author", "老街坊", AppHost.texts(card(post.getWindow().getDecorView(), "巷口新开的面馆，汤头不错。", R.id.author_tv)).get(0));

        tapIn(list, "跑步圈");   // the circle's own page lists its posts only
        FragmentActivity circle = next(home, com.jallenor.forum.socialHub.SocialDetailsActivity.class);
        // The circle's own page holds its own SocialHubListFragment, which may load after the
        // screen starts.
        assertTrue(AppHost.runUntil(() -> page(circle, com.jallenor.forum.socialHub.SocialHubListFragment.class) != null, 20000));
        View circlePosts = page(circle, com.jallenor.forum.socialHub.SocialHubListFragment.class).getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(circlePosts, "今天5公里，配速6分。"), 20000));
        // The other circle's post must not appear on this circle's page.
        assertTrue(!lists(circlePosts, "巷口新开的面馆，汤头不错。"));

        ShadowToast.reset();   // a guest's +加入: the log-in screen, nothing sent
        tap(circle, "+加入");
        // The guest's join brings up an AlertDialog that asks for log-in.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("请先登录"));
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> false, 500);
        // Confirming opens the log-in screen. The test reads the start directly from the circle
        // activity.
        assertEquals(com.jallenor.forum.memberCenter.ui.NewLoginActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        // The toast was reset above, so null shows no toast was shown.
        assertEquals(null, AppHost.toast());
        // 401 is the id the test expects for this circle, and no join may be stored under it.
        assertTrue(AppHost.server.select("circleJoin", "fileID", "401").isEmpty());

        HomeActivityNew member = logInAndStart();   // logged in, the circle is joined
        AppHost.column(member, "社区", "社圈");
        View square = page(member, com.jallenor.forum.socialHub.SocialHubListFragment.class).getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(square, "跑步圈"), 20000));
        tapIn(square, "跑步圈");
        Activity joined = next(member, com.jallenor.forum.socialHub.SocialDetailsActivity.class);
        // The join state loads after the page opens, so the test waits for the +加入 label before
        // tapping it.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(joined).contains("+加入"), 20000));
        tap(joined, "+加入");
        // The join must be stored under both the circle id and this user's uid.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("circleJoin", "fileID", "401", "uid", "7001").isEmpty(), 20000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(joined).contains("已加入"), 20000));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the delete mark is drawn
    public void socialPostIsPublishedInThePickedCircleWithItsPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivityNew home = logInAndStart();
        AppHost.column(home, "社区", "社圈");
        // The publish control sits on the home activity, over the 社圈 page.
        home.findViewById(R.id.publish_social).performClick();
        AppHost.runUntil(() -> false, 1000);
        Activity publish = next(home, com.jallenor.forum.socialHub.PublishDynamicSocialActivity.class);
        type(publish.getWindow().getDecorView(), R.id.discuss_change_content_et, "周末骑行去了水库。");
        // Picks the circle through its list screen, as a user would. The form's circle label must
        // then show it.
        pickCircle(publish, "跑步圈");
        assertEquals("跑步圈", ((TextView) publish.findViewById(R.id.current_social_name)).getText().toString());

        laidOut(publish.findViewById(R.id.discuss_change_url_rv));
        tapRow(((ViewGroup) publish.findViewById(R.id.discuss_change_url_rv)).getChildAt(0));   // the add-picture tile
        AppHost.runUntil(() -> false, 1000);
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        // Two PNG files are returned at once as the gallery's answer.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, picked("image/png", picture("dam1.png"), picture("dam2.png")));
        AppHost.runUntil(() -> false, 1000);
        // Ticks the agreement. Without it, sending is refused, as the refusal test below checks.
        publish.findViewById(R.id.checkbox).performClick();
        AppHost.runUntil(() -> false, 600);
        // baoliao_save is the send control on this form.
        publish.findViewById(R.id.baoliao_save).performClick();
        assertTrue(AppHost.toast(), AppHost.runUntil(() -> !AppHost.server.select("socialPost", "content", "周末骑行去了水库。").isEmpty(), 30000));
        Map<String, String> stored = AppHost.server.select("socialPost", "content", "周末骑行去了水库。").get(0);
        // aid is the circle's id, the same 401 used for joins.
        assertEquals("401", stored.get("aid"));
        assertTrue(stored.get("attach"), stored.get("attach").contains("640"));

        HomeActivityNew again = AppHost.launchToHome();   // the square and the post page show it with its pictures
        AppHost.column(again, "社区", "社圈");
        View list = page(again, com.jallenor.forum.socialHub.SocialHubListFragment.class).getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> lists(list, "周末骑行去了水库。"), 20000));
        // The new post's author is expected to be shown as 用户 followed by the uid.
        assertEquals("用户7001", AppHost.texts(card(list, "周末骑行去了水库。", R.id.author_tv)).get(0));
        androidx.recyclerview.widget.RecyclerView pictures = (androidx.recyclerview.widget.RecyclerView) card(list, "周末骑行去了水库。", R.id.rv_topic_discuss_image);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // The row's picture list must hold both pictures.
        assertEquals(2, pictures.getAdapter().getItemCount());
        tapIn(list, "周末骑行去了水库。");
        Activity post = next(again, com.jallenor.forum.socialHub.SocialDynamicActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(post).contains("周末骑行去了水库。"), 20000));
        assertEquals(View.VISIBLE, card(post.getWindow().getDecorView(), "周末骑行去了水库。", R.id.rv_topic_discuss_image).getVisibility());

        // 我的 → 活动 → 我的社圈: the own post's delete mark reads 删除 where the row draws it, by day and in 深色模式
        // (switched as a user does, 我的 → 设置), and a touch there deletes the post.
        AppHost.carriesWord(deleteMark(again, "周末骑行去了水库。"));
        // Everything that switches to dark mode is wrapped, so the cached setting is removed
        // whether or not the checks pass.
        try {
            // Opens 设置 through the host's menu helper, then taps 深色模式 on the settings screen.
            AppHost.menuItem(again, "设置");
            tap(next(again, com.jallenor.forum.memberCenter.ui.SettingActivity.class), "深色模式");
            // Goes through 我的, 活动 and 我的社圈 again, so the delete mark is read from a screen built
            // after the switch.
            View mark = deleteMark(again, "周末骑行去了水库。");
            assertTrue(ReaderApplication.getInstace().isDarkMode);
            AppHost.carriesWord(mark);
            // The root view is kept, because the row itself leaves the screen once the post is
            // deleted.
            View screen = mark.getRootView();
            AppHost.touch(mark);
            // The delete must be stored under the id the server gave the post when it was stored.
            assertTrue(AppHost.runUntil(() -> !AppHost.server.select("socialDelete", "id", stored.get("id")).isEmpty(), 20000));
            assertTrue("the row goes", AppHost.runUntil(() -> !AppHost.texts(screen).contains("周末骑行去了水库。"), 5000));
        } finally {
            // Removes the cached dark-mode setting, so the switch does not carry into the tests
            // that run after this one.
            com.jallenor.forum.core.cache.CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("dark_mode_cache_custom_");
        }
    }

    /** 我的 → 活动 → 我的社圈: the delete mark of the own post that shows the text, where the screen draws it. */
    private static View deleteMark(HomeActivityNew home, String text) throws Exception {
        // Each call goes through the menu again and starts new screens.
        Activity hub = myMenu(home, "活动", com.jallenor.forum.home.ui.MyInteractionActivity.class);
        tapIn(hub.findViewById(R.id.rc_view_my_interaction), "我的社圈");
        FragmentActivity mine = next(hub, com.jallenor.forum.socialHub.MySocialActivity.class);
        View list = page(mine, com.jallenor.forum.socialHub.SocialHubListFragment.class).getView().findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> AppHost.shown(list, text) != null, 20000));
        View row = AppHost.shown(list, text);
        // Climbs to the row that holds right_more_img and returns that row's mark.
        while (row.findViewById(R.id.right_more_img) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.right_more_img);
    }

    /** Picks a circle on the post form through its circle list, as a user does. */
    private static void pickCircle(Activity publish, String circle) throws Exception {
        // Tapping the circle control starts the circle list. That start is taken as the request
        // intent.
        publish.findViewById(R.id.select_social_layout).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // The circle list is built from the form's own intent.
        Activity circles = Robolectric.buildActivity(com.jallenor.forum.socialHub.MoreSocialActivity.class, pick).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(circles).contains(circle), 20000));
        tap(circles, circle);
        // Hands the circle screen's result code and result intent back to the form, against the
        // same request intent.
        shadowOf(publish).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        AppHost.runUntil(() -> false, 1500);
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 64 by 48 blank ARGB bitmap saved as PNG. PNG ignores the quality of 100. The
            // stream is closed before the file is returned.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void socialPostWithoutTheAgreementIsRefused() throws Exception {
        HomeActivityNew home = logInAndStart();
        AppHost.column(home, "社区", "社圈");
        home.findViewById(R.id.publish_social).performClick();
        AppHost.runUntil(() -> false, 1000);
        Activity publish = next(home, com.jallenor.forum.socialHub.PublishDynamicSocialActivity.class);
        type(publish.getWindow().getDecorView(), R.id.discuss_change_content_et, "没有勾选条款的动态");
        // Sent without ticking the agreement checkbox.
        publish.findViewById(R.id.baoliao_save).performClick();
        // The refusal toast is checked at once, with no wait.
        assertEquals("请勾选同意服务条款", AppHost.toast());
    }

    @Test
    public void aDraftsPicturesArePublishedWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivityNew home = logInAndStart();
        AppHost.column(home, "社区", "社圈");
        // Wrapped so the cached draft is cleared even when a check fails.
        try {
            home.findViewById(R.id.publish_social).performClick();
            AppHost.runUntil(() -> false, 1000);
            Activity publish = next(home, com.jallenor.forum.socialHub.PublishDynamicSocialActivity.class);
            type(publish.getWindow().getDecorView(), R.id.discuss_change_content_et, "草稿里的水库照片。");
            pickCircle(publish, "跑步圈");   // the draft's circle
            laidOut(publish.findViewById(R.id.discuss_change_url_rv));
            tapRow(((ViewGroup) publish.findViewById(R.id.discuss_change_url_rv)).getChildAt(0));   // the add-picture tile
            AppHost.runUntil(() -> false, 1000);
            Intent gallery = shadowOf(publish).getNextStartedActivity();
            shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, picked("image/png", picture("draft1.png")));
            AppHost.runUntil(() -> false, 1000);
            publish.findViewById(R.id.img_left_navagation_back).performClick();   // back: the draft is kept
            // The latest dialog is the one opened by the back control. Its edit_save control keeps
            // the draft.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_save).performClick();
            // The form must be finishing once the draft is kept.
            assertTrue(publish.isFinishing());

            home.findViewById(R.id.publish_social).performClick();
            AppHost.runUntil(() -> false, 1000);
            Activity again = next(home, com.jallenor.forum.socialHub.PublishDynamicSocialActivity.class);
            // A new form opened from the same control must show the draft's circle.
            assertEquals("跑步圈", ((TextView) again.findViewById(R.id.current_social_name)).getText().toString());
            again.findViewById(R.id.checkbox).performClick();
            AppHost.runUntil(() -> false, 600);
            again.findViewById(R.id.baoliao_save).performClick();
            assertTrue(AppHost.toast(), AppHost.runUntil(() -> !AppHost.server.select("socialPost", "content", "草稿里的水库照片。").isEmpty(), 30000));
            String attach = AppHost.server.select("socialPost", "content", "草稿里的水库照片。").get(0).get("attach");
            // The draft's picture must be sent as an entry with a "url" key in attach.
            assertTrue("the draft's picture is sent: " + attach, attach.contains("\"url\""));
            assertEquals("in the draft's circle", "401", AppHost.server.select("socialPost", "content", "草稿里的水库照片。").get(0).get("aid"));
        } finally {
            // Clears the cached draft data, so later publish forms start empty.
            com.jallenor.forum.data.cache.AppDataManager.getInstance().cache.put("dynamic_data", null);
        }
    }

    // ------------------------------------------------------------------ topics, Q&A, activities

    /** Taps the +关注 of the list's rows that show these titles. */
    private static void followRows(android.widget.ListView list, int button, String... titles) {
        // For each row the ListView has already built, each title shown in it clicks that row's
        // button once. A row showing two of the titles would be clicked twice. Only built rows
        // count, so callers let lists() lay the list out tall first.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String title : titles) {
                if (AppHost.shown(list.getChildAt(i), title) != null) {
                    list.getChildAt(i).findViewById(button).performClick();
                }
            }
        }
    }

    /** The 话题 page's list of topics, both shown. */
    private static android.widget.ListView topics(HomeActivityNew home) throws Exception {
        AppHost.column(home, "社区", "话题");
        // The page's list is a ListView with the id topic_list_fragment.
        android.widget.ListView list = page(home, com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment.class).getView().findViewById(R.id.topic_list_fragment);
        assertTrue(AppHost.runUntil(() -> lists(list, "#家门口的小公园#") && lists(list, "#冬天吃什么#"), 20000));
        return list;
    }

    /** Logged in, both topics followed from the list (no follows stored before, as shipped). */
    private static android.widget.ListView followBothTopics(HomeActivityNew home) throws Exception {
        // Clears every stored topic follow first, so following succeeds whatever earlier tests
        // stored.
        AppHost.server.records("topicFollow").clear();
        android.widget.ListView list = topics(home);
        followRows(list, R.id.topic_item_follow, "#家门口的小公园#", "#冬天吃什么#");
        // 301 and 302 are the ids the test expects for the two topics. Both follows must be stored
        // for uid 7001.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("topicFollow", "topicID", "301", "uid", "7001").isEmpty()
                && !AppHost.server.select("topicFollow", "topicID", "302", "uid", "7001").isEmpty(), 20000));
        return list;
    }

    @Test
    public void topicsAreFollowedFromTheListAndATopicShowsItsDiscussions() throws Exception {
        HomeActivityNew guest = AppHost.launchToHome();
        // A guest tries to follow one topic.
        followRows(topics(guest), R.id.topic_item_follow, "#冬天吃什么#");
        // The latest dialog must ask the guest to log in.
        assertTrue("a guest is asked to log in", AppHost.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));

        HomeActivityNew home = logInAndStart();
        android.widget.ListView list = followBothTopics(home);

        tapIn(list, "#冬天吃什么#");
        Activity detail = next(home, com.jallenor.forum.topicPlus.ui.TopicDetailActivity.class);
        View discussions = detail.findViewById(R.id.comment_list);
        // The topic's discussions load after the page opens.
        assertTrue(AppHost.runUntil(() -> lists(discussions, "萝卜炖排骨，暖和。"), 20000));

        // On the screen: the topic's header with its title and back button, and the discussion's
        // text in a row of its own (not a pile of the row's hidden parts the screen's height).
        View screen = detail.getWindow().getDecorView();
        discussions.requestLayout();   // laid out on the screen again, after lists() laid it out tall
        AppHost.runUntil(() -> false, 1000);
        // The title is shown without the #…# marks that the list uses.
        TextView title = detail.findViewById(R.id.tv_topic_detail_title_bottom);
        assertEquals("冬天吃什么", title.getText().toString());
        View text = AppHost.shown(screen, "萝卜炖排骨，暖和。");
        View row = text;
        // Climbs to the list's direct child, which is the row whose height is checked last.
        while (row.getParent() != discussions) {
            row = (View) row.getParent();
        }
        TextView about = discussions.findViewById(R.id.tv_special_abstract);   // the topic's description over its discussions
        assertEquals("晒晒你的冬季家常菜。", about.getText().toString());
        // Each of these views must be shown, have a height above zero, and lie entirely within the
        // screen's bounds.
        for (View view : new View[]{title, detail.findViewById(R.id.collapsing_left_back), text, about}) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(view + " at " + at[1] + " is inside the screen", view.isShown() && view.getHeight() > 0
                    && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
            // Only the description needs to start to the right of x 0.
            assertTrue(view + " at " + at[0] + " is set in from the screen's left edge", view != about || at[0] > 0);
        }
        // The row must be shorter than a third of the screen. On a 1920 px screen, for example, it
        // must be under 640 px.
        assertTrue("the row is " + row.getHeight() + " px high", row.getHeight() < screen.getHeight() / 3);
    }

    /** Logged in, the 问答 page's list of Q&A columns, both shown. */
    private static android.widget.ListView qaColumns(HomeActivityNew home) throws Exception {
        AppHost.column(home, "社区", "问答");
        // The page's list is a ListView with the id askbar_list_fragment.
        android.widget.ListView list = page(home, com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment.class).getView().findViewById(R.id.askbar_list_fragment);
        assertTrue(AppHost.runUntil(() -> lists(list, "城市交通怎么改？") && lists(list, "冬季供暖答疑"), 20000));
        return list;
    }

    /** Asks the question in the column's 我要提问 sheet. */
    private static void ask(Activity column, String question) throws Exception {
        // tv_topic_detail_i_take opens the ask sheet, which is the dialog read next.
        AppHost.touch(column.findViewById(R.id.tv_topic_detail_i_take));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_askbar_question_content)).setText(question);
        // comment_btn_right sends the question. The server must then store it with this content
        // within 20 s.
        sheet.findViewById(R.id.comment_btn_right).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("askbarQuestion", "content", question).isEmpty(), 20000));
    }

    @Test
    public void questionIsAskedInAQAColumnListedOnceAndItsAnswerPraisedOnce() throws Exception {
        AppHost.server.records("askbarQuestion").clear();   // as shipped: the column's first question is the shipped one
        HomeActivityNew home = logInAndStart();
        android.widget.ListView list = qaColumns(home);
        // Gives the list two seconds to make any further requests before its rows are counted.
        AppHost.runUntil(() -> false, 2000);
        List<String> rows = new ArrayList<>();
        collect(laidOut(list), rows);
        // Every text under the list counts, hidden ones included, so a duplicated column fails.
        assertEquals("each column once: " + rows, 1, java.util.Collections.frequency(rows, "城市交通怎么改？"));

        tapIn(list, "城市交通怎么改？");
        Activity column = next(home, com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity.class);
        View questions = column.findViewById(R.id.lv_askbar_plus_question_list);
        // The question must exist in the list and also lie within the screen.
        assertTrue("the shipped question is shown in the list, inside the screen", AppHost.runUntil(() -> {
            View shipped = AppHost.shown(questions, "早高峰公交能加密班次吗？");
            return shipped != null && AppHost.onScreen(shipped);
        }, 20000));
        AppHost.runUntil(() -> false, 2000);
        // Counted again after two more seconds, so a late duplicate load is caught.
        assertEquals("the shipped question is listed once", 1, java.util.Collections.frequency(AppHost.texts(questions), "早高峰公交能加密班次吗？"));
        ask(column, "六楼以上能优先安排吗？");
        // 501 is the column id the test expects to be stored with the question.
        assertEquals("501", AppHost.server.select("askbarQuestion", "content", "六楼以上能优先安排吗？").get(0).get("aid"));

        tapIn(questions, "早高峰公交能加密班次吗？");
        Activity question = next(column, com.jallenor.forum.askbarPlus.ui.AskBarPlusQuestionDetailActivity.class);
        TextView asked = question.findViewById(R.id.tv_askbar_plus_ask_date);
        // The date views fill in once the question's data has arrived.
        assertTrue(AppHost.runUntil(() -> asked.getText().length() > 0, 20000));
        // The question's and the answer's times as the page shows them.
        assertEquals("12-02 08:10", asked.getText().toString());
        assertEquals("12-03 10:00", ((TextView) question.findViewById(R.id.tv_askbar_plus_answer_date)).getText().toString());
        AppHost.touch(question.findViewById(R.id.ll_askbar_plus_answer_great));
        // The praise must be stored with qid 7001 and uid 7001.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("askPraise", "qid", "7001", "uid", "7001").isEmpty(), 20000));
        AppHost.touch(question.findViewById(R.id.ll_askbar_plus_answer_great));
        // A second touch must be refused with a toast. Only one praise is allowed.
        assertEquals("您已经赞过了", AppHost.toast());
        assertNotNull("the back mark has its icon", ((ImageView) question.findViewById(R.id.img_left_navagation_back)).getDrawable());
        // The back mark needs a drawable and must finish the question page when touched.
        AppHost.touch(question.findViewById(R.id.img_left_navagation_back));
        assertTrue("the back mark closes the question page", question.isFinishing());
    }

    @Test
    public void anAskedQuestionShowsItsAskerAndAPraiseAddsToTheCount() throws Exception {
        HomeActivityNew home = logInAndStart();
        View list = AppHost.column(home, "社区", "问答").getView().findViewById(R.id.askbar_list_fragment);
        assertTrue(AppHost.runUntil(() -> lists(list, "城市交通怎么改？"), 20000));
        tapIn(list, "城市交通怎么改？");
        Activity column = next(home, com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity.class);
        // Three seconds for the column page to load.
        AppHost.runUntil(() -> false, 3000);
        tap(column, column.getString(R.string.askbar_plus_i_ask));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Sending the empty sheet must be refused with a toast.
        sheet.findViewById(R.id.comment_btn_right).performClick();
        assertEquals("评论内容不能为空", AppHost.toast());
        // Waits 1.1 s before the second send.
        AppHost.runUntil(() -> false, 1100);
        ((EditText) sheet.findViewById(R.id.edit_askbar_question_content)).setText("末班车能延后半小时吗？");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("askbarQuestion", "content", "末班车能延后半小时吗？").isEmpty(), 20000));
        // The nickname held in AppConfig is the name the new question's row must show.
        String me = com.jallenor.forum.config.AppConfig.getInstance().nickName;
        View questions = column.findViewById(R.id.lv_askbar_plus_question_list);
        assertTrue(me, AppHost.runUntil(() -> lists(questions, "末班车能延后半小时吗？") && lists(questions, me), 20000));

        tapIn(questions, "早高峰公交能加密班次吗？");
        Activity question = next(column, com.jallenor.forum.askbarPlus.ui.AskBarPlusQuestionDetailActivity.class);
        TextView count = question.findViewById(R.id.tv_askbar_plus_answer_great_count);
        // The praise count must read 3 before this test's praise.
        assertTrue(AppHost.runUntil(() -> "3".contentEquals(count.getText()), 20000));
        question.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        // Only the qid is matched here, not the uid.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("askPraise", "qid", "7001").isEmpty(), 20000));
        AppHost.runUntil(() -> false, 1500);
        // After 1.5 s the count must read 4, one more than before.
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void activityIsListedAndItsPageOffersTheSignUpForm() throws Exception {
        HomeActivityNew home = logInAndStart();
        AppHost.column(home, "社区", "活动");
        View list = page(home, com.jallenor.forum.activites.ActivitesChildListFragment.class).getView().findViewById(R.id.recyclerView);
        // The activity list loads from the server. Two known titles show it has loaded.
        assertTrue(AppHost.runUntil(() -> lists(list, "河边健步走") && lists(list, "最美口袋公园评选"), 20000));
        tapIn(list, "河边健步走");
        Activity details = next(home, com.jallenor.forum.activites.ui.ActivitesDetailsActivity.class);
        // The sign-up text appears only after the details have arrived.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(details).contains("立即报名"), 20000));
        for (int id : new int[] {R.id.toolbar, R.id.frame_layout, R.id.tv_sign_up}) {   // the bar, the page, the button
            assertTrue(details.getResources().getResourceEntryName(id) + " inside the screen", AppHost.onScreen(details.findViewById(id)));
        }
        TextView likes = details.findViewById(R.id.like_tv);
        // The likes count must read 5 before this test's like.
        assertTrue("the shipped likes", AppHost.runUntil(() -> "5".contentEquals(likes.getText()), 20000));
        String[] words = {"评论区", "点赞", "收藏", "电话"};   // the bottom bar's pictures, each with its word
        int[] buttons = {R.id.comment_img, R.id.like_img, R.id.img_collect, R.id.img_call};
        for (int i = 0; i < buttons.length; i++) {
            // Each button must pass the host's word check for the word at the same index.
            AppHost.worded(details.findViewById(buttons[i]), words[i]);
        }
        AppHost.touch(details.findViewById(R.id.like_img));
        assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 20000));
        // The count is checked at once after the toast: the 5 stored likes plus this one make 6.
        assertEquals("the shipped likes and this one", "6", likes.getText().toString());
        AppHost.touch(details.findViewById(R.id.tv_sign_up));
        Activity form = next(details, com.jallenor.forum.activites.ui.ActivitesPostDetailsActivity.class);
        assertTrue(AppHost.texts(form).contains("报名信息"));
        android.webkit.WebView page = AppHost.find(form.getWindow().getDecorView(), android.webkit.WebView.class);
        // The shadow WebView does not render. The sign-up page is identified by the activeSub/901_
        // in its last URL.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("activeSub/901_"));

        // The sign-up form is the web page's: here its script's part is played, the form sent and
        // its outcome reported to the app as the page does.
        AppHost.post("/api/activity/signUp", "fileID=901&uid=7001&name=" + java.net.URLEncoder.encode("孙八", "UTF-8") + "&phone=13800000024", null);
        // The object registered under activites_app is reached through the shadow, and its method
        // is invoked by reflection by name.
        Object bridge = shadowOf(page).getJavascriptInterface("activites_app");
        // true reports a successful sign-up to the app.
        bridge.getClass().getMethod("submitSuccess", boolean.class).invoke(bridge, true);
        AppHost.runUntil(() -> false, 1000);
        // After the success report, the screen's texts must include 报名详情.
        assertTrue(AppHost.texts(form).contains("报名详情"));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        // Pausing and resuming the details screen makes it refresh, after which its button must
        // offer cancellation.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        assertTrue("signed up: the button offers to cancel", AppHost.runUntil(() -> AppHost.texts(details).contains("取消报名"), 20000));

        // myInteraction logs in again and opens the 活动 hub.
        Activity hub = myInteraction();
        tapIn(hub.findViewById(R.id.rc_view_my_interaction), "我的活动");
        Activity mine = next(hub, com.jallenor.forum.home.ui.ViewPagerListActivity.class);
        // The user's activity list must name the activity that was signed up for.
        assertTrue("my activities list it", AppHost.runUntil(() -> AppHost.texts(mine).contains("河边健步走"), 20000));
    }

    @Test
    public void anExcelFileIsAttachedToTheSignUpForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.server.records("activitySignUp").clear();   // not signed up yet
        HomeActivityNew home = logInAndStart();
        AppHost.column(home, "社区", "活动");
        View list = page(home, com.jallenor.forum.activites.ActivitesChildListFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> lists(list, "河边健步走"), 20000));
        tapIn(list, "河边健步走");
        Activity details = next(home, com.jallenor.forum.activites.ui.ActivitesDetailsActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(details).contains("立即报名"), 20000));
        AppHost.touch(details.findViewById(R.id.tv_sign_up));
        Activity form = next(details, com.jallenor.forum.activites.ui.ActivitesPostDetailsActivity.class);
        android.webkit.WebView page = AppHost.find(form.getWindow().getDecorView(), android.webkit.WebView.class);
        // the page's attachment field (type 6) asks for a file; an .xls sheet is picked
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
        // The same bridge object the page's script would call.
        Object bridge = shadowOf(page).getJavascriptInterface("activites_app");
        // Field type 6 with the field name att1, as the comment above describes the attachment
        // field.
        bridge.getClass().getMethod("checkIsHasWritePermissions", String.class, String.class).invoke(bridge, "6", "att1");
        AppHost.runUntil(() -> false, 1000);
        // The chooser's start is read from the form screen.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertNotNull("the file chooser opens", chooser);
        // Returns a 2048-byte file named 名单.xls as a file URI.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file("名单.xls", 2048))));
        // The page learns of the sheet through a loaded URL that names setSubmitFile. The current
        // toast is added to the failure message.
        assertTrue("the page gets the sheet: " + AppHost.toast(), AppHost.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("setSubmitFile"), 20000));
    }

    @Test
    public void guestsLikeOnAnActivityCountsOnceOnReopening() throws Exception {
        // A guest, not logged in.
        HomeActivityNew home = AppHost.launchToHome();
        // Two rounds: the first likes, the second reopens the activity and reads the count.
        for (int opened = 0; opened < 2; opened++) {
            AppHost.column(home, "社区", "活动");
            View list = page(home, com.jallenor.forum.activites.ActivitesChildListFragment.class).getView().findViewById(R.id.recyclerView);
            assertTrue(AppHost.runUntil(() -> lists(list, "最美口袋公园评选"), 20000));
            // Reset before every round, so the second round's tap is not swallowed.
            com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
            tapIn(list, "最美口袋公园评选");
            Activity details = next(home, com.jallenor.forum.activites.ui.ActivitesDetailsActivity.class);
            TextView likes = details.findViewById(R.id.like_tv);
            if (opened == 0) {
                View like = details.findViewById(R.id.like_img);
                // The count must read 9 before the like, with the like control on screen.
                assertTrue("the shipped likes", AppHost.runUntil(() -> "9".contentEquals(likes.getText()) && AppHost.onScreen(like), 20000));
                AppHost.touch(like);
                assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 20000));
                // Checked straight after the toast: 9 plus the guest's like makes 10.
                assertEquals("the shipped likes and the guest's", "10", likes.getText().toString());
            } else {
                // Waits until the count has text.
                assertTrue("the stat answered", AppHost.runUntil(() -> likes.getText().length() > 0, 20000));
                assertEquals("reopened, the guest's like counts once", "10", likes.getText().toString());
            }
            // Finishes the screen, so the second round opens a new details screen.
            details.finish();
        }
    }

    @Test
    public void topicDiscussionIsPublishedWithItsPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivityNew home = logInAndStart();
        // Follows no topic first. The list is only loaded and one row is tapped.
        tapIn(topics(home), "#家门口的小公园#");
        Activity detail = next(home, com.jallenor.forum.topicPlus.ui.TopicDetailActivity.class);
        AppHost.runUntil(() -> false, 2000);
        // This control opens the discussion form as a new screen.
        detail.findViewById(R.id.tv_topic_detail_i_take).performClick();
        AppHost.runUntil(() -> false, 1000);
        Activity publish = next(detail, com.jallenor.forum.topicPlus.ui.TopicPublishActivity.class);
        type(publish.getWindow().getDecorView(), R.id.discuss_change_content_et, "公园的健身器材该修一修了。");
        // The picture list is laid out tall so its first tile, the add tile, exists.
        tapRow(((ViewGroup) laidOut(publish.findViewById(R.id.discuss_change_url_rv))).getChildAt(0));   // the add-picture tile
        AppHost.runUntil(() -> false, 1000);
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, picked("image/png", picture("park1.png"), picture("park2.png")));
        AppHost.runUntil(() -> false, 1000);
        // The back mark, the title and 完成 are on the title bar that BaseActivity colours, light on it.
        View bar = publish.findViewById(R.id.toolbar);
        // BaseActivity is expected to supply the title bar.
        assertNotNull("the form has a title bar", bar);
        // The bar's background must be a ColorDrawable, and its colour is read from it.
        int barColour = ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor();
        for (int id : new int[]{R.id.img_left_navagation_back, R.id.tv_home_title, R.id.img_right_galley}) {
            View part = publish.findViewById(id);
            // Each part must be on the screen, and its grandparent must be the bar itself.
            assertTrue(part + " is on the bar, inside the screen", AppHost.onScreen(part) && part.getParent().getParent() == bar);
            // Only text views are compared. The luminances of text and bar must differ by more
            // than 0.4. White text (1.0) on a bar of 0.2 luminance, for example, differs by 0.8.
            assertTrue(part + " is readable on the bar", !(part instanceof TextView) || Math.abs(android.graphics.Color.luminance(
                    ((TextView) part).getCurrentTextColor()) - android.graphics.Color.luminance(barColour)) > 0.4f);
        }
        // img_right_galley, the 完成 control, sends the discussion.
        AppHost.touch(publish.findViewById(R.id.img_right_galley));
        assertTrue(AppHost.toast(), AppHost.runUntil(() -> !AppHost.server.select("topicDiscuss", "content", "公园的健身器材该修一修了。").isEmpty(), 30000));
        Map<String, String> discussion = AppHost.server.select("topicDiscuss", "content", "公园的健身器材该修一修了。").get(0);
        // 301 is the topic id the test expects for this topic.
        assertEquals("301", discussion.get("topicID"));
        // attUrls is a JSON object whose pics array must hold both pictures.
        assertEquals(2, com.google.gson.JsonParser.parseString(discussion.get("attUrls")).getAsJsonObject().getAsJsonArray("pics").size());
    }

    // ------------------------------------------------------------------ my topics, my Q&A

    /** 我的 tab, its 活动 entry: the user's interaction hub. */
    private static Activity myInteraction() throws Exception {
        // Each call logs in again and launches a new home screen before opening the menu.
        return myMenu(logInAndStart(), "活动", com.jallenor.forum.home.ui.MyInteractionActivity.class);
    }

    /** 我的, then its menu's entry: the screen it starts. */
    private static <T extends Activity> T myMenu(HomeActivityNew home, String entry, Class<T> type) throws Exception {
        // 我的 is tapped by its label, which shows the menu list.
        tap(home, "我的");
        android.widget.ListView menu = home.findViewById(R.id.list_left_drawer);
        // The menu's entries load after the tap, so the test waits until its adapter holds rows.
        assertTrue(AppHost.runUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0, 10000));
        // Builds each row's view from the adapter instead of reading the list's children, so
        // entries that are not laid out are checked too. Every row showing the entry is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (AppHost.shown(row, entry) != null) {
                menu.performItemClick(row, i, i);
            }
        }
        T screen = next(home, type);
        // Two seconds for the started screen to load.
        AppHost.runUntil(() -> false, 2000);
        return screen;
    }

    @Test
    public void myTopicsListTheTopicsIFollow() throws Exception {
        // Follows both topics from a separate logged-in home screen.
        followBothTopics(logInAndStart());
        Activity hub = myInteraction();
        tapIn(hub.findViewById(R.id.rc_view_my_interaction), "我的话题");
        FragmentActivity mine = next(hub, com.jallenor.forum.topicPlus.ui.MyTopicPlusHomeActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(mine).contains("我的关注"), 20000));
        // Switches to the 我的关注 tab before the follow list is read.
        tap(mine, "我的关注");
        View list = page(mine, com.jallenor.forum.topicPlus.ui.MyTopicFollowFragment.class).getView().findViewById(R.id.lv_my_topic_follow);
        AppHost.runUntil(() -> false, 3000);   // the list asks for its next page as well
        assertTrue(AppHost.runUntil(() -> lists(list, "#家门口的小公园#") && lists(list, "#冬天吃什么#"), 20000));
    }

    @Test
    public void myQAListsMyQuestionAndTheColumnsIFollowOnce() throws Exception {
        HomeActivityNew home = logInAndStart();
        android.widget.ListView list = qaColumns(home);
        // Only the 冬季供暖答疑 column is followed from the list.
        followRows(list, R.id.askbar_item_follow, "冬季供暖答疑");
        // The list must show the followed label once the follow is stored.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(list).contains(list.getContext().getString(R.string.askbar_followed)), 20000));
        tapIn(list, "城市交通怎么改？");
        Activity column = next(home, com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity.class);
        AppHost.runUntil(() -> false, 3000);
        column.findViewById(R.id.right_flow_btn).performClick();   // followed on its page: 我的关注 is told to refresh
        assertTrue(AppHost.runUntil(() -> AppHost.texts(column).contains(column.getString(R.string.askbar_followed)), 20000));
        // ask waits until the question is stored.
        ask(column, "夜班公交能多开几条吗？");

        Activity hub = myInteraction();
        // The hub comes from a new log-in and home screen.
        tapIn(hub.findViewById(R.id.rc_view_my_interaction), "我的问答");
        FragmentActivity mine = next(hub, com.jallenor.forum.askbarPlus.ui.MyAskBarPlusActivity.class);
        assertTrue(AppHost.runUntil(() -> page(mine, com.jallenor.forum.askbarPlus.ui.MyAskBarQuestionListFragment.class) != null, 20000));
        View questions = page(mine, com.jallenor.forum.askbarPlus.ui.MyAskBarQuestionListFragment.class).getView().findViewById(R.id.lv_my_askbar_questions);
        assertTrue(AppHost.runUntil(() -> lists(questions, "夜班公交能多开几条吗？"), 20000));
        // Switches to the follows tab, whose fragment must be the one shown.
        mine.findViewById(R.id.tv_my_askbar_plus_follow).performClick();
        assertTrue(AppHost.runUntil(() -> page(mine, com.jallenor.forum.askbarPlus.ui.MyAskBarFollowsListFragment.class) != null, 20000));
        View follows = page(mine, com.jallenor.forum.askbarPlus.ui.MyAskBarFollowsListFragment.class).getView().findViewById(R.id.lv_my_askbar_follows);
        assertTrue(AppHost.runUntil(() -> lists(follows, "城市交通怎么改？") && lists(follows, "冬季供暖答疑"), 20000));
        AppHost.runUntil(() -> false, 3000);   // the list asks for its next page as well
        List<String> rows = new ArrayList<>();
        collect(laidOut(follows), rows);
        // Every text under the list counts, hidden ones included, so a column listed twice after
        // the next-page load fails.
        assertEquals("each followed column once", 1, java.util.Collections.frequency(rows, "城市交通怎么改？"));
        assertEquals("each followed column once", 1, java.util.Collections.frequency(rows, "冬季供暖答疑"));
    }
}
