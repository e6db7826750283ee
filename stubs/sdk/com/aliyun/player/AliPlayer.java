// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
// One player: prepares its source with MediaPlayer and reports prepared, first frame (on the first start once
// the media is prepared: a start asked for while it prepares plays when it is ready),
// position (each second while playing), buffering, seek, completion, errors and state changes to its listeners,
// on the main thread.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;
import java.util.Map;

public class AliPlayer implements IPlayer {
    protected final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mp;
    private int state = idle;
    private UrlSource source;
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private boolean renderedFirst;
    private boolean startWhenPrepared;
    private boolean hardwareDecoder = true;
    private Surface surface;
    private SurfaceHolder holder;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private MediaInfo mediaInfo;
    private int bufferedPercent;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoading;
    private OnRenderingStartListener onRendering;
    private OnSeekCompleteListener onSeekComplete;
    private OnStateChangedListener onStateChanged;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state == started && mp != null) {
                info(InfoCode.CurrentPosition, mp.getCurrentPosition());
                info(InfoCode.BufferedPosition, (long) bufferedPercent * getDuration() / 100);
                main.postDelayed(this, 1000);
            }
        }
    };

    AliPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // Listeners
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRendering = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    // Settings
    public void setConfig(PlayerConfig value) {
        config = value == null ? new PlayerConfig() : value;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setAutoPlay(boolean value) {
        autoPlay = value;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLoop(boolean value) {
        loop = value;
        if (mp != null) {
            mp.setLooping(value);
        }
    }

    public boolean isLoop() {
        return loop;
    }

    public void setMute(boolean value) {
        mute = value;
        applyVolume();
    }

    public boolean isMute() {
        return mute;
    }

    public void setVolume(float value) {
        volume = Math.max(0f, Math.min(1f, value));
        applyVolume();
    }

    public float getVolume() {
        return volume;
    }

    private void applyVolume() {
        if (mp != null) {
            float v = mute ? 0f : volume;
            mp.setVolume(v, v);
        }
    }

    public void setSpeed(float value) {
        speed = value;
        if (mp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && state == started) {
            try {
                mp.setPlaybackParams(new PlaybackParams().setSpeed(value));
            } catch (IllegalStateException | IllegalArgumentException unsupported) {
                speed = 1f; // the media cannot change speed: it plays at normal speed
            }
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Only the flag is kept in this stub and MediaPlayer picks its own decoder, whereas the SDK
     * uses it to switch between hardware and software decoding.
     */
    public void enableHardwareDecoder(boolean value) {
        hardwareDecoder = value;
    }

    /**
     * The mode is only stored here and the picture is never refitted, unlike the SDK, which scales
     * the rendered video by the chosen mode.
     */
    public void setScaleMode(ScaleMode value) {
        scaleMode = value;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setSurface(Surface value) {
        surface = value;
        holder = null;
        if (mp != null) {
            mp.setSurface(value);
        }
    }

    public void setDisplay(SurfaceHolder value) {
        holder = value;
        surface = null;
        if (mp != null) {
            mp.setDisplay(value);
        }
    }

    /** Draws the current frame again on the surface (after the surface changed). */
    public void redraw() {
        if (mp != null) {
            if (holder != null) {
                mp.setDisplay(holder);
            } else {
                mp.setSurface(surface);
            }
        }
    }

    // Source and playback
    public void setDataSource(UrlSource value) {
        source = value;
        setState(initalized);
    }

    public UrlSource getDataSource() {
        return source;
    }

    public void prepare() {
        main.removeCallbacks(openFailure);
        releaseMediaPlayer();
        renderedFirst = false;
        startWhenPrepared = false;
        mediaInfo = null;
        String uri = source == null ? null : source.getUri();
        if (uri == null || uri.isEmpty()) {
            failToOpen(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url", "");
            return;
        }
        mp = new MediaPlayer();
        mp.setLooping(loop);
        applyVolume();
        if (holder != null) {
            mp.setDisplay(holder);
        } else if (surface != null) {
            mp.setSurface(surface);
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mediaInfo = new MediaInfo(Math.max(0, player.getDuration()));
                setState(prepared);
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
                if (autoPlay) {
                    info(InfoCode.AutoPlayStart, 0);
                }
                if (autoPlay || startWhenPrepared) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                main.removeCallbacks(ticker);
                setState(completion);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                ErrorCode code = what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                        ? ErrorCode.ERROR_LOADING_TIMEOUT
                        : extra == MediaPlayer.MEDIA_ERROR_IO ? ErrorCode.ERROR_NETWORK_UNKNOWN : ErrorCode.ERROR_DECODE_FAILED;
                fail(code, "playback error " + what, String.valueOf(extra));
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoading != null) {
                    onLoading.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoading != null) {
                    onLoading.onLoadingEnd();
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    firstFrame();
                }
                return true;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                bufferedPercent = percent;
                if (onLoading != null && percent < 100) {
                    // The network speed is always passed as 0 here, where the SDK reports the
                    // speed it measured.
                    onLoading.onLoadingProgress(percent, 0f);
                }
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete();
                }
            }
        });
        try {
            Map<String, String> headers = new HashMap<String, String>();
            // Of the config, only the user agent here and the network timeout in failToOpen take
            // effect in this stub, while the SDK also applies its other settings, such as the
            // referer and buffer durations.
            if (config.mUserAgent != null && !config.mUserAgent.isEmpty()) {
                headers.put("User-Agent", config.mUserAgent);
            }
            mp.setDataSource(context, Uri.parse(uri), headers);
            mp.prepareAsync();
        } catch (Exception e) {
            failToOpen(ErrorCode.ERROR_UNKNOWN, String.valueOf(e.getMessage()), uri);
        }
    }

    public void start() {
        if (mp == null || !(state == prepared || state == paused || state == completion || state == started)) {
            return;
        }
        if (mediaInfo == null) {
            startWhenPrepared = true; // still preparing: it starts once the media is prepared
            return;
        }
        mp.start();
        if (speed != 1f) {
            setSpeed(speed);
        }
        setState(started);
        firstFrame();
        main.removeCallbacks(ticker);
        main.post(ticker);
    }

    private void firstFrame() {
        if (!renderedFirst) {
            renderedFirst = true;
            if (onRendering != null) {
                onRendering.onRenderingStart();
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mp != null && state == started) {
            mp.pause();
            main.removeCallbacks(ticker);
            setState(paused);
        }
    }

    public void stop() {
        startWhenPrepared = false;
        main.removeCallbacks(ticker);
        if (mp != null && (state == started || state == paused || state == prepared || state == completion)) {
            mp.stop();
        }
        setState(stopped);
    }

    public void reload() {
        prepare();
    }

    public void seekTo(long position) {
        if (mp != null && (state == prepared || state == started || state == paused || state == completion)) {
            mp.seekTo((int) position);
        }
    }

    public void release() {
        main.removeCallbacks(ticker);
        main.removeCallbacks(openFailure);
        releaseMediaPlayer();
        setState(idle);
    }

    private void releaseMediaPlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    // Facts
    public int getPlayerState() {
        return state;
    }

    /** Sets the state the app keeps for this player (it reports it to the state listener). */
    public void setPlayerState(int value) {
        setState(value);
    }

    public boolean isPlaying() {
        return state == started;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public long getCurrentPosition() {
        return mp != null && state != idle && state != initalized && state != error ? mp.getCurrentPosition() : 0;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getVideoWidth() {
        return mp == null ? 0 : mp.getVideoWidth();
    }

    public int getVideoHeight() {
        return mp == null ? 0 : mp.getVideoHeight();
    }

    // Reporting
    private void setState(int value) {
        if (state != value) {
            state = value;
            if (onStateChanged != null) {
                onStateChanged.onStateChanged(value);
            }
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            onInfo.onInfo(bean);
        }
    }

    private Runnable openFailure;

    /**
     * A source that can't be opened is reported as the SDK reports it: once its network timeout
     * has passed, on the main thread (not from inside prepare, where a listener that retries the
     * same source would recurse).
     */
    private void failToOpen(final ErrorCode code, final String msg, final String extra) {
        setState(error);
        openFailure = new Runnable() {
            @Override
            public void run() {
                fail(code, msg, extra);
            }
        };
        main.postDelayed(openFailure, config.mNetworkTimeout);
    }

    private void fail(ErrorCode code, String msg, String extra) {
        main.removeCallbacks(ticker);
        setState(error);
        if (onError != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(msg);
            info.setExtra(extra);
            onError.onError(info);
        }
    }
}
