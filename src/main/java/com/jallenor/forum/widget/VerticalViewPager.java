/*
 * Turns a ViewPager into a pager that pages vertically. A page transformer moves each page from
 * its horizontal slot to a vertical one, and touch coordinates are swapped between the x and y
 * axes before the base pager sees them. dispatchTouchEvent judges each finished gesture first and
 * turns long swipes into e-paper page turns or a hand-off to an outer news pager, which needs
 * curFragment set. When a MapAreaView is attached, onTouchEvent highlights touched areas and sends
 * short taps to the map. downPoint and movePoint are shared by both handlers.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.epaper.ui.EpaperHorizontalFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperVerticalFragment;
import com.jallenor.forum.digital.epaper.ui.view.MapAreaView;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.util.DensityUtils;

public class VerticalViewPager extends ViewPager {
    /**
     * Set only on ACTION_DOWN, while movePoint is overwritten on every event, so on ACTION_UP the
     * pair spans the whole gesture.
     */
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();
    private MapAreaView mapAreaView ;
    private Fragment curFragment ;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Position 0 is the page on screen and -1 and 1 are its neighbours; pages further away are
     * hidden with zero alpha.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Cancels the pager's own horizontal offset and then shifts by the same fraction
                // of height. For example, at position 0.5 a 1000x800 page moves 500 px back left
                // and 400 px down.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0);
            }
        }
    }

    private MotionEvent swapAxes(MotionEvent event){
        float width = getWidth(); //ViewPage的宽度
        float height = getHeight(); //ViewPage的高度

        // Maps each coordinate in proportion onto the other axis. In a 1000x2000 view, a touch at
        // (100, 500) becomes (250, 200); applying the swap twice restores the original point.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    public void forwardTouchToMap(MotionEvent event) {
        //把点击事件交给mapAreaView处理
        mapAreaView.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }

        // Only ACTION_UP is judged as a swipe; earlier events just update the shared points and go
        // on to the pager.
        if(ev.getAction()==MotionEvent.ACTION_UP) {
            Logger.log("dispatchTouchEvent:",""+(downPoint.x - movePoint.x) + " : "+ Math.abs(downPoint.y - movePoint.y));
            Logger.log("dispatchTouchEvent1","V-ViewPager-dispatchTouchEvent1"+ (downPoint.x - movePoint.x)+ touchCallback);
            // Swipe threshold in pixels: 200 by default, or 60dp once the current fragment has a
            // context.
            int len = 200;
            if(null != curFragment && null != curFragment.getContext()) {
                len = DensityUtils.dp2px(curFragment.getContext(), 60);
            }
            //向上
            if( (downPoint.y -movePoint.y) >=len && downPoint.y > movePoint.y ){
                try {
                    if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1) {
                        //横版处理逻辑
                        ((EpaperHorizontalFragment) curFragment).showPage(((EpaperHorizontalFragment) curFragment).currentPage + 1, true);
                    } else {
                        //竖版处理逻辑
                        ((EpaperVerticalFragment) curFragment).showPage(((EpaperVerticalFragment) curFragment).currentPage + 1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }else {
                // A downward swipe only acts in style 1. On the first page it falls through to
                // normal paging; otherwise it shows the previous page.
                if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1 && (movePoint.y - downPoint.y >= len) && movePoint.y > downPoint.y) {
                    //向下
                    try{
                        if(((EpaperHorizontalFragment) curFragment).currentPage == 0){
                            return super.dispatchTouchEvent(ev);
                        }
                        ((EpaperHorizontalFragment) curFragment).showPage(((EpaperHorizontalFragment) curFragment).currentPage - 1,false);
                    }catch(Exception ex){
                        ex.printStackTrace();
                        return super.dispatchTouchEvent(ev);
                    }

                    return false;

                } else if(downPoint.x -movePoint.x >= len){
                    //向左滑动
                    Logger.log("dispatchTouchEvent:","1");
                    try{
                        if(null != touchCallback){
                            touchCallback.onHorizontalSwipe(downPoint.x - movePoint.x,
                                    (downPoint.y -movePoint.y) >= len || (movePoint.y -downPoint.y) >= len);
                        }
                        ((NewsViewPagerFragment)curFragment.getParentFragment().getParentFragment()).setCurrentPositionFromEpaper(false);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    return false;
                }else if ((downPoint.x -movePoint.x <= -len)){
                    //向右滑动
                    return super.dispatchTouchEvent(ev);
                }
            }
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swaps the axes for the base pager's drag tracking, then swaps them back so ev is left
        // unchanged. Returning true intercepts every event, so this pager's onTouchEvent handles
        // each gesture instead of its children.
        super.onInterceptTouchEvent(swapAxes(ev));
        swapAxes(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();

        // With no map attached, every event goes straight to the pager with swapped axes.
        if(null == mapAreaView ) {
            return super.onTouchEvent(swapAxes(ev));
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();

            //检查，是否找到对应的区域块，如果有，设置对应的标识
            mapAreaView.checkTouchedArea(ev);

            // Redraws the map for each selected area so the highlight shows; the area names are
            // only logged.
            if (!mapAreaView.selectedKeys.isEmpty()) {
                for (String key : mapAreaView.selectedKeys) {
                    MapAreaView.AreaInfo area = mapAreaView.areaMap.get(key);
                    mapAreaView.invalidate();
                    Logger.log("onTouchEvent : ", area.getName());
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Moving more than 50dp on either axis from the down point drops the selection and
            // keeps this event from reaching the pager.
            if (mapAreaView.selectedKeys.size() > 0 && (Math.abs(downPoint.x - movePoint.x) > DensityUtils.dp2px(getContext(), 50) || Math.abs(downPoint.y - movePoint.y) > DensityUtils.dp2px(getContext(), 50))) {
                mapAreaView.selectedKeys.clear();
                mapAreaView.invalidate();
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Travel under 10 px on both axes counts as a tap, which goes to the map in real
            // coordinates instead of paging.
            if (Math.abs(downPoint.x - movePoint.x) < 10 && Math.abs(downPoint.y - movePoint.y) < 10) {
                forwardTouchToMap(ev);
                return false;
            } else {
                // A longer gesture clears the highlight and carries on as a page drag.
                mapAreaView.selectedKeys.clear();
                mapAreaView.invalidate();
            }
        }

        return super.onTouchEvent(swapAxes(ev));
    }

    public void setImageView(MapAreaView mapAreaView){
        // Clears the previous map's highlight so it does not stay selected after the switch.
        if(this.mapAreaView != null) {
            this.mapAreaView.selectedKeys.clear();
            this.mapAreaView.invalidate();
        }
        this.mapAreaView = mapAreaView;
    }

    /**
     * Swipe page turns cast this to EpaperHorizontalFragment or EpaperVerticalFragment according
     * to epaper_style; any other type makes the cast fail, and the failure is caught.
     */
    public void setCurFragment(Fragment fragment){
        this.curFragment = fragment;
    }

    //增加回调方法及接口
    public TouchCallBackListener touchCallback ;
    /**
     * Only the leftward-swipe branch of dispatchTouchEvent calls this listener, and it does not
     * read the return value.
     */
    public void setTouchCallBackListener(TouchCallBackListener callback){
        this.touchCallback = callback;
    }
    //定义接口
    public interface TouchCallBackListener{
        /**
         * 拦截传递到新闻栏目view
         * @param tx 水平滑动距离
         * @param isVertical 是否同时有足够的竖直滑动
         */
        int onHorizontalSwipe(float tx,boolean isVertical);
    }
}
