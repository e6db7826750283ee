/*
 * Binds the fragment's ask-bar ViewHolder to views in the inflated sheet, and undoes those
 * bindings later. The constructor resolves each required id to a typed view and assigns it to the
 * holder. The left button, title text and right button are also given debounced click listeners
 * that call the holder's onClick. Those three views are kept in fields so unbind can clear their
 * listeners after nulling every holder field. Calling unbind twice throws.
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

public class AskBarBaseFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private AskBarBaseFragment.ViewHolder target;
    private View commentBtnLeftView;
    private View commentTitleTextView;
    /**
     * This field and the two before it exist only so unbind can detach their click listeners.
     */
    private View commentBtnRightView;

    public AskBarBaseFragment$ViewHolder_ViewBinding(final AskBarBaseFragment.ViewHolder target, View source) {
        this.target = target;

        target.bottomSheetDialogLayoutAskbarQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'", LinearLayout.class);
        target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
        View view;
        // The description string names the field and the handler, and appears in the error raised
        // when the id is missing; castView then requires a TypefaceTextView.
        view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
        commentBtnLeftView = view;
        // Quick repeated clicks are dropped by the debouncing listener, so only the first is
        // forwarded to the holder's onClick.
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
        target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
        target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
        // This binding also resolves set_comment_edittext, so the fragment's sheet layout must
        // contain that id as well as the question input.
        target.setCommentEdittext = Utils.findRequiredViewAsType(source, R.id.set_comment_edittext, "field 'setCommentEdittext'", TypefaceEditText.class);
        target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
        target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
        target.editAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'", TypefaceEditText.class);
    }

    @Override
    public void unbind() {
        AskBarBaseFragment.ViewHolder target = this.target;
        // Reached on a second unbind call, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each holder field is nulled so the holder no longer holds references to the sheet's
        // views.
        target.bottomSheetDialogLayoutAskbarQuestion = null;
        target.tvAskbarTitle = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.CommentHeader = null;
        target.setCommentTextview = null;
        target.setCommentEdittext = null;
        target.linearCommentTextview = null;
        target.commentBottom = null;
        target.editAskbarQuestionContent = null;

        // Listeners are detached before the stored views are released, so those views no longer
        // call back into the holder.
        commentBtnLeftView.setOnClickListener(null);
        commentBtnLeftView = null;
        commentTitleTextView.setOnClickListener(null);
        commentTitleTextView = null;
        commentBtnRightView.setOnClickListener(null);
        commentBtnRightView = null;
    }
}
