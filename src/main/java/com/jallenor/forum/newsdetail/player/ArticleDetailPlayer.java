package com.jallenor.forum.newsdetail.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jallenor.forum.newsdetail.bean.TtsContentBean;
import com.jallenor.forum.newsdetail.service.AudioService;

import java.util.ArrayList;
import java.util.List;

/**
 * The player of a detail page: it reads an article aloud sentence by sentence with the speech
 * synthesizer (TTS), and keeps the floating player of the article audio (AudioService) that a
 * column page shows. One instance serves the whole app.
 */
public class ArticleDetailPlayer {

    private static ArticleDetailPlayer instance;

    // ---- read aloud
    public SpeechSynthesizer synthesizer;
    /** Told when the synthesizer is ready; isInited follows it. */
    public InitListener ttsVoiceKey = new InitListener() {
        @Override
        public void onInit(int code) {
            isInited = code == 0;
        }
    };
    public SharedPreferences ttsPrefs;
    public String voiceName = "";
    /** Read aloud is offered (the config switch). */
    public boolean ttsEnabled;
    /** The synthesizer is created and initialised. */
    public boolean isInited;
    /** There are sentences to read. */
    public boolean isReady;
    /** A reading runs (it may be paused). */
    public boolean ttsStarted;
    /** The reading is audible now (started and not paused). */
    public boolean isPlaying;
    /** Start over at the first sentence after the last one. */
    public boolean loopMode;
    /** While false, the synthesizer's callbacks leave the play state alone. */
    public boolean allowStateSync = true;
    /** A paused reading resumes when its page comes back. */
    public boolean shouldResume = true;
    public String[] paragraphs;
    public ArrayList<String> paragraphList = new ArrayList<>();
    public ArrayList<String> sentenceList = new ArrayList<>();
    public ArrayList<TtsContentBean> sentenceBeans = new ArrayList<>();
    public int currentIndex;
    public String currentTTSContent;
    /** The article being read aloud. */
    public String playingNewsId = "";
    public String title;
    public String pic;

    // ---- article audio
    /** The article whose detail page is open. */
    public String currentArticleId = "";
    /** Set to keep detail pages from binding the audio service. */
    public boolean audioServiceDisabled;
    public AudioService.LocalBinder audioBinder;
    public Context context;
    private boolean audioPlaying;
    /** The floating player is this player's (the column audio player shows its own in the same place). */
    private boolean floatShown;

    public static synchronized ArticleDetailPlayer getInstance() {
        if (instance == null) {
            instance = new ArticleDetailPlayer();
        }
        return instance;
    }

