package com.jallenor.forum.comment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.newsdetail.model.PraiseModel;

class PraiseClickListener implements View.OnClickListener {

  NewsComment.ListEntity comment;
  CommentAdapterNew adapter;
  RecyclerView.ViewHolder viewHolder;

  PraiseClickListener(CommentAdapterNew adapter, RecyclerView.ViewHolder holder, NewsComment.ListEntity comment) {
    this.adapter = adapter;
    this.viewHolder = holder;
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {

    // A visible liked icon means this comment is already praised, so no request is sent.
    if (((CommentAdapterNew.ViewHolder) viewHolder).newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
      ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
    } else {
      // Sends the comment id with fixed arguments "1", "2", "0"; PraiseCallback handles the
      // result.
      PraiseModel.getInstance().submitEvent(comment.getCommentID() + "", "1","2", "0",new PraiseCallback(this));
    }
  }
}
