// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// Runs work off the main thread, one task after another.
package com.aliplayer.model.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void runOnSubThread(Runnable task) {
        WORKER.execute(task);
    }
}
