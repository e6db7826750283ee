// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// The player view: a video surface, a cover picture, the controls and a message layer around one AliPlayer.
// It plays the source it is given (URL), and reports prepared, first frame, position, buffering, seek,
// completion, errors, play/pause, screen-mode changes and gesture volume/brightness to the listeners set.
// There is no mobile-data gate here: sources play on any network (the app keeps its own mobile-data checks).
package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.view.control.ControlView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

import java.io.File;

public class AliyunVodPlayerView extends FrameLayout {
    public interface OnAgreement4GPlayListener {
        void onAgreement4GPlay();
    }

    public interface OnLoadingListener {
        void onLoadingBegin();

        void onLoadingEnd();
    }

    public interface OnPlayListener {
        void start();

        void pause();
    }

    public interface OnPlayStateListener extends OnPlayListener {
    }

    public interface OnPlayerInfoListener {
        void onPositionChanged(long position);
    }

    public interface OnPlayerBufferInfoListener {
        void onBufferedPositionChanged(long position);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnScreenModeChangeListener {
        void onScreenModeChange(AliyunScreenMode mode);
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);

        /** A drag seek has landed at position (ms). */
        void onSeekEnd(int position);
    }

    public interface OnShareClickListener {
        void onShareClick(String platform);
    }

    public interface OnShowOrHideNetAlertListener {
        void onShowOrHideNetAlert();
    }

    public interface OnVolumeListener {
        void onVolumeChanged(float percent);
    }

    /** The position last reported, in ms. */
    public long mCurrentPosition;
    /** A gesture seek is under way. */
    public boolean isSeeking;
    public boolean isPipMode;
    /** Set by the host when the player sits on the home page. */
    public boolean isInHomePage;
    /** Drags change volume, brightness and position. */
    public boolean gestureEnabled;
    /** The source is a live stream (no seeking). */
    public boolean isLive;
    public final ControlView controlView;
    /** The same controls, under the name the control bar is reached by. */
    public final ControlView controlBar;

    private final AliPlayer player;
    private final SurfaceView surfaceView;
    private final ImageView cover;
    private final TipsView tipsView;
    private Activity activity;
    private int themeColor = Color.WHITE;
    private boolean gray;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private UrlSource source;
    private boolean wasPlaying;
    private boolean advPlayer;
    private boolean radioMode;
    private boolean checkTaskTop = true;
    private boolean cacheEnabled;
    private String cacheDir;
    private int cacheMaxDuration;
    private long cacheMaxSize;
    private int brightness = 50;
    private float volume = 1f;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private OnAgreement4GPlayListener agreementListener;
    private OnLoadingListener loadingListener;
    private OnPlayListener playListener;
    private OnPlayerInfoListener infoListener;
    private OnPlayerBufferInfoListener bufferListener;
    private OnScreenBrightnessListener brightnessListener;
    private OnScreenModeChangeListener screenModeListener;
    private OnSeekStartListener seekStartListener;
    /** Where the last drag seek goes (ms). */
    private int seekTarget;
    private OnShareClickListener shareListener;
    private OnShowOrHideNetAlertListener netAlertListener;
    private OnVolumeListener volumeListener;

