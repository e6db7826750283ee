package com.jallenor.forum.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Opens the safe keyboard of the given type when its field is touched, instead of the system one.
 */
public class SafeKeyboardTouchListener implements View.OnTouchListener {

    private final SafeKeyboard safeKeyboard;
    private final int keyboardType;

    public SafeKeyboardTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
        this.safeKeyboard = safeKeyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText) {
            EditText editText = (EditText) v;
            editText.requestFocus();
            editText.setShowSoftInputOnFocus(false);
            safeKeyboard.show(editText, keyboardType);
        }
        return false;
    }
}
