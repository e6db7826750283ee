/*
 * Robolectric tests that drive the forum app's screens the way a user would, then check what
 * reached AppHost.server, whose select(table, field, value, ...) returns the records it keeps as
 * lists of string maps. Most tests log in with AppHost.logIn or through the login screen, open the
 * home's 我的 tab with personalCentre and a screen with menu, tap views with tap or tapId, and then
 * wait with AppHost.runUntil for server rows, CacheManager entries, toasts or drawn colours. The
 * server is started once for the class, so rows one test writes are still there for the next,
 * while login data and ClickGuard's last click time are reset before each test. A screen one
 * activity starts is only recorded by Robolectric, so started builds it from the recorded intent
 * before the test goes on.
 */
package com.jallenor.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;
import com.jallenor.forum.memberCenter.ui.NewRegisterActivity2;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.ReportActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs against the server stand-in: log in, and the comment, like and collect jobs that need an account;
 * the member centre (the personal-centre tab 我的, the shipped column 7) and the screens its menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started once for the whole class, not once per test, so users, blocks and points rows
     * written by one test are still there in later ones; most tests make their own uid with user()
     * for that reason, and the points-mall test adds up the jifen rows instead of expecting a
     * fixed 7.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Stops the server that startServer started, after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /** As in a fresh process: nobody logged in, no tap of an earlier test's clock to debounce. */
    @Before
    public void loggedOut() {
        // AppConfig.account and AppConfig.isLogin are static and outlive a test, so without this a
        // test would start as whoever the last test left logged in, and guest paths such as the
        // 请先登录 dialog in loginScreen would not appear.
        AppConfig.clearLoginData();
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
    }

    @After
    public void debounceLastTap() {
        debounce(); // the last tap's debounce ends
    }

    /** A user of the server stand-in with its own uid. */
    private static void user(String uid, String mobile, String password) {
        // addUser creates the row with a uid the server picks; put on the first row found by
        // mobile then replaces that uid, and later selects by uid depend on the change. Example:
        // user("7205", "13900007205", "pw7205") lets select("user", "uid", "7205") find the row.
        AppHost.addUser(mobile, password);
        AppHost.server.select("user", "mobile", mobile).get(0).put("uid", uid);
    }

    /** From the launcher to the home screen's personal-centre tab 我的 (the shipped column 7), shown. */
    private static HomeActivityNew personalCentre() throws Exception {
        // Goes from the launcher to the home, taps the tab and waits up to 10 s for the drawer
        // list, because menu() reads that list's adapter and loginScreen taps the header above it.
        HomeActivityNew home = AppHost.launchToHome();
        bottomTab(home, "我的");
        // Both checks are needed. A list that exists but sits in a page that is not shown fails
        // isShown, and checking for null first keeps isShown from being called on a missing view.
        assertTrue(AppHost.runUntil(() -> home.findViewById(R.id.list_left_drawer) != null
                && home.findViewById(R.id.list_left_drawer).isShown(), 10000));
        return home;
    }

    /** Taps the personal centre's menu entry; the screen it starts. */
    private static Activity menu(HomeActivityNew home, String entry) throws Exception {
        // Debounced first, so ClickGuard does not drop the item click as a second tap that came
        // too soon after the last one.
        debounce();
        ListView menu = home.findViewById(R.id.list_left_drawer);
        // Rows are built from the adapter with a null convertView instead of being read from the
        // list's children, so entries below the visible part are found as well. A built row serves
        // only to read its left_item text and to be passed to performItemClick.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (entry.contentEquals(((TextView) row.findViewById(R.id.left_item)).getText())) {
                // The position is passed as both position and id, so an item listener that reads
                // the id gets the position. The click goes through the list's item listener, not
                // through the row's own listener.
                menu.performItemClick(row, i, i);
                // Returns the screen the entry starts, built by started(). An entry that starts
                // nothing fails there after 5 s.
                return started(home);
            }
        }
        // Reached when no row's left_item text matches entry character for character; a label that
        // differs by a single character ends up here.
        throw new AssertionError("no menu entry " + entry);
    }

    /** Lets the app's clock pass a tap's debounce (ClickGuard, ButterKnife: 500 ms). */
    private static void debounce() {
        // idleFor moves the main looper's clock on by 600 ms and runs every task that falls due,
        // 100 ms past the 500 ms debounce. It also delivers answers already posted to the main
        // thread, which is why the two-unblock test avoids it at one step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** The screen that from started last, created as the system would; its network answers waited for. */
    private static Activity started(Activity from) throws Exception {
        // The one-slot array lets the lambda hand out the intent it finds, since a lambda can
        // capture only effectively final locals. getNextStartedActivity removes the intent it
        // returns from the shadow's queue, so each started screen is built once.
        Intent[] started = new Intent[1];
        // Polled for up to 5 s because some screens are started only after a network answer has
        // been posted back to the main thread.
        assertTrue("a screen was started", AppHost.runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        Intent next = started[0];
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible with
        // the recorded intent, as the system would after startActivity.
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // The condition never holds, so this call waits its full 700 ms and lets the new screen's
        // first requests be answered and handled before the caller looks at it.
        AppHost.runUntil(() -> false, 700);
        return screen;
    }

    /** Taps the first view showing text (after a tap's debounce). */
    private static void tap(Activity screen, String text) throws Exception {
        // The debounce runs before the search, so a view that appears only once the last tap's
        // answers are handled can still be found.
        debounce();
        // Only the activity's own window is searched. A dialog has a window of its own, which is
        // why dialog taps elsewhere go through ShadowDialog.
        View view = withText(screen.getWindow().getDecorView(), text);
        assertTrue("shown: " + text, view != null);
        // performClick calls the click listener directly with no touch events. Tests use
        // AppHost.touch where the place a view is drawn matters.
        view.performClick();
    }

    /**
     * Depth-first, a parent before its children and children in index order. The first shown
     * TextView with the same characters wins, so a hidden copy of a label is passed over for a
     * visible one, and contentEquals lets styled (spanned) text match too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The instanceof test sits in the loop's condition, so a view that is not a ViewGroup ends
        // the loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list screen that shows text, scrolled to as a user would. */
    private static View row(Activity screen, String text) throws Exception {
        // Takes the first shown RecyclerView in the window. If there is none, list is null, the
        // loop never runs and the error below is thrown.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        for (int at = 0; list != null && at < list.getAdapter().getItemCount(); at++) {
            // Scrolls one position at a time from the top and allows 100 ms for layout, so the
            // wanted row gets attached as its position comes into view. Only attached children are
            // searched.
            list.scrollToPosition(at);
            AppHost.runUntil(() -> false, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    // Returns the RecyclerView's direct child, the row's root view, which callers
                    // click or search for buttons such as block_item_remove.
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The same depth-first walk as withText, matched by class instead of text. A match that is not
     * shown is skipped, so the result is the first visible view of that type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the personal centre's header 登录, through the dialog 请先登录, to the login screen. */
    private static NewLoginActivity loginScreen(HomeActivityNew home) throws Exception {
        // For a guest, tapping the header's nickname opens a platform AlertDialog rather than a
        // MaterialDialog, and its positive button starts the login screen. This helper therefore
        // needs the logged-out state that @Before leaves.
        tapId(home, R.id.title_nickname_left);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        return (NewLoginActivity) started(home);
    }

    /** 忘记密码 reads on the ground drawn around its letters (4.5:1), and a touch where it is drawn opens the reset page. */
    private static void forgetPasswordReads(NewLoginActivity login) throws Exception {
        TextView forget = login.findViewById(R.id.newlogin_forget_password_tv);
        // The whole window is drawn to a bitmap. Every test that calls this helper runs in NATIVE
        // graphics mode, so the pixels hold the colours actually drawn.
        android.graphics.Bitmap screen = AppHost.drawn(login.getWindow().getDecorView());
        int[] at = new int[2];
        // The view's place in the window is added to each sampled offset, because the bitmap is
        // the drawn decor view and its origin is the window's origin.
        forget.getLocationInWindow(at);
        // The content box inside the padding. Right and bottom are the last column and row inside
        // it, hence the - 1.
        int left = forget.getPaddingLeft(), right = forget.getWidth() - forget.getPaddingRight() - 1, top = forget.getPaddingTop(), bottom = forget.getHeight() - forget.getPaddingBottom() - 1;
        // Six samples: the four corners of the content box, plus the middle of the left and right
        // padding at half height. Example: width 200, height 40, all paddings 10 gives corners
        // (10,10), (189,10), (10,29), (189,29) and side points (5,20) and (194,20), since (189 +
        // 200) / 2 is 194 in integer division.
        for (int[] p : new int[][] {{left, top}, {right, top}, {left, bottom}, {right, bottom}, {left / 2, forget.getHeight() / 2}, {(right + forget.getWidth()) / 2, forget.getHeight() / 2}}) {
            int ground = screen.getPixel(at[0] + p[0], at[1] + p[1]);
            // calculateContrast returns the ratio between text colour and pixel, from 1 to 21, and
            // 4.5 is the bar set here. It throws on a translucent background, so each sampled
            // pixel must be opaque.
            assertTrue(String.format("忘记密码 reads on #%08X", ground), androidx.core.graphics.ColorUtils.calculateContrast(forget.getCurrentTextColor(), ground) >= 4.5);
        }
        AppHost.touch(forget);
        Intent reset = shadowOf(login).getNextStartedActivity();
        // The reset page is NewRegisterActivity2 with isForgetOrRegist 2. An intent without extras
        // would make getExtras() null and end the test at that point.
        assertTrue("the reset page", reset != null && NewRegisterActivity2.class.getName().equals(reset.getComponent().getClassName())
                && reset.getExtras().getInt("isForgetOrRegist") == 2);
    }

    /**
     * setText puts the text straight into the field with no key events, so only text-change
     * listeners see the typing.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps the view with this id (after a tap's debounce); toasts shown before it are forgotten. */
    private static void tapId(Activity screen, int id) throws Exception {
        debounce();
        // The reset happens before the click because the click may show its toast at once.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
    }

    /** Plays the slider-check page (an outside service) of the register screen's code dialog: it hands on its result. */
    private static void passSliderCheck() throws Exception {
        // Once get-code has been tapped, the slider is the latest dialog. Its WebView has a
        // JavaScript interface registered under the name messageHandlers.
        Dialog slider = ShadowDialog.getLatestDialog();
        android.webkit.WebView page = find(slider.getWindow().getDecorView(), android.webkit.WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("messageHandlers");
        // getSlideData is looked up by name with one String parameter. setAccessible lets invoke
        // succeed even when the bridge's class is not public, where a public method alone would
        // still be refused.
        java.lang.reflect.Method done = bridge.getClass().getMethod("getSlideData", String.class);
        done.setAccessible(true);
        // The JSON carries csessionid, nc_token, sig and scenenc with the scene register. The same
        // scene is used on the register, password and phone-binding screens.
        done.invoke(bridge, "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"sig\":\"g1\",\"scenenc\":\"register\"}");
    }

    /** Asks for a code on the register screen (phone typed, slider passed); the code the phone gets. */
    private static String smsCode(Activity screen, String mobile) throws Exception {
        // The phone must be typed before get-code; with the field empty, the register screen shows
        // 请输入手机号 instead, as registerChecksThePhoneThePasswordAndTheCode checks.
        type(screen, R.id.edit_phone_num, mobile);
        tapId(screen, R.id.layout_get_code);
        passSliderCheck();
        // Waits up to 10 s for the server's smsCode row for this mobile, then returns the code of
        // the first row select gives back.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("smsCode", "mobile", mobile).isEmpty(), 10000));
        return AppHost.server.select("smsCode", "mobile", mobile).get(0).get("code");
    }

    /**
     * Clicks each direct TextView child of home_bottom_bar whose text matches, and does not wait.
     * A name that matches no child does nothing, so callers such as personalCentre do their own
     * waiting.
     */
    private static void bottomTab(HomeActivityNew home, String name) {
        ViewGroup bar = home.findViewById(R.id.home_bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && name.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /** Back on the home: another tab and then 我的 again. */
    private static void backTo(HomeActivityNew home) {
        // Leaving for 新闻 and coming back hides the 我的 page and shows it again. Tests use this to
        // see the header after a log-in, log-out or registration made on other screens.
        bottomTab(home, "新闻");
        bottomTab(home, "我的");
    }

    /** A platform's app on the device, as the package manager lists it. */
    private static void install(String packageName) {
        // Only the package name is set. The shadow package manager then lists the package, so code
        // that looks it up finds it installed.
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The positive button of the last MaterialDialog. */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The text of a page of the server stand-in. */
    private static String page(String address) throws Exception {
        // The test fetches the page by URL on its own thread, apart from the app;
        // try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body in one token. An empty body has no token and gives an empty string.
            java.util.Scanner all = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return all.hasNext() ? all.next() : "";
        }
    }

    /** The list's row, laid out on the screen, that shows the text. */
    private static View shownRow(ListView list, String text) throws Exception {
        // Waits up to 5 s for the text to show in the list. The list's height goes into the
        // message, so a list laid out with no room can be told apart from one that never got the
        // row.
        assertTrue("the list shows " + text + " (list " + list.getHeight() + " px high)",
                AppHost.runUntil(() -> AppHost.shown(list, text) != null, 5000));
        View row = AppHost.shown(list, text);
        // AppHost.shown returns the view that shows the text, often deep inside the row. Climbing
        // until the list's direct child gives the row itself, so a control such as
        // comment_prise_ll can be found inside it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The adapter position of the comment with content, -1 if not listed. */
    private static int listed(ListView list, String content) {
        // Reads the adapter's items, not views, so a comment counts as listed even when it is
        // scrolled out of view. Items of other types are skipped, and a list with no adapter gives
        // -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewsComment.ListEntity && content.equals(((NewsComment.ListEntity) item).getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // 忘记密码's ground is drawn
    public void phoneAndPasswordLoginFromThePersonalCentreKeepsTheServersAccount() throws Exception {
        // addUser leaves the uid to the server; the checks below expect 7001 for this account.
        AppHost.addUser("13800000001", "secret1");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // personalCentre comes first, so loginScreen taps the header as a guest.
        NewLoginActivity login = loginScreen(personalCentre());
        // Checked on the login screen as it first appears, before anything is typed.
        forgetPasswordReads(login);
        type(login, R.id.edt_login_phone, "13800000001");
        type(login, R.id.edt_login_password, "wrong");
        // img_checkbox is clicked on each fresh login or register screen before btn_login,
        // btn_regist or a sign-in picture is tapped.
        login.findViewById(R.id.img_checkbox).performClick();
        tapId(login, R.id.btn_login);
        // The server's refusal of the wrong password appears as a toast within 10 s.
        assertTrue(AppHost.runUntil(() -> "手机号或密码错误".equals(AppHost.toast()), 10000));
        // A refused log-in must leave nothing cached under login.
        assertNull("a wrong password keeps no account", cache.getAsString("login"));

        // Only the password is typed again; the phone number and the ticked box stay as they were.
        type(login, R.id.edt_login_password, "secret1");
        tapId(login, R.id.btn_login);
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        // The cached login is JSON text that holds the uid. user_id holds the uid alone, and the
        // nickname is the server's default 用户 followed by the uid.
        assertTrue(cache.getAsString("login").contains("\"uid\":7001"));
        assertEquals("7001", cache.getAsString("user_id"));
        assertEquals("用户7001", AppConfig.getInstance().nickName);
        // The server has a record of the log-in request for this mobile.
        assertFalse(AppHost.server.select("login", "mobile", "13800000001").isEmpty());
        // The event row (user_behaviour, behaviour 2, account 7001) can arrive after the cache is
        // written, hence its own wait.
        assertTrue("the log-in's points event names the account", AppHost.runUntil(() ->
                !AppHost.server.select("event", "event", "user_behaviour", "behaviour", "2", "accountId", "7001").isEmpty(), 10000));
    }

    @Test
    public void blockedUsersScreenUnblocksTheOneUserTapped() throws Exception {
        // The shipped user 7201 has blocked two users (the app has no 拉黑 entry that a user could tap).
        AppHost.logIn("13900007201", "pw7201");
        // Most tests wait for AppConfig.account, or the cache, after AppHost.logIn before opening
        // any screen.
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        Activity blocked = menu(personalCentre(), "黑名单");
        assertEquals("黑名单", ((TextView) blocked.findViewById(R.id.tv_home_title)).getText().toString());
        // Both blocked names must show before a row is used, because row() fails at once when the
        // list has not loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(blocked).containsAll(Arrays.asList("江边钓鱼人", "老街修表匠")), 10000));
        // Debounced here because the remove button is clicked directly rather than through tap().
        debounce();
        row(blocked, "老街修表匠").findViewById(R.id.block_item_remove).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // This prompt is a plain Dialog with content and ok views, not a MaterialDialog.
        assertEquals("确定移出当前用户吗？", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.ok).performClick();
        // From this wait and the next check, the row just removed is target 7203, and 7202, the
        // other name, keeps its block.
        assertTrue(AppHost.runUntil(() -> AppHost.server.select("userBlock", "targetUid", "7203").isEmpty(), 10000));
        assertEquals("the other stays blocked", 1, AppHost.server.select("userBlock", "targetUid", "7202").size());
        // One second for the list to reload on the main thread before its texts are read.
        AppHost.runUntil(() -> false, 1000);
        assertTrue(AppHost.texts(blocked).contains("江边钓鱼人"));
        assertFalse(AppHost.texts(blocked).contains("老街修表匠"));
        assertEquals("移出成功", AppHost.toast());
    }

    @Test
    public void blockedUsersScreenUnblocksTwoUsersConfirmedOneAfterTheOther() throws Exception {
        // A new user with no blocks, so the two made below are its only ones.
        user("7205", "13900007205", "pw7205");
        for (String target : Arrays.asList("7206", "7207")) {
            // The blocks are made straight through the server's API, since the app has no way to
            // block a user.
            AppHost.post("/api/social/blockUser", "uid=7205&targetUid=" + target, null);
        }
        AppHost.logIn("13900007205", "pw7205");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        Activity blocked = menu(personalCentre(), "黑名单");
        // Users without a nickname show the default 用户 followed by the uid.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(blocked).containsAll(Arrays.asList("用户7207", "用户7206")), 10000));
        // Both rows are taken before either is removed, and their views are clicked later even
        // after the list has changed.
        View first = row(blocked, "用户7207");
        View second = row(blocked, "用户7206");
        debounce();
        // The first removal is clicked and confirmed. Its answer is then posted to the main
        // thread, and nothing runs that thread until the next wait.
        first.findViewById(R.id.block_item_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // the second is confirmed while the first one's answer still waits for the main thread
        for (int i = 0; i < 100 && !AppHost.server.select("userBlock", "uid", "7205", "targetUid", "7207").isEmpty(); i++) {
            // Thread.sleep waits in real time without running the main looper: up to 100 × 50 ms =
            // 5 s, until the server has dropped 7207's block while the app has not yet handled the
            // answer.
            Thread.sleep(50);
        }
        // Another 500 ms of real time, still without running the main looper.
        Thread.sleep(500);
        // ClickGuard is reset instead of calling debounce(), because debounce idles the main
        // looper. That would deliver the first answer before the second tap and lose the overlap
        // this test sets up.
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
        second.findViewById(R.id.block_item_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // No row is left for uid 7205 only when both removal requests have reached the server.
        assertTrue(AppHost.runUntil(() -> AppHost.server.select("userBlock", "uid", "7205").isEmpty(), 10000));
        // The main thread now handles both answers, and neither name may remain in the list.
        AppHost.runUntil(() -> false, 1000);
        assertFalse(AppHost.texts(blocked).contains("用户7207"));
        assertFalse(AppHost.texts(blocked).contains("用户7206"));
    }

    @Test
    public void interactionHubListsTheSettingsRowsAndOpensMyTopics() throws Exception {
        user("7901", "13900007901", "pw7901");
        AppHost.logIn("13900007901", "pw7901");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        // 活动 opens the interaction hub, whose rows sit in a RecyclerView, hence row().
        Activity hub = menu(personalCentre(), "活动");
        assertTrue(AppHost.texts(hub).containsAll(Arrays.asList("我的评论", "我的问答", "我的话题", "我的打赏")));
        debounce();
        // The row's root is clicked after a debounce, since row() does not debounce.
        row(hub, "我的话题").performClick();
        Activity topics = started(hub);
        // The topics screen shows its three headings.
        assertTrue(AppHost.texts(topics).containsAll(Arrays.asList("我的话题", "我的讨论", "我的关注")));
    }

    @Test
    public void systemMessagesAreListedAndOneOpensReadAndShown() throws Exception {
        user("7902", "13900007902", "pw7902");
        AppHost.logIn("13900007902", "pw7902");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        Activity hub = menu(personalCentre(), "活动");
        debounce();
        row(hub, "我的消息").performClick();
        Activity messages = started(hub);
        // The message list comes from the server, and both titles must show before one is opened.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(messages).containsAll(Arrays.asList("欢迎使用", "社区公约")), 10000));
        debounce();
        row(messages, "欢迎使用").performClick();
        Activity message = started(messages);
        assertTrue(AppHost.texts(message).contains("欢迎使用"));
        // Opening the message marks it read. The server keeps a msgRead row with uid 7902 and
        // msgIDs 701, which by this check is the id of 欢迎使用.
        assertTrue("marked read on the server", AppHost.runUntil(() ->
                !AppHost.server.select("msgRead", "uid", "7902", "msgIDs", "701").isEmpty(), 10000));
    }

    @Test
    public void aWebMessageOpensItsPageForTheUser() throws Exception {
        user("7903", "13900007903", "pw7903");
        AppHost.logIn("13900007903", "pw7903");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        Activity hub = menu(personalCentre(), "活动");
        debounce();
        row(hub, "我的消息").performClick();
        Activity messages = started(hub);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(messages).contains("社区公约"), 10000));
        debounce();
        row(messages, "社区公约").performClick();
        Activity message = started(messages);
        // The address the message screen loaded into its WebView carries the user's uid.
        String address = shadowOf(find(message.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        assertTrue(address, address.contains("uid=7903"));
        // The test fetches the page itself, since the Robolectric WebView does not load pages, and
        // the body must hold the full text.
        assertTrue(page(address).contains("社区公约全文"));
        // This web message is 702 on the server, and it is marked read too.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("msgRead", "uid", "7903", "msgIDs", "702").isEmpty(), 10000));
    }

    @Test
    public void settingsSendFeedbackAndAboutShowsTheSitesPage() throws Exception {
        // No log-in here; a guest can send feedback as well, in the logged-out state @Before
        // leaves.
        HomeActivityNew home = personalCentre();
        Activity settings = menu(home, "设置");
        // Two rounds, each through a new feedback screen opened from the same settings screen.
        for (String words : new String[]{"字体能再大一点吗", "夜间模式很好用"}) {
            tap(settings, "意见反馈");
            Activity feedback = started(settings);
            type(feedback, R.id.edt_feedback_content, words);
            tapId(feedback, R.id.btn_feedback_commit);
            assertTrue(AppHost.runUntil(() -> "反馈提交成功".equals(AppHost.toast()), 10000));
            // Exactly one row per text, with sid xgrb: one tap sends one request.
            assertEquals(1, AppHost.server.select("feedback", "content", words, "sid", "xgrb").size());
            // After a success, the feedback screen finishes itself.
            assertTrue("the screen closes", feedback.isFinishing());
        }

        // menu() taps the home's list, which is still there under the open settings screen.
        Activity about = menu(home, "关于我们");
        String address = shadowOf(find(about.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        // startsWith, because a query may follow aboutus.html in the loaded address.
        assertTrue(address, address.startsWith(AppHost.server.getBaseUrl() + "/aboutus.html"));
        assertTrue(page(address).contains("关于我们"));
    }

    @Test
    public void feedbackCarriesTheSendersAccountAndDevice() throws Exception {
        user("7904", "13900007904", "pw7904");
        AppHost.logIn("13900007904", "pw7904");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        Activity settings = menu(personalCentre(), "设置");
        tap(settings, "意见反馈");
        Activity feedback = started(settings);
        type(feedback, R.id.edt_feedback_content, "登录后的反馈");
        tapId(feedback, R.id.btn_feedback_commit);
        assertTrue(AppHost.runUntil(() -> "反馈提交成功".equals(AppHost.toast()), 10000));
        // The row is found by the text typed, so feedback rows from earlier tests do not get in
        // the way.
        Map<String, String> sent = AppHost.server.select("feedback", "content", "登录后的反馈").get(0);
        // The row itself is the message, so a missing userID shows everything that was sent.
        assertEquals(sent.toString(), "7904", sent.get("userID"));
        // getOrDefault makes a missing deviceInfo fail the check instead of throwing a
        // NullPointerException.
        assertTrue(sent.toString(), sent.getOrDefault("deviceInfo", "").contains("Android"));
    }

    @Test
    public void pointsShowInTheHeaderAndOpenTheScorePageAndTheInvitePageGivesTheCode() throws Exception {
        // The shipped user 7201's points: a read (2) and a share (5); the app itself awards points for reads only.
        AppHost.logIn("13900007201", "pw7201");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        HomeActivityNew home = personalCentre();
        // 7积分 is the sum of the shipped rows, 2 + 5. The header's texts go into the message if it
        // is missing.
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("7积分"));
        // tv_user_score opens the score page.
        tapId(home, R.id.tv_user_score);
        Activity score = started(home);
        assertTrue(AppHost.texts(score).contains("我的积分"));
        AppHost.runUntil(() -> false, 2000); // what the page reports on opening is answered
        // The page's address is the intent's url extra, and its text is read by URL as the page
        // would show it.
        String scorePage = page(score.getIntent().getStringExtra("url"));
        assertTrue(scorePage, scorePage.contains("我的积分：7") && scorePage.contains("阅读文章 +2") && scorePage.contains("分享文章 +5")); // the header's points

        Activity invite = menu(home, "邀请码");
        // The invite page shows the code YQ followed by the uid.
        assertTrue(page(invite.getIntent().getStringExtra("url")).contains("邀请码：YQ7201"));
    }

    @Test
    public void youzanMallEntryOpensTheMall() throws Exception {
        Activity mall = menu(personalCentre(), "有赞商城");
        assertTrue(AppHost.texts(mall).contains("有赞商城"));
        String address = shadowOf(find(mall.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        // assertEquals rather than startsWith, because this address carries no query.
        assertEquals(AppHost.server.getBaseUrl() + "/youzan.html", address);
        // The page itself is read to make sure the address answers with the mall's content.
        assertTrue(page(address).contains("江畔特产礼盒"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerFromTheLoginScreenStoresTheUserWhoCanThenLogIn() throws Exception {
        // The test starts as a guest, so loginScreen goes through 请先登录.
        NewLoginActivity login = loginScreen(personalCentre());
        login.findViewById(R.id.img_checkbox).performClick();
        // btn_regist on the login screen starts the register screen, which started() builds.
        tapId(login, R.id.btn_regist);
        Activity register = started(login);
        // The code is read from the server's smsCode row, as the phone would receive it.
        String code = smsCode(register, "13911110001");
        type(register, R.id.edt_regist_code, code);
        type(register, R.id.edt_regist_pwd_one, "abc12345");
        // The eye picture's drawing is compared between the two states; the touches go to the
        // layout around it, lay_regist_pwd_show.
        View eye = register.findViewById(R.id.iv_regist_pwd_show);
        AppHost.touch(register.findViewById(R.id.lay_regist_pwd_show));   // the password shown
        android.graphics.Bitmap shown = AppHost.drawn(eye);
        AppHost.touch(register.findViewById(R.id.lay_regist_pwd_show));   // hidden again
        // The eye is drawn once with the password shown and again with it hidden, and the two
        // bitmaps must differ; sameAs compares size, config and every pixel.
        assertFalse("the eye draws otherwise with the password hidden", AppHost.drawn(eye).sameAs(shown));
        tapId(register, R.id.btn_regist);
        // Registering logs the new user in, so the server gets a login request for the number.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("login", "mobile", "13911110001").isEmpty(), 20000));
        // The server stores the password as typed, which lets the later log-in use it.
        assertEquals("abc12345", AppHost.server.select("user", "mobile", "13911110001").get(0).get("password"));
        assertEquals("13911110001", AppConfig.account.getMobile());

        // A second, separate log-in with the new password brings the server's count of login
        // requests for the number to 2.
        AppHost.logIn("13911110001", "abc12345");
        assertTrue(AppHost.runUntil(() -> AppHost.server.select("login", "mobile", "13911110001").size() == 2, 20000));
    }

    @Test
    public void registerChecksThePhoneThePasswordAndTheCode() throws Exception {
        HomeActivityNew home = personalCentre();
        NewLoginActivity login = loginScreen(home);
        login.findViewById(R.id.img_checkbox).performClick();
        tapId(login, R.id.btn_regist);
        Activity register = started(login);
        // get-code with the phone field still empty: the check happens on the phone and shows a
        // MaterialDialog.
        tapId(register, R.id.layout_get_code);
        assertEquals("请输入手机号", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        String code = smsCode(register, "13911110002");
        type(register, R.id.edt_regist_code, code);
        // Eight letters and no digit.
        type(register, R.id.edt_regist_pwd_one, "abcdefgh");
        tapId(register, R.id.btn_regist);
        // The refusal is a dialog, and withText searches its whole window for 密码错误.
        assertTrue("letters alone are no password", withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码错误") != null);

        type(register, R.id.edt_regist_pwd_one, "abc12345");
        // Any code except the right one: 111111 if the real code is 000000, else 000000. A real
        // 482913, for example, gives 000000.
        type(register, R.id.edt_regist_code, code.equals("000000") ? "111111" : "000000");
        tapId(register, R.id.btn_regist);
        // The server's refusal; contains is used because the toast may carry more words.
        assertTrue(AppHost.runUntil(() -> AppHost.toast() != null && AppHost.toast().contains("验证码错误"), 10000));
        // No user row exists for the number after a wrong code.
        assertTrue("nobody registered", AppHost.server.select("user", "mobile", "13911110002").isEmpty());

        // The SMS code's minute over, the user asks for the code by voice and registers with one tap: one request, one answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        // Once the 60 s above have passed, the voice-code link shows and is tapped; tap() needs it
        // to be shown.
        tap(register, "试试语音验证码");
        passSliderCheck();
        // The voice request is an smsCode row marked voice true.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("smsCode", "mobile", "13911110002", "voice", "true").isEmpty(), 10000));
        String voiceCode = AppHost.server.select("smsCode", "mobile", "13911110002", "voice", "true").get(0).get("code");
        type(register, R.id.edt_regist_code, voiceCode);
        tapId(register, R.id.btn_regist);
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("login", "mobile", "13911110002").isEmpty(), 20000));
        AppHost.runUntil(() -> false, 1000);
        // Exactly one register request carries the voice code.
        assertEquals(1, AppHost.server.select("register", "verifyCode", voiceCode).size());
        ArrayList<String> toasts = new ArrayList<>();
        // Reads the toasts the application lists as shown; the first text of each toast's view is
        // its message.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            toasts.add(AppHost.texts(toast.getView()).get(0));
        }
        // The success toast must be present and no toast may start with 注册失败, so a second, failed
        // request answered after the success would show up here.
        assertTrue(toasts.toString(), toasts.contains("注册成功，已自动登录") && toasts.stream().noneMatch(t -> t.startsWith("注册失败")));
        // Both the register and the log-in screen close: the personal centre it was opened from is back, logged in.
        assertTrue("the register screen closes", register.isFinishing());
        assertTrue("the log-in screen closes", login.isFinishing());
        // Back to 我的, so the header shows again with the new account.
        backTo(home);
        // The nickname the server gave the new user, which the header shows once the user is
        // logged in.
        String name = AppHost.server.select("user", "mobile", "13911110002").get(0).get("nickName");
        assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(() -> AppHost.texts(home).contains(name), 5000));
    }

    @Test
    public void identityVerificationLeadsToRegisteringWithTheVerifiedIdentity() throws Exception {
        // The operator's switch, as config.json's FenceSetting.verify_base_user_sid names the site (off as shipped).
        ReaderApplication.getInstace().getConfigBean().FenceSetting.verify_base_user_sid = "xgrb";
        // The config bean belongs to the application, which outlives the test, so finally switches
        // it back off even when a check fails.
        try {
            verifiedIdentityRegisters();
        } finally {
            ReaderApplication.getInstace().getConfigBean().FenceSetting.verify_base_user_sid = "";
        }
    }

    private void verifiedIdentityRegisters() throws Exception {
        // The app is logged out, so the header leads through 请先登录 to the login screen.
        NewLoginActivity login = loginScreen(personalCentre());
        login.findViewById(R.id.img_checkbox).performClick();
        tapId(login, R.id.btn_regist);
        // With the switch on, btn_regist first starts the identity-check screen instead of the
        // register screen.
        Activity verify = started(login);
        type(verify, R.id.edit_verify_pwd, "VC-2001");
        type(verify, R.id.edit_verify_name, "陈立");
        tapId(verify, R.id.btn_user_info_verify);
        // The server refuses a code that comes with the wrong name.
        assertTrue(AppHost.runUntil(() -> "身份验证码与姓名不符".equals(AppHost.toast()), 10000));

        type(verify, R.id.edit_verify_name, "王芳");
        tapId(verify, R.id.btn_user_info_verify);
        assertTrue(AppHost.runUntil(() -> "验证成功，请开始注册".equals(AppHost.toast()), 10000));
        // The register screen is checked only through its intent and is never built.
        Intent register = shadowOf(verify).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), register.getComponent().getClassName());
        // The verified identity is handed on as otherID M2001.
        assertEquals("M2001", register.getStringExtra("otherID"));
    }

    @Test
    public void profileChangesFromTheSettingsAreStoredOnTheServer() throws Exception {
        user("7301", "13900007301", "pw7301");
        user("7302", "13900007302", "pw7302");
        // 7302 is given the name 阿明二号, so that name is already taken when 7301 asks for it.
        AppHost.server.select("user", "uid", "7302").get(0).put("nickName", "阿明二号");
        AppHost.logIn("13900007301", "pw7301");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        HomeActivityNew home = personalCentre();
        Activity settings = menu(home, "设置");
        tap(settings, "个人资料");
        Activity profile = started(settings);
        // The cached name before the change, used to check that a refused change leaves it alone.
        String before = ReaderApplication.getInstace().getAccountInfo().getNickName();
        type(profile, R.id.personal_info_et_nickname, "阿明二号");
        tapId(profile, R.id.personal_info_confirm);
        assertTrue("a name someone has", AppHost.runUntil(() -> "该昵称已被使用".equals(AppHost.toast()), 10000));
        assertEquals("the phone keeps its name", before, ReaderApplication.getInstace().getAccountInfo().getNickName());

        // A new profile screen from settings, with the name typed afresh.
        tap(settings, "个人资料");
        Activity again = started(settings);
        type(again, R.id.personal_info_et_nickname, "读者阿明");
        type(again, R.id.personal_info_et_introduction, "喜欢看本地新闻");
        tapId(again, R.id.personal_info_confirm);
        assertTrue(AppHost.runUntil(() -> "资料修改成功".equals(AppHost.toast()), 10000));
        // The server row holds the new name, and the introduction under userDes.
        Map<String, String> stored = AppHost.server.select("user", "uid", "7301").get(0);
        assertEquals("读者阿明", stored.get("nickName"));
        assertEquals("喜欢看本地新闻", stored.get("userDes"));
        assertEquals("读者阿明", AppConfig.getInstance().nickName);

        // The key is removed in finally, so the tests after this one start in light mode.
        tap(settings, "深色模式"); // 个人资料 in dark mode: each label and text reads on the ground drawn behind it
        try {
            // A settings screen opened after the switch, so it and the profile it opens are built
            // dark.
            Activity darkSettings = menu(home, "设置");
            tap(darkSettings, "个人资料");
            Activity dark = started(darkSettings);
            // The profile's labels are there, along with the name and introduction just saved.
            assertTrue(AppHost.texts(dark).containsAll(Arrays.asList("头像", "昵称", "邮箱", "性别", "地区", "详细地址", "简介", "个人封面", "读者阿明", "喜欢看本地新闻")));
            for (TextView text : AppHost.all(dark.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                // An empty field is judged by its hint colour and a filled one by its text colour;
                // AppHost.ground gives the colour behind the view.
                int color = text.length() > 0 ? text.getCurrentTextColor() : text.getCurrentHintTextColor(), ground = AppHost.ground(text);
                // Hidden views and the introduction_clear link are skipped; every other text must
                // reach 4.5:1 against its ground.
                assertTrue(String.format("%s (#%08X) reads on #%08X", text.getText(), color, ground), !text.isShown()
                        || text.getId() == R.id.introduction_clear // 清空: the theme colour the code gives it in both modes (PersonalInfoActivity:385)
                        || androidx.core.graphics.ColorUtils.calculateContrast(color, ground) >= 4.5);
            }
        } finally {
            // Dark mode is kept in the cache, so the key is removed here even if a check failed.
            CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("dark_mode_cache_custom_");
        }
    }

    @Test
    public void profileNicknameMustBeGivenAndShort() throws Exception {
        user("7303", "13900007303", "pw7303");
        AppHost.logIn("13900007303", "pw7303");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        Activity settings = menu(personalCentre(), "设置");
        tap(settings, "个人资料");
        Activity profile = started(settings);
        // An empty name is refused in a MaterialDialog, before any request is sent.
        type(profile, R.id.personal_info_et_nickname, "");
        tapId(profile, R.id.personal_info_confirm);
        assertEquals("用户名不正确", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Thirteen characters, ten plus three, which is one more than twelve.
        type(profile, R.id.personal_info_et_nickname, "一二三四五六七八九十壹贰叁");
        tapId(profile, R.id.personal_info_confirm);
        // The limit is reported in a toast, not a dialog.
        assertEquals("昵称不能超过12个字", AppHost.toast());
        // user() sets no nickName, so the row may have none. The default makes the check pass
        // either way, and it fails only if the server holds a name other than 用户7303.
        assertEquals("用户7303", AppHost.server.select("user", "uid", "7303").get(0).getOrDefault("nickName", "用户7303"));
    }

    @Test
    public void accountSecuritySetsANewPasswordThatLogsIn() throws Exception {
        user("7401", "13900007401", "old7401");
        AppHost.logIn("13900007401", "old7401");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        Activity settings = menu(personalCentre(), "设置");
        tap(settings, "账号与安全");
        Activity security = started(settings);
        // btn_password_layout opens the password screen, which uses the same field ids as the
        // register screen.
        tapId(security, R.id.btn_password_layout);
        Activity password = started(security);
        // The phone field is filled in from the account.
        assertEquals("13900007401", ((EditText) password.findViewById(R.id.edit_phone_num)).getText().toString());
        String code = smsCode(password, "13900007401");
        // A wrong code, picked the same way as in the register test.
        type(password, R.id.edt_regist_code, code.equals("000000") ? "111111" : "000000");
        type(password, R.id.edt_regist_pwd_one, "new7401x");
        tapId(password, R.id.btn_regist);
        assertTrue("a wrong code: the server's message", AppHost.runUntil(() -> "验证码错误".equals(AppHost.toast()), 10000));
        assertFalse("the screen stays", password.isFinishing());
        // The cached login is dropped before each AppHost.logIn here. The server's count of login
        // requests, 2 and then 3, is what shows each log-in went through.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("login");
        AppHost.logIn("13900007401", "old7401");
        // The old password still works after the refused change.
        assertTrue("the old password still logs in", AppHost.runUntil(() -> AppHost.server.select("login", "mobile", "13900007401").size() == 2, 20000));
        // The real code is typed on the same screen, which stayed open.
        type(password, R.id.edt_regist_code, code);
        tapId(password, R.id.btn_regist);
        // The server now holds the new password.
        assertTrue(AppHost.runUntil(() -> "new7401x".equals(AppHost.server.select("user", "uid", "7401").get(0).get("password")), 10000));

        CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("login");
        AppHost.logIn("13900007401", "new7401x");
        assertTrue(AppHost.runUntil(() -> AppHost.server.select("login", "mobile", "13900007401").size() == 3, 20000));
    }

    @Test
    public void accountSecurityBindsAWechatAccountThatStaysBoundAcrossLogInsUntilUnbound() throws Exception {
        // open_single_phone lives in the application's config, so finally resets it for later
        // tests.
        ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone = true; // the site's setting
        try {
            // The WeChat package is listed as installed, so binding gets past the install check.
            install("com.tencent.mm");
            user("7402", "13900007402", "pw7402");
            AppHost.logIn("13900007402", "pw7402");
            assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
            HomeActivityNew home = personalCentre();
            Activity settings = menu(home, "设置");
            tap(settings, "账号与安全");
            Activity security = started(settings);
            TextView wechat = security.findViewById(R.id.wx_name);
            // The row reads 未绑定 before any binding.
            assertEquals("未绑定", wechat.getText().toString());
            tapId(security, R.id.wx_layout);
            // A binding row of type 3 for the user, the type the WeChat sign-in test also finds.
            assertTrue("stored", AppHost.runUntil(() -> !AppHost.server.select("binding", "uid", "7402", "type", "3").isEmpty(), 10000));
            // The bound account's name from the server, which the row is expected to show.
            String name = AppHost.server.select("binding", "uid", "7402", "type", "3").get(0).get("nickName");
            assertTrue("the row shows it", AppHost.runUntil(() -> name.equals(wechat.getText().toString()), 5000));

            // The security screen is closed before the restart.
            security.finish();
            // A new process with the login kept: nothing in memory, the app started again (the operator's setting as its config gives it).
            AppConfig.clearLoginData();
            // onCreate is run on the application again, with no login held in memory but the cache
            // kept.
            RuntimeEnvironment.getApplication().onCreate();
            // Set again after onCreate, so the restarted app sees the switch too.
            ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone = true;
            home = personalCentre();
            settings = menu(home, "设置");
            tap(settings, "账号与安全");
            // A new security screen after the restart still shows the bound name.
            assertEquals("still bound after a restart", name, ((TextView) started(settings).findViewById(R.id.wx_name)).getText().toString());
            tap(settings, "退出登录");
            // The log-out prompt is a MaterialDialog, and confirm() presses its positive button.
            confirm();
            // isLogin turns false once the log-out is done.
            assertTrue(AppHost.runUntil(() -> !AppConfig.isLogin, 10000));
            AppHost.logIn("13900007402", "pw7402");
            assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
            // Back to 我的, so the menu is read as it stands after the new log-in.
            backTo(home);
            Activity again = menu(home, "设置");
            tap(again, "账号与安全");
            Activity security2 = started(again);
            TextView wechat2 = security2.findViewById(R.id.wx_name);
            assertEquals("still bound after a new log-in", name, wechat2.getText().toString());
            // While bound, tapping the row asks in a platform AlertDialog whether to unbind; the
            // next line confirms.
            tapId(security2, R.id.wx_layout);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            // Unbinding leaves no binding row at all for the user.
            assertTrue("unbound", AppHost.runUntil(() -> AppHost.server.select("binding", "uid", "7402").isEmpty(), 10000));
            // The row reads 未绑定 again.
            assertTrue(AppHost.runUntil(() -> "未绑定".equals(wechat2.getText().toString()), 5000));
        } finally {
            ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone = false;
        }
    }

    @Test
    public void logOutFromTheSettingsForgetsTheAccountAndTellsTheServer() throws Exception {
        user("7601", "13900007601", "pw7601");
        AppHost.logIn("13900007601", "pw7601");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits on the cache rather than on AppConfig.account.
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));

        HomeActivityNew home = personalCentre();
        // A new user has no points, so the header shows 0积分.
        assertTrue(AppHost.texts(home).contains("0积分"));
        Activity settings = menu(home, "设置");
        tap(settings, "退出登录");
        // tap() opens the prompt, whose content reads 退出登录.
        assertEquals("退出登录", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button leaves the user logged in.
        assertTrue("cancel keeps the account", AppConfig.isLogin);
        tap(settings, "退出登录");
        confirm();
        // The server receives a logout request.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.records("logout").isEmpty(), 10000));
        assertNull(cache.getAsString("login"));
        assertFalse(AppConfig.isLogin);
        // The settings screen finishes after the log-out.
        assertTrue("the screen closes", settings.isFinishing());
        backTo(home);
        // The header shows the guest's 登录赚积分 again.
        assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(() -> AppHost.texts(home).contains("登录赚积分"), 5000));
    }

    @Test
    public void myPaidListShowsTheArticlesTheUserPaidFor() throws Exception {
        // The shipped payments of user 7201 (the payment service is an outside one: the stand-in answers unpaid).
        AppHost.logIn("13900007201", "pw7201");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        Activity hub = menu(personalCentre(), "活动");
        debounce();
        row(hub, "我的打赏").performClick();
        Activity paidList = started(hub);
        String first = "江畔新区首座跨江大桥合龙";
        String second = "全市春季植树活动启动";
        // Both shipped article titles must show.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(paidList).containsAll(Arrays.asList(first, second)), 10000));
        assertEquals("我的打赏", ((TextView) paidList.findViewById(R.id.tv_home_title)).getText().toString());
        // The list must be shown, have a background, and be at least as wide and as high as the
        // visible part of the no-data picture.
        View list = paidList.findViewById(R.id.my_pay_comment_lv);
        android.graphics.Rect free = new android.graphics.Rect();
        // getGlobalVisibleRect is true when part of the picture is visible, and it fills free with
        // that part; only sizes are compared, not positions.
        assertTrue("the filled list covers the no-data picture", paidList.findViewById(R.id.my_pay_comment_no_data_iv).getGlobalVisibleRect(free)
                && list.isShown() && list.getBackground() != null && list.getWidth() >= free.width() && list.getHeight() >= free.height());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the close mark is drawn
    public void remunerationInTheHeaderShowsTheAccountsRewardAndOpensItsPage() throws Exception {
        user("7701", "13900007701", "pw7701");
        // The row map is changed in place to give the user a reward of 12 and the address of its
        // page.
        Map<String, String> u = AppHost.server.select("user", "uid", "7701").get(0);
        u.put("reward", "12");
        u.put("rewardUrl", AppHost.server.getBaseUrl() + "/aboutus.html?reward=7701");
        AppHost.logIn("13900007701", "pw7701");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));

        HomeActivityNew home = personalCentre();
        // The reward appears in the header as 12元.
        assertTrue(AppHost.texts(home).contains("12元"));
        tap(home, "12元");
        Activity page = started(home);
        android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // startsWith, because the loaded address may have more after the reward page's address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(u.get("rewardUrl")));
        AppHost.pageLoads(page);
        // the page's attachment field (type 6) asks for a file; an older .xls sheet is picked and reaches the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ClickGuard is reset so the bridge call that follows the page's taps is not dropped as
        // too soon.
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
        Object bridge = shadowOf(web).getJavascriptInterface("activites_app");
        // The page's bridge asks for write permission for field att1 of type 6. With the
        // permission granted above, the file chooser is expected to open.
        bridge.getClass().getMethod("checkIsHasWritePermissions", String.class, String.class).invoke(bridge, "6", "att1");
        AppHost.runUntil(() -> false, 1000);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertTrue("the file chooser opens", chooser != null);
        // A 2 KB file of zeros named 稿费.xls in the screen's cache, with the older .xls extension.
        java.io.File sheet = new java.io.File(page.getCacheDir(), "稿费.xls");
        java.nio.file.Files.write(sheet.toPath(), new byte[2048]);
        // The chooser's answer comes back as RESULT_OK with the file's Uri, as a picker app would
        // send it.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
        // The WebView's last loaded address must mention setSubmitFile within 20 s; if it never
        // does, the message shows the last toast.
        assertTrue("the page gets the sheet: " + AppHost.toast(), AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("setSubmitFile"), 20000));
        AppHost.liveControls(page.getWindow().getDecorView());
        AppHost.carriesWord(page.findViewById(R.id.img_right_finish)); // 关闭
        AppHost.touch(page.findViewById(R.id.img_right_finish));
        assertTrue("the bar's close mark closes 我的稿酬", page.isFinishing());
    }

    @Test
    public void aCommentPostedFromTheCommentBoxIsStoredAndListed() throws Exception {
        AppHost.addUser("13800000002", "secret2");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        AppHost.logIn("13800000002", "secret2");
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        // The first article's fileID, taken from the server's data.
        int articleId = AppHost.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().get("fileID").getAsInt();

        // As CommentActivityLauncher opens it with the box open at once.
        Bundle bundle = new Bundle();
        // isInput true opens the comment box as a dialog as soon as the screen is set up.
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", articleId);
        bundle.putString("topic", "an article");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(bundle);
        Robolectric.buildActivity(CommentActivity.class, intent).setup();
        // Up to 5 s for the box to become the latest dialog.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_init_edit)).setText("a reader's comment");
        box.findViewById(R.id.comment_btn_right).performClick();
        // articleID is compared as text, hence "" + articleId.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("comment", "articleID", "" + articleId).isEmpty(), 20000));
        Map<String, String> stored = AppHost.server.select("comment", "articleID", "" + articleId).get(0);
        assertEquals("a reader's comment", stored.get("content"));
        // The comment is stored under the logged-in account, uid 7001.
        assertEquals("7001", stored.get("uid"));

        // The same bundle, now with isInput false, goes into the intent again; putExtras
        // overwrites the earlier isInput, so this second screen shows the list without the box.
        bundle.putBoolean("isInput", false);
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class, intent.putExtras(bundle)).setup().get();
        ListView shown = list.findViewById(R.id.comment_list);
        // Up to 20 s for the list's adapter to hold the comment.
        assertTrue("the comment list holds it", AppHost.runUntil(() -> listed(shown, "a reader's comment") >= 0, 20000));

        // Liking the comment on its row, shown on the screen, counts a praise of it on the server.
        String commentId = stored.get("commentID");
        // The praise control inside the comment's laid-out row, which must be on the screen and
        // not below it.
        View praise = shownRow(shown, "a reader's comment").findViewById(R.id.comment_prise_ll);
        assertTrue("the praise mark inside the screen", AppHost.onScreen(praise));
        praise.performClick();
        // The server counts a praise with the comment's id.
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("praise", "id", commentId).isEmpty(), 20000));
    }

    @Test
    public void reportingAnothersCommentOpensTheReportFormForIt() throws Exception {
        // Another reader's shipped comment on the article, reached from the article's comment button.
        AppHost.logIn("13900007201", "pw7201");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        HomeActivityNew home = AppHost.launchToHome();
        // The article is tapped in the home list, and its page is the screen that starts.
        Activity page = article(home, "市政府发布年度民生实事清单");
        // The comment button opens the comment-list screen.
        tapId(page, R.id.img_btn_commont_viewer);
        Activity list = started(page);
        ListView shown = list.findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> listed(shown, "希望清单上的事都能按时办好。") >= 0, 20000));
        // The 举报 link of that comment's row, which must lie within the screen.
        View link = AppHost.shown(shownRow(shown, "希望清单上的事都能按时办好。"), "举报");
        assertTrue("the row's 举报 inside the screen", link != null && AppHost.onScreen(link));
        link.performClick();
        // The report screen's intent is read first, and the screen is then built from it.
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // targetID is the comment's id, 5005, and target is 3.
        assertEquals("5005", report.getStringExtra("targetID"));
        assertEquals("3", report.getStringExtra("target"));
        Activity form = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        android.webkit.WebView web = find(form.getWindow().getDecorView(), android.webkit.WebView.class);
        // The form's address carries, in order, the site xgrb, the user 7201, the target 3 and the
        // id 5005, with more after the last underscore.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("reportSubmitInfo/xgrb_7201_3_5005_"));
    }

    @Test
    public void weChatSignInLogsInTheDevicesUserWhoThenBindsAPhone() throws Exception {
        install("com.tencent.mm");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        HomeActivityNew home = personalCentre();
        NewLoginActivity login = loginScreen(home);
        AppHost.worded(login.findViewById(R.id.iv_newlogin_wx), "微信");   // the sign-in pictures, each with its word
        AppHost.worded(login.findViewById(R.id.iv_newlogin_qq), "QQ");
        AppHost.worded(login.findViewById(R.id.iv_newlogin_wb), "微博");
        login.findViewById(R.id.img_checkbox).performClick();
        // QQ is not installed here, so its picture only shows 未安装QQ.
        tapId(login, R.id.iv_newlogin_qq);
        assertEquals("no QQ app here", "未安装QQ", AppHost.toast());
        tapId(login, R.id.iv_newlogin_wx);
        // The WeChat package was installed above, so this sign-in goes on and ends with a cached
        // login.
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        // The first binding row of type 3: its openId starts with wechat-, and its user gets a
        // Wechat用户 name.
        Map<String, String> bound = AppHost.server.select("binding", "type", "3").get(0);
        assertTrue(bound.get("openId"), bound.get("openId").startsWith("wechat-"));
        Map<String, String> user = AppHost.server.select("user", "uid", bound.get("uid")).get(0);
        assertTrue(user.get("nickName"), user.get("nickName").startsWith("Wechat用户"));
        // The cached login belongs to the bound user.
        assertTrue(cache.getAsString("login").contains("\"uid\":" + bound.get("uid")));
        backTo(home);
        // The header shows the new user's name once 我的 is shown again.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home).contains(user.get("nickName")), 5000));

        Activity settings = menu(home, "设置");
        tap(settings, "个人资料");
        Activity profile = started(settings);
        // tv_bing_phone_btn on the profile opens the phone-binding screen, which asks for an SMS
        // code as registering does.
        tapId(profile, R.id.tv_bing_phone_btn);
        Activity bind = started(profile);
        String code = smsCode(bind, "13655559001");
        type(bind, R.id.edt_regist_code, code);
        tapId(bind, R.id.btn_regist);
        // The user's server row now holds the bound mobile.
        assertTrue(AppHost.runUntil(() -> "13655559001".equals(AppHost.server.select("user", "uid", bound.get("uid")).get(0).get("mobile")), 10000));
    }

    @Test
    public void pushSwitchAndQuietHoursFromTheSettingsAreKeptForThePushService() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // The push switch is kept in the checkStateMsg preferences under pushState.
        android.content.SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("checkStateMsg", 0);
        Activity settings = menu(personalCentre(), "设置");
        tap(settings, "推送通知");
        // Each tap flips the switch, and the first turns it off. The default given to getBoolean
        // is the opposite of the expected value, so a missing key fails the check.
        assertFalse("push off for the next start", push.getBoolean("pushState", true));
        tap(settings, "推送通知");
        assertTrue(push.getBoolean("pushState", false));
        // The quiet-hours switch is kept in the cache as the text true or false.
        tap(settings, "夜间免打扰（0点至6点）");
        assertEquals("true", cache.getAsString("quitepush_cache_"));
        tap(settings, "夜间免打扰（0点至6点）");
        assertEquals("false", cache.getAsString("quitepush_cache_"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // 忘记密码's ground is drawn
    public void elderAndDarkModeFromTheSettingsChangeTheScreens() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        HomeActivityNew home = personalCentre();
        // Sizes in normal mode, kept for comparison with elder mode later.
        View avatar = home.findViewById(R.id.login_head_left);
        int normal = avatar.getLayoutParams().width;
        float name = ((TextView) home.findViewById(R.id.title_nickname_left)).getTextSize();
        // A login screen opened in normal mode, kept for its text sizes.
        NewLoginActivity login = loginScreen(home);
        Activity settings = menu(home, "设置");
        try {
            tap(settings, "长辈模式");
            assertEquals("true", cache.getAsString("olderVersion"));
            assertTrue("the 我的 header's avatar grows", avatar.getLayoutParams().width > normal);
            HomeActivityNew again = personalCentre(); // the next start keeps the choice: the header's name is larger
            assertEquals("true", cache.getAsString("olderVersion"));
            assertTrue("larger after a new start", ((TextView) again.findViewById(R.id.title_nickname_left)).getTextSize() > name);
            NewLoginActivity elder = loginScreen(again); // its _older layout: the texts a step larger
            forgetPasswordReads(elder);
            // Four texts of the elder login screen, each larger than on the normal screen opened
            // earlier.
            for (int id : new int[] {R.id.tv_login_country_code, R.id.edt_login_phone, R.id.btn_login, R.id.newlogin_forget_password_tv}) {
                assertTrue("larger in elder mode", ((TextView) elder.findViewById(id)).getTextSize() > ((TextView) login.findViewById(id)).getTextSize());
            }
            searchFinds(menu(again, "搜索")); // its _older layout
            socialCircle(again); // 社圈 in elder mode; the switch off rebuilds it
            // The one-slot array lets the lambda reach what handle returns. The delayed endpoint
            // sleeps 1 s and then answers through list[0], which is handed back to handle below.
            forumserver.ForumServer.Endpoint[] list = new forumserver.ForumServer.Endpoint[1]; // its list answering a second late, after its recommendations
            list[0] = AppHost.server.handle("/api/social/dynamicList", r -> { Thread.sleep(1000); return list[0].answer(r); });
            bottomTab(again, "我的");
            // Elder mode is switched off from a new settings screen opened from the 我的 tab.
            tap(menu(again, "设置"), "长辈模式");
            // The avatar's width is back to the normal width.
            assertEquals(normal, again.findViewById(R.id.login_head_left).getLayoutParams().width);
            socialCircle(again); // rebuilt, without a crash
            AppHost.server.handle("/api/social/dynamicList", list[0]);

            // Dark mode is switched on from the first settings screen, which is still open.
            tap(settings, "深色模式");
            assertEquals("true", cache.getAsString("dark_mode_cache_custom_"));
            menu(home, "设置");
            // isDarkMode is true once the next screen opens.
            assertTrue("the next screen opens dark", ReaderApplication.getInstace().isDarkMode);
            // After a restart the list's titles are light on the dark window, as in the system's night mode.
            HomeActivityNew restarted = AppHost.launchToHome();
            // Up to 10 s for a shipped article title to show on the restarted home.
            assertTrue(AppHost.runUntil(() -> AppHost.shown(restarted.getWindow().getDecorView(), "滨江绿道全线贯通") != null, 10000));
            TextView title = (TextView) AppHost.shown(restarted.getWindow().getDecorView(), "滨江绿道全线贯通");
            int bar = ((android.graphics.drawable.ColorDrawable) restarted.findViewById(R.id.home_bottom_bar).getBackground()).getColor();
            // Color.luminance gives 0 for black and 1 for white, and 0.5 splits dark from light
            // here.
            assertTrue("dark bar, light title", android.graphics.Color.luminance(bar) < 0.5f
                    && android.graphics.Color.luminance(title.getCurrentTextColor()) > 0.5f);
            TextView bus = (TextView) AppHost.shown(restarted.getWindow().getDecorView(), "公交"); // a quick entry of 要闻
            assertTrue("light quick-entry label", android.graphics.Color.luminance(bus.getCurrentTextColor()) > 0.5f);
            // 生活's 服务 labels, 读报 texts and 订阅 header, and 报料's 报料记者: light on their dark grounds.
            java.util.List<Integer> named = Arrays.asList(R.id.home_service_griditem_title, R.id.epaper_title, R.id.layout_name, R.id.layout_articles,
                    R.id.my_sub_tv, R.id.sub_more_tv, R.id.sub_search_tv, R.id.reporter_hint);
            // Collects each named id seen shown at least once, compared with the list's size at
            // the end.
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            // Pairs of tab and column on the home strip.
            for (String[] strip : new String[][] {{"生活", "服务"}, {"生活", "读报"}, {"生活", "订阅"}, {"社区", "报料"}}) {
                for (TextView text : AppHost.all(AppHost.column(restarted, strip[0], strip[1]).getView(), TextView.class, new ArrayList<>())) {
                    // A text with a named id of its own counts under that id; any other counts
                    // under its parent's id, as in an article row whose layout holds layout_name
                    // or layout_articles.
                    int id = named.contains(text.getId()) ? text.getId() : ((View) text.getParent()).getId(); // an article row: its layout's
                    // Only shown texts under a named id are checked.
                    if (text.isShown() && named.contains(id)) {
                        seen.add(id);
                        int ground = AppHost.ground(text);
                        assertTrue(text.getText() + " light on its dark ground", android.graphics.Color.luminance(ground) < 0.5f
                                && androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), ground) > 4.5);
                    }
                }
            }
            // All eight ids must have been seen, so the check cannot pass with none of them shown.
            assertEquals(named.size(), seen.size());
            socialCircle(restarted); // after the restart in normal mode
            AppHost.column(restarted, "新闻", "卡片"); // the card screen: a card's text and 返回 on the dark card, the other tab on the page
            Activity cards = started(restarted);
            assertTrue(AppHost.runUntil(() -> AppHost.texts(cards).contains("晨间：今天的天气和出行。（示例数据）"), 20000));
            // A card's text, 返回 and the other tab 晚间 must each reach 4.5:1 on their grounds.
            for (String text : new String[] {"晨间：今天的天气和出行。（示例数据）", "返回", "晚间"}) {
                TextView label = (TextView) AppHost.shown(cards.getWindow().getDecorView(), text);
                assertTrue(text + " reads on its ground", androidx.core.graphics.ColorUtils.calculateContrast(label.getCurrentTextColor(), AppHost.ground(label)) > 4.5);
            }
            AppHost.touch(restarted.findViewById(R.id.home_search_layout)); // the home bar's search box
            searchFinds(started(restarted));
            bottomTab(restarted, "我的");
            forgetPasswordReads(loginScreen(restarted)); // the dark log-in screen
            TextView tile = (TextView) AppHost.shown(menu(restarted, "活动").getWindow().getDecorView(), "我的收藏"); // 我的互动's tile
            assertTrue("light tile label", android.graphics.Color.luminance(tile.getCurrentTextColor()) > 0.5f);
            tap(menu(restarted, "设置"), "深色模式"); // off again: the next search page's box is light, its text readable
            assertEquals("false", cache.getAsString("dark_mode_cache_custom_"));
            searchFinds(menu(restarted, "搜索"));
        } finally {
            // Both mode keys are removed so later tests start in normal, light mode.
            cache.remove("olderVersion");
            cache.remove("dark_mode_cache_custom_");
        }
    }

    /** 社区 → 社圈 shows its list and, above it, its recommendation header with the circles. */
    private static void socialCircle(HomeActivityNew home) throws Exception {
        // The fragment view of the 社区 → 社圈 column.
        View page = AppHost.column(home, "社区", "社圈").getView();
        // Up to 20 s for a post in the list, the recyclerView header and 美食圈 inside it.
        assertTrue("社圈's list and header", AppHost.runUntil(() -> AppHost.shown(page, "巷口新开的面馆，汤头不错。") != null
                && page.findViewById(R.id.recyclerView) != null && AppHost.shown(page.findViewById(R.id.recyclerView), "美食圈") != null, 20000));
    }

    /** The search page finds a shipped article; its box shows on the bar, the field's text and hint readable in it. */
    private static void searchFinds(Activity search) throws Exception {
        EditText field = search.findViewById(R.id.et_search_keyword);
        // The box's colour is the default state of its GradientDrawable's ColorStateList; the
        // bar's comes from its ColorDrawable.
        int box = ((android.graphics.drawable.GradientDrawable) search.findViewById(R.id.search_child_layout).getBackground()).getColor().getDefaultColor();
        int bar = ((android.graphics.drawable.ColorDrawable) search.findViewById(R.id.toolbar).getBackground()).getColor();
        // 2:1 between box and bar, so the box stands out on the bar.
        assertTrue("the box shows on the bar", androidx.core.graphics.ColorUtils.calculateContrast(box, bar) > 2);
        // Text and hint each need 3:1 against the box.
        for (int color : new int[] {field.getCurrentTextColor(), field.getCurrentHintTextColor()}) {
            assertTrue("readable in the box", androidx.core.graphics.ColorUtils.calculateContrast(color, box) > 3);
        }
        field.setText("充电桩");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A shipped article title must be found within 20 s.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).contains("新能源汽车充电桩再添千座"), 20000));
    }

    @Test
    public void checkUpdateInTheSettingsOffersTheNewerVersionPutOffAtTheStart() throws Exception {
        // The shipped config's newer version is offered at the start and put off there (AppHost.home closes it).
        HomeActivityNew home = personalCentre();
        // The update dialog from the start is the latest dialog, and it is closed.
        Dialog offered = ShadowDialog.getLatestDialog();
        assertFalse(offered.isShowing());
        Activity again = menu(home, "设置");
        tap(again, "检查更新");
        Dialog asked = ShadowDialog.getLatestDialog();
        // A new dialog, not the closed one, and it is showing.
        assertTrue("asked again", asked != offered && asked.isShowing());
        assertEquals("新版本 1.1.0：页面打开更快，修复了已知问题。", ((TextView) asked.findViewById(R.id.tv_update_content)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the marks are drawn
    public void pointsMallColumnShowsTheLoggedInUsersPoints() throws Exception {
        HomeActivityNew guest = AppHost.launchToHome();
        // The 积分商城 column of 生活 holds a WebView.
        View column = AppHost.column(guest, "生活", "积分商城").getView();
        android.webkit.WebView guestPage = AppHost.find(column, android.webkit.WebView.class);
        // The guest's mall page asks the user to log in.
        assertTrue(page(shadowOf(guestPage).getLastLoadedUrl()).contains("登录后可用积分兑换"));
        // A 360 by 640 bitmap to draw the window into.
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888);
        guest.getWindow().getDecorView().draw(new android.graphics.Canvas(screen)); // drawn, the strip's pager ends its scroll to the page
        AppHost.liveControls(column); // the share control with its picture
        AppHost.carriesWord(column.findViewById(R.id.img_share)); // 分享
        AppHost.touch(column.findViewById(R.id.img_share));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel shows", panel.isShowing() && AppHost.texts(panel.getWindow().getDecorView()).contains("微信好友"));
        RecyclerView routes = panel.findViewById(R.id.recyclerview_shareroute);
        // The share routes sit in a RecyclerView; 复制链接 is reached by scrolling to the last one.
        routes.scrollToPosition(routes.getAdapter().getItemCount() - 1);
        AppHost.runUntil(() -> false, 100);
        assertTrue(AppHost.tap(routes, "复制链接"));
        // The copied link is the mall's address from the config.
        assertEquals("the mall's address", ReaderApplication.getInstace().configresponse.duibaMallUrl, ((android.content.ClipboardManager) guest
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Both pictures are read as image files with ImageIO.
        java.awt.image.BufferedImage share = javax.imageio.ImageIO.read(guest.getResources().openRawResource(R.drawable.new_share_btn_icon));
        java.awt.image.BufferedImage close = javax.imageio.ImageIO.read(guest.getResources().openRawResource(R.drawable.icon_close));
        int differ = 0; // the bars tint both white: their shapes tell share from close
        for (int x = 0; x < share.getWidth(); x++) {
            for (int y = 0; y < share.getHeight(); y++) {
                // Counts pixels whose opacity differs: getRGB >>> 24 is the alpha, and above 127
                // counts as opaque. close is read at share's coordinates, so it must be at least
                // as large as share.
                differ += (share.getRGB(x, y) >>> 24 > 127) != (close.getRGB(x, y) >>> 24 > 127) ? 1 : 0;
            }
        }
        // More than a tenth of the pixels must differ. For 48 by 48, that is 2304 pixels, so more
        // than 230.
        assertTrue("share and close drawn alike", differ > share.getWidth() * share.getHeight() / 10);

        bottomTab(guest, "我的");
        // A guest's 积分商城 entry starts the login screen.
        NewLoginActivity login = (NewLoginActivity) menu(guest, "积分商城"); // a guest logs in first
        type(login, R.id.edt_login_phone, "13900007201"); // the shipped user with points (7, and what other tests earned)
        type(login, R.id.edt_login_password, "pw7201");
        login.findViewById(R.id.img_checkbox).performClick();
        tapId(login, R.id.btn_login);
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        // Within 5 s, the open mall column reloads with the user's uid.
        assertTrue("the open mall turns to the user's", AppHost.runUntil(() -> shadowOf(guestPage).getLastLoadedUrl().contains("uid=7201"), 5000));
        // Pause then resume brings the home back as it would be after the login screen closes.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(guest);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(guest); // back on 我的
        Activity mall = started(guest); // the mall's own screen; logged in, the row opens it at once
        // The user's points as the server has them: the score of every jifen row of 7201, added
        // up.
        int points = AppHost.server.select("jifen", "uid", "7201").stream().mapToInt(j -> Integer.parseInt(j.get("score"))).sum();
        // Three pages are checked: the column's, the mall screen's, and one opened again from the
        // menu.
        for (View page : new View[] {guestPage, mall.getWindow().getDecorView(), menu(guest, "积分商城").getWindow().getDecorView()}) {
            String shown = page(shadowOf(AppHost.find(page, android.webkit.WebView.class)).getLastLoadedUrl());
            assertTrue(shown, points >= 7 && shown.contains("我的积分：" + points));
        }
        AppHost.pageLoads(mall);
        AppHost.liveControls(mall.findViewById(R.id.toolbar));
        AppHost.carriesWord(mall.findViewById(R.id.img_right_submit)); // 关闭
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePicture() throws Exception {
        user("7311", "13900007311", "pw7311");
        AppHost.logIn("13900007311", "pw7311");
        assertTrue(AppHost.runUntil(() -> AppConfig.account != null, 20000));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // granted before
        Activity settings = menu(personalCentre(), "设置");
        tap(settings, "个人资料");
        Activity profile = started(settings);
        // Two colours, so the second upload is a different picture.
        for (String color : new String[]{"#2E7D32", "#1565C0"}) {
            tapId(profile, R.id.personal_info_change_head);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(AppHost.texts(ask.getWindow().getDecorView()).containsAll(Arrays.asList("拍照", "从相册选择")));
            // 从相册选择 in the prompt opens the gallery.
            assertTrue(AppHost.tap(ask.getWindow().getDecorView(), "从相册选择"));
            Intent gallery = shadowOf(profile).getNextStartedActivity();
            assertTrue("the gallery opens", gallery != null);
            // the gallery's answer: a picture of the device
            java.io.File picture = new java.io.File(profile.getCacheDir(), "face" + color.substring(1) + ".png");
            // A 64 by 64 picture of one colour, saved as PNG.
            android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
            face.eraseColor(android.graphics.Color.parseColor(color));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                face.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
            // Path and real path both point at the file.
            picked.setPath(picture.getAbsolutePath());
            picked.setRealPath(picture.getAbsolutePath());
            ArrayList<com.luck.picture.lib.entity.LocalMedia> chosen = new ArrayList<>();
            chosen.add(picked);
            ShadowToast.reset();
            // PictureSelector.putIntentResult wraps the list as the gallery's result intent.
            shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(chosen));
            assertTrue(AppHost.runUntil(() -> "头像修改成功".equals(AppHost.toast()), 20000));
            String stored = AppHost.server.select("user", "uid", "7311").get(0).get("faceUrl");
            // The stored faceUrl is not empty and equals the account's.
            assertTrue(stored, stored != null && !stored.isEmpty() && AppConfig.account.getFaceUrl().equals(stored));
        }
    }

    /** The article's row of the home's list tapped, scrolled to a row at a time as a finger would; its page. */
    private static Activity article(HomeActivityNew home, String title) throws Exception {
        // Steps through each ListView of the home one position at a time, idling the main looper,
        // until the title shows; the whole search is retried for up to 20 s.
        assertTrue(AppHost.runUntil(() -> {
            for (ListView list : AppHost.all(home.getWindow().getDecorView(), ListView.class, new java.util.ArrayList<>())) {
                for (int i = 0; withText(home.getWindow().getDecorView(), title) == null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    list.setSelection(i);
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
            }
            return withText(home.getWindow().getDecorView(), title) != null;
        }, 20000));
        View row = withText(home.getWindow().getDecorView(), title);
        // Climbs to the row that is a direct child of an AdapterView, since that row takes the
        // click.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        debounce();
        row.performClick();
        // The article page that the click started.
        return started(home);
    }

    /** A cell of the last dialog's row (a RecyclerView) tapped. */
    private static void tapCell(int row, String name) throws Exception {
        debounce();
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView list = panel.findViewById(row);
        // Scrolls one position at a time until a cell shows the name.
        for (int i = 0; withText(list, name) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
        }
        View cell = withText(list, name);
        // Climbs to the list's direct child. A name that is never found leaves cell null, and the
        // test ends at getParent.
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        // Toasts are reset before the click, so the share's own toast is the one read.
        ShadowToast.reset();
        cell.performClick();
    }

    @Test
    public void shareToAnInstalledAppIsCountedAndItsPosterIsShared() throws Exception {
        install("com.tencent.mm");
        HomeActivityNew home = AppHost.launchToHome();
        com.jallenor.forum.newsdetail.NewsDetailService.NewsDetailActivity page =
                (com.jallenor.forum.newsdetail.NewsDetailService.NewsDetailActivity) article(home, "市政府发布年度民生实事清单");
        // mWebView is the page's WebView, read directly.
        android.webkit.WebView web = page.mWebView;
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("news_detail.html"), 20000));
        // The WebView's client is told by hand that the page finished, since the Robolectric
        // WebView does not load pages.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        tapId(page, R.id.img_btn_detail_share);
        // The share events counted before, so growth can be seen.
        int counted = AppHost.server.select("event", "type", "share").size();
        tapCell(R.id.recyclerview_shareroute, "微信好友");
        assertTrue(AppHost.runUntil(() -> "分享成功".equals(AppHost.toast()), 10000));
        assertTrue("the share is counted", AppHost.runUntil(() -> AppHost.server.select("event", "type", "share").size() > counted, 10000));
        // a failed Weibo share next counts the panel's opening, and no second 微信好友 share
        int wechat = AppHost.server.select("event", "type", "share", "channel", "微信好友").size();
        // Share events of all channels, and of 微信好友 alone, before the Weibo share.
        int all = AppHost.server.select("event", "type", "share").size();
        tapId(page, R.id.img_btn_detail_share);
        tapCell(R.id.recyclerview_shareroute, "新浪微博");
        // No Weibo app is installed here, so the share fails.
        assertTrue("no Weibo app here", AppHost.runUntil(() -> "分享失败".equals(AppHost.toast()), 5000));
        assertTrue(AppHost.runUntil(() -> AppHost.server.select("event", "type", "share").size() > all, 10000));
        // The 微信好友 count stays the same.
        assertEquals(wechat, AppHost.server.select("event", "type", "share", "channel", "微信好友").size());

        tapId(page, R.id.img_btn_detail_share);
        tapCell(R.id.recyclerview_shareroute, "生成海报");
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue("the poster shows", AppHost.runUntil(() ->
                ((android.widget.ImageView) poster.findViewById(R.id.shareImg)).getDrawable() != null, 20000));
        // Storage permission is granted so the poster file can be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.jallenor.forum.common.AppPaths.getStoragePermission());
        debounce();
        ShadowToast.reset();
        assertTrue(AppHost.tap(poster.getWindow().getDecorView(), "微信好友"));
        assertTrue("the poster's file is shared", AppHost.runUntil(() -> "分享成功".equals(AppHost.toast()), 10000));
    }
}
