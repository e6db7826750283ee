package com.jallenor.forum.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.push.PushHistoryListActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;

/**
 * Settings: one row for each of the account and app pages — profile and account security (after
 * logging in), reading aloud, push history, feedback and about.
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout list;

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.setting);
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.setting_list);
        addRow("个人资料", PersonalInfoActivity.class, true);
        addRow("账号与安全", UserSafetyActivity.class, true);
        addRow(getResources().getString(R.string.tts_text_setting_title), TtsSettingActivity.class, false);
        addRow("推送消息", PushHistoryListActivity.class, false);
        addRow("意见反馈", FeedBackActivity.class, false);
        addRow(getResources().getString(R.string.member_about_us), AboutActivity.class, false);
    }

    private void addRow(String title, final Class<?> target, final boolean needLogin) {
        TextView row = new TextView(this);
        int padding = DensityUtils.dp2px(this, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(title);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin && getAccountInfo() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    new LoginDialog(SettingActivity.this, SettingActivity.this, bundle);
                    return;
                }
                startActivity(new Intent(SettingActivity.this, target));
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
