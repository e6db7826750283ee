/*
 * Builds one horizontal row of small-video cards for a news list and wires every tap on it. The
 * full constructor stores the column, the articles and the extras map, then derives showStyle. It
 * then calls initViews, which inflates a shared layout, colors the header tag or line from the
 * theme, reads the "more" settings from extras and has populateItems add one fixed-size card per
 * article. Tapping a card goes to openVideoAt, which serializes every article and opens the list
 * player at that index. The slide callbacks move the horizontal row along with vertical list
 * scrolling, using lastScrollX as the shared previous offset, and the view registers with
 * EventBusRegistry only while its window is visible.
 */
package com.jallenor.forum.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.scroll.listener.EventBusRegistry;
import com.jallenor.forum.scroll.listener.LoadingView;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.smallVideo.SmallVideoActivity;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.util.ArticleMapConverter;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for the four story-type areas and the "more" arrow, implements
 * the BaseView hooks as no-ops, and receives list-slide callbacks through LoadingView.
 */
public class SmallVideoRecHorizotalList extends LinearLayout implements BaseView, View.OnClickListener, LoadingView {

    private LinearLayout homeLayout;
    private LinearLayout contextLayout;

    private RelativeLayout moreLayout1;
    private RelativeLayout moreLayout2;
    private RelativeLayout moreLayout2Inner;
    private View bottomSplitLine;
    private View topSplitLine;


    private TypefaceTextView moreRightInto;

    View rootView;
    private LinearLayout newStyle2ParentLayout;
    private LinearLayout newStyleParentLayout;
    private SlideHorizontalScrollView horizontalScroll;

    private TextView titleTextView;
    private TextView titleTextView2;

    private TextView moreTextView;
    private TextView moreTextView2;

    private LinearLayout titleTypeLayout;
    private RecyclerView recyclerNewStyle2;
    private TypefaceTextView specialTitle2;

    private TypefaceTextView moreTextNew;
    private TypefaceTextView subTypeTag2;
    private View subViewLine2;


    private RoundImageView storyType1Image;
    private RoundImageView storyType4Image;
    private RoundImageView storyType4ImageRight;
    private TypefaceTextView storyType1Title;
    private TypefaceTextView storyType1Abs;
    private TypefaceTextView storyType1See;
    private TypefaceTextView storyType1Time;
    private TypefaceTextView storyType2Title;
    private TypefaceTextView storyType2Abs;
    private TypefaceTextView storyType2See;
    private TypefaceTextView storyType2Time;
    private TypefaceTextView storyType3Title;
    private TypefaceTextView storyType3Abs;
    private TypefaceTextView storyType3See;
    private TypefaceTextView storyType3Time;
    private TypefaceTextView storyType4Title;
    private TypefaceTextView storyType4Abs;
    private TypefaceTextView storyType4See;
    private TypefaceTextView storyType4Time;

    private RecyclerView recyclerNewStyle3;

    /**
     * 直播专用
     */
    private TypefaceTextView storyType1LivingTag;
    private EllipsisTextView storyType4LivingTag;
    private TypefaceTextView storyType1LivingTime;
    private TypefaceTextView storyType4LivingTimeText;
    private RelativeLayout storyType4LivingTime;

    private RecyclerView leagueRecycler;
    private LinearLayout storyType1Click;
    private RelativeLayout storyType2Click;
    private RelativeLayout storyType3Click;
    private LinearLayout storyType4Click;

    private ImageView storyType1Icon;
    private ImageView storyType1PlayIcon;
    private ImageView storyType4PlayIcon;
    private ImageView storyType4PlayIconRight;
    private ImageView storyType4Icon;
    private RatioFrameLayout ratioLayout;
    private RatioFrameLayout ratioLayoutRight;



