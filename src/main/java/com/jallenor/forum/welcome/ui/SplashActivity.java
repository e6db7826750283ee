/*
 * Runs the launch screen. It loads the remote configuration and copies its theme and feature
 * values into the application-wide ThemeData and ReaderApplication fields. It then runs the
 * privacy check, picks one splash ad by rotation and shows it as a static image, GIF, local video
 * file or web page, with a skip button and a second-by-second countdown. When the countdown ends,
 * or the user skips or taps the ad, control goes to the help guide, login, interest-tag selection
 * or the home screen. Two handler messages connect these steps: 206 shows the chosen ad and 207
 * tries to leave. The 207 path only proceeds while the static flags readyToProceed and configReady
 * are set, exiting is clear and homeLaunched is still false.
 */
package com.jallenor.forum.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activity.HelpActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.ConfigCallBackBean;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.LocationManager;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.ViewStartupHelper;
import com.jallenor.forum.home.model.SplashBean;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.founder.common.util.SystemUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.beans.IPLBSAddressBean;
import com.jallenor.forum.welcome.presenter.SplashPresenter;
import com.jallenor.forum.welcome.presenter.SplashPresenterImpl;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.widget.SignatureChecker;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.launch.view.SplashView;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {

    /**
     * Weak reference to the current splash instance, so the static finishSplashActivity and
     * getPrivateBundle can reach it without keeping a finished activity alive. onCreate sets it.
     */
    private static WeakReference<SplashActivity> instance;
    /**
     * Static flags are shared by every instance in the process. exiting is set by root detection
     * or the back key, and it permanently blocks the 207 path in SplashHandler.
     */
    private static boolean exiting;
    /**
     * Set by requestFinish, skip or ad taps. The 207 handler resets it before proceeding, so each
     * request leads to at most one navigation.
     */
    private static boolean readyToProceed;
    /**
     * Set once fetchSplashConfig or the settings return in onActivityResult has started loading ad
     * data. Until then a 207 message is ignored.
     */
    private static boolean configReady;
    /**
     * Request code put in the login dialog bundle. onActivityResult enters the app with it only
     * when AppConfig.isLogin is true afterwards.
     */
    public static final int needLoginResult = 1222;

    /**
     * Only one countdown runs at a time. startCountdown starts a new one only when this is null or
     * already unsubscribed, and skip, back and onDestroy cancel it.
     */
    private Subscription countdownSubscription;
    /**
     * 是否重播 -true 如果广告时间超过视频时长
     */
    private boolean replayVideo = false;
    /**
     * 已经播放时长 s
     */
    private int playedSeconds = 1;
    /**
     * 重播次数
     */
    private int replayCount = 0;

    /**
     * 视频播放器
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * 视频播放时长 ms
     */
    private int videoDuration;
    /**
     * 广告停留时长 s
     */
    private int pageDuration;

    /**
     * splashbean
     */
    SplashBean splashBean;
    /********************Moblink**********************/
    /**
     * MobLink场景
     */
    public Scene scene;
    /**
     * Extras received by handleArguments. enterMainFlow and goToHomePage add ad, config, push and
     * scene entries to it and forward it to the help or home screen.
     */
    private Bundle privateBundle;
    /********************Moblink**********************/

    /////////////////////////////////////////////////////
    ConfigResponse.AdvEntity currentAd;

    /**
     * Bitmap taken from mCache for a non-GIF image ad. onDestroy recycles it if it is not already
     * recycled.
     */
    private Bitmap splashBitmap;


    /**
     * Non-static inner handler: it reads the outer static flags and homeLaunched directly and
     * holds the activity only weakly. A message arriving after the activity is collected is
     * dropped.
     */
    private class SplashHandler extends Handler {
        WeakReference<Activity> mActivity = null;
        SplashHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivity.get();
            if (activity == null)
                return;
            // 206 carries ad display data (arg1 duration in seconds, arg2 mode code, obj web URL).
            // 207 is a request to leave the splash screen.
            switch (msg.what) {
                case 206:
                    handleSplashMessage(msg);
                    break;
                case 207:
                    // homeLaunched is set as the first step of enterMainFlow, so any duplicate 207
                    // posted by countdown completion, skip or a video callback does nothing once
                    // navigation has begun.
                    if(readyToProceed && !exiting && !homeLaunched && configReady){
                        readyToProceed = false;
                        // Value copied from the user-center config in initView. When it is set, a
                        // user with no account goes through the login dialog first.
                        if (readApp.isNeedLoginIntoApp) {
                            checkLoginThenEnter();
                        }else {
                            enterMainFlow();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Page type constants, 0 for picture and 1 for web.
     */
    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;

    /**
     * 广告有效才会给的变量
     */
    private final int pictureMode = 5;
    /**
     * Mode codes 5 to 8 travel in arg2 of message 206. They differ from the ad type codes switched
     * on in loadSplashData: type 0 maps to pictureMode 5, type 8 to webMode 8 and type 9 to
     * videoUrlMode 7. Nothing in this class sends videoMode 6.
     */
    private final int videoMode = 6;
    private final int videoUrlMode = 7;
    private final int webMode = 8;

    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @BindView(R.id.ivSpash)
    public ImageView ivSpash;

    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;

    //////////////////
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * Created lazily by fetchSplashConfig or onActivityResult only when the stored config lacks a
     * theme. onDestroy detaches it.
     */
    private SplashPresenter splashPresenter = null;
    private StatPresenter launchStatPresenter = null;

    /**
     * Starts as an empty object and is replaced by the downloaded config in loadConfigAndPrivacy.
     * fetchSplashConfig uses its theme being non-null as the sign that it can parse ads at once.
     */
    private ConfigResponse configResponse = new ConfigResponse();

    private int pendingMode = -1;
    /**
     * Set when the user taps an ad that has a link, or touches a topic or vote web splash.
     * enterMainFlow then forwards currentAd so the next screen can open it.
     */
    private boolean hasAdArticleContent = false;

    /**
     * Filled from SystemUtils.shouldShowGuide in initView when the help feature is on.
     * enterMainFlow clears it again if the feature is off.
     */
    private boolean showHelp = false;
    private boolean homeLaunched = false;

    private String imgUrl = null;
    private String videoUrl = null;


    private SplashHandler handler = new SplashHandler(this);
    /**
     * Set by the MobLink scene callback and consumed once in checkPrivacy's MobLink branch. When
     * set, that branch skips its own goToHomePage call.
     */
    private volatile boolean sceneRestored = false;

    /**
     * Height-to-width thresholds used by loadSplashData to choose one of four image variants,
     * stored as screenRatioType 1 to 4. The 16:9 value is not used in the comparisons.
     */
    private final double ratio16to9 = 1.77777777777777777778;
    private final double ratio2to1 = 2.0;
    private final double ratio19to9 = 2.11111111111111111111;
    private final double ratio22to10 = 2.20;
    int screenRatioType = 1;

    /**
     * 闪屏外部直接关闭
     */
    public static void finishSplashActivity() {
        // Closes the current splash screen from elsewhere. It does nothing if no instance exists
        // or the instance was collected.
        if (instance != null && instance.get() != null)
            instance.get().finish();
    }

    /**
     * 获取启动页收到的参数
     */
    public static Bundle getPrivateBundle() {
        // Returns the launch extras of the live instance, or null when there is none or
        // handleArguments received null.
        if (instance != null && instance.get() != null)
            return instance.get().privateBundle;
        return null;
    }


    /**
     * MobLink场景还原回调
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        // MobLink scene callback. String values are copied as is, Integer values become strings
        // (for example 12 becomes "12"), and other value types are dropped. With non-empty params
        // and isMoblink set, the scene is handed to initLinkTyIntent and the splash closes. A null
        // scene also closes it. Empty params leave the splash running, with sceneRestored set.
        Logger.info("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        this.scene = scene;
        sceneRestored = true;
        if (null != scene) {
            Logger.info("MobLinkScheme", "homewillRestoreScene --------> " + String.valueOf(scene.getParams()));
            HashMap<String, Object> params = scene.getParams();
            if (params != null && params.size() > 0 && ReaderApplication.getInstace().isMoblink) {
                Bundle bundle = new Bundle();
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        bundle.putString(key, value + "");
                    }
                }
                initLinkTyIntent(bundle);
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    /**
     * Handles message 206. It styles the skip button, then shows the chosen ad by mode. Offline it
     * skips the ad and posts 207 at once.
     */
    private void handleSplashMessage(Message msg) {
        /**
         * 根据广告判断是否具备展现条件
         */
        if (createButtonBackground(themeData.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(createButtonBackground(themeData.themeGray));
        }

        if (NetworkUtils.isConnected(context)) {

            /**
             * 根据图片或者视频loading完成做
             */
            int imgUrlSourece = msg.arg2;
            // For picture mode the countdown starts here with arg1 seconds. The later
            // startCountdown call in loadSplashImage is then a no-op, because the subscription is
            // already live.
            if (imgUrlSourece == pictureMode || imgUrlSourece == videoMode) {
                if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                    startCountdown(msg.arg1, true);
                }
            }
            switch (msg.arg2) {
                case pictureMode: //图片
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    // The last path segment is the bitmap cache key. For example ".../ad/open.jpg"
                    // gives "open.jpg".
                    String[] array = imgUrl.split("/");
                    String splashImgKey = array[array.length - 1];
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        ivSpash.setVisibility(View.GONE);
                        loadSplashImage(msg.arg1, imgUrl, splashImgKey);
                    } else {
                        // Static images are requested with the OSS webp conversion parameter
                        // appended. The cache key stays the original file name, so cached and
                        // converted requests share one entry.
                        String webpImgUrl = imgUrl + "?x-oss-process=image/format,webp";
                        Logger.d(activityName, activityName + "-download splash image:" + webpImgUrl);
                        loadSplashImage(msg.arg1, webpImgUrl, splashImgKey);
                    }

                    break;
                // Network video ads (type 9) play only from a previously downloaded local copy.
                // See playSplashVideo.
                case videoUrlMode:
                    ivSpash.setVisibility(View.GONE);
                    playSplashVideo(videoUrl);
                    break;
                case videoMode: //视频
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);
                    break;
                // msg.obj holds the content URL and arg1 the page time in seconds.
                case webMode: //网页
                    ivSpash.setVisibility(View.GONE);
                    showWebSplash((String) msg.obj, msg.arg1);
                    break;
            }
        } else {
            // With no network no ad is shown. The flag is set and 207 is posted so the other gates
            // decide whether to move on.
            readyToProceed = true;
            handler.obtainMessage(207).sendToTarget();
        }
    }

    /**
     * GIFs load through Glide into the GIF view with no bitmap caching. Static images are first
     * looked up in mCache and fetched with Glide only when missing or recycled. A load failure
     * calls requestFinish and a successful load starts the countdown, so the ad time is counted
     * from when the image is ready.
     */
    private void loadSplashImage(final int duration, String imgUrl, final String splashImgKey) {
        Boolean isGif = imgUrl.endsWith(".gif"), isGif1 = imgUrl.endsWith(".GIF");
        if (isGif || isGif1) {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            ivSpashGif.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(imgUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .listener(new com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                            requestFinish();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            startCountdown(duration, true);
                            return false;
                        }
                    }).into(ivSpashGif);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(ivSpashGif);
            }
        } else {
            splashBitmap = mCache.getBitmap(splashImgKey);
            // A recycled bitmap can no longer be drawn, so it is handled like a cache miss and
            // fetched again.
            if ((splashBitmap == null) || (splashBitmap != null) && splashBitmap.isRecycled()) {
                Glide.with(context).load(imgUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                requestFinish();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                startCountdown(duration, true);
                                // The loaded drawable is turned into a bitmap and stored under the
                                // file-name key with the lifetime argument 86400 (24*60*60).
                                // Returning false lets Glide also put the resource into ivSpash.
                                Bitmap srcBitmap = BitmapUtils.drawableToBitmap(resource);
                                if (srcBitmap != null) {
                                    int minute = 24 * 60 * 60;
                                    mCache.putBitmap(splashImgKey, srcBitmap, minute);
                                }
                                ivSpash.setImageBitmap(srcBitmap);
                                return false;
                            }
                        })
                        .into(ivSpash);
            } else {
                // A cache hit shows the bitmap straight away with a 500 ms fade-in and starts the
                // countdown.
                Animation alphaAnim = new AlphaAnimation(0f, 1f);
                alphaAnim.setDuration(500);

                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(alphaAnim);
                startCountdown(duration, true);
            }
            // In one-key gray mode (themeGray 1) the image view is drawn in grayscale.
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(ivSpash);
            }


        }
    }


    /**
     * 根据倒计时时长，通知主线程结束启动页
     * @param duration 倒计时时长
     */
    private void startCountdown(final int duration, final boolean showSeconds) {
        // The interval emits ticks 0, 1, 2 and so on, one second apart, starting immediately. Each
        // tick maps to duration minus tick, and take(duration + 1) stops after the zero. For
        // duration 3 the button reads 3s, 2s, 1s, 0s, and completion about three seconds later
        // releases the player and calls requestFinish. Errors are ignored.
        Logger.d(activityName, activityName + "," + "video-duration:" + duration);
        if (countdownSubscription == null
                || (countdownSubscription != null && countdownSubscription.isUnsubscribed())) {
            Animation alphaAnim = new AlphaAnimation(0f, 1f);
            alphaAnim.setDuration(500);
            btnSplashSkip.setVisibility(View.VISIBLE);
            btnSplashSkip.setAnimation(alphaAnim);
            countdownSubscription = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return duration - aLong.intValue();
                        }
                    })
                    .take(duration + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            releaseVideoPlayer();
                            requestFinish();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Integer second) {
                            btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + ((showSeconds ? (second + "s") : "")));
                        }
                    });
        }
    }


    /**
     * 播放闪屏视频
     * @param videoUrl 闪屏视频Url
     */
    private void playSplashVideo(final String videoUrl) {
        // The video is played only from a local file named after the last URL segment in the app
        // video directory. An empty placeholder file is created first, so a size of zero means no
        // finished download.
        String[] array = videoUrl.split("/");
        String originalVideoKey = array[array.length - 1];
        File videoFile = new File(AppPaths.getVideoDir(ReaderApplication.getInstace()), originalVideoKey);
        try {
            if (!videoFile.getParentFile().exists()) {
                videoFile.getParentFile().mkdirs();
            }
            if (!videoFile.exists()) {
                videoFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean videoExists = false;
        try {
            videoExists = AppPaths.getFileSize(videoFile) > 0;
            Logger.d(activityName, activityName + "，video-path:" + videoFile.getPath());
            Logger.d(activityName, activityName + "，video-exists:" + videoFile.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no usable local copy the splash proceeds without video. A download under the same
        // key is started, and its result is only logged.
        if (!videoExists || !videoFile.exists()) {
            requestFinish();
            HttpManager.getInstance().download(true, videoUrl, originalVideoKey, false, new ResponseCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object data) {
                    Logger.d(activityName, activityName + "-downloadSplashImg-onSuccess:" + data);
                }

                @Override
                public void onFail(Object data) {
                    Logger.d(activityName, activityName + "-downloadSplashImg-onFail:" + data);
                }
            });

            return;
        }

        // The player gets the theme color and a gray flag, then replaces anything already in the
        // video container.
        videoPlayerView = new AliyunVodPlayerView(context, this, Color.parseColor(themeData.themeColor),
                themeData.themeGray == 1, "");
        player_layout.removeAllViews();
        player_layout.addView(videoPlayerView);

        videoPlayerView.setKeepScreenOn(true);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoPlayerView.setAdvPlayer(true);
        videoPlayerView.setAutoPlay(true);
        /**
         * 视频播放完成
         */
        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (replayVideo && videoDuration < pageDuration * 1000) {
                    replayCount++;
                    if (playedSeconds >= pageDuration) {
                        requestFinish();
                    } else {
                        if (videoPlayerView != null) {
                            videoPlayerView.rePlay();
                        } else {
                            requestFinish();
                        }
                    }
                } else {
                    requestFinish();
                }

            }
        });

        /**
         * 监听播放进度
         */
        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            // Positions are in milliseconds. A video longer than the page time reveals skip once
            // playback passes the page time. A shorter replayed video adds full runs to the
            // position: a 4000 ms video on its third run (replayCount 2) at 2500 ms gives 2 + 4*2
            // = 10 seconds, which reveals skip for a 10 s page.
            @Override
            public void onPositionChanged(long l) {
                if (videoDuration / 1000 != pageDuration) {
                    //视频时长超过广告时长显示倒计时
                    if (videoDuration > pageDuration * 1000) {
                        if (l > pageDuration * 1000) {
                            btnSplashSkip.setVisibility(View.VISIBLE);
                        }
                    }
                    //视频时长不足广告时长倒计时累加
                    else if (replayVideo && videoDuration < pageDuration * 1000) {
                        playedSeconds = (int) (l / 1000);
                        if (replayCount > 0) {
                            playedSeconds = playedSeconds + (videoDuration / 1000) * replayCount;
                        }
                        if (playedSeconds >= pageDuration) {
                            btnSplashSkip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        /**
         * 视频资源准备完毕
         */
        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // getDuration is in milliseconds. The completion and progress listeners compare it
                // against pageDuration * 1000.
                videoDuration = (int) videoPlayerView.getDuration();
                ivSpash.setVisibility(View.GONE);
                layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
            }
        });

        /**
         * 播放错误
         */
        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            // Any playback error tears the player down and moves on instead of leaving a blank
            // screen.
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.d(activityName, activityName + ",errorCode:" + errorInfo.getCode());
                releaseVideoPlayer();
                requestFinish();
            }
        });

        // The source is the local absolute path. Timeout, retry and user agent are still set on
        // the player config before the source is attached.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoFile.getAbsolutePath());
        if (videoPlayerView != null) {
            PlayerConfig config = videoPlayerView.getPlayerConfig();
            config.mNetworkTimeout = 30 * 1000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = UrlUtils.getUserAgent();
            videoPlayerView.setPlayerConfig(config);
            urlSource.setTitle("");
            videoPlayerView.setSource(urlSource, false);
        }
        player_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and destroys the player and nulls it, so repeated calls from countdown completion,
     * errors and onDestroy are no-ops. The container is emptied as well.
     */
    private void releaseVideoPlayer() {
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
            videoPlayerView.onDestroy();
            videoPlayerView = null;
        }

        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }

    /**
     * 根据条件选择当前要显示的广告
     * @return 被选中得广告实体
     */
    private ConfigResponse.AdvEntity selectCurrentAd(ConfigResponse configResponse) {
        // An ad is valid when both time differences are positive and its page time is above 1
        // second. The valid ads are rotated through the index stored under "current_start_ad". The
        // next index is saved with a wrap to 0 at or past the last entry, and an out-of-range
        // stored index is shown as 0. With 3 valid ads and stored "2", ad 2 is returned and "0"
        // saved. With stored "5", ad 0 is returned and "0" saved.
        String currentTime = DateUtils.getCurrentTime();
        if (configResponse == null
                || configResponse.getAdv() == null
                || configResponse.getAdv().size() <= 0) {
            return null;
        }

        /*所有配置中得广告*/
        List<ConfigResponse.AdvEntity> allAds = configResponse.getAdv();

        /*有效的广告*/
        List<ConfigResponse.AdvEntity> validAds = new ArrayList<>();

        for (int i = 0; i < allAds.size(); i++) {
            ConfigResponse.AdvEntity ad = allAds.get(i);
            Timestamp start = DateUtils.toTimestamp(ad.getStartTime());
            Timestamp end = DateUtils.toTimestamp(ad.getEndTime());
            Timestamp current = DateUtils.toTimestamp(currentTime);
            long toStart = DateUtils.diff(start, current);
            long toEnd = DateUtils.diff(current, end);
            //当前时间在起始时间和结束时间之间，且停留页时间有效
            if (toStart > 0 && toEnd > 0 && ad.getPageTime() > 1) {
                validAds.add(ad);
            }
        }

        /*如果有一个以上符合条件的广告*/
        if (validAds.size() > 0) {
            String currentPosStr = mCache.getString("current_start_ad"); //读取上次展示的广告下标
            int currentPos = 0;

            if (!StringUtils.isEmpty(currentPosStr)) {
                currentPos = Integer.valueOf(currentPosStr);
            }
            if (currentPos >= (validAds.size() - 1)) {
                 mCache.putString("current_start_ad", "0");//保存下次展示的广告下标
            } else {
                mCache.putString("current_start_ad", String.valueOf(currentPos + 1));
            }
            currentPos = (currentPos > (validAds.size() - 1)) ? 0 : currentPos;
            Logger.d(activityName, activityName + "cur-pos:" + currentPos);
            return validAds.get(currentPos);
        } else {
            return null;
        }
    }

    /**
     * 启动定位
     */
    private void requestLocation() {
        // Runs only when the config enables location permission. The request count is reset before
        // each start, and a null location leaves the request open instead of completing it.
        if (readApp.configBean.OverallSetting.open_location_permission) {
            /**
             * 启动请求定位，读取所在地级市
             */
            LocationManager.getInstance().requestCount = 0;
            LocationManager.getInstance().setCallback(new LocationManager.LocationCallback() {
                @Override
                public void onLocation(IPLBSAddressBean location) {
                    if (location == null) {
                        return;
                    } else {
                        LocationManager.getInstance().complete();
                    }
                }
            });
            LocationManager.getInstance().start();
        }
    }

    /**
     * 创建跳转按钮背景
     * @param themeGray 是否黑白模式
     */
    private StateListDrawable createButtonBackground(int themeGray) {

        // Normal state is translucent black (alpha 0x50) with radius 8. Gray mode 1 uses the
        // one-key gray color when pressed or focused, mode 0 uses the config theme color only when
        // focused, and any other value (2 is set when the config has no color) uses
        // getThemeColor(). StateListDrawable picks the first matching state, so the order of
        // addState calls matters.
        GradientDrawable gdNormal = new GradientDrawable();
        gdNormal.setColor(Color.parseColor("#50000000"));
        gdNormal.setCornerRadius(8);
        //创建stateListDrawable集合对象
        StateListDrawable stateListDrawable = new StateListDrawable();

        /*一键灰切换，跳过变灰*/
        if (1 == themeGray) {
            GradientDrawable gdGray = new GradientDrawable();
            gdGray.setColor(getResources().getColor(R.color.one_key_grey));
            gdGray.setCornerRadius(8);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdGray);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gdNormal);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gdGray);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, gdNormal);

        } else if (0 == themeGray) {
            GradientDrawable gdTheme = new GradientDrawable();
            gdTheme.setColor(Color.parseColor(themeData.themeColor));
            gdTheme.setCornerRadius(8);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gdNormal);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gdTheme);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, gdNormal);

        } else {
            GradientDrawable gdTheme = new GradientDrawable();
            gdTheme.setColor(getThemeColor());
            gdTheme.setCornerRadius(8);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdTheme);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gdNormal);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gdTheme);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, gdNormal);
        }
        return stateListDrawable;
    }


    /**
     * 加载启动页配置：已有配置直接解析广告，否则请求下载配置
     */
    private void fetchSplashConfig() {
        // If the downloaded config already has a theme, its ads are parsed at once. Otherwise the
        // presenter, created on first use with the application context, downloads it. configReady
        // is set in every case, so 207 may proceed after this.
        if (this.configResponse != null && this.configResponse.theme != null) {
            loadSplashData(this.configResponse);
        } else if (splashPresenter != null) {
            splashPresenter.startDownload();
        } else {
            splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
            splashPresenter.startDownload();
        }
        configReady = true;
    }


    /**
     * Marks navigation started, then puts the tapped ad and the whole config into privateBundle,
     * which must already be non-null here. Next it opens the help guide, interest-tag selection or
     * home, depending on the help setting and interestLabelCheck.
     */
    private void enterMainFlow() {
        homeLaunched = true;
        /**
         *有效广告，决定是否要跳页
         */
        if (hasAdArticleContent) {
            privateBundle.putBoolean("isHasAdArticalContent", hasAdArticleContent);
            privateBundle.putSerializable("AdArticalContent", currentAd);
        }
        privateBundle.putSerializable("configresponse", configResponse);
        if (!readApp.configBean.ListFunctionSetting.use_help) {
            showHelp = false;
        }
        // 显示引导页
        if (showHelp) {
            Intent intentHelp = new Intent();
            intentHelp.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (privateBundle != null) {
                privateBundle.putBoolean("isGray", themeData.themeGray == 1);
                intentHelp.putExtras(privateBundle);
            }
            startActivity(intentHelp);
            finish();
        } else {
            /**
             * 是否阅读允许兴趣标签选择
             */
            if (themeData.interestLabelCheck == 1) {
                // Login flags are set from the stored account before the tag check, since the
                // subscribed-tag lookup depends on AppConfig.isLogin.
                Account accountinfo = readApp.getAccountInfo();
                if (accountinfo != null) {
                    AppConfig.isLogin = true;
                    if (accountinfo.isIsThirdPartyLogin()) {
                        AppConfig.isThirdPartyLogin = true;
                    }
                }
                boolean hasSubdTag = ChannelManager.getInstance().hasSubscribedTags(AppConfig.isLogin);

                /*判断是否登录过，拉取用户已定制列表*/
                if (!hasSubdTag && AppConfig.isLogin && !"0".equals(UserSession.getUserInfo().get("uid"))) {
                    ChannelManager.getInstance().loadSubscribedTags(0, new ResponseCallback<ArrayList<ClassTagBean>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(ArrayList<ClassTagBean> list) {
                            if (list != null && list.size() > 0) { //如果没定制过，才跳定制页
                                goToHomePage("", "");
                            } else {
                                ChannelManager.getInstance().openTagSelection(SplashActivity.this, 0, 0, AppConfig.isLogin);
                            }
                        }

                        @Override
                        public void onFail(ArrayList<ClassTagBean> t) {
                            goToHomePage("", "");
                        }
                    });
                } else {
                    if (hasSubdTag) { //已定制
                        goToHomePage("", "");
                    } else {
                        // Tag selection reports back through onActivityResult with
                        // ChannelManager.TAG_SELECT_REQUEST, which then calls goToHomePage.
                        ChannelManager.getInstance().openTagSelection(this, 0, 0, AppConfig.isLogin);
                    }
                }
            } else {
                goToHomePage("", "");
            }

        }
    }

    private void checkLoginThenEnter() {
        // Without a stored account a login dialog opens with splash-specific flags and the
        // needLoginResult code. A successful login enters the main flow. A failure only shows a
        // toast with the server message, or a fixed fallback when the message is blank, and the
        // splash stays.
        if (getAccountInfo() == null) {
            Bundle myBundle = new Bundle();
            // 登录后直接进入APP，只作用于【APP默认首页】
            myBundle.putBoolean("need_login_into_app", true);
            myBundle.putBoolean("isSplashPage", true);
            myBundle.putBoolean("needForResult", true);
            myBundle.putInt("needForResult_FLAG", needLoginResult);
            new LoginDialog(this, context, myBundle, new LoginDialog.LoginCallback() {
                @Override
                public void onLoginResult(boolean networkSuccess, String errorMessage) {
                    if (networkSuccess) {
                        enterMainFlow();
                    } else {
                        String msg;
                        if (StringUtils.isBlank(errorMessage)) {
                            msg = "登录失败,errorCode:1355";
                        } else {
                            msg = errorMessage;
                        }
                        com.hjq.toast.ToastUtils.show(msg);
                    }
                }
            }, true);
        } else {
            enterMainFlow();
        }
    }

    /**
     * 页面形式启动页，拉取了配置文件后，根据参数打开指定页面
     * @param urlContent 页面地址
     * @param durationTime 停留页时间
     */
    private void showWebSplash(String urlContent, int durationTime) {
        // The base web view is built on demand, added to the splash container and given the
        // countdown before loading. For topic or vote pages, a touch counts as tapping the ad. The
        // client set by setupWebView is then replaced by one that swallows every link, so
        // navigation inside the page is blocked.
        if (this.webView == null) {
            super.initView();
        }

        if ((flSplashWebview != null)
                && (webView != null)) {
            flSplashWebview.addView(webView);
            setupWebView(webView, durationTime);
            webView.loadUrl(urlContent);
            if (urlContent.contains("topicColumn") || urlContent.contains("h5vote")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // ACTION_DOWN is used so a single touch triggers one proceed request.
                            // Returning false still lets the page receive the event.
                            readyToProceed = true;
                            hasAdArticleContent = true;  // 是闪屏专题页面
                            handler.obtainMessage(207).sendToTarget();
                        }
                        return false;
                    }
                });
                // 页面内链接不在闪屏中打开
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }
                });
            }
        }
    }


    @Override
    protected void handleArguments(Bundle extras) {
        Logger.d(activityName, activityName + "SplashActivity getBundleExtras-extras " + extras);
        this.privateBundle = extras;
    }

    @Override
    public void checkPrivacy() {
        String where_or_not_approve = mCache.getString("cache_private_where_or_not_approve");
        String first_in_app = mCache.getString("cache_private_first_in");

        /*获取本地的隐私政策版本号*/
        String SP_private_update_version = PreferenceUtils.getString(context, "privacy_version_code");
        /*每次获取的服务器版本*/
        String server_private_update_version = readApp.privateUpdateVersion;
        boolean notEmpty = !StringUtils.isEmpty(SP_private_update_version);
        boolean notEmptyServer = !StringUtils.isEmpty(server_private_update_version);
        boolean serverLarger = notEmpty && notEmptyServer && Integer.valueOf(server_private_update_version) > Integer.valueOf(SP_private_update_version);
        boolean versionchanged = notEmpty && serverLarger;
        PreferenceUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);

        if (StringUtils.isEmpty(first_in_app)) {

            Logger.info("privacy", "首次安装，提示隐私条款");
            mCache.putString("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getString("cache_private_where_click"))) {
            Logger.info("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (versionchanged) {
            Logger.info("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        } else if (!StringUtils.isEmpty(where_or_not_approve) && NetworkUtils.isConnected(context)) {
            if (!readApp.isMoblink) {
                initSDKMethod();
                fetchSplashConfig();
            } else {
                // With MobLink and an existing home screen, a pending restored scene is consumed
                // instead of opening home a second time.
                if (readApp.isExistsHome) {
                    if (sceneRestored) {
                        sceneRestored = false;
                    } else {
                        goToHomePage("", "");
                    }
                }

            }

        }
    }

    /**
     * Disables swipe-back, copies the login-required flag, reports a launch event when forced
     * statistics are on, and decides whether the help guide is due.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        readApp.isNeedLoginIntoApp = readApp.configBean.UserCenterSetting.is_need_login_into_app;

        /*启动时间上报*/
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (launchStatPresenter == null) {
                launchStatPresenter = new StatPresenter();
            }
            launchStatPresenter.reportEvent("app_launch", "");
        }

        if (this.readApp.configBean.ListFunctionSetting.use_help) {
            showHelp = SystemUtils.shouldShowGuide(this.context, true);
        }
    }

    /**
     * 进入首页并结束启动页
     */
    public void goToHomePage(String magic_window_url_ty, String magic_window_url_id) {
        // A deep link whose scheme contains "xgrb" is copied into a SplashBean. A URI without a
        // scheme throws inside the try, which is caught, so home still opens. Magic-window values
        // are forwarded only when both are non-empty. Push and MobLink scene data and the
        // SplashBean are added to privateBundle before home starts and the splash finishes.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            try {
                if (scheme.contains("xgrb")) {
                    String id = "";
                    String aid = uri.getQueryParameter("aid");
                    String title = uri.getQueryParameter("ti");
                    String isComment = uri.getQueryParameter("isComment");
                    String isVoteOption = uri.getQueryParameter("isVoteOption");
                    String fileID = uri.getQueryParameter("fileID");
                    id = uri.getQueryParameter("id");
                    String ty = uri.getQueryParameter("ty");
                    String strJson = uri.getQueryParameter("contentUrl");
                    String linkUrl = uri.getQueryParameter("link");
                    String liveMode = uri.getQueryParameter("liveMode");
                    String cid = uri.getQueryParameter("cid");
                    String inviteCode = uri.getQueryParameter("inviteCode");
                    String isUserSubscribe = uri.getQueryParameter("isUserSubscribe");
                    splashBean = new SplashBean();
                    splashBean.setAid(aid);
                    splashBean.setTi(title);
                    splashBean.setIsComment(isComment);
                    splashBean.setIsVoteOption(isVoteOption);
                    splashBean.setFileID(fileID);
                    splashBean.setId(id);
                    splashBean.setLiveMode(liveMode);
                    splashBean.setCid(cid);
                    splashBean.setTy(ty);
                    splashBean.setJson(strJson);
                    splashBean.setLink(linkUrl);
                    splashBean.setInviteCode(inviteCode);
                    splashBean.setIsUserSubscribe(isUserSubscribe);
                    readApp.isFirstapplinkOpen = true;

                    Logger.info("appLinkScheme", uri.toString() + "=======splashPage=======>" + aid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivityNew.class);
        if (privateBundle == null) {
            privateBundle = new Bundle();
        }

        if (!"".equals(magic_window_url_id) && !"".equals(magic_window_url_ty)) {
            privateBundle.putString("magic_window_id", magic_window_url_id);
            privateBundle.putString("magic_window_type", magic_window_url_ty);
            privateBundle.putBoolean("magic_window_flag", true);
        }
        /********************Moblink**********************/
        //是从个推点击进来
        if (privateBundle.getBoolean("isFromManyGeTui")) {
            // Launches from the multi-push entry are re-marked as push launches, with their push
            // payload kept under the same key.
            privateBundle.putBoolean("isFromGeTui", true);
            privateBundle.putString("getuiData", privateBundle.getString("getuiData"));
        }
        if (null != scene) {
            privateBundle.putSerializable("scene", scene);
        }
        //启动页进来的，把scene数据传过来
        if (privateBundle.getSerializable("scene") != null) {
            Logger.info(activityName, "启动页进来的，把scene数据传过来");
            try {
                scene = (Scene) privateBundle.getSerializable("scene");
                privateBundle.putSerializable("scene", scene);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (splashBean != null) {
            privateBundle.putSerializable("splashBean", splashBean);
        }
        intent.putExtras(privateBundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideLoading() {
        Logger.d(activityName, activityName + "配置文件加载完成");
    }

    /**
     * Startup helpers run only after privacy consent and are posted to the decor view, so they run
     * after the first layout pass. Root or emulator detection sets exiting and shows a
     * non-cancelable dialog that ends the process. Debugger and signature checks, when enabled,
     * also stop the flow before the config is loaded.
     */
    @Override
    protected void initData() {
        if (readApp.isAgreePrivacy) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ViewStartupHelper.initialize();
                }
            });
        }
        readApp.screenDensity = getResources().getDisplayMetrics().density;
        readApp.screenDensityDpi = getResources().getDisplayMetrics().densityDpi;
        readApp.systemFontScale = getResources().getConfiguration().fontScale;

        if (isRootDetected()) {

            readyToProceed = false;
            exiting = true;

            AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("Root和模拟器检测")
                    .setMessage("检测该手机已Root或模拟器，程序将退出。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            System.exit(0);
                        }
                    })
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();

            return;
        }
        if (readApp.configBean.LeakSetting.openDebuggableDetector) {
            if (checkDebuggerConnected())//调试中断
                return;
        }
        if (readApp.configBean.LeakSetting.openSignCheck) {
            SignatureChecker sc = new SignatureChecker(SplashActivity.this, readApp.configBean.LeakSetting.SignSHA1);
            if (!sc.verify()) {
                sc.onVerifyFailed();
                return;
            }
        }

        if (null != layoutError) {
            layoutError.setVisibility(View.GONE);
        }
        loadConfigAndPrivacy();

    }

    /**
     * Offline or on any failure the error layout is shown, and tapping it calls this method again.
     * On success, codes "404" and "405" show the tenant dialog. Otherwise the theme and feature
     * values are copied to ThemeData and ReaderApplication, and either the close-app dialog or
     * checkPrivacy follows. The privacy listener is registered on every call: it initialises SDKs
     * only on agreement but loads ad config either way.
     */
    private void loadConfigAndPrivacy() {
        try {
            if (NetworkUtils.isConnected(context)) {//首次进入app无网络提示
                AppDataManager.getInstance().retryCount = 0;
                AppDataManager.getInstance().loadConfig(new ResponseCallback<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        if (result != null) {
                            try {
                                if ("404".equals(result.code)) {
                                    showTenantExpireDialog("404");
                                } else if ("405".equals(result.code)) {
                                    showTenantExpireDialog("405");
                                } else {
                                    configResponse = result.configResponse;
                                    if (configResponse != null) {
                                        ThemeData themedata = (ThemeData) getApplication();
                                        if (StringUtils.isEmpty(configResponse.theme.themeColor)) { //获取默认
                                            themedata.themeColor = getThemeColorStr();
                                        } else {
                                            themedata.themeColor = configResponse.theme.themeColor;
                                        }

                                        readApp.configresponse = configResponse;
                                        // The dialog color is parsed from the config or default
                                        // color, before any cached color override below.
                                        readApp.dialogColor = Color.parseColor(themedata.themeColor);
                                        AnalyticsReporter.getInstance().refresh();
                                        String darkModeCacheValue = mCache.getString("dark_mode_cache_custom_");
                                        String themeColorCacheValue = mCache.getString("cache_config_theme_color");
                                        // An empty dark-mode cache value together with a dark
                                        // system counts as following the system. The cached theme
                                        // color replaces the config color only when not following
                                        // system dark, the cached value is "false" or empty, and a
                                        // cached color exists. For example, empty cache, light
                                        // system and a cached color give the cached color, which
                                        // is also written into readApp.configresponse.
                                        boolean followSystemDark = "".equals(darkModeCacheValue) && SystemUtils.isSystemDarkMode(SplashActivity.this);
                                        if (!followSystemDark
                                                && (("false".equals(darkModeCacheValue)) || ("".equals(darkModeCacheValue)))
                                                && !StringUtils.isBlank(themeColorCacheValue)) {
                                            themedata.themeColor = themeColorCacheValue;
                                            if (readApp.configresponse != null) {
                                                if (readApp.configresponse.theme != null) {
                                                    readApp.configresponse.theme.themeColor = themeColorCacheValue;
                                                }
                                            }
                                        }
                                        themedata.themeGray = configResponse.theme.themeGray;
                                        themedata.jifenMallType = configResponse.jifenMallType;
                                        themedata.jifenMaileHostMatch = configResponse.jifenMaileHostMatch;
                                        themedata.fxElecBookHostMatch = configResponse.fxElecBookHostMatch;
                                        // Gray value 0 with no config color becomes 2, which makes
                                        // createButtonBackground fall back to getThemeColor().
                                        if (configResponse.theme.themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                                            themedata.themeGray = 2;
                                        }
                                        readApp.isOneKeyGray = (themedata.themeGray == 1);
                                        themedata.themTopBg = configResponse.theme.themTopBg;
                                        themedata.themeTopLogo = configResponse.theme.themeTopLogo;
                                        themedata.newHomeFlag = configResponse.theme.newHomeFlag;
                                        readApp.userNewHome = true;
                                        themedata.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                                        themedata.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                                        themedata.isHideArticleSource = configResponse.theme.isHideArticleSource;
                                        themedata.isHideContributeReadCount = configResponse.theme.isHideContributeReadCount;
                                        themedata.isHideContributeDisucssCount = configResponse.theme.isHideContributeDisucssCount;
                                        themedata.isHideContributePraiseCount = configResponse.theme.isHideContributePraiseCount;
                                        themedata.placeholderImg = configResponse.theme.placeholderImg;
                                        themedata.placeVoice = configResponse.theme.placeVoice;
                                        themedata.placeVideo = configResponse.theme.placeVideo;
                                        themedata.elderMode = configResponse.theme.elderMode;
                                        themedata.ipSwitch = configResponse.theme.ipSwitch;
                                        themedata.interestLabelCheck = configResponse.theme.interestLabelCheck;
                                        themedata.darkSwitch = configResponse.theme.darkSwitch;
                                        themedata.closeDiscuss = configResponse.theme.closeDiscuss;
                                        themedata.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
                                        themedata.configresponse = configResponse;
                                        // Elder mode "0" switches off the older-version layout
                                        // both in the cache and on the application.
                                        if ("0".equals(themedata.elderMode)) {
                                            mCache.putString("olderVersion", "false");
                                            ReaderApplication.getInstace().olderVersion = false;
                                        }

                                        readApp.memberCenterServer = configResponse.getUcUrl();
                                        readApp.pnvsAndroidEncryptNew = configResponse.getPnvsAndroidEncrypt();
                                        readApp.pnvsStatus = configResponse.getPnvsStatus();
                                        readApp.mallUrl = configResponse.getMallUrl();
                                        readApp.configUrl = configResponse.getConfigUrl();
                                        /*隐私政策内容*/
                                        readApp.privateTitle = configResponse.privateTitle;
                                        readApp.privateText = configResponse.privateText;
                                        readApp.privateUpdateVersion = configResponse.privateUpdateVersion;


                                        readApp.closeAppContent = configResponse.closeAppContent;
                                        readApp.closeAppTitle = configResponse.closeAppTitle;
                                        // Close flag "1" shows the close-app dialog instead of
                                        // continuing to the privacy check.
                                        if ("1".equalsIgnoreCase(configResponse.closeApp)) {

                                            showCloseApp();
                                        } else {
                                            checkPrivacy();
                                        }
                                    } else {
                                        Logger.d("onFail , ConfigResponse", "result:" + result);
                                        onFail(null);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while copying values, for example a null theme, is
                                // treated as a failed load and shows the error layout.
                                onFail(null);
                                e.printStackTrace();
                            }
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(ConfigCallBackBean result) {

                        Logger.d("onFail , checkPrivacy", "result:" + result);
                        showError(context.getString(R.string.loading_error));
                    }
                });
            } else {
                showError(context.getString(R.string.loading_error));
            }
        } catch (Exception e) {
            showError(context.getString(R.string.loading_error));
            Logger.d(activityName, activityName + "-checkPrivacy-" + e.getMessage());
        }
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAgree) {
                if (isAgree) {
                    initSDKMethod();
                }
                fetchSplashConfig();
            }
        });
    }

    /**
     * Single exit request used by every path: the flag plus message 207. The handler still checks
     * exiting, homeLaunched and configReady, so extra calls are harmless.
     */
    private void requestFinish() {
        readyToProceed = true;
        handler.obtainMessage(207).sendToTarget();
    }

    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        requestLocation();

        ConfigResponse.AdvEntity curAdv = selectCurrentAd(configResponse);
        if (curAdv != null) {
            currentAd = curAdv;

            int replay = currentAd.isReplayVideoState();
            replayVideo = 1 == replay;

            Message message = handler.obtainMessage(206);
            pageDuration = curAdv.getPageTime();
            switch (curAdv.getType()) {
                case 0: //图片
                    int screenHeight = readApp.screenHeight;
                    int screenWidth = readApp.screenWidth;

                    // The logged ratio uses integer division, for example 2340/1080 logs 2. The
                    // branch below uses the float ratio.
                    Logger.info(activityName, activityName + "屏幕比例：" + (screenHeight / screenWidth));
                    double screenRatio = (float) screenHeight / (float) screenWidth;
                    if (screenRatio >= ratio22to10) {
                        screenRatioType = 4;
                    } else if (screenRatio >= ratio2to1 && screenRatio < ratio19to9) {
                        screenRatioType = 2;
                    } else if (screenRatio >= ratio19to9 && screenRatio < ratio22to10) {
                        screenRatioType = 3;
                    } else {
                        screenRatioType = 1;
                    }
                    Logger.info(activityName, activityName + "屏幕比例采用：" + (screenRatioType));
                    switch (screenRatioType) {
                        case 1:
                            imgUrl = curAdv.getImgUrl();
                            break;
                        case 2:
                            imgUrl = curAdv.getImgUrl189();
                            break;
                        case 3:
                            imgUrl = curAdv.getImgUrl199();
                            break;
                        case 4:
                            imgUrl = curAdv.getImgUrl209();
                            break;
                    }
                    if (StringUtils.isEmpty(imgUrl)) {
                        imgUrl = curAdv.getImgUrl();
                    }
                    message.arg1  = pageDuration;
                    message.arg2 = pictureMode;
                    message.sendToTarget();

                    break;
                case 8: //网页
                    if (StringUtils.isEmpty(curAdv.getContentUrl())) {
                        requestFinish();
                        return;
                    }
                    message.arg1 = curAdv.getPageTime();
                    message.arg2 = webMode;
                    message.obj = curAdv.getContentUrl();
                    message.sendToTarget();
                    break;
                case 9:  //9-网络视频 自动拉起视频播放器进行播放
                    if (StringUtils.isEmpty(curAdv.getVideoUrl())) {
                        requestFinish();
                        return;
                    }
                    videoUrl = curAdv.getVideoUrl();
                    // Video messages leave arg1 at 0. Their timing comes from the player
                    // callbacks, not from startCountdown.
                    message.arg2 = videoUrlMode;
                    message.sendToTarget();
                    break;
                default:
                    requestFinish();
                    break;
            }
        } else {
            requestFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_APP_SETTINGS) {

            Logger.d(activityName, activityName + "-onActivityResult-1:");
            if (this.configResponse != null && this.configResponse.theme != null) {
                loadSplashData(this.configResponse);
            } else if (splashPresenter != null) {
                splashPresenter.startDownload();
            } else {
                splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
                splashPresenter.startDownload();
            }
            configReady = true;
        } else if (requestCode == needLoginResult) {
            if(AppConfig.isLogin){
                enterMainFlow();
            }
        } else if (requestCode == ChannelManager.TAG_SELECT_REQUEST) {
            this.goToHomePage("", "");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        {
            if (handler != null) {
                handler.removeMessages(207);
                handler.removeMessages(206);
                handler = null;
            }
            if (null != countdownSubscription) {
                countdownSubscription.unsubscribe();
            }
            readyToProceed = false;
            exiting = true;
            finish();

            System.exit(0);
        }

    }

    /**
     * Tapping the ad proceeds only when it has a target: link type 1 needs a content URL, type 2
     * needs non-zero article and link ids, and type 7 needs a non-blank mini-program id. Skip
     * cancels the countdown and proceeds at once. Tapping the error layout retries the config
     * load.
     */
    @OnClick({R.id.ivSpash, R.id.ivSpashGif,R.id.btnSplashSkip, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                boolean hasUrl;
                if (currentAd != null && (hasUrl = (currentAd.getAdLinkType() == 1 ? !StringUtils.isEmpty(currentAd.getContentUrl()) :
                        (currentAd.getAdLinkType() == 2 && currentAd.getArticleID() != 0 && currentAd.getArticleLinkID() != 0
                        ||(currentAd.getAdLinkType() == 7 && !StringUtils.isBlank(currentAd.getMpAppId())))))) {
                    btnSplashSkip.setVisibility(View.GONE);
                    readyToProceed = true;
                    hasAdArticleContent = true;  // 是闪屏新闻
                    handler.obtainMessage(207).sendToTarget();
                }
                break;

            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (null != countdownSubscription) {
                    countdownSubscription.unsubscribe();
                }
                readyToProceed = true;
                handler.obtainMessage(207).sendToTarget();
                break;

            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                loadConfigAndPrivacy();
                break;
        }

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 声明弱引用实例
        instance = new WeakReference<>(this);
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
            themeData.themeColor = getThemeColorStr();
        } else {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeColor = getThemeColorStr();//获取默认

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseVideoPlayer();
        if (flSplashWebview != null) {
            this.onDestroyWebViewX5(flSplashWebview, webView);
        }

        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (splashPresenter != null) {
            ((SplashPresenterImpl) splashPresenter).detachView();
        }
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("MobLinkScheme", "=========onNewIntent===========>");
        setIntent(intent);
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobLink.updateNewIntent(getIntent(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (readApp.isFirstOpen) {
            //获取Uri
            Uri uri = getIntent().getData();
            if (uri != null) {
                // 获取scheme
                String scheme = uri.getScheme();
                try {
                    if (scheme.equals("xgrbapp")) {
                        splashBean = new SplashBean();
                        // 获取url参数
                        String aid = uri.getQueryParameter("aid");
                        String title = uri.getQueryParameter("ti");
                        if (title == null) {
                            title = "";
                        }

                        String id = uri.getQueryParameter("id");
                        String isComment = uri.getQueryParameter("isComment");
                        String isVoteOption = uri.getQueryParameter("isVoteOption");
                        String fileID = uri.getQueryParameter("fileID");
                        String tyString = uri.getQueryParameter("ty");
                        tyString = tyString != null ? tyString : "";

                        String contentUrl = uri.getQueryParameter("contentUrl");
                        contentUrl = contentUrl != null ? contentUrl : "";

                        String linkUrl = uri.getQueryParameter("link");
                        linkUrl = linkUrl != null ? linkUrl : "";

                        String liveMode = uri.getQueryParameter("liveMode");
                        String cid = uri.getQueryParameter("cid");
                        String inviteCode = uri.getQueryParameter("inviteCode");
                        String isUserSubscribe = uri.getQueryParameter("isUserSubscribe");

                        if (aid != null) {
                            splashBean.setAid(aid);
                        }
                        if (title != null) {
                            splashBean.setTi(title);
                        }

                        if (id != null) {
                            splashBean.setId(id);
                        }

                        if (liveMode != null) {
                            splashBean.setLiveMode(liveMode);
                        }
                        if (cid != null) {
                            splashBean.setCid(cid);
                        }
                        if (tyString != null) {
                            splashBean.setTy(tyString);
                        }
                        if (isComment != null) {
                            splashBean.setIsComment(isComment);
                        }

                        if (isVoteOption != null) {
                            splashBean.setIsVoteOption(isVoteOption);
                        }

                        if (fileID != null) {
                            splashBean.setFileID(fileID);
                        }

                        if (contentUrl != null) {
                            splashBean.setJson(contentUrl);
                        }

                        if (linkUrl != null) {
                            splashBean.setLink(linkUrl);
                        }

                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }

                        if (isUserSubscribe != null) {
                            splashBean.setIsUserSubscribe(isUserSubscribe);
                        }

                        EventBus.getDefault().post(splashBean);
                        Bundle extras = new Bundle();
                        if (splashBean != null) {
                            initappLinkIntent(extras, splashBean);
                            finish();
                        }
                        Logger.info("appLinkScheme", uri.toString() + "=======splashResume=======>" + uri);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }
            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    @Override
    public void showCloseApp() {
        Logger.info("CloseApp", "close app");
        showCloseAppDialog();
    }

    @Override
    public void showError(final String errorMsg) {

        Logger.d(activityName, activityName + "-showError-" + errorMsg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        Logger.d(activityName, activityName + "开始加载配置文件");
    }

    @Override
    public void showNetError() {
        Logger.d(activityName, activityName + "-showNetError-");
        showError("");
    }

    public void showException(String msg) {
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.SplashTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.SplashThemeDark;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "Splash";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Starts the countdown unless the skip button is already showing, and keeps link navigation
     * inside the view with request headers for the current URL. The splash container is revealed
     * only at 100% progress, when the fullscreen and translucent-navigation flags are also
     * cleared, so a half-loaded page is never shown.
     */
    protected void setupWebView(WebView webView, int durationTime) {
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            startCountdown(durationTime, true);
        }
        if (webView != null) {

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url, UrlUtils.getRequestHeaders(view.getUrl()));
                    return true;
                }
            });

            webView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
}
