/*
 * A scrollable TabLayout that gives each tab's text view a rounded outline background. The
 * selected tab is outlined in the app's dialog color and the others in light grey. Styles are
 * applied in two ways: the tab-selection listener set up in initTabs restyles the tab that gained
 * or lost selection, and, as a ViewPager page listener, onPageSelected records the page index and
 * restyles every tab. Each tab's custom view must hold a TypefaceTextView with id three_item_tv.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.founder.common.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    private int currentPage;
    private float pageOffset;
    private List<String> tabTitles;
    /**
     * The color is read once from the application singleton when the view is built, so later
     * changes to dialogColor are not picked up.
     */
    private int selectedColor = ReaderApplication.getInstace().dialogColor;
    private int selectedIndex = 0;

    /**
     * Builds a rounded rectangle with all four corners, eight x/y values, set to the same radius.
     * When solidColor is true it fills with color and draws no stroke. Otherwise the fill is
     * transparent and a stroke of the given width is drawn in color. For example, (8, c, false, 2)
     * gives an 8px-corner outline 2px wide.
     */
    public static GradientDrawable createTabBackground(int radius, int color, boolean solidColor, int width){
        GradientDrawable gradientDrawable;
        float[] radiusArray = {radius, radius, radius, radius, radius, radius, radius, radius};
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusArray);
        gradientDrawable.setColor(solidColor ? color : Color.TRANSPARENT);
        gradientDrawable.setStroke(solidColor ? 0 : width , color);
        return gradientDrawable;
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        // Scrollable mode lets tabs keep their natural width and scroll sideways instead of being
        // squeezed to fit.
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Tabs with no custom view are skipped, so only tabs inflated with the
                // three_item_tv layout get restyled.
                if(tab!=null && tab.getCustomView()!=null){
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    GradientDrawable gradientDrawable = createTabBackground(8, selectedColor, false, 2);
                    // setBackground exists from API 16; older devices need the older
                    // setBackgroundDrawable call.
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        tv.setBackground(gradientDrawable);
                    } else {
                        tv.setBackgroundDrawable(gradientDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }

            @Override
            public void onTabUnselected(Tab tab) {
                if(tab!=null && tab.getCustomView()!=null){
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    // Unselected tabs keep an outline of the same shape and stroke width, only in
                    // grey, so the tab size does not shift when selection moves.
                    GradientDrawable gradientDrawable = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        tv.setBackground(gradientDrawable);
                    } else {
                        tv.setBackgroundDrawable(gradientDrawable);
                    }
                    invalidate();
                }
            }
        });
    }

    /**
     * Restyles every tab from selectedIndex; tabs without a custom view are left alone.
     */
    private void updateTabStyles() {
        for(int i = 0 ; i < getTabCount() ; i++){
            Tab tab = getTabAt(i);
            if(tab == null || tab.getCustomView() == null){
                continue;
            }
            TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
            // The pager position is compared with the tab index directly, so pages and tabs must
            // be in the same order one to one.
            if(i == this.selectedIndex){
                GradientDrawable gradientDrawable = createTabBackground(8, selectedColor, false, 2);
                if (DeviceUtils.isJellyBeanOrLater()) {
                    tv.setBackground(gradientDrawable);
                } else {
                    tv.setBackgroundDrawable(gradientDrawable);
                }
            }else{
                GradientDrawable gradientDrawable = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);
                if (DeviceUtils.isJellyBeanOrLater()) {
                    tv.setBackground(gradientDrawable);
                } else {
                    tv.setBackgroundDrawable(gradientDrawable);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPage = position;
        this.pageOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before restyling because updateTabStyles reads selectedIndex to
        // choose which tab gets the selected color.
        this.selectedIndex = position;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
