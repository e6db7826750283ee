/*
 * A vertical letter index that draws the 27 entries of indexLetters in equal horizontal slots and
 * turns touches into letter picks. dispatchTouchEvent maps the touch's y position to a slot index
 * and stores it in selectedIndex. When the index changes, it tells the listener, shows the letter
 * in the optional hint TextView, and redraws so onDraw highlights that slot. Lifting the finger
 * clears the selection, hides the hint and restores a transparent background.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.util.DensityUtils;

/** 导航栏 */
public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener touchingLetterListener;
    // 索引字母
    public static String[] indexLetters = {
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    };
    // 选中
    private int selectedIndex = -1;
    /**
     * Shared by every letter in onDraw and reset after each one, so the highlight colour and bold
     * text of the selected slot don't carry over to the next letter.
     */
    private Paint paint = new Paint();
    private TextView letterHintView;
    private Context context;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight(); // 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division, so leftover pixels stay empty at the bottom; a height of 540 gives 540
        // / 27 = 20 px per letter.
        int singleHeight = height / indexLetters.length; // 获取每一个字母的高度

        for (int i = 0; i < indexLetters.length; i++) {
            paint.setColor(getResources().getColor(R.color.side_bar_text));

            paint.setColor(Color.BLACK);

            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtils.dp2px(context, 12));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // The baseline sits at the bottom of slot i, so with 20 px slots letter 0 is drawn at
            // y 20 and letter 3 at y 80.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母下标.
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = touchingLetterListener;
        // Same proportion as onDraw: y 250 on a 540 px view gives 250 / 540 * 27 = 12.5, truncated
        // to 12, which is "M". A touch below the view yields an index of 27 or more, which the
        // range check below rejects.
        final int touchedIndex = (int) (y / getHeight() * indexLetters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Releasing clears the pressed background and sets selectedIndex to -1, so the
                // redraw shows no highlighted letter.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // 不是重复按下同一个位置
                if (oldSelected != touchedIndex && touchedIndex >= 0 && touchedIndex < indexLetters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(indexLetters[touchedIndex]);
                    }
                    if (letterHintView != null) {
                        letterHintView.setText(indexLetters[touchedIndex]);
                        letterHintView.setVisibility(VISIBLE);
                    }
                    selectedIndex = touchedIndex;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps move and up events coming to this view, which the selection
        // and reset logic rely on.
        return true;
    }

    /** 向外公开的方法 */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchingLetterListener = listener;
    }

    /** 设置中间dialog所用的textview */
    public void setTextView(TextView letterHintView) {
        // The caller owns this view; it is filled with each newly touched letter and hidden on
        // release, and null simply skips the hint.
        this.letterHintView = letterHintView;
    }

    /** 接口 */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
