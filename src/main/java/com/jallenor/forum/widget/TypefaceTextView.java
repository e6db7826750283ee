/*
 * A text view with the app typeface, no font padding, and 1.5 times line spacing. On SDK versions
 * below 21 it also adds a negative bottom padding of a third of the line height. All three
 * constructors apply the same steps, and the single-argument one serves views created in code.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextView extends AppCompatTextView {


    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //2.设置高度
        setLineSpacing(0, 1.5f);

        if(getSDKVersionNumber()<21){
            // setLineSpacing runs first, so getLineHeight already includes the 1.5 multiplier. For
            // example, a 30px line gives a bottom padding of -10.
            setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }

    public TypefaceTextView(Context context) {
        super(context);
        
        if(!isInEditMode()){
        setTypeface(ReaderApplication.getInstace().getTypeface());
        setIncludeFontPadding(false);
        }

        //2.设置高度
        setLineSpacing(0, 1.5f);

        if(getSDKVersionNumber()<21){
        setPadding(0, 0, 0, -getLineHeight() / 3);
        }
        
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        if(!isInEditMode()){
        
        setTypeface(ReaderApplication.getInstace().getTypeface());
        setIncludeFontPadding(false);
        }
        //2.设置高度
        setLineSpacing(0, 1.5f);

        if(getSDKVersionNumber()<21){
        setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }

    /**
     * 获取安卓版本号
     *
     * @return sdkVersion
     */
    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK is the string form of the API level. If it cannot be parsed, the
            // result is 0, which sends the caller into the below-21 branch.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
}
