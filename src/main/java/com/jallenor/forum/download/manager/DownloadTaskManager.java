/*
 * Keeps the audio download tasks keyed by file id, saves them as JSON in preferences and runs them
 * on a fixed thread pool. init must run first: it sets the context, the save folder and the pool,
 * and reloads the saved tasks. Until then, start only logs, and save does nothing. addTask
 * registers a task as waiting and saves it. start queues it, fetch streams the body to a ".part"
 * file and renames it, then the status is saved and listeners hear the result on the main thread.
 */
package com.jallenor.forum.download.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.audio.download.DownloadConfirmListener;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.player.download.DownloadListener;
import com.jallenor.forum.player.download.DownloadTask;
import com.jallenor.forum.widget.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The audio downloads: each task fetches its audio file to AppPaths.downloadDir/audio/title.mp3,
 * at most maxRunning at once; the tasks (and so the downloaded files) are kept across starts in
 * the preferences "audio_downloads". Listeners hear each task added, ended and removed.
 */
public class DownloadTaskManager {
    /**
     * confirmMobileDownload stores "true" under this key when the user accepts a download over
     * mobile data.
     */
    public static final String ALLOW_MOBILE_KEY = "not_wifi_status_download_cache_";
    /**
     * volatile so the double-checked locking in getInstance never returns a partly built manager.
     */
    private static volatile DownloadTaskManager instance;

