/*
 * Holds a column and its two-level tree of sub-columns as Gson reads them from JSON, and converts
 * between these beans and NewColumn. objectFromData fills column and columns by matching field
 * names to JSON keys; a key that is absent leaves its field null or zero. Both list getters
 * replace a null list with an empty one kept in the field, so callers can iterate or add to it
 * without a null check. The static helpers copy a fixed set of fields between NewColumn,
 * ColumnBean and ColumnsBean. Fields outside that set are not carried over.
 */
package com.jallenor.forum.welcome.beans;

import com.google.gson.Gson;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column with its sub-columns grouped in two levels, as the server gives them for classified
 * column pages (local areas, TV channels, service grids): {column, columns[{..., columns[...]}]}.
 */
public class ColumnClassifyResponse implements Serializable {

    public ColumnBean column;
    public List<ColumnsBean> columns;

    /**
     * Returns null after printing the stack trace when Gson cannot parse the text, so every caller
     * must check for null before use.
     */
    public static ColumnClassifyResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnClassifyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        // Gson leaves columns null when the key is missing. Storing the new empty list in the
        // field means that items a caller adds to the returned list stay in this response.
        if (columns == null) {
            columns = new ArrayList<>();
        }
        return columns;
    }

    /** A first-level entry made from a column. */
    public static ColumnsBean columnColumnBean(NewColumn nc) {
        // copy fills only the fields inherited from ColumnBean. The bean's own columns stay null
        // until getColumns is called, and customFlag stays false. With a null nc, copy returns at
        // once and the bean keeps only its default values.
        ColumnsBean bean = new ColumnsBean();
        ColumnBean.copy(nc, bean);
        return bean;
    }

    /** The Column a screen takes, made from a column. */
    public static Column columnColumnsBean(NewColumn nc) {
        return ExchangeColumnBean.exchangeNewColumn(nc);
    }

    /** A column known only by its id. */
    public static NewColumn columnsBean2NewColumn(int columnId) {
        // Only columnID is set; every other field is whatever a new NewColumn holds.
        NewColumn nc = new NewColumn();
        nc.columnID = columnId;
        return nc;
    }

    /** The channel entry of a TV column (its id, name, image and live address). */
    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean src) {
        // Carries seven fields: id, name, style, image, live address, description and fullColumn.
        // A null src gives a bean with columnID 0 and null text fields rather than null.
        ColumnBean bean = new ColumnBean();
        if (src != null) {
            bean.columnID = src.columnID;
            bean.columnName = src.columnName;
            bean.columnStyle = src.columnStyle;
            bean.imgUrl = src.imgUrl;
            bean.liveAddress = src.liveAddress;
            bean.description = src.description;
            bean.fullColumn = src.fullColumn;
        }
        return bean;
    }

    /** One column of the tree. */
    public static class ColumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String columnStyle;
        public int columnShowStyle;
        public String imgUrl;
        public String fullColumn;
        public String description;
        public String keyword;
        public String colLifeBg;
        public String colSubRelID;
        public String liveAddress;
        public int hasSubColumn;
        public int topCount;
        public int isHide;
        public int parentID;
        public int singleChildNum;
        public String childColumnRadio;
        public String showColRead;
        public String showColPubTime;
        public int accessType;
        public String allowUserGroupID;
        /** 0: the TV column has a channel list. */
        public int keyLeader;
        public String tvAllowShare;
        public String homePoster;
        public String liveBackground;

        /**
         * With a null nc, copy does nothing, and the result is a blank ColumnBean rather than
         * null.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn nc) {
            ColumnBean bean = new ColumnBean();
            copy(nc, bean);
            return bean;
        }

        /**
         * Copies 17 fields back. singleChildNum, childColumnRadio, showColRead, showColPubTime,
         * keyLeader, tvAllowShare, homePoster and liveBackground are not carried, so a round trip
         * through NewColumn loses them. A null bean gives a fresh NewColumn.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean bean) {
            NewColumn nc = new NewColumn();
            if (bean != null) {
                nc.columnID = bean.columnID;
                nc.columnName = bean.columnName;
                nc.columnStyle = bean.columnStyle;
                nc.columnShowStyle = bean.columnShowStyle;
                nc.imgUrl = bean.imgUrl;
                nc.fullColumn = bean.fullColumn;
                nc.description = bean.description;
                nc.keyword = bean.keyword;
                nc.colLifeBg = bean.colLifeBg;
                nc.colSubRelID = bean.colSubRelID;
                nc.liveAddress = bean.liveAddress;
                nc.hasSubColumn = bean.hasSubColumn;
                nc.topCount = bean.topCount;
                nc.isHide = bean.isHide;
                nc.parentID = bean.parentID;
                nc.accessType = bean.accessType;
                nc.allowUserGroupID = bean.allowUserGroupID;
            }
            return nc;
        }

        /**
         * Overwrites only the listed fields of bean, which must not be null. Its other fields,
         * such as keyLeader and homePoster, keep their values, so copying onto an existing bean
         * merges rather than replaces. A null nc leaves bean untouched.
         */
        static void copy(NewColumn nc, ColumnBean bean) {
            if (nc == null) {
                return;
            }
            bean.columnID = nc.columnID;
            bean.columnName = nc.columnName;
            bean.columnStyle = nc.columnStyle;
            bean.columnShowStyle = nc.columnShowStyle;
            bean.imgUrl = nc.imgUrl;
            bean.fullColumn = nc.fullColumn;
            bean.description = nc.description;
            bean.keyword = nc.keyword;
            bean.colLifeBg = nc.colLifeBg;
            bean.colSubRelID = nc.colSubRelID;
            bean.liveAddress = nc.liveAddress;
            bean.hasSubColumn = nc.hasSubColumn;
            bean.topCount = nc.topCount;
            bean.isHide = nc.isHide;
            bean.parentID = nc.parentID;
            // String.valueOf turns NewColumn's value into text whatever its type; for example, 1
            // becomes "1".
            bean.showColRead = String.valueOf(nc.showColRead);
            bean.accessType = nc.accessType;
            bean.allowUserGroupID = nc.allowUserGroupID;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getDescription() {
            return description;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getColSubRelID() {
            // A null or empty id comes back as "0", so this getter never returns null or an empty
            // string.
            return colSubRelID == null || colSubRelID.isEmpty() ? "0" : colSubRelID;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getParentID() {
            return parentID;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public String getChildColumnRadio() {
            return childColumnRadio;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }
    }

    /** A first-level column with its own sub-columns. */
    public static class ColumnsBean extends ColumnBean {
        /**
         * The second level of the tree; entries are plain ColumnBean, so the tree stops here.
         */
        public List<ColumnBean> columns;
        /** Added on the device (not from the server), e.g. the user's own area. */
        public boolean customFlag;

        /**
         * Same lazy empty list as the outer getColumns: the list is created once, stored, and
         * returned on later calls.
         */
        public List<ColumnBean> getColumns() {
            if (columns == null) {
                columns = new ArrayList<>();
            }
            return columns;
        }

        /**
         * Goes through ColumnBean2NewColumn, so the sub-column list and customFlag are dropped
         * from the result.
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean bean) {
            return ColumnBean2NewColumn(bean);
        }
    }
}
