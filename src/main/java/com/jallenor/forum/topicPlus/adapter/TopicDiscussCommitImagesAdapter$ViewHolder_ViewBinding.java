/*
 * Connects the image adapter's ViewHolder to its item layout as ButterKnife bindings do. The
 * constructor finds the picture and close icons by id as ImageViews, throwing an exception that
 * names the field if either id is missing. unbind nulls both fields and the stored holder, so a
 * second unbind throws IllegalStateException.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicDiscussCommitImagesAdapter.ViewHolder holder;

    public TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding(TopicDiscussCommitImagesAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
        holder.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicDiscussCommitImagesAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.imgTopicDicussImage = null;
        holder.imgTopicDicussImageClose = null;
    }
}
