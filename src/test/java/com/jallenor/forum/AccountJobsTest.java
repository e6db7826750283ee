package com.jallenor.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.ReportActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs against the server stand-in: log in, and the comment, like and collect jobs that need an account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    /** The adapter position of the comment with content, -1 if not listed. */
    private static int listed(ListView list, String content) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewsComment.ListEntity && content.equals(((NewsComment.ListEntity) item).getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void phoneAndPasswordLoginKeepsTheServersAccount() throws Exception {
        AppHost.addUser("13800000001", "secret1");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        AppHost.logIn("13800000001", "wrong");
        AppHost.runUntil(() -> false, 3000);
        assertNull("a wrong password keeps no account", cache.getAsString("login"));

        AppHost.logIn("13800000001", "secret1");
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        assertTrue(cache.getAsString("login").contains("\"uid\":7001"));
        assertEquals("7001", cache.getAsString("user_id"));
        assertFalse(AppHost.server.select("login", "mobile", "13800000001").isEmpty());
    }

    @Test
    public void aCommentPostedFromTheCommentBoxIsStoredAndListed() throws Exception {
        AppHost.addUser("13800000002", "secret2");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        AppHost.logIn("13800000002", "secret2");
        assertTrue(AppHost.runUntil(() -> cache.getAsString("login") != null, 20000));
        int articleId = AppHost.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().get("fileID").getAsInt();

        // As CommentActivityLauncher opens it with the box open at once.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", articleId);
        bundle.putString("topic", "an article");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(bundle);
        Robolectric.buildActivity(CommentActivity.class, intent).setup();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_init_edit)).setText("a reader's comment");
        box.findViewById(R.id.comment_btn_right).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("comment", "articleID", "" + articleId).isEmpty(), 20000));
        Map<String, String> stored = AppHost.server.select("comment", "articleID", "" + articleId).get(0);
        assertEquals("a reader's comment", stored.get("content"));
        assertEquals("7001", stored.get("uid"));

        bundle.putBoolean("isInput", false);
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class, intent.putExtras(bundle)).setup().get();
        ListView shown = list.findViewById(R.id.comment_list);
        assertTrue("the comment list holds it", AppHost.runUntil(() -> listed(shown, "a reader's comment") >= 0, 20000));

        // Liking the comment on its row counts a praise of it on the server.
        String commentId = stored.get("commentID");
        View row = shown.getAdapter().getView(listed(shown, "a reader's comment"), null, shown);
        row.findViewById(R.id.comment_prise_ll).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.select("praise", "id", commentId).isEmpty(), 20000));
    }

    @Test
    public void reportingAnothersCommentOpensTheReportFormForIt() throws Exception {
        int articleId = AppHost.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().get("fileID").getAsInt();
        Map<String, String> other = new LinkedHashMap<>();
        other.put("articleID", "" + articleId);
        other.put("commentID", "5005");
        other.put("userID", "42");
        other.put("userName", "someone");
        other.put("content", "another reader's comment");
        AppHost.server.records("comment").add(other);

        Bundle bundle = new Bundle();
        bundle.putInt("newsid", articleId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(bundle);
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ListView shown = list.findViewById(R.id.comment_list);
        assertTrue(AppHost.runUntil(() -> listed(shown, "another reader's comment") >= 0, 20000));
        View row = shown.getAdapter().getView(listed(shown, "another reader's comment"), null, shown);
        row.findViewById(R.id.text_newcomment_report).performClick();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("5005", report.getStringExtra("targetID"));
        assertEquals("3", report.getStringExtra("target"));
    }
}
