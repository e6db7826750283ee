/*
 * Turns the result codes sent by DownloadNewVersionService into UI on the given activity. A
 * progress code opens a horizontal progress dialog the first time and updates it afterwards. Any
 * other code closes the dialog, then either shows a success toast and installs the file at the
 * reported path, or shows a failure toast. The dialog field is the only state kept between
 * results.
 */
package com.jallenor.forum.updateVersion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;

/**
 * Shows the download of a new version: a progress dialog (that can't be dismissed when the update
 * is forced), then the install, or a failure message.
 */
public class DownloadNewVersionReceiver extends ResultReceiver {

    private final BaseActivity activity;
    private final boolean forceUpdate;
    private final String description;
    /**
     * Created on the first progress result and cleared on the final result, so a later download
     * builds a new one.
     */
    private ProgressDialog dialog;

    public DownloadNewVersionReceiver(BaseActivity activity, Handler handler, boolean forceUpdate, String description) {
        super(handler);
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.description = description;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive while the activity is closing are dropped, so no dialog or toast is
        // attached to a finishing window.
        if (activity.isFinishing()) {
            return;
        }
        if (resultCode == DownloadNewVersionService.UPDATE_PROGRESS) {
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                dialog.setMessage(description);
                // For a forced update the user cannot dismiss the dialog before the download ends.
                dialog.setCancelable(!forceUpdate);
                dialog.show();
            }
            // The sender reports 0 to 100 under the key "progress", which matches the max set
            // above.
            dialog.setProgress(resultData.getInt("progress"));
        } else {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (resultCode == DownloadNewVersionService.UPDATE_DONE) {
                ToastUtils.show(activity.getResources().getString(R.string.setting_down_success));
                activity.installApk(resultData.getString("path"));
            } else {
                ToastUtils.show(activity.getResources().getString(R.string.down_fail));
            }
        }
    }
}
