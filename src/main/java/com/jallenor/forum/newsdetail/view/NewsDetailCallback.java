package com.jallenor.forum.newsdetail.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listener that AudioService tells about the article audio it plays: the playlist, the title,
 * the progress and the play/pause state.
 */
public interface NewsDetailCallback {

    void initAudioList(boolean hasList, ArrayList<HashMap<String, String>> audioList);

    void showAudio(String title, String info);

    void setPlayerPause(boolean pause);

    void setAudioProgressBar(int progress);

    void setAudioProgressBarMax(int max);

    void stopandKillAudio();
}
