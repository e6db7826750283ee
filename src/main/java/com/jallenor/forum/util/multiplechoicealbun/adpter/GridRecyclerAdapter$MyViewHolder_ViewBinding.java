/*
 * Fills the three image fields of a grid item holder from an inflated item view and clears them
 * again on unbind. The constructor stores the holder so that unbind can null both it and its
 * fields. A second unbind finds the stored holder already null and throws IllegalStateException.
 */
package com.jallenor.forum.util.multiplechoicealbun.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class GridRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private GridRecyclerAdapter.MyViewHolder holder;

    public GridRecyclerAdapter$MyViewHolder_ViewBinding(GridRecyclerAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        // Each lookup throws if its id is absent from the view or the view found is not an
        // ImageView, so a layout missing any of these ids fails when the binding is built.
        myViewHolder.imageview = Utils.findRequiredViewAsType(view, R.id.img_topic_dicuss_image, "field 'imageview'", ImageView.class);
        myViewHolder.row_video = Utils.findRequiredViewAsType(view, R.id.video_icon, "field 'row_video'", ImageView.class);
        myViewHolder.imageClose = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_image_close, "field 'imageClose'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GridRecyclerAdapter.MyViewHolder myViewHolder = this.holder;
        if (myViewHolder != null) {
            this.holder = null;
            myViewHolder.imageview = null;
            myViewHolder.row_video = null;
            myViewHolder.imageClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
