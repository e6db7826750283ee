/*
 * Starts SplashDownloadService and turns the coded results it sends back into calls on the splash
 * view. The receiver is built with a Handler on the thread that calls startDownload, so results
 * arrive on that thread. The flags collect state across results, and splash data is shown only
 * once the config has arrived and no data error is flagged. detachView drops the view, so later
 * results change flags but touch no view.
 */
package com.jallenor.forum.welcome.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.launch.view.SplashView;
import com.jallenor.forum.welcome.beans.ConfigResponse;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();

    private Context context = null;
    private SplashView view = null;
    private ConfigResponse configResponse;
    private boolean isConfigDownloaded = false;
    /**
     * Starts true, so only the config result decides whether splash data is shown.
     */
    private boolean isColumnDownloaded = true;
    private boolean isNetError = false;
    private boolean isDataError = false;

    private SplashDownloadReceiver downloadReceiver;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }



    @Override
    public void startDownload() {
            view.showLoading();

            // new Handler() binds to the calling thread's Looper, so startDownload must run on a
            // thread that has one, such as the main thread.
            downloadReceiver = new SplashDownloadReceiver(new Handler());
            Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
            intent.putExtra("receiver", downloadReceiver);
            context.startService(intent);
    }

    private void showSplashData() {
        if (view != null) {
            view.hideLoading();
            if (configResponse != null && (view != null))
                view.loadSplashData(configResponse);
        }
    }

    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {

        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only code 8344 is decoded. Any other code, such as the RESULT_CANCELED that
            // detachView sends, skips straight to the show check below.
            if (resultCode == 8344) {

                int result = resultData.getInt("DownloadProgress");
                if (result == 207) {
                    isDataError = true;
                    if (view != null) view.showCloseApp();

                }else if (result == 202) {
                    isConfigDownloaded = true;
                    // 202 clears an earlier data error, so a 206 followed by a 202 still shows the
                    // splash data.
                    isDataError = false;

                    configResponse = (ConfigResponse) resultData.getSerializable("configResponse");
                }  else if (result == 204) {
                    isColumnDownloaded = true;
                } else if (result == 205) {
                    isNetError = true;
                    if (view != null) view.showNetError();
                } else if (result == 206) {
                    isDataError = true;
                    if (view != null) view.showError(context.getString(R.string.loading_error));
                }
            }
            Logger.debug(TAG, TAG + ", isConfigDownload=" + isConfigDownloaded + ", isTemplateDownload=" +
                    ", isColumnDownload=" + isColumnDownloaded + ", isDataError=" + isDataError + ", isNetError=" + isNetError);
            // Checked after every result; showSplashData returns early once detachView has set the
            // view to null.
            if (isConfigDownloaded  && !isDataError) {
                showSplashData();
            }
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * Sends RESULT_CANCELED through its own receiver and then drops the view, so the result posted
     * to the Handler finds no view to update.
     */
    public void detachView() {
        if (downloadReceiver != null) {
            downloadReceiver.send(Activity.RESULT_CANCELED, new Bundle());
        }
        if (view != null) {
            view = null;
        }
    }


}
