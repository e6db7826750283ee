package com.jallenor.forum.jifenMall;

import android.os.Bundle;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.ui.HomeWebViewOutActivity;
import com.jallenor.forum.memberCenter.beans.Account;

/**
 * The points mall (积分商城) page: the mall's web page from the "url" extra, shown like any outside
 * web page, titled with its column's name (积分商城 when none is given). The logged-in user joins the address as "uid", as the app's mall
 * links do (an address that names a uid already is kept). When the user logs in from the mall, the
 * login screen sets {@link #IS_WAKEUP_LOGIN}, and the page is loaded again on return so that the
 * mall sees the logged-in user.
 */
public class CreditActivity extends HomeWebViewOutActivity {

    public static boolean IS_WAKEUP_LOGIN = false;

    private String mallTitle;

    @Override
    protected void handleArguments(Bundle bundle) {
        bundle.putString("url", withUser(bundle.getString("url")));
        if (bundle.getString("columnName") == null) {
            bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
        }
        mallTitle = bundle.getString("columnName");
        super.handleArguments(bundle);
    }

    /** The mall's address with the logged-in user joined as "uid" (kept as it is for a guest or a named uid). */
    public static String withUser(String url) {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account == null || url == null || url.isEmpty() || url.contains("uid=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "uid=" + account.getUid();
    }

    @Override
    protected String getToolbarTitleText() {
        return mallTitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN) {
            IS_WAKEUP_LOGIN = false;
            handleArguments(new Bundle(getIntent().getExtras()));
            initData();
        }
    }
}
