package com.jallenor.forum.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ask bars of a column: each with its id, whether the user follows it and how many do.
 */
public class AskBarListResponse {

    public ArrayList<ListEntity> list;

    public static class ListEntity implements Serializable {

        private int aid;
        private int isFollow;
        private int interestCount;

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
    }
}
