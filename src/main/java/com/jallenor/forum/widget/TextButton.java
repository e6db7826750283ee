/*
 * A text view whose text colour follows its enabled state: setEnabled(true) applies enabledColor
 * and setEnabled(false) applies disabledColor.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextButton extends AppCompatTextView {

  private int disabledColor = 0xFFFFF6DE;
  private int enabledColor = 0xFFFFFFFF;

  public TextButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void applyEnabledColor() {
    setTextColor(enabledColor);
  }

  private void applyDisabledColor() {
    setTextColor(disabledColor);
  }

  /**
   * Until setEnabled is called, the text colour comes from the XML or style; after that, each call
   * overrides it.
   */
  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (enabled) {
      applyEnabledColor();
    } else {
      applyDisabledColor();
    }
  }
}
