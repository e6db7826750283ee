package com.jallenor.forum.hybrid;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

import t5.b0_2;
import ug.c_2;

public class HybridActivity extends BaseActivity {

    private String title;
    private String image;
    private String des;
    private String shareUrl;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TransparentActivity;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TransparentActivityDark;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.hybrid_activity_layout;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields null from getString, and the null is passed to the dialog
        // unchanged.
        title = extras.getString("title");
        image = extras.getString("image");
        des = extras.getString("des");
        shareUrl = extras.getString("shareUrl");
    }

    @Override
    protected void initView() {
        // 显示分享弹窗，弹窗关闭时结束当前页面
        NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(this,title,0,"",des,"9999","0",image,shareUrl,"-1","-1",null,null);
        shareAlertDialog.o(this,false,4);
        shareAlertDialog.A(new NewShareAlertDialogRecyclerview.n_2() {
            @Override
            public void onDismissListenerInterface() {
                // Ties this transparent page's lifetime to the dialog. Without it, an empty
                // activity would remain on top after the dialog closes.
                finish();
            }
        });
        shareAlertDialog.u();
        shareAlertDialog.t();
        shareAlertDialog.F();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() on every destroy, whether the dialog was dismissed or the
        // activity was closed some other way.
        c_2.c().l(new b0_2.j0_2(1000, "", "share"));

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

}
