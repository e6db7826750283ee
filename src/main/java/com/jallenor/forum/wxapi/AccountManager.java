package com.jallenor.forum.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.pay.callback.PayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The logged-in account, and the appreciation (打赏) payments that web pages start with a
 * "goappreciate://" link. The link's query carries the WeChat pay order the page got from the
 * server (appid, partnerid, prepayid, noncestr, timestamp, package, sign); the payment goes to the
 * WeChat app, and where it cannot be made (no WeChat app, no order) the page is told at once that
 * nothing was paid.
 */
public class AccountManager {

    /** The appreciateResult(...) answer for a payment that was not made. */
    public static final String PAY_FAIL = "fail";

    private final Activity activity;
    private final PayCallback payCallback;

    /** anchor: the page's root view; the payment itself is shown by the WeChat app. */
    public AccountManager(Activity activity, View anchor, PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
    }

    /** The logged-in account from the cache, or null. */
    public static Account getAccount() {
        return ReaderApplication.getInstace().getAccountInfo();
    }

    public static Account getCurrentAccount() {
        return getAccount();
    }

    public static Account getAccountInfo() {
        return getAccount();
    }

    public void handleUrl(String url) {
        handleAppreciate(url);
    }

    public void handleAppreciateUrl(String url) {
        handleAppreciate(url);
    }

    /** Pays the appreciation a "goappreciate://" link asks for; a guest is asked to log in first. */
    public void handleAppreciate(String url) {
        if (getAccount() == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            bundle.putBoolean("isRedirectLogin", true);
            new LoginDialog(activity, activity, bundle);
            return;
        }
        Uri uri = Uri.parse(url);
        String appId = uri.getQueryParameter("appid");
        if (appId == null || appId.isEmpty()) {
            appId = ReaderApplication.getInstace().configBean.thirdParam.wechat.appId;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity.getResources().getString(R.string.open_error_not_install_wechat));
            payCallback.payCallback(false, PAY_FAIL);
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = uri.getQueryParameter("partnerid");
        req.prepayId = uri.getQueryParameter("prepayid");
        req.nonceStr = uri.getQueryParameter("noncestr");
        req.timeStamp = uri.getQueryParameter("timestamp");
        req.packageValue = uri.getQueryParameter("package");
        req.sign = uri.getQueryParameter("sign");
        api.registerApp(appId);
        if (req.prepayId == null || !api.sendReq(req)) {
            payCallback.payCallback(false, PAY_FAIL);
        }
    }
}
