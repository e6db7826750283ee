package com.jallenor.forum.player.view;

import com.jallenor.forum.audio.bean.AudioColumnsBean;

import java.util.ArrayList;

/**
 * A page that lists the audio of a column: the list presenter hands it the column and the pages
 * of its audio.
 */
public interface AudioPlayView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /** The column the list belongs to (name, count, what the rows show). */
    void getColumnsDetailsData(AudioColumnsBean.ColumnBean column);

    /** The first page of the column's audio. */
    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list);

    /** A further page of the column's audio. */
    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list);
}
