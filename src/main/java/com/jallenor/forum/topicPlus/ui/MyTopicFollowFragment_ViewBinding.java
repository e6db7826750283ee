/*
 * Connects MyTopicFollowFragment's list and no-data view fields to the inflated layout by id, and
 * clears them on unbind.
 */
package com.jallenor.forum.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;

public class MyTopicFollowFragment_ViewBinding implements Unbinder {
    private MyTopicFollowFragment target;

    public MyTopicFollowFragment_ViewBinding(MyTopicFollowFragment target, View source) {
        this.target = target;

        target.lvMyTopicFollow = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'", ListViewOfNews.class);
        // The no-data view must be a LinearLayout, or the lookup throws and names the field.
        target.ll_my_topic_discuss_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_topic_discuss_no_data, "field 'll_my_topic_discuss_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyTopicFollowFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTopicFollow = null;
        target.ll_my_topic_discuss_no_data = null;
    }
}
