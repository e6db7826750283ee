/*
 * Handles the server reply to a praise request started by PraiseClickListener. It clears that
 * listener's in-flight flag. On a non-null reply it also updates the row's count, colour and icon,
 * marks the item praised, and records its id in PraiseStore so later binds keep the state.
 */
package com.jallenor.forum.socialHub.adapter;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.util.StringUtils;

class PraiseCallback implements ResponseCallback<EventResponse> {
    /**
     * Source of the holder, bean, activity and praising flag that this callback reads and updates.
     */
    final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(EventResponse e) {
        // Clearing the flag on failure lets the next tap send a new request; the view is left as
        // it was.
        clickListener.praising = false;
    }

    @Override
    public void onSuccess(EventResponse response) {
        clickListener.praising = false;
        if (response != null) {
            // A count of zero or less from the server is not shown; the displayed number is bumped
            // locally instead, so "7" becomes "8", while blank or non-numeric text becomes "1".
            if (response.getCountPraise() <= 0) {
                String shownCount = clickListener.holder.dianzan_tv.getText().toString().trim();
                if (StringUtils.isNumeric(shownCount)) {
                    int count = Integer.valueOf(shownCount);
                    clickListener.holder.dianzan_tv.setText("" + (count + 1));
                } else {
                    clickListener.holder.dianzan_tv.setText("" + 1);
                }
            } else {
                clickListener.holder.dianzan_tv.setText(response.getCountPraise() + "");
            }
            clickListener.holder.dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
            clickListener.holder.dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
            clickListener.holder.dianzan_iv.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
            ToastUtils.show("点赞成功");
            // Setting isPraise to "1" makes PraiseClickListener refuse any further tap on this
            // item.
            clickListener.bean.isPraise = "1";
            PraiseStore.getInstance().savePraise(clickListener.adapter.activity, clickListener.bean.id);
        }
    }
}
