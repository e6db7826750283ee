package com.jallenor.forum.util;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.HashMap;

/**
 * The play record of one video: how long of it was watched (the segments between the positions
 * reported, seeks left out) against its length; submit() sends it to the server's /api/event
 * (eventType "video_play") and starts a new record.
 */
public class PlayProgressTracker {

    /** The video's length (ms, as the player gives it). */
    public int duration;
    /** Where the watched segment now being counted began. */
    public int lastPosition;
    /** The position a seek ended at (0 = no seek pending). */
    public int lastSeekPosition;
    public int seekPosition;
    /** Watched time so far (ms). */
    public int playedTime;
    /** The last position reported. */
    public int progress;

    private int id;

    public void setNewsId(int id) {
        this.id = id;
    }

    public void setFileId(Integer id) {
        this.id = id == null ? 0 : id;
    }

    public void setVideoId(Integer id) {
        setFileId(id);
    }

    public void setArticleId(Integer id) {
        setFileId(id);
    }

    /**
     * The player is at position: the segment from the last position to it counts as watched
     * when it runs forwards; after a seek (seek = true) counting starts again from position.
     */
    public void updatePosition(int position, boolean seek) {
        if (!seek && position > lastPosition) {
            playedTime += position - lastPosition;
        }
        lastPosition = position;
        progress = position;
        if (seek) {
            seekPosition = position;
        }
    }

    public void updateProgress(int position, boolean seek) {
        updatePosition(position, seek);
    }

    public void onProgress(int position, boolean seek) {
        updatePosition(position, seek);
    }

    public void onPositionChanged(int position) {
        updatePosition(position, false);
    }

    public void setPosition(int position) {
        lastPosition = position;
        progress = position;
    }

    public void setCurrentPosition(int position) {
        setPosition(position);
    }

    /** The video ended at position: the record is counted to there and sent. */
    public void uploadProgress(int position) {
        updatePosition(position, false);
        submit();
    }

    /** Sends the record (when something was watched) and starts a new one. */
    public void submit() {
        if (id > 0 && playedTime > 0) {
            HashMap<String, String> params = UserSession.getUserInfo();
            params.put("id", String.valueOf(id));
            params.put("eventType", "video_play");
            params.put("playedTime", String.valueOf(playedTime));
            params.put("duration", String.valueOf(duration));
            params.put("position", String.valueOf(progress));
            HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/event", params,
                    new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }
                    });
        }
        reset();
    }

    public void reset() {
        playedTime = 0;
        lastPosition = 0;
        lastSeekPosition = 0;
        seekPosition = 0;
        progress = 0;
    }

    /** The player is let go: what was watched is sent. */
    public void release() {
        submit();
    }

    public void stop() {
        submit();
    }

    public void onVideoReleased() {
        submit();
    }
}
