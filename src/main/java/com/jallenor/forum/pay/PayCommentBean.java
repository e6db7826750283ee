/*
 * Gson-mapped model of a payment-list response: a success flag plus a list of ListBean payment
 * records. Static factories parse either a whole JSON string or the value stored under one key of
 * a top-level JSON object. The keyed variants catch only org.json's JSONException, raised for
 * unparsable text or a missing key, and then return null for a single object or an empty list for
 * an array.
 */
package com.jallenor.forum.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, and its nested ListBean is too, so an instance can be written whole through Java
 * serialization.
 */
public class PayCommentBean  implements Serializable{
    private ArrayList<ListBean> list;
    private boolean success;

    /**
     * The TypeToken subclass keeps the generic element type, which Gson needs to build
     * PayCommentBean elements rather than maps. Gson returns null for an empty string and throws
     * on malformed JSON; neither case is handled here.
     */
    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * JSON keys must match the field names; absent keys leave list null and success false.
     */
    public static PayCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, PayCommentBean.class);
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * On Android, getString turns a nested object into its JSON text, so the value under key can
     * itself be an object. Gson parse errors are not caught and propagate to the caller.
     */
    public static PayCommentBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PayCommentBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the single-object variant, a JSONException yields an empty list rather than null, so
     * callers can iterate without a null check in that case.
     */
    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();

    }

    /**
     * Gson fills these fields by name, so each JSON key must match its field spelling exactly,
     * including articalTitle.
     */
    public static class ListBean implements Serializable {

        private String articalTitle;
        private int payAmount;
        private int uid;
        private String nickName;
        private int aid;
        private String faceUrl;
        private String payTime;
        private int payStatus;
        private String payChannel;

        /**
         * Parses a bare JSON array of payment records; it does not catch errors and behaves like
         * the outer class's unkeyed array parser on empty input.
         */
        public static ArrayList<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public int getAid() {
            return aid;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setArticalTitle(String articalTitle) {
            this.articalTitle = articalTitle;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        /**
         * Reads the record stored under key and returns null on a JSONException. Gson errors are
         * not caught.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns an empty raw ArrayList on a JSONException, so a missing key and an empty array
         * both yield an empty list.
         */
        public static ArrayList<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();

        }
    }
}
