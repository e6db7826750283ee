// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which no registry serves.
// Dictation through the Android platform's speech recogniser: startListening reports begin, volume, end, the
// recognised text (one final result) or the error to the RecognizerListener. The iFlytek "language" parameter
// (zh_cn, en_us) picks the language.
package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeechRecognizer {
    private final Context context;
    private final HashMap<String, String> parameters = new HashMap<String, String>();
    private android.speech.SpeechRecognizer recognizer;
    private boolean listening;

    private SpeechRecognizer(Context context, final InitListener initListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final boolean available = android.speech.SpeechRecognizer.isRecognitionAvailable(this.context);
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(available ? 0 : 21001);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(context, listener);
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

    public int startListening(final RecognizerListener listener) {
        if (recognizer == null) {
            recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        }
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
                listener.onBeginOfSpeech();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                // Volume here is the platform's RMS dB clamped to 0..30, and the audio data is
                // null, while iFlytek passes the recorded audio bytes.
                listener.onVolumeChanged(Math.max(0, Math.min(30, (int) rmsdB)), null);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                listening = false;
                // The codes here are 20000 plus the platform recogniser's error code, not
                // iFlytek's own error codes.
                listener.onError(new SpeechError(20000 + error, "识别失败"));
            }

            @Override
            public void onResults(Bundle results) {
                listening = false;
                ArrayList<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
                // The result string here is plain text, while iFlytek gives JSON by default.
                listener.onResult(new RecognizerResult(texts == null || texts.isEmpty() ? "" : texts.get(0)), true);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                listener.onEvent(eventType, 0, 0, params);
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_us".equals(parameters.get("language")) ? "en-US" : "zh-CN");
        listening = true;
        recognizer.startListening(intent);
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancel() {
        listening = false;
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public boolean destroy() {
        cancel();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        return true;
    }
}
