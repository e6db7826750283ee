/*
 * Holds one video article parsed from JSON by Gson, which objectFromData uses to fill both the
 * private and the public fields by name. Keys absent from the answer leave their fields at the
 * Java defaults: 0 for numbers and null for text and lists. The getters return the parsed values
 * unchanged, except forbidDownload, which turns the integer flag into a boolean. widgets is the
 * only field a caller can replace after parsing. The nested video and related entries are parsed
 * the same way, as lists inside the response.
 */
package com.jallenor.forum.videoPlayer.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jallenor.forum.bean.AdvBean;
import com.jallenor.forum.bean.CustomizeFieldsBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A video article as the server's getVideoArticle answer gives it. Counters and times come as
 * text; fileID 0 marks a deleted article. widgets is filled from the article's content file when
 * the answer has none.
 */
public class VideoDetailResponse implements Serializable {

    /**
     * An answer without a fileID key also parses to 0, so it reads the same as a deleted article.
     */
    private int fileID;
    private int version;
    private String title;
    /**
     * abstract is a Java keyword, so the JSON key of that name is mapped onto abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String contentUrl;
    private String pic1;
    private String sharePic;
    private String columnName;
    private String keywords;
    private String source;
    private String tag;
    private String author;
    private String editor;
    private String reporter;
    private String liability;
    private String publishtime;
    /**
     * Counts are kept as the text the server sent, so a caller that needs a number must parse it
     * itself and must also handle null when the key is absent.
     */
    private String countClick;
    private String countDiscuss;
    private String countPraise;
    /**
     * The three closed flags are returned as raw integers; unlike forbidDownload, no value is
     * singled out for them here.
     */
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private int forbidDownload;
    /**
     * Null rather than empty when the answer has no such array, because Gson creates a list only
     * for a key it finds.
     */
    private List<VideoEntity> videos;
    private List<RelatedEntity> related;
    /**
     * Gson fills public fields the same way as private ones, and callers read these two directly.
     */
    public List<AdvBean> adv;
    public List<CustomizeFieldsBean> customizeFields;
    private NewsDetailResponse.WidgetsBean widgets;

    /**
     * Any failure while parsing, such as malformed JSON or a value of the wrong type in a field,
     * returns null instead of throwing, so the caller must check the result.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPic1() {
        return pic1;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getLiability() {
        return liability;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public String getCountClick() {
        return countClick;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    /** True when the attachments may not be downloaded. */
    public boolean forbidDownload() {
        // Only the value 1 counts: 0, a missing key or any other number, such as 2, all give
        // false.
        return forbidDownload == 1;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public NewsDetailResponse.WidgetsBean getWidgets() {
        return widgets;
    }

    /**
     * The only setter, so a widgets block loaded later can be attached to a response that has
     * already been parsed.
     */
    public void setWidgets(NewsDetailResponse.WidgetsBean widgets) {
        this.widgets = widgets;
    }

    /** One video file of the article and its cover picture. */
    public static class VideoEntity implements Serializable {
        private String videoUrl;
        private String imageUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** A related article shown under the video. */
    public static class RelatedEntity implements Serializable {
        /**
         * relId, columnID and articleType stay 0 when a related entry lacks them.
         */
        private int relId;
        private int columnID;
        private int articleType;
        private String title;
        private String publishTime;

        public int getRelId() {
            return relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getpublishTime() {
            return publishTime;
        }
    }
}
