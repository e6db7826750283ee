package com.jallenor.forum.creation.views;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * A list of contributions: the first page and each next page (null on failure, with the
 * server's message), whether there are more, the page size and the last id.
 */
public interface CreationListView extends BaseView {

    void onListLoaded(boolean hasMoreData, int pageSize, int lastFileId, ArrayList<AudioArticleBean> list, String msg);

    void onMoreListLoaded(boolean hasMoreData, int pageSize, int lastFileId, ArrayList<AudioArticleBean> list, String msg);
}
