/*
 * Holds a success flag, a score and a message parsed from JSON with Gson. Static helpers parse
 * either the whole string or the text stored under one key of a JSON object, as one object or as a
 * list. They differ in how failures surface: some return null or an empty list, others let the
 * parser's exception reach the caller.
 */
package com.jallenor.forum.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenResponse implements Serializable{

    private boolean success;
    private int score;
    private String msg;

    /**
     * Parse errors are not caught here and reach the caller.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception during parsing yields null instead.
     */
    public static JiFenResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getScore() {
        return score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * getString returns the value under key as text, which Gson parses again; e.g. key "data" on
     * {"data":{"success":true,"score":5}} gives score 5. A missing key or invalid outer JSON
     * returns null, but a Gson error on the inner text is not caught.
     */
    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key),
                    JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-step path for a list; a JSONException gives an empty list rather than null.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key),
                    listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

}