    /**
     * Keyed by String.valueOf(fileId). LinkedHashMap keeps insertion order, so getTasks and the
     * saved JSON list tasks in the order added; replacing a key keeps its first place.
     */
    private final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * Copy-on-write lets the notify loops run while listeners are added or removed on other
     * threads.
     */
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null until init runs, which start checks for.
     */
    private ExecutorService executor;
    private Context context;
    private String savePath;
    /** False while the current file already has a task (no new one is made for it). */
    private boolean downloadAllowed = true;

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) instance = new DownloadTaskManager();
            }
        }
        return instance;
    }

    /** Sets up the store and the number of downloads that run at once; reloads the saved tasks. */
    public synchronized void init(Context context, int maxRunning) {
        // The application context is kept so that this long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        savePath = AppPaths.downloadDir + "/audio";
        new File(savePath).mkdirs();
        // At least one thread: a maxRunning of 0 or -2 still gives a pool of 1.
        executor = Executors.newFixedThreadPool(Math.max(1, maxRunning));
        // Cleared so that the map holds only what was saved.
        tasks.clear();
        String json = prefs().getString("tasks", null);
        if (json != null) {
            List<DownloadTask> saved = new Gson().fromJson(json, new TypeToken<List<DownloadTask>>() {
            }.getType());
            for (DownloadTask t : saved) {
                // A download cut off by the end of the app counts as failed.
                if (t.status != DownloadTask.STATUS_FINISHED) t.status = DownloadTask.STATUS_FAILED;
                // A later saved entry with the same file id replaces an earlier one.
                tasks.put(String.valueOf(t.fileId), t);
            }
        }
    }

    /**
     * Uses the context set by init, so this must not be called before init.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("audio_downloads", Context.MODE_PRIVATE);
    }

    private synchronized void save() {
        // Writes every task as one JSON list; apply stores it in the background.
        if (context != null) prefs().edit().putString("tasks", new Gson().toJson(new ArrayList<>(tasks.values()))).apply();
    }

    public DownloadTask.Builder createTask(int fileId, String url, String title, String duration, int columnId, String fileSize) {
        return new DownloadTask.Builder(this, fileId, url, title, duration, columnId, fileSize);
    }

    /** Registers a built task (replacing an older one of the same file). */
    public synchronized DownloadTask addTask(DownloadTask task) {
        // Tasks save into the folder made by init; before init this is null.
        task.savePath = savePath;
        task.status = DownloadTask.STATUS_WAITING;
        // An existing task for the same file id is replaced but keeps its position in the map.
        tasks.put(String.valueOf(task.fileId), task);
        save();
        notifyAdded(task);
        return task;
    }

    public synchronized DownloadTask getTask(String fileId) {
        // Keys are the file id as text: fileId 42 is looked up as "42".
        return tasks.get(fileId);
    }

    public synchronized boolean isTaskExists(String fileId) {
        return tasks.containsKey(fileId);
    }

    /** The task's status (DownloadTask.STATUS_*), STATUS_NONE when the file has no task. */
    public synchronized long getTaskStatus(String fileId) {
        DownloadTask t = tasks.get(fileId);
        return t == null ? DownloadTask.STATUS_NONE : t.status;
    }

    public synchronized List<DownloadTask> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    /** Drops the task and its file. */
    public void removeTask(DownloadTask task) {
        // Only the map update and the save hold the lock. The file is deleted and the listeners
        // are called outside it, on the caller's thread and not posted to the main thread.
        synchronized (this) {
            tasks.remove(String.valueOf(task.fileId));
            save();
        }
        if (task.savePath != null) new File(task.getFilePath()).delete();
        for (DownloadListener l : listeners) l.onTaskRemoved(task);
    }

    public void setDownloadAllowed(boolean allowed) {
        downloadAllowed = allowed;
    }

    public boolean isDownloadAllowed() {
        return downloadAllowed;
    }

    public void addListener(DownloadListener listener) {
        // Null listeners are ignored, and a listener already registered is not added twice.
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Runs the task's download on the pool. */
    public void start(final DownloadTask task) {
        if (executor == null) {
            Logger.error("download", "DownloadTaskManager not initialised");
            return;
        }
        // The task shows as waiting until a pool thread picks it up.
        task.status = DownloadTask.STATUS_WAITING;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The download runs on a pool thread, so at most maxRunning downloads run at once.
                boolean ok = fetch(task);
                task.status = ok ? DownloadTask.STATUS_FINISHED : DownloadTask.STATUS_FAILED;
                // Saved right away so the final status survives a restart.
                save();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadListener l : listeners) l.onTaskFinished(ok, task);
                    }
                });
            }
        });
    }

    private boolean fetch(DownloadTask task) {
        // Progress restarts at 0, so a retried task does not add to its old count.
        task.status = DownloadTask.STATUS_DOWNLOADING;
        task.progress = 0;
        File target = new File(task.getFilePath());
        // Bytes go to a ".part" file so the final name appears only after a complete download.
        File part = new File(target.getPath() + ".part");
        Request request = new Request.Builder().url(task.url).build();
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx answer or a missing body fails before any file is created.
            if (!response.isSuccessful() || response.body() == null) return false;
            // OkHttp gives -1 here when the server sends no length.
            task.total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    task.progress += n;
                }
            }
            // The result of the rename is what counts as success.
            return part.renameTo(target);
        } catch (Exception e) {
            Logger.error("download", "download of " + task.url + " failed: " + e);
            // A failed transfer removes its partial file.
            part.delete();
            return false;
        }
    }

    /**
     * Posted so that listeners always hear about additions on the main thread, whatever thread
     * called addTask.
     */
    private void notifyAdded(final DownloadTask task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) l.onTaskAdded(task);
            }
        });
    }

    /**
     * Asks whether to download over mobile data (type "2" = audio); "allow" is remembered under
     * ALLOW_MOBILE_KEY so that the question is not asked again.
     */
    public void confirmMobileDownload(Context context, String type, final DownloadConfirmListener listener) {
        // The dialog is built with the given context; the click callback writes the preference
        // with the application context.
        final Context appContext = context.getApplicationContext();
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前为非Wi-Fi网络，下载" + ("2".equals(type) ? "音频" : "文件") + "将消耗流量，是否继续？")
                .setPositiveButton("继续下载", (dialog, which) -> {
                    // Only "continue" is stored, so after "cancel" the question is asked again
                    // next time.
                    PreferenceUtils.putString(appContext, ALLOW_MOBILE_KEY, "true");
                    listener.onResult(true);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onResult(false))
                .show();
    }
}