    private GradientDrawable strokeDrawable;
    /**
     * The three showMore values are read from extras only when the article list is non-empty;
     * showMoreCid is later parsed as an integer when the "more" arrow is tapped.
     */
    private String showMoreType;
    private String showMoreCidName;
    private String showMoreCid;
    /**
     * True when the configured newListImageIsLeft string equals "0"; it is assigned in initViews.
     */
    private boolean imageOnLeft;

    /**
     * First set in initViews from the gray/theme settings and used for the header tag or line,
     * then replaced by dialogColor in initStrokeDrawable, which runs after initViews.
     */
    private int themeColor;
    /**
     * Read by getAccountInfo under the "login" key.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);

    /*************** 一图流(大图) **************/
    private TypefaceTextViewInCircle bigContextTittleText;
    private TypefaceTextViewInCircle typeBigLeftText;
    private TypefaceTextViewInCircle bigCopyrightText; // 信源

    private TypefaceTextViewInCircle bigReadCountText; // 阅读量
    private TypefaceTextViewInCircle bigPublishTimeText;// 发布时间

    private TypefaceTextViewInCircle bigLivingTimeText;

    private RoundImageView bigImage;
    private ImageView tagImage;
    private LinearLayout bigContextLayout;
    private TypefaceTextViewInCircle tagText;


    private SubscribePresenter presenter = null;


    /**
     * Defaults to 1 and is overwritten by the full constructor.
     */
    private int page = 1;

    /**
     * The application context cast to ThemeData; it supplies isWiFi, themeGray and themeColor for
     * image loading and coloring.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The attribute-set constructors only call super, so context stays null and no child views are
     * built; only the full constructor produces a usable row.
     */
    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only by the full constructor and used for inflation, resources, image loading and
     * starting activities.
     */
    private Context context;


    private Column column;

    private String title;

    private String moreStyle; //更多的样式

    private String moreLabel;

    private String titleType;

    /**
     * Drives both the cards and the player bundle; every click position is an index into this
     * list, so it must be in range here.
     */
    private List<AudioArticleBean> atricles;

    /**
     * Only its first element is read, by the second "more" row's click handler.
     */
    private List<AudioArticleBean> specialArticles;

    private boolean showHeader;

    private String typeLabel;

    private String sortKey;

    private String extraText;

    /**
     * Supplies subShowStyle, titleType, the subShowMore keys and recName.
     */
    private HashMap<String, String> extras; //存储当前显示组件的参数列表

    /**
     * openVideoAt recolors the entry at the clicked position, but only when this list is
     * non-empty.
     */
    List<TextView> titleViews = new ArrayList<TextView>();

    private String cidUrl;

    private boolean showDivider;

    private boolean showTitle;

    private int rowIndex;
    /**
     * Comes from extras "subShowStyle", or "3" when extras exist without it; it stays null when
     * extras is null, and the slide callbacks act only when it equals "4".
     */
    private String showStyle;

    /**
     * Absolute vertical offset passed to the previous slide callback; 0 means no slide has been
     * seen since construction or the last reset.
     */
    private int lastScrollX = 0;


    /**
     * The order matters: fields are stored first because initViews reads atricles, extras and
     * typeLabel; bindHeader needs the views initViews found; initStrokeDrawable runs last, so its
     * themeColor is the one left in the field.
     */
    public SmallVideoRecHorizotalList(Context context, Column column, String title, String moreStyle, String moreLabel, List<AudioArticleBean> articles,int page,List<AudioArticleBean> specialArticles, boolean showHeader, String typeLabel, String sortKey, String extraText, HashMap<String, String> extras, String cidUrl, boolean showDivider, boolean showTitle, int rowIndex) {
        super(context);
        this.context = context;
        this.column = column;
        this.title = title;
        this.moreStyle = moreStyle;
        this.moreLabel = moreLabel;
        this.atricles = articles;
        this.page = page;
        this.specialArticles=specialArticles;
        this.showHeader = showHeader;
        this.typeLabel = typeLabel;
        this.sortKey = sortKey;
        this.extraText = extraText;
        this.extras = extras;
        this.cidUrl = cidUrl;
        this.showDivider = showDivider;
        this.showTitle = showTitle;
        this.rowIndex = rowIndex;

        // Example: {"subShowStyle":"4"} gives "4"; a map where that key is missing or empty gives
        // "3"; a null map leaves showStyle null.
        if(extras != null && !StringUtils.isEmpty(extras.get("subShowStyle"))) {
            showStyle = extras.get("subShowStyle");
        } else if (extras != null) {
            showStyle = "3";
        }

        initViews();
        // 更新 标题头
        bindHeader();
        initStrokeDrawable();
    }

