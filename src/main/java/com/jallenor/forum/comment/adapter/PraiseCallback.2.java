package com.jallenor.forum.comment.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;

/**
 * Handles the reply to a praise request made by one PraiseClickListener. It updates that
 * listener's comment and row.
 */
class PraiseCallback implements ResponseCallback<EventResponse> {

  PraiseClickListener clickListener;

  PraiseCallback(PraiseClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(EventResponse desc) {
    ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
  }

  @Override
  public void onSuccess(EventResponse data) {
    // A null or unsuccessful reply shows the failure text and saves nothing, so the row stays
    // unliked.
    if (data == null || !data.isSuccess()) {
      ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
      return;
    }

    try {
      int count = data.getCountPraise();
      clickListener.comment.setCountPraise(count);
      if (((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount != null) {
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatImage.setVisibility(View.GONE);
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);

        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setTextColor(clickListener.adapter.textColor);
        // The count is made visible only when above zero, but its text is set whatever the value.
        if (count > 0) {
          if (((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.getVisibility() != View.VISIBLE) {
            ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setVisibility(View.VISIBLE);
          }
        }
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setText(count + "");
      }
      // The praise is saved only after a successful reply, so later binds show the liked state.
      clickListener.adapter.praiseStore.savePraise(clickListener.comment);
    } catch (Exception e) {
      ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }
  }
}
