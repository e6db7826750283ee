/*
 * A JSON holder filled by Gson through objectFromData. Gson sets each private field by its name
 * from the matching JSON key, and no setters exist. Keys that are absent leave ints at 0 and
 * strings at null. Both classes are Serializable, so a parsed detail can travel in a Bundle.
 */
package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An activity's details (answer of /api/activity/details): its information under "info".
 */
public class ActivitesDetailsBean implements Serializable {

    private InfoBean info;

    public static ActivitesDetailsBean objectFromData(String str) {
        // Builds a new Gson on each call; a null string gives null, and text that is not valid
        // JSON makes Gson throw.
        return new Gson().fromJson(str, ActivitesDetailsBean.class);
    }

    public InfoBean getInfo() {
        // Null when the JSON has no "info" object.
        return info;
    }

    /**
     * activeListType: 0 local page, 1 outside link (activeAdress). activeIsEnter 1: sign-up open.
     * activeType 2: sign-up costs activeIntegral points. The *Closed flags (1) switch off comments,
     * likes and sharing. activeSponsorOrBus is the organiser's phone.
     */
    public static class InfoBean implements Serializable {
        /**
         * Only Gson writes these fields; code elsewhere reads them through the getters.
         */
        private int fileID;
        private String title;
        private String activeContent;
        private String activeAdress;
        private String pic1;
        private String sharePic;
        private String activeSponsorOrBus;
        /**
         * An absent key reads 0, so by the class's rules the activity counts as a local page.
         */
        private int activeListType;
        private int activeIsEnter;
        private int activeType;
        private int activeIntegral;
        /**
         * Each flag left out of the JSON reads 0, which leaves that feature on, since only 1
         * closes it.
         */
        private int activeDiscussClosed;
        private int activeTumbsClosed;
        private int activeShareClosed;
        /**
         * Read through getIsSignUp; 0 when the key is absent.
         */
        private int isSignUp;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String activeEndTime;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getActiveContent() {
            return activeContent;
        }

        public String getActiveAdress() {
            return activeAdress;
        }

        public String getPic1() {
            return pic1;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getActiveSponsorOrBus() {
            return activeSponsorOrBus;
        }

        public int getActiveListType() {
            return activeListType;
        }

        public int getActiveIsEnter() {
            return activeIsEnter;
        }

        public int getActiveType() {
            return activeType;
        }

        public int getActiveIntegral() {
            return activeIntegral;
        }

        public int getActiveDiscussClosed() {
            return activeDiscussClosed;
        }

        public int getActiveTumbsClosed() {
            return activeTumbsClosed;
        }

        public int getActiveShareClosed() {
            return activeShareClosed;
        }

        /** 1 when the user has signed up for it. */
        public int getIsSignUp() {
            return isSignUp;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }
    }
}
