/*
 * A lazily created singleton keeps the listeners in a CopyOnWriteArrayList; each on* or set*
 * method loops over it and calls the matching AudioPlayListener method. Listeners run in
 * registration order on the thread that raised the event. Iteration uses a snapshot, so a listener
 * may register or unregister from inside a callback without a ConcurrentModificationException; the
 * change applies from the next event.
 */
package com.jallenor.forum.media.audio;

import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of AudioPlayerManager's player on to the registered AudioPlayListeners.
 */
public class AudioEventManager {
    /**
     * volatile is needed for the double-checked creation below, so that no thread sees a
     * half-built instance.
     */
    private static volatile AudioEventManager instance;
    private final CopyOnWriteArrayList<AudioPlayListener> listeners = new CopyOnWriteArrayList<>();

    public static AudioEventManager getInstance() {
        // The outer check avoids taking the lock once the instance exists; the inner one stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AudioEventManager.class) {
                if (instance == null) instance = new AudioEventManager();
            }
        }
        return instance;
    }

    public void register(AudioPlayListener listener) {
        // Null is ignored; addIfAbsent keeps each listener once (by equals), so registering twice
        // still gives one call per event.
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void unregister(AudioPlayListener listener) {
        // Removing a listener that isn't registered does nothing.
        listeners.remove(listener);
    }

    public boolean isRegistered(AudioPlayListener listener) {
        return listeners.contains(listener);
    }

    /**
     * The same as register and unregister under other names.
     */
    public void addListener(AudioPlayListener listener) {
        register(listener);
    }

    public void removeListener(AudioPlayListener listener) {
        unregister(listener);
    }

    public void onPlayStarted() {
        for (AudioPlayListener l : listeners) l.start();
    }

    public void onPlayPaused() {
        for (AudioPlayListener l : listeners) l.pause();
    }

    public void onPlayStopped() {
        for (AudioPlayListener l : listeners) l.stop();
    }

    public void onNext() {
        for (AudioPlayListener l : listeners) l.playNext();
    }

    public void onPrevious() {
        for (AudioPlayListener l : listeners) l.playLast();
    }

    public void onReset() {
        for (AudioPlayListener l : listeners) l.destory();
    }

    public void onLoadingBegin() {
        for (AudioPlayListener l : listeners) l.loadingStart();
    }

    public void onLoadingEnd() {
        for (AudioPlayListener l : listeners) l.loadingEnd();
    }

    public void onDurationReady(int duration) {
        for (AudioPlayListener l : listeners) l.firstFrameStart(duration);
    }

    public void onBufferUpdate(long position) {
        for (AudioPlayListener l : listeners) l.bufferListener(position);
    }

    public void onProgressUpdate(long position) {
        for (AudioPlayListener l : listeners) l.playInfoListener(position);
    }

    public void onCompletion() {
        for (AudioPlayListener l : listeners) l.onCompletion();
    }

    public void onAudioUnavailable() {
        for (AudioPlayListener l : listeners) l.noMediaSource();
    }

    public void onArticleRecalled(int index, String fileId) {
        for (AudioPlayListener l : listeners) l.articleRecall(index, fileId);
    }

    public void onArticleDataLoaded(AudioArticleBean data) {
        for (AudioPlayListener l : listeners) l.playingArticleData(data);
    }

    public void setArticleData(AudioArticleBean data) {
        onArticleDataLoaded(data);
    }

    /**
     * No state is kept, so a listener registered later doesn't learn the last enabled value until
     * the next call.
     */
    public void setNextEnabled(boolean enabled) {
        for (AudioPlayListener l : listeners) l.CanPlayNext(enabled);
    }

    public void setPreviousEnabled(boolean enabled) {
        for (AudioPlayListener l : listeners) l.CanPlayLast(enabled);
    }

    public void onTimingClosed() {
        for (AudioPlayListener l : listeners) l.onTimingClosed();
    }
}
