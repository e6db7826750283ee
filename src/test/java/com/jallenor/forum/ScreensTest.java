package com.jallenor.forum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.ViewPagerListActivity;
import com.jallenor.forum.memberCenter.ui.MyMemberCenterActivity;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.socialHub.SocialDetailsActivity;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.videoPlayer.ui.VideoListFragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that crashed on create for want of a view their code binds (by number, by name, of a type or in a
 * structure), opened as their starters open them; and a list that laid itself out again in every frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    private static boolean shows(Activity activity, String... texts) throws Exception {
        return AppHost.runUntil(() -> AppHost.texts(activity).containsAll(Arrays.asList(texts)), 20000);
    }

    @Test
    public void circlePageOpensWithItsTabs() throws Exception {
        Bundle b = new Bundle();   // as a circle row of MoreSocialListAdapter
        b.putString("aid", "401");
        Activity circle = AppHost.open(SocialDetailsActivity.class, b);
        assertTrue(AppHost.texts(circle).toString(), shows(circle, "跑步圈", "最新", "最热"));
    }

    @Test
    public void topicDetailOfAPlainColumnShowsItsTitle() throws Exception {
        Bundle b = new Bundle();   // as TopicColumnListAdapter, for a column without topicDetailType
        b.putInt("topicDetailType", 0);
        b.putString("news_title", "家门口的小公园");
        b.putString("cid", "0");
        b.putInt("news_id", 301);
        Activity detail = AppHost.open(TopicDetailActivity.class, b);
        // mode 0 has the plain toolbar and no header (the description is not on its screen)
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "话题详情"));
    }

    @Test
    public void reporterProfileShowsEachReporter() throws Exception {
        String[][] made = {{"301", "张晓", "跑民生新闻的记者"}, {"302", "刘川", "城建与交通口记者"}};   // the server's reporters
        for (String[] r : made) {
            BaoLiaoReporterBean picked = new BaoLiaoReporterBean();   // as a row of ReporterListAdapter
            picked.setReportId(Integer.parseInt(r[0]));
            Bundle b = new Bundle();
            b.putSerializable("currentReporterBean", picked);
            Activity profile = AppHost.open(ReporterViewPagerDetailsActivity.class, b);
            assertTrue(AppHost.texts(profile).toString(), shows(profile, r[1], r[2], "最新", "最热"));
        }
    }

    /** With real text measuring, a load-more that ended inside a layout pass asked for the next pass for ever. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCommentsListBothCommentsAndTheScreenSettles() throws Exception {
        AppHost.addUser("13900000021", "pass2121");
        AppHost.logIn("13900000021", "pass2121");
        AppHost.runUntil(() -> false, 2000);
        String[] made = {"今年我也去种了一棵。", "希望多种些银杏。"};   // the shipped comments of this reader (7001)
        Bundle b = new Bundle();   // as the personal centre's 评论 entry
        b.putInt("mctype", MyMemberCenterActivity.TYPE_COMMENT);
        final Activity mine = AppHost.open(MyMemberCenterActivity.class, b);
        final int[] passes = {0};
        mine.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (++passes[0] > 2000) {
                    throw new AssertionError("the screen lays itself out in every frame");
                }
            }
        });
        assertTrue(AppHost.texts(mine).toString(), shows(mine, made[0], made[1]));
        int settled = passes[0];
        AppHost.runUntil(() -> false, 1000);
        assertTrue("layouts after the list showed: " + (passes[0] - settled), passes[0] - settled < 20);
        Bundle hub = new Bundle();   // as the interaction hub's 我的评论 row
        hub.putInt("pageType", 2);
        Activity tabs = AppHost.open(ViewPagerListActivity.class, hub);
        assertTrue(AppHost.texts(tabs).toString(), shows(tabs, made[0], made[1]));
        // the list takes the screen below its tabs, and each comment shows inside it
        ListView list = AppHost.find(tabs.findViewById(R.id.vp_news), ListView.class);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        assertTrue("the list ends at " + (at[1] + list.getHeight()) + " of " + tabs.getWindow().getDecorView().getHeight(),
                at[1] + list.getHeight() >= tabs.getWindow().getDecorView().getHeight() * 9 / 10);
        for (String comment : made) {
            View text = AppHost.shown(list, comment);
            int[] in = new int[2];
            text.getLocationOnScreen(in);
            assertTrue(comment + " inside the list", AppHost.onScreen(text) && in[1] + text.getHeight() <= at[1] + list.getHeight());
        }
    }

    /** The home's article rows are list rows: a column's first screen shows its two articles whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColumnsFirstScreenShowsItsTwoArticleRowsWhole() throws Exception {
        String[] made = {"十家老字号早点铺探访", "秋季时令菜谱"};
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.column(home, "生活", "美食");
        assertTrue(AppHost.texts(home).toString(), shows(home, made));
        for (String title : made) {
            View row = AppHost.shown(home.getWindow().getDecorView(), title);
            while (!(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            assertTrue(title + " ends at " + row.getBottom() + " of " + ((View) row.getParent()).getHeight(),
                    row.getBottom() <= ((View) row.getParent()).getHeight());
        }
    }

    /** A video column in the home list's quick-entry grid opens its grid of video cards. */
    @Test
    public void videoColumnOfTheQuickEntryGridShowsItsTwoVideos() throws Exception {
        String[] made = {"江边晨跑的人们", "老街夜景"};
        HomeActivityNew home = AppHost.launchToHome();
        assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(() -> AppHost.tap(home, "视界"), 20000));
        Activity videos = Robolectric.buildActivity(VideoListFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.texts(videos).toString(), shows(videos, made));
    }
}
