/*
 * Privacy consent screen that switches between a button panel and a text panel. The text panel
 * shows one of two string resources, and the close button returns to the buttons. The OK button
 * records "check_user_privacy" = "yes" in the inherited mCache and opens SplashActivity, but only
 * while the agreement checkbox is ticked; otherwise it shows a toast. Cancel finishes the screen
 * and exits the app. initView tints the links, the checkbox and the OK button with the inherited
 * dialogColor and grays the logo when ThemeData.themeGray is 1.
 */
package com.jallenor.forum.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;

public class PrivacyActivity extends BaseActivity {



    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;


    @BindView(R.id.imageView1)
    ImageView logoIv;

    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;

    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;

    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;

    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;

    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;

    @BindView(R.id.btn_close)
    public TextView btn_close;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;

    /**
     * Mirrors the checkbox through its change listener; the OK button reads this flag rather than
     * the checkbox.
     */
    private boolean agreementChecked;

    /**
     * Type 1 shows the privacy text and type 2 the usage text. Any other type with showDes true
     * opens the panel with its previous text unchanged.
     */
    private void showPrivacyPage(boolean showDes, int type) {

        if (showDes) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);

            if (type == 1) {
                tv_content.setText(getString(R.string.privacy_des));
            } else if (type == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }

    }

    /**
     * Initialized when the activity object is constructed, so ReaderApplication.applicationContext
     * must already be set by then.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        if(DeviceUtils.isTranslucentSupported()){
            Window window = getWindow();
            //设置不为半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            // Clearing the flag right after adding it leaves translucent status off whatever its
            // earlier state was. The next flag lets the window draw the status bar background that
            // applyStatusBarColor sets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarColor();
        setSwipeBackEnable(false);

        // Lets long policy text scroll inside the TextView itself.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The screen always opens on the button panel.
        showPrivacyPage(false, 0);

        // Seeds the flag from the checkbox's initial state, because the listener fires only on
        // later changes.
        agreementChecked = cb_agreement.isChecked();
        // A CompoundButton keeps a single change listener, so this one is replaced by the tinting
        // listener set further down.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });


        // Only gray mode 1 grays the logo; the value 2 that SplashDownloadService can set does
        // not.
        if(themeData.themeGray==1)
        GrayUtils.applyGrayFilter(logoIv);

            btn_privacy_privacy.setTextColor(dialogColor);
            btn_privacy_use.setTextColor(dialogColor);
            btn_close.setTextColor(dialogColor);
            // Every tint argument starts as dialogColor; the listener below swaps the first one to
            // gray while the box is unchecked.
            cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));

            cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    agreementChecked = isChecked;
                    cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked ? dialogColor : Color.GRAY, dialogColor, dialogColor, dialogColor));

                }
            });

        // The cancel button is white with a 1 px grey outline and a 15 px corner radius, since
        // GradientDrawable takes both in pixels.
        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setColor(getResources().getColor(R.color.white));
        cancelBackground.setCornerRadius(15);
        cancelBackground.setStroke(1,getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, cancelBackground, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        GradientDrawable okBackground = new GradientDrawable();
        // The OK button uses the same shape as cancel but is filled with dialogColor.
        okBackground.setColor(dialogColor);
        okBackground.setCornerRadius(15);
        okBackground.setStroke(1,getResources().getColor(R.color.one_key_grey));
        btn_privacy_ok.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, okBackground, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_privacy_cancel:
                finish();
                // Finishes this screen and then exits the whole app, so declining leaves nothing
                // running.
                getBaseApplication().exitApp();
                break;
            case R.id.btn_privacy_ok:
                if (agreementChecked) {
                    // This stored "yes" is the only record of consent written here. Without a
                    // tick, nothing is stored and the user stays on this screen.
                    mCache.put("check_user_privacy", "yes");
                    Intent intent = new Intent(PrivacyActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.privacy_agree_toast));
                }
                break;
            case R.id.btn_privacy_privacy:
                showPrivacyPage(true, 1);
                break;
            case R.id.btn_privacy_use:
                showPrivacyPage(true, 2);
                break;
            case R.id.btn_close:
                showPrivacyPage(false, 0);
                break;
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    /**
     * These overrides set up a full-screen page with a translucent status bar and no toolbar for
     * BaseActivity.
     */
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected boolean isLayoutFullScreen() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    protected int getToolbarBackgroundRes() {
        return 0;
    }

    protected boolean useCustomToolbar() {
        return false;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }
    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    /**
     * Network changes and swipe gestures have no effect on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
