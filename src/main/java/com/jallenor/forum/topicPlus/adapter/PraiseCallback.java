/*
 * Handles the server reply to a praise request started by PraiseClickListener, reaching the
 * adapter, holder and comment through that listener. A successful reply stores the returned count
 * on the comment, switches the holder to the praised icon and themed count, and saves the comment
 * in the adapter's praise store. A failed reply, or an exception while applying it, shows the
 * operation-failed toast.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;

class PraiseCallback implements ResponseCallback<EventResponse> {
    final PraiseClickListener parent;
    PraiseCallback(PraiseClickListener pcl){
        this.parent = pcl;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(EventResponse response) {
        ToastUtils.show(parent.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse response) {
        // Both a null response and one that is not successful are treated as failure.
        if (response != null && response.isSuccess()) {
            try {
                int count = response.getCountPraise();
                parent.comment.setCountPraise(count);
                if(parent.holder.newcommentGreatCount != null) {
                    parent.holder.newcommentGreatImage.setVisibility(View.GONE);
                    parent.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    parent.holder.newcommentGreatCancleImage.setColorFilter(parent.adapter.themeColor);
                    parent.holder.newcommentGreatCount.setText(count+"");
                    parent.holder.newcommentGreatCount.setTextColor(parent.adapter.themeColor);
                    if (parent.holder.newcommentGreatCount.getVisibility() != View.VISIBLE)
                        parent.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                }
                // Saving the record lets later binds of this comment show it as praised, with this
                // count.
                parent.adapter.commentCache.saveRecord(parent.comment);
            }catch(Exception e){
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }
}
