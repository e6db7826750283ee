/*
 * Checks the first start end to end under Robolectric: AppHost launches to the home screen, and
 * the test compares its tab names and listed articles with what the local server returns.
 * visibleColumns asks the server for a parent's columns and keeps those with isHide 0, in server
 * order; parent 0 gives the tabs.
 */
package com.jallenor.forum;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallenor.forum.home.ui.HomeActivityNew;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: from the launcher to the home screen, whose tabs and first articles are the server's. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void launcherReachesHomeWithTheServersTabsAndArticles() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();

        List<String> tabs = new ArrayList<>();
        for (JsonObject column : visibleColumns("0")) {
            tabs.add(column.get("columnName").getAsString());
        }
        assertEquals(tabs, AppHost.tabNames(home));

        // The first tab opens on the first of its own columns, whose articles are listed.
        String firstTab = visibleColumns("0").get(0).get("columnID").getAsString();
        // The first tab's id is itself a parent: its first visible column is the one the tab opens
        // on, and that column's first article title must be shown.
        String firstColumn = visibleColumns(firstTab).get(0).get("columnID").getAsString();
        JsonArray articles = AppHost.get("/api/getArticles?cid=" + firstColumn).getAsJsonObject().getAsJsonArray("list");
        List<String> shown = AppHost.texts(home);
        assertTrue("the first column shows its first article", shown.contains(articles.get(0).getAsJsonObject().get("title").getAsString()));
    }

    private static List<JsonObject> visibleColumns(String parentId) throws Exception {
        List<JsonObject> columns = new ArrayList<>();
        for (JsonElement e : AppHost.get("/api/getColumns?cid=" + parentId).getAsJsonObject().getAsJsonArray("columns")) {
            // Only isHide 0 counts as shown; any other value drops the column.
            if (e.getAsJsonObject().get("isHide").getAsInt() == 0) {
                columns.add(e.getAsJsonObject());
            }
        }
        return columns;
    }
}
