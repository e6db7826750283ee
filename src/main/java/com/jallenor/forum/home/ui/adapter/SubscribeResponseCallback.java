/*
 * Final step of the subscribe flow, which applies the server's answer to the tapped row. A
 * non-empty response is decrypted with the request's nonce and deviceID and parsed into a
 * FolSubscribeBean. For each successful cid result, the button's text, color and stroke are
 * switched to match the returned type, the column's subscribed flag is set, the result message is
 * shown, and two sticky events are posted. Failed results only show their message or a fixed
 * fallback text. The button, column and adapter are reached through requestCallback.listener, and
 * the chain is kept alive by these callback references.
 */
package com.jallenor.forum.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeResponseCallback implements ResponseCallback<String> {
    final SubscribeRequestCallback requestCallback;
    final String nonce;
    final String deviceID;

    SubscribeResponseCallback(SubscribeRequestCallback subscribeRequestCallback, String nonce, String deviceID) {
        this.requestCallback = subscribeRequestCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        // An empty response leaves the button and column unchanged and shows nothing.
        if (!StringUtils.isEmpty(response)) {
            FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(StringUtils.decryptResponse(nonce, deviceID, response));
            // A response that cannot be parsed, or one without a cids list, is ignored silently.
            if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                // Every entry updates the same button of the tapped row, so when several entries
                // succeed, the last one decides the final state.
                for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                    if (folSubscribeBean.getCids().get(i).isSuccess()) {
                        // The branch follows the type returned by the server. "0" means the column
                        // is now unsubscribed, so the button shows the subscribe label again in
                        // the accent color.
                        if (folSubscribeBean.getType().equals("0")) {
                            requestCallback.listener.holder.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            requestCallback.listener.holder.subColItemDyIv.setTextColor(requestCallback.listener.adapter.accentColor);
                            // Calling mutate gives this button its own drawable state, so the
                            // stroke change does not spread to other views that share the same
                            // background. The cast expects the background to be a
                            // GradientDrawable.
                            GradientDrawable myGrad = (GradientDrawable) requestCallback.listener.holder.subColItemDyIv.getBackground().mutate();
                            // The stroke width is 1dp converted to pixels, and its color matches
                            // the accent text color.
                            myGrad.setStroke(DensityUtils.dp2px(requestCallback.listener.adapter.context, 1f), requestCallback.listener.adapter.accentColor);
                            requestCallback.listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);
                            // Keeping the model in step means the next tap on this row sends type
                            // "1".
                            requestCallback.listener.column.setIsSubscribed(false);
                        } else {
                            requestCallback.listener.holder.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            requestCallback.listener.holder.subColItemDyIv.setTextColor(requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            // The subscribed look uses a grey text color, a lighter grey stroke
                            // and the same 1dp width.
                            GradientDrawable myGrad = (GradientDrawable) requestCallback.listener.holder.subColItemDyIv.getBackground().mutate();
                            myGrad.setStroke(DensityUtils.dp2px(requestCallback.listener.adapter.context, 1f), requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            requestCallback.listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);
                            // The next tap on this row will send type "0".
                            requestCallback.listener.column.setIsSubscribed(true);
                        }


                        ToastUtils.show("" + folSubscribeBean.getCids().get(i).getMsg());
                        // Sticky posting lets subscribers that register later still get the latest
                        // event. This one carries the requested type, not the returned one.
                        EventBus.getDefault().postSticky(new EventMessages.RecStateEvent(requestCallback.type, true));
                        // Carries the cid from this result and the type the server returned.
                        EventBus.getDefault().postSticky(new EventMessages.ColumnSubscribeEvent(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                    } else {
                        // Falls back to the fixed failure text when the result carries no message.
                        ToastUtils.show(!StringUtils.isEmpty(folSubscribeBean.getCids().get(i).getMsg()) ? folSubscribeBean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
