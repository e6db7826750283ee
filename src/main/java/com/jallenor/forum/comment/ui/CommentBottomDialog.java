package com.jallenor.forum.comment.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The comment box that slides up from the bottom of a page.
 */
public class CommentBottomDialog {

    /**
     * A bottom sheet holding a comment box view. sheetLayout is the part of the view that holds
     * the edit field; showDialog() opens the sheet fully and puts the cursor and keyboard there.
     */
    public static class CommentBottomSheetDialog extends BottomSheetDialog {

        private final View contentView;
        private final LinearLayout sheetLayout;

        public CommentBottomSheetDialog(Context context, View contentView, LinearLayout sheetLayout) {
            super(context);
            this.contentView = contentView;
            this.sheetLayout = sheetLayout;
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            setContentView(contentView);
        }

        /** Shows the sheet fully open with the keyboard on its edit field. */
        public void showDialog() {
            if (!isShowing()) {
                show();
            }
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            final EditText edit = findEdit(sheetLayout != null ? sheetLayout : contentView);
            if (edit != null) {
                edit.requestFocus();
                edit.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }

        private static EditText findEdit(View view) {
            if (view instanceof EditText) {
                return (EditText) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    EditText found = findEdit(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
