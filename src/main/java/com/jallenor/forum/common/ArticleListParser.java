package com.jallenor.forum.common;

import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns the article lists of the server's answers into the row maps of the lists (one
 * HashMap<String, String> per article, its JSON keys as keys, objects and arrays as JSON text).
 */
public class ArticleListParser {

    /** Keys of the input map that describe the list itself, not its rows. */
    private static final String[] LIST_KEYS = {"version", "hasMore", "articles", "sub"};

    /** How many of a column's first articles are its top articles when the column says none. */
    public static int defaultTopNum = 0;

    /**
     * The rows of info's "articles" (or "sub") JSON array text. The other entries of info (the
     * group's title, "specialsub", "cid", "subname", "suburl"...) are copied into every row, which
     * also gets its "position" in the list (from start on).
     */
    public static ArrayList<HashMap<String, String>> parseArticleList(HashMap info, int start) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (info == null) {
            return rows;
        }
        Object text = info.get("articles") != null ? info.get("articles") : info.get("sub");
        if (text == null || StringUtils.isBlank(String.valueOf(text))) {
            return rows;
        }
        JSONArray array;
        try {
            array = new JSONArray(String.valueOf(text));
        } catch (Exception e) {
            return rows;
        }
        HashMap<String, String> extra = new HashMap<>();
        for (Object o : info.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String key = String.valueOf(e.getKey());
            boolean listKey = false;
            for (String k : LIST_KEYS) {
                listKey |= k.equals(key);
            }
            if (!listKey && e.getValue() != null) {
                extra.put(key, String.valueOf(e.getValue()));
            }
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            HashMap<String, String> row = new HashMap<>(extra);
            for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = item.opt(k);
                row.put(k, v == null || v == JSONObject.NULL ? "" : String.valueOf(v));
            }
            row.put("position", String.valueOf(start + rows.size()));
            rows.add(row);
        }
        return rows;
    }

    /** True while an ad's end time ("yyyy-MM-dd HH:mm:ss") lies ahead; an ad without one never ends. */
    public static boolean isNotExpired(String endTime) {
        if (StringUtils.isBlank(endTime)) {
            return true;
        }
        Date end = DateUtils.parseDate(endTime, DateUtils.DEFAULT_PATTERN);
        return end == null || end.after(new Date());
    }
}
