/*
 * Models a JSON response with a config block of nine strings, a success flag and a list of
 * discussion items, each of which may nest attUrls with a pics list of URLs. Gson fills the
 * private fields by key name, so the getters and setters serve callers only. Each class repeats
 * two kinds of parse helper: one reads the whole string as that type, the other first opens the
 * string as a JSON object and parses the value under a given key. The keyed helpers catch
 * JSONException from that first step and return null for one object or an empty list for a list.
 */
package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A key absent from the JSON leaves config and list null and success false.
 */
public class MyTopicDiscussBean implements Serializable {

    private ConfigBean config;
    private boolean success;
    private List<ListBean> list;

    /**
     * Null input gives null; malformed JSON throws Gson's unchecked JsonSyntaxException, which is
     * not caught here.
     */
    public static MyTopicDiscussBean objectFromData(String str) {

        return new Gson().fromJson(str, MyTopicDiscussBean.class);
    }

    /**
     * Expects a JSON array whose elements have this shape. The anonymous TypeToken subclass
     * carries ArrayList<MyTopicDiscussBean> at runtime, which a class literal cannot express.
     */
    public static List<MyTopicDiscussBean> arrayMyTopicDiscussBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyTopicDiscussBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show in this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Example: str {"data":{"success":true}} with key "data" yields a bean whose isSuccess is
     * true; a missing key or unparsable str yields null.
     */
    public static MyTopicDiscussBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString returns a nested object as its JSON text, which Gson then parses a second
            // time.
            return new Gson().fromJson(jsonObject.getString(key), MyTopicDiscussBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the keyed object helper, a missing key or bad str gives an empty list rather than
     * null.
     */
    public static List<MyTopicDiscussBean> arrayMyTopicDiscussBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MyTopicDiscussBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new mutable list each time, so callers may add to it.
        return new ArrayList();
    }

    /**
     * Nine string settings read from the config block; its accessors only read or write a field,
     * with no checks.
     */
    public static class ConfigBean implements Serializable {

        private String topic;
        private String participate;
        private String attention;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String talkAbout;
        private String govName;
        private String govImage;


        /**
         * Same contract as the outer objectFromData: null in gives null out, and malformed JSON
         * throws.
         */
        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public static List<ConfigBean> arrayConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        /**
         * Useful on a whole response: objectFromData(response, "config") reads the config block on
         * its own, without building the outer bean.
         */
        public static ConfigBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list when str is not a JSON object or lacks key.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ConfigBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }

    /**
     * One discussion item; int fields stay 0 and strings stay null when their key is missing.
     */
    public static class ListBean implements Serializable {
        private int discussID;
        private int discussStatus;
        private int topicID;
        private String imgUrl;
        private String title;
        private String content;
        private String reason;
        private int praiseCount;
        private int commentCount;
        private String createTime;
        /**
         * Null when the item has no attUrls key; otherwise its pics list holds the picture URLs.
         */
        private AttUrlsBean attUrls;


        /**
         * Parses one item from its own JSON object text.
         */
        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getDiscussID() {
            return discussID;
        }

        public void setDiscussID(int discussID) {
            this.discussID = discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public AttUrlsBean getAttUrls() {
            return attUrls;
        }

        public void setAttUrls(AttUrlsBean attUrls) {
            this.attUrls = attUrls;
        }

        /**
         * Raw status number as sent; no value of it is interpreted in this class.
         */
        public int getDiscussStatus() {
            return discussStatus;
        }

        public void setDiscussStatus(int discussStatus) {
            this.discussStatus = discussStatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Reads one item stored under key, such as the value of "item" in {"item":{...}}; null on
         * a missing key.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * On a full response, arrayListBeanFromData(response, "list") returns the items without
         * building the outer bean; it returns an empty list when the key is missing.
         */
        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }

        /**
         * Wrapper whose only field is the pics array.
         */
        public static class AttUrlsBean implements Serializable {

            private List<PicsBean> pics;

            public static AttUrlsBean objectFromData(String str) {

                return new Gson().fromJson(str, AttUrlsBean.class);
            }

            public static List<AttUrlsBean> arrayAttUrlsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AttUrlsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Null when the JSON had no pics key, so callers must check before iterating.
             */
            public List<PicsBean> getPics() {
                return pics;
            }

            public void setPics(List<PicsBean> pics) {
                this.pics = pics;
            }

            /**
             * Keyed variant: null when str is not an object or has no such key.
             */
            public static AttUrlsBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), AttUrlsBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Empty list on the same failures.
             */
            public static List<AttUrlsBean> arrayAttUrlsBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<AttUrlsBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();
            }

            /**
             * A single picture entry holding one url string.
             */
            public static class PicsBean implements Serializable {

                private String url;

                public static PicsBean objectFromData(String str) {

                    return new Gson().fromJson(str, PicsBean.class);
                }

                /**
                 * Parses a bare array such as [{"url":"a"}] into a list of entries.
                 */
                public static List<PicsBean> arrayPicsBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<PicsBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Null when the key is missing or str is not a JSON object.
                 */
                public static PicsBean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), PicsBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                /**
                 * Takes the same org.json-then-Gson path as the other keyed list helpers; on a
                 * caught failure the caller gets an empty list.
                 */
                public static List<PicsBean> arrayPicsBeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Type listType = new TypeToken<ArrayList<PicsBean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();
                }
            }
        }
    }
}
