/*
 * Handles a tap on a comment's praise area. If the row already shows the cancel icon, the comment
 * counts as praised and only a toast appears. Otherwise a praise request for the comment id goes
 * to PraiseModel, with a PraiseResponseCallback that will update this same holder and comment.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.newsdetail.model.PraiseModel;

class PraiseClickListener implements View.OnClickListener {
    final DetailAskBarPlusQuestionCommentListAdapter adapter;
    final DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity  comment;

    PraiseClickListener(DetailAskBarPlusQuestionCommentListAdapter adapter, DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder, NewsComment.ListEntity  comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Praised state is read from the icon's visibility, which getView sets from the praise
        // store and PraiseResponseCallback sets after a success.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
        } else {
            PraiseModel.getInstance().postEvent(comment.getCommentID() + "", "1", "2", "0", new PraiseResponseCallback(PraiseClickListener.this));
        }
    }
}
