package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a topic's discussions (answer of /api/getTopicDiscussList and /api/getMyTopicDiscuss):
 * the entries and the picture-size config.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    private ConfigBean config;
    private List<ListEntity> list;

    public static TopicDetailDiscussListResponse objectFromData(String str) {
        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Image-processing parameters appended to picture URLs: one for a lone picture, one for
     * pictures in a grid.
     */
    public static class ConfigBean implements Serializable {
        private String img_param_size_one;
        private String img_param_size_more;

        public String getImg_param_size_one() {
            return img_param_size_one == null ? "" : img_param_size_one;
        }

        public String getImg_param_size_more() {
            return img_param_size_more == null ? "" : img_param_size_more;
        }

        /**
         * The url with the config's size parameter for a lone picture (isOne) or a grid picture
         * appended; a url that already carries a processing query is left as it is.
         */
        public static String getPicConfigUrl(ConfigBean config, String url, boolean isOne) {
            if (config == null || url == null || url.contains("x-oss-process")) {
                return url;
            }
            return url + (isOne ? config.getImg_param_size_one() : config.getImg_param_size_more());
        }
    }

    /**
     * One discussion. aid/source mark entries that come from a member's article (source "1").
     */
    public static class ListEntity implements Serializable {
        private int discussID;
        private int topicID;
        private int aid;
        private String source;
        private int uid;
        private String nickName;
        private String faceUrl;
        private String title;
        private String content;
        private String url;
        private String createTime;
        private String ipLocation;
        private int isTop;
        private int praiseCount;
        private int commentCount;
        /** Review state: 1 published, 0 under review, 2 refused (with the reason). */
        private int discussStatus = 1;
        private String reason;
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getAid() {
            return aid;
        }

        public String getSource() {
            return source;
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            return ipLocation == null ? "" : ipLocation;
        }

        public int getIsTop() {
            return isTop;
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

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /**
         * Attached pictures, videos and the videos' cover pictures.
         */
        public static class AttUrlsEntity implements Serializable {
            private List<PicsEntity> pics;
            private List<PicsEntity> videos;
            private List<PicsEntity> videoPics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            public List<PicsEntity> getVideos() {
                return videos;
            }

            public List<PicsEntity> getVideoPics() {
                return videoPics;
            }

            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
