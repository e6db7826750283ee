/*
 * Runs the login screen, offering phone-and-password login plus QQ, Weibo, WeChat and Facebook
 * sign-in through ShareSDK, with every entry point gated behind a privacy-consent checkbox or
 * dialog. A phone login flows through attemptLogin and buildLoginParams into LoginPresenter.login.
 * A platform login flows through authorizePlatform, ShareSDK's onComplete, handleThirdLoginResult
 * and buildThirdLoginParams into LoginPresenter.thirdLogin. Both paths end in loginComplete, which
 * writes the account into CacheManager and SharedPreferences, sets the global AppConfig login
 * flags and picks where to go next from the intent flags read in handleArguments. Status messages
 * are posted to EventBus and come back to registLoginToast on the main thread. initView must run
 * before initData, because initData reads userPrefs, which initView assigns.
 */
package com.jallenor.forum.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.user.presenter.LoginPresenter;
import com.jallenor.forum.account.view.LoginView;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.jifenMall.FragmentPresenter;
import com.jallenor.forum.jifenMall.PageView;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.safekeyboard.OnKeyboardStateListener;
import com.jallenor.forum.safekeyboard.SafeKeyboard;
import com.jallenor.forum.safekeyboard.SafeKeyboardTouchListener;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.util.AppInstallChecker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for LoginPresenter (loginComplete, showError, showNetError), as ShareSDK's
 * PlatformActionListener for authorization callbacks, as the keyboard action handler and as the
 * PageView of the mall FragmentPresenter.
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, PageView {

    @BindView(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @BindView(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @BindView(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @BindView(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @BindView(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    /**
     * The visible checked state is kept in step with privacyAgreed by onClick and onPrivacyResult.
     */
    @BindView(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;

    @BindView(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @BindView(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @BindView(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @BindView(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.splite_line2)
    View splite_line2;
    @BindView(R.id.splite_line3)
    View splite_line3;
    @BindView(R.id.splite_line4)
    View splite_line4;
    @BindView(R.id.splite_line5)
    View splite_line5;
    /**
     * Host view that SafeKeyboard draws its randomized keys into, instead of the system input
     * method.
     */
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    @BindView(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.bg2)
    View bg2;
    @BindView(R.id.country_back_iv)
    ImageView country_back_iv;

    private FragmentPresenter mallPresenter;

    /**
     * Event codes for login results. They are 12 and 13 so that they do not collide with the
     * msgCode constants (1 to 11 and 14 to 16) in the registLoginToast switch. REQUEST_CODE_LOGIN
     * takes 17 for the same reason.
     */
    public static final int LOGIN_SUCCESS = 12;
    public static final int LOGIN_FAIL = 13;
    /**
     * Localized messages loaded in initData and shown by registLoginToast when the matching event
     * code arrives.
     */
    private String serverErrorInfo;
    private String netErrorInfo;
    private String inputMobileInfo;
    private String inputPasswordInfo;
    private String emailFormatErrorInfo;
    private String agreeInfo;
    private String passwordNotMatchInfo;
    /**
     * Mobile number captured by buildLoginParams and written to userPrefs only after a successful
     * phone login.
     */
    private String phoneNumber;
    private final String logTag = "NewLoginActivity";
    /**
     * Platform code ("1" Weibo, "2" QQ, "3" WeChat, "4" Facebook) stored by handleThirdLoginResult
     * and mapped back to a name in loginComplete for the stats report.
     */
    String loginType = "";
    /**
     * Consent flag checked by each login, register and third-party click. It is set by the
     * checkbox click in onClick and by the privacy dialog listener.
     */
    private boolean privacyAgreed = false;

    /**
     * Event codes posted on EventBus and matched in registLoginToast. They are final ints with
     * constant initializers, which makes them compile-time constants that Java accepts as switch
     * case labels.
     */
    private final int msgCodeOne = 1;
    private final int msgCodeTwo = 2;
    private final int msgCodeThree = 3;
    private final int msgCodeFour = 4;
    private final int msgCodeFive = 5;
    private final int msgCodeSix = 6;
    private final int msgCodeSeven = 7;
    private final int msgCodeEight = 8;
    private final int msgCodeNine = 9;
    private final int msgCodeTen = 10;
    private final int msgCodeEleven = 11;
    private final int msgCodeFourteen = 14;
    private final int msgCodeFifteen = 15;
    private final int msgCodeSixteen = 16;
    /**
     * Created and initialized in initData. Login results come back through the LoginView methods
     * of this class.
     */
    private LoginPresenter loginPresenter;
    /**
     * Platform name derived from platform.toString() in onComplete. It keeps its last value when
     * no name matches.
     */
    private String thirdPlatformName = "";
    private HashMap<String, String> extraParams = new HashMap<>();
    /**
     * True from the moment a phone login request is sent until loginComplete or an error callback
     * clears it. While it is true, dismissLoading leaves the dialog open and onKeyDown returns
     * false without reaching super.
     */
    private boolean loginInProgress = false;
    /**
     * Progress dialog from showMdDialog. Each call replaces the reference, so dismissLoading
     * closes the most recently shown dialog.
     */
    private MaterialDialog loadingDialog;
    /**
     * Per-platform markers set when authorization starts. A second tap while one is set shows the
     * "waiting" toast instead of authorizing again. onCancel, onError and a failed or null
     * loginComplete clear all four together.
     */
    private boolean qqAuthorized = false;
    private boolean sinaAuthorized = false;
    private boolean wechatAuthorized = false;
    private boolean facebookAuthorized = false;
    /**
     * onComplete acts only while this is true. Back key, cancel, error, a failed third-party login
     * and onDestroy reset it, so a late ShareSDK callback after any of these is ignored.
     */
    private boolean isAuthorizing = false;
    private boolean allowQqAuth = true;
    private boolean allowSinaAuth = true;
    private boolean allowWechatAuth = true;
    private com.jallenor.forum.memberCenter.beans.Account cachedAccount = null;
    /**
     * Account from the latest loginComplete. It is read by the LOGIN_SUCCESS and LOGIN_FAIL cases
     * of registLoginToast, so it must be assigned before those events are posted.
     */
    private com.jallenor.forum.memberCenter.beans.Account currentAccount = null;
    private boolean isForgetFlow = false;
    private boolean isRegisterFlow = false;
    /**
     * "user_info" preferences assigned in initView. They hold the mobile number and encrypted
     * password saved after a successful phone login.
     */
    private SharedPreferences userPrefs = null;
    public static String userName;
    public static String passWord;
    StatPresenter statsPresenter;
    /**
     * Result of encrypting the typed password in buildLoginParams. If encryption throws, it keeps
     * its previous value, which is null on the first attempt.
     */
    private String encryptedPassword = null;

    /**
     * Caller flags read in handleArguments. They choose where loginComplete sends the user after
     * success; when several are set, the order of the if/else chain there decides.
     */
    private Boolean isMallCredit = false;
    private Boolean isYouzanLogin = false;
    private Boolean isYouzanFrom = false;
    private Boolean isAskBarLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;
    private Boolean isNewLogin = false;
    private String redirectUrl;

    private SafeKeyboard safeKeyboard;
    /**
     * Updated by the SafeKeyboard state listener so onKeyDown can close the secure keyboard before
     * handling back.
     */
    private boolean keyboardShown;
    /**
     * When true, a successful login goes through finishAfterLogin. The same value is passed on to
     * the registration screens.
     */
    private boolean needLoginIntoApp = false;
    /**
     * Makes finishAfterLogin return result code 1222 to the caller instead of starting
     * HomeActivityNew.
     */
    private boolean isSplashPage = false;
    private boolean isFromDetail;
    /**
     * Remember which button was tapped before consent was given, so that onPrivacyResult can
     * replay that click once the user agrees.
     */
    private boolean pendingLoginClick = false;
    private boolean pendingRegistClick = false;
    private boolean pendingQqClick = false;
    private boolean pendingWechatClick = false;
    private boolean pendingWeiboClick = false;

    /**
     * Result code set for the isYouzanLogin and isYouzanFrom callers after a successful phone
     * login.
     */
    public static final int REQUEST_CODE_LOGIN = 17;
    /**
     * Protocol and privacy page addresses filled in by initUrls and opened from onClick.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.new_login_activity;
    }
    @Override
    protected int getFallbackLayoutId() {
        return R.layout.new_login_activity_older;
    }
    /**第三方登录授权*/
    private void authorizePlatform(Platform plat, String type) {
        isAuthorizing = true;
        Logger.debug(logTag, "authorize执行了");
        Logger.debug(logTag, "plat==" + plat.toString() + "-authorize-" + type);
        if (type != null && type.equals("isAuthorizeQQ")) {
            qqAuthorized = true;
        } else if (type != null && type.equals("isAuthorizeSina")) {
            sinaAuthorized = true;
        } else if (type != null && type.equals("isAuthorizeWechat")) {
            wechatAuthorized = true;
        } else if(type != null  && type.equalsIgnoreCase("isAuthorizeFacebook")){
            facebookAuthorized =true;
        }

        // Drops any stored authorization so each tap runs a fresh authorization. The listener is
        // then set to this activity before the request is issued.
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    //授权完成，请求用户数据
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
        // Callbacks that arrive after isAuthorizing was cleared are ignored entirely, so no login
        // request is sent.
        if(isAuthorizing){
            // Only the user-info action posts the progress toasts, but handleThirdLoginResult
            // below runs for any action while authorizing.
            if (i == Platform.ACTION_USER_INFOR) {
                //提示授权完成
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                        msgCodeFive, getResources().getString(R.string.auth_complete)));
                //显示“正在登录XX”
                if (QZone.NAME.equals(platform.getName())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new com.jallenor.forum.common.EventMessages(msgCodeTwo,
                                    getResources().getString(R.string.logining, "QQ")));
                } else if (SinaWeibo.NAME.equals(platform.getName())){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                            msgCodeTwo, getResources().getString(R.string.logining,
                            getResources().getString(R.string.ssdk_sinaweibo))));
                } else if (Wechat.NAME.equals(platform.getName())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                            msgCodeTwo, getResources().getString(R.string.logining,
                            getResources().getString(R.string.weixin))));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                            msgCodeTwo, getResources().getString(R.string.logining, platform.getName())));
                }
            }
            Logger.debug(logTag, "res===" + res);
            Logger.debug(logTag, "User Name===" + platform.getDb().getUserName());
            Logger.debug(logTag, "User ID===" + platform.getDb().getUserId());
            // Maps the platform to the name handleThirdLoginResult expects. If nothing matches,
            // the previous name is kept; with the initial empty name, no branch there matches and
            // the login request goes out with an empty type.
            if (platform.toString().contains("SinaWeibo")) {
                thirdPlatformName = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                thirdPlatformName = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                thirdPlatformName = "Wechat";
            } else if(  platform.toString().contains("facebook")){
                thirdPlatformName="facebook";
            }
            // The platform user id is passed as Id and becomes the "code" parameter of the
            // third-party login request.
            handleThirdLoginResult(thirdPlatformName, res, platform.getDb().getUserId());
        }
    }

    //第三方数据请求成功回调
    private void handleThirdLoginResult(String thirdPlatformName, HashMap<String, Object> res, String Id) {
        // These globals are set before the server answers. The failure branches of loginComplete,
        // showNetError, showError and showException set them back to false.
        AppConfig.isLogin = true;
        AppConfig.isThirdPartyLogin = true;
        // A null or empty profile map sends no login request.
        if (res != null) {
            if (res.size() > 0) {
                String NICKNAME = "";
                String userPhoto = "";
                String Code = "";
                String unionId="";
                //根据平台取昵称、头像和登录类型
                if (thirdPlatformName.equals("QZone")) {
                    NICKNAME = MapUtils.getString(res, "nickname");
                    userPhoto = MapUtils.getString(res, "figureurl_qq_2");
                    Code = "2";
                } else if (thirdPlatformName.equals("SinaWeibo")) {
                    NICKNAME = MapUtils.getString(res, "name");
                    userPhoto = MapUtils.getString(res, "avatar_large");
                    Code = "1";
                } else if (thirdPlatformName.equals("Wechat")) {
                    NICKNAME = MapUtils.getString(res, "nickname");
                    userPhoto = MapUtils.getString(res, "headimgurl");
                    // Only WeChat supplies a unionid. It is handed to HtmlUserInfoSender and also
                    // added to the request parameters.
                    unionId=MapUtils.getString(res, "unionid");
                    HtmlUserInfoSender.getInstance().bindUnionId(this,unionId);
                    Code = "3";
                } else if(thirdPlatformName.equals("facebook")){
                    NICKNAME = MapUtils.getString(res, "nickname");
                    userPhoto = MapUtils.getString(res, "headimgurl");
                    Code = "4";
                }

                // Nicknames are cut to 12 UTF-16 characters; a 15-character name keeps its first
                // 12. buildThirdLoginParams applies the same cut, so repeating it changes nothing.
                if (NICKNAME != null && NICKNAME.length() > 12) {
                    NICKNAME = NICKNAME.substring(0, 12);
                }
                loginType = Code;
                Logger.debug(logTag, "NICKNAME===" + NICKNAME
                        + ",userPhoto===" + userPhoto
                        + ",userId===" + Id);
                HtmlUserInfoSender.getInstance().setUserId(Id);
                loginPresenter.thirdLogin(buildThirdLoginParams(Code, NICKNAME, Id,unionId), userPhoto);
            }
        }
    }

    @Override
    public void rightMoveEvent() {
        // Closes the screen. The matching leftMoveEvent does nothing.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    // 关闭
    private void dismissLoading() {
        // The dialog stays up while a phone login is in flight. Callers that want it closed must
        // clear loginInProgress first, as showNetError, showError and the phone failure branch of
        // loginComplete do.
        if (loadingDialog != null && loadingDialog.isShowing() && !loginInProgress) {
            loadingDialog.dismiss();
        }
    }

    // 忘记密码
    private void startForgetPassword() {
        // Debounces repeated taps. Both flow flags are cleared, and the screen mode goes to
        // NewRegisterActivity2 through isForgetOrRegist = 2 (register uses 0), with the typed
        // phone prefilled.
        if (ClickGuard.isFastClick()) return;
        // 设置标志注册还是忘记密码
        isRegisterFlow = false;
        isForgetFlow = false;

        String phone = edtLoginPhone.getText().toString().trim(); // 手机号
        Intent intent = new Intent(context, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", phone);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 构拼登录字符串   登陆按钮
    private HashMap<String, String> buildLoginParams() {
        // The password is sent untrimmed. attemptLogin rejects one that is empty after trimming,
        // so "   " is refused while " a " is encrypted with its spaces.
        String password = edtLoginPassword.getText().toString();
        try {
            // If encryption throws, the trace is printed and the request still goes out with
            // whatever encryptedPassword already held.
            encryptedPassword = RequestSigner.encrypt("YOUR_AES_KEY", password); // 加密
            encryptedPassword = encryptedPassword.replaceAll(" ", "+");//密码中若有些加号+替换为空格，导致请求错误的问题
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        String mobile = edtLoginPhone.getText().toString();// 号码
        phoneNumber = mobile;
        // countryCode comes from the saved country preference or the last
        // CountryCodeSelectedEvent, "0086" by default.
        params.put("countryCode", countryCode);
        params.put("mobile", mobile); // 号码
        params.put("password", encryptedPassword); // 密码
        // Fixed site id "xgrb", also sent with third-party logins and compared in startRegister.
        params.put("sid", "xgrb");
        return params;
    }

    // 构建第三方登录参数
    private HashMap buildThirdLoginParams(String type, String nickName, String code, String unionId) {
        HashMap hashMap = new HashMap();
        hashMap.put("sid", "xgrb");
        hashMap.put("code", code); // 授权code
        // The platform user id is also stored in mCache under "thirdCode".
        mCache.put("thirdCode", code);
        hashMap.put("uType", type);// QQ类型为2 ；新浪微博为1  微信为3
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        // Only type "3" (WeChat) carries the unionid parameter.
        if(type.equals("3")){//微信
            hashMap.put("unionid", unionId);
        }
        hashMap.put("nickName", nickName); // 昵称
        String ownCity = AddressUtil.getOwnCity();
        hashMap.put("owncity", ownCity);  // 城市
        return hashMap;
    }

    private void initUrls() {
        // Both pages sit directly under readApp.configUrl, with "/protocol.html" and
        // "/privacy.html" appended.
        protocolUrl = (readApp.configUrl + "/protocol.html");
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * Splash callers receive result code 1222 and no new screen is started. Other callers get
     * HomeActivityNew. Both then see the success toast and this screen finishes.
     */
    private void finishAfterLogin() {
        if (isSplashPage) {
            setResult(1222);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HomeActivityNew.class);
            startActivity(intent);
        }
        ToastUtils.show(getResources().getString(R.string.login_success));
        finish();
    }

    //登录接口
    private void attemptLogin() {
        // Consent is checked again here because onEditorAction calls this method directly, without
        // going through onClick.
        if (!privacyAgreed) {
            materialPrivacyDialog = null;
            showPrivacyDialog();
        } else {
            // Validation order: an empty phone shows a dialog; a phone longer than 11 characters
            // shows a toast (12 digits are refused, 11 pass); an empty trimmed password posts
            // msgCodeTen, which registLoginToast turns into the "enter password" toast.
            if (edtLoginPhone.getText().toString().trim().equals("")) {
                new MaterialDialog.Builder(context)
                        .content(getResources().getString(R.string.login_input_mobile))
                        .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
                ToastUtils.show(getResources().getString(R.string.login_phone_error));
            } else if (edtLoginPassword.getText().toString().trim().equals("")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                        msgCodeTen, ""));
            } else {
                // The flag is set before the dialog appears, so no dismissLoading call can close
                // it until the request reports back.
                loginInProgress = true;
                showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
                loginPresenter.login(buildLoginParams());
            }
        }
    }

    //手机号用户注册--直接注册
    private void startRegister() {
        // Sends the user to UserInfoVerifyActivity when the configured verify_base_user_sid is
        // "xgrb", otherwise to NewRegisterActivity2. Both get isForgetOrRegist = 0 and the current
        // need_login_into_app flag.
        if (ClickGuard.isFastClick()) return;
        isRegisterFlow = true;
        isForgetFlow = false;
        if ("xgrb".equals(readApp.configBean.FenceSetting.verify_base_user_sid)) {
            // 验证基本信息
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // 手机注册,,,,普通注册
            Intent intent = new Intent(context, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showMdDialog(String message) {
        // Non-cancelable indeterminate progress dialog, so the user cannot dismiss it by back or
        // by touching outside. It is closed through dismissLoading.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    // 显示消息
    private void showToast(String str) {
        ToastUtils.show(str);
    }

    // 收到登录页关闭事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(com.jallenor.forum.common.EventMessages.LoginFinishEvent event) {
        // The sticky event is removed so it is not delivered again to the next subscriber that
        // registers, such as a later login screen.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        if (event.shouldFinish) {
            finish();
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.jallenor.forum.memberCenter.beans.Account account = getAccountInfo();
            if (readApp.configBean != null && ((readApp.configBean.UserCenterSetting.is_need_login_into_app) || (account != null && account.isNeedBindPhone())) && !readApp.isExistsHome) {
                finish();
                readApp.exitApp();
                return true;
            }
        }
        if (loginInProgress) {
            return false;
        }
        // A visible secure keyboard is hidden and the key is consumed. Otherwise an ongoing
        // authorization is abandoned so its late result is ignored, and normal key handling
        // follows.
        if (keyboardShown && safeKeyboard != null) {
            safeKeyboard.hide();
            return true;
        } else if (isAuthorizing) {
            isAuthorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Bundle.getBoolean yields false for a missing key, so absent flags mean a plain login.
        // redirectUrl may be null.
        this.isMallCredit = bundle.getBoolean("isMallCredit");
        this.isYouzanLogin = bundle.getBoolean("isYouzanLogin");
        if (bundle.containsKey("isYouzanFrom")) {
            this.isYouzanFrom = bundle.getBoolean("isYouzanFrom");
        }
        this.isAskBarLogin = bundle.getBoolean("isAskBarLogin");
        this.isTopicLogin = bundle.getBoolean("isTopicLogin");
        this.isRedirectLogin = bundle.getBoolean("isRedirectLogin");
        this.redirectUrl = bundle.getString("redirect");
        this.isFromDetail = bundle.getBoolean("isdetail");
        this.needLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        this.isSplashPage = bundle.getBoolean("isSplashPage", false);
        if (bundle.containsKey("isNewLogin"))
            this.isNewLogin = bundle.getBoolean("isNewLogin");
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        // Marks the login page as showing; onDestroy resets it.
        readApp.currentIsLoginPage = true;
        String data = "{\"page_title\":\"" + getResources().getString(R.string.login_left_login_name) + "\",\"page_source\":\"个人中心\"}";
        // The page-view event is reported only when the configured MaidianSDK.isOpenForce switch
        // is on.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            new StatPresenter().reportEvent("login_page_view", data);
        }
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already happened. onDestroy unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (DeviceUtils.shouldUseTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy or paste bar appears over the password field.
        edtLoginPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        ViewUtils.applyTint(edtLoginPhone, dialogColor);
        ViewUtils.applyTint(edtLoginPassword, dialogColor);
        // One SafeKeyboard instance serves both fields. Its state listener keeps keyboardShown
        // current for onKeyDown.
        safeKeyboard = SafeKeyboard.with(this)
                .setRandomEnabled(true)
                .setSecure(false)
                .bindEditText(edtLoginPhone)
                .bindKeyboardView(keyboardview)
                .setKeyboardType(SafeKeyboard.TYPE_NUMBER)
                .setMaxLength(2)
                .setOnStateListener(new OnKeyboardStateListener() {
                    @Override
                    public void onKeyboardStateChanged(int state, EditText editText) {
                        // onKeyDown uses keyboardShown to hide the secure keyboard before
                        // handling back.
                        keyboardShown = state == SafeKeyboard.STATE_SHOWN;
                    }
                })
                .build();
        //号码键盘
        if (readApp.configBean.LeakSetting.openPhoneKeywordRandom) {
            edtLoginPhone.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, SafeKeyboard.TYPE_NUMBER));
        }
        //密码键盘
        if (readApp.configBean.LeakSetting.openPasswordKeywordRandom) {
            edtLoginPassword.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, SafeKeyboard.TYPE_LETTER));
        }

        mCache.get("cache_private_where_or_not_approve");
        if (StringUtils.isEmpty("")) {
            Logger.info("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            privacyAgreed = false;
            imgCheckbox.setChecked(false);
        }

        initUrls();

        // Called with the user's answer to the privacy dialog. On agreement it initializes the
        // SDKs, checks permissions, then replays at most one pending click, in the priority QQ,
        // WeChat, Weibo, register, login. performClick re-enters onClick, which now sees
        // privacyAgreed set. All pending flags are cleared whatever the answer.
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAgree) {
                Logger.info("privacy", "listener :" + isAgree);

                privacyAgreed = isAgree;
                imgCheckbox.setChecked(isAgree);
                materialPrivacyDialog = null;

                if (isAgree) {
                    // 同意隐私条款之后，初始化SDK
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    if (pendingQqClick) {
                        ivNewLoginQq.performClick();
                    } else if (pendingWechatClick) {
                        ivNewloginWx.performClick();
                    } else if (pendingWeiboClick) {
                        ivNewloginWb.performClick();
                    } else if (pendingRegistClick) {
                        btnRegist.performClick();
                    } else if (pendingLoginClick) {
                        btnLogin.performClick();
                    }
                }
                pendingQqClick = false;
                pendingWechatClick = false;
                pendingWeiboClick = false;
                pendingRegistClick = false;
                pendingLoginClick = false;
            }
        });

        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // facebook
        if (readApp.configBean.UserCenterSetting.isShowFacebook) {
            ivNewloginFacebook.setVisibility(View.VISIBLE);
        } else {
            ivNewloginFacebook.setVisibility(View.GONE);
        }
        // QQ
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            ivNewLoginQq.setVisibility(View.VISIBLE);
        } else {
            ivNewLoginQq.setVisibility(View.GONE);
        }
        // WX
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            ivNewloginWx.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWx.setVisibility(View.GONE);
        }
        // WB
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            ivNewloginWb.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWb.setVisibility(View.GONE);
        }

        if (readApp.isDarkMode) {

            splite_line2.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line3.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line4.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line5.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

            bg1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            bg2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        // The third-party heading appears when QQ, WeChat or Weibo login is enabled; the Facebook
        // switch alone does not show it.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin ||
                readApp.configBean.UserCenterSetting.isShowWeiXinLogin ||
                readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        }
        // In the gray theme, the platform icons get a gray filter.
        if (themeData.themeGray == 1) {
            GrayUtils.applyGrayFilter(ivNewloginFacebook);
            GrayUtils.applyGrayFilter(ivNewloginWb);
            GrayUtils.applyGrayFilter(ivNewloginWx);
            GrayUtils.applyGrayFilter(ivNewLoginQq);
        }

        tvThridLoginTopMsg.setTextColor(dialogColor);
        tvProtocolHtml.setTextColor(dialogColor);
        tv_privcay_html.setTextColor(dialogColor);
        if (readApp.isDarkMode) {
            country_back_iv.setColorFilter(getResources().getColor(R.color.gray));
        }
        //注册按钮
        GradientDrawable drawableRegist = new GradientDrawable();
        // The register button gets an outlined shape: card or white fill, a 1-pixel stroke in the
        // theme color and a 15-pixel corner radius, wrapped in a pressed-state drawable.
        drawableRegist.setColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white));
        drawableRegist.setCornerRadius(15);// 设置背景颜色的弧度值
        drawableRegist.setStroke(1, dialogColor);
        btnRegist.setTextColor(dialogColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.buildPressableDrawable(this, drawableRegist,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        //登陆按钮
        GradientDrawable drawablelogin = new GradientDrawable();
        // The login button gets a solid theme-color fill with the same radius, wrapped the same
        // way.
        drawablelogin.setColor(dialogColor);// 设置背景颜色
        drawablelogin.setCornerRadius(15);// 设置背景颜色的弧度值
        drawablelogin.setStroke(1, dialogColor);
        btnLogin.setBackgroundDrawable(BitmapUtils.buildPressableDrawable(this, drawablelogin,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        //图片和文字按钮
        GradientDrawable drawableForget = new GradientDrawable();
        drawableForget.setColor(dialogColor);// 设置背景颜色
        drawableForget.setCornerRadius(32);// 设置背景颜色的弧度值
        drawableForget.setStroke(1, dialogColor);
        Drawable normalDrawableForget = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.buildDrawableWithPress(this, normalDrawableForget, drawableForget,
                normalDrawableForget, normalDrawableForget));

        // The saved country is stored as "name,code". "中国大陆,0086" splits into name "中国大陆" and code
        // "0086". Any other part count falls back to "中国" and "0086". An empty value leaves
        // countryName and countryCode unset.
        String countryInfo = PreferenceUtils.getSavedCountry("中国大陆,0086");
        if (!StringUtils.isEmpty(countryInfo)) {
            String[] countryCodeInfo = countryInfo.split(",");
            if (countryCodeInfo.length == 2) {
                countryName = countryCodeInfo[0];
                countryCode = countryCodeInfo[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        imgCheckbox.setSupportButtonTintList(BitmapUtils.buildCheckTintList(dialogColor, dialogColor, dialogColor, dialogColor));

        // Persists the checkbox state in mCache and updates readApp.isAgreePrivacy. Checking also
        // initializes the SDKs. This listener does not change privacyAgreed; only onClick and
        // onPrivacyResult do.
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imgCheckbox.setSupportButtonTintList(BitmapUtils.buildCheckTintList(isChecked?dialogColor:Color.GRAY, dialogColor, dialogColor, dialogColor));

                mCache.put("cache_private_where_or_not_approve", isChecked + "");
                mCache.put("cache_private_where_click", (isChecked ? "true" : "false"));

                if (isChecked) {
                    // 在检测权限，有就过，没有就算
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    // 用户没有同意隐私权限
                    readApp.isAgreePrivacy = false;
                }
            }
        });

        // The toolbar back arrow applies the same exit-app rule as the hardware back key in
        // onKeyDown.
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                com.jallenor.forum.memberCenter.beans.Account account = getAccountInfo();
                if (readApp.configBean != null && ((readApp.configBean.UserCenterSetting.is_need_login_into_app) || (account != null && account.isNeedBindPhone())) && !readApp.isExistsHome) {
                    finish();
                    readApp.exitApp();
                } else {
                    finish();
                }
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//返回区域
    public void getCountryCode(com.jallenor.forum.common.EventMessages.CountryCodeSelectedEvent event) {
        countryName = event.countryName;
        countryCode = event.countryCode;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);

        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
    }

    public void getHomeMallUrl(String url) {
    }

    /**
     * The mall presenter created here is detached in onDestroy.
     */
    public void getMalllUrlInfo() {
        currentAccount = getAccountInfo();
        mallPresenter = new FragmentPresenter(this);
        mallPresenter.load();
    }

    @Override
    protected void initData() {
        // Messages shown by registLoginToast are resolved once here.
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        inputMobileInfo = getResources().getString(R.string.login_input_mobile);
        inputPasswordInfo = getResources().getString(R.string.login_input_pwd);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeInfo = getResources().getString(R.string.login_input_agree);
        passwordNotMatchInfo = getResources().getString(R.string.login_input_pwd_not);

        // Prefills the phone saved by the last successful phone login. This relies on userPrefs
        // already being assigned in initView.
        String mobile = userPrefs.getString("mobile", "");
        if (!StringUtils.isEmpty(mobile)) {
            edtLoginPhone.setText(mobile);
        }

        // The presenter gets this activity as context and as LoginView.
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.init();
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    protected boolean isStatusBarDark() {
        return false;
    }


    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.img_checkbox, R.id.tv_privcay_html, R.id.tv_protocol_html, R.id.iv_newlogin_qq, R.id.iv_newlogin_wx, R.id.iv_newlogin_wb,R.id.iv_newlogin_facebook, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv,R.id.tv_login_country_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_checkbox: {
                // The new state is the inverse of privacyAgreed, not of the box's own checked
                // state, so flag and box are forced back into agreement on each tap.
                if (!privacyAgreed) {
                    privacyAgreed = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true;
                } else {
                    privacyAgreed = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                    // 用户没有同意隐私权限
                    readApp.isAgreePrivacy = false;

                }
            }
            break;
            case R.id.btn_login:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingLoginClick = true;
                    showPrivacyDialog();
                } else {
                    attemptLogin(); // 登陆
                }
                break;
            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingRegistClick = true;
                    showPrivacyDialog();
                } else {
                    startRegister();
                }
                break;
            case R.id.newlogin_forget_password:
                startForgetPassword();
                break;
            case R.id.newlogin_forget_password_tv:
                startForgetPassword();
                break;
            case R.id.iv_newlogin_qq:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingQqClick = true;
                    showPrivacyDialog();
                } else {
                    // The install check answers asynchronously. Once QQ is confirmed installed,
                    // the progress dialog is shown and authorization starts unless one is already
                    // marked for QQ.
                    AppInstallChecker.checkInstalled(context, "com.tencent.mobileqq", new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean isInstalled) {
                            if (isInstalled) {
                                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                                if (qqAuthorized) {
                                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                                } else {
                                    authorizePlatform(new QZone(), "isAuthorizeQQ");
                                }
                            } else {
                                ToastUtils.show(context.getString(R.string.open_error_not_install_qq));
                            }
                        }
                    });
                }

                break;
            case R.id.iv_newlogin_wx:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingWechatClick = true;
                    showPrivacyDialog();
                } else {
                    // Same flow for WeChat, keyed on its package name.
                    AppInstallChecker.checkInstalled(context, "com.tencent.mm", new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean isInstalled) {
                            if (isInstalled) {
                                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                                if (wechatAuthorized) {
                                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                                } else {
                                    authorizePlatform(new Wechat(), "isAuthorizeWechat");
                                }
                            } else {
                                ToastUtils.show(context.getString(R.string.open_error_not_install_wechat));
                            }
                        }
                    });
                }

                break;
            case R.id.iv_newlogin_wb:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingWeiboClick = true;
                    showPrivacyDialog();
                } else {
                    // Same flow for Weibo, keyed on its package name.
                    AppInstallChecker.checkInstalled(context, "com.sina.weibo", new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean isInstalled) {
                            if (isInstalled) {
                                showMdDialog(getResources().getString(R.string.login_shouquanzhong));//授权中
                                if (sinaAuthorized) {
                                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                                } else {
                                    authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                                }
                            } else {
                                ToastUtils.show(context.getString(R.string.open_error_not_install_sina));
                            }
                        }
                    });
                }

                break;
            case R.id.iv_newlogin_facebook:
                if (ClickGuard.isFastClick()) return;
                // Facebook skips the install check and sets no pending flag, so agreeing in the
                // dialog does not replay this tap.
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));//授权中
                    if (facebookAuthorized) {
                        ToastUtils.show(getResources().getString(R.string.login_waiting));
                    } else {
                        authorizePlatform(new Facebook(), "isAuthorizeFacebook");
                    }
                }

                break;
            case R.id.tv_privcay_html:
                if (ClickGuard.isFastClick()) return;
                // Opens the privacy page as a web column with sharing turned off.
                Bundle bundle = new Bundle();
                bundle.putString("url", privacyUrl); // url
                bundle.putString("columnName", getResources().getString(R.string.privacy_title_nor)); // 隐私政策
                bundle.putBoolean("isShowShare", false);
                ColumnNavigator.openWebColumn(context, bundle);
                break;
            case R.id.tv_protocol_html:
                if (ClickGuard.isFastClick()) return;
                Bundle protocolBundle = new Bundle();
                protocolBundle.putString("url", protocolUrl); // Url
                protocolBundle.putString("columnName", getResources().getString(R.string.user_rule)); // 用户协议
                protocolBundle.putBoolean("isShowShare", false);
                ColumnNavigator.openWebColumn(context, protocolBundle);
                break;
            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) return;
                // The current code is handed to the chooser. The selection comes back as a sticky
                // CountryCodeSelectedEvent handled by getCountryCode.
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle countryBundle = new Bundle();
                countryBundle.putString("currentCode", countryCode);
                intent.putExtras(countryBundle);
                startActivity(intent);
                break;
        }
    }

    //授权取消
    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled profile request clears every platform flag, not only the cancelled one. The
        // posted msgCodeThree makes registLoginToast show the toast and close the dialog.
        if (i == Platform.ACTION_USER_INFOR) {
                isAuthorizing = false;
                qqAuthorized = false;
                sinaAuthorized = false;
                wechatAuthorized = false;
                facebookAuthorized=false;
            //提醒取消授权
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                    msgCodeThree, getResources().getString(R.string.auth_cancel)));
        }
    }

    //授权过程出错
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Same reset as onCancel, posting msgCodeFour. The stack trace is printed for any action.
        if (i == Platform.ACTION_USER_INFOR) {
                isAuthorizing = false;
                qqAuthorized = false;
                sinaAuthorized = false;
                wechatAuthorized = false;
                facebookAuthorized=false;

            org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                    msgCodeFour, getResources().getString(R.string.auth_error)));
        }
        throwable.printStackTrace();
    }

    //登录结果返回需要做的操作
    @Override
    public void loginComplete(Account account, boolean isThirdLogin) {
        // A null account resets the platform flags and shows "login failed". A non-null account
        // clears the cached app_token, becomes currentAccount, and takes the phone or third-party
        // branch. Both branches end by posting UserStateEvent(true), even when the server reported
        // failure. loginInProgress is cleared last in every case.
        if (account != null) {
            CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
            cacheManager.remove("app_token");  // 无效token
            currentAccount = account;
            AppConfig.isThirdPartyLogin = isThirdLogin;  // 判断是不是第三方登录
            if (currentAccount != null) {
                // Group ids are joined with commas, with no leading comma: ids 3 and 7 give "3,7".
                // No groups give "".
                if (currentAccount.getUserGroupInfo() != null && currentAccount.getUserGroupInfo().size() > 0) {
                    AppConfig.getInstance().userGroupIds = "";
                    for (AccountBaseInfo.UserGroupInfoEntity groupInfoEntity : currentAccount.getUserGroupInfo()) {
                        AppConfig.getInstance().userGroupIds += (StringUtils.isEmpty(AppConfig.getInstance().userGroupIds) ? "" : ",") + groupInfoEntity.getId();
                    }
                } else {
                    AppConfig.getInstance().userGroupIds = "";
                }
            }
            if (!isThirdLogin) { // 手机登录
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statsPresenter == null) {
                            statsPresenter = new StatPresenter();
                        }
                        String data = "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":" + true + "}";
                        statsPresenter.reportEvent("login_app", data);
                    }
                    // The old "login" entry is replaced by the account as JSON, and user_id is
                    // stored separately. getAccountInfo later reads from this cache.
                    cacheManager.remove("login");
                    cacheManager.put("user_id", "" + account.getUid());
                    cacheManager.put("login", new Gson().toJson(account));
                    String userInfo_cache = cacheManager.get("login");
                    Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-baseActivity-get-" + userInfo_cache);
                    AppConfig.isLogin = true;

                    // 登录或者注册成功
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                            LOGIN_SUCCESS, account.getMsg()));

                    // A first registration records tracking events "1" and "2"; a returning login
                    // records only "2".
                    if (account.isFirstRegister()) {
                        AccountTracker.getInstance().track("1", "0");
                        AccountTracker.getInstance().track("2", "0");
                    } else {
                        AccountTracker.getInstance().track("2", "0");
                    }
                    // Saves the values captured by buildLoginParams. initData reads "mobile" back
                    // to prefill the phone field.
                    userPrefs.edit().putString("password", encryptedPassword).apply();
                    userPrefs.edit().putString("mobile", phoneNumber).apply();
                    // Routing after a phone login, checked in order: needLoginIntoApp; the
                    // isYouzan flags (sticky LoginSuccessEvent plus result code 17); ask-bar,
                    // topic or redirect (sticky event and finish); detail or mall credit;
                    // otherwise only a log line. The LOGIN_SUCCESS event posted above also
                    // finishes the screen unless isMallCredit is set.
                    if (needLoginIntoApp) {// 需要登录后进入应用
                        finishAfterLogin();
                    } else {
                        if (isYouzanLogin || isYouzanFrom) {// 有赞商城
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.LoginSuccessEvent(true));
                            setResult(REQUEST_CODE_LOGIN, new Intent());
                        } else if (isAskBarLogin || isTopicLogin || isRedirectLogin) {// 话题跳转的登录
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.LoginSuccessEvent(true));
                            finish();
                        } else if (isMallCredit || isFromDetail) {
                            if (isFromDetail) {
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new BingPhoneEvent(0, 0, "from_event", "", 0, null));
                                finish();
                            } else {// 积分商城
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.CreditWakeupEvent(""));

                                dismissLoading();
                                finish();
                            }
                        } else {
                            Logger.info("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                        }
                    }
                    Account userInfo = getAccountInfo();
                    if (userInfo != null) {
                        AccountTracker.getInstance().setUserId("" + userInfo.getUid()); // 登陆的Uid
                    }
                } else {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statsPresenter == null) {
                            statsPresenter = new StatPresenter();
                        }
                        String data = "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}";
                        statsPresenter.reportEvent("login_app", data);
                    }
                    // 登录或者注册操作失败，做相应的提示
                    loginInProgress = false;
                    AppConfig.isLogin = false;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.jallenor.forum.common.EventMessages(
                            LOGIN_FAIL, account.getMsg()));
                }
            } else { // 第三方登录
                String uType = "";
                // Turns the numeric loginType back into a name for the stats event. An unknown
                // code gives an empty name.
                if (loginType.equals("2")) {
                    uType = "QQ";
                } else if (loginType.equals("1")) {
                    uType = "SinaWeibo";
                } else if (loginType.equals("3")) {
                    uType = "Wechat";
                }else if (loginType.equals("4")) {
                    uType = "facebook";
                }
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statsPresenter == null) {
                            statsPresenter = new StatPresenter();
                        }
                        String data = "{\"login_type\":\"" + uType + "\",\"is_success\":" + true + "}";
                        statsPresenter.reportEvent("login_app", data);
                    }
                    cacheManager.remove("login");
                    cacheManager.put("user_id", "" + account.getUid());
                    cacheManager.put("login", new Gson().toJson(account));
                    AppConfig.isLogin = true;
                    // Third-party success posts LoginInfoEvent itself instead of sending
                    // LOGIN_SUCCESS through registLoginToast. The screen is finished after routing
                    // whichever route was taken.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.LoginInfoEvent(account));
                    ToastUtils.show(getResources().getString(R.string.login_success));
                    if (account.isFirstRegister()) {
                        AccountTracker.getInstance().track("1", "0");
                        AccountTracker.getInstance().track("2", "0");
                    } else {
                        AccountTracker.getInstance().track("2", "0");
                    }
                    if (needLoginIntoApp) {// 需要登录后进入应用
                        finishAfterLogin();
                    } else {
                        if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                        } else if (isMallCredit) {
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.CreditWakeupEvent(""));

                            dismissLoading();
                            finish();
                        } else if (isFromDetail) {
                            AccountTracker.getInstance().setUserId("" + account.getUid()); // 登陆的Uid
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new BingPhoneEvent(0, 0, "from_event", "", 0, null));
                        } else {
                            com.jallenor.forum.memberCenter.beans.Account userInfo = getAccountInfo();
                            if (userInfo != null) {
                                // A third-party account (uType > 0) with no mobile number opens
                                // the bind-phone dialog when the configuration requires a bound
                                // phone.
                                if (userInfo.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(userInfo.getMobile())) {// 第三方登录且需要绑定手机
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(this, context, bundle, true);
                                }
                                AccountTracker.getInstance().setUserId("" + userInfo.getUid()); // 登陆的Uid
                            }
                        }
                    }
                    initSDKMethod();// 初始化SDK
                    checkReadPhoneStatusPermissions(); //读取手机权限初始化
                    finish(); // 关闭登陆页面
                } else {
                    // A failed third-party login resets the authorization flags and globals so the
                    // user can start a platform login again.
                    isAuthorizing = false;
                    qqAuthorized = false;
                    sinaAuthorized = false;
                    wechatAuthorized = false;
                    facebookAuthorized = false;
                    AppConfig.isLogin = false;
                    AppConfig.isThirdPartyLogin = false;
                    loginInProgress = false;
                    dismissLoading();
                    ToastUtils.show(getResources().getString(R.string.login_fail));
                }
            }
            // 构建登陆状态
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.UserStateEvent(true));
            AnalyticsReporter.getInstance().track("UserLogin", null);
        } else {
            qqAuthorized = false;
            sinaAuthorized = false;
            wechatAuthorized = false;
            facebookAuthorized=false;
            AppConfig.isLogin = false;
            dismissLoading();
            ToastUtils.show(getResources().getString(R.string.login_fail));
        }
        loginInProgress = false;
    }

    /**
     * 第三方登陆 绑定手机号
     */
    public void toBindPhone(Account account) {
        // Opens the bind-phone dialog with fromThirdLogin set, unlike the inline call in
        // loginComplete.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBingPhone", true);
        bundle.putBoolean("isChangePhone", false);
        bundle.putBoolean("fromThirdLogin", true);
        new LoginDialog(this, context, bundle, true);
    }

    @Override
    public void showNetError() {
        AppConfig.isLogin = false;
        AppConfig.isThirdPartyLogin = false;
        // loginInProgress is cleared before dismissLoading; in the other order the dialog would
        // stay open.
        loginInProgress = false;
        dismissLoading();
        ToastUtils.show(getResources().getString(R.string.login_neterror));
    }

    @Override
    public void showError(String errorEvent) {
        // Same reset as showNetError, but the toast shows the message supplied by the presenter.
        AppConfig.isLogin = false;
        loginInProgress = false;
        AppConfig.isThirdPartyLogin = false;
        dismissLoading();
        ToastUtils.show(errorEvent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {    // 手机号码软键盘的前往
        // The IME "Go" action or an Enter key submits the form through attemptLogin, which still
        // enforces consent and validation.
        if (id == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            attemptLogin(); // 登陆接口
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog, makes any late ShareSDK result a no-op, releases the mall presenter,
        // and unregisters from EventBus to match the registration in initView.
        dismissLoading();
        isAuthorizing = false;
        if (mallPresenter != null) {
            mallPresenter.detachView();
        }
        readApp.currentIsLoginPage = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(com.jallenor.forum.common.EventMessages event) {
        // Receives every EventMessages posted while this screen is registered. Codes 1, 5, 14, 15
        // and 16 fall to default and show nothing.
        switch (event.code) {
            case msgCodeTwo:
                // 接收到ShareSDK提示
                showToast(event.message);
                break;
            case msgCodeThree:
                // 提醒授权取消
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoading();
                break;
            case msgCodeFour:
                // 提醒授权出错
                showToast(getResources().getString(R.string.auth_error));
                dismissLoading();
                break;
            case msgCodeSix:
                // 提醒服务器出错
                showToast(serverErrorInfo);
                break;
            case msgCodeSeven:
                // 提醒网络出错
                showToast(netErrorInfo);
                break;
            case msgCodeEight:
                // 提醒需要输入号码
                showToast(inputMobileInfo);
                break;
            case msgCodeNine:
                // 邮箱格式错误
                showToast(emailFormatErrorInfo);
                break;
            case msgCodeTen:
                // 提醒需要输入密码
                showToast(inputPasswordInfo);
                break;
            case msgCodeEleven:
                // 提醒同意协议
                showToast(agreeInfo);
                break;

            case LOGIN_SUCCESS:
                // Finishes unless the caller is the credit mall. A detail caller is finished in
                // either case.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.jallenor.forum.common.EventMessages.LoginInfoEvent(currentAccount));
                ToastUtils.show(getResources().getString(R.string.login_success));
                dismissLoading();
                if (!isMallCredit) {
                    this.finish();
                }

                if (isFromDetail) {
                    this.finish();
                }
                break;
            case LOGIN_FAIL:
                // 登录失败提示
                ToastUtils.show(currentAccount.getMsg());
                dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void showException(String errorEvent) {
        // Same reset and toast as showError.
        AppConfig.isLogin = false;
        AppConfig.isThirdPartyLogin = false;
        loginInProgress = false;
        dismissLoading();
        ToastUtils.show(errorEvent);
    }

    /**
     * Set in initView from the saved preference, or by getCountryCode. countryCode goes into the
     * login parameters and to the country chooser.
     */
    private String countryName;
    private String countryCode;
}
