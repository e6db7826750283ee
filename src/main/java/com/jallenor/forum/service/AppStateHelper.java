package com.jallenor.forum.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.imuxuan.floatingview.FloatingView;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.player.view.CastPlayerCallback;
import com.jallenor.forum.tvcast.bean.CastPlayerDataBean;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide player of TV and radio columns: one player view that the TV pages create and that
 * can leave its page for the floating window (radio keeps playing when the page closes). It keeps
 * the play list (live channel or programmes), the playing index and state, and it tells whether
 * the app's audio service runs.
 */
public class AppStateHelper {

    /** The helper while a TV/radio player exists (null after close). */
    public static volatile AppStateHelper instance;
    /** The home screen, where the floating player lives when its page is gone. */
    public static Activity homeActivity;

    private AliyunVodPlayerView playerView;
    private ArrayList<CastPlayerDataBean> castDataList = new ArrayList<>();
    private ArrayList<CastPlayerDataBean> playList = new ArrayList<>();
    private final ArrayList<TvcastProgrammeBean.SvaListBean> programmes = new ArrayList<>();
    private boolean playing = false;
    private boolean floating = false;
    private int floatingType = 0;

    public int playIndex = 0;
    public int playState = 0;
    /** A programme (not the live stream) is playing. */
    public boolean isLocalPlayback = false;

    public static synchronized AppStateHelper getInstance() {
        if (instance == null) {
            instance = new AppStateHelper();
        }
        return instance;
    }

