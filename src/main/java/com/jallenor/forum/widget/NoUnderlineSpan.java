package com.jallenor.forum.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * A span that removes the underline from text it covers (e.g. from links).
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
