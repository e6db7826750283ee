package com.jallenor.forum.jifenMall;

import com.jallenor.forum.home.ui.HomeWebViewOutActivity;

/**
 * The points mall (积分商城) page: the mall's web page from the "url" extra, shown like any outside
 * web page. When the user logs in from the mall, the login screen sets {@link #IS_WAKEUP_LOGIN},
 * and the page is loaded again on return so that the mall sees the logged-in user.
 */
public class CreditActivity extends HomeWebViewOutActivity {

    public static boolean IS_WAKEUP_LOGIN = false;

    @Override
    public void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN) {
            IS_WAKEUP_LOGIN = false;
            initData();
        }
    }
}
