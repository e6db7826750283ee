/*
 * Handles taps on a comment row's praise area, holding the adapter, holder and comment of the bind
 * that created it. An already-praised row only shows a toast. Otherwise a praise event for the
 * comment id is posted through PraiseModel, with a PraiseCallback tied to this listener.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.newsdetail.model.PraiseModel;

class PraiseClickListener implements View.OnClickListener{
    final DetailTopicDiscussCommentListAdapter adapter;
    final DetailTopicDiscussCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity comment;
    PraiseClickListener(DetailTopicDiscussCommentListAdapter _this, DetailTopicDiscussCommentListAdapter.ViewHolder _holder, NewsComment.ListEntity _comment){
        this.adapter = _this;
        this.holder = _holder;
        this.comment = _comment;
    }

    @Override
    public void onClick(View view) {
        // Praised state is read from whether the praised icon is visible. getView sets it from the
        // praise store, and PraiseCallback sets it on success.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            // 已点过赞，只做提示
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            return;
        }
        // 提交点赞
        PraiseModel.getInstance().postEvent(comment.getCommentID() + "", "1", "2", "0", new PraiseCallback(PraiseClickListener.this));
    }
}
