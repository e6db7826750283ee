package com.jallenor.forum.comment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.newsdetail.model.PraiseModel;

/**
 * Click handler for the praise area of one bound row. PraiseCallback reads its package-private
 * fields. CommentAdapter hands in its holder and colour; CommentAdapterNew hands in its own
 * adapter and holder, and the row is then updated through viewHolder.
 */
class PraiseClickListener   implements View.OnClickListener {
    final CommentAdapter.ViewHolder holder;
    final NewsComment.ListEntity entity;
    final CommentAdapter adapter;
    final int color;
    CommentAdapterNew adapterNew;
    RecyclerView.ViewHolder viewHolder;
    PraiseClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, NewsComment.ListEntity entity, int color){
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.color = color;
    }

  PraiseClickListener(CommentAdapterNew adapter, RecyclerView.ViewHolder holder, NewsComment.ListEntity comment) {
    this(null, null, comment, adapter.textColor);
    this.adapterNew = adapter;
    this.viewHolder = holder;
  }

    @Override
    public void onClick(View view) {
        if (adapterNew != null) {
    // A visible liked icon means this comment is already praised, so no request is sent.
    if (((CommentAdapterNew.ViewHolder) viewHolder).newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
      ToastUtils.show(adapterNew.context.getString(R.string.comment_dianzan_des));
    } else {
      // Sends the comment id with fixed arguments "1", "2", "0"; PraiseCallback handles the
      // result.
      PraiseModel.getInstance().postEvent(entity.getCommentID() + "", "1","2", "0",new PraiseCallback(this));
    }
            return;
        }
        // The cancel icon being visible means the comment is already praised. Praise is one-way,
        // so this only shows a message.
        if(holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE){
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            return;
        }
        PraiseModel.getInstance().postEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(PraiseClickListener.this));
    }
};
