package com.jallenor.forum.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.net.client.http.HttpManager;
import com.jallenor.forum.core.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Click handler for the subscribe button of a ViewHolderOneSubRec row. It starts the token, sign
 * and post chain.
 */
class SubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final AudioArticleBean article;
    final RvNewsAdapter.ViewHolderOneSubRec holder;
    final List list;

    SubscribeClickListener(RvNewsAdapter adapter, AudioArticleBean article, RvNewsAdapter.ViewHolderOneSubRec holder, List list) {
        this.adapter = adapter;
        this.article = article;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (AppConfig.isLoggedIn) {
            Account userInfo = ReaderApplication.getInstace().getAccountInfo();
            // A logged-in user with uType above 0 and no mobile must bind a phone first when the
            // config requires it. No request is sent in that case.
            if (userInfo != null && userInfo.getuType() > 0 && StringUtils.isEmpty(userInfo.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isBingPhone", true);
                mBundle.putBoolean("isChangePhone", false);
                LoginDialog dialog = new LoginDialog(adapter.activity, adapter.context, mBundle, true);
            } else {
                final String uid = String.valueOf(userInfo.getUid());
                final String cid = String.valueOf(article.getColumnID());
                // The type is the reverse of the current flag: "0" for a subscribed column, "1"
                // otherwise.
                final String type = article.isIsSubscribed() ? "0" : "1";
                UserSession.getCommonParams();


                final HashMap bodyMap = new HashMap();
                try {
                    // The row is updated only later, in SubscribeResultCallback, through the
                    // holder and list captured here.
                    HttpManager
                            .getInstance()
                            .requestToken(new SubscribeRequestCallback(
                                            this,
                                            uid,
                                            cid,
                                            type,
                                            bodyMap
                                    )
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A user who is not logged in gets the login dialog instead.
            LoginDialog mLoginDialog = new LoginDialog(adapter.activity, adapter.context, null);
        }
    }
}
