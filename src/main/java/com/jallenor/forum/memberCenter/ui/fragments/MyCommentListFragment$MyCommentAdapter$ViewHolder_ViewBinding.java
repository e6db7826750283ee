/*
 * Binds the comment row's child views into the view holder's fields when it is built, and clears
 * them again on unbind. The constructor looks up each view in the inflated row by resource id and
 * casts it to the field's type. After unbind, the holder no longer refers to any row view, and
 * unbind can succeed only once.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListFragment.MyCommentAdapter.ViewHolder target;

  /**
   * Every lookup here is required, so a row layout that lacks any of these ids fails during
   * construction rather than leaving a field null. The quoted field name is used in that failure
   * message. Both row layouts the adapter inflates therefore need all seven ids.
   */
  public MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding(
      MyCommentListFragment.MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mycommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.mycommentTime = Utils.findRequiredViewAsType(source, R.id.mycomment_time, "field 'mycommentTime'", TextView.class);
    target.mycommentContent = Utils.findRequiredViewAsType(source, R.id.mycomment_content, "field 'mycommentContent'", TextView.class);
    target.mycommentRelateArticle = Utils.findRequiredViewAsType(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'", TextView.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  public void unbind() {
    MyCommentListFragment.MyCommentAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are, so a second call to unbind reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
    target.parent_layout = null;
  }
}
