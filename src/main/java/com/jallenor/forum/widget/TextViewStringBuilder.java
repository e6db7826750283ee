/*
 * Truncates text that runs past the maximum line count by rewriting it in onDraw, just before
 * drawing. The text is cut at the last visible character of the final allowed line, with its last
 * three characters replaced by "...". If the visible part already contains a line break, it is cut
 * there with no "...".
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/** 超过最大行数时手动截断文本并在末尾紧跟“...” */
public class TextViewStringBuilder extends TypefaceTextViewNoPadding {
  /**
   * On by default; setEnableEllipsizeWorkaround turns the rewrite off, and the next onDraw reads
   * the new value.
   */
  private volatile boolean ellipsizeWorkaround = true;

  public TextViewStringBuilder(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TextViewStringBuilder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Reused between draws and cleared before each rewrite, so a new builder is created only once.
   */
  private SpannableStringBuilder ellipsisBuilder;
  private static final int ellipsisOffset = 3;

  @Override
  protected void onDraw(Canvas canvas) {

    if (ellipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

      Layout layout = getLayout();
      // The rewrite is considered only when the layout has reached the line limit.
      if (layout.getLineCount() >= getMaxLines()) {
        CharSequence fullText = getText();
        // The character offset just past the last visible character of the last allowed line, for
        // example 40 when the first 40 characters fit.
        int visibleEnd = layout.getLineVisibleEnd(getMaxLines() - 1);
        // The cut needs at least three visible characters to replace, and text that actually goes
        // past the visible end.
        if (visibleEnd >= ellipsisOffset)
          if (fullText.length() > visibleEnd) {

            if (ellipsisBuilder == null) {
              ellipsisBuilder = new SpannableStringBuilder();
            } else {
              ellipsisBuilder.clear();
            }

            if (fullText instanceof String) {
              String text = (String) fullText;
              // A line break in the visible part means the text is cut exactly at visibleEnd with
              // no "..." added.
              if(text.substring(0, visibleEnd).contains("\n")){
                ellipsisBuilder.append(fullText.subSequence(0, visibleEnd));
              }else{
                // Keeps visibleEnd - 3 characters, then "...". For example, visibleEnd 40 keeps 37
                // characters, for 40 in total.
                ellipsisBuilder
                        .append(fullText.subSequence(0, visibleEnd - ellipsisOffset))
                        .append("...");
              }
            } else {
              if(fullText.toString().substring(0, visibleEnd).contains("\n")){
                ellipsisBuilder.append(fullText.subSequence(0, visibleEnd));
              }else{
                ellipsisBuilder
                        .append(fullText.subSequence(0, visibleEnd - ellipsisOffset))
                        .append("...");
              }
            }

            // This replaces the view's text, so getText afterward returns the shortened text and
            // the longer original is no longer held by the view.
            setText(ellipsisBuilder);
          }
      }
    }
    super.onDraw(canvas);
  }

  public void setEnableEllipsizeWorkaround(boolean enable) {
    ellipsizeWorkaround = enable;
  }
}
