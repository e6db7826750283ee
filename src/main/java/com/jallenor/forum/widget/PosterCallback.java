/*
 * Receives the result of the poster download started by the share sheet. A failure shows a retry
 * toast and closes both the share dialog and the poster dialog. A success passes the file name and
 * request URL to a task posted to the activity's UI thread, so the poster is shown there whichever
 * thread the callback arrives on.
 */
package com.jallenor.forum.widget;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.digital.network.ResponseCallback;

class PosterCallback implements ResponseCallback<String>
{
    final NewShareAlertDialogRecyclerview owner;
    final String fileName;
    final String requestUrl;



    PosterCallback(NewShareAlertDialogRecyclerview owner,String fileName,String requestUrl){
        this.owner=owner;
        this.fileName=fileName;
        this.requestUrl=requestUrl;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String errorString) {
        ToastUtils.show("海报生成失败，请重试");
        if (owner.shareDialog != null)
            owner.shareDialog.dismiss();

        // The cast requires the owner's activity to be a BaseActivity.
        if (((BaseActivity) owner.activity).posterAlertDialog != null)
            ((BaseActivity) owner.activity).posterAlertDialog.dismiss();
    }

    @Override
    public void onSuccess(String s) {
        if (owner.context != null && owner.activity != null)
            owner.activity.runOnUiThread(new PosterShowTask(PosterCallback.this));
    }
}
