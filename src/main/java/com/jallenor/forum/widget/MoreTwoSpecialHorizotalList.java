/*
 * Builds a horizontally scrolling strip of special-column cards under a themed header, entirely in
 * the constructor, from the article list it is given. The header shows the title plus either a
 * label chip or a colored bar, both in a theme color taken from ThemeData or app configuration.
 * With displayStyle "5" and more than two articles the cards go to a SpecialBannerView; otherwise
 * one card per article is inflated, sized and wired to open NewsSpecialActivity. As a LoadingView
 * it receives the parent's slide callbacks, which move the strip sideways only when displayStyle
 * is "4", with lastScrollOffset as the baseline carried between calls.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.scroll.listener.EventBusRegistry;
import com.jallenor.forum.scroll.listener.LoadingView;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.life.SpecialBannerView;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表自定义横向列表   二栏的横向滚动专栏
 */
public class MoreTwoSpecialHorizotalList extends LinearLayout implements BaseView, LoadingView {
    private TextView  titleView, moreText;
    private SlideHorizontalScrollView scrollView;
    RelativeLayout moreLayout;
    private Context context;
    private String titleText, sourceTitle;
    private List<AudioArticleBean> articles;
    private CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private SubscribePresenter presenter = null;
    private String selectedId = "0";
    private int layoutType = 1;

    private String columnId, labelText;

    /**
     * Application context cast to ThemeData; supplies the gray flag, theme color and Wi-Fi flag
     * read while building cards.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Activity activity;
    private LinearLayout homeContainer, contextLayout;
    private int index;
    private int themeColor;
    private boolean enabled ;
    private String displayStyle;

    /**
     * initViews must run before bindTitle, since titleView is only assigned while inflating.
     */
    public MoreTwoSpecialHorizotalList(String sourceTitle, Activity activity, Context context, String displayStyle, String title, String columnId, List<AudioArticleBean> articles, int layout_type, String labelText, int index) {
        super(context);
        this.sourceTitle=sourceTitle;
        this.activity = activity;
        this.context = context;
        this.titleText = title;
        this.columnId = columnId;
        this.layoutType = layout_type;
        this.articles = articles;
        this.labelText = labelText;
        this.index = index;
        this.enabled = enabled;
        this.displayStyle = displayStyle;
        initViews();
        bindTitle();
    }

    private void bindTitle(){
        final String title = titleText;
        // A null or empty title leaves the header text blank.
        titleView.setText(!StringUtils.isEmpty(title) ? title : "");
    }

