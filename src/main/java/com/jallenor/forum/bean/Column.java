/*
 * Holds the column a screen was opened for, as a serializable set of public fields. Callers may
 * read and write the fields directly or through the few accessors, which touch the same fields.
 * NewColumn2ColumnBean only forwards to ExchangeColumnBean.exchangeNewColumn, so the conversion
 * rules live there.
 */
package com.jallenor.forum.bean;

import java.io.Serializable;

/**
 * The column a screen was opened for, as handed between screens in bundles ("column"): the ids,
 * name, style and display switches taken from a NewColumn (ExchangeColumnBean) or a notice.
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String columnStyle;
    public String description;
    public String imgUrl;
    public String keyword;
    /**
     * The String fields, such as colLifeBg, showColRead and colRelInitPosition, start as null,
     * while the int fields start at 0, so callers need a null check before comparing their text.
     */
    public String colLifeBg;
    public String switchStyle;
    public String showColRead;
    public String showColPubTime;
    public String allowUserGroupID;
    public String fullNodeName;
    public String colRelType;
    public String colRelInitPosition;
    public int accessType;
    public int hasSubColumn;
    public int parentID;
    public int relationid;
    public int tipOffType;
    public int topCount;
    public int columnTopNum;
    public int columnType;
    public String linkUrl;
    /**
     * Defaults to false and, like every field here, is not transient, so it travels with the
     * object whenever the object is serialized.
     */
    public boolean customFlagNotSeekPlayPosition;

    /**
     * Whatever exchangeNewColumn returns, null included, is handed back unchanged.
     */
    public static Column NewColumn2ColumnBean(NewColumn newColumn) {
        return ExchangeColumnBean.exchangeNewColumn(newColumn);
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getColumnTopNum() {
        return columnTopNum;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getColRelType() {
        return colRelType;
    }

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    /**
     * Writes the imgUrl field despite the setter's name; no getter matches it, so readers use
     * imgUrl directly.
     */
    public void setColumnImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
