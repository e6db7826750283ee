/*
 * Draws text in a title font loaded from the app's assets and falls back to the platform's default
 * bold face. It also sets 1.5x line spacing and trims extra vertical space. Both constructors
 * apply the same setup: they turn off font padding, and below API 21 they also add a negative
 * bottom padding.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextViewTitleBold extends AppCompatTextView {

    public TypefaceTextViewTitleBold(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            Typeface font = getTextBold();
            setTypeface(font);
            setIncludeFontPadding(false);
        }

        //添加行间距
        float lineSpacingMultiplier = 1.5f; // 行间距倍数，大于 1
        int lineSpacingExtra = 0; // 行间距额外值
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // getLineHeight already includes the 1.5 multiplier set just above, so a 40 px font line
        // becomes 60 and the bottom padding becomes -20. An unparsable SDK string reads as 0 and
        // also takes this path.
        if(getSDKVersionNumber()<21){
            //低版本下用负的底部padding抵消TextView多余的上下空白
            setPadding(0, 0, 0, -(getLineHeight() /3));
        }
    }

    public TypefaceTextViewTitleBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            Typeface font = getTextBold();
            setTypeface(font);
            setIncludeFontPadding(false);

        }

        //添加行间距
        float lineSpacingMultiplier = 1.5f; // 行间距倍数，大于 1
        int lineSpacingExtra = 0; // 行间距额外值
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        if(getSDKVersionNumber()<21){
            //低版本下用负的底部padding抵消TextView多余的上下空白
            setPadding(0, 0, 0, -(getLineHeight() /3));
        }

    }

    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Parses the legacy string form of the API level; a non-numeric value gives 0.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public Typeface getTextBold(){
        try{
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_title);
            return font;
        }catch(Exception ex){
            return Typeface.defaultFromStyle(Typeface.BOLD);
        }
    }

}
