// Stand-in for com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (XRecyclerView), which no registry serves.
// Only its friendly-time formatting is used: how long ago a date was, in words.
package com.jcodecraeer.xrecyclerview;

import java.util.Date;

public final class ArrowRefreshHeader {
    private ArrowRefreshHeader() {
    }

    public static String friendlyTime(Date time) {
        long seconds = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        long months = days / 30;
        if (months < 12) {
            return months + "个月前";
        }
        return (months / 12) + "年前";
    }
}
