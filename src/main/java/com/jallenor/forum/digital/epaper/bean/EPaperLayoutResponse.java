/*
 * Gson model of one dated e-paper edition with a version and its layouts. Each EpaperLayout
 * carries PDF and picture links, a width and height kept as strings, HotLayout entries that tie an
 * article ID to a list of strings, and its EPaperPerResponse articles. objectFromData returns null
 * on any parse exception.
 */
package com.jallenor.forum.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperLayoutResponse implements Serializable {

    public String date;
    public long version;
    public List<EpaperLayout> layouts;


    public static EPaperLayoutResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


    public class HotLayout implements Serializable {

        public long articleID;
        public List<String> mapping;

    }

    public class EpaperLayout implements Serializable {

        public int id;
        public String name;
        public String layoutName;
        public String pdfUrl;
        public String picUrl;
        public String width;
        public String height;

        public String date;
        public List<HotLayout> mapping;
        public List<EPaperPerResponse> list;


    }
}
