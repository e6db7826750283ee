/*
 * Gson bean for the list of papers plus a version number. objectFromData parses the JSON text and
 * returns null on any parse failure.
 */
package com.jallenor.forum.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 报纸列表
 */

public class EPaperResponse implements Serializable {
    public long version;
    public List<Paper> papers;

    public static EPaperResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One paper entry. The history screen matches id against a preselected paper and passes id and
     * code to each page fragment.
     */
    public class Paper implements Serializable {
        public long id;
        public String lastDate;
        public String posterLayoutID;
        public String posterLayoutName;
        public String name;
        public String poster;
        public int closeShare;
        public String code;
    }
}
