/*
 * Hosts a scanning screen with two modes, a QR code scanner fragment and an AR scanner fragment,
 * placed in two containers that are shown one at a time. The int field scanMode records the
 * current mode (1 for QR, 2 for AR), and it decides how the toggle buttons, back presses and
 * fragment swaps behave. initView starts the screen in QR mode. onClick switches between the modes
 * or opens a help screen. After a storage permission check, it can also open a one-image gallery
 * picker; onActivityResult receives that result and posts it as a sticky event for decoding.
 */
package com.jallenor.forum.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ar.ArScanFragment;
import com.jallenor.forum.ar.ScanHelpActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.activity.ActivityHelper;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @BindView(R.id.scan_ar)
    FrameLayout scanAr;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_galley)
    TextView imgRightGalley;
    @BindView(R.id.ar_button)
    RelativeLayout arButton;
    @BindView(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @BindView(R.id.ar_icon)
    ImageView arIcon;
    @BindView(R.id.ar_txt)
    TextView arTxt;
    @BindView(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @BindView(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @BindView(R.id.scan_bottom)
    LinearLayout scanBottom;
    private ActivityHelper scanHelper;

    /**
     * Current AR fragment; null until AR mode is first entered, which is why onBackPressed checks
     * it before asking whether it intercepts back.
     */
    private ArScanFragment arFragment;
    private QrCodeFragment qrCodeFragment;
    /**
     * Last selection list returned by the picker, replaced on each picker result.
     */
    private ArrayList<LocalMedia> selectedMedia;
    private int mediaRequestCode = 9973;
    /**
     * 1 means QR mode and 2 means AR mode; starts at 1 to match the QR container that initView
     * makes visible. Each toggle handler returns early when the tapped mode equals this value, so
     * repeated taps don't rebuild the fragment.
     */
    private int scanMode = 1;
    /**
     * Filesystem paths of the picked images, cleared and refilled on every picker result; only the
     * first entry is sent on.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Opens the gallery limited to images, with exactly one selection required (minimum and
     * maximum both 1) and no camera tile. The request code 188 must match the check in
     * onActivityResult, or the selection is never read.
     */
    private void openPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
            .setMaxSelectNum(1)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .isGif(true)
            .isDisplayCamera(false)
            .isPreviewVideo(true)
            .setImageEngine(new FileTypeUtil.ImageLoadEngine())
            .setCropEngine(new FileTypeUtil.ImageCropEngine())
            .isOriginalControl(false)
            .forResult(188);
    }

    /**
     * @return the layout file id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    /**
     * @return toolbar title text
     */
    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Removes the current AR fragment and puts a new one, built with the intent extras as
     * arguments, in the AR container. Committing with state loss allowed lets this run after the
     * activity state was saved, at the cost of the change being dropped if the activity is later
     * restored from that state.
     */
    public void ar() {
        if (scanAr != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(arFragment);
            arFragment = new ArScanFragment();
            Bundle bundle = getIntent().getExtras();
            arFragment.setArguments(bundle);
            transaction.replace(R.id.scan_ar, arFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides both the toolbar and the bottom mode toggle bar for full-screen AR; passing false
     * shows both again.
     */
    public void arFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implement method here to initialize views
     */
    @Override
    protected void initView() {
        //全面屏适配
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // setStatusBarColor only takes effect once the window draws system bar backgrounds, so
        // this call comes after that flag is added above.
        applyStatusBarColor();
        // The toolbar, its bottom line and the toolbar buttons all take the scan colour so the top
        // bar matches the status bar painted in applyStatusBarColor.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        // Start in QR mode: QR container shown and AR container hidden, matching the initial
        // scanMode of 1.
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);
        // The mode toggle bar appears only when the app config enables AR; without it the user has
        // no way to leave QR mode.
        if (readApp.configBean.OverallSetting.ArSDK.use_ar) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }

        scanHelper = new ActivityHelper(this);

        // Toggle styling: the active mode's icon and label use dialogColor, the inactive one
        // white. onClick swaps these same pairs when the mode changes.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(dialogColor);

        // The help button belongs to AR mode, so in QR mode it is invisible but keeps its space,
        // while the gallery button is shown.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColor);

        // Result of the privacy dialog that the AR button opens when privacy hasn't been agreed.
        // On agreement it initialises the SDKs and checks the phone-state permission. The dialog
        // reference is cleared in both cases so a later tap can show a new dialog.
        setmOnPrivacyClickListener(new OnPrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean result) {
                Logger.log("privacy", "listener :" + result);
                if (result) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });

        // Places a fresh QR fragment with the intent extras as arguments. A plain commit is used
        // here, which throws if the state was already saved; it runs during view setup.
        if (scanQrCode != null) {
            scanMode = 1;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            qrCodeFragment = new QrCodeFragment();
            Bundle bundle = getIntent().getExtras();
            qrCodeFragment.setArguments(bundle);
            transaction.replace(R.id.scan_qrcode, qrCodeFragment);
            transaction.commit();
        }
    }

    /**
     * Initialize view data and variables
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the picker's request code 188 that carry data are read. Any exception
        // while reading the selection is caught and printed, so a bad result does not crash the
        // activity.
        if (requestCode == 188 && data != null) {
            try {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                selectedPaths.clear();
                for (LocalMedia media : selectedMedia) {
                    // On devices using scoped storage the real path is taken, otherwise the media
                    // path.
                    String path = DeviceUtils.usesScopedStorage() ? media.getRealPath() : media.getPath();
                    selectedPaths.add(path);
                }
                if (selectedPaths.size() > 0) {
                    // Posted as sticky, so a subscriber that registers after this point still
                    // receives it. Only the first path is sent; with the one-image picker it is
                    // the only one.
                    EventBus.getDefault().postSticky(new EventMessages.ScanDecodeEvent(true, selectedPaths.get(0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every result, including request code 188, is still passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onBackPressed() {
        // In AR mode the fragment may claim the back press through interceptsBack and handle it
        // itself; otherwise, and always in QR mode, back behaves normally.
        if (arFragment != null && scanMode == 2) {
            if (!arFragment.interceptsBack) {
                super.onBackPressed();
            } else {
                arFragment.handleBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handle data passed from other activity
     *
     * @param b
     */
    @Override
    protected void handleArguments(Bundle b) {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @OnClick({R.id.ar_button, R.id.qrcode_button, R.id.img_right_galley, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_button:
                // Already in AR mode: ignore the tap so the AR fragment isn't rebuilt.
                if (scanMode == 2) {
                    return;
                }
                // AR requires the privacy agreement first. The listener set in initView handles
                // the dialog result, and the user must tap again to enter AR.
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                // The mode is set first so a second tap returns early. The AR SDK id and keys come
                // from the app config and are set before the AR fragment is created.
                scanMode = 2;
                DuMixARConfig.setAppId(readApp.configBean.OverallSetting.ArSDK.dumixar_app_id);
                DuMixARConfig.setAPIKey(readApp.configBean.OverallSetting.ArSDK.dumixar_api_key);
                DuMixARConfig.setSecretKey(readApp.configBean.OverallSetting.ArSDK.dumixar_secret_key);
                scanAr.setVisibility(View.VISIBLE);
                scanQrCode.setVisibility(View.GONE);
                arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(dialogColor)));
                qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                arTxt.setTextColor(dialogColor);
                qrCodeTxt.setTextColor(getResources().getColor(R.color.white));

                // In AR mode the help button takes the place of the gallery button.
                imgRightSubmit.setVisibility(View.VISIBLE);
                imgRightGalley.setVisibility(View.GONE);

                // A new AR fragment is built with the intent extras on every entry into AR mode,
                // so no AR state is carried over from an earlier visit.
                if (scanAr != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(qrCodeFragment);
                    arFragment = new ArScanFragment();
                    Bundle bundle = getIntent().getExtras();
                    arFragment.setArguments(bundle);
                    transaction.replace(R.id.scan_ar, arFragment);
                    transaction.commit();
                }
                break;
            case R.id.qrcode_button:
                // Already in QR mode: ignore the tap.
                if (scanMode == 1) {
                    return;
                }
                scanMode = 1;
                scanAr.setVisibility(View.GONE);
                scanQrCode.setVisibility(View.VISIBLE);
                arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
                arTxt.setTextColor(getResources().getColor(R.color.white));
                qrCodeTxt.setTextColor(dialogColor);

                imgRightSubmit.setVisibility(View.INVISIBLE);
                imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
                imgRightGalley.setVisibility(View.VISIBLE);

                // A new QR fragment is built on each return to QR mode. Committing with state loss
                // allowed lets the switch run even after the state was saved.
                if (scanQrCode != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(arFragment);
                    qrCodeFragment = new QrCodeFragment();
                    Bundle bundle = getIntent().getExtras();
                    qrCodeFragment.setArguments(bundle);
                    transaction.replace(R.id.scan_qrcode, qrCodeFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.img_right_submit://help
                Intent intent = new Intent(this, ScanHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.img_right_galley:
                // Gallery access needs storage permission. The application object checks privacy
                // agreement and requests the permission, and the picker opens only when the
                // callback reports success.
                String permissionText = context.getResources().getString(R.string.storage);
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, permissionText, new ReaderApplication.PermissionCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            openPicker();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Keeps the layout stable through system UI flags where supported, and paints the status bar
     * in the scan colour to match the toolbar colouring in initView.
     */
    @Override
    protected void applyStatusBarColor() {
        if (DeviceUtils.supportsSystemUiFlags()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (DeviceUtils.supportsStatusBarColor()) getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
    }
}
