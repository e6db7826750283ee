package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopicDiscussCommitVideoAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only subclasses or this package can call it.
     */
    protected TopicDiscussCommitVideoAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
