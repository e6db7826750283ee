/*
 * Handles the server reply to a column subscribe or unsubscribe request and updates the item's
 * subscribe button to match. The button, the adapter's context and accent color, and the column
 * model are reached through requestCallback.listener, and the request type through
 * requestCallback.type. onSuccess parses the reply into a FolSubscribeBean and handles each
 * returned cid entry.
 */
package com.jallenor.forum.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.EventMessages.ColumnSubscribeEvent;
import com.jallenor.forum.common.EventMessages.RecStateEvent;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeResultCallback implements ResponseCallback<String> {
    final SubscribeRequestCallback requestCallback;

    SubscribeResultCallback(SubscribeRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String data) {
        // An empty reply, a bean that fails to parse, or a bean without cids leaves the button and
        // the column unchanged.
        if (!StringUtils.isEmpty(data)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(data);
            if (bean != null && bean.getCids() != null) {
                // Each successful cid entry repeats the button update and posts its own toast and
                // event pair, so a reply with two cids shows two toasts.
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {
                        // The reply's type picks the new state. "0" gives the sub_jdy text in the
                        // accent color and marks the column unsubscribed, and any other value
                        // gives sub_ydy in grey and marks it subscribed.
                        if (bean.getType().equals("0")) {//取消订阅
                            requestCallback.listener.holder.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            requestCallback.listener.holder.subColItemDyIv.setTextColor(requestCallback.listener.adapter.accentColor);
                            // mutate() gives this button its own drawable state, so the new stroke
                            // does not change other views that share the background resource. The
                            // stroke width is 1dp converted to pixels.
                            GradientDrawable subDrawable = (GradientDrawable) requestCallback.listener.holder.subColItemDyIv.getBackground().mutate();
                            subDrawable.setStroke(DensityUtils.dip2px(requestCallback.listener.adapter.context, 1f), requestCallback.listener.adapter.accentColor);
                            requestCallback.listener.holder.subColItemDyIv.setBackgroundDrawable(subDrawable);
                            requestCallback.listener.column.setIsSubscribed(false);
                        } else {
                            requestCallback.listener.holder.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            requestCallback.listener.holder.subColItemDyIv.setTextColor(requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable subDrawable = (GradientDrawable) requestCallback.listener.holder.subColItemDyIv.getBackground().mutate();
                            subDrawable.setStroke(DensityUtils.dip2px(requestCallback.listener.adapter.context, 1f), requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            requestCallback.listener.holder.subColItemDyIv.setBackgroundDrawable(subDrawable);
                            requestCallback.listener.column.setIsSubscribed(true);
                        }
                        ToastUtils.show("" + bean.getCids().get(i).getMsg());
                        // Sticky posts keep the latest event of each type, so subscribers
                        // registered later still receive it.
                        EventBus.getDefault().postSticky(new RecStateEvent(requestCallback.type, true));
                        EventBus.getDefault().postSticky(new ColumnSubscribeEvent(true, bean.getCids().get(i).getCid(), bean.getType()));
                    } else {
                        // For a failed entry the column's flag is flipped and the button's click
                        // is replayed, which runs whatever click listener the button has.
                        requestCallback.listener.column.setIsSubscribed(!requestCallback.listener.column.isIsSubscribed());
                        requestCallback.listener.holder.subColItemDyIv.performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String errMsg) {

    }
}
