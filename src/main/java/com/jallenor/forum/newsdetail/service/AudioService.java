/*
 * Plays news audio through one shared MediaPlayer, working from an in-memory playlist of AudioItem
 * entries, and reports its state to registered NewsDetailCallback listeners. Clients bind through
 * LocalBinder, fill the playlist with setPlaylist or addToPlaylist, then start an entry by id with
 * playItemById or playItemWithList. startPlayback resets the player and prepares the URL
 * asynchronously; once prepared, it starts playback and posts progressRunnable, which pushes
 * position and duration to every listener. Completion advances through playNext, and stopPlayback
 * clears the current item and the playlist. onCreate must run before any playback call, since it
 * creates the player and the listener and playlist collections.
 */
package com.jallenor.forum.newsdetail.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The service registers itself as the player's completion and error listener in onCreate, so a
 * finished item moves on to the next one and a player error resets the player.
 */
public class AudioService extends JobIntentService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    //音频列表
    ArrayList<HashMap<String,String>> audioMapList;
    /**
     * Stored by playItemWithList and passed unchanged, together with audioMapList, to each
     * listener's initAudioList whenever an item starts, including starts made later through
     * playItemById.
     */
    boolean audioListFlag;
    /**
     * Static, so the player created by the latest onCreate is the one every method of the class
     * uses.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Index in playlist of the item last handed to startPlayback.
     */
    private   int playIndex;
    /**
     * Registered UI callbacks; addListener keeps at most one entry per callback as judged by
     * contains.
     */
    private volatile LinkedList<NewsDetailCallback> listeners;
    private ArrayList<AudioItem> playlist;
    /**
     * Duration of the last prepared item as mm:ss text from DateUtils; it is overwritten only when
     * the formatted value is non-null and not the text "null", so otherwise the previous item's
     * value stays.
     */
    public static String formattedDuration;
    public static String TAG = "newsdetail.service."
            + AudioService.class.getSimpleName();
    /**
     * Returned from onBind so bound clients reach this instance through LocalBinder.getService.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Set by pausePlayback to record whether that call actually paused something.
     */
    private boolean paused = false;
    private ArrayList<AudioItem> pendingList;

    /**
     * Queues work for this service under the fixed job id 1000; onHandleWork is empty, so the
     * intent's contents trigger no action here.
     */
    public static void enqueueAudio(Context context, Intent work) {
        enqueueWork(context, AudioService.class, 1000, work);
    }
    /**
     * Null before any item has started and again after stopPlayback.
     */
    public AudioItem getCurrentItem() {
        return currentItem;
    }
    public AudioItem currentItem;

    //Audio 表
    private HashMap<String,String> audioMapData;
    /**
     * Falls back to the application-wide map when this instance has none; setAudioMapData writes
     * both copies, while stopPlayback clears only the application copy.
     */
    public HashMap<String,String> getAudioMapData(){
        if(audioMapData==null){
            return ReaderApplication.getInstace().audioMapData;
        }else {
            return audioMapData;
        }
    }

    /**
     * Gives a bound client a direct reference to the service, so its public methods are called as
     * plain method calls.
     */
    public class LocalBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listeners = new LinkedList<>();
        playlist = new ArrayList<>();
        pendingList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     * Position in milliseconds; 0 is returned only when no player exists.
     */
    public int getCurrentPosition() {
        if(mediaPlayer == null) return  0;
       return mediaPlayer.getCurrentPosition();

    }

    /**
     * Linear search by id, and only the first match is played; an unknown id does nothing and
     * notifies no one. Listeners are told the item is playing (setPlayerPause(true), progress 0)
     * right away, before asynchronous preparation has finished.
     */
    public void playItemById(String currentID) {
        for (int a = 0; a < playlist.size(); a++) {
            if (playlist.get(a).getId().equals(currentID)) {
                currentItem = playlist.get(a);
                startPlayback(currentItem.getAudioUrl(), a);

                for (NewsDetailCallback listener : listeners) {
                    listener.initAudioList(audioListFlag,audioMapList);
                    listener.setAudioProgressBar(0);
                    listener.showAudio(currentItem.getTitle(),currentItem.getInfo());
                    listener.setPlayerPause(true);
                }
                break;
            }
        }
    }

    /**
     * Same as playItemById, but first records the list flag and map list that listeners receive
     * through initAudioList.
     */
    public void playItemWithList(String currentID,boolean hasList,ArrayList<HashMap<String,String>> audioMapList){

        audioListFlag = hasList;
        this.audioMapList = audioMapList;
        for (int a = 0; a < playlist.size(); a++) {
            if (playlist.get(a).getId().equals(currentID)) {
                currentItem = playlist.get(a);
                startPlayback(currentItem.getAudioUrl(), a);

                for (NewsDetailCallback listener : listeners) {
                    listener.initAudioList(audioListFlag,audioMapList);
                    listener.setAudioProgressBar(0);
                    listener.showAudio(currentItem.getTitle(),currentItem.getInfo());
                    listener.setPlayerPause(true);
                }
                break;
            }
        }
    }
    //开始播放
    private void startPlayback(String path, int p) {
        // setDataSource is only allowed in the idle state, so the player is reset first.
        // prepareAsync returns at once; the prepared listener later reads the duration, informs
        // the listeners, starts playback and restarts the progress loop. Any exception, such as
        // one from setDataSource, is printed, and the player is left without a prepared source.
        playIndex = p;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (!mediaPlayer.isPlaying()) {
                    // The progress loop is cancelled before reset so it does not poll the player
                    // while it is being reinitialised; it is posted again only from onPrepared.
                    handler.removeCallbacks(progressRunnable);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            // The duration is in milliseconds, as MediaPlayer reports it, and
                            // becomes each listener's progress bar maximum.
                            final int max = mediaPlayer.getDuration();
                            String max2 = "mediaPlay4" + max;

                            for (NewsDetailCallback listener : listeners) {
                                listener.setAudioProgressBarMax(max);
                            }

                            String timeString = DateUtils.formatTime(max, "mm:ss");
                            max2 = "mediaPlay4" + timeString;
                            // This empty branch keeps the previous formattedDuration when
                            // formatting gave nothing usable.
                            if(timeString==null || "null".equalsIgnoreCase(timeString)) {

                            }else {
                                formattedDuration = timeString;
                            }
                            // Starting here rather than after prepareAsync is required, because
                            // the player is only ready once this callback fires.
                            mp.start();

                            handler.post(progressRunnable);
                        }
                    });
                    // Returns immediately; playback begins later in the prepared listener on the
                    // handler's thread.
                    mediaPlayer.prepareAsync();

                }else {
                    //重置播放
                    handler.removeCallbacks(progressRunnable);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            final int max = mediaPlayer.getDuration();

                            for (NewsDetailCallback listener : listeners) {
                                listener.setAudioProgressBarMax(max);
                            }

                            String timeString = DateUtils.formatTime(max, "mm:ss");
                            if(timeString==null||"null".equalsIgnoreCase(timeString)){

                            }else {
                                formattedDuration = timeString;
                            }

                            mp.start();

                            handler.post(progressRunnable);
                            return false;
                        }
                    });
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            return false;

                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            final int max = mediaPlayer.getDuration();

                            for (NewsDetailCallback listener : listeners) {
                                listener.setAudioProgressBarMax(max);
                            }

                            String timeString = DateUtils.formatTime(max, "mm:ss");
                            if(timeString==null||"null".equalsIgnoreCase(timeString)){

                            }else {
                                formattedDuration = timeString;
                            }
                            mp.start();

                            handler.post(progressRunnable);
                        }
                    });
                    mediaPlayer.prepareAsync();
                    }


                }


            catch (Exception e) {
                // Failures are only printed: listeners have already been told that playback
                // started and are not corrected.
                e.printStackTrace();
            }
        }
    }
    /**
     * Created when the service object is built, so it is tied to the main thread's looper, and the
     * progress updates run there.
     */
    Handler handler = new Handler();
    // Pushes the playback position to the listeners every 100 ms
    Runnable progressRunnable = new Runnable() {
        @Override 
        public void run() {
            // A failure while reading the player, for example during a reset, is logged and the
            // loop still reschedules itself; the loop ends here only if the logging itself throws.
            try {
                for (NewsDetailCallback listener : listeners) {
                    listener.setAudioProgressBar(mediaPlayer.getCurrentPosition());
                    listener.setAudioProgressBarMax(mediaPlayer.getDuration());
                }
            } catch (Exception ex) {
                try {
                    Logger.error("updateThread", "updateThread，exception:"+ex.getMessage());
                } catch (Exception e) {
                   Logger.error("seekBar1","error");
                   return;
                }
            }
            try {
                // The loop re-posts itself every 100 ms until removeCallbacks is called in
                // startPlayback, stopPlayback or onDestroy.
                handler.postDelayed(progressRunnable, 100);
            } catch (Exception e) {
                Logger.error("seekBar1","error");
            }
        }
    };
    /**
     * Brings newly attached listeners in line with the current item and play state; it does
     * nothing when no item is current.
     */
    public void refreshListeners() {
        if (currentItem != null) {
            for (NewsDetailCallback listener : listeners) {
                listener.showAudio(currentItem.getTitle(), currentItem.getInfo());
                if (mediaPlayer.isPlaying()) {
                    listener.setPlayerPause(true);
                } else {
                    listener.setPlayerPause(false);
                }
            }
        }
    }

    /**
     * Synchronized together with removeListener so that concurrent registrations do not corrupt
     * the list.
     */
    public synchronized void addListener(NewsDetailCallback listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(NewsDetailCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps an application-level copy so getAudioMapData can still return it when read through a
     * fresh instance.
     */
    public void setAudioMapData(HashMap<String, String> audioMapData) {
        ReaderApplication.getInstace().audioMapData = audioMapData;
        this.audioMapData = audioMapData;
    }
    /**
     * Leaves the player idle; startPlayback must set a source again before anything plays.
     */
    public void resetPlayer(){
        if(mediaPlayer!=null)mediaPlayer.reset();
    }
    /**
     * Pauses rather than releasing, so the same player can be prepared again later. Clearing the
     * playlist means playNext and playPrevious find nothing afterwards. stopSelf ends the service
     * only once no client is still bound.
     */
    public void stopPlayback(boolean killAudio) {
        try {
            ReaderApplication.getInstace().audioMapData = null;
            if(mediaPlayer!=null&& mediaPlayer.isPlaying())
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
            for (NewsDetailCallback listener : listeners) {
                listener.setPlayerPause(false);
                // With killAudio true, each listener is also asked to tear down its audio UI, not
                // just to show the paused state.
                if(killAudio)
                    listener.stopandKillAudio();
            }
            currentItem = null;
            playlist.clear();
            stopSelf();
        } catch (Exception e) {
            Logger.error("killAudio", "audio exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The position check (over 3 ms) makes this a no-op until playback has advanced. For example,
     * while an item is still preparing, the position is 0, so neither a pause nor a start happens.
     */
    public void togglePlayPause() {
        if(getCurrentPosition()>3) {
            if (mediaPlayer.isPlaying()) {
                if (currentItem != null) {
                    mediaPlayer.pause();
                    for (NewsDetailCallback listener : listeners) {
                        listener.showAudio(currentItem.getTitle(), currentItem.getInfo());
                        listener.setPlayerPause(false);
                    }
                }
            } else {
                if (currentItem != null) {
                    mediaPlayer.start();
                    for (NewsDetailCallback listener : listeners) {
                        listener.showAudio(currentItem.getTitle(), currentItem.getInfo());
                        listener.setPlayerPause(true);
                    }
                }
            }
        }
    }
    /**
     * Resuming is delegated to togglePlayPause, so the same 3 ms guard and current-item check
     * apply there as well.
     */
    public void pauseOrResume(boolean pause) {
        if(mediaPlayer.getCurrentPosition()>3) {
            if (pause) {
                if (currentItem != null) {
                    mediaPlayer.pause();
                    for (NewsDetailCallback listener : listeners) {
                        listener.showAudio(currentItem.getTitle(), currentItem.getInfo());
                        listener.setPlayerPause(false);
                    }
                }
            } else {
                togglePlayPause();
            }
        }
    }
    /**
     * paused ends up true only if the player was playing when this was called.
     */
    public void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            paused = true;
            mediaPlayer.pause();
        } else {
            paused = false;
        }
    }

    /**
     * Plays the entry after the current one. At the end of the list, or when there is no current
     * item, it falls through to stopPlayback(true) unless b is true. Example: with 3 items and the
     * current one at index 2, a+1 = 3 is not less than 3, so the loop breaks and playback stops
     * when b is false.
     */
    public void playNext(boolean b) {
        for (int a = 0; a < playlist.size(); a++) {
            if (currentItem != null) {
                if (playlist.get(a).getId().equals(currentItem.getId())) {
                    if (a + 1 < playlist.size()) {
                        playItemById(playlist.get(a + 1).getId());
                        return;
                    } else
                        break;
                }
            }
        }
        if(!b)
            stopPlayback(true);
    }
    /**
     * Mirror of playNext: index 0 has no predecessor, so the loop breaks and playback stops unless
     * bacceptKill is true.
     */
    public void playPrevious(boolean bacceptKill) {
        for (int a = 0; a < playlist.size(); a++) {

            if (currentItem != null) {
                if (playlist.get(a).getId().equals(currentItem.getId())) {
                    if (a - 1 >= 0) {
                        playItemById(playlist.get(a - 1).getId());
                        return;
                    } else
                        break;
                }
            }
        }
        if (!bacceptKill) {
            stopPlayback(true);
        }
    }


    /**
     * 初始化 列表
     * @param temp
     */
    public void setPlaylist(ArrayList<AudioItem> temp) {
        // Replaces the whole list without filtering duplicate ids, unlike addToPlaylist.
        playlist.clear();
        playlist.addAll(temp);
    }
    /**
     * Appends only when no existing entry has the same id (compared with equals), so the item ids
     * must be non-null.
     */
    public void addToPlaylist(AudioItem i) {
        boolean exists = false;
        for(int a = 0; a < playlist.size(); a++) {
            if(playlist.get(a).getId().equals(i.getId())) {
                exists = true;
                break;
            }
        }
        if(exists == false) {
            playlist.add(i);
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returns the local binder instead of JobIntentService's own binder, which is what makes
        // direct method calls possible.
        super.onBind(intent);
        return binder;
    }
    /**
     * Intentionally empty: all work happens through the bound interface, not through queued
     * intents.
     */
    @Override protected void onHandleWork(Intent work) {
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext(false);

    }
    @Override
    public boolean onError(MediaPlayer mp, int arg1, int arg2) {
        if (mp != null) {
            mp.reset();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listeners.clear();
        playlist.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after killing it, so playback
        // does not restart on its own.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }


    public static NewsDetailResponse newsDetail;

}
