package com.jallenor.forum.widget.timer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.ui.HomeActivityNew;

/**
 * The "return to the home page when idle" countdown (FenceSetting.isOpeanMonitorReturnHome).
 * One countdown runs at a time: {@link #create} replaces it, {@link #getInstance} reuses it.
 * Touches pause it and release resumes it; videos pause it while they play. When it runs out
 * while {@link #isCounting}, the home page is brought to the front over everything else.
 */
public class CountdownTimer {

    /** True while the countdown counts; false while paused or stopped. */
    public static boolean isCounting;

    private static CountdownTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalMillis;
    private final long intervalMillis;
    private long remainingMillis;
    private long lastTick;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            remainingMillis -= now - lastTick;
            lastTick = now;
            if (remainingMillis <= 0) {
                running = false;
                onFinish();
            } else {
                handler.postDelayed(this, Math.min(intervalMillis, remainingMillis));
            }
        }
    };

    private CountdownTimer(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis > 0 ? intervalMillis : 1000L;
        this.remainingMillis = totalMillis;
    }

    /** A fresh countdown of the given seconds, replacing (and stopping) the one before. */
    public static synchronized CountdownTimer create(int seconds, long intervalMillis) {
        if (instance != null) {
            instance.cancel();
        }
        instance = new CountdownTimer(seconds * 1000L, intervalMillis);
        return instance;
    }

    /** The running countdown, or a fresh one if there is none yet. */
    public static synchronized CountdownTimer getInstance(int seconds, long intervalMillis) {
        if (instance == null) {
            instance = new CountdownTimer(seconds * 1000L, intervalMillis);
        }
        return instance;
    }

    /** Starts counting from the full time. */
    public CountdownTimer start() {
        handler.removeCallbacks(tick);
        running = false;
        remainingMillis = totalMillis;
        isCounting = true;
        run();
        return this;
    }

    /** Stops counting and keeps the time left. */
    public void pause() {
        if (running) {
            remainingMillis -= SystemClock.elapsedRealtime() - lastTick;
        }
        handler.removeCallbacks(tick);
        running = false;
        isCounting = false;
    }

    /** Counts on from the time left (from the full time once it has run out). */
    public void resume() {
        if (remainingMillis <= 0) {
            remainingMillis = totalMillis;
        }
        isCounting = true;
        run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }

    private void run() {
        if (running || totalMillis <= 0) {
            return;
        }
        running = true;
        lastTick = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, Math.min(intervalMillis, remainingMillis));
    }

    private void onFinish() {
        if (!isCounting) {
            return;
        }
        isCounting = false;
        ReaderApplication app = ReaderApplication.getInstace();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(app, HomeActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        app.startActivity(intent);
    }
}
