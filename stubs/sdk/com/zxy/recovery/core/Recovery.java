// Stand-in for com.zxy.recovery.core.Recovery, which no registry serves.
// Crash recovery: on an uncaught exception it tells the callback the details, then, when enabled (and the app is
// in front, unless recovering in background is allowed), starts the main page in a fresh task and hands the crash
// on to the previous handler, which ends the process.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Recovery {
    public enum SilentMode {
        RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY, RESTART_AND_CLEAR
    }

    private static final String TAG = "Recovery";
    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack = true;
    private boolean recoverEnabled = true;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;
    private Context context;
    private int started;
    private Thread.UncaughtExceptionHandler previous;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean value) {
        debug = value;
        return this;
    }

    public Recovery recoverInBackground(boolean value) {
        recoverInBackground = value;
        return this;
    }

    public Recovery recoverStack(boolean value) {
        recoverStack = value;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> value) {
        mainPage = value;
        return this;
    }

    public Recovery recoverEnabled(boolean value) {
        recoverEnabled = value;
        return this;
    }

    public Recovery callback(RecoveryCallback value) {
        callback = value;
        return this;
    }

    public Recovery silent(boolean value, SilentMode mode) {
        silent = value;
        silentMode = mode == null ? SilentMode.RECOVER_ACTIVITY_STACK : mode;
        return this;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    started++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    started--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof Handler) {
            return;
        }
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(new Handler());
    }

    private final class Handler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            report(e);
            if (recoverEnabled && mainPage != null && (recoverInBackground || started > 0)) {
                Intent intent = new Intent(context, mainPage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // In this stub, silent, the SilentMode and recoverStack are only passed on as
                // intent extras, and the main page starts whatever they hold. Recovery itself acts
                // on these settings and shows its own recovery page when it is not silent.
                intent.putExtra("recovery_silent", silent);
                intent.putExtra("recovery_mode", silentMode.name());
                intent.putExtra("recovery_stack", recoverStack);
                context.startActivity(intent);
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }

    private void report(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Throwable root = e;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        StackTraceElement at = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
        if (debug) {
            Log.e(TAG, trace.toString());
        }
        if (callback != null) {
            callback.stackTrace(trace.toString());
            callback.cause(String.valueOf(root));
            callback.exception(root.getClass().getName() + ": " + root.getMessage(),
                    at == null ? "" : at.getClassName(), at == null ? "" : at.getMethodName(),
                    at == null ? -1 : at.getLineNumber());
            callback.throwable(e);
        }
    }
}
