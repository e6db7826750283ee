package com.jallenor.forum.search.adapter;

import android.content.Context;

import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.util.List;

/** The hot articles (or audio) with their ranks; a tap goes to the listener. */
public class AudioRankAdapter extends RankListAdapter<AudioArticleBean> {

    /** A tap on an article: its position, the article and whether the list is the full ranking. */
    public interface OnAudioItemClickListener {
        void onItemClick(int position, AudioArticleBean article, boolean isMore);
    }

    private OnAudioItemClickListener listener;

    public AudioRankAdapter(List<AudioArticleBean> articles, Context context, boolean gray, boolean showAll) {
        super(articles, context, gray, showAll);
    }

    public void setOnItemClickListener(OnAudioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    String titleOf(AudioArticleBean item) {
        return item.getTitle();
    }

    @Override
    void onRowClick(int position, AudioArticleBean item) {
        if (listener != null) {
            listener.onItemClick(position, item, showAll);
        }
    }
}
