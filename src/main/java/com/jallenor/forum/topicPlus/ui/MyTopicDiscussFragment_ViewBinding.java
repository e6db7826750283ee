/*
 * Connects MyTopicDiscussFragment's three annotated view fields to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.jallenor.forum.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;

public class MyTopicDiscussFragment_ViewBinding implements Unbinder {
    private MyTopicDiscussFragment target;

    public MyTopicDiscussFragment_ViewBinding(MyTopicDiscussFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is missing or, for the AsType form, if the view
        // has another class; the message names the field.
        target.lvMyTopicDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'", ListViewOfNews.class);
        target.llMyTopicDiscussNoData = Utils.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyTopicDiscussFragment target = this.target;
        // Unbinding works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTopicDiscuss = null;
        target.llMyTopicDiscussNoData = null;
        target.errorIv = null;
    }
}
