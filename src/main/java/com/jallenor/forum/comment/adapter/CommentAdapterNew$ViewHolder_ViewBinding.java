/*
 * Fills the view fields of a CommentAdapterNew.ViewHolder from a comment row and later clears
 * them, as the ButterKnife Unbinder for that holder. The constructor looks up each view by
 * resource id inside source and assigns it to the field of the same name. unbind then sets all
 * those fields back to null. The holder reference kept in between is the only state, and it allows
 * unbind to succeed once.
 */
package com.jallenor.forum.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.TypefaceTextView;

public class CommentAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private CommentAdapterNew.ViewHolder holder;

  /**
   * Every id below must exist in the inflated row, or ButterKnife throws an exception naming the
   * quoted field. Because onCreateViewHolder can inflate any of four row layouts, each of them has
   * to contain all of these ids.
   */
  public CommentAdapterNew$ViewHolder_ViewBinding(CommentAdapterNew.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType also casts the found view to the given class and fails if the view is
    // of another type. For example, a plain View under img_discuss_comment_guanfang would be
    // rejected rather than assigned to an ImageView field.
    holder.img_discuss_comment_guanfang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'", ImageView.class);
    holder.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    holder.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    // Dividers are declared as plain View fields, so findRequiredView only checks that the id is
    // present and needs no cast.
    holder.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    holder.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    holder.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
    holder.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
    holder.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    holder.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
    holder.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
    holder.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    holder.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
    holder.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    holder.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    holder.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    holder.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
    holder.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
    holder.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    holder.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
    // The view under video_details_tv must be a TypefaceTextView or a subclass of it, not just any
    // TextView.
    holder.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
    holder.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    holder.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    holder.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    holder.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the clearing below still
    // reaches it after this.holder is null.
    CommentAdapterNew.ViewHolder holder = this.holder;
    // A second unbind finds the field already null and throws instead of clearing again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // After this point none of the holder's view fields can be used until it is bound again.
    holder.img_discuss_comment_guanfang = null;
    holder.commentHeadLeftIcon = null;
    holder.commentListHeader = null;
    holder.commentHeadDivider = null;
    holder.flCommentHead = null;
    holder.textNewcommentAuthor = null;
    holder.textNewcommentContent = null;
    holder.llParentComment = null;
    holder.textNewcommentParentUserName = null;
    holder.textNewcommentParentContent = null;
    holder.llCommentContent = null;
    holder.textNewcommentTime = null;
    holder.newcommentGreatImage = null;
    holder.newcommentGreatCancleImage = null;
    holder.commentPriseFl = null;
    holder.newcommentGreatCount = null;
    holder.dianzanTv = null;
    holder.commentBottomDivider = null;
    holder.item_height = null;
    holder.video_details_tv = null;
    holder.splite_line_big = null;
    holder.delete = null;
    holder.img_bj = null;
    holder.text_newcomment_report = null;
  }
}
