/*
 * Background thread that hosts the ask-to-enable-notifications dialog on its own Looper. run
 * prepares a Looper and builds a non-cancelable dialog over the given activity.
 * NotificationPromptOkListener sits on the negative button and NotificationPromptCancelListener on
 * the positive one. The thread then loops until the dialog is dismissed.
 */
package com.jallenor.forum.push;

import android.content.DialogInterface;
import android.os.Looper;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

class NotificationPromptThread extends Thread {

    final GeTuiIntentService service;
    final BaseActivity activity;


    NotificationPromptThread(GeTuiIntentService service, BaseActivity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog needs a Looper on the calling thread to handle its messages, so one is
        // prepared before the dialog is built.
        Looper.prepare();
        final Looper looper = Looper.myLooper();
        new MaterialDialog.Builder(activity).title(service.getResources().getString(R.string.discuss_getui_cancel_commit)).cancelable(false).negativeText(service.getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).negativeColor(ReaderApplication.getInstace().dialogColor)
                .positiveText(service.getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).positiveColor(ReaderApplication.getInstace().dialogColor)
                .onNegative(new NotificationPromptOkListener(this))
                .onPositive(new NotificationPromptCancelListener(this))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show()
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Quitting the looper on dismissal lets Looper.loop return and the thread
                        // end. Because cancelable(false) blocks back presses and outside taps,
                        // only the two buttons lead here.
                        looper.quit();
                    }
                });

        Looper.loop();
    }
}
