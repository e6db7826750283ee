/*
 * Binding for ReplyCommentAdapter$ViewHolder. Its constructor requires source to contain a
 * TypefaceTextView with id text_newcomment_author, and ButterKnife fails with an exception naming
 * field textNewcommentAuthor when that view is missing or of another type.
 */
package com.jallenor.forum.comment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class ReplyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyCommentAdapter$ViewHolder holder;

  public ReplyCommentAdapter$ViewHolder_ViewBinding(ReplyCommentAdapter$ViewHolder holder, View source) {
    Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
