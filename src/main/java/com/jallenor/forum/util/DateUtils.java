package com.jallenor.forum.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Parsing and display of the server's times ("yyyy-MM-dd HH:mm:ss" and ISO UTC). */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ------------------------------------------------------------ parse and format

    /** The time in the pattern; the server's times may have fewer fields, so shorter forms are tried too. */
    public static Date parseDate(String time, String pattern) {
        if (StringUtils.isBlank(time)) {
            return null;
        }
        String t = time.trim();
        String[] patterns = {pattern, DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss"};
        for (String p : patterns) {
            if (p == null) {
                continue;
            }
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(t);
            } catch (ParseException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    public static Date parseTime(String time) {
        return parseDate(time, DEFAULT_PATTERN);
    }

    /** "2024-01-02T03:04:05Z" (optionally with milliseconds) as a Date. */
    private static Date parseIso(String time) {
        if (StringUtils.isBlank(time)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm'Z'"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(StringUtils.isBlank(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(date);
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(date);
        }
    }

    public static String toDateString(Date date) {
        return format(date, DEFAULT_PATTERN);
    }

    /** The time in another pattern; the text as it was when it cannot be parsed. */
    public static String convertFormat(String time, String from, String to) {
        Date d = parseDate(time, from);
        return d == null ? StringUtils.nullToEmpty(time) : format(d, to);
    }

    public static String formatTime(String time, String pattern) {
        Date d = parseDate(time, DEFAULT_PATTERN);
        return d == null ? StringUtils.nullToEmpty(time) : format(d, pattern);
    }

    /** ISO UTC time shown in local time in the pattern. */
    public static String formatUtcTime(String time, String pattern) {
        Date d = parseIso(time);
        return d == null ? formatTime(time, pattern) : format(d, pattern);
    }

    public static String formatIsoTime(String time, String pattern) {
        return formatUtcTime(time, pattern);
    }

    public static String formatDate(String time, String pattern) {
        Date d = parseIso(time);
        return d != null ? format(d, pattern) : formatTime(time, pattern);
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String formatDate(String time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /** "HH:mm" of a time. */
    public static String toHourMinute(String time) {
        return formatDate(time, "HH:mm");
    }

    /** Milliseconds in the pattern (mm:ss for a player position). */
    public static String formatTime(int millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(Math.max(0, millis)));
    }

    public static Timestamp toTimestamp(String time) {
        Date d = parseDate(time, DEFAULT_PATTERN);
        return d == null ? null : new Timestamp(d.getTime());
    }

    /** Milliseconds from a to b (negative when b is earlier); 0 when either is missing. */
    public static long diff(Timestamp a, Timestamp b) {
        if (a == null || b == null) {
            return 0;
        }
        return b.getTime() - a.getTime();
    }

    // ------------------------------------------------------------ now

    public static String getCurrentTime() {
        return format(new Date(), DEFAULT_PATTERN);
    }

    public static String getCurrentTimeString() {
        return getCurrentTime();
    }

    public static String getNowTimeString() {
        return getCurrentTime();
    }

    public static String getCurrentDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    private static Calendar dayFromToday(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /** "yyyy-MM-dd" of the day offset days from today. */
    public static String getFormattedDate(int offset) {
        return format(dayFromToday(offset).getTime(), "yyyy-MM-dd");
    }

    public static String getFormattedDate(Integer offset) {
        return getFormattedDate(offset == null ? 0 : offset.intValue());
    }

    /** "MM月dd日~周X" of the day offset days from today (date and day split at "~"); today is "今天". */
    public static String getDateAndWeekLabel(int offset) {
        Calendar c = dayFromToday(offset);
        String label = offset == 0 ? "今天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        return format(c.getTime(), "MM月dd日") + "~" + label;
    }

    // ------------------------------------------------------------ durations

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.CHINA, "%02d:%02d", m, sec);
    }

    public static String formatVideoDuration(long seconds) {
        return formatDuration(seconds);
    }

    /** The time between the two as "X天X小时X分"; leading zero parts are left out. */
    public static String formatDuration(Date from, Date to) {
        if (from == null || to == null) {
            return "";
        }
        long ms = Math.abs(to.getTime() - from.getTime());
        long d = ms / DAY;
        long h = (ms % DAY) / HOUR;
        long m = (ms % HOUR) / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (d > 0) {
            sb.append(d).append("天");
        }
        if (d > 0 || h > 0) {
            sb.append(h).append("小时");
        }
        sb.append(m).append("分");
        return sb.toString();
    }

    public static String calculateDuration(Date from, Date to) {
        return formatDuration(from, to);
    }

    public static String getTimeDifference(Date from, Date to) {
        return formatDuration(from, to);
    }

    /**
     * The state text of a live or countdown: with now before the target, how long until it
     * ("X天X小时后"); the prefix, when given, goes in front.
     */
    public static String formatCountdown(String prefix, Date now, Date target) {
        if (now == null || target == null) {
            return "";
        }
        String text = formatDuration(now, target);
        return (prefix == null ? "" : prefix) + text;
    }

    public static String formatTimeDiff(String prefix, Date now, Date target) {
        return formatCountdown(prefix, now, target);
    }

    public static String getTimeDiff(String prefix, Date now, Date target) {
        return formatCountdown(prefix, now, target);
    }

    public static String getTimeDiffText(String prefix, Date now, Date target) {
        return formatCountdown(prefix, now, target);
    }

    // ------------------------------------------------------------ relative times

    /** "刚刚", "X分钟前", "X小时前", "X天前" of then seen from now (both in ms). */
    public static String getTimeAgo(long now, long then) {
        long d = Math.max(0, now - then);
        if (d < MINUTE) {
            return "刚刚";
        }
        if (d < HOUR) {
            return d / MINUTE + "分钟前";
        }
        if (d < DAY) {
            return d / HOUR + "小时前";
        }
        return d / DAY + "天前";
    }

    public static String formatTimeAgo(long now, long then) {
        return getTimeAgo(now, then);
    }

    /**
     * A list's publish time: relative within a day, "MM-dd HH:mm" within this year, else
     * "yyyy-MM-dd"; the text as it was when it cannot be parsed.
     */
    public static String formatFriendlyTime(String time) {
        Date d = parseIso(time);
        if (d == null) {
            d = parseDate(time, DEFAULT_PATTERN);
        }
        if (d == null) {
            return StringUtils.nullToEmpty(time);
        }
        long now = System.currentTimeMillis();
        if (now - d.getTime() >= 0 && now - d.getTime() < DAY) {
            return getTimeAgo(now, d.getTime());
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(d);
        return c.get(Calendar.YEAR) == year ? format(d, "MM-dd HH:mm") : format(d, "yyyy-MM-dd");
    }

    public static String formatRelativeTime(String time) {
        return formatFriendlyTime(time);
    }

    public static String formatPublishTime(String time) {
        return formatFriendlyTime(time);
    }

    public static String formatListTime(String time) {
        return formatFriendlyTime(time);
    }

    public static String formatDisplayTime(String time) {
        return formatFriendlyTime(time);
    }

    public static String formatDefaultTime(String time) {
        return formatFriendlyTime(time);
    }

    public static String formatTime(String time) {
        return formatFriendlyTime(time);
    }
}
