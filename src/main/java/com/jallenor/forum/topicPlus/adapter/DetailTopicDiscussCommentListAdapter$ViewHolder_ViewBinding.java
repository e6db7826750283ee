/*
 * Fills the view fields of the comment list's ViewHolder from an inflated row, and later empties
 * them. ButterKnife.bind, called from the ViewHolder constructor, resolves this binder and runs
 * its constructor, which looks up each field's view in the row by resource id. unbind is the
 * reverse step. It drops the stored holder first and then sets every bound field back to null, so
 * it can succeed only once per binding.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.MyRecycelView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Implements Unbinder so that the caller of ButterKnife.bind gets back an object that can undo the
 * binding.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields are written. It becomes null after unbind, which is how a
     * second unbind is detected.
     */
    private DetailTopicDiscussCommentListAdapter.ViewHolder target;

    /**
     * Every lookup is required. A missing id, or a view that is not of the expected class, makes
     * the call fail with an exception that names the field from its description string, so the row
     * layout must hold all twenty-three views.
     */
    public DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding(DetailTopicDiscussCommentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
        target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
        // The two dividers are typed as plain View, so they use the untyped lookup with no cast.
        target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
        target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
        target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
        target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        // commentPriseLl is the tap area that the adapter wires to PraiseClickListener.
        target.commentPriseLl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
        target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
        target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.imgDiscussCommentGuanFang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
        target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", ImageView.class);
        // multi_pics is the RecyclerView subclass that bindImages fills with a three-column grid
        // for comments with two or more pictures.
        target.multi_pics = Utils.findRequiredViewAsType(source, R.id.multi_pics, "field 'multi_pics'", MyRecycelView.class);
        target.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailTopicDiscussCommentListAdapter.ViewHolder target = this.target;
        // The field is copied to a local and nulled before the holder's fields are reset, so a
        // repeated call reaches this check and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the holder's references to the row's views.
        target.commentListHeader = null;
        target.flCommentHead = null;
        target.commentHeadDivider = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentTime = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;
        target.textNewcommentContent = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;
        target.llCommentContent = null;
        target.commentBottomDivider = null;
        target.imgDiscussCommentGuanFang = null;
        target.delete = null;
        target.img_bj = null;
        target.one_pic = null;
        target.multi_pics = null;
        target.text_newcomment_report = null;
    }
}
