/*
 * Drives a KeyboardView as an in-app input for one EditText at a time. The with, set and bind
 * calls only store settings. build must run after bindKeyboardView, since it hooks the view's key
 * listener and hides the view. show then hides the system input, loads a fresh Keyboard from XML
 * (shuffled if random is on) and reports STATE_SHOWN. Each key tap goes through typeKey into the
 * field, and hide or a downward swipe reports STATE_HIDDEN. The field, type and press count are
 * shared between show, typeKey and hide.
 */
package com.jallenor.forum.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jallenor.forum.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's own keyboard for phone numbers and passwords, so that no outside input method sees
 * them. Type {@link #TYPE_NUMBER} is a number pad, {@link #TYPE_LETTER} letters and digits. With
 * random on, the character keys are shuffled when the keyboard shows and again after every
 * maxLength key presses, so that taps can't be told from positions.
 */
public class SafeKeyboard {

    public static final int TYPE_NUMBER = 1;
    /**
     * Any type other than TYPE_LETTER loads the number layout in showKeyboard.
     */
    public static final int TYPE_LETTER = 5;
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;

    private final Activity activity;
    private boolean randomEnabled;
    private boolean secure;
    private EditText editText;
    private KeyboardView keyboardView;
    private int keyboardType = TYPE_NUMBER;
    private int maxLength;
    /**
     * Character keys typed since the layout was last loaded; counted only while random is on and
     * maxLength is above 0.
     */
    private int pressesSinceShuffle;
    private OnKeyboardStateListener stateListener;

    private SafeKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static SafeKeyboard with(Activity activity) {
        return new SafeKeyboard(activity);
    }

    public SafeKeyboard setRandomEnabled(boolean randomEnabled) {
        this.randomEnabled = randomEnabled;
        return this;
    }

    /** With secure on, the keys don't show the pressed key's preview. */
    public SafeKeyboard setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public SafeKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public SafeKeyboard bindKeyboardView(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        return this;
    }

    public SafeKeyboard setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    public SafeKeyboard setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public SafeKeyboard setOnStateListener(OnKeyboardStateListener listener) {
        this.stateListener = listener;
        return this;
    }

    public SafeKeyboard build() {
        // Key preview popups are turned off when secure is set.
        keyboardView.setPreviewEnabled(!secure);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                typeKey(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
                // Text a key sends goes in at the cursor, not at the end of the field.
                editText.getText().insert(editText.getSelectionStart(), text);
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
                hide();
            }

            @Override
            public void swipeUp() {
            }
        });
        keyboardView.setVisibility(View.GONE);
        return this;
    }

    private void typeKey(int code) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        // Delete removes the one character before the cursor; at position 0 nothing changes.
        if (code == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (code == Keyboard.KEYCODE_DONE) {
            hide();
        } else {
            text.insert(start, String.valueOf((char) code));
            // The && chain increments the counter only when random is on and maxLength is
            // positive. With maxLength 6, the sixth character resets the count to 0 and loads a
            // newly shuffled layout. Delete and done presses never count.
            if (randomEnabled && maxLength > 0 && ++pressesSinceShuffle >= maxLength) {
                showKeyboard();
            }
        }
    }

    /** Shows the keyboard of the given type for the field. */
    public void show(EditText target, int type) {
        this.editText = target;
        this.keyboardType = type;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the system input first so the two keyboards don't show at once.
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        showKeyboard();
        // The listener is told only after the layout is loaded and the view is visible.
        keyboardView.setVisibility(View.VISIBLE);
        if (stateListener != null) {
            stateListener.onKeyboardStateChanged(STATE_SHOWN, target);
        }
    }

    private void showKeyboard() {
        // A fresh Keyboard is built from the XML each time, so the previous shuffle is discarded
        // rather than shuffled further.
        pressesSinceShuffle = 0;
        Keyboard keyboard = new Keyboard(activity, keyboardType == TYPE_LETTER ? R.xml.safe_keyboard_letter : R.xml.safe_keyboard_number);
        if (randomEnabled) {
            shuffle(keyboard);
        }
        keyboardView.setKeyboard(keyboard);
    }

    /** Deals the characters of the character keys out again in random order. */
    private static void shuffle(Keyboard keyboard) {
        List<Keyboard.Key> keys = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only keys whose first code is positive take part; negative function codes such as
            // delete and done keep their places.
            if (key.codes.length > 0 && key.codes[0] > 0) {
                keys.add(key);
                labels.add(key.label);
            }
        }
        Collections.shuffle(labels);
        for (int i = 0; i < keys.size(); i++) {
            keys.get(i).label = labels.get(i);
            // Each key's code becomes the first character of its new label, so every such key
            // needs a non-empty text label.
            keys.get(i).codes = new int[]{labels.get(i).charAt(0)};
        }
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        // The check keeps a second hide from notifying the listener again.
        if (isShow()) {
            keyboardView.setVisibility(View.GONE);
            if (stateListener != null) {
                stateListener.onKeyboardStateChanged(STATE_HIDDEN, editText);
            }
        }
    }
}
