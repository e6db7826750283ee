package com.jallenor.forum.columns.listview;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.HashMap;

/** A screen of column tabs that ColumnNameResolver fills. */
public interface AudioPlayerView extends BaseView {

    /**
     * The column's tabs are known.
     *
     * @param column      the parent column
     * @param columns     the tabs, in the user's saved order when there is one
     * @param moreColumns the hidden sub-columns (the channel editor's "more" columns)
     * @param channels    the channel groups of the answer
     * @param children    each tab's own sub-columns, by the tab's column id
     * @param channelId   the column's channel column (its channelType), 0 when none
     * @param customOrder the tabs come in the order the user saved
     */
    void onColumnsLoaded(NewColumn column, ArrayList<NewColumn> columns, ArrayList<NewColumn> moreColumns,
                         ArrayList<ColumnsResponse.ChannelBean> channels, HashMap<Integer, ArrayList<NewColumn>> children,
                         int channelId, boolean customOrder);
}
