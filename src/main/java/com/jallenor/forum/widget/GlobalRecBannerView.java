/*
 * Shows a horizontally paged banner of AudioArticleBean cards, with a row of line-shaped page
 * indicators underneath. The four-argument constructor stores the article list, layout style and
 * page count, inflates the pager, then builds one indicator per page; setArticles later picks one
 * of two RollPagerAdapter subclasses and resets the highlight. With layoutStyle 2 each page holds
 * two cards taken from groupArticles; otherwise each page holds one wide card per article, and
 * SingleSpecialHorizotalList fills in each card's content. onMeasure sets the view height from the
 * screen width and stores itemWidth, which the adapters read to size cards, while onPageSelected
 * moves the highlighted indicator.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.widget.RollViewPager.RollPagerAdapter;
import com.jallenor.forum.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * banner样式的自定义View
 */
public class GlobalRecBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Set in initViews; each adapter's getView creates its own inflater from the context instead.
     */
    LayoutInflater inflater;
    /**
     * Set to this in initViews and passed as the inflation root, so the banner layout's children
     * are attached straight to this LinearLayout.
     */
    private GlobalRecBannerView self = null;

    /**
     * Assigned in initViews, so it stays null after the two AttributeSet constructors, which never
     * call initViews.
     */
    private Context context = null;
    /**
     * The same object as context, cast in initViews, so the four-argument constructor throws
     * ClassCastException when its context is not an Activity.
     */
    public Activity activity = null;

    /**
     * inflate with a root returns that root, so this field refers to the banner itself and its id
     * lookups search the inflated children.
     */
    private View headerView;

    /**
     * Hosts the pages; its inner ViewPager reports page changes to onPageSelected.
     */
    public RollPagerView rollPagerView;
    private LinearLayout dotsLayout;
    /**
     * Indicator views in page order: index i belongs to page i, which onPageSelected relies on
     * when it indexes by page.
     */
    private ArrayList<View> dotViews = null;

    /**
     * Index of the highlighted indicator; onPageSelected reads it to un-highlight the previous dot
     * before overwriting it.
     */
    private int currentDot = 0;
    private int dotColor = 0;

    private BannerType234Adapter typeTwoAdapter;
    private BannerType1Adapter typeOneAdapter;

    /**
     * Number of indicators and the upper bound on pages. groupArticles can lower it to 1 after
     * construction, and onPageSelected takes a modulo by it, so a value of 0 there would throw
     * ArithmeticException.
     */
    private int pageCount = 0;

    /**
     * A value of 2 puts two cards on each page through groupArticles; 1 and 2 also let setArticles
     * choose the Type1 adapter; any other value shows one wide card per page.
     */
    private int layoutStyle = 0;

    /**
     * Read once in initViews; every later width calculation uses it rather than the measured
     * width.
     */
    private int screenWidth;
    /**
     * Half of the screen width minus 43dp. onMeasure writes it, and both adapters read it for the
     * side-by-side cards of layoutStyle 2.
     */
    private int itemWidth;

    private double narrowRatio =0.92; // 展现形式为1时， 滚动显示条目的宽高比

    private double wideRatio=1.78; //展现形式不为1时， 滚动显示条目的宽高比
    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private BannerItemClickListener itemClickListener;

    /**
     * Fills each card's views through bindSpecialItem or bindListItem, so it must be non-null
     * before any page is drawn.
     */
    private SingleSpecialHorizotalList specialList;
    /**
     * Compared with "1": case-insensitively in setArticles to pick the adapter, and exactly in
     * onMeasure to pick the ratio and the extra height.
     */
    private String styleKey;
    /**
     * Replaced by setArticles; each adapter keeps its own reference to the list it was built with.
     */
    List<AudioArticleBean> articles;
    
   
    /**
     * The field assignments must come first: initViews reads pageCount to turn swiping on or off,
     * and setupDots needs the headerView and context that initViews sets. No adapter is attached
     * here; setArticles attaches one.
     */
    public GlobalRecBannerView(final SingleSpecialHorizotalList specialList, String styleKey, Context context, List<AudioArticleBean> articles, int layoutStyle, int pageCount) {
        super(context);
        this.specialList = specialList;
        this.styleKey = styleKey;

        this.articles = articles;
        this.pageCount = pageCount;
        this.layoutStyle = layoutStyle;

        initViews(context);

        setupDots();
    }

    /**
     * Both AttributeSet constructors only call super; they neither inflate the layout nor set
     * context, and the other methods use those fields.
     */
    public GlobalRecBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlobalRecBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the indicator row, clears its bottom margin, then builds the indicators through
     * rebuildDots. The cast throws ClassCastException if the row's layout params are not
     * MarginLayoutParams.
     */
    private void setupDots(){
        dotViews = new ArrayList<View>();
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.header_ll_dots);

        ViewGroup.MarginLayoutParams mp1 = (ViewGroup.MarginLayoutParams) dotsLayout.getLayoutParams();
        mp1.bottomMargin=0;
        dotsLayout.setLayoutParams(mp1);
        rebuildDots();
    }

    /**
     * Removes any existing indicators and builds pageCount new ones, so it can run again after
     * groupArticles lowers pageCount. Index 0 starts highlighted as a 15dp by 2.5dp line; the
     * others take the articleLeftRightMargin dimension as width at the same height, the same sizes
     * onPageSelected applies later.
     */
    private void rebuildDots(){
        if (dotsLayout!=null){
            dotsLayout.removeAllViews();
        }
        dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (dotViews!=null){
            dotViews.clear();
        }
        int dotSize = DensityUtils.dp2px(context, 5);
        int thinDotHeight = DensityUtils.dp2px(context, 2.5f);
        int wideDotWidth = DensityUtils.dp2px(context, 15);
        int thinDotWidth = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        // With pageCount 3 this adds three views, one wide focused line followed by two thin gray
        // ones; with pageCount 0 the row stays empty.
        for (int i = 0; i < pageCount; i++) {
            View dotView = new View(context);
            LinearLayout.LayoutParams curParams = null;
            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(dotColor);
                drawable.setCornerRadius(15);
                curParams = new LinearLayout.LayoutParams(wideDotWidth, thinDotHeight);
                dotView.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(15);
                drawable.setStroke(4, Color.TRANSPARENT);
                drawable.setColor(dotColor);
                curParams = new LinearLayout.LayoutParams(thinDotWidth, thinDotHeight);
                dotView.setBackgroundResource(R.drawable.normal_gray_line);
            }
            // These margins are raw pixels, not dp, and match the values in onPageSelected, so
            // spacing stays the same when the highlight moves.
            curParams.setMargins(6, 4, 6, 4);
            dotsLayout.addView(dotView, curParams);
            dotViews.add(dotView);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before setupDots, because it sets context and headerView, which the dot code reads.
     */
    private void initViews(Context context) {
        self = this;
        this.context = context;
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Attaches life_banner_view's children to this view; the returned headerView is this view.
        headerView = inflater.inflate(R.layout.life_banner_view,self);
        rollPagerView = (RollPagerView) headerView.findViewById(R.id.viewpager);
        rollPagerView.setVisibility(View.VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(this.context);

        // Page changes go to onPageSelected, which moves the indicator highlight.
        rollPagerView.getViewPager().addOnPageChangeListener(this);

        rollPagerView.getViewPager().setOffscreenPageLimit(1);
        rollPagerView.setPlayDelay(0);
        rollPagerView.getViewPager().setOverScrollMode(OVER_SCROLL_NEVER);
             // The final play delay comes from the app-wide configuration's BannerSetting.
             rollPagerView.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);

        // Swiping is on only with more than one page; groupArticles turns it off again if grouping
        // yields at most one page.
        if (pageCount>1){
            rollPagerView.setSlide(true);
        }else{
            rollPagerView.setSlide(false);
        }
    }

    /**
     * Called when a card is tapped, with the article bound to that card.
     */
    public interface BannerItemClickListener {
        void onItemClick(AudioArticleBean articleBean);
    }

    public void setOnItemClick(final BannerItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Builds a new adapter for the given list and resets the highlight to the first indicator.
     * With layoutStyle 1 or 2 and a styleKey of "1" in any case, it uses BannerType1Adapter; in
     * every other case it uses BannerType234Adapter. For example, layoutStyle 2 with styleKey "1"
     * gives Type1, while layoutStyle 3 gives Type234 whatever the styleKey.
     */
    public void setArticles(List<AudioArticleBean> articles){
        this.articles=articles;
        if (this.layoutStyle ==2 || this.layoutStyle ==1) {
            if  ("1".equalsIgnoreCase(this.styleKey)){
                // Building an adapter while layoutStyle is 2 runs groupArticles, which can lower
                // pageCount and rebuild dotViews before the loop below reads them.
                typeOneAdapter = new BannerType1Adapter(rollPagerView,this.articles);
                rollPagerView.setAdapter(typeOneAdapter);
            }else{
                typeTwoAdapter = new BannerType234Adapter(rollPagerView, this.articles);
                rollPagerView.setAdapter(typeTwoAdapter);
            }
        }else{
            typeTwoAdapter = new BannerType234Adapter(rollPagerView, articles);
            rollPagerView.setAdapter(typeTwoAdapter);
        }
        rollPagerView.setVisibility(View.VISIBLE);
        // Resetting this keeps onPageSelected from un-highlighting an index carried over from the
        // previous list.
        currentDot = 0;
        // Only backgrounds are set here: index 0 gets the focused line and the rest the gray line,
        // matching the backgrounds rebuildDots starts with.
        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(dotColor);
                drawable.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // An exception from any lookup here is discarded, and the loop moves on to the
                // next indicator.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(dotColor);
                    drawable.setCornerRadius(15);
                    drawable.setStroke(4, Color.TRANSPARENT);
                    dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * The height comes from the screen width, not from the incoming spec; the width is the spec's
     * size whatever its mode. If 43dp is 129 px on a 1080 px screen, itemWidth = 951 / 2 = 475.
     * With styleKey "1" the height is 475 / 0.92 ≈ 516.3 plus 18dp (54 px), giving 570. Otherwise
     * it is 475 / 1.78 ≈ 266.9 plus 14dp (42 px), giving 308.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthSpecStr = MeasureSpec.toString(widthMeasureSpec);
        String heightSpecStr = MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);


        double ratio = "1".equals(this.styleKey)? narrowRatio: wideRatio;
        itemWidth = (screenWidth - DensityUtils.dp2px(context,43)) / 2;
        // itemWidth divided by the ratio is the card height the adapters use for two-per-page
        // cards; the added dp sits on top of that.
        int height = (int) (itemWidth/ratio + DensityUtils.dp2px(context,"1".equals(this.styleKey)? 18 : 14));
         widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
        // Children are measured with exact specs of the computed size, so the pager takes the
        // banner's full height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps the pager position to an indicator index with a modulo by pageCount, then gives that
     * index the wide focused size and background and gives the previous currentDot the thin gray
     * ones. For example, pageCount 4 and position 6 give index 2. The sizes and margins equal
     * those set in rebuildDots.
     */
    @Override
    public void onPageSelected(int position) {
        int realPosition = position % pageCount;

        GradientDrawable solidDrawable = new GradientDrawable();
        solidDrawable.setCornerRadius(15);

        GradientDrawable strokeDrawable = new GradientDrawable();
        solidDrawable.setColor(dotColor);
        strokeDrawable.setColor(dotColor);
        strokeDrawable.setCornerRadius(15);
        strokeDrawable.setStroke(4, Color.TRANSPARENT);

        int pointH = DensityUtils.dp2px(context, 2.5f);
        int focusW = DensityUtils.dp2px(context, 15);
        int noFocusW = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);

        LinearLayout.LayoutParams focusParams = new LinearLayout.LayoutParams(focusW, pointH);
        LinearLayout.LayoutParams noFocusParams = new LinearLayout.LayoutParams(noFocusW, pointH);

        focusParams.setMargins(6, 4, 6, 4);
        noFocusParams.setMargins(6, 4, 6, 4);

        dotViews.get(realPosition).setLayoutParams(focusParams);
        dotViews.get(currentDot).setLayoutParams(noFocusParams);

        dotViews.get(realPosition).setBackgroundResource(R.drawable.focused_black_line);
        dotViews.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);

        // Stored so the next selection knows which indicator to un-highlight.
        currentDot = realPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Draws the Type234 pages: two cards side by side sized with wideRatio for layoutStyle 2, or
     * else one wide card per article, each filled by specialList.bindSpecialItem. Looping is off,
     * so positions run from 0 to getCount minus one.
     */
    private class BannerType234Adapter extends RollPagerAdapter {
        List<AudioArticleBean> articles = new ArrayList<AudioArticleBean>();
        private List<ArrayList<AudioArticleBean>> groupedArticles = new ArrayList<ArrayList<AudioArticleBean>>();
        private int cursor = 0;

        public BannerType234Adapter(RollPagerView viewPager,List<AudioArticleBean> articles){
            super(viewPager);
            this.articles = articles;
            cursor = 0;

            // Groups only in two-per-page mode; otherwise getView reads articles by position.
            if (layoutStyle==2){
                groupArticles(groupedArticles, articles);
            }
        }

        @Override
        protected boolean isLoopEnabled() {
            return false;// 是否无限循环；
        }

        /**
         * Pages are capped at both pageCount and the number of articles. In two-per-page mode there
         * is one page per group.
         */
        @Override
        public int getCount() {
            // For example, pageCount 5 with layoutStyle 1 and three articles gives three pages.
            if (GlobalRecBannerView.this.layoutStyle==2){
                return groupedArticles.size();
            }
            return GlobalRecBannerView.this.pageCount<articles.size() ? GlobalRecBannerView.this.pageCount : articles.size();
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // Each call inflates a new page view, so the holder's lookups are made against that
            // new view.
            LayoutInflater inflater = LayoutInflater.from(GlobalRecBannerView.this.context);
            View bannerView = inflater.inflate(R.layout.global_banner_type234_layout, container, false);

            final BannerType234Holder holder;
            if (bannerView.getTag() == null) {
                holder = new BannerType234Holder(bannerView);
                bannerView.setTag(holder);
            } else {
                holder = (BannerType234Holder) bannerView.getTag();
            }

            // In dark mode both containers get the dark rounded background; otherwise the layout's
            // own background stays.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.leftContainer.setBackground(GlobalRecBannerView.this.context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.rightContainer.setBackground(GlobalRecBannerView.this.context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }

            // Two-per-page branch: the separator and right slot are shown, then filled from this
            // page's group.
            if (GlobalRecBannerView.this.layoutStyle==2){
                holder.splitLayout.setVisibility(View.VISIBLE);
                holder.rightContainer.setVisibility(View.VISIBLE);

                ArrayList<AudioArticleBean> arrArticles = groupedArticles.get(position);
                // If the group's first entry is null, the left card keeps its inflated content and
                // gets no click handler.
                if (arrArticles.size()>0 && arrArticles.get(0)!=null){
                    final AudioArticleBean article = arrArticles.get(0);
                    holder.leftContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null){
                                itemClickListener.onItemClick(article);
                            }
                        }
                    });
                    specialList.bindSpecialItem(article, holder.leftCenterIcon, holder.leftImage, holder.leftBottomText, holder.leftTitle, holder.leftSee, holder.leftTime, holder.leftTextLayout);
                }
                // Each card is itemWidth by itemWidth / wideRatio; with itemWidth 475 that is 475
                // by 266 px.
                ViewGroup.LayoutParams layoutParams = holder.leftContainer.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = (int) (itemWidth/wideRatio);
                holder.leftContainer.setLayoutParams(layoutParams);

                if (1<arrArticles.size() && arrArticles.get(1)!=null){
                    holder.rightContainer.setVisibility(View.VISIBLE);
                    final AudioArticleBean article = arrArticles.get(1);
                    holder.rightContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null){
                                itemClickListener.onItemClick(article);
                            }
                        }
                    });
                    specialList.bindSpecialItem(article, holder.rightCenterIcon, holder.rightImage, holder.rightBottomText, holder.rightTitle, holder.rightSee, holder.rightTime, holder.rightTextLayout);
                }else{
                    // INVISIBLE, unlike GONE, keeps the right slot taking up its space in the
                    // layout when the last group holds one article.
                    holder.rightContainer.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams layoutParams2 = holder.rightContainer.getLayoutParams();
                layoutParams2.width = itemWidth;
                layoutParams2.height = (int) (itemWidth/wideRatio);
                holder.rightContainer.setLayoutParams(layoutParams2);
                // Horizontal padding is 14dp on each side, with none above or below.
                bannerView.setPadding(DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0),DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0));
            }else{
                // Single-card branch: position indexes the flat list, and getCount keeps it below
                // articles.size().
                holder.splitLayout.setVisibility(View.GONE);
                holder.rightContainer.setVisibility(View.GONE);
                final AudioArticleBean article = articles.get(position);
                specialList.bindSpecialItem(article, holder.leftCenterIcon, holder.leftImage, holder.leftBottomText, holder.leftTitle, holder.leftSee, holder.leftTime, holder.leftTextLayout);
                // One card spans the screen width minus 43dp and is a quarter as tall; 951 px wide
                // gives 237 px.
                int realW = GlobalRecBannerView.this.screenWidth - DensityUtils.dp2px(GlobalRecBannerView.this.context,43);
                ViewGroup.LayoutParams layoutParams = holder.leftContainer.getLayoutParams();
                layoutParams.width = realW;
                layoutParams.height = realW / 4;
                holder.leftContainer.setLayoutParams(layoutParams);
                bannerView.setPadding(DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0),DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0));
                holder.leftContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener!=null){
                            itemClickListener.onItemClick(article);
                        }
                    }
                });
            }

            return bannerView;
        }

    }

    /**
     * Draws the Type1 pages with the same paging rules as the Type234 adapter, but uses list-style
     * cards filled by bindListItem and narrowRatio in two-per-page mode. Tapping a card also turns
     * its title dark_gray when a listener is set.
     */
    private class BannerType1Adapter extends RollPagerAdapter {
        List<AudioArticleBean> articles = new ArrayList<AudioArticleBean>();
        private List<ArrayList<AudioArticleBean>> groupedArticles= new ArrayList<ArrayList<AudioArticleBean>>();

        public BannerType1Adapter(RollPagerView viewPager, List<AudioArticleBean> articles){
            super(viewPager);
            this.articles = articles;
            if (layoutStyle ==2){
                 groupArticles(groupedArticles, articles);
            }
        }

        @Override
        protected boolean isLoopEnabled() {
            return false;// 是否无限循环；
        }

        @Override
        public int getCount() {
            // Same page count rule as the Type234 adapter: the group count, or the smaller of
            // pageCount and the list size.
            if (GlobalRecBannerView.this.layoutStyle==2){
                return groupedArticles.size();
            }
            return GlobalRecBannerView.this.pageCount<articles.size() ? GlobalRecBannerView.this.pageCount : articles.size();
        }

        @Override
        public View getView(ViewGroup container,  final  int position) {
            LayoutInflater inflater = LayoutInflater.from(GlobalRecBannerView.this.context);
            View bannerView = inflater.inflate(R.layout.global_banner_type1_layout, container, false);

            final BannerType1Holder holder;
            if (bannerView.getTag() == null) {
                holder = new BannerType1Holder(bannerView);
                bannerView.setTag(holder);
            } else {
                holder = (BannerType1Holder) bannerView.getTag();
            }

            // Dark mode swaps both card backgrounds; otherwise the layout's backgrounds are kept.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.leftLayout.setBackground(GlobalRecBannerView.this.context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.rightLayout.setBackground(GlobalRecBannerView.this.context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }

            if (GlobalRecBannerView.this.layoutStyle==2){
                holder.splitLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                ArrayList<AudioArticleBean> arrArticles = groupedArticles.get(position);
                if (arrArticles.size()>0 && arrArticles.get(0)!=null){
                    final AudioArticleBean article = arrArticles.get(0);
                    holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null){
                                // The color change happens only when a listener exists, right
                                // before the callback.
                                holder.leftTitle.setTextColor(GlobalRecBannerView.this.context.getResources().getColor(R.color.dark_gray));
                                itemClickListener.onItemClick(article);
                            }
                        }
                    });
                    specialList.bindListItem(article, holder.leftCenterIcon, holder.leftTitle, holder.leftTime, holder.leftReadNum, holder.leftImage);
                }
                ViewGroup.LayoutParams layoutParams = holder.leftLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                // With itemWidth 475 this gives a 475 by 516 px card (475 / 0.92).
                layoutParams.height = (int) (itemWidth/narrowRatio);
                holder.leftLayout.setLayoutParams(layoutParams);

                if (1<arrArticles.size() && arrArticles.get(1)!=null){
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    final AudioArticleBean article = arrArticles.get(1);
                    holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null){
                                holder.rightTitle.setTextColor(GlobalRecBannerView.this.context.getResources().getColor(R.color.dark_gray));
                                itemClickListener.onItemClick(article);
                            }
                        }
                    });
                    specialList.bindListItem(article, holder.rightCenterIcon, holder.rightTitle, holder.rightTime, holder.rightReadNum, holder.rightImage);
                }else{
                    // INVISIBLE keeps the right slot's space when the group holds a single
                    // article.
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams layoutParams2 = holder.rightLayout.getLayoutParams();
                layoutParams2.width = itemWidth;
                layoutParams2.height = (int) (itemWidth/narrowRatio);
                holder.rightLayout.setLayoutParams(layoutParams2);

                bannerView.setPadding(DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0),DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0));
            }else{
                holder.splitLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                  // position indexes the flat list, kept in range by getCount's cap at
                  // articles.size().
                  final AudioArticleBean article = articles.get(position);
                specialList.bindListItem(article, holder.leftCenterIcon, holder.leftTitle, holder.leftTime, holder.leftReadNum, holder.leftImage);
                // Same single-card sizing as the Type234 adapter: 951 px wide gives 237 px tall.
                int realW = GlobalRecBannerView.this.screenWidth - DensityUtils.dp2px(GlobalRecBannerView.this.context,43);
                ViewGroup.LayoutParams layoutParams = holder.leftLayout.getLayoutParams();
                layoutParams.width = realW;
                layoutParams.height = realW / 4;
                holder.leftLayout.setLayoutParams(layoutParams);
                bannerView.setPadding(DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0),DensityUtils.dp2px(GlobalRecBannerView.this.context,14),DensityUtils.dp2px(GlobalRecBannerView.this.context,0));
                holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null){
                                holder.leftTitle.setTextColor(GlobalRecBannerView.this.context.getResources().getColor(R.color.dark_gray));
                                itemClickListener.onItemClick(article);
                            }
                        }
                    });
            }

            return bannerView;
        }
    }

    /**
     * Splits articles into consecutive groups of layoutStyle items, makes at most pageCount groups
     * and skips empty ones; articles past pageCount times layoutStyle are left out. With pageCount
     * 3, layoutStyle 2 and five articles it makes [a0,a1], [a2,a3], [a4]; with three articles it
     * makes [a0,a1], [a2], and the third group is dropped because it is empty. Adapter
     * constructors call it, so rollPagerView must already exist.
     */
    private void groupArticles(List<ArrayList<AudioArticleBean>> groupedArticles, List<AudioArticleBean> articles){
        // Clearing first makes the result depend only on this call's input.
        groupedArticles.clear();
        int position = 0;
        for (int i=0; i<pageCount; i++){
            ArrayList<AudioArticleBean> group = new ArrayList<AudioArticleBean>();
            for (int j=0;j<layoutStyle;j++){
                // position advances only when an article is taken, so a short list ends with one
                // partial group followed by empty ones.
                if (position<articles.size()){
                    group.add(articles.get(position));
                    position++;
                }
            }
            if (group.size()>0){
                groupedArticles.add(group);
            }
        }
        // With one page or none, pageCount drops to 1 and swiping is turned off. This runs when an
        // adapter is built, after the dots were already created from the earlier pageCount, so
        // the dots are rebuilt.
        if(groupedArticles.size()<=1 && pageCount!=1)
        {
            // With pageCount at 1, the modulo in onPageSelected maps every position to indicator
            // 0.
            pageCount = 1;
            rollPagerView.setSlide(false);
            rebuildDots();
        }
    }

    /**
     * View lookups for the Type234 page layout: the plain ids belong to the left card and the ids
     * ending in 2 to the right card. The two containers are cast to FrameLayout, so those views in
     * the layout must be FrameLayouts.
     */
    static class BannerType234Holder {
        FrameLayout leftContainer;
        ImageView leftImage;
        TextView leftTitle;
        ImageView leftCenterIcon;
        TextView leftTime;
        TextView leftSee;
        TextView leftBottomText;
        LinearLayout leftTextLayout;

        FrameLayout rightContainer;
        ImageView rightImage;
        TextView rightTitle;
        ImageView rightCenterIcon;
        TextView rightTime;
        TextView rightSee;
        TextView rightBottomText;
        LinearLayout rightTextLayout;

        View splitLayout;

        /**
         * Runs once for each inflated page; an id missing from the layout leaves its field null.
         */
        public BannerType234Holder(View bannerView) {
            splitLayout = bannerView.findViewById(R.id.splite_layout);
            leftContainer = (FrameLayout)bannerView.findViewById(R.id.parent_layout);
            rightContainer = (FrameLayout)bannerView.findViewById(R.id.parent_layout2);
            leftTextLayout = (LinearLayout) bannerView.findViewById(R.id.plain_text_layout);
            rightTextLayout = (LinearLayout) bannerView.findViewById(R.id.plain_text_layout2);

            leftImage = (ImageView) bannerView.findViewById(R.id.special_col_item_iv);
            rightImage = (ImageView) bannerView.findViewById(R.id.special_col_item_iv2);
            leftCenterIcon= (ImageView) bannerView.findViewById(R.id.center_icon);
            rightCenterIcon= (ImageView) bannerView.findViewById(R.id.center_icon2);

            leftBottomText= (TextView) bannerView.findViewById(R.id.special_col_item_bottom_tv);
            rightBottomText= (TextView) bannerView.findViewById(R.id.special_col_item_bottom_tv2);

            leftTitle = (TextView) bannerView.findViewById(R.id.special_col_item_plain_tv);
            rightTitle = (TextView) bannerView.findViewById(R.id.special_col_item_plain_tv2);

            leftSee = (TextView) bannerView.findViewById(R.id.special_col_item_plain_see);
            rightSee = (TextView) bannerView.findViewById(R.id.special_col_item_plain_see2);

            leftTime = (TextView) bannerView.findViewById(R.id.special_col_item_plain_time);
            rightTime = (TextView) bannerView.findViewById(R.id.special_col_item_plain_time2);
        }
    }

    /**
     * View lookups for the Type1 page layout, with the same left and right id pairing; the two
     * card roots are cast to LinearLayout.
     */
    static class BannerType1Holder {
        ImageView leftImage;
        TextView leftTitle;
        LinearLayout leftLayout;
        ImageView leftCenterIcon;
        TextView leftTime;
        TextView leftReadNum;

        ImageView rightImage;
        TextView rightTitle;
        LinearLayout rightLayout;
        ImageView rightCenterIcon;
        TextView rightTime;
        TextView rightReadNum;

        View splitLayout;

        public BannerType1Holder(View bannerView) {
            splitLayout = bannerView.findViewById(R.id.splite_layout);
            leftCenterIcon= (ImageView) bannerView.findViewById(R.id.center_icon);
            rightCenterIcon= (ImageView) bannerView.findViewById(R.id.center_icon2);
            leftImage = (ImageView) bannerView.findViewById(R.id.special_col_item_iv);
            rightImage = (ImageView) bannerView.findViewById(R.id.special_col_item_iv2);
            leftLayout = (LinearLayout) bannerView.findViewById(R.id.special_col_item_lay);
            rightLayout = (LinearLayout) bannerView.findViewById(R.id.special_col_item_lay2);
            leftTitle  = (TextView) bannerView.findViewById(R.id.special_col_item_name_title);
            rightTitle  = (TextView) bannerView.findViewById(R.id.special_col_item_name_title2);
            leftTime = (TextView) bannerView.findViewById(R.id.special_col_item_des_time);
            rightTime = (TextView) bannerView.findViewById(R.id.special_col_item_des_time2);
            leftReadNum = (TextView) bannerView.findViewById(R.id.special_col_item_des_readnum);
            rightReadNum = (TextView) bannerView.findViewById(R.id.special_col_item_des_readnum2);
        }
    }
}
