/*
 * Converts three server column shapes into a Column for the screens, each by building a new Column
 * and copying only the fields its source carries. A null source, or a notice without a column,
 * gives an empty new Column rather than null, so callers need no null check.
 */
package com.jallenor.forum.bean;

import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;

/**
 * Turns the columns the server gives (NewColumn, a notice column, a special's column) into the
 * Column screens take.
 */
public class ExchangeColumnBean {

    /**
     * The int showColRead becomes text, e.g. 1 gives "1"; fullColumn fills fullNodeName, and
     * topCount fills both topCount and columnTopNum.
     */
    public static Column exchangeNewColumn(NewColumn nc) {
        Column column = new Column();
        if (nc == null) {
            return column;
        }
        column.columnId = nc.columnID;
        column.columnName = nc.columnName;
        column.columnStyle = nc.columnStyle;
        column.description = nc.description;
        column.imgUrl = nc.imgUrl;
        column.keyword = nc.keyword;
        column.colLifeBg = nc.colLifeBg;
        column.switchStyle = nc.switchStyle;
        column.showColRead = String.valueOf(nc.showColRead);
        column.allowUserGroupID = nc.allowUserGroupID;
        column.fullNodeName = nc.fullColumn;
        column.accessType = nc.accessType;
        column.hasSubColumn = nc.hasSubColumn;
        column.parentID = nc.parentID;
        column.tipOffType = nc.tipOffType;
        column.topCount = nc.topCount;
        column.columnTopNum = nc.topCount;
        return column;
    }

    /**
     * The column name doubles as fullNodeName, and columnStyle is fixed to "新闻" because the notice
     * column carries no style of its own.
     */
    public static Column exchangeNoticeColumn(NoticeColumn notice) {
        Column column = new Column();
        if (notice == null || notice.getColumn() == null) {
            return column;
        }
        column.columnId = notice.getColumn().getColumnID();
        column.columnName = notice.getColumn().getColumnName();
        column.imgUrl = notice.getColumn().getImgUrl();
        column.fullNodeName = notice.getColumn().getColumnName();
        column.columnStyle = "新闻";
        return column;
    }

    /**
     * The special's showColRead and showColPubTime are copied as they are; the name doubles as
     * fullNodeName and the style is fixed to "新闻".
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity entity) {
        Column column = new Column();
        if (entity == null) {
            return column;
        }
        column.columnId = entity.getColumnID();
        column.columnName = entity.getColumnName();
        column.fullNodeName = entity.getColumnName();
        column.showColRead = entity.showColRead;
        column.showColPubTime = entity.showColPubTime;
        column.columnStyle = "新闻";
        return column;
    }
}
