package com.jallenor.forum.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.hw.videoprocessor.VideoCompressor;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Compresses the video a topic discussion or a circle post carries ("videoPath" to "filePath")
 * in the background, telling the publishing screen through the "TopicReceiver" broadcast:
 * "servicePress" / "serviceProgres" as it goes, "serviceSuccess" when the compressed file is
 * ready (the screen then uploads and publishes it; "serviceYSWC", compression done, with it).
 */
public class TopicService extends IntentService {

    public static final String ACTION = "TopicReceiver";

    public TopicService() {
        super("TopicService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String videoPath = intent.getStringExtra("videoPath");
        String filePath = intent.getStringExtra("filePath");
        if (videoPath == null || filePath == null || !new File(videoPath).exists()) {
            send(0, 0f, false, false);
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        VideoCompressor.cancelled = false;
        VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
            @Override
            public void onProgress(int status, float progress) {
                if (status < 0) {
                    send(0, 0f, false, false);
                    done.countDown();
                } else if (status == 100) {
                    send(100, 100f, !VideoCompressor.cancelled, true);
                    done.countDown();
                } else {
                    send(status, progress, false, false);
                }
            }
        });
        VideoCompressor.compress(this, Uri.fromFile(new File(videoPath)), filePath, 0, 0);
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void send(int press, float progress, boolean success, boolean compressed) {
        Intent broadcast = new Intent(ACTION);
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("servicePress", press);
        broadcast.putExtra("serviceProgres", progress);
        broadcast.putExtra("serviceSuccess", success);
        broadcast.putExtra("serviceYSWC", compressed);
        sendBroadcast(broadcast);
    }
}
