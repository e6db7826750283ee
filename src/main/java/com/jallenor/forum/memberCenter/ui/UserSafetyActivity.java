/*
 * Account and security screen. It shows which third-party accounts are bound, lets the user bind
 * or unbind some of them, and opens password setup. initView sizes and colours a status-bar spacer
 * and the top bar from app config. It hides the password row when configured to or when the
 * account has no mobile number, then fills the binding labels through refreshBindingState. onClick
 * routes taps on the three tappable providers to updateThirdPartyBinding. There, an unbind first
 * asks for confirmation and uses the isUnbinding flag to let the confirmed second call through. A
 * successful server reply refreshes the labels.
 */
package com.jallenor.forum.memberCenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.userBindOtherBean;
import com.jallenor.forum.digital.callback.CommonCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;

/**
 * 账号与安全
 */
public class UserSafetyActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.wx_name)
    TextView wx_name;
    @BindView(R.id.qq_name)
    TextView qq_name;
    @BindView(R.id.wb_name)
    TextView wb_name;
    @BindView(R.id.apple_name)
    TextView apple_name;
    @BindView(R.id.qq_layout)
    RelativeLayout qq_layout;
    @BindView(R.id.qq_right_icon)
    View qq_right_icon;
    @BindView(R.id.wb_layout)
    RelativeLayout wb_layout;
    @BindView(R.id.wb_right_icon)
    View wb_right_icon;
    @BindView(R.id.wx_layout)
    RelativeLayout wx_layout;
    @BindView(R.id.wx_line)
    View wx_line;
    @BindView(R.id.qq_line)
    View qq_line;
    @BindView(R.id.wb_line)
    View wb_line;
    @BindView(R.id.wx_right_icon)
    View wx_right_icon;
    @BindView(R.id.btn_password_layout)
    RelativeLayout btn_password_layout;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.harmony_name)
    TextView harmony_name;
    @BindView(R.id.third_layout)
    LinearLayout third_layout;

    /**
     * Set only by the confirm dialog's onSuccess. It lets the re-entered updateThirdPartyBinding
     * skip the dialog, and it is cleared before the request so the next unbind asks again.
     */
    private boolean isUnbinding=false;  //是否确认解绑中

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "账号与安全";
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_safety_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.activity_user_safety_older_layout;
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatusBar(this);
        // The spacer is sized to the status bar height so the content starts below the translucent
        // status bar.
        ViewGroup.LayoutParams statusBarParams = view1.getLayoutParams();
        statusBarParams.height = readApp.staBarHeight;
        view1.setLayoutParams(statusBarParams);
        // With a theme-coloured toolbar, both the spacer and the top bar use dialogColor.
        // Otherwise they take the configured colour, and the title and back icon are tinted with
        // dialogColor. In gray theme mode the spacer alone switches back to dialogColor.
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            view1.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                view1.setBackgroundColor(dialogColor);
            }
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        //工具栏为白色背景时调整状态栏
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            ScreenUtils.setStatusBarDarkText(this);
        }
        String mobile = getAccountInfo().getMobile();
        // The password row is hidden if either the config flag is set or the mobile number is
        // empty.
        if (AppConfig.hidePasswordOption || StringUtils.isEmpty(mobile)) {
            btn_password_layout.setVisibility(View.GONE);
        }
        refreshBindingState();
    }

    //更新第三方绑定状态
    private void refreshBindingState() {
        //根据配置信息判断是否展示
        third_layout.setVisibility(readApp.configBean.FenceSetting.open_single_phone?View.VISIBLE:View.GONE);
        // When no account info is present, nothing is updated and the labels keep their layout
        // text.
        AccountBaseInfo accountInfo = AppConfig.accountBaseInfo;
        if (accountInfo != null) {
            // The uType codes match the type strings passed to updateThirdPartyBinding: 3 WeChat,
            // 2 QQ, 1 Weibo. The arrow of the provider whose code equals uType is made invisible,
            // and onClick ignores taps on any row whose arrow is not VISIBLE. For example, uType 2
            // makes QQ taps return early.
            int uType = accountInfo.getuType();
            if (AppConfig.getInstance().isWechatBound()) {
                wx_name.setText(AppConfig.getInstance().getWechatNickName());
            } else {
                wx_name.setText("未绑定");
            }
            wx_right_icon.setVisibility(uType == 3 ? View.INVISIBLE : View.VISIBLE);
            if (AppConfig.getInstance().isQqBound()) {
                qq_name.setText(AppConfig.getInstance().getQqNickName());
            } else {
                qq_name.setText("未绑定");
            }
            qq_right_icon.setVisibility(uType == 2 ? View.INVISIBLE : View.VISIBLE);
            if (AppConfig.getInstance().isWeiboBound()) {
                wb_name.setText(AppConfig.getInstance().getWeiboNickName());
            } else {
                wb_name.setText("未绑定");
            }
            wb_right_icon.setVisibility(uType == 1 ? View.INVISIBLE : View.VISIBLE);
            // The Apple and Harmony rows are display-only: they are not in the onClick list.
            if (AppConfig.getInstance().isAppleBound()) {
                apple_name.setText(AppConfig.getInstance().getAppleNickName());
            } else {
                apple_name.setText("未绑定");
            }
            if (AppConfig.getInstance().isHarmonyBound()) {
                harmony_name.setText(AppConfig.getInstance().getHarmonyNickName());
            } else {
                harmony_name.setText("未绑定");
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @OnClick({R.id.left_back, R.id.qq_layout, R.id.wx_layout, R.id.wb_layout, R.id.btn_password_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_password_layout:   //设置登录密码
                Bundle bundle = new Bundle();
                // The password screen is opened in mode 3. The phone number is passed only when
                // account info exists.
                bundle.putInt("isForgetOrRegist", 3);   //设置密码
                if (getAccountInfo() != null) {
                    bundle.putString("forgetPhone", getAccountInfo().getMobile());
                }
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                break;
            case R.id.left_back:  //后退
                finish();
                break;
            case R.id.wx_layout:   //微信点击
                // This is the same arrow-visibility gate set in refreshBindingState, and it blocks
                // the provider matching uType.
                if (wx_right_icon.getVisibility() != View.VISIBLE) {
                    return;
                }
                // A bound provider sends "unbind" and an unbound one sends "bind". Both pass the
                // stored open id and nickname.
                if (AppConfig.getInstance().isWechatBound()) {   //行为 解绑还是绑定
                    updateThirdPartyBinding("3", "unbind",   //微信
                            AppConfig.getInstance().getWechatOpenId(), AppConfig.getInstance().getWechatNickName());
                } else {
                    updateThirdPartyBinding("3", "bind",
                            AppConfig.getInstance().getWechatOpenId(), AppConfig.getInstance().getWechatNickName());
                }
                break;
            case R.id.qq_layout:   //QQ
                if (qq_right_icon.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (AppConfig.getInstance().isQqBound()) {
                    updateThirdPartyBinding("2", "unbind",   //qq
                            AppConfig.getInstance().getQqOpenId(), AppConfig.getInstance().getQqNickName());
                } else {
                    updateThirdPartyBinding("2", "bind",
                            AppConfig.getInstance().getQqOpenId(), AppConfig.getInstance().getQqNickName());
                }
                break;
            case R.id.wb_layout:  //微博
                if (wb_right_icon.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (AppConfig.getInstance().isWeiboBound()) {
                    updateThirdPartyBinding("1", "unbind",   //微博
                            AppConfig.getInstance().getWeiboOpenId(), AppConfig.getInstance().getWeiboNickName());
                } else {
                    updateThirdPartyBinding("1", "bind",
                            AppConfig.getInstance().getWeiboOpenId(), AppConfig.getInstance().getWeiboNickName());
                }
                break;
        }
    }

    private void updateThirdPartyBinding(String type, String action, String openId, String nickName){
        // The first unbind call, with the flag false, only shows the dialog. Confirming sets the
        // flag and calls this method again with the same arguments, which then takes the request
        // branch. Binds go straight to the request. Cancelling leaves the flag false, so nothing
        // is sent.
        if("unbind".equals(action) && !isUnbinding) {
            //判断是否需要解绑确认提示
            customEasyDalog(UserSafetyActivity.this, dialogColor, "", "取消",
                    "确定要解除绑定吗？", "确定", true,
                    new CommonCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            isUnbinding=true;   //确定要解绑
                            updateThirdPartyBinding(type, action, openId, nickName);
                        }

                        @Override
                        public void onFail(Object result) {
                        }

                        @Override
                        public void onStart() {
                        }
                    }, null);
        }else {
            // Cleared before the request, so every later unbind needs its own confirmation.
            isUnbinding=false;
            AppConfig.getInstance().bindThirdParty(context, type, openId, nickName,
                    action, new CommonCallback<userBindOtherBean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFail(userBindOtherBean bean) {
                            // The server message is shown when present, otherwise a generic
                            // failure text.
                            if (bean == null || StringUtils.isEmpty(bean.getMsg())) {
                                ToastUtils.show("操作失败");
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        }

                        @Override
                        public void onSuccess(userBindOtherBean bean) {
                            // A null success bean shows no toast and leaves the labels unchanged.
                            if (bean != null) {
                                String msg = StringUtils.isEmpty(bean.getMsg()) ? "设置成功" : bean.getMsg();
                                ToastUtils.show(msg);
                                // Rereads AppConfig, so the labels show whatever binding state it
                                // now holds.
                                refreshBindingState();
                            }
                        }
                    });
        }
    }

}
