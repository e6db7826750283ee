/*
 * Shows and hides the soft keyboard for one text field held at creation. show gives the field
 * focus before asking the input method to open the keyboard, and hide closes the keyboard through
 * the field's window before clearing focus. Every static factory builds a fresh instance around
 * the given field, and the alias methods only forward to show or hide.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Shows and hides the soft keyboard of one text field. */
public class SoftInputManager {

    private final TextView view;

    private SoftInputManager(TextView view) {
        this.view = view;
    }

    public static SoftInputManager create(TextView view) {
        return new SoftInputManager(view);
    }

    public static SoftInputManager attach(TextView view) {
        return create(view);
    }

    public static SoftInputManager from(TextView view) {
        return create(view);
    }

    public static SoftInputManager of(TextView view) {
        return create(view);
    }

    public static SoftInputManager with(TextView view) {
        return create(view);
    }

    /**
     * The service lookup can return null, so show and hide check before using it.
     */
    private InputMethodManager imm() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses the field and opens the keyboard for it. */
    public void show() {
        // The input method opens the keyboard only for the focused view, so the field is made
        // focusable and focused first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showSoftInput() {
        show();
    }

    /** Closes the keyboard and takes the focus from the field. */
    public void hide() {
        InputMethodManager imm = imm();
        if (imm != null) {
            // Closing goes through the field's window token, so the field must be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    public void hideSoftInput() {
        hide();
    }

    public void hideKeyboard() {
        hide();
    }
}
