/*
 * Pairs a TopicDiscussCommitVideoAdapter$ViewHolder with ButterKnife's Unbinder contract. The
 * constructor looks up a required image view by the same id the image tiles use. unbind first
 * checks the holder field and throws IllegalStateException when it is null.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicDiscussCommitVideoAdapter$ViewHolder holder;

    // Stub binding: looks up the view, then always throws
    public TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding(TopicDiscussCommitVideoAdapter$ViewHolder holder, View source) {
        ImageView image = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
