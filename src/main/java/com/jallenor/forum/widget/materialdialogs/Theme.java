package com.jallenor.forum.widget.materialdialogs;

/**
 * Colour scheme of a {@link MaterialDialog}: light background with dark text, or the reverse.
 */
public enum Theme {
    LIGHT,
    DARK
}
