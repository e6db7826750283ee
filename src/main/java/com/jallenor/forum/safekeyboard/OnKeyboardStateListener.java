package com.jallenor.forum.safekeyboard;

import android.widget.EditText;

/**
 * Told when the safe keyboard shows (state {@link SafeKeyboard#STATE_SHOWN}) or hides
 * ({@link SafeKeyboard#STATE_HIDDEN}) for a field.
 */
public interface OnKeyboardStateListener {

    void onKeyboardStateChanged(int state, EditText editText);
}
