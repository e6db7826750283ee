/*
 * Runs one screen for several phone-based flows chosen from launch arguments: new registration,
 * password recovery or change, and binding or rebinding a phone to a third-party account. Asking
 * for a code first opens a slide-verification page in a dialog. That page's JavaScript bridge
 * returns verification data, which goes to RegisterPresenter with the phone number as an SMS or
 * voice request, and a successful reply starts a one-second Handler countdown. Submitting checks
 * the fields and sends a register, reset or bind request, and the overridden result callbacks
 * below handle each reply; a successful registration then logs in through LoginPresenter, ending
 * in loginComplete. The flags set in handleArguments decide the title and the layout built in
 * initView, while PASSWORD, phoneNumber, the sent flags and the countdowns carry state between
 * steps.
 */
package com.jallenor.forum.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeInviteCodeWebViewActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.member.api.ApiClient;
import com.jallenor.forum.member.presenter.AccountPresenter;
import com.jallenor.forum.user.presenter.LoginPresenter;
import com.jallenor.forum.member.presenter.RegisterPresenter;
import com.jallenor.forum.topic.view.LoadingView;
import com.jallenor.forum.member.view.NetStateListener;
import com.jallenor.forum.member.view.RegisterView;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.memberCenter.beans.SMSVerifyCodeBean;
import com.jallenor.forum.memberCenter.beans.ValidateCodeResponse;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.EditTextUtils;
import com.jallenor.forum.util.HashUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新版注册页面
 */

public class NewRegisterActivity2 extends BaseActivity implements RegisterView, LoadingView, NetStateListener {

    private final String tag = NewRegisterActivity2.class.getSimpleName();

