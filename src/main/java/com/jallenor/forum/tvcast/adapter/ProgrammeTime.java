/*
 * Turns a programme's start and end strings into times, classifies it as coming, live or over
 * against a given clock value, and formats its start for display; liveIndex applies this to a
 * whole list.
 */
package com.jallenor.forum.tvcast.adapter;

import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * When programmes of the guide run: their start "HH:mm", whether one is on air, over, or to come.
 */
final class ProgrammeTime {
    static final int COMING = 0, LIVE = 1, OVER = 2;

    private ProgrammeTime() {
    }

    /**
     * Returns -1 for a null or unparsable string, which state treats as an unknown time.
     */
    private static long parse(String time) {
        if (time == null) return -1;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    static String startLabel(TvcastProgrammeBean.SvaListBean p) {
        String t = p.getStartTime();
        // In the parse pattern, characters 11 to 15 hold hour and minute; shorter strings give an
        // empty label.
        return t != null && t.length() >= 16 ? t.substring(11, 16) : "";
    }

    static int state(TvcastProgrammeBean.SvaListBean p, long now) {
        long start = parse(p.getStartTime()), end = parse(p.getEndTime());
        // An unknown start counts as coming; once started, an unknown end counts as live.
        if (start < 0 || now < start) return COMING;
        return end < 0 || now < end ? LIVE : OVER;
    }

    static String stateLabel(int state) {
        return state == LIVE ? "直播中" : state == OVER ? "回看" : "未开始";
    }

    /** The index of the programme on air now, -1 when none is. */
    static int liveIndex(List<TvcastProgrammeBean.SvaListBean> list) {
        long now = new Date().getTime();
        for (int i = 0; list != null && i < list.size(); i++) {
            // The first live programme wins if time ranges overlap.
            if (state(list.get(i), now) == LIVE) return i;
        }
        return -1;
    }
}