    /**
     * Absolute value of the last scrollY passed to a slide callback; 0 means no baseline yet,
     * which onSlideUp and onSlideDown treat specially.
     */
    private int lastScrollOffset = 0; // 记录最后一次滚动偏移量
    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.news_list_item_single_two_special, null);
        moreLayout = view.findViewById(R.id.rl_news_item_single_special_more);
        // The more row and its text stay hidden.
        moreLayout.setVisibility(GONE);
        homeContainer = view.findViewById(R.id.item_special_home_zong);
        titleView =view.findViewById(R.id.item_special_title_tv);
        contextLayout = view.findViewById(R.id.news_special_context_lay);
        scrollView = view.findViewById(R.id.horizontal_scrollview);

        moreText = view.findViewById(R.id.news_sub_item_more_tv);
        moreText.setVisibility(GONE);

        TextView singleSubItemTv = view.findViewById(R.id.news_list_item_single_sub_type);
        View leftView = view.findViewById(R.id.news_list_item_single_sub_view);

        // themeGray 1 uses the grey resource, 0 parses ThemeData's color, and any other value
        // parses the configured theme color; those strings must be valid colors or parseColor
        // throws.
        if(themeData.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            themeColor =Color. parseColor(themeData.themeColor);
        }else{
            themeColor =Color. parseColor( ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // A non-empty label becomes a rounded chip in the theme color and the side bar is hidden;
        // otherwise only the bar shows, tinted with the theme color.
        if (labelText != null && !labelText.equals("")){
            leftView.setVisibility(GONE);
            singleSubItemTv.setVisibility(VISIBLE);
            singleSubItemTv.setText(labelText);
            singleSubItemTv.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable shape =  new GradientDrawable();
            shape.setCornerRadius(5);
            shape.setColor(themeColor);
            singleSubItemTv.setBackgroundDrawable(shape);
        }else {
            leftView.setVisibility(VISIBLE);
            singleSubItemTv.setVisibility(GONE);
            leftView.setBackgroundColor(themeColor);
        }
        addView(view);
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a null or empty list no cards are added and the scroll view's params are left
        // alone.
        if (articles != null && articles.size() > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            // The banner path zeroes the bottom margin and turns off sliding.
            if("5".equalsIgnoreCase(displayStyle)&&articles.size()>2){
                params.bottomMargin = 0;
                ArrayList<NewColumn> newsList = new ArrayList<>();
                for (int i = 0; i < articles.size(); i++) {
                    newsList.add(AudioArticleBean.recSubColumn2NewColumn(articles.get(i)));
                }
                // The seventh argument is half the count rounded up: 5 articles give 5/2 + 5%2 =
                // 3. columnId must be a decimal integer here or Integer.valueOf throws.
                SpecialBannerView mBannerView = new SpecialBannerView(activity, context, articles, true, true, 2, newsList.size()/2+newsList.size()%2, Integer.valueOf(columnId),7d, false);
                mBannerView.setBigStyle(true);
                mBannerView.bindColumns(newsList);
                contextLayout.addView(mBannerView);
                scrollView.setSlide(false);
            }else {
                scrollView.setSlide(true);
                for (int i = 0; i < articles.size(); i++) {
                    // Each card is added to the row before its child views are looked up and
                    // filled.
                    View recommendedView = View.inflate(context, R.layout.recommend_special_item, null);
                    contextLayout.addView(recommendedView);
                    ImageView image = recommendedView.findViewById(R.id.column_special_img);
                    TextView text = recommendedView.findViewById(R.id.column_special_name);
                    LinearLayout imageLayout = recommendedView.findViewById(R.id.more_special_col_item_lay);
                    ImageView imgBottom = recommendedView.findViewById(R.id.img_bj);
                    imgBottom.setBackgroundColor(themeColor);
                    LinearLayout homeLayout = recommendedView.findViewById(R.id.more_special_col_item_home_lay);
                    if (ReaderApplication.getInstace().isDarkMode) {//夜间模式
                        // The cast requires the card background to be a GradientDrawable; dark
                        // mode recolors its fill and gives it a 1dp border.
                        GradientDrawable gd_supportbutton = (GradientDrawable) homeLayout.getBackground();
                        gd_supportbutton.setColor(context.getResources().getColor(R.color.card_bg_color_dark));//颜色
                        gd_supportbutton.setStroke(DensityUtils.dp2px(context,1), context.getResources().getColor(R.color.item_bg_color_dark)); //边框宽度和颜色
                    }
                    // Two cards each take half the screen width less 30dp: 1080px at density 3
                    // gives (1080 - 90) * 0.5 = 495px. More than two take half of the width less
                    // 36dp, minus 6dp: (1080 - 108) * 0.5 - 18 = 468px. A single card keeps the
                    // layout's own width.
                    if (articles.size() == 2) {//如果要显示的个数等于2个的
                        int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 30);
                        ViewGroup.LayoutParams paramsStudents = homeLayout.getLayoutParams();
                        paramsStudents.width = (int) (width * 0.5);//宽是可用宽度的一半
                        homeLayout.setLayoutParams(paramsStudents);
                    } else if (articles.size() > 2) {
                        int width = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 36)) * 0.5) - DensityUtils.dp2px(context, 6);
                        ViewGroup.LayoutParams paramsStudents = homeLayout.getLayoutParams();
                        paramsStudents.width = width;
                        homeLayout.setLayoutParams(paramsStudents);
                    }
                    // Names longer than six characters are cut to six plus "..."; an empty name
                    // leaves the card text untouched.
                    String mName = StringUtils.toDisplayText(articles.get(i).getColumnName(),context);
                    if (!StringUtils.isEmpty(mName)) {
                        if (mName.length() <= 6) {
                            text.setText(mName);
                        } else {
                            text.setText(mName.substring(0, 6) + "...");
                        }
                    }

                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Drawable holeDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                    // Off Wi-Fi only the placeholder is shown and nothing is loaded; on Wi-Fi the
                    // recommended picture is preferred over the article image, and gray mode
                    // desaturates the loaded image.
                    if (!themeData.isWiFi) {
                        image.setImageDrawable(holeDrawable);
                    } else {
                        String bigImageUrl;
                        if(!StringUtils.isNullOrEmpty(articles.get(i).recommendedPic)) {
                            bigImageUrl = articles.get(i).recommendedPic;
                        }else {
                            bigImageUrl = articles.get(i).getImgUrl();
                        }
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(holeDrawable).into(image);
                        if (themeData.themeGray == 1) {
                            GrayUtils.applyGray(image);
                        }
                    }
                    // Copy of the loop index for the click handler.
                    int finalI = i;
                    imageLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks arriving too soon after the previous one are dropped.
                            if (ClickGuard.isFastClick()) {
                                return;
                            } else {
                                Intent intent = new Intent(context, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                // linkID and columnID both carry the column ID, sent as strings.
                                bundle.putString("fileID", ""+articles.get(finalI).getFileID());
                                bundle.putString("specialTitle", articles.get(finalI).getColumnName());
                                bundle.putString("linkID", "" + articles.get(finalI).getColumnID());
                                bundle.putString("columnID", "" + articles.get(finalI).getColumnID());
                                bundle.putString("titleImageUrl", articles.get(finalI).getImgUrl());
                                bundle.putInt("specialSubArticlsDisplayRule", articles.get(finalI).specialSubArticlsDisplayRule);
                                bundle.putString("share_pic", articles.get(finalI).getSharePic());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // In every branch each card gets a 10dp left margin and only the last card
                    // also gets a 10dp right margin, so gaps and both ends measure 10dp.
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) homeLayout.getLayoutParams();
                    if (articles.size() != 2) {
                        if (articles.size() == i + 1) {
                            param.leftMargin = DensityUtils.dp2px(context, 10);
                            param.rightMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            param.leftMargin = DensityUtils.dp2px(context, 10);
                            param.rightMargin = DensityUtils.dp2px(context, 0);
                        }
                    } else if (articles.size() == 2) {
                        if (articles.size() == i + 1) {
                            param.leftMargin = DensityUtils.dp2px(context, 10);
                            param.rightMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            param.leftMargin = DensityUtils.dp2px(context, 10);
                            param.rightMargin = DensityUtils.dp2px(context, 0);
                        }
                    } else {
                        param.leftMargin = DensityUtils.dp2px(context, 10);
                    }
                }
            }
            // Reapplying the params makes the bottom margin change take effect.
            scrollView.setLayoutParams(params);
        }

    }

    /**
     * 父控件滑动
     * @param scrollY
     */
    @Override
    public void onSlideUp(int scrollY) {
        // Only displayStyle "4" follows the parent. The first call after a reset just records a
        // baseline: from 0, scrollY -50 scrolls by 0 and stores 50. Next, -80 scrolls by 80 - 50 =
        // 30, while a smaller value such as -20 scrolls by 20 itself, since the difference would
        // be negative.
        if (scrollView != null) {
            if("4".equalsIgnoreCase(displayStyle)){
                //使用每次新的偏移量减去上一次的偏移量，保证scrollBy方法只与新的偏移量有关
                int n = lastScrollOffset == 0 ? 0 : (Math.abs(scrollY) - lastScrollOffset < 0 ? Math.abs(scrollY) : Math.abs(scrollY) - lastScrollOffset);

                scrollView.scrollBy(n, 0);
                lastScrollOffset = Math.abs(scrollY);
            }
        }
    }

    /**
     * 父控件重置
     */
    @Override
    public void onSlideReset() {
        // Scrolls the strip smoothly back to its start, for displayStyle "4" only.
        if (scrollView != null&&"4".equalsIgnoreCase(displayStyle)) {
            // Clearing the baseline keeps the next onSlideUp from jumping by a stale
            // difference.
            lastScrollOffset = 0;
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 父控件滑动暂停
     */
    @Override
    public void onSlideStop() {
        // Nothing happens when the parent stops.
        if (scrollView != null&&"4".equalsIgnoreCase(displayStyle)) {
        }
    }

    //快速滚动
    @Override
    public void onSlideDown(int scrollY) {
        // The step is never positive except the nudge of 1 when there is no baseline or |scrollY|
        // is at most 10. With baseline 80 and scrollY -50, n = 30 becomes -30; with baseline 50
        // and -80, n = -30 is replaced by -50, the whole baseline.
        if (scrollView != null&&"4".equalsIgnoreCase(displayStyle)) {
            // 重置偏移量时，避免scrollBy参数为0
            int n;
            if (lastScrollOffset == 0 || Math.abs(scrollY) <= 10) {
                n = 1; // 强制触发一次滚动
            } else {
                n = lastScrollOffset - Math.abs(scrollY);
                if (n < 0) n = -lastScrollOffset; // 防止向反方向过度滚动
                if (n > 0) n = -n; // 反转方向（负值向前滚动）
            }
            scrollView.scrollBy(n, 0);
            lastScrollOffset = Math.abs(scrollY);
        }
    }

    /**
     * The LoadingView and BaseView display callbacks do nothing here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showNetError() {

    }

    /**
     * Reads the cached "login" string; null or blank gives null, anything else is parsed by
     * Account.objectFromData.
     */
    public Account getAccountInfo() {
        String sharedInfo = cache.getString("login");

        if (sharedInfo == null || sharedInfo.trim().equals("")) {
            return null;
        } else {
            return Account.objectFromData(sharedInfo);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registered only while the window is visible and unregistered on any other visibility, so
        // bus events reach the strip only while its window shows.
        if (visibility == VISIBLE) {
            EventBusRegistry.getInstance().register(this);
        } else {
            EventBusRegistry.getInstance().unregister(this);
        }
    }

    /**
     * These constructors build no views, so titleView and scrollView stay null and the slide
     * callbacks do nothing.
     */
    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
