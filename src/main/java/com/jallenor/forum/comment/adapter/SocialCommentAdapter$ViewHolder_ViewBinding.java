/*
 * Connects each view field of SocialCommentAdapter.ViewHolder to a child of one inflated comment
 * row, looked up by resource id, and later releases them. The constructor does every lookup
 * through ButterKnife's Utils with "required" lookups, so each id listed here must exist, with a
 * compatible view type, in whichever row layout the adapter inflates. If one is missing, binding
 * fails with an exception naming the field. The instance keeps the holder until unbind is called,
 * and unbind may run only once per binding.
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

public class SocialCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SocialCommentAdapter.ViewHolder viewHolder;

  /**
   * view is the row root; lookups search its descendants, and the quoted field names only appear
   * in the exception text when an id cannot be found or has the wrong type.
   */
  public SocialCommentAdapter$ViewHolder_ViewBinding(SocialCommentAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    viewHolder.img_discuss_comment_guanfang = Utils.findRequiredViewAsType(view, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'", ImageView.class);
    viewHolder.commentHeadLeftIcon = Utils.findRequiredViewAsType(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    viewHolder.commentListHeader = Utils.findRequiredViewAsType(view, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    // This field is declared as a plain View, so the untyped lookup is used and no cast is
    // checked; the same holds for commentBottomDivider below.
    viewHolder.commentHeadDivider = Utils.findRequiredView(view, R.id.comment_head_divider, "field 'commentHeadDivider'");
    viewHolder.flCommentHead = Utils.findRequiredViewAsType(view, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    viewHolder.textNewcommentAuthor = Utils.findRequiredViewAsType(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
    viewHolder.textNewcommentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
    viewHolder.llParentComment = Utils.findRequiredViewAsType(view, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    viewHolder.textNewcommentParentUserName = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
    viewHolder.textNewcommentParentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
    viewHolder.llCommentContent = Utils.findRequiredViewAsType(view, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    viewHolder.textNewcommentTime = Utils.findRequiredViewAsType(view, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
    viewHolder.newcommentGreatImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    viewHolder.newcommentGreatCancleImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    // Lookups go by id, not by field name: the field commentPriseFl is filled from
    // R.id.comment_prise_ll as a LinearLayout.
    viewHolder.commentPriseFl = Utils.findRequiredViewAsType(view, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    viewHolder.newcommentGreatCount = Utils.findRequiredViewAsType(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
    viewHolder.dianzanTv = Utils.findRequiredViewAsType(view, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
    viewHolder.commentBottomDivider = Utils.findRequiredView(view, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    viewHolder.item_height = Utils.findRequiredViewAsType(view, R.id.item_height, "field 'item_height'", LinearLayout.class);
    viewHolder.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", TextView.class);
    viewHolder.img_bj = Utils.findRequiredViewAsType(view, R.id.img_bj, "field 'img_bj'", ImageView.class);
    viewHolder.top_layout = Utils.findRequiredViewAsType(view, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    viewHolder.nodata_layout = Utils.findRequiredViewAsType(view, R.id.nodata_layout, "field 'nodata_layout'", LinearLayout.class);
    viewHolder.error_icon = Utils.findRequiredViewAsType(view, R.id.error_icon, "field 'error_icon'", ImageView.class);
    viewHolder.text_newcomment_report = Utils.findRequiredViewAsType(view, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local so the field can be cleared first while the views are still
    // reachable for nulling.
    SocialCommentAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second call to unbind, or a call after the reference was cleared, ends here with
      // IllegalStateException.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this before the view fields is what makes any later unbind call throw.
    this.viewHolder = null;
    // Every view reference the constructor set is nulled, so the holder no longer keeps the row's
    // views reachable.
    viewHolder.img_discuss_comment_guanfang = null;
    viewHolder.commentHeadLeftIcon = null;
    viewHolder.commentListHeader = null;
    viewHolder.commentHeadDivider = null;
    viewHolder.flCommentHead = null;
    viewHolder.textNewcommentAuthor = null;
    viewHolder.textNewcommentContent = null;
    viewHolder.llParentComment = null;
    viewHolder.textNewcommentParentUserName = null;
    viewHolder.textNewcommentParentContent = null;
    viewHolder.llCommentContent = null;
    viewHolder.textNewcommentTime = null;
    viewHolder.newcommentGreatImage = null;
    viewHolder.newcommentGreatCancleImage = null;
    viewHolder.commentPriseFl = null;
    viewHolder.newcommentGreatCount = null;
    viewHolder.dianzanTv = null;
    viewHolder.commentBottomDivider = null;
    viewHolder.item_height = null;
    viewHolder.delete = null;
    viewHolder.img_bj = null;
    viewHolder.top_layout = null;
    viewHolder.nodata_layout = null;
    viewHolder.error_icon = null;
    viewHolder.text_newcomment_report = null;
  }
}
