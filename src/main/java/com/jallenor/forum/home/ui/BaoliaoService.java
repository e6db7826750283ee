/*
 * Compresses a report's video and then submits the report in the background. For each queued
 * intent, onHandleIntent waits for the previous upload thread, then copies the extras into fields.
 * It next builds a BaoliaoPresenter2 carrying the edit parameters and registers a progress
 * listener on the static VideoCompressor. Last, it either starts compression into filePath or,
 * when compression is turned off in config, uploads the original video. startUpload runs a
 * separate thread that reads the same fields, swaps each video entry for the output path and
 * submits once. Those fields are therefore shared across the worker thread, the compressor
 * callback and the upload thread.
 */
package com.jallenor.forum.home.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.home.model.BaoliaoPostBean;
import com.jallenor.forum.core.presenter.BaoliaoPresenter2;
import com.jallenor.forum.util.StringUtils;
import com.hw.videoprocessor.VideoCompressor;

import java.util.ArrayList;

public class BaoliaoService extends IntentService {
    /**
     * Used as the broadcast action for both progress updates and the failure notice.
     */
    public String receiverAction = "BaoliaoReceiver";
    BaoliaoPresenter2 presenter;
    Thread uploadThread;
    String videoPath;
    String topic;
    String filePath;
    ArrayList<String> imagePaths;
    String content;
    String userName;
    String phone;
    String location;
    String reporterID;
    String reporterName;
    double longitude;
    double latitude;
    boolean isOne;


    public BaoliaoService() {
        super("baoliao");
    }

    public void startUpload(){
        // Only one upload thread is started per report. Calls while uploadThread is set
        // do nothing.
        if (uploadThread == null) {
            uploadThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Example: with dataList ["a.jpg", "b.mp4"] and filePath "/out/c.mp4", the
                        // loop below leaves ["a.jpg", "/out/c.mp4"]. Any entry containing ".mp4"
                        // anywhere is replaced, and dataList must be non-null for the loop to run.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 视频条目替换为压缩后的文件路径
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).contains(".mp4")) {
                            imagePaths.set(i, filePath);
                        }
                    }
                    if (isOne) {
                        if (!isOne) {
                            uploadThread.interrupt();
                            uploadThread = null;
                        }
                        BaoliaoPostBean baoliaoPostBean = new BaoliaoPostBean();
                        baoliaoPostBean.userName = userName;
                        baoliaoPostBean.phone = phone;
                        baoliaoPostBean.content = content;
                        baoliaoPostBean.topic = topic;
                        // Address and coordinates are copied only for a non-blank location;
                        // otherwise the bean keeps its own defaults for all three.
                        if (!StringUtils.isBlank(location)) {
                            baoliaoPostBean.locationAddress = location;
                            baoliaoPostBean.locationLongitude = longitude;
                            baoliaoPostBean.locationLatitude = latitude;
                        }
                        baoliaoPostBean.reporterID = reporterID;
                        baoliaoPostBean.reporterName = reporterName;

                        presenter.submitBaoliao(baoliaoPostBean, imagePaths, "");
                        // Clearing isOne after submitting means a later run of this check with the
                        // same field values sends nothing.
                        isOne = false;
                    }
                }
            };
            uploadThread.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Joining makes this intent wait until the previous report's upload thread finishes
        // reading the shared fields before they are overwritten.
        Thread previousThread = uploadThread;
        if (previousThread != null) {
            try {
                previousThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Resetting lets startUpload create a new thread for this intent, because it does nothing
        // while uploadThread is set.
        uploadThread = null;
        videoPath = intent.getStringExtra("videoPath");
        topic = intent.getStringExtra("topicStr");
        filePath = intent.getStringExtra("filePath");
        imagePaths = intent.getStringArrayListExtra("dataList");
        content = intent.getStringExtra("contentStr");
        userName = intent.getStringExtra("nameStr");
        phone = intent.getStringExtra("phoneStr");
        location = intent.getStringExtra("location");
        reporterID = intent.getStringExtra("reporterID");
        reporterName = intent.getStringExtra("reporterName");
        // Missing coordinates default to 0; they are only used when location is non-blank.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        // 获取编辑相关参数
        boolean fromUpdate = intent.getBooleanExtra("fromUpdate", false);
        String updateTipoffID = intent.getStringExtra("updateTipoffID");
        int classifyID = intent.getIntExtra("classifyID", 0);

        isOne = intent.getBooleanExtra("isOne", false);
        presenter = new BaoliaoPresenter2();
        presenter.initialize();
        presenter.fromUpdate = fromUpdate;
        presenter.updateTipoffID = updateTipoffID;
        presenter.classifyID = classifyID;

        // Publishes this intent's presenter on the application object, replacing any presenter a
        // previous intent stored there.
        ReaderApplication.getInstace().baoliaoPresenterIml = presenter;

        // Each callback shows progress in ReminderManager3 and broadcasts status and progress.
        // Upload starts only when status is 100 and the compression was not cancelled.
        VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
            @Override
            public void onProgress(int status, float progress) {
                ReminderManager3.getInstance().showProgress("压缩中", progress);
                Intent sendIntent1 = new Intent(receiverAction);
                sendIntent1.putExtra("servicePress", status);
                sendIntent1.putExtra("serviceProgres", progress);
                sendIntent1.setPackage("com.jallenor.forum");
                sendBroadcast(sendIntent1);
                // mess is built but never read.
                String mess = "=================>" + status;
                if (status == 100 && !VideoCompressor.cancelled) {
                    startUpload();
                }
                // The compression has ended: the static compressor lets go of this service.
                if (status == 100 || status < 0) {
                    VideoCompressor.setProgressListener(null);
                }
            }
        });
        try {
            // With closeVideoCompress set, filePath becomes the original videoPath, so the ".mp4"
            // entries are replaced by the uncompressed video and the upload starts at once. Any
            // exception here, including a missing config object, ends up in the catch below.
            if (ReaderApplication.getInstace().configBean.FenceSetting.closeVideoCompress) {
                filePath = videoPath;
                startUpload();
            } else {
                VideoCompressor.compress(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure only serviceSuccess=false is broadcast; unlike the progress broadcast,
            // this intent is not limited to a package.
            Intent sendIntent1 = new Intent(receiverAction);
            sendIntent1.putExtra("serviceSuccess", false);
            sendBroadcast(sendIntent1);
        }
    }

}
