/*
 * Models the audio column response as Gson fills it: an outer bean with one ColumnBean and a list
 * of ColumnsBean children, and the ColumnBean in turn holds ListBean audio articles. Every type is
 * a plain record of getters and setters with no logic; the only rules are the empty-list defaults.
 * The nested types are static, so they carry no hidden reference to an outer instance. They all
 * implement Serializable, which the whole bean needs in order to be serialized.
 */
package com.jallenor.forum.audio.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of an audio column (/api/getAudioColumn): the column itself with its top list of
 * audio articles (column.list, the first topCount of the column's articles), and its child
 * columns (columns), each shown as an album in the audio list.
 */
public class AudioColumnsBean implements Serializable {
    /**
     * Stays null when the JSON has no "column" key, so callers must check it before calling
     * getColumn().getList().
     */
    private ColumnBean column;
    /**
     * The empty default covers only a missing "columns" key. Gson builds the bean through its
     * no-argument constructor, so initializers run, but an explicit null in the JSON overwrites
     * the field with null.
     */
    private ArrayList<ColumnsBean> columns = new ArrayList<>();

    public static AudioColumnsBean objectFromData(String str) {
        // A null or empty string returns null instead of a bean; malformed JSON throws.
        return new Gson().fromJson(str, AudioColumnsBean.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public ArrayList<ColumnsBean> getColumns() {
        // Returns the bean's own list, so a caller's additions or removals change the bean.
        return columns;
    }

    public void setColumns(ArrayList<ColumnsBean> columns) {
        // Accepts null, after which getColumns returns null as well.
        this.columns = columns;
    }

    public static class ColumnBean implements Serializable {
        private int columnID;
        private int parentID;
        private String columnName;
        private String colLifeBg;
        private String imgUrl;
        private String description;
        private String keyword;
        /**
         * Stored as sent: nothing here cuts list down to topCount or checks that the two agree.
         */
        private int topCount;
        /**
         * Kept as a string, so callers must parse it themselves; it is null when the key is
         * absent.
         */
        private String total;
        private int singleChildNum;
        private int childColumnRadio;
        /**
         * Both are ints as sent; absent keys leave them at 0, and no value range is checked here.
         */
        private int showColRead;
        private int showColPubTime;
        /**
         * Same default as columns: empty when the key is missing, null when the JSON sends null
         * explicitly.
         */
        private ArrayList<ListBean> list = new ArrayList<>();

        public ArrayList<ListBean> getList() {
            // The live list is returned, not a copy.
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public void setSingleChildNum(int singleChildNum) {
            this.singleChildNum = singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public void setChildColumnRadio(int childColumnRadio) {
            this.childColumnRadio = childColumnRadio;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        /**
         * One audio article of a column.
         */
        public static class ListBean implements Serializable {
            /**
             * The download picker turns this id into its decimal string as the task key, e.g. 1234
             * becomes "1234". Two items with the same fileID therefore share one download task.
             */
            private int fileID;
            private int columnID;
            private int articleType;
            private String title;
            private String audioUrl;
            /**
             * Text as sent. The download picker formats a numeric value with
             * DateUtils.formatDuration and uses "00:00" otherwise.
             */
            private String audioTime;
            /**
             * Also text. The download picker formats it as a byte size only when it is numeric,
             * and otherwise passes it on unchanged.
             */
            private String audioSize;
            private String audioPoster;
            /**
             * Passed to the download task as its picture URL.
             */
            private String pic1;
            private String sharePic;
            private String contentUrl;
            private String publishTime;
            private String author;
            private String editor;
            private String reporter;
            private String originColumnName;
            /**
             * Binds the "abstract" key, a Java keyword, to this field; the annotation's string
             * must keep matching the key.
             */
            @SerializedName("abstract")
            private String abstractX;
            private int version;
            private int countPraise;
            private int countDiscuss;
            private int countClick;
            /**
             * Flags kept as ints as sent, not booleans. The setters let them be changed on a
             * parsed item.
             */
            private int isPraise;
            private int isCollect;
            private int discussClosed;
            private int shareClosed;
            private int thumbsClosed;
            /**
             * False when the key is missing, because Gson leaves a primitive field at its default.
             */
            private boolean recall;

            public int getFileID() {
                return fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getAudioTime() {
                return audioTime;
            }

            public void setAudioTime(String audioTime) {
                this.audioTime = audioTime;
            }

            public String getAudioSize() {
                return audioSize;
            }

            public void setAudioSize(String audioSize) {
                this.audioSize = audioSize;
            }

            public String getAudioPoster() {
                return audioPoster;
            }

            public void setAudioPoster(String audioPoster) {
                this.audioPoster = audioPoster;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public String getReporter() {
                return reporter;
            }

            public void setReporter(String reporter) {
                this.reporter = reporter;
            }

            public String getOriginColumnName() {
                return originColumnName;
            }

            public void setOriginColumnName(String originColumnName) {
                this.originColumnName = originColumnName;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getCountPraise() {
                return countPraise;
            }

            public void setCountPraise(int countPraise) {
                this.countPraise = countPraise;
            }

            public int getCountDiscuss() {
                return countDiscuss;
            }

            public void setCountDiscuss(int countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            public int getCountClick() {
                return countClick;
            }

            public void setCountClick(int countClick) {
                this.countClick = countClick;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getDiscussClosed() {
                return discussClosed;
            }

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

            public boolean isRecall() {
                return recall;
            }

            public void setRecall(boolean recall) {
                this.recall = recall;
            }
        }
    }

    /**
     * A child column (album) of the audio column.
     */
    public static class ColumnsBean implements Serializable {
        /**
         * Gson sets each field only from a matching key; absent keys leave the ints at 0 and the
         * strings null.
         */
        private int columnID;
        private int parentID;
        private String columnName;
        private String imgUrl;
        private String colLifeBg;
        private String description;
        /**
         * Kept as text, like ColumnBean.total, with no parsing here.
         */
        private String total;
        /**
         * Kept as the server's text; nothing here parses or orders by it.
         */
        private String publishTime;

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
