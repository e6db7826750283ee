/*
 * Holds a topic's main information parsed by Gson from the server's JSON: objectFromData builds a
 * new Gson each call and fills the fields by matching JSON keys to field names. Keys the answer
 * lacks leave numbers at 0 and objects and strings at null, so config may be null. isFollow and
 * interestCount have setters, so a held object can be changed after a follow or unfollow without
 * parsing a new answer; the other values can only be read.
 */
package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A topic's main information (answer of /api/getTopicDetail): title, description, pictures,
 * follow state and count, and the topic column's wording config.
 */
public class TopicDetailMainInfoResponse implements Serializable {

    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    private String shareImg;
    private String endTime;
    /**
     * Set from the answer and changed only through setIsFollow.
     */
    private int isFollow;
    private int isShowAllTopics;
    private int interestCount;
    /**
     * Null when the answer has no config object; callers must check before reading its words.
     */
    private ConfigEntity config;

    /**
     * Gson returns null for an empty string and throws JsonSyntaxException for text that is not
     * valid JSON of this shape.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Replaces the parsed value in place; nothing is sent to the server.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsShowAllTopics() {
        return isShowAllTopics;
    }

    public int getInterestCount() {
        return interestCount;
    }

    /**
     * Replaces the parsed count in place, so the caller must keep it in step with isFollow.
     */
    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /**
     * The words the topic column uses (follow / followed, the input hint, the official name and
     * avatar shown on official replies).
     */
    public static class ConfigEntity implements Serializable {
        /**
         * attention and hasAttention are the follow and followed words; null when the config lacks
         * them.
         */
        private String attention;
        private String hasAttention;
        private String hintWord;
        private String talkAbout;
        private String description;
        private String myTopic;
        private String govName;
        private String govImage;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getHintWord() {
            return hintWord;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getDescription() {
            return description;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getGovName() {
            return govName;
        }

        public String getGovImage() {
            return govImage;
        }
    }
}
