/*
 * Shows a HomeBaoliaoFragment full screen and guards how the user leaves it. handleArguments keeps
 * the incoming bundle, picks the title and reads optional reply data. initView then adds a flag to
 * that same bundle and hands it to the fragment, so handleArguments must have stored a non-null
 * bundle first. Back presses, from the key or the toolbar icon, consult the fragment: empty
 * content exits, an upload in progress only shows a toast, and otherwise cancelAction either exits
 * or asks whether to save or discard the draft. On destroy the activity may report how long the
 * page was open.
 */
package com.jallenor.forum.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;

public class BaoLiaoActivity extends BaseActivity {
    /**
     * Stored in seconds, not milliseconds. It is set in initView and sent with the end time in
     * onDestroy.
     */
    long startTime;//统计用户看文章时长使用
    com.jallenor.forum.welcome.presenter.StatPresenter pageViewPresenter;//统计用户看文章时长使用
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    private String title = "";
    HomeBaoliaoFragment homeFragment;
    private Bundle arguments;
    /**
     * Set from the data entry of the arguments. When it is present, cancelAction exits without
     * showing the draft dialog.
     */
    private MySourceReplyListResponse replyData;
    /**
     * Kept in a field so the button listeners, which are built before the dialog exists, can
     * dismiss it when clicked.
     */
    AlertDialog dialog;

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    /**
     * The title defaults to the configured activity title. The title entry replaces it whenever
     * that key exists, even if its value is null.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            replyData = (MySourceReplyListResponse) arguments.getSerializable("data");
            title = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
            if (arguments.containsKey("title"))
                title = arguments.getString("title");
            this.arguments = arguments;
        }
    }

    @Override
    public void cancelAction() {
        if (this.replyData != null) {
            finish();
        } else {
            // Without reply data, the exit goes through a two-button dialog. Both buttons finish
            // the activity and differ only in whether the draft is kept.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.video_edit_dialog, null);
            ((TextView) inflate.findViewById(R.id.edit_content)).setTextColor(this.dialogColor);
            TextView saveButton = (TextView) inflate.findViewById(R.id.edit_save);
            saveButton.setTextColor(this.dialogColor);
            TextView cancelButton = (TextView) inflate.findViewById(R.id.edit_cancle);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the draft before finishing so it is not lost with the exit.
                    homeFragment.saveDraft();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Discards the draft before finishing.
                    homeFragment.clearDraft();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setView(inflate);
            AlertDialog alertDialog = builder.create();
            this.dialog = alertDialog;
            alertDialog.show();
            // Width is 300dp in pixels, for example 900px at density 3; the height wraps its content.
            // This runs after show() so that it sizes the window being displayed.
            this.dialog.getWindow().setLayout(DensityUtils.dip2px(this.context, 300.0f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        if (DeviceUtils.isStatusBarColorSupported()) {
            // drop the translucent status flag and let the window draw the system bar background
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        imgLeftNavagationBack.setImageDrawable((BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor))));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeBaoliaoFragment();
        // Writes into the bundle kept by handleArguments, and throws NullPointerException if that
        // method received null. The fragment gets this very same bundle, including its data and
        // title entries.
        arguments.putBoolean("isActivity", true);
        homeFragment.setArguments(arguments);
        transaction.replace(R.id.fl_baoliao_container, homeFragment);
        transaction.commit();
    }

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. A missing fragment or empty content exits at once; only after
        // that is an active submission reported with a toast, which keeps the activity open.
        if (homeFragment == null || homeFragment.isContentEmpty()) {
            finish();
        } else if (homeFragment.isSubmitting()) {
            ToastUtils.show(getResources().getString(R.string.baoliao_upload_alert));
        } else {
            cancelAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //新闻访问量
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // Created lazily here, since nothing else in this activity assigns it.
            if (pageViewPresenter == null)
                pageViewPresenter = new com.jallenor.forum.welcome.presenter.StatPresenter();

            // Both times are epoch seconds; for example, a start of 1700 and an end of 1760 span a
            // 60-second view. The news_id is fixed at 0 for this screen.
            long endTime = System.currentTimeMillis() / 1000;
            pageViewPresenter.reportEvent("news_page_view", "{\"news_id\":\"0\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\"}");

        }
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }
}
