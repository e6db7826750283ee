/*
 * Holds one page of topics that Gson parses through objectFromData. Callers read the success flag,
 * the column's words and the topic list. Only a topic's follow flag and interest count can be
 * changed afterwards, so a shown list can reflect a follow or unfollow without a reload. The outer
 * class and both nested classes are Serializable, so a whole list can be put into a Bundle.
 */
package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of topics (话题+): the topics and the words the column uses (answer of /api/topic/list and
 * /api/topic/myFollows).
 */
public class TopicListBean implements Serializable {

    private boolean success;
    private ConfigBean config;
    private List<ListBean> list;

    /**
     * Gson fills the private fields by name, so each field name must match its JSON key. A
     * malformed string makes fromJson throw a JsonSyntaxException instead of returning an object.
     */
    public static TopicListBean objectFromData(String str) {
        return new Gson().fromJson(str, TopicListBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** The column's words: follow, followed, take part, and the "my topics" title. */
    public static class ConfigBean implements Serializable {
        private String attention;
        private String hasAttention;
        private String participate;
        private String myTopic;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getMyTopic() {
            return myTopic;
        }
    }

    /** One topic with its follow state and counts. */
    public static class ListBean implements Serializable {
        private int topicID;
        private String title;
        private String description;
        private String imgUrl;
        /**
         * An int flag, not a boolean. Nothing here checks its values. setIsFollow changes it in
         * place on the shown entry.
         */
        private int isFollow;
        private int interestCount;
        private int discussCount;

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

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        /**
         * Set together with isFollow so the count shown stays in step with a local follow change.
         */
        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getDiscussCount() {
            return discussCount;
        }
    }
}
