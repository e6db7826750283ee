package com.jallenor.forum.search.adapter;

import android.content.Context;

import com.jallenor.forum.search.bean.SearchHotBean;

import java.util.ArrayList;

/**
 * The hot search words (or, from the ranking page, the hot topics) with their ranks; a tap on a
 * word goes to the listener.
 */
public class HotWordAdapter extends RankListAdapter<Object> {

    /** A tap on a hot word: its position, the word and whether the list is the full ranking. */
    public interface OnWordItemClickListener {
        default void onWordItemClick(int position, SearchHotBean.WordListBean itemData, boolean isMore) {
        }

        default void onItemClick(int position, SearchHotBean.WordListBean itemData, boolean isMore) {
        }
    }

    private OnWordItemClickListener listener;

    /** The hot words; showAll on the full ranking page. */
    public HotWordAdapter(ArrayList<SearchHotBean.WordListBean> words, Context context, boolean showAll, boolean gray) {
        super(new ArrayList<Object>(words), context, gray, showAll);
    }

    /** The hot topics, all of them (the ranking page). */
    public HotWordAdapter(ArrayList<SearchHotBean.TopicListBean> topics, Context context, boolean gray) {
        super(new ArrayList<Object>(topics), context, gray, true);
    }

    public void setOnWordItemClickListener(OnWordItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnWordItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    String titleOf(Object item) {
        return item instanceof SearchHotBean.WordListBean ? ((SearchHotBean.WordListBean) item).getTitle() : ((SearchHotBean.TopicListBean) item).getTitle();
    }

    @Override
    void onRowClick(int position, Object item) {
        if (listener != null && item instanceof SearchHotBean.WordListBean) {
            listener.onWordItemClick(position, (SearchHotBean.WordListBean) item, showAll);
            listener.onItemClick(position, (SearchHotBean.WordListBean) item, showAll);
        }
    }
}
