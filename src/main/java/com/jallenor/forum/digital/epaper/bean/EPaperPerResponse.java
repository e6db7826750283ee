/*
 * Gson model of a single e-paper article entry: layout index, id, title, date, picture, version
 * and a link. It has two static parsers for a whole string and two that read a key of an outer
 * JSON object first; they return null or an empty list on the failures each one catches.
 */
package com.jallenor.forum.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

    public String layoutIndex;
    public int id;
    public String title;
    public String date;
    public String pic1;
    public String version;
    public String curl;


    /**
     * Malformed JSON throws here because nothing is caught; null input gives null.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception, so bad input and null input both give null.
     */
    public static EPaperPerResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperPerResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key is read as text and parsed again. A missing key or a non-object str is
     * logged and yields null, while Gson errors still propagate.
     */
    public static EPaperPerResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A JSONException gives an empty list, so a missing key cannot be told apart from an empty
     * array.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject  = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

}
