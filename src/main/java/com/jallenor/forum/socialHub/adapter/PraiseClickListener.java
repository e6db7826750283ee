/*
 * Click handler for a row's praise area that blocks repeat praise and overlapping requests, then
 * posts the praise event with a PraiseCallback that resets the praising flag and updates this
 * holder.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;

class PraiseClickListener implements View.OnClickListener {
    final SocialListAdapter adapter;
    final DynamicSocialListBean bean;
    final SocialListAdapter.MyViewHolder holder;
    /**
     * True from the tap until PraiseCallback reports success or failure; a new listener is made on
     * each bind, so rebinding also starts it at false.
     */
    boolean praising;

    PraiseClickListener(SocialListAdapter adapter, DynamicSocialListBean bean, SocialListAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(bean.isPraise)) {
            ToastUtils.show("您已经赞过了");
            return;
        }
        if (praising) {
            return;
        }
        praising = true;
        PraiseModel.getInstance().postEvent(bean.id, "11", "2", "0", new PraiseCallback(this));
    }
}
