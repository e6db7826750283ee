/*
 * Handles the server reply after a creation article is liked from a row's pop-up menu. On success
 * it marks the article id as praised in PraiseStore, shows a success toast, copies the server's
 * praise count into the matching list entry, hides the menu and reports the praise for analytics.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.newsdetail.model.PraiseStore;

class LikeCallback implements ResponseCallback<EventResponse> {
    final LikeClickListener listener;

    LikeCallback(LikeClickListener likeClickListener) {
        listener = likeClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(EventResponse s) {
        listener.holder.more_dialog_layout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(EventResponse result) {
        // A null reply and a reply that is not a success both go to onFailure(null), so the menu
        // closes but nothing is stored and no toast appears.
        if (result != null && result.isSuccess()) {
            PraiseStore.getInstance().savePraise(listener.adapter.context, "" + listener.entity.getAid());
            ToastUtils.show(listener.adapter.context.getResources().getString(R.string.prise_sucess));
            try {
                int count = result.getCountPraise();
                // The server's count overwrites the list entry for this article, if it is still
                // in the list. Any exception here is treated as a failure.
                int index = listener.adapter.discussList.indexOf(listener.entity);
                if (index >= 0) {
                    listener.adapter.discussList.get(index).setPraiseCount(count);
                }
                listener.holder.more_dialog_layout.setVisibility(View.GONE);
                AnalyticsReporter.getInstance().reportPraise(listener.entity.getTitle(),
                        listener.adapter.columnName,
                        "" + listener.entity.getAid());
            } catch (Exception e) {
                // An exception only hides the menu; steps already done before it, such as the
                // stored praise and the toast, are not undone.
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }
}
