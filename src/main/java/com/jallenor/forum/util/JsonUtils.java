package com.jallenor.forum.util;

import com.google.gson.Gson;

/** JSON of beans (Gson), and repair of JSON that arrives quoted as a string. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** The bean of the JSON text; null when it cannot be read. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON that was sent as a quoted string ("\"[{\\\"a\\\":1}]\"") made plain again: the outer
     * quotes go and the escapes are undone.
     */
    public static String normalize(String json) {
        if (json == null) {
            return null;
        }
        String s = json.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1);
        }
        return s.replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/");
    }
}
