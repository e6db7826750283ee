/*
 * Negative-button callback of the notification prompt. It posts the service's most recent payload
 * as a PushMessageEvent and, on Android 8.0 and later, opens the app's notification settings
 * before dismissing the dialog.
 */
package com.jallenor.forum.push;

import android.os.Build;

import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

class NotificationPromptOkListener implements MaterialDialog.SingleButtonCallback {

    final NotificationPromptThread thread;

    NotificationPromptOkListener(NotificationPromptThread thread) {

        this.thread = thread;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        // Any exception is swallowed, and because dismiss comes last, a failure leaves the dialog
        // open.
        try {
            EventBus.getDefault().post(new EventMessages.PushMessageEvent(thread.service.payload));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                thread.service.openNotificationSettings(thread.activity);
            }
            dialog.dismiss();
        } catch (Exception e) {

        }
    }
}
