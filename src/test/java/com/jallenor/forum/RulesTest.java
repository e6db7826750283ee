/*
 * Checks the small rules the app's jobs depend on, one test each, with the AppHost server started
 * once for the whole class. The rules covered are how server answers are encrypted, how fast
 * repeated taps are dropped, what the shipped config.json holds, how the country list is sorted
 * and how a follow relation changes. Each test calls the app's own classes directly and asserts on
 * what they return, so it pins one rule without opening a screen.
 */
package com.jallenor.forum;

import android.os.Looper;

import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.pinyin.CharacterParser;
import com.jallenor.forum.common.pinyin.PinyinComparator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.memberCenter.beans.CountryCodeMobel;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: the answer encoding, tap guard, settings, country list, follow relation. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The server is shared by every test in the class, and only the logout request of the
     * encryption test needs it; stopServer below shuts it down after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void encryptedAnswersDecodeOnlyWithTheirNonceAndDevice() throws Exception {
        // The answer comes back as opaque text, tied to nonce n-42 and device dev-1, and those
        // same two values must be passed to decrypt to read it.
        String body = AppHost.post("/api/logout", "deviceID=dev-1", "n-42");
        assertFalse("the answer travels encrypted", body.trim().startsWith("{"));
        JSONObject plain = new JSONObject(StringUtils.decrypt("n-42", "dev-1", body));
        assertTrue(plain.has("success"));
        // Changing only the nonce (n-43) must not give back the JSON: either decrypt returns null
        // or text that does not open with a brace.
        String wrong = StringUtils.decrypt("n-43", "dev-1", body);
        assertTrue(wrong == null || !wrong.startsWith("{"));
        // Text that is already plain JSON comes back unchanged, and null input gives null, so
        // callers can pass unencrypted or missing bodies straight through.
        assertEquals("{\"a\":1}", StringUtils.decrypt("x", "y", "{\"a\":1}"));
        assertNull(StringUtils.decrypt("x", "y", null));
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        // Resetting the last tap to time 0 makes the first call count as a fresh tap, whatever an
        // earlier test left behind.
        ClickGuard.setLastClickTime(0L);
        assertFalse(ClickGuard.isFastClick());
        shadowOf(Looper.getMainLooper()).idle(); // the tap is handled; the next one is another tap
        assertTrue(ClickGuard.isFastClick());
        // 600 ms is past the half-second window, so the third call is a new tap even though the
        // second was dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(ClickGuard.isFastClick());
    }

    @Test
    public void shippedSettingsArePlainAndPointAtThisMachine() throws Exception {
        String text;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.json")) {
            // The delimiter \A matches only the start of input, so next() returns the whole asset
            // in one string.
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            text = s.next();
        }
        // The package name can only be found in the raw text if the file ships unencrypted.
        assertTrue(text.contains("\"com.jallenor.forum\""));
        ConfigBean config = ConfigBean.objectFromData(text);
        assertTrue(config.EngineerSetting.server_url.startsWith("http://127.0.0.1"));
        assertFalse(config.UserCenterSetting.is_need_login_into_app);
    }

    @Test
    public void countriesSortByPinyinWithOthersLast() {
        assertEquals("zhongguo", CharacterParser.getInstance().getPinyin("中国"));
        List<CountryCodeMobel> list = new ArrayList<>();
        // The "#" entry stands for countries outside the letter groups and is listed first, so the
        // sort has to move it.
        for (String[] c : Arrays.asList(new String[]{"#", "1"}, new String[]{"Z", "86"}, new String[]{"A", "61"})) {
            CountryCodeMobel m = new CountryCodeMobel();
            m.setSortLetters(c[0]);
            m.setCode(c[1]);
            list.add(m);
        }
        // Expected order after sorting: A (61), then Z (86), then # (1) last.
        Collections.sort(list, new PinyinComparator());
        assertEquals("61", list.get(0).getCode());
        assertEquals("86", list.get(1).getCode());
        assertEquals("1", list.get(2).getCode());
    }

    @Test
    public void followTogglesTheRelation() {
        SocialHubNavigator navigator = new SocialHubNavigator();
        // Relation types 0 and 2 offer follow; 1 and 3 offer unfollow.
        assertEquals("follow", navigator.getFollowAction("0"));
        assertEquals("follow", navigator.getFollowAction("2"));
        assertEquals("unfollow", navigator.getFollowAction("1"));
        assertEquals("unfollow", navigator.getFollowAction("3"));
        assertEquals("1", navigator.getNewRelateType("0", false, "ok"));
        assertEquals("3", navigator.getNewRelateType("2", false, "ok"));
        assertEquals("2", navigator.getNewRelateType("3", true, "ok"));
        assertEquals("0", navigator.getNewRelateType("1", false, "ok"));
        // When the server's answer carries a relateType, that value (here 5) wins over the one
        // worked out from the old type.
        assertEquals("5", navigator.getNewRelateType("1", false, "{\"relateType\":\"5\"}"));
    }
}
