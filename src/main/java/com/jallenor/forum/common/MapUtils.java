package com.jallenor.forum.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading the article maps (HashMap of the list answers' JSON keys) and turning beans into such
 * maps.
 */
public class MapUtils {

    /** The value under key as text; "" when the map or the value is missing. */
    public static String getString(Map<String, ?> map, String key) {
        if (map == null || key == null) {
            return "";
        }
        Object v = map.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static String getValue(Map<String, ?> map, String key) {
        return getString(map, key);
    }

    public static String getStringValue(Map<String, ?> map, String key) {
        return getString(map, key);
    }

    /** The value under key as a whole number ("12", "12.0"); 0 when missing or not a number. */
    public static int getInt(Map<String, ?> map, String key) {
        return StringUtils.parseInt(getString(map, key));
    }

    /**
     * A bean as a map of its JSON properties: plain values as text, objects and lists as their
     * JSON text; null values are left out.
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> toMap(Object bean) {
        HashMap<String, V> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        Object json = JSON.toJSON(bean);
        if (!(json instanceof JSONObject)) {
            return map;
        }
        for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                continue;
            }
            String s = v instanceof String ? (String) v
                    : (v instanceof Number || v instanceof Boolean) ? String.valueOf(v) : JSON.toJSONString(v);
            map.put(e.getKey(), (V) s);
        }
        return map;
    }

    public static HashMap<String, String> beanToMap(Object bean) {
        return toMap(bean);
    }

    public static HashMap<String, String> articleToMap(Object bean) {
        return toMap(bean);
    }

    public static HashMap<String, String> toArticleMap(Object bean) {
        return toMap(bean);
    }
}
