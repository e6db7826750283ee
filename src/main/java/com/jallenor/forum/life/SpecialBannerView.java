/*
 * Shows a swipeable banner of NewColumn entries, and optionally audio articles, in one of several
 * page layouts chosen by styleType, with a row of line-shaped page indicators under it. The
 * Activity-based constructor inflates the layout and configures the RollPagerView in initBanner,
 * then builds the indicators through initViews and initDots. bindColumns later chooses an adapter
 * by styleType and restyles the indicators. The multi-column adapters call splitIntoPages from
 * their constructors, which may lower the shared pageCount and rebuild the indicators, so
 * pageCount, dots and currentDot are state shared by the outer view, the adapters and
 * onPageSelected.
 */
package com.jallenor.forum.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.RollViewPager.RollPagerAdapter;
import com.jallenor.forum.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class SpecialBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Holds this view once initBanner runs; it is the parent that the banner layout is inflated
     * into.
     */
    private SpecialBannerView self = null;
    public Context context = null;
    public Activity activity = null;
    /**
     * Set by casting the constructor's context, so that context must be an Activity or initBanner
     * throws ClassCastException.
     */
    public Activity hostActivity = null;
    /**
     * Replaced by each bindColumns call; the adapters keep their own reference to the list they
     * were built with.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    LayoutInflater inflater;

    public RollPagerView rollPager;
    private FrameLayout frameLayout;
    private BannerPagerAdapter pagerAdapter;
    private TypeTwoPagerAdapter type2Adapter;
    private TypeFourPagerAdapter type34Adapter;
    /**
     * Screen width in pixels, cached in initBanner; BannerPagerAdapter derives its image sizes
     * from it.
     */
    private int screenWidth;

    private LinearLayout dotsLayout;
    /**
     * Indicator views in page order, so dots.get(i) belongs to page i; created empty in initViews
     * and refilled by initDots.
     */
    private ArrayList<View> dots = null;
    /**
     * Index of the indicator currently drawn as focused; onPageSelected restores it to the normal
     * look before moving focus.
     */
    private int currentDot = 0; // 当前滚到的页index
    private View rootView;
    /**
     * Width-to-height ratio, replaced by the constructor argument; onMeasure divides the width by
     * it and initBanner hands it to rollPager.
     */
    private double ratio = 1.3333f;
    /**
     * Only changes top padding in BannerPagerAdapter pages: 10dp when true and 14dp when false,
     * unless compact mode forces 0.
     */
    private boolean hasTopSpacing = true;

    /**
     * splitIntoPages may lower this to the number of filled pages, or to 1 when the columns fill
     * one page or less.
     */
    private int pageCount = 0; //Banner滚动的页数
    /**
     * Plays two roles: bindColumns uses it to choose the adapter, and splitIntoPages uses it as
     * the number of columns per page, so style 3 puts three columns on each page.
     */
    private int styleType=0;
    private int pageSize;
    /**
     * Indexed by page position in BannerPagerAdapter and by position*2 in TypeTwoPagerAdapter, so
     * it must hold enough entries for the pages shown.
     */
    List<AudioArticleBean> audioArticles;
    private int topOffset=14;

    /**
     * Read in onMeasure and each time BannerPagerAdapter builds a page, so it only affects pages
     * built after the call.
     */
    public void setBigStyle(boolean bigStyle) {
        this.bigStyle = bigStyle;
    }

    private boolean bigStyle=false;

    public SpecialBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBannerView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fields are assigned before initBanner because it reads ratio and pageCount, and
     * initViews runs last because it needs the rootView that initBanner inflates. A null ratio
     * fails when it is unboxed into the double field.
     */
    public SpecialBannerView(Activity activity,Context context, List<AudioArticleBean> audioArticles,boolean hasTopSpacing,boolean isCompact,int styleType,int pageCount, int  pageSize, Double ratio,boolean showAudio) {
        super(context);
        this.activity=activity;
        this.audioArticles = audioArticles;
        this.pageSize=pageSize;
        this.pageCount = pageCount; //Banner滚动的页数
        this.styleType=styleType;
        this.ratio=ratio;
        this.showAudio=showAudio;
        this.hasTopSpacing=hasTopSpacing;
        this.isCompact=isCompact;
        if(isCompact){
            topOffset=0;
        }
        initBanner(context); //初始化
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);

        // The height comes from the width alone: a 1080px width with ratio 1.3333 gives 810px, and
        // the parent's height spec is not used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int )(width / ratio);
        if(bigStyle){
            //大块的规则属性
            height = (int) (width / ratio);
        }else{
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            String strMode = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
            MeasureSpec.toString(height);
        }

        // Each branch above leaves height at width / ratio.
        this.setMeasuredDimension(width, height);
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Measures every child with EXACTLY specs, so the pager and indicator row are each offered
        // the full banner size.
        this.measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        // Removing the old views first lets splitIntoPages call this again without appending a
        // second set of indicators.
        if (dotsLayout != null){
            dotsLayout.removeAllViews();
        }
        dotsLayout.setGravity(Gravity.CENTER);
        // Cleared together with dotsLayout so that list indices stay aligned with the row's
        // children.
        if (dots != null){
            dots.clear();
        }
        int dotsize = DensityUtils.dp2px(context, 5f);
        int dotHeight = DensityUtils.dp2px(context, 2.5f);
        int focusedDotWidth = DensityUtils.dp2px(context, 15f);
        int dotWidth = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotsize, dotsize);
        for (int i = 0; i < pageCount; i++) {
            View view = new View(context);
            if (i == 0) {
                GradientDrawable normalDot = new GradientDrawable();
                normalDot.setColor(ReaderApplication.getInstace().dialogColor);
                normalDot.setCornerRadius(15);
                params = new LinearLayout.LayoutParams(focusedDotWidth, dotHeight);
                view.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable normalDot = new GradientDrawable();
                normalDot.setCornerRadius(15);
                normalDot.setStroke(4, Color.TRANSPARENT);
                normalDot.setColor(ReaderApplication.getInstace().dialogColor);
                params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
                view.setBackgroundResource(R.drawable.normal_gray_line);
            }
            // setMargins takes raw pixels, so these gaps do not scale with screen density.
            params.setMargins(6, 4, 6, 4);
            dotsLayout.addView(view, params);
            dots.add(view);
        }

        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 按每页 styleType 个栏目把 columns 分页，结果写入 pages
     *
     * @param pages
     * @param columns
     */
    private void splitIntoPages(ArrayList<ArrayList<NewColumn>> pages, ArrayList<NewColumn> columns) {
        pages.clear();;
        //分页
        int index=0;
        for(int i=0;i<pageCount;i++){
            ArrayList<NewColumn> newColumns=new ArrayList<>();
            // index carries on across pages, so each column lands on exactly one page.
            for(int j=0;j<styleType&&index<columns.size();j++,index++){
                newColumns.add(columns.get(index));
            }

            // Empty chunks are skipped, so running out of columns or having styleType 0 yields
            // fewer pages.
            if(newColumns.size()>0){
                pages.add(newColumns);
            }
        }

        //不允许滚动
        if(pages.size()<=1 && pageCount!=1){
            pageCount = 1;
            rollPager.setSlide(false);
            initDots();
        } else if(pages.size()>1 && pages.size()<pageCount){
            pageCount = pages.size();
            initDots();
        }

    }

    /**
     * 初始化公共控件
     */
    private void initViews() {
        dots = new ArrayList<View>();
        dotsLayout = rootView.findViewById(R.id.header_ll_dots);

        initDots();
    }

    private boolean showAudio;
    private boolean isCompact;

    /**
     * Sets up the inflated pager and registers this view as its page listener. Sliding starts
     * enabled only when the constructor's pageCount exceeds 1; splitIntoPages can still switch it
     * off later.
     */
    private void initBanner(Context context) {
        self = this;
        this.context = context;
        this.hostActivity = (Activity)context;

        inflater = LayoutInflater.from(context);
        // Inflating with self as the root attaches the layout's children directly to this
        // LinearLayout.
        rootView = inflater.inflate(R.layout.life_small__banner_view, self);
        rollPager = rootView.findViewById(R.id.viewpager);
        frameLayout=rootView.findViewById(R.id.frame_layout);
        rollPager.setRatio(ratio);  //宽度:高度
        rollPager.setVisibility(VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(context);

        // This view reacts to page changes so that it can move the focused indicator.
        rollPager.getViewPager().addOnPageChangeListener(this);
        rollPager.getViewPager().setOffscreenPageLimit(1);      // 窗格数, 只加载1页
        rollPager.setPlayDelay(0); //轮播间隔时间，单位毫秒
        rollPager.setBackgroundColor(getResources().getColor(R.color.bg_live_item));
        rollPager.setSlide(pageCount > 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps the page position to an indicator with position % pageCount; for example, pageCount 3
     * and position 4 select indicator 1. It then gives the new indicator the focused size and
     * drawable, returns the previous currentDot to the normal ones, and records the new index.
     */
    @Override
    public void onPageSelected(int position) {
        int cur = position % pageCount;
        GradientDrawable focusDot = new GradientDrawable();
        focusDot.setCornerRadius(15);
        GradientDrawable normalDot = new GradientDrawable();
        focusDot.setColor(ReaderApplication.getInstace().dialogColor);
        normalDot.setColor(ReaderApplication.getInstace().dialogColor);
        normalDot.setCornerRadius(15);
        normalDot.setStroke(4, Color.TRANSPARENT);
        int dotHeight = DensityUtils.dp2px(context, 2.5f);
        int focusedDotWidth = DensityUtils.dp2px(context, 15);
        int dotWidth = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams focusedParams = new LinearLayout.LayoutParams(focusedDotWidth, dotHeight);
        LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        focusedParams.setMargins(6, 4, 6, 4);
        normalParams.setMargins(6, 4, 6, 4);
        dots.get(cur).setLayoutParams(focusedParams);
        dots.get(currentDot).setLayoutParams(normalParams);
        dots.get(cur).setBackgroundResource(R.drawable.focused_black_line);
        dots.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);
        currentDot = cur;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Chooses the adapter: style 2 gets two columns per page, styles 3 and 4 share the grid
     * adapter, and style 1 or any other value gets one column per page. The grid adapters may
     * change pageCount and rebuild the indicators while they are constructed. The loop then sets
     * every indicator back to its initial look, with the first one focused.
     */
    public void bindColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
        if(styleType==1){
            //样式1
            pagerAdapter = new BannerPagerAdapter(rollPager, columns);
            rollPager.setAdapter(pagerAdapter);
        }else if(styleType==2){
            //样式2
            type2Adapter = new TypeTwoPagerAdapter(rollPager, columns);
            rollPager.setAdapter(type2Adapter);
        }else if(styleType==3||styleType==4){
            //样式3、4
            type34Adapter = new TypeFourPagerAdapter(rollPager, columns);
            rollPager.setAdapter(type34Adapter);
        }else{
            //默认样式
            pagerAdapter = new BannerPagerAdapter(rollPager, columns);
            rollPager.setAdapter(pagerAdapter);
        }
        rollPager.setVisibility(VISIBLE);
        // Matches the first indicator being drawn as focused in the loop below.
        currentDot = 0;
        for (int i = 0; i < pageCount; i++){
            if (i == 0){
                GradientDrawable focusDot = new GradientDrawable();
                focusDot.setColor(ReaderApplication.getInstace().dialogColor);
                focusDot.setCornerRadius(15);
                dots.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // An exception here, such as dots holding fewer than pageCount views, skips that
                // indicator instead of failing the bind.
                try{
                    GradientDrawable normalDot = new GradientDrawable();
                    normalDot.setColor(ReaderApplication.getInstace().dialogColor);
                    normalDot.setCornerRadius(15);
                    normalDot.setStroke(4,Color.TRANSPARENT);
                    dots.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                }catch (Exception e){

                }
            }
        }

    }

    /**
     * Only updates the pager; the ratio field that onMeasure uses keeps its constructor value.
     */
    public void setRatio(double ratio) {
        rollPager.setRatio(ratio);
    }


    //大板块内容滚动
    private class TypeFourPagerAdapter extends RollPagerAdapter {

        //存放实际页面的内容
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
        ArrayList<NewColumn> columns = new ArrayList<>(); //原始数据

        public TypeFourPagerAdapter(RollPagerView rollPager, ArrayList<NewColumn> columns) {
            super(rollPager);
            this.columns = columns;
            splitIntoPages(pages,columns);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.life_banner_type34_layout, container, false);

            TypeFourHolder holder;
            if (view.getTag() == null) {
                holder = new TypeFourHolder(view);
                view.setTag(holder);
            } else {
                holder = (TypeFourHolder) view.getTag();
            }

            // Style 3 fills the page without checking position against pages.size(); style 4 only
            // fills it when the position has a page.
            if(styleType==3 ||(styleType==4&& position < pages.size())) {
                ArrayList<NewColumn> columnsTemp=pages.get(position);
                if (columnsTemp.size() > 0 && columnsTemp.get(0) != null) {

                    //1列
                    NewColumn column = columnsTemp.get(0);
                    holder.title1.setText(column.columnName);
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image1, column.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < columnsTemp.size() && columnsTemp.get(1) != null) {
                    //2列
                    holder.layout2.setVisibility(View.VISIBLE);
                    NewColumn column = columnsTemp.get(1);
                    holder.title2.setText(column.columnName);
                    holder.image2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image2, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the cells that
                    // are shown stay in their grid positions.
                    holder.layout2.setVisibility(View.INVISIBLE);
                }
                if (2 < columnsTemp.size() && columnsTemp.get(2) != null) {
                    //3列
                    holder.layout3.setVisibility(View.VISIBLE);
                    NewColumn column = columnsTemp.get(2);
                    holder.title3.setText(column.columnName);
                    holder.image3.setOnClickListener(new ColumnClickListener(column));

                    loadImage(holder.image3, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.layout3.setVisibility(View.INVISIBLE);
                }

                if (4 == styleType) {
                    if (3 < columnsTemp.size() && columnsTemp.get(3) != null) {
                        //4列
                        holder.layout4.setVisibility(View.VISIBLE);
                        NewColumn column = columnsTemp.get(3);
                        holder.title4.setText(column.columnName);
                        holder.image4.setOnClickListener(new ColumnClickListener(column));
                        loadImage(holder.image4, column.imgUrl, R.drawable.holder_11, null, true);
                    } else {
                        holder.layout4.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // Style 3 has no fourth cell, so GONE removes its space entirely.
                    holder.layout4.setVisibility(View.GONE);
                }

                // Pages get 14dp on each side, 12dp below, and a -4dp top in compact mode, which
                // pulls the content upward.
                view.setPadding(DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,isCompact?-4:0), DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,12));
            }

            return view;
        }

        @Override
        public int getCount() {
            return pages.size();
        }


        /**
         * No wraparound, so pager positions match page indexes directly, as getView and
         * onPageSelected expect.
         */
        @Override
        protected boolean isLoopEnabled() {
            return false;
        }

    }
    //二列内容滚动
    static class RecommendTwoHolder implements View.OnClickListener {
        ImageView image1;
        ImageView image2;

        ImageView bgImage1;
        ImageView bgImage2;

        TextView title1;
        TextView title2;

        LinearLayout layout1;
        LinearLayout layout2;

        RecommendTwoHolder(View view) {
            image1 = view.findViewById(R.id.column_special_img);
            image2 = view.findViewById(R.id.column_special_img2);
            bgImage1 = view.findViewById(R.id.img_bj);
            bgImage2 = view.findViewById(R.id.img_bj2);
            title1 = view.findViewById(R.id.column_special_name);
            title2 = view.findViewById(R.id.column_special_name2);
            layout1=view.findViewById(R.id.more_special_col_item_lay);
            layout2=view.findViewById(R.id.more_special_col_item_lay2);
        }
        @Override
        public void onClick(View v) {

        }
    }
    //4列
    static class TypeFourHolder{
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;

        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;

        RelativeLayout layout4;
        RelativeLayout layout3;
        RelativeLayout layout2;

        TypeFourHolder(View view) {
            image1 = view.findViewById(R.id.item_img);
            image2 = view.findViewById(R.id.item_img2);
            image3 = view.findViewById(R.id.item_img3);
            image4 = view.findViewById(R.id.item_img4);
            title1 = view.findViewById(R.id.item_title1);
            title2 = view.findViewById(R.id.item_title2);
            title3 = view.findViewById(R.id.item_title3);
            title4 = view.findViewById(R.id.item_title4);
            layout4=view.findViewById(R.id.item4_layout);
            layout3=view.findViewById(R.id.item3_layout);
            layout2=view.findViewById(R.id.item2_layout);

        }
    }
    /**
     * 二列
     */
    private class TypeTwoPagerAdapter extends RollPagerAdapter {
        //存放实际页面的内容
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
        ArrayList<NewColumn> columns = new ArrayList<>(); //原始数据

        public TypeTwoPagerAdapter(RollPagerView rollPager, ArrayList<NewColumn> columns) {
            super(rollPager);
            this.columns = columns;
            splitIntoPages(pages,columns);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.recommend_two_special_item, container, false);

            RecommendTwoHolder holder;
            if (view.getTag() == null) {
                holder = new RecommendTwoHolder(view);
                view.setTag(holder);
            } else {
                holder = (RecommendTwoHolder) view.getTag();
            }

            if(styleType==2&& position < pages.size()) {
                ArrayList<NewColumn> columnsTemp=pages.get(position);
                if (columnsTemp.size() > 0 && columnsTemp.get(0) != null) {

                    //1列
                    NewColumn column = columnsTemp.get(0);
                    holder.title1.setText(column.columnName);
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image1, column.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < columnsTemp.size() && columnsTemp.get(1) != null) {
                    //2列
                    holder.layout2.setVisibility(View.VISIBLE);
                    NewColumn column = columnsTemp.get(1);
                    holder.title2.setText(column.columnName);
                    holder.image2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image2, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.layout2.setVisibility(View.INVISIBLE);
                }




                // Both cell backgrounds take the app-wide dialogColor.
                holder.bgImage1.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                holder.bgImage2.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                // The images open their columns, while the cell layouts open audio articles at
                // 2*position and 2*position+1; page 1 uses articles 2 and 3. audioArticles must be
                // non-null and hold index 2*position, and only the second lookup has a bounds
                // check.
                holder.layout1.setOnClickListener(new AudioArticleClickListener(audioArticles.get(position*2)));
                if (position*2+1 < audioArticles.size()) {
                    holder.layout2.setOnClickListener(new AudioArticleClickListener(audioArticles.get(position*2+1)));
                }

                view.setPadding(DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,isCompact?-4:0), DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,12));
            }

            return view;
        }

        @Override
        public int getCount() {
            return pages.size();
        }


        @Override
        protected boolean isLoopEnabled() {
            return false;
        }

    }
    /**
     * Shows one column per page, indexing columns directly by pager position. It switches to a
     * two-per-page layout when styleType is 2.
     */
    private class BannerPagerAdapter extends RollPagerAdapter {
        private int pageIndex = 0;
        ArrayList<NewColumn> columns = new ArrayList<>(); //原始数据
        //存放实际页面的内容
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
        public BannerPagerAdapter(RollPagerView rollPager, ArrayList<NewColumn> columns) {
            super(rollPager);
            this.columns = columns;
            pageIndex = 0;
            // Only the two-per-page mode splits into pages; the single mode reads
            // columns.get(position) instead.
            if(styleType==2){
                //大板块
                splitIntoPages(pages,columns);
            }
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.life_banner_type12_layout, container, false);

            TypeTwelveHolder holder;
            if (view.getTag() == null) {
                holder = new TypeTwelveHolder(view);
                view.setTag(holder);
            } else {
                holder = (TypeTwelveHolder) view.getTag();
            }

            Drawable holder_img = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
            if(styleType==2) {
                holder.splitView.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);

                ArrayList<NewColumn> columnsTemp=pages.get(position);
                // Each of the two images takes half the width left after 43dp: 1080px at density 3
                // leaves (1080-129)/2 = 475px wide, and the 2:1 shape makes it 237px tall.
                int thirdWidth=(screenWidth-DensityUtils.dp2px(context,43))/2;
                if (columnsTemp.size() > 0 && columnsTemp.get(0) != null) {

                    NewColumn column = columnsTemp.get(0);
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image1, column.imgUrl, R.drawable.holder_21, holder_img, true);


                    ViewGroup.LayoutParams paramsIcon = holder.imageLayout.getLayoutParams();
                    paramsIcon.width = thirdWidth;
                    paramsIcon.height = thirdWidth/2;
                    holder.imageLayout.setLayoutParams(paramsIcon);
                }

                if (1 < columnsTemp.size() && columnsTemp.get(1) != null) {
                    //2列
                    holder.image2.setVisibility(View.VISIBLE);
                    NewColumn column = columnsTemp.get(1);
                    holder.image2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image2, column.imgUrl, R.drawable.holder_21, holder_img, true);
                } else {
                    holder.image2.setVisibility(View.INVISIBLE);
                }


                // image2 is given image1's LayoutParams object itself, so both images share one
                // params instance with the same size.
                ViewGroup.LayoutParams paramsIcon = holder.image1.getLayoutParams();
                paramsIcon.width = thirdWidth;
                paramsIcon.height = thirdWidth/2;
                holder.image2.setLayoutParams(paramsIcon);
                view.setPadding(DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,isCompact?0:(hasTopSpacing?10:14)), DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,isCompact?10:20));

            }else{
                // Safe to index directly because getCount never exceeds columns.size().
                NewColumn column = columns.get(position);
                holder.splitView.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
                if(bigStyle){
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(column.columnName);
                }else{
                    holder.title.setVisibility(View.GONE);
                }

                loadImage(holder.image1, column.imgUrl, bigStyle?R.drawable.holder_big_169:R.drawable.holder_41, holder_img, true);


                // The full-width image is screen width minus 43dp: 1080px minus 129px gives 951px.
                // Its height is 951/4 = 237px, or with bigStyle 951/1.3333 = 713px.
                int thirdWidth=screenWidth-DensityUtils.dp2px(context,43);
                ViewGroup.LayoutParams paramsIcon = holder.imageLayout.getLayoutParams();
                paramsIcon.width = thirdWidth;
                paramsIcon.height = (int )(thirdWidth/(bigStyle?ratio:4.0));
                holder.imageLayout.setLayoutParams(paramsIcon);
                //左右均为14dp,隐藏拆分线
                view.setPadding(DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,isCompact?0:(hasTopSpacing?10:14)), DensityUtils.dp2px(context,14), DensityUtils.dp2px(context,0));
                // With audio articles, a tap on page position opens audioArticles.get(position),
                // so that list needs at least as many entries as shown pages; otherwise the tap
                // opens the column.
                if (audioArticles != null){

                    holder.image1.setOnClickListener(new AudioArticleClickListener(audioArticles.get(position)));
                } else {
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                }
            }

            return view;
        }

        /**
         * min(pageCount, columns.size()): pageCount 5 with 3 columns gives 3 pages, so no position
         * passes the end of columns.
         */
        @Override
        public int getCount() {
            return pageCount<columns.size()?pageCount:columns.size();
        }


        @Override
        protected boolean isLoopEnabled() {
            return false;
        }
    }
    /**
     * Holds the views shared by the single-banner and two-image layouts; splitView and image2 are
     * only shown in the two-image mode.
     */
    static class TypeTwelveHolder {
        ImageView image1;
        ImageView image2;
        View splitView;
        LinearLayout parentLayout;
        RelativeLayout imageLayout;
        TextView title;
        TypeTwelveHolder(View view) {
            image1 = view.findViewById(R.id.item_img);
            image2 = view.findViewById(R.id.item_img2);
            splitView=view.findViewById(R.id.splite_layout);
            parentLayout=view.findViewById(R.id.parent_layout);
            imageLayout=view.findViewById(R.id.item_img_layout);
            title=view.findViewById(R.id.title);

        }
    }

    /**
     * Loads url into imageView only when the app's isAgreeWifiLoadPic setting is on and the url is
     * not blank. With hasId it loads through Glide with resId as placeholder; otherwise a listener
     * shows holder_img as the background on failure and clears it on success. When no load is
     * made, the same fallbacks are applied at once.
     */
    private void loadImage(final ImageView imageView, String url, final int resId, final Drawable holder_img, final boolean hasId) {
        boolean isLoadPic= ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isBlank(url);
        if (isLoadPic){
            if (hasId) {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .into(imageView);
            } else {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (!hasId){
                                    imageView.setBackground(holder_img);
                                }
                                // Returning false in either callback lets Glide go on with its
                                // default handling of the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!hasId){
                                    imageView.setBackground(null);
                                }
                                return false;
                            }
                        }).into(imageView);
            }

            // Grayscale is only applied on the load path; the fallback images set below are left
            // in color.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayUtils.applyGray(imageView);
            }
        } else {
            if (hasId) {
                imageView.setImageResource(resId);
            } else {
                imageView.setImageDrawable(null);
                imageView.setBackground(holder_img);
            }
        }
    }


    /**
     * Opens the column it was created with through ColumnNavigator, passing both the activity and
     * the context; a null column makes the tap do nothing.
     */
    private class ColumnClickListener implements View.OnClickListener {

        private NewColumn column;

        public ColumnClickListener(NewColumn column) {
            this.column = column;
        }

        @Override
        public void onClick(View v) {
            if (column != null){
                ColumnNavigator.openColumn(activity, context, column);
            }
        }
    }
    /**
     * Opens NewsSpecialActivity for one audio article, passing its ids, title, image URLs and
     * display rule in the extras bundle.
     */
    private class AudioArticleClickListener implements View.OnClickListener {

        private AudioArticleBean article;

        public AudioArticleClickListener(AudioArticleBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when ClickGuard.isFastClick returns true, as well as when there is
            // no article.
            if (article != null && !ClickGuard.isFastClick()){
                //专题
                Intent newsIntent=new Intent(context,NewsSpecialActivity.class);
                Bundle bundle=new Bundle();
                // Concatenating with "" turns the ids into strings, since these extras are read
                // back as strings.
                bundle.putString("fileID", ""+article.getFileID());
                bundle.putString("specialTitle",article.getColumnName());
                bundle.putString("linkID", ""+ article.getColumnID());
                bundle.putString("titleImageUrl", article.getImgUrl());
                bundle.putInt("specialSubArticlsDisplayRule", article.specialSubArticlsDisplayRule);
                bundle.putString("share_pic",article.getSharePic());
                newsIntent.putExtras(bundle);

                // Started from the view's context, which initBanner has already cast to an
                // Activity.
                context.startActivity(newsIntent);
            }
        }
    }
}
