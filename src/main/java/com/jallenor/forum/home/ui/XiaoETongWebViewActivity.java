/*
 * Hosts a web page inside a XiaoETongWebViewFragment, under a themed toolbar of back, close and
 * share icons and beside an error panel that swaps places with the fragment container.
 * handleArguments keeps the whole incoming bundle, and initView passes it unchanged to the
 * fragment, so the fragment sees url, columnName and every other key as they were sent. Back taps,
 * share, key events and activity results reach the fragment's web view controller only while
 * pageIsDestroy is false and that controller exists. Location permission results complete the
 * pending geolocation callback.
 */
package com.jallenor.forum.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

public class XiaoETongWebViewActivity extends WebViewBaseActivity  {

    Column column;
    private String url;
    private String columnId;
    private String columnName;
    private XiaoETongWebViewFragment webViewFragment;
    private Bundle arguments;



    /**
     * Casts the application context to ThemeData; themeGray 1 switches the status bar and error
     * image to grey styling.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private void applyToolbarTheme() {
        // Starts from the detail toolbar colour in config; parseColor throws on a string it cannot
        // parse.
        int newToolbarBgColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // One-key grey mode, or a config colour equal to iconColor, falls back to dialogColor.
        if(readApp.isOneKeyGray){
            newToolbarBgColor=dialogColor;
        }else{
            if(newToolbarBgColor==iconColor){
                newToolbarBgColor=dialogColor;
            }
        }
        // A colour of 0 (transparent) or the toolbar-colour switch being off counts as
        // unconfigured. In that case the status bar and toolbar take dialogColor and mLineV is
        // left unchanged.
        if(newToolbarBgColor == 0||!readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) { //没配置
            ScreenUtils.setStatusBarColor(this,dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        } else {
            mToolbar.setBackgroundColor(newToolbarBgColor);
            mLineV.setBackgroundColor(newToolbarBgColor);
            // Even with a configured colour, the status bar uses dialogColor when
            // open_jrnsh_config is on.
            if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                ScreenUtils.setStatusBarColor(this,dialogColor);
            }else{
                ScreenUtils.setStatusBarColor(this,newToolbarBgColor);
            }
        }
        // Grey theme overrides whatever status bar colour was set above.
        if (themeData.themeGray==1) {
            ScreenUtils.setStatusBarColor(this, dialogColor);
        }
        // On a white bar the icons and title are tinted dialogColor. Otherwise the share, back,
        // close and submit icons are redrawn tinted with the config imgColor (close and submit
        // both from icon_close), and the title colour is not touched.
        if (newToolbarBgColor == Color.WHITE) {
            img_left_navagation_back.setColorFilter(dialogColor);
            img_right_share.setColorFilter(dialogColor);
            img_left_close.setColorFilter(dialogColor);
            imgRightSubmit.setColorFilter(dialogColor);
            tv_title.setTextColor(dialogColor);
        } else {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_share_btn_icon), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_close.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        }
        // Clears the icon backgrounds and fixes the final visibility: back, share and close are
        // shown and submit is hidden. Because back is set to GONE and then VISIBLE, it ends up
        // visible.
        img_left_navagation_back.setBackground(null);
        img_left_navagation_back.setVisibility(View.GONE);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);
        img_right_share.setVisibility(View.VISIBLE);
        img_left_close.setVisibility(View.VISIBLE);
        img_left_navagation_back.setVisibility(View.VISIBLE);
        imgRightSubmit.setVisibility(View.GONE);
    }
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;

    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;

    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;

    @BindView(R.id.elikia_loading_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;


    @BindView(R.id.LayoutError)
    LinearLayout layoutError;

    @BindView(R.id.errorIv)
    ImageView errorIv;

    private boolean showShare=true;

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    /**
     * 处理传递过来的变量
     *
     * @param bundle
     */
    @Override
    protected void handleArguments(Bundle bundle) {

        // A Column may arrive under "Column" or "column", and the first key wins if both exist.
        // Any exception is printed, and the fields after the failing step keep their previous
        // values. For example, a null bundle leaves arguments null, so the fragment gets no
        // arguments.
        try {
            if (bundle.containsKey("Column")) {

                column = (Column) bundle.getSerializable("Column");

            } else if (bundle.containsKey("column")) {
                column = (Column) bundle.getSerializable("column");

            }
            columnName = bundle.getString("columnName");
            // url defaults to an empty string rather than null when missing.
            url = bundle.getString("url", "");
            showShare = bundle.getBoolean("isShowShare", true);
            if (bundle.containsKey("columnID")) {
                columnId = bundle.getString("columnID");
            }
            Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-m_url-" + url);
            // Kept so initView can hand the fragment the very same bundle.
            this.arguments=bundle;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }
    @Override
    protected int getDarkThemeRes() { return R.style.MyAppThemeDark; }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_xiaoetong_webview_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        //不可滑动关闭
        setSwipeBackEnable(false);


        if (DeviceUtils.supportsTranslucentBars()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        applyStatusBarColor();
        applyToolbarTheme();
        // A new fragment replaces whatever is in the container on each initView. commit is
        // asynchronous, so the fragment is not yet attached when this method returns.
        webViewFragment = new XiaoETongWebViewFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        webViewFragment.setArguments(arguments);
        transaction.replace(R.id.fl_home_webview_activity, webViewFragment);
        transaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the web view controller only while the page is live; otherwise only the
        // base class sees them.
        if (!pageIsDestroy() && webViewFragment.getWebViewController() != null) {
            webViewFragment.getWebViewController().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @OnClick({R.id.img_left_navagation_back,R.id.img_left_close,R.id.img_right_share,R.id.img_right_finish,R.id.LayoutError, R.id.img_right_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon goes back inside the fragment while a controller exists and closes the
            // activity when there is none. Once the page is destroyed it does nothing.
            case R.id.img_left_navagation_back:
                if (!pageIsDestroy()) {
                    if(webViewFragment.getWebViewController()!=null){
                        webViewFragment.goBack();
                    }else{
                        finish();
                    }

                }
                return;
            case R.id.img_right_share:
                if (!pageIsDestroy() && webViewFragment.getWebViewController() != null) {
                    webViewFragment.getWebViewController().share();
                }
                return;
            // Finish, submit and close all end the activity directly, without consulting the
            // fragment.
            case R.id.img_right_finish:
            case R.id.img_right_submit:
            case R.id.img_left_close:
                finish();
                return;
            case R.id.LayoutError:
                // Retry ignores rapid repeat taps, then calls initData (empty here) and shows the
                // web container again.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                initData();
                showError(false);
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the web controller first; only when it does not handle them does the
        // superclass handling run.
        if (!pageIsDestroy() && webViewFragment.getWebViewController() != null && webViewFragment.getWebViewController().handlerKeyEvent(keyCode, event)) {
            return true; //如果h5侧拦截返回键时，调用
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 请求权限结果，requestCode为2时回调定位权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 reruns initData whatever the grant result.
        if(requestCode==1){
            initData();
        }
        // Request code 2 answers the pending geolocation prompt from the first grant result with
        // retain set to false. It then clears the callback and URL so the prompt is answered only
        // once.
        if (mGeolocationCallback != null && requestCode == 2 && grantResults.length > 0) {
            boolean allow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            mGeolocationCallback.invoke(locationPermissionUrl, allow, false);
            mGeolocationCallback = null;
            locationPermissionUrl = "";
        }
    }
    public boolean pageIsDestroy(){
        // Treats the page as gone when there is no context, the activity is finishing or
        // destroyed, or the fragment is missing or detached. Callers check this before touching
        // webViewFragment.
        if (context == null || isDestroyed() || isFinishing() || webViewFragment == null|| (webViewFragment != null && webViewFragment.isDetached())) {
           return true;
        }
        return false;
    }
    public void showError(boolean enable) {
        // true shows the error panel in place of the fragment container and greys its image under
        // the grey theme; false reverses the swap.
        if (enable) {
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray==1) {
                GrayUtils.setGray(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);

        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

}
