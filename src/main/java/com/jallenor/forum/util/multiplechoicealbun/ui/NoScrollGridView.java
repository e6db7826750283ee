/*
 * Grid view that measures itself tall enough to show every row at once, so it does not scroll
 * within its own bounds.
 */
package com.jallenor.forum.util.multiplechoicealbun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView  extends GridView {
        /**
         * 构造函数
         * @param context
         * @param attrs
         * @param defStyle
         */
        public NoScrollGridView(Context context, AttributeSet attrs,
                                int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * 构造函数
         * @param context
         * @param attrs
         */
        public NoScrollGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** 设置不滚动 */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec leaves
            // beside its 2 mode bits. AT_MOST with that bound lets GridView report the summed
            // height of all its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
