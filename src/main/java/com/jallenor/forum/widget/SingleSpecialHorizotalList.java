/*
 * Builds one news-list card: it inflates a layout holding every arrangement, then uses the
 * "titleType" entry of params to pick one builder, which shows its own sections and hides the
 * others. The constructor calls initViews, which inflates, sets the label and runs the builder. It
 * then calls bindTitle, which reads the titleType set by initViews, and finally
 * initStrokeDrawable. Article taps funnel into openItem, which chooses a detail screen by article
 * type. The more rows open the first entry of specialList or post a column event. Slide callbacks
 * scroll the horizontal strip when subShowStyle is "4", and window visibility toggles the
 * EventBusRegistry registration.
 */
package com.jallenor.forum.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.scroll.listener.EventBusRegistry;
import com.jallenor.forum.scroll.listener.LoadingView;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.trade.TradeAdapter;
import com.jallenor.forum.home.ui.trade.TradeGridAdapter;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.ArticleMapConverter;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 单个专题订阅新闻列表展示View
 */

public class SingleSpecialHorizotalList extends LinearLayout implements  BaseView, View.OnClickListener,LoadingView
{
    private String title;
    /**
     * Compared with "5" in bindTitle to hide the more texts; bindTitle calls equals on it, so it
     * must be non-null.
     */
    private String displayType;
    private String subTitle;
    /**
     * The articles this card shows. Several builders change this list: style 11 removes the first
     * element, style 8 removes the first five, and style 13 replaces it with a two-element subList
     * view. Indexes used later by openItem therefore refer to the list after those changes.
     */
    private List<AudioArticleBean> articles;
    /**
     * Title views of the cards made by setupListViews, in article order, so openItem(index) can
     * gray the tapped title. The other builders leave it empty, and openItem then skips the
     * recolor.
     */
    List<TextView> titleViews=new ArrayList<>();
    private Context context;
    private TextView titleText;
    private TextView tagText;
    private RelativeLayout moreLayout;
    private RelativeLayout moreLayout2;
    private LinearLayout topLayout;
    private TextView titleText2;
    private TextView moreText;
    private TextView moreText2;
    private TextView changeTitle;
    private LinearLayout changeLayout;
    private RelativeLayout changeContainer;
    private LinearLayout bottomLayout;
    private View subView3;
    private View topSplitLine;
    private View bottomSplitLine;
    private TypefaceTextView subTypeText3;
    private MarqueeViewCustom marqueeTitle;
    /**
     * Accent color from the application, read in initViews before any builder runs and again in
     * initStrokeDrawable. It is used for label backgrounds, tints, split bars and outlines.
     */
    private int dialogColor;
    private MyListView specialListView;
    private SubAdapter subAdapter;
    /**
     * Created on first use by setupStyle11Views to apply the shared title size and style to the
     * big title.
     */
    private CommentViewHelper titleTextHelper;
    /**
     * Every article of style 14 as a string map, filled once by setupBatchStyle. It is null until
     * then, and setCurrentNeedShowBatchList reads its size, so it must be filled before that
     * method runs.
     */
    private ArrayList<HashMap<String, String>> allMaps =null;
    /**
     * The current page of maps; the same list object is handed to SubAdapter and then cleared and
     * refilled in place for later pages.
     */
    private ArrayList<HashMap<String, String>> showList =new ArrayList<>();
    /**
     * Index in allMaps where the next page starts; it wraps back to 0 when a page ends exactly at
     * the last map.
     */
    private int batchIndex = 0;
    /**
     * Page size for style 14, and also the threshold above which the switch button is shown.
     */
    private int batchSize = 3;

    /**
     * Backs getAccountInfo, which reads the cached "login" string from it.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    private SubscribePresenter subscribePresenter = null;

    /**
     * True when the newListImageIsLeft config equals "0"; it picks the left or right image slot of
     * the fourth story in setupBigStyleViews.
     */
    private boolean isImageOnLeft;

    /**
     * Passed to SubAdapter for the style 14 list; the constructor overwrites it, so the default of
     * 1 only remains for the XML constructors.
     */
    private int listStyle =1;
    /**
     * The application object cast to ThemeData; its isWiFi, themeGray and themeColor decide image
     * loading, graying and tints throughout the card.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Source for both header more rows: only its first element is read, for the special's fileID,
     * display rule, column ID, name and image.
     */
    private List<AudioArticleBean> specialList;
    /**
     * Only passed to OnlyNewsAdapter in styles 10 and 13; every other layout uses isShowReadCount
     * instead.
     */
    private boolean showReadCount;
    /**
     * A non-empty labelText replaces the colored bar beside the title with a text badge; the two
     * live times are forwarded unchanged when a type 6 item opens.
     */
    private String labelText, liveStartTime,liveEndTime;
    /**
     * String settings for this card such as titleType, subShowStyle, subRecNameIsShow, the
     * subShowMore keys, recName, columnID, fileID and imgUrl. initViews calls containsKey on it
     * whenever articles is non-empty, so it must be non-null then.
     */
    private HashMap<String, String> params;
    /**
     * Name of a params key; when that entry is non-empty and not "null", a type 7 item opens with
     * isactive set to 1.
     */
    private String activeKey;
    private boolean isShowReadCount;
    /**
     * Shows or hides every publish-time view. The fourth story's time additionally hides when its
     * status tag is ellipsized.
     */
    private boolean showPublishTime;
    private  int styleCode;
    /**
     * Column passed to the detail screens and the tracker. openItem and the first more row read
     * its ID and name, so it must be non-null when they run.
     */
    private Column column;
    /**
     * Created on first need in openItem, and only while the MaidianSDK isOpenForce flag is on,
     * then reused for later click reports.
     */
    StatPresenter statPresenter;
    /**
     * "5" makes the list builders use a two-row banner, and "4" enables the slide-driven
     * scrolling. A blank value in params becomes "3"; without params it stays null.
     */
    private String subShowStyle;
    /**
     * True only when subRecNameIsShow is exactly "0"; the more action then moves from the header
     * row to a bottom row.
     */
    private boolean isRecNameHidden;

    /**
     * Stores every input, derives the sub-style flags from params, then builds the view. The three
     * build calls keep a fixed order: initViews sets titleType, which bindTitle reads for the
     * marquee choice, and initStrokeDrawable runs last.
     */
    public SingleSpecialHorizotalList(Context context,  String title, String displayType,String subTitle, List<AudioArticleBean>  articles,int listStyle,
                                      List<AudioArticleBean> specialList,boolean showReadCount, String labelText, String liveStartTime, String liveEndTime , HashMap<String, String> params, String activeKey,
                                      boolean isShowReadCount, boolean showPublishTime,int styleCode,Column column)
    {
        super(context);
        this.context= context;
        this.title=title;
        this.displayType=displayType;
        this.subTitle=subTitle;
        this.articles= articles;
        this.listStyle = listStyle;
        this.specialList = specialList;
        this.showReadCount = showReadCount;
        this.labelText = labelText;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.params = params;
        this.activeKey = activeKey;
        this.isShowReadCount = isShowReadCount;
        this.showPublishTime = showPublishTime;
        this.styleCode = styleCode;
        this.column = column;
        // The sub-style fields are derived only when params exists. A blank subShowStyle falls
        // back to "3", and the name row counts as hidden only for an exact "0".
        if (params != null) {
            subShowStyle = params.get("subShowStyle");
            if (StringUtils.isBlank(subShowStyle)) {
                subShowStyle = "3";//默认为3宫格
            }
            isRecNameHidden = "0".equals(params.get("subRecNameIsShow"));
        }
        initViews();
        bindTitle();
        initStrokeDrawable();
    }

    /**
     * These constructors only call the superclass: no layout is inflated and every child field
     * stays null, so the bind and build methods must not run on such an instance.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //绑定数据
    public void bindListItem(AudioArticleBean viewBean, ImageView centerIcon, TextView itemTitle, TextView itemTime,TextView itemReadCount,ImageView itemImg){
        // Fills one card of setupListViews. The center icon comes from the first matching case:
        // type 2 with a blank 音频文件 shows the video play icon, and a non-blank 音频文件 or type 22
        // shows the audio icon. Anything else is INVISIBLE, which keeps its space. A type 2 item
        // that also has audio therefore gets the audio icon.
        if ( 2 == viewBean.getArticleType() && StringUtils.isBlank(viewBean.音频文件))
        {
            centerIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            centerIcon.setVisibility(VISIBLE);
        }else if(!StringUtils.isBlank(viewBean.音频文件) || viewBean.getArticleType() ==22)
        {
            //音频类加小喇叭图标
            centerIcon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            centerIcon.setVisibility(VISIBLE);
        }
        else
        {
            centerIcon.setVisibility(INVISIBLE);
        }
        itemTitle.setText(StringUtils.formatTitle(viewBean.getTitle(), context));

        // Titles already opened, according to ClickCheckUtil, are drawn dark gray; the others use
        // the normal text color of the current dark or light mode.
        if (ClickCheckUtil.hasRead(context, viewBean.getFileID())) {
            itemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            itemTitle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.new_list_text_color_nomal_dark:R.color.new_list_text_color_nomal));
        }
        String time = viewBean.getPublishTime();
        // The click count feeds both the debug log and the count label below.
        int articlesClickCount = viewBean.getCountClick();
        Logger.debug("zzz","点击数："+articlesClickCount);

        itemTime.setVisibility(showPublishTime ? VISIBLE : GONE);
        itemTime.setText(formatPublishTime(time));
        itemReadCount.setVisibility(isShowReadCount ? VISIBLE : GONE);
        // Type 6 items show the count as 人参与 and all others as 阅读; a count of 120 on a type 6 item
        // reads "120人参与".
        if(6 == viewBean.getArticleType()) {
            itemReadCount.setText(articlesClickCount+"人参与");
        }else{
            itemReadCount.setText(articlesClickCount+"阅读");
        }
        // Without Wi-Fi only the big placeholder is set and nothing loads. With Wi-Fi,
        // recommendedPic is loaded, with pic1 as the fallback when recommendedPic is empty.
        if (!themeData.isWiFi) {
            itemImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        }
        else {
            Glide.with(context).load(StringUtils.isEmpty(viewBean.recommendedPic) ? viewBean.getPic1():viewBean.recommendedPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(itemImg);
            // The gray theme desaturates the image view after the load request is issued.
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(itemImg);
            }
        }
    }

    //绑定数据
    public void bindSpecialItem(AudioArticleBean viewBean, ImageView centerIcon, ImageView itemImg ,TextView bottomTitle,TextView plainText ,TextView plainSee,TextView plainTime,LinearLayout layout){
        // Fills one card of setupSpecialItemViews and reads the titleType field, so titleType must
        // already be set. With titleType "3" no media icon is ever shown. Otherwise the icon rules
        // follow bindListItem, except that type 22 without 音频文件 does not get the audio icon.
        if ( !"3".equalsIgnoreCase(titleType) &&  2 == viewBean.getArticleType() && StringUtils.isBlank(viewBean.音频文件))
        {
            centerIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            centerIcon.setVisibility(VISIBLE);
        }else if(!"3".equalsIgnoreCase(titleType) && !StringUtils.isBlank(viewBean.音频文件))
        {
            //音频类加小喇叭图标
            centerIcon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            centerIcon.setVisibility(VISIBLE);
        }
        else  {
            centerIcon.setVisibility(INVISIBLE);
        }
        // Both the title under the image and the text-only title are filled; the titleType branch
        // at the end decides which one is visible.
        bottomTitle.setText(viewBean.getTitle());

        plainText.setText(viewBean.getTitle());

        plainSee.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if(6 == viewBean.getArticleType()) {
            plainSee.setText(viewBean.getCountClick()+"人参与");
        }else{
            plainSee.setText(viewBean.getCountClick()+"阅读");
        }

        plainTime.setVisibility(showPublishTime ? VISIBLE : GONE);
        plainTime.setText(formatPublishTime(viewBean.getPublishTime()));

        if (!themeData.isWiFi) {
            itemImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        }
        else {
            Glide.with(context).load(StringUtils.isEmpty(viewBean.recommendedPic) ? viewBean.getPic1():viewBean.recommendedPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(itemImg);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(itemImg);
            }
        }

        // "2" shows the image with its title below it, and "3" shows only the text block, with a
        // rounded dark background in dark mode. "4" shows the image alone. Any other value leaves
        // the inflated visibilities.
        if(titleType.equalsIgnoreCase("2")){
            itemImg.setVisibility(VISIBLE);
            bottomTitle.setVisibility(VISIBLE);
            layout.setVisibility(GONE);
        }else if(titleType.equalsIgnoreCase("3")){
            itemImg.setVisibility(GONE);
            bottomTitle.setVisibility(GONE);
            layout.setVisibility(VISIBLE);
            if(ReaderApplication.getInstace().isDarkMode){
                layout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }
        }else if(titleType.equalsIgnoreCase("4")){
            bottomTitle.setVisibility(GONE);
            layout.setVisibility(GONE);
            itemImg.setVisibility(VISIBLE);
        }

    }

    /**
     * The card has no loading or error display of its own, so these four callbacks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    private GradientDrawable strokeDrawable;

    /**
     * Rounded outline with 8px corners and a 1px stroke in the accent color, used by
     * bindLivingStatus as the tag background in the gray theme.
     */
    private void initStrokeDrawable(){
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        strokeDrawable.setStroke(1, dialogColor);
    }

