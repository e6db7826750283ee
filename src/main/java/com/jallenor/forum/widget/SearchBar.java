/*
 * Header search bar whose keyword field slides sideways the first time it is touched. A touch on
 * either keyword field moves searchState from 1 to 2. switchState then starts a 300 ms Scroller
 * run and changes editability, and computeScroll turns each Scroller x into a right margin on
 * searchLayout until the run ends. initView picks backgrounds, sizes and transparency once from
 * flags on the ReaderApplication instance, and setOlderView can apply the sizing again later.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SearchBar extends LinearLayout {
    ImageView searchIcon;
    private LinearLayout homeLayout;
    private LinearLayout searchLayout;
    private LinearLayout searchLayout2;
    private TextView searchKeyword;
    private TextView searchKeyword2;
    private Scroller scroller;
    /**
     * screenWidth is the display width in pixels, read once in initView. layoutWidth is the
     * measured width of searchLayout, which is 0 until a layout pass has run, so switchState reads
     * it again while it is still 0.
     */
    private int screenWidth, layoutWidth;
    private boolean transparentHome;
    // 1: 未编辑状态，2: 编辑状态
    private int searchState = 1;

    /**
     * initView runs before transparentHome is assigned, so the flag given here is read only later,
     * by setHomeVisible.
     */
    public SearchBar(Context context, boolean transparentHome) {
        super(context);
        initView();
        this.transparentHome = transparentHome;
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returning false lets the touch go on to the text field itself. Only a touch made in state 1
     * starts the slide; later touches just pass through.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (searchState == 1) {
                searchState = 2;
                switchState();
            }
            return false;
        }
    };

    /**
     * Both cases scroll from the current left edge of searchLayout by the full layout width. Case
     * 2 moves left by layoutWidth and makes the field editable; case 1 moves right by the same
     * amount and empties the keyword. invalidate is what gets computeScroll called to drive the
     * animation.
     */
    private void switchState() {
        if (layoutWidth == 0) {
            layoutWidth = searchLayout.getMeasuredWidth();
        }
        switch (searchState) {
            case 1:
                searchKeyword.setText("");
                setTextEditable(false);
                scroller.startScroll(searchLayout.getLeft(), 0, layoutWidth, 0, 300);
                invalidate();
                break;
            case 2:
                setTextEditable(true);
                scroller.startScroll(searchLayout.getLeft(), 0, -layoutWidth, 0, 300);
                invalidate();
                break;
        }
    }

    /**
     * While the Scroller runs, its current x is used as the left edge of searchLayout and turned
     * into a right margin. For example, screenWidth 1080, layoutWidth 300 and a start left of 700
     * in state 2 end at x 400, giving a right margin of 1080 - 400 - 300 = 380. postInvalidate
     * asks for the next frame; once computeScrollOffset returns false the margin stops changing.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            Logger.d("", String.valueOf(scroller.getCurrX()));
            LayoutParams param = (LayoutParams) searchLayout.getLayoutParams();
            param.setMargins(0, 0, screenWidth - scroller.getCurrX() - layoutWidth, 0);
            searchLayout.setLayoutParams(param);
            postInvalidate();
        }
        super.computeScroll();
    }

    public void initView() {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        DisplayMetrics metrics = new DisplayMetrics();
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        View navHeadView = inflate(getContext(), R.layout.view_header_searchbar, this);
        homeLayout = (LinearLayout) navHeadView.findViewById(R.id.searchbar_home_lay);
        searchLayout = (LinearLayout) navHeadView.findViewById(R.id.searchbar_layout);
        searchLayout2 = (LinearLayout) navHeadView.findViewById(R.id.searchbar_layout2);
        searchIcon = (ImageView) navHeadView.findViewById(R.id.search_icon);
        navHeadView.setLayoutParams(new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutWidth = searchLayout.getMeasuredWidth();
        // setMargins takes pixels, so 16 and 14 are not scaled by density. The cast needs
        // searchLayout to sit in a LinearLayout, and any exception is only printed.
        try {
            LayoutParams param = (LayoutParams) searchLayout.getLayoutParams();
            param.setMargins(16, 14, 16, 14);
            searchLayout.setLayoutParams(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchKeyword = (TextView) findViewById(R.id.et_search_keyword);
        searchKeyword.setOnTouchListener(touchListener);
        searchKeyword2 = (TextView) findViewById(R.id.et_search_keyword2);
        searchKeyword2.setOnTouchListener(touchListener);
        // Elder-mode sizing picks its own background, so the plain dark or light border drawable
        // is set only in the else branch.
        if (ReaderApplication.getInstace().olderVersion) {
            setOlderView(ReaderApplication.getInstace().olderVersion);
        } else {
            if (ReaderApplication.getInstace().isDarkMode) {
                searchLayout2.setBackground(getResources().getDrawable(R.drawable.border_bg_cornner_10_dark));
            } else {
                searchLayout2.setBackground(getResources().getDrawable(R.drawable.border_bg_cornner_10));
            }
        }

        // The cast expects the background chosen above to be a GradientDrawable, whose fill is
        // then made transparent. Any other drawable type there makes this line throw
        // ClassCastException.
        if (ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change) {
            ((GradientDrawable) searchLayout2.getBackground()).setColor(Color.TRANSPARENT);
            homeLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * When transparentHome is set, the home background is cleared on every call, whatever visible
     * is. GONE takes the home layout out of layout as well as out of sight.
     */
    public void setHomeVisible(boolean visible) {
        if (transparentHome) {
            homeLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        if (visible) {
            homeLayout.setVisibility(View.VISIBLE);
        } else {
            homeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Elder mode gives searchLayout2 a fixed 30 dp height with an 8 dp right margin, keyword text
     * of 18 sp and icon padding of 0 dp. Normal mode uses wrap_content, 0 dp, 12 sp and 4 dp. The
     * keyword left margin is 10 dp in both modes.
     */
    public void setOlderView(boolean olderView) {
        if (searchLayout2.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) searchLayout2.getLayoutParams();
            layoutParams.height = olderView ? DensityUtils.dip2px(getContext(), 30.0f) : ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), olderView ? 8.0F : 0.0F);
            searchLayout2.setLayoutParams(layoutParams);
        }

        if (ReaderApplication.getInstace().isDarkMode) {
            searchLayout2.setBackground(getResources().getDrawable(olderView ? R.drawable.border_bg_cornner_10_older_dark : R.drawable.border_bg_cornner_10_dark));
        } else {
            searchLayout2.setBackground(getResources().getDrawable(olderView ? R.drawable.border_bg_cornner_10_older : R.drawable.border_bg_cornner_10));
        }
        searchKeyword2.setTextSize(olderView ? 18.0F : 12.0F);
        ViewGroup.LayoutParams keywordParams = searchKeyword2.getLayoutParams();
        if (keywordParams instanceof LayoutParams) {
            ((LayoutParams) keywordParams).leftMargin = DensityUtils.dip2px(getContext(), 10.0F);
            searchKeyword2.setLayoutParams(keywordParams);
        }

        int padding = DensityUtils.dip2px(getContext(), olderView ? 0.0F : 4.0F);
        searchIcon.setPadding(padding, padding, padding, padding);
    }

    /**
     * The soft keyboard is toggled, not shown or hidden outright, 300 ms later on the Timer's own
     * thread, the same length as the slide. Whether it ends up open depends on its state at that
     * moment.
     */
    public void setTextEditable(boolean editable) {
        if (editable) {
            searchKeyword.setFocusableInTouchMode(true);
            searchKeyword.setFocusable(true);
            searchKeyword.requestFocus();
        } else {
            searchKeyword.clearFocus();
            searchKeyword.setFocusable(false);
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) searchKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }
}
