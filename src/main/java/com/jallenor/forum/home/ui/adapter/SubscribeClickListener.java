/*
 * Handles a tap on a NewsAdapter row's subscribe button by starting a subscribe or unsubscribe
 * request for that row's column. A user who is not logged in or has no account info gets a login
 * dialog. An account that needs a bound phone gets the dialog in bind-phone mode. Otherwise the
 * handler fixes the user id, column id and wanted action, then fetches a token.
 * SubscribeRequestCallback signs and posts the request, and SubscribeResponseCallback later reads
 * holder, column and adapter from this object to update the button.
 */
package com.jallenor.forum.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;
import java.util.List;

class SubscribeClickListener implements View.OnClickListener {
    final NewsAdapter.ViewHolderOneSubRec holder;
    final  List list;
    final AudioArticleBean  column;
    final NewsAdapter adapter;

    SubscribeClickListener(NewsAdapter newsAdapter, AudioArticleBean audioArticleBean, NewsAdapter.ViewHolderOneSubRec holder, List list) {
        this.adapter = newsAdapter;
        this.column = audioArticleBean;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent colSubscribeIntent = new Intent();
        if (AppConfig.isLogin) {
            Account mAccoutInfo = ReaderApplication.getInstace().getAccountInfo();
            if (mAccoutInfo == null) {
                // A login flag with no stored account is handled the same way as being logged out.
                new LoginDialog(adapter.activity, adapter.context, null);
            } else if (mAccoutInfo.getuType() > 0 && StringUtils.isEmpty(mAccoutInfo.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                //绑定手机号
                Bundle bundle = new Bundle();
                // This branch runs when uType is above zero, the mobile number is empty and the
                // config demands phone binding. The flags open the dialog for binding rather than
                // changing a phone number.
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(adapter.activity, adapter.context, bundle, true);
            } else {
                final String UID = String.valueOf(mAccoutInfo.getUid());
                final String cid = String.valueOf(column.getColumnID());
                // The type is the action to request, not the current state. A column already
                // subscribed sends "0" to unsubscribe, and one not yet subscribed sends "1".
                final String type = column.isIsSubscribed() ? "0" : "1";
                // Sets up the common parameters that SubscribeRequestCallback.onSuccess later
                // reads through getCommonParams to build the signature.
                UserSession.prepareCommonParams();
                final HashMap<String, String> params = new HashMap<>();
                try {
                    // The token comes back asynchronously in SubscribeRequestCallback.onSuccess.
                    // An exception thrown while starting the fetch is only printed, and the tap
                    // then has no visible effect.
                    HttpManager.getInstance().fetchToken(new SubscribeRequestCallback(this, UID, cid, type, params));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            new LoginDialog(adapter.activity, adapter.context, null);
        }

    }

}
