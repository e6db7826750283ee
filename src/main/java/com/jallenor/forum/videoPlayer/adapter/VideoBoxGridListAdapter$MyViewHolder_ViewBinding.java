/*
 * Assigns five views of a video grid card holder (frame, image, tag text, content text and card)
 * from the item view and clears them all on unbind. Each lookup throws if its id is absent or has
 * the wrong type, so the card layout must define all five ids. The stored holder is nulled on the
 * first unbind; a second call finds it null and throws IllegalStateException.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;

public class VideoBoxGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VideoBoxGridListAdapter.MyViewHolder holder;

    public VideoBoxGridListAdapter$MyViewHolder_ViewBinding(VideoBoxGridListAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        myViewHolder.ratioFrameLayout = Utils.findRequiredViewAsType(view, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        myViewHolder.imageview = Utils.findRequiredViewAsType(view, R.id.imageview, "field 'imageview'", ImageView.class);
        myViewHolder.tag = Utils.findRequiredViewAsType(view, R.id.tag, "field 'tag'", TextView.class);
        myViewHolder.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        // The cardView field is bound to the id d_card_view, whose name differs from the field's.
        myViewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.d_card_view, "field 'cardView'", CardView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VideoBoxGridListAdapter.MyViewHolder myViewHolder = this.holder;
        if (myViewHolder != null) {
            this.holder = null;
            myViewHolder.ratioFrameLayout = null;
            myViewHolder.imageview = null;
            myViewHolder.tag = null;
            myViewHolder.content = null;
            myViewHolder.cardView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