    public AliyunVodPlayerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setVisibility(GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        controlBar = controlView;
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity = activityOf(context);
        wire();
    }

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray, String extra) {
        this(context, (AttributeSet) null);
        this.activity = activity;
        this.themeColor = themeColor;
        this.gray = gray;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void wire() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        controlView.setPlayerActions(new ControlView.PlayerActions() {
            @Override
            public void onPlayPauseClick() {
                if (isPlaying()) {
                    pause();
                } else if (player.getPlayerState() == IPlayer.completion || player.getPlayerState() == IPlayer.error
                        || player.getPlayerState() == IPlayer.stopped) {
                    rePlay();
                } else {
                    start();
                }
            }

            @Override
            public void onScreenModeClick() {
                changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                controlView.setDuration(player.getDuration());
                tipsView.hideTips();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                cover.setVisibility(GONE);
                if (firstFrameListener != null) {
                    firstFrameListener.onRenderingStart();
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                showCompletedState();
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                controlView.setPlayState(false);
                tipsView.showTip(errorInfo.getMsg());
                if (errorListener != null) {
                    errorListener.onError(errorInfo);
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                boolean dragged = isSeeking;
                isSeeking = false;
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
                if (dragged && seekStartListener != null) {
                    seekStartListener.onSeekEnd(seekTarget);
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (loadingListener != null) {
                    loadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                if (loadingListener != null) {
                    loadingListener.onLoadingEnd();
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean info) {
                if (info.getCode() == InfoCode.CurrentPosition) {
                    mCurrentPosition = info.getExtraValue();
                    controlView.setCurrentPosition(info.getExtraValue());
                    if (infoListener != null) {
                        infoListener.onPositionChanged(info.getExtraValue());
                    }
                } else if (info.getCode() == InfoCode.BufferedPosition && bufferListener != null) {
                    bufferListener.onBufferedPositionChanged(info.getExtraValue());
                }
            }
        });
        final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controlView.isShowing()) {
                    controlView.hide(ViewAction.HideType.Normal);
                } else {
                    controlView.show();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!gestureEnabled || e1 == null || getHeight() == 0 || getWidth() == 0) {
                    return false;
                }
                if (Math.abs(dy) > Math.abs(dx)) {
                    int step = (int) (dy * 100 / getHeight());
                    if (e1.getX() < getWidth() / 2f) {
                        brightness = Math.max(0, Math.min(100, brightness + step));
                        if (brightnessListener != null) {
                            brightnessListener.onScreenBrightness(brightness);
                        }
                    } else {
                        volume = Math.max(0f, Math.min(1f, volume + step / 100f));
                        if (volumeListener != null) {
                            volumeListener.onVolumeChanged(volume * 100);
                        }
                    }
                } else if (player.getDuration() > 0) {
                    long target = player.getCurrentPosition() - (long) (dx * player.getDuration() / getWidth());
                    int position = (int) Math.max(0, Math.min(player.getDuration(), target));
                    if (isLive) {
                        return false;
                    }
                    isSeeking = true;
                    seekTarget = position;
                    if (seekStartListener != null) {
                        seekStartListener.onSeekStart(position);
                    }
                    seekTo(position);
                }
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestures.onTouchEvent(event);
            }
        });
    }

    // Hosts and switches
    public void setActivity(Activity value) {
        activity = value;
    }

    public void setContext(Context context) {
        Activity a = activityOf(context);
        if (a != null) {
            activity = a;
        }
    }

    public void setAutoPlay(boolean value) {
        player.setAutoPlay(value);
    }

    /** An advert player shows no controls. */
    public void setAdvPlayer(boolean value) {
        advPlayer = value;
        controlView.setVisibility(value ? GONE : VISIBLE);
    }

    /** Radio mode plays sound only: the video surface is hidden. */
    public void setRadioMode(boolean value) {
        radioMode = value;
        surfaceView.setVisibility(value ? GONE : VISIBLE);
    }

    /** Whether playing waits for the host task to be in front (kept for the host's checks). */
    public void setWhetherCheckTaskTop(boolean value) {
        checkTaskTop = value;
    }

    /** Picture-in-picture: the controls are hidden while in it. */
    public void setPipMode(boolean value) {
        isPipMode = value;
        if (value) {
            controlView.hide(ViewAction.HideType.Normal);
        }
    }

    public void setOpenGesture(boolean value) {
        gestureEnabled = value;
    }

    public void setShowRightMoreBtn(boolean value) {
        controlView.setShowRightMoreBtn(value);
    }

    public void setTitleBarCanShow(boolean value) {
        controlView.setTitleBarCanShow(value);
    }

    public void setControlBarCanShow(boolean value) {
        controlView.setControlBarCanShow(value);
    }

    /** The picture shown until the first frame. */
    public void setCoverUri(String uri) {
        if (uri == null || uri.isEmpty()) {
            cover.setVisibility(GONE);
            return;
        }
        cover.setVisibility(VISIBLE);
        Glide.with(getContext().getApplicationContext()).load(uri).into(cover);
    }

    public void setPlayerConfig(PlayerConfig config) {
        player.setConfig(config);
    }

    public PlayerConfig getPlayerConfig() {
        return player.getConfig();
    }

    /** The cache settings; MediaPlayer streams without a cache, so the folder is only made and kept. */
    public void setCacheConfig(boolean enable, String dir, int maxDuration, long maxSizeMb) {
        cacheEnabled = enable;
        cacheDir = dir;
        cacheMaxDuration = maxDuration;
        cacheMaxSize = maxSizeMb;
        if (enable && dir != null) {
            new File(dir).mkdirs();
        }
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMb) {
        setCacheConfig(enable, dir, maxDuration, maxSizeMb);
    }

    /**
     * The mode only reaches the AliPlayer stub, which stores it without changing how the video
     * fills the surface, unlike the SDK, which scales the picture by it.
     */
    public void setVideoScalingMode(IPlayer.ScaleMode mode) {
        player.setScaleMode(mode);
    }

    // Sources
    public void setUrlSource(UrlSource value, boolean isLive) {
        source = value;
        this.isLive = isLive;
        if (value != null && value.getTitle() != null) {
            controlView.setTitleTxt(value.getTitle());
        }
        player.setDataSource(value);
        player.prepare();
    }

    public void setSource(UrlSource value, boolean isLive) {
        setUrlSource(value, isLive);
    }

    public void setLocalSource(UrlSource value, boolean autoPlay) {
        player.setAutoPlay(autoPlay);
        setUrlSource(value, false);
    }

    /** The source last set, or null. */
    public UrlSource getUrlSource() {
        return source;
    }

    // Playing
    public void start() {
        player.start();
        if (player.isPlaying()) {
            controlView.setPlayState(true);
            if (playListener != null) {
                playListener.start();
            }
        }
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            controlView.setPlayState(false);
            if (playListener != null) {
                playListener.pause();
            }
        }
    }

    public void resume() {
        start();
    }

    public void pausePlay() {
        pause();
    }

    public void resumePlay() {
        int state = player.getPlayerState();
        if (state == IPlayer.stopped || state == IPlayer.error || state == IPlayer.idle) {
            reTry();
        } else {
            start();
        }
    }

    /** Prepares the source and plays it as soon as it is ready. */
    public void startPlay() {
        player.setAutoPlay(true);
        reTry();
    }

    /** Plays again from the start. */
    public void rePlay() {
        int state = player.getPlayerState();
        if (state == IPlayer.completion || state == IPlayer.paused || state == IPlayer.started || state == IPlayer.prepared) {
            player.seekTo(0);
            start();
        } else {
            startPlay();
        }
    }

    /** Prepares the source again (after an error). */
    public void reTry() {
        tipsView.hideTips();
        if (source != null) {
            player.setDataSource(source);
            player.prepare();
        }
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getPlayerState() {
        return player.getPlayerState();
    }

    public void setPlayerState(int state) {
        player.setPlayerState(state);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public MediaInfo getCurrentMediaInfo() {
        return player.getMediaInfo();
    }

    public AliPlayer getPlayer() {
        return player;
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public TipsView getTipsView() {
        return tipsView;
    }

    /** The video surface. */
    public View getPlayerView() {
        return surfaceView;
    }

    /** Shows the controls (as after a screen mode change). */
    public void showControlView() {
        controlView.show();
    }

    public void showCompletedState() {
        controlView.setPlayState(false);
        controlView.setCenterPlayVisible(true);
        controlView.show();
    }

    public void onPlayCompletion() {
        showCompletedState();
    }

    public void onVideoCompleted() {
        showCompletedState();
    }

    public void setCurrentVolume(float value) {
        volume = Math.max(0f, Math.min(1f, value));
        player.setVolume(volume);
        controlView.setMuteStatus(volume == 0f);
    }

    /** Brightness 0..100 of the host window. */
    public void setScreenBrightness(int value) {
        brightness = Math.max(0, Math.min(100, value));
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = brightness / 100f;
            activity.getWindow().setAttributes(lp);
        }
    }

    // Screen mode and layout
    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        controlView.setScreenModeStatus(mode);
        updateLayout();
    }

    /** Switches between small and full screen; the host turns to landscape for full screen. */
    public void changeScreenMode(AliyunScreenMode mode, boolean fromOrientation) {
        if (mode == screenMode) {
            return;
        }
        setScreenMode(mode);
        if (activity != null && !fromOrientation) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (screenModeListener != null) {
            screenModeListener.onScreenModeChange(mode);
        }
    }

    /** Full screen fills the parent; small screen is as wide as the parent at 16:9. */
    public void updateLayout() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (screenMode == AliyunScreenMode.Full) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            lp.height = width * 9 / 16;
        }
        setLayoutParams(lp);
    }

    public void refreshLayout() {
        updateLayout();
        player.redraw();
    }

    /** The host turned: full screen in landscape, small in portrait. */
    public void onOrientationChanged() {
        boolean landscape = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        changeScreenMode(landscape ? AliyunScreenMode.Full : AliyunScreenMode.Small, true);
    }

    // Life
    public void onResume() {
        if (wasPlaying) {
            wasPlaying = false;
            start();
        }
    }

    public void onStop() {
        wasPlaying = player.isPlaying();
        pause();
    }

    public void onActivityResume() {
        onResume();
    }

    public void onActivityPause() {
        onStop();
    }

    public void onActivityDestroy() {
        onDestroy();
    }

    public void releasePlayer() {
        player.release();
    }

    public void onDestroy() {
        player.stop();
        player.release();
        removeAllViews();
    }

    // Listeners
    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        firstFrameListener = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnPIPClickListener(ControlView.OnPIPClickListener l) {
        controlView.setOnPIPClickListener(l);
    }

    public void setAgreement4GPlayListener(OnAgreement4GPlayListener l) {
        agreementListener = l;
    }

    public void setAliyunLoadingBegin(OnLoadingListener l) {
        loadingListener = l;
    }

    public void setOnPlayListener(OnPlayListener l) {
        playListener = l;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener l) {
        infoListener = l;
    }

    public void setOnPlayerBufferInfoListener(OnPlayerBufferInfoListener l) {
        bufferListener = l;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        brightnessListener = l;
    }

    public void setOnScreenModeChangeListener(OnScreenModeChangeListener l) {
        screenModeListener = l;
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
        seekStartListener = l;
    }

    public void setOnShareClick(OnShareClickListener l) {
        shareListener = l;
    }

    public void setShowOrHideNetAlertListener(OnShowOrHideNetAlertListener l) {
        netAlertListener = l;
    }

    public void setOnVolumeListener(OnVolumeListener l) {
        volumeListener = l;
    }
}
