/*
 * Runs the screen where a logged-in user edits their profile: nickname, sex, region and detailed
 * address, introduction, email, avatar and cover image, plus a bound-phone entry and logout.
 * initData copies the stored Account into fields and widgets through loadAccountFields and
 * refreshUserInfo, then creates the UserInfoPresenter that every later modify request goes
 * through. Picking an image flows from showHeaderPicker through pickerClickListener and
 * PictureSelector to handleMedia, handleMediaMap, retryUpload and uploadImage; an avatar upload
 * submits a modify request at once, while a cover URL waits for the confirm button. Confirm runs
 * readInputFields, validateInput and buildModifyParams, and the server reply arrives in
 * modifyInfo, which updates the cached account, posts sticky EventBus events and closes the
 * screen. The uploadType field set by showHeaderPicker is shared state that tells every later
 * image step whether the avatar or the cover is meant.
 */
package com.jallenor.forum.memberCenter.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.addresspicker.AddressPicker;
import com.example.addresspicker.SexPicker;
import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.example.addresspicker.listener.OnAddressPickedListener;
import com.example.addresspicker.listener.OnLinkageSelectedListener;
import com.example.addresspicker.listener.OnOptionPickedListener;
import com.example.addresspicker.listener.OnOptionSelectedListener;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.ActivityHelper;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.AuditBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.user.presenter.LoginPresenter;
import com.jallenor.forum.user.presenter.UserInfoPresenter;
import com.jallenor.forum.user.view.UserInfoCallback;
import com.jallenor.forum.user.view.UserInfoView;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.widget.materialdialogs.Theme;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view (UserInfoView, UserInfoCallback) so that results come back
 * through loginComplete and modifyInfo, and as IBridgePictureBehavior for the picture selector,
 * whose onSelectFinish is left empty because results arrive through onActivityResult or the camera
 * callback instead.
 */
public class PersonalInfoActivity extends BaseActivity implements UserInfoView, UserInfoCallback, IBridgePictureBehavior {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @BindView(R.id.personal_info_sex)
    TextView personal_info_sex;
    @BindView(R.id.personal_info_et_adress)
    TextView personalInfoEtAdress;
    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @BindView(R.id.personal_info_et_introduction)
    EditText personal_info_et_introduction;
    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;

    @BindView(R.id.ed_address2)
    EditText ed_address2;

    @BindView(R.id.address2_count)
    TextView address2_count;
    @BindView(R.id.address2_clear)
    TextView address2_clear;
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    @BindView(R.id.dash)
    ImageView dash;
    @BindView(R.id.personal_info_cover)
    ImageView personal_info_cover;

    @BindView(R.id.cover_delete)
    ImageView cover_delete;
    @BindView(R.id.introduction_clear)
    TextView introduction_clear;
    @BindView(R.id.introduction_count)
    TextView introduction_count;
    //名字修改审核反馈
    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;

    //修改绑定手机号
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;

    private ArrayList<String> pendingPaths = new ArrayList<>();
    private ArrayList<String> pendingNames = new ArrayList<>();

    /**
     * Created in initData; submitModifyInfo and the avatar path of uploadImage both call
     * modifyUserInfo on it, so neither may run before initData.
     */
    private UserInfoPresenter userInfoPresenter = null;
    private LoginPresenter loginPresenter = null;
    /**
     * Opened on the "user_info" file in initData; its "password" entry is sent as the current
     * password for accounts that are not third-party, and validateInput compares it with the
     * encrypted old password.
     */
    private SharedPreferences sharePreferences = null;

    private ActivityHelper activityHelper;

    //需要修改或保存的一系列属性值

    private String nickname;
    private String email;
    private String sex;
    /**
     * Holds the stored address in separator form ("province~city~county~detail") after
     * loadAccountFields and setAddress, but readInputFields replaces it with the displayed region
     * text, which has no separators.
     */
    private String address;
    private String mobile;
    private String faceUrl;
    private String uid;
    /**
     * Starts empty, is filled from the account in refreshUserInfo, is cleared by the cover delete
     * button and is set to the URL returned by a cover upload; buildModifyParams always sends it
     * as userCover.
     */
    private String coverUrl = "";
    private String introduction;
    private String password;
    /**
     * Joins the address parts, e.g. "A~B~C~D" for province A, city B, county C and detail D;
     * String.split takes a regex, and "~" has no special meaning there, so it splits literally.
     */
    private String addressSeparator = "~";
    private boolean passwordChange = false;

    protected int requestCodeHeader = 1000;
    protected int requestCodeCamera = 1001;
    protected int requestCodeCrop = 1002;
    protected int requestCodeCover = 9973;
    //本地保存的密码
    private String savedPassword = null;
    /**
     * Replaced from storage in initData, modifyInfo and updateOtherPhone; buildModifyParams reads
     * it, so it must be non-null when a request is built.
     */
    public Account account = null;

    /**
     * Result of the last pick; deleteLocalFile inspects its first entry to decide whether the
     * picked file may be removed.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private boolean isRegistLogin = false;
    //是否是第三方登录
    private String loginType = "";

    /**
     * Reset to 0 in handleMediaMap before each upload; retryUpload counts calls against it and
     * stops after three.
     */
    private int uploadRetryCount = 0;//图片上传失败重试次数
    /**
     * Chooses the success toast in modifyInfo: true only for the automatic submit after an avatar
     * upload, false for a confirm-button submit.
     */
    private boolean isHeaderUpdate = false; //判断是修改信息，还是修改头像

