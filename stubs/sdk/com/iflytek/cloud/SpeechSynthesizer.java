// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which no registry serves.
// Speech synthesis through the Android platform's TextToSpeech: startSpeaking speaks the text and reports begin,
// progress and completion (or the error) to the SynthesizerListener; pause stops and resume speaks the text again.
// The iFlytek parameters "speed" and "volume" (0..100) set the rate and volume.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * Unlike the iFlytek SDK, which reports buffering and speaking progress in steps as it goes, this
 * calls onBufferProgress once at 100 before speaking and onSpeakProgress once at 100 when done,
 * and it speaks through Android's TextToSpeech set to Locale.CHINA.
 */
public class SpeechSynthesizer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final TextToSpeech tts;
    private final HashMap<String, String> parameters = new HashMap<String, String>();
    private boolean ready;
    private boolean speaking;
    private String text;
    private SynthesizerListener listener;
    private int utterance;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINA);
                }
                if (initListener != null) {
                    initListener.onInit(ready ? 0 : 21001);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                post(id, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onDone(String id) {
                post(id, new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        listener.onSpeakProgress(100, text.length(), text.length());
                        listener.onCompleted(null);
                    }
                });
            }

            @Override
            public void onError(String id) {
                post(id, new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        listener.onCompleted(new SpeechError(20999, "合成失败"));
                    }
                });
            }
        });
    }

    /** Runs r on the main thread for the utterance in progress only. */
    private void post(final String id, final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && String.valueOf(utterance).equals(id)) {
                    r.run();
                }
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String value, SynthesizerListener l) {
        listener = l;
        text = value == null ? "" : value;
        if (!ready) {
            final SynthesizerListener target = l;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.onCompleted(new SpeechError(21001, "语音合成引擎不可用"));
                }
            });
            return 21001;
        }
        return speak();
    }

    private int speak() {
        utterance++;
        tts.setSpeechRate(level("speed") / 50f);
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level("volume") / 100f);
        speaking = true;
        listener.onBufferProgress(100, 0, text.length(), null);
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, String.valueOf(utterance)) == TextToSpeech.SUCCESS ? 0 : 20999;
    }

    private int level(String key) {
        try {
            return Math.max(1, Math.min(100, Integer.parseInt(parameters.get(key))));
        } catch (NumberFormatException | NullPointerException unset) {
            return 50;
        }
    }

    public void pauseSpeaking() {
        if (speaking) {
            speaking = false;
            utterance++; // the stopped utterance reports nothing more
            tts.stop();
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (!speaking && listener != null && text != null && ready) {
            listener.onSpeakResumed();
            // The iFlytek SDK continues from where it paused, but here speak() flushes the queue
            // and starts the whole text again from its first character.
            speak();
        }
    }

    public void stopSpeaking() {
        speaking = false;
        utterance++;
        tts.stop();
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }
}
