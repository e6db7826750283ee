/*
 * Binds the title text and download icon of an attachment row holder from its view. On unbind it
 * nulls both fields and the stored holder. A second unbind throws because the holder has already
 * been cleared.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class VideoAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoAttachmentAdapter.ViewHolder holder;

    public VideoAttachmentAdapter$ViewHolder_ViewBinding(VideoAttachmentAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // The title must be a TypefaceTextView and the icon an ImageView, or the lookup throws
        // when the binding is built.
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TypefaceTextView.class);
        viewHolder.download_icon = Utils.findRequiredViewAsType(view, R.id.download_icon, "field 'download_icon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VideoAttachmentAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.title = null;
            viewHolder.download_icon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
