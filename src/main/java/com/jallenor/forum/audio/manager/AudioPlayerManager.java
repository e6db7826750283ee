/*
 * Drives one process-wide audio player: a lazily built singleton keeps a play list of column
 * items, turns play, pause, next and previous requests into article lookups through the column
 * presenter, and feeds the returned URL to a single Aliyun player view held in a static field.
 * Most playback state sits in static fields that the player callbacks, the floating mini-player
 * and the bottom-sheet dialogs all read and write. init must run first so appContext and the
 * presenter exist; getInstance binds the media service, togglePlay takes audio focus before
 * starting, and resetState destroys the player so the next toggle rebuilds it.
 */
package com.jallenor.forum.audio.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.founder.common.utils.SettingsManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleParentBean;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.bean.OrderDataBean;
import com.jallenor.forum.audio.download.DownloadConfirmListener;
import com.jallenor.forum.audio.download.DownloadQueeActivity;
import com.jallenor.forum.audio.service.MediaService;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.audioplay.adapter.AudioOrderDialogAdapter;
import com.jallenor.forum.audioplay.adapter.AudioPlayListAdapter;
import com.jallenor.forum.audioplay.callback.AudioDataCallback;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.util.ColorUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ImageTransformation;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.imuxuan.floatingview.FloatingMagnetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The constructor is private, so instances come only from getInstance; resetState(true) drops the
 * instance, and the next getInstance call creates a new one with fresh list fields and
 * serviceBound back at false.
 */
public class AudioPlayerManager {

    /**
     * Created once by init from appContext. loadAndPlay needs it to check an article before
     * playing, and onRenderingStart uses it to reset its retry count and report a listen; while it
     * is null, loadAndPlay stops after its network check.
     */
    public static AudioColumnPresenter audioDataRepository;
    /**
     * Cleared by togglePlay and set by onRenderingStart and onError; the delayed check posted from
     * onPrepared calls togglePlay(false) only if this is still false half a second after
     * preparation.
     */
    boolean isRenderingStarted = false;  //播放是否开始
    /**
     * Query appended to cover image URLs in bindPlayerInfo to ask the image host for a blurred,
     * resized copy for the player background.
     */
    public static String BLUR_IMAGE_SUFFIX = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";
    private static volatile AudioPlayerManager instance;
    /**
     * Passed to Glide's withCrossFade, so it sets the fade duration in milliseconds for every
     * cover image loaded here.
     */
    public static int imageRadius = 1000;

    /**
     * Starts as an empty string, not null: setPlayList seeds it only when it is null, while
     * loadAndPlay and playAt overwrite it. checkNetworkAllowed looks in it for the local file
     * prefix.
     */
    public static String currentAudioUrl = "";//当前播放的音频URL
    /**
     * The single shared player view; createPlayerView builds it only while this is null and
     * releasePlayer destroys and clears it, so every null check on it decides whether a rebuild
     * happens.
     */
    private static AliyunVodPlayerView playerView;
    /**
     * -1 means no current item. getCurrentBean returns null while this is not positive, which
     * silences reportPlayEvent, and playAt, playNext and playPrevious compare it with the new
     * item's id to decide whether stored positions are zeroed.
     */
    public static volatile long currentFileId = -1L;  //当前播放的文章ID
    public static volatile long currentColumnId = -1L; //当前正在播放的栏目ID
    public static boolean isPaused;         // 是否暂停播放
    private static ServiceConnection serviceConnection;
    /**
     * An instance field, unlike the static serviceConnection: a new singleton starts with false,
     * so bindPlaybackService builds a new connection for it.
     */
    private boolean serviceBound;
    /**
     * Passed to the player view when it is built and to the dialog adapters; the dialogs replace
     * it with their argument only while it is still 0.
     */
    public int playerMode;
    public boolean fullScreenMode;   //播放页面的亮灰
    /**
     * Read in init from the audioPlayOrderCacheKey preference with default 0 and written back by
     * saveOrderMode. Mode 0 stops at the end of the list and mode 1 reloads the current item after
     * completion, while mode 2 wraps around at both ends; see playNextOnComplete, playNext and
     * playPrevious.
     */
    public static int playOrderMode;
    /**
     * Options for the type 1 order dialog; showOrderDialog shows nothing while this is empty.
     */
    private ArrayList<OrderDataBean> orderList = new ArrayList<>();
    /**
     * Options for the type 3 order dialog; showOrderDialog shows nothing while this is empty.
     */
    private ArrayList<OrderDataBean> downloadOrderList = new ArrayList<>();
    /**
     * Options for the type 2 order dialog; setCollectionList also sets collectionMode to 1.
     */
    public ArrayList<OrderDataBean> collectionOrderList = new ArrayList<>();
    /**
     * Indexed by currentIndex everywhere in this class; setPlayList replaces the contents of this
     * same list object rather than assigning a new one.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = new ArrayList<>();//播放列表
    public boolean floatingRequested = false;
    public static volatile boolean articleInvalid; //文章是否被撤稿
    public static volatile boolean audioUnavailable; //音频是否不可用
    /**
     * loadAndPlay appends the text id of each item whose article lookup reports failure; the same
     * id can be added again on a later failure.
     */
    public LinkedList<String> failedFileIds = new LinkedList<>();

    /**
     * Set in onCompletion and cleared in onRenderingStart. While it is set, the floating start
     * button advances instead of toggling, and requestFocusAndPlay calls rePlay for a single-item
     * list.
     */
    public static boolean playCompleted;  //是否播放完毕
    /**
     * Reapplied by setDataSource after each source change when it is non-zero; 0 leaves the
     * player's own speed alone.
     */
    public static float playbackSpeed;      //播放速率
    public static PlayListener playListener;

    public interface PlayListener {
        void onPlayEvent();
    }

    public static void setPlayListener(PlayListener listener) {
        playListener = listener;
    }

    /**
     * Text copies of the current ids. loadAndPlay parses them back with Integer.valueOf for the
     * article lookup, and onRenderingStart reports them as a listen; resetState(false) sets both
     * back to "0".
     */
    public String currentColumnIdText = "0";
    public String currentFileIdText = "0";        //记录下当前对应的Id

