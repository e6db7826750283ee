/*
 * Gson bean for one paper's history: a success flag, a message, a version and a list of dated
 * issues, with static parsers for single objects and lists. Each parser comes in two forms. One
 * parses the whole text; the other first opens a JSON object and parses the string stored under a
 * key. The single-object parsers return null on failure, and the keyed list parsers fall back to
 * an empty list.
 */
package com.jallenor.forum.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询报纸历史
 */

public class PerEpaperResponse implements Serializable {

    public boolean success;
    public String msg;
    public int version;
    public List<EpaperData> dates;

    /**
     * There is no try block here, so malformed text throws Gson's exception to the caller. The
     * anonymous TypeToken subclass keeps the ArrayList element type that erasure would otherwise
     * drop.
     */
    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static PerEpaperResponse objectFromData(String str) {

        try {
            // Null, the empty string and the literal text null in any letter case all yield null
            // before Gson is called.
            if (str == null || "".equals(str) || "null".equalsIgnoreCase(str))
                return null;

            return new Gson().fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // Only JSONException is caught, for bad outer JSON or a missing key. A Gson syntax
            // error in the inner value is not caught and reaches the caller.
            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error this returns an empty list, so callers can iterate it without a null
        // check.
        return new ArrayList();
    }

    /**
     * One dated issue in the history, with the same parser set and the same failure rules as the
     * outer class.
     */
    public static class EpaperData implements Serializable {

        public String date;
        public int id;

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static EpaperData objectFromData(String str) {

            try {
                if (str == null || "".equals(str) || "null".equalsIgnoreCase(str))
                    return null;

                return new Gson().fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EpaperData>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }
}
