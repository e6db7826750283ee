/*
 * A ViewPager whose paging can be turned on or off from outside. Flags set through the setters
 * decide whether it intercepts and consumes touches, whether it reports that it can scroll
 * horizontally, and whether page changes in code animate. slideEnabled comes first; after it, an
 * attached NewsViewPagerFragment or slide2Enabled turns touch handling off, and
 * checkScrollDistance overrides all of these for one gesture. Every touch passes through
 * dispatchTouchEvent, which records where the gesture began.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;

public class ViewPagerSlide extends ViewPager {

    private boolean slideEnabled = false;//是否允许滑动
    private boolean slide2Enabled = false;//为true时不拦截触摸事件
    private boolean checkScrollDistance = false;//为true时本次手势不拦截,抬起后重置
    private NewsViewPagerFragment fragment;

    private int downRawX;
    private boolean swipeDetected;
    private boolean stopChildScroll = false;
    /**
     * Read from the app config when the view is created: smooth scrolling is on unless the config
     * disables item scrolling.
     */
    private boolean isSmoothScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        updateSwipeState(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void updateSwipeState(MotionEvent event) {
        int x = (int) event.getRawX();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = Math.abs(x);
                break;
            case MotionEvent.ACTION_UP:
                // True when the finger lifted further right on screen than where it went down,
                // comparing raw x values.
                swipeDetected = (Math.abs(x) > downRawX);
                // checkScrollDistance only lasts for one gesture and is cleared on every
                // ACTION_UP or ACTION_CANCEL.
                checkScrollDistance = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                checkScrollDistance = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored: both overloads animate according to isSmoothScroll
        // only.
        super.setCurrentItem(item, isSmoothScroll);
    }

    @Override
    public void setCurrentItem(int item){
        super.setCurrentItem(item, isSmoothScroll);
    }

    public void setIsSmoothScroll(boolean isSmoothScroll){
        this.isSmoothScroll = isSmoothScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (this.slideEnabled) {
            return super.onTouchEvent(event);
        }else if (this.fragment != null){
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Checked first, so a pending one-gesture exemption blocks interception even while sliding
        // is enabled.
        if(checkScrollDistance){
            return false;
        }

        if (this.slideEnabled) {
            return super.onInterceptTouchEvent(event);
        }else if (this.fragment != null || this.slide2Enabled){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returning false makes this pager report that it cannot scroll either way. A parent
        // ViewPager that checks this before taking a drag then treats it as not scrollable.
        if(stopChildScroll){
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    public void setSlide(boolean value) {
        this.slideEnabled = value;
    }

    public void setSlide2(boolean value) {
        this.slide2Enabled = value;
    }

    /**
     * Call this during a gesture to exempt that gesture from interception; dispatchTouchEvent
     * resets the flag on the next up or cancel.
     */
    public void setCheckScrollDistance(boolean checkScrollDistance) {
        this.checkScrollDistance = checkScrollDistance;
    }

    public void setFragment(NewsViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void setStopChildScroll(boolean stopChildScroll){
        this.stopChildScroll = stopChildScroll;
    }
}
