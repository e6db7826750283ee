/*
 * Assigns the title and time text views of a related-item holder from its row view and clears both
 * on unbind. The holder reference is kept only so that unbind can clear it. Unbinding twice throws
 * IllegalStateException because the reference is null by then.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class RelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RelatedAdapter.ViewHolder holder;

    public RelatedAdapter$ViewHolder_ViewBinding(RelatedAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Construction fails if either id is missing or is not a TypefaceTextView.
        viewHolder.related_title = Utils.findRequiredViewAsType(view, R.id.related_title, "field 'related_title'", TypefaceTextView.class);
        viewHolder.related_time = Utils.findRequiredViewAsType(view, R.id.related_time, "field 'related_time'", TypefaceTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RelatedAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.related_title = null;
            viewHolder.related_time = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
