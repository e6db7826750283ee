package com.jallenor.forum.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.manager.AudioServiceManager;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.tvcast.bean.CastPlayerDataBean;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ImageTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio player of the TV/radio cast dialog (CastDialogActivity): it plays one entry of its
 * play list (live channels or programmes, CastPlayerDataBean) at a time on an AliPlayer, keeps
 * position, duration and buffer for the page, and hands its events on to AudioEventManager's
 * listeners. playingIndex is the columnID of the entry that plays (-1 before the first one).
 */
public class AudioPlayController {

    /** Told when the entry's stream is prepared. */
    public interface PreparedCallback {
        void onPrepared();
    }

    /**
     * The controller's player: an AliPlayer and the page it plays for. detached is set when that
     * page is gone (the prepared callback of a closed page is not called any more).
     */
    public static class CastPlayer {
        public boolean detached;
        private Context context;
        private AliPlayer player;

        CastPlayer(Context context) {
            this.context = context;
        }

        public void setContext(Context context) {
            if (context != null) {
                this.context = context;
            }
        }

        public Context getContext() {
            return context;
        }

        public void seekTo(int position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        public MediaInfo getMediaInfo() {
            return player != null ? player.getMediaInfo() : null;
        }
    }

    private static volatile AudioPlayController instance;

    /** The last seek bar change came from the user. */
    public static boolean seekFromUser;
    /** A seek made while paused waits for the next start. */
    public static boolean hasPendingSeek;
    public static int pendingSeekPosition;
    /** The stream is prepared and can be started or paused at once. */
    public static boolean isPlayerReady;
    /** Playback was stopped (nothing loaded, or the stream ended). */
    public static boolean isStopped = true;

    public long currentPosition;
    public long duration;
    public long bufferedPosition;
    public boolean isPrepared;
    public int playingIndex = -1;
    public ArrayList<CastPlayerDataBean> articleList = new ArrayList<>();

    private int currentIndex = 0;
    private final CastPlayer castPlayer;
    private PreparedCallback preparedCallback;

    private AudioPlayController() {
        castPlayer = new CastPlayer(ReaderApplication.getInstace());
    }

    public static AudioPlayController getInstance() {
        if (instance == null) {
            synchronized (AudioPlayController.class) {
                if (instance == null) {
                    instance = new AudioPlayController();
                }
            }
        }
        return instance;
    }

    public static boolean isPlaying() {
        AudioPlayController controller = instance;
        return controller != null && controller.castPlayer.player != null && controller.castPlayer.player.isPlaying();
    }

    public CastPlayer getPlayer() {
        return castPlayer;
    }

    /** A page sets its callback when it opens, which also makes the player attached again. */
    public void setPreparedCallback(PreparedCallback callback) {
        preparedCallback = callback;
        castPlayer.detached = false;
    }

    public ArrayList<CastPlayerDataBean> getPlayList() {
        return articleList;
    }

    /** Takes a new play list; the playing entry keeps playing when the list still holds it. */
    public void setPlayList(List<CastPlayerDataBean> list) {
        articleList = list != null ? new ArrayList<>(list) : new ArrayList<CastPlayerDataBean>();
        currentIndex = Math.max(0, indexOfColumn(playingIndex));
        updateNeighbours();
    }

    /** The entry that plays (or will play), an empty entry when the list is empty. */
    public CastPlayerDataBean getCurrentArticle() {
        if (currentIndex >= 0 && currentIndex < articleList.size()) {
            return articleList.get(currentIndex);
        }
        return new CastPlayerDataBean();
    }

    private int indexOfColumn(int columnId) {
        if (currentIndex >= 0 && currentIndex < articleList.size() && articleList.get(currentIndex).columnID == columnId) {
            return currentIndex;
        }
        for (int i = 0; i < articleList.size(); i++) {
            if (articleList.get(i).columnID == columnId) {
                return i;
            }
        }
        return -1;
    }

    /** Plays the entry named by playingIndex (else the current one); keepPosition resumes at currentPosition. */
    public void playCurrent(boolean keepPosition) {
        int index = indexOfColumn(playingIndex);
        playAt(index >= 0 ? index : currentIndex, keepPosition);
    }

    public void playNext() {
        if (articleList.size() > 1) {
            playAt((currentIndex + 1) % articleList.size(), false);
            AudioEventManager.getInstance().onNext();
        }
    }

    public void playPrevious() {
        if (articleList.size() > 1) {
            playAt((currentIndex - 1 + articleList.size()) % articleList.size(), false);
            AudioEventManager.getInstance().onPrevious();
        }
    }

    private void playAt(int index, boolean keepPosition) {
        if (index < 0 || index >= articleList.size()) {
            AudioEventManager.getInstance().onAudioUnavailable();
            return;
        }
        CastPlayerDataBean entry = articleList.get(index);
        if (StringUtils.isEmpty(entry.url)) {
            AudioEventManager.getInstance().onAudioUnavailable();
            return;
        }
        // One player at a time: the article audio and the TV player stop first.
        AudioPlayerManager.closeAllPlayers(false);
        long resumeAt = keepPosition ? currentPosition : 0;
        currentIndex = index;
        playingIndex = entry.columnID;
        isPrepared = false;
        isPlayerReady = false;
        isStopped = false;
        currentPosition = resumeAt;
        duration = 0;
        bufferedPosition = 0;
        AliPlayer player = createPlayer();
        UrlSource source = new UrlSource();
        source.setUri(entry.url);
        player.setDataSource(source);
        player.setAutoPlay(false);
        if (resumeAt > 0) {
            hasPendingSeek = true;
            pendingSeekPosition = (int) resumeAt;
        } else if (!keepPosition) {
            hasPendingSeek = false;
        }
        AudioEventManager.getInstance().onLoadingBegin();
        player.prepare();
        updateNeighbours();
    }

