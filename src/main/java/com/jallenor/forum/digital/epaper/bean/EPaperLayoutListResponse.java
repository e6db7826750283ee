/*
 * Gson model of e-paper layout lists, nested three deep: each response holds a date and its
 * layouts, and each layout holds an index, a name and a list of ListBean entries. Each class
 * carries the same four static parsers. Two read a whole JSON string as one object or as an array.
 * The other two first open an outer JSON object and parse the text under a given key. The
 * overloads differ in which failures they catch and what they return then, as noted on each.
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

public class EPaperLayoutListResponse implements Serializable {

    public String date;
    public List<LayoutsBean> layouts;


    /**
     * Has no try block, so malformed JSON throws Gson's exception to the caller, while null input
     * gives null.
     */
    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds EPaperLayoutListResponse elements rather than maps.
        Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception, such as malformed JSON, turns into null, so callers must check the result.
     */
    public static EPaperLayoutListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperLayoutListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For str {"data":{...}} and key "data", org.json's getString yields the nested object as JSON
     * text, which Gson then parses. A missing key or a non-object str is logged and gives null. A
     * Gson syntax error is not a JSONException and still propagates.
     */
    public static EPaperLayoutListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as above, but a JSONException gives a new empty list instead of null, so a
     * missing key reads as no layouts.
     */
    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject  = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }


    /**
     * One layout of the day, holding its index and name and the ListBean entries placed on it; its
     * parsers behave like the outer class's.
     */
    public static class LayoutsBean implements Serializable {

        public String index;
        public String name;
        public List<ListBean> list;


        public static List<LayoutsBean> arrayLayoutsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<LayoutsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static LayoutsBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, LayoutsBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static LayoutsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), LayoutsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<LayoutsBean> arrayLayoutsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject  = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<LayoutsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }


        /**
         * One entry on a layout, carrying the layout index it belongs to, an id, a title and a
         * date; its parsers follow the same null and empty-list rules.
         */
        public static class ListBean implements Serializable {

            public String layoutIndex;
            public int id;
            public String title;
            public String date;


            public static List<ListBean> arrayListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ListBean objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, ListBean.class);
                } catch (Exception e) {
                    return null;
                }
            }

            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<ListBean> arrayListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject  = new JSONObject(str);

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
}
