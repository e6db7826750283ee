/*
 * Models image metadata as four entries (file size, format, height, width), each wrapping one
 * string value, parsed from JSON with Gson. Default Gson maps JSON keys straight to the
 * capitalised field names, and each nested entry object to FileSizeEntity through its value field.
 * The outer bean and the entry type offer the same four helpers: parse the whole string or the
 * text under a key, as one object or a list. Keyed helpers catch JSONException and return null or
 * an empty list; the others let parse errors reach the caller.
 */
package com.jallenor.forum.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {

    /**
     * Field names must match the JSON keys exactly, case included, since no annotation renames
     * them; e.g. {"ImageWidth":{"value":"800"}} fills ImageWidth. Because every entry uses the
     * string wrapper, height and width arrive as text.
     */
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    /**
     * Parse errors are not caught and reach the caller.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static OssImageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    /**
     * One metadata entry; Gson keeps only the value key of the entry object and ignores any
     * others.
     */
    public static class FileSizeEntity implements Serializable {

        private String value;

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * A missing key or invalid outer JSON prints the stack trace and returns null; a Gson
         * error on the inner text still throws.
         */
        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key),
                        FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A JSONException gives an empty list, not null; Gson errors on the inner text still
         * propagate.
         */
        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key),
                        listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

    }

    /**
     * Example: key "data" on {"data":{"Format":{"value":"png"}}} gives a bean whose Format value
     * is png and whose other three entries are null.
     */
    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key),
                    OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * List form of the keyed parse, with an empty list on JSONException.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key),
                    listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

}
