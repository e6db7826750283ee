/*
 * Lists hot topics in RankListAdapter's ten-row form, since showAll is always false here, and
 * opens the tapped topic's detail page.
 */
package com.jallenor.forum.search.adapter;

import android.content.Context;

import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.util.SoftInputManager;

import java.util.ArrayList;
import java.util.HashMap;

/** The hot topics with their ranks; a tap hides the keyboard and opens the topic. */
public class HotSearchAdapter extends RankListAdapter<SearchHotBean.TopicListBean> {

    private SoftInputManager keyboardHelper;

    public HotSearchAdapter(ArrayList<SearchHotBean.TopicListBean> topics, Context context, boolean gray) {
        super(topics, context, gray, false);
    }

    public void setKeyboardHelper(SoftInputManager keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
    }

    @Override
    String titleOf(SearchHotBean.TopicListBean item) {
        return item.getTitle();
    }

    @Override
    void onRowClick(int position, SearchHotBean.TopicListBean item) {
        // The helper is optional; when set, the soft input is closed before navigating away.
        if (keyboardHelper != null) {
            keyboardHelper.hideSoftInput();
        }
        HashMap<String, String> topic = new HashMap<>();
        // The id is passed as text because the map holds only strings.
        topic.put("topicID", String.valueOf(item.getTopicID()));
        // A topic without a column id is sent with "0".
        topic.put("columnID", item.getColumnID() == null ? "0" : item.getColumnID());
        topic.put("title", item.getTitle());
        ColumnNavigator.openTopicDetail(context, topic, null);
    }
}
