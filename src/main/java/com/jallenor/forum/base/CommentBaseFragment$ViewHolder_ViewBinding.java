/*
 * Binds CommentBaseFragment.ViewHolder to the views in a source layout. This is what
 * ButterKnife.bind(this, view) in the ViewHolder constructor relies on. Seven fields are looked up
 * by id, and four of them get debounced click listeners that all forward to target.onClick. unbind
 * clears those fields and listeners and may run only once.
 */
package com.jallenor.forum.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

public class CommentBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it doubles as the marker that the bindings are already cleared.
   */
  private CommentBaseFragment.ViewHolder target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View commentBtnLeftView;

  private View commentTitleTextView;

  private View commentBtnRightView;

  private View commentInitEditView;

  public CommentBaseFragment$ViewHolder_ViewBinding(CommentBaseFragment.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing from the source layout or the view has
    // the wrong type.
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title text is clickable as well, though ViewHolder.onClick does nothing for it.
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
    // The edit field also forwards its clicks to onClick, which falls through without acting for
    // this id.
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    commentInitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header and edit container are bound without listeners.
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.edit_parent_layout = Utils.findRequiredViewAsType(source, R.id.edit_parent_layout, "field 'edit_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentBaseFragment.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.CommentHeader = null;
    target.edit_parent_layout = null;

    // Removing the listeners stops the views from keeping the ViewHolder, and through it the
    // fragment, reachable.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleTextView.setOnClickListener(null);
    commentTitleTextView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
    commentInitEditView.setOnClickListener(null);
    commentInitEditView = null;
  }
}