    /**
     * Switches the layout to the horizontal-scroll presentation by hiding the title-type block,
     * the new-style parent and the second "more" row, then rebuilds one card per article in
     * content1s.
     */
    private void populateItems(View v3, LinearLayout content1s) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.VISIBLE);
        moreLayout1.setVisibility(View.VISIBLE);
        horizontalScroll.setInterceptSlide(false);
        // Clearing first means a repeat call rebuilds the row instead of appending a second set of
        // cards.
        content1s.removeAllViews();
        for (int i = 0; i < atricles.size(); i++) {
            View sv = inflate(context, R.layout.small_video_rec, null);
            content1s.addView(sv);
            final ImageView small_video_img = (ImageView) sv.findViewById(R.id.small_video_img);
            final CardView small_videoCardview = (CardView) sv.findViewById(R.id.headed_newcardView);
            final TextView small_videoNameTitle = (TextView) sv.findViewById(R.id.small_video_item_name_title);
            final  ImageView iv_empty_pic = (ImageView)sv.findViewById(R.id.iv_empty_pic) ;
            final   LinearLayout itemLay = (LinearLayout)sv.findViewById(R.id.itemLay) ;
            // In dark mode the placeholder view is hidden. Otherwise its background is cast to
            // GradientDrawable and rounded, so the layout must give it a GradientDrawable
            // background.
            if (ReaderApplication.getInstace().isDarkMode) { //黑暗模式的时候不显示占位图片
                iv_empty_pic.setVisibility(GONE);
            } else
            {
                //圆角
                GradientDrawable empty_back_round = (GradientDrawable) iv_empty_pic.getBackground();
                empty_back_round.setCornerRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
            }

            small_videoCardview.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
            // A final copy of the loop index is captured so each listener opens its own article.
            final int position = i;
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVideoAt(position, null);
                }
            });

            // Every card gets a fixed size of 140 by 240 dp, whatever the image size.
            ViewGroup.LayoutParams rlLayoutParams = itemLay.getLayoutParams();
            rlLayoutParams.width = DensityUtils.dp2px(context, 140);
            rlLayoutParams.height = DensityUtils.dp2px(context, 240);
            itemLay.setLayoutParams(rlLayoutParams);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemLay.getLayoutParams();

            // Margins leave lr at both outer edges and between cards. With 3 articles: i=0 gets
            // left and right lr, i=1 gets right lr, and i=2 (the last) gets right lr. A single
            // article gets only a left margin.
            int lr = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
            if (atricles.size() == 1) {
                params.setMargins(lr, 0, 0, 0);
            } else {
                if (atricles.size() == i+1) {
                    params.setMargins(0, 0, lr, 0);
                } else if (i == 0) {
                    params.setMargins(lr, 0, lr, 0);
                } else {
                    params.setMargins(0, 0, lr, 0);
                }
            }
            itemLay.setLayoutParams(params);

            final AudioArticleBean data = atricles.get(i);

            small_videoNameTitle.setText(data.getTitle());

            // Without WiFi only the local 9:16 placeholder is shown and no network load starts;
            // the gray filter below is applied only in the WiFi branch.
            if (!themeData.isWiFi) {
                small_video_img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_916));
            } else {


                // The cover falls back to the first video's image URL when pic1 is blank; with
                // neither present, the blank or null URL still goes to Glide.
                List<VideoDetailResponse.VideoEntity> videos = data.getVideos();
                String imgUrl = data.getPic1();
                if (StringUtils.isBlank(imgUrl) && videos != null && videos.size() > 0) {
                    imgUrl = videos.get(0).getImageUrl();
                }
                String finalImgUrl = imgUrl;

                // A SimpleTarget is used so the decoded image can be measured before choosing how
                // the final load is scaled.
                Glide.with(context)
                        .load(imgUrl)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.holder_big_916)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The black background fills any area the image does not cover
                                // after a failure or a fitCenter load.
                                small_video_img.setBackgroundColor(Color.BLACK);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);

                                small_video_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_916));
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // realHeight is the image height scaled to a width of 140 dp. For
                                // example, 1080x1920 gives about 1.78v, which uses centerCrop;
                                // 1920x1080 gives 0.5625v, which is below v, so fitCenter keeps
                                // the whole frame over the black background. Either way a second
                                // Glide request loads the same URL straight into the view.
                                small_video_img.setBackgroundColor(Color.BLACK);

                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);

                                small_video_img.setImageDrawable(resource);
                                float v = DensityUtils.dp2px(context, 140);

                                ViewGroup.LayoutParams layoutParams = small_video_img.getLayoutParams();
                                float realHeight=bitmap.getHeight()*v/bitmap.getWidth();
                                if (realHeight<v){ //高度不足的情况下裁剪
                                    small_video_img.setVisibility(VISIBLE);
                                    Glide.with(context).load(finalImgUrl).fitCenter().dontAnimate().into(small_video_img);

                                } else
                                    Glide.with(context).load(finalImgUrl).centerCrop().dontAnimate().into(small_video_img);

                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                small_video_img.setBackgroundColor(Color.BLACK);
                            }
                        });
                // When themeGray is 1, the gray filter is applied to the image view after its load
                // is started.
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(small_video_img);
                }
            }
        }
    }


    @SuppressLint("NewApi")
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeLayout = (LinearLayout) rootView.findViewById(R.id.item_special_home_zong);
        titleTextView = (TextView) rootView.findViewById(R.id.item_special_title_tv);
        titleTextView2 = (TextView) rootView.findViewById(R.id.item_special_title_tv2);
        contextLayout = (LinearLayout) rootView.findViewById(R.id.news_special_context_lay);


        moreLayout1 = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more);


        moreLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2);


        moreTextView = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv);
        moreTextView2 = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv2);
        TextView news_list_item_single_sub_type = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type);
        TextView news_list_item_single_sub_type2 = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type2);

        View news_list_item_single_sub_view = rootView.findViewById(R.id.news_list_item_single_sub_view);
        View news_list_item_single_sub_view1 = rootView.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) rootView.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout = (LinearLayout) rootView.findViewById(R.id.new_style_parent_layout);
        horizontalScroll = (SlideHorizontalScrollView) rootView.findViewById(R.id.horizontal_scrollview);
        storyType1Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_1_img);
        storyType1Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_tv);
        storyType1Abs = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_abs);
        storyType1See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_see);
        storyType1Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_time);
        storyType2Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_tv);
        storyType2Abs = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_abs);
        storyType2See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_see);
        storyType2Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_time);
        storyType3Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_tv);
        storyType3Abs = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_abs);
        storyType3See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_see);
        storyType3Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_time);
        storyType4Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img);
        storyType4ImageRight = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img_right);
        storyType4Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_tv);
        storyType4Abs = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_abs);
        storyType4See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_see);
        storyType4Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_time);

        storyType1LivingTag = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_living_tag);
        storyType4LivingTag = (EllipsisTextView) rootView.findViewById(R.id.story_tpye_4_living_tag);

        storyType1LivingTime = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_living_time);
        storyType4LivingTimeText = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_living_time);



        storyType1Click = (LinearLayout) rootView.findViewById(R.id.story_type1_click);
        storyType2Click = (RelativeLayout) rootView.findViewById(R.id.story_type2_click);
        storyType3Click = (RelativeLayout) rootView.findViewById(R.id.story_type3_click);
        storyType4Click = (LinearLayout) rootView.findViewById(R.id.story_type4_click);


        storyType1Icon = (ImageView) rootView.findViewById(R.id.story_tpye_1_icon);
        storyType1PlayIcon = (ImageView) rootView.findViewById(R.id.story_tpye_1_playicon);

        storyType4PlayIcon = (ImageView) rootView.findViewById(R.id.story_tpye_4_playicon);
        storyType4PlayIconRight = (ImageView) rootView.findViewById(R.id.story_tpye_4_playicon_right);
        storyType4Icon = (ImageView) rootView.findViewById(R.id.story_tpye_4_icon);
        storyType4Icon = (ImageView) rootView.findViewById(R.id.story_tpye_4_icon);
        ratioLayout = rootView.findViewById(R.id.ratio2_layout);
        ratioLayoutRight = rootView.findViewById(R.id.ratio2_layout_right);
        // These four areas route to onClick, which maps them to article positions 0 to 3.
        storyType1Click.setOnClickListener(this);
        storyType2Click.setOnClickListener(this);
        storyType3Click.setOnClickListener(this);
        storyType4Click.setOnClickListener(this);



        moreTextNew = (TypefaceTextView) rootView.findViewById(R.id.news_sub_item_more_tv_new);


        newStyle2ParentLayout = (LinearLayout) rootView.findViewById(R.id.new_style2_parent_layout);

        moreRightInto = (TypefaceTextView) rootView.findViewById(R.id.news_style2_right_into);
        subTypeTag2 = (TypefaceTextView) rootView.findViewById(R.id.news_list_item_single_sub_type2_2);
        subViewLine2 = rootView.findViewById(R.id.news_list_item_single_sub_view2_2);
        specialTitle2 = (TypefaceTextView) rootView.findViewById(R.id.item_special_title_tv2_2);
        recyclerNewStyle2 = (RecyclerView) rootView.findViewById(R.id.new_style2_recyclerview);

        bottomSplitLine = rootView.findViewById(R.id.bottom_splite_line);
        topSplitLine = rootView.findViewById(R.id.top_splite_line);

        moreLayout2Inner = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2_2);

        recyclerNewStyle3 = (RecyclerView) rootView.findViewById(R.id.new_style3_recy_layout);

        storyType4LivingTime = (RelativeLayout) rootView.findViewById(R.id.league_parent_layout);

        leagueRecycler= (RecyclerView) rootView.findViewById(R.id.league_reyclerview);

        bigContextTittleText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_title);

        typeBigLeftText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_type_left);

        bigCopyrightText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_copyright);

        bigReadCountText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_read_count);

        bigPublishTimeText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_publish_time);

        bigLivingTimeText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_living_time);

        bigImage = (RoundImageView) rootView.findViewById(R.id.img_news_item_big_riv_image);

        tagImage = (ImageView) rootView.findViewById(R.id.img_news_item_tag);

        bigContextLayout = (LinearLayout) rootView.findViewById(R.id.item_sub_home_big_context_lay);

        tagText = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_tag);



        // The arrow also goes to onClick, which takes the event-posting branch for its id.
        moreRightInto.setOnClickListener(this);


        // 处理主题属性信息
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {

            themeColor = Color.parseColor(themeData.themeColor);

        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);

        }

        // A null or empty typeLabel shows the three theme-colored accent lines and hides the tags.
        // Otherwise the lines are hidden and all three tags show the label.
        if (typeLabel == null || typeLabel.equals("")) {
            news_list_item_single_sub_view.setVisibility(View.VISIBLE);
            news_list_item_single_sub_view1.setVisibility(View.VISIBLE);
            subViewLine2.setVisibility(View.VISIBLE);
            news_list_item_single_sub_type.setVisibility(View.GONE);
            news_list_item_single_sub_type2.setVisibility(View.GONE);
            subTypeTag2.setVisibility(View.GONE);
            news_list_item_single_sub_view.setBackgroundColor(themeColor);
            news_list_item_single_sub_view1.setBackgroundColor(themeColor);
            subViewLine2.setBackgroundColor(themeColor);
        } else {

            news_list_item_single_sub_view.setVisibility(View.GONE);
            news_list_item_single_sub_view1.setVisibility(View.GONE);
            subViewLine2.setVisibility(View.GONE);

            news_list_item_single_sub_type.setVisibility(View.VISIBLE);
            news_list_item_single_sub_type2.setVisibility(View.VISIBLE);
            subTypeTag2.setVisibility(View.VISIBLE);

            news_list_item_single_sub_type.setText(typeLabel);
            news_list_item_single_sub_type2.setText(typeLabel);
            subTypeTag2.setText(typeLabel);

            news_list_item_single_sub_type.setTextColor(context.getResources().getColor(R.color.white));
            news_list_item_single_sub_type2.setTextColor(context.getResources().getColor(R.color.white));

            // One GradientDrawable instance is shared as the background of all three tags, with a
            // corner radius of 5 pixels rather than dp.
            GradientDrawable mGroupDrawable = new GradientDrawable();
            mGroupDrawable.setCornerRadius(5);
            mGroupDrawable.setColor(themeColor);
            news_list_item_single_sub_type.setBackgroundDrawable(mGroupDrawable);
            news_list_item_single_sub_type2.setBackgroundDrawable(mGroupDrawable);
            subTypeTag2.setBackgroundDrawable(mGroupDrawable);
        }

        addView(rootView);

        // equals is called on the configured string, so that setting must be present.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // extras is read here without a null check, so a caller passing a non-empty article list
        // must also pass a map.
        if (atricles != null && atricles.size() > 0) {

            if (extras.containsKey("titleType")) {
                titleType = extras.get("titleType");
            }

            if (extras.containsKey("subShowMoreType")) {
                showMoreType = extras.get("subShowMoreType");
            }
            if (extras.containsKey("subShowMoreCidName")) {
                showMoreCidName = extras.get("subShowMoreCidName");
            }
            if (extras.containsKey("subShowMoreCid")) {
                showMoreCid = extras.get("subShowMoreCid");
            }


            // Only "1", matched case-insensitively, shows the arrow and text. Other values use
            // INVISIBLE, which keeps their space in the header, unlike GONE.
            if (!StringUtils.isEmpty(showMoreType) && "1".equalsIgnoreCase(showMoreType)) {
                moreRightInto.setVisibility(View.VISIBLE);
                moreTextView.setVisibility(View.VISIBLE);
            } else {
                moreRightInto.setVisibility(View.INVISIBLE);
                moreTextView.setVisibility(View.INVISIBLE);
            }

            populateItems(rootView, contextLayout);
        }
    }

    /**
     * Returns the width minus the left and right padding, for example 1080 - 32 - 32 = 1016.
     * Before the first layout getWidth is 0, so the result is zero or negative.
     */
    private int getAvailableWidth() {
        int width = this.getWidth();
        int pl = this.getPaddingLeft();
        int pr = this.getPaddingRight();
        return width - pl - pr;
    }


    /**
     * With a null flagArticle the article at pos is used, so pos must be within atricles. The
     * player receives the whole list plus the index, so it can page through the sibling videos.
     */
    private void openVideoAt(int pos, AudioArticleBean flagArticle) {
        if (flagArticle == null) {
            if (titleViews.size() > 0 && titleViews.get(pos) != null) {
                titleViews.get(pos).setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.dark_gray));
            }
            flagArticle = atricles.get(pos);
        }
        flagArticle.getArticleType();
        Intent intent;
        intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<HashMap> dataMapList = new ArrayList<>();

        // Each article is converted to a map in list order, so currentPostion indexes the same
        // entry in dataMapList.
        for (int i = 0; i < atricles.size(); i++) {
            AudioArticleBean audioArticleBean = (AudioArticleBean) atricles.get(i);
            HashMap map = ArticleMapConverter.toMap(audioArticleBean);
            dataMapList.add(map);
        }

        bundle.putSerializable("dataMapList", dataMapList);
        bundle.putInt("currentPostion", pos);
        bundle.putBoolean("isSmallViewRecommend", true);
        // aid and columnID are sent as strings built by concatenation.
        bundle.putString("aid", flagArticle.getFileID() + "");
        bundle.putString("columnID", flagArticle.getColumnID() + "");
        Column mcolumn = new Column();
        mcolumn.setColumnId(flagArticle.getColumnID());
        // The stored column is preferred; without it, a new Column carrying only the article's
        // column id is sent.
        bundle.putSerializable("currentColumn", column != null ? column : mcolumn);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 处理标题头布局
     */
    private void bindHeader() {
        titleTextView.setText(StringUtils.isEmpty(title) ? "" : title);
        titleTextView2.setText(StringUtils.isEmpty(title) ? "" : title);
        specialTitle2.setText(StringUtils.isEmpty(title) ? "" : title);

        if (moreStyle.equals("5")) {
            moreTextView2.setVisibility(View.GONE);
        } else {
            moreTextView2.setVisibility(View.VISIBLE);

            moreLayout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard drops rapid repeat taps so only one activity is started.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // A missing or non-numeric subShowMoreCid opens nothing. A
                    // zero or negative id opens nothing.
                    int showCid;
                    try {
                        showCid= Integer.parseInt(extras.get("subShowMoreCid"));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (showCid>0) {
                        Intent newsIntent = new Intent(context, SmallVideoActivity.class);
                        Bundle newsBundle = new Bundle();
                        // The video column is built from the parsed id alone, and extras "recName"
                        // is passed as its display name.
                        newsBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(showCid));
                        newsBundle.putString("columnName", extras.get("recName"));
                        newsIntent.putExtras(newsBundle);
                        context.startActivity(newsIntent);
                    }
                }
            });

            // This row is set GONE by populateItems but still gets a listener, which opens the
            // special page for the first special article.
            moreLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fileID", specialArticles.get(0).getFileID() + "");
                    // The file id and display rule come from the first element. The column name,
                    // column id and image URL are added as specialTitle, linkID and titleImageUrl.
                    bundle.putInt("specialSubArticlsDisplayRule", specialArticles.get(0).specialSubArticlsDisplayRule);
                    if (specialArticles.size() > 0) {
                        bundle.putString("specialTitle", specialArticles.get(0).getColumnName());
                        bundle.putString("linkID", specialArticles.get(0).getColumnID() + "");
                        bundle.putString("titleImageUrl", specialArticles.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });
        }
    }

    /**
     * Uses an 8 px corner radius and a 1 px stroke in the application's dialogColor; the same
     * color is also written into themeColor.
     */
    private void initStrokeDrawable() {
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8f);
        themeColor = ReaderApplication.getInstace().dialogColor;
        strokeDrawable.setStroke(1, themeColor);
    }


    // 列表上滑时同步横向滚动
    @Override
    public void onSlideUp(int y) {

        // Both guards also appear in every slide callback: nothing happens without the scroll view
        // or when showStyle is anything other than "4".
        if(horizontalScroll == null)
            return;

        if(!"4".equalsIgnoreCase(showStyle))
            return;

        // The first event after a reset only records a baseline. Later, the scroll is the growth
        // of |y| over lastScrollX. Example: lastScrollX 40 and y -100 scroll right by 60. If |y|
        // shrank, for example 30 after 40, it scrolls by the full 30.
        int y2=0;
        if ( lastScrollX == 0) {
            y2 = 0;
        } else {
            if ( Math.abs(y) - lastScrollX < 0) {
                y2 = Math.abs(  y);
            } else
                y2 = Math.abs(  y) - lastScrollX;
        }

        Logger.debug("types_25", "上滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);

        horizontalScroll.scrollBy(y2,0);
        // The absolute offset is stored so the next callback can compute its own delta.
        lastScrollX = Math.abs(y);


    }


    @Override
    public void onSlideReset() {
        if(horizontalScroll == null)
            return;
        if(!"4".equalsIgnoreCase(showStyle))
            return;


        // Resetting the baseline to 0 makes the next onSlideUp only record its offset; the row
        // animates back to its start.
        lastScrollX = 0;
        horizontalScroll.smoothScrollTo(0,0);
    }

    @Override
    public void onSlideStop() {


        // After the same two guards this callback takes no action.
        if(horizontalScroll == null)
            return;
        if(!"4".equalsIgnoreCase(showStyle))
            return;
    }

    // 列表下滑时反向同步横向滚动
    @Override
    public void onSlideDown(int y) {
        if(horizontalScroll == null)
            return;
        if(!"4".equalsIgnoreCase(showStyle))
            return;
        int y2=0;
        // On the first event after a reset, or for offsets within 10 px, the row is nudged 1 px to
        // the right.
        if (  lastScrollX ==0 || Math.abs(y)<=10) {
            y2=1;
        } else {
            // Otherwise the result is never positive, so the row scrolls left. Example:
            // lastScrollX 100 and y 60 give 40, negated to -40. With y 150 the difference -50 is
            // replaced by -100, moving back the whole previous offset. Equal values scroll by 0.
            y2 = lastScrollX - Math.abs(y);
            if (y2 < 0) {
                y2 = -lastScrollX;
            }
            if (y2 > 0) {
                y2 = -y2;
            }
        }
        Logger.debug("types_25", title+" 下滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);

        horizontalScroll.scrollBy(y2,0);
        lastScrollX = Math.abs(y);
    }

    /**
     * Returns null when nothing is cached under "login" or the string is blank. Otherwise it
     * parses the cached text with Account.objectFromData.
     */
    public Account getAccountInfo() {
        Account account = null;
        String accountStr = dataCache.getAsString("login");
        if (accountStr != null && !accountStr.trim().equals("")) {

            account = Account.objectFromData(accountStr);
        }
        return account;
    }


    /**
     * The BaseView error and loading hooks are intentionally empty; this row shows no such states.
     */
    @Override
    public void showError(String info) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ids other than the two "more" ids map the four story-type areas to positions 0 to 3, which
     * must all exist in atricles. The "more" ids post a ColumnLevelOneEvent.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();


            if (id != R.id.news_style2_right_into && id != R.id.news_sub_item_more_tv_new) {
                switch (id) {
                    case R.id.story_type1_click:
                        openVideoAt(0, null);
                        break;
                    case R.id.story_type2_click:
                        openVideoAt(1, null);
                        break;
                    case R.id.story_type3_click:
                        openVideoAt(2, null);
                        break;
                    case R.id.story_type4_click:
                        openVideoAt(3, null);
                        break;
                    default:
                        break;
                }

            } else {
                // Integer.valueOf throws NumberFormatException if showMoreCid is non-empty but not
                // numeric.
                if (!StringUtils.isEmpty(showMoreCid))
                    EventBus.getDefault().post(new EventMessages.ColumnLevelOneEvent(Integer.valueOf(showMoreCid), showMoreCidName));
            }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            EventBusRegistry.getInstance().register(this);
        } else {
            EventBusRegistry.getInstance().unregister(this);
        }

    }

}