    /**
     * Stops what the detail players play: the reading and the article audio. shouldClear also
     * drops the sentences; isFlutter keeps the floating player (a Flutter page has none).
     */
    public static void stopPlayback(boolean shouldClear, boolean isFlutter) {
        ArticleDetailPlayer player = getInstance();
        player.stop();
        if (shouldClear) {
            player.clearSentences();
        }
        if (player.audioBinder != null) {
            player.audioBinder.getService().pausePlayback();
        }
        if (!isFlutter && player.floatShown && FloatingView.get().isShowing()) {
            FloatingView.get().remove();
            player.floatShown = false;
        }
    }

    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            if (allowStateSync) {
                isPlaying = true;
            }
        }

        @Override
        public void onSpeakPaused() {
            if (allowStateSync) {
                isPlaying = false;
            }
        }

        @Override
        public void onSpeakResumed() {
            if (allowStateSync) {
                isPlaying = true;
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error != null || !ttsStarted) {
                stop();
                return;
            }
            currentIndex++;
            if (currentIndex >= sentenceList.size() && loopMode) {
                currentIndex = 0;
            }
            if (currentIndex < sentenceList.size()) {
                startSpeaking();
            } else {
                stop();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /** Sets the synthesizer up from the read-aloud settings (voice, speed, pitch, volume). */
    public void initTts() {
        if (synthesizer == null) {
            return;
        }
        synthesizer.setParameter("params", null);
        synthesizer.setParameter("engine_type", "cloud");
        String voice = ttsPrefs != null ? ttsPrefs.getString("voice_name_preference", voiceName) : voiceName;
        synthesizer.setParameter("voice_name", voice);
        synthesizer.setParameter("speed", ttsPrefs != null ? ttsPrefs.getString("speed_preference", "50") : "50");
        synthesizer.setParameter("pitch", ttsPrefs != null ? ttsPrefs.getString("pitch_preference", "50") : "50");
        synthesizer.setParameter("volume", ttsPrefs != null ? ttsPrefs.getString("volume_preference", "50") : "50");
        synthesizer.setParameter("stream_type", ttsPrefs != null ? ttsPrefs.getString("stream_preference", "3") : "3");
        synthesizer.setParameter("request_audio_focus", "true");
    }

    /**
     * Readies a reading of an article: its title and picture for the player, and texts as the
     * sentences when the page has not split the article yet.
     */
    public void play(Context context, boolean loop, String title, String pic, List<String> texts) {
        this.context = context;
        this.loopMode = loop;
        this.title = title;
        this.pic = pic;
        if (sentenceList.isEmpty() && texts != null) {
            for (String text : texts) {
                if (text != null && !text.trim().isEmpty()) {
                    sentenceList.add(text.trim());
                }
            }
        }
        isReady = !sentenceList.isEmpty();
    }

    /** Starts the reading unless one runs; fromStart begins at the first sentence. */
    public void startPlayback(boolean fromStart) {
        if (ttsStarted) {
            return;
        }
        if (fromStart) {
            currentIndex = 0;
        }
        startSpeaking();
    }

    /** Speaks the current sentence (blank ones are skipped). */
    public void startSpeaking() {
        if (synthesizer == null) {
            return;
        }
        while (currentIndex < sentenceList.size() && sentenceList.get(currentIndex).trim().isEmpty()) {
            currentIndex++;
        }
        if (currentIndex >= sentenceList.size()) {
            stop();
            return;
        }
        currentTTSContent = sentenceList.get(currentIndex);
        ttsStarted = true;
        isReady = true;
        int code = synthesizer.startSpeaking(Html.fromHtml(currentTTSContent).toString(), listener);
        isPlaying = code == 0;
        if (code != 0) {
            ttsStarted = false;
        }
    }

    public void pause() {
        if (synthesizer != null && ttsStarted) {
            synthesizer.pauseSpeaking();
        }
        isPlaying = false;
    }

    public void resume() {
        if (synthesizer != null && ttsStarted) {
            synthesizer.resumeSpeaking();
            isPlaying = true;
        }
    }

    /** Resumes a paused reading. */
    public void resumeAudio() {
        if (ttsStarted && !isPlaying) {
            resume();
        }
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        ttsStarted = false;
        isPlaying = false;
        currentIndex = 0;
    }

    /** Ends the reading of the current article. */
    public void stopPlayback() {
        stop();
        playingNewsId = "";
    }

    private void clearSentences() {
        paragraphs = null;
        paragraphList.clear();
        sentenceList.clear();
        sentenceBeans.clear();
        isReady = false;
    }

    // ---- floating player of the article audio

    public void showFloatView() {
        floatShown = !FloatingView.get().hasView();
        FloatingView.get().add();
        refreshFloatView();
    }

    /** Shows the audio's play state on the floating player (selected = playing). */
    public void refreshFloatView() {
        FloatingMagnetView view = FloatingView.get().getView();
        if (view != null) {
            view.setSelected(audioPlaying);
        }
    }

    public void setPlayState(boolean playing) {
        audioPlaying = playing;
        refreshFloatView();
    }

    /** The audio bar of a page came up: the reading gives way and the floating player shows. */
    public void onAudioShown() {
        if (ttsStarted) {
            stop();
        }
        if (!FloatingView.get().isShowing()) {
            showFloatView();
        } else {
            refreshFloatView();
        }
    }

    /** The audio was stopped for good: the service stops and the floating player goes. */
    public void stopAndRelease() {
        audioPlaying = false;
        floatShown = false;
        if (audioBinder != null) {
            audioBinder.getService().stopPlayback(true);
            audioBinder = null;
        }
        if (FloatingView.get().isShowing()) {
            FloatingView.get().remove();
        }
    }
}
