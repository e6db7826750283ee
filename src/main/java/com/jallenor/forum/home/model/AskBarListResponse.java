/*
 * Holds one page of ask bars as plain fields with getters. Only the follow state and the follower
 * count have setters, so those two can change on a loaded entry while the rest stay as received.
 */
package com.jallenor.forum.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ask bars of a column: each with its id, title, guest, whether the user follows it and how
 * many do.
 */
public class AskBarListResponse {

    public ArrayList<ListEntity> list;

    /**
     * Serializable, so a single entry can be put in an Intent or Bundle as an extra.
     */
    public static class ListEntity implements Serializable {

        private int aid;
        private int isFollow;
        private int interestCount;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorTitle;
        /**
         * Like aid, title and the author fields, askCount has no setter and keeps the value it
         * arrived with.
         */
        private int askCount;

        public int getAid() {
            return aid;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public int getAskCount() {
            return askCount;
        }
    }
}
