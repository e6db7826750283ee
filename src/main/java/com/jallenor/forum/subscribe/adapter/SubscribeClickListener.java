/*
 * Toggles the user's subscription to the column of one recommended item. Login state and phone
 * binding are checked first, and LoginDialog is shown when either blocks the action. Otherwise it
 * fetches a token, signs the request with the session parameters from UserSession and posts it to
 * the subColFollowDy endpoint. For each column the decoded reply marks as successful, it repaints
 * the holder's subscribe button, flips the bean's subscribed flag, shows the server's message and
 * posts two sticky EventBus events.
 */
package com.jallenor.forum.subscribe.adapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DensityUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class SubscribeClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final AudioArticleBean bean;
    final ViewHolderOneSubRecClass$ViewHolderOneSubRec holder;
    final List list;

    SubscribeClickListener(SubAdapter subAdapter, AudioArticleBean bean, ViewHolderOneSubRecClass$ViewHolderOneSubRec holder, List beans) {
        this.adapter = subAdapter;
        this.bean = bean;
        this.holder = holder;
        this.list = beans;
    }

    public void onClick(View view) {
        // AppConfig.isLogin gates the whole handler; even when it is set, a null account below
        // still leads to the login dialog.
        if (AppConfig.isLogin) {
            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.bean.getColumnID());
            final String columnId = sb.toString();
            // type is the requested action, taken from the bean before the request: "1" subscribes
            // a column not yet subscribed, "0" unsubscribes one that is.
            final String type = this.bean.isIsSubscribed() ? "0" : "1";
            if (accountInfo == null) {
                new LoginDialog(this.adapter.activity, this.adapter.context, null);
                return;
            }
            // An account with uType above 0 and no mobile must bind a phone first when the site
            // config requires it; the bundle opens the dialog in bind mode, not change mode.
            if (accountInfo.getuType() > 0 && StringUtils.isEmpty(accountInfo.getMobile()) && this.adapter.readerApplication.configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this.adapter.activity, this.adapter.context, bundle, true);
                return;
            }
            // uid, columnId and type are final so the nested callbacks can put them into both the
            // signature and the request body.
            final String uid = String.valueOf(accountInfo.getUid());
            // UserSession.prepare is called before the token request, ahead of the getSignParams
            // call in its callback.
            UserSession.prepare();
            try {
                HttpManager.getInstance().getToken(new ResponseCallback<String>() {
                    public void onFail(String msg) {
                    }

                    public void onStart() {
                    }

                    public void onSuccess(final String token) {
                        HashMap<String, String> signParams = UserSession.getSignParams();
                        // nonce and deviceId are kept because the reply is later decoded with
                        // these same two values.
                        final String nonce = signParams.get("nonce");
                        final String deviceId = signParams.get("deviceID");
                        String resVersion = signParams.get("resVersion");
                        String sign = null;
                        // Sign the session parameters together with the subscription request fields
                        try {
                            // The key comes from the token and the endpoint path. The signed text
                            // joins tenant, nonce, timestamp, version, app version, resource
                            // version, uid, columnId, type, device ID and source in that order;
                            // e.g. uid "7", column "12" and type "1" appear as "7121" in the
                            // middle.
                            sign = RequestSigner.sign(StringUtils.getSignKey(token, "/subscribe/subColFollowDy"), signParams.get("tenant") + nonce + signParams.get("timeStamp") + signParams.get("version") + signParams.get("appVersion") + resVersion + uid + columnId + type + signParams.get("deviceID") + signParams.get("source").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // uid, cid and type in the body are the same values that were signed, so
                        // changing one here means changing the signed text too.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("sid", "YOUR_SITE_ID");
                        params.put("cid", columnId);
                        params.put("uid", uid);
                        params.put("type", type);
                        // deviceID and source must be present in the session map, or toString
                        // throws.
                        params.put("deviceID", signParams.get("deviceID").toString());
                        params.put("source", signParams.get("source").toString());
                        params.put("sign", sign);
                        HttpManager httpManager = HttpManager.getInstance();
                        StringBuilder sb = new StringBuilder();
                        // The base URL loses its "api/" segment before the endpoint path is
                        // appended.
                        sb.append("https://h5.news-backend.example/api/".replace("api/", ""));
                        sb.append("subscribe/subColFollowDy");
                        ResponseCallback<String> callback = new ResponseCallback<String>() {
                            public void onFail(String msg) {
                            }

                            public void onStart() {
                            }

                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    // The reply is decoded with the request's nonce and device ID
                                    // before parsing; an empty reply, or one with no cids, changes
                                    // nothing.
                                    FolSubscribeBean subscribeResult = FolSubscribeBean.objectFromData(StringUtils.decodeResponse(nonce, deviceId, result));
                                    if (subscribeResult != null && subscribeResult.getCids() != null) {
                                        // Each returned column entry is handled separately, so a
                                        // reply listing several successful cids repaints the
                                        // button and posts the events once per entry.
                                        for (int i = 0; i < subscribeResult.getCids().size(); i++) {
                                            if (subscribeResult.getCids().get(i).isSuccess()) {
                                                // The reply's type, not the requested one, picks the
                                                // new look: "0" means now unsubscribed, so the
                                                // button shows the sub_jdy label in the accent
                                                // colour.
                                                if (subscribeResult.getType().equals("0")) {
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setText(SubscribeClickListener.this.adapter.context.getResources().getString(R.string.sub_jdy));
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setTextColor(SubscribeClickListener.this.adapter.colorAccent);
                                                    // The cast needs the background to be a
                                                    // GradientDrawable; mutate gives this view its own
                                                    // drawable state, so the new 1dp stroke does not
                                                    // spread to other views that share it.
                                                    GradientDrawable gradientDrawable = (GradientDrawable) SubscribeClickListener.this.holder.subColItemDyIv.getBackground().mutate();
                                                    gradientDrawable.setStroke(DensityUtils.dpToPx(SubscribeClickListener.this.adapter.context, 1.0f), SubscribeClickListener.this.adapter.colorAccent);
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                                                    SubscribeClickListener.this.bean.setIsSubscribed(false);
                                                } else {
                                                    // Any other reply type shows the sub_ydy label with
                                                    // text_color_999 text and a text_color_aaa border,
                                                    // and marks the bean as subscribed.
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setText(SubscribeClickListener.this.adapter.context.getResources().getString(R.string.sub_ydy));
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setTextColor(SubscribeClickListener.this.adapter.context.getResources().getColor(R.color.text_color_999));
                                                    GradientDrawable gradientDrawable = (GradientDrawable) SubscribeClickListener.this.holder.subColItemDyIv.getBackground().mutate();
                                                    gradientDrawable.setStroke(DensityUtils.dpToPx(SubscribeClickListener.this.adapter.context, 1.0f), SubscribeClickListener.this.adapter.context.getResources().getColor(R.color.text_color_aaa));
                                                    SubscribeClickListener.this.holder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                                                    SubscribeClickListener.this.bean.setIsSubscribed(true);
                                                }
                                                ToastUtils.show(subscribeResult.getCids().get(i).getMsg() + "");
                                                // Sticky events stay available to subscribers that
                                                // register later; RecStateEvent carries the
                                                // requested type, while ColumnSubscribeEvent carries
                                                // the reply's cid and type.
                                                EventBus.getDefault().postSticky(new EventMessages.RecStateEvent(type, true));
                                                EventBus eventBus = EventBus.getDefault();
                                                boolean success = true;
                                                String cid = subscribeResult.getCids().get(i).getCid();
                                                String resultType = subscribeResult.getType();
                                                eventBus.postSticky(new EventMessages.ColumnSubscribeEvent(success, cid, resultType));
                                            } else {
                                                // A failed entry shows its own message, or the fixed
                                                // fallback text when that message is empty.
                                                ToastUtils.show(!StringUtils.isEmpty(subscribeResult.getCids().get(i).getMsg()) ? subscribeResult.getCids().get(i).getMsg() : "订阅失败");
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        // The session map, nonce and token are passed along with the form fields,
                        // and the reply reaches the callback built above.
                        httpManager.postRequest(sb.toString(), params, signParams, nonce, token, callback);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without login only the dialog appears and no request is made.
            new LoginDialog(this.adapter.activity, this.adapter.context, null);
        }
    }
}
