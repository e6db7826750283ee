/*
 * Shows a horizontally paged banner of NewColumn items with a row of indicator dots under it,
 * sized from its own width and an aspect ratio. The eleven-argument constructor stores the display
 * options and computes the ratio; initRollView then inflates the layout into this view and sets up
 * the RollPagerView, and initViews builds one dot per page. The two- and three-argument
 * constructors only call super. setData picks Type12Adapter (one full-width image or two
 * side-by-side images per page) or Type34Adapter (grids of three or four); grouping through
 * splitIntoPages may shrink pageCount and rebuild the dots. onPageSelected, registered on the
 * pager, moves the dot highlight, and taps open a column or an audio article's special page.
 */
package com.jallenor.forum.life;

import android.annotation.SuppressLint;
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

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.widget.RollViewPager.RollPagerAdapter;
import com.jallenor.forum.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class LifeBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width-to-height ratio that onMeasure divides the measured width by and that initRollView
     * passes to the pager; the constructor replaces this default before either runs.
     */
    private double ratio = 1.3333f;

    /**
     * Set to this in initRollView and used as the inflate root, so the layout's children attach
     * directly to this view.
     */
    private LifeBannerView bannerView = null;

    LayoutInflater inflater;
    private Context context = null;
    public Activity activity = null;
    /**
     * Column list last given to setData; each adapter keeps its own reference to the same list.
     */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * Dot views in the same order as the children of dotsLayout; index i is the indicator for page
     * i, so the list must hold at least pageCount entries.
     */
    private ArrayList<View> dots = null;
    /**
     * Container for the dots, found inside the inflated layout by initViews; initDots empties and
     * refills it.
     */
    private LinearLayout dotsLayout;
    /**
     * Because inflate was given this view as root, this holds the banner view itself rather than a
     * separate child.
     */
    private View headerView; //顶部轮换的view
    /**
     * Index of the dot currently drawn as selected; onPageSelected resets this dot before
     * highlighting the new one, and setData sets it back to 0.
     */
    private int currentDot = 0;
    /**
     * Full screen width in pixels, read once in initRollView; the adapters size images from it
     * rather than from this view's measured width.
     */
    private int screenWidth;
    private boolean showSpacing = true;
    /**
     * Maximum number of pages and of dots. splitIntoPages may lower it to the number of pages
     * actually built, and onPageSelected maps positions into 0..pageCount-1, so it must stay above
     * zero.
     */
    private int pageCount = 0;
    /**
     * Selects the page layout: 3 and 4 give grids of that many cells per page; 2 gives two images
     * per page; 1 and any other value give one full-width image per column. For values that reach
     * splitIntoPages it is also the number of items per page.
     */
    private int displayType = 0;
    /**
     * The application context cast to ThemeData; loadImage reads isWiFi and themeGray from it on
     * every call, so changes to those flags apply to images loaded later.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int topPadding = 14;
    public boolean fendouListUi = false;
    private int dotColor;

    /**
     * Set through setShowTitle; it changes the measured height in onMeasure and the title,
     * placeholder and image ratio chosen by Type12Adapter.
     */
    private boolean hasTitle = false;

    private FrameLayout frameLayout;
    private CardView cardView;
    /**
     * Set only by the constructor; it controls the title TextViews in the three- and four-cell
     * grids and adds 0.4 to the ratio when false.
     */
    private boolean showTitles;
    /**
     * When non-null, Type12Adapter's single-image pages open the article at the same position
     * instead of the column, so the list must be at least as long as the adapter's page count.
     */
    List<AudioArticleBean> audioArticles;
    /**
     * Activity passed to ColumnNavigator when a column cell is tapped; it can differ from the
     * context used for inflating and loading images.
     */
    private Activity hostActivity;
    private int maxItems;

    public LifeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean isSpecial;
    /**
     * When true, top padding is smaller (or taken from the header_gallery_new_style setting) and
     * the grid pages shift up by 4dp.
     */
    private boolean isHeader;

    /**
     * Fields must be set before initRollView and initViews run, because those steps read ratio and
     * pageCount for the pager and the dot count.
     */
    public LifeBannerView(Activity activity, Context context, List<AudioArticleBean> audioArticles, boolean isSpaceing, boolean isHeader, int displayType, int pagerCount, int maxItems, Double aspectRatio, boolean isSpecial, boolean show_titles) {
        super(context);
        this.showTitles = show_titles;
        this.audioArticles=audioArticles;
        this.hostActivity = activity;
        this.maxItems = maxItems;
        this.pageCount = pagerCount;
        this.displayType = displayType;
        //第三和第四模式，下面若没有标题，加0.4高度
        ratio = (displayType < 3 ? aspectRatio : ((aspectRatio + (showTitles ? 0 : 0.4))));
        this.isSpecial = isSpecial;
        this.showSpacing = isSpaceing;
        this.isHeader = isHeader;
        if (this.isHeader) {
            topPadding = 0;
        }
        // Must run before initViews, which searches headerView for the dots container and which
        // only exists after this inflate.
        initRollView(context);
        initViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called by the pager when the user or auto-play changes the page; it swaps the size and
     * background of the old and the new dot.
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the index within the dots list. For example, position 7 with pageCount 3
        // highlights dot 1. pageCount must not be zero here.
        position %= pageCount;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15);
        GradientDrawable drawable_uncheck = new GradientDrawable();
        drawable.setColor(dotColor);
        drawable_uncheck.setColor(dotColor);
        drawable_uncheck.setCornerRadius(15);
        drawable_uncheck.setStroke(4, Color.TRANSPARENT);
        int dotHeight = DensityUtils.dp2px(context, 2.5f);
        int width = DensityUtils.dp2px(context, 15);
        int margin = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams checkedParams = new LinearLayout.LayoutParams(width, dotHeight);
        // The selected dot is 15dp wide; the others take the articleLeftRightMargin dimension as
        // their width, and both are 2.5dp tall.
        LinearLayout.LayoutParams uncheckedParams = new LinearLayout.LayoutParams(margin, dotHeight);
        // These margins are raw pixels, not dp, the same values initDots uses.
        checkedParams.setMargins(6, 4, 6, 4);
        uncheckedParams.setMargins(6, 4, 6, 4);
        // The new dot is updated before the old one; currentDot is only moved afterwards so the
        // next call knows which dot to reset.
        dots.get(position).setLayoutParams(checkedParams);
        dots.get(currentDot).setLayoutParams(uncheckedParams);
        // Dark mode swaps in the _dark line drawables for both states.
        dots.get(position).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
        dots.get(currentDot).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
        currentDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void setShowTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    /**
     * Replaces the adapter on each call. Adapters that group items call splitIntoPages in their
     * constructor, which may lower pageCount and rebuild the dots, so the repaint loop below
     * already sees the updated count.
     */
    public void setData(ArrayList<NewColumn> subColumn) {
        columns = subColumn;
        // Display types 1 and 2 and every value other than 3 and 4 use Type12Adapter; only 3 and 4
        // use the grid adapter.
        if (displayType == 2 || displayType == 1) {
            type12Adapter = new Type12Adapter(viewPager, columns);
            viewPager.setAdapter(type12Adapter);
        } else if (displayType == 3 || displayType == 4) {
            type34Adapter = new Type34Adapter(viewPager, columns);
            viewPager.setAdapter(type34Adapter);
        } else {
            type12Adapter = new Type12Adapter(viewPager, columns);
            viewPager.setAdapter(type12Adapter);
        }
        viewPager.setVisibility(View.VISIBLE);
        // Page 0 is shown first, so the highlight starts on dot 0 and all later dots are painted
        // unselected.
        currentDot = 0;
        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(dotColor);
                drawable.setCornerRadius(15);
                dots.get(0).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
            } else {
                // An exception while painting a non-first dot is swallowed, so the remaining dots
                // are still painted.
                try {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(dotColor);
                    drawable1.setCornerRadius(15);
                    drawable1.setStroke(4, Color.TRANSPARENT);
                    dots.get(i).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only the pager's ratio changes here; the ratio field used by onMeasure keeps the value
     * computed in the constructor.
     */
    public void setRatio(double ratio) {
        viewPager.setRatio(ratio);
    }

    /**
     * Derives the height from the width alone and ignores the parent's height constraint; children
     * are then measured at exactly that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080px and a ratio of 1.3333 give 810px.
        int height = (int) (width / ratio);
        // With a title, 8dp is added so the title fits, except at ratio 3.2, where 8dp is removed
        // instead. At density 3 and width 1080, ratio 3.2 gives 337px, which becomes 313px with a
        // title.
        if (hasTitle && ratio != 3.2) {
            height = height + DensityUtils.dp2px(context, 8);
        } else {
            if (ratio == 3.2 && hasTitle) {
                height = height - DensityUtils.dp2px(context, 8);
            }
        }
        MeasureSpec.toString(MeasureSpec.getMode(heightMeasureSpec));
        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(height);
        this.setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * init dots
     */
    private void initDots() {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        dotsLayout.setGravity(Gravity.CENTER);
        if (dots != null) {
            dots.clear();
        }
        int size = DensityUtils.dp2px(context, 5);
        int height = DensityUtils.dp2px(context, 2.5f);
        int width = DensityUtils.dp2px(context, 15);
        int margin = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        // Dot 0 is built as selected, because each rebuild goes with a pager that shows its first
        // page.
        for (int i = 0; i < pageCount; i++) {
            View dotItem = new View(context);
            LinearLayout.LayoutParams params2;
            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(dotColor);
                drawable.setCornerRadius(15);
                params2 = new LinearLayout.LayoutParams(width, height);
                dotItem.setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
            } else {
                GradientDrawable drawable_uncheck = new GradientDrawable();
                drawable_uncheck.setCornerRadius(15);
                drawable_uncheck.setStroke(4, Color.TRANSPARENT);
                drawable_uncheck.setColor(dotColor);
                params2 = new LinearLayout.LayoutParams(margin, height);
                dotItem.setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
            }
            // Raw pixel margins, matching those set in onPageSelected so that dot spacing does not
            // change when the selection moves.
            params2.setMargins(6, 4, 6, 4);
            dotsLayout.addView(dotItem, params2);
            dots.add(dotItem);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 将结果按类型（含有2或4个子元素）分组
     *
     * @param result 结果集
     */
    private void splitIntoPages(ArrayList<ArrayList<NewColumn>> pages, ArrayList<NewColumn> result) {
        pages.clear();
        int count = 0;
        for (int i = 0; i < pageCount; i++) {
            ArrayList<NewColumn> group = new ArrayList<NewColumn>();
            for (int j = 0; j < displayType; j++) {
                if (count < result.size()) {
                    group.add(result.get(count++));
                } else {
                    break;
                }
            }
            // An empty group is never added, so pages holds only non-empty groups and can be
            // shorter than pageCount.
            if (group.size() > 0) {
                pages.add(group);
            }
        }
        // With one page or none, the banner becomes a single fixed page: swiping is turned off and
        // one dot is rebuilt. For example, 3 columns with displayType 4 give one page. With no
        // columns the count is also set to 1, but the adapter reports 0 pages.
        if (pages.size() <= 1 && pageCount != 1) {
            pageCount = 1;
            viewPager.setSlide(false);
            initDots();
        } else if (pages.size() > 1 && pages.size() < pageCount) {
            pageCount = pages.size();
            initDots();
        }
    }

    /**
     * init views
     */
    private void initViews() {
        // Reads the fendou_list_ui setting from the application config into the public
        // fendouListUi field.
        this.fendouListUi = ReaderApplication.getInstace().configBean.FenceSetting.fendou_list_ui;
        dots = new ArrayList<View>();
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.header_ll_dots);
        initDots();
    }

    /**
     * @Title: initRollView
     * @Description: 初始化轮换视图
     */

    public RollPagerView viewPager;

    private void initRollView(Context context) {
        bannerView = this;
        this.context = context;
        // The cast needs an Activity as context; any other context type throws ClassCastException
        // here.
        activity = (Activity) this.context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so the lookups below search this banner's own children.
        headerView = inflater.inflate(R.layout.life_banner_view, bannerView);
        viewPager = (RollPagerView) headerView.findViewById(R.id.viewpager);
        frameLayout = headerView.findViewById(R.id.frame_layout);
        cardView = headerView.findViewById(R.id.card_View);
        viewPager.setRatio(ratio);
        viewPager.setVisibility(View.VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Registers this view so that onPageSelected keeps the dots in step with the pager.
        viewPager.getViewPager().addOnPageChangeListener(this);
        viewPager.getViewPager().setOffscreenPageLimit(1);
        // The delay set here is replaced two lines below, so the configured
        // headrViewIsAutoScrollTime is the delay that takes effect.
        viewPager.setPlayDelay(0);
        // Swiping is allowed only when more than one page is planned; splitIntoPages can later
        // turn it off again.
        viewPager.setSlide(pageCount > 1);
        viewPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 加载图片
     *
     * @param imgView    图片视图
     * @param imgUrl     图片地址
     * @param defImageId 默认图片id
     * @param def_drawable 默认图片
     * @param isRecycle true:使用默认图片占位，false:无图时显示背景
     */
    private void loadImage(ImageView imgView, String imgUrl, int defImageId, Drawable def_drawable, boolean isRecycle) {
        // A network load happens only when theme.isWiFi is set and the URL is non-empty; otherwise
        // the fallback branch shows a local image immediately.
        if (theme.isWiFi && !com.jallenor.forum.util.StringUtils.isEmpty(imgUrl)) {
            if (isRecycle) {
                // With isRecycle, the resource id is shown as a Glide placeholder until the image
                // arrives; the RESOURCE strategy caches the decoded result on disk.
                com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                builder.placeholder(defImageId).into(imgView);
            } else {
                com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // Without isRecycle, the fallback drawable is shown as the view's background: it
                // is set when the load fails and cleared when an image arrives. Both callbacks
                // return false so that Glide still updates the ImageView itself.
                com.bumptech.glide.request.RequestListener<Drawable> requestListener = new com.bumptech.glide.request.RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        if (!isRecycle) {
                            imgView.setBackground(def_drawable);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!isRecycle) {
                            imgView.setBackground(null);
                        }
                        return false;
                    }
                };
                builder.listener(requestListener).into(imgView);
            }

            // Grayscale is applied only on the network branch, when themeGray is 1; the local
            // fallback images are left as they are.
            if (theme.themeGray == 1) {
                GrayUtils.applyGray(imgView);
            }

        } else {
            // The fallback shows either the resource id or, without isRecycle, an empty image over
            // the fallback drawable as background.
            if (isRecycle) {
                imgView.setImageResource(defImageId);
            } else {
                imgView.setImageDrawable(null);
                imgView.setBackground(def_drawable);
            }

        }
    }

    /**
     * Serves pages for display types other than 3 and 4: two half-width images per page for type
     * 2, otherwise one full-width image per column.
     */
    private class Type12Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<ArrayList<NewColumn>>();
        private int pageIndex = 0;

        public Type12Adapter(RollPagerView viewPager, ArrayList<NewColumn> columns) {
            super(viewPager);
            this.columns = columns;
            pageIndex = 0;
            // Only type 2 groups columns into pages; single-image pages index the columns list
            // directly by position.
            if (displayType == 2) {
                splitIntoPages(pages, columns);
            }
        }

        @Override
        public int getCount() {
            // For displayType 2 the page count is the number of built pages. Otherwise it is the
            // smaller of pageCount and the number of columns. For example,
            // pageCount 5 with 3 columns gives 3 pages.
            if (displayType == 2) {
                return pages.size();
            }
            return (pageCount < columns.size() ? pageCount : columns.size());
        }

        @Override
        protected boolean isLoopEnabled() {
            return false;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(ViewGroup container, final int position) {
            // A new view is inflated for each call, so its tag starts empty and a fresh holder is
            // created every time.
            View viewItem = LayoutInflater.from(context).inflate(R.layout.life_banner_type12_layout, container, false);
            ViewHolder12 viewHolder12;
            if (viewItem.getTag() == null) {
                viewHolder12 = new ViewHolder12(viewItem);
                viewItem.setTag(viewHolder12);

            } else {
                viewHolder12 = (ViewHolder12) viewItem.getTag();
            }
            Drawable def_drawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);

            if (displayType == 2) {//两图并排，无标题
                viewHolder12.splitLine.setVisibility(View.VISIBLE);
                viewHolder12.image2.setVisibility(View.VISIBLE);
                ArrayList<NewColumn> pageCols = pages.get(position);
                // Each of the two images takes half of the screen width minus 43dp, at a 2:1
                // shape. For example, at density 3 on a 1080px screen: (1080 - 129) / 2 = 475px
                // wide and 237px high.
                int imgWidth = (screenWidth - DensityUtils.dp2px(context, 43)) / 2;
                if (pageCols.size() > 0 && pageCols.get(0) != null) {
                    final NewColumn col = pageCols.get(0);
                    viewHolder12.image1.setOnClickListener(new NewColumnClickListener(col));
                    loadImage(viewHolder12.image1, com.jallenor.forum.util.StringUtils.isEmpty(col.recommendedPic) ? col.imgUrl : col.recommendedPic, R.drawable.holder_21, def_drawable, true);
                    // imageLayout wraps the first image, so sizing it sizes slot one; the second
                    // image is sized directly below.
                    ViewGroup.LayoutParams layoutParams = viewHolder12.imageLayout.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth / 2;
                    viewHolder12.imageLayout.setLayoutParams(layoutParams);
                }
                if (1 < pageCols.size() && pageCols.get(1) != null) {
                    viewHolder12.image2.setVisibility(View.VISIBLE);
                    final NewColumn col = pageCols.get(1);
                    viewHolder12.image2.setOnClickListener(new NewColumnClickListener(col));
                    loadImage(viewHolder12.image2, com.jallenor.forum.util.StringUtils.isEmpty(col.recommendedPic) ? col.imgUrl : col.recommendedPic, R.drawable.holder_21, def_drawable, true);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a lone image on
                    // the last page stays half width on the left.
                    viewHolder12.image2.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams layoutParams = viewHolder12.image2.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgWidth / 2;
                viewHolder12.image2.setLayoutParams(layoutParams);

                // Left and right padding are 14dp. Top padding is 0 for a header, or 10 with
                // header_gallery_new_style; elsewhere it is 10 with spacing and 14 without. Bottom
                // padding is 10 for a header and 20 otherwise.
                viewItem.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, isHeader ? (!ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 0 : 10) : (showSpacing ? 10 : 14)), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, isHeader ? 10 : 20));
            } else {
                final NewColumn col = columns.get(position);
                viewHolder12.splitLine.setVisibility(View.GONE);
                viewHolder12.image2.setVisibility(View.GONE);
                if (hasTitle) {
                    viewHolder12.title.setVisibility(View.VISIBLE);
                    viewHolder12.title.setText(col.columnName);
                } else {
                    viewHolder12.title.setVisibility(View.GONE);
                }
                // The recommended picture is preferred, with imgUrl used when it is empty. The
                // placeholder shape follows the same rule as the image ratio below.
                loadImage(viewHolder12.image1, com.jallenor.forum.util.StringUtils.isEmpty(col.recommendedPic) ? col.imgUrl : col.recommendedPic, hasTitle && ratio != 3.2 ? R.drawable.holder_big_169 : R.drawable.holder_41, def_drawable, true);
                final int marginLeft = DensityUtils.dp2px(context, 14);
                // With a title and outside the header, the top margin is 0 so that the extra 8dp
                // from onMeasure goes to the title.
                final int marginTop = DensityUtils.dp2px(context, isHeader ? (!ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 0 : 10) : (hasTitle ? 0 : (showSpacing ? 10 : 14)));
                final int marginRight = DensityUtils.dp2px(context, 14);
                final int marginBottom = 0;
                int imgWidth = (screenWidth - marginLeft - marginRight);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder12.imageLayout.getLayoutParams();
                layoutParams.width = imgWidth;
                // Without a title, or at ratio 3.2, the image is fixed at 4:1. For example, at
                // density 3 on a 1080px screen: 1080 - 84 = 996px wide and 249px high.
                double innerRatio = hasTitle && ratio != 3.2 ? ratio : 4;
                layoutParams.height = (int) (imgWidth / innerRatio);
                viewHolder12.imageLayout.setLayoutParams(layoutParams);
                viewItem.setPadding(marginLeft, marginTop, marginRight, 0);
                // The article is taken by the same position as the column, so audioArticles must
                // line up with columns index by index.
                if (audioArticles != null) {
                    viewHolder12.image1.setOnClickListener(new AudioArticleClickListener(audioArticles.get(position)));
                } else {
                    viewHolder12.image1.setOnClickListener(new NewColumnClickListener(col));
                }
            }
            return viewItem;
        }
    }

    /**
     * Serves grid pages of three or four cells, always built through splitIntoPages, so getCount
     * is the number of non-empty groups.
     */
    private class Type34Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<ArrayList<NewColumn>>();

        public Type34Adapter(RollPagerView viewPager, ArrayList<NewColumn> columns) {
            super(viewPager);
            this.columns = columns;
            splitIntoPages(pages, columns);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        protected boolean isLoopEnabled() {
            return false;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            boolean olderVersion = ReaderApplication.getInstace().olderVersion;
            // The olderVersion flag picks an alternate layout; both layouts must define the ids
            // that ViewHolder34 looks up.
            View viewItem = LayoutInflater.from(context).inflate(olderVersion ? R.layout.life_banner_type34_layout_older : R.layout.life_banner_type34_layout, container, false);
            ViewHolder34 viewHolder34;
            if (viewItem.getTag() == null) {
                viewHolder34 = new ViewHolder34(viewItem);
                viewItem.setTag(viewHolder34);
            } else {
                viewHolder34 = (ViewHolder34) viewItem.getTag();
            }
            if (displayType == 3 || displayType == 4 && position < pages.size()) {
                ArrayList<NewColumn> pageCols = pages.get(position);
                // Cell one is never hidden, because splitIntoPages only produces non-empty pages.
                if (pageCols.size() > 0 && pageCols.get(0) != null) {
                    NewColumn newColumn = pageCols.get(0);
                    viewHolder34.title1.setText(newColumn.columnName);
                    // When showTitles is false, the name is still set but the title view is GONE,
                    // which matches the extra 0.4 added to the ratio in the constructor.
                    if (!showTitles) {
                        viewHolder34.title1.setVisibility(View.GONE);
                    } else {
                        viewHolder34.title1.setVisibility(View.VISIBLE);

                    }
                    viewHolder34.image1.setOnClickListener(new NewColumnClickListener(newColumn));
                    // Passing isRecycle as true means the holder_11 square placeholder is used, so
                    // the null fallback drawable is not needed on this path.
                    loadImage(viewHolder34.image1, com.jallenor.forum.util.StringUtils.isEmpty(newColumn.recommendedPic) ? newColumn.imgUrl : newColumn.recommendedPic, R.drawable.holder_11, null, true);
                }
                if (1 < pageCols.size() && pageCols.get(1) != null) {
                    viewHolder34.layout2.setVisibility(View.VISIBLE);
                    NewColumn newColumn = pageCols.get(1);
                    viewHolder34.title2.setText(newColumn.columnName);
                    if (!showTitles) {
                        viewHolder34.title2.setVisibility(View.GONE);
                    } else {
                        viewHolder34.title2.setVisibility(View.VISIBLE);

                    }
                    viewHolder34.image2.setOnClickListener(new NewColumnClickListener(newColumn));
                    loadImage(viewHolder34.image2, com.jallenor.forum.util.StringUtils.isEmpty(newColumn.recommendedPic) ? newColumn.imgUrl : newColumn.recommendedPic, R.drawable.holder_11, null, true);
                } else {
                    // Empty trailing cells are made INVISIBLE so that the remaining cells keep
                    // their grid positions.
                    viewHolder34.layout2.setVisibility(View.INVISIBLE);
                }
                if (2 < pageCols.size() && pageCols.get(2) != null) {
                    viewHolder34.layout3.setVisibility(View.VISIBLE);
                    NewColumn newColumn = pageCols.get(2);
                    viewHolder34.title3.setText(newColumn.columnName);
                    if (!showTitles) {
                        viewHolder34.title3.setVisibility(View.GONE);
                    } else {
                        viewHolder34.title3.setVisibility(View.VISIBLE);

                    }
                    viewHolder34.image3.setOnClickListener(new NewColumnClickListener(newColumn));
                    loadImage(viewHolder34.image3, com.jallenor.forum.util.StringUtils.isEmpty(newColumn.recommendedPic) ? newColumn.imgUrl : newColumn.recommendedPic, R.drawable.holder_11, null, true);
                } else {
                    viewHolder34.layout3.setVisibility(View.INVISIBLE);
                }
                if (4 == displayType) {
                    if (3 < pageCols.size() && pageCols.get(3) != null) {
                        viewHolder34.layout4.setVisibility(View.VISIBLE);
                        NewColumn newColumn = pageCols.get(3);
                        viewHolder34.title4.setText(newColumn.columnName);
                        if (!showTitles) {
                            viewHolder34.title4.setVisibility(View.GONE);
                        } else {
                            viewHolder34.title4.setVisibility(View.VISIBLE);

                        }
                        viewHolder34.image4.setOnClickListener(new NewColumnClickListener(newColumn));
                        loadImage(viewHolder34.image4, com.jallenor.forum.util.StringUtils.isEmpty(newColumn.recommendedPic) ? newColumn.imgUrl : newColumn.recommendedPic, R.drawable.holder_11, null, true);
                    } else {
                        viewHolder34.layout4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Type 3 removes the fourth cell entirely, so the row lays out three cells
                    // instead of keeping an empty fourth slot.
                    viewHolder34.layout4.setVisibility(View.GONE);
                }

                // A header pulls the grid up by 4dp. The bottom padding is 12dp when titles are
                // shown, and 0 otherwise.
                viewItem.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, isHeader ? -4 : 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, displayType < 3 || showTitles ? 12 : 0));
            }
            return viewItem;
        }
    }

    /**
     * Holds the views of the type12 layout, looked up once by id per inflated item.
     */
    static class ViewHolder12 {
        ImageView image1;// 图片
        ImageView image2;// 图片2
        View splitLine;
        TextView title; // 列名字
        RelativeLayout imageLayout;
        LinearLayout parentLayout;

        ViewHolder12(View view) {
            this.image1 = (ImageView) view.findViewById(R.id.item_img);
            this.image2 = (ImageView) view.findViewById(R.id.item_img2);
            this.splitLine = view.findViewById(R.id.splite_layout);
            this.parentLayout = view.findViewById(R.id.parent_layout);
            this.imageLayout = (RelativeLayout) view.findViewById(R.id.item_img_layout);
            this.title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds the four cells of the grid layout. There is no container for cell one, since only
     * cells two to four are ever hidden.
     */
    static class ViewHolder34 {
        ImageView image1;// 图片1
        ImageView image2;// 图片2
        ImageView image3;// 图片3
        ImageView image4;// 图片4
        TextView title1; // 标题1
        TextView title2; // 标题2
        TextView title3; // 标题3
        TextView title4; // 标题4
        RelativeLayout layout2;
        RelativeLayout layout3;
        RelativeLayout layout4;

        ViewHolder34(View view) {
            this.image1 = (ImageView) view.findViewById(R.id.item_img);
            this.image2 = (ImageView) view.findViewById(R.id.item_img2);
            this.image3 = (ImageView) view.findViewById(R.id.item_img3);
            this.image4 = (ImageView) view.findViewById(R.id.item_img4);
            this.title1 = (TextView) view.findViewById(R.id.item_title1);
            this.title2 = (TextView) view.findViewById(R.id.item_title2);
            this.title3 = (TextView) view.findViewById(R.id.item_title3);
            this.title4 = (TextView) view.findViewById(R.id.item_title4);
            this.layout4 = (RelativeLayout) view.findViewById(R.id.item4_layout);
            this.layout3 = (RelativeLayout) view.findViewById(R.id.item3_layout);
            this.layout2 = (RelativeLayout) view.findViewById(R.id.item2_layout);
        }
    }

    /**
     * Only the adapter matching the latest setData call is assigned; the other field keeps
     * whatever it held before.
     */
    Type12Adapter type12Adapter;
    Type34Adapter type34Adapter;

    /**
     * 响应对象
     */
    private class NewColumnClickListener implements View.OnClickListener {
        private NewColumn column;

        public NewColumnClickListener(NewColumn col) {
            this.column = col;
        }

        @Override
        public void onClick(View v) {
            // Cells built from a null column do nothing when tapped.
            if (column != null) {
                // Navigation uses hostActivity and this banner's context; ColumnNavigator decides
                // where the column opens.
                ColumnNavigator.openColumn(hostActivity, LifeBannerView.this.context, column);
            }
        }
    }
    /**
     * Opens the special page for one audio article; Type12Adapter uses it on single-image pages
     * when audioArticles is given.
     */
    private class AudioArticleClickListener implements View.OnClickListener {
        private AudioArticleBean audioArticle;

        public AudioArticleClickListener(AudioArticleBean col) {
            this.audioArticle = col;
        }

        @Override
        public void onClick(View v) {
            if (audioArticle != null) {
                // Repeated taps in quick succession are ignored according to ClickGuard, so the
                // page is not opened twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent newsIntent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("specialSubArticlsDisplayRule", audioArticle.specialSubArticlsDisplayRule);
                // The numeric ids are sent as strings by appending an empty string, under the keys
                // the target activity reads.
                bundle.putString("fileID", audioArticle.getFileID() + "");
                bundle.putString("specialTitle", audioArticle.getColumnName());
                bundle.putString("linkID", audioArticle.getColumnID() + "");
                bundle.putString("titleImageUrl", audioArticle.getImgUrl());
                bundle.putString("share_pic", audioArticle.getSharePic());
                newsIntent.putExtras(bundle);
                // context is the Activity cast in initRollView, so the page starts without a
                // new-task flag.
                context.startActivity(newsIntent);
            }
        }
    }
}
