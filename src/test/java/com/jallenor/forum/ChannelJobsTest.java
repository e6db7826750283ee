package com.jallenor.forum;

import android.content.Intent;
import android.view.View;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.classTag.view.ClassTagSelectActivity;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.welcome.ui.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customising channels (the home screen's channel editor, my and more columns) and interest tags. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopServer();
    }

    @Test
    public void editorMovesColumnsToMoreAndKeepsTheChoiceAfterARestart() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        home.findViewById(R.id.img_custom_column).performClick();
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 2, 10000);
        // The sections carry the server's channel names, the upper grid the news tab's columns only.
        assertEquals("我的频道", home.my_category_text.getText().toString());
        assertEquals("更多频道", home.more_category_text.getText().toString());
        assertEquals(Arrays.asList("要闻", "科技", "专栏", "卡片", "AI助手"), shown(home.aboveAdapter));

        edit(home);
        for (String moved : Arrays.asList("科技", "专栏")) {
            home.aboveAdapter.getView(shown(home.aboveAdapter).indexOf(moved), null, home.customGridviewAbove).performClick();
            AppHost.runUntil(() -> false, 300);
        }
        assertEquals(Arrays.asList("要闻", "卡片", "AI助手"), shown(home.aboveAdapter));
        assertEquals(Arrays.asList("科技", "专栏"), shown(home.underColumnAdapter));
        home.findViewById(R.id.tv_column_close).performClick();

        // After a restart the choice stands.
        final HomeActivityNew again = AppHost.launchToHome();
        again.findViewById(R.id.img_custom_column).performClick();
        AppHost.runUntil(() -> again.underColumnAdapter != null && again.underColumnAdapter.getCount() > 0, 10000);
        assertEquals(Arrays.asList("要闻", "卡片", "AI助手"), shown(again.aboveAdapter));
        assertEquals(Arrays.asList("科技", "专栏"), shown(again.underColumnAdapter));
    }

    @Test
    public void theLastChannelCannotBeRemoved() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        home.findViewById(R.id.img_custom_column).performClick();
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 1, 10000);
        edit(home);
        // each channel tapped in turn: all go to 更多频道 but the last, which stays
        for (int i = home.aboveAdapter.getCount(); i > 0; i--) {
            home.aboveAdapter.getView(0, null, home.customGridviewAbove).performClick();
        }
        assertEquals(Collections.singletonList("AI助手"), shown(home.aboveAdapter));
    }

    /** After the editor is closed three times, one tap on the strip's 卡片 starts one card screen. */
    @Test
    public void afterEditsOneTapOnTheCardTabStartsOneCardScreen() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        for (int round = 0; round < 3; round++) { // 科技 removed, added back, removed again; each closed on 要闻
            AppHost.touch(home.findViewById(R.id.img_custom_column));
            AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 2, 10000);
            edit(home);
            touchCell(round % 2 == 0 ? home.customGridviewAbove : home.customGridviewUnder, "科技");
            AppHost.touch(home.findViewById(R.id.tv_column_close));
            AppHost.runUntil(() -> false, 2000);
        }
        assertEquals(null, AppHost.shown(home.getCurrentTabSlideLayout(), "科技"));
        while (shadowOf(home).getNextStartedActivity() != null) { // the starts before the tap are not counted
        }
        AppHost.touch(AppHost.shown(home.getCurrentTabSlideLayout(), "卡片"));
        int cards = 0;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            cards += com.jallenor.forum.flyCard.FlyCardHomeActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals("card screens started by one tap on 卡片", 1, cards);
    }

    /** A column taken off before the shown one (专栏) leaves the editor's highlight on the shown one, as the strip. */
    @Test
    public void aColumnTakenOffBeforeTheShownOneKeepsTheHighlight() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "新闻", "专栏");
        frames(home);
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        edit(home);
        touchCell(home.customGridviewAbove, "科技");
        List<String> lit = new ArrayList<>();
        int plain = ((android.widget.TextView) home.aboveAdapter.getView(0, null, home.customGridviewAbove).findViewById(R.id.tv_column_grid_name)).getCurrentTextColor();
        for (int i = 0; i < home.aboveAdapter.getCount(); i++) {
            android.widget.TextView name = home.aboveAdapter.getView(i, null, home.customGridviewAbove).findViewById(R.id.tv_column_grid_name);
            if (name.getCurrentTextColor() != plain) {
                lit.add(name.getText().toString());
            }
        }
        assertEquals(Collections.singletonList("专栏 ×"), lit);
    }

    /** Closed from the strip's last tab, the editor rebuilds the strip; every tab shows its own page. */
    @Test
    public void editorClosedFromTheLastTabRebuildsTheStrip() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "新闻", "AI助手");
        frames(home);
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        edit(home);
        touchCell(home.customGridviewAbove, "专栏");
        AppHost.touch(home.findViewById(R.id.tv_column_close));
        eachTabShowsItsPage(home, Arrays.asList("要闻", "科技", "卡片", "AI助手"));
        // the shown column itself (AI助手, after 卡片) removed: the selection goes to a column, no card screen starts
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        edit(home);
        touchCell(home.customGridviewAbove, "AI助手");
        AppHost.touch(home.findViewById(R.id.tv_column_close));
        assertEquals("started by 关闭", null, shadowOf(home).peekNextStartedActivity());
        eachTabShowsItsPage(home, Arrays.asList("要闻", "科技", "卡片"));
        // 专栏 and AI助手 back from 更多频道; then a restart
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        edit(home);
        touchCell(home.customGridviewUnder, "专栏");
        touchCell(home.customGridviewUnder, "AI助手");
        AppHost.touch(home.findViewById(R.id.tv_column_close));
        eachTabShowsItsPage(home, Arrays.asList("要闻", "科技", "卡片", "专栏", "AI助手"));
        eachTabShowsItsPage(AppHost.launchToHome(), Arrays.asList("要闻", "科技", "卡片", "专栏", "AI助手"));
    }

    /** The strip's tabs are the columns; each tab touched shows its own column's page, laid out inside the screen with its rows. */
    private static void eachTabShowsItsPage(HomeActivityNew home, List<String> columns) throws Exception {
        AppHost.runUntil(() -> false, 1000);
        assertEquals(columns, AppHost.texts(home.getCurrentTabSlideLayout()));
        assertTrue("the selection is a column of the strip", home.getCurrentNewsViewPagerFragment().getCurrentPosition() < columns.size());
        for (String column : columns) {
            androidx.fragment.app.Fragment page = AppHost.column(home, "新闻", column);
            frames(home);
            if (page == null) {   // 卡片 starts its own screen
                while (shadowOf(home).getNextStartedActivity() != null) { }
                continue;
            }
            View view = page.getView();
            assertTrue(column + "'s page drawn inside the screen, not blank: " + AppHost.texts(view), AppHost.onScreen(view) && !AppHost.texts(view).isEmpty());
            for (android.widget.AbsListView rows : AppHost.all(view, android.widget.AbsListView.class, new ArrayList<>())) {
                assertTrue(column + "'s rows laid out", !rows.isShown() || rows.getCount() == 0 || !rows.isLayoutRequested() && rows.getChildCount() > 0);
            }
        }
    }

    /** A finger's tap on the grid's cell of the column, where it is drawn. */
    private static void touchCell(android.widget.GridView grid, String column) throws InterruptedException {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (String.join("", AppHost.texts(grid.getChildAt(i))).contains(column)) {
                AppHost.touch(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no cell " + column + " in " + AppHost.texts(grid));
    }

    /** The screen's frames: the strip's scroll ends. */
    private static void frames(HomeActivityNew home) throws InterruptedException {
        for (int frame = 0; frame < 2; frame++) {
            AppHost.drawn(home.getWindow().getDecorView());
            AppHost.runUntil(() -> false, 300);
        }
    }

    /** 编辑: the grid's edit mode (kept from an earlier editor, as the adapter keeps it). */
    private static void edit(HomeActivityNew home) {
        if (!AboveColumnAdapter.isEditMode) {
            home.tvColumnComplete.performClick();
        }
        assertTrue(AboveColumnAdapter.isEditMode);
    }

    /** The channels a grid shows. */
    private static List<String> shown(android.widget.Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((NewColumn) adapter.getItem(i)).columnName);
        }
        return names;
    }

    /** In edit mode a finger drags a column onto another's cell, in the next row, in its own row and a row up; the strip and a restart keep the order. */
    @Test
    public void aColumnMovesWhereAFingerDropsIt() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 4, 10000);
        assertEquals(Arrays.asList("要闻", "科技", "专栏", "卡片", "AI助手"), shown(home.aboveAdapter));
        edit(home);
        drag(home.customGridviewAbove, "科技", "AI助手");
        assertEquals(Arrays.asList("要闻", "专栏", "卡片", "AI助手", "科技"), shown(home.aboveAdapter));
        drag(home.customGridviewAbove, "专栏", "AI助手");
        assertEquals(Arrays.asList("要闻", "卡片", "AI助手", "专栏", "科技"), shown(home.aboveAdapter));
        drag(home.customGridviewAbove, "科技", "卡片");
        List<String> moved = Arrays.asList("要闻", "科技", "卡片", "AI助手", "专栏");
        assertEquals(moved, shown(home.aboveAdapter));
        // A tap still takes a column off (to 更多频道) and puts it back (at the end).
        AppHost.touch(home.customGridviewAbove.getChildAt(moved.indexOf("专栏")));
        assertEquals(Collections.singletonList("专栏"), shown(home.underColumnAdapter));
        AppHost.touch(home.customGridviewUnder.getChildAt(0));
        assertEquals(moved, shown(home.aboveAdapter));
        AppHost.touch(home.findViewById(R.id.tv_column_close));
        assertEquals(moved, AppHost.texts(home.getCurrentTabSlideLayout()));
        assertEquals(moved, AppHost.texts(AppHost.launchToHome().getCurrentTabSlideLayout()));
    }

    /** A finger held on a column starts editing (完成, ×) and, moved on, drops the column there; after 完成 a long press edits again. */
    @Test
    public void aFingerHeldOnAColumnStartsEditingAndMovesIt() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        AppHost.touch(home.findViewById(R.id.img_custom_column));
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 4, 10000);
        if (AboveColumnAdapter.isEditMode) { // an earlier editor's edit mode (the adapter keeps it) ended by 完成
            AppHost.touch(home.tvColumnComplete);
        }
        assertEquals("编辑", home.tvColumnComplete.getText().toString());
        drag(home.customGridviewAbove, "科技", "AI助手", 1200);
        List<String> moved = Arrays.asList("要闻", "专栏", "卡片", "AI助手", "科技");
        assertEquals(moved, shown(home.aboveAdapter));
        assertEquals("完成", home.tvColumnComplete.getText().toString());
        List<String> marked = Arrays.asList("要闻 ×", "专栏 ×", "卡片 ×", "AI助手 ×", "科技 ×");
        drag(home.customGridviewAbove, "卡片", "卡片", 1200); // held again and lifted there: nothing removed
        assertEquals(marked, AppHost.texts(home.customGridviewAbove));
        // 完成, then a finger held on 要闻 and lifted there: edit mode again, nothing removed
        AppHost.touch(home.tvColumnComplete);
        assertEquals(moved, AppHost.texts(home.customGridviewAbove));
        drag(home.customGridviewAbove, "要闻", "要闻", 1200);
        assertEquals("完成", home.tvColumnComplete.getText().toString());
        assertEquals(marked, AppHost.texts(home.customGridviewAbove));
        AppHost.touch(home.findViewById(R.id.tv_column_close));
        assertEquals(moved, AppHost.texts(home.getCurrentTabSlideLayout()));
        assertEquals(moved, AppHost.texts(AppHost.launchToHome().getCurrentTabSlideLayout()));
    }

    private static void drag(android.widget.GridView grid, String from, String to) throws InterruptedException {
        drag(grid, from, to, 0);
    }

    /** A finger put on one column's cell, held there (ms), drawn to another's and lifted there, as the window hands it on. */
    private static void drag(android.widget.GridView grid, String from, String to, long held) throws InterruptedException {
        List<String> names = shown(grid.getAdapter());
        View a = grid.getChildAt(names.indexOf(from)), b = grid.getChildAt(names.indexOf(to));
        assertTrue(from + " and " + to + " drawn inside the screen", AppHost.onScreen(a) && AppHost.onScreen(b));
        int[] p = new int[2], q = new int[2];
        a.getLocationInWindow(p);
        b.getLocationInWindow(q);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float x = p[0] + (q[0] - p[0]) * i / 10f + a.getWidth() / 2f, y = p[1] + (q[1] - p[1]) * i / 10f + a.getHeight() / 2f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            grid.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 30 * i + (i > 0 ? held : 0), action, x, y, 0));
            if (i == 0 && held > 0) {
                AppHost.runUntil(() -> false, held);
            }
        }
        AppHost.runUntil(() -> false, 1000);
    }

    @Test
    public void tagsPickedAtTheStartAreSubmittedAndTheHomeScreenOpens() throws Exception {
        // A new device's first start asks for interest tags (the shipped config) before the home screen.
        SplashActivity splash = AppHost.splash(null);
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(ClassTagSelectActivity.class.getName(), pick.getComponent().getClassName());
        final ClassTagSelectActivity page = Robolectric.buildActivity(ClassTagSelectActivity.class, pick).setup().get();
        AppHost.runUntil(() -> AppHost.texts(page).contains("汽车"), 20000);
        assertTrue(AppHost.texts(page).containsAll(Arrays.asList("设置感兴趣的内容", "体育", "财经", "汽车", "下一步")));
        final String owner = "device:" + UserSession.getDeviceId();
        final List<Map<String, String>> stored = AppHost.server.records("classTags");
        page.findViewById(R.id.next_tv).performClick();
        AppHost.runUntil(() -> false, 1000);
        assertFalse("nothing picked: the page stays", page.isFinishing());
        assertTrue("nothing picked: nothing stored", mine(stored, owner).isEmpty());

        assertTrue(AppHost.tap(page, "体育"));
        AppHost.runUntil(() -> false, 500); // the grid is laid out again before the next tap
        assertTrue(AppHost.tap(page, "汽车"));
        AppHost.runUntil(() -> false, 500);
        page.findViewById(R.id.next_tv).performClick();
        AppHost.runUntil(() -> !mine(stored, owner).isEmpty() && page.isFinishing(), 20000);
        assertEquals(Collections.singletonList("1,3"), mine(stored, owner));

        // The picker's end hands the start on to the home screen.
        shadowOf(splash).receiveResult(pick, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivityNew.class.getName(), next.getComponent().getClassName());
        assertFalse(AppHost.tabNames(AppHost.home(next)).isEmpty());

        // The device's second start goes straight home.
        assertEquals(HomeActivityNew.class.getName(),
                shadowOf(AppHost.splash(null)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList("1,3"), mine(stored, owner));
    }

    /** A site that lets only a logged-in user in: the start waits for the tag pick, then opens the home screen. */
    @Test
    public void withLogInRequiredTheStartWaitsForTheTagPick() throws Exception {
        AppHost.addUser("13800000016", "pw1616");
        AppHost.logIn("13800000016", "pw1616");
        assertTrue("logged in", AppHost.runUntil(() -> ReaderApplication.getInstace().getAccountInfo() != null, 20000));
        ReaderApplication.getInstace().configBean.UserCenterSetting.is_need_login_into_app = true; // the site's setting
        try {
            SplashActivity splash = AppHost.splash(null);
            Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
            assertEquals(ClassTagSelectActivity.class.getName(), pick.getComponent().getClassName());
            assertFalse("the start waits for the tag pick", splash.isFinishing());
            shadowOf(splash).receiveResult(pick, android.app.Activity.RESULT_OK, null);
            AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
            assertEquals(HomeActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ReaderApplication.getInstace().configBean.UserCenterSetting.is_need_login_into_app = false;
        }
    }

    /** 清空 on the tag picker before anything is picked leaves the page and its tags. */
    @Test
    public void clearingTheTagPickerBeforeAnyPickKeepsThePage() throws Exception {
        SplashActivity splash = AppHost.splash(null);
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        final ClassTagSelectActivity page = Robolectric.buildActivity(ClassTagSelectActivity.class, pick).setup().get();
        AppHost.runUntil(() -> AppHost.texts(page).contains("汽车"), 20000);
        page.findViewById(R.id.delete_tv).performClick();
        AppHost.runUntil(() -> false, 500);
        assertFalse(page.isFinishing());
        assertTrue(AppHost.texts(page).containsAll(Arrays.asList("体育", "财经", "汽车")));
    }

    /** The tag picks the stand-in keeps for this owner (device or user). */
    private static List<String> mine(List<Map<String, String>> stored, String owner) {
        List<String> picks = new ArrayList<>();
        synchronized (stored) {
            for (Map<String, String> m : stored) {
                if (owner.equals(m.get("owner"))) {
                    picks.add(m.get("tagIDs"));
                }
            }
        }
        return picks;
    }

    /** Edited down to three channels, the strip keeps its 栏目 button in the same start. */
    @Test
    public void editedDownToThreeChannelsTheEditorStaysOffered() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        home.findViewById(R.id.img_custom_column).performClick();
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 3, 10000);
        edit(home);
        for (String moved : Arrays.asList("专栏", "AI助手")) {
            home.aboveAdapter.getView(shown(home.aboveAdapter).indexOf(moved), null, home.customGridviewAbove).performClick();
            AppHost.runUntil(() -> false, 300);
        }
        assertEquals(3, shown(home.aboveAdapter).size());
        home.findViewById(R.id.tv_column_close).performClick();
        AppHost.runUntil(() -> false, 2000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_custom_column).getVisibility());
    }
}
