package com.jallenor.forum.comment.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.newsdetail.model.PraiseModel;

/**
 * Click handler for the praise area of one bound row. PraiseCallback reads its package-private
 * fields.
 */
class PraiseClickListener   implements View.OnClickListener {
    final CommentAdapter.ViewHolder holder;
    final NewsComment.ListEntity entity;
    final CommentAdapter adapter;
    final int color;
    PraiseClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, NewsComment.ListEntity entity, int color){
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        // The cancel icon being visible means the comment is already praised. Praise is one-way,
        // so this only shows a message.
        if(holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE){
            ToastUtils.j(adapter.context.getString(R.string.comment_dianzan_des));
            return;
        }
        PraiseModel.getInstance().submitPraise(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(PraiseClickListener.this));
    }
};
