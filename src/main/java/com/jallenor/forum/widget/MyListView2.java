/*
 * ListView that shares vertical drags with a NestedScrollView given through setScrollView. A
 * scroll listener keeps atTop and atBottom current, and dispatchTouchEvent reads them on each
 * move: while the list can still scroll in the drag direction it asks the parent not to intercept,
 * and once it sits at that edge it lets the parent take over. With no parent set, touches pass
 * through unchanged.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import com.founder.common.util.Logger;

public class MyListView2 extends ListView {
   private NestedScrollView scrollView;
   private int downY, currentY;
    /**
     * Both start true, so before the first scroll callback either direction goes to the parent.
     */
    private boolean atTop = true;
    private boolean atBottom = true;


    public MyListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollListener();
    }

    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener();
    }
    private void setupScrollListener() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 空实现
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 重置状态
                atTop = false;
                atBottom = false;

                // 判断是否滑动到顶部
                if (firstVisibleItem == 0) {
                    View firstChild = getChildAt(0);
                    // At the top only when the first item is visible and flush with the list's top
                    // edge.
                    if (firstChild != null && firstChild.getTop() == 0) {
                        atTop = true;
                    }
                }

                // 判断是否滑动到底部
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastChild = getChildAt(getChildCount() - 1);
                    if (lastChild != null && lastChild.getBottom() <= getHeight()) {
                        atBottom = true;
                    }
                }
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Direction is judged against this press point, not the previous move: pressing at
                // 300 and moving to 340 counts as a downward drag.
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no adapter or no items the parent is always allowed to intercept.
                if (getAdapter() != null && getAdapter().getCount() > 0) {
                    currentY = (int) ev.getY();
                    if (currentY > downY) {
                        // 向下滑动：列表已在顶部时交给外层scrollView处理
                        Logger.log("MyListView", "向下滑动");
                        if (atTop) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        // 向上滑动：列表已在底部时交给外层scrollView处理
                        Logger.log("MyListView", "向上滑动");
                        if (atBottom) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hands interception back to the parent.
                scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The event always continues to the list itself.
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollView(NestedScrollView parentScrollView){
        this.scrollView = parentScrollView;
    }

}