    /**
     * ButterKnife fills each of these from the layout id in its annotation. The code from initView
     * onward uses them without null checks, so binding has to be complete before initView runs.
     */
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    @BindView(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @BindView(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @BindView(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.vercode)
    LinearLayout Vercode;
    @BindView(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @BindView(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;
    @BindView(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @BindView(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @BindView(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @BindView(R.id.country_right_back)
    ImageView country_right_back;
    @BindView(R.id.tv_voice_regist)
    TextView tvVoiceCode;
    @BindView(R.id.tv_role_regist)
    TextView tvRole;
    @BindView(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.ll_new_login_country_code)
    LinearLayout ll_new_login_country_code;
    @BindView(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @BindView(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @BindView(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;


    /**
     * User-facing messages, loaded from resources in initView and shown by receivedRegistEvent or
     * the result callbacks. They stay null until initView has run.
     */
    private String loginSuccessInfo;
    private String loginFailInfo;
    private String serverErrorInfo;
    private String netErrorInfo;
    private String usernameOrPasswordNullInfo;
    private String emailFormatErrorInfo;
    private String passwordErrorInfo;
    private String passwordConfirmErrorInfo;
    private String registerSuccessInfo;
    private String registerFailInfo;
    /**
     * The logged-in account. loginComplete and modifyInfo set it, and receivedRegistEvent reads it
     * when it posts LoginInfoEvent, so it must be assigned before a VALIDATE_SUCCESS event is
     * posted.
     */
    public Account account = null;

    //注册事件类型
    private final int SERVER_ERROR = 3;
    /**
     * Type codes carried by EventMessages and matched in receivedRegistEvent. In the code shown,
     * only USERNAME_OR_PASSWORD_IS_NULL, PASSWORD_ERROR, VALIDATE_SUCCESS and VALIDATE_FAIL are
     * posted. VALIDATE_FAIL and REGIST_FAIL have no case of their own and fall to the default
     * branch.
     */
    private final int NET_ERROR = 4;
    private final int USERNAME_OR_PASSWORD_IS_NULL = 5;
    private final int EMAIL_FORMAT_ERROR = 6;
    private final int PASSWORD_ERROR = 7;
    private final int PASSWORD_CONFIRM_ERROR = 8;
    private final int REGIST_SUCCESS = 9;
    private final int REGIST_FAIL = 10;
    private final int VALIDATE_SUCCESS = 11;
    private final int TOKEN_IS_AVAILABLE = 12;
    private final int VALIDATE_FAIL = 13;

    /**
     * Opened as the private "user_info" preferences in initData. The encrypted password is written
     * under "password" after a registration, a successful login, a reset, or the delayed login
     * after an invite code.
     */
    private SharedPreferences userPrefs = null;
    private AccountPresenter loginPresenter = null;
    /**
     * Key passed to RequestSigner.encrypt for every password this screen sends or stores,
     * including the copy saved in userPrefs.
     */
    private String encryptionKey = "YOUR_ENCRYPTION_KEY";

    /**
     * Starting value for both countdowns. sendPhoneCode copies it into smsCountdown and
     * sendPhoneVoiceCode copies it into voiceCountdown. Because the handler subtracts one before
     * it displays, a start of 60 shows 59 after the first second and reaches 0 on the sixtieth
     * tick.
     */
    private int smsWaitSeconds = 60;
    private int voiceWaitSeconds = 300;
    /**
     * Tell which channel was used last. The send methods always set them as an opposite pair, so
     * exactly one is true after any code request.
     */
    private boolean smsMode = true;
    private boolean voiceMode = false;

    /**
     * Screen mode read from the "isForgetOrRegist" argument. 0 registers, 2 and 3 reset the
     * password, and 3 also hides the phone and country rows. Any value other than 0 gives the
     * modify-password title. The -1 default holds only until handleArguments runs.
     */
    private int isForgetOrRegist = -1;
    private String forgetPhone;
    /**
     * Seconds left before another SMS code may be requested. While it is above zero, the get-code
     * click returns early. A failed send or the end of the countdown sets it back to 0.
     */
    private int smsCountdown;

    private int voiceCountdown;
    private RegisterPresenter registerPresenter;
    private LoginPresenter registerCodePresenter;
    private String phoneNumber;
    private Bundle arguments;
    public String PASSWORD, PASSWORD_CONFIRM;
    private boolean needLoginIntoApp;
    private String countryCode;
    private String countryName;

    int defaultFlag = -1;
    /**
     * Third-party id from the "otherID" argument, which defaults to an empty string.
     * buildRegisterRequestParams sends it only when it is not empty.
     */
    private String otherId = null;
    /**
     * Phone number for the bind request, set in buildBindPhoneParams with the country code in
     * front of it for any code except "0086". modifyInfo posts a BindPhoneEvent only when this has
     * been set.
     */
    private String otherPhone;
    /**
     * Binding and rebinding both hide the password rows and skip the password rules in onClick and
     * submitForm. When both flags are true, isBindingPhone decides the title and the progress
     * text.
     */
    private boolean isBindingPhone = false;
    private boolean isChangingPhone = false;
    private boolean isFromVerify = false;
    /**
     * Non-cancelable progress dialog created by showMdDialog and closed by dismissMdDialog from
     * the result callbacks.
     */
    private MaterialDialog mdDialog;
    private boolean pwdVisible = false;
    /**
     * Starts as an empty response so it is never null before buildRegisterRequestParams replaces
     * it with cached or in-memory configuration. It only supplies the default nickname prefix.
     */
    private ConfigResponse configResponse4 = new ConfigResponse();

    String inviteCode;//邀请码
    /**
     * Four-character code from HashUtils. initData creates it, and it is replaced before a
     * verification dialog opens only if neither an SMS nor a voice code is still outstanding.
     */
    String randomCode = "";//生成安全码

    /**
     * Slide-verification widgets. Each code request inflates a new dialog, and
     * initSlideVerifyWebView fills these fields. smsVerifyCode holds the last data the page
     * returned and feeds buildSmsCodeParams.
     */
    WebView slideWebView;//滑动验证码
    ProgressBar slideProgressBar;//进度条
    SMSVerifyCodeBean smsVerifyCode;//验证码数据
    AlertDialog slideDialog;

    /**
     * Set to true by a successful send reply. They are cleared when either countdown ends or a
     * send fails, and while either is true randomCode keeps its value.
     */
    private boolean smsCodeSent;//短信验证码是否发送成功
    private boolean voiceCodeSent;//语音验证码是否发送成功

    /**
     * Invite code read from its field at submit time. registComplete logs in at once when it is
     * blank, and otherwise submits the invite code first and logs in from registInvitedCode.
     */
    public String shareToCode;
    private String countryCodeForSMSSDK;

    /**
     * The application context cast to ThemeData. The code reads themeGray for the gray icon style
     * and configresponse as the preferred source of the app name.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The privacy listener starts the SDKs and the phone-state permission check only after the
        // user agrees. It clears the base class's dialog reference on either answer, so a later
        // showPrivacyDialog call can build a new one.
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean agreed) {
                Logger.debug("privacy", "listener :" + agreed);
                if (agreed) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });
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
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newregister2;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.newregister2_older;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        //根据绑定手机绑定手机号重绑区分
        if (isBindingPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        } else if (isChangingPhone) {
            return getResources().getString(R.string.other_bing_phone_again_text);
        } else {
            if (isForgetOrRegist == 0) {
                return getResources().getString(R.string.login_create_user);

            } else {
                return getString(R.string.modify_password);
            }
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        arguments = bundle;
        isForgetOrRegist = bundle.getInt("isForgetOrRegist");
        if (arguments.containsKey("forgetPhone")) {
            forgetPhone = arguments.getString("forgetPhone");
        }
        needLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        isBindingPhone = bundle.getBoolean("isBingPhone", false);
        isChangingPhone = bundle.getBoolean("isChangePhone", false);
        otherId = bundle.getString("otherID", "");
        isFromVerify = bundle.getBoolean("isFromVerify", false);
        inviteCode = bundle.getString("inviteCode");
    }

    @Override
    protected void initView() {
        // Mode 3 hides the country, invite and phone rows. The phone field is still filled from
        // forgetPhone further down, and onClick still requires it to be non-empty, so this mode
        // depends on that argument.
        if (isForgetOrRegist == 3) {
            ll_new_login_country_code.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
            phone_layout.setVisibility(View.GONE);
            edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
        }
        //屏蔽密码框的复制粘贴菜单
        edtRegistPwdOne.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // The registration page-view event is sent only when the forced analytics switch is on and
        // the screen is in register mode. The JSON is built by string concatenation, so the title
        // resource is inserted without escaping.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                isForgetOrRegist == 0) {
            //注册页浏览
            String eventStat = "{\"page_title\":\"" + getResources().getString(R.string.login_create_user) + "\",\"page_source\":\"登录\"}";
            new StatPresenter().reportEvent("regis_page_view", eventStat);
        }

        // These messages are read once here. Changing the locale later does not refresh them until
        // initView runs again.
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        usernameOrPasswordNullInfo = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        passwordErrorInfo = getResources().getString(R.string.login_pwd_error);
        passwordConfirmErrorInfo = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registerSuccessInfo = getResources().getString(R.string.login_register_success);
        registerFailInfo = getResources().getString(R.string.login_register_fail);
        loginSuccessInfo = getResources().getString(R.string.login_success);
        loginFailInfo = getResources().getString(R.string.login_fail);
        // On devices that support a translucent status bar, the window is allowed to draw the
        // system bar background before applyStatusBarColor sets its color.
        if (DeviceUtils.isTranslucentStatusSupported()) {
            //状态栏透明处理
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        EditTextUtils.setCursorColor(edtRegistPwdOne, dialogColor);
        EditTextUtils.setCursorColor(edtRegistPwdTwo, dialogColor);
        EditTextUtils.setCursorColor(editPhoneNum, dialogColor);
        EditTextUtils.setCursorColor(edtRegistCode, dialogColor);
        EditTextUtils.setCursorColor(edtRegistShareTToCode, dialogColor);

        // An invite code passed in the launch arguments is put into the invite field. It is read
        // again at submit time into shareToCode.
        if (inviteCode != null && !inviteCode.equals("")) {
            edtRegistShareTToCode.setText(inviteCode);
        }
        pwd_hint_parent_layout.setVisibility(View.VISIBLE);
        pwd_hint_1.setTextColor(dialogColor);
        pwd_hint_2.setTextColor(dialogColor);

        // EventBus throws if a subscriber registers twice, so the check makes this safe when
        // initView runs more than once. onDestroy unregisters it.
        if (!(EventBus.getDefault().isRegistered(this)))
            EventBus.getDefault().register(this);//注册
        // Three presenters with crossed names. registerCodePresenter (a LoginPresenter) performs
        // the automatic login after registering. registerPresenter sends the SMS and voice codes,
        // registration, reset and invite requests. loginPresenter (an AccountPresenter) carries
        // the ordinary bind-phone request.
        registerCodePresenter = new LoginPresenter(this, this);
        registerCodePresenter.init();
        registerPresenter = new RegisterPresenter(this);
        loginPresenter = new AccountPresenter(this);
        loginPresenter.init();
        // Picks the visible rows per mode. Binding and rebinding keep only the phone and code
        // rows. Registration hides the confirm row. Any other mode also hides the invite row, puts
        // forgetPhone in the phone field and labels the button as confirm. The confirm-password
        // row is hidden in every mode.
        if (isBindingPhone || isChangingPhone) {
            if (isBindingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (isChangingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            if (isForgetOrRegist == 0) {
                this.btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }
        // In the gray theme the invite icon is loaded again through Glide and then grayed.
        if (themeData.themeGray == 1) {
            Glide.with(this)
                    .load(R.drawable.ic_login_share_to_people)
                    .into(ivRegistShareToCode);
            GrayUtils.setGray(ivRegistShareToCode);
        }

        tvVoiceCode.setTextColor(dialogColor);
        // Builds the button's normal state as a rounded rectangle filled and stroked in
        // dialogColor with a 15-pixel corner radius. The pressed drawable is passed to
        // BitmapUtils.newSelector in the other state slots.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(dialogColor);
        shape.setCornerRadius(15);
        shape.setStroke(1, dialogColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.newSelector(this, shape, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        ((GradientDrawable) tvGetGode.getBackground()).setStroke(1, dialogColor);
        tvGetGode.setTextColor(dialogColor);

        EditTextUtils.setCursorColor(edtRegistPwdOne, dialogColor);
        EditTextUtils.setCursorColor(edtRegistPwdTwo, dialogColor);
        EditTextUtils.setCursorColor(edtRegistShareTToCode, dialogColor);
        EditTextUtils.setCursorColor(editPhoneNum, dialogColor);
        EditTextUtils.setCursorColor(edtRegistCode, dialogColor);
    }

    /**
     * Receives the country chosen in CountryCodeChoiceActivity, which onClick starts. Being
     * sticky, the event is delivered even if it was posted while this screen was not yet
     * subscribed. Removing it afterwards stops it from being delivered again on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(EventMessages.CountryCodeSelectedEvent event) {
        countryName = event.countryName;
        countryCode = event.countryCode;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void initData() {
        // The saved country is stored as "name,code", with "中国大陆,0086" as the default. A value
        // that does not split into exactly two parts falls back to 中国 and 0086. An empty saved
        // value changes nothing, so countryName and countryCode stay null until a picker event
        // arrives.
        String country = PreferenceUtils.getSavedCountry("中国大陆,0086");
        if (!StringUtils.isEmpty(country)) {
            String[] countryInfo = country.split(",");
            if (countryInfo.length == 2) {
                this.countryName = countryInfo[0];
                countryCode = countryInfo[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        randomCode = HashUtils.randomCode(4);
    }

    @SuppressLint("JavascriptInterface")
    private void initSlideVerifyWebView(View view, int codeType) {
        TextView clickMsg = view.findViewById(R.id.message);
        slideWebView = view.findViewById(R.id.webview);
        slideProgressBar = view.findViewById(R.id.loading_pbar);//webview加载进度条
        ColorStateList mode = ColorStateList.valueOf(0XFF000000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            slideProgressBar.setIndeterminateTintList(mode);
        }
        String userAgent = slideWebView.getSettings().getUserAgentString();
        slideWebView.getSettings().setUserAgentString(userAgent + " xkyApp");//添加App标识
        slideWebView.getSettings().setUseWideViewPort(true);
        slideWebView.getSettings().setLoadWithOverviewMode(true);
        slideWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        slideWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        slideWebView.getSettings().setJavaScriptEnabled(true);
        //android与JS交互
        slideWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void closeSlideAlert() {
                slideDialog.dismiss();
            }

            @JavascriptInterface
            public void getSlideData(String data) {
                // JavaScript bridge calls arrive off the UI thread, so parsing the result, sending
                // the request and dismissing the dialog are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed data is kept in smsVerifyCode because sendPhoneVoiceCode
                        // reads the field, while the SMS path receives it as an argument.
                        smsVerifyCode = SMSVerifyCodeBean.arraySMSVerifyCodeBean(data);
                        String sliderLog = "==================>" + data;
                        if (codeType == 0) {//获取短信验证码
                            sendPhoneCode(smsVerifyCode);
                        } else if (codeType == 1) {//语音验证
                            sendPhoneVoiceCode();
                        }
                        slideDialog.dismiss();
                    }
                });
            }
        }, "messageHandlers");
        // Shows the progress bar while a page loads and hides it when loading finishes.
        slideWebView.setWebViewClient(new WebViewClient() {  //加载开始时显示进度条，结束时隐藏
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                slideProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                slideProgressBar.setVisibility(View.VISIBLE);
            }
        });
        // The progress bar is hidden once progress passes 80, without waiting for onPageFinished.
        slideWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                String progressLog = "===============>" + progress;
                if (progress > 80) {
                    slideProgressBar.setVisibility(View.GONE);
                }
            }
        });

        //以当前时间戳加载滑动验证页面
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String date = sDateFormat.format(new Date());
        Date parsedDate = null;
        try {
            parsedDate = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = parsedDate.getTime() + "";
        // Removes the "api/" segment from the base address and appends the zmguid path with the
        // time parameter.
        String httpData = "https://h5.app.example/api/".replace("api/", "") + "zmguid?time=" + time;

        slideWebView.loadUrl(httpData);
        // Resumes the web view and its JavaScript timers so the page runs while the dialog is
        // shown. onResume does the same after the activity returns to the foreground.
        slideWebView.onResume();
        slideWebView.resumeTimers();
    }

    private void checkPhoneAndShowVoiceDialog() {
        // Checks the phone number before a voice code is requested. An empty field opens a prompt
        // dialog, and more than 11 characters after trimming gives a toast. Otherwise the
        // untrimmed text is checked again: " 13812345678 " passes the first test at 11 characters
        // but stops here silently at 13.
        String phoneNumber = editPhoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        } else if (!StringUtils.isEmpty(phoneNumber)
                && editPhoneNum.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
        } else {
            if (editPhoneNum.getText() == null || editPhoneNum.getText().toString() == null
                || editPhoneNum.getText().toString().length() > 11)
                return;

            // randomCode is reset only when no code is outstanding, so repeated requests during a
            // countdown keep the same value.
            if (!voiceCodeSent && !smsCodeSent) {
                //重置安全码
                randomCode = HashUtils.randomCode(4);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);
            initSlideVerifyWebView(view, 1);
            builder.setView(view);
            slideDialog = builder.create();
            slideDialog.show();
        }
    }

    public void checkPhoneNum(SMSVerifyCodeBean smsCodeData) {
        // Same checks as the voice path, for SMS. An empty field opens a dialog with confirm and
        // cancel buttons, and a number longer than 11 characters shows a toast and stops. The raw
        // text, without trimming, is stored in phoneNumber.
        phoneNumber = editPhoneNum.getText().toString();
        if (editPhoneNum.getText() == null || phoneNumber == null || phoneNumber.length() <= 0) {
            new MaterialDialog.Builder(context)
                    .content((phoneNumber != null && (phoneNumber.length() > 0)) ? (phoneNumber + "\n") : getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .negativeText(getString(R.string.base_cancle))
                    .negativeColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        }

        if (editPhoneNum.getText() != null
                && phoneNumber != null
                && phoneNumber.length() > 11
                && phoneNumber.length() > 0) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
        }
        if (editPhoneNum.getText() == null || phoneNumber == null || phoneNumber.length() > 11) {
            return;
        }
        if (!smsCodeSent && !voiceCodeSent) {
            //重置安全码
            randomCode = HashUtils.randomCode(4);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);
        initSlideVerifyWebView(view, 0);
        builder.setView(view);

        slideDialog = builder.create();
        slideDialog.show();
    }

    public void sendPhoneVoiceCode() {
        // Marks voice as the current channel and starts voiceCountdown from smsWaitSeconds. The
        // request uses smsVerifyCode, which must already have been set by the slide page. The
        // reply arrives in loadVoiceCode.
        voiceMode = true;
        smsMode = false;
        voiceCountdown = smsWaitSeconds;
        HashMap<String, String> params = buildSmsCodeParams(countryCode, editPhoneNum.getText().toString(), "1", smsVerifyCode);
        registerPresenter.sendVoiceCode(params);
    }

    public void sendPhoneCode(SMSVerifyCodeBean smsCodeData) {
        // Shows the progress dialog and sets SMS as the current channel, so the first branch runs
        // and sends the request with isVoice "0". loadvalidateCode dismisses the dialog when the
        // reply arrives.
        String content = String.format(ReaderApplication.getInstace().getResources()
                .getString(R.string.redister_dialog_alert), editPhoneNum.getText().toString());
        voiceMode = false;
        smsMode = true;
        showMdDialog("发送验证码中...");
        if (smsMode) {
            smsCountdown = smsWaitSeconds;
            Logger.debug("======showTime======", "" + smsMode + smsCountdown);
            registerPresenter.sendSmsCode(buildSmsCodeParams(countryCode
                    , editPhoneNum.getText().toString(), "0", smsCodeData));
        } else {
            smsCountdown = smsWaitSeconds;
            Logger.debug("======showTime======", "" + smsMode + smsCountdown);
            smsMode = true;
            countryCodeForSMSSDK = countryCode.substring(2, countryCode.length());
            Logger.info(activityName, activityName + ",countryCodeForSMSSDK:" + countryCodeForSMSSDK);
        }
    }

    @Override
    public void loadvalidateCode(boolean success, String validateCode) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissMdDialog();
        if (success && !StringUtils.isEmpty(validateCode)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(validateCode);
            if (response != null) {

                // A successful send queues the first countdown tick one second later, and each
                // tick queues the next one. mCache is created if it is missing because the request
                // builders read it without a null check.
                if (response.success) {//短信发送成功
                    smsCodeSent = true;
                    ToastUtils.show(getResources().getString(R.string.register_vercode_success));
                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    smsCodeSent = false;
                    smsCountdown = 0;
                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    try {
                        // The server's msg field may itself be JSON with an inner "msg". That
                        // inner text is shown when it parses, and the raw msg otherwise.
                        String repMsg = new JSONObject(response.msg).optString("msg");
                        Logger.info(activityName, activityName + ",response.msg,+" + response.msg);
                        ToastUtils.show(repMsg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }

        } else {
            // A failed or empty reply clears the countdown so the button works again. It shows the
            // network-error text for an empty reply and the raw reply otherwise, then loads
            // about:blank into any open slide page before closing its dialog.
            smsCountdown = 0;
            if (StringUtils.isEmpty(validateCode)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(validateCode);
            }
            //关闭短信滑动条验证框
            if (slideDialog != null && slideDialog.isShowing()) {
                if (slideWebView != null) {
                    slideWebView.loadUrl("about:blank", UrlUtils.getHeaders(slideWebView.getUrl()));
                }
                slideDialog.dismiss();
            }
        }
    }

    @Override
    public void loadVoiceCode(boolean success, String validateCode) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissMdDialog();
        if (success && !StringUtils.isEmpty(validateCode)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(validateCode);

            if (response != null) {
                if (response.success) {//语音验证码发送成功
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);
                    Message msg = handler.obtainMessage(2);
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);
                    voiceCountdown = 0;
                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    try {
                        String repMsg = new JSONObject(response.msg).optString("msg");
                        Logger.info(activityName, activityName + ",response.msg,+" + response.msg);
                        ToastUtils.show(repMsg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        } else {
            voiceCountdown = 0;
            if (StringUtils.isEmpty(validateCode)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(validateCode);
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so it runs on the main looper. What
     * 1 counts down the SMS lock, showing "N秒" and hiding the voice-option row until it reaches
     * zero. What 2 counts down the voice lock, showing the formatted remaining time and keeping
     * the get-code button invisible but still taking space. When either reaches zero, both sent
     * flags are cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://短信验证码倒计时
                    smsCountdown--;
                    tvGetGode.setText(smsCountdown + "秒");
                    if (smsCountdown > 0) {
                        Message msg1 = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg1, 1000);
                        Vercode.setVisibility(View.GONE);
                    } else {
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        smsCountdown = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                        Vercode.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://语音验证
                    voiceCountdown--;
                    String info = String.format(ReaderApplication.getInstace().getResources()
                            .getString(R.string.redister_voice_alert), "" + voiceCountdown);
                    tvVercodeNull.setText(info);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdown > 0) {
                        Message msg1 = handler.obtainMessage(2);
                        handler.sendMessageDelayed(msg1, 1000);
                        tvGetGode.setVisibility(View.INVISIBLE);
                    } else {
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        voiceCountdown = 0;

                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        tvGetGode.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    public void showException(String message) {
    }

    private HashMap<String, String> buildRegisterParams(String mobile, String password) {
        // Builds the automatic-login request made after registration, with the password encrypted.
        // If encryption throws, the same four keys are sent with an empty password. The mobile
        // value is taken as passed in, which is the phoneNumber stored by the registration
        // builder.
        HashMap<String, String> param = new HashMap<>();
        try {
            String passwordEncoded = RequestSigner.encrypt(encryptionKey, password);
            param.put("countryCode", countryCode);
            param.put("mobile", mobile);
            param.put("password", passwordEncoded);
            param.put("sid", "YOUR_SID");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            param.put("countryCode", countryCode);
            param.put("mobile", mobile);
            param.put("password", "");
            param.put("sid", "YOUR_SID");
        }
        return param;
    }

    private HashMap<String, String> buildPasswordResetParams() {
        //修改密码的密码需要加密

        HashMap<String, String> param = new HashMap();
        try {
            phoneNumber = editPhoneNum.getText().toString();
            //手机号处理
            if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
                String newphone = countryCode + phoneNumber;
                param.put("mobile", newphone);
            } else {
                param.put("mobile", phoneNumber);
            }
            String pwdForReset = edtRegistPwdOne.getText().toString().trim();
            pwdForReset = RequestSigner.encrypt(encryptionKey, pwdForReset);
            param.put("password", pwdForReset);
            param.put("sid", "YOUR_SID");
            param.put("encryptMode", "1");
            param.put("countryCode", countryCode);

            param.put("isForgetOrRegist", isForgetOrRegist + "");
            param.put("verifyCode", edtRegistCode.getText().toString().trim());
            return param;
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap buildBindPhoneParams(Account account) {
        // The value cached under "thirdCode" is sent under the "password" key. The uid is added
        // only when an account exists. The log prints only the key names, so phone and code values
        // do not reach the log.
        String openId = mCache.getAsString("thirdCode");
        HashMap<String, String> param = new HashMap<>();
        //处理手机号
        phoneNumber = editPhoneNum.getText().toString();
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
            String newphone = countryCode + phoneNumber;
            otherPhone = newphone;
        } else {
            otherPhone = phoneNumber;
        }

        //构建请求参数
        param.put("sid", "YOUR_SID");
        if (account != null) {
            param.put("uid", String.valueOf(account.getUid()));
        }
        param.put("password", openId);
        param.put("encryptMode", "1");
        param.put("otherPhone", otherPhone);

        Logger.debug("getModifyInfo ", "modifyBingInfo : " + param.keySet());
        return param;
    }

    private HashMap<String, String> buildRegisterRequestParams() {
        // The encrypted password has every space replaced with "+" before it is sent.
        String passwordEncoded = edtRegistPwdOne.getText().toString().trim();
        HashMap<String, String> param = new HashMap<>();
        try {
            passwordEncoded = RequestSigner.encrypt(encryptionKey, passwordEncoded);
            passwordEncoded = passwordEncoded.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        //增加默认昵称可配置项
        String configStr = mCache.getAsString("cache_config");
        String defaultName = "示例应用";
        if (configStr != null && !"null".equalsIgnoreCase(configStr) && configStr.length() > 0) {
            if (themeData.configresponse != null) {//直接取ReaderApplication全局的值
                configResponse4 = themeData.configresponse;
            } else {//从本地文件mCache 获取
                configResponse4 = ConfigResponse.objectFromData(configStr);
            }
        }

        if (configResponse4 != null && !StringUtils.isEmpty(configResponse4.getAppName())) {
            defaultName = configResponse4.getAppName();
        }
        if (defaultName.length() > 4) {
            defaultName = defaultName.substring(0, 4);
        }

        phoneNumber = editPhoneNum.getText().toString();
        // The nickname is the first four characters of the app name plus the last four digits of
        // the phone. For example, "示例应用" with 13812345678 gives "示例应用5678". A shorter phone is
        // used whole.
        String nickName = defaultName + phoneNumber.substring(Math.max(0, phoneNumber.length() - 4), phoneNumber.length());//昵称为应用名前4位+手机号后4位
        // With regist_app_normal_name enabled, the app-name prefix is dropped and only the last
        // four digits remain, so 13812345678 gives the nickname "5678".
        if (readApp.configBean.UserCenterSetting.regist_app_normal_name) {
            nickName = phoneNumber.substring(Math.max(0, phoneNumber.length() - 4), phoneNumber.length());
        }
        param.put("nickName", nickName);
        param.put("countryCode", countryCode);
        if (phoneNumber == null) {
            phoneNumber = mCache.getAsString("voicephone");
        }
        param.put("mobile", phoneNumber);
        param.put("password", passwordEncoded);
        param.put("verifyCode", edtRegistCode.getText().toString().trim());
        param.put("sid", "YOUR_SID");
        // Adds the city reported by AddressUtil and sets encryptMode to 1 so the server treats the
        // password as encrypted.
        param.put("owncity", AddressUtil.getOwnCity());
        param.put("encryptMode", "1");
        if (!StringUtils.isEmpty(otherId)) {
            param.put("otherID", otherId);
        }
        return param;
    }

    private HashMap<String, String> buildSmsCodeParams(String countryCode, String mobile, String isVoice, SMSVerifyCodeBean smsCode) {
        // Needs a non-null smsCode, because all four verification fields are read from it before
        // anything else. The session token is cleared before the request is built. isVoice is "0"
        // for SMS and "1" for voice, and the slide result's csessionid, nc_token, scene and sig go
        // out under the names the server expects.
        String csessionid = smsCode.getCsessionid();
        String nc_token = smsCode.getNc_token();
        String nc_scene = smsCode.getScenenc();
        String sig = smsCode.getSig();

        UserSession.setSessionToken("");
        HashMap<String, String> param = new HashMap<>();
        param.put("sid", "YOUR_SID");
        param.put("appName", "示例应用");
        param.put("countryCode", countryCode);
        param.put("mobile", mobile);
        param.put("isVoice", isVoice);
        param.put("Platform", "1");

        //增加验证型参数
        param.put("csessionid", csessionid);
        param.put("nc_token", nc_token);
        param.put("nc_scene", nc_scene);
        param.put("sig", sig);
        new SimpleDateFormat("yyyyMMdd");
        return param;
    }

    @OnClick({R.id.img_left_navagation_back, R.id.layout_get_code, R.id.btn_regist, R.id.tv_login_country_code, R.id.tv_voice_regist, R.id.lay_regist_pwd_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.layout_get_code:
                if (ClickGuard.isFastClick()) return;
                if (smsCountdown > 0) return;
                if (!readApp.isAgreePrivacy){
                    showPrivacyDialog();
                    return;
                }
                checkPhoneNum(smsVerifyCode);
                break;
            case R.id.tv_voice_regist:
                if (ClickGuard.isFastClick()) return;
                if (!readApp.isAgreePrivacy){
                    showPrivacyDialog();
                    return;
                }
                checkPhoneAndShowVoiceDialog();
                break;
            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) return;
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) return;
                if (!readApp.isAgreePrivacy){
                    showPrivacyDialog();
                    return;
                }
                String phone = editPhoneNum.getText().toString().trim();

                if (StringUtils.isEmpty(phone)) {
                    new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.login_input_mobile))
                            .positiveText(getString(R.string.base_sure))
                            .positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                    return;
                } else if (!StringUtils.isEmpty(phone)
                        && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(getResources().getString(R.string.login_phone_error));
                    return;
                }
                // Mode 2 requires a non-empty new password before the general rules. Outside
                // binding, the trimmed password must also pass StringUtils.isValidPassword.
                if (isForgetOrRegist == 2) {
                    if (StringUtils.isEmpty(edtRegistPwdOne.getText().toString().trim())) {
                        ToastUtils.show(getResources().getString(R.string.str_input_new_pwd));
                        return;
                    }
                }
                //只有注册输入密码时才检查密码
                if (!isBindingPhone && !isChangingPhone && !StringUtils.isValidPassword(edtRegistPwdOne.getText().toString().trim())) {
                    customEasyDalog(this, dialogColor, "", "", getResources().getString(R.string.login_pwd_error), "确定", true, null, null);
                    return;
                }

                if (StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.please_input_mm_code))
                            .positiveText(getString(R.string.base_sure))
                            .positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                    return;
                } else {
                    // A non-empty code leads to exactly one submitForm call: the first check fires
                    // when voice was the last channel and the second when SMS was.
                    String code = edtRegistCode.getText().toString();
                    if (code.length() > 0) {
                        if (voiceMode) {
                            submitForm();
                        }
                    }
                    if (code.length() > 0 && !voiceMode) {
                        submitForm();
                    }
                }
                break;
            case R.id.lay_regist_pwd_show:
                if (ClickGuard.isFastClick()) return;
                // The assignment flips pwdVisible and tests its new value. When it becomes
                // visible, the open-eye icon is loaded and the field switches to a
                // visible-password input type; otherwise it goes back to the masked type.
                if (pwdVisible = !pwdVisible) {
                    Glide.with(context)
                            .load(R.drawable.icon_eye_open)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    Glide.with(context)
                            .load(R.drawable.icon_eye_close)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

        }
    }

    private void showMdDialog(String msg) {
        // Opens an indeterminate progress dialog that cannot be cancelled. Each call replaces the
        // stored reference, so dismissMdDialog closes only the most recent one.
        mdDialog = new MaterialDialog.Builder(this)
                .content(msg)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void dismissMdDialog() {
        if (mdDialog != null && mdDialog.isShowing()) {
            mdDialog.dismiss();
        }
    }

    private void submitForm() {
        // Disables submit until a reply arrives and copies the fields into PASSWORD,
        // PASSWORD_CONFIRM and shareToCode for the later callbacks. Outside binding, an empty
        // password or one shorter than 6 characters is rejected, and one longer than 18 is
        // rejected in every mode, so 5 characters fails in register mode. Only then is the request
        // for the current mode sent behind a progress dialog.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        if (!isBindingPhone && !isChangingPhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new EventMessages(USERNAME_OR_PASSWORD_IS_NULL, usernameOrPasswordNullInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if ((!isBindingPhone && !isChangingPhone && PASSWORD.length() < 6) || PASSWORD.length() > 18) {
            EventBus.getDefault().post(new EventMessages(PASSWORD_ERROR, passwordErrorInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (isBindingPhone) {//绑定手机
            showMdDialog(getResources().getString(R.string.other_binging_phone));
            submitThirdPartyBind();
        } else if (isChangingPhone) {//重新绑定
            showMdDialog(getResources().getString(R.string.other_changing_phone));
            submitThirdPartyBind();
        } else if (isForgetOrRegist == 0) {//注册
            showMdDialog(getResources().getString(R.string.login_registering));
            registerPresenter.register(buildRegisterRequestParams());
        } else if (isForgetOrRegist == 2 || isForgetOrRegist == 3) {//找回密码和修改密码
            showMdDialog(getResources().getString(R.string.login_pwd_modifying));
            registerPresenter.resetPassword(buildPasswordResetParams());
        }
    }

    /**
     * 第三方绑定
     */
    private void submitThirdPartyBind() {
        // Binding and rebinding share this path; only the progress text shown beforehand differs.
        HashMap params = buildBindPhoneParams(getAccountInfo());

        // For a third-party login with the single-phone setting on, every String or Integer launch
        // argument is copied into the request. A same-named argument replaces a value already in
        // the map. mobile is then set to the prefixed otherPhone and the request goes straight to
        // ApiClient; every other case goes through AccountPresenter.bindPhone.
        if (arguments.getBoolean("fromThirdLogin", false) && readApp.configBean.FenceSetting.open_single_phone) {
            String smsCode = edtRegistCode.getText().toString().trim();
            String bindDataCode = arguments.getString("bindDataCode");
            Set<String> keys = arguments.keySet();
            for (String key : keys) {
                Object val = arguments.get(key);
                if (val instanceof String || val instanceof Integer) {
                    //添加第三方登录界面传递过来的参数
                    params.put(key, val);
                }
            }
            params.put("bindDataCode", bindDataCode);
            params.put("verifyCode", smsCode);//验证码
            params.put("mobile", params.get("otherPhone"));//接口参数mobile 值为国际区号+手机号
            ApiClient.getInstance().bindThirdPartyPhone(params, new ResponseCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    // On a parsed reply, the cached app token is removed and the session is marked
                    // as a third-party login. The user's group ids are joined with commas, so
                    // groups 3 and 7 give "3,7". Only a successful entity is saved as the login,
                    // announced with a sticky LoginInfoEvent and followed by finish. First-time
                    // users are sent to PersonalInfoActivity first.
                    try {
                        Account entity = Account.objectFromData(s);
                        CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                        cacheManager.remove("app_token");
                        AppConfig.isThirdPartyLogin = true;
                        if (entity != null) {
                            if (entity.getUserGroupInfo() != null &&
                                    entity.getUserGroupInfo().size() > 0) {
                                AppConfig.getInstance().userGroupIds = "";
                                for (AccountBaseInfo.UserGroupInfoEntity groupInfo : entity.getUserGroupInfo()) {
                                    AppConfig.getInstance().userGroupIds += (StringUtils.isEmpty(AppConfig.getInstance().userGroupIds) ? "" : ",") + groupInfo.getId();
                                }
                            } else {
                                AppConfig.getInstance().userGroupIds = "";
                            }
                            if (entity.isSuccess()) {
                                cacheManager.remove("login");
                                cacheManager.put("user_id", entity.getUid() + "");
                                cacheManager.put("login", new Gson().toJson(entity));
                                AppConfig.isLogin = true;

                                EventBus.getDefault().postSticky(new EventMessages.LoginInfoEvent(entity));// 发送event
                                ToastUtils.show(getResources().getString(R.string.login_success));

                                if (entity.isFirstRegister()) {
                                    AccountTracker.getInstance().onEvent("1", "0");
                                    AccountTracker.getInstance().onEvent("2", "0");
                                    Intent intent = new Intent();
                                    intent.setClass(context, PersonalInfoActivity.class);
                                    startActivity(intent);
                                } else {
                                    AccountTracker.getInstance().onEvent("2", "0");

                                }
                                AccountTracker.getInstance().setUserId(entity.getUid() + "");
                                initSDKMethod();
                                checkReadPhoneStatusPermissions();
                                finish();
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        onFail("");
                    }
                }

                @Override
                public void onFail(String message) {
                    hideLoading();
                    dismissMdDialog();
                    btnRegist.setClickable(true);
                    btnRegist.setFocusable(true);
                    modifyInfo(message);
                }
            });
        } else {
            loginPresenter.bindPhone(params);
        }


    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(EventMessages.LoginSuccessEvent event) {

    }

    @Override
    public void registComplete(boolean result, Account regist, String msg) {
        dismissMdDialog();
        if (regist != null) {
            if (regist.isSuccess()) {
                try {
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(regist));
                    String passwordEncoded = RequestSigner.encrypt(encryptionKey, PASSWORD);
                    userPrefs.edit().putString("password", passwordEncoded).apply();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(shareToCode.trim())) {
                    AnalyticsReporter.getInstance().reportRegister();

                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                            isForgetOrRegist == 0) {
                        //注册app成功
                        String eventStat = "{" +
                                "\"user_nickname\":" + "\"" + regist.getNickName() + "\"" + "," +
                                "\"phone_number\":" + "\"" + regist.getMobile() + "\"" + "," +
                                "\"is_success\":" + true + "}";

                        new StatPresenter().reportEvent("register_app", eventStat);
                    }

                    ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                    registerCodePresenter.login(buildRegisterParams(phoneNumber, PASSWORD));
                } else {//通过userId 和邀请code  来提交邀请
                    registerPresenter.submitInviteCode(regist.getUid() + "", shareToCode);
                }
                initSDKMethod();
                checkReadPhoneStatusPermissions();
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                        isForgetOrRegist == 0) {
                    //注册app失败
                    String error = "{" +
                            "\"user_nickname\":" + "\"" + (regist.getNickName() != null ? regist.getNickName() : "") + "\"" + "," +
                            "\"phone_number\":" + "\"" + (regist.getMobile() != null ? regist.getMobile() : editPhoneNum.getText().toString().trim()) + "\"" + "," +
                            "\"is_success\":" + "\"" + false + "\"" + "," +
                            "\"fail_reason\":" + "\"" + (!StringUtils.isEmpty(regist.getMsg()) ? regist.getMsg() : "") + "\"" + "}";

                    new StatPresenter().reportEvent("register_app", error);
                }
                ToastUtils.show(getResources().getString(R.string.login_register_fail_simple)
                        + (!StringUtils.isEmpty(regist.getMsg()) ? "," + regist.getMsg() : ""));
            }
        } else {
            // A null account means the request failed outright. The passed message is shown if
            // there is one, and the generic failure text otherwise.
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtils.show(!StringUtils.isEmpty(msg) ? msg : registerFailInfo);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                    isForgetOrRegist == 0) {
                //注册app失败
                String error = "{" +
                        "\"user_nickname\":" + "\"" + "\"" + "," +
                        "\"phone_number\":" + "\"" + editPhoneNum.getText().toString().trim() + "\"" + "," +
                        "\"is_success\":" + "\"" + false + "\"" + "," +
                        "\"fail_reason\":" + "\"" + (!StringUtils.isEmpty(msg) ? msg : "") + "\"" + "}";

                new StatPresenter().reportEvent("register_app", error);
            }
        }
    }

    @Override
    public void loginComplete(Account result, boolean isBindWechatOrQQLogin) {
        if (result != null) {
            this.account = result;
            AppConfig.isThirdPartyLogin = isBindWechatOrQQLogin;

            if (!isBindWechatOrQQLogin) {
                if (result.isSuccess()) {// 登录成功
                    // 发送event
                    EventBus.getDefault().post(new EventMessages(VALIDATE_SUCCESS, getResources().getString(R.string.login_success)));
                    try {
                        String passwordEncoded = RequestSigner.encrypt(encryptionKey, PASSWORD);
                        userPrefs.edit().putString("password", passwordEncoded).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    AccountTracker.getInstance().onEvent("1", "0");
                    AccountTracker.getInstance().onEvent("2", "0");
                    EventBus.getDefault().postSticky(new EventMessages.LoginSuccessEvent(true));
                    //若显示登录页，则为登录成功跳转到首页；否则为登录后的回调
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(),
                                HomeActivityNew.class);// 根据后台配置选择跳转的首页
                        startActivity(intent);

                        ToastUtils.show(getResources().getString(R.string.login_success));
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new EventMessages(VALIDATE_FAIL, result.getMsg()));
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    @Override
    public void forgetPwd(boolean isSuccess, String data) {
        dismissMdDialog();
        Account result = new Account();
        if (!StringUtils.isEmpty(data)) {
            result = Account.objectFromData(data);
        }
        if ((result != null && result.isSuccess()) || isSuccess) {
            if (isForgetOrRegist == 3) {
                ToastUtils.show("重置密码成功");
            } else {
                ToastUtils.show(getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
            }
            try {
                String passwordEncoded = RequestSigner.encrypt(encryptionKey, edtRegistPwdOne.getText().toString().trim());
                userPrefs.edit().putString("password", passwordEncoded).apply();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            finish();
        } else if (result != null && !result.isSuccess() && data != null && data.length() > 0) {
            ToastUtils.show("" + ValidateCodeResponse.objectFromData(data).msg);
        } else {
            ToastUtils.show(getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
    }

    @Override
    public void modifyInfo(String answer) {
        String errorMsg = "";
        if (!StringUtils.isEmpty(answer)) {
            try {
                JSONObject object = new JSONObject(answer);
                if (object.optBoolean("success")) {
                    //绑定成功：弹框提示
                    if (isBindingPhone) {
                        ToastUtils.show(getResources().getString(R.string.other_binging_phone_succes));
                    } else if (isChangingPhone) {
                        ToastUtils.show(getResources().getString(R.string.other_changing_phone_succes));
                    }

                    dismissMdDialog();
                    account = getAccountInfo();
                    if (!StringUtils.isBlank(countryCode)) {
                        account.setCountryCode(countryCode);
                    }
                    account.setMobile(phoneNumber);
                    mCache.remove("login");
                    mCache.put("user_id", account.getUid() + "");
                    mCache.put("login", new Gson().toJson(account));
                    if (!StringUtils.isEmpty(otherPhone)) {
                        //发送修改手机号event
                        EventBus.getDefault().postSticky(new EventMessages.BindPhoneEvent(countryCode, phoneNumber));
                    }
                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && !isChangingPhone) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    String failMsg = object.optString("msg");
                    if (!StringUtils.isEmpty(failMsg)) {
                        //绑定失败弹框提示
                        ToastUtils.show(failMsg);
                    }
                    dismissMdDialog();
                    btnRegist.setClickable(true);
                    btnRegist.setFocusable(true);
                }
            } catch (Exception e) {
                //绑定请求fail 失败弹框处理
                if (isBindingPhone) {
                    errorMsg = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangingPhone) {
                    errorMsg = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
                dismissMdDialog();
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                e.printStackTrace();
            }
        }
        Logger.info(activityName, activityName + ",modifyInfo:" + answer);
    }

    @Override
    public void onBackPressed() {
        // After the default handling, the user is logged out when binding is mandatory and there
        // is either no account, or a third-party account (uType above 0) without a mobile. That
        // clears cached data, posts sticky clear and logout events, logs out of the SDK if consent
        // and its switch allow, and opens LoginDialog.
        super.onBackPressed();
        //校验是否绑定手机号
        if (getAccountInfo() == null
                || (getAccountInfo() != null
                && (getAccountInfo().getuType() > 0)
                && (StringUtils.isBlank(getAccountInfo().getMobile())))) {
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                //清除登录缓存数据
                ReaderApplication.getInstace().LoginOutClearCacheData(this);
                EventBus.getDefault().postSticky(new EventMessages.ClearDataEvent(true));
                EventBus.getDefault().postSticky(new EventMessages.LoginOutEvent("LoginOut"));

                if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                    YouzanSDK.userLogout(context);
                }
                new LoginDialog(this, context, null);
            }
        }
        // Returning from a verification flow reopens UserInfoVerifyActivity in register mode and
        // passes need_login_into_app on.
        if (isFromVerify) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing every queued handler message stops the countdown ticks and cancels the delayed
        // login from registInvitedCode. A pending mobSceneData jump runs only if the app is
        // waiting for a login and the user is now logged in.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (readApp.mobSceneData != null && readApp.isNeedLoginIntoApp && AppConfig.isLogin) {
            mobLinkJumpArticle(readApp.mobSceneData, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with a repeat count of 0, goes through onBackPressed. The
        // key event is then passed on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(EventMessages eventMessages) {
        int eventMessage = eventMessages.type;
        switch (eventMessage) {
            case SERVER_ERROR:
                ToastUtils.show(serverErrorInfo);

                break;
            case NET_ERROR:
                ToastUtils.show(netErrorInfo);

                break;
            case USERNAME_OR_PASSWORD_IS_NULL:
                ToastUtils.show(usernameOrPasswordNullInfo);

                break;
            case EMAIL_FORMAT_ERROR:
                ToastUtils.show(emailFormatErrorInfo);
                break;
            case PASSWORD_ERROR:
                ToastUtils.show(passwordErrorInfo);

                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.show(passwordConfirmErrorInfo);

                break;
            case REGIST_SUCCESS:
                ToastUtils.show(registerSuccessInfo);

                break;
            case VALIDATE_SUCCESS:
            case TOKEN_IS_AVAILABLE:
                AppConfig.isLogin = true;
                EventBus.getDefault().postSticky(new EventMessages.LoginInfoEvent(account));// 发送event
                ToastUtils.show(getResources().getString(R.string.login_success));
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 邀请码提交结果：失败时打开邀请页面，随后登录
     */
    @Override
    public void registInvitedCode(boolean result, String s) {
        try {
            JSONObject object = new JSONObject(s);
            // A sticky RegistInviteEvent reports whether the invite was accepted, together with
            // the code the user typed. When it is rejected and isOpenWebView is off, the invite
            // page opens with the account's own invite code. Any launch invite code is appended as
            // "&inviteCode=", so "ABC" adds "&inviteCode=ABC".
            if (!object.optBoolean("success")) {
                EventBus.getDefault().postSticky(new EventMessages.RegistInviteEvent(false, edtRegistShareTToCode.getText().toString()));
                Intent intent = new Intent();

                ToastUtils.show(object.optString("msg"));

                if (!readApp.isOpenWebView) {
                    Bundle bundle = new Bundle();
                    String inviteCode = "";
                    if (getAccountInfo() != null) {
                        getAccountInfo().getUid();
                        inviteCode = getAccountInfo().inviteCode;
                    }
                    String shareTo = UserSession.getInviteUrl(
                            inviteCode, 0);
                    if (this.inviteCode != null && !this.inviteCode.equals("")) {
                        shareTo += "&inviteCode=" + this.inviteCode;
                    }
                    bundle.putString("url", shareTo);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            } else {
                //领取成功后传入用户填写的邀请码
                EventBus.getDefault().postSticky(new EventMessages.RegistInviteEvent(true, edtRegistShareTToCode.getText().toString()));
            }
            Logger.info(activityName, activityName + "-registInvitedCode-0-");
        } catch (Exception e) {
            Logger.info(activityName, activityName + "-registInvitedCode-1-");
            ToastUtils.show(getResources().getString(R.string.shareto_code_error));

        }

        // The login is delayed 2000 ms on every path, including a reply that fails to parse.
        // Leaving the page before then cancels it, because onDestroy clears every pending callback
        // on this handler.
        handler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(activityName, activityName + "-registInvitedCode-2-");
                        try {
                            String passwordEncoded = RequestSigner.encrypt(encryptionKey, PASSWORD);
                            userPrefs.edit().putString("password", passwordEncoded).apply();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                        registerCodePresenter.login(buildRegisterParams(phoneNumber, PASSWORD));
                        dismissMdDialog();
                    }
                });
            }

        }, 2000);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (slideWebView != null) {
            slideWebView.onResume();
            slideWebView.resumeTimers();
        }
    }

    public void setLayoutErrorShow(boolean isShow) {

    }

    public void toBindPhone(Account account) {
    }

}
