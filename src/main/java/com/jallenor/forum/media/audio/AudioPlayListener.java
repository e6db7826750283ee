package com.jallenor.forum.media.audio;

import com.jallenor.forum.audio.bean.AudioArticleBean;

/**
 * A screen that follows the audio player: AudioEventManager hands each player event to every
 * registered listener. The events that only the audio column screens use have no-op defaults,
 * so the TV-cast screens implement just the player events.
 */
public interface AudioPlayListener {
    void start();

    void pause();

    void playNext();

    void playLast();

    /** The player was reset and its list state dropped. */
    void destory();

    void loadingStart();

    void loadingEnd();

    /** The first frame rendered; duration in ms. */
    void firstFrameStart(int duration);

    void bufferListener(long bufferedPosition);

    /** The played position in ms. */
    void playInfoListener(long position);

    void onCompletion();

    /** The current item has no playable audio. */
    void noMediaSource();

    default void stop() {
    }

    default void CanPlayNext(boolean hasNext) {
    }

    default void CanPlayLast(boolean hasLast) {
    }

    /** The article at index in the play list was recalled (withdrawn) by the server. */
    default void articleRecall(int index, String fileId) {
    }

    default void playingArticleData(AudioArticleBean articleBean) {
    }

    /** The sleep timer stopped playback. */
    default void onTimingClosed() {
    }

    default void fromListClickPlay() {
    }
}
