/*
 * Wires the nine views of a comment-or-like row holder to its layout. The constructor looks up
 * each view by id in the given view, checks it against the expected widget type, and stores it on
 * the holder. unbind nulls the holder reference first, so a second call throws
 * IllegalStateException, and then clears every field.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyTopicCommentAndLikeListAdapter.MyViewHolder target;

  public MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding(
      MyTopicCommentAndLikeListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so both item layouts the adapter inflates must contain all nine
    // ids.
    target.comment_user_header = Utils.findRequiredViewAsType(source, R.id.comment_user_header, "field 'comment_user_header'", ImageView.class);
    target.topic_icon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topic_icon'", ImageView.class);
    target.comment_user_name = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'comment_user_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.me_comment_content = Utils.findRequiredViewAsType(source, R.id.me_comment_content, "field 'me_comment_content'", TextView.class);
    target.topic_layout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    target.topic_content = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topic_content'", TextView.class);
    target.replace_title = Utils.findRequiredViewAsType(source, R.id.replace_title, "field 'replace_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTopicCommentAndLikeListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, so the holder no longer keeps them alive after
    // unbind.
    target.comment_user_header = null;
    target.topic_icon = null;
    target.comment_user_name = null;
    target.time = null;
    target.comment_content = null;
    target.me_comment_content = null;
    target.topic_layout = null;
    target.topic_content = null;
    target.replace_title = null;
  }
}
