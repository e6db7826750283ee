package com.jallenor.forum;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.classTag.view.ClassTagSelectActivity;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15 (customise channels): the home screen's channel editor, my and more columns; job 16: interest tags. */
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

    private static List<String> names(List<NewColumn> columns) {
        List<String> names = new ArrayList<>();
        for (NewColumn c : columns) {
            names.add(c.columnName);
        }
        return names;
    }

    @Test
    public void editorMovesAColumnFromMyColumnsToMore() throws Exception {
        final HomeActivityNew home = AppHost.launchToHome();
        home.findViewById(R.id.img_custom_column).performClick();
        AppHost.runUntil(() -> home.aboveAdapter != null && home.aboveAdapter.getCount() > 1, 10000);
        // The sections carry the server's channel names, the upper grid the news tab's columns.
        assertEquals("我的频道", home.my_category_text.getText().toString());
        assertEquals("更多频道", home.more_category_text.getText().toString());
        assertTrue(names(home.aboveAdapter.dataList).containsAll(Arrays.asList("要闻", "科技")));

        home.tvColumnComplete.performClick();
        assertTrue(AboveColumnAdapter.isEditMode);
        String moved = "科技";
        int at = names(home.aboveAdapter.dataList).indexOf(moved);
        home.aboveAdapter.getView(at, null, home.customGridviewAbove).performClick();
        AppHost.runUntil(() -> false, 500);

        assertFalse(names(home.aboveAdapter.dataList).contains(moved));
        List<NewColumn> more = new ArrayList<>();
        for (int i = 0; i < home.underColumnAdapter.getCount(); i++) {
            more.add((NewColumn) home.underColumnAdapter.getItem(i));
        }
        assertEquals(Collections.singletonList(moved), names(more));
    }

    @Test
    public void pickedInterestTagIsSubmittedForTheDevice() throws Exception {
        // As the start opens it for a new user: subscribe mode, the root column.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassTagSelectActivity.class);
        intent.putExtra("pageType", 0);
        intent.putExtra("columnID", 0);
        final ClassTagSelectActivity page = Robolectric.buildActivity(ClassTagSelectActivity.class, intent).setup().get();
        final RecyclerView tags = page.findViewById(R.id.recyclerView);
        AppHost.runUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2, 10000);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 1920);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.next_tv).performClick();
        final List<Map<String, String>> stored = AppHost.server.records("classTags");
        AppHost.runUntil(() -> !stored.isEmpty(), 10000);
        assertEquals("2", stored.get(0).get("tagIDs"));
        assertTrue(stored.get(0).get("owner").startsWith("device:"));
        assertTrue(ChannelManager.getInstance().hasSubscribedTags(false));
    }
}
