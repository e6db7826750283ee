/*
 * Shows a share dialog over a transparent, toolbar-less screen and closes the screen when the
 * dialog goes away. handleArguments copies four share fields out of the launch extras, and
 * initView hands them to the dialog, so the extras must be read before the view is set up. A
 * dismiss listener calls finish(), and onDestroy posts a ShareEvent on the default EventBus, so
 * subscribers hear about every teardown of this screen.
 */
package com.jallenor.forum.hybrid;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

import org.greenrobot.eventbus.EventBus;

public class HybridActivity extends BaseActivity {

    /**
     * Filled from the launch extras and used only to build the share dialog in initView.
     */
    private String title;
    private String image;
    private String des;
    private String shareUrl;

    @Override
    protected int getLightThemeRes() {
        return R.style.TransparentActivity;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TransparentActivityDark;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getFallbackLayoutId() {
        // No fallback layout is given here; getLayoutId supplies the real layout.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hybrid_activity_layout;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void handleArguments(Bundle extras) {
        // Bundle.getString returns null for an absent key, so a missing extra reaches the dialog
        // as null rather than failing here.
        title = extras.getString("title");
        image = extras.getString("image");
        des = extras.getString("des");
        shareUrl = extras.getString("shareUrl");
    }

    @Override
    protected void initView() {
        // 显示分享弹窗，弹窗关闭时结束当前页面
        NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(this,title,0,"",des,"9999","0",image,shareUrl,"-1","-1",null,null);
        shareAlertDialog.showShareDialog(this, false, 4);
        // The screen has no content of its own, so once the dialog closes the listener finishes
        // the activity instead of leaving an empty transparent window on top.
        shareAlertDialog.setDismissListener(new NewShareAlertDialogRecyclerview.DismissListenerInterface() {
            @Override
            public void onDismissListenerInterface() {
                finish();
            }
        });
        shareAlertDialog.removePosterRoute();
        shareAlertDialog.removeReportFunction();
        shareAlertDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, both when the dialog is dismissed and when the system tears
        // the activity down, so listeners must tolerate it arriving without a completed share.
        EventBus.getDefault().post(new EventMessages.ShareEvent(1000, "", "share"));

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
