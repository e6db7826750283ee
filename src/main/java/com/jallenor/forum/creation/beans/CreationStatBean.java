/*
 * Holds two groups of long counters, totlize and daylize, read from JSON. It uses the same chain
 * of Gson, then fastjson, then an empty object.
 */
package com.jallenor.forum.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.Serializable;

public class CreationStatBean implements Serializable {

    public totlizeBean totlize;
    public daylizeBean daylize;

    public static CreationStatBean objectFromData2(String str) {

        try {
            // The regex matches a backslash followed by a slash, so an escaped value such as a\/b
            // becomes a/b before parsing.
            str = str.replaceAll("\\\\/", "/");
            return new Gson().fromJson(str, CreationStatBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return JSON.parseObject(str, CreationStatBean.class);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Reached only when both parsers throw; totlize and daylize are then both null.
                return new CreationStatBean();
            }
        }
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CreationStatBean.
     */
    public class totlizeBean implements Serializable {

        public long getPraiseNum;
        public long readNum;
        public long followNum;
        public long fansNum;
        public long postNum;
        public long discussNum;
        public long contributeNum;
        public long contributePraiseNum;
        public String contributeTime;

    }

    public class daylizeBean implements Serializable {

        public long praiseCount;
        public long readCount;
        public long discussCount;
        public long readNum;
        public long discussNum;
        public long contributePraiseNum;


    }
}
