/*
 * Connects TopicPlusColumnDetailRvFragment's ten view fields to its inflated layout by id and
 * type, and unbind clears them again. comment_list is bound as an XRecyclerView here, and
 * tv_topic_detail_i_take as a LinearLayout, while the ListView fragment binds them as a ListView
 * and a TextView. The same pairing applies: bind once in the constructor and unbind once, or
 * unbind throws IllegalStateException.
 */
package com.jallenor.forum.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ScrollFloatinigButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnDetailRvFragment target;

    public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target, View source) {
        this.target = target;

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        // Here this id must be a LinearLayout in this fragment's layout, or the lookup fails.
        target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
        // The list id must resolve to an XRecyclerView in this layout.
        target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'topicDetailFragment'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnDetailRvFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
        target.video_layout = null;
        target.join_tv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.share_layout = null;
        target.topicDetailFragment = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
