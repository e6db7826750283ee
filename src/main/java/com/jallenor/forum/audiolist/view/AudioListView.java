package com.jallenor.forum.audiolist.view;

import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;

/**
 * The audio column page (AudioListFragment): the column with its top list and first albums, then
 * further pages of albums.
 */
public interface AudioListView extends BaseView {
    /** The column answer; null when it could not be loaded. */
    void setColumnsData(AudioColumnsBean data);

    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> data);

    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> data);
}