    /**
     * Inflates the card, caches all child views, applies the label, attaches the card, then picks
     * one layout builder from titleType. Each builder hides the sections it does not use, so the
     * inflated layout works as a union of all styles.
     */
    @SuppressLint("NewApi")
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout attributes are not applied; addView
        // below gives it the default LinearLayout parameters instead.
        View itemVIew = inflater.inflate(R.layout.news_list_item_single_special, null);
        homeLayout = (LinearLayout) itemVIew.findViewById(R.id.item_special_home_zong);
        titleText = (TextView) itemVIew.findViewById(R.id.item_special_title_tv);
        titleText2 = (TextView) itemVIew.findViewById(R.id.item_special_title_tv2);
        contextLayout=(LinearLayout) itemVIew.findViewById(R.id.news_special_context_lay);
        moreLayout=(RelativeLayout)itemVIew.findViewById(R.id.rl_news_item_single_special_more);
        bottomMoreLayout=(LinearLayout)itemVIew.findViewById(R.id.special_bottom_more_layout);
        bottomMoreLayout2=(LinearLayout)itemVIew.findViewById(R.id.special_bottom_more_layout2);
        topMorePadding=(LinearLayout)itemVIew.findViewById(R.id.special_top_more_padding);
        moreLayout2=(RelativeLayout)itemVIew.findViewById(R.id.rl_news_item_single_special_more2);
        moreText=(TextView)itemVIew.findViewById(R.id.news_sub_item_more_tv);
        moreText2=(TextView)itemVIew.findViewById(R.id.news_sub_item_more_tv2);
        TextView subText3 = (TextView)itemVIew.findViewById(R.id.news_list_item_single_sub_type);
        TextView subText4 = (TextView)itemVIew.findViewById(R.id.news_list_item_single_sub_type2);
        View subV3 = itemVIew.findViewById(R.id.news_list_item_single_sub_view);
        View subV4 = itemVIew.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout=(LinearLayout)itemVIew.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout=(LinearLayout)itemVIew.findViewById(R.id.new_style_parent_layout);
        horizontalScrollView=(SlideHorizontalScrollView)itemVIew.findViewById(R.id.horizontal_scrollview);
        story1Image=(RoundImageView)itemVIew.findViewById(R.id.story_tpye_1_img);
        story1Title=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_tv);
        story1Abstract=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_abs);
        story1See=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_see);
        story1Time=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_time);
        story2Title=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_2_tv);
        story2Abstract=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_2_abs);
        story2See=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_2_see);
        story2Time=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_2_time);
        story3Title=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_3_tv);
        story3Abstract=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_3_abs);
        story3See=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_3_see);
        story3Time=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_3_time);
        story4Img=(RoundImageView)itemVIew.findViewById(R.id.story_tpye_4_img);
        story4ImgRight=(RoundImageView)itemVIew.findViewById(R.id.story_tpye_4_img_right);
        story4Title=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_4_tv);
        story4Abstract=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_4_abs);
        story4See=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_4_see);
        story4Time=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_4_time);
        story1LivingTag=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag=(EllipsisTextView) itemVIew.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime=(TypefaceTextView)itemVIew.findViewById(R.id.story_tpye_4_living_time);
        story1Click=(LinearLayout)itemVIew.findViewById(R.id.story_type1_click);
        story2Click=(RelativeLayout)itemVIew.findViewById(R.id.story_type2_click);
        story3Click=(RelativeLayout)itemVIew.findViewById(R.id.story_type3_click);
        story4Click=(LinearLayout)itemVIew.findViewById(R.id.story_type4_click);
        story1Icon=(ImageView)itemVIew.findViewById(R.id.story_tpye_1_icon);
        story1PlayIcon=(ImageView)itemVIew.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon=(ImageView)itemVIew.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight=(ImageView)itemVIew.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon=(ImageView)itemVIew.findViewById(R.id.story_tpye_4_icon);
        story4Icon=(ImageView)itemVIew.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = (RatioFrameLayout)itemVIew.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = (RatioFrameLayout)itemVIew.findViewById(R.id.ratio2_layout_right);
        // The four story slots of the big style route through onClick, which maps each view id to
        // an article index.
        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);
        moreTextNew=(TypefaceTextView)itemVIew.findViewById(R.id.news_sub_item_more_tv_new);

        // The marquee is looked up only when the jrnsh config flag is on. bindTitle touches it
        // only under the same flag, and the field stays null otherwise.
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            marqueeTitle=(MarqueeViewCustom) itemVIew.findViewById(R.id.item_special_title_tv2_2_marquee);
        }

        newStyle2Layout=(LinearLayout)itemVIew.findViewById(R.id.new_style2_parent_layout);
        rightIntoText=(TypefaceTextView) itemVIew.findViewById(R.id.news_style2_right_into);
        subTypeText3=(TypefaceTextView) itemVIew.findViewById(R.id.news_list_item_single_sub_type2_2);
        subView3=itemVIew.findViewById(R.id.news_list_item_single_sub_view2_2);
        titleText3=(TypefaceTextView) itemVIew.findViewById(R.id.item_special_title_tv2_2);
        style2RecyclerView=(RecyclerView) itemVIew.findViewById(R.id.new_style2_recyclerview);
        bottomSplitLine=itemVIew.findViewById(R.id.bottom_splite_line);
        topMorePadding2=(LinearLayout)itemVIew.findViewById(R.id.special_top_more_padding2);
        topSplitLine=itemVIew.findViewById(R.id.top_splite_line);
        style2MoreLayout=(RelativeLayout) itemVIew.findViewById(R.id.rl_news_item_single_special_more2_2);
        style3RecyclerView=(RecyclerView) itemVIew.findViewById(R.id.new_style3_recy_layout);
        leagueLayout=(RelativeLayout) itemVIew.findViewById(R.id.league_parent_layout);
        leagueRecyclerView=(RecyclerView) itemVIew.findViewById(R.id.league_reyclerview);
        bigTitle = (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_title);
        //type_left
        typeLeft= (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_type_left);
        copyright = (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_copyright);
        readCount = (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_read_count);
        publishTime = (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_publish_time);
        typeIcon = (ImageView) itemVIew.findViewById(R.id.tv_news_item_type);
        livingTime = (TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) itemVIew.findViewById(R.id.img_news_item_big_riv_image);
        tagIcon=(ImageView) itemVIew.findViewById(R.id.img_news_item_tag);
        bigContextLayout=(LinearLayout) itemVIew.findViewById(R.id.item_sub_home_big_context_lay);
        bigTag=(TypefaceTextViewInCircle) itemVIew.findViewById(R.id.tv_news_item_tag);

        // The enter text and the batch switch also route through onClick. The batch container
        // starts hidden and only setupBatchStyle shows it.
        rightIntoText.setOnClickListener(this);

        tagText = (TextView)itemVIew.findViewById(R.id.globalRecChangeTag);
        changeTitle = (TextView)itemVIew.findViewById(R.id.globalRecChangeTitle);
        changeContainer = (RelativeLayout)itemVIew.findViewById(R.id.globalRecChangeLayout);
        topLayout = (LinearLayout)itemVIew.findViewById(R.id.globalRecTopLayout);
        changeLayout = (LinearLayout)itemVIew.findViewById(R.id.changeLayout);
        bottomLayout = (LinearLayout)itemVIew.findViewById(R.id.specialBottomLayout);
        specialListView = (MyListView) itemVIew.findViewById(R.id.specialListView);

        changeLayout.setOnClickListener(this);
        changeContainer.setVisibility(GONE);

        // Read here because initStrokeDrawable, which also sets it, runs only after this method
        // has finished.
        dialogColor = ReaderApplication.getInstace().dialogColor;

        // A non-empty label shows as a white text badge on a rounded accent background in all
        // three headers, and the thin bars are hidden. With no label the bars show in the accent
        // color instead. The three badges share a single GradientDrawable instance.
        if(labelText!=null&&!labelText.equals(""))
        {
            subText3.setVisibility(View.VISIBLE);
            subText4.setVisibility(View.VISIBLE);
            subTypeText3.setVisibility(View.VISIBLE);

            subV3.setVisibility(View.GONE);
            subV4.setVisibility(View.GONE);
            subView3.setVisibility(View.GONE);

            subText3.setText(labelText);
            subText4.setText(labelText);
            subTypeText3.setText(labelText);
            tagText.setText(labelText);

            subText3.setTextColor(context.getResources().getColor(R.color.white));
            subText4.setTextColor(context.getResources().getColor(R.color.white));

            GradientDrawable myGrad = new GradientDrawable();

            myGrad.setCornerRadius(5);
            myGrad.setColor(dialogColor);

            subText3.setBackgroundDrawable(myGrad);
            subText4.setBackgroundDrawable(myGrad);
            subTypeText3.setBackgroundDrawable(myGrad);
        }
        else
        {
            subV3.setVisibility(View.VISIBLE);
            subV4.setVisibility(View.VISIBLE);
            subView3.setVisibility(View.VISIBLE);

            subText3.setVisibility(View.GONE);
            subText4.setVisibility(View.GONE);
            subTypeText3.setVisibility(View.GONE);

            subV3.setBackgroundColor(dialogColor);
            subV4.setBackgroundColor(dialogColor);
            subView3.setBackgroundColor(dialogColor);
            tagText.setBackgroundColor(dialogColor);
        }

        addView(itemVIew);

        // newListImageIsLeft must be non-null here because equals is called on it; "0" puts the
        // fourth story's image on the left.
        isImageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Nothing below runs for a null or empty article list: titleType stays null and the card
        // keeps its inflated visibilities, apart from the label setup above.
        if(articles !=null&& articles.size()>0)
        {
            // The subShowMore values are copied only when present and stay null otherwise; onClick
            // then posts no column event.
            boolean hasType = params.containsKey("titleType");
            if (hasType) {
                titleType = params.get("titleType");
            }

            if (params.containsKey("subShowMoreType")) {
                subShowMoreType = params.get("subShowMoreType");
            }

            if (params.containsKey("subShowMoreCidName")) {
                subShowMoreCidName = params.get("subShowMoreCidName");
            }

            if (params.containsKey("subShowMoreCid")) {
                subShowMoreCid = params.get("subShowMoreCid");
            }
            // The enter text shows only for subShowMoreType "1"; INVISIBLE keeps its space in the
            // header row.
            if (!StringUtils.isBlank(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
                rightIntoText.setVisibility(VISIBLE);
            } else {
                rightIntoText.setVisibility(INVISIBLE);
            }
            bottomMoreLayout2.setVisibility(View.GONE);

            // "13" is the short vertical list handled by setNewStyleTongYeViews, which caps it at
            // two items.
            boolean isTongYe = hasType && ("13".equalsIgnoreCase(titleType));

            if(hasType&& ("5".equalsIgnoreCase(titleType) || "6".equalsIgnoreCase(titleType)))
            {
                // Style 5 uses the four-slot layout only with exactly 4 articles and otherwise
                // falls back to the horizontal cards. Style 6 uses the four-slot layout whenever
                // at least three articles exist, since it reads that many.
                if (articles.size() == 4 || ("6".equalsIgnoreCase(titleType) && articles.size() >= 3)) {
                    setupBigStyleViews();
                }else {
                    setupListViews(itemVIew, contextLayout);
                }
            }else if((hasType&&"2".equalsIgnoreCase(titleType))||(hasType&&"3".equalsIgnoreCase(titleType))||(hasType&&"4".equalsIgnoreCase(titleType)))
            {
                setupSpecialItemViews(itemVIew,contextLayout);
            }else if(hasType&&"7".equalsIgnoreCase(titleType))
            {
                // Titles "7", "8" and "9" become style types 2, 3 and 4 of setNewStyle23Views,
                // which compares against those numbers rather than the titleType strings.
                setNewStyle23Views(2);
            }else if(hasType&&"8".equalsIgnoreCase(titleType))
            {
                setNewStyle23Views(3);
            }else if(hasType&&"9".equalsIgnoreCase(titleType))
            {
                setNewStyle23Views(4);
            }else if((hasType&&"10".equalsIgnoreCase(titleType)) || isTongYe) {
                setNewStyleTongYeViews(isTongYe);
            }else if(hasType&&"11".equalsIgnoreCase(titleType))
            {
                setupStyle11Views();
            } else if (hasType && "14".equalsIgnoreCase(titleType)) {
                // "14" is the paged list with a switch button. Any unknown titleType, or one
                // missing from params, falls back to the horizontal cards.
                setupBatchStyle();
            } else {
                setupListViews(itemVIew, contextLayout);
            }
        }

    }

    // 直播，活动，投票状态查询
    private void bindLivingStatus(HashMap<String, String> liveStatusMap,TypefaceTextView tagTextView,TypefaceTextView timeTextView,int articleType) {
        // Paints a status tag from a map made by getTimeStatusMap. It does nothing when the map
        // lacks a livingStatus, for example when a time was blank or did not parse. The tag first
        // gets showTime plus the start suffix, and that stays as its text for article types other
        // than 6, 0 and 7.
        if (!(StringUtils.isBlank(liveStatusMap.get("livingStatus")))) {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(liveStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            tagTextView.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            tagTextView.setTextColor(context.getResources().getColor(R.color.white));
            // A status that is not a number leaves -1 and falls to the final branch, which shows
            // the generic live text.
            int LivingStatus = -1;
            try {
                if (!(StringUtils.isBlank(liveStatusMap.get("livingStatus")))) {
                    LivingStatus = Integer.parseInt(liveStatusMap.get("livingStatus"));
                }
            } catch (Exception e) {
            }

            // Status 0 (not started) makes the time view show how long until the start, and status
            // 1 (running) shows how long until the end with the end suffix. Status 2 (ended) hides
            // the time view. In the gray theme each state uses gray text on the outline drawable
            // instead of its colored background.
            if (LivingStatus == 0) {//未开始
                if (articleType == 6) {
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if(articleType == 0) { // 活动
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (articleType == 7) { // 投票
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }

                if (themeData.themeGray == 1) {
                    tagTextView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tagTextView.setBackgroundDrawable(strokeDrawable);
                } else
                    tagTextView.setBackgroundResource(R.drawable.news_item_type_pre_start);

                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(liveStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == LivingStatus) {//进行中
                if (articleType == 6) {
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if(articleType == 0) { // 活动
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (articleType == 7) { // 投票
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }


                if (themeData.themeGray == 1) {
                    tagTextView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tagTextView.setBackgroundDrawable(strokeDrawable);
                } else
                    tagTextView.setBackgroundResource(R.drawable.news_item_type_starting);
                timeTextView.setVisibility(View.VISIBLE);

                timeTextView.setText(liveStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

            } else if (2 == LivingStatus) {//已结束
                if (articleType == 6) {
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if(articleType == 0) { // 活动
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if(articleType == 7) { // 投票
                    tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }

                if (themeData.themeGray == 1) {
                    tagTextView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tagTextView.setBackgroundDrawable(strokeDrawable);
                } else
                    tagTextView.setBackgroundResource(R.drawable.news_item_type_ending);
                timeTextView.setVisibility(View.GONE);
            } else {
                tagTextView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    tagTextView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tagTextView.setBackgroundDrawable(strokeDrawable);
                } else {
                    tagTextView.setTextColor(context.getResources().getColor(R.color.white));
                    tagTextView.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }

            // List style 2 overrides whatever the state chose: an outline drawable from
            // DrawableUtils in the accent color, accent text, and 5dp by 1.5dp padding.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                tagTextView.setBackgroundDrawable(DrawableUtils.createStrokeDrawable(30, 0, dialogColor, 1));
                tagTextView.setTextColor(dialogColor);
                tagTextView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 1.5f), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 1.5f));
            }

        }
    }

    // 根据开始、结束时间计算直播/活动/投票的状态及显示时间
    private HashMap<String, String> getTimeStatusMap(AudioArticleBean viewBean, String statusType) {
        // Returns a map with livingStatus "0", "1" or "2" and, for 0 and 1, a showTime difference
        // text. The statusType "living", "vote" or "active" picks which pair of bean fields is
        // used, and any other value yields an empty map.
        HashMap<String, String> statusMap = new HashMap<>();
        String startTime;
        String endTime;
        if ("living".equalsIgnoreCase(statusType)) {
            startTime = viewBean.直播开始时间;
            endTime = viewBean.直播结束时间;
        } else if ("active".equalsIgnoreCase(statusType)) {
            startTime = viewBean.活动开始时间;
            endTime = viewBean.活动结束时间;
        } else if ("vote".equalsIgnoreCase(statusType)) {
            startTime = viewBean.投票开始时间;
            endTime = viewBean.投票结束时间;
        } else {
            endTime = "";
            startTime = "";
        }
        // Times are compared at minute precision through the "yyyy-MM-dd HH:mm" pattern. With a
        // start at 10:00 and an end at 12:00: at 09:30 the status is "0" with showTime up to
        // 10:00, at 11:00 it is "1" up to 12:00, and at 12:30 it is "2" with no showTime. At
        // exactly 10:00 or 12:00 neither before nor after holds, so livingStatus is an empty
        // string.
        if (!StringUtils.isBlank(startTime) && !StringUtils.isBlank(endTime)) {
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
            // If either time fails to parse, the map stays empty and bindLivingStatus draws
            // nothing.
            if (startDate != null && endDate != null) {
                if (endDate.after(startDate)) {
                    if (nowDate.before(startDate)) {
                        String showTime = DateUtils.getTimeDiff(null, nowDate, startDate);
                        statusMap.put("livingStatus", "0");
                        statusMap.put("showTime", showTime);
                    } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
                        String showTime = DateUtils.getTimeDiff(null, nowDate, endDate);
                        statusMap.put("livingStatus", "1");
                        statusMap.put("showTime", showTime);
                    } else if (nowDate.after(endDate)) {
                        DateUtils.getTimeDiff(null, nowDate, endDate);
                        statusMap.put("livingStatus", "2");
                    } else {
                        statusMap.put("livingStatus", "");
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {
                    DateUtils.getTimeDiff(null, nowDate, endDate);
                    statusMap.put("livingStatus", "2");
                }
            }
        }
        return statusMap;
    }

    /**
     * Puts the title into every header variant, then wires the two more rows. It reads titleType,
     * so it must run after initViews.
     */
    private void bindTitle() {
        titleText.setText(!StringUtils.isBlank(title)?title:"");
        titleText2.setText(!StringUtils.isBlank(title)?title:"");
        changeTitle.setText(!StringUtils.isBlank(title)?title:"");

        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            // For titleType "8" with a title longer than five characters, a scrolling marquee in a
            // fixed dark color replaces the static title. A six-character title scrolls; a
            // five-character one does not.
            if(!StringUtils.isBlank(titleType) && "8".equalsIgnoreCase(titleType) && !StringUtils.isBlank(title) && title.length()>5){
                marqueeTitle.setVisibility(View.VISIBLE);
                titleText3.setVisibility(GONE);
                marqueeTitle.setText(!StringUtils.isBlank(title)?title:"");
                marqueeTitle.setTextColor(Color.parseColor("#333333"));
                marqueeTitle.setScrollType(3);
                marqueeTitle.setSpeedType(4);
            }else{
                titleText3.setText(!StringUtils.isBlank(title)?title:"");
                titleText3.setVisibility(VISIBLE);
                marqueeTitle.setVisibility(GONE);
            }
        } else {
            titleText3.setText(!StringUtils.isBlank(title)?title:"");
        }

        // With displayType "5" the more texts are hidden and neither click listener is attached,
        // so tapping the more rows does nothing.
        if (displayType.equals("5"))
        {
            moreText.setVisibility(GONE);
            moreText2.setVisibility(GONE);
        }
        else
        {
            moreText.setVisibility(VISIBLE);
            moreText2.setVisibility(VISIBLE);

            // After ClickGuard's fast-click filter and a non-empty check, it opens the special
            // described by specialList's first entry. Before that it reports a column click using
            // that entry and this card's column. The bottom more row forwards here through
            // performClick.
            moreLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!ClickGuard.isFastClick() && specialList.size() > 0)
                    {
                        AnalyticsTracker.getInstance().trackColumnClick(""+specialList.get(0).getColumnID(), ""+column.getColumnId(), column.getColumnName(), specialList.get(0).getColumnName());
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", ""+specialList.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", specialList.get(0).specialSubArticlsDisplayRule);

                        if (specialList.size() > 0) {
                            bundle.putString("specialTitle", specialList.get(0).getColumnName());
                            bundle.putString("linkID", ""+specialList.get(0).getColumnID());
                            bundle.putString("titleImageUrl", specialList.get(0).getImgUrl());

                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            // Same navigation for the big-style header row, without the analytics report;
            // bottomMoreLayout2 forwards here.
            moreLayout2.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!ClickGuard.isFastClick() && specialList.size() > 0)
                    {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("fileID", ""+specialList.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", specialList.get(0).specialSubArticlsDisplayRule);

                        if (specialList.size() > 0) {
                            bundle.putString("specialTitle", specialList.get(0).getColumnName());
                            bundle.putString("linkID", ""+specialList.get(0).getColumnID());
                            bundle.putString("titleImageUrl", specialList.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

        }

        // Article type 24 hides only moreText; moreText2 and both click listeners are left as they
        // are.
        if (params != null && "24".equals(params.get("articleType"))) {
            //articleType为24时不显示更多
            moreText.setVisibility(GONE);
        }
    }

    /**
     * Style 14 shows a vertical list with batchSize articles at a time and a switch button in the
     * header; the horizontal strip and the top more row are hidden.
     */
    private void setupBatchStyle() {
        moreLayout.setVisibility(GONE);
        horizontalScrollView.setVisibility(GONE);
        changeContainer.setVisibility(VISIBLE);

        ViewGroup.LayoutParams bottomSplitLineParams = bottomSplitLine.getLayoutParams();
        bottomSplitLineParams.height = DensityUtils.dp2px(context, 0.3f);
        bottomSplitLine.setLayoutParams(bottomSplitLineParams);

        // The switch background is tinted with the accent color through SRC_IN, which keeps the
        // drawable's shape and replaces its color. In the gray theme a zero-saturation matrix
        // turns it gray instead.
        Drawable btnBg = getResources().getDrawable(R.drawable.huanyihuan);

        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            btnBg.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            btnBg.setColorFilter(new PorterDuffColorFilter(dialogColor, PorterDuff.Mode.SRC_IN));
        }
        topLayout.setBackground(btnBg);

        // Each article becomes a string map for SubAdapter and the first page is filled. The
        // switch shows only when there is more than one page of articles: 5 articles with
        // batchSize 3 show it, while 3 do not.
        if (articles.size() > 0) {
            bottomLayout.setVisibility(VISIBLE);
            ArrayList<HashMap<String, String>> listAllMap = new ArrayList<>();
            for(int i = 0; i< articles.size(); i++){
                HashMap<String,String> map = MapUtils.beanToMap(articles.get(i));
                listAllMap.add(map);
            }
            allMaps = listAllMap;
            setCurrentNeedShowBatchList(false);
            changeLayout.setVisibility(articles.size() > batchSize ? VISIBLE : GONE);
        }
    }

    /**
     * Default layout: a horizontal strip of article cards, or a two-row banner when subShowStyle
     * is "5".
     */
    private void setupListViews(View itemView, LinearLayout contextLayout) {
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        horizontalScrollView.setVisibility(VISIBLE);

        // With the name row hidden, the bottom row takes over the more action by calling
        // moreLayout.performClick, which runs the listener bindTitle attached.
        if (isRecNameHidden) {
            moreLayout.setVisibility(GONE);
            bottomMoreLayout.setVisibility(VISIBLE);
            topMorePadding.setVisibility(VISIBLE);
            bottomMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreLayout.performClick();
                }
            });
        } else {
            moreLayout.setVisibility(VISIBLE);
            bottomMoreLayout.setVisibility(GONE);
            topMorePadding.setVisibility(GONE);
        }
        //子栏目样式5：横向滑动（2列）

        if ("5".equalsIgnoreCase(subShowStyle)) {
            horizontalScrollView.setInterceptSlide(true);

            //根据数据源动态计算列数
            int column_size = articles.size()%2 == 0 ? articles.size()/2 : articles.size()/2 + 1;
            // Banner taps pass the bean itself with index -1, so openItem never looks it up in
            // articles or titleViews.
            GlobalRecBannerView globalRecBannerView =new GlobalRecBannerView(this,"1",context,articles,2,column_size);
            globalRecBannerView.setArticles(articles);
            contextLayout.addView(globalRecBannerView);

            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.BannerItemClickListener() {
                @Override
                public void onItemClick(AudioArticleBean item) {
                    openItem(-1,item);
                }
            });
        } else {
            horizontalScrollView.setInterceptSlide(false);

            for (int i = 0; i < articles.size(); i++) {

                // One inflated card per article is added to contextLayout in order; dark mode
                // gives it the rounded dark background.
                View articalsView = View.inflate(context, R.layout.news_list_special_col_item, null);
                contextLayout.addView(articalsView);

                final ImageView itemImg=(ImageView) articalsView.findViewById(R.id.special_col_item_iv);
                final TextView itemTitle=(TextView)articalsView.findViewById(R.id.special_col_item_name_title);
                final TextView itemTime=(TextView)articalsView.findViewById(R.id.special_col_item_des_time);
                final TextView itemReadCount=(TextView)articalsView.findViewById(R.id.special_col_item_des_readnum);
                final LinearLayout itemLayout=(LinearLayout) articalsView.findViewById(R.id.special_col_item_lay);
                LinearLayout itemHomeLayout =(LinearLayout) articalsView.findViewById(R.id.special_col_item_home_lay);
                final ImageView centerIcon=(ImageView) articalsView.findViewById(R.id.center_icon);

                if(ReaderApplication.getInstace().isDarkMode)
                {
                    itemLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }
                // Exactly two cards split the screen width minus 31dp. At 1080px wide and density
                // 3 that is (1080 - 93) * 0.5, cast to 493px for each card.
                if(articles.size()==2){
                    int width = (int) ((getResources().getDisplayMetrics().widthPixels -   DensityUtils.dp2px(context ,31f)) * 0.5);
                    ViewGroup.LayoutParams linearParams = itemLayout.getLayoutParams();
                    linearParams.width = width;
                    itemLayout.setLayoutParams(linearParams);
                }

                // Copied to a final local so each listener opens its own article.
                final int index=i;
                itemLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openItem(index,null);
                    }
                });

                // Only the last card gets right padding equal to the article margin, which closes
                // the end of the strip.
                if(articles.size() == i+1)
                    itemHomeLayout.setPadding(0,0,(int)getResources().getDimension(R.dimen.articleLeftRightMargin),0);
                else
                    itemHomeLayout.setPadding(0,0,0,0);

                // titleViews gets one entry per card in the same order as articles, matching the
                // index that openItem receives.
                titleViews.add(itemTitle);
                bindListItem(articles.get(i),centerIcon,itemTitle,itemTime,itemReadCount,itemImg);

            }
        }
    }

    /**
     * Opens the detail screen for a tapped article. When given a bean it uses that bean. Otherwise
     * index must be valid: the method takes that article and grays its title if titleViews has
     * entries. It reports a column click first, then branches on article type; only the branches
     * for types 6, 1, 3, 7 and 4 pass through ClickGuard's fast-click filter.
     */
    private void openItem(int index,AudioArticleBean audioArticleBean) {
        AudioArticleBean viewBean;
        if(audioArticleBean !=null){
            viewBean =audioArticleBean;

        }else{
            if( titleViews.size()>0&&titleViews.get(index)!=null)
                titleViews.get(index).setTextColor(this.context.getResources().getColor(R.color.dark_gray));
            viewBean =articles.get(index);
        }
        AnalyticsTracker.getInstance().trackColumnClick(""+ viewBean.getColumnID(), ""+column.getColumnId(), column.getColumnName(),  viewBean.getTitle());
        if( viewBean.getArticleType() == 6)
        {
            // Live items open the live detail with the card-level start and end times passed to
            // the constructor, not the item's own times.
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = String.valueOf( viewBean.getFileID());
            seeLiving.linkID = String.valueOf( viewBean.getLinkID());
            seeLiving.title =  viewBean.getTitle();
            if(!ClickGuard.isFastClick()) {
                Intent intent = new Intent(context, LivingPicListItemDetailActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", viewBean.getColumnID());
                bundle.putSerializable("liveStartTime", liveStartTime);
                bundle.putSerializable("liveEndTime", liveEndTime);
                bundle.putSerializable("liveJoinCount",  viewBean.getCountClick());
                bundle.putString("share_pic", viewBean.getSharePic());

                intent.putExtras(bundle);
                context.startActivity(intent);

                // Click reporting runs only with the MaidianSDK isOpenForce flag on. Its payload
                // is a JSON string built by concatenation, with the source labels fixed for each
                // branch.
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(statPresenter==null){
                        statPresenter = new StatPresenter();
                    }
                    statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+seeLiving.fileId+"\",\"category_column_source\":\"直播\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (viewBean.getArticleType() == 20) {//活动
            Intent intent = new Intent(context, ActivitesDetailsActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("activites_sharePic", viewBean.sharePic);
            int fileID=viewBean.fileID;
            int linkID=viewBean.linkID;
            // The activity ID prefers linkID and falls back to fileID when linkID is 0: fileID 123
            // with linkID 0 sends "123", and with linkID 45 it sends "45".
            bundle.putString("activites_fileid", linkID == 0 ? fileID+"" : linkID+"");
            bundle.putString("article_fileid", fileID+"");
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", viewBean.title);
            bundle.putInt("activites_activeListType",0);

            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        else if (viewBean.getArticleType() == 1) {
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);

                bundle.putInt("news_id", viewBean.getFileID());
                bundle.putString("news_title", viewBean.getTitle());
                bundle.putString("news_abstract", viewBean.getAbstractX());
                bundle.putInt("countComment", viewBean.getCountDiscuss());
                bundle.putInt("countPraise", viewBean.getCountPraise());
                bundle.putInt("discussClosed", viewBean.getDiscussClosed());
                bundle.putInt("column_id", viewBean.getColumnID());
                bundle.putString("share_pic", viewBean.getSharePic());

                intent.putExtras(bundle);
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(statPresenter==null){
                        statPresenter = new StatPresenter();
                    }
                    statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"组图\",\"section_source\":\"新闻图文列表栏\"}");
                }

            }
        } else if (viewBean.getArticleType() == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", viewBean.getCountPraise());
            bundle.putInt("countComment", viewBean.getCountDiscuss());
            Logger.info("dealItemClick",  viewBean.getCountDiscuss() + "");
            bundle.putInt("news_id", viewBean.getFileID());
            bundle.putString("news_title", viewBean.getTitle());
            bundle.putString("news_abstract", viewBean.getAbstractX());
            bundle.putSerializable("Column", column);
            String leftImgUrl = viewBean.getPic1();
            String shareImgUrl = viewBean.getSharePic();
            bundle.putString("leftImageUrl", leftImgUrl);
            bundle.putString("share_pic", shareImgUrl);
            bundle.putString("column_url", viewBean.getContentUrl());
            bundle.putInt("discussClosed", viewBean.getDiscussClosed());
            bundle.putInt("column_id", viewBean.getColumnID());
            bundle.putString("article_type", "2");
            bundle.putString("isShowReadCount", isShowReadCount+"");

            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                if(statPresenter==null){
                    statPresenter = new StatPresenter();
                }
                statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"视频\",\"section_source\":\"新闻图文列表栏\"}");

            }
        } else if (viewBean.getArticleType() == 3) {
            if (!ClickGuard.isFastClick()) {// 判断快速点击
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putString("specialTitle",   viewBean.getTitle());
                bundle.putString("abstract",   viewBean.getAbstractX());
                bundle.putString("linkID", "" + viewBean.getLinkID());
                bundle.putString("fileID", "" + viewBean.getFileID());
                bundle.putInt("specialSubArticlsDisplayRule", viewBean.specialSubArticlsDisplayRule);
                bundle.putInt("column_id", viewBean.getColumnID());
                bundle.putString("titleImageUrl", viewBean.getPic1());
                bundle.putString("share_pic", viewBean.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(statPresenter==null){
                        statPresenter = new StatPresenter();
                    }
                    statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"专题\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (viewBean.getArticleType() == 7) {
            if (!ClickGuard.isFastClick()) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putInt("countPraise", viewBean.getCountPraise());
                bundle.putInt("countComment", viewBean.getCountDiscuss());
                Logger.info("dealItemClick",  viewBean.getCountDiscuss() + "");
                bundle.putInt("news_id", viewBean.getFileID());
                bundle.putString("news_title", viewBean.getTitle());
                bundle.putString("news_abstract", viewBean.getAbstractX());
                String leftImgUrl = viewBean.getPic1();
                String shareImgUrl = viewBean.getSharePic();
                // An image URL that is null, the text "null" or empty falls back to the imgUrl
                // entry of params.
                if (leftImgUrl == null || "null".equalsIgnoreCase(leftImgUrl)|| ("").equalsIgnoreCase(leftImgUrl)) {
                    leftImgUrl = MapUtils.getString(params, "imgUrl");
                }
                bundle.putString("leftImageUrl", leftImgUrl);
                bundle.putString("share_pic", shareImgUrl);
                bundle.putString("column_url", viewBean.getContentUrl());
                bundle.putInt("discussClosed", viewBean.getDiscussClosed());
                bundle.putInt("column_id", viewBean.getColumnID());
                bundle.putString("article_version", ""+viewBean.getVersion());
                bundle.putString("article_audiourl", MapUtils.getString(params, "音频文件"));
                // isactive is sent only when params holds a value under activeKey that is
                // non-empty and not "null".
                String online=MapUtils.getString(params, activeKey);
                if (online != null&&!"null".equalsIgnoreCase(online)&&online.length()>0) {
                    bundle.putInt("isactive", 1);
                }
                intent.putExtras(bundle);

                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);

                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(statPresenter==null){
                        statPresenter = new StatPresenter();
                    }
                    statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }

        } else if (viewBean.getArticleType() ==22)
        {
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto",true);

            // The bean goes through MapUtils so its IDs can be read as strings. originColumnID
            // wins over columnID when that key exists, and playingID is parsed from the fileID
            // string.
            HashMap itemMap = MapUtils.beanToMap(viewBean);
            if(itemMap.containsKey("originColumnID")) {
                bundle.putString("columnID", "" + (String)itemMap.get("originColumnID"));
            } else {
                bundle.putString("columnID","" + (String)itemMap.get("columnID"));
            }

            bundle.putInt("playingID", Integer.parseInt((String)itemMap.get("fileID")));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        //以下是链接类型和广告类型界面数据处理
        else if (viewBean.getArticleType() == 4) {

            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                Logger.debug("zzz", "dfjdakf:" + viewBean.getTitle());
                bundle.putString("news_title", viewBean.getTitle());
                bundle.putString("news_abstract", viewBean.getAbstractX());
                bundle.putString("article_type", viewBean.getArticleType() + "");
                bundle.putInt("countPraise", viewBean.getCountPraise());
                bundle.putInt("countComment", viewBean.getCountDiscuss());

                if (4 == viewBean.getArticleType()) {
                    bundle.putInt("news_id", viewBean.getFileID());
                    bundle.putString("newsLink", viewBean.getContentUrl());
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(statPresenter==null){
                            statPresenter = new StatPresenter();
                        }
                        statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"链接\",\"section_source\":\"新闻图文列表栏\"}");
                    }
                } else {
                    bundle.putInt("news_id", MapUtils.getInt(params, "advID"));
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(statPresenter==null){
                            statPresenter = new StatPresenter();
                        }
                        statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"广告\",\"section_source\":\"新闻图文列表栏\"}");
                    }
                }

                String subImageSrc = viewBean.getPic1();

                String shareImgUrl = viewBean.getSharePic();
                if (subImageSrc == null || "null".equalsIgnoreCase(subImageSrc)|| ("").equalsIgnoreCase(subImageSrc)) {
                    subImageSrc = MapUtils.getString(params, "imgUrl");
                }

                bundle.putString("leftImageUrl", subImageSrc);
                bundle.putString("share_pic", shareImgUrl);
                bundle.putInt("discussClosed", viewBean.getDiscussClosed());

                // column_id is added only when params has a columnID key, although the value
                // itself comes from the bean.
                if(params.containsKey("columnID")) {
                    bundle.putInt("column_id", viewBean.getColumnID());
                }
                intent.putExtras(bundle);

                // Link routing: a mall URL goes to StringUtils.openMallUrl, and any other URL goes
                // to handleSchemeUrl first. Only when that returns false does the code choose
                // between the credit page, the link detail page, and a toast for a null or empty
                // URL.
                String linkUrl = viewBean.getContentUrl();
                if (StringUtils.isMallUrl(linkUrl)) {
                    final String jifenUrl = linkUrl;
                    StringUtils.openMallUrl(linkUrl, context, true, new ResponseCallback<String>() {
                        @Override
                        public void onStart() {
                            // Before the mall page loads, the target URL is stored on the
                            // application; the login-load flag is set only when the user is not
                            // logged in.
                            if (!AppConfig.isLogin)
                                ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;

                            ReaderApplication.getInstace().preparLoadMaileJifenUrl = jifenUrl;
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onSuccess(String data) {
                        }
                    });
                } else if(!StringUtils.handleSchemeUrl(linkUrl, context, true)) {
                    // A URL containing "duiba" gets the current account's uid appended, when an
                    // account exists, and opens CreditActivity with that URL.
                    if (linkUrl != null && linkUrl.toLowerCase() != null && linkUrl.contains("duiba")) {
                        Account accountBean = ReaderApplication.getInstace().getAccountInfo();
                        if (accountBean != null) linkUrl += "&uid=" + accountBean.getUid();
                        intent.putExtra("url", linkUrl);
                        Logger.info("duiba url", linkUrl);
                        intent.setClass(context, CreditActivity.class);
                        context.startActivity(intent);
                    } else if (linkUrl != null && !linkUrl.equals("")) {
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show("暂无信息");
                    }
                }
            }
        }else if (viewBean.getArticleType() == 21) {

            Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
            Bundle b = new Bundle();

            // The small-video player receives a one-item list starting at position 0, so only this
            // video is in its list.
            ArrayList<HashMap<String,String>> dataMapList = new ArrayList<>();
            HashMap<String,String> map = ArticleMapConverter.toMap(viewBean);
            dataMapList.add(map);

            b.putSerializable("dataMapList", dataMapList);
            b.putInt("currentPostion", 0);

            b.putString("aid", ""+viewBean.getFileID());
            b.putString("columnID",""+viewBean.getColumnID());
            intent.putExtras(b);
            context.startActivity(intent);
            return;
        }
        else{
            //以下为非媒体类的数据相关处理
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putSerializable("Column", column);
            bundle.putInt("countPraise", viewBean.getCountPraise());
            bundle.putInt("countComment", viewBean.getCountDiscuss());
            Logger.info("dealItemClick",  viewBean.getCountDiscuss() + "");
            bundle.putInt("news_id", viewBean.getFileID());
            bundle.putString("news_title", viewBean.getTitle());
            bundle.putString("news_abstract", viewBean.getAbstractX());

            String leftImgUrl = viewBean.getPic1();
            String shareImgUrl = viewBean.getSharePic();
            bundle.putString("leftImageUrl", leftImgUrl);
            bundle.putString("share_pic", shareImgUrl);
            bundle.putString("column_url", viewBean.getContentUrl());
            bundle.putInt("discussClosed", viewBean.getDiscussClosed());
            bundle.putInt("column_id", viewBean.getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                if(statPresenter==null){
                    statPresenter = new StatPresenter();
                }
                statPresenter.reportEvent("news_page_click",  "{\"news_id\":\""+ viewBean.getFileID()+"\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }
    }

    /**
     * Styles 2, 3 and 4 work like setupListViews but use the newer card layout and always show the
     * header more row, with no bottom more row.
     */
    private void setupSpecialItemViews(View itemView, LinearLayout contextLayout) {

        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(VISIBLE);
        bottomMoreLayout.setVisibility(GONE);
        topMorePadding.setVisibility(GONE);
        if ("5".equalsIgnoreCase(subShowStyle)) {
            horizontalScrollView.setInterceptSlide(true);

            // The column count follows setupListViews: 7 articles give 4 columns. The banner
            // receives "2" where setupListViews passes "1".
            int column_size = articles.size() % 2 == 0 ? articles.size() / 2 : articles.size() / 2 + 1;
            GlobalRecBannerView globalRecBannerView = new GlobalRecBannerView(this, "2", context, articles, 2, column_size);
            globalRecBannerView.setArticles(articles);
            contextLayout.addView(globalRecBannerView);

            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.BannerItemClickListener() {
                @Override
                public void onItemClick(AudioArticleBean item) {
                    openItem(-1, item);
                }
            });
        } else {
            horizontalScrollView.setInterceptSlide(false);
            for (int i = 0; i < articles.size(); i++) {

                View articalsView;
                articalsView = View.inflate(context, R.layout.news_list_special_col_item_new, null);
                contextLayout.addView(articalsView);

                final ImageView itemImg=(ImageView) articalsView.findViewById(R.id.special_col_item_iv);
                final TypefaceTextView bottomTitle=(TypefaceTextView) articalsView.findViewById(R.id.special_col_item_bottom_tv);
                LinearLayout itemLayout=(LinearLayout) articalsView.findViewById(R.id.special_col_item_lay);
                final ImageView centerIcon=(ImageView) articalsView.findViewById(R.id.center_icon);

                LinearLayout plainLayout=(LinearLayout) articalsView.findViewById(R.id.plain_text_layout);
                final TypefaceTextViewNoPadding plainText=(TypefaceTextViewNoPadding) articalsView.findViewById(R.id.special_col_item_plain_tv);
                final TypefaceTextView plainTime=(TypefaceTextView) articalsView.findViewById(R.id.special_col_item_plain_time);
                final TypefaceTextView plainSee=(TypefaceTextView) articalsView.findViewById(R.id.special_col_item_plain_see);

                // Only the last card gets a right margin, written directly into its existing
                // layout params.
                if(articles.size() == i+1)
                    ((MarginLayoutParams)itemLayout.getLayoutParams()).rightMargin=(int)getResources().getDimension(R.dimen.articleLeftRightMargin);

                final int index=i;

                // The dark background set below comes after bindSpecialItem, so in dark mode it
                // replaces the one bindSpecialItem sets for style "3".
                bindSpecialItem(articles.get(i),centerIcon,itemImg,bottomTitle,plainText,plainSee,plainTime,plainLayout);

                if(ReaderApplication.getInstace().isDarkMode){
                    plainLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_border_bg_dark));
                }
                // As in setupListViews, exactly two cards each take half of the screen width minus
                // 31dp.
                if(articles.size()==2){
                    int width = (int) ((getResources().getDisplayMetrics().widthPixels -   DensityUtils.dp2px(context ,31f)) * 0.5);
                    ViewGroup.LayoutParams linearParams = itemLayout.getLayoutParams();
                    linearParams.width = width;
                    itemLayout.setLayoutParams(linearParams);
                }

                itemLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openItem(index,null);
                    }
                });
            }
        }
    }

    // 样式11：首条大图 + 横向列表
    private void setupStyle11Views() {
        // Every other section is hidden, and the header shows "进入" without an arrow. With an empty
        // list, both the card body and the league area are hidden.
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        horizontalScrollView.setVisibility(GONE);
        bottomSplitLine.setVisibility(VISIBLE);
        topSplitLine.setVisibility(GONE);
        style3RecyclerView.setVisibility(GONE);
        style2RecyclerView.setVisibility(GONE);
        style2MoreLayout.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        style2RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        rightIntoText.setText("进入");
        rightIntoText.setCompoundDrawables(null, null, null, null);

        if (articles.size() > 0) {
            newStyle2Layout.setVisibility(VISIBLE);
            newStyle2Layout.setPadding(0, 0, 0, 0);
            leagueLayout.setVisibility(VISIBLE);

            GradientDrawable borderDrawable = new GradientDrawable();
            borderDrawable.setCornerRadius(45);
            if (themeData.themeGray == 1) {
                borderDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                borderDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
            } else {
                borderDrawable.setStroke(1, dialogColor);
            }

            // 首条作为大图展示，其余放入横向列表
            final AudioArticleBean firstBean = articles.get(0);
            // The first article is removed from the list object itself, so articles and the
            // caller's list then hold only the strip items; a list of 5 leaves 4 for the
            // TradeAdapter.
            articles.remove(0);
            String realPublishTime = firstBean.getRealPublishTime();
            String articlePublishTime = firstBean.getPublishTime();
            final String type = "" + firstBean.getArticleType();
            bigTitle.setText(StringUtils.formatTitle(firstBean.getTitle(), context));
            if (titleTextHelper == null) {
                titleTextHelper = new CommentViewHelper(context);
            }
            titleTextHelper.setTitleTextSize(bigTitle);
            titleTextHelper.setTitleStyle(bigTitle);

            if (type != null && type.equals("6")) {
                readCount.setVisibility(isShowReadCount ? VISIBLE : GONE);
            } else {
                readCount.setVisibility(isShowReadCount ? VISIBLE : GONE);
            }
            if ("6".equals(type)) {
                readCount.setText(firstBean.getCountClick() + "人参与");
            } else {
                readCount.setText(firstBean.getCountClick() + "阅读");
            }

            // Specials (type "3") prefer realPublishTime, and every other type uses the ordinary
            // publish time. With both blank, the view keeps its inflated text.
            if (type.equals("3") && !StringUtils.isBlank(realPublishTime)) {
                publishTime.setText(formatPublishTime(realPublishTime));
            } else if (!StringUtils.isBlank(articlePublishTime)) {
                publishTime.setText(formatPublishTime(articlePublishTime));
            }
            publishTime.setVisibility(showPublishTime ? VISIBLE : GONE);

            if (!StringUtils.isBlank(firstBean.getTag())) {
                bigTag.setVisibility(VISIBLE);
                String tag = firstBean.getTag();
                // Tags longer than six characters are cut to their first six, so a seven-character
                // tag loses its last character.
                String shortTag = tag.length() > 6 ? tag.substring(0, 6) : tag;
                bigTag.setText(shortTag);
            } else {
                bigTag.setVisibility(GONE);
            }
            copyright.setVisibility(GONE);
            StringUtils.isBlank("");
            livingTime.setVisibility(GONE);

            // Type "3" gets a text badge whose color follows the theme: gray in the gray theme,
            // the custom themeColor when set, or the configured theme_color with a fixed
            // background.
            if (type.equals("3")) {
                typeIcon.setVisibility(GONE);
                typeLeft.setVisibility(VISIBLE);
                GradientDrawable typeDrawable = new GradientDrawable();
                typeDrawable.setCornerRadius(45);
                dialogColor = ReaderApplication.getInstace().dialogColor;
                typeDrawable.setStroke(1, dialogColor);
                if (themeData.themeGray == 1) {
                    typeLeft.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typeLeft.setBackgroundDrawable(typeDrawable);
                } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                    typeLeft.setTextColor(Color.parseColor(themeData.themeColor));
                    typeLeft.setBackgroundDrawable(typeDrawable);
                } else {
                    typeLeft.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                    typeLeft.setBackgroundResource(R.drawable.sub_item_type_zt);
                }
                typeLeft.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
            } else if (type.equals("6")) {
                // Live items get a status icon from getTimeStatusMap. The time line starts as
                // time-to-start, switches to time-to-end while running, and hides once the live
                // has ended. The publish time is always hidden for live items.
                HashMap<String, String> statusMap = getTimeStatusMap(firstBean, "living");
                if (!StringUtils.isBlank(statusMap.get("livingStatus"))) {
                    livingTime.setVisibility(VISIBLE);
                    livingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                        livingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if ("2".equals(statusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                        livingTime.setVisibility(GONE);
                    }
                }
                typeIcon.setVisibility(VISIBLE);
                publishTime.setVisibility(GONE);
                if (themeData.themeGray == 1) {
                    GrayUtils.setGray(typeIcon);
                }
            } else {
                typeIcon.setVisibility(GONE);
            }

            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigImage.setAdjustViewBounds(true);
            // The placeholder shows when pic1 is blank and recommendedPic is empty, or when Wi-Fi
            // is off. recommendedPic wins over pic1 when both exist.
            if (StringUtils.isBlank(firstBean.getPic1()) && StringUtils.isEmpty(firstBean.recommendedPic)) {
                bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            } else {
                String imageUrl = firstBean.getPic1();
                if (!StringUtils.isEmpty(firstBean.recommendedPic)) {
                    imageUrl = firstBean.recommendedPic;
                }
                if (!themeData.isWiFi) {
                    bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                } else {
                    Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getResources().getDrawable(R.drawable.holder_31)).error(getResources().getDrawable(R.drawable.holder_31)).into(bigImage);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigImage);
                    }
                }
            }

            // The corner icon shows for videos and for any item with a non-empty 音频文件. Its image
            // is the voice icon when audio exists and the video icon otherwise.
            if (type.equals("2")) {
                tagIcon.setVisibility(VISIBLE);
            } else {
                tagIcon.setVisibility(GONE);
            }
            String audioUrl = firstBean.音频文件;
            if (audioUrl != null && audioUrl.length() > 0) {
                tagIcon.setVisibility(VISIBLE);
                tagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                tagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagIcon.setAdjustViewBounds(true);
            } else {
                tagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                tagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagIcon.setAdjustViewBounds(true);
            }

            boolean hasRead = ClickCheckUtil.hasRead(context, firstBean.getFileID());
            int darkTextColor = R.color.new_list_text_color_nomal_dark;
            if (hasRead) {
                bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                bigTitle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isBlank(type) && type.equals("3")) {
                if (ClickCheckUtil.hasRead(context, MapUtils.getInt(params, "fileID"))) {
                    bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigTitle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }
            bigTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

            // Tapping the big item grays its title and reports the click with the params recName
            // and columnID, then picks a ColumnNavigator target. The first checks use the bean
            // map's articleType string: 4 with a non-empty, non-"null" 提问开始时间 opens the ask
            // detail, 22 opens the audio dialog, and 0 opens news detail. The later checks use the
            // captured type string.
            bigContextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    HashMap<String, String> itemMap = MapUtils.beanToMap(firstBean);
                    itemMap.put("columnFullColumn", params.get("recName"));
                    AnalyticsTracker.getInstance().trackColumnClick("" + params.get("columnID"), "", "", params.get("recName"));
                    String articleType = MapUtils.getString(itemMap, "articleType");
                    String askStartTime = itemMap.get("提问开始时间");
                    if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                        ColumnNavigator.openAskDetail(context, itemMap);
                    } else if ("22".equalsIgnoreCase(articleType)) {
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        if (itemMap.containsKey("originColumnID")) {
                            bundle.putString("columnID", "" + itemMap.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", "" + itemMap.get("columnID"));
                        }
                        bundle.putInt("playingID", Integer.parseInt(itemMap.get("fileID")));
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (articleType.equalsIgnoreCase("0")) {
                        ColumnNavigator.openNewsDetail(context, itemMap, Integer.valueOf(params.get("columnID")), column);
                    } else if (type.equalsIgnoreCase("2")) {
                        ColumnNavigator.openVideoDetail(context, itemMap, column);
                    } else if (type.equalsIgnoreCase("21")) {
                        ColumnNavigator.openSmallVideo(context, itemMap, column);
                    } else if (type.equalsIgnoreCase("1")) {
                        ColumnNavigator.openImageDetail(context, itemMap, Integer.valueOf(params.get("columnID")), column);
                    } else if (type.equalsIgnoreCase("3")) {
                        ColumnNavigator.openSpecial(context, itemMap, column);
                    } else if (type.equalsIgnoreCase("4")) {
                        ColumnNavigator.openLink(context, itemMap, type, column);
                    } else if (type.equalsIgnoreCase("6")) {
                        ColumnNavigator.openLiving(context, itemMap, column);
                    } else if (type.equals("7")) {
                        ColumnNavigator.openNewsDetail(context, itemMap, Integer.valueOf(params.get("columnID")), column);
                    } else if (type.equals("8")) {
                        ColumnNavigator.openLink(context, itemMap, type, column);
                    }
                }
            });

            if (ClickCheckUtil.hasRead(context, firstBean.getFileID())) {
                bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                bigTitle.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : darkTextColor));
            }

            // The remaining articles fill a horizontal TradeAdapter strip with style 4; when only
            // one article was given, the strip is hidden.
            if (articles.size() > 0) {
                TradeAdapter leagueAdapter = new TradeAdapter(4, params.get("recName"), Integer.valueOf(params.get("columnID")), context, articles, column);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                leagueRecyclerView.setLayoutManager(layoutManager);
                leagueRecyclerView.setAdapter(leagueAdapter);
                leagueRecyclerView.setVisibility(VISIBLE);
            } else {
                leagueRecyclerView.setVisibility(GONE);
            }
        } else {
            leagueLayout.setVisibility(GONE);
            newStyle2Layout.setVisibility(GONE);
        }
    }

    // 样式5/6：一大图 + 两条 + 一条（共4条）
    private void setupBigStyleViews() {
        // It reads articles 0 to 2 without checks, so it needs at least three articles, which
        // initViews ensures. The fourth slot is filled only when a fourth article exists.
        newStyle2Layout.setVisibility(GONE);
        titleTypeLayout.setVisibility(VISIBLE);
        newStyleParentLayout.setVisibility(VISIBLE);
        moreLayout.setVisibility(GONE);
        horizontalScrollView.setVisibility(GONE);
        bottomSplitLine.setVisibility(GONE);
        // With the name row hidden, the header more row is replaced by a top spacer and a bottom
        // more row that forwards its click to moreLayout2.
        moreLayout2.setVisibility(isRecNameHidden ? GONE : VISIBLE);
        topMorePadding2.setVisibility(isRecNameHidden ? VISIBLE : GONE);
        bottomMoreLayout2.setVisibility(isRecNameHidden ? VISIBLE : GONE);
        bottomMoreLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout2.performClick();
            }
        });

        if (ReaderApplication.getInstace().isDarkMode) {
            moreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_top_radius_bg_dark));
            // The fourth slot's background depends on what follows it: a plain selector when the
            // bottom more row comes next, and the bottom-rounded selector, which closes the card,
            // otherwise.
            story4Click.setBackground(context.getResources().getDrawable(isRecNameHidden ? R.drawable.selector_news_bg_dark : R.drawable.selector_news_bottom_radius_bg_dark));
            bottomSplitLine.setVisibility(VISIBLE);
            newStyleParentLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            bottomMoreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_bottom_radius_bg_dark));
        } else {
            story4Click.setBackground(context.getResources().getDrawable(isRecNameHidden ? R.drawable.selector_news_bg : R.drawable.selector_news_bottom_radius_bg));
            newStyleParentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_ededed));
            bottomMoreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_bottom_radius_bg));
        }

        // Style 6 with subShowMoreType "1" shows moreTextNew, which onClick turns into a column
        // event.
        if ("6".equalsIgnoreCase(titleType) && !StringUtils.isBlank(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
            moreTextNew.setVisibility(VISIBLE);
            moreTextNew.setOnClickListener(this);
        } else {
            moreTextNew.setVisibility(GONE);
        }

        AudioArticleBean firstBean = articles.get(0);
        // The status tag uses the first matching pair: live times for type 6, then vote times,
        // then activity times. An item with none of these keeps the tag as inflated.
        if (firstBean.getArticleType() == 6 && !StringUtils.isBlank(firstBean.直播开始时间) && !StringUtils.isBlank(firstBean.直播结束时间)) {
            bindLivingStatus(getTimeStatusMap(firstBean, "living"), story1LivingTag, story1LivingTime, 6);
        } else if (!StringUtils.isBlank(firstBean.投票开始时间) && !StringUtils.isBlank(firstBean.投票结束时间)) {
            bindLivingStatus(getTimeStatusMap(firstBean, "vote"), story1LivingTag, story1LivingTime, 7);
        } else if (!StringUtils.isBlank(firstBean.活动开始时间) && !StringUtils.isBlank(firstBean.活动结束时间)) {
            bindLivingStatus(getTimeStatusMap(firstBean, "active"), story1LivingTag, story1LivingTime, 0);
        }
        if (!themeData.isWiFi) {
            story1Image.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            Glide.with(context).load(!StringUtils.isEmpty(firstBean.recommendedPic) ? firstBean.recommendedPic : firstBean.getPic1()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(story1Image);
        }
        story1Title.setText(StringUtils.formatTitle(firstBean.getTitle(), context));
        story1Time.setVisibility(showPublishTime ? VISIBLE : GONE);
        story1Time.setText(formatPublishTime(firstBean.getPublishTime()));
        story1See.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == firstBean.getArticleType()) {
            story1See.setText(firstBean.getCountClick() + "人参与");
        } else {
            story1See.setText(firstBean.getCountClick() + "阅读");
        }
        // The accent icon is grayed in the gray theme. Otherwise it is tinted with themeColor, or
        // with dialogColor when themeColor is blank.
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(story1Image);
            GrayUtils.setGray(story1Icon);
        } else {
            story1Icon.setColorFilter(StringUtils.isBlank(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor));
        }
        // Both video icons show only for type 2 items.
        if (firstBean.getArticleType() == 2) {
            story1Icon.setVisibility(VISIBLE);
            story1PlayIcon.setVisibility(VISIBLE);
        } else {
            story1Icon.setVisibility(GONE);
            story1PlayIcon.setVisibility(GONE);
        }

        AudioArticleBean secondBean = articles.get(1);
        story2Title.setText(StringUtils.formatTitle(secondBean.getTitle(), context));
        story2Time.setVisibility(showPublishTime ? VISIBLE : GONE);
        story2Time.setText(formatPublishTime(secondBean.getPublishTime()));
        story2See.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == secondBean.getArticleType()) {
            story2See.setText(secondBean.getCountClick() + "人参与");
        } else {
            story2See.setText(secondBean.getCountClick() + "阅读");
        }

        AudioArticleBean thirdBean = articles.get(2);
        story3Title.setText(StringUtils.formatTitle(thirdBean.getTitle(), context));
        // 让并排的两条标题行数保持一致
        story3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int story2Lines = story2Title.getLineCount();
                int story3Lines = story3Title.getLineCount();
                if (story2Lines != story3Lines) {
                    if (story2Lines > story3Lines) {
                        story2Title.setLines(story2Lines);
                        story3Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 2));
                    } else {
                        story2Title.setLines(story3Lines);
                        story3Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 0));
                    }
                    if (story2Lines > story3Lines) {
                        story3Title.setLines(story2Lines);
                        story2Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 0));
                    } else {
                        story3Title.setLines(story3Lines);
                        story2Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 2));
                    }
                }
                story3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        story3Time.setVisibility(showPublishTime ? VISIBLE : GONE);
        story3Time.setText(formatPublishTime(thirdBean.getPublishTime()));
        story3See.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == thirdBean.getArticleType()) {
            story3See.setText(thirdBean.getCountClick() + "人参与");
        } else {
            story3See.setText(thirdBean.getCountClick() + "阅读");
        }

        // Style 6 can arrive with only three articles. It returns here in that case, leaving the
        // fourth slot and the read-state colors below unset.
        if (articles != null && articles.size() < 4) {
            return;
        }

        AudioArticleBean fourthBean = articles.get(3);
        if (fourthBean.getArticleType() == 6 && !StringUtils.isBlank(fourthBean.直播开始时间) && !StringUtils.isBlank(fourthBean.直播结束时间)) {
            bindLivingStatus(getTimeStatusMap(fourthBean, "living"), story4LivingTag, story4LivingTime, 6);
        } else if (!StringUtils.isBlank(fourthBean.投票开始时间) && !StringUtils.isBlank(fourthBean.投票结束时间)) {
            bindLivingStatus(getTimeStatusMap(fourthBean, "vote"), story4LivingTag, story4LivingTime, 7);
        } else if (!StringUtils.isBlank(fourthBean.活动开始时间) && !StringUtils.isBlank(fourthBean.活动结束时间)) {
            bindLivingStatus(getTimeStatusMap(fourthBean, "active"), story4LivingTag, story4LivingTime, 0);
        }
        story4Title.setText(StringUtils.formatTitle(fourthBean.getTitle(), context));
        story4Time.setVisibility(showPublishTime ? VISIBLE : GONE);
        story4Time.setText(formatPublishTime(fourthBean.getPublishTime()));
        // When the fourth tag is ellipsized, the publish time hides; otherwise the time follows
        // showPublishTime.
        story4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsis(boolean isEllipsized, int lineCount) {
                story4Time.setVisibility(!isEllipsized && showPublishTime ? VISIBLE : GONE);
            }
        });
        story4See.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == fourthBean.getArticleType()) {
            story4See.setText(fourthBean.getCountClick() + "人参与");
        } else {
            story4See.setText(fourthBean.getCountClick() + "阅读");
        }
        // Only the slot chosen by isImageOnLeft gets an image, placeholder, frame visibility or
        // play icon; the other slot is not touched here.
        if (!themeData.isWiFi) {
            if (isImageOnLeft) {
                story4Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                story4ImgRight.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }
        } else {
            Glide.with(context).load(!StringUtils.isEmpty(fourthBean.recommendedPic) ? fourthBean.recommendedPic : fourthBean.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(isImageOnLeft ? story4Img : story4ImgRight);
        }
        // When the item has no picture at all, the frame of the chosen slot is removed.
        if (StringUtils.isBlank(fourthBean.getPic1()) && StringUtils.isBlank(fourthBean.recommendedPic)) {
            if (isImageOnLeft) {
                ratio2Layout.setVisibility(GONE);
            } else {
                ratio2LayoutRight.setVisibility(GONE);
            }
        } else if (isImageOnLeft) {
            ratio2Layout.setVisibility(VISIBLE);
        } else {
            ratio2LayoutRight.setVisibility(VISIBLE);
        }
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(isImageOnLeft ? story4Img : story4ImgRight);
            GrayUtils.setGray(story4Icon);
        } else {
            story4Icon.setColorFilter(StringUtils.isBlank(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor));
        }
        if (fourthBean.getArticleType() == 2) {
            story4Icon.setVisibility(VISIBLE);
            if (isImageOnLeft) {
                story4PlayIcon.setVisibility(VISIBLE);
            } else {
                story4PlayIconRight.setVisibility(VISIBLE);
            }
        } else {
            story4Icon.setVisibility(GONE);
            if (isImageOnLeft) {
                story4PlayIcon.setVisibility(GONE);
            } else {
                story4PlayIconRight.setVisibility(GONE);
            }
        }

        // Each slot title is grayed when ClickCheckUtil marks it read, and is drawn in the mode's
        // normal color otherwise.
        boolean firstRead = ClickCheckUtil.hasRead(context, firstBean.getFileID());
        int darkTextColor = R.color.new_list_text_color_nomal_dark;
        if (firstRead) {
            story1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story1Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ClickCheckUtil.hasRead(context, secondBean.getFileID())) {
            story2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story2Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ClickCheckUtil.hasRead(context, thirdBean.getFileID())) {
            story3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story3Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ClickCheckUtil.hasRead(context, fourthBean.getFileID())) {
            story4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story4Title.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : darkTextColor));
        }
    }

    /**
     * Width inside the horizontal padding; it is 0 before the first layout pass.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    //获取特定的时间格式
    private String formatPublishTime(String temp){
        // Null or empty input is returned as is. With the unify flag, a value containing "T" and
        // ending in "Z" goes to formatUtcTime and any other value to formatTime, both using
        // unifyPatternFormat. Without the flag, formatRelativeTime produces a relative text.
        String com_time= temp;
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (temp != null && !temp.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (temp.contains("T")&& temp.endsWith("Z")) {
                    com_time = DateUtils.formatUtcTime(temp, unifyPatternFormat);
                }else {
                    com_time = DateUtils.formatTime(temp, unifyPatternFormat);
                }
            } else {
                com_time = DateUtils.formatRelativeTime(temp);
            }
        }
        return com_time;
    }

    /**
     * Fills showList with the next page of allMaps, wrapping to the start. Passing false starts a
     * fresh page; passing true keeps the partial page and tops it up from index 0. With 5 maps and
     * batchSize 3, the first page is 0,1,2 and sets batchIndex to 3. The next page takes 3,4,
     * resets to 0 and recurses to add 0, so it shows 3,4,0 with batchIndex 1.
     */
    private void setCurrentNeedShowBatchList(boolean restBatchIndex){

        if(restBatchIndex==false) {
            showList.clear();
        }

        if(allMaps.size()>batchIndex) {
            // The loop stops as soon as the page is full and records where the next page begins;
            // ending exactly at the last map, as with index 5 of 6 maps, wraps batchIndex to 0.
            for(int count = batchIndex;count< allMaps.size();count++){
                HashMap<String, String> innerMap = allMaps.get(count);
                showList.add(innerMap);
                if(showList.size()!= batchSize){
                    continue;
                }else {
                    batchIndex = count + 1;// 设置下一page的开始位置
                    if(batchIndex== allMaps.size()) {// 判断下一page的开始位置是否到了最后
                        batchIndex = 0;// 如果到了最后，重置最开始
                    }
                    break;
                }
            }
            // With more maps than a page, the recursive call starting at 0 always completes the
            // page, so it recurses at most once. With only 2 maps, the short page of 2 is kept as
            // it is.
            if(allMaps.size()>batchSize&& showList.size()<batchSize){// 判断批量读取到最后的数据的size是否小于需要批量读取的size
                batchIndex = 0;// 重置最开始的batchIndex
                setCurrentNeedShowBatchList(true);
                return ;
            }

            // The adapter is built once around showList; later pages reuse it by passing the
            // refilled list and notifying it.
            if(subAdapter ==null){// 第一次初始化

                SubAdapterParamsBean params=new SubAdapterParamsBean();
                params.mContext=context;
                params.dataList= showList;
                params.column=column;
                params.listStyle=listStyle;
                params.showLabels=true;
                params.fromGlobalRecChildList=true;

                subAdapter=new SubAdapter(params);
                specialListView.setAdapter(subAdapter);
            }else {
                subAdapter.setDataList(showList);
                subAdapter.notifyDataSetChanged();
            }
        }else {
            // Reached when batchIndex is not below the size, for example with an empty allMaps;
            // the adapter is neither created nor notified in that case.
            showList.addAll(allMaps);// 剩余的size小于需要批量读取的size，直接填充全部
        }
    }

    // 样式7/8/9：横向列表
    private void setNewStyle23Views(int styleType) {
        // styleType 2, 3 and 4 come from titleType 7, 8 and 9. params must hold a numeric
        // columnID, because Integer.valueOf parses it for the adapters.
        titleTypeLayout.setVisibility(GONE);
        leagueLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        horizontalScrollView.setVisibility(GONE);
        // The bottom split line hides for styles 2 and 3 in light mode. Style 4, or dark mode,
        // shows it with a 12dp top margin.
        if (styleType != 4 && !ReaderApplication.getInstace().isDarkMode) {
            bottomSplitLine.setVisibility(GONE);
        } else {
            bottomSplitLine.setVisibility(VISIBLE);
            LinearLayout.LayoutParams splitLineParams = (LinearLayout.LayoutParams) bottomSplitLine.getLayoutParams();
            splitLineParams.topMargin = DensityUtils.dp2px(context, 12);
            bottomSplitLine.setLayoutParams(splitLineParams);
        }
        topSplitLine.setVisibility(GONE);
        newStyle2Layout.setVisibility(VISIBLE);
        // Style 4 drops the outer padding, while styles 2 and 3 get 13dp on the sides and 12dp at
        // top and bottom. The strip always keeps 13dp on the left, keeps 13dp on the right except
        // in style 4, and keeps 13dp at the bottom only for styles 2 and 3.
        newStyle2Layout.setPadding(styleType == 4 ? 0 : DensityUtils.dp2px(context, 13),
                styleType == 4 ? 0 : DensityUtils.dp2px(context, 12),
                styleType == 4 ? 0 : DensityUtils.dp2px(context, 13),
                styleType == 4 ? 0 : DensityUtils.dp2px(context, 12));
        style2RecyclerView.setPadding(DensityUtils.dp2px(context, 13), 0,
                styleType == 4 ? 0 : DensityUtils.dp2px(context, 13),
                styleType != 2 && styleType != 3 ? 0 : DensityUtils.dp2px(context, 13));
        // Style 4 uses flat fills. Styles 2 and 3 use the top-rounded and bottom-rounded
        // drawables, and the bottom one is mutated so its state is not shared with other users of
        // that resource.
        if (styleType == 4) {
            style2MoreLayout.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
            style2RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        } else {
            style2MoreLayout.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_top_radius_bg_dark : R.drawable.white_top_radius_bg));
            style2RecyclerView.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_bottom_radius_bg_dark : R.drawable.white_bottom_radius_bg).mutate());
        }
        // All three styles show "进入". Only styles 2 and 3 add the small right arrow, whose bounds
        // are set from its intrinsic size because setCompoundDrawables draws nothing without
        // bounds.
        if (styleType != 2 && styleType != 3) {
            rightIntoText.setText("进入");
            rightIntoText.setCompoundDrawables(null, null, null, null);
        } else {
            rightIntoText.setText("进入");
            Drawable arrowDrawable = context.getResources().getDrawable(R.drawable.right_back_small);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            rightIntoText.setCompoundDrawables(null, null, arrowDrawable, null);
        }
        if (styleType == 3) {
            style3RecyclerView.setVisibility(VISIBLE);
            // 前5条放入上方列表
            List<AudioArticleBean> topList = new ArrayList<>();
            // Style 3 puts up to five articles in the grid strip. With more than five, those five
            // are removed from articles and the rest go to a second TradeAdapter strip. For 8
            // articles the grid shows 5 and the second strip 3; for 4 articles the grid shows all
            // of them and the second strip is hidden.
            for (int i = 0; i < (articles.size() > 5 ? 5 : articles.size()); i++) {
                topList.add(articles.get(i));
            }
            TradeGridAdapter gridAdapter = new TradeGridAdapter(context, params.get("recName"), Integer.valueOf(params.get("columnID")), topList, column);
            LinearLayoutManager gridManager = new LinearLayoutManager(context);
            gridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            style3RecyclerView.setLayoutManager(gridManager);
            style3RecyclerView.setAdapter(gridAdapter);
            if (articles.size() > 5) {
                style2RecyclerView.setVisibility(VISIBLE);
                for (int i = 0; i < 5; i++) {
                    articles.remove(0);
                }
                TradeAdapter tradeAdapter = new TradeAdapter(styleType, params.get("recName"), Integer.valueOf(params.get("columnID")), context, articles, column);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                style2RecyclerView.setLayoutManager(layoutManager);
                style2RecyclerView.setAdapter(tradeAdapter);
                style3RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            } else {
                style2RecyclerView.setVisibility(GONE);
                // When the grid is the last section, it takes a mutated bottom-rounded drawable
                // with its stroke and fill in the mode's item color.
                GradientDrawable bottomDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                int color;
                if (ReaderApplication.getInstace().isDarkMode) {
                    color = context.getResources().getColor(R.color.item_bg_color_dark);
                } else {
                    color = Color.WHITE;
                }
                bottomDrawable.setStroke(DensityUtils.dp2px(context, 1), color);
                bottomDrawable.setColor(color);
                style3RecyclerView.setBackground(bottomDrawable);
            }
        } else {
            // Styles 2 and 4 put every article into one horizontal TradeAdapter strip built with
            // the styleType number.
            style3RecyclerView.setVisibility(GONE);
            style2RecyclerView.setVisibility(VISIBLE);
            style3RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            TradeAdapter tradeAdapter = new TradeAdapter(styleType, params.get("recName"), Integer.valueOf(params.get("columnID")), context, articles, column);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            style2RecyclerView.setLayoutManager(layoutManager);
            style2RecyclerView.setAdapter(tradeAdapter);
        }
    }

    // 样式10/13：纵向新闻列表
    private void setNewStyleTongYeViews(boolean isTongYe) {
        // Articles are listed vertically by OnlyNewsAdapter, which receives showReadCount rather
        // than isShowReadCount.
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        horizontalScrollView.setVisibility(GONE);
        bottomSplitLine.setVisibility(VISIBLE);
        topSplitLine.setVisibility(VISIBLE);
        style3RecyclerView.setVisibility(GONE);
        leagueLayout.setVisibility(GONE);
        newStyle2Layout.setVisibility(VISIBLE);
        // Style 13 hides the strip header and caps the list at two with subList, a view over the
        // original list, so 5 articles become the first 2. It then uses the top more row, 35dp
        // tall and without the enter text, or the bottom row when the name is hidden.
        if (isTongYe) {
            style2MoreLayout.setVisibility(GONE);
            if (articles != null && articles.size() > 2) {
                articles = articles.subList(0, 2);
            }
            if (isRecNameHidden) {
                moreLayout.setVisibility(GONE);
                topMorePadding.setVisibility(GONE);
                bottomMoreLayout.setVisibility(VISIBLE);
                bottomMoreLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreLayout.performClick();
                    }
                });
            } else {
                bottomMoreLayout.setVisibility(GONE);
                topMorePadding.setVisibility(GONE);
                moreLayout.setVisibility(VISIBLE);
                rightIntoText.setVisibility(GONE);
                ViewGroup.LayoutParams moreParams = moreLayout.getLayoutParams();
                moreParams.height = DensityUtils.dp2px(context, 35);
                moreLayout.setLayoutParams(moreParams);
            }
            topSplitLine.setVisibility(GONE);
        }
        newStyle2Layout.setPadding(0, 0, 0, 0);
        style2RecyclerView.setPadding(0, 0, 0, 0);
        style2MoreLayout.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        style2RecyclerView.setBackground(null);
        // The enter text reads "查看更多" with no arrow drawable.
        rightIntoText.setText("查看更多");
        rightIntoText.setCompoundDrawables(null, null, null, null);
        // params must hold recName and a numeric columnID here.
        OnlyNewsAdapter newsAdapter = new OnlyNewsAdapter(context, params.get("recName"), Integer.valueOf(params.get("columnID")), articles, column);
        newsAdapter.setShowReadCount(showReadCount);
        newsAdapter.setShowPublishTime(showPublishTime);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        style2RecyclerView.setLayoutManager(layoutManager);
        style2RecyclerView.setAdapter(newsAdapter);
    }

    /**
     * Only with subShowStyle "4" does a downward slide move the strip. When lastScrollX is 0, or
     * the slide distance is 10 or less, it scrolls by +1. Otherwise it scrolls by a negative
     * amount: with lastScrollX 40, lastY 60 gives 40 - 60 = -20, which is replaced by -40, while
     * lastY 30 gives 10, which is negated to -10. The absolute lastY is then stored.
     */
    @Override
    public void onSlideDown(int lastY)  {
        if (horizontalScrollView != null &&
                "4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 0;
            if(lastScrollX!=0&&Math.abs(lastY)>10){
                y2 = lastScrollX - Math.abs(lastY);
                if(y2<0) {
                    y2=-lastScrollX;
                }
                if(y2>0){
                    y2 = -y2;
                }
            }else {
                y2 = 1;
            }
            Logger.info("types_25", title+" 下滑："+lastY+"  lifeLastScrollX ："+lastScrollX+"  y2:"+y2);
            horizontalScrollView.scrollBy( y2, 0);
            lastScrollX = Math.abs(lastY);
        }
    }

    /**
     * Absolute value of the last lastY handled by the slide callbacks; 0 means no slide has been
     * handled since construction or the last reset.
     */
    private int lastScrollX =0;

    /**
     * Scrolls the strip by a non-negative amount. That amount is 0 on the first event, and the
     * full absolute lastY when it has fallen below lastScrollX. Otherwise it is the growth: with
     * lastScrollX 40, lastY 60 scrolls 20 and lastY 30 scrolls 30.
     */
    @Override
    public void onSlideUp(int lastY)  {
        if (horizontalScrollView != null &&
                "4".equalsIgnoreCase(subShowStyle)) {
            int y2;
            if(lastScrollX ==0){
                y2 = 0;
            }else if(( Math.abs(lastY)- lastScrollX) <0){
                y2 = Math.abs(lastY);
            }else {
                y2 = Math.abs(lastY) - lastScrollX;
            }
            Logger.info("types_25",  "上滑："+lastY+"  lifeLastScrollX ："+lastScrollX+"  y2:"+y2);
            horizontalScrollView.scrollBy( y2, 0);
            lastScrollX = Math.abs(lastY);
        }

    }

    /**
     * Clears lastScrollX and animates the strip back to its start, so the next slide is measured
     * from 0.
     */
    @Override
    public void onSlideReset()  {
        if (horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            lastScrollX = 0;
            horizontalScrollView.smoothScrollTo( 0, 0);
        }
    }

    @Override
    public void onSlideStop() {
        if (horizontalScrollView != null) {
            "4".equalsIgnoreCase(subShowStyle);
        }

    }


    /**
     * The story slots map to article indexes 0 to 3, and the fourth opens only when there are more
     * than three articles. The switch loads the next page as a fresh list. Both enter texts post a
     * ColumnLevelOneEvent when subShowMoreCid is set, and that value must then be numeric.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.story_type1_click:
                openItem(0,null);
                break;
            case R.id.story_type2_click:
                openItem(1,null);
                break;
            case R.id.story_type3_click:
                openItem(2,null);
                break;
            case R.id.story_type4_click:
                if (articles.size() > 3)
                    openItem(3,null);
                break;
            case R.id.changeLayout:{
                setCurrentNeedShowBatchList(false);
            }
            break;
            case R.id.news_style2_right_into:
            case R.id.news_sub_item_more_tv_new:{
                if (!StringUtils.isBlank(subShowMoreCid)) {
                    EventBus.getDefault().post(new EventMessages.ColumnLevelOneEvent(Integer.valueOf(subShowMoreCid).intValue(),subShowMoreCidName));
                }
            }
            break;
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registration follows window visibility: a shown window registers this view with
        // EventBusRegistry, and any other visibility unregisters it.
        if (visibility == VISIBLE) {
            EventBusRegistry.getInstance().register(this);
        } else {
            EventBusRegistry.getInstance().unregister(this);
        }
    }

    public Account getAccountInfo() {
        // Reads the cached login string; null or blank gives null, and anything else is parsed by
        // Account.objectFromData.
        String userKey = cacheManager.getAsString("login");
        if (userKey == null || userKey.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(userKey);
    }

    ///////////////////  以下为专题区域样式设置  ///////////////////

    private LinearLayout homeLayout;
    /**
     * Horizontal container inside the strip that the default and special builders fill with cards
     * or a banner.
     */
    private LinearLayout contextLayout;
    /**
     * Tap targets of the story slots in setupBigStyleViews; bigContextLayout is the tap target of
     * the style 11 big item.
     */
    private LinearLayout story1Click, bigContextLayout;
    private RoundImageView story1Image;
    private TypefaceTextView story1Title;
    private TypefaceTextView story1Abstract;
    private TypefaceTextView story1See;
    private TypefaceTextView story1Time;
    private TypefaceTextView story1LivingTag;
    /**
     * An EllipsisTextView so that setupBigStyleViews can hide the fourth time when this tag is cut
     * off.
     */
    private EllipsisTextView story4LivingTag;
    private TypefaceTextView story1LivingTime;
    private TypefaceTextView story4LivingTime;
    private ImageView story1Icon;
    private ImageView story1PlayIcon;

    private RelativeLayout story2Click;
    private TypefaceTextView story2Title;
    private TypefaceTextView story2Abstract;
    private TypefaceTextView story2See;
    private TypefaceTextView story2Time;

    private RelativeLayout story3Click;
    private TypefaceTextView story3Title;
    private TypefaceTextView story3Abstract;
    private TypefaceTextView story3See;
    private TypefaceTextView story3Time;

    private LinearLayout story4Click;
    /**
     * Left and right image slots of the fourth story; isImageOnLeft picks which one is used.
     */
    private RoundImageView story4Img,story4ImgRight;
    private TypefaceTextView story4Title;
    private TypefaceTextView story4Abstract;
    private TypefaceTextView story4See;
    private TypefaceTextView story4Time;

    private ImageView story4Icon;
    private ImageView story4PlayIcon,story4PlayIconRight;

    /**
     * Bottom more rows used when the name row is hidden; each forwards its click to its header
     * more row.
     */
    private LinearLayout bottomMoreLayout;
    private LinearLayout bottomMoreLayout2;

    ///////////////////  以下为23专题区域样式设置  ///////////////////

    private TypefaceTextView rightIntoText;

    /**
     * Static title of the strip header; the marquee replaces it for titleType "8" with titles over
     * five characters.
     */
    private TypefaceTextView titleText3;
    /**
     * style2RecyclerView holds the horizontal TradeAdapter strips of styles 7, 8 and 9 and the
     * vertical news list of styles 10 and 13. style3RecyclerView holds the grid strip of style 8.
     */
    private RecyclerView style2RecyclerView;
    private RecyclerView style3RecyclerView;

    /**
     * Wrapper for the strip header and recyclers, shown by the style 7 to 11 and 13 builders.
     */
    private LinearLayout newStyle2Layout;

    /**
     * Wrapper sections of the four-slot layout; only setupBigStyleViews makes them visible.
     */
    private LinearLayout titleTypeLayout;
    private LinearLayout newStyleParentLayout;

    /**
     * Horizontal scroller around contextLayout; the slide callbacks scroll it when subShowStyle is
     * "4".
     */
    private SlideHorizontalScrollView horizontalScrollView;

    private TypefaceTextView moreTextNew;

    /**
     * Header row of the strip; its enter text posts the column event.
     */
    private RelativeLayout style2MoreLayout;

    /**
     * Area holding the style 11 big item and its strip.
     */
    private RelativeLayout leagueLayout;
    private RecyclerView leagueRecyclerView;

    private TypefaceTextViewInCircle livingTime;
    private TypefaceTextViewInCircle typeLeft;
    private TypefaceTextViewInCircle publishTime;
    private TypefaceTextViewInCircle bigTag;
    private TypefaceTextViewInCircle readCount;
    private TypefaceTextViewInCircle copyright;
    private ImageView typeIcon;
    private RoundImageView bigImage;
    private ImageView tagIcon;
    private TypefaceTextViewInCircle bigTitle;

    /**
     * Spacers shown in place of the header more rows when the name row is hidden.
     */
    private LinearLayout topMorePadding;
    private LinearLayout topMorePadding2;
    /**
     * Frames of the fourth story's left and right images; the chosen frame is removed when the
     * item has no picture.
     */
    private RatioFrameLayout ratio2Layout;
    private RatioFrameLayout ratio2LayoutRight;

    /**
     * Copied from params in initViews: type "1" shows the enter texts, and the cid and name feed
     * the ColumnLevelOneEvent.
     */
    private String subShowMoreType;
    private String subShowMoreCidName;
    private String subShowMoreCid;
    /**
     * Layout style key from params. It stays null until initViews reads it, and remains null for
     * an empty article list.
     */
    private String titleType;
}
