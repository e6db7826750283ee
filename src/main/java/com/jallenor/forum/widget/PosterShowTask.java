/*
 * Shows the downloaded poster in the poster dialog on the UI thread, but only while that dialog is
 * still showing; if it was closed in the meantime, the file is ignored.
 */
package com.jallenor.forum.widget;

import com.jallenor.forum.base.BaseActivity;

class PosterShowTask implements Runnable
{
    final PosterCallback callback;
    PosterShowTask(PosterCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        if (((BaseActivity) callback.owner.activity).posterAlertDialog != null && ((BaseActivity) callback.owner.activity).posterAlertDialog.isShowing())
            ((BaseActivity) callback.owner.activity).posterAlertDialog.showPoster(callback.fileName, callback.requestUrl);
    }
}
