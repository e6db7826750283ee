/*
 * Applies the server's reply to a praise request through the fields of the PraiseClickListener
 * that sent it. onSuccess routes CommentAdapterNew rows to onSuccessNew and handles CommentAdapter
 * rows itself. Both paths store the returned count, switch the row to the praised look and save a
 * praise record. A missing or unsuccessful reply, or any exception, shows a failure toast instead.
 */
package com.jallenor.forum.comment.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.AnalyticsTracker;

/**
 * Handles the server reply to a praise request. It updates the comment count, switches the row to
 * the praised look and stores a local record.
 * For a request made from CommentAdapterNew it updates that listener's comment and row.
 */
class PraiseCallback implements ResponseCallback<EventResponse> {
  /**
   * Supplies the comment, row, colour and adapter. adapterNew is non-null only for
   * CommentAdapterNew rows, and for those rows adapter is null.
   */
  final PraiseClickListener clickListener ;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    /**
     * Picks the context of whichever adapter made the request, because adapter is null for
     * CommentAdapterNew rows.
     */
    private Context context() {
        return clickListener.adapterNew != null ? clickListener.adapterNew.context : clickListener.adapter.context;
    }

    @Override
    public void onSuccess(EventResponse response) {
        if (clickListener.adapterNew != null) {
            onSuccessNew(response);
            return;
        }
        // A null response is handled like an unsuccessful one.
        if (response != null && response.isSuccess()) {
            try {
                int countPraise = response.getCountPraise();
                clickListener.entity.setCountPraise(countPraise);
                // An analytics failure is caught here so it does not stop the row update and the
                // record save.
                try {
                    AnalyticsTracker.getInstance().recordPraise();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (clickListener.holder.newcommentGreatCount != null) {
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.color);
                    // A positive count makes the number visible. The text is set as the plain
                    // number even for zero, unlike getView, which uses StringUtils.formatCount.
                    if (countPraise > 0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                    clickListener.holder.newcommentGreatCount.setText(countPraise + "");
                }
                // Saving the record makes later binds of this comment show the praised icon, which
                // in turn makes PraiseClickListener answer with a toast instead of a second
                // request.
                clickListener.adapter.praiseStore.saveRecord(clickListener.entity);
            } catch (Exception e) {
                ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }

  /**
   * Follows the same steps as onSuccess for CommentAdapterNew rows. It uses that adapter's
   * textColor and praiseStore, and casts the stored holder to CommentAdapterNew.ViewHolder.
   */
  private void onSuccessNew(EventResponse data) {
    if (data == null || !data.isSuccess()) {
      ToastUtils.show(clickListener.adapterNew.context.getString(R.string.base_operator_fail));
      return;
    }
    try {
      int count = data.getCountPraise();
      clickListener.entity.setCountPraise(count);
      if (((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount != null) {
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatImage.setVisibility(View.GONE);
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);

        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setTextColor(clickListener.adapterNew.textColor);
        if (count > 0) {
          if (((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.getVisibility() != View.VISIBLE) {
            ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setVisibility(View.VISIBLE);
          }
        }
        ((CommentAdapterNew.ViewHolder) clickListener.viewHolder).newcommentGreatCount.setText(count + "");
      }
      clickListener.adapterNew.praiseStore.saveRecord(clickListener.entity);
    } catch (Exception e) {
      ToastUtils.show(clickListener.adapterNew.context.getString(R.string.base_operator_fail));
    }
  }

    // HttpManager calls every failure method; one toast is shown, from onFail.
    @Override
    public void onFail(EventResponse eventResponse) {
        // Uses context() because this path runs for both kinds of adapter.
        ToastUtils.show(context().getString(R.string.base_operator_fail));
    }
};
