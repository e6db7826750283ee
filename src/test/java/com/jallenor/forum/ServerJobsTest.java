/*
 * Runs the jobs whose requests reach the AppHost server and checks their effect both on the
 * server's stored rows and on the screen. Each test drives real activities under Robolectric,
 * waiting with AppHost.runUntil until the server answers and the views update. Two view-tree
 * searches back the tests: withId collects every view with one id, and showing finds the text view
 * that shows a given string. One test subscribes from a news column; the other picks a country and
 * checks that the choice reaches the login screen.
 */
package com.jallenor.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.memberCenter.ui.CountryCodeChoiceActivity;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs whose requests go to addresses the code names, answered by the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Started once before the first test and stopped after the last, so both tests share the
     * server and the rows it stores.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /** The views under root with the id, in screen order. */
    private static List<View> withId(View root, int id, List<View> out) {
        // The walk is depth-first and adds a parent before its children, so matches come out in
        // the order they appear on screen. subList(0, 2) below relies on that order to mean the
        // first two buttons.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                withId(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /** The text view showing text, or null. */
    private static TextView showing(View root, String text) {
        // Only an exact text match counts. Children are searched in order and the first hit is
        // returned, so with duplicate texts the earliest one in the tree wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void subscribingFromANewsRowIsStoredOnTheServer() throws Exception {
        AppHost.addUser("13800000301", "pw301301");
        AppHost.logIn("13800000301", "pw301301");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits until the login is cached before the home screen opens, so the subscribe requests
        // go out as user 7001 rather than as a guest.
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        // the shipped rows of 科技 that recommend the accounts 江畔发布 and 城市交通
        HomeActivityNew home = AppHost.launchToHome();
        ListView list = AppHost.find(AppHost.column(home, "新闻", "科技").getView(), ListView.class);
        // Scrolling to the last row makes the list bind the recommendation rows that hold the
        // subscribe buttons.
        list.setSelection(list.getCount() - 1);
        View root = home.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).size() >= 2, 20000));
        for (View button : withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).subList(0, 2)) {
            assertEquals("+订阅", ((TextView) button).getText().toString());
            button.performClick();
        }
        // Exactly one row per cid is expected, so a second click that stored a duplicate would
        // also fail the check.
        assertTrue("the server stores both subscriptions", AppHost.runUntil(() ->
                AppHost.server.select("subscription", "uid", "7001", "cid", "451").size() == 1
                        && AppHost.server.select("subscription", "uid", "7001", "cid", "452").size() == 1, 20000));
        // The labels change only after the server answers, hence the second wait.
        assertTrue(AppHost.runUntil(() -> {
            for (View button : withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).subList(0, 2)) {
                if (!"已订阅".equals(((TextView) button).getText().toString())) {
                    return false;
                }
            }
            return true;
        }, 10000));
    }

    @Test
    public void theCountryPickerListsTheServersCountriesAndTheLoginTakesThePickedOne() throws Exception {
        NewLoginActivity login = AppHost.open(NewLoginActivity.class, new Bundle());
        login.findViewById(R.id.tv_login_country_code).performClick();
        // Tapping the code field only records the started intent; the picker is then built from
        // that intent so it receives the same extras.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertNotNull(started);
        CountryCodeChoiceActivity picker = Robolectric.buildActivity(CountryCodeChoiceActivity.class, started).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(picker).contains("日本") && AppHost.texts(picker).contains("新加坡"), 20000));

        View row = showing(picker.getWindow().getDecorView(), "新加坡");
        // The matched text view is not itself clickable, so the loop climbs to the first ancestor
        // that has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // A condition that is never true just runs the main loop for 500 ms, giving the picked
        // country time to reach the login screen.
        AppHost.runUntil(() -> false, 500);
        assertEquals("新加坡", ((TextView) login.findViewById(R.id.tv_login_country_code)).getText().toString());
    }
}
