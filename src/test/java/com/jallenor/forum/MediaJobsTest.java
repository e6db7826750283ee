/*
 * Walks the app under Robolectric from launch to the media, service and subscription screens, and
 * checks what they show and send against a local HTTP server that AppHost starts once for the
 * whole class. Each test starts on a home column via mediaTab, taps shown text via tap, and takes
 * over each screen the app starts via next, which records its controller in opened so that
 * closeScreens tears it down after the test. Drawing checks (ground, worded, darkUnder) sample
 * rendered pixels and compare contrast ratios. Tests share static state: the server's data,
 * AudioPlayerManager's fields, the floating player and the login flag, so one test's leftovers can
 * be seen by a later test in the same JVM.
 */
package com.jallenor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.imuxuan.floatingview.FloatingView;
import com.jallenor.forum.audio.download.DownloadActivity;
import com.jallenor.forum.audio.download.DownloadQueeActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioContentActivity;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.memberCenter.ui.SettingActivity;
import com.jallenor.forum.player.download.DownloadTask;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.smallVideo.view.AliyunListPlayerView;
import com.jallenor.forum.subscribe.ui.MySubActivityK;
import com.jallenor.forum.subscribe.ui.SearchSubActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.subscribe.ui.SubSearchNewsActivity;
import com.jallenor.forum.tvcast.ui.TvCastDetailsActivity;
import com.jallenor.forum.tvcast.ui.TvMeunDialogActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media and subscription jobs, each from the start on the shipped columns: 视听's 视频, 小视频,
 * 音频 and 电视, 生活's 读报, 服务 and 订阅, with their made-up items in data.json and media.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Runs once before any test of the class, so every test talks to the same server and sees the
     * rows earlier tests wrote (users, praises, subscriptions).
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs once after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /**
     * Finds an article in the server's "articles" array by a linear scan; ids are compared as
     * decimal strings, so 102 matches a fileID of "102", stored as a string or as a number.
     */
    private static JsonObject articleOf(int id) {
        for (int i = 0; i < AppHost.server.data().getAsJsonArray("articles").size(); i++) {
            JsonObject a = AppHost.server.data().getAsJsonArray("articles").get(i).getAsJsonObject();
            // getAsString turns a numeric JSON fileID into its decimal text, which keeps the
            // comparison textual.
            if (a.get("fileID").getAsString().equals(String.valueOf(id))) {
                return a;
            }
        }
        // A missing id fails the test at once, with the id in the message, instead of returning
        // null for a later NullPointerException.
        throw new AssertionError("no article " + id);
    }

    /** As a device would, the player opens what the server serves: a media file of the stand-in. */
    private static void served(String path, int durationMs) throws Exception {
        // The URL string built here must match the one the app hands its player exactly, because
        // ShadowMediaPlayer looks its media info up by that data source.
        String url = AppHost.server.getBaseUrl() + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A real request first, so a path the server does not serve fails here rather than as a
        // silent player error later.
        assertEquals("the server serves " + path, 200, c.getResponseCode());
        // Requires a Content-Length header above zero; a chunked reply, which reports -1, fails
        // this as well.
        assertTrue(c.getContentLength() > 0);
        // MediaInfo(duration, preparationDelay): the shadow player reports durationMs and takes
        // 300 ms to prepare; 20000 ms later shows as "00:20" and 15000 ms as "00:15".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 300));
    }

    /** From the start to a shipped strip column: 视听's 视频/小视频/音频/电视, 生活's 读报/服务/订阅. */
    private static HomeActivityNew mediaTab(String tab) throws Exception {
        // Launches afresh for each call, so a test that calls this gets a new home screen.
        HomeActivityNew home = AppHost.launchToHome();
        // 读报, 服务 and 订阅 sit under 生活; any other tab name is looked for under 视听, e.g. "电视" gives
        // column(home, "视听", "电视").
        AppHost.column(home, Arrays.asList("读报", "服务", "订阅").contains(tab) ? "生活" : "视听", tab);
        return home;
    }

    /** Taps the text shown on the screen (its nearest clickable view), scrolling the lists to it. */
    private static void tap(Activity activity, String text) throws Exception {
        // The text is first looked for on screen as it stands; only a miss starts the scrolling.
        View view = AppHost.shown(activity.getWindow().getDecorView(), text);
        // At most ten rounds of scroll and wait; if the text is still missing the assertion below
        // fails and lists the texts that are shown.
        for (int i = 0; view == null && i < 10; i++) {
            scroll(activity.getWindow().getDecorView());
            // runUntil with a condition that is never true just lets the main looper and the clock
            // run for the given milliseconds; the same idiom appears throughout as a plain wait.
            AppHost.runUntil(() -> false, 200);
            view = AppHost.shown(activity.getWindow().getDecorView(), text);
        }
        assertNotNull(text + " is shown: " + AppHost.texts(activity), view);
        // Climbs to the nearest clickable ancestor, as a finger's touch would reach it; if none is
        // clickable the climb ends at the root view and that view gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Clears ClickGuard's last-click time so that a debounce started by an earlier tap does
        // not swallow this click.
        ClickGuard.setLastClickTime(0L);
        view.performClick();
    }

    /** As a user's swipe up does, each list shown moves on by half its height. */
    private static void scroll(View view) {
        // Hidden subtrees are skipped, so lists on hidden tabs or pages keep their place.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            // Half the height plus one pixel: a list 800 px high moves 401 px, and one not yet
            // laid out (height 0) still moves 1 px.
            view.scrollBy(0, view.getHeight() / 2 + 1);
        } else if (view instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) view).scrollListBy(view.getHeight() / 2 + 1);
        }
        // Recurses into every child, so nested lists each move in the same call, including lists
        // held in a RecyclerView's rows.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The screen that from (or the app) started, of the given type, opened as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits up to 3 s for an intent started either by from itself or through the application
        // context, since some screens are started from the application.
        AppHost.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // claimed by next only once; from's own queue is read before the application's.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " is started", intent);
        // The started component must be exactly the expected class, so an intent for a different
        // screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built with the intent the app sent, so it reads the same extras as it
        // would on a device.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // Recorded before setup runs, so closeScreens reaches it at the end of the test, in the
        // order it was opened.
        opened.add(screen);
        // setup drives create, start, post-create, resume and makes the window visible, so views
        // are attached before the caller looks at them.
        return screen.setup().get();
    }

    /**
     * Screens opened through next (or added by hand) in the order they opened; back takes from its
     * end and closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens a test opened close, as leaving them does (they stop hearing the app's events). */
    @After
    public void closeScreens() {
        // Newest first, as a user leaving them one by one would, so a screen closes before the one
        // it was opened over.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Cleared so the next test starts with no screens left from this one.
        opened.clear();
    }

    /**
     * True as soon as the manager records Playing for that id, which can come before the player
     * has actually started.
     */
    private static boolean playing(int fileId) {
        return AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing && AudioPlayerManager.currentFileId == fileId;
    }

    /** The player has started that audio (its first frame), not only been asked to. */
    private static boolean sounding(int fileId) {
        // Adds the check that the player view's own player has reached the started state, i.e. the
        // media is really running.
        return playing(fileId) && AudioPlayerManager.getInstance().getPlayerView().getPlayer().getPlayerState() == com.aliyun.player.IPlayer.started;
    }

    /**
     * Logs in, opens the album 早间播报 from the 音频 tab, and follows the audio from the album's rows
     * through the floating player into the full player, then again in dark mode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumRowsPlayTheTappedAudioAndTheFloatingPlayerOpensTheFullPlayer() throws Exception {
        // Both tracks are registered before the tab opens, so whichever the app plays first
        // already has its length for the "00:20" and "00:15" labels.
        served("/api/audioFile?aid=5001", 20000);
        served("/api/audioFile?aid=5002", 15000);
        // The user is created on the server before login; login happens only after home is shown,
        // and the wait below holds the test until the app's login flag is set.
        AppHost.addUser("13800000178", "pw178178");
        HomeActivityNew home = mediaTab("音频");
        AppHost.logIn("13800000178", "pw178178");
        assertTrue(AppHost.runUntil(() -> AppConfig.isLogin, 10000));
        tap(home, "早间播报");
        AudioContentActivity album = next(home, AudioContentActivity.class);
        // "共2集" is the album's episode count, shown once its list has loaded from the server.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(album).contains("共2集"), 10000));
        assertTrue(AppHost.texts(album).containsAll(Arrays.asList("00:15", "00:20")));
        View header = album.findViewById(R.id.top_layout);   // its ground: the album's picture, or its placeholder
        // On-screen coordinates of the header's top-left corner, used to sample its bottom-right
        // pixel in the rendered window below.
        int[] h = new int[2];
        header.getLocationOnScreen(h);
        // The sample is taken at (left + width - 1, top + height - 1), the last pixel inside the
        // header, which is its ground rather than its title.
        int ground = AppHost.drawn(album.getWindow().getDecorView()).getPixel(h[0] + header.getWidth() - 1, h[1] + header.getHeight() - 1);
        // A contrast ratio of 4.5:1 or more between the title's text colour and that ground.
        assertTrue("the white title reads on it", ColorUtils.calculateContrast(((TextView) album.findViewById(R.id.title)).getCurrentTextColor(), ground) >= 4.5);
        worded(album, ground, new int[] {R.id.download_btn}, "下载");
        // 播放全部 shows its play picture before any touch, inside the screen; a touch where it is drawn plays the list from its first row.
        TextView playAll = album.findViewById(R.id.play_btn);
        // Index 0 of getCompoundDrawables is the left-hand picture; it must exist before any
        // touch.
        android.graphics.drawable.Drawable picture = playAll.getCompoundDrawables()[0];
        assertNotNull("播放全部 shows its picture before any touch", picture);
        android.graphics.Bitmap start = ((android.graphics.drawable.BitmapDrawable) picture).getBitmap();
        // The bitmap's centre pixel must equal the button's drawn pixel at x = half the bitmap
        // width, halfway down the button, which holds only if the picture is drawn from the
        // button's left edge.
        assertEquals("its picture is drawn", start.getPixel(start.getWidth() / 2, start.getHeight() / 2),
                AppHost.drawn(playAll).getPixel(start.getWidth() / 2, playAll.getHeight() / 2));
        // The touch goes where the button is drawn, and the check that follows does not wait, so
        // the list must start within the touch's handling.
        AppHost.touch(playAll);
        // The assertion expects 5002, the album's first row, to be the one that starts.
        assertTrue("the list plays from its first row", playing(5002));

        tap(album, "早间播报：冬季供暖全面启动");
        // Tapping a row whose track already plays keeps it playing; the next tap switches to the
        // other id.
        assertTrue("the tapped audio plays", AppHost.runUntil(() -> playing(5002), 5000));
        tap(album, "早间播报：江畔新区大桥合龙");
        assertTrue("then the other one", AppHost.runUntil(() -> playing(5001), 5000));
        // The server's audioListen table must get a row with aid 5001 for the switch-to track.
        assertTrue("its listen is reported", AppHost.runUntil(() -> !AppHost.server.select("audioListen", "aid", "5001").isEmpty(), 5000));

        // FloatingView is a singleton, so the floating player seen here is the one the audio
        // started, not one tied to the album screen.
        View floating = FloatingView.get().getView();
        assertNotNull("the floating player shows", floating);
        assertTrue(floating.isShown());
        // The floating player's left picture starts the full player; next looks for the intent on
        // the album and then on the application.
        floating.findViewById(R.id.left_pic).performClick();
        AudioDialogActivity player = next(album, AudioDialogActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(player).contains("早间播报：江畔新区大桥合龙"), 5000));
        // Eight buttons, each paired by index with its label; the ground is sampled from the full
        // player itself, not the album's.
        worded(player, ground(player), new int[] {R.id.last_check_btn, R.id.center_play_btn, R.id.next_check_btn, R.id.audio_like_btn, R.id.comment_layout,
                R.id.share_parent_layout, R.id.audio_collect_btn, R.id.download_img}, "上一首", "播放", "下一首", "点赞", "评论区", "分享", "收藏", "下载");
        ClickGuard.setLastClickTime(0L);
        // ClickGuard is cleared just before, so this like is not debounced by the floating
        // player's click.
        player.findViewById(R.id.audio_like_btn).performClick();   // the reader likes this one
        // The like is keyed on the server by the audio id and the logged-in user's id.
        assertTrue("the like is stored", AppHost.runUntil(() -> !AppHost.server.select("praise", "id", "5001", "uid", "7001").isEmpty(), 5000));
        player.findViewById(R.id.last_check_btn).performClick();
        assertTrue(AppHost.runUntil(() -> playing(5002), 5000));
        assertTrue("the page follows the track, with its length", AppHost.runUntil(() -> AppHost.texts(player)
                .containsAll(Arrays.asList("早间播报：冬季供暖全面启动", "00:15")), 5000));
        // The like is shown per track: after moving to 5002 the icon must drop its liked state,
        // and moving back to 5001 must bring it back.
        assertTrue("the other one shows no like", AppHost.runUntil(() -> !liked(player), 5000));
        ClickGuard.setLastClickTime(0L);
        player.findViewById(R.id.next_check_btn).performClick();
        assertTrue(AppHost.runUntil(() -> playing(5001), 5000));
        assertTrue("the liked one shows its like", AppHost.runUntil(() -> liked(player), 5000));
        ImageView play = player.findViewById(R.id.center_play_btn);
        assertTrue(AppHost.runUntil(() -> sounding(5001), 5000));
        // An extra 300 ms after sounding(5001) turns true, so the snapshot below is taken once the
        // control shows its playing state.
        AppHost.runUntil(() -> false, 300);   // past the player's start check, 500 ms after it is prepared
        // A bitmap of the control while playing, compared after the touch with sameAs.
        android.graphics.Bitmap playingMark = AppHost.drawn(play);
        AppHost.touch(play);
        // The manager's state is read right after the touch, with no wait, so pausing happens
        // synchronously.
        assertEquals("a touch pauses it", AudioPlayerManager.PlayState.NotPlaying, AudioPlayerManager.playState);
        assertFalse("the play control draws otherwise when paused", AppHost.drawn(play).sameAs(playingMark));

        // 深色模式 on, as a user switches it (我的 → 设置): the full player opens again (it cast the PNG seek bar to layers), its words read on the ground it draws.
        try {
            // Settings is reached from home's menu; the tap on 深色模式 inside it switches the app to
            // dark mode.
            AppHost.menuItem(home, "设置");
            tap(next(home, SettingActivity.class), "深色模式");
            floating.findViewById(R.id.left_pic).performClick();
            // A new full player instance, started again from the floating player, so it is built
            // with the dark theme.
            AudioDialogActivity dark = next(album, AudioDialogActivity.class);
            assertTrue(ReaderApplication.getInstace().isDarkMode);
            worded(dark, ground(dark), new int[] {R.id.last_check_btn, R.id.center_play_btn, R.id.next_check_btn, R.id.audio_like_btn, R.id.comment_layout,
                    R.id.share_parent_layout, R.id.audio_collect_btn, R.id.download_img}, "上一首", "播放", "下一首", "点赞", "评论区", "分享", "收藏", "下载");
        } finally {
            // Runs whether or not the block passed: the stored dark-mode choice is removed from
            // the app's cache so that it is not read again by later tests.
            CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("dark_mode_cache_custom_");
        }
    }

    /** The full player's ground, drawn beside its play control; the back mark (left_back) shows on it. */
    private static int ground(Activity player) {
        // Renders the whole window once; every sample below comes from this single bitmap.
        android.graphics.Bitmap screen = AppHost.drawn(player.getWindow().getDecorView());
        int[] at = new int[2];
        player.findViewById(R.id.center_play_btn).getLocationOnScreen(at);
        // The ground is the pixel at the play control's top-left on-screen corner.
        int ground = screen.getPixel(at[0], at[1]);
        View back = player.findViewById(R.id.left_back);
        back.getLocationOnScreen(at);
        // Starts at 1, the lowest contrast ratio possible (a colour against itself).
        double most = 1;
        // Every pixel of the back mark's box is compared with the ground and the highest ratio is
        // kept; a black pixel on white gives 21.
        for (int x = at[0]; x < at[0] + back.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + back.getHeight(); y++) {
                most = Math.max(most, ColorUtils.calculateContrast(screen.getPixel(x, y), ground));
            }
        }
        // The mark needs at least one pixel at 3:1 or more against the ground, i.e. some part of
        // it stands out.
        assertTrue("the back mark shows on the ground", most >= 3);
        return ground;
    }

    /** Each button shows its word under its picture (or inside it), inside the screen, readable on the page's ground. */
    private static void worded(Activity screen, int ground, int[] buttons, String... words) {
        // All TextViews in the window, gathered once and searched for each button.
        List<TextView> texts = AppHost.all(screen.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        // words[i] belongs to buttons[i], so words must hold at least as many entries as buttons.
        for (int i = 0; i < buttons.length; i++) {
            View button = screen.findViewById(buttons[i]);
            int[] b = new int[2];
            button.getLocationOnScreen(b);
            String word = words[i];
            assertTrue(word + " under its button", texts.stream().anyMatch(t -> {
                int[] w = new int[2];
                t.getLocationOnScreen(w);
                // A word passes if its text matches, it is on screen, its horizontal centre lies
                // within the button's width, and its top lies between the button's top and 8 px
                // below the button's bottom.
                return word.contentEquals(t.getText()) && AppHost.onScreen(t) && w[0] + t.getWidth() / 2 >= b[0]
                        && w[0] + t.getWidth() / 2 <= b[0] + button.getWidth() && w[1] >= b[1] && w[1] <= b[1] + button.getHeight() + 8
                        && ColorUtils.calculateContrast(ColorUtils.compositeColors(t.getCurrentTextColor(), ground), ground) >= 4.5;
            }));
        }
    }

    /** The full player's like button shows the liked icon. */
    private static boolean liked(AudioDialogActivity player) {
        ImageView like = player.findViewById(R.id.audio_like_btn);
        // A missing drawable counts as not liked; otherwise the check is on which resource the
        // drawable was created from.
        return like.getDrawable() != null && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.audio_like_sel_icon;
    }

    /**
     * Downloads both tracks of 早间播报 from the album page and checks the downloads screen lists them
     * with their lengths and sizes.
     */
    @Test
    public void albumDownloadsAreListedWithTheirDurations() throws Exception {
        HomeActivityNew home = mediaTab("音频");
        tap(home, "早间播报");
        AudioContentActivity album = next(home, AudioContentActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(album).contains("共2集"), 10000));
        ClickGuard.setLastClickTime(0L);
        // A direct performClick on the view; ClickGuard was cleared just before so the click is
        // not debounced.
        album.findViewById(R.id.download_btn).performClick();
        AppHost.runUntil(() -> false, 500);
        // On mobile data the app may first ask for consent; the dialog is clicked through only if
        // it is showing with 继续下载, so the test runs on either network type.
        Dialog mobileData = ShadowDialog.getLatestDialog();
        if (mobileData != null && mobileData.isShowing() && AppHost.shown(mobileData.getWindow().getDecorView(), "继续下载") != null) {
            AppHost.shown(mobileData.getWindow().getDecorView(), "继续下载").performClick();
        }
        // The picker screen is started by the album.
        DownloadQueeActivity pick = next(album, DownloadQueeActivity.class);
        tap(pick, "全选");
        tap(pick, "下载");
        // Counts tasks whose status is finished, over all of the download manager's tasks, and
        // requires exactly two within 20 s.
        assertTrue("both are downloaded from the server", AppHost.runUntil(() -> {
            int finished = 0;
            for (DownloadTask task : ReaderApplication.getInstace().downloadManager.getTasks()) {
                finished += task.status == DownloadTask.STATUS_FINISHED ? 1 : 0;
            }
            return finished == 2;
        }, 20000));

        // As the personal centre's 我的下载 opens it.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("fromInteractionActivity", true);
        // Built directly rather than through next, so it is not in opened and closeScreens does
        // not tear it down.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, mine).setup().get();
        // Each row reads title, length and size separated by two spaces; the lengths come from the
        // album's data and the sizes from the served files.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(downloads).contains("早间播报：冬季供暖全面启动  00:15  117.23KB")
                && AppHost.texts(downloads).contains("早间播报：江畔新区大桥合龙  00:20  156.29KB"), 5000));
        // The bar's background is cast to ColorDrawable to read its colour; any other drawable
        // type fails the test here.
        int bar = ((android.graphics.drawable.ColorDrawable) downloads.findViewById(R.id.top_layout).getBackground()).getColor();
        // Both tab labels must reach 4.5:1 against the bar.
        for (int tab : new int[] {R.id.my_download, R.id.downloading}) {
            assertTrue("the tab's word reads on the bar", ColorUtils.calculateContrast(((TextView) downloads.findViewById(tab)).getCurrentTextColor(), bar) >= 4.5);
        }
    }

    /**
     * Switches audio from the 音频 tab's top list, from an album's rows and back, while a full
     * player opened earlier must follow each change.
     */
    @Test
    public void aTopListRowTappedWhileAnotherPlaysPlaysAndTheFullPlayerShowsIt() throws Exception {
        served("/api/audioFile?aid=5001", 20000);
        served("/api/audioFile?aid=5002", 15000);
        HomeActivityNew home = mediaTab("音频");
        tap(home, "早间播报：江畔新区大桥合龙");   // the tab's top list
        // sounding rather than playing: the player itself must have started before the next tap
        // switches tracks.
        assertTrue(AppHost.runUntil(() -> sounding(5001), 5000));
        tap(home, "早间播报：冬季供暖全面启动");
        assertTrue("the tapped one plays", AppHost.runUntil(() -> sounding(5002), 1000));
        // An AudioDialogActivity built by hand from a plain intent; it is added to opened so
        // closeScreens closes it.
        ActivityController<AudioDialogActivity> full = Robolectric.buildActivity(AudioDialogActivity.class, new Intent(home, AudioDialogActivity.class));
        opened.add(full);   // as the floating player's picture opens it (no extras)
        AudioDialogActivity player = full.setup().get();
        assertTrue("the full player shows it", AppHost.runUntil(() -> AppHost.texts(player)
                .containsAll(Arrays.asList("早间播报：冬季供暖全面启动", "00:15")), 3000));
        // The album's track is registered only here, before anything asks the player to load it.
        served("/api/audioFile?aid=5003", 25000);
        // The album opens over home, yet home's views stay in place, so the later tap at 357 can
        // still reach the top list.
        tap(home, "城市故事");   // an album's audio plays, with the album's list
        AudioContentActivity album = next(home, AudioContentActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(album).contains("城市故事：老街上的修表匠"), 10000));
        tap(album, "城市故事：老街上的修表匠");
        assertTrue(AppHost.runUntil(() -> sounding(5003), 5000));
        tap(home, "早间播报：江畔新区大桥合龙");   // back in the tab's top list
        assertTrue("the tapped one plays after the album's", AppHost.runUntil(() -> sounding(5001), 5000));
        // The full player built at 346 is still alive and must now show 5001 with its length.
        assertTrue("the full player shows it", AppHost.runUntil(() -> AppHost.texts(player)
                .containsAll(Arrays.asList("早间播报：江畔新区大桥合龙", "00:20")), 3000));
    }

    /**
     * A withdrawn row in the album 城市故事 is skipped with a notice while another audio plays.
     */
    @Test
    public void aRecalledAudioTappedWhileAnotherPlaysIsSkippedWithANotice() throws Exception {
        served("/api/audioFile?aid=5003", 25000);
        HomeActivityNew home = mediaTab("音频");
        tap(home, "城市故事：老街上的修表匠");   // the tab's top list
        // playing is enough here; the withdrawn row's check below needs sounding.
        assertTrue(AppHost.runUntil(() -> playing(5003), 5000));
        tap(home, "城市故事");
        AudioContentActivity album = next(home, AudioContentActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(album).contains("城市故事：已撤下的一期"), 10000));
        // Clears the shadow's toasts so AppHost.toast reads the notice raised by the next tap.
        ShadowToast.reset();
        tap(album, "城市故事：已撤下的一期");
        // The withdrawn row is skipped, so 5003 keeps sounding rather than the tap starting
        // anything new.
        assertTrue("the next one plays instead", AppHost.runUntil(() -> sounding(5003), 5000));
        assertEquals("该音频已撤稿", AppHost.toast());
        // The full player as the floating player's picture opens it (no extras); the picture's own tap
        // starts it from the player's last full-player context, an earlier test's in this JVM.
        ActivityController<AudioDialogActivity> full = Robolectric.buildActivity(AudioDialogActivity.class, new Intent(album, AudioDialogActivity.class));
        opened.add(full);
        AudioDialogActivity player = full.setup().get();
        assertTrue("the full player shows it", AppHost.runUntil(() -> AppHost.texts(player)
                .containsAll(Arrays.asList("城市故事：老街上的修表匠", "00:25")), 3000));
    }

    /**
     * Opens a video row from the 视频 tab and checks its page loads the served clip, its related
     * video, share and action labels, and a 16:9 player above the title.
     */
    @Test
    public void videoRowOpensItsPageWithTheServersClip() throws Exception {
        // A 1000 ms clip, so the time label reads "00:00/00:01" once it is loaded.
        served("/media/clip.mp4", 1000);
        HomeActivityNew home = mediaTab("视频");
        tap(home, "航拍江畔新区大桥");
        VideoDetailsActivity page = next(home, VideoDetailsActivity.class);
        assertTrue("the clip is loaded", AppHost.runUntil(() -> AppHost.texts(page).contains("00:00/00:01"), 10000));
        assertTrue(AppHost.texts(page).contains("航拍江畔新区大桥"));
        assertTrue("the column's other video is related", AppHost.texts(page).contains("老街夜市开张了"));
        // The page's ground is taken to be white; each of the eight icons is paired by index with
        // its label.
        worded(page, Color.WHITE, new int[] {R.id.wechat_img, R.id.wechatmoments_img, R.id.qq_img, R.id.sina_img, R.id.img_btn_commont_viewer,
                R.id.img_btn_detail_collect, R.id.img_great_nor, R.id.img_btn_detail_share}, "微信好友", "微信朋友圈", "QQ", "新浪微博", "评论区", "收藏", "点赞", "分享");
        View player = page.findViewById(R.id.player_layout);
        int[] at = new int[2];
        int[] title = new int[2];
        player.getLocationInWindow(at);
        page.findViewById(R.id.videoplayer_title).getLocationInWindow(title);
        // 16:9 within 2 px: a player 1080 px wide must be 605 to 609 px high (1080 * 9 / 16 = 607
        // in integer arithmetic), and its bottom must not pass the title's top.
        assertTrue("the player stands 16:9 above the title", player.getWidth() > 0
                && Math.abs(player.getHeight() - player.getWidth() * 9 / 16) <= 2 && at[1] + player.getHeight() <= title[1]);
    }

    /** The shown page of the small-video player: its like mark (small_video_praise) and count. */
    private static View smallVideoPage(SmallVideoListPlayerActivity player) {
        // The list player view is found by type in the window.
        AliyunListPlayerView list = AppHost.find(player.getWindow().getDecorView(), AliyunListPlayerView.class);
        // The row at the list's current position; findViewHolderForLayoutPosition gives null if
        // that row is not laid out, and the call then throws.
        return list.recyclerView.findViewHolderForLayoutPosition(list.currentPosition).itemView;
    }

    private static boolean likes(SmallVideoListPlayerActivity player, String count) {
        // Compares the like-count text of the current page with the expected string.
        return count.contentEquals(((TextView) smallVideoPage(player).findViewById(R.id.small_video_praise_count)).getText());
    }

    /** Back from the screen last opened: it closes. */
    private static void back() {
        // Takes the newest screen off opened, so closeScreens will not close it a second time.
        ActivityController<?> screen = opened.remove(opened.size() - 1);
        // finish first, as back does, then the lifecycle down to destroy.
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    /** The page's cover is shown and draws opaque and dark under the middle of its view id: white reads on it (4.5:1 or more). */
    private static boolean darkUnder(View page, int id) {
        // The cover and the text view must be in the same page, and both are located in window
        // coordinates.
        View cover = page.findViewById(R.id.small_video_cover), text = page.findViewById(id);
        android.graphics.Bitmap drawn = AppHost.drawn(cover);
        int[] coverAt = new int[2], textAt = new int[2];
        cover.getLocationInWindow(coverAt);
        text.getLocationInWindow(textAt);
        // The text's centre is moved into the cover's bitmap by subtracting the cover's window
        // position.
        int pixel = drawn.getPixel(textAt[0] - coverAt[0] + text.getWidth() / 2, textAt[1] - coverAt[1] + text.getHeight() / 2);
        // Luminance under 0.18 keeps white at 4.5:1 or more: (1 + 0.05) / (0.18 + 0.05) is about
        // 4.57. Alpha 255 rules out a translucent cover showing what lies below.
        return cover.isShown() && android.graphics.Color.alpha(pixel) == 255 && android.graphics.Color.luminance(pixel) < 0.18f;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the cover is drawn
    public void smallVideoTilePlaysThatVideoAndALikeCountsOnce() throws Exception {
        served("/media/clip.mp4", 600000);   // long enough: at its end the host's player restarts it at once, again and again
        // On Wi-Fi: on mobile data the list player waits for the user's consent.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // the storage that the share panel's like asks for is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.jallenor.forum.common.AppPaths.getStoragePermissions());
        AppHost.addUser("13800000070", "pw707070");
        HomeActivityNew home = mediaTab("小视频");
        AppHost.logIn("13800000070", "pw707070");
        assertTrue(AppHost.runUntil(() -> AppConfig.isLogin, 10000));
        // The tab lists both small videos before either is opened.
        assertTrue(AppHost.texts(home).contains("小视频：江畔晨跑"));
        tap(home, "小视频：早市烟火气");
        SmallVideoListPlayerActivity player = next(home, SmallVideoListPlayerActivity.class);
        AliyunListPlayerView list = AppHost.find(player.getWindow().getDecorView(), AliyunListPlayerView.class);
        // Waits until the list player's own player has started, up to 10 s.
        assertTrue(AppHost.runUntil(() -> list.player.getPlayerState() == com.aliyun.player.IPlayer.started, 10000));
        // The tapped video is the second of the list (index 1), not the first.
        assertEquals(1, list.currentPosition);
        assertTrue(AppHost.texts(player).contains("小视频：早市烟火气"));
        // the like mark: a like stored once, the count 0 -> 1; a second touch stores nothing
        assertTrue(likes(player, "0"));
        AppHost.touch(smallVideoPage(player).findViewById(R.id.small_video_praise));
        assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 10000));
        assertTrue(likes(player, "1"));
        // One row for video 194 and this user.
        assertEquals(1, AppHost.server.select("praise", "id", "194", "uid", "7001").size());
        AppHost.touch(smallVideoPage(player).findViewById(R.id.small_video_praise));
        // The second touch gives 已经赞过了, with no wait, and adds no row: the count of rows for 194
        // over all users is still one.
        assertEquals("已经赞过了", AppHost.toast());
        assertTrue(likes(player, "1"));
        assertEquals(1, AppHost.server.select("praise", "id", "194").size());
        // a finger's upward drag on the window: the next video, with its own title, count and heart
        View window = player.getWindow().getDecorView();
        // The drag starts a third of the way across and three quarters down; each step is a
        // twentieth of the height, e.g. 2000 px high gives a start at 1500 and steps of 100.
        float x = window.getWidth() / 3f, y = window.getHeight() * 0.75f, step = window.getHeight() / 20f;
        long down = android.os.SystemClock.uptimeMillis();
        // i = 0 is the down event, 1 to 10 are moves, 11 is the up event at the last move's place
        // (min(i, 10)), so the finger travels ten steps, half the window's height.
        for (int i = 0; i <= 11; i++) {   // down, ten moves of 16 ms, up
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Every event shares the same down time, as one gesture needs; the main looper idles
            // 16 ms after each, as a frame would.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y - step * Math.min(i, 10), 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        // The list moves to index 2, the next video.
        assertTrue(AppHost.runUntil(() -> list.currentPosition == 2, 5000));
        assertTrue(AppHost.texts(smallVideoPage(player)).contains("小视频：桥头落日"));
        assertTrue(likes(player, "0"));
        ImageView heart = smallVideoPage(player).findViewById(R.id.small_video_praise);
        // The heart on the new page shows its unliked icon.
        assertEquals(R.drawable.audio_like_normal_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // its cover has not loaded (the video never starts): the white count and title read on the cover's placeholder
        assertTrue(darkUnder(smallVideoPage(player), R.id.small_video_praise_count));
        assertTrue(darkUnder(smallVideoPage(player), R.id.small_video_page_title));
        // Closes the player, as back would, before the next video is opened from home.
        back();
        // another video: 分享, the panel's 点赞
        tap(home, "小视频：江畔晨跑");
        SmallVideoListPlayerActivity other = next(home, SmallVideoListPlayerActivity.class);
        AliyunListPlayerView otherList = AppHost.find(other.getWindow().getDecorView(), AliyunListPlayerView.class);
        assertTrue(AppHost.runUntil(() -> otherList.player.getPlayerState() == com.aliyun.player.IPlayer.started, 10000));
        assertTrue(likes(other, "0"));
        // This video is liked through the share panel rather than the page's heart.
        AppHost.touch(other.findViewById(R.id.iv_share));
        // The latest dialog is the share panel; 点赞 is found by its text in it.
        AppHost.touch(AppHost.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点赞"));
        assertTrue(AppHost.runUntil(() -> "点赞成功".equals(AppHost.toast()), 10000));
        assertTrue(likes(other, "1"));
        AppHost.touch(other.findViewById(R.id.iv_share));
        AppHost.touch(AppHost.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点赞"));
        assertEquals("已经赞过了", AppHost.toast());
        // Video 193 holds one praise row after two panel likes.
        assertEquals(1, AppHost.server.select("praise", "id", "193").size());
        back();
        // reopened, the first video's like counts once
        tap(home, "小视频：早市烟火气");
        SmallVideoListPlayerActivity again = next(home, SmallVideoListPlayerActivity.class);
        // The player is opened anew, so its count of "1" comes back from the server, not from the
        // closed screen.
        assertTrue(AppHost.runUntil(() -> likes(again, "1"), 10000));
    }

    /**
     * A small video whose file the server does not serve must leave its player open in an error
     * state.
     */
    @Test
    public void smallVideoThatTheServerLacksKeepsThePlayerOpen() throws Exception {
        HomeActivityNew home = mediaTab("小视频");
        tap(home, "小视频：桥头落日");   // its file is missing from the server
        SmallVideoListPlayerActivity player = next(home, SmallVideoListPlayerActivity.class);
        AliyunListPlayerView list = AppHost.find(player.getWindow().getDecorView(), AliyunListPlayerView.class);
        // The load fails after the player's network timeout, and the list player tries it again.
        AppHost.runUntil(() -> false, 3000);
        // The list player's player ends in the error state while the screen stays and still shows
        // the title.
        assertEquals(com.aliyun.player.IPlayer.error, list.player.getPlayerState());
        assertFalse(player.isFinishing());
        assertTrue(AppHost.texts(player).contains("小视频：桥头落日"));
    }

    /**
     * The cover must still show when the video starts and be gone within a second after.
     */
    @Test
    public void aSmallVideosCoverLeavesAMomentAfterItsFirstFrameWithoutHoldingTheScreen() throws Exception {
        served("/media/clip.mp4", 600000);
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        HomeActivityNew home = mediaTab("小视频");
        tap(home, "小视频：早市烟火气");
        SmallVideoListPlayerActivity player = next(home, SmallVideoListPlayerActivity.class);
        AliyunListPlayerView list = AppHost.find(player.getWindow().getDecorView(), AliyunListPlayerView.class);
        assertTrue(AppHost.runUntil(() -> list.player.getPlayerState() == com.aliyun.player.IPlayer.started, 10000));
        View cover = smallVideoPage(player).findViewById(R.id.small_video_cover);
        // Checked straight after the started state, before the cover's timed removal has run.
        assertEquals("still over the first frame", View.VISIBLE, cover.getVisibility());
        assertTrue(AppHost.runUntil(() -> cover.getVisibility() == View.GONE, 1000));
    }

    /**
     * The TV guide lists seven days; a future programme ignores a tap, and yesterday's plays its
     * own replay stream once the guide closes.
     */
    @Test
    public void tvGuideListsTheDaysAheadAndAReplayPlaysItsOwnStream() throws Exception {
        HomeActivityNew home = mediaTab("电视");
        tap(home, "节目单");
        TvMeunDialogActivity guide = next(home, TvMeunDialogActivity.class);
        // Home is paused by hand through Activity.performPause, as it would be with the guide over
        // it.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");   // the guide is over home
        RecyclerView days = guide.findViewById(R.id.left_date_recyclerview);
        // Seven date rows: three days back, today and three ahead.
        assertEquals("three days back, today and three ahead", 7, days.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 400 by 2000 px so its rows are bound and
        // their texts can be found and tapped.
        days.measure(0, 0);
        days.layout(0, 0, 400, 2000);
        // The part of the date label before "~" is what the date row shows.
        String inThreeDays = DateUtils.getDateAndWeekLabel(3).split("~")[0];
        assertTrue(AppHost.texts(guide).containsAll(Arrays.asList(DateUtils.getDateAndWeekLabel(1).split("~")[0], inThreeDays)));
        tap(guide, inThreeDays);
        View programmes = guide.findViewById(R.id.right_menu_recyclerview);
        // The programmes list is laid out again on each poll, since its rows change after the
        // day's programmes arrive.
        assertTrue(AppHost.runUntil(() -> {
            programmes.measure(0, 0);
            programmes.layout(0, 0, 400, 2000);
            // A day three ahead shows 未开始 and no 回看 in its rows.
            return AppHost.texts(guide).containsAll(Arrays.asList("早间新闻", "电视剧场", "未开始")) && !AppHost.texts(guide).contains("回看");
        }, 10000));
        tap(guide, "早间新闻");
        // Tapping a programme not yet begun leaves the guide open.
        assertFalse("a programme not yet begun is ignored", guide.isFinishing());

        // Yesterday's 早间新闻, a replay, plays its own stream once the guide closes and home is back.
        tap(guide, DateUtils.getDateAndWeekLabel(-1).split("~")[0]);
        assertTrue(AppHost.runUntil(() -> {
            programmes.measure(0, 0);
            programmes.layout(0, 0, 400, 2000);
            return AppHost.texts(guide).contains("回看");
        }, 10000));
        tap(guide, "早间新闻");
        // A replay tap closes the guide.
        assertTrue(guide.isFinishing());
        // Home is resumed through the two-argument performResume (a boolean and a reason string),
        // as returning from the guide would.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        // The expected stream id is (641 * 10 + 2) * 100 = 641200, appended to the server's base
        // address.
        String replay = AppHost.server.getBaseUrl() + "/api/tvStream?id=" + ((641 * 10 + 2) * 100);
        // The player view must exist and its URL source must equal that address.
        assertTrue("the player loads the programme's stream", AppHost.runUntil(() -> AppStateHelper.getInstance().getPlayerView() != null
                && replay.equals(AppStateHelper.getInstance().getPlayerView().getUrlSource().getUri()), 5000));
    }

    @Test
    public void aLinkToATvChannelOpensItsPageAndBackLeavesIt() throws Exception {
        // A view intent for the app's link scheme, with the channel title encoded by Uri.encode.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xgrb://open?id=64&aid=641&ty=40&ti=" + android.net.Uri.encode("江畔新闻综合")));
        // The screen the link opens starts home, and home then starts the channel page.
        HomeActivityNew home = AppHost.home(shadowOf(AppHost.launch(link)).getNextStartedActivity());
        TvCastDetailsActivity channel = next(home, TvCastDetailsActivity.class);
        // Back is sent as a key down then a key up, as a hardware key delivers it.
        channel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        channel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue("back leaves the channel's page", channel.isFinishing());
    }

    /**
     * Opens an article from the 读报 tab and checks its page writes the article's script, loads the
     * local template, and reads the article aloud.
     */
    @Test
    public void epaperShowsTheIssuesPagesAndOpensAnArticle() throws Exception {
        HomeActivityNew home = mediaTab("读报");
        // The tab's issue label, its page name and two article titles from the server's data must
        // all be shown.
        assertTrue(AppHost.texts(home).containsAll(Arrays.asList("江畔日报  2026-12-14", "第01版 要闻",
                articleOf(101).get("title").getAsString(), articleOf(102).get("title").getAsString())));
        String title = articleOf(102).get("title").getAsString();
        tap(home, title);
        EpaperNewsDetailService.EpapaerNewsDetailActivity page = next(home, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // The page shows the article in the shipped template, which reads the article's script.
        java.io.File script = new java.io.File(com.jallenor.forum.newsdetail.model.ArticleDataLoader.articleFile(102).getParentFile(), "android/article.js");
        // Waits until the file has content, up to 10 s.
        assertTrue(AppHost.runUntil(() -> script.length() > 0, 10000));
        String text = new String(java.nio.file.Files.readAllBytes(script.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // The script must start by assigning gArticleJson and must contain the article's title.
        assertTrue(text, text.startsWith("var gArticleJson") && text.contains(title));
        assertTrue(String.valueOf(shadowOf(page.mWebView).getLastLoadedUrl()).contains("localClientTemplate/news_detail.html?"));
        // 听新闻: the template hands the bridge the sentences, then its link starts reading and shows the voice bar,
        // its play/pause control drawn inside the screen with the pause picture (the layout's is play); the engine was
        // not ready at the tap, so a touch on the control, where it is drawn, starts the reading
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        // Page load and the bridge call are made by hand, since the template's script does not run
        // here.
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, url);
        ((EpaperNewsDetailService.EpapaerNewsDetailActivity.TtsJsBridge) shadowOf(page.mWebView).getJavascriptInterface("tts_text")).getTTSText("早报第一句。&&早报第二句。");
        AppHost.runUntil(() -> false, 300);
        ClickGuard.setLastClickTime(0L);
        // The link is the loaded URL up to news_detail.html with clientplayvoice in its place, so
        // it points into the same template directory.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, url.substring(0, url.indexOf("news_detail.html")) + "clientplayvoice");
        // The engine the link created is the last TextToSpeech instance.
        android.speech.tts.TextToSpeech engine = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Init success is delivered by hand only after the tap, so the engine is not ready when
        // reading is asked for.
        shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        ImageView playPause = page.findViewById(R.id.voice_btn_play_pause);
        assertTrue("the voice bar shows its control", AppHost.runUntil(() -> AppHost.onScreen(playPause), 3000));
        // Once reading starts the control shows the pause picture.
        assertEquals(R.drawable.icon_voice_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        AppHost.touch(playPause);
        // The two sentences are spoken in order, split at "&&".
        assertEquals(java.util.Arrays.asList("早报第一句。", "早报第二句。"), shadowOf(engine).getSpokenTextList());
    }

    /**
     * Opens 办事指南 from the 服务 grid, checks its list screen, then leaves and returns to 服务 and opens
     * 关于本站's web page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // 关于本站's marks are drawn
    public void serviceGridOpensAColumnAndALink() throws Exception {
        HomeActivityNew home = mediaTab("服务");
        tap(home, "办事指南");
        NewsColumnListActivity guide = next(home, NewsColumnListActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(guide).containsAll(Arrays.asList("身份证补办流程", "居住证申领指南")), 10000));
        // The bar names the column, its rows start below it, and its back mark, drawn inside the screen, closes the list.
        View bar = guide.findViewById(R.id.toolbar), back = guide.findViewById(R.id.img_left_back), row = AppHost.shown(guide.getWindow().getDecorView(), "身份证补办流程");
        TextView title = guide.findViewById(R.id.tv_home_title);
        assertTrue("the bar shows 办事指南", bar != null && title != null && AppHost.onScreen(bar) && AppHost.onScreen(title) && "办事指南".contentEquals(title.getText()));
        int[] barAt = new int[2], rowAt = new int[2];
        bar.getLocationOnScreen(barAt);
        row.getLocationOnScreen(rowAt);
        // The row's top must be at or below the bar's bottom, so the rows start under the bar.
        assertTrue("the rows start below the bar", AppHost.onScreen(row) && rowAt[1] >= barAt[1] + bar.getHeight());
        assertNotNull("the back mark has its icon", ((ImageView) back).getDrawable());
        AppHost.touch(back);
        // The touch on the back mark must finish the list screen.
        assertTrue("the back mark closes the list", guide.isFinishing());
        // 导览, its page drawn, leaves 服务 far behind on the strip (the pager drops its page); back on 服务 the grid shows again
        AppHost.column(home, "生活", "导览");
        // Two rendered frames with 300 ms after each, so the strip's scroll to 导览 completes.
        for (int frame = 0; frame < 2; frame++) {   // the screen's frames: the strip's scroll to 导览 ends
            AppHost.drawn(home.getWindow().getDecorView());
            AppHost.runUntil(() -> false, 300);
        }
        // column gives 服务's fragment; its view is checked, not the whole window.
        View service = AppHost.column(home, "生活", "服务").getView();
        assertTrue("服务 shows its grid again: " + AppHost.texts(service), AppHost.runUntil(() -> AppHost.texts(service).containsAll(Arrays.asList("办事指南", "关于本站", "电子书架")), 5000));
        tap(home, "关于本站");
        HomeServiceWebViewActivity web = next(home, HomeServiceWebViewActivity.class);
        android.webkit.WebView page = AppHost.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // The web screen must load the server's /aboutus.html.
        assertTrue(AppHost.runUntil(() -> (AppHost.server.getBaseUrl() + "/aboutus.html").equals(shadowOf(page).getLastLoadedUrl()), 5000));
        assertTrue(AppHost.texts(web).contains("关于本站"));
        AppHost.pageLoads(web);
        AppHost.liveControls(web.findViewById(R.id.toolbar));
        AppHost.carriesWord(web.findViewById(R.id.img_left_close)); // 关闭 and 分享 in their pictures
        AppHost.carriesWord(web.findViewById(R.id.img_right_share));
    }

    /** The 服务 grid's bookshelf opens its shelf of books. */
    @Test
    public void serviceGridsBookshelfShowsItsBooks() throws Exception {
        // The 服务 tab's 电子书架 opens the book case, which must list two books from the server.
        HomeActivityNew home = mediaTab("服务");
        tap(home, "电子书架");
        com.jallenor.forum.home.ui.HomeServiceBookCaseActivity shelf = next(home, com.jallenor.forum.home.ui.HomeServiceBookCaseActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shelf).containsAll(Arrays.asList("江畔地方志（上册）", "江畔民间故事集")), 10000));
    }

    /**
     * 城事's two sports items each open the sports page on the event's address, which names the
     * event; the web frame fills the page, and back, scan and share are drawn inside it and take a tap.
     * The page's script does not run here: the test makes the bridge calls that the served page makes.
     */
    @Test
    public void sportsItemOfAListOpensItsSportsPage() throws Exception {
        // The camera permission is granted up front, since the scan screen needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppHost.addUser("13800000475", "pw475475");
        HomeActivityNew home = AppHost.launchToHome();
        AppHost.logIn("13800000475", "pw475475"); // scan asks for a logged-in user
        assertTrue(AppHost.runUntil(() -> AppConfig.isLogin, 10000));
        AppHost.column(home, "本地", "城事");
        // Each entry: the row's title, the sportID, the event's name and its place.
        for (String[] event : new String[][]{{"江畔城市半程马拉松报名", "9140", "江畔城市半程马拉松", "滨江公园南门"},
                {"滨江夜跑嘉年华报名", "9142", "滨江夜跑嘉年华", "江畔新区大桥北岸"}}) {
            tap(home, event[0]);
            com.jallenor.forum.activites.ui.SportDetailActivity sport = next(home, com.jallenor.forum.activites.ui.SportDetailActivity.class);
            android.webkit.WebView page = AppHost.find(sport.getWindow().getDecorView(), android.webkit.WebView.class);
            String address = AppHost.server.getBaseUrl() + "/sport/sport_detail?sportID=" + event[1];
            // The loaded address must start with the event's address and "&", so further
            // parameters follow the sportID.
            assertTrue(AppHost.runUntil(() -> page != null && String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(address + "&"), 10000));
            String html;
            // Fetches the same page from the server to read its script; Scanner with the delimiter
            // \A returns the whole stream as one token.
            try (java.io.InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
                html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            View web = ((ViewGroup) sport.findViewById(R.id.sport_fragment_layout)).getChildAt(0); // the page's view, in its frame
            // The frame's first child must be the WebView's parent, be on screen, and be as high
            // as the content view.
            assertTrue("the web frame fills the page", web == page.getParent() && AppHost.onScreen(web) && web.getHeight() == sport.findViewById(android.R.id.content).getHeight());
            // the page hands its bridge the event on load (id, title, picture, text), and its 导航 link the event's place
            String[] push = bridgeCall(html, "pushSportId"), navigation = bridgeCall(html, "startNavigation");
            // The first two arguments pushed on load are the event's id and name.
            assertEquals(Arrays.asList(event[1], event[2]), Arrays.asList(push).subList(0, 2));
            // startNavigation's one argument is itself a JSON text, parsed here for its sportID
            // and place.
            JsonObject place = com.google.gson.JsonParser.parseString(navigation[0]).getAsJsonObject();
            assertEquals(event[1] + " " + event[3], place.get("sportID").getAsString() + " " + place.get("place").getAsString());
            com.jallenor.forum.activites.ui.SportDetailFragment.SportJsBridge bridge
                    = (com.jallenor.forum.activites.ui.SportDetailFragment.SportJsBridge) shadowOf(page).getJavascriptInterface("activites_app");
            // The push is made by hand with the page's own four arguments, as the page would on
            // load.
            bridge.pushSportId(push[0], push[1], push[2], push[3]);
            worded(sport, Color.WHITE, new int[] {R.id.sport_right_scan, R.id.sport_right_share}, "扫一扫", "分享");
            AppHost.touch(sport.findViewById(R.id.sport_right_share));
            // The latest dialog must be showing and contain the share list.
            Dialog panel = ShadowDialog.getLatestDialog();
            assertTrue("share opens the share panel", panel != null && panel.isShowing() && panel.findViewById(R.id.recyclerview_shareroute) != null);
            panel.dismiss();
            AppHost.touch(sport.findViewById(R.id.sport_right_scan));
            // The scan screen must receive the event's sportID.
            assertEquals(event[1], next(sport, com.jallenor.forum.home.ui.ScanActivity.class).getIntent().getStringExtra("sportID"));
            // Cleared so the navigation call is not debounced after the scan tap.
            ClickGuard.setLastClickTime(0L);
            bridge.startNavigation(navigation[0]);
            // Navigation opens the map screen with the same sportID.
            assertEquals(event[1], next(sport, com.jallenor.forum.map.BaiduMapActivity.class).getIntent().getStringExtra("sportID"));
            AppHost.touch(sport.findViewById(R.id.sport_left_back));
            assertTrue("back closes the page", sport.isFinishing());
        }
    }

    /** The arguments (JSON values) of the served page's call of its bridge's method. */
    private static String[] bridgeCall(String html, String method) {
        // Lazy match up to the first ")}" after the call, so the call must end its block directly;
        // e.g. activites_app.pushSportId("9140","a","b","c")} gives "9140","a","b","c".
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("activites_app\\." + method + "\\((.*?)\\)\\}").matcher(html);
        assertTrue("the page calls activites_app." + method, call.find());
        // The arguments are wrapped in brackets and read by Gson as a JSON array of strings.
        return new com.google.gson.Gson().fromJson("[" + call.group(1) + "]", String[].class);
    }

    @Test
    public void aScannedWebAddressOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HomeActivityNew home = AppHost.launchToHome();
        tap(home, "我的");
        // One-element array so the lambda below can store the drawer list it finds.
        android.widget.ListView[] menu = new android.widget.ListView[1];
        // Waits until the drawer's list is shown and its adapter has at least one row.
        assertTrue(AppHost.runUntil(() -> (menu[0] = home.findViewById(R.id.list_left_drawer)) != null
                && menu[0].isShown() && menu[0].getAdapter() != null && menu[0].getAdapter().getCount() > 0, 10000));
        boolean listed = false;
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            // Each row is made anew by the adapter; its label decides whether to click that
            // position.
            View row = menu[0].getAdapter().getView(i, null, menu[0]);
            if ("扫一扫".contentEquals(((TextView) row.findViewById(R.id.left_item)).getText())) {
                listed = true;
                ClickGuard.setLastClickTime(0L);
                // performItemClick passes the position as both position and id.
                menu[0].performItemClick(row, i, i);
            }
        }
        // Fails if no row reads 扫一扫.
        assertTrue("扫一扫 is in the menu", listed);
        com.jallenor.forum.home.ui.ScanActivity scan = next(home, com.jallenor.forum.home.ui.ScanActivity.class);
        com.jallenor.forum.home.ui.QrCodeFragment scanner = (com.jallenor.forum.home.ui.QrCodeFragment)
                scan.getSupportFragmentManager().findFragmentById(R.id.scan_qrcode);
        String address = AppHost.server.getBaseUrl() + "/article/102.html";
        // Hands the fragment a scan result directly, as if the camera had read the code.
        scanner.onScanQRCodeSuccess(address); // the code the camera read
        HomeServiceWebViewActivity web = next(scan, HomeServiceWebViewActivity.class);
        android.webkit.WebView page = AppHost.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // The web page must load the scanned address, with or without anything appended.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(address), 5000));
    }

    /** The account 江畔发布, opened from 更多订阅 on the 订阅 tab, once its articles are listed. */
    private static SubDetailActivityK jiangpanAccount() throws Exception {
        // Opens the account through the 订阅 tab's 更多订阅 list and waits for its articles.
        HomeActivityNew home = mediaTab("订阅");
        tap(home, "更多订阅");
        SubMoreActivity more = next(home, SubMoreActivity.class);
        // The wait's result is ignored; the tap below fails if the account is not shown.
        AppHost.runUntil(() -> account(more.getWindow().getDecorView(), "江畔发布") != null, 10000);
        tap(more, "江畔发布");
        SubDetailActivityK detail = next(more, SubDetailActivityK.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("冬季安全提示：江畔步道夜间照明"), 10000));
        return detail;
    }

    /**
     * Returns the row of the named account from the subscribe list, or null.
     */
    private static View account(View root, String name) {
        View title = AppHost.shown(root, name);
        // Null when the text is not shown, or is shown by a view other than the account name, e.g.
        // an article title with the same words.
        if (title == null || title.getId() != R.id.sub_col_item_name) {
            return null;
        }
        View row = (View) title.getParent();
        // Climbs from the name to the nearest ancestor that holds the subscribe button, which is
        // the account's whole row.
        while (row.findViewById(R.id.sub_col_item_dy) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Subscribes to two accounts from 更多订阅, checks the server stores both, and checks 我的订阅 lists
     * them.
     */
    @Test
    public void subscribedAccountsAreStoredAndListedInMySubscriptions() throws Exception {
        AppHost.addUser("13800000177", "pw177177");
        HomeActivityNew home = mediaTab("订阅");
        AppHost.logIn("13800000177", "pw177177");
        assertTrue(AppHost.runUntil(() -> AppConfig.isLogin, 10000));
        tap(home, "更多订阅");
        SubMoreActivity more = next(home, SubMoreActivity.class);
        assertTrue(AppHost.runUntil(() -> account(more.getWindow().getDecorView(), "城市交通") != null, 10000));
        for (String name : Arrays.asList("江畔发布", "城市交通")) {
            ClickGuard.setLastClickTime(0L);
            // The row is looked up afresh each time, since the list can rebind its rows after a
            // subscription.
            account(more.getWindow().getDecorView(), name).findViewById(R.id.sub_col_item_dy).performClick();
            assertTrue(name, AppHost.runUntil(() -> "已订阅".contentEquals(((TextView) account(more.getWindow().getDecorView(), name)
                    .findViewById(R.id.sub_col_item_dy)).getText()), 5000));
            // A second's pause before the next subscription.
            AppHost.runUntil(() -> false, 1000);
        }
        // Two subscription rows for the logged-in user's id.
        assertEquals("the server stores both", 2, AppHost.server.select("subscription", "uid", "7001").size());

        tap(home, "我的订阅");
        MySubActivityK mine = next(home, MySubActivityK.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(mine).containsAll(Arrays.asList("江畔发布", "城市交通")), 10000));
        // A plain 3 s wait; the screen must still be open afterwards.
        AppHost.runUntil(() -> false, 3000); // the end of the list is reached and nothing more is loaded
        assertFalse(mine.isFinishing());
    }

    @Test
    public void mySubscriptionsAskALoggedOutUserToLogIn() throws Exception {
        HomeActivityNew home = mediaTab("订阅");
        // The test needs the logged-out state as it starts.
        assertFalse(AppConfig.isLogin);
        tap(home, "我的订阅");
        AppHost.runUntil(() -> false, 500);
        // No screen is started; a dialog with 去登录 shows instead.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login != null && login.isShowing());
        assertNotNull(AppHost.shown(login.getWindow().getDecorView(), "去登录"));
    }

    /**
     * Searches accounts from 更多订阅's search screen, checks its field and controls, and opens the
     * account found.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the list and the bar's mark are drawn
    public void accountSearchFindsTheAccountWhosePageListsItsArticles() throws Exception {
        HomeActivityNew home = mediaTab("订阅");
        tap(home, "更多订阅");
        SubMoreActivity more = next(home, SubMoreActivity.class);
        AppHost.runUntil(() -> account(more.getWindow().getDecorView(), "城市交通") != null, 10000);
        // The bar's right-hand control opens the search screen.
        AppHost.touch(more.findViewById(R.id.img_right_submit));   // the bar's 搜索 disc
        SearchSubActivityK search = next(more, SearchSubActivityK.class);
        View page = search.getWindow().getDecorView();
        AppHost.carriesWord(search.findViewById(R.id.img_right_submit)); // 确定, the bar's right-hand mark
        EditText keyword = search.findViewById(R.id.sub_more_search_tv);
        assertEquals("the field says what it searches", "搜索订阅号", String.valueOf(keyword.getHint()));
        // The second field stays hidden and no loading indicator is shown.
        assertFalse("no second field", search.findViewById(R.id.sub_more_search_et).isShown());
        assertTrue("no spinner", AppHost.all(page, com.wang.avi.AVLoadingIndicatorView.class, new ArrayList<>()).stream().noneMatch(View::isShown));
        ImageView magnifier = search.findViewById(R.id.sub_more_search_iv);
        assertNotNull("the magnifier has its picture", magnifier.getDrawable());
        keyword.setText("江畔");
        AppHost.touch(magnifier);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).contains("江畔发布"), 5000));
        // A blank search by the keyboard leaves the earlier results in place; the window is drawn
        // once before the check.
        keyword.setText("");   // a blank search by the keyboard: the rows stay, drawn
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.runUntil(() -> false, 500);
        AppHost.drawn(page);
        assertTrue(AppHost.texts(search).contains("江畔发布"));
        keyword.setText("交通");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).contains("城市交通"), 5000));
        // The new query replaces the results: 城市交通 shows and 江畔发布 is gone.
        assertFalse(AppHost.texts(search).contains("江畔发布"));
        tap(search, "城市交通");
        SubDetailActivityK detail = next(search, SubDetailActivityK.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("地铁延时运营"), 10000));
    }

    /**
     * From 江畔发布's page, opens its article ranking and then the web ranking of accounts.
     */
    @Test
    public void anAccountsRankingCardOpensTheRankingOfItsArticles() throws Exception {
        SubDetailActivityK detail = jiangpanAccount();
        // Scrolls up to ten rounds until a ranking card's button exists in the page.
        for (int i = 0; i < 10 && detail.findViewById(R.id.see_ranking_list) == null; i++) {
            scroll(detail.getWindow().getDecorView());
            AppHost.runUntil(() -> false, 200);
        }
        ClickGuard.setLastClickTime(0L);
        detail.findViewById(R.id.see_ranking_list).performClick();
        com.jallenor.forum.subscribe.ui.SubRanKingNewsListActivity ranking = next(detail, com.jallenor.forum.subscribe.ui.SubRanKingNewsListActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(ranking).containsAll(Arrays.asList("江畔发布热榜",
                "01/", "冬季安全提示：江畔步道夜间照明", "90热度", "02/", "江畔新春活动预告", "80热度")), 10000));
        // 03/ must not appear, so only the two article rows are numbered.
        assertFalse("the ranking card itself is no row", AppHost.texts(ranking).contains("03/"));

        // the account's other ranking card, of accounts, scrolled to: its list is the web ranking, named by its rankID
        View button = null;
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // Up to six rounds; scrolling starts from the second round, and the loop ends once the
        // button has a visible rectangle on screen.
        for (int i = 0; i < 6 && (button == null || !button.getGlobalVisibleRect(onScreen)); i++) {
            if (button != null) {
                scroll(detail.getWindow().getDecorView());
                AppHost.runUntil(() -> false, 200);
            }
            View card = AppHost.shown(detail.getWindow().getDecorView(), "订阅号人气榜");
            assertNotNull(AppHost.texts(detail).toString(), card);
            // Climbs from the card's title to the ancestor holding its button.
            while (card.findViewById(R.id.see_ranking_list) == null) {
                card = (View) card.getParent();
            }
            assertTrue(AppHost.texts(card).containsAll(Arrays.asList("江畔发布", "城市交通")));
            button = card.findViewById(R.id.see_ranking_list);
        }
        // The rectangle must have a width and a height above zero, i.e. part of the button is
        // visible.
        assertTrue("its button shows: " + onScreen, button.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0);
        ClickGuard.setLastClickTime(0L);
        button.performClick();
        com.jallenor.forum.subscribe.ui.SubRankingLinkDetailsActivity web = next(detail, com.jallenor.forum.subscribe.ui.SubRankingLinkDetailsActivity.class);
        android.webkit.WebView page = AppHost.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        String address = String.valueOf(shadowOf(page).getLastLoadedUrl());
        // The address must carry the account as its sid and rankID=2.
        assertTrue(address, address.startsWith("https://h5.webportal.example/subscribe/subRankDetail?sid=") && address.contains("&rankID=2&"));
    }

    @Test
    public void anAccountsSmallVideoCardDoesNotStopItsPage() throws Exception {
        // A copy of article 181 turned into a card of type 111 with id 9301, so the original stays
        // as it is.
        JsonObject card = articleOf(181).deepCopy();   // a card of the account's small videos (111), at the head of its articles
        card.addProperty("fileID", "9301");
        card.addProperty("articleType", "111");
        card.addProperty("title", "江畔小视频");
        // asList gives a view backed by the array, so the card is inserted at the head of the
        // server's articles.
        AppHost.server.data().getAsJsonArray("articles").asList().add(0, card);
        try {
            // The test passes if the account's page still lists its articles with this card
            // present.
            jiangpanAccount();
        } finally {
            // Runs whether or not the page opened, so later tests see the articles as before.
            AppHost.server.data().getAsJsonArray("articles").asList().remove(card);
        }
    }

    @Test
    public void searchWithinSubscriptionsFindsAccountsAndTheirArticles() throws Exception {
        HomeActivityNew home = mediaTab("订阅");
        // The search entry is clicked directly on the 订阅 tab's title bar.
        home.findViewById(R.id.sub_main_title_lay3).performClick();
        SubSearchNewsActivity search = next(home, SubSearchNewsActivity.class);
        search("江畔", search);
        assertTrue(AppHost.runUntil(() -> account(search.getWindow().getDecorView(), "江畔发布") != null, 5000));
        // A keyword matching only 江畔发布 must leave 城市交通 out.
        assertEquals(null, account(search.getWindow().getDecorView(), "城市交通"));
        // The 搜稿件 tab lists the matching articles and leaves out 地铁延时运营.
        tap(search, "搜稿件");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).containsAll(Arrays.asList(
                "冬季安全提示：江畔步道夜间照明", "江畔新春活动预告")), 5000));
        assertFalse(AppHost.texts(search).contains("地铁延时运营"));
    }

    @Test
    public void searchWithinSubscriptionsSaysWhenNoAccountMatches() throws Exception {
        HomeActivityNew home = mediaTab("订阅");
        home.findViewById(R.id.sub_main_title_lay3).performClick();
        SubSearchNewsActivity search = next(home, SubSearchNewsActivity.class);
        // A blank keyword is not searched; the toast asks for a keyword.
        search("", search);   // a blank field is not searched, as with the keyboard's search key
        assertEquals("请输入关键字...", AppHost.toast());
        // Waits past the debounce before the next search.
        AppHost.runUntil(() -> false, 600);   // the tap's debounce ends
        for (String keyword : Arrays.asList("没有这个号")) {
            // Toasts are cleared before each keyword, so the assertion reads this search's toast.
            ShadowToast.reset();
            search(keyword, search);
            assertTrue(keyword, AppHost.runUntil(() -> "暂无相关订阅号信息!".equals(AppHost.toast()), 5000));
            // The page also shows a no-result text.
            assertTrue(AppHost.texts(search).contains("没有找到相关订阅号"));
        }
        search("江畔", search);
        assertTrue("a later match shows again", AppHost.runUntil(() -> account(search.getWindow().getDecorView(), "江畔发布") != null, 5000));
        // A later match must bring the account back and remove the no-result text.
        assertFalse(AppHost.texts(search).contains("没有找到相关订阅号"));
    }

    private static void search(String keyword, SubSearchNewsActivity search) {
        // The first EditText in the window is the search field.
        AppHost.find(search.getWindow().getDecorView(), EditText.class).setText(keyword);
        // Cleared before every search, so consecutive searches are not debounced.
        ClickGuard.setLastClickTime(0L);
        search.findViewById(R.id.bt_search_searchbt).performClick();
    }
}
