package com.jallenor.forum;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15 (customise channels): the home screen's channel editor, my and more columns. */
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
}
