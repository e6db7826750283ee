/*
 * Applies the result of a praise request to the row that sent it. On success it stores the
 * returned count in the comment, swaps the praise icon for the cancel icon, plays the praise
 * animation on dianzanTv, then recolours and rewrites the count. It then saves the comment to the
 * adapter's PraiseRecordStore, so later binds show the row as praised. A null or unsuccessful
 * response, or an exception while applying it, ends in the failure toast.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;

class PraiseResponseCallback implements ResponseCallback<EventResponse> {
    final PraiseClickListener clickListener;

    PraiseResponseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(EventResponse response) {
        ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse response) {
        if (response != null && response.isSuccess()) {
            try {
                float dianzan = response.getCountPraise();
                // Math.round turns the float into an int for the comment, so 12.6 becomes 13,
                // while the label below shows the float as formatted.
                clickListener.comment.setCountPraise(Math.round(dianzan));
                if (clickListener.holder.newcommentGreatCount != null) {
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(clickListener.adapter.context, R.anim.dianzan);
                    animation.setAnimationListener(new PraiseAnimationListener(this));
                    clickListener.holder.dianzanTv.startAnimation(animation);
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.adapter.themeColor);
                    clickListener.holder.newcommentGreatCount.setText(StringUtils.formatCount(dianzan));
                }

                clickListener.adapter.commentStore.saveRecord(clickListener.comment);
            } catch (Exception e) {
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }
}
