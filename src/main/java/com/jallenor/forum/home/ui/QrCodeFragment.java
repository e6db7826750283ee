/*
 * Runs a camera QR scanner tinted with the theme color and turns each decoded text into
 * navigation. Results arrive two ways: the scanner's success callback, and a sticky event whose
 * image is decoded off the main thread and handed back to the UI thread. handleScanResult opens a
 * web view, sport detail or AI detail screen and closes the host activity, or shows non-link text
 * in a snackbar. Resume starts the camera and pause stops spotting. Stop and destroy release the
 * camera, and the event bus is registered only from resume to pause.
 */
package com.jallenor.forum.home.ui;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.ui.SportDetailActivity;
import com.jallenor.forum.ai.AiDetailActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends BaseFragment2 implements QRCodeView.Delegate {


    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    private int scanWidth = 1280;
    private int scanHeight = 720;

    private boolean hasScanned = false;
    private int requestCode = 1001;

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initViewsAndEvents() { }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        if (DeviceUtils.supportsStatusBarTint()) {
            Window window = mActivity.getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Without this delegate, neither onScanQRCodeSuccess nor the open-camera error callback
        // would reach this fragment.
        mQRCodeView.getScanBoxView().setScanLineColor(themeColor);
        mQRCodeView.getScanBoxView().setCornerColor(themeColor);
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopSpot();
        }

        // Because of this unregister, decode events posted while paused stay sticky and are
        // delivered on the next register in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The guard is needed because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
        if (mQRCodeView != null) {
            // All three are restarted on each resume, since onPause stops spotting and onStop
            // stops the camera.
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }

    }

    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }

        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e(TAG, TAG + "打开相机出错");

    }

    /**
     * Sticky delivery means an event posted before registration is still received. ASYNC runs this
     * on a background thread, so decoding the file does not block the UI.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(EventMessages.ScanDecodeEvent event) {

        if (event.shouldDecode && !StringUtils.isEmpty(event.imagePath)) {
            try {
                mQRCodeView.showScanRect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty result means no code was found, which handleScanResult reports with a
            // toast.
            final String decoded = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(event.imagePath);

            // handleScanResult touches views and starts activities, so it must run on the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleScanResult(decoded);
                }
            });
        }

        // The event is removed even when it was not decoded, so the next register does not deliver
        // it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 处理扫描结果
     */
    private void handleScanResult(String result) {

        try {
            // The vibration happens before the checks, so failed decodes vibrate too.
            vibrate2();

            String url = result;
            //失败提示
            if (StringUtils.isEmpty(result)) {

                // Spotting is restarted after the message so the user can keep scanning.
                ToastUtils.show(getResources().getString(R.string.arcode_no_find));
                //开启继续扫码功能
                if (mQRCodeView != null) {
                    mQRCodeView.startSpot();
                }
                return;
            }

            if (!StringUtils.isEmpty(result)) {

                if (StringUtils.isHttpUrl(result) || result.contains("https://")) {
                    Logger.d(TAG, TAG + "-startRrcodeResult-");
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("columnName", getResources().getString(R.string.arcode_title));
                    //是否体育
                    boolean isSports = StringUtils.isSportUrl(result.toLowerCase())
                            || result.contains("sport_router_detail");

                    // The AI check only matters when the url is not a sport url, because the sport
                    // branch is tested first.
                    boolean isAi = StringUtils.isAiUrl(result);


                    //体育社区二维码
                    Bundle bundle = mActivity.getIntent().getExtras();
                    // vSign comes from the host activity's launch extras. A non-blank value marks
                    // a scan started from a sport channel.
                    String vSign = "";
                    if (bundle != null) {
                        vSign = (String) bundle.get("vSign");
                    }
                    boolean isDifferentMatch = false;
                    String channelSportId = "";
                    // Matching hosts get auth params appended and never reach the vSign handling.
                    // Sport urls skip this step.
                    if (isNewaircloudHost(result) && !isSports) {

                        //添加新增参数
                        url = appendAuthParams(result);

                    } else if (!StringUtils.isBlank(vSign)) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            //频道传过来的id
                            channelSportId = (String) bundle.get("sportID");
                            //用于判断切换不同赛事动态
                            mBundle.putString("vSign", vSign);
                            mBundle.putString("sportID", channelSportId);

                            // isDifferentMatch becomes true only when both sport ids are non-blank
                            // and differ. It later forces the web view instead of the native sport
                            // detail page.
                            Uri uri = Uri.parse(result);
                            String sportId = uri.getQueryParameter("sportID");
                            //判断当前传过来的sport_id和进入体育二维码的频道id是否相同
                            isDifferentMatch = !StringUtils.isBlank(sportId) && !StringUtils.isBlank(channelSportId) && !channelSportId.equals(sportId);

                            HashMap<String, String> params = UserSession.getUserParams();
                            // The scanned url with uid and deviceID is URL-encoded. It becomes the
                            // redirectUrl of a router link whose base has its "api/" segment
                            // removed.
                            String encodedUrl = URLEncoder.encode(result + "&uid=" + params.get("uid") + "&deviceID=" + params.get("deviceID"));
                            String sportQrUrl = "https://h5.cloudnews.example/api/".replace("api/", "") + "qrlink_sport_router?vSign=" + vSign + "&redirectUrl=" + encodedUrl;
                            url = sportQrUrl;
                        }
                    }

                    if (isSports) {
                        mBundle.putBoolean("isSport", true);
                        //添加参数
                        HashMap<String, String> params = UserSession.getUserParams();
                        //直接跳转详情页
                        if (url.contains("sport_detail") && !isDifferentMatch) {
                            // A url containing "sport_detail" opens the native detail screen
                            // unless the scan belongs to a different match than the channel.
                            mIntent.setClass(mContext, SportDetailActivity.class);
                        } else {
                            mIntent.setClass(mContext, HomeServiceWebViewActivity.class);
                            // When vSign is set, uid and deviceID are already inside the encoded
                            // redirect url. For example, "…/s?id=3" gains "&uid=…" and "…/s" gains
                            // "?uid=…".
                            if (StringUtils.isBlank(vSign)) {
                                url += (url.contains("?") ? "&uid=" : "?uid=") + params.get("uid") + "&deviceID=" + params.get("deviceID");
                            }
                        }

                    } else if (isAi) {
                        mIntent.setClass(mContext, AiDetailActivity.class);
                    } else {
                        mIntent.setClass(mContext, HomeServiceWebViewActivity.class);
                    }
                    // Every link branch sends the normalized url under "url", together with the
                    // scan title under "columnName".
                    mBundle.putString("url", StringUtils.normalizeUrl(url));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);

                    //关闭二维码页面
                    if (mActivity != null) {
                        // The scanner closes after launching the target, so going back skips it.
                        mActivity.finish();
                    }

                } else {
                    // Spotting is not restarted here; it resumes only when the snackbar is
                    // dismissed.
                    Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StringUtils.copyToClipboard(mContext.getApplicationContext(), result);
                                }
                            })
                            .addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    super.onDismissed(snackbar, event);
                                    Logger.d(TAG, TAG + "-SnackBar-onDismissed");
                                    //开启继续扫码功能
                                    if (mQRCodeView != null) {
                                        mQRCodeView.startSpot();
                                    }
                                }

                                @Override
                                public void onShown(Snackbar snackbar) {
                                    super.onShown(snackbar);
                                    Logger.d(TAG, TAG + "-SnackBar-onShown");
                                }
                            })
                            .show();
                }
            }

        } catch (Exception e) {
            // A failure anywhere in routing is only logged, and the scanner is not restarted.
            e.printStackTrace();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d(TAG, TAG + "result:" + result);

        handleScanResult(result);
    }

    // True when the registrable domain of the url's host is newaircloud
    private static boolean isNewaircloudHost(String url) {
        // The input is trimmed before parsing. Strings without an authority, such as "abc", give a
        // null host and return false.
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        String[] labels = host.toLowerCase().split("\\.");
        return labels.length >= 2 && "newaircloud".equals(labels[labels.length - 2]);
    }

    // Appends uid, device id and signature unless the url already carries them
    private String appendAuthParams(String url) {
        // The uid falls back to 0 when no account info is available.
        int uid;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
        } else {
            uid = 0;
        }
        boolean isContainQuestion = true;
        String newUrl = url;
        try {
            String deviceId = UserSession.getDeviceId();//获取设备id
            String signedStr = RequestSigner.sign("SIGN_KEY_PLACEHOLDER", deviceId);

            Logger.d(TAG, TAG + "-xky_deviceid-" + deviceId);

            if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                if (!url.contains("?")) {
                    isContainQuestion = false;
                }
                String connect = isContainQuestion ? "&uid=" : "?uid=";
                newUrl = url + connect + uid + "&xky_deviceid=" + deviceId + "&xky_sign=" + signedStr;
            }

        } catch (Exception e) {
            // If reading the device id or signing throws, the original url is returned unchanged.
            Logger.d(TAG, TAG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return newUrl;
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on each handled result.
        vibrator.vibrate(200);
    }

}
