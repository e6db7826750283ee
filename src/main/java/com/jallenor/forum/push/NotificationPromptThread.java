package com.jallenor.forum.push;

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
        // Looper.prepare lets this non-main thread build the dialog, whose handlers need a Looper.
        // Looper.loop then blocks, keeping the thread alive to serve the dialog.
        Looper.prepare();
        new MaterialDialog.Builder(activity).B(service.getResources().getString(R.string.discuss_getui_cancel_commit)).c(false).r(service.getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).o(ReaderApplication.getInstace().dialogColor)
                .x(service.getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).u(ReaderApplication.getInstace().dialogColor)
                .s(new NotificationPromptOkListener(this))
                .t(new NotificationPromptCancelListener(this))
                .C(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).z();

        Looper.loop();
    }
}
