/*
 * Shows a comment's replies in a bound list view and picks the adapter's mode from the data.
 * setReplyData scans the replies for any reply_id that parses to a positive integer, then passes
 * that flag and the list to ReplyCommentListAdapter; replyCommentList must already be bound before
 * this call.
 */
package com.jallenor.forum.comment.view;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.comment.bean.Comment;
import com.jallenor.forum.widget.MyListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {
    private ArrayList<Comment> replyData;
    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;

    public void setReplyData(ArrayList<Comment> replyData) {
        this.replyData = replyData;
        boolean isCommentReply = false;
        try {
            if(replyData.size() > 0 ){
                for (Comment comment : replyData) {
                    try {
                        // Example: "5" sets the flag and stops the scan; "-3" parses but is not
                        // above zero; " 12" survives trim but parseInt rejects the space, so it is
                        // skipped.
                        if(comment.reply_id != null && !"".equals(comment.reply_id.trim())
                                && !"0".equals(comment.reply_id) && Integer.parseInt(comment.reply_id) > 0){
                            isCommentReply = true;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        // a non-numeric reply id counts as no reply for this comment
                    }
                }
            }
        } catch (Exception e) {
            // a missing list counts as no reply
        }
        // A null list lands in the outer catch, so the adapter is still created, with the null
        // list and the flag false.
        ReplyCommentListAdapter dapter = new ReplyCommentListAdapter(getContext(), replyData,isCommentReply);
        replyCommentList.setAdapter(dapter);
    }

    protected ReplyCommentView() {
        super(null);
    }
}
