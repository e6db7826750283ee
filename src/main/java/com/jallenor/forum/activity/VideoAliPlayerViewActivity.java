/*
 * Plays one video from a URL passed in the launch bundle, in an Aliyun player view built at run
 * time. handleArguments stores the url, initView links hardware volume to the player's mute icon,
 * and initData stops other article and audio players, creates and configures the player, registers
 * its listeners and then sets the source. Playback events (play, pause, ended, error) go to the
 * analytics reporter with position and duration in seconds. The lifecycle callbacks forward to the
 * player, and the paused flag they set gates the reconnect loop run by reconnectHandler.
 */
package com.jallenor.forum.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.NetworkStateChecker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.VolumeObserver;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoAliPlayerViewActivity extends BaseActivity {
    /**
     * Created in initData. onPause, onResume, onDestroy and onConfigurationChanged use it without
     * a null check, so they depend on initData having run first.
     */
    private AliyunVodPlayerView aliPlayerView;
    private MaterialProgressBar progressBar;
    private RelativeLayout playerLayout;
    private VolumeObserver volumeObserver;
    /**
     * Set from the launch bundle. It stays null when no bundle is given and becomes empty when the
     * bundle lacks the key.
     */
    private String url = null;
    private int reconnectCount = 0;
    private Toast toast = null;
    /**
     * True until onResume and again after onPause; while it is true the reconnect handler does
     * nothing.
     */
    private boolean paused = true;
    private ThemeData themeData = ReaderApplication.applicationContext;
    // Retries the connection while the activity is in the foreground
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Message 1 leads to reconnect only while resumed, with network monitoring on and no
            // connection. reconnect posts message 1 again, so this repeats every 500 ms until the
            // network returns, monitoring stops or the activity pauses.
            if (message.what == 1 && !VideoAliPlayerViewActivity.this.paused && NetworkStateChecker.isMonitoring() && !NetworkStateChecker.isConnected(VideoAliPlayerViewActivity.this)) {
                VideoAliPlayerViewActivity.this.reconnect();
            }
        }
    };

    /**
     * Reports a media event with the URL's last dot-separated part as the format; for example, a
     * url ending in clip.mp4 gives mp4. A url made only of dots splits to nothing and falls back
     * to mp4. Any exception, such as one from a null url, is caught and printed, so reporting does
     * not interrupt playback.
     */
    private void reportPlayEvent(String event) {
        try {
            MediaInfo currentMediaInfo = this.aliPlayerView.getCurrentMediaInfo();
            int duration = currentMediaInfo != null ? currentMediaInfo.getDuration() : 0;
            String[] split = this.url.split("\\.");
            String format = split.length > 0 ? split[split.length - 1] : "mp4";
            AnalyticsReporter reporter = AnalyticsReporter.getInstance();
            // Both values are milliseconds and are floored to whole seconds, so a position of
            // 12345 becomes 12. The duration is 0 when no media info is loaded yet.
            reporter.reportMediaEvent("video", "", "", this.url, format, "", "", event, "" + (int) Math.floor(this.aliPlayerView.mCurrentPosition * 0.001d), "" + (int) Math.floor(duration * 0.001d));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVolumeControl() {
        // The hardware volume keys change media volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The observer is registered here and unregistered in onDestroy.
        this.volumeObserver = new VolumeObserver(this.context);
        this.volumeObserver.register();
        this.volumeObserver.setVolumeChangeListener(new VolumeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Logger.debug("tvcast", "volume change : " + volume);
                // Volume changes can arrive before initData creates the player, so they are
                // ignored until the view and its control bar exist.
                if (VideoAliPlayerViewActivity.this.aliPlayerView == null || VideoAliPlayerViewActivity.this.aliPlayerView.getmControlView() == null) {
                    return;
                }
                VideoAliPlayerViewActivity.this.aliPlayerView.getmControlView().setMuteStatus(volume == 0);
            }
        });
    }

    private void reconnect() {
        showToast("正在重连...");
        // Clearing pending messages first keeps at most one retry queued, however often this is
        // called.
        this.reconnectHandler.removeCallbacksAndMessages(null);
        this.reconnectHandler.sendMessageDelayed(this.reconnectHandler.obtainMessage(1), 500L);
    }

    /**
     * Which flags are applied depends on the device's UI mode; with neither mode set, the window
     * is left as it is.
     */
    private void applyFullscreenUi() {
        if (DeviceUtils.isLowProfileUiMode()) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (DeviceUtils.isImmersiveUiMode()) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Posting to the UI thread lets callers on any thread show a message.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_ali_player_view_activity;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            try {
                // The default means a missing key gives an empty url, which initData treats as
                // nothing to play.
                this.url = bundle.getString("url", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initVolumeControl();
    }

    @Override
    protected void initData() {
        this.playerLayout = findViewById(R.id.player_layout);
        this.progressBar = findViewById(R.id.content_init_progressbar);
        // A themeGray of 1 tints the spinner grey. Otherwise the theme color is used, falling back
        // to the configured overall theme color when themeColor is blank.
        if (this.themeData.themeGray == 1) {
            this.progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            this.progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(StringUtils.isBlank(this.themeData.themeColor) ? ReaderApplication.getInstace().configBean.OverallSetting.theme_color : this.themeData.themeColor)));
        }
        // Article and audio players are stopped before the video player is created so that two
        // sources don't play at once.
        ArticleDetailPlayer.stopPlayback(false, false);
        ArticleDetailPlayer.stopPlayback(false, false);
        AudioPlayerManager.closeAllPlayers(false);
        // The player's accent color uses the same fallback as the spinner, and a themeGray of 1 is
        // passed as a flag.
        this.aliPlayerView = new AliyunVodPlayerView(this.context, this, Color.parseColor(StringUtils.isBlank(this.themeData.themeColor) ? ReaderApplication.getInstace().configBean.OverallSetting.theme_color : this.themeData.themeColor), this.themeData.themeGray == 1, "");
        // Any earlier view is removed so the layout holds only this player.
        this.playerLayout.removeAllViews();
        this.playerLayout.addView(this.aliPlayerView);
        if (this.aliPlayerView == null) {
            return;
        }
        this.aliPlayerView.setActivity(this);
        this.aliPlayerView.setKeepScreenOn(true);
        this.aliPlayerView.setPlayingCache(true, (DeviceUtils.getCacheDirPath(this.context) + "/video_save_cache"), 3600, 300);
        this.aliPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        if (this.aliPlayerView.getmControlView() != null) {
            this.aliPlayerView.getmControlView().setControlBarEnabled(true);
        }
        this.aliPlayerView.setAutoPlay(true);
        // When the return-home countdown is enabled, it is paused while the video plays and
        // resumed on completion, so watching does not trigger the return to home.
        if (this.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            CountdownTimer.isCounting = false;
            CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).pause();
        }
        this.aliPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                VideoAliPlayerViewActivity.this.aliPlayerView.onVideoCompleted();
                if (VideoAliPlayerViewActivity.this.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = true;
                    CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).resume();
                }
            }
        });
        // Reports "ended" before the player's completion handling runs and the countdown resumes.
        this.aliPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                VideoAliPlayerViewActivity.this.reportPlayEvent("ended");
                VideoAliPlayerViewActivity.this.aliPlayerView.onVideoCompleted();
                if (VideoAliPlayerViewActivity.this.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = true;
                    CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).resume();
                }
            }
        });
        this.aliPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                VideoAliPlayerViewActivity.this.reportPlayEvent("error");
            }
        });
        this.aliPlayerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayStateListener() {
            @Override
            public void pause() {
                if (VideoAliPlayerViewActivity.this.aliPlayerView == null || VideoAliPlayerViewActivity.this.aliPlayerView.getCurrentMediaInfo() == null) {
                    return;
                }
                VideoAliPlayerViewActivity.this.reportPlayEvent("pause");
            }

            @Override
            public void start() {
                // Other players are stopped again on every start, not only at setup, since one may
                // have begun after initData ran.
                ArticleDetailPlayer.stopPlayback(false, false);
                ArticleDetailPlayer.stopPlayback(false, false);
                AudioPlayerManager.closeAllPlayers(false);
                VideoAliPlayerViewActivity.this.reportPlayEvent("play");
            }
        });
        this.aliPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                VideoAliPlayerViewActivity.this.reportPlayEvent("error");
                // The failure is logged and shown to the user as code:message; the player is not
                // restarted here.
                Logger.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",errorCode:" + errorInfo.getCode());
                VideoAliPlayerViewActivity.this.showToast(errorInfo.getCode() + ":" + errorInfo.getMsg());
            }
        });
        this.aliPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The brightness is applied to the window first and then passed back to the player
                // view.
                VideoAliPlayerViewActivity.this.setWindowBrightness(brightness);
                if (VideoAliPlayerViewActivity.this.aliPlayerView != null) {
                    VideoAliPlayerViewActivity.this.aliPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        this.aliPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The listener gives volume on a 0–100 scale and the player takes 0–1, so 50
                // becomes 0.5. A value of zero or below shows the mute icon.
                VideoAliPlayerViewActivity.this.aliPlayerView.setCurrentVolume(volume / 100.0f);
                if (volume > 0.0f) {
                    VideoAliPlayerViewActivity.this.aliPlayerView.getmControlView().setMuteStatus(false);
                } else {
                    VideoAliPlayerViewActivity.this.aliPlayerView.getmControlView().setMuteStatus(true);
                }
            }
        });
        this.aliPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHideNetAlert() {
            }
        });
        // With no url, no source is set and the player stays empty.
        if (StringUtils.isEmpty(this.url)) {
            return;
        }
        setPlaySource(this.url);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.info(BaseAppCompatActivity.activityName, "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        // After the base class handles the change, the player lays itself out again for the new
        // orientation.
        this.aliPlayerView.onOrientationChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Portrait is requested before super.onCreate so the screen starts upright.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        Logger.info(BaseAppCompatActivity.activityName, "onDestroy");
        // The observer is unregistered before super.onDestroy, and the player is released last.
        if (this.volumeObserver != null) {
            this.volumeObserver.unregister();
        }
        super.onDestroy();
        this.aliPlayerView.onActivityDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back in landscape only returns to portrait and is consumed. In
        // other cases it goes to the normal back handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    @Override
    public void onPause() {
        Logger.info(BaseAppCompatActivity.activityName, "onPause");
        super.onPause();
        this.toast = null;
        this.aliPlayerView.onActivityPause();
        // Setting paused stops the reconnect loop when its next message arrives.
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen flags are applied again on every resume, and paused is cleared before the
        // player resumes so the reconnect handler can act again.
        applyFullscreenUi();
        this.paused = false;
        this.aliPlayerView.onActivityResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The down event is only logged, and returning false leaves the touch
        // unconsumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.error(BaseAppCompatActivity.activityName, "触摸屏幕");
        }
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void rightMoveEvent() {
        // A rightward swipe closes the screen; swipe-back from the base class is turned off in
        // initView.
        finish();
    }

    /**
     * Applies a 30 s network timeout, 5 retries and the app's user agent to the player config
     * before giving the player the source. Does nothing if the player has not been created.
     */
    public void setPlaySource(String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (this.aliPlayerView != null) {
            PlayerConfig playerConfig = this.aliPlayerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = UrlUtils.getUserAgent();
            this.aliPlayerView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            this.aliPlayerView.setUrlSource(urlSource, false);
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }
}
