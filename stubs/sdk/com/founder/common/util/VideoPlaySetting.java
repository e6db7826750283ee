// Stand-in for com.founder.common.util.VideoPlaySetting, the app maker's video setting holder (its library is
// served by no registry). Whether a video starts by itself once its source is set; off unless set.
package com.founder.common.util;

public class VideoPlaySetting {
    private static final VideoPlaySetting INSTANCE = new VideoPlaySetting();

    public boolean autoPlay;

    public static VideoPlaySetting getInstance() {
        return INSTANCE;
    }
}
