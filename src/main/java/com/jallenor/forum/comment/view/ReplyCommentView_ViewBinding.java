/*
 * Binds ReplyCommentView's list field to the view with id reply_comment_list inside the given
 * root, and clears it again. The constructor does the lookup, which fails if the view is absent;
 * unbind releases the field once.
 */
package com.jallenor.forum.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
    private ReplyCommentView target;

    public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
        this.target = target;

        target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
    }

    @Override
    public void unbind() {
        ReplyCommentView target = this.target;
        // Clearing target first means a second unbind always throws here instead of touching the
        // view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyCommentList = null;
    }
}