    private AliPlayer createPlayer() {
        if (castPlayer.player != null) {
            castPlayer.player.stop();
            castPlayer.player.release();
        }
        final AliPlayer player = AliPlayerFactory.createAliPlayer(castPlayer.context);
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                isPlayerReady = true;
                duration = player.getDuration();
                if (preparedCallback != null && !castPlayer.detached) {
                    preparedCallback.onPrepared();
                }
                // The entry was chosen to be heard: it starts (where a waiting seek puts it).
                if (hasPendingSeek) {
                    hasPendingSeek = false;
                    player.seekTo(pendingSeekPosition);
                }
                player.start();
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AudioEventManager.getInstance().onLoadingEnd();
                AudioEventManager.getInstance().onDurationReady((int) player.getDuration());
                updatePlayState(true);
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean info) {
                if (info.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = info.getExtraValue();
                    AudioEventManager.getInstance().onProgressUpdate(currentPosition);
                } else if (info.getCode() == InfoCode.BufferedPosition) {
                    bufferedPosition = info.getExtraValue();
                    AudioEventManager.getInstance().onBufferUpdate(bufferedPosition);
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                AudioEventManager.getInstance().onLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                AudioEventManager.getInstance().onLoadingEnd();
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isStopped = true;
                isPlayerReady = false;
                currentPosition = 0;
                AudioServiceManager.getInstance().updatePlayingNotification(false);
                AudioEventManager.getInstance().onCompletion();
                // A programme list goes on with the next programme.
                if (currentIndex < articleList.size() - 1) {
                    playNext();
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                isPlayerReady = false;
                isStopped = true;
                AudioEventManager.getInstance().onAudioUnavailable();
            }
        });
        castPlayer.player = player;
        return player;
    }

    /** Starts a prepared stream, else prepares the current entry. */
    public void play() {
        if (castPlayer.player != null && isPlayerReady) {
            castPlayer.player.start();
            updatePlayState(true);
        } else {
            playCurrent(true);
        }
    }

    /** Pauses while playing, else starts; an entry not prepared yet is prepared and played. */
    public void togglePlay() {
        if (castPlayer.player == null || !isPlayerReady) {
            playCurrent(true);
        } else if (castPlayer.player.isPlaying()) {
            castPlayer.player.pause();
            updatePlayState(false);
        } else {
            castPlayer.player.start();
            updatePlayState(true);
        }
    }

    /** Tells the listeners and the notification whether the stream now plays. */
    public void updatePlayState(boolean playing) {
        isStopped = false;
        if (playing) {
            AudioEventManager.getInstance().onPlayStarted();
        } else {
            AudioEventManager.getInstance().onPlayPaused();
        }
        AudioServiceManager.getInstance().updatePlayingNotification(playing);
    }

    private void updateNeighbours() {
        boolean more = articleList.size() > 1;
        AudioEventManager.getInstance().setPreviousEnabled(more);
        AudioEventManager.getInstance().setNextEnabled(more);
    }

    /**
     * Shows the current entry: its title, its picture as the cover and, blurred, as the
     * background. bindState 0 is the page's first bind (placeholders first); later binds keep the
     * pictures shown until the new ones arrive. reload false only updates the title.
     */
    public void bindPlayerViews(boolean reload, ImageView background, ImageView cover, TextView title, int bindState) {
        CastPlayerDataBean entry = getCurrentArticle();
        if (title != null) {
            title.setText(entry.title != null ? entry.title : "");
        }
        if (!reload || cover == null || background == null) {
            return;
        }
        if (bindState == 0) {
            cover.setImageResource(R.drawable.holder_11);
            background.setImageResource(R.drawable.holder_audio_top_bg);
        }
        if (StringUtils.isEmpty(entry.pic)) {
            return;
        }
        Context context = ReaderApplication.getInstace();
        Glide.with(context).load(entry.pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(cover.getDrawable()).into(cover);
        Glide.with(context).load(entry.pic + AudioPlayerManager.BLUR_IMAGE_SUFFIX)
                .apply(RequestOptions.bitmapTransform(new ImageTransformation(context, 0, 10, 3)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(background.getDrawable()).into(background);
    }

    /** The play list in a dialog (its title in the page colour), the playing entry checked; choosing one plays it. */
    public void showPlayListDialog(Activity activity, int color) {
        if (articleList.isEmpty() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String[] titles = new String[articleList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = articleList.get(i).title != null ? articleList.get(i).title : "";
        }
        TextView header = new TextView(activity);
        header.setText("播放列表");
        header.setTextSize(17);
        header.setTextColor(color);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding / 2);
        new AlertDialog.Builder(activity)
                .setCustomTitle(header)
                .setSingleChoiceItems(titles, currentIndex, (d, which) -> {
                    d.dismiss();
                    if (which != currentIndex || !isPlaying()) {
                        playAt(which, false);
                    }
                }).show();
    }
}
