package com.jallenor.forum.topicPlus.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class TopicDiscussCommitVideoAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passes no item view. Only subclasses or this package can call it.
     */
    protected TopicDiscussCommitVideoAdapter$ViewHolder() {
        super(null);
    }
}
