/*
 * Holds one article as Gson maps it from the server's JSON, mostly as fields read through getters.
 * Setters exist only for the fields the client may change after parsing. Two static helpers turn a
 * JSON array into a list of beans, the recommended-subscription one reusing the article parser.
 * recSubColumn2NewColumn copies the column fields into a NewColumn. Chinese-named fields match
 * Chinese JSON keys directly by field name, while "abstract" needs @SerializedName because it is a
 * Java keyword.
 */
package com.jallenor.forum.audio.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article inside a list item (the recommended articles "recArticles" and the recommended
 * subscription columns "recSubs" of a card, an audio album's tracks): the article's fields as the
 * server sends them, with the Chinese keys of the live, event, vote and question times and the
 * audio file kept under their own names.
 */
public class AudioArticleBean implements Serializable {

    /**
     * Public fields can be read and written directly, as recSubColumn2NewColumn does; the private
     * ones below go through getters and setters.
     */
    public int fileID;
    public int linkID;
    public int articleType;
    public int columnID;
    public String columnName;
    public String columnImgUrl;
    public String title;
    public String sharePic;
    public String recommendedPic;
    public String imgUrl;
    /**
     * Kept as a string and separate from the boolean isSubscribed below; nothing here keeps the
     * two in step.
     */
    public String isUserSubscribe;
    public String columnStyle;
    public int specialSubArticlsDisplayRule;

    /**
     * Gson matches these field names literally, so renaming any of them would stop the matching
     * JSON keys from being read.
     */
    public String 直播开始时间;
    public String 直播结束时间;
    public String 活动开始时间;
    public String 活动结束时间;
    public String 投票开始时间;
    public String 投票结束时间;
    public String 提问开始时间;
    public String 提问结束时间;
    public String 音频文件;

    private String pic1;
    private String pic2;
    private String pic3;
    private int bigPic;
    private String contentUrl;
    private String publishTime;
    private String realPublishTime;
    private String tag;
    /**
     * The annotation binds the "abstract" key to this field. The field can be renamed freely, but
     * the annotation's string must keep matching the key.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String description;
    private String audioTime;
    private String audioUrl;
    private String audioPoster;
    private String author;
    private int isHide;
    private String editor;
    private String reporter;
    private String praiseDescription;
    private String total;
    private String subDegree;
    private int version;
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private boolean isSubscribed;
    /** A contribution's status: "1" draft, "2" published, "3" rejected. */
    private String status;
    /**
     * Null when the JSON has no videos. getVideos returns that null, or the bean's own list rather
     * than a copy.
     */
    private List<VideoDetailResponse.VideoEntity> videos;

    /** The beans of a JSON array of articles ("recArticles"); an empty list for no text. */
    public static List<AudioArticleBean> arrayBeanFromData(String str) {
        // The TypeToken carries the element type past erasure, so Gson builds AudioArticleBean
        // elements instead of maps. Malformed JSON still throws here before the null guard is
        // reached.
        List<AudioArticleBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<AudioArticleBean>>() {
        }.getType());
        return list == null ? new ArrayList<AudioArticleBean>() : list;
    }

    /** The beans of a JSON array of recommended subscription columns ("recSubs"). */
    public static List<AudioArticleBean> arrayRecSubsBeanFromData(String str) {
        // Delegates unchanged, so recommended columns parse into the same bean. Only its column
        // fields are then used by recSubColumn2NewColumn.
        return arrayBeanFromData(str);
    }

    /** A recommended subscription column as a column, for the banner that shows columns. */
    public static NewColumn recSubColumn2NewColumn(AudioArticleBean bean) {
        // Copies five fields only; every other NewColumn field keeps the value its constructor
        // gives it. A null bean throws NullPointerException.
        NewColumn column = new NewColumn();
        column.columnID = bean.columnID;
        column.columnName = bean.columnName;
        // Takes the column's own image and falls back to the article image only when columnImgUrl
        // is null; an empty string counts as set and is kept. For example, columnImgUrl null and
        // imgUrl "a.jpg" gives "a.jpg".
        column.imgUrl = bean.columnImgUrl != null ? bean.columnImgUrl : bean.imgUrl;
        column.recommendedPic = bean.recommendedPic;
        column.description = bean.description;
        return column;
    }

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public int getBigPic() {
        return bigPic;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRealPublishTime() {
        return realPublishTime;
    }

    public String getTag() {
        return tag;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getPraiseDescription() {
        return praiseDescription;
    }

    public String getTotal() {
        return total;
    }

    public String getSubDegree() {
        // Gives "0" when the key is absent, so callers can show or parse it without a null check.
        // Any non-null value, even an empty one, is returned as is.
        return subDegree == null ? "0" : subDegree;
    }

    public int getVersion() {
        return version;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    /**
     * Unlike most fields, the three closed flags can be overwritten on a parsed bean. The ints are
     * stored as given, with no range check.
     */
    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public List<VideoDetailResponse.VideoEntity> getVideos() {
        return videos;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioPoster() {
        return audioPoster;
    }

    public String getAuthor() {
        return author;
    }

    public String getStatus() {
        return status;
    }

    public int getIsHide() {
        return isHide;
    }

    /**
     * These setters let the client fill or replace audio and article fields on a bean after
     * parsing; each one just overwrites the field.
     */
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioPoster(String audioPoster) {
        this.audioPoster = audioPoster;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
