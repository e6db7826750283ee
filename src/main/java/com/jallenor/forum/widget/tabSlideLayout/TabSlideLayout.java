/*
 * Shows a horizontally scrolling strip of text or icon tabs that follows a ViewPager and draws a
 * moving indicator under the current tab. setViewPager or setViewPagerWithSelectedIcons registers
 * the strip as the pager's page listener and calls populateTabs, which inflates one child per page
 * into tabContainer, so a child's index is its page position; populateTabs and selectTab return
 * early until a pager is bound. onPageScrolled records the current tab and swipe fraction, scrolls
 * the strip to centre that tab and invalidates, and onDraw then recomputes the indicator rectangle
 * and paints dividers, underline and indicator. onPageSelected recolours titles or re-tints
 * Glide-loaded icons, tab clicks move the pager, and onScrollChanged plus a Handler-polled
 * Runnable report fixed-column visibility and scroll state to listeners.
 */
package com.jallenor.forum.widget.tabSlideLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;

import java.util.ArrayList;

/**
 * The scroll view's single child is tabContainer; the strip itself draws the indicator, underline
 * and dividers over it. It implements the pager's page-change listener so the bind methods can
 * register this instance directly.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {// implements OnPageChangeListener

    private Context context;
    /**
     * Holds one child per pager page in page order, including hidden placeholder tabs, because
     * click handlers and styling loops use a child's index as its page position.
     */
    public LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * When null, populateTabs takes each title from the adapter's getPageTitle and counts tabs
     * from the adapter.
     */
    private ArrayList<String> tabTitles;
    /**
     * Icon URLs per page, read in every icon mode (tab type other than 0); selectedTabIcons may be
     * null or shorter, and then the plain icon is used for the selected tab.
     */
    private ArrayList<String> tabIcons;
    private ArrayList<String> selectedTabIcons;
    /**
     * Set only by populateTabs; it bounds every styling loop, and when it is 0 onDraw and
     * scrollToCurrentTab return at once.
     */
    private int tabCount;

    /** current tab position. */
    private int currentTab;
    /**
     * Updated in onPageScrolled from columnIds at the current position, and only when that
     * position is within the list.
     */
    public int currentColumnId;
    /**
     * onScrollChanged reports visibility only while both this column and fixedColumnListener are
     * set.
     */
    public NewColumn fixedColumn = null;
    /**
     * Column ids in tab order, matched by index against pager positions; while empty, scroll
     * changes skip the fixed-column check entirely.
     */
    public ArrayList<Integer> columnIds = new ArrayList<>();
    /** current position offset.  */
    private float positionOffset;

    /**
     * In pixels. Text titles get it as left and right padding, icons on all four sides;
     * populateTabs replaces it with a configured value for tab types 1 and 2.
     */
    public float tabPadding;
    /**
     * When true each tab gets weight 1 and width 0, so the tabs share the container width equally.
     */
    private boolean tabSpaceEqual;
    /**
     * In pixels; a positive value forces that width on every tab added afterwards, while the
     * attribute default is not positive and leaves widths to the layout.
     */
    private float tabWidth;

    /** underline. */
    public int underlineColor;
    public float underlineHeight;
    private int underlineGravity;

    /** indicator */
    public int indicatorColor;
    /**
     * Compared with STYLE_NORMAL, STYLE_TRIANGLE and STYLE_BLOCK in onDraw and calcIndicatorRect;
     * any other value is drawn as the normal bar.
     */
    private int indicatorStyle = 0;//ballStyle  0 默认矩形  1三角形 2气球样式
    /**
     * In pixels. For the block style a negative height is replaced in onDraw by the view height
     * minus the top and bottom margins, and that result is written back here.
     */
    public float indicatorHeight;
    /**
     * In pixels. A negative value lets the indicator follow the tab (or title) edges; zero or more
     * gives a fixed-width indicator centred on the tab.
     */
    public float indicatorWidth;
    /**
     * In pixels; taken from app config at construction, and clamped by onDraw to half the height
     * for the block style.
     */
    public float indicatorCornerRadius;
    public float indicatorMarginLeft;
    public float indicatorMarginTop;
    public float indicatorMarginRight;
    public float indicatorMarginBottom;
    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }
    /**
     * Invalidates because the triangle and the bottom-gravity bar read this margin on every draw.
     */
    public void setmIndicatorMarginBottom(float mIndicatorMarginBottom) {
        this.indicatorMarginBottom = mIndicatorMarginBottom;
        invalidate();
    }
    /**
     * Read only by the normal style: Gravity.BOTTOM anchors the bar to the bottom edge minus the
     * bottom margin, any other value to the top plus the top margin.
     */
    public int indicatorGravity;
    /**
     * Only with the normal style: shrinks the indicator from the tab's edges to the measured title
     * text width.
     */
    public boolean indicatorWidthEqualTitle;


    /** divider */
    public int dividerColor;
    /**
     * A positive width turns on one vertical line between each pair of adjacent tabs.
     */
    public float dividerWidth;
    /**
     * Inset of each divider line from both the top and the bottom of the strip.
     */
    public float dividerPadding;

    /** title */
    public float textSize;
    /**
     * Used by updateSelectedTabStyle when textSizeSame is false; updateSelectedTab reads the
     * selected size from config instead.
     */
    public float selectedTextSize;
    /**
     * refreshTabStyles replaces each title's text with its upper-case form, so turning this off
     * later does not bring back the original case.
     */
    private boolean textAllCaps;

    /**
     * When true a tab click changes the page with no smooth scroll.
     */
    private boolean snapOnTabClick;

    /**
     * Indicator bounds in tabContainer coordinates, rebuilt by calcIndicatorRect; onDraw adds the
     * left padding when painting.
     */
    private Rect indicatorRect = new Rect();
    /**
     * Interpolated bounds of the current tab, without title or fixed-width narrowing;
     * scrollToCurrentTab uses its width to centre the tab.
     */
    private Rect tabRect = new Rect();
    /**
     * One rounded-rectangle drawable shared by the block and normal styles; its colour, bounds and
     * radius are reset on each draw.
     */
    private GradientDrawable indicatorDrawable = new GradientDrawable();

    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only to measure title widths; its text size is set to textSize right before each
     * measurement.
     */
    private Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt on each draw for the triangle style.
     */
    private Path trianglePath = new Path();


    /**
     * Gap between a tab's edge and its centred title text, interpolated toward the next tab while
     * swiping.
     */
    private float titleCenterOffset;//标题内容距离边框的距离大小

    /**
     * Pixel height from android:layout_height when the XML gives a fixed dimension; stays 0 for
     * match_parent, wrap_content or no attributes.
     */
    private int layoutHeight;

    /**
     * @param context TabSlideLayout的上下文context对象
     */
    public TabSlideLayout(Context context) {
        // Delegates to the three-argument constructor, so every construction path runs the same
        // setup.
        this(context, null, 0);
    }

    //indicatorStyle标识
    private int STYLE_NORMAL = 0;
    /**
     * Values of indicatorStyle: 0 a flat bar, 1 a triangle pointing up, 2 a rounded block behind
     * the tab.
     */
    private int STYLE_TRIANGLE = 1;
    private int STYLE_BLOCK = 2;

    /**
     * Set by the bind methods; 0 sends selection to updateSelectedTab, any other value to icon
     * tinting in selectTab, onPageSelected and state restore. populatedTabType keeps the argument
     * of the last populateTabs call.
     */
    private int tabType = 0;//0 表示传进来数据是纯文字类型，1表示icon数据
    public int populatedTabType = 0;
    /**
     * Tab tinted as selected right after populateTabs in icon mode; onPageSelected and restore
     * keep it in step with the page. Set it before binding for it to affect the first tint.
     */
    private int selectPosition = 0; //默认选中项
    /**
     * A loaded icon is shown untinted only when keepIconColor is true and forceIconTint is false;
     * in every other combination it is tinted.
     */
    boolean keepIconColor = false; //是否保持原始icon颜色
    boolean forceIconTint = false; //强制染色
    private SparseArray<Boolean> tabStates = new SparseArray<>();
    /**
     * When "0", the selected icon keeps its own colours and others are tinted with
     * textUnselectColor; any other value, null included, tints every icon with the selected or
     * unselected colour.
     */
    private String iconStyle;

    private OnTabSelectListener tabSelectListener;
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.tabSelectListener = onTabSelectListener;
    }

    /**
     * 标签式布局构造函数
     * @param context 上下文context对象
     * @param attrs 获取layout下xml文件中的属性
     */
    public TabSlideLayout(Context context, AttributeSet attrs) {
        // Used when inflated from XML; defStyleAttr 0 means no default style attribute.
        this(context, attrs, 0);
    }

    /**
     * populateTabs passes this index to tintIcons, so it must be set before binding to choose the
     * first highlighted icon.
     */
    public void setSelectPosition(int selectPositon) {
        this.selectPosition = selectPositon;;
    }

    public void setIconDisplayFlags(boolean keepIconColor, boolean forceIconTint) {
        this.keepIconColor = keepIconColor;
        this.forceIconTint = forceIconTint;
    }

    /**
     * refreshTabStyles reapplies textSize to every existing title at once; selectedTextSize takes
     * effect only on the next updateSelectedTabStyle call.
     */
    public void setTextSizes(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        refreshTabStyles();
    }

    /**
     * 标签式布局构造函数
     * @param context 上下文context对象
     * @param attrs 获取layout下xml文件中的属性
     * @param defStyleAttr 默认样式属性
     */
    public TabSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initialisers, including indicatorStyle and the style constants, have run by the
        // time the body below starts.
        super(context, attrs, defStyleAttr);
        // Stretches tabContainer to at least the viewport width, so weighted equal tabs fill the
        // strip and few tabs can be centred.
        setFillViewport(true);//设置布局填充内容
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would not be painted.
        setWillNotDraw(false); //设置布局是否绘制内容

        // Lets indicator and tab content draw past child bounds and into the padding area.
        setClipChildren(false); //设置是否允许在其边界内绘制
        setClipToPadding(false); //设置是否剪切以填充内边距

        //参数赋值
        this.context = context;
        tabContainer = new LinearLayout(context);
        // Centres the tabs when together they are narrower than the strip.
        tabContainer.setGravity(Gravity.CENTER);
        // HorizontalScrollView accepts only one direct child, so all tabs go into this container.
        addView(tabContainer);

        //获取布局内参数
        obtainAttributes(context, attrs);

        //get layout_height
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // The raw value is compared with the numeric forms of MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2); anything else is treated as a dimension and resolved to pixels.
        if (height != null && !height.equals(ViewGroup.LayoutParams.MATCH_PARENT + "") && !height.equals(ViewGroup.LayoutParams.WRAP_CONTENT + "")) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);
            // Falls back to WRAP_CONTENT (-2) if the attribute cannot be read as a dimension.
            layoutHeight = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            a.recycle();
        }
    }

    /**
     * 滚动状态检测所用Handler
     */
    private Handler handler;
    /**
     * Without a handler onTouchEvent skips all scroll-state tracking, and the polling Runnable
     * relies on it to reschedule and stop itself.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 滚动状态
     */
    public enum ScrollType {
        /**
         * IDLE is reported when the scroll position is unchanged between two checks, TOUCH_SCROLL
         * on every finger move, FLING when the position changed since the previous check.
         */
        IDLE,
        TOUCH_SCROLL,
        FLING
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(ScrollType scrollState);
    }

    /**
     * Last state reported to the listener; it stays at the previous value while no handler is set.
     */
    public ScrollType scrollType = ScrollType.IDLE;
    private ScrollStateListener scrollListener;


    /**
     * Returns the tab's left edge in tabContainer coordinates, or -1 when the index has no child,
     * e.g. getTabLeft(99) with 10 tabs gives -1.
     */
    public int getTabLeft(int tab) {
        View tabView = null;
        if (tabContainer != null && tabContainer.getChildAt(tab) != null) {
            tabView = tabContainer.getChildAt(tab);
            if (tabView != null) {
                return tabView.getLeft();
            }
        }
        return -1;
    }

    /**
     * Sentinel far from any real scroll position, so the first check ever run reports FLING and
     * schedules another check instead of stopping. Later it keeps the last polled position between
     * gestures.
     */
    private int lastScrollX = -9999999;

    /**
     * Polling period in milliseconds between scroll-position checks after the finger lifts.
     */
    private int scrollCheckInterval = 50; // ms

    /**
     * 监听用户行为（按、拖、抛）
     */
    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int currentScrollX = getScrollX();
            if (currentScrollX == lastScrollX) {
                Logger.d("test55", "停止滚动");
                scrollType = ScrollType.IDLE;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(scrollType);
                }
                // Also drops any queued copy of this Runnable, so one IDLE report ends the
                // polling.
                handler.removeCallbacks(this);
            } else {
                Logger.d("test55", "Fling...");
                scrollType = ScrollType.FLING;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(scrollType);
                }
                // Stores the position just read, so the next check measures movement over the next
                // interval only.
                lastScrollX = getScrollX();
                handler.postDelayed(this, scrollCheckInterval);
            }
        }
    };

    /**
     * Only ACTION_MOVE and ACTION_UP change state; every event is still passed to super so normal
     * scrolling and flinging are unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handler != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollType = ScrollType.TOUCH_SCROLL;
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(scrollType);
                    }
                    // Stops polling while the finger drags, so a check cannot report IDLE or FLING
                    // in the middle of a touch scroll.
                    handler.removeCallbacks(scrollChecker);
                    break;
                case MotionEvent.ACTION_UP:
                    // Starts polling at once on release; the Runnable reschedules itself until the
                    // position stops changing.
                    handler.post(scrollChecker);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        scrollListener = listener;
    }

    /**
     * When the selected page equals this index and the selection did not come from a caller-driven
     * update, updateSelectedTab paints the other titles with the configured custom unselected
     * colour.
     */
    public int pinnedTabIndex = -1;// 定位栏目位置
    /** The tab whose colour follows the home banner (-1: none). */
    public int followColumnColorIndex = -1;

    public interface FixedColumnVisibleListener {
        void onColumnVisibilityChanged(NewColumn column, boolean isVisible);
    }

    /** 固定栏目显示检测接口 */
    private FixedColumnVisibleListener fixedColumnListener;

    public void setFixedColumnVisibleListener(FixedColumnVisibleListener fixedColumnListener) {
        this.fixedColumnListener = fixedColumnListener;
    }

    /**
     * Reports on every scroll callback whether the strip has scrolled past the fixed column's tab,
     * and not only when visibility changes.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without column ids there is no way to find the fixed column's tab, so nothing is
        // reported.
        if(this.columnIds==null || this.columnIds.size()==0) return;

        if (fixedColumn == null || fixedColumnListener == null) return;
        Logger.i("TabSlideLayout", "onScrollChange滑动事件：scrollX:"+l+"   oldScrollX"+oldl);
        // Zero marks the threshold as not yet computed, so it is worked out lazily on the first
        // scroll; a computed value of exactly 0 is recomputed on every scroll.
        if(fixedColumnThreshold==0) {
            for (int i=0; i<columnIds.size(); i++) {
                if (columnIds.get(i).intValue() == fixedColumn.columnID) {//计算距离位置
                    // Threshold is the tab's left edge minus the tab padding; e.g. left 400 and
                    // padding 24 give 376, so scrollX 380 reports visible. If the id appears more
                    // than once, the last match wins; if it is absent the threshold stays 0.
                    fixedColumnThreshold = (int) (getTabLeft(i) - tabPadding);
                }
            }
        }
        //当滑动超过固定栏目位置时 显示固定栏目
        boolean isVisible = l > fixedColumnThreshold;
        Logger.d("TabSlideLayout", isVisible ? "显示固定栏目" : "隐藏固定栏目");
        // Called with the same column each time; the flag is true once scrollX exceeds the
        // threshold.
        fixedColumnListener.onColumnVisibilityChanged(fixedColumn, isVisible);
    }


    /**
     * "1" (any case) inflates layout_tab for each tab; any other value, null included, inflates
     * layout_tab_pic. Read from config by the bind methods.
     */
    private String headerLayoutFlag;

    private boolean showRightIcon=false; //是否显示右侧图标

    /**
     * 0 means not yet computed; setting it back to 0 makes the next scroll find the fixed column's
     * tab again, e.g. after the tabs change.
     */
    public int fixedColumnThreshold;//固定栏目位置值

    /**
     * True until the first updateSelectedTab pass finishes, which lets the pinned-colour branch
     * apply on the first bind even when the banner flag is false.
     */
    private boolean initialBind = true;
    /**
     * When true the selected title keeps textSize instead of growing to the selected size.
     */
    private boolean textSizeSame =false;
    /**
     * When true titles use fixed sizes: 16 sp selected and 15 sp otherwise in updateSelectedTab,
     * 15 sp for all in refreshTabStyles.
     */
    private boolean tradeView;

    public void setIsTradeView(boolean tradeView) {
        this.tradeView=tradeView;
    }

    public void setShowRightShareIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }


    /**
     * 1 bolds only the selected title (updateSelectedTab), 2 bolds every title and 0 un-bolds
     * every title (refreshTabStyles); other values leave weight unchanged.
     */
    private int textBold;
    public int textSelectColor;
    public int textUnselectColor;
    /**
     * Title backgrounds are swapped between these two only when both are non-null.
     */
    private Drawable textSelectDrawable;
    private Drawable textUnSelectDrawable;
    /**
     * Loaded instead of a tab icon whose URL is blank or ends in a gif extension.
     */
    private String defaultIconUrl = "https://images.example/pic/default_tab_icon.png?x-oss-process=style/md";

    // title样式配置
    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }


    public int getTextBold() {
        return  this.textBold;
    }


    /**
     * Existing titles are resized at once through refreshTabStyles.
     */
    public void setTextsize(float textSize) {
        // Stored in sp, as setTextSizes stores it: the titles apply textSize as sp.
        this.textSize = textSize;
        refreshTabStyles();

    }

    public float getTextsize() {
        return this.textSize;
    }

    /**
     * Neither repaints nor restyles; titles pick up the colour at the next selection update or
     * refresh.
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public int getTextSelectColor() {
        return  this.textSelectColor ;
    }


    public void setTextSizeSame(boolean textSizeSame) {
        this.textSizeSame = textSizeSame;
    }


    public void setTextSelectDrawable(Drawable drawable) {
        this.textSelectDrawable = drawable;
    }

    public void setTextUnSelectDrawable(Drawable drawable) {
        this.textUnSelectDrawable = drawable;
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }

    public int getTextUnselectColor() {
        return  this.textUnselectColor;
    }


    /**
     * Converts dp to pixels; existing tabs keep their old padding until the next refresh, and
     * populateTabs overwrites the value for icon tab types.
     */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = DensityUtils.dp2px(context, tabPadding);
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    /**
     * Converts dp to pixels; only tabs created by a later populateTabs get the new width.
     */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = DensityUtils.dp2px(context, tabWidth);
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public int getTabCount() {
        return tabCount;
    }

    /** 下划线颜色配置 */
    public void setUnderlineColor(int underlineColor) {
        // The underline is painted in onDraw, so a repaint is all a change needs; the same holds
        // for the other indicator and divider setters below.
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
        invalidate();
    }

    /**
     * Converts dp to pixels; a height of 0 or less turns the underline off.
     */
    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = DensityUtils.dp2px(context, underlineHeight);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    // 指示器样式配置
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Converts dp to pixels; the block style may still clamp it to half its height when drawing.
     */
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = DensityUtils.dp2px(context, indicatorCornerRadius);
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = DensityUtils.dp2px(context, indicatorHeight);
        invalidate();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    /**
     * Converts dp to pixels; the value then decides between fixed-width mode and following the tab
     * edges in calcIndicatorRect.
     */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = DensityUtils.dp2px(context, indicatorWidth);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public int getmIndicatorStyle() {
        return indicatorStyle;
    }

    /** 分割线样式配置 */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(float dividerPadding) {
        // Converts dp to pixels; the inset applies to both ends of each divider.
        this.dividerPadding = DensityUtils.dp2px(context, dividerPadding);
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        // Converts dp to pixels; a width of 0 or less draws no dividers.
        this.dividerWidth = DensityUtils.dp2px(context, dividerWidth);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    /**
     * @param tabType
     * 0 标题形
     * 1  icon图标形
     */
    public void populateTabs(int tabType) {
        // Rebuilds every tab view from scratch; with no bound pager it does nothing. Removing all
        // views first means repeated calls do not stack duplicate tabs.
        if (this.viewPager == null) {
            return;
        }
        this.populatedTabType = tabType;
        tabContainer.removeAllViews();

        if (tabType == 2 || tabType == 1) {
            // Types 1 and 2 take their padding from app config, replacing any value set through
            // setTabPadding.
            tabPadding = DensityUtils.dp2px(this.context, ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_padding);
        }


        // Text mode counts titles, icon modes count icon URLs; each falls back to the adapter's
        // page count when its list is null.
        if (tabType == 0) {
            tabCount = this.tabTitles == null ? this.viewPager.getAdapter().getCount() : this.tabTitles.size();
        } else {
            tabCount = this.tabIcons == null ? this.viewPager.getAdapter().getCount() : this.tabIcons.size();
        }

        for (int i = 0; i < tabCount; i++) {
            View tabView;
            // The layout is chosen per tab, but headerLayoutFlag is fixed for the whole pass, so
            // all tabs share one layout.
            if(headerLayoutFlag!=null && "1".equalsIgnoreCase( headerLayoutFlag)){
                tabView = View.inflate(context, R.layout.layout_tab, null);
            }else {
                tabView = View.inflate(context, R.layout.layout_tab_pic, null);
            }

            // The title is resolved for every tab but used only in text mode.
            CharSequence title = this.tabTitles == null ? this.viewPager.getAdapter().getPageTitle(i) : this.tabTitles.get(i);
            if (tabType == 0) {
                addTextTab(i, title.toString(), tabView);
            } else {
                addIconTab(i, this.tabIcons.get(i), tabView);
            }
        }

        if (tabType == 0) {
            // Text tabs get their base style here; the selected look comes later from
            // updateSelectedTab.
            refreshTabStyles();
        } else {
            // Icon tabs already started a load in addIconTab; these two calls start two more per
            // tab, and each ImageView ends up showing whichever result arrives last.
            loadTabIcons();
            tintIcons(selectPosition);
        }
    }


    /**
     * Acts only when config item style is 1: enlarges and optionally bolds one title without
     * resetting the others. Out-of-range positions are ignored.
     */
    public void updateSelectedTabStyle(int position) {
        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1) {
            if (tabCount < 1 || position >= tabCount) {
                return;
            }
            View tabView = tabContainer.getChildAt(position);
            if (tabView != null) {
                TextView title = tabView.findViewById(R.id.tv_tab_title);
                if (title != null) {
                    if (textSizeSame) {
                        title.setTextSize(textSize);
                    }  else {
                        title.setTextSize(selectedTextSize);
                    }
                    if(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1) {
                        title.getPaint().setFakeBoldText(true);
                    }
                }
            }
        }
    }

    /**
     * 切换选中栏目
     * @param index
     * @param needUpdate
     */
    public void selectTab(int index, boolean needUpdate) {
        // Restyles the strip for a chosen index without moving the pager. In text mode, needUpdate
        // false lets the pinned-tab colour rule apply.
        if (this.viewPager == null) {
            return;
        }
        if (tabType == 0) {
            updateSelectedTab(index, needUpdate);
        } else {
            tintIconsAt(index);
        }
    }

    /**
     * Applies selected or unselected look to every title: colour, arrow, size, background and
     * bold. The second argument only gates the pinned colour branch.
     */
    private void updateSelectedTab(int selectedPosition, boolean isSelectable) {
        boolean isSelected;
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView == null) continue;

            isSelected = i == selectedPosition;
            //检测右侧点击按钮，默认不显示
            ImageView rightDown = tabView.findViewById(R.id.tv_right_down);
            // The arrow shows only on the selected tab and only when showRightIcon is on.
            if (showRightIcon && rightDown != null) {
                rightDown.setVisibility(isSelected ? VISIBLE : GONE);
            }

            TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tabTitle != null) {
                // Pinned branch: the selected page is the pinned tab, the call is not
                // caller-driven, and the banner is visible or this is the first bind. E.g.
                // pinnedTabIndex 0 and onPageSelected(0) with the banner showing: tab 0 gets
                // textSelectColor and others the custom colour.
                if (selectedPosition  == pinnedTabIndex && !isSelectable && (ReaderApplication.getInstace().bannerInWindowsVisiable || initialBind)) {
                    String topUnselectColor = ReaderApplication.getInstace().configBean.FenceSetting.custom_column_unselect_color;
                    // In dark mode a configured pure black is swapped for a light grey so it stays
                    // readable.
                    if(ReaderApplication.getInstace().isDarkMode && "#000000".equals(topUnselectColor) ) { //深色模式下替换黑色
                        topUnselectColor="#CDCDCD";
                    }
                    if (isSelected) {
                        tabTitle.setTextColor(textSelectColor);
                        if (showRightIcon && rightDown != null) {
                            rightDown.setColorFilter(textSelectColor);
                        }
                    } else if (!StringUtils.isBlank(topUnselectColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        int newColor = Color.parseColor(topUnselectColor);
                        tabTitle.setTextColor(newColor);
                        if (showRightIcon && rightDown != null) {
                            rightDown.setColorFilter(newColor);
                        }
                    } else {
                        // Reached only for unselected tabs, so this always picks
                        // textUnselectColor.
                        tabTitle.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                        if (showRightIcon && rightDown != null) {
                            rightDown.setColorFilter(isSelected ? textSelectColor : textUnselectColor);
                        }
                    }

                } else {
                    tabTitle.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                }

                //字体大小
                if(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1){
                    if(textSizeSame){
                        tabTitle.setTextSize(textSize);
                    }  else {
                        if (tradeView) {
                            if (isSelected) {
                                tabTitle.setTextSize(16);
                            } else {
                                tabTitle.setTextSize(15);
                            }
                        }else {
                            // The selected size comes straight from config here, not from the
                            // selectedTextSize field.
                            tabTitle.setTextSize(isSelected ? ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size : textSize);
                        }
                    }
                    if(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1) {
                        // Bold follows selection, so the previously selected title loses it.
                        tabTitle.getPaint().setFakeBoldText(isSelected);
                    }
                }

                if(this.textSelectDrawable !=null && this.textUnSelectDrawable !=null){
                    Drawable drawable= isSelected ? this.textSelectDrawable : this.textUnSelectDrawable;
                    tabTitle.setBackgroundDrawable(drawable);
                }

                if (textBold == 1) {
                    tabTitle.getPaint().setFakeBoldText(isSelected);
                }
            }
        }
        // Cleared after the first pass, so later passes need the banner flag to use the pinned
        // colours.
        initialBind = false;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Sets the base look of every title from currentTab; the size is the same for all, so the
     * selected enlargement has to come from updateSelectedTab afterwards.
     */
    private void refreshTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView == null) continue;

            // 右侧按钮可见性
            ImageView rightDown = tabView.findViewById(R.id.tv_right_down);
            if (showRightIcon && rightDown != null) {
                // The arrow is shown and tinted only for currentTab.
                rightDown.setVisibility(i == currentTab ? VISIBLE : GONE);
                rightDown.setColorFilter(i == currentTab ? textSelectColor : textUnselectColor);
            }

            TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tabTitle != null) {
                tabTitle.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
                if(tradeView){
                    tabTitle.setTextSize(15);
                } else {
                    // Explicit sp unit, matching how textSize is stored.
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                if(this.textSelectDrawable !=null && this.textUnSelectDrawable !=null){
                    Drawable drawable= i == currentTab ? this.textSelectDrawable : this.textUnSelectDrawable;
                    tabTitle.setBackgroundDrawable(drawable);
                }
                // Only horizontal padding, so text height stays set by the layout.
                tabTitle.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
                if (textAllCaps) {
                    tabTitle.setText(tabTitle.getText().toString().toUpperCase());// 文本全大写
                }
                // textBold 1 is left alone here because updateSelectedTab handles it per
                // selection.
                if (textBold == 2) {
                    tabTitle.getPaint().setFakeBoldText(true);
                } else if (textBold == 0) {
                    tabTitle.getPaint().setFakeBoldText(false);
                }
            }
        }
    }

    /**
     * Loads and tints every icon, treating position as selected. Only min(tabCount, icon count)
     * tabs are visited, e.g. 8 tabs with 6 URLs touch tabs 0 to 5.
     */
    private void tintIcons(int position) {
        int ivLength = tabCount > this.tabIcons.size() ? this.tabIcons.size() : tabCount;
        for (int i = 0; i < ivLength; i++) {
            boolean selected = (i == position);
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                LinearLayout tabTitleLayout = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                ImageView iv_tabTitle = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] unseClickUrl = new String[0];
                if (selected) {
                    String[] seClickUrl = null;
                    // The selected tab prefers its selected-icon URL; if that is missing it uses
                    // its normal icon URL.
                    if (this.selectedTabIcons != null && selectedTabIcons.size() > i && !StringUtils.isEmpty(selectedTabIcons.get(i))) {
                        seClickUrl = selectedTabIcons.get(i).split("\\.");
                    } else if (this.tabIcons != null && this.tabIcons.get(i) != null && !StringUtils.isEmpty(this.tabIcons.get(i))) {
                        unseClickUrl = this.tabIcons.get(i).split("\\.");
                    } else {
                        unseClickUrl = null;
                    }
                    // The extension is the text after the last dot, lower-cased: "a/b.png" loads,
                    // "a/b.GIF" falls back to the default, and "a/b.gif?x=1" ends in "gif?x=1" so
                    // it loads. A selected URL ending in gif also falls back to the default, not
                    // to the normal icon.
                    String iconurl = (seClickUrl != null && !seClickUrl[seClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? selectedTabIcons.get(i) : ((unseClickUrl != null && unseClickUrl.length > 0 && !unseClickUrl[unseClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? this.tabIcons.get(i) : defaultIconUrl);
                    // Captured copy of the selection flag for the asynchronous callback.
                    boolean finalSelected = selected;
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Untinted only when keepIconColor is on and forceIconTint is off.
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                // Converted to a bitmap so it can be tinted as a whole.
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    bitmap = finalSelected ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, finalSelected ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else {
                    // Unselected tabs use only their normal URL, or the default when it is blank
                    // or a gif.
                    String iconurl = (this.tabIcons != null && this.tabIcons.get(i) != null && !StringUtils.isEmpty(this.tabIcons.get(i)))
                            ? (!(unseClickUrl = this.tabIcons.get(i).split("\\.")) [unseClickUrl.length - 1].toString().toLowerCase().equals("gif") ? this.tabIcons.get(i) : defaultIconUrl) : defaultIconUrl;
                    boolean finalSelected = selected;
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    bitmap = finalSelected ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, finalSelected ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

            }
        }
    }



    /**
     * Tints icons for a newly selected page, the same way as tintIcons. In the selected branch i
     * equals position, so the lookups by position read that tab's own entries.
     */
    private void tintIconsAt(int position) {
        int ivLength = tabCount > this.tabIcons.size() ? this.tabIcons.size() : tabCount;
        for (int i = 0; i < ivLength; i++) {
            boolean selected = (i == position);

            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                LinearLayout tabTitleLayout = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                ImageView iv_tabTitle = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] unseClickUrl = new String[0];
                if (selected) {
                    String[] seClickUrl = null;
                    if (this.selectedTabIcons != null && selectedTabIcons.size() > i && !StringUtils.isEmpty(selectedTabIcons.get(position))) {
                        seClickUrl = selectedTabIcons.get(position).split("\\.");
                    } else if (this.tabIcons != null && this.tabIcons.get(position) != null && !StringUtils.isEmpty(this.tabIcons.get(position))) {
                        unseClickUrl = this.tabIcons.get(position).split("\\.");
                    } else {
                        unseClickUrl = null;
                    }
                    String iconurl = (seClickUrl != null && !seClickUrl[seClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? selectedTabIcons.get(position) : ((unseClickUrl != null && unseClickUrl.length > 0 && !unseClickUrl[unseClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? this.tabIcons.get(position) : defaultIconUrl);
                    boolean finalSelected = selected;
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    bitmap = finalSelected ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, finalSelected ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else {
                    String iconurl = (this.tabIcons != null && this.tabIcons.get(i) != null && !StringUtils.isEmpty(this.tabIcons.get(i)))
                            ? (!(unseClickUrl = this.tabIcons.get(i).split("\\.")) [unseClickUrl.length - 1].toString().toLowerCase().equals("gif") ? this.tabIcons.get(i) : defaultIconUrl) : defaultIconUrl;
                    boolean finalSelected = selected;
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    bitmap = finalSelected ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, finalSelected ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });

                }

            }
        }
    }

    /**
     * First icon load after populate, using currentTab as the selected tab. Each icon also gets
     * tabPadding on all sides plus room for the indicator at the bottom.
     */
    private void loadTabIcons() {
        for (int i = 0; i < tabCount ; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                LinearLayout tabTitleLayout = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                ImageView iv_tabTitle = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] unseClickUrl = new String[0];

                if (i == currentTab) {
                    String[] seClickUrl = null;
                    if (this.selectedTabIcons != null && selectedTabIcons.size() > i && !StringUtils.isEmpty(selectedTabIcons.get(i))) {
                        seClickUrl = selectedTabIcons.get(i).split("\\.");
                    } else if (this.tabIcons != null && this.tabIcons.get(i) != null && !StringUtils.isEmpty(this.tabIcons.get(i))) {
                        unseClickUrl = this.tabIcons.get(i).split("\\.");
                    } else {
                        unseClickUrl = null;
                    }
                    final int tabIndex = i;
                    String iconurl = (seClickUrl != null && !seClickUrl[seClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? selectedTabIcons.get(i) : ((unseClickUrl != null && unseClickUrl.length > 0 && !unseClickUrl[unseClickUrl.length - 1].toString().toLowerCase().equals("gif")) ? this.tabIcons.get(i) : defaultIconUrl);
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    // With iconStyle "0", index 0 keeps its own colours and every
                                    // other tab is tinted unselected, whatever currentTab is.
                                    bitmap = tabIndex == 0 ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    // currentTab is read when the image arrives, not when it was
                                    // requested, so a page change in between changes the tint.
                                    bitmap = BitmapUtils.tintBitmap(bitmap, tabIndex == currentTab ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else {
                    String iconurl = (this.tabIcons != null && this.tabIcons.get(i) != null && !StringUtils.isEmpty(this.tabIcons.get(i)))
                            ? (!(unseClickUrl = this.tabIcons.get(i).split("\\.")) [unseClickUrl.length - 1].toString().toLowerCase().equals("gif") ? this.tabIcons.get(i) : defaultIconUrl) : defaultIconUrl;
                    final int tabIndex = i;
                    Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (keepIconColor && !forceIconTint) {
                                iv_tabTitle.setImageDrawable(resource);
                            } else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if(iconStyle!=null && iconStyle.equals("0")){
                                    bitmap = tabIndex == 0 ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                } else {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, tabIndex == currentTab ? textSelectColor : textUnselectColor);
                                }
                                iv_tabTitle.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                if (iv_tabTitle != null) {
                    // Bottom padding adds the indicator height except in block style, which draws
                    // behind the icon; e.g. padding 8 px and indicator 4 px give 12 px at the
                    // bottom.
                    iv_tabTitle.setPadding((int) tabPadding, (int) tabPadding, (int) tabPadding, (int) tabPadding + (indicatorStyle == STYLE_BLOCK ? 0 : (int) indicatorHeight));
                }
            }
        }
    }


    /**
     * Adds one icon tab at its page position with a click handler and size. Before tintIcons runs,
     * position 0 is drawn as selected.
     */
    private void addIconTab(final int position, String iconUrl, View tabView) {
        // A placeholder entry gets a hidden tab view, so later tabs keep their pager positions.
        if (TwoLineColumnRecyclerView.PLACEHOLDER_ICON.equals(iconUrl)) {
            tabView.setVisibility(GONE);
            tabContainer.addView(tabView, position);
            return;
        }
        ((TextView) tabView.findViewById(R.id.tv_tab_title)).setVisibility(GONE);
        LinearLayout tabTitleLayout = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
        ImageView iv_tabTitle = (ImageView) tabView.findViewById(R.id.iv_tab_title);
        if (iv_tabTitle != null) {
            tabTitleLayout.setVisibility(VISIBLE);
            iv_tabTitle.setVisibility(VISIBLE);
            // A blank URL gives no parts, which forces the default icon.
            String[] urlParts = !StringUtils.isBlank(iconUrl) ? iconUrl.split("\\.") : new String[0];
            // gif图标不加载，使用默认图标
            String iconurl = (urlParts.length > 0 && iconUrl != null && !StringUtils.isEmpty(iconUrl)
                    && !urlParts[urlParts.length - 1].toLowerCase().equals("gif")) ? iconUrl : defaultIconUrl;
            Glide.with(context).load(iconurl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (keepIconColor && !forceIconTint) {
                        iv_tabTitle.setImageDrawable(resource);
                    } else {
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        if(iconStyle!=null && iconStyle.equals("0")){
                            // iconStyle "0" keeps tab 0 in its own colours and tints the rest
                            // unselected.
                            bitmap = position == 0 ? bitmap:BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                        } else {
                            bitmap = BitmapUtils.tintBitmap(bitmap, position == 0 ? textSelectColor : textUnselectColor);
                        }
                        iv_tabTitle.setImageBitmap(bitmap);
                    }
                }
            });
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time from the view's place in the container, which is
                // its page position.
                int index = tabContainer.indexOfChild(v);
                if (index != -1) {
                    // A click on another page notifies onTabSelect before moving the pager; a
                    // click on the current page calls onTabReselect with no arrow view.
                    if (viewPager.getCurrentItem() != index) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(index);
                        }
                        if (snapOnTabClick) {
                            // false skips the pager's smooth scroll.
                            viewPager.setCurrentItem(index, false);
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    } else if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(index, null);
                    }
                }
            }
        });

        // Equal spacing gives width 0 and weight 1; otherwise every icon tab is a fixed 52 by 55
        // dp.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ?
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f) :
                new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 52), DensityUtils.dp2px(context, 55));

        if (tabWidth > 0) {
            // A positive tabWidth overrides both cases, fills the height and centres the tab.
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT);
            lp_tab.gravity = Gravity.CENTER;
        }

        // Inserted at its page position so indexOfChild matches the pager.
        tabContainer.addView(tabView, position, lp_tab);
    }


    /**
     * Adds one text tab at its page position; styling comes later from refreshTabStyles and
     * updateSelectedTab.
     */
    private void addTextTab(final int position, String title, View tabView) {
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        ImageView rightTv = tabView.findViewById(R.id.tv_right_down);
        if (tv_tab_title != null) {
            // A null title keeps whatever text the inflated layout has.
            if (title != null) tv_tab_title.setText(title);
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shadows the parameter on purpose: the index is read at click time from the
                // view's place in the container.
                int position = tabContainer.indexOfChild(v);
                if (position != -1) {
                    if (viewPager.getCurrentItem() != position) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                        if (snapOnTabClick) {
                            viewPager.setCurrentItem(position, false);
                        } else {
                            viewPager.setCurrentItem(position);
                        }

                    } else {
                        if (tabSelectListener != null) {
                            // Passes the arrow view to the listener when showRightIcon is on, null
                            // otherwise.
                            tabSelectListener.onTabReselect(position, showRightIcon ? rightTv : null);
                        }
                    }
                }
            }
        });

        // Text tabs fill the strip height; equal spacing shares the width, otherwise each tab
        // wraps its title.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ?
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        if (tabWidth >0) {
            // A positive tabWidth gives every text tab that fixed width.
            lp_tab =   new LinearLayout.LayoutParams((int)tabWidth, LayoutParams.MATCH_PARENT);
        }

        tabContainer.addView(tabView, position, lp_tab);
        invalidate();
    }


    /**
     * Binds a pager that must have an adapter, else throws IllegalStateException, and builds tabs.
     * The listener is removed before adding, so rebinding the same pager does not register it
     * twice.
     */
    public void setViewPagerWithSelectedIcons(ViewPager vp, int tabType, ArrayList<String> iconlist, ArrayList<String> selectediconlist, String iconStyle) {
        if (vp != null && vp.getAdapter() != null) {
            // Decides which tab layout populateTabs inflates; read fresh from config on every
            // bind.
            headerLayoutFlag=ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
            this.iconStyle = iconStyle;
            this.viewPager = vp;
            this.tabType = tabType;
            this.tabIcons = iconlist;
            this.selectedTabIcons = selectediconlist;
            vp.removeOnPageChangeListener(this);
            this.viewPager.addOnPageChangeListener(this);
            populateTabs(tabType);
        } else {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
    }

    /**
     * Same binding as setViewPagerWithSelectedIcons; selectedTabIcons keeps whatever value it had
     * before.
     */
    public void setViewPager(ViewPager vp, int tabType, ArrayList<String> iconlist, String iconStyle) {
        if (vp != null && vp.getAdapter() != null) {
            headerLayoutFlag=ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
            this.iconStyle = iconStyle;
            this.viewPager = vp;
            this.tabType = tabType;
            this.tabIcons = iconlist;
            vp.removeOnPageChangeListener(this);
            this.viewPager.addOnPageChangeListener(this);
            populateTabs(tabType);
        } else {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
    }


    /**
     * Requires a bound pager; the pager's own callbacks then scroll the strip and update tab
     * styles.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    /** As setCurrentTab(int), with the pager's page change animated or not. */
    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }



    /**
     * Called continually while the pager moves; position is the left page and positionOffset the
     * fraction toward the next. E.g. halfway from page 2 to 3 gives 2 and 0.5, so the indicator
     * sits midway.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        this.positionOffset = positionOffset;
        if (position < columnIds.size()) {
            currentColumnId = columnIds.get(position);
        }
        // Keeps the current tab centred as the swipe progresses, then invalidate lets onDraw move
        // the indicator.
        scrollToCurrentTab(0);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Applies the selected look once the page settles; text mode passes false so the pinned colour
     * rule can apply.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabType == 0) {
            updateSelectedTab(position, false);
        } else {
            tintIconsAt(position);
            selectPosition=position;
        }
    }

    /**
     * Scrolls so the current tab, moved by the swipe fraction, sits centred in the viewport. E.g.
     * tab left 500, width 100, view width 400, no padding, offset 0: 500 - 200 + 50 = 350, putting
     * the tab centre 550 at mid-view.
     */
    public void scrollToCurrentTab(int offset) {
        if (tabCount <= 0 || tabContainer == null) {
            return;
        }

        if(tabContainer.getChildAt(currentTab) ==null) return;


        int sum_offset = (int) ((tabContainer.getChildAt(currentTab)).getWidth() * positionOffset);

        int main_Offset=(int) (positionOffset * tabContainer.getChildAt(currentTab).getWidth());
        int newScrollX = tabContainer.getChildAt(currentTab).getLeft() + offset + main_Offset;

        // The first tab at rest keeps its left edge aligned rather than centred.
        if (currentTab > 0 || main_Offset > 0) {
            newScrollX -= (getWidth()/2 - getPaddingLeft());

            // Refreshes tabRect so its interpolated width is current before centring.
            calcIndicatorRect();
            newScrollX += ((tabRect.right - tabRect.left) / 2);
        }
        // Skips scrollTo when the target has not changed; HorizontalScrollView clamps the value to
        // the scrollable range.
        if (newScrollX != lastScrollTarget) {
            lastScrollTarget = newScrollX;
            scrollTo(newScrollX, 0);//滚动tab标题
        }
    }
    /**
     * Last target requested by scrollToCurrentTab; user drags do not update it.
     */
    public int lastScrollTarget;
    //计算指示器位置
    private void calcIndicatorRect() {
        // Computes indicatorRect and tabRect for currentTab (negative treated as 0) shifted toward
        // the next tab by positionOffset. E.g. current 100..200, next 200..320, offset 0.25 gives
        // left 125 and right 230.
        View currentTabView = tabContainer.getChildAt(this.currentTab < 0 ? 0 : currentTab);
        if (currentTabView != null) {
            float left = currentTabView.getLeft();
            float right = currentTabView.getRight();

            // for mIndicatorStyle STYLE_NORMAL
            if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) { //适用指示器等于标题宽度
                TextView tab_title = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
                // Measuring with the same paint size for every title keeps the offsets of both
                // tabs comparable.
                measurePaint.setTextSize(textSize);
                float textWidth = measurePaint.measureText(tab_title.getText().toString());
                titleCenterOffset = (right - left - textWidth) / 2;
            }

            // The last tab has no next tab, so its edges are used as they are.
            if (currentTab < (tabCount - 1)) {
                View nextTabView = tabContainer.getChildAt(this.currentTab + 1);
                if (nextTabView != null) {
                    float nextTabLeft = nextTabView.getLeft();
                    float nextTabRight = nextTabView.getRight();

                    left = left + positionOffset * (nextTabLeft - left);
                    right = right + positionOffset * (nextTabRight - right);

                    // for mIndicatorStyle STYLE_NORMAL
                    if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) { //适用指示器等于标题宽度
                        TextView next_tab_title = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
                        measurePaint.setTextSize(textSize);
                        float nextTextWidth = measurePaint.measureText(next_tab_title.getText().toString());
                        float nextTitleCenterOffset = (nextTabRight - nextTabLeft - nextTextWidth) / 2;
                        titleCenterOffset = titleCenterOffset + positionOffset * (nextTitleCenterOffset - titleCenterOffset);
                    }
                }
            }

            indicatorRect.left = (int) left;
            indicatorRect.right = (int) right;

            // for mIndicatorStyle STYLE_NORMAL
            if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) {
                // Narrows the bar to the interpolated title width; both edges move one pixel left.
                indicatorRect.left = (int) (left + titleCenterOffset-1);
                indicatorRect.right = (int) (right - titleCenterOffset-1);
            }

            tabRect.left = (int) left;
            tabRect.right = (int) right;

            // A negative width keeps the edges computed above.
            if (indicatorWidth < 0) {   //indicatorWidth小于0时,设置指示器为WRAP_CONTENT

            } else {//自定义指示器宽度
                // Centres a fixed-width bar and slides it by the distance between tab centres.
                // E.g. tab 0..100, next width 120, bar 20: starts at 40, and at offset 0.5 moves
                // to 40 + 0.5 * 110 = 95.
                float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
                if (currentTab < tabCount - 1) {
                    View nextTab = tabContainer.getChildAt(currentTab + 1);
                    if(nextTab!=null)
                        indicatorLeft = indicatorLeft + positionOffset * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
                }

                indicatorRect.left = (int) indicatorLeft;
                indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
            }

        }
    }

    /**
     * Paints dividers, then underline, then indicator, so the indicator ends up on top. Nothing is
     * drawn in the layout editor or with no tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // draw divider
        if (dividerWidth > 0) {
            String mD="==============>"+dividerWidth;
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // Skips the last tab, so n tabs get n - 1 dividers at each tab's right edge.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                if(tab!=null)
                    canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding, paddingLeft + tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }


        // draw underline
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {//底部
                // The underline spans the full container width, scrolling with the tabs.
                canvas.drawRect(paddingLeft, height - underlineHeight, tabContainer.getWidth() + paddingLeft, height, underlinePaint);
            } else { //默认顶部
                canvas.drawRect(paddingLeft, 0, tabContainer.getWidth() + paddingLeft, underlineHeight, underlinePaint);
            }
        }


        //标签布局界面底部指示器配置
        calcIndicatorRect();
        if (indicatorStyle == STYLE_TRIANGLE) {//三角形指示器
            if (indicatorHeight > 0) {

                indicatorPaint.setColor(indicatorColor);
                trianglePath.reset();
                // Base runs along the bottom minus the margin; the apex sits indicatorHeight above
                // it at the midpoint, halved with integer division.
                trianglePath.moveTo(paddingLeft + indicatorRect.left, height - indicatorMarginBottom);
                trianglePath.lineTo(paddingLeft + indicatorRect.left / 2 + indicatorRect.right / 2, height - indicatorMarginBottom - indicatorHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.right, height - indicatorMarginBottom);
                trianglePath.close();
                canvas.drawPath(trianglePath, indicatorPaint);
            }
        } else if (indicatorStyle == STYLE_BLOCK) {//气球样式
            if (indicatorHeight < 0) {
                // Fills the strip between the margins; the result is stored, so later draws keep
                // this height.
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
            }

            if (indicatorHeight > 0) {
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    // Clamping the radius to half the height gives fully rounded ends.
                    indicatorCornerRadius = indicatorHeight / 2;
                }

                indicatorDrawable.setColor(indicatorColor);
                indicatorDrawable.setBounds(paddingLeft + (int) indicatorMarginLeft + indicatorRect.left,
                        (int) indicatorMarginTop,
                        (int) (paddingLeft + indicatorRect.right - indicatorMarginRight),
                        (int) (indicatorMarginTop + indicatorHeight));
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        } else {//默认样式
            if (indicatorHeight > 0) {

                indicatorDrawable.setColor(indicatorColor);

                if (indicatorGravity == Gravity.BOTTOM) {
                    indicatorDrawable.setBounds(paddingLeft + (int) indicatorMarginLeft + indicatorRect.left,
                            height - (int) indicatorHeight - (int) indicatorMarginBottom,
                            paddingLeft + indicatorRect.right - (int) indicatorMarginRight,
                            height - (int) indicatorMarginBottom);
                } else {
                    indicatorDrawable.setBounds(paddingLeft + (int) indicatorMarginLeft + indicatorRect.left,
                            (int) indicatorMarginTop,
                            paddingLeft + indicatorRect.right - (int) indicatorMarginRight,
                            (int) indicatorHeight + (int) indicatorMarginTop);
                }
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState is unpacked; any other state goes straight to
        // super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Restyles only for a nonzero tab once tabs exist; tab 0 is the default look after
            // populate.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                if (tabType == 0) {
                    updateSelectedTab(currentTab, false);
                } else {
                    tintIconsAt(currentTab);
                    selectPosition = currentTab;
                }
                scrollToCurrentTab(0);
            }
        }
        // Passes the inner state saved by super, not the wrapping Bundle.
        super.onRestoreInstanceState(state);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the scroll view's own state together with the current tab under keys that
        // onRestoreInstanceState reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    /**
     * 获取布局内参数
     * @param context
     * @param attrs
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Numeric indexes address entries of the SlidingTabLayout styleable array and are correct
        // only while that array's order stays the same.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        /** indicator */
        indicatorColor = typedArray.getColor(4, Color.parseColor(indicatorStyle == STYLE_BLOCK ? "#4B6A87" : "#ffffff"));
        indicatorHeight = typedArray.getDimension(7,
                DensityUtils.dp2px(context, indicatorStyle == STYLE_TRIANGLE ? 6 : (indicatorStyle == STYLE_BLOCK ? -1 : 2)));
        indicatorWidth = typedArray.getDimension(12,
                DensityUtils.dp2px(context, indicatorStyle == STYLE_TRIANGLE ? 10 : -1));
        // The corner radius comes from app config in dp, not from XML.
        indicatorCornerRadius = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.TopNewSetting.indicator_corner_radius);
        indicatorMarginLeft = typedArray.getDimension(9, DensityUtils.dp2px(context, 0));
        indicatorMarginTop = typedArray.getDimension(11, DensityUtils.dp2px(context, indicatorStyle == STYLE_BLOCK ? 7 : 0));
        indicatorMarginRight = typedArray.getDimension(10, DensityUtils.dp2px(context, 0));
        indicatorMarginBottom = typedArray.getDimension(8, DensityUtils.dp2px(context, indicatorStyle == STYLE_BLOCK ? 7 : (indicatorStyle == STYLE_TRIANGLE ? 2 : 0)));
        indicatorGravity = typedArray.getInt(6, Gravity.BOTTOM);
        indicatorWidthEqualTitle = typedArray.getBoolean(13, false);
        //underline
        underlineColor = typedArray.getColor(22, Color.parseColor("#ffffff"));
        underlineHeight = typedArray.getDimension(24, DensityUtils.dp2px(context, 0));
        underlineGravity = typedArray.getInt(23, Gravity.BOTTOM);
        //divider
        dividerColor = typedArray.getColor(0, Color.parseColor("#ffffff"));
        dividerWidth = typedArray.getDimension(2, DensityUtils.dp2px(context, 0));
        dividerPadding = typedArray.getDimension(1, DensityUtils.dp2px(context, 12));
        //title
        // 字体大小
        try {
            // Fixed sizes when olderVersion is set; any exception while reading config falls back
            // to 16 and 20.
            if(ReaderApplication.getInstace().olderVersion){
                textSize = 23;
            } else  {
                textSize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size;
            }

            if(ReaderApplication.getInstace().olderVersion){
                selectedTextSize = 24;
            } else {
                selectedTextSize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size;
            }
        }catch (Exception e){
            textSize = 16; //未配置
            selectedTextSize = 20;//未配置
            e.printStackTrace();
        }

        // 字体颜色
        textSelectColor = typedArray.getColor(19, Color.parseColor("#ffffff"));
        textUnselectColor = typedArray.getColor(20, Color.parseColor("#AAffffff"));
        // Config "0" makes the default bold mode 2 (all titles bold); any other value makes it 0.
        // An XML value overrides either.
        if (ReaderApplication.getInstace().configBean.OverallSetting.isAllTextBold.equals("0")) {
            textBold = typedArray.getInt(18, 2);
        } else {
            textBold = typedArray.getInt(18, 0);
        }

        // 所有字母大写
        textAllCaps = typedArray.getBoolean(17, false);

        tabSpaceEqual = typedArray.getBoolean(15, false);
        // The default converts -1 dp, which is not positive, so tab widths are not forced.
        tabWidth = typedArray.getDimension(16, DensityUtils.dp2px(context, -1));
        // Default padding is 0 when widths are equal or fixed, otherwise 8 dp on each side of the
        // title.
        tabPadding = typedArray.getDimension(14, (tabSpaceEqual || tabWidth > 0) ? DensityUtils.dp2px(context, 0) : DensityUtils.dp2px(context, 8));//顶部选择标签标题内容的边框宽度
        // The typed array must be recycled once all values have been read.
        typedArray.recycle();
    }

}
