/*
 * A GridView that reports its full content height instead of scrolling, so every row shows inside
 * a scrolling parent.
 */
package com.jallenor.forum.common.multiplechoicealbun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// 高度不受限，展开全部行
			int expandSpec = MeasureSpec.makeMeasureSpec(  Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			// The size is shifted right by 2 because a measure spec packs its mode into the top
			// two bits. AT_MOST lets the grid measure all its rows.
			super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
