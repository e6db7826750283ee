/*
 * Binds the activity's ask-bar ViewHolder to the views of an inflated sheet layout, and removes
 * those bindings again. The constructor looks up each required view by id and stores it in the
 * holder's fields. The left button, the title text and the right button also get a debouncing
 * click listener that forwards to the holder's onClick. The views for those three are kept here so
 * unbind can detach their listeners. unbind works once per instance; a second call throws.
 */
package com.jallenor.forum.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

public class AskBarBaseActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means this binding has already been
     * released.
     */
    private AskBarBaseActivity.ViewHolder target;
    /**
     * Kept only so unbind can detach the click listener; the holder's own field for this view is
     * nulled separately.
     */
    private View commentBtnLeftView;
    private View commentBtnRightView;
    private View commentTitleTextView;

    public AskBarBaseActivity$ViewHolder_ViewBinding(final AskBarBaseActivity.ViewHolder target, View source) {
        this.target = target;

        target.bottomSheetDialogLayoutAskbarQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'", LinearLayout.class);
        target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
        View view;
        // findRequiredView fails if the id is missing from the layout, naming this field and
        // handler in its message; castView then checks that the view is a TypefaceTextView.
        view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
        commentBtnLeftView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap forwards a single onClick to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
        commentTitleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
        commentBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views have no click handler, so each is found and type-checked in one
        // call.
        target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
        target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
        target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
        target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
        target.editAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'", TypefaceEditText.class);
    }

    @Override
    public void unbind() {
        AskBarBaseActivity.ViewHolder target = this.target;
        // target is nulled just below, so a repeated unbind call reaches this throw instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetDialogLayoutAskbarQuestion = null;
        target.tvAskbarTitle = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.CommentHeader = null;
        target.setCommentTextview = null;
        target.linearCommentTextview = null;
        target.commentBottom = null;
        target.editAskbarQuestionContent = null;

        // Each listener is cleared before its reference is dropped, so these views no longer call
        // back into the holder.
        commentBtnLeftView.setOnClickListener(null);
        commentBtnLeftView = null;
        commentTitleTextView.setOnClickListener(null);
        commentTitleTextView = null;
        commentBtnRightView.setOnClickListener(null);
        commentBtnRightView = null;
    }
}