    /** Whether the app's audio service (article audio) is running in this process. */
    @SuppressWarnings("deprecation")
    public static boolean isAudioServiceRunning() {
        ReaderApplication app = ReaderApplication.getInstace();
        if (app == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (AudioService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The player has been handed to the floating window and plays there. */
    public static boolean isPlaybackLocked() {
        AppStateHelper helper = instance;
        return helper != null && helper.playerView != null && helper.floating;
    }

    /** A player exists but is paused. */
    public static boolean isPlaybackPaused() {
        AppStateHelper helper = instance;
        return helper != null && helper.playerView != null && !helper.playing;
    }

    /**
     * Stops and releases the player and removes the floating window; with shouldClear also the
     * play lists. Another player (article audio, video) calls it before it starts.
     */
    public static synchronized void close(boolean shouldClear) {
        AppStateHelper helper = instance;
        if (helper == null) {
            return;
        }
        if (helper.playerView != null) {
            if (helper.playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) helper.playerView.getParent()).removeView(helper.playerView);
            }
            helper.playerView.onStop();
            helper.playerView.onDestroy();
            helper.playerView = null;
        }
        if (helper.floating) {
            FloatingView.get().remove();
            helper.floating = false;
        }
        helper.playing = false;
        if (shouldClear) {
            helper.castDataList.clear();
            helper.playList.clear();
            helper.programmes.clear();
            helper.playIndex = 0;
            instance = null;
        }
    }

    /**
     * Makes the shared player for a channel (live, or a programme when custom) and starts it in
     * the callback's page; the old player is released first.
     */
    public AliyunVodPlayerView createPlayer(Context context, Activity activity, final CastPlayerCallback callback,
                                            String url, int index, ArrayList<ColumnClassifyResponse.ColumnsBean> columns,
                                            boolean autoPlay, boolean custom) {
        close(false);
        ReaderApplication app = ReaderApplication.getInstace();
        int color = app != null ? app.getThemeColor(false) : Color.RED;
        boolean gray = app != null && app.themeGray == 1;
        final AliyunVodPlayerView view = new AliyunVodPlayerView(context, activity, color, gray, "");
        view.setAutoPlay(autoPlay);
        view.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPositionChanged(long position) {
                if (callback != null) {
                    callback.playInfoListener(position);
                }
            }
        });
        view.setOnPreparedListener(new com.aliyun.player.IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                playing = true;
                if (callback != null) {
                    callback.firstFrameStart((int) view.getDuration());
                }
            }
        });
        view.setOnCompletionListener(new com.aliyun.player.IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playing = false;
                if (callback != null && isLocalPlayback) {
                    callback.playNext();
                }
            }
        });
        UrlSource source = new UrlSource();
        source.setUri(url);
        view.setSource(source, !custom);
        playerView = view;
        playIndex = index;
        isLocalPlayback = custom;
        playing = autoPlay;
        instance = this;
        return view;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /** Takes over a page's player (to keep it playing in the floating window). */
    public void setPlayerView(AliyunVodPlayerView view) {
        playerView = view;
        instance = this;
    }

    public void setCastDataList(ArrayList<CastPlayerDataBean> list) {
        castDataList = list != null ? list : new ArrayList<CastPlayerDataBean>();
    }

    public void setPlayList(ArrayList<CastPlayerDataBean> list) {
        playList = list != null ? list : new ArrayList<CastPlayerDataBean>();
    }

    /** The play list entries of a channel's programmes (a replay's address, else the stream). */
    public ArrayList<CastPlayerDataBean> buildPlayList(List<TvcastProgrammeBean.SvaListBean> list) {
        ArrayList<CastPlayerDataBean> result = new ArrayList<>();
        programmes.clear();
        if (list == null) {
            return result;
        }
        programmes.addAll(list);
        for (TvcastProgrammeBean.SvaListBean programme : list) {
            CastPlayerDataBean data = new CastPlayerDataBean();
            data.title = programme.getTitle();
            data.pic = programme.getPoster();
            data.url = programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress();
            result.add(data);
        }
        return result;
    }

    /** The programme at the playing index, or null. */
    public TvcastProgrammeBean.SvaListBean getCurrentProgramme() {
        return playIndex >= 0 && playIndex < programmes.size() ? programmes.get(playIndex) : null;
    }

    /**
     * The index in list of the programme that plays now (by the current programme's id, or for a
     * live channel by its stream address), -1 when none does.
     */
    public int findPlayingIndex(boolean live, List<TvcastProgrammeBean.SvaListBean> list) {
        if (list == null || playerView == null) {
            return -1;
        }
        TvcastProgrammeBean.SvaListBean current = getCurrentProgramme();
        String playingUrl = playIndex >= 0 && playIndex < playList.size() ? playList.get(playIndex).url : null;
        for (int i = 0; i < list.size(); i++) {
            TvcastProgrammeBean.SvaListBean p = list.get(i);
            if (isLocalPlayback && current != null && p.getFileID() == current.getFileID()) {
                return i;
            }
            if (live && !isLocalPlayback && playingUrl != null && playingUrl.equals(p.getSvaAddress())) {
                return i;
            }
        }
        return -1;
    }

    public void setPlaying(boolean value) {
        playing = value;
    }

    public void pausePlayer() {
        if (playerView != null) {
            playerView.pause();
            playing = false;
        }
    }

    public void resumePlayer() {
        if (playerView != null) {
            playerView.start();
            playing = true;
        }
    }

    /** The kind of floating window (4: radio). */
    public void setFloatingType(int type) {
        floatingType = type;
    }

    /** Prepares the floating window for the player. */
    public void initFloatingView() {
        FloatingView.get().remove();
        FloatingView.get().customView(ReaderApplication.getInstace() != null && ReaderApplication.getInstace().isDarkMode
                ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
    }

    /** Shows the player in the floating window over the current (or home) screen. */
    public void showFloatingView() {
        if (playerView == null) {
            return;
        }
        if (FloatingView.get().getContainer() == null && homeActivity != null) {
            FloatingView.get().attach(homeActivity);
        }
        FloatingView.get().add();
        FrameLayout holder = FloatingView.get().getView();
        if (holder != null && playerView.getParent() == null) {
            int size = (int) (96 * playerView.getResources().getDisplayMetrics().density);
            holder.addView(playerView, new FrameLayout.LayoutParams(size, size * 9 / 16));
        }
        floating = true;
    }
}
