package com.jallenor.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

    /** A news row that recommends the subscription account cid (articleType 13), first in 要闻. */
    private static JsonObject recommendation(int fileID, int cid, String name) {
        JsonArray articles = AppHost.server.data().getAsJsonArray("articles");
        JsonObject row = null;
        for (JsonElement e : articles) {
            if (row == null && e.getAsJsonObject().get("columnID").getAsInt() == 21) {
                row = e.getAsJsonObject().deepCopy();
            }
        }
        row.addProperty("fileID", fileID);
        row.addProperty("articleType", "13");
        row.addProperty("title", name);
        row.addProperty("recID", String.valueOf(fileID));
        row.add("recSubs", JsonParser.parseString("[{\"columnID\":" + cid + ",\"columnName\":\"" + name
                + "\",\"description\":\"" + name + "的新闻\",\"isSubscribed\":false,\"isHide\":0}]"));
        List<JsonElement> rest = new ArrayList<>();
        while (articles.size() > 0) {
            rest.add(articles.remove(0));
        }
        articles.add(row);
        rest.forEach(articles::add);
        return row;
    }

    @Test
    public void subscribingFromANewsRowIsStoredOnTheServer() throws Exception {
        AppHost.addUser("13800000301", "pw301301");
        AppHost.logIn("13800000301", "pw301301");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        JsonArray articles = AppHost.server.data().getAsJsonArray("articles");
        JsonObject first = recommendation(9302, 31, "城事");
        JsonObject second = recommendation(9301, 22, "科技");
        try {
            HomeActivityNew home = AppHost.launchToHome();
            View root = home.getWindow().getDecorView();
            assertTrue(AppHost.runUntil(() -> withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).size() >= 2, 20000));
            for (View button : withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).subList(0, 2)) {
                assertEquals("+订阅", ((TextView) button).getText().toString());
                button.performClick();
            }
            assertTrue("the server stores both subscriptions", AppHost.runUntil(() ->
                    AppHost.server.select("subscription", "uid", "7001", "cid", "22").size() == 1
                            && AppHost.server.select("subscription", "uid", "7001", "cid", "31").size() == 1, 20000));
            assertTrue(AppHost.runUntil(() -> {
                for (View button : withId(root, R.id.sub_col_item_dy_iv, new ArrayList<>()).subList(0, 2)) {
                    if (!"已订阅".equals(((TextView) button).getText().toString())) {
                        return false;
                    }
                }
                return true;
            }, 10000));
        } finally {
            articles.remove(first);
            articles.remove(second);
        }
    }

    @Test
    public void theCountryPickerListsTheServersCountriesAndTheLoginTakesThePickedOne() throws Exception {
        JsonArray codes = AppHost.server.data().getAsJsonArray("countryCodes");
        codes.add(JsonParser.parseString("{\"country\":\"阿根廷\",\"code\":\"0054\"}"));
        codes.add(JsonParser.parseString("{\"country\":\"爱尔兰\",\"code\":\"00353\"}"));
        NewLoginActivity login = AppHost.open(NewLoginActivity.class, new Bundle());
        login.findViewById(R.id.tv_login_country_code).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertNotNull(started);
        CountryCodeChoiceActivity picker = Robolectric.buildActivity(CountryCodeChoiceActivity.class, started).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(picker).contains("阿根廷") && AppHost.texts(picker).contains("爱尔兰"), 20000));

        View row = showing(picker.getWindow().getDecorView(), "爱尔兰");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.runUntil(() -> false, 500);
        assertEquals("爱尔兰", ((TextView) login.findViewById(R.id.tv_login_country_code)).getText().toString());
    }
}
