// Stand-in for com.hjq.toast.ToastUtils (hjq Toast), which no registry serves.
// Shows an android.widget.Toast on the main thread, in the layout and at the place the app set.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time: each show cancels the toast before it, and calls made off the main
 * thread are posted to the main looper. init must run before any show, or show throws; empty text
 * is dropped. Text over 20 characters stays long, shorter text short. setView and setGravity
 * affect only later toasts.
 */
public final class ToastUtils {
    private static Application application;
    private static int layoutId;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The layout a toast is shown in; its TextView (android:id/message, else the first one) gets the text. */
    public static void setView(int layout) {
        layoutId = layout;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(int stringId) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        show(application.getText(stringId));
    }

    public static void show(Object text) {
        show(text == null ? "null" : (CharSequence) String.valueOf(text));
    }

    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        View view = layoutId == 0 ? null : LayoutInflater.from(application).inflate(layoutId, null);
        TextView message = view == null ? null : findText(view);
        if (message != null) {
            toast = new Toast(application);
            message.setText(text);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(application, text, duration);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        current = toast;
        toast.show();
    }

    private static TextView findText(View view) {
        View byId = view.findViewById(android.R.id.message);
        if (byId instanceof TextView) {
            return (TextView) byId;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
