package com.jallenor.forum.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.push.PushHistoryListActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.youzan.androidsdk.YouzanSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: one row for each of the account and app pages — profile and account security (after
 * logging in), reading aloud, push history, feedback and about — and the switches whose values the
 * app reads elsewhere: push on/off (pref checkStateMsg/pushState, read at start), quiet hours
 * (cache quitepush_cache_, read for each push), elder mode (cache olderVersion) and dark mode (cache
 * dark_mode_cache_custom_); 检查更新 asks for the update as a manual check, and 退出登录 (logged in
 * only) logs out as the profile's toolbar button does.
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
        final android.content.SharedPreferences push = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        addSwitch("推送通知", push.getBoolean("pushState", true), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                push.edit().putBoolean("pushState", on).apply();
                if (on) {
                    readApp.parseManifests();
                }
            }
        });
        addSwitch("夜间免打扰（0点至6点）", "true".equals(mCache.getAsString("quitepush_cache_")), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                mCache.put("quitepush_cache_", on + "");
            }
        });
        addSwitch("长辈模式", readApp.olderVersion, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                mCache.put("olderVersion", on + "");
                readApp.olderVersion = on;
                EventBus.getDefault().post(new EventMessages.OlderVersionEvent(on));
            }
        });
        addSwitch("深色模式", readApp.isDarkMode, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                mCache.put("dark_mode_cache_custom_", on + "");
                recreate();
            }
        });
        addAction("检查更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!checkUpdate(true)) {
                        ToastUtils.show("当前已是最新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (getAccountInfo() != null) {
            addAction(getResources().getString(R.string.login_exit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askLogOut();
                }
            });
        }
    }

    /** As the profile's toolbar button does; where the site needs a login the app closes after it. */
    private void askLogOut() {
        final boolean needLogin = readApp.configBean.UserCenterSetting.is_need_login_into_app;
        new MaterialDialog.Builder(this)
                .content(getResources().getString(needLogin ? R.string.logout_tips : R.string.login_exit))
                .positiveText(getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .negativeText(getString(R.string.base_cancle))
                .negativeColor(dialogColor)
                .onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        if (needLogin) {
                            AnalyticsReporter.getInstance().onLogout();
                        }
                        ReaderApplication.getInstace().LoginOutClearCacheData(SettingActivity.this);
                        EventBus.getDefault().postSticky(new EventMessages.ClearCacheEvent(true));
                        EventBus.getDefault().postSticky(new EventMessages.LoginOutEvent("LoginOut"));
                        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                            YouzanSDK.userLogout(SettingActivity.this);
                        }
                        finish();
                        if (needLogin) {
                            getBaseApplication().exitApp();
                        }
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    private void addSwitch(String title, boolean on, CompoundButton.OnCheckedChangeListener changed) {
        Switch row = new Switch(this);
        row.setChecked(on);
        row.setOnCheckedChangeListener(changed);
        style(row, title);
    }

    private void addAction(String title, View.OnClickListener click) {
        TextView row = new TextView(this);
        row.setOnClickListener(click);
        style(row, title);
    }

    private void style(TextView row, String title) {
        int padding = DensityUtils.dp2px(this, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(title);
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addRow(String title, final Class<?> target, final boolean needLogin) {
        addAction(title, new View.OnClickListener() {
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
