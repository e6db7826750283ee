/*
 * Robolectric tests that drive the home activity against a local server, which is started once for
 * the class, and check column pages, list paging, the quick-entry grid, the local tab's city and
 * area choice, recommended-account rows, the card screen and column-click statistics. Every test
 * launches the home screen afresh through AppHost.launchToHome. Because loading is asynchronous,
 * each test then polls with AppHost.runUntil under a time limit. Screens that home starts are not
 * run by Robolectric on their own, so the tests take the recorded intent from
 * shadowOf(home).getNextStartedActivity() and build that activity by hand.
 */
package com.jallenor.forum;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.NewsListActivity;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs: the pages of the e-paper and video columns, a news list's pages,
 * its quick-entry grid of sub-columns and the column clicks that go to the statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Starts the shared server before any test runs, so it is up before the first launchToHome.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs once after the last test, so the server does not outlive the class.
     */
    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void ePaperAndVideoColumnsShowTheirOwnPages() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();

        // The expected name is read from the server's first paper rather than written in, so the
        // assertion follows whatever the server serves; an empty papers array would throw here,
        // before the tab is opened.
        String paper = AppHost.get("/api/getPapers").getAsJsonObject().getAsJsonArray("papers").get(0).getAsJsonObject().get("name").getAsString();
        AppHost.column(home, "生活", "读报");
        // Joining all texts with "|" lets the name match as a substring of any one text, not only
        // as a whole text.
        assertTrue("the e-paper tab shows the server's paper", AppHost.runUntil(() -> String.join("|", AppHost.texts(home)).contains(paper), 10000));

        AppHost.column(home, "视听", "视频");
        assertTrue("the video tab lists its first video", AppHost.runUntil(() -> AppHost.texts(home).contains("航拍江畔新区大桥"), 10000));
        // Only the visible RecyclerView is scrolled to its last item, leaving lists of other tabs
        // alone; the second title appearing afterwards shows the next page came in.
        for (RecyclerView list : AppHost.all(home.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (list.isShown()) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        }
        assertTrue("and its second", AppHost.runUntil(() -> AppHost.texts(home).contains("老街夜市开张了"), 10000));
    }

    @Test
    public void newsListLoadsTheNextPageAtItsBottom() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        ListView list = shownList(home);
        // This count includes any header and footer rows, since a ListView's adapter wraps them in
        // with the items.
        int firstPage = list.getAdapter().getCount();
        list.setSelection(firstPage - 1);
        // Laying the list out at a phone-sized frame applies the selection to its rows now instead
        // of waiting for a frame.
        list.layout(0, 0, 1080, 1920);
        // The call returns the items of the first two pages together; if it returns 20, the list
        // must come to hold at least 20 items.
        int two = AppHost.get("/api/getArticles?cid=21&count=20").getAsJsonObject().getAsJsonArray("list").size(); // the first two pages
        // Header and footer rows are subtracted so that only article items are compared with the
        // server's two pages.
        assertTrue("the second page follows the first", AppHost.runUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= two, 10000));
        // The message is the screen's texts, so a failure shows what was on screen.
        assertTrue(AppHost.texts(home).toString(), firstPage < list.getAdapter().getCount());
    }

    @Test
    public void quickEntryGridOpensASubColumnsList() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        ListView list = shownList(home);
        // A one-element array lets the lambda store the found grid, because a lambda can only
        // capture effectively final locals.
        final GridView[] grid = new GridView[1];
        assertTrue("the sub-columns show as a grid row", AppHost.runUntil(() -> (grid[0] = AppHost.find(list, GridView.class)) != null, 10000));
        assertTrue(AppHost.texts(home).containsAll(Arrays.asList("公交", "地铁")));

        // Position 1 is the grid's second entry; performItemClick calls the item-click listener
        // directly, with no touch events.
        grid[0].performItemClick(grid[0].getChildAt(1), 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        NewsListActivity page = Robolectric.buildActivity(NewsListActivity.class, next).setup().get();
        assertTrue("the sub-column's first article is listed", AppHost.runUntil(() -> AppHost.texts(page).contains("地铁六号线环评公示"), 10000));
        ListView pageList = AppHost.find(page.getWindow().getDecorView(), ListView.class);
        // Selecting the last row brings the sub-column list to its bottom, where the second
        // article is expected to load.
        pageList.setSelection(pageList.getCount() - 1);
        assertTrue("and its second", AppHost.runUntil(() -> AppHost.texts(page).contains("地铁夜间加开班次"), 10000));
    }

    @Test
    public void localTabOpensOnTheColumnOfTheUsersCity() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.tap(home.findViewById(R.id.home_bottom_bar), "本地");
        // The server places this machine in 江畔市, so the tab opens on 江畔, not on its first column.
        assertTrue("the city's column is shown", AppHost.runUntil(() -> AppHost.texts(home).contains("江畔夜跑路线开放"), 10000));
        NewsViewPagerFragment local = home.getCurrentNewsViewPagerFragment();
        // The pager's current column must be the city's own column, not the first column in its
        // list.
        assertEquals("江畔", local.getColumns2().get(local.getCurrentPosition()).columnName);
        // The city column found for the user is kept in a static field on the application, here
        // with id 33.
        assertEquals(33, ReaderApplication.homeLocationColumn.columnID);
    }

    @Test
    public void columnClickIsSentWithTheColumnsNameAndId() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        List<Map<String, String>> events = AppHost.server.records("event");
        // Events recorded while home launched are dropped, so an earlier click recorded under the
        // same name cannot satisfy the search.
        events.clear();
        AppHost.tap(home, "科技");
        // The event is sent asynchronously, so the test first waits for it and only then compares
        // its id, which is recorded as a string.
        assertTrue(AppHost.runUntil(() -> click(events, "科技") != null, 10000));
        assertEquals("22", click(events, "科技").get("columnId"));
        AppHost.tap(home, "要闻");
        assertTrue(AppHost.runUntil(() -> click(events, "要闻") != null, 10000));
        assertEquals("21", click(events, "要闻").get("columnId"));
    }

    /**
     * Returns the first recorded column_click event whose columnName equals the given name, or
     * null if none is recorded yet.
     */
    private static Map<String, String> click(List<Map<String, String>> events, String name) {
        // Iterates under the list's own lock, so the loop does not race with writers that lock the
        // same list.
        synchronized (events) {
            for (Map<String, String> event : events) {
                if ("column_click".equals(event.get("event")) && name.equals(event.get("columnName"))) {
                    return event;
                }
            }
        }
        return null;
    }

    /** The article list of the news page shown on the home screen, with its first page. */
    private static ListView shownList(HomeActivityNew home) throws Exception {
        final ListView[] list = new ListView[1];
        // The result of runUntil is ignored, so after a timeout a list holding one row or fewer is
        // still returned; only a missing list fails, at the assert below.
        AppHost.runUntil(() -> {
            Object page = home.getCurrentNewsViewPagerFragment().getCurrentFragment();
            list[0] = page instanceof NewsColumnListFragment ? ((NewsColumnListFragment) page).columnListView : null;
            // More than one row is required, so a lone header or footer row does not count as a
            // loaded page.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 1;
        }, 10000);
        assertNotNull("a list is shown", list[0]);
        return list[0];
    }

    /**
     * On 本地 (opened on the user's city, 江畔) the list scrolled down and back up shows the
     * area button; its dialog offers the areas, no editor entry; a pick shows that area's rows.
     * Drawn as the 360x640dp phone draws (native graphics), at its own row size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAreaButtonOfTheLocalListOffersTheAreasAndShowsThePickedOne() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.tap(home.findViewById(R.id.home_bottom_bar), "本地");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home).contains("江畔夜跑路线开放"), 10000));
        NewsViewPagerFragment local = home.getCurrentNewsViewPagerFragment();
        android.widget.Button button = local.getView().findViewById(R.id.btn_check_home_location);
        assertFalse(button.isShown());
        ListView list = shownList(home);
        list.scrollListBy(list.getHeight() / 2);   // down the list: the button stays hidden
        // A condition that never holds just lets half a second pass, so the list has time to react
        // to the scroll before the check.
        AppHost.runUntil(() -> false, 500);
        assertFalse(button.isShown());
        // Scrolling back up a quarter height, less than the half scrolled down, is the upward move
        // that should reveal the button.
        list.scrollListBy(-list.getHeight() / 4);   // back up: it shows
        assertTrue(AppHost.runUntil(button::isShown, 5000));
        assertEquals("定位", button.getText().toString());

        // Resetting the guard's last click time to zero keeps the click from being treated as
        // following a recent one.
        ClickGuard.setLastClickTime(0L);
        button.performClick();
        // The dialog opened by the click is the latest one Robolectric has recorded.
        GridView grid = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.LocationGridView);
        List<String> areas = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid's items are NewColumn beans; their names are gathered in adapter order and
            // compared as a whole list.
            areas.add(((com.jallenor.forum.bean.NewColumn) grid.getAdapter().getItem(i)).columnName);
        }
        assertEquals(Arrays.asList("城事", "河西", "江畔"), areas);
        ClickGuard.setLastClickTime(0L);
        // getView builds a fresh view for position 1, the second area, so the click does not
        // depend on the grid's children being laid out yet.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home).containsAll(Arrays.asList("河西码头翻新", "河西菜场周末早市")), 10000));
        assertEquals("河西", local.getColumns2().get(local.getCurrentPosition()).columnName);
    }

    /** 科技's recommended accounts (type-13 rows): a tap on the account opens the account's page. */
    @Test
    public void aRecommendedAccountRowOpensTheAccountsPage() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "新闻", "科技");
        ListView list = shownList(home);
        // Each pair holds an account's name and the cid its page intent must carry.
        for (String[] account : new String[][]{{"江畔发布", "451"}, {"城市交通", "452"}}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                try {
                    // Rows are matched on their item's string form; selecting a row scrolls it
                    // into view so its name can be found and tapped.
                    if (String.valueOf(list.getAdapter().getItem(i)).contains("推荐：" + account[0])) {
                        list.setSelection(i);
                    }
                } catch (IndexOutOfBoundsException lastRow) { // a list with a quick-entry row counts one row more than its items
                }
            }
            assertTrue(AppHost.runUntil(() -> AppHost.shown(list, account[0]) != null, 10000));
            ClickGuard.setLastClickTime(0L);
            AppHost.tap(list, account[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(account[0] + "'s page opens", next);
            assertEquals(account[1], next.getStringExtra("cid"));
            // The activity class is taken from the intent's component, so whichever screen the tap
            // starts is the one that gets built.
            android.app.Activity page = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.texts(page).contains(account[0]), 10000));
        }
    }

    /** The card screen's two tabs stand inside their strip, the first card shows whole, and the other tab shows its cards. */
    @Test
    public void theCardScreensTabsShowAndTheOtherTabShowsItsCards() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        // For the card column, column returns null and home starts a separate card activity, which
        // is built from that intent.
        assertEquals(null, AppHost.column(home, "新闻", "卡片"));
        com.jallenor.forum.flyCard.FlyCardHomeActivity cards = Robolectric.buildActivity(com.jallenor.forum.flyCard.FlyCardHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(cards).contains("晨间：今天的天气和出行"), 20000));
        View bar = cards.findViewById(R.id.topBarSmall);
        // getLocationInWindow fills x at index 0 and y at index 1.
        int[] strip = new int[2];
        bar.getLocationInWindow(strip);
        for (String name : Arrays.asList("晨间", "晚间")) {
            View tab = AppHost.shown(bar, name);
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            // Each tab must have width, its left edge at or past the strip's left, and its right
            // edge at or before the strip's right.
            assertTrue(name + " stands inside the strip", tab.getWidth() > 0 && at[0] >= strip[0] && at[0] + tab.getWidth() <= strip[0] + bar.getWidth());
        }
        View pager = cards.findViewById(R.id.viewPager);
        // The footer is looked up in the parent of the view showing the first card's title, so it
        // belongs to that same card.
        View footer = ((View) AppHost.shown(pager, "晨间：今天的天气和出行").getParent()).findViewById(R.id.slide_item_bottom_layout);
        int[] area = new int[2];
        int[] end = new int[2];
        pager.getLocationInWindow(area);
        footer.getLocationInWindow(end);
        // The footer's bottom edge must not pass the pager's bottom edge; otherwise the card would
        // be cut off.
        assertTrue("the card's text and footer show whole", footer.getHeight() > 0 && end[1] + footer.getHeight() <= area[1] + pager.getHeight());
        AppHost.tap(bar, "晚间");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(cards).contains("晚间：今日要闻回顾"), 20000));
    }
}
