package com.jallenor.forum.common.reminder;

import android.os.Handler;

import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

/**
 * The upload of a political question: the asking screen's handler (its steps are posted to it)
 * and progress dialog; an upload runs while the dialog is shown.
 */
public class ReminderManager2 {

    private static ReminderManager2 instance;

    public Handler handler;
    public MaterialDialog dialog;

    public static synchronized ReminderManager2 getInstance() {
        if (instance == null) {
            instance = new ReminderManager2();
        }
        return instance;
    }

    public boolean isUploading() {
        return dialog != null && dialog.isShowing();
    }
}