    /**
     * Built and enqueued once per instance by bindPlaybackService, then reused for every
     * bindService call.
     */
    private Intent serviceIntent = null;
    /**
     * Created lazily by requestAudioFocus; requestFocusAndPlay and abandonFocus rely on them,
     * which is why togglePlay calls requestAudioFocus before starting.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioAttributes audioAttributes;
    private AudioFocusRequest focusRequest;


    /**
     * Returns whether playback may proceed. isEnabled latches to true once currentAudioUrl
     * contains the local file prefix; without appContext the check passes, and with no network it
     * returns false, with a toast unless the audio is local. Example: a local file with no network
     * returns false silently, and togglePlay still goes on because isEnabled is true.
     */
    public static boolean checkNetworkAllowed() {
        if (!isEnabled && !StringUtils.isBlank(currentAudioUrl))
            isEnabled = currentAudioUrl.contains(AppPaths.localFilePrefix);
        if (appContext == null) return true;
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            if (!isEnabled)
                ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_intro_network_hint));
            return false;
        }
        return true;
    }

    public enum PlayState {
        Playing,
        NotPlaying,
    }

    /**
     * Applies the speed only to a live player that isPlaying. The argument shadows the static
     * playbackSpeed field and does not update it, so setDataSource reapplies whatever that field
     * holds.
     */
    public static void setPlaybackSpeed(float playbackSpeed) {
        if (playerView != null && isPlaying) {
            playerView.getPlayer().setSpeed(playbackSpeed);
        }
    }

    /**
     * Shows or hides the last order dialog built by showOrderDialog; does nothing before one
     * exists and skips calls that match its current visibility.
     */
    public static void setTypeDialogVisible(boolean show) {
        if (typeDialog != null) {
            if (!show && typeDialog.isShowing()) {
                typeDialog.dismiss();
            } else if (show && !typeDialog.isShowing()) {
                typeDialog.show();
            }
        }
    }


    /**
     * Written by the player callbacks, the pause paths and togglePlay; reloadCurrent and
     * handleAutoPlay branch on this value rather than asking the player.
     */
    public static PlayState playState = PlayState.NotPlaying;

    /**
     * Static, so it outlives the instance; each showOrderDialog call replaces it with a new
     * Dialog, and the cancel text dismisses it.
     */
    private static Dialog typeDialog;
    private ListView typeListView;
    private TextView titleView;
    private AudioOrderDialogAdapter typeAdapter;

    /**
     * Replaced by each showPlayListDialog call; the download button dismisses it before opening
     * the download queue.
     */
    private static Dialog listDialog;
    private ListView playListView;
    public AudioPlayListAdapter playListAdapter;
    /**
     * All in milliseconds. playedPositionMs and bufferedPositionMs follow the player listeners and
     * are zeroed when a different file id starts; durationMs comes from the media info once
     * rendering starts. reportPlayEvent sends played position and duration as whole seconds.
     */
    public long durationMs, playedPositionMs, bufferedPositionMs;//总时长  当前播放位置 缓冲位置

    public static boolean isFirstLoad = true;

    /**
     * Index into playList of the item being handled; playNext and playNextOnComplete use -1 as a
     * before-the-first marker so the increment lands on 0.
     */
    public static volatile int currentIndex;   // 当前播放的索引值

    /**
     * Set to the new index with currentIndex in playAt, playNext and playPrevious; resetState puts
     * it back to -1.
     */
    public static volatile int pendingIndex = -1;
    public static int lastPlayIndex = -1;

    /**
     * Shared by isDoubleClick and requestFocusAndPlay, which stamps it when playback starts so a
     * focus loss right after starting counts as a double click.
     */
    private static long lastClickTime;

    /**
     * Handed to ColumnNavigator.openAudioPage when the floating cover image is tapped.
     */
    public static int defaultPlayMode = 1;
    public static int downloadMode;
    /**
     * resetState sets it back to true and the first togglePlay clears it.
     */
    public static volatile boolean isFirstPlay = true;

    public static Activity hostActivity;
    public static Context appContext;

    //初始化
    public static void init(Activity activity) {
        hostActivity = activity;
        // Prefers the context held by AudioDialogActivity and falls back to the passed activity;
        // toasts, preferences, audio focus and the player view all use it later.
        appContext = AudioDialogActivity.getContext1() != null ? AudioDialogActivity.getContext1() : activity;
        ensureInit();
        // The order mode is reloaded from preferences on every init, while the presenter is built
        // only once.
        playOrderMode = PreferenceUtils.getInt(appContext, "audioPlayOrderCacheKey", 0);
        if (audioDataRepository == null)
            audioDataRepository = new AudioColumnPresenter(appContext);
    }

    /**
     * Reports whether this call comes less than 300 ms after the last recorded time. A double
     * click does not move lastClickTime: with lastClickTime 1000, calls at 1200 and 1350 give true
     * (gap 200), then false (gap 350, now recorded). A zero or negative gap is not a double click.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger.debug("audio: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        if (0 < timeD && timeD < 300L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static volatile Activity activity;
    /**
     * resetState sets it to true and showFloatingView sets it to false.
     */
    public static volatile boolean shouldResume = true;
    public static boolean autoPlayOnStart = true;

    /**
     * With a live manager, resets state, removes the floating view and releases the service;
     * separately, if AppStateHelper has an instance, that is closed and the service released
     * again, so both branches can run in one call.
     */
    public static void closeAllPlayers(boolean shouldClear) {
        if (instance != null) {
            resetState(shouldClear);
            com.imuxuan.floatingview.FloatingView.get().remove();
            AudioServiceManager.getInstance().release(shouldClear, false);
        }
        if (AppStateHelper.instance != null) {
            AppStateHelper.close(shouldClear);
            AudioServiceManager.getInstance().release(shouldClear, false);
        }
    }

    public static volatile boolean floatingVisible;
    public static boolean isPlaying;
    public static boolean pendingAutoPlay;

    /**
     * Same teardown as closeAllPlayers, except that the floating view stays when isFlutter is
     * true; shouldClear does not change how the floating view is handled.
     */
    public static void closePlayers(boolean shouldClear, boolean isFlutter) {
        if (instance != null) {
            resetState(shouldClear);
            if (shouldClear) {
                if (!isFlutter)
                    com.imuxuan.floatingview.FloatingView.get().remove();
            } else {
                if (!isFlutter)
                    com.imuxuan.floatingview.FloatingView.get().remove();
            }
            AudioServiceManager.getInstance().release(shouldClear, false);
        }
        if (AppStateHelper.instance != null) {
            AppStateHelper.close(shouldClear);
            AudioServiceManager.getInstance().release(shouldClear, false);
        }
    }

    /**
     * With shouldClear, unbinds the service and forgets the position entirely (index 0, ids -1),
     * and the instance is dropped at the end. Without it, index and column id stay, only the file
     * ids are cleared and the player is paused; that pause sends no ended event because
     * currentFileId is already -1. Both paths destroy the player view.
     */
    public static void resetState(boolean shouldClear) {
        pendingIndex = -1;
        shouldResume = true;
        if (shouldClear) {
            if (serviceConnection != null)
                ReaderApplication.getInstace().unbindService(serviceConnection);
            currentIndex = 0;
            currentFileId = -1L;
            currentColumnId = -1L;
            isPaused = false;
        } else {
            currentFileId = -1L;
            getInstance().currentFileIdText = "0";
            getInstance().currentColumnIdText = "0";
            getInstance().pausePlayback();
            isPaused = true;
        }
        // The instance is still set here, so getInstance returns the existing object; it is
        // cleared only after its player has been released.
        getInstance().releasePlayer();
        isFirstPlay = true;
        isPlaying = false;
        isSingleLoop = false;
        AudioEventManager.getInstance().onReset();
        // Dropping the instance makes the next getInstance build a new one and bind the service
        // again.
        if (shouldClear && instance != null) {
            isFirstPlay = true;
            instance = null;
        }
    }

    // 获取单例实例
    public static AudioPlayerManager getInstance() {
        ensureInit();
        // Double-checked on the volatile instance field. bindPlaybackService runs inside the lock
        // after the field has been assigned, so the nested getInstance call returns the new object
        // instead of creating another.
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                    getInstance().bindPlaybackService();
                }
            }
        }
        return instance;
    }

    private AudioPlayerManager() {
        // 私有构造函数，防止外部实例化
    }

    //绑定播放服务
    public void bindPlaybackService() {
        // The intent is built and passed to AudioService.enqueueAudio only on the first call for
        // this instance; later calls reuse it.
        if (serviceIntent == null) {
            serviceIntent = new Intent(ReaderApplication.getInstace(), MediaService.class);
            AudioService.enqueueAudio(ReaderApplication.getInstace(), serviceIntent);
        }
        // A new connection replaces the static one when none exists or this instance has not
        // connected yet; its callbacks only track serviceBound.
        if (serviceConnection == null || !serviceBound) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    serviceBound = true;
                    Logger.info("audio", "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serviceBound = false;
                    Logger.info("audio", "onServiceDisconnected");
                }

            };
        }
        // bindService runs on every call, including when the service is already bound.
        ReaderApplication.getInstace().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static boolean isSingleLoop;  //是否是单曲循环

    /**
     * Acts only in single-loop mode: type 1 reloads the current item through loadAndPlay(0), type
     * 2 pauses a playing item or toggles a stopped one, and other types do nothing.
     */
    public void handleAutoPlay(int type) {
        if (isSingleLoop) {
            if (type == 1) {
                loadAndPlay(0, null);
            } else if (type == 2) {
                if (playState == PlayState.Playing) {
                    pausePlayback();
                } else {
                    togglePlay(false);
                }
            }
        }
    }

    /**
     * An empty list is ignored and the old list stays. Otherwise the contents are replaced, and
     * the first item's URL and ids are taken only when currentAudioUrl is null, not merely empty.
     */
    public void setPlayList(List<AudioColumnsBean.ColumnBean.ListBean> playList) {
        if (playList.size() > 0) {
            this.playList.clear();
            this.playList.addAll(playList);
            if (currentAudioUrl == null && this.playList.size() > 0) {
                currentAudioUrl = this.playList.get(0).getAudioUrl();
                currentColumnIdText = this.playList.get(0).getColumnID() + "";
                currentFileIdText = this.playList.get(0).getFileID() + "";
            }
        }
    }

    /**
     * Marks NotPlaying even when no player exists. With a player it reports an ended event at the
     * current position, pauses, notifies listeners and shows the paused floating view; unlike the
     * pause branch of togglePlay it keeps audio focus.
     */
    public void pausePlayback() {
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            reportPlayEvent("ended");
            playerView.pause();
            isPaused = true;
            AudioEventManager.getInstance().onPlayStopped();
            updateFloatingView(false);

        }
    }

    /**
     * Pauses if playing, then reloads the current item with type 0 so its article is checked
     * again; when currentIndex is outside the list nothing loads and the callback is never called.
     */
    public void reloadCurrent(ResponseCallback<Boolean> callback) {
        if (playState == PlayState.Playing) {
            pausePlayback();
        }
        List<AudioColumnsBean.ColumnBean.ListBean> list = getPlayList();
        if (list != null && list.size() > currentIndex) {
            loadAndPlay(0, callback);
        }
    }

    /**
     * Sends one analytics event for the current item. The format is the text after the last dot,
     * so a URL ending in track.m4a gives m4a; positions go out as whole seconds, 65432 ms giving
     * 65. Nothing is sent for a blank URL or a null getCurrentBean, and a publish time that fails
     * to parse drops the event in the catch.
     */
    private void reportPlayEvent(String event) {
        if (StringUtils.isBlank(currentAudioUrl)) {
            return;
        }
        String[] parts = currentAudioUrl.split("\\.");
        String format = parts.length > 0 ? parts[parts.length - 1] : "mp3";
        AudioColumnsBean.ColumnBean.ListBean bean = getCurrentBean();
        if (bean != null) {
            try {
                String publishTime = bean != null && !StringUtils.isEmpty(bean.getPublishTime())
                        ? "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getPublishTime()).getTime() : "";
                AnalyticsReporter.getInstance()
                        .reportMediaEvent("audio", bean.getTitle(), "" + bean.getFileID(), currentAudioUrl, format, bean.getPic1(), publishTime, event,
                                "" + (int) Math.floor(playedPositionMs * 0.001), "" + (int) Math.floor(durationMs * 0.001));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses what follows the current item. Mode 0 advances until the last item; there it stops
     * unless isCompletionEvent, which sets currentIndex to -1 so playNext lands on 0. Mode 1
     * reloads through loadAndPlay with type 3 for a completion event and 0 otherwise; other modes
     * call playNext. The player's completion callback passes false, so in mode 0 playback ends
     * after the last item.
     */
    public void playNextOnComplete(boolean isCompletionEvent) {
        if (!checkNetworkAllowed()) return;
        if (playOrderMode == 0) {
            if (currentIndex == playList.size() - 1) {
                if (isCompletionEvent) {
                    currentIndex = -1;
                    playNext();
                } else {
                    Logger.info("audio", "最后一个了，播放完成后停止");
                }
            } else {
                playNext();
            }
        } else if (playOrderMode == 1) {
            loadAndPlay(isCompletionEvent ? 3 : 0, null);
        } else {
            playNext();
        }
    }

    /**
     * Stops the article-detail player before building the view. With a URL the source is loaded
     * but not started, since autoplay is off; without one the item is marked unavailable, a toast
     * is shown and the floating view appears in its paused state.
     */
    public void initPlayer() {
        ArticleDetailPlayer.stopPlayback(false, false);
        createPlayerView();
        if (!StringUtils.isEmpty(currentAudioUrl)) {
            setDataSource(currentAudioUrl);
        } else {
            playState = PlayState.NotPlaying;
            audioUnavailable = true;
            ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_nodata_hint2));
            AudioEventManager.getInstance().onAudioUnavailable();
            showFloatingView();
            updateFloatingView(false);
        }
    }

    /**
     * Builds and wires the player only while none exists, and any exception during setup is caught
     * and printed. Autoplay is off, so playback begins only through requestFocusAndPlay or the
     * delayed check in onPrepared.
     */
    private void createPlayerView() {
        try {
            if (playerView == null) {
                playerView = new AliyunVodPlayerView(appContext, hostActivity, playerMode, fullScreenMode, "");
                playerView.setWhetherCheckTaskTop(false);
                playerView.setActivity(hostActivity);
                // Cache files go under the device cache directory in audio_save_cache.
                String playCacheFilePath = DeviceUtils.getCacheDir(ReaderApplication.getInstace()) + "/audio_save_cache";
                //具体参数见AliyunVodPlayerView类
                playerView.setCacheConfig(true, playCacheFilePath, 3600, 300);
                playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                playerView.setAutoPlay(false);   //自动播放
                // Both position listeners store the latest value, which reportPlayEvent reads, and
                // forward it to AudioEventManager.
                playerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.OnPlayerBufferInfoListener() {
                    @Override
                    public void onBufferedPositionChanged(long position) {
                        bufferedPositionMs = position;
                        AudioEventManager.getInstance().onBufferUpdate(position);
                    }
                });
                playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                    @Override
                    public void onPositionChanged(long position) {
                        playedPositionMs = position;
                        AudioEventManager.getInstance().onProgressUpdate(position);
                    }
                });
                // The loading-status listener is set on the inner player only when it exists; it
                // forwards loading begin and end.
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingBegin() {
                            Logger.info("audio", "loading start");
                            AudioEventManager.getInstance().onLoadingBegin();
                        }

                        @Override
                        public void onLoadingProgress(int i, float v) {
                        }

                        @Override
                        public void onLoadingEnd() {
                            Logger.info("audio", "onLoadingEnd");
                            AudioEventManager.getInstance().onLoadingEnd();
                        }
                    });
                }
                // The view-level loading listener reports a MediaBuffered analytics event when
                // loading ends; loading begin is ignored.
                playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
                    @Override
                    public void onLoadingBegin() {

                    }

                    @Override
                    public void onLoadingEnd() {
                        reportPlayEvent("MediaBuffered");
                    }
                });
                // Clears the playing flags, sets playCompleted and moves on through
                // playNextOnComplete(false), which in mode 0 stops after the last item.
                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        reportPlayEvent("ended");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        playCompleted = true;
                        Logger.info("audio", "onCompletion");
                        updateFloatingView(false);
                        playNextOnComplete(false);
                        AudioEventManager.getInstance().onCompletion();
                    }
                });
                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        reportPlayEvent("play");
                        playState = PlayState.Playing;
                        isPlaying = true;
                        Logger.info("audio", "onPrepared");
                        // Half a second after preparation, if neither rendering start nor an error
                        // has set isRenderingStarted, togglePlay(false) starts playback. The
                        // one-element array lets the Runnable clear its own Handler reference
                        // after it runs.
                        Handler[] handler = new Handler[]{new Handler()};
                        handler[0].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRenderingStarted) {
                                    togglePlay(false);
                                }
                                handler[0].removeCallbacksAndMessages(null);
                                handler[0] = null;
                            }
                        }, 500);

                    }
                });
                // Marks the start of audible playback: clears the recalled, unavailable, completed
                // and paused flags, reads the duration from the media info, and reports a listen
                // for the current text ids after resetting the presenter's retry count.
                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        playState = PlayState.Playing;
                        articleInvalid = false;
                        audioUnavailable = false;
                        playCompleted = false;
                        isPaused = false;
                        isRenderingStarted = true;

                        Logger.info("audio", "onRenderingStart");
                        updateFloatingView(true);
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        if (mediaInfo != null) {
                            int duration = mediaInfo.getDuration();
                            durationMs = duration;
                            AudioEventManager.getInstance().onDurationReady(duration);
                        }
                        if (audioDataRepository != null) {
                            audioDataRepository.retryCount = 0;
                            audioDataRepository.reportListen(currentColumnIdText, currentFileIdText);
                        }

                    }
                });
                // Sets isRenderingStarted so the delayed start from onPrepared does not fire. A
                // loading timeout retries the same source and an empty URL marks the item
                // unavailable; other codes only clear the playing flags. The service is told the
                // new state in every case.
                playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        reportPlayEvent("error");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        isRenderingStarted = true;
                        Logger.error("audio", ",errorCode:" + errorInfo.getCode());
                        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                            ToastUtils.show("正在重试，请稍后");
                            if (playerView != null)
                                playerView.reTry();
                        } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                            audioUnavailable = true;
                            ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_nodata_hint2));
                            AudioEventManager.getInstance().onAudioUnavailable();
                            updateFloatingView(false);
                        }
                        AudioServiceManager.getInstance().updateState(floatingVisible);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty URL becomes an empty string. With a view, the network settings are applied
     * (30000 ms timeout, 5 retries, 500 ms start buffer) and the source handed over; without one,
     * initPlayer builds the view and the recursive call then sets this URL.
     */
    public void setDataSource(String audioUrl) {
        UrlSource urlSource = new UrlSource();
        audioUrl = StringUtils.isEmpty(audioUrl) ? "" : audioUrl;
        urlSource.setUri(audioUrl);
        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mStartBufferDuration = 500;
            config.mUserAgent = UrlUtils.getUserAgent();
            playerView.setPlayerConfig(config);
            urlSource.setTitle("");
            playerView.setUrlSource(urlSource, false);
        } else {
            initPlayer();
            setDataSource(audioUrl);
        }


        // Runs after either path so a stored non-zero speed survives a source change;
        // setPlaybackSpeed ignores it unless the player isPlaying.
        if (playbackSpeed != 0) {
            setPlaybackSpeed(playbackSpeed);
        }

    }

    /**
     * Makes index current and loads audioUrl without starting it; callers in this class follow
     * with togglePlay(false). index must lie inside playList or get throws. Positions are zeroed
     * only when the file id changes, so reloading the same item keeps them.
     */
    public void playAt(int index, String audioUrl) {
        currentIndex = index;
        pendingIndex = index;
        if (currentFileId != getPlayList().get(index).getFileID()) {
            playedPositionMs = 0L;
            bufferedPositionMs = 0L;
        }
        currentFileId = getPlayList().get(index).getFileID();
        currentColumnId = getPlayList().get(index).getColumnID();
        currentAudioUrl = audioUrl;
        currentColumnIdText = "" + playList.get(currentIndex).getColumnID();
        currentFileIdText = "" + playList.get(currentIndex).getFileID();
        setDataSource(audioUrl);
    }

    /**
     * Replaces the collection options and sets collectionMode to 1, which showOrderDialog passes
     * to the adapter for type 2.
     */
    public void setCollectionList(ArrayList<OrderDataBean> orderDataBeanList) {
        collectionOrderList.clear();
        collectionOrderList.addAll(orderDataBeanList);
        collectionMode = 1;
    }

    public void setOrderList(ArrayList<OrderDataBean> orderDataBeanList) {
        orderList.clear();
        orderList.addAll(orderDataBeanList);
    }

    public void setDownloadOrderList(ArrayList<OrderDataBean> orderDataBeanList) {
        downloadOrderList.clear();
        downloadOrderList.addAll(orderDataBeanList);
    }

    /**
     * Persists playOrderMode under the key that init reads it from.
     */
    public void saveOrderMode() {
        PreferenceUtils.putInt(appContext, "audioPlayOrderCacheKey", playOrderMode);
    }


    /**
     * Static pause that also forgets the current file id and releases the service; isPaused ends
     * up true whether or not a player existed.
     */
    public static void pauseAll() {
        currentFileId = -1L;
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.pause();
            isPaused = true;
        }
        AudioServiceManager.getInstance().release(false, false);
        isPaused = true;
    }

    /**
     * Both values are read when the player view is first built and when the dialogs build their
     * adapters.
     */
    public void setPlayerDisplay(int playerMode, boolean visible) {
        this.playerMode = playerMode;
        this.fullScreenMode = visible;
    }

    /**
     * Builds a new bottom sheet on each call, and returns early for an empty list or a missing,
     * finishing or destroyed activity.
     */
    public void showPlayListDialog(Activity activity, int playerMode) {
        if (playList == null || playList.size() == 0 || activity == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        listDialog = new Dialog(activity);
        listDialog.setOwnerActivity(activity);
        listDialog.setCancelable(false);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = activity.getLayoutInflater().inflate(com.jallenor.forum.R.layout.dialog_audio_play_list_layout, null);
        listDialog.setContentView(dialogView);
        listDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = listDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        dialogWindow.setWindowAnimations(com.jallenor.forum.R.style.GlobalAudioStyle);
        int bottomHeight = 0;
        // On screens up to 1808 px tall the navigation bar height is added, e.g. 1800 px with a
        // 120 px bar gives 990 + 120 = 1110 px; taller screens get 55% of the height only.
        if (ReaderApplication.getInstace().screenHeight <= 1808) {
            if (appContext != null)
                bottomHeight = ScreenUtils.getNavigationBarHeight(appContext);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (ReaderApplication.getInstace().screenHeight * 0.55 + bottomHeight));
        dialogWindow.setLayout(layoutParams.width, layoutParams.height);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        playListView = dialogView.findViewById(com.jallenor.forum.R.id.listView);
        RelativeLayout parentLayout = dialogView.findViewById(com.jallenor.forum.R.id.dialog_parent_layout);
        ImageView downloadImg = dialogView.findViewById(com.jallenor.forum.R.id.right_download);
        // In dark mode the sheet background is recoloured; the cast requires the layout's
        // background to be a GradientDrawable.
        if (ReaderApplication.getInstace().isDarkMode) {   //夜间模式
            GradientDrawable gradientDrawable = (GradientDrawable) parentLayout.getBackground();
            gradientDrawable.setColor(appContext.getResources().getColor(com.jallenor.forum.R.color.card_bg_color_dark));
        }
        downloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the fast-click guard the sheet closes, and with no network only a toast
                // follows. The download queue opens directly on Wi-Fi or when the stored
                // preference string is "true" ignoring case; otherwise the download manager asks
                // for confirmation first.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_intro_network_hint));
                    return;
                }
                boolean mobileDownloadAllowed = Boolean.valueOf(PreferenceUtils.getString(AudioPlayerManager.appContext, "not_wifi_status_download_cache_"));
                boolean isWifi = NetworkUtils.isWifi(AudioPlayerManager.appContext);
                if (isWifi || mobileDownloadAllowed) {//有Wi-Fi或者允许无wifi离线下载
                    Intent intent = new Intent(activity, DownloadQueeActivity.class);
                    activity.startActivity(intent);
                } else {
                    ReaderApplication.getInstace().downloadManager.confirmMobileDownload(activity, "2", new DownloadConfirmListener() {
                        @Override
                        public void onResult(boolean isDownload) {
                            if (isDownload) {
                                Intent intent = new Intent(activity, DownloadQueeActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
        // The adapter gets the mode held before this call; only when that is 0 is the argument
        // adopted and pushed into the adapter.
        playListAdapter = new AudioPlayListAdapter(playList, ReaderApplication.getInstace(), currentIndex, this.playerMode, fullScreenMode);
        playListView.setAdapter(playListAdapter);
        if (this.playerMode == 0) {
            this.playerMode = playerMode;
            playListAdapter.setPlayerMode(playerMode);
        }
        listDialog.show();
    }

    /**
     * type picks the options and the mode the adapter marks: 2 uses the collection list with
     * collectionMode, 1 the order list with playOrderMode, 3 the download list with downloadMode.
     * Any other type, an empty list or a finishing or destroyed activity shows nothing.
     */
    public void showOrderDialog(AudioDialogActivity audioDialogActivity, TextView textView, Activity activity, String title, int type, int playerMode) {
        ArrayList<OrderDataBean> orderDataBeans = null;
        int playMode = 0;
        if (type == 2) {
            orderDataBeans = collectionOrderList;
            playMode = collectionMode;
        } else if (type == 1) {
            if (orderList == null || orderList.size() == 0)
                return;
            orderDataBeans = orderList;
            playMode = playOrderMode;
        } else if (type == 3) {
            if (downloadOrderList == null || downloadOrderList.size() == 0)
                return;
            orderDataBeans = downloadOrderList;
            playMode = downloadMode;
        }
        if (orderDataBeans == null || orderDataBeans.size() == 0 || activity == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        typeDialog = new Dialog(activity);
        typeDialog.setOwnerActivity(activity);
        typeDialog.setCancelable(false);
        typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = activity.getLayoutInflater().inflate(com.jallenor.forum.R.layout.dialog_audio_type_layout, null);
        typeDialog.setContentView(dialogView);
        typeDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = typeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        dialogWindow.setWindowAnimations(com.jallenor.forum.R.style.GlobalAudioStyle);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setLayout(layoutParams.width, layoutParams.height);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        titleView = dialogView.findViewById(com.jallenor.forum.R.id.dialog_title);
        LinearLayout parentLayout = dialogView.findViewById(com.jallenor.forum.R.id.dialog_parent_layout);
        typeListView = dialogView.findViewById(com.jallenor.forum.R.id.listView);
        TextView cancleTv = dialogView.findViewById(com.jallenor.forum.R.id.tv_cancle);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });

        if (ReaderApplication.getInstace().isDarkMode) {   //夜间模式
            GradientDrawable gradientDrawable = (GradientDrawable) parentLayout.getBackground();
            gradientDrawable.setColor(appContext.getResources().getColor(com.jallenor.forum.R.color.card_bg_color_dark));
        }
        titleView.setText(title);
        typeAdapter = new AudioOrderDialogAdapter(audioDialogActivity, textView, orderDataBeans, ReaderApplication.getInstace(), type, playMode, this.playerMode);
        typeListView.setAdapter(typeAdapter);
        if (this.playerMode == 0) {
            this.playerMode = playerMode;
            typeAdapter.setPlayerMode(playerMode);
        }
        typeDialog.show();
    }

    public static int collectionMode;

    public static boolean isBusy;

    /**
     * Fills the player header for the current item. The ImageView parameter named playerView
     * shadows the static player field, so every playerView in this method is the background image.
     * Text fields are blanked while articleInvalid is set and audioUnavailable is not, images load
     * only when isPlayerListReload is true, and nothing is bound when currentIndex is outside the
     * list.
     */
    public void bindPlayerInfo(boolean isPlayerListReload, ImageView playerView, ImageView tag, TextView topTitle, TextView topName, TextView topEdit, TextView topReporter, int publisReadType) {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> cardList = getPlayList();
        if (cardList == null || currentIndex < 0 || cardList.size() <= currentIndex || cardList.get(currentIndex) == null) {

        } else {
            AudioColumnsBean.ColumnBean.ListBean card = cardList.get(currentIndex);
            topTitle.setText((articleInvalid && !audioUnavailable) ? "" : card.getTitle());
            if (ReaderApplication.getInstace().configBean.DetailsSetting.audio_details_show_author && !StringUtils.isBlank(card.getAuthor())) { //显示作者
                topName.setVisibility(View.VISIBLE);
                topName.setText((articleInvalid && !audioUnavailable) ? "" : "作者：" + card.getAuthor());
            } else {
                topName.setVisibility(View.GONE);
            }
            // The editor label comes from config and falls back to 编辑 when blank; the editor and
            // reporter lines stay empty when the item has no such name.
            String editStr = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            editStr = StringUtils.isBlank(editStr) ? "编辑" : editStr;
            topEdit.setText((articleInvalid && !audioUnavailable) ? "" : StringUtils.isEmpty(card.getEditor()) ? "" : editStr + "：" + card.getEditor());
            topReporter.setText((articleInvalid && !audioUnavailable) ? "" : StringUtils.isEmpty(card.getReporter()) ? "" : "记者：" + card.getReporter());
            // The cover falls back from pic1 to the audio poster when pic1 is empty.
            String path = card.getPic1();
            if (StringUtils.isEmpty(path)) {
                path = card.getAudioPoster();
            }
            if (isPlayerListReload) {
                // The cover thumbnail is fetched only on Wi-Fi; off Wi-Fi, or for a recalled item,
                // holder_43 is used when publisReadType is 1 and holder_169 otherwise.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load((articleInvalid && !audioUnavailable) ? (publisReadType == 1 ? com.jallenor.forum.R.drawable.holder_43 : com.jallenor.forum.R.drawable.holder_169) : (path + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                            .priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(imageRadius)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder((publisReadType == 1 ? com.jallenor.forum.R.drawable.holder_43 : com.jallenor.forum.R.drawable.holder_169))
                            .into(tag);

                } else {
                    tag.setImageDrawable(ReaderApplication.getInstace().getDrawable((publisReadType == 1 ? com.jallenor.forum.R.drawable.holder_43 : com.jallenor.forum.R.drawable.holder_169)));
                }
                // Background order: an unavailable item gets the blurred cover on Wi-Fi with a
                // path, else the default background; a recalled item or one without a path gets
                // the default; any other item gets the blurred cover on Wi-Fi and the default off
                // Wi-Fi.
                if (audioUnavailable) {
                    if (!((ThemeData) ReaderApplication.applicationContext).isWiFi || StringUtils.isEmpty(path)) {
                        playerView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(com.jallenor.forum.R.drawable.holder_audio_top_bg));
                        playerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Glide.with(ReaderApplication.getInstace())
                                .load(path + AudioPlayerManager.BLUR_IMAGE_SUFFIX).priority(Priority.HIGH)
                                .apply(RequestOptions.bitmapTransform(new ImageTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(DrawableTransitionOptions.withCrossFade(imageRadius)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(playerView);

                    }
                } else if ((articleInvalid) || (StringUtils.isEmpty(path))) {
                    playerView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(com.jallenor.forum.R.drawable.holder_audio_top_bg));
                    playerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                        Glide.with(ReaderApplication.getInstace())
                                .load(path + BLUR_IMAGE_SUFFIX).priority(Priority.HIGH)
                                .apply(RequestOptions.bitmapTransform(new ImageTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(DrawableTransitionOptions.withCrossFade(imageRadius)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(playerView);

                    } else {
                        playerView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(com.jallenor.forum.R.drawable.holder_audio_top_bg));
                        playerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }


            }
        }
        // Grey mode applies to both images whenever fullScreenMode is set, including when nothing
        // was bound above.
        if (fullScreenMode) {
            GrayUtils.setGray(playerView);
            GrayUtils.setGray(tag);
        }

    }


    /**
     * Checks the current item's article through the presenter, then plays it or skips past it.
     * nextType 3 marks an advance in order mode 1, beside the reload, automatic and previous types
     * noted below. The callback gets the lookup's success flag before anything else runs. Nothing
     * happens when currentIndex is outside the list, the network check fails or there is no
     * presenter.
     */
    private void loadAndPlay(int nextType, ResponseCallback<Boolean> callback) {
        if (getPlayList() != null && getPlayList().size() > currentIndex) {
            currentFileIdText = "" + getPlayList().get(currentIndex).getFileID();
            currentColumnIdText = "" + getPlayList().get(currentIndex).getColumnID();
            if (!checkNetworkAllowed()) return;
            if (audioDataRepository != null) {
                audioDataRepository.loadArticle(Integer.valueOf(currentFileIdText), Integer.valueOf(currentColumnIdText), new AudioDataCallback<AudioArticleParentBean>() {
                    @Override
                    public void onSuccess(AudioArticleParentBean audioArticleParentBean) {
                        if (callback != null)
                            callback.onSuccess(audioArticleParentBean.success);
                        if (!audioArticleParentBean.success) {  //撤稿的处理，直接播放下一条或者尝试播放下一条
                            // A failed lookup records the id, marks the item recalled and
                            // unavailable, zeroes all positions and tells listeners which index
                            // failed.
                            failedFileIds.add(currentFileIdText);
                            articleInvalid = true;
                            audioUnavailable = true;
                            playedPositionMs = 0;
                            durationMs = 0;
                            bufferedPositionMs = 0;
                            AudioEventManager.getInstance().onArticleRecalled(currentIndex, currentFileIdText);  //更新isRecall
                            // In mode 1 a type 0 reload outside single loop only flags the item;
                            // type 1 or single loop skips forward, type 2 skips back, and type 3
                            // shows the toast without moving. In other modes types 0 and 1 skip
                            // forward, type 2 skips back, and type 3 only shows the toast.
                            if (playOrderMode == 1) {
                                if (nextType != 0 || isSingleLoop) {
                                    ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_delete_hint));
                                    Logger.debug("audio", "这一条被撤稿了，自动播放下一条");
                                    if (nextType == 1 || isSingleLoop) {   //系统自动播放完成
                                        playNext();
                                    } else if (nextType == 2) {  //点击了上一条
                                        playPrevious();
                                    }
                                }
                            } else {
                                ToastUtils.show(appContext.getResources().getString(com.jallenor.forum.R.string.audio_delete_hint));
                                Logger.debug("audio", "这一条被撤稿了，自动播放下一条");
                                if (nextType == 0) {    //重新加载当前音频
                                    playNext();
                                } else if (nextType == 1) {   //系统自动播放完成
                                    playNext();
                                } else if (nextType == 2) {  //点击了上一条
                                    playPrevious();
                                }
                            }
                        } else {     //直接播放当前音频
                            getPlayList().get(currentIndex).setRecall(false);
                            articleInvalid = false;
                            // ne is true when the item's URL differs from the one loaded before,
                            // and decides below whether a type 0 reload can reuse the loaded
                            // source.
                            String oldUrl = currentAudioUrl;
                            String url = getPlayList().get(currentIndex).getAudioUrl();
                            boolean ne = true;
                            if (!oldUrl.equals(url))
                                ne = true;
                            else
                                ne = false;
                            currentAudioUrl = url;
                            // An empty URL marks the item unavailable, and togglePlay then returns
                            // early unless isEnabled is set.
                            if (StringUtils.isEmpty(currentAudioUrl)) {
                                audioUnavailable = true;
                            } else {
                                audioUnavailable = false;
                            }
                            AudioEventManager.getInstance().onArticleDataLoaded(audioArticleParentBean.data);
                            // Mode 1 with a live player: type 0 calls rePlay when the URL is
                            // unchanged and otherwise loads and starts it, type 3 loads and
                            // starts, and types 1 and 2 go to playNextOnComplete(true), which
                            // reloads with type 3. Without a player, togglePlay builds one from
                            // the currentAudioUrl just set.
                            if (playOrderMode == 1) {
                                if (currentFileId != getPlayList().get(currentIndex).getFileID()) {
                                    playedPositionMs = 0L;
                                    bufferedPositionMs = 0L;
                                }
                                currentFileId = getPlayList().get(currentIndex).getFileID();
                                if (getPlayerView() != null) {
                                    Logger.debug("audio", "audioPlayingPosition:" + currentIndex + "    type:" + nextType);
                                    if (nextType == 0) { //重新加载当前音频的
                                        if (ne) {
                                            playAt(currentIndex, currentAudioUrl);
                                            togglePlay(false);
                                        } else {
                                            getPlayerView().rePlay();
                                        }
                                    } else if (nextType == 3) {
                                        playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                        togglePlay(false);
                                    } else {
                                        playNextOnComplete(true);
                                    }
                                } else {
                                    togglePlay(false);
                                }
                            } else {
                                // Other modes load and start the item for types 0 to 2, telling
                                // listeners about a next or previous move; type 3 does nothing
                                // here.
                                if (nextType == 0) { //重新加载当前音频
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                } else if (nextType == 1) { //顺播，下一条自动播放
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                    AudioEventManager.getInstance().onNext();
                                } else if (nextType == 2) { //点击了上一条
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                    AudioEventManager.getInstance().onPrevious();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * With one item only mode 2 goes on: tempIndex becomes 1 so the decrement lands on 0 and the
     * same item plays again. At the first of several items mode 0 stops and other modes wrap, e.g.
     * 5 items give tempIndex 5 and then index 4. The current item is paused before the lookup runs
     * with type 2.
     */
    public void playPrevious() {
        int tempIndex = currentIndex;
        if (playList != null && playList.size() == 1) {
            if (playOrderMode != 2) {
                return;
            } else {
                tempIndex = 1;
            }
        } else {
            if ((tempIndex - 1) < 0) { //判断播放列表，0为顺序播放到头
                if (playOrderMode == 0) {
                    return;
                }
                tempIndex = getPlayList().size();
            }
        }

        pausePlayback();
        tempIndex = tempIndex - 1;
        currentIndex = tempIndex;
        pendingIndex = tempIndex;
        if (currentFileId != getPlayList().get(tempIndex).getFileID()) {
            playedPositionMs = 0L;
            bufferedPositionMs = 0L;
        }
        currentFileId = getPlayList().get(tempIndex).getFileID();
        currentColumnId = getPlayList().get(tempIndex).getColumnID();
        if (getPlayList() != null && getPlayList().size() > tempIndex && getPlayList().get(tempIndex) != null) {
            // The callback is empty; every outcome is handled inside loadAndPlay.
            loadAndPlay(2, new ResponseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFail(Boolean success) {

                }
            });
        }
    }

    /**
     * Wraps past the last item in mode 2, and in mode 1 when the list has more than one item;
     * otherwise it stops there. Example: 3 items at index 2 in mode 2 give -1 and then 0. The
     * current item is paused first, and the lookup uses type 3 in mode 1 and type 1 otherwise.
     */
    public void playNext() {
        int typeLoopPlay = 0;
        if ((playOrderMode == 1 && getPlayList().size() != 1) || playOrderMode == 2) {
            typeLoopPlay = 1;
        }
        int tempIndex = currentIndex;
        if ((tempIndex + 1) > (getPlayList().size() - 1)) { //判断播放列表，0为顺序播放到头
            if (typeLoopPlay == 0) {
                return;
            } else {
                currentIndex = -1;
                tempIndex = -1;
            }
        }
        pausePlayback();
        tempIndex = tempIndex + 1;
        currentIndex = tempIndex;
        pendingIndex = tempIndex;
        if (currentFileId != getPlayList().get(tempIndex).getFileID()) {
            playedPositionMs = 0L;
            bufferedPositionMs = 0L;
        }
        currentFileId = getPlayList().get(tempIndex).getFileID();
        currentColumnId = getPlayList().get(tempIndex).getColumnID();
        if (getPlayList() != null && getPlayList().size() > tempIndex && getPlayList().get(tempIndex) != null) {
            int nextType = 1;
            if (playOrderMode == 1) {
                nextType = 3;
            }
            loadAndPlay(nextType, new ResponseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFail(Boolean success) {

                }
            });
        }
    }

    /**
     * Enables the previous control exactly when playPrevious would move: a single item only in
     * mode 2, the first of several items in any mode but 0, and any later index.
     */
    public void updatePrevState() {
        int tempIndex = currentIndex;
        if (playList != null && playList.size() == 1) {
            if (playOrderMode == 2) {
                AudioEventManager.getInstance().setPreviousEnabled(true);
            } else {
                AudioEventManager.getInstance().setPreviousEnabled(false);
            }
        } else {
            if ((tempIndex - 1) < 0) { //判断播放列表，0为顺序播放到头
                if (playOrderMode == 0) {
                    AudioEventManager.getInstance().setPreviousEnabled(false);
                } else {
                    AudioEventManager.getInstance().setPreviousEnabled(true);
                }
            } else {
                AudioEventManager.getInstance().setPreviousEnabled(true);
            }
        }
    }

    /**
     * Enables the next control by the same rules as playNext: a single item only in mode 2, the
     * last of several items in modes 1 and 2, and any earlier index.
     */
    public void updateNextState() {
        int tempIndex = currentIndex;
        int playListSize = getPlayList().size() - 1;
        if (playList != null && playList.size() == 1) {
            if (playOrderMode == 2) {
                AudioEventManager.getInstance().setNextEnabled(true);
            } else {
                AudioEventManager.getInstance().setNextEnabled(false);
            }
        } else {
            int typeLoopPlay = 0;
            if (playOrderMode == 2 || playOrderMode == 1) {
                typeLoopPlay = 1;
            }
            if ((tempIndex + 1) > playListSize) { //判断播放列表，0为顺序播放到头
                if (typeLoopPlay == 0) {
                    AudioEventManager.getInstance().setNextEnabled(false);
                } else {
                    AudioEventManager.getInstance().setNextEnabled(true);
                }
            } else {
                AudioEventManager.getInstance().setNextEnabled(true);
            }
        }
    }

    /**
     * Zeroes the singleton's positions; the floating start button calls it before togglePlay(true)
     * for the last item in mode 0.
     */
    public void resetPositions() {
        getInstance().playedPositionMs = 0L;
        getInstance().durationMs = 0L;
        getInstance().bufferedPositionMs = 0L;
    }

    /**
     * Stops and destroys the view and clears the field, so the next togglePlay or setDataSource
     * builds a new player with fresh listeners.
     */
    public void releasePlayer() {
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.onStop();
            playerView.onDestroy();
            playerView = null;
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getPlayList() {
        return playList;
    }

    /**
     * Within this class it is assigned only in checkNetworkAllowed, and only from false to true
     * when currentAudioUrl contains the local file prefix. While set, a failed network check no
     * longer stops togglePlay and no network toast is shown.
     */
    public static volatile boolean isEnabled;

    /**
     * 播放或者暂停
     */
    public void togglePlay(boolean isComplete) {
        // An unavailable or recalled item counts as a failed network check, after the service is
        // told the state and, for an unavailable item, the floating view is shown; a failed check
        // returns early unless isEnabled.
        boolean isNetAllowed = checkNetworkAllowed();
        if ((audioUnavailable || articleInvalid)) {
            AudioServiceManager.getInstance().updateState(floatingVisible);
            if (audioUnavailable) {
                showFloatingView();
            }
            isNetAllowed = false;
        }
        if (!isNetAllowed) {
            if (!isEnabled)
                return;
        }
        // Cleared so the half-second check posted from onPrepared can start playback if rendering
        // does not begin by itself.
        isRenderingStarted = false;
        // For a streamed item with isComplete at the last index, the next item is chosen first: a
        // pending auto-play flag is consumed and advances only if playCompleted, otherwise it
        // advances directly. The toggle below still runs afterwards.
        if (!isEnabled && isComplete && currentIndex == (playList.size() - 1)) {
            if (pendingAutoPlay) {
                pendingAutoPlay = false;
                if (playCompleted) {
                    if (playOrderMode == 0 && currentIndex == getInstance().getPlayList().size() - 1)
                        getInstance().playNextOnComplete(true);
                    else
                        getInstance().playNextOnComplete(true);
                }
            } else {
                playNextOnComplete(true);
            }
        }
        if (isFirstPlay) isFirstPlay = false;
        // Order matters: requestAudioFocus creates the AudioManager and focus request that
        // requestFocusAndPlay uses, so it must run before either branch below.
        showFloatingView();
        requestAudioFocus();
        // With no player the view is built from currentAudioUrl and started at once; otherwise a
        // playing player is paused and gives up focus, and a paused one resumes.
        if (playerView == null) {
            articleInvalid = false;
            initPlayer();
            requestFocusAndPlay();
        } else {
            if ((playerView.isPlaying())) {
                reportPlayEvent("pause");
                playState = PlayState.NotPlaying;
                playerView.pause();
                isPaused = true;
                abandonFocus();
                AudioEventManager.getInstance().onPlayPaused();
                updateFloatingView(false);
            } else {
                reportPlayEvent("play");
                playState = PlayState.Playing;
                articleInvalid = false;
                requestFocusAndPlay();
                isPaused = false;
            }
        }
        AudioServiceManager.getInstance().updateState(floatingVisible);
    }

    // 音频焦点
    private AudioManager.OnAudioFocusChangeListener defaultFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Used for the legacy focus request and its abandon call; it only logs the change.
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.debug("audio", " focusChange======" + focusChange);
        }
    };

    /**
     * Asks for transient focus through the legacy API on every call, then lazily builds the change
     * listener, the media attributes on Lollipop and later and, on Oreo and later, a full-gain
     * focus request that accepts delayed gain, which requestFocusAndPlay submits.
     */
    public void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.requestAudioFocus(defaultFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Logger.debug("audio", "继续播放AUDIOFOCUS_GAIN");
                            break;
                        // Permanent loss pauses without releasing the player.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Logger.debug("audio", "停止播放AUDIOFOCUS_LOSS");
                            pausePlayback();
                            break;
                        // Transient loss closes every player while keeping the list, but only on
                        // Lollipop or later, when at least 300 ms have passed since playback
                        // started or the last click, and when the top activity name contains
                        // LinkNewsDetailActivity; otherwise it only logs. isDoubleClick also
                        // records the time when it returns false.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            try {
                                if (DeviceUtils.isLollipopOrAbove() && !isDoubleClick() && SettingsManager.getInstance().getTopActivityName().contains("LinkNewsDetailActivity")) {
                                    closeAllPlayers(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.debug("audio", "暂停播放AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Logger.debug("audio", "混音播放AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        default:
                            Logger.debug("audio", "default: " + focusChange);
                            break;
                    }
                }
            };
        }
        if (audioAttributes == null && DeviceUtils.isLollipopOrAbove())
            audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        if (focusRequest == null && DeviceUtils.isOreoOrAbove())
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(focusListener).setAudioAttributes(audioAttributes).build();
    }

    /**
     * On Oreo and later playback starts only when focus is granted; a failed or delayed request
     * leaves the player idle. A completed single-item list uses rePlay, otherwise the player state
     * is set to 2, the player started and the article-detail player stopped. Before Oreo it starts
     * without a focus request and also sets playState, which the Oreo path leaves to its callers
     * and the player callbacks.
     */
    private void requestFocusAndPlay() {
        if (DeviceUtils.isOreoOrAbove()) {
            int ret = audioManager.requestAudioFocus(focusRequest);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Logger.debug("audio", "焦点申请失败 不执行播放");
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (getPlayerView() != null) {
                    Logger.debug("audio", "焦点申请成功 执行播放");
                    // Stamping lastClickTime makes a transient focus loss within 300 ms of
                    // starting count as a double click, so it does not close the players.
                    lastClickTime = System.currentTimeMillis();
                    if (playCompleted && playList.size() == 1) {   //播放完成后的处理
                        getPlayerView().rePlay();
                    } else {
                        getPlayerView().setPlayerState(2);
                        getPlayerView().start();
                        ArticleDetailPlayer.stopPlayback(false, false);
                    }
                    AudioEventManager.getInstance().onPlayStarted();
                    updateFloatingView(true);
                }
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                Logger.debug("audio", "焦点申请delay 不执行播放" + "（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）");
            }
        } else {
            playState = PlayState.Playing;
            playerView.setPlayerState(2);
            playerView.start();
            ArticleDetailPlayer.stopPlayback(false, false);
            AudioEventManager.getInstance().onPlayStarted();
            updateFloatingView(true);
        }
    }

    /**
     * Refreshes the floating mini-player if it is attached: the cover for the current item (Wi-Fi
     * only, placeholder otherwise), the play or pause look, and new click handlers that replace
     * the previous ones on each call. isPlaying here is the parameter, not the static field.
     */
    public void updateFloatingView(boolean isPlaying) {
        FrameLayout view = com.imuxuan.floatingview.FloatingView.get().getView();
        if (view != null) {
            ImageView startButton = view.findViewById(com.jallenor.forum.R.id.start_btn);
            ImageView closeButton = view.findViewById(com.jallenor.forum.R.id.close_btn);
            ImageView leftImg = view.findViewById(com.jallenor.forum.R.id.left_pic);
            ImageView shadowImg = view.findViewById(com.jallenor.forum.R.id.shadow_bg);
            ImageView shadowStartImg = view.findViewById(com.jallenor.forum.R.id.shadow_play_icon);
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> cardList = getPlayList();
            if (cardList == null || currentIndex < 0 || cardList.size() <= currentIndex) {

            } else {
                AudioColumnsBean.ColumnBean.ListBean card = cardList.get(currentIndex);
                String path = card.getPic1();
                if (StringUtils.isEmpty(path)) {
                    path = card.getAudioPoster();
                }
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace()).load(path + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH).placeholder(com.jallenor.forum.R.drawable.holder_11).transition(DrawableTransitionOptions.withCrossFade(imageRadius)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(leftImg);
                    if (fullScreenMode) {
                        GrayUtils.setGray(leftImg);
                    }
                } else {
                    leftImg.setImageDrawable(ReaderApplication.getInstace().getDrawable(com.jallenor.forum.R.drawable.holder_11));
                }
            }

            if (isPlaying) {
                startButton.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(com.jallenor.forum.R.drawable.floating_pause_icon));
                closeButton.setVisibility(View.GONE);
                shadowImg.setVisibility(View.VISIBLE);
                shadowStartImg.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace()).load(com.jallenor.forum.R.drawable.audio_column_list_left_gif2).apply(options).into(shadowStartImg);
            } else {
                startButton.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(com.jallenor.forum.R.drawable.floating_start_icon));
                closeButton.setVisibility(View.VISIBLE);
                shadowImg.setVisibility(View.GONE);
                shadowStartImg.setVisibility(View.INVISIBLE);
            }

            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion, the last item in mode 0 gets zeroed positions and
                    // togglePlay(true), which for a streamed item calls playNextOnComplete(true)
                    // and so lands on the first item; any other completed item advances. A pending
                    // resume while not playing seeks to resumePosition and marks playing;
                    // otherwise the button toggles.
                    if (playCompleted) {
                        if (playOrderMode == 0 && currentIndex == getInstance().getPlayList().size() - 1) {
                            getInstance().resetPositions();
                            getInstance().togglePlay(true);
                        } else {
                            getInstance().playNextOnComplete(true);
                        }
                    } else if (resumePending && playState == PlayState.NotPlaying) {
                        playState = PlayState.Playing;
                        isPaused = false;
                        resumePending = false;
                        if (getInstance().getPlayerView() != null) {
                            getInstance().getPlayerView().seekTo(resumePosition);
                            AudioEventManager.getInstance().onPlayStarted();
                            updateFloatingView(true);
                            AudioServiceManager.getInstance().updateState(floatingVisible);
                        }
                    } else {
                        togglePlay(false);
                    }
                }
            });
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColumnNavigator.openAudioPage(appContext, defaultPlayMode);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭所有播放器，重置播放状态
                    closeAllPlayers(false);
                    Logger.info("audio", "点击了关闭按钮");
                }
            });
        }
    }

    /**
     * Releases the legacy focus and, on Oreo and later, the stored focus request; does nothing
     * before requestAudioFocus has created the AudioManager.
     */
    public void abandonFocus() {
        if (audioManager != null)
            audioManager.abandonAudioFocus(defaultFocusListener);
        if (audioManager != null && focusRequest != null && DeviceUtils.isOreoOrAbove())
            audioManager.abandonAudioFocusRequest(focusRequest);
    }

    /**
     * Adds the mini-player with the light or dark layout chosen by the current dark-mode flag and
     * clears floatingRequested and shouldResume. The magnet listener's click is empty; taps are
     * handled by the button listeners set in updateFloatingView.
     */
    public void showFloatingView() {
        getInstance().floatingRequested = false;
        AudioPlayerManager.shouldResume = false;
        com.imuxuan.floatingview.FloatingView.get()
                .customView(ReaderApplication.getInstace().isDarkMode ? com.jallenor.forum.R.layout.custom_float_layout_dark : com.jallenor.forum.R.layout.custom_float_layout);

        com.imuxuan.floatingview.FloatingView.get().add();
        com.imuxuan.floatingview.FloatingView.get().listener(new com.imuxuan.floatingview.MagnetViewListener() {
            @Override
            public void onClick(FloatingMagnetView view) {
            }
        });

    }

    /**
     * Returns the item at currentIndex only while currentFileId is positive, so after resetState
     * or pauseAll it yields null and reportPlayEvent sends nothing.
     */
    public AudioColumnsBean.ColumnBean.ListBean getCurrentBean() {
        if (currentIndex >= 0 && getInstance().getPlayList().size() > currentIndex && currentFileId > 0)
            return getPlayList().get(currentIndex);
        else
            return null;
    }


    private static void ensureInit() {
    }

    /**
     * Returns a new ARGB_4444 bitmap in which each pixel whose red channel lies between 198 and
     * 246 inclusive takes the given colour with its own alpha kept; other pixels are copied. The
     * colour comes from ColorUtils.toRgbString split on commas, keeping 70, 151, 255 for any
     * missing part. Example: pixel (alpha 255, 220, 220, 220) with colour 255, 0, 0 becomes (255,
     * 255, 0, 0).
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String cs = ColorUtils.toRgbString(color);
        String[] rgb = cs.split(",");
        int r1 = 70, g1 = 151, b1 = 255;
        if (rgb.length > 0 && rgb[0] != null) {
            r1 = Integer.parseInt(rgb[0]);
        }
        if (rgb.length > 1 && rgb[1] != null) {
            g1 = Integer.parseInt(rgb[1]);
        }
        if (rgb.length > 2 && rgb[2] != null) {
            b1 = Integer.parseInt(rgb[2]);
        }
        int c = 0;
        // Pixels are read one by one in row order, which matches the layout createBitmap expects
        // for an array whose stride equals the width.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int a = Color.alpha(pixel);
                if (198 <= r && r <= 246) {
                    pixels[c] = Color.argb(a, r1, g1, b1);
                } else {
                    pixels[c] = Color.argb(a, r, g, b);
                }
                c++;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
    }

    public static boolean isMediaService;

    /** The audio screen plays a downloaded file (set by AudioDialogActivity). */
    public static boolean isLocalAudio;
    /** The album screen shows the column that is playing. */
    public static boolean isCurrentColumn;
    public static boolean unusedFlag;

    /**
     * When set and the player is not playing, the floating start button seeks to resumePosition
     * instead of toggling, then clears the flag.
     */
    public static boolean resumePending;
    public static int resumePosition;

}