    /**
     * Always the opposite of isChangePhone; refreshUserInfo sets both from whether the account has
     * a mobile, and both go to NewRegisterActivity2 as extras.
     */
    private boolean isBindPhone = false;//是否绑定过手机号  true没绑定过
    private boolean isChangePhone = false;//是否修改手机号

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "修改资料";
    }

    /**
     * Third-party accounts get loginType "1", which later swaps the password parameter for a
     * third-party code in submitModifyInfo and uploadImage and lets initView show the phone
     * section.
     */
    @Override
    protected void handleArguments(Bundle extras) {
        isRegistLogin = extras.getBoolean("isRegistLogin", false);

        Account currentAccount = getAccountInfo();

        if (currentAccount != null) {
            if (currentAccount.isIsThirdPartyLogin()){
                loginType = "1";
            }
        }

    }

    /**
     * Prepares the widgets only; account data is filled in later by initData and refreshUserInfo.
     */
    @Override
    protected void initView() {
        // 设置状态栏
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarColor();

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every editable field gets the theme's dialog color as its cursor color.
        ViewUtils.setCursorColor(personalInfoEtNickname, dialogColor);
        ViewUtils.setCursorColor(personal_info_et_introduction, dialogColor);
        ViewUtils.setCursorColor(personalInfoEtEmail, dialogColor);
        ViewUtils.setCursorColor(personalInfoOldpassword, dialogColor);
        ViewUtils.setCursorColor(personalInfoEtNewpassword, dialogColor);
        ViewUtils.setCursorColor(personalInfoEtRepeatPassword, dialogColor);
        ViewUtils.setCursorColor(ed_address2, dialogColor);

        // The submit icon is hidden but still wired to the logout dialog in onClick.
        imgRightSubmit.setVisibility(View.INVISIBLE);

        Drawable drawable = getResources().getDrawable(R.drawable.ok);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(iconColor)));
        // In dark mode the dash view's background is cast to GradientDrawable, so its drawable
        // resource must stay a shape drawable or the cast throws.
        if (readApp.isDarkMode) {
            GradientDrawable drawable1 = (GradientDrawable) dash.getBackground();
            drawable1.setColor(Color.TRANSPARENT);
            GradientDrawable gradientDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 16), getResources().getColor(R.color.item_bg_color_dark), false, DensityUtils.dp2px(context, 1f));
            tvOthersPhoneBtn.setBackground(gradientDrawable);
            tvOthersPhoneBtn.setTextColor(getResources().getColor(R.color.title_text_color_dark));
        }

        //第三方登录的账户显示账号管理
        if ("1".equalsIgnoreCase(loginType)&&!ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone){
            //账号管理
            layout_phone.setVisibility(View.VISIBLE);
            v4.setVisibility(View.VISIBLE);
         }else {
             //账号管理
            layout_phone.setVisibility(View.GONE);
        }

        // The password rows stay hidden, so their fields stay empty; validateInput reads them, and
        // with an empty new password its password checks are skipped.
        layout_password_old.setVisibility(View.GONE);
        pwd_hint_parent_layout.setVisibility(View.GONE);
        layout_password_new.setVisibility(View.GONE);
        layout_password_new_repeat.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        // Builds the confirm button background as a selector: a rounded rectangle filled with the
        // theme color for the normal state and the pressed resource for the other states.
        GradientDrawable nomalPress = new GradientDrawable();
        nomalPress.setColor(dialogColor);
        nomalPress.setCornerRadius(15);
        nomalPress.setStroke(1, dialogColor);
        Drawable normalDrawable = BitmapUtils.createSelector(this, nomalPress, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press);
        personalInfoConfirm.setBackgroundDrawable(normalDrawable);

        GradientDrawable nomalPress2 = new GradientDrawable();
        nomalPress2.setColor(dialogColor);
        nomalPress2.setCornerRadius(32);
        nomalPress2.setStroke(1, dialogColor);
        Drawable drawable3 = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        //未点击时的背景
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.createDrawableSelector(this, drawable3, nomalPress2, drawable3, drawable3));
        introduction_clear.setTextColor(dialogColor);
        introduction_clear.setVisibility(View.GONE);
        address2_clear.setTextColor(dialogColor);
        address2_clear.setVisibility(View.GONE);
        personal_info_et_introduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The introduction field asks its parent not to intercept touches until the finger
                // lifts, so dragging inside the multi-line field scrolls the text rather than the
                // page; returning false leaves normal EditText handling intact.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        //解决和滑动冲突
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //简介字数限制
        personal_info_et_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 500 characters is rolled back to lastText, the last accepted
                // value. That setText calls this method again with the old, shorter text, which
                // refreshes the counter; for example, a paste that would reach 510 characters
                // restores the previous text.
                int length = s.length();
                if (length > 500) {
                    com.hjq.toast.ToastUtils.show("已达到可输入上限");
                    personal_info_et_introduction.setText(lastText);
                } else {
                    introduction_count.setText(length + "/500");
                    lastText = s.toString();
                }
                introduction_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //详细地址字数限制
        ed_address2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rollback scheme as the introduction field, with a limit of 50 characters
                // for the detailed address and lastAddressText as the saved value.
                int length = s.length();
                if (length > 50) {
                    com.hjq.toast.ToastUtils.show("已达到可输入上限");
                    ed_address2.setText(lastAddressText);
                } else {
                    address2_count.setText(length + "/50");
                    lastAddressText = s.toString();
                }
                address2_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //图片选择器的点击事件
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        // Shared by both rows of the dialog built in showHeaderPicker; the view id picks camera or
        // gallery, and uploadType, set beforehand, decides whether the result becomes the avatar
        // or the cover.
        @Override
        public void onClick(View view) {

            if (activityHelper != null) {
                //activityHelper 从未赋值，此分支不会执行
                throw null;
            }
            // Closes the chooser dialog before the permission request and the picker open on top
            // of it.
            if (pickerDialog != null) {
                pickerDialog.dismiss();
            }
            // The gallery rationale text is prepared first; the camera case below overwrites it
            // with the camera rationale, and the isAuthorityDenied config selects the alternate
            // wording in both cases.
            String strPermissionPicture = String.format(context.getResources().getString(R.string.permission_picture_selected_1), "示例应用");
            if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                strPermissionPicture = context.getResources().getString(R.string.permission_picture_selected);
            }
            switch (view.getId()) {
                case R.id.modify_userinfo_take_photo:
                case R.id.view_personal_lay1:
                    // Camera branch: the photo goes through the crop engine and comes back in the
                    // callback below rather than through onActivityResult.
                    strPermissionPicture = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例应用");
                    if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                        strPermissionPicture = context.getResources().getString(R.string.permission_camera_rationale);
                    }
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PersonalInfoActivity.this, strPermissionPicture, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                //单独拍照
                                PictureSelector.create(PersonalInfoActivity.this).openCamera(SelectMimeType.ofImage())
                                        .setLanguage(DeviceUtils.getLanguage(context))
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isCameraRotateImage(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // The camera result is passed as a list, so
                                                // handleMedia takes its list branch with a null
                                                // Intent.
                                                if (result != null) {
                                                    handleMedia(null, result);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                            }
                        }
                    }, Manifest.permission.CAMERA);
                    break;
                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2:
                    // Gallery branch: exactly one image (minimum and maximum both 1), GIFs
                    // excluded, cropped through the same engine; the result arrives in
                    // onActivityResult with request code 188.
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PersonalInfoActivity.this, strPermissionPicture, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                //从相册选择图片
                                PictureSelector.create(PersonalInfoActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                                        .setMaxSelectNum(1)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                                        .isDisplayCamera(true)
                                        .isGif(false)
                                        .isPreviewImage(true)
                                        .setLanguage(DeviceUtils.getLanguage(context))
                                        .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isOriginalControl(false)
                                        .forResult(188);
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void leftMoveEvent() {

    }

    /**
     * Closes the screen when rightMoveEvent is triggered; leftMoveEvent has no effect.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns all the bytes. The
     * caller keeps ownership of the stream and must close it; only the in-memory buffer is closed
     * here.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        int len;
        int size = 1024;
        byte[] buf;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        buf = new byte[size];
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        buf = bos.toByteArray();
        bos.close();
        return buf;
    }

    @Override
    protected void initData() {
        // The toast is shown only when the extras flagged a login that came from registration.
        if(isRegistLogin) com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_persion_username));
        // The "user_info" preferences must be open before submitModifyInfo or uploadImage read the
        // stored password.
        sharePreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        account = getAccountInfo();
        loadAccountFields(account);

        // While an avatar is under review, the image at the pending URL is shown instead of the
        // current one; both Glide caches are skipped, so the image is always fetched again.
        if (AppConfig.getInstance().isFaceAuditing){
            //正在审核的头像
            Glide.with(context).load(AppConfig.getInstance().auditFaceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);

        }else {
            // A null or empty face URL falls back to the default icon, set as the background
            // rather than the image.
            if (faceUrl != null&&!faceUrl.equals("")) {
                Glide.with(context).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
            } else {
                personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
            }

        }
        // themeGray equal to 1 renders the avatar in gray to match a gray app theme.
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(personalInfoHead);
        }

        //正在审核的阴影
        if (AppConfig.getInstance().isFaceAuditing){
            //显示阴影
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }
        // While a nickname is under review, the editable field is hidden and a read-only label
        // shows the pending name; readInputFields then reads the nickname from that label.
        if (AppConfig.getInstance().isNicknameAuditing){
            //昵称审核中
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }
        // 获取用户个人信息刷新界面
        refreshUserInfo();
        // The presenter is created after the fields are filled, so modify requests always see the
        // loaded account values.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.start();

    }

    /**
     * 设置需要显示的信息
     */
    private void refreshUserInfo() {

        // Does nothing without an account, which leaves every widget blank.
        if (account != null) {
            //正式的名字
            if (AppConfig.getInstance().isNicknameAuditing){
                auditing_nickname.setText(AppConfig.getInstance().auditNickName);
            }else {
                // An empty nickname falls back to the fixed prefix plus the last six digits of the
                // mobile. For example, "12345678901" gives the prefix + "678901". The mobile must
                // have at least six characters; otherwise the stored nickname is shown.
                if (StringUtils.isEmpty(account.getNickName()) && !StringUtils.isEmpty(account.getMobile()) && account.getMobile().length() >= 6) {
                    personalInfoEtNickname.setText("示例应用"+account.getMobile().substring(account.getMobile().length()-6,account.getMobile().length()));
                } else {
                    personalInfoEtNickname.setText(account.getNickName());

                }
            }
            // The detailed part is the fourth separator-delimited piece; for "A~B~C~D", strings[3]
            // is "D", which goes into the detailed-address field.
            String toDetailedStr = "";
            if (address.contains(addressSeparator)){
                String [] strings  = address.split(addressSeparator);
                if (strings.length>=4){
                    toDetailedStr =strings[3];
                    ed_address2.setText(toDetailedStr);
                }
            }
            // The region label is the whole address with separators and spaces removed and then
            // the detail text removed; for "A~B~C~D" this gives "ABCD" and then "ABC".
            String toProvinceStr = address.replaceAll(addressSeparator,"").replaceAll(" ","");
           String addressStr = toProvinceStr.replace(toDetailedStr,"");
            personalInfoEtAdress.setText(addressStr);
            tvOthersPhone.setText(account.getMobile());

            //绑定手机号
            if (StringUtils.isEmpty(account.getMobile())) {
                 // No mobile means the button offers binding (isBindPhone true); otherwise it
                 // offers changing the number (isChangePhone true).
                 tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_text));
                 isBindPhone = true;
                 isChangePhone = false;
            }else {
                tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_again_text));
                isBindPhone = false;
                isChangePhone = true;
            }
            // A blank cover URL keeps the delete icon hidden and leaves the cover view empty.
            coverUrl = account.getUserCover();
            if (!StringUtils.isBlank(coverUrl)) {
                cover_delete.setVisibility(View.VISIBLE);
                Glide.with(context).load(coverUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);

            }
            introduction = account.getUserDes();
            personal_info_et_introduction.setText(introduction);
            //性别：1男，2女，其他为空
            int sexStr = account.getSex();
            if (sexStr == 1) {
                sex = "男";
            }else  if (sexStr == 2) {
                sex = "女";
            } else {
                sex = "";
            }
            setSex(sex);

        }

    }

    /**
     * Presenter callback: on a non-null account it saves the account as JSON, records its uid in
     * the cache, posts sticky login and avatar events with headBitmap and closes; on null it
     * toasts the failure and closes as well.
     */
    @Override
    public void loginComplete(Account account, boolean isError) {
        if (account != null) {

            updateAccountInfo(new Gson().toJson(account));
            dismissLoading();
            mCache.put("user_id",""+account.getUid());
            AppConfig.accountChanged = true;
            EventBus.getDefault().postSticky(new EventMessages.LoginInfoEvent(account));
            // headBitmap is null unless an avatar was picked on this screen, so the event may
            // carry null.
            EventBus.getDefault().postSticky(new EventMessages.AvatarChangeEvent(headBitmap));
            finish();

        } else {
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_fail));
            finish();
        }
    }

    /**
     * Parses the modify reply: a non-empty auditStatusList means fields went to review, otherwise
     * the success and msg keys decide the outcome. Either way the screen posts sticky events and
     * finishes at the end.
     */
    @Override
    public void modifyInfo(String info) {
        // The failure text is the default for an empty reply; a non-empty reply replaces it with
        // the raw reply, which stays the message when JSON parsing fails.
        String msg = getResources().getString(R.string.login_update_fail);

        ArrayList<AuditBean> auditBean = new ArrayList<>();
        boolean success = false;

        if (!StringUtils.isEmpty(info)) {
            msg = info;
            try {
                JSONObject json = new JSONObject(info);
                // A reply without auditStatusList leaves auditBean as the empty list created
                // above, so the else branch reads success and msg.
                JSONArray jsonArray = json.optJSONArray("auditStatusList");
                if (jsonArray != null) {
                    auditBean = (ArrayList<AuditBean>) AuditBean.arrayAuditBeanFromData(jsonArray.toString());
                }
                if (auditBean != null && auditBean.size() > 0) {
                    for (int i = 0; i < auditBean.size(); i++) {
                        // Type 1 marks a pending avatar and type 2 a pending nickname; each sets
                        // the AppConfig flags that initData and onClick check on the next visit.
                        if (auditBean.get(i).type == 1) {
                            AppConfig.getInstance().auditFaceUrl = auditBean.get(i).auditFaceUrl;
                            AppConfig.getInstance().isFaceAuditing = true;
                        }
                        if (auditBean.get(i).type == 2) {
                            AppConfig.getInstance().auditNickName = auditBean.get(i).auditNickName;
                            AppConfig.getInstance().isNicknameAuditing = true;
                        }
                    }
                    // An audit reply clears the message, so the toast below shows empty text and
                    // success stays false.
                    msg = "";
                }else  {
                    success = json.optBoolean("success");
                    msg = json.optString("msg");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A successful header update replaces the generic success text with the avatar-specific
        // one.
        if (success) {
            msg = getResources().getString(R.string.login_update_info_success);
            if (isHeaderUpdate) {
                msg = getResources().getString(R.string.login_update_header_success);
            }
        }
        com.hjq.toast.ToastUtils.show(msg);

        dismissLoading();

        // The account is read from storage again, so fields changed elsewhere since initData are
        // not overwritten by the stale copy.
        account = getAccountInfo();
        // The local account is overwritten with the screen's values only when the server accepted
        // them or sent them to review.
        if (account != null && (success || (auditBean != null && auditBean.size() > 0))) {
            account.setFaceUrl(faceUrl);
            account.setNickName(nickname);
            account.setAddress(fullAddress);
            account.setUserCover(coverUrl);
            account.setUserDes(introduction);
            int sexInt = 0;
            // Maps the sex label back to the server code (男 to 1, 女 to 2, otherwise 0) before
            // storing it.
            if ("男".equals(sex)) {
                sexInt = 1;
            } else if ("女".equals(sex)) {
                sexInt = 2;
            }
            account.setSex(sexInt);
            account.userID = uid;
            mCache.put("user_id",""+account.getUid());
            updateAccountInfo(new Gson().toJson(account));
        }

        // Runs on failure too: the events are posted and the screen closes no matter what the
        // server replied.
        AppConfig.accountChanged = true;
        EventBus.getDefault().postSticky(new EventMessages.LoginInfoEvent(account));
        EventBus.getDefault().postSticky(new EventMessages.AvatarChangeEvent(headBitmap));
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //188：从相册选择图片的请求码
        if (requestCode == 188) {
            // Only request code 188, the gallery pick, is handled here; camera results bypass this
            // method.
            if (data != null) {
                handleMedia(data, null);
            }
        }
    }



    /**
     * Takes either an Intent from the gallery or a list from the camera, keeps only the first
     * item, chooses the file path for it and hands that path to handleMediaMap under the key
     * "JPG".
     */
    private void handleMedia(Intent data, List<LocalMedia> images) {
        if (data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
        } else if (images != null) {
            selectedMedia = images;
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        HashMap<String, Object> image = new HashMap<String, Object>();
        // An empty pick does nothing, so no upload starts.
        if (selectedMedia.size() > 0) {

            LocalMedia localMediaData = selectedMedia.get(0);
            if (localMediaData != null) {
                // Path choice: a cropped, uncompressed image uses the crop output; an uncropped,
                // uncompressed one uses the real path on Android Q and later and the plain path
                // before that; a compressed one uses the compressed file.
                if (localMediaData.isCut() && !localMediaData.isCompressed()) {
                    picturePath = localMediaData.getCutPath();
                } else if (!localMediaData.isCut() && !localMediaData.isCompressed()) {
                    if (DeviceUtils.isAndroidQ()) {
                        picturePath = localMediaData.getRealPath();
                    } else {
                        picturePath = localMediaData.getPath();
                    }

                } else {
                    picturePath = localMediaData.getCompressPath();
                }
                image.put("JPG", picturePath);
                handleMediaMap(image);
            }
        }
    }


    /**
     * Set by handleMedia and read by deleteLocalFile after a failed upload.
     */
    protected String picturePath;
    private BitmapFactory.Options option;
    /**
     * Decodes the picked image, corrects its rotation from EXIF data, shows it in the avatar or
     * cover view and starts the upload of the original file path.
     */
    private void handleMediaMap(HashMap<String, Object> image) {

        if (image != null && image.size() > 0) {
            // inSampleSize 4 decodes at a quarter of the width and height, e.g. 4000×3000 becomes
            // 1000×750, which keeps the preview's memory small; the uploaded file itself keeps
            // full size.
            option = new BitmapFactory.Options();
            option.inSampleSize = 4;
            option.inPreferredConfig = Bitmap.Config.ARGB_4444;
            option.inPurgeable = true;
            option.inInputShareable = true;
            Set set = image.entrySet();
            Bitmap bitmap = null;
            String imageecoder = null;
            if (set != null) {
                // handleMedia only ever puts "JPG", so the loop runs once; the "Camera" and
                // "Video" keys are handled for other callers of this map format.
                for (Iterator iter = set.iterator(); iter.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    System.out.println(entry.getKey() + ":"
                            + entry.getValue() + ":" + entry.hashCode());
                    String key = (String) entry.getKey();
                    Object val = entry.getValue();
                    if (key.equals("JPG")) {
                        imageecoder = (String) val;
                        Logger.d("log","picturePath==="+imageecoder);
                        bitmap = BitmapFactory.decodeFile(imageecoder, option);
                    } else if (key.equals("Camera")) {
                        bitmap = (Bitmap) val;
                    } else if (key.equals("Video")) {
                        // 相机拍摄的视频
                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.video_icon2);
                    }
                    // A file that cannot be decoded ends the method with an error toast before any
                    // upload.
                    if (bitmap == null) {
                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }
                    // For keys other than "JPG" the path is null, so the ExifInterface constructor
                    // fails; the catch leaves the rotation at 0.
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(imageecoder);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    int degree = 0;
                    if (exifInterface != null) {
                        int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                        }
                    }
                    // Only 90, 180 and 270 trigger rotation; e.g. a 1000×750 bitmap tagged
                    // ORIENTATION_ROTATE_90 becomes 750×1000.
                    if (degree != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(degree);
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                    }
                    if (personalInfoHead != null&&personal_info_cover!=null) {//头像
                        // uploadType 0 updates the avatar and keeps the bitmap in headBitmap for
                        // the avatar-change event; any other value updates the cover and shows its
                        // delete icon.
                        if(uploadType == 0){
                            personalInfoHead.setImageBitmap(bitmap);
                            personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            headBitmap = bitmap;
                        }else {
                            personal_info_cover.setImageBitmap(bitmap);
                            personal_info_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            cover_delete.setVisibility(View.VISIBLE);
                        }


                        // The retry counter is reset so every new pick gets a fresh set of three
                        // upload attempts.
                        uploadRetryCount = 0;
                        retryUpload(imageecoder);
                    }
                }
            }
        }
    }

    /**
     * Deletes the picked file and then tries its parent directory. File.delete on a directory only
     * succeeds when the directory is empty. An uncropped, uncompressed pick is the original file
     * and is kept.
     */
    private void deleteLocalFile(String picturePath) {
        if (!selectedMedia.isEmpty() && selectedMedia.get(0) != null && !selectedMedia.get(0).isCut() && !selectedMedia.get(0).isCompressed()) {
            return;
        }
        // Runs only for cropped or compressed picks, whose files were created by the picker; the
        // parent directory is removed as well if it is empty.
        File file = new File(picturePath);
        if (file.exists()){
            file.delete();
            if (file.getParentFile().exists()){
                file.getParentFile().delete();
            }
        }

    }

    /**
     * Region parts shared by onProvinceCityCounty, parseAddressParts and buildModifyParams. They
     * are not cleared between uses, so when parsing matches no pattern the previous values remain.
     */
    String province="";
    String city="";
    String county="";

    /**
     * One handler for every bound click; ids not listed in the switch fall to default and do
     * nothing.
     */
    @OnClick({R.id.personal_info_change_head, R.id.personal_info_sex, R.id.personal_info_et_adress,
            R.id.lay_person_pwd_show, R.id.img_right_submit, R.id.personal_info_confirm,
            R.id.address2_clear,R.id.personal_info_cover,R.id.cover_delete,R.id.introduction_clear,R.id.tv_bing_phone_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_info_cover:
                showHeaderPicker(1);
                break;
            case R.id.tv_bing_phone_btn:
                // ClickGuard drops rapid repeat taps, so the phone screen is not started twice.
                if (ClickGuard.isFastClick()) {
                    break;
                }
                Intent intent = new Intent(context,NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBindPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.address2_clear:
                ed_address2.setText("");
                lastAddressText = "";
                address2_clear.setVisibility(View.GONE);
                break;
            // Clearing coverUrl means the next confirm submits an empty userCover; nothing is sent
            // until then.
            case R.id.cover_delete:
                coverUrl = "";
                cover_delete.setVisibility(View.GONE);
                personal_info_cover.setImageDrawable(null);
                break;
            case R.id.introduction_clear:
                personal_info_et_introduction.setText("");
                break;
            // Logout confirmation. When the config does not require a login to use the app, the
            // caches are cleared, sticky clear and logout events are posted and the screen closes.
            case R.id.img_right_submit:
                new MaterialDialog.Builder(context)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(dialogColor)
                        .onPositive(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog, DialogAction which) {

                                if (!readApp.configBean.UserCenterSetting.is_need_login_into_app) {
                                    ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                                    // 清除缓存
                                    EventBus.getDefault().postSticky(new EventMessages.ClearCacheEvent(true));
                                    //保存登出状态
                                    EventBus.getDefault().postSticky(new EventMessages.LoginOutEvent("LoginOut"));

                                    if (readApp.isAgreePrivacy) {
                                        if (readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                            YouzanSDK.userLogout(context);
                                        }
                                    }
                                    finish();
                                } else {
                                    // When a login is required, a second confirmation also reports
                                    // the logout to analytics and exits the whole app after
                                    // clearing data.
                                    new MaterialDialog.Builder(context)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(dialogColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(dialogColor)
                                            .onPositive(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog, DialogAction which) {

                                                    AnalyticsReporter.getInstance().onLogout();

                                                    ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                                                    // 清除缓存
                                                    EventBus.getDefault().postSticky(new EventMessages.ClearCacheEvent(true));
                                                    //保存登出状态
                                                    EventBus.getDefault().postSticky(new EventMessages.LoginOutEvent("LoginOut"));

                                                    if (readApp.isAgreePrivacy) {
                                                        if (readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                                            YouzanSDK.userLogout(context);
                                                        }
                                                    }

                                                    finish();
                                                    getBaseApplication().exitApp();
                                                }
                                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();

                                }

                            }

                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            case R.id.lay_person_pwd_show:
                if (ClickGuard.isFastClick()) {
                    break;
                }
                // Toggles between showing the new password as plain text and masking it, with a
                // matching eye icon.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    Glide.with(context).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    // 显示密码
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    // 隐藏密码
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.personal_info_change_head:
                // The avatar cannot be changed while a previous one is under review.
                if(AppConfig.getInstance().isFaceAuditing)break;
                showHeaderPicker(0);
                break;

            case R.id.personal_info_sex:
                onSex(view);
                break;

            case R.id.personal_info_et_adress:
                onProvinceCityCounty(view);
                break;

            // The keyboard is hidden before submitting so validation toasts and the loading dialog
            // are not covered.
            case R.id.personal_info_confirm:

                //关闭软键盘
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        view.getWindowToken(),
                        0);
                submitModifyInfo();
                break;

            default:
                break;
        }
    }

    private boolean isPwdVisible = false;

    /**
     * Last accepted texts of the introduction and detailed-address fields; their watchers roll
     * back to these values when input goes over the limit.
     */
    private String lastText = "";
    private String lastAddressText = "";
    int cropWidth = 1;
    int cropHeight = 1;


    /**
     * 0 means avatar, 1 means cover; set in showHeaderPicker and read through decoding, upload and
     * result handling.
     */
    private int uploadType= 0;

    public void onSex(View v) {
        // DialogConfig is set statically, so the style and colors apply to pickers created after
        // this call, not only this one.
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor().cancelTextColor(Color.parseColor("#999999")).topLineColor(Color.TRANSPARENT).titleTextColor(Color.TRANSPARENT).isDark(readApp.isDarkMode).contentBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white)).okTextColor(dialogColor));

        SexPicker picker = new SexPicker(this);
        picker.setBodyWidth(320);
        picker.setCycleDisabled(true);
        picker.setDefaultSex(sex);

        // Both the confirm callback and the wheel-scroll callback call setSex, so the label and
        // the field change while scrolling, even if the picker is later cancelled.
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object o) {
                String sex = picker.getOptionWheelView().formatItem(index);
                setSex(sex);

            }
        });

        picker.getOptionLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object o) {
                String sex = picker.getOptionWheelView().formatItem(position);
                setSex(sex);
            }

        });
        picker.show();
    }


    /**
     * Normalizes a blank value to "" so the label and the sex field never hold whitespace.
     */
    private void setSex(String sex) {
        if (StringUtils.isBlank(sex)) sex = "";
        personal_info_sex.setText(sex);
        this.sex = sex;

    }

    /**
     * Opens the three-level region picker preset to the current address; a confirmed pick goes to
     * setAddress, which rewrites address and fullAddress.
     */
    public void onProvinceCityCounty(View v) {
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor().cancelTextColor(Color.parseColor("#999999")).topLineColor(Color.TRANSPARENT).titleTextColor(Color.TRANSPARENT).isDark(readApp.isDarkMode).contentBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white)).okTextColor(dialogColor));

        AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);


        String original = address;//传给picker省市区
        if (!StringUtils.isBlank(original)) {
            // Separator form gives the first three pieces directly; free text without separators
            // is split by its administrative suffixes in parseAddressParts.
            if (original.contains(addressSeparator)) {
                String[] split = original.split(addressSeparator);
                if (split.length >= 3) {
                    province = split[0];
                    city = split[1];
                    county = split[2];
                }
            } else {
                parseAddressParts(original);
            }
        }
        // The defaults are the shared fields, so after an unparseable address the picker opens at
        // whatever was parsed last.
        picker.setDefaultAddress(province, city, county);

        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String provinceStr = province.getName();
                String cityStr = city.getName();
                String countyStr = county.getName();
                setAddress(provinceStr, cityStr, countyStr);
            }
        });
        // Keeps each wheel's default in step with the current scroll position.
        picker.getLinkageLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getProvinceWheelView().setDefaultValue(first);
                picker.getCityWheelView().setDefaultValue(second);
                picker.getCountyWheelView().setDefaultValue(third);
            }
        });
        picker.show();
    }

    /**
     * Splits a region string without separators into province, city and county by suffix, writing
     * the shared fields; a part that cannot be found leaves the earlier value in place.
     */
    private void parseAddressParts(String original) {
        // The first "区" in the string is taken as the end of the province; e.g. "X自治区Y市Z县" gives
        // "X自治区", "Y市" and "Z县".
        if (original.contains("自治区")) {
            int iIndex = original.indexOf("区");
            if (iIndex > 0) {
                province = original.substring(0, iIndex + 1);
                String cityCounty = original.substring(iIndex + 1, original.length());
                String[] split = cityCounty.split("市");
                if (split.length > 1) {
                    city = split[0] + "市";
                    county = split[1];
                }
            }
        } else if (original.contains("别行政区")) {//特别行政区 ---例如香港特别行政区
            // Splitting on "区" removes that character from each piece, and at least three pieces
            // are needed, or nothing is written.
            String[] split = original.split("区");
            if (split.length >= 3) {
                province = split[0];
                city = split[1];
                county = split[2];
            }
        } else if (original.contains("省")) {
            // For example, "A省B市C区" gives "A省", "B市" and "C区"; without a "市" after the province
            // only the province is set.
            int iIndex = original.indexOf("省");//非自治区的省，拆分省市区
            if (iIndex > 0) {
                province = original.substring(0, iIndex + 1);
                String cityCounty = original.substring(iIndex + 1, original.length());
                String[] split = cityCounty.split("市");
                if (split.length > 1) {
                    city = split[0] + "市";
                    county = split[1];
                }
            }

        } else if (original.contains("市")) {
            int iIndex = original.indexOf("市");//"北京市" 等 拆分省市区
            if (iIndex > 0) {
                province = original.substring(0, iIndex + 1);
                String cityCounty = original.substring(iIndex + 1, original.length());
                // For example, "A市A市B区" gives province "A市", city "A市" and county "B区"; "A市B区" has
                // no second "市", so only the province is set.
                String[] split = cityCounty.split("市");
                if (split.length > 1) {
                    city = split[0] + "市";
                    county = split[1];
                }
            }
        }
    }

    /**
     * Separator-form address that is actually submitted; built by setAddress or buildModifyParams
     * and written into the stored account by modifyInfo.
     */
    private String fullAddress = "";

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void setLayoutErrorShow(boolean isShow) {

    }

    public void showException(String errorMsg) {

    }

    public void toBindPhone(Account account) {

    }

    private void setAddress(String province, String city, String county) {
        //省市区三级联动控件
        if (StringUtils.isBlank(province)) {
            // A blank province clears the label and fullAddress but leaves address unchanged.
            personalInfoEtAdress.setText("");
            fullAddress ="";
        }else {
            personalInfoEtAdress.setText(""+province+city+county);
            // For example, ("A省", "B市", "C区") shows "A省B市C区" and stores "A省~B市~C区" in both address
            // and fullAddress.
            address = fullAddress = "" + province + addressSeparator + city + addressSeparator + county;
        }

    }

    /**
     * Avatar bitmap picked on this screen, carried by the AvatarChangeEvent posted on finish.
     */
    private Bitmap headBitmap = null;


    /**
     * Reads the widgets into fields, validates them, checks the address length, builds the request
     * and sends it behind a loading dialog; modifyInfo handles the reply.
     */
    private void submitModifyInfo(){
        readInputFields();
        // readInputFields must run first because validateInput checks the fields it fills.
        if (!validateInput()) return;
        //判断地址长度
        if (address!=null&&address.length()>60){
            // The limit applies to the displayed region text held in address after
            // readInputFields, not to the detailed-address field.
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_address_error));
            return;
        }

        //修改信息
        HashMap<String, Object> modifyInfo = null;

        // Third-party accounts send a third-party code (from the cache, or the account's userID)
        // as the password; other accounts send the stored encrypted password plus the typed new
        // password.
        if ("1".equals(loginType)) {
            String thirdCode = mCache.getAsString("thirdCode");
            if (StringUtils.isEmpty(thirdCode)) {
                Account account = this.account;
                if (null != account) {
                    thirdCode = account.userID;
                }
            }

            // While a nickname is under review, the nickname from AppConfig is sent instead of the
            // label text.
            modifyInfo = buildModifyParams(account, AppConfig.getInstance().isNicknameAuditing? AppConfig.getInstance().nickName:nickname,address,null,thirdCode,"");
        } else {
            modifyInfo = buildModifyParams(account, AppConfig.getInstance().isNicknameAuditing? AppConfig.getInstance().nickName:nickname,address,null,sharePreferences.getString("password", ""),password );
        }



        if (modifyInfo != null) {
            // Marks this as an info update so a success reply shows the info message, not the
            // avatar one.
            isHeaderUpdate = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            userInfoPresenter.modifyUserInfo(modifyInfo);
        } else {
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_updateinfo_not));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky event from the phone binding screen: updates the stored account's country code and
     * mobile, refreshes the widgets, rewrites the cached "login" JSON and then removes the sticky
     * event so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(EventMessages.OtherPhoneEvent event) {
        // Reads storage again instead of reusing the field, because this can be delivered as soon
        // as registration happens in initView.
        account = getAccountInfo();
        account.setCountryCode(event.countryCode);
        account.setMobile(event.mobile);
        refreshUserInfo();
        mCache.remove("login");
        mCache.put("user_id",""+account.getUid());
        mCache.put("login", new Gson().toJson(account));
        EventBus.getDefault().removeStickyEvent(event);
    }

    private MaterialDialog loadingDialog;
    private MaterialDialog pickerDialog;

    private void showMdDialog(String showMsg) {
        // Non-cancelable indeterminate progress dialog; the new dialog replaces the loadingDialog
        // reference, so an earlier one must be dismissed first or dismissLoading can no longer
        // reach it.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(showMsg)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

    }

    private void showHeaderPicker(int typel) {
        // uploadType has to be set before the chooser opens, because decoding and uploading read
        // it only after the pick.
        uploadType = typel;
        // The avatar crop ratio is 1:1 and the cover ratio is 2:1.
        cropWidth = typel == 0 ? 1 : 2;
        cropHeight = 1;
        pickerDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_personal_header, true)
                .theme(readApp.isDarkMode ? Theme.DARK : Theme.LIGHT)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        // The rows are looked up in the dialog's custom view, which only exists after show.
        View viewDialog = pickerDialog.getCustomView();
        TextView title = (TextView) viewDialog.findViewById(R.id.title);
        LinearLayout view_personal_lay1 = (LinearLayout) viewDialog.findViewById(R.id.view_personal_lay1);
        ImageView view_personal_iv1 = (ImageView) viewDialog.findViewById(R.id.view_personal_iv1);
        LinearLayout view_personal_lay2 = (LinearLayout) viewDialog.findViewById(R.id.view_personal_lay2);
        ImageView view_personal_iv2 = (ImageView) viewDialog.findViewById(R.id.view_personal_iv2);

        title.setText(typel == 0 ? getResources().getString(R.string.setting_user_header) : "设置您的个人封面");
        if (themeData.themeGray == 1) {
            Glide.with(context).load(R.drawable.icon_person_photo).into(view_personal_iv1);
            Glide.with(context).load(R.drawable.icon_person_gallery).into(view_personal_iv2);

            if (themeData.themeGray == 1) {
                GrayUtils.setGray(view_personal_iv2);
                GrayUtils.setGray(view_personal_iv1);
            }
        }


        //修改头像

        view_personal_lay1.setOnClickListener(pickerClickListener);
        // Both rows share pickerClickListener, which tells them apart by view id.
        view_personal_lay2.setOnClickListener(pickerClickListener);

    }

    /**
     * Copies the visible values into fields. address becomes the region label without separators;
     * buildModifyParams rebuilds the separator form only when fullAddress is blank.
     */
    private void readInputFields() {
        address = personalInfoEtAdress.getText().toString().trim();
        // While the nickname is under review, the nickname is read from the read-only label.
        nickname = AppConfig.getInstance().isNicknameAuditing?auditing_nickname.getText().toString().trim():personalInfoEtNickname.getText().toString().trim();
        email = personalInfoEtEmail.getText().toString().trim();
        sex = personal_info_sex.getText().toString().trim();
        password = personalInfoEtNewpassword.getText().toString().trim();
        introduction = personal_info_et_introduction.getText().toString().trim();
    }

    /**
     * Returns false at the first failed check, after a dialog or toast and after moving focus to
     * the offending field; returns true only when every check passes.
     */
    private boolean validateInput() {
        String email = this.email;
        String oldPwd = personalInfoOldpassword.getText().toString().trim();
        String newPwd = personalInfoEtNewpassword.getText().toString().trim();
        String pwdRepeat = personalInfoEtRepeatPassword.getText().toString().trim();
        //验证昵称
        if (StringUtils.isEmpty(nickname)) {
            // An empty nickname is rejected with a dialog; a nickname of 13 or more UTF-16
            // characters is rejected with a toast.
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }else if (!StringUtils.isEmpty(nickname)&&nickname.length()>12) {
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        //验证邮箱
        if (!StringUtils.isEmpty(email)) {
            // Email is optional; only a non-empty value is checked for format.
            if (!UrlUtils.isEmail(email)) {
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_email_error));
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }

        //验证密码

        //如果新密码不为空
        if (!StringUtils.isEmpty(newPwd)) {

            //如果旧密码为空
            if (StringUtils.isEmpty(oldPwd)) {
                // A new password requires the old one.
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }
            //验证新密码个格式
            else {
                // The old password is encrypted and compared with the stored value, which is
                // assumed to be encrypted the same way; if encryption throws, the plain text is
                // compared instead. An empty stored value skips the comparison.
                savedPassword = sharePreferences.getString("password", "");

                //如果输入的密码不为空
                if (!StringUtils.isEmpty(oldPwd)) {
                    String encryByAES = "";
                    try {
                        encryByAES = RequestSigner.encrypt("YOUR_AES_KEY", oldPwd);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                        encryByAES = oldPwd;
                    }
                    //验证旧密码与本地保存密码是否一致
                    if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(savedPassword) && !savedPassword.equals(encryByAES)) {
                        // A mismatch with the stored password is rejected here.
                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_oldpwd_error));
                        personalInfoOldpassword.requestFocus();
                        personalInfoOldpassword.selectAll();
                        return false;
                    }

                }

                // The new password must also pass the format check; focus then moves to the repeat
                // field.
                if (!StringUtils.isValidPassword(newPwd)) {
                    customEasyDalog(this, dialogColor, "", "", getResources().getString(R.string.login_pwd_error), "确定", true, null, null);
                    personalInfoEtRepeatPassword.requestFocus();
                    personalInfoEtRepeatPassword.selectAll();
                    return false;
                }

            }
        }

        return true;
    }


    /**
     * Builds the modify request map. account must be non-null because it is logged and compared,
     * and sex must be non-null. uid, introduction, coverUrl and sex come from fields rather than
     * parameters.
     */
    private HashMap buildModifyParams(Account account, String nickname, String address, String faceurl, String pwd, String newPwd) {
        Logger.info("getModifyInfo ", account.toString());
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("sid", "YOUR_SITE_ID");
        result.put("uid", uid);
        result.put("userDes", StringUtils.encode(introduction));
        result.put("userCover", coverUrl);
        // Sex label to code: 男 gives 1, 女 gives 2, anything else gives 0; the code is sent as a
        // string.
        int sexNum = 0;
        if (sex.equals("男")) {
            sexNum = 1;
        }else if (sex.equals("女")) {
            sexNum = 2;
        }
        result.put("sex", ""+sexNum);
        // pwd is the stored password or the third-party code, depending on the caller.
        result.put("password", pwd);
        result.put("encryptMode","1");
        // The nickName key is left out when the nickname is empty, so the server keeps the old
        // one.
        if (!StringUtils.isEmpty(nickname)) result.put("nickName", nickname);

        // With no picked region, the address passed in is used; free text without separators is
        // parsed into the shared parts and joined, e.g. "A省B市C区" becomes "A省~B市~C区".
        if (StringUtils.isBlank(fullAddress))fullAddress = address;
        if (!fullAddress.contains(addressSeparator)){
            parseAddressParts(fullAddress);
            fullAddress = province+addressSeparator+city+addressSeparator+county;
        }

        String detailedAddress = ed_address2.getText().toString().trim();
         // The detail is appended with one more separator, e.g. "A~B~C" plus "D" gives "A~B~C~D";
         // an empty detail still adds a trailing "~".
         fullAddress+=StringUtils.isBlank(detailedAddress)?addressSeparator:addressSeparator+detailedAddress;
        result.put("address", StringUtils.encode(fullAddress));

        //只有换了头像才保存
        if (!(StringUtils.isEmpty(faceurl)) && !faceurl.equals(account.getFaceUrl())) {
            // faceUrl is sent only when it is non-empty and differs from the account's current
            // URL.
            result.put("faceUrl", faceurl);
        }

        if (!StringUtils.isEmpty(newPwd)) {
            passwordChange = true;
            // A new password is encrypted and spaces are turned into "+"; if encryption throws,
            // the key is left out.
            try {
                //新密码加密后提交
                result.put("newPassword", RequestSigner.encrypt("YOUR_AES_KEY", newPwd)
                        .replaceAll(" ", "+"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a new password, newPassword repeats the current password value.
            if (!StringUtils.isEmpty(pwd)) result.put("newPassword", pwd);
        }

        return result;

    }


    /**
     * Copies uid, face URL, mobile and raw address from the account. An empty nickname with a
     * mobile of six or more characters becomes the fixed prefix plus the last six digits;
     * otherwise the nickname comes from AppConfig, not from the account.
     */
    private void loadAccountFields(Account loginAccount) {
        if (loginAccount != null) {
            this.uid = ""+loginAccount.getUid();
            faceUrl = loginAccount.getFaceUrl();
            if (StringUtils.isEmpty(loginAccount.getNickName()) && !StringUtils.isEmpty(loginAccount.getMobile()) && loginAccount.getMobile().length() >= 6) {
                nickname = "示例应用"+loginAccount.getMobile().substring(loginAccount.getMobile().length()-6,loginAccount.getMobile().length());
            }else {
                nickname = AppConfig.getInstance().nickName;
            }
            this.mobile = loginAccount.getMobile();
            this.address = loginAccount.getAddress();

        }
    }

    //上传头像或封面
    private void uploadImage(final String path) {
        // Uploads the file and handles the URL in the callback. A new avatar URL is submitted at
        // once; a cover URL is only stored for the next confirm.
        AppConfigUtil.getInstance().uploadFile(1, path, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String info) {
                Logger.d(activityName, activityName + "upLoadUseHead:" + info);

                Logger.d(activityName, activityName + "-uploadImage-" + info);

                // The uploaded URL is kept before any branching (a non-empty one for the avatar),
                // so a later confirm submits it.
                if (uploadType ==0) { if (!StringUtils.isEmpty(info)) faceUrl = info; }
                else {
                    coverUrl = info;
                }

                // Only an avatar with a non-empty URL triggers an immediate modify request; the
                // reply reaches modifyInfo, which closes the screen.
                if (uploadType == 0) {
                    if (!StringUtils.isEmpty(info)) {
                        // Building the request touches views, so it runs on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Account account = getAccountInfo();
                                String nicknameStr ="";
                                if (account != null) {
                                    // The nickname comes from the edit field, with the same
                                    // mobile-suffix fallback used elsewhere when that field is
                                    // empty.
                                    nicknameStr =  StringUtils.isEmpty(personalInfoEtNickname.getText().toString().trim()) && !StringUtils.isEmpty(account.getMobile()) && account.getMobile().length() >= 6
                                            ? "示例应用" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length())
                                            : personalInfoEtNickname.getText().toString().trim();

                                }
                                HashMap modifyInfo = null;

                                //是第三方登录或者第三方登录转普通登录的用户,线上登录的有密码，修改头像的时候带上密码
                                if ("1".equals(loginType)) {
                                    // Same password choice as submitModifyInfo: a third-party code
                                    // for third-party accounts, the stored password otherwise.
                                    String thirdCode = mCache.getAsString("thirdCode");
                                    if (StringUtils.isEmpty(thirdCode) && account != null) {
                                        thirdCode = account.userID;
                                    }
                                    // Refreshes the fields from the widgets so the request
                                    // includes unsaved edits alongside the new face URL.
                                    readInputFields();
                                    modifyInfo = buildModifyParams(account, nicknameStr, address, info, thirdCode + "", null);
                                } else {

                                    readInputFields();
                                    modifyInfo = buildModifyParams(account, nicknameStr, address, info, sharePreferences.getString("password", ""), null);
                                }
                                // Makes a success reply show the avatar message.
                                isHeaderUpdate = true;
                                userInfoPresenter.modifyUserInfo(modifyInfo);
                            }
                        });


                    } else {
                        // An empty URL counts as failure: the previous avatar is restored, the
                        // picked file is removed and the loading dialog is closed.
                        if (faceUrl != null && !faceUrl.equals("")) {
                            Glide.with(context).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                        } else {
                            personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                        }
                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.login_update_header_fail));
                        deleteLocalFile(picturePath);
                        dismissLoading();
                    }
                }else {
                    // A cover upload only closes the loading dialog; the screen stays open for the
                    // confirm button.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String info) {

                // On failure the avatar goes back to faceUrl or the default icon, and the cover
                // goes back to coverUrl or stays empty; the picked file is then removed.
                if (uploadType == 0) {

                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(context).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                    }
                }else {
                    cover_delete.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(coverUrl)) {
                        Glide.with(context).load(coverUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);
                    }else {
                        personal_info_cover.setImageDrawable(null);
                    }
                }
                com.hjq.toast.ToastUtils.show(getResources().getString(uploadType == 0 ?R.string.login_update_header_fail : R.string.login_update_cover_fail));
                deleteLocalFile(picturePath);
                dismissLoading();
            }
        });
    }

    private void dismissLoading() {
        // Closes the latest loading dialog if it is showing; a null or already closed dialog is
        // ignored.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing())
            loadingDialog.dismiss();
    }

    //重试上传图片
    private void retryUpload(final String path) {
        // Replaces any open loading dialog with the upload-wait message.
        dismissLoading();
        showMdDialog(getResources().getString(uploadType == 0 ? R.string.login_update_header_wait : R.string.login_update_cover_wait));
        // Allows three preparation attempts: calls with the counter at 0, 1 and 2 go ahead, and a
        // fourth call after three failures shows the failure toast.
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            AppConfigUtil.getInstance().prepareUpload(new ResponseCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean ret) {
                    // Preparation that completes but returns false ends with a toast and no retry.
                    if (ret) {
                        uploadImage(path);
                    } else {
                        dismissLoading();
                        com.hjq.toast.ToastUtils.show(getResources().getString(uploadType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
                    }
                }

                @Override
                public void onFailure(Boolean ret) {
                    // A preparation failure calls this method again, which counts the attempt.
                    retryUpload(path);
                }
            });
        } else {
            // Three attempts are used up, so the loading dialog closes and a failure toast is
            // shown.
            dismissLoading();
            com.hjq.toast.ToastUtils.show(getResources().getString(uploadType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
        }
    }
}
