/*
 * Positive-button callback of the notification prompt that only dismisses the dialog; the dismiss
 * listener set in NotificationPromptThread then stops that thread's looper.
 */
package com.jallenor.forum.push;

import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

class NotificationPromptCancelListener implements MaterialDialog.SingleButtonCallback {

    final NotificationPromptThread thread;

    NotificationPromptCancelListener(NotificationPromptThread thread) {

        this.thread = thread;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
