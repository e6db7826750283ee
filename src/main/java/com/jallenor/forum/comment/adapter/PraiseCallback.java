package com.jallenor.forum.comment.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.AnalyticsTracker;

/**
 * Handles the server reply to a praise request. It updates the comment count, switches the row to
 * the praised look and stores a local record.
 */
class PraiseCallback implements ResponseCallback<EventResponse> {
  final PraiseClickListener clickListener ;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse response) {
        // A null or unsuccessful response shows the failure toast and stores nothing.
        if (response != null && response.isSuccess()) {
            try {
                int countPraise = response.getCountPraise();
                // The server's count replaces the local one, so later binds show it.
                clickListener.entity.setCountPraise(countPraise);
                // An analytics error is swallowed so it cannot block the view update and record
                // save.
                try {
                    AnalyticsTracker.getInstance().recordPraise();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fields are null after unbind. The view update is then skipped, but the
                // record is still saved.
                if (clickListener.holder.newcommentGreatCount != null) {
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.color);
                    if (countPraise > 0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                    // The raw number is shown here, while the bind path uses
                    // StringUtils.formatCount.
                    clickListener.holder.newcommentGreatCount.setText(countPraise + "");
                }
                // Saved after the view update, so any exception above leaves no record and the row
                // still shows as not praised.
                clickListener.adapter.praiseStore.savePraise(clickListener.entity);
            } catch (Exception e) {
                ToastUtils.j(clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.j(clickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }

    @Override
    public void onFail(EventResponse eventResponse) {
        ToastUtils.j(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }
};
