/*
 * Click handler for the like entry in a row's pop-up menu, built each time the menu opens. It gets
 * the adapter, holder, entry and the praise count read from the local store. If the count allows a
 * like, it raises the count at once and then sends the like. Creation articles are sent as an
 * article event with LikeCallback, and other entries as a discussion praise with OperatorCallback.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;

class LikeClickListener implements View.OnClickListener {
    final TopicColumnDetailRvAdapter adapter;
    final int praised;
    final TopicDetailDiscussListResponse.ListEntity entity;
    final boolean isCreation;
    final int position;
    final TopicColumnDetailRvAdapter.ViewHolder holder;

    LikeClickListener(TopicColumnDetailRvAdapter adapter,
                      int praised,
                      TopicColumnDetailRvAdapter.ViewHolder holder,
                      TopicDetailDiscussListResponse.ListEntity entity,
                      boolean isCreation,
                      int position) {
        this.adapter = adapter;
        this.praised = praised;
        this.holder = holder;
        this.entity = entity;
        this.isCreation = isCreation;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A stored count above zero means this discussion was already liked, so the click shows a
        // toast, closes the menu and sends no request.
        if (praised > 0) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            holder.more_dialog_layout.setVisibility(View.GONE);
            return;
        }

        holder.like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);

        // The count is raised locally before any reply; e.g. 4 becomes 5, the label reads 5赞, and
        // 5 is saved under the discussion id, so the next bind draws the row as liked.
        entity.setPraiseCount(entity.getPraiseCount() + 1);
        holder.like_tv.setText(entity.getPraiseCount() + "赞");
        adapter.praiseStore.savePraise(entity.getDiscussID(), entity.getPraiseCount());

        if (isCreation) {
            PraiseModel.getInstance().postEvent("" + entity.getAid(),//articleId
                    "0",
                    "2",
                    "0",
                    new LikeCallback(this)
            );
        } else {
            new DiscussPraiseModel(null).praiseDiscuss(entity.getDiscussID(),
                    new OperatorCallback(this));
        }
    }
}
