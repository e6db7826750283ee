package com.jallenor.forum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;

import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.socialHub.SocialDynamicActivity;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** User-generated content: a Q&A column with its questions, an activity, as the router opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    private static boolean shows(Activity activity, String text) throws Exception {
        return shows(activity, 0, text);
    }

    /** Whether the screen comes to show text; a list (listId) is laid out tall first to show its rows. */
    private static boolean shows(Activity activity, int listId, String text) throws Exception {
        return AppHost.runUntil(() -> {
            View list = listId == 0 ? null : activity.findViewById(listId);
            if (list != null) {
                list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 4000);
            }
            return AppHost.texts(activity).contains(text);
        }, 20000);
    }

    @Test
    public void askBarDetailShowsItsAuthorAndQuestions() throws Exception {
        Bundle b = new Bundle();   // as the router's ty 102
        b.putString("news_title", "城市交通怎么改？");
        b.putInt("isAskPlus", 1);
        b.putInt("news_id", 501);
        b.putString("article_type", "102");
        Activity detail = AppHost.open(AskBarPlusDetailActivity.class, b);
        assertTrue(AppHost.texts(detail).toString(), shows(detail, R.id.lv_askbar_plus_question_list, "早高峰公交能加密班次吗？"));
        assertTrue(shows(detail, R.id.lv_askbar_plus_question_list, "交通局王科长"));
    }

    @Test
    public void topicDetailShowsItsDiscussions() throws Exception {
        Bundle b = new Bundle();   // as the router's ty 103
        b.putInt("topicDetailType", 2);
        b.putString("news_title", "冬天吃什么");
        b.putInt("isAskPlus", 1);
        b.putString("cid", "0");
        b.putInt("news_id", 302);
        b.putString("article_type", "103");
        b.putString("news_abstract", "");
        Activity detail = AppHost.open(TopicDetailActivity.class, b);
        assertTrue(AppHost.texts(detail).toString(), shows(detail, R.id.comment_list, "萝卜炖排骨，暖和。"));
    }

    @Test
    public void socialPostShowsItsTextCategoryAndArea() throws Exception {
        Bundle b = new Bundle();   // as the router's ty 302
        b.putString("title", "美食圈");
        b.putString("aid", "5002");
        Activity post = AppHost.open(SocialDynamicActivity.class, b);
        assertTrue(AppHost.texts(post).toString(), shows(post, "巷口新开的面馆，汤头不错。"));
        assertTrue(AppHost.texts(post).toString(), AppHost.texts(post).containsAll(java.util.Arrays.asList("家常菜", "城西")));
    }

    @Test
    public void activityDetailsShowTheServersActivity() throws Exception {
        Bundle b = new Bundle();   // as the router's ty 20
        b.putString("activites_fileid", "901");
        b.putString("activites_ismine", "0");
        b.putString("activites_sharePic", "");
        b.putString("activites_columnName", "活动");
        Activity detail = AppHost.open(ActivitesDetailsActivity.class, b);
        // Sign-up open (activeIsEnter 1), with its praise and comment counts from the server.
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "立即报名"));
        assertTrue(AppHost.texts(detail).containsAll(java.util.Arrays.asList("5", "2")));
    }
}
