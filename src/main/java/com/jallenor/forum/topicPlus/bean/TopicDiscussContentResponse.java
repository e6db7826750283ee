package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One discussion of a topic with the topic column's words (answer of /api/topic/discussDetail).
 */
public class TopicDiscussContentResponse implements Serializable {

    private boolean success;
    private TopicDetailDiscussListResponse.ListEntity discuss;
    private String topicTitle;
    private ConfigEntity config;

    public static TopicDiscussContentResponse objectFromData(String str) {
        return new Gson().fromJson(str, TopicDiscussContentResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public TopicDetailDiscussListResponse.ListEntity getDiscuss() {
        return discuss;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /** The words of the column: its "my topics" title and the official replier's name. */
    public static class ConfigEntity implements Serializable {
        private String myTopic;
        private String govName;
        private String govImage;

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
