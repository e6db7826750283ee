/*
 * Backs a news-column ListView. It keeps each article as a map of strings, turns each row's
 * articleType and bigPic values into one of many item layouts, and fills that layout with images,
 * read counts, times, tags and click handling. When columnType is above zero, up to that many
 * articles of types 0–8 are copied into secondList and shown as a banner header row. When the
 * public columns list is non-empty, a sub-column grid row is added as well, so getCount,
 * getItemViewType and getView must all shift positions by the same offsets. Every row, marquee and
 * comment click ends in handleItemClick, which opens a screen chosen by articleType. Only one
 * inline video player exists at a time; initVideoPlayer creates it, and releaseBigVideo destroys
 * it whenever the data is split again.
 */
package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewHeaderView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.RecCommentsBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import android.content.res.ColorStateList;
import android.os.Build;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.widget.MarqueeView;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.RatioManager;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.widget.AdapterCallback;
import com.jallenor.forum.widget.MoreSpecialHorizotalList;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.RoundTransform;
import com.jallenor.forum.widget.SingleSpecialHorizotalList;
import com.jallenor.forum.widget.SubHorizotalList;
import com.jallenor.forum.widget.ViewPagerGridView;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderManager;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RippleView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.jallenor.forum.util.RoundCornerImageView;
import com.jallenor.forum.view.SelfadaptionImageView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * A BaseAdapter, so the ListView drives it through getCount, getItemViewType, getViewTypeCount and
 * getView. Most fields are per-adapter state shared between those calls and the click listeners
 * created inside getView, so changing one view type's binding can affect rows of other types bound
 * later.
 */
public class NewsAdapter extends BaseAdapter {

    final private int viewTypeNormal = 0;
    final private int bigVideoLayoutRes = 1;
    final private int bigType = 2;
    final private int adType = 3;
    final private int subColumnType = 4;
    final private int quickType = 5;
    final private int specialType = 6;

    final private int recSubType = 7;
    final private int singleSubType = 8;
    final private int singleSpecialType = 16;
    final private int moreSpecialType = 18;
    final private int viewTypeActivity = 19;
    final private int viewTypeSpecial = 20;
    final private int oneSubRecType = 9;
    final private int recCommentsType = 10;
    final private int quickLayoutRes = 11;
    final private int bigVideoType = 12;
    final private int viewTypeDivider = 13;
    final private int liveType = 14;
    final private int askType = 15;
    final private int viewTypeFooter = 21;
    final private int blankType = 22;
    final private int footerLayoutRes = 23;
    final private int viewTypeError = 24;
    final private int headerType = 29;
    final private int headerLayoutRes = 25;
    final private int loadingLayoutRes = 26;

    /**
     * Thumbnail placeholder for single-image rows. The constructor matches it to the configured
     * left-image ratio: "1.7778" selects the 16:9 bitmap, anything else the 4:3 one. A theme
     * bitmap from AppPaths.themeDir is used only when the theme sets placeholderImg and that file
     * exists.
     */
    private Drawable defaultHolderDrawable;  //默认图片
    /**
     * Placeholder for big images with sizeScale 3 (the 720x240 crop) and for ad images. Built from
     * the themed 31 bitmap when available, otherwise from R.drawable.holder_31.
     */
    private Drawable bigHolderDrawable;  //默认图片31
    /**
     * Placeholder for big images whose sizeScale is not 3 (the 720x405 crop). It is also the
     * three-image placeholder when the three-image ratio is "1.7778".
     */
    private Drawable bigHolderDrawable2;  //默认图片169
    /**
     * Square placeholder used for the subscription logo in type 24 rows while the logo loads or
     * when WiFi is off.
     */
    private Drawable placeholderBig11;  //默认图片11
    private Drawable placeholder43;  //默认图片43

    /**
     * Source icon that getView turns into a bitmap and tints with the accent colour on every call.
     * The tinted copy marks rows whose audio entry ends in mp3.
     */
    private Drawable voicePlayIcon; //声音播放图标
    private Drawable videoTagIcon; //视频标识图标
    Context context;
    Activity activity;
    /**
     * Every article row in server order. Constructors and the setArticles variants store the
     * caller's list by reference without copying, so outside changes to that list show up here.
     * handleItemClick also writes a "columnFullColumn" entry into these maps.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>(); //全部数据
    /**
     * Banner articles chosen by splitTopArticles: the first columnType entries whose articleType
     * is numeric and between 0 and 8. The list is cleared and refilled in place on every split.
     */
    private ArrayList<HashMap<String, String>> secondList = new ArrayList<>();
    /**
     * Articles not taken for the banner. When columnType is 0 it is the caller's list itself.
     */
    private ArrayList<HashMap<String, String>> thirdList = new ArrayList<>();
    /**
     * Passed to NewHeaderView and to openNewsDetail. handleItemClick also uses it as the fallback
     * column id when a row has no "column_id".
     */
    public int headerPosition = 0;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Number of top articles moved into the banner header; 0 means no banner row. splitTopArticles
     * lowers it to the number of eligible articles it found. For example, 5 requested with only 3
     * eligible leaves 3. getCount, getItem and getView subtract it to turn list positions into
     * newsList indexes.
     */
    public int columnType;
    private String columnId = "";
    private String columnIdParam = "&columnId=";
    /**
     * Scratch value shared by computeViewType and getView. computeViewType resets it to 0 and
     * parses bigPic for each row it classifies, and the big-image cases parse it again, so no
     * value from an earlier row survives into the next classification.
     */
    private int bigPicMode = 0;
    /**
     * Columns for the sub-column grid, read from "showCols" in the column keyword JSON. Values
     * above 4 or at most 0 fall back to 4.
     */
    private int showCols = 4;//栏目列数
    private String emptyText = "";
    /**
     * Set true by every splitTopArticles call. Cleared by the first type-20 row that rebuilds its
     * horizontal list afterwards, so after new data that row cannot reuse its old gallery even
     * when the recID matches.
     */
    private boolean dataReady = false;
    private boolean activityCountdownShown = false;
    private boolean footerReady = false;

    /**
     * Map keys holding the start and end times of live, activity, vote and ask items.
     * buildLivingStatus picks one pair according to its keyStr argument, and computeViewType and
     * hasValidTimeRange test whether these keys are filled.
     */
    private String liveStartKey = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeKey = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndKey = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeKey = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activeKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activeEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";

    /**
     * Holder for the banner header row (type 0). It wraps the NewHeaderView built in getView so a
     * recycled header only needs new banner data.
     */
    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private HeaderHolder headerHolder;
    int currentPosition;
    private AliyunVodPlayerView videoPlayerView;
    /**
     * The big-image holder that currently hosts the inline player, or null. initVideoPlayer sets
     * it, releaseBigVideo restores its cover and clears it, and setPlayerView writes into its
     * player_layout.
     */
    private ViewHolderBig bigHolder;
    boolean scrolling;
    public ArrayList<NewColumn> newColumns;
    private int lastItemCount;
    private HashMap<String, String> currentItem;
    HashMap<String, String> selectedItem;
    /**
     * Holder of the most recently created or reused notice row. pauseQuickMarquee and
     * resumeQuickMarquee act only on this one marquee.
     */
    private ViewHolderQuick quickHolder = null;
    /**
     * Divider style for the row being bound, read from the row's "isflag" entry. 0 gives a 0.5dp
     * line inset 8dp on both sides, 2 gives a 4dp full-width band, and -1 (empty flag) or any
     * other value gives a 1dp full-width line.
     */
    private int firstPosition = -1;
    private int lastPosition = -1;
    /**
     * The playing row's newsItemBigTopView, recorded when inline playback starts and returned by
     * getFirstView.
     */
    private View firstView = null;

    /**
     * When not empty, it replaces the column's full node name in the "columnFullColumn" value
     * handleItemClick stores and reports to analytics.
     */
    private String columnName;
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String imageSuffixWebp;
    private String imageSuffix;
    /**
     * Picks the image-loading branch in getView. "1" loads only the pictures that exist and hides
     * empty slots, "2" keeps slots visible and puts in fallback placeholders, and any other value
     * hides the slots.
     */
    private String imageRatioFlag = "1";
    /**
     * Set true by computeViewType the first time it places the sub-column grid row.
     * getItemViewType and getView apply their position shifts for the grid only after this flag is
     * set.
     */
    private boolean hasColumnHeader = false;
    /**
     * Read-count hiding switch: true means read counts are hidden. It comes from "hideReadCount"
     * == 1 in the column keyword or from updateReadCountVisibility. updateDisplayFlags consults it
     * only when theme is null.
     */
    private boolean hasReadCount = false;
    /**
     * The application context object also holds the theme settings, so this cast only works if
     * that object is a ThemeData. themeGray, themeColor, isWiFi and the hide-all flags are read
     * from it on every bind.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Column column;
    /**
     * Set in the constructor from config newListImageIsLeft: "0" puts the single thumbnail on the
     * left, any other value on the right. It also decides which reminder view a status row uses.
     */
    private boolean imageOnLeft = true;//是否图片在左
    /**
     * Total horizontal padding, in dp, removed from the screen width before three-image rows split
     * it into three cells.
     */
    private int paddingDp = 35;
    private int placeholder;

    /**
     * Count supplied through setArticlesWithOffset. A special-topic header keeps its count label
     * visible only when this is above 1.
     */
    private int imageCount = 0;

    /**
     * The playing row's second top view, recorded when inline playback starts and returned by
     * getSecondView.
     */
    private View footerView = null;
    /**
     * Reminder buttons on not-yet-started live, ask and vote rows are visible only when this is 0.
     * Both constructors set it to 1.
     */
    private int loadMode;
    private String imgProcessSuffix; //多图列表图片尺寸后缀
    private String threeImageSuffix; //大小比例后缀
    private Drawable threeImagePlaceholder; //多图占位图
    /**
     * Width-to-height ratio parsed from config listThreeArticalImageShowNormalRatio. It gives
     * imgHeight for each cell of a three-image row.
     */
    private float listThreeImageRatio; //多图列表图片比列
    private int screenWidth; //设备宽度
    /**
     * Pixel width of one cell in a three-image row, worked out once in the constructor from the
     * screen width.
     */
    private int imgWidth;   //多图列表单张图片宽度
    private int imgHeight; //多图列表单张图片高度

    /**
     * Prepares the adapter for one column. It reads grid and read-count options from the column
     * keyword JSON, splits the banner articles off, works out the display flags, then chooses
     * image suffixes, placeholders and the three-image cell size from app config. The context must
     * be an Activity, because it is cast to one.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnType, Column column) {
        this.activity = (Activity) context;
        this.context = context;
        this.newsList = list;
        this.columnType = columnType;
        this.column = column;
        // The keyword is optional JSON. When it is empty, showCols stays 4 and hasReadCount stays
        // false.
        String keyword = column.keyword;

        if (!StringUtils.isEmpty(keyword)) {
            try {
                // Any parse failure is swallowed and keeps the defaults. JSONObject.getInt throws
                // when "hideReadCount" is missing, but a "showCols" value read before that still
                // applies.
                JSONObject obj = new JSONObject(keyword);

                if (obj.has("showCols")) { //栏目列数
                    showCols = obj.getInt("showCols");
                    // Keeps the grid between 1 and 4 columns: 6, 0 and -1 all become 4, while 3
                    // stays 3.
                    if (showCols > 4 || showCols <= 0)
                        showCols = 4;
                }

                // 1 hides read counts. Any other number leaves them to the theme, column and
                // global settings.
                if (1 == obj.getInt("hideReadCount")) {
                    hasReadCount = true;

                }

            } catch (Exception e) {
            }
        }

        // A null colLifeBg becomes "" so later string use needs no null check.
        emptyText = column.colLifeBg == null ? "" : column.colLifeBg;

        try {
            loadMode = 1;
        } catch (Exception e) {
        }

        // Runs before any view exists, so columnType is already cut down to the real number of
        // banner articles when the ListView first calls getCount.
        splitTopArticles(list);

        // Must come after the keyword parse, because in its theme-null branch it reads the
        // hasReadCount value set there.
        updateDisplayFlags();

        // Matched against the exact strings "1.3334" and "1.7778". Any other value, "1.33" for
        // example, takes the 4:3 branch.
        String s = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (s.equals("1.3334")) {
            // 240x180 is a 4:3 crop. The webp variant is used for still images; GIFs get the plain
            // suffix so they are not converted to webp.
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholder = R.drawable.holder_43;
            // The themed placeholder needs both a non-empty theme.placeholderImg and the bitmap
            // file on disk; otherwise the bundled resource is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (s.equals("1.7778")) {
            // 240x135 is a 16:9 crop, matching the "1.7778" setting.
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholder = R.drawable.holder_big_169;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md169.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md169.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholder = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }

        // 图片左 文字右/图片右 文字左
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        // 大图占位图 169
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md169.png").exists()) {
            // Themed 16:9 big-image placeholder, with the same file-exists test as the other
            // themed placeholders.
            bigHolderDrawable2 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md169.png"));
        } else {
            bigHolderDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // 大图占位图 31
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md31.png").exists()) {
            // Themed placeholder for 3:1 big images, falling back to R.drawable.holder_31.
            bigHolderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md31.png"));
        } else {
            bigHolderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // 占位图 11
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        // 普通占位图 43
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
            placeholder43 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // 播放图标
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);

        // 视频标识图标
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        // 设备屏幕宽度像素值
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            // Falls back to 1080 px when the activity is gone, so the cell sizes below still get a
            // width without asking a finished activity for screen metrics.
            screenWidth = 1080;
        } else {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        }
        // 三张图列表封面图比例
        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        // Float.valueOf on the line above parses this same string, so a non-numeric setting throws
        // NumberFormatException before this comparison runs.
        String threeRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (threeRatio.equals("1.3334")) { // 4:3比例
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            // placeholder43 and bigHolderDrawable2 are assigned above, so they must keep being
            // built before this block or threeImagePlaceholder would be null.
            threeImagePlaceholder = placeholder43;
        } else if (threeRatio.equals("1.7778")) { // 16：9 比例
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = bigHolderDrawable2;
        } else { // 默认 4:3比例
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }
        // 声明多图列表图片的宽高
        imgWidth = (screenWidth - DensityUtils.dp2px(context, paddingDp)) / 3; // 单张图片宽度
        // Example: with a 1080 px screen and dp2px(35) giving 105 px, imgWidth is (1080 - 105) / 3
        // = 325, and a 1.3334 ratio gives 325 / 1.3334 ≈ 243.7, truncated to 243 px.
        imgHeight = (int) (imgWidth / listThreeImageRatio); // 单张图片高度
        Logger.d("NewsAdapter", "NewsAdapter-0-displayWith-" + imgWidth + "，listThreeImageHeightPx：" + imgHeight);
    }

    //是否含有活动或投票的起止时间，或 articleType 为 6 且 bigPic 不为 0
    private boolean hasValidTimeRange(HashMap<String, String> map) {
        // An empty map never has a time range.
        if (map.size() <= 0) {
            return false;
        }
        // True when the activity start key is present with non-empty activity start and end
        // values, when the vote start and end values are both non-empty, or when articleType is
        // "6" and bigPic is not "0". Example: articleType "6" with bigPic "1" and no time keys
        // gives true.
        return (map.containsKey(activeKey)
                && !StringUtils.isEmpty(map.get(activeKey))
                && !StringUtils.isEmpty(map.get(activeEndKey))) // 活动
                || (map.containsKey(voteStartKey)
                && !StringUtils.isEmpty(map.get(voteStartKey))
                && !StringUtils.isEmpty(map.get(voteEndKey))) // 投票
                || (map.containsKey("articleType") && map.get("articleType").equalsIgnoreCase("6") && !map.get("bigPic").equalsIgnoreCase("0"));
    }


    /**
     * Accent colour recomputed at the start of each getView call: grey in gray mode, otherwise the
     * theme colour or the configured overall colour. Rows and listeners bound later in the same
     * call read this field.
     */
    int accentColor;
    /**
     * Stored by setVideoEnabled and passed on to NewHeaderView, openNewsDetail and
     * SingleSpecialHorizotalList. Special-topic headers also use it to decide read-count
     * visibility.
     */
    boolean hideAllReadCount;
    /**
     * Sub-column entries set from outside. When non-empty, the grid row appears and getCount adds
     * one row for it.
     */
    public ArrayList<NewColumn> columns;
    private String liveStartTimeKey2;


    /**
     * The map of the last clicked row, stored by ItemClickListener, the header callback and the
     * recommended-comment click.
     */
    private HashMap<String, String> extraMap;

    /**
     * 点击操作
     */
    private void handleItemClick(final TextView tvsfTitle, final HashMap<String, String> map) {

        // Greys the clicked title at once so the row looks read without waiting for the list to
        // rebind. A null title view, as passed by marquee and comment clicks, skips this.
        if (tvsfTitle != null) {
            tvsfTitle.setTextColor(context.getResources().getColor(com.jallenor.forum.R.color.dark_gray));
        }

        // Nothing opens and nothing is reported when the map has no articleType.
        String articleType = MapUtils.getString(map, "articleType");

        String askStartTime = map.get(askStartKey);

        if (articleType != null) {
            // The column name given to setArticlesWithSource wins; otherwise the column's full
            // node name; otherwise "".
            String columnFullName = "";
            if (StringUtils.emptyString(columnName)) {
                if (!StringUtils.emptyString(column.getFullNodeName())) {
                    columnFullName = column.getFullNodeName();
                }
            } else {
                columnFullName = columnName;

            }
            // Written into the row's own map, which is usually a newsList entry, so the detail
            // screen and later clicks see the column path.
            map.put("columnFullColumn", columnFullName);
            // Defaults to headerPosition. A present "column_id" is parsed with Integer.valueOf,
            // which throws on non-numeric text.
            int articleColumnId = headerPosition;
            if (map.get("column_id") != null) {
                articleColumnId = Integer.valueOf(map.get("column_id"));
            }

            // Must be tested before the plain type-"4" branch: type "4" rows with a real ask start
            // time (not empty and not the text "null") open the ask screen, and the other type-"4"
            // rows fall through to openByArticleType.
            if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                //提问功能
                ColumnNavigator.openAsk(context, map);
            } else if (articleType.equalsIgnoreCase("0")) {
                ColumnNavigator.openNewsDetail(context, map, headerPosition, hideAllReadCount, newsList, column);
            } else if (articleType.equalsIgnoreCase("2")) {
                ColumnNavigator.openImageArticle(context, map, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                ColumnNavigator.openLinkArticle(context, map, articleColumnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                ColumnNavigator.openVideoArticle(context, map);
            } else if (articleType.equalsIgnoreCase("4")) {
                ColumnNavigator.openByArticleType(context, map, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                ColumnNavigator.openSpecialColumn(context, map, column);
            } else if (articleType.equals("7")) {
                ColumnNavigator.openAdArticle(context, map, articleColumnId);
            } else if (articleType.equals("8")) {
                // Ad rows: adLinkType 1 opens contentUrl, and 2 opens an in-app target described
                // by the ad's article fields. Other values do nothing.
                final int adLinkType = MapUtils.getInt(map, "adLinkType");
                if (adLinkType == 1) {
                    if (!StringUtils.emptyString(map.get("contentUrl"))) {
                        // Matching is done on the lowercased URL. Matches go to CreditActivity;
                        // all other URLs go through openByArticleType.
                        if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                            //积分商城链接，登录后附加uid
                            Intent intent = new Intent(context, CreditActivity.class);
                            // The hosting activity must be a BaseActivity, or this cast throws
                            // ClassCastException.
                            Account mAccount = ((BaseActivity) activity).getAccountInfo();
                            String dubactUrl = map.get("contentUrl");
                            if (mAccount != null) {
                                String uid = String.valueOf(mAccount.getUid());
                                // Appended with "&", so the URL is expected to carry a query
                                // string already. Example: ".../page?a=1" with uid 42 becomes
                                // ".../page?a=1&uid=42". When the user is not logged in, the URL
                                // is passed unchanged.
                                dubactUrl = dubactUrl + "&uid=" + uid;
                            }
                            intent.putExtra("url", dubactUrl);
                            context.startActivity(intent);
                        } else {
                            ColumnNavigator.openByArticleType(context, map, articleType, column);
                        }

                    }

                } else if (adLinkType == 2) {

                    // MapUtils.getInt supplies the numbers here, so these fields may be missing
                    // without a parse call in this method.
                    final int adArticleType = MapUtils.getInt(map, "adArticleType");
                    final int adArticleLinkId = MapUtils.getInt(map, "articleLinkID");
                    final int adArticleId = MapUtils.getInt(map, "articleID");
                    final String adTitle = MapUtils.getString(map, "title");
                    final String adContentUrl = MapUtils.getString(map, "contentUrl");

                    Bundle mBundle = new Bundle();
                    // Ad types 6 and 3 are addressed by their link ID and the rest by article ID.
                    // "aid" uses the link ID only for type 20. Example: type 3, linkID 900,
                    // articleID 12 gives id 900 and aid 12.
                    int adId = (adArticleType == 6 || adArticleType == 3) ? adArticleLinkId : adArticleId;
                    mBundle.putInt("id", adId);
                    mBundle.putInt("aid", (adArticleType != 20 ? adArticleId : adArticleLinkId));
                    mBundle.putString("ti", adTitle);
                    mBundle.putInt("ty", adArticleType);
                    mBundle.putString("link", adContentUrl);
                    // getActivityFromLinkType may return null for an unknown combination, and then
                    // nothing is started.
                    Intent mIntent = ((BaseActivity) activity).getActivityFromLinkType(mBundle);
                    if (mIntent != null) {
                        context.startActivity(mIntent);
                    }
                }

            } else if (articleType.equals("16")) {
                // Type 16 rows open a share-picture screen built from sharePic, fileID, title and
                // content.
                String imgUrl = MapUtils.getString(map, "sharePic");
                String isCloseDiscuss = MapUtils.getString(map, "discussClosed");

                // fileID must be numeric for Integer.valueOf. An empty discussClosed counts as 0.
                ColumnNavigator.openSharePicArticle(context,
                        imgUrl,
                        Integer.valueOf(MapUtils.getString(map, "fileID")),
                        !StringUtils.emptyString(isCloseDiscuss) ? Integer.valueOf(MapUtils.getString(map, "discussClosed")) : 0,
                        MapUtils.getString(map, "title"),
                        MapUtils.getString(map, "content"),
                        articleColumnId,
                        false);
            }

            // Logs and reports every click whose articleType is non-null, including types no
            // branch above opens.
            Logger.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + map);

            AnalyticsReporter.getInstance().reportContentClick(columnFullName, MapUtils.getString(map, "fileID"));
        }
    }

    //加载图片
    private void loadImage(String imgUrl, ImageView imageView) {
        // Used only by type 24 rows to fill their round images. It follows the same WiFi and gray
        // rules as the other image loads.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);//设置图片自适应
        // Off WiFi only the placeholder is shown and nothing is fetched.
        if (!theme.isWiFi) {
            imageView.setImageDrawable(threeImagePlaceholder);
        } else {
            // GIF URLs get threeImageSuffix and all other URLs get imgProcessSuffix, the one
            // ending in format,webp. Glide caches the decoded result on disk.
            Glide.with(context)
                    .load(imgUrl + ((null != imgUrl && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ? threeImageSuffix : imgProcessSuffix))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(threeImagePlaceholder)
                    .into(imageView);

            //设置灰色
            if (theme.themeGray == 1) {
                GrayUtils.applyGray(imageView);
            }
        }

    }

    //设置tag标签的样式
    private void applyTagStyle(TextView tagView) {
        // Outline tag look: 0.5dp stroke and 3dp corners, with the text in the same colour. Gray
        // mode uses one_key_grey; otherwise theme.themeColor must be a colour string
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dip2px(context, 0.5f),
                (theme.themeGray == 1) ? context.getResources().getColor(com.jallenor.forum.R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        gd.setCornerRadius(DensityUtils.dip2px(context, 3));
        tagView.setBackgroundDrawable(gd);
        tagView.setTextColor((theme.themeGray == 1) ? context.getResources().getColor(com.jallenor.forum.R.color.one_key_grey)
                : Color.parseColor(theme.themeColor));
        tagView.setVisibility(View.VISIBLE);
    }

    // 版权标识：与标签同样的主题色描边样式
    private void showCopyright(TextView copyrightView) {
        applyTagStyle(copyrightView);
    }

    // 根据主题的全局配置、栏目配置和setting中的通用配置，决定是否显示阅读数和发布时间
    private void updateDisplayFlags() {
        // Priority order: a theme that hides all counts wins, then the column's showColRead "1",
        // then the global setting, where only "0" hides and empty means show. Example: theme
        // allows counts, column showColRead "0", global "0" gives false; the same with an empty
        // global value gives true.
        String commonCfgReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String commonCfgLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;

        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            // showColRead "1" hides both the normal and the live read count for this column.
            if (column != null && column.showColRead != null
                    && column.showColRead.equals("1")) {   //1-隐藏
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                showReadCount = (StringUtils.emptyString(commonCfgReadCount) || !commonCfgReadCount.equals("0"));
                showLiveReadCount = (StringUtils.emptyString(commonCfgLiveReadCount) || !commonCfgLiveReadCount.equals("0"));
            }
        } else {
            // Reached only when theme is null. Then the keyword's hideReadCount also hides counts.
            showReadCount = (StringUtils.emptyString(commonCfgReadCount) || !commonCfgReadCount.equals("0")) && !hasReadCount;
            showLiveReadCount = (StringUtils.emptyString(commonCfgLiveReadCount) || !commonCfgLiveReadCount.equals("0")) && !hasReadCount;
        }


        // Same priority as the read count: theme hide-all, then column showColPubTime "1", then
        // the global setting, where only "0" hides.
        String commonCfgPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null
                    && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                showPublishTime = (StringUtils.emptyString(commonCfgPublishTime) || !commonCfgPublishTime.equals("0"));
            }
        } else {
            showPublishTime = (StringUtils.emptyString(commonCfgPublishTime) || !commonCfgPublishTime.equals("0"));
        }
    }


    //将json字符转成map
    private HashMap<String, String> parseJsonToMap(String jsonStr) {
        // Never returns null. A JSON parse failure yields an empty or partly filled map, so
        // callers' null checks always pass and an unparsable notice item reaches handleItemClick
        // with no articleType.
        HashMap<String, String> map = new HashMap<>();
        try {
            //解析字符串成JsonObject对象
            JSONObject obj = new JSONObject(jsonStr);

            //使用keys()获得key的列表，并返回一个Iterator类型的迭代器
            Iterator it2 = obj.keys();

            //使用Iterator遍历Json
            while (it2.hasNext()) {
                // Each value is stored as toString() text: numbers become digits, nested objects
                // and arrays become their JSON text, and JSON null becomes "null".
                String key = it2.next().toString();
                map.put(key, obj.get(key).toString());//key=values
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 构建推荐评论的View
     */
    private List<View> buildRecCommentViews(List<RecCommentsBean> commentsBeans) {

        // Builds one fresh view per comment, in list order, for the ViewFlipper in type 26 rows.
        // An empty list gives an empty result.
        List<View> recommendViews = new ArrayList<>();

        for (int i = 0; i < commentsBeans.size(); i++) {

            // Inflated without a parent, so the flipper's layout params apply when the views are
            // added.
            View commentView = View.inflate(context, com.jallenor.forum.R.layout.recommend_commtent_item, null);

            TypefaceTextView username = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.recommend_top_username);

            //评论头部区域的文本
            TypefaceTextViewNoPadding topComment = (TypefaceTextViewNoPadding) commentView.findViewById(com.jallenor.forum.R.id.recommend_top_content);

            // The comment text area is fixed at 42dp tall so every page of the flipper has the
            // same height.
            RelativeLayout.LayoutParams tvlp = (RelativeLayout.LayoutParams) topComment.getLayoutParams();
            tvlp.height = DensityUtils.dip2px(context, 42);
            topComment.setLayoutParams(tvlp);


            //文章的标题文本
            TypefaceTextView tvCommentTitle = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.recommend_bottom_content);

            TextView seeTv = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.see_tv);

            //处理推荐的评论
            RecCommentsBean commentsBean = commentsBeans.get(i);

            String content = commentsBean.getContent();
            topComment.setText(content);//顶部摘要（原评论）

            String userNameStr = commentsBean.getUserName();//用户名
            // User names longer than 10 characters are cut to 10 plus "...". Example:
            // "abcdefghijkl" becomes "abcdefghij...".
            if (!StringUtils.emptyString(userNameStr) && userNameStr.length() > 10) {
                userNameStr = userNameStr.substring(0, 10) + "...";
            }

            username.setText("用户" + userNameStr + "说：");
            //底部标题文本
            tvCommentTitle.setMaxWidth(DensityUtils.dip2px(context, 210));
            tvCommentTitle.setText("原文：" + commentsBean.getTitle());

            // accentColor is set at the start of getView, and this builder runs later in that same
            // call.
            seeTv.setTextColor(accentColor);

            recommendViews.add(commentView);
        }
        return recommendViews;
    }


    /**
     * 判断所属的View类型
     */
    private int computeViewType(int position, boolean useListviewHeadermode) {

        // Returns 99 when no article map applies, and 16 for the sub-column grid row. Otherwise
        // the article's own type comes from the articleType and bigPic tables below.
        HashMap<String, String> map = null;
        int type = 99;//返回的itemViewType

        // Position 0 holds the grid only when there is no banner (columnType 0), header mode is on
        // and columns is non-empty. Otherwise it is the first article.
        if (position == 0) {
            if (newsList != null && newsList.size() > 0) {
                map = newsList.get(position);
            }

            // Placing the grid here sets hasColumnHeader, which turns on the position shifts in
            // getItemViewType and getView from then on.
            if (columns != null && columns.size() > 0 && columnType == 0 && useListviewHeadermode && position == 0) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }
        } else if (columnType == 0) {

            // Without a banner, the position is used directly as the newsList index.
            if (newsList != null && newsList.size() > 0) {
                map = newsList.get(position);
            }

            if (columns != null && columns.size() > 0 && useListviewHeadermode && position == 0) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }

        } else if (newsList.size() >= position) { //没有越界

            //position正常范围的合法值,最大值=newsList.size()
            if (newsList.size() == position) {
                // When the position equals the list size, the previous entry is classified
                // instead. Example: 10 articles and position 10 use entry 9.
                if (newsList.size() >= (position - 1)) {
                    map = newsList.get(position - 1); //取前一个位置的内容
                } else {
                    map = newsList.get(position); //取当前位置的内容
                }
            } else {
                map = newsList.get(position); //取当前位置的内容
            }
            // With a banner, the grid takes position 1, right after the header row.
            if (columns != null && columns.size() > 0 && position == 1 && useListviewHeadermode) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }
        }

        if (map != null) {
            // Kept for the type tables below; it must be present, since a switch on a null string
            // throws NullPointerException.
            String articleType = MapUtils.getString(map, "articleType");

            // Reset first so a bigPic from the previously classified row cannot carry over. A
            // non-empty bigPic must be numeric for parseInt.
            bigPicMode = 0;
            if (!StringUtils.emptyString(MapUtils.getString(map, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }

            // 先把文章类型转成序号，再按序号和大图模式得到itemViewType
            int typeIndex;
            // Turns the articleType string into a table index: "0"–"15" map to 0–15, "110" to 16,
            // "111" to 17, and anything else to -1.
            switch (articleType) {
                case "0":
                    typeIndex = 0;
                    break;
                case "1":
                    typeIndex = 1;
                    break;
                case "2":
                    typeIndex = 2;
                    break;
                case "3":
                    typeIndex = 3;
                    break;
                case "4":
                    typeIndex = 4;
                    break;
                case "5":
                    typeIndex = 5;
                    break;
                case "6":
                    typeIndex = 6;
                    break;
                case "7":
                    typeIndex = 7;
                    break;
                case "8":
                    typeIndex = 8;
                    break;
                case "9":
                    typeIndex = 9;
                    break;
                case "10":
                    typeIndex = 10;
                    break;
                case "11":
                    typeIndex = 11;
                    break;
                case "12":
                    typeIndex = 12;
                    break;
                case "13":
                    typeIndex = 13;
                    break;
                case "14":
                    typeIndex = 14;
                    break;
                case "15":
                    typeIndex = 15;
                    break;
                case "110":
                    typeIndex = 16;
                    break;
                case "111":
                    typeIndex = 17;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }

            int itemType = 1;
            // Index to view type. 0→1 (9 when bigPic > 0), 1→2 (10), 2→3 (11), 3→4 (12), 4→5 (13),
            // 5→1 (9), 6→6 (14), 7→7 (15), 8→8, 9–14→20–25, 15→26, 16→18, 17→19, and unknown →1
            // (9). Example: articleType "2" with bigPic "1" gives 11.
            switch (typeIndex) {
                case 8:
                    itemType = 8;
                    break;

                case 0:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
                case 1:
                    if (bigPicMode > 0) {
                        itemType = 10;
                    } else {
                        itemType = 2;
                    }
                    break;
                case 2:
                    if (bigPicMode > 0) {
                        itemType = 11;
                    } else {
                        itemType = 3;
                    }
                    break;
                case 3:

                    if (bigPicMode > 0) {
                        itemType = 12;
                    } else {
                        itemType = 4;
                    }

                    break;
                case 5:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
                case 6:
                    if (bigPicMode > 0) {
                        itemType = 14;
                    } else {
                        itemType = 6;
                    }
                    break;
                case 7:
                    if (bigPicMode > 0) {
                        itemType = 15;
                    } else {
                        itemType = 7;
                    }
                    break;
                case 9:
                    itemType = 20;
                    break;
                case 10:
                    itemType = 21;
                    break;
                case 11:
                    itemType = 22;
                    break;
                case 12:
                    itemType = 23;
                    break;
                case 13:
                    itemType = 24;
                    break;
                case 14:
                    itemType = 25;
                    break;
                case 16:
                    itemType = 18;
                    break;
                case 17:
                    itemType = 19;
                    break;
                case 15:
                    itemType = 26;

                    break;
                case 4:
                    if (bigPicMode > 0) {
                        itemType = 13;
                    } else {
                        itemType = 5;
                    }

                    // Type "4" rows with a real vote or ask start time use the activity-style
                    // layout 7 instead of 5 or 13.
                    String voteStartTime = MapUtils.getString(map, voteStartKey);
                    String askStartTime = MapUtils.getString(map, askStartKey);

                    if (
                            (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) ||
                                    (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
                        itemType = 7; //跳转新的列表模式，带提问的
                    }
                    break;

                default:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
            }

            String act = MapUtils.getString(map, activeKey);
            // Read again here because the test below applies to every article type, not only type
            // "4".
            String voteStartTime = MapUtils.getString(map, voteStartKey);
            String askStartTime = MapUtils.getString(map, askStartKey);

            // Any row of any type with a real activity, vote or ask start time (not empty and not
            // the text "null") becomes type 7. Example: an articleType "0" row with a vote start
            // time gets 7, not 1.
            if ((act != null && !"null".equalsIgnoreCase(act) && act.length() > 0) ||
                    (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) ||
                    (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
                type = 7; //跳转新的列表模式，带提问的
            } else {
                type = itemType;
            }
        }
        return type;
    }

    /**
     * Stored by setHeaderMap for the header row.
     */
    HashMap<String, String> headerMap;
    private int selectedColumn;
    /**
     * The single inline player the adapter owns at any moment. initVideoPlayer replaces it,
     * releaseBigVideo destroys it and sets it to null, and setPlayerView can swap in one created
     * elsewhere.
     */
    private AliyunVodPlayerView aliyunPlayer;
    /**
     * Copied into each player's isInHomePage when it is created, and into the current player when
     * setIsHome is called.
     */
    private boolean isHome;

    /**
     * 根据开始、结束时间计算直播、活动、投票、提问的状态：
     * livingStatus 0：未开始 1：进行中 2：已结束；showTime 为倒计时文本
     *
     * @param sourceDataMap
     * @param keyStr        living、active、vote、ask，用来区分取哪一组时间字段
     * @return
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> sourceDataMap, String keyStr) {
        // Returns an empty map when either time is missing or fails to parse. Otherwise
        // "livingStatus" is "0" (not started), "1" (running) or "2" (ended), and "showTime" is a
        // countdown for states 0 and 1.
        HashMap<String, String> livingMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(liveStartTimeKey);
            endTimeStr = sourceDataMap.get(liveEndTimeKey);
        } else if ("active".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(activeKey);
            endTimeStr = sourceDataMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(voteStartKey);
            endTimeStr = sourceDataMap.get(voteEndKey);
        } else if ("ask".equals(keyStr)) { //提问样式下
            startTimeStr = sourceDataMap.get(askStartKey);
            endTimeStr = sourceDataMap.get(askEndKey);
        }
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr))
            return livingMap;
        Logger.debug("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // The current time is parsed with the same minute pattern as the start and end, so all
        // three comparisons happen at the same precision.
        Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm");//储存当前时间
        Date startDate = DateUtils.parseDate(startTimeStr,"yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr,"yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null)
            return livingMap;
        // If the end is not after the start, only identical start and end strings count as ended.
        // Example: start 10:00 and end 09:00 on the same day give an empty map; start equal to end
        // gives "2".
        if (!endDate.after(startDate)) {
            //2.结束时间不晚于开始时间：两者相同时显示为已结束
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.formatCountdown(null, nowDate, endDate);
                livingMap.put("livingStatus", "2");
            }
        } else if (nowDate.before(startDate)) {
            //1.未开始
            String timeInfo = DateUtils.formatCountdown(null, nowDate, startDate);
            // Before the start: status "0" with a countdown to the start. Example: now 09:30,
            // start 10:00, end 11:00 gives "0" and the countdown to 10:00.
            livingMap.put("livingStatus", "0");
            livingMap.put("showTime", timeInfo);
            Logger.debug("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + timeInfo);
        } else if (!nowDate.before(startDate) && nowDate.before(endDate)) {
            //3.进行中
            String timeInfo = DateUtils.formatCountdown(null, nowDate, endDate);
            // From the start up to, but not including, the end: status "1" with a countdown to the
            // end.
            livingMap.put("livingStatus", "1");
            livingMap.put("showTime", timeInfo);
        } else if (!nowDate.before(endDate)) {
            //4.已结束
            DateUtils.formatCountdown(null, nowDate, endDate);
            // At or after the end: status "2", with no showTime entry.
            livingMap.put("livingStatus", "2");
        } else {
            livingMap.put("livingStatus", "");
        }
        return livingMap;
    }

   
    /**
     * Builds a fresh player inside the given big-image holder and wires its listeners to that
     * holder's progress bar and cover views. Callers release the previous player first, because
     * this overwrites aliyunPlayer and bigHolder without destroying anything.
     */
    private void initVideoPlayer(final ViewHolderBig bigHolder, String videoTitle) {
        this.bigHolder = bigHolder;
        // Hides the cover bar and shows the player area before the player view is added.
        bigHolder.video_top_layout.setVisibility(View.GONE);//默认隐藏错误提示
        bigHolder.player_layout.setVisibility(View.VISIBLE);
        // The accent colour and gray flag are passed in so the player's controls match the list
        // theme.
        aliyunPlayer = new AliyunVodPlayerView(context, activity, accentColor, theme.themeGray == 1, "");
        aliyunPlayer.isInHomePage = isHome;
        // Clears leftovers from an earlier player so player_layout keeps a single child.
        if (bigHolder.player_layout.getChildCount() > 0)
            bigHolder.player_layout.removeAllViews();
        bigHolder.player_layout.addView(aliyunPlayer);
        if (bigHolder.player_layout.getVisibility() != View.VISIBLE)
            bigHolder.player_layout.setVisibility(View.VISIBLE);
        bigHolder.video_top_layout.setVisibility(View.GONE);

        if (bigHolder.player_layout.getChildCount() <= 0 && bigHolder.player_layout.getChildAt(0) == null)
            return;

        // Inline playback: no picture-in-picture, screen kept awake, and no auto start.
        aliyunPlayer.setPipMode(false);
        aliyunPlayer.setKeepScreenOn(true);
        //开启视频缓存
        String path = DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        // Playback caching writes into a "video_save_cache" folder under the device storage path.
        aliyunPlayer.setPlayingCache(true, path, 3600, 300);
        //设置画面等比缩放
        aliyunPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunPlayer.setAutoPlay(false);

        aliyunPlayer.setOpenGesture(false);
        if (aliyunPlayer.getmControlView() != null) {
            aliyunPlayer.getmControlView().setTitleBarCanShow(false);
            aliyunPlayer.getmControlView().setControlBarCanShow(true);
            aliyunPlayer.getmControlView().setTitleTxt(videoTitle);
        }

        if (theme.themeGray == 1) {
            // Gray mode swaps in a grey progress drawable. Otherwise the bar is tinted with the
            // accent colour, but only on API 21+, where setProgressTintList exists.
            bigHolder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }else {
            if(Build.VERSION.SDK_INT >= 21){
                bigHolder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(accentColor));
            }
        }


        // Starting the video stops every audio player, so audio and video never play together.
        aliyunPlayer.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {
            @Override
            public void start() {
                AudioPlayerManager.closeAllPlayers(false);//播放视频 关闭音频
            }

            @Override
            public void pause() {
            }
        });
        aliyunPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");

                // Activity.isDestroyed exists from API 17, hence the version guard. If the screen
                // is gone, or the field was cleared in the meantime, the player is torn down
                // instead of shown.
                if ((DeviceUtils.isApi17OrAbove() && activity.isDestroyed())
                        || aliyunPlayer == null) {
                    if (aliyunPlayer != null) {
                        if (Build.VERSION.SDK_INT > 25 && aliyunPlayer.getPlayerView() != null)
                            aliyunPlayer.getPlayerView().setVisibility(View.GONE);
                        aliyunPlayer.onDestroy();
                        aliyunPlayer = null;
                    }
                    return;
                }

                //显示播放器
                if (aliyunPlayer.getPlayerView() != null) {
                    // Shows the player only once it is prepared, so no empty surface appears over
                    // the cover.
                    if (aliyunPlayer.getVisibility() != View.VISIBLE)
                        aliyunPlayer.setVisibility(View.VISIBLE);
                }
            }
        });

        //首帧渲染时设置进度条最大值
        aliyunPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            // Setting the bar's maximum to the media duration lets onPositionChanged pass
            // positions straight to setProgress.
            @Override
            public void onRenderingStart() {
                if (aliyunPlayer.getCurrentMediaInfo() != null) {
                    int duration = aliyunPlayer.getCurrentMediaInfo().getDuration();
                    bigHolder.bottom_progress_bar2.setMax(duration);
                }
            }
        });
        aliyunPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //播放完成
        aliyunPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // With the fence return-home option on, the end of a video restarts the countdown
                // timer with the configured time and a 1000 ms step.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = true;
                    CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // After playback the cover, play bar and top layout come back and the progress bar
                // hides, leaving the row as it was before play was pressed.
                bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                bigHolder.player_layout.setVisibility(View.GONE);
                bigHolder.video_top_layout.setVisibility(View.VISIBLE);
                bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        //播放失败
        aliyunPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                Logger.error("小窗视频", "error:" + info.getCode() + "; msg :" + info.getMsg());
            }
        });
        //设置亮度调节
        aliyunPlayer.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            // Brightness gestures change the window brightness only when the host is a
            // BaseActivity, and the player is told the value too.
            @Override
            public void onScreenBrightness(int brightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }

                if (aliyunPlayer != null) {
                    aliyunPlayer.setScreenBrightness(brightness);
                }
            }
        });
        //设置音量调节
        aliyunPlayer.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float percent) {
                // The listener reports percent; the player takes a 0–1 fraction. Example: 60
                // becomes 0.6.
                aliyunPlayer.setCurrentVolume(percent / 100.0F);
            }
        });

        aliyunPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHideNetAlert() {
                // Hides the cover bar when the player shows or hides its network alert, so the two
                // do not overlap.
                bigHolder.video_top_layout.setVisibility(View.GONE);
            }
        });
        //播放进度
        aliyunPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPositionChanged(long webCurrentPosition) {
                // Narrowed from long to int for the SeekBar. Positions beyond the media duration
                // are ignored below.
                int currentPosition = (int) webCurrentPosition;// current 值当前播放时间

                //进度完成
                if (currentPosition > aliyunPlayer.getMediaInfo().getDuration()) {
                    return;
                }
                bigHolder.bottom_progress_bar2.setProgress(currentPosition);
            }
        });

        //隐藏进度条
        if (aliyunPlayer != null && aliyunPlayer.getmControlView() != null) {
            // The thin progress bar shows only while the player controls are hidden, and never
            // while the cover bar is visible.
            aliyunPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean isShow) {
                    if (bigHolder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;
                    bigHolder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });

            aliyunPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                // Back from full screen returns to the small inline mode. In small mode back does
                // nothing further.
                @Override
                public void onClick() {
                    //临时返回的小屏幕
                    if (aliyunPlayer.getScreenMode() == AliyunScreenMode.Full) {
                        aliyunPlayer.changeScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        AliyunScreenMode mode = aliyunPlayer.getScreenMode();
                    }
                }
            });
        }

    }

    /**
     * Builds the banner and remaining lists from a new article list, raises the rebuild flags for
     * recommended rows, and tears down any inline player, whose holder may now show another row.
     */
    private void splitTopArticles(ArrayList<HashMap<String, String>> articlesTmpList) {
        // Raised on every split so recommended rows rebuild their horizontal lists instead of
        // keeping a gallery from the old data.
        dataReady = true;
        activityCountdownShown = true;
        footerReady = true;

        if (columnType != 0) {
            int size = Math.min(columnType, articlesTmpList.size());
            // secondList must already exist here, because it is cleared rather than created.
            // thirdList is created afresh, since it may still share the caller's list.
            secondList.clear();
            // Only articles with a numeric articleType from 0 to 8 can enter the banner, and only
            // until it holds the requested count; the rest stay in thirdList in their original
            // order.
            thirdList = new ArrayList<>();
            int saveToStack;

            // Example: columnType 3 and types "0","7","10","2","1" give secondList = the
            // "0","7","2" rows and thirdList = the "10","1" rows.
            for (int i = 0; i < articlesTmpList.size(); i++) {
                saveToStack = 0;
                HashMap<String, String> article = articlesTmpList.get(i);

                String type = MapUtils.getString(article, "articleType");
                if ((secondList.size() < size) && ((StringUtils.isNumeric(type)) && Integer.parseInt(type) >= 0 && Integer.parseInt(type) <= 8)) {
                    secondList.add(article);
                    saveToStack = 1;
                }
                if (saveToStack == 0) {
                    thirdList.add(article);

                }
            }
            // With fewer eligible articles than requested, the banner size shrinks to what was
            // found. Example: 3 requested and 2 found leaves columnType 2 for getCount and
            // getView.
            columnType = Math.min(columnType, secondList.size());
        } else {
            // Without a banner, no copy is made; thirdList is the caller's list.
            thirdList = articlesTmpList;
        }
        // Called on every split, so new data always tears down the inline player.
        releaseBigVideo();
    }

    public boolean isVideoPlaying() {
        // False whenever no inline player exists.
        return aliyunPlayer != null && aliyunPlayer.isPlaying();
    }

    public void setExtraMap(HashMap extraMap) {
        // Called by row, header and comment clicks so the host can read which item was opened.
        this.extraMap = extraMap;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedColumn = selectedIndex;
    }

    public void updateReadCountVisibility(boolean hasReadCount) {
        // Recomputes only the normal read count; showLiveReadCount keeps its earlier value. Order:
        // theme hide-all, column showColRead "1", global "0"; if none applies, counts show. Only a
        // null theme looks at the argument: true then hides.
        this.hasReadCount = hasReadCount;
        //全局设置：是否显示阅读数 0:不显示
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;

        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount ) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hasReadCount;
            }
        }
    }

    public void setHeaderMap(HashMap<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public void setArticles(ArrayList<HashMap<String, String>> articles) {
        // columnType keeps its earlier, possibly reduced, value. A list with more eligible
        // articles does not enlarge the banner unless setTopCount is called first.
        newsList = articles;
        splitTopArticles(articles);
    }

    public void setArticlesWithOffset(ArrayList<HashMap<String, String>> articles, int imageCount) {
        newsList = articles;
        // Stored before the split so the next bind of a special-topic header sees the new count.
        this.imageCount = imageCount;
        splitTopArticles(articles);
    }

    public void setArticlesWithSource(ArrayList<HashMap<String, String>> articles, String columnName) {
        newsList = articles;
        // The new column name is used in later click analytics and "columnFullColumn" values.
        this.columnName = columnName;
        splitTopArticles(articles);
    }

    /**
     * Points the given player at a new URL: it hides the old picture and controls, sets network
     * options, then sets the source. A null player is ignored.
     */
    public void playVideo(AliyunVodPlayerView playerView, String videoUrl, String videoTitle) {
        if (playerView == null)
            return;
        // Hides the previous frame and controls so no stale image shows while the new source
        // loads.
        if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);

        PlayerConfig playerConfig = playerView.getPlayerConfig();
        // Network timeout 30000 ms (30 s), up to 5 retries, and the app's own User-Agent. Settings
        // are applied only when the player returns a config.
        if (playerConfig != null) {
            //网络超时时间（单位ms）
            playerConfig.mNetworkTimeout = 30000;
            //最大重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = UrlUtils.getUserAgent();// 设置User-Agent
            playerView.setPlayerConfig(playerConfig);
        }

        //视频标题
        urlSource.setTitle(videoTitle);
        //设置播放源
        playerView.setUrlSource(urlSource, false);
        // Posts a ColumnRefreshEvent(true, "") on the default EventBus each time a source is set,
        // for subscribers outside this adapter.
        EventBus.getDefault().post(new EventMessages.ColumnRefreshEvent(true, ""));

    }

    public void setTopCount(int count) {
        // Requested banner size. It takes effect at the next split, so call it before setArticles.
        columnType = count;
    }

    public void pauseQuickMarquee() {
        // Stops only the marquee of the most recently bound notice row.
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.stopScroll();
    }

    public void releaseBigVideo() {
        // Puts the cover back on the holder that hosted the player, then destroys the player.
        // Returns at once when no holder is recorded, so calling it again changes nothing.
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (aliyunPlayer != null) {
                // On API 26 and above, the player surface is hidden before destroy.
                if (Build.VERSION.SDK_INT > 25 && aliyunPlayer.getPlayerView() != null)
                    aliyunPlayer.getPlayerView().setVisibility(View.GONE);

                aliyunPlayer.onDestroy();
                aliyunPlayer = null;
            }
            bigHolder = null;
        }
    }

    public void resumeQuickMarquee() {
        // Restarts the marquee of the most recently bound notice row.
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.startScroll();

    }


    public void setVideoEnabled(boolean hasReadCount) {
        // Stores its argument in hideAllReadCount, the value passed to the header, detail screens
        // and special lists.
        hideAllReadCount=hasReadCount;
    }

    /** Whether the list sits on the home page; handed to the inline players it creates. */
    public void setIsHome(boolean isHome) {
        // Also updates a player that already exists, since isInHomePage is otherwise copied only
        // when a player is created.
        this.isHome = isHome;
        if (aliyunPlayer != null) {
            aliyunPlayer.isInHomePage = isHome;
        }
    }

    @Override
    public int getCount() {
        // Rows = articles after the banner, plus one for the banner header and one for the grid
        // when present. Examples with 10 articles: grid and columnType 0 give 11; grid and
        // columnType 3 give 10 - 3 + 2 = 9; no grid and columnType 3 give 8.
        if (columns != null && columns.size() >0) {
            if (columnType <= 0)
                return newsList != null ? newsList.size() + 1 : 1;
            else {
                // When the banner takes every article, only the header and grid rows remain, so 2.
                return newsList != null && newsList.size() > columnType ? (newsList.size() - columnType) + 2 : 2;
            }

        } else if (newsList==null || newsList.size() == 0) {
            // No grid and no articles means an empty list, with no header row.
            return 0;
        } else {
            // No banner and no grid: one row per article. With a banner, the header row plus the
            // articles after it, or just the header when nothing is left.
            if (columnType <= 0)
                return newsList.size();
            else
                return (newsList != null && newsList.size() > columnType) ? (newsList.size() - columnType) + 1 : 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Turns a list position into a newsList index. With the grid and no banner, position 0 is
        // the grid and returns null. With a banner, the index is columnType + position - 2 (with
        // grid) or columnType + position - 1 (without). Example: columnType 3, no grid, position 1
        // gives index 3.
        if (columns != null && columns.size() > 0) {
            if (columnType == 0 && position == 0)
                return null;
            else
                return newsList.get(columnType != 0 ? columnType + position - 2 : position);
        } else
            return newsList.get(columnType != 0 ? columnType + position - 1 : position);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner header (type 0) when there is a banner; otherwise it is
        // classified normally and may turn out to be the grid.
        if (position == 0) {
            return columnType== 0 ? computeViewType(position, true) : 0;
        } else {
            //有栏目头时，位置需减去栏目头并加上置顶数
            if (this.columnType > 0&&hasColumnHeader&&columns != null && columns.size() > 0) {
                // With a one-article banner and the grid, position 2 would map to index 1, which
                // header mode would treat as the grid again, so it is classified with header mode
                // off.
                if (this.columnType == 1 && position == 2) {
                    return computeViewType(1, false);
                } else
                    position = position >= 2 ? position - 2 + this.columnType : position;
            }
            if (this.columnType == 0&&hasColumnHeader&&columns != null && columns.size() > 0) {
                // Grid without banner: row p shows article p - 1, classified with header mode off
                // so it cannot be taken for the grid.
                if(position>0)
                    return computeViewType(position - 1, false);
            }

            if (columns == null || columns.size() <=0) {
                if (columnType != 0 && columnType > 0) {
                    // Banner without grid: row p shows article p - 1 + columnType. Example:
                    // columnType 3, row 1 gives article 3.
                    position = position - 1 + columnType;
                }
            }


            return computeViewType(position, true);

        }
    }



    boolean headerStyleFlag;
    private String listTitle;
    private boolean moreSpecialRefresh;
    private boolean singleSpecialRefresh;
    private int playingPosition;
    private int placeholderResId;
    private Drawable tagDefaultDrawable;
    private String pageTag;

    /**
     * Row click handler that keeps the row's map and newsList index. It records them on the
     * adapter before opening the item.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemMap;
        int itemPosition;

        public ItemClickListener(TextView titleView, HashMap<String, String> itemMap, int itemPosition) {
            this.titleView = titleView;
            this.itemMap = itemMap;
            this.itemPosition = itemPosition;
        }

        @Override
        public void onClick(View view) {
            // Stores the map and index first so the host can read them when it restores state.
            setExtraMap(itemMap);
            setSelectedIndex(itemPosition);
            // Raises the fragment's static restoring flag before the detail screen opens.
            NewsViewPagerFragment.sRestoring = true;
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            handleItemClick(titleView, itemMap);
        }
    }

    /**
     * Binds the recommended-comments layout. ButterKnife.bind needs every annotated id to be
     * present in the inflated layout.
     */
    static class ViewHolderRecComments {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_bg_img)
        ImageView rec_bg_img;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 23. The gallery container lives in the shared news_list_subcolumn_item
     * layout.
     */
    static class ViewHolderMoreSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for types 22 and 25, using the same subcolumn layout and gallery container as type
     * 23.
     */
    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 21 rows that show a single recommended subscription.
     */
    static class ViewHolderSingleSub {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 20 rows, which host a SubHorizotalList in the shared gallery container.
     */
    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the type 16 grid row, which hosts a ViewPagerGridView.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds one row in seven steps: recompute the accent colour and tinted icons, reuse or create
     * the holder for the view type, turn the position into a newsList index, read the row's
     * fields, fill the layout for that type, tag recommended rows with their recID, and attach the
     * row click listener. Type 16 returns early and skips the last two steps.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //蒙层效果实现
        GradientDrawable colorDrawable = new GradientDrawable();
        // Rounded, accent-filled background used for the angle labels on big-image rows.
        colorDrawable.setCornerRadius(8.0F);
        // Both icons are rebuilt and tinted on every call, so a theme colour change shows on the
        // next bind.
        Bitmap bitmapVoicePlay = BitmapUtils.drawableToBitmap(voicePlayIcon);
        Bitmap bitmapResoure_default = BitmapUtils.drawableToBitmap(videoTagIcon);

        // Gray mode gives grey; themeGray 0 with a non-empty themeColor gives the theme colour;
        // every other case uses the configured overall theme colour.
        if (theme.themeGray == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        colorDrawable.setStroke(1, accentColor);
        colorDrawable.setColor(accentColor);
        //底部bitmap+背景蒙层
        Bitmap voicePlay = BitmapUtils.tintBitmap(bitmapVoicePlay, accentColor);
        // Tinted copies leave the source drawables unchanged.
        Bitmap resoure_default = BitmapUtils.tintBitmap(bitmapResoure_default, accentColor);

        // Wrapped as drawables so they can be set as view backgrounds below.
        BitmapDrawable voicePalyIv = new BitmapDrawable(voicePlay);
        BitmapDrawable defaultBd = new BitmapDrawable(resoure_default);

        int type;
        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderBig viewHolderBigActive = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderOneSubRec viewHolderOneSubRec = null;
        ViewHolderRecComments viewHolderRecComments = null;

        // On reuse, the type comes from the view's WHAT_TYPE_TAG, not from getItemViewType.
        // ListView only hands back views of the same view type, so the stored holder matches this
        // position's layout.
        if (convertView != null && convertView.getTag() != null) {
            // Each created view carries two tags, the type under WHAT_TYPE_TAG and the holder as
            // the default tag, and both are set in the creation branch below.
            type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    headerHolder = (HeaderHolder) convertView.getTag();
                    break;
                case 1:
                // Types 1, 3, 4, 5 and 6 share the normal item layout and holder; the bind code
                // hides the parts a type does not use.
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
                    break;
                case 7:
                    viewHolderBigActive = (ViewHolderBig) convertView.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case 16:
                    viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
                    break;
                case 18:
                    quickHolder = (ViewHolderQuick) convertView.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
                    break;
                case 20:
                    viewHolderRecSub = (ViewHolderRecSub) convertView.getTag();
                    break;
                case 21:
                    viewHolderSingleSub = (ViewHolderSingleSub) convertView.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) convertView.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) convertView.getTag();
                    break;
                case 24:
                    viewHolderOneSubRec = (ViewHolderOneSubRec) convertView.getTag();
                    break;
                case 26:
                    viewHolderRecComments = (ViewHolderRecComments) convertView.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // A new view is inflated for the type getItemViewType reports for this position.
            type = getItemViewType(position);
            switch (type) {
                //头部样式加载
                case 0: {
                    // columnType is already cut down by splitTopArticles, so this min changes
                    // nothing but protects against a secondList shorter than columnType.
                    int maxPosition = Math.min(columnType, secondList.size());
                    // The header reports the clicked banner item through the callback, which
                    // stores it the same way a row click does.
                    NewHeaderView headerView = new NewHeaderView(context, maxPosition, headerPosition, hideAllReadCount, column,
                            new AdapterCallback() {
                                @Override
                                public void getExtraMap(HashMap extraMap) {
                                    setExtraMap(extraMap);
                                }

                                @Override
                                public void getSelectedIndex(int selectedIndex) {
                                    setSelectedIndex(selectedIndex);
                                }

                            }, headerStyleFlag, newsList, activity);
                    // The header view is itself the row, so no layout is inflated for type 0.
                    convertView = headerView;
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = headerView;
                    convertView.setTag(headerHolder);
                    // Both tags are needed for the reuse branch above to recover the type and the
                    // holder.
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                }
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Inflated against the parent without attaching, so the list gets correct
                    // layout params while ListView keeps control of adding the row.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(convertView);
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(convertView);
                    convertView.setTag(viewHolderImageNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 7:
                    // Type 7 uses the big-item layout with its own holder variable so its bind
                    // code stays apart from types 9–15.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBigActive = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBigActive);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 8:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(convertView);
                    convertView.setTag(viewHolderAd);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // Types 9–14 share the big-item layout; type 15 uses the separate active-item
                    // layout but the same holder class.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                //直播样式
                case 15:
                    // The active layout must contain every id ViewHolderBig binds, or
                    // ButterKnife.bind fails.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 16:
                    // Types 16, 20, 22, 23 and 25 all inflate news_list_subcolumn_item and differ
                    // only in what goes into its gallery.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(convertView);
                    convertView.setTag(viewHolderSubColumn);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 18:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(convertView);
                    convertView.setTag(quickHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 19:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(convertView);
                    convertView.setTag(viewHolderSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 20:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(convertView);
                    convertView.setTag(viewHolderRecSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 21:
                    Logger.info("zzz", "TYPES_21");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(convertView);
                    convertView.setTag(viewHolderSingleSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 22:
                case 25:
                    Logger.info("zzz", "TYPES_22");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(convertView);
                    convertView.setTag(viewHolderSingleSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 23:
                    Logger.info("zzz", "TYPES_23");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(convertView);
                    convertView.setTag(viewHolderMoreSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 24:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    viewHolderOneSubRec = new ViewHolderOneSubRec(convertView);
                    convertView.setTag(viewHolderOneSubRec);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 26:
                    convertView = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                    viewHolderRecComments = new ViewHolderRecComments(convertView);
                    convertView.setTag(viewHolderRecComments);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                default:
                    break;
            }
        }

        // Filled from the row's JSON below. They are final because several click listeners capture
        // them.
        final List<AudioArticleBean> recSubsBeans = new ArrayList<>();
        final List<AudioArticleBean> recArtsBeans = new ArrayList<>();

        //头部信息判断，修改了对应的位置
        int mPageNumber = position;

        // Banner plus grid: rows from 2 on move back 2, so pageNumber = columnType + position - 2.
        // Example: columnType 3, row 2 gives index 3.
        if (columnType > 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && position >= 2) {
                mPageNumber = position - 2;
            }
        }

        // Grid without banner: rows after the grid move back 1, so row 1 shows index 0.
        if (columnType == 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && mPageNumber > 0) {
                mPageNumber = mPageNumber - 1;
            }
        }

        // Banner without grid: row p gives index columnType + p - 1. Example: columnType 3, row 1
        // gives 3; the header row 0 gives 2, one of the banner articles.
        if (columns == null || columns.size() <= 0) {
            if (columnType != 0 && columnType > 0) {
                mPageNumber = mPageNumber - 1;
            }
        }

        // Final so the video, comment and row click listeners can capture it.
        final int pageNumber = columnType + mPageNumber;

        final HashMap<String, String> map;
        // Positions past the end of the list get a null map, and then none of the fields below are
        // read.
        if (newsList.size() > pageNumber) {
            map = newsList.get(pageNumber);
        } else {
            map = null;
        }

        String id = null, title = null, tag = null;
        String isCopyright = null, noticeJson = null, specialJson = null, specialSub = null;
        String recName = null, recType = null, parentID = null, recTag = null;
        String imgUrl = null, pic1 = null, pic2 = null, pic3 = null;
        String articleType = null;
        String readCount = null;
        String publishTime = null;
        String realPublishTime = null;

        // Every field is read from the same map once, so the type cases below work with plain
        // strings.
        if (map != null) {
            id = map.get("fileID");
            title = map.get("title");
            tag = map.get("tag");
            // Tags longer than 6 characters are cut to 6. Example: "Breaking" becomes "Breaki".
            if (tag != null) {
                if (tag.length() > 6) {
                    tag = tag.substring(0, 6);
                }
            }
            if (map.containsKey("isCopyright")) {
                isCopyright = map.get("isCopyright");
            }
            if (map.containsKey("noticeJson")) {
                noticeJson = map.get("noticeJson");
            }
            if (map.containsKey("specialJson")) {
                specialJson = map.get("specialJson");
            }
            if (map.containsKey("specialSub")) {
                specialSub = map.get("specialSub");
            }
            if (map.containsKey("recName")) {
                recName = map.get("recName");
            }
            if (map.containsKey("recType")) {
                recType = map.get("recType");
            }
            if (map.containsKey("parentID")) {
                parentID = map.get("parentID");
            }
            if (map.containsKey("recTag")) {
                recTag = map.get("recTag");
            }

            // Only subscriptions with isHide 0 are kept, in their original order.
            if (map.containsKey("recSubs")) {
                List<AudioArticleBean> parsedSubs = AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
                if (parsedSubs != null) {
                    recSubsBeans.clear();
                    for (int i = 0; i < parsedSubs.size(); i++) {
                        if (parsedSubs.get(i).getIsHide() == 0) {
                            recSubsBeans.add(parsedSubs.get(i));
                        }
                    }
                }
            }

            // Recommended articles are kept without filtering.
            if (map.containsKey("recArticles")) {
                List<AudioArticleBean> parsedArticles = AudioArticleBean.arrayRecSubsBeanFromData(map.get("recArticles"));
                if (parsedArticles != null) {
                    recArtsBeans.clear();
                    for (int i = 0; i < parsedArticles.size(); i++) {
                        recArtsBeans.add(parsedArticles.get(i));
                    }
                }
            }

            // With the unified format on, both times use the configured pattern; otherwise they
            // get the friendly relative form.
            boolean unifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String patternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String rawPublishTime = map.get("publishTime");
            if (rawPublishTime != null && !rawPublishTime.equals("")) {
                // 根据配置显示不同格式的时间
                if (unifyPublishTimeFormat) {
                    // ISO-style UTC strings, containing "T" and ending in "Z", go through the UTC
                    // formatter; everything else is parsed as local text.
                    if (rawPublishTime.contains("T") && rawPublishTime.endsWith("Z")) {
                        publishTime = DateUtils.formatUtcTime(rawPublishTime, patternFormat);
                    } else {
                        publishTime = DateUtils.formatTime(rawPublishTime, patternFormat);
                    }
                } else {
                    publishTime = DateUtils.formatFriendlyTime(rawPublishTime);
                }
            }

            // realPublishTime follows the same rules. Video rows (articleType "3") show it in
            // place of publishTime when present.
            String rawRealPublishTime = map.get("realPublishTime");
            if (rawRealPublishTime != null && !rawRealPublishTime.equals("")) {
                if (unifyPublishTimeFormat) {
                    if (rawRealPublishTime.contains("T") && rawRealPublishTime.endsWith("Z")) {
                        realPublishTime = DateUtils.formatUtcTime(rawRealPublishTime, patternFormat);
                    } else {
                        realPublishTime = DateUtils.formatTime(rawRealPublishTime, patternFormat);
                    }
                } else {
                    realPublishTime = DateUtils.formatFriendlyTime(rawRealPublishTime);
                }
            }

            pic1 = map.get("pic1");
            pic2 = map.get("pic2");
            pic3 = map.get("pic3");
            imgUrl = map.get("imgUrl");
            articleType = map.get("articleType");

            // countClick is parsed as a float, so a non-numeric value throws. formatCount shortens
            // it, then a "join" suffix is added for live rows (type "6") and a "read" suffix for
            // the rest.
            if (!StringUtils.isEmpty(map.get("countClick"))) {
                float readCountStr = Float.valueOf(map.get("countClick"));
                if ("6".equals(articleType)) {
                    readCount = StringUtils.formatCount(readCountStr) + context.getResources().getString(R.string.people_join);
                } else {
                    readCount = StringUtils.formatCount(readCountStr) + context.getResources().getString(R.string.people_read);
                }
            }
        }

        // Divider style for this row. It stays "" when the index is past the list.
        String isflag = "";
        if (newsList.size() > pageNumber) {
            HashMap<String, String> mapFlag = newsList.get(pageNumber);
            isflag = mapFlag.get("isflag");
        }

        // An empty flag becomes -1, which selects the default 1dp divider.
        if (StringUtils.isEmpty(isflag)) {
            firstPosition = -1;
        } else {
            firstPosition = StringUtils.toInt(isflag);
        }

        // The title greyed when the row is clicked. It stays null for types without a title, and
        // the click then skips greying.
        TextView titleView = null;

        // Types 16, 22 and 25 aside, each case binds the holder picked or created above for the
        // same type.
        switch (type) {
            // The banner gets the current secondList on every bind, so new data reaches a reused
            // header.
            case 0:
                //头部样式加载
                headerHolder.headerView.setBannerData(secondList);
                break;

            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // 16:9 thumbnails get an 18dp bottom margin under the left image frame.
                if (ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.equalsIgnoreCase("1.7778")) {
                    ViewGroup.MarginLayoutParams rlp2 = (ViewGroup.MarginLayoutParams) viewHolderNomal.flNewsListNomalLeftImage.getLayoutParams();
                    rlp2.bottomMargin = DensityUtils.dip2px(context, 18.0F);
                    viewHolderNomal.flNewsListNomalLeftImage.setLayoutParams(rlp2);
                }

                Logger.trace("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + map.toString());
                // When small-window playback is on, type 3 rows show a centre play icon on the
                // side where the image is.
                if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    if (type == 3) {
                        if (imageOnLeft) {
                            viewHolderNomal.center_play_icon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.center_play_icon2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                        viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                    viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                }

                // "isTripleGraph" = "1" switches to the rounded three-image style inflated from a
                // ViewStub.
                boolean isThreeImage = false;
                //检测isTripleGraph标签,判断新闻图片是否是三图
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isThreeImage = true;
                }

                //对三图进行处理 old_style_images_layout:三图所在外层布局
                if (isThreeImage) {
                    // A ViewStub can be inflated only once, because inflating removes it from the
                    // layout, so the stub and its three round images are kept on the holder and
                    // reused on later binds.
                    viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                    if (viewHolderNomal.stubView == null) {
                        viewHolderNomal.stubView = (ViewStub) viewHolderNomal.rootView.findViewById(R.id.three_img_stub);
                        View inflate = viewHolderNomal.stubView.inflate();
                        viewHolderNomal.stubView.setVisibility(View.VISIBLE);
                        if (viewHolderNomal.roundImageOne == null) {
                            viewHolderNomal.roundImageOne = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderNomal.roundImageTwo == null) {
                            viewHolderNomal.roundImageTwo = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderNomal.roundImageThree == null) {
                            viewHolderNomal.roundImageThree = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    // Plain three-image rows show the old layout and hide the stub, if it was ever
                    // inflated.
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderNomal.stubView != null) {
                        viewHolderNomal.stubView.setVisibility(View.GONE);
                    }
                }

                // Three images are shown for type "0" rows that either have all three pictures or
                // carry the triple flag; all other rows use the single-image layout.
                if (articleType != null && articleType.equals("0")
                        && (!StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3) || isThreeImage)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    //第一张图片
                    viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                    if (isThreeImage)
                        viewHolderNomal.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (isThreeImage)
                        viewHolderNomal.roundImageOne.setAdjustViewBounds(true);
                    // Mode "1": present pictures load into either the round or the plain image,
                    // and missing ones hide the plain slot.
                    if ("1".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(threeImagePlaceholder);
                            } else {
                                // Round images load the raw URL. Plain images get a resize suffix:
                                // GIFs get imgProcessSuffix, the others threeImageSuffix.
                                String suffix;
                                if (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) {
                                    suffix = isThreeImage ? "" : imgProcessSuffix;
                                } else {
                                    suffix = isThreeImage ? "" : threeImageSuffix;
                                }
                                Glide.with(context).load(pic1 + suffix)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(isThreeImage ? viewHolderNomal.roundImageOne : viewHolderNomal.saImgNewsImage1);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageOne : viewHolderNomal.saImgNewsImage1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                            if (isThreeImage)
                                viewHolderNomal.roundImageOne.setImageDrawable(threeImagePlaceholder);
                        }
                    } else if ("2".equals(imageRatioFlag)) {
                        // Mode "2" keeps the plain slot visible; a missing picture gets a fixed
                        // 4:3 placeholder.
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic1)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(isThreeImage ? viewHolderNomal.roundImageOne : viewHolderNomal.saImgNewsImage1);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageOne : viewHolderNomal.saImgNewsImage1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            if (isThreeImage)
                                viewHolderNomal.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // Each cell gets the size worked out in the constructor, with 6dp right margin
                    // between cells; the third cell has no margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                    layoutParams.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(layoutParams);

                    //第二张图片
                    viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                    if (isThreeImage)
                        viewHolderNomal.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(isThreeImage ? viewHolderNomal.roundImageTwo : viewHolderNomal.saImgNewsImage2);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageTwo : viewHolderNomal.saImgNewsImage2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                            if (isThreeImage)
                                viewHolderNomal.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageRatioFlag)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(isThreeImage ? viewHolderNomal.roundImageTwo : viewHolderNomal.saImgNewsImage2);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageTwo : viewHolderNomal.saImgNewsImage2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            if (isThreeImage)
                                viewHolderNomal.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                    layoutParams1.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(layoutParams1);

                    //第三张图片
                    viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                    if (isThreeImage)
                        viewHolderNomal.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(isThreeImage ? viewHolderNomal.roundImageThree : viewHolderNomal.saImgNewsImage3);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageThree : viewHolderNomal.saImgNewsImage3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                            if (isThreeImage)
                                viewHolderNomal.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageRatioFlag)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(isThreeImage ? viewHolderNomal.roundImageThree : viewHolderNomal.saImgNewsImage3);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(isThreeImage ? viewHolderNomal.roundImageThree : viewHolderNomal.saImgNewsImage3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.holder_43);
                            if (isThreeImage)
                                viewHolderNomal.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(layoutParams2);

                    // The three-image layout has its own title, count, time and tag views, with
                    // the suffix 1.
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        showCopyright(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle1;
                    // Live rows use the live read-count flag, all others the normal one.
                    if (articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readCount);

                    // Text is set only when a time exists and is shown; visibility is set
                    // separately below.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    //视频图标
                    if (articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }
                    //声音标签
                    String sound = map.get("音频文件");
                    // Audio entries at least 4 characters long whose last three are "mp3" in any
                    // case get the tinted voice icon. Example: "a.MP3" matches. Other long values
                    // hide the icon; short or missing values keep the tinted video-tag background.
                    if (sound != null && sound.length() > 3) {
                        String subfix = sound.substring(sound.length() - 3, sound.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(voicePalyIv);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(defaultBd);
                    }

                    // Publish time visibility follows the flag whether or not text was set.
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    //标题动态改变颜色
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                        // Read state comes from ClickCheckUtil keyed by fileID, so greyed titles
                        // survive rebinding.
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    if (isThreeImage) {
                        viewHolderNomal.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.roundImageOne.setAdjustViewBounds(true);
                        viewHolderNomal.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } else {
                    // Single-image layout: the image frame sits on the left or right according to
                    // imageOnLeft, and the other frame is hidden.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                    viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);

                    // 单图显示在左侧或右侧
                    ImageView singleImage = imageOnLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight;
                    // Mode "1": a present picture loads with the list-ratio suffix; a missing one
                    // hides the whole frame so the text uses the full width.
                    if ("1".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                // Off WiFi, both side images get the placeholder, whichever side
                                // is visible.
                                viewHolderNomal.saImgNewsImage.setImageDrawable(defaultHolderDrawable);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(defaultHolderDrawable);
                            } else {
                                // GIFs get imageSuffix, still images the webp variant. The Glide
                                // placeholder matches the configured ratio.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? imageSuffix : imageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultHolderDrawable)
                                        .into(singleImage);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            singleImage.setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage)
                                    .setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageRatioFlag)) {
                        // Mode "2" keeps the image visible and, when the picture is missing, puts
                        // placeholderResId in its place.
                        singleImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(defaultHolderDrawable);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(defaultHolderDrawable);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? imageSuffix : imageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultHolderDrawable)
                                        .into(singleImage);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            singleImage.setImageResource(placeholderResId);
                            singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            singleImage.setAdjustViewBounds(true);
                        }
                    } else {
                        singleImage.setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        showCopyright(viewHolderNomal.tvNewsItemCopyright);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle;
                    // Live rows cut their tag further to 4 characters after the 6-character cut
                    // above. Example: "LiveNow" becomes "LiveNo", then "Live".
                    String shownTag;
                    if (articleType != null && articleType.equals("6")) {
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            shownTag = tag.substring(0, 4);
                        } else {
                            shownTag = tag;
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        shownTag = tag;
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);

                    // Video rows prefer realPublishTime; the other rows, and video rows without
                    // it, use publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }
                    //显示发布日期
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // An empty tag hides the tag view so no empty outline shows.
                    if (!StringUtils.isEmpty(shownTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(shownTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    //视频图标
                    if (articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }
                    //声音标签
                    String sound = map.get("音频文件");
                    if (sound != null && sound.length() > 3) {
                        String subfix = sound.substring(sound.length() - 3, sound.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(voicePalyIv);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(defaultBd);
                    }
                    // Hidden first; only the status branches below show the countdown.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // 直播、提问、投票的状态提醒
                    TextView reminderView = imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight;
                    // Live rows get a status icon and countdown from the live start and end keys.
                    // Not started shows the not-begun icon and a reminder toggle; running shows
                    // the live icon and a countdown to the end; ended shows the ended icon with no
                    // countdown.
                    if (articleType.equals("6")) {
                        HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                        Logger.debug("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        // An empty status (missing or bad times) leaves only the type icon visible
                        // below.
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            // First set with the "start" suffix for the not-started countdown; the
                            // running branch replaces it with the "end" text.
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            // Stays -1 when the status text is not a number, and then no branch
                            // below matches.
                            int newsStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    newsStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (newsStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                                // The reminder button appears only when loadMode is 0.
                                reminderView.setVisibility(loadMode == 0 ? View.VISIBLE : View.GONE);
                                // fileID must be numeric. The label shows whether a reminder is
                                // already stored for this file.
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                // Each bind attaches a new ReminderClickListener for this row's
                                // map, which schedules or cancels the reminder.
                                reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, map));
                            } else if (1 == newsStatus) {
                                // Running items drop the reminder and count down to the end.
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == newsStatus) {
                                // Ended items show neither reminder nor countdown.
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        }
                        // Status rows show the type icon and hide the publish time, since the
                        // countdown takes its place.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if (articleType.equals("0") && !StringUtils.isEmpty(newsList.get(pageNumber).get("提问开始时间"))
                            && !StringUtils.isEmpty(newsList.get(pageNumber).get("提问结束时间"))) {
                        // Type "0" rows with both ask times get the same three-state display with
                        // ask icons.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(map, "ask");
                        Logger.debug("askStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            int newsStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    newsStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (newsStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_not_begin_icon));
                                reminderView.setVisibility(loadMode == 0 ? View.VISIBLE : View.GONE);
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, map));
                            } else if (1 == newsStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_ing_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == newsStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_end_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        }
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if (articleType.equals("0") && !StringUtils.isEmpty(newsList.get(pageNumber).get("投票开始时间"))
                            && !StringUtils.isEmpty(newsList.get(pageNumber).get("投票结束时间"))) {
                        // Type "0" rows with both vote times, and no ask times, use the vote
                        // icons.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(map, "vote");
                        Logger.debug("askStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            int newsStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    newsStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (newsStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_not_begin_icon));
                                reminderView.setVisibility(loadMode == 0 ? View.VISIBLE : View.GONE);
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, map));
                            } else if (1 == newsStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.voteing_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == newsStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_end_icon));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        }
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        // Rows without a status only hide the type icon; reminder views keep their
                        // last state.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    // Gray mode greys the status icon whichever icon was set.
                    if (theme.themeGray == 1) {
                        GrayUtils.setGray(viewHolderNomal.tvNewsItemType);
                    }
                    //标题动态改变颜色
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    // Wider thumbnails get tighter title lines: a ratio above 1.3334, such as
                    // 1.7778, uses 1.2x spacing, others 1.5x.
                    if (Float.parseFloat(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio) > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.2F);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.5F);
                    }
                }

                // Tag text and reminder backgrounds follow gray mode or the theme colour. With
                // neither set, they keep their earlier colours.
                if (theme.themeGray == 1) {
                    viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeColor != null && !theme.themeColor.equals("")) {
                    viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(theme.themeColor));
                }

                //底部分割线
                if (firstPosition == 0) {
                    // isflag 0: hairline divider inset 8dp on both sides.
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 0.5F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParamsLine);
                } else if (firstPosition == 2) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 4.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParamsLine);
                } else {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 1.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParamsLine);
                }
                break;
            }

            //普通样式模块1
            case 2: {
                // Type 2 rows show a title, meta line and three images in a fixed row.
                Logger.trace("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + map.toString());
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                titleView = viewHolderImageNomal.tvNewsItemTitle;
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);

                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderImageNomal.tvNewsItemCopyright);
                }

                // Same triple-image stub handling as the normal rows: inflated once per holder and
                // then kept.
                boolean isThreeRitupu = false;
                //检测isTripleGraph标签,判断新闻图片是否是三图
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isThreeRitupu = true;
                }

                if (isThreeRitupu) {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
                    if (viewHolderImageNomal.stubView == null) {
                        viewHolderImageNomal.stubView = (ViewStub) viewHolderImageNomal.rootView.findViewById(R.id.three_img_stub);
                        View inflate = viewHolderImageNomal.stubView.inflate();
                        viewHolderImageNomal.stubView.setVisibility(View.VISIBLE);
                        if (viewHolderImageNomal.roundImageOne == null) {
                            viewHolderImageNomal.roundImageOne = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderImageNomal.roundImageTwo == null) {
                            viewHolderImageNomal.roundImageTwo = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderImageNomal.roundImageThree == null) {
                            viewHolderImageNomal.roundImageThree = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderImageNomal.stubView != null) {
                        viewHolderImageNomal.stubView.setVisibility(View.GONE);
                    }
                }

                //第一张图片
                viewHolderImageNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage1.setAdjustViewBounds(true);
                // Missing pictures get a 4:3 placeholder resource, and in triple mode the round
                // images get placeholders too.
                if (!StringUtils.isEmpty(pic1)) {
                    if (!theme.isWiFi) {
                        viewHolderImageNomal.saImgNewsImage1.setImageDrawable(threeImagePlaceholder);
                    } else {
                        String suffix;
                        if (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) {
                            suffix = isThreeRitupu ? "" : imgProcessSuffix;
                        } else {
                            suffix = isThreeRitupu ? "" : threeImageSuffix;
                        }
                        Glide.with(context).load(pic1 + suffix)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(isThreeRitupu ? viewHolderImageNomal.roundImageOne : viewHolderImageNomal.saImgNewsImage1);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(isThreeRitupu ? viewHolderImageNomal.roundImageOne : viewHolderImageNomal.saImgNewsImage1);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.holder_big_43);
                    if (isThreeRitupu)
                        viewHolderImageNomal.roundImageOne.setImageResource(R.drawable.holder_big_43);
                }

                //第二张图片
                viewHolderImageNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!theme.isWiFi) {
                        viewHolderImageNomal.saImgNewsImage2.setImageDrawable(threeImagePlaceholder);
                    } else {
                        Glide.with(context).load(pic2)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(isThreeRitupu ? viewHolderImageNomal.roundImageTwo : viewHolderImageNomal.saImgNewsImage2);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(isThreeRitupu ? viewHolderImageNomal.roundImageTwo : viewHolderImageNomal.saImgNewsImage2);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.holder_big_43);
                    if (isThreeRitupu)
                        viewHolderImageNomal.roundImageTwo.setImageResource(R.drawable.holder_21);
                }

                //第三张图片
                viewHolderImageNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!theme.isWiFi) {
                        viewHolderImageNomal.saImgNewsImage3.setImageDrawable(threeImagePlaceholder);
                    } else {
                        Glide.with(context).load(pic3)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(isThreeRitupu ? viewHolderImageNomal.roundImageThree : viewHolderImageNomal.saImgNewsImage3);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(isThreeRitupu ? viewHolderImageNomal.roundImageThree : viewHolderImageNomal.saImgNewsImage3);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.holder_big_43);
                    if (isThreeRitupu)
                        viewHolderImageNomal.roundImageThree.setImageResource(R.drawable.holder_21);
                }

                if (isThreeRitupu) {
                    viewHolderImageNomal.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.roundImageOne.setAdjustViewBounds(true);
                    viewHolderImageNomal.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // Cells use the constructor's three-image size; the first two have a 6dp gap after
                // them.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                layoutParams.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                layoutParams1.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(layoutParams);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(layoutParams1);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(layoutParams2);

                //标题动态改变颜色
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                    // Read titles are greyed using the same fileID check as the other layouts.
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                // Tag colour follows gray mode or a non-empty theme colour; otherwise it stays as
                // it was.
                if (theme.themeGray == 1) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (!StringUtils.isEmpty(theme.themeColor)) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }

                //底部分割线
                if (firstPosition == 0) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 0.5F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParamsLine);
                } else if (firstPosition == 2) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 4.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParamsLine);
                } else {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 1.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParamsLine);
                }
                break;
            }

            //活动、投票、提问大图样式
            case 7: {
                // Type 7 rows are big-image rows for activity, vote and ask items, with status
                // icons and countdown labels.
                Logger.trace("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
                Logger.trace("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + map.toString());
                // Both title views get the text; the triple-image flag below decides which one is
                // visible.
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                viewHolderBigActive.new_style_item_title.setText(StringUtils.formatTitle(title, context));
                titleView = viewHolderBigActive.tvNewsItemTitle;

                // Triple-image mode swaps the big image block for the round three-image stub and
                // the in-circle title.
                boolean isThreeRitupu = false;
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isThreeRitupu = true;
                }

                if (isThreeRitupu) {
                    viewHolderBigActive.old_style_images_layout.setVisibility(View.GONE);
                    if (viewHolderBigActive.stubView == null) {
                        viewHolderBigActive.stubView = (ViewStub) viewHolderBigActive.rootView.findViewById(R.id.three_img_stub);
                        View inflate = viewHolderBigActive.stubView.inflate();
                        viewHolderBigActive.stubView.setVisibility(View.VISIBLE);
                        if (viewHolderBigActive.roundImageOne == null) {
                            viewHolderBigActive.roundImageOne = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderBigActive.roundImageTwo == null) {
                            viewHolderBigActive.roundImageTwo = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderBigActive.roundImageThree == null) {
                            viewHolderBigActive.roundImageThree = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                    viewHolderBigActive.new_style_item_title.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTitle.setVisibility(View.GONE);
                } else {
                    viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderBigActive.stubView != null) {
                        viewHolderBigActive.stubView.setVisibility(View.GONE);
                    }
                    viewHolderBigActive.new_style_item_title.setVisibility(View.GONE);
                    viewHolderBigActive.tvNewsItemTitle.setVisibility(View.VISIBLE);
                }

                //检测isHidTitle标签,判断是否隐藏标题
                boolean isHidTitle = false;
                // "isHidTitle" = "1" hides the bottom bar and moves the tag, status and time onto
                // labels over the image.
                if (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitle = true;
                }
                // Hidden-title rows get the new-style margins. Style 2 also rounds the image
                // corners by 10, and the bottom shade shows only when hasValidTimeRange is true.
                if (isHidTitle) {
                    viewHolderBigActive.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBigActive.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBigActive.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                        viewHolderBigActive.imgNewsItemBigImage.setCorners(10, 10);
                    }
                    if (hasValidTimeRange(map)) {
                        viewHolderBigActive.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBigActive.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    // Visible-title rows reset corners and margins and hide the shade, undoing
                    // what a reused hidden-title view may have set.
                    viewHolderBigActive.imgNewsItemBigImage.setCorners(0, 0);
                    viewHolderBigActive.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBigActive.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBigActive.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBigActive.bottom_shape.setVisibility(View.GONE);
                }

                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);

                // Raw start and end values for each kind; the first kind with a real start time
                // decides the labels.
                String activeEndTime = map.get(activeEndKey);
                String timeHot = map.get(activeKey);
                String voteTimeStart = map.get(voteStartKey);
                String voteTimeEnd = map.get(voteEndKey);
                String askTimeStart = map.get(askStartKey);
                String askEndTime = map.get(askEndKey);

                String showTime;
                String keyType;
                HashMap<String, String> livingStatusMap;

                // Priority: activity, then vote, then ask. Without any of them, showTime is the
                // raw activity end text and there is no status.
                if (timeHot != null && !"null".equalsIgnoreCase(timeHot) && timeHot.length() > 0) {
                    keyType = "active";
                    livingStatusMap = buildLivingStatus(map, "active");
                    showTime = livingStatusMap.get("showTime");
                } else if (voteTimeStart != null && !"null".equalsIgnoreCase(voteTimeStart) && voteTimeStart.length() > 0) {
                    keyType = "vote";
                    livingStatusMap = buildLivingStatus(map, "vote");
                    showTime = livingStatusMap.get("showTime");
                } else if (askTimeStart == null || "null".equalsIgnoreCase(askTimeStart) || askTimeStart.length() <= 0) {
                    showTime = activeEndTime;
                    keyType = "";
                    livingStatusMap = null;
                } else {
                    keyType = "ask";
                    livingStatusMap = buildLivingStatus(map, "ask");
                    showTime = livingStatusMap.get("showTime");
                }
                // The type icon is shown first and hidden again below when there is no status.
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                // The status picks icon, angle text and countdown: 0 waiting, 1 running, 2 ended.
                if (livingStatusMap != null && !StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    // 0:即将开始；1：进行中；2：已结束
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        // The icon kind follows the key type; with no key type the icon is left as
                        // it was.
                        switch (keyType) {
                            case "active":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.activites_not_begin_icon));
                                break;
                            case "ask":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_not_begin_icon));
                                break;
                            case "vote":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_not_begin_icon));
                                break;
                            default:
                                break;
                        }
                        // Waiting items show the "wait start" label and no countdown.
                        viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        switch (keyType) {
                            case "active":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.activites_icon));
                                break;
                            case "ask":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_ing_icon));
                                break;
                            case "vote":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.voteing_icon));
                                break;
                            default:
                                break;
                        }
                        viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        // Running items show the countdown to the end both under the title and on
                        // the image label; the label is shown only with a hidden title and a time
                        // range.
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && hasValidTimeRange(map)) {
                                viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBigActive.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBigActive.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        // Ended items show the ended icon and, for activity and vote, a replay
                        // label; ask items keep their earlier label text.
                        switch (keyType) {
                            case "active":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.activites_end_icon));
                                break;
                            case "ask":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_end_icon));
                                break;
                            case "vote":
                                viewHolderBigActive.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_end_icon));
                                break;
                            default:
                                break;
                        }
                        if ("active".equalsIgnoreCase(keyType)) {
                            viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(keyType)) {
                            viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && hasValidTimeRange(map)) {
                                viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBigActive.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBigActive.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Whatever was set just above, ended items finish with both time views
                        // hidden.
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                        viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    }
                    // Style 2 hidden-title rows use a rounded accent pill for the angle label.
                    if (isHidTitle && hasValidTimeRange(map)
                            && ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                        viewHolderBigActive.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(30, accentColor, accentColor, 1));
                    }
                } else {
                    // Without a status, all three status views are hidden.
                    viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBigActive.tvNewsItemType.setVisibility(View.GONE);
                }

                // In gray mode the angle label uses the accent-filled rounded background;
                // otherwise it uses the fixed ending drawable.
                if (theme.themeGray == 1) {
                    GrayUtils.setGray(viewHolderBigActive.tvNewsItemType);
                    viewHolderBigActive.tv_news_item_type_angle.setBackgroundDrawable(colorDrawable);
                } else {
                    viewHolderBigActive.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                }

                // With a hidden title and a time range, the tag is repeated on the corner label
                // over the image.
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                    if (isHidTitle && hasValidTimeRange(map)) {
                        viewHolderBigActive.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBigActive.news_style_angle.setText(tag);
                    } else {
                        viewHolderBigActive.news_style_angle.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBigActive.news_style_angle.setVisibility(View.GONE);
                }

                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderBigActive.tvNewsItemCopyright);
                }

                // Triple mode loads the three round images. Mode "1" uses raw URLs, and mode "2"
                // adds a resize suffix to the first image only.
                if (isThreeRitupu) {
                    //第一张图片处理
                    viewHolderBigActive.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.roundImageOne.setAdjustViewBounds(true);
                    // Missing pictures, or any mode other than "1" and "2", leave the placeholder
                    // in place.
                    if ("1".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!theme.isWiFi) {
                                viewHolderBigActive.roundImageOne.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderBigActive.roundImageOne);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(viewHolderBigActive.roundImageOne);
                                }
                            }
                        } else {
                            viewHolderBigActive.roundImageOne.setImageDrawable(threeImagePlaceholder);
                        }
                    } else if ("2".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!theme.isWiFi) {
                                viewHolderBigActive.roundImageOne.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? imgProcessSuffix : threeImageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderBigActive.roundImageOne);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(viewHolderBigActive.roundImageOne);
                                }
                            }
                        } else {
                            viewHolderBigActive.roundImageOne.setImageDrawable(threeImagePlaceholder);
                        }
                    } else {
                        viewHolderBigActive.roundImageOne.setImageDrawable(threeImagePlaceholder);
                    }
                    //第二张图片处理
                    viewHolderBigActive.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.roundImageTwo.setAdjustViewBounds(true);
                    // The second and third images load raw URLs in both modes, with a 2:1
                    // placeholder.
                    if ("1".equals(imageRatioFlag) || "2".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!theme.isWiFi) {
                                viewHolderBigActive.roundImageTwo.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(viewHolderBigActive.roundImageTwo);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(viewHolderBigActive.roundImageTwo);
                                }
                            }
                        } else {
                            viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    //第三张
                    viewHolderBigActive.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageRatioFlag) || "2".equals(imageRatioFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!theme.isWiFi) {
                                viewHolderBigActive.roundImageThree.setImageDrawable(threeImagePlaceholder);
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(viewHolderBigActive.roundImageThree);
                                if (theme.themeGray == 1) {
                                    GrayUtils.setGray(viewHolderBigActive.roundImageThree);
                                }
                            }
                        } else {
                            viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }

                //大图
                viewHolderBigActive.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The big image needs pic1; without it, only a placeholder with the chosen ratio
                // is shown.
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBigActive.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    // bigPic, when present, must be numeric for parseInt.
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        // bigPicMode is a field, not a local; computeViewType resets it for each row.
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale;
                    // Any bigPic other than 1 gives sizeScale 3 (720x240 crop); bigPic 1 gives 5
                    // (720x405 crop). Example: bigPic 2 gives 3, bigPic 1 gives 5.
                    if (bigPicMode == 2 || bigPicMode != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    Logger.trace("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    // The ratio frame takes the shape RatioManager returns for the scale, so the
                    // image area matches the crop requested below.
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    // GIFs keep their format; still images are converted to webp. Only the crop
                    // height follows sizeScale.
                    String bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
                            : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));
                    // The placeholder and error image follow the scale: the 3:1 placeholder for 3,
                    // the 16:9 one otherwise.
                    if (!theme.isWiFi) {
                        viewHolderBigActive.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                .error(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                .into(viewHolderBigActive.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(viewHolderBigActive.imgNewsItemBigImage);
                        }
                    }
                } else {
                    // Without a picture: bigPic 0 or 2 gives scale 3, 1 gives 5, and any other
                    // value gives 0. Only scale 3 uses the 3:1 placeholder.
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    viewHolderBigActive.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                }

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Here any non-empty audio value shows the voice icon; the normal rows also check
                // for an mp3 ending.
                String sound = map.get("音频文件");
                if (sound != null && sound.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(voicePalyIv);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(defaultBd);
                }
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // The angle label shows only for hidden-title rows with a valid time range.
                if (isHidTitle && hasValidTimeRange(map)) {
                    viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.GONE);
                }
                //标题动态改变颜色
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                    // Both title views are greyed together so whichever one is visible shows read
                    // state.
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    viewHolderBigActive.new_style_item_title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    viewHolderBigActive.new_style_item_title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                // Outside gray mode, themeColor must parse as a colour.
                if (theme.themeGray == 1) {
                    viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBigActive.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }

                //底部分割线
                if (firstPosition == 0) {
                    // Same three divider styles as the other layouts, applied to the top view of
                    // the big layout.
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 0.5F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                } else if (firstPosition == 2) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 4.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                } else {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 1.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                }
                break;
            }

            //广告模块
            case 8: {
                // Type 8 ad rows: an image with an optional title bar and subscript label.
                Logger.trace("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + map.toString());
                // isShowTitle 0 shows the title bar with the subscript beside it. Any other value
                // hides the bar and moves the subscript to a label on the left.
                if (MapUtils.getInt(map, "isShowTitle") == 0) {
                    viewHolderAd.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
                    viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "adSubscript"))) {
                        viewHolderAd.tvNewsItemTitleAd.setText(MapUtils.getString(map, "adSubscript"));
                        viewHolderAd.tvNewsItemTitleAd.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so an empty subscript still keeps its space
                        // in the title bar.
                        viewHolderAd.tvNewsItemTitleAd.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolderAd.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "adSubscript"))) {
                        viewHolderAd.hide_title_left_tag.setText(MapUtils.getString(map, "adSubscript"));
                        viewHolderAd.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                // Kept as the row's title even when its bar is hidden.
                titleView = viewHolderAd.tvNewsItemTitle;
                viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(imgUrl)) {
                    // Only non-GIF ads set the ratio. sizeScale comes from the map and falls back
                    // to 3 when it is missing or not a number.
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int isBigMode;
                        if (!StringUtils.isEmpty(MapUtils.getString(map, "sizeScale"))) {
                            try {
                                isBigMode = Integer.parseInt(map.get("sizeScale"));
                            } catch (Exception e) {
                                isBigMode = 3;
                            }
                        } else {
                            isBigMode = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatioCode(isBigMode));
                    }
                    if (!theme.isWiFi) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(bigHolderDrawable);
                    } else {
                        // Ads load their URL without any resize suffix.
                        Glide.with(context).load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(bigHolderDrawable)
                                .into(viewHolderAd.imgNewsItemImage);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(viewHolderAd.imgNewsItemImage);
                        }
                    }
                } else {
                    // Without an image URL the 3:1 placeholder is shown.
                    viewHolderAd.imgNewsItemImage.setImageDrawable(bigHolderDrawable);
                }

                //底部分割线
                if (firstPosition == 0) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 0.5F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParamsLine);
                } else if (firstPosition == 2) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 4.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParamsLine);
                } else {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 1.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParamsLine);
                }
                break;
            }

            //大图样式
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // Big-image rows (types 9–15) share this binding; type 11 may also host the inline
                // player.
                Logger.trace("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + map.toString());
                boolean isHidTitle = false;
                if (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitle = true;
                }
                // Hidden-title rows put the tag, type and time labels over the image and drop the
                // bottom bar.
                if (isHidTitle) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    // GradientDrawable.setCornerRadii takes eight values, an x and y radius for
                    // each corner: 10 in style 2, 0 otherwise. The shade backgrounds must be
                    // GradientDrawables for these casts.
                    if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                        viewHolderBig.imgNewsItemBigImage.setCorners(10, 10);
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                        ((GradientDrawable) viewHolderBig.nor_top_shadow2.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } else {
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                    }
                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(tag)) {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    } else {
                        viewHolderBig.news_style_angle.setText(tag);
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                    }
                    // Rows with a time range show both angle labels; type 12 rows show only a
                    // fixed type label; the rest hide both and the shade.
                    if (hasValidTimeRange(map)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else if (type == 12) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_type_angle.setText("专题");
                    } else {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    }
                    // The accent-filled background is set for every hidden-title row; the gray
                    // check below may replace it.
                    viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(colorDrawable);
                } else {
                    // Visible-title rows reset everything the hidden-title branch may have set on
                    // a reused view.
                    viewHolderBig.imgNewsItemBigImage.setCorners(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    ((GradientDrawable) viewHolderBig.bottom_shape.getBackground())
                            .setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                titleView = viewHolderBig.tvNewsItemTitle;
                // Live rows use the live read-count flag.
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);

                // Video rows prefer realPublishTime, and the same text goes onto the over-image
                // label.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(publishTime);
                }
                // Visibility follows the flag; the live block below may hide both views again.
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderBig.tvNewsItemCopyright);
                }

                // Reset before the live block so a reused view does not keep an old countdown or
                // reminder.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                // Live rows: status icon and angle text, with countdowns on both time views.
                if (articleType.equals("6")) {
                    HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        // The over-image time label shows only for hidden-title rows with a valid
                        // time range.
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        if (isHidTitle && hasValidTimeRange(map)) {
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        }
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        // The angle label gets the accent background with white text.
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(colorDrawable);
                        viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            // The reminder's text and click listener are still set for not-started
                            // items, but the view stays hidden in big rows.
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderNotifier.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, map));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            // Running items count down to the end.
                            viewHolderBig.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            // Ended items hide both countdown views and the reminder.
                            viewHolderBig.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    }
                    // The type icon always shows for live rows, and the over-image type label only
                    // with a hidden title and time range.
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (isHidTitle && hasValidTimeRange(map)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                    }
                    // Live rows show the status in place of the publish time.
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    // Style 2 hidden-title live rows use a rounded accent pill for the angle
                    // label.
                    if (isHidTitle && hasValidTimeRange(map)
                            && ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(30, accentColor, accentColor, 1));
                    }
                } else {
                    // Non-live rows hide the type icon and label, overriding the type-12 label set
                    // above.
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }

                // In gray mode the angle label gets the accent background; otherwise the fixed
                // pre-start drawable.
                if (theme.themeGray == 1) {
                    GrayUtils.setGray(viewHolderBig.tvNewsItemType);
                    viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(colorDrawable);
                } else {
                    viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);

                // Default scale 5 (720x405 crop); only bigPic 2 uses 3 (720x240). Example: bigPic
                // 1 or 3 gives 5.
                if (!StringUtils.isEmpty(pic1)) {
                    int sizeScale = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    // This rule differs from type 7, where every bigPic except 1 uses scale 3.
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    Logger.trace("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    // GIFs keep their format; still images get the webp suffix. Only the height
                    // follows the scale.
                    String bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
                            : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));
                    if (!theme.isWiFi) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                .error(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                .into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(viewHolderBig.imgNewsItemBigImage);
                        }
                        // Scale and bounds are set again after the load request.
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    }
                } else {
                    // Without a picture: bigPic 0 or 2 gives scale 3, 1 gives 5, and any other
                    // value gives 0.
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                }

                // articleType "2" shows the image tag; the audio check below may show it again
                // with the voice icon.
                if (articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                String sound = map.get("音频文件");
                // Any non-empty audio value shows the tinted voice icon; otherwise the tinted
                // video-tag background is set.
                if (sound != null && sound.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(voicePalyIv);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(defaultBd);
                }
                //标题动态改变颜色
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                // Tag text and the reminder background follow gray mode or the theme colour;
                // themeColor must parse when gray mode is off.
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                }

                //底部分割线
                if (firstPosition == 0) {
                    // Same three divider styles applied to the big layout's top view.
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 0.5F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                } else if (firstPosition == 2) {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 4.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                } else {
                    LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParamsLine.height = DensityUtils.dip2px(context, 1.0F);
                    layoutParamsLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    layoutParamsLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParamsLine);
                }

                // 小窗口视频播放
                final View itemView = convertView;
                // Type 11 rows with small-window playback on and bigPic other than 1 get a play
                // icon; tapping it or the image forwards to the row click. bigPic must be numeric
                // here.
                if (Integer.valueOf(MapUtils.getString(map, "bigPic")).intValue() != 1 && type == 11
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    // The icon and image hand their taps to the row's own listener, set at the end
                    // of getView, so they open the detail screen.
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(map, "bigPic")).intValue() == 1 && type == 11
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    // Type 11 rows with bigPic 1 show an inline play bar, and its button starts
                    // playback in this row.
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    // A positive "videoTime" shows a duration label in the corner; it must be
                    // numeric.
                    if (!StringUtils.isEmpty(newsList.get(pageNumber).get("videoTime"))
                            && Long.valueOf(newsList.get(pageNumber).get("videoTime")) > 0L) {
                        // 右下角时间
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(newsList.get(pageNumber).get("videoTime")).longValue()));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }
                    // Read from newsList by pageNumber rather than from map; both refer to the
                    // same entry.
                    final String videoUrl = newsList.get(pageNumber).get("videoUrl");
                    // fileID must be numeric; it keys the analytics report and the read check.
                    final int fileId = Integer.valueOf(newsList.get(pageNumber).get("fileID"));
                    // An empty listener swallows taps on the cover, so tapping the image does not
                    // open details in this mode.
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Captured so the play button acts on this row's holder even after the view is
                    // rebound.
                    final ViewHolderBig videoHolder = viewHolderBig;
                    final String videoTitle = title;
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores which newsList index is playing.
                            playingPosition = pageNumber;
                            // With the fence return-home option on, starting playback restarts the
                            // countdown timer with the configured time and a 1000 ms step.
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                CountdownTimer.isCounting = true;
                                CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                            }
                            // Reports event code "5" with the file id only when reporting is
                            // enabled, the item is not yet read and a user is logged in.
                            if (AppConfig.reportEnabled && !ClickCheckUtil.isRead(context, fileId) && getAccount() != null) {
                                AnalyticsReporter.getInstance().report("5", "" + fileId);
                            }
                            // Order matters: the old player is destroyed and audio stopped before
                            // initVideoPlayer replaces aliyunPlayer, and playVideo then uses the
                            // player just created.
                            releaseBigVideo();
                            AudioPlayerManager.closeAllPlayers(false);
                            initVideoPlayer(videoHolder, videoTitle);
                            // Recorded for getFirstView and getSecondView so the host can find the
                            // playing row's views.
                            firstView = videoHolder.newsItemBigTopView;
                            footerView = videoHolder.news_item_big_top_view2;
                            playVideo(aliyunPlayer, videoUrl, videoTitle);
                        }
                    });
                } else {
                    // All other big rows hide both the inline player area and the play icon.
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                break;
            }

            // The grid row builds a new ViewPagerGridView on every bind and returns early, so it
            // gets neither a rec tag nor a row click listener.
            case 16: {
                if (columns != null && columns.size() > 0) {
                    Logger.debug("栏目测试", columns.toString());
                    // showCols and firstPosition are passed in, so the grid follows the keyword
                    // column count and this row's divider flag.
                    ViewPagerGridView kanPage = new ViewPagerGridView(activity, context, columns, showCols, columnId, firstPosition);
                    if (viewHolderSubColumn.layoutGallery != null) {
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                    }
                    // After removeAllViews the container is empty, so the new grid is added on
                    // every bind.
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(kanPage);
                    }
                } else {
                    // With no columns the gallery is hidden instead.
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                return convertView;
            }

            // Notice rows parse noticeJson into a NoticeColumn. noticeType 2 shows a scrolling
            // marquee; any other type shows up to three fixed lines.
            case 18:
                if (noticeJson != null) {
                    // The marquee is stopped before a new list is given to it, so a reused row
                    // does not keep scrolling the old titles.
                    quickHolder.quickMarquee.stopScroll();
                    final NoticeColumn notice = NoticeColumn.objectFromData(noticeJson);
                    if (notice.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        // The column icon is fitted inside its box, with a default notice image
                        // while it loads.
                        Glide.with(context).load(notice.getColumn().getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_quick_item_image)
                                .fitCenter()
                                .into(quickHolder.imgQuickMarquee);
                        if (theme.themeGray == 1) {
                            // In gray mode the icon is tinted with the accent colour, which is
                            // grey there.
                            quickHolder.imgQuickMarquee.setColorFilter(accentColor);
                        }
                        List<String> champions = new ArrayList<>();
                        // At most noticeCount titles scroll.
                        int noticeCount = notice.getColumn().getNoticeCount();
                        int articleSize = notice.getList().size();
                        // "More" is allowed when bulShowMore is empty or "1". Example: "0" hides
                        // it.
                        boolean bulShowMore = !(!StringUtils.isEmpty(notice.getColumn().bulShowMore) && !"1".equals(notice.getColumn().bulShowMore));
                        int marqueeStyle;
                        // bulRollStyle sets the marquee style; empty means 1. It must be numeric,
                        // and it also decides the sizes below.
                        if (StringUtils.isEmpty(notice.getColumn().bulRollStyle)) {
                            marqueeStyle = 1;
                        } else {
                            marqueeStyle = Integer.valueOf(notice.getColumn().bulRollStyle);
                        }
                        // Takes min(noticeCount, list size) titles in order. Example: noticeCount
                        // 5 with 3 articles gives 3.
                        if (articleSize >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                champions.add(notice.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < articleSize; i++) {
                                champions.add(notice.getList().get(i).getTitle());
                            }
                        }

                        // The marquee is set as its own click listener before its item listener is
                        // attached.
                        quickHolder.quickMarquee.setOnClickListener(quickHolder.quickMarquee);
                        quickHolder.quickMarquee.startWithList(champions, marqueeStyle);
                        quickHolder.quickMarquee.setOnItemClickListener(
                                new MarqueeView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int index) {
                                        // The clicked notice is serialised with Gson and flattened
                                        // to a string map, so it can open through handleItemClick
                                        // like a row.
                                        String json = new Gson().toJson(notice.getList().get(index));
                                        HashMap<String, String> articleMap = parseJsonToMap(json);
                                        if (articleMap != null) {
                                            handleItemClick(null, articleMap);
                                        }
                                    }
                                });

                        // The column icon opens the full notice list, with ClickGuard blocking
                        // rapid repeat taps.
                        quickHolder.imgQuickMarquee.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickGuard.isFastClick()) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(notice));
                                            intent.putExtras(bundle);
                                            intent.setClass(context, NewsColumnListActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                });

                        // Style 1 uses fixed sizes. Style n > 1 grows with n: height
                        // (n-1)*20+50dp, box width (n-1)*10+50, icon width (n-1)*10+26, icon
                        // height (n-1)*6+30. Example: style 3 gives 90, 70, 46 and 42 dp.
                        if (marqueeStyle == 1) {
                            DensityUtils.setHeight(quickHolder.newsListQuickMarqueeItem, DensityUtils.dip2px(context, 50.0F));
                            DensityUtils.setWidth(quickHolder.imgQuickParent, DensityUtils.dip2px(context, 50.0F));
                            DensityUtils.setWidth(quickHolder.imgQuickMarquee, DensityUtils.dip2px(context, 26.0F));
                            DensityUtils.setHeight(quickHolder.imgQuickMarquee, DensityUtils.dip2px(context, 30.0F));
                            quickHolder.txt_more.setTextSize(13.0F);
                        } else {
                            DensityUtils.setHeight(quickHolder.newsListQuickMarqueeItem, DensityUtils.dip2px(context, ((marqueeStyle > 1 ? marqueeStyle : 2) - 1) * 20 + 50.0F));
                            DensityUtils.setWidth(quickHolder.imgQuickParent, DensityUtils.dip2px(context, ((marqueeStyle > 1 ? marqueeStyle : 2) - 1) * 10 + 50.0F));
                            DensityUtils.setWidth(quickHolder.imgQuickMarquee, DensityUtils.dip2px(context, ((marqueeStyle > 1 ? marqueeStyle : 2) - 1) * 10 + 26.0F));
                            DensityUtils.setHeight(quickHolder.imgQuickMarquee, DensityUtils.dip2px(context, ((marqueeStyle <= 1 ? 2 : marqueeStyle) - 1) * 6 + 30.0F));
                            quickHolder.txt_more.setTextSize(13.0F);
                        }
                        // "More" appears only with more than one notice and bulShowMore allowed.
                        if (articleSize > 1) {
                            quickHolder.txtMoreQuick.setVisibility(bulShowMore ? View.VISIBLE : View.GONE);
                            quickHolder.txtMoreQuick.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!ClickGuard.isFastClick()) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(notice));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsColumnListActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        // Fixed-list mode hides the marquee and shows up to three lines with tags.
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        // The module name is cut to 6 characters and each tag to 3.
                        String moudleName = notice.getColumn().getColumnName();
                        if (moudleName.length() > 6) {
                            moudleName = moudleName.substring(0, 6);
                        }
                        String quickTag1 = notice.getList().get(0).getTag();
                        if (quickTag1 != null && quickTag1.length() > 3) {
                            quickTag1 = quickTag1.substring(0, 3);
                        }
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(moudleName);
                        if (theme.themeGray == 1) {
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        }
                        // The count comes from getArticleSize: 3 or more shows three lines and
                        // "more", 2 shows two, 1 shows one. The list must hold at least that many
                        // entries.
                        if (notice.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(notice.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(notice.getList().get(1).getTitle());
                            quickHolder.tvQuickItem3.setText(notice.getList().get(2).getTitle());

                            // A tag view shows only when its notice has a non-empty tag.
                            quickHolder.tvQuickTag1.setVisibility(notice.getList().get(0).getTag() != null && !notice.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(notice.getList().get(1).getTag() != null && !notice.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility(notice.getList().get(2).getTag() != null && !notice.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);

                            String quickTag2 = notice.getList().get(1).getTag();
                            String quickTag3 = notice.getList().get(2).getTag();
                            if (quickTag2 != null && quickTag2.length() > 3) {
                                quickTag2 = quickTag2.substring(0, 3);
                            }
                            if (quickTag3 != null && quickTag3.length() > 3) {
                                quickTag3 = quickTag3.substring(0, 3);
                            }
                            quickHolder.tvQuickTag1.setText(quickTag1);
                            quickHolder.tvQuickTag2.setText(quickTag2);
                            quickHolder.tvQuickTag3.setText(quickTag3);

                            quickHolder.layQuickItem2.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String json = new Gson().toJson(notice.getList().get(1));
                                            HashMap<String, String> articleMap = parseJsonToMap(json);
                                            if (articleMap != null) {
                                                handleItemClick(null, articleMap);
                                            }
                                        }
                                    });
                            quickHolder.layQuickItem3.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String json = new Gson().toJson(notice.getList().get(2));
                                            HashMap<String, String> articleMap = parseJsonToMap(json);
                                            if (articleMap != null) {
                                                handleItemClick(null, articleMap);
                                            }
                                        }
                                    });
                            quickHolder.layQuickMore.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!ClickGuard.isFastClick()) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(notice));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsColumnListActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                            // Tag backgrounds must be GradientDrawables for these casts. Their
                            // stroke and text follow gray mode or the theme colour.
                            if (theme.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                            }
                        } else {
                            // With fewer than three notices, "more" and the third line are hidden.
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            if (notice.getColumn().getArticleSize() == 2) {
                                String quickTag2 = notice.getList().get(1).getTag();
                                if (quickTag2 != null && quickTag2.length() > 3) {
                                    quickTag2 = quickTag2.substring(0, 3);
                                }
                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(notice.getList().get(0).getTitle());
                                quickHolder.tvQuickItem2.setText(notice.getList().get(1).getTitle());

                                quickHolder.tvQuickTag1.setVisibility(notice.getList().get(0).getTag() != null && !notice.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility(notice.getList().get(1).getTag() != null && !notice.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);

                                quickHolder.tvQuickTag1.setText(quickTag1);
                                quickHolder.tvQuickTag2.setText(quickTag2);

                                quickHolder.layQuickItem2.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String json = new Gson().toJson(notice.getList().get(1));
                                                HashMap<String, String> articleMap = parseJsonToMap(json);
                                                if (articleMap != null) {
                                                    handleItemClick(null, articleMap);
                                                }
                                            }
                                        });
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            } else if (notice.getColumn().getArticleSize() == 1) {
                                // A single notice hides the second line.
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(notice.getList().get(0).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(notice.getList().get(0).getTag() != null && !notice.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(quickTag1);
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            }
                        }

                        quickHolder.layQuickItem1.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String json = new Gson().toJson(notice.getList().get(0));
                                        HashMap<String, String> articleMap = parseJsonToMap(json);
                                        if (articleMap != null) {
                                            handleItemClick(null, articleMap);
                                        }
                                    }
                                });
                    }
                }
                break;

            case 19:
                // Special-topic header rows parse specialJson into a column entity for the title,
                // count label and "more" link.
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity columnEnt = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
                    String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
                    // Unlike the top of getView, themeGray 0 here parses themeColor without
                    // checking that it is non-empty.
                    if (theme.themeGray == 1) {
                        accentColor = context.getResources().getColor(R.color.one_key_grey);
                    } else if (theme.themeGray == 0) {
                        accentColor = Color.parseColor(theme.themeColor);
                    } else {
                        accentColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                    }

                    // The header background takes the accent colour.
                    viewHolderSpecial.imgBj.setBackgroundColor(accentColor);

                    // Works out the read-count and publish-time flags from the special column's
                    // settings and writes them into the adapter fields, so rows bound after this
                    // header use them too.
                    if (theme != null && theme.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        if (columnEnt != null && columnEnt.showColRead != null && columnEnt.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideAllReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideAllReadCount;
                        }
                    }

                    // Publish time: theme hide-all, then the entity's showColPubTime "1", then the
                    // global "0".
                    String isShowPublishDate = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
                    if (theme != null && theme.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (columnEnt != null && columnEnt.showColPubTime != null && columnEnt.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishDate) && isShowPublishDate.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishDate) && isShowPublishDate.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }

                    if (columnEnt != null) {
                        // With specialSub present and imageCount above 1, the count label stays
                        // visible; otherwise it is hidden. The title is always the column name.
                        if (specialSub != null && imageCount > 1) {
                            viewHolderSpecial.tvSpecialTitle.setText(columnEnt.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(columnEnt.getColumnName());
                        }
                        // With specialSub present, the count label takes the gray or theme colour;
                        // without it, the label is hidden.
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialTitle.setText(columnEnt.getColumnName());
                            if (theme.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(theme.themeColor));
                            }
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(columnEnt.getColumnName());
                        }
                        // INVISIBLE keeps the title layout steady when there is nothing more to
                        // show.
                        viewHolderSpecial.tvSpecialMore.setVisibility(columnEnt.hasMore ? View.VISIBLE : View.INVISIBLE);
                        // "More" opens the full column list, with ClickGuard blocking rapid repeat
                        // taps.
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickGuard.isFastClick()) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEnt));
                                            intent.putExtras(bundle);
                                            intent.setClass(context, NewsColumnListActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                    }
                }
                break;

            case 20:
                // Type 20 rows host a horizontal list of recommended subscriptions.
                if (recSubsBeans.size() > 0) {
                    viewHolderRecSub.layoutGallery.setVisibility(View.VISIBLE);
                    // A reused row keeps its gallery when it already has a child, its stored recID
                    // matches, and no new split has happened since.
                    if (viewHolderRecSub.layoutGallery.getChildCount() >= 1
                            && newsList.get(pageNumber).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !dataReady) {
                        break;
                    }
                    // Cleared by the first row that rebuilds, so later type-20 rows can reuse
                    // their galleries again.
                    dataReady = false;
                    // The "more" target for the list; both values default to "0" when missing.
                    String subColumnType = map.containsKey("subShowMoreType") ? map.get("subShowMoreType") : "0";
                    String subCid = map.containsKey("subShowMoreCid") ? map.get("subShowMoreCid") : "0";
                    SubHorizotalList kanPage = new SubHorizotalList(activity, context, recName, parentID, recSubsBeans, 1, recTag, 1, subColumnType, subCid);
                    // Cleared first so only the new list stays in the container.
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(kanPage);
                    }
                } else {
                    // With no visible subscriptions, the gallery is hidden.
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;

            case 21: {
                // Type 21 shows the first visible recommended subscription's image and the
                // recommendation name.
                if (recSubsBeans.size() > 0) {
                    String subImgUrl = recSubsBeans.get(0).getImgUrl();
                    // Off WiFi a 16:9 placeholder is shown and nothing is fetched.
                    if (!theme.isWiFi) {
                        viewHolderSingleSub.itemSingleSubTitleCiv.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                    } else {
                        Glide.with(context).load(subImgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.holder_big_169)
                                .into(viewHolderSingleSub.itemSingleSubTitleCiv);
                        if (theme.themeGray == 1) {
                            GrayUtils.setGray(viewHolderSingleSub.itemSingleSubTitleCiv);
                        }
                    }
                }
                // A missing recommendation name shows as an empty title.
                viewHolderSingleSub.singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
                // "More" opens the first subscription's detail screen; it needs recSubsBeans to be
                // non-empty.
                viewHolderSingleSub.singleSubMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubsBeans.get(0).getColumnID());
                                    intent.putExtra("news_title", "" + recSubsBeans.get(0).getColumnName());
                                    intent.putExtra("columnFullName", "" + recSubsBeans.get(0).getColumnName());
                                    // A null logo URL gives "". Otherwise a 480x480 crop suffix is
                                    // added, with webp conversion only for non-GIFs.
                                    String logourl = recSubsBeans.get(0).getImgUrl() == null ? "" : recSubsBeans.get(0).getImgUrl().toString()
                                            + (recSubsBeans.get(0).getImgUrl() != null
                                            && (recSubsBeans.get(0).getImgUrl().toString().endsWith(".gif") || recSubsBeans.get(0).getImgUrl().toString().endsWith(".GIF"))
                                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
                                    intent.putExtra("logourl", logourl);
                                    //0-订阅老样式，1-新样式
                                    int Subscribe_style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                                    // Subscribe_style 0 opens the old detail screen; any other
                                    // value opens the new one.
                                    if (Subscribe_style == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (DeviceUtils.isSupported()) {
                                        context.startActivity(intent);
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                break;
            }

            case 22:
            case 25:
                // Types 22 and 25 host a single-special horizontal list. A reused row keeps it
                // when the gallery has a child, the recID matches and singleSpecialRefresh is
                // false.
                if (recArtsBeans.size() > 0) {
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() >= 1
                            && newsList.get(pageNumber).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !singleSpecialRefresh) {
                        break;
                    }
                    singleSpecialRefresh = false;
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    // The list receives the time key names and current display flags so it can lay
                    // out its own items the same way.
                    SingleSpecialHorizotalList list = new SingleSpecialHorizotalList(context, recName, recType, parentID,
                            recArtsBeans, 0, recSubsBeans, hideAllReadCount, recTag, liveStartTimeKey,
                            liveEndTimeKey, map, activeKey, showReadCount, showPublishTime, 1, column);
                    viewHolderSingleSpecial.layoutGallery.addView(list);
                } else {
                    // With no recommended articles, the gallery is hidden.
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;

            case 23:
                // Type 23 keeps its multi-special list under the same recID and refresh-flag rule.
                if (recSubsBeans.size() > 0) {
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() >= 1
                            && newsList.get(pageNumber).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !moreSpecialRefresh) {
                        break;
                    }
                    moreSpecialRefresh = false;
                    MoreSpecialHorizotalList moreList = new MoreSpecialHorizotalList(activity, context, "1", recName,
                            parentID, recSubsBeans, 1, recTag, "1");
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(moreList);
                    }
                } else {
                    // With no recommended subscriptions, the gallery is hidden.
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;

            case 24: {
                // Type 24 shows one recommended subscription card and, when there is one, its
                // first article. The article part stays hidden until that article exists.
                viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (recSubsBeans.size() > 0) {
                    // Captured so the image callback and layout listener write to this row's
                    // holder.
                    final ViewHolderOneSubRec subRecHolder = viewHolderOneSubRec;
                    final AudioArticleBean article = recSubsBeans.get(0);
                    viewHolderOneSubRec.subColItemNameIv.setText(article.getColumnName());
                    viewHolderOneSubRec.subColItemDesIv.setText(article.getDescription());
                    final String logourl = article.getImgUrl();
                    // An empty logo leaves the round image unchanged.
                    if (!StringUtils.isEmpty(logourl)) {
                        if (!theme.isWiFi) {
                            viewHolderOneSubRec.subColItemIv.setImageDrawable(placeholderBig11);
                        } else {
                            // The logo asks for a 160x160 crop; GIFs skip the webp conversion.
                            String suffix = logourl != null && (logourl.endsWith(".gif") || logourl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp";
                            // A custom target sets the loaded drawable on the captured holder's
                            // image.
                            Glide.with(context).load(logourl + suffix)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(placeholderBig11)
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                            subRecHolder.subColItemIv.setImageDrawable(resource);
                                        }
                                    });
                            if (theme.themeGray == 1) {
                                GrayUtils.setGray(viewHolderOneSubRec.subColItemIv);
                            }
                        }
                    }
                    // mutate() gives this view its own drawable state, so changing the stroke does
                    // not affect other views sharing the background.
                    GradientDrawable drawableSub = (GradientDrawable) viewHolderOneSubRec.subColItemDyIv.getBackground().mutate();
                    // Subscribed items get the grey "subscribed" style; others get the
                    // accent-coloured "subscribe" style.
                    if (article.isIsSubscribed()) {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        drawableSub.setStroke(DensityUtils.dip2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(drawableSub);
                    } else {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(accentColor);
                        drawableSub.setStroke(DensityUtils.dip2px(context, 1.0F), accentColor);
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(drawableSub);
                    }
                    viewHolderOneSubRec.subColItemDyRv.setRippleColor(accentColor, 0);
                    // The subscribe button's listener receives the adapter, the item, the holder
                    // and the list.
                    viewHolderOneSubRec.subColItemDyIv.setOnClickListener(new SubscribeClickListener(NewsAdapter.this, article, viewHolderOneSubRec, recSubsBeans));
                    // Tapping the card opens the subscription detail screen, with the same 480x480
                    // logo suffix and style choice as type 21.
                    viewHolderOneSubRec.subColItemClick.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("cid", "" + article.getColumnID());
                                        intent.putExtra("news_title", "" + article.getColumnName());
                                        intent.putExtra("columnFullName", "" + article.getColumnName());
                                        intent.putExtra("logourl", logourl == null ? "" : logourl.toString()
                                                + (logourl != null && (logourl.toString().endsWith(".gif") || logourl.toString().endsWith(".GIF"))
                                                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                                        if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                            intent.setClass(context, SubDetailActivityK.class);
                                        } else {
                                            intent.setClass(context, NewSubDetailActivityK.class);
                                        }
                                        if (DeviceUtils.isSupported()) {
                                            context.startActivity(intent);
                                        } else {
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            });
                    // The first recommended article is shown under the card: publish time, title
                    // with read state, and images according to bigPic.
                    if (recArtsBeans.size() > 0) {
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        AudioArticleBean oneRecArt = recArtsBeans.get(0);
                        // The time is shown only when present, always in the friendly format.
                        String publishTime1 = oneRecArt.getPublishTime();
                        if (publishTime1 != null && !publishTime1.equals("")) {
                            viewHolderOneSubRec.tvNewsItemPublishTime.setText(DateUtils.formatFriendlyTime(publishTime1));
                        }
                        final String articleTitle = StringUtils.formatTitle(oneRecArt.getTitle(), context);
                        viewHolderOneSubRec.tvNewsItemTitle.setText(articleTitle);
                        //标题动态改变颜色
                        if (ClickCheckUtil.isRead(context, oneRecArt.getFileID())) {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                        // The JSON text loses its first and last characters, the surrounding
                        // brackets, and is parsed as one object. Example: "[{...}]" becomes
                        // "{...}".
                        String recArticles = map.get("recArticles");
                        HashMap hashMap = JSON.parseObject(recArticles.substring(1, recArticles.length() - 1), HashMap.class);
                        // Tapping the article opens it through ItemClickListener with the parsed
                        // map and this row's index.
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendArticle.setOnClickListener(
                                new ItemClickListener(viewHolderOneSubRec.tvNewsItemTitle, hashMap, pageNumber));

                        // 标题超过四行时截断并加省略号
                        ViewTreeObserver viewTreeObserver = viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver();
                        // A one-element array lets the anonymous listener and the code below share
                        // a "done" flag, so the title is shortened at most once.
                        final boolean[] isLoadedOneSub = {false};
                        // The title may not have been laid out yet, so shortening waits for the
                        // first layout pass.
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isLoadedOneSub[0]) {
                                    subRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (subRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEnd = subRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String newText = articleTitle.subSequence(0, lineEnd - 4) + "...";
                                        subRecHolder.tvNewsItemTitle.setText(newText);
                                    }
                                    isLoadedOneSub[0] = true;
                                }
                            }
                        });
                        // If a layout already exists, the title is shortened at once and the
                        // pending listener does nothing.
                        if (viewHolderOneSubRec.tvNewsItemTitle.getLayout() != null && !isLoadedOneSub[0]) {
                            if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
                                String newText = articleTitle.subSequence(0, viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                viewHolderOneSubRec.tvNewsItemTitle.setText(newText);
                            }
                            isLoadedOneSub[0] = true;
                        }
                        // All three image layouts are hidden first; the branches below show the
                        // one that applies.
                        viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // bigPic 0 uses the three-image layout when all three pictures exist or
                        // articleType is 1, and otherwise the single left image when pic1 exists.
                        if (oneRecArt.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(oneRecArt.getPic1()) && !StringUtils.isEmpty(oneRecArt.getPic2())
                                    && !StringUtils.isEmpty(oneRecArt.getPic3()) || oneRecArt.getArticleType() == 1) {
                                loadImage(oneRecArt.getPic1(), viewHolderOneSubRec.saImgNewsRoundImage1);
                                loadImage(oneRecArt.getPic2(), viewHolderOneSubRec.saImgNewsRoundImage2);
                                loadImage(oneRecArt.getPic3(), viewHolderOneSubRec.saImgNewsRoundImage3);
                                viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(oneRecArt.getPic1())) {
                                loadImage(oneRecArt.getPic1(), viewHolderOneSubRec.flNewsListNomalLeftRoundImage);
                                viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Big article image: scale 5 (720x405 crop) unless bigPic is 2, which
                            // gives 3 (720x240).
                            int sizeScale = 5;
                            if (oneRecArt.getBigPic() == 2) {
                                sizeScale = 3;
                            }
                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            if (!StringUtils.isEmpty(oneRecArt.getPic1())) {
                                String picMargin = oneRecArt.getPic1() + (oneRecArt.getPic1() != null
                                        && (oneRecArt.getPic1().endsWith(".gif") || oneRecArt.getPic1().endsWith(".GIF"))
                                        ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
                                        : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));
                                if (!theme.isWiFi) {
                                    viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                                } else {
                                    // Center-cropped and rounded with radius 5 during loading; the
                                    // placeholder and error image follow the scale.
                                    Glide.with(context)
                                            .load(picMargin)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                            .error(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2)
                                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundTransform(context, 5))
                                            .into(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                    if (theme.themeGray == 1) {
                                        GrayUtils.setGray(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                    }
                                }
                            } else {
                                viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigHolderDrawable2);
                            }
                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }

            case 26:
                // Type 26 rows rotate recommended comments in a ViewFlipper under a themed border.
                if (map.containsKey("recArticles")) {
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> recList = RecCommentsBean.arrayListBeanFromData(map.get("recArticles"));
                    // Without a "recName", a default heading is used.
                    viewHolderRecComments.rec_comments_title.setText(map.containsKey("recName") ? map.get("recName") : "推荐评论");
                    viewHolderRecComments.rec_comments_title.setTextColor(accentColor);

                    // The border drawable is tinted with the accent colour.
                    Drawable drawableVar = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    drawableVar.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                    viewHolderRecComments.linearlayout_1.setBackgroundDrawable(drawableVar);

                    // The flipper is fixed at 142dp with set padding so each comment page has the
                    // same frame.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                    layoutParams.height = DensityUtils.dip2px(context, 142.0F);
                    viewHolderRecComments.rec_comments_flipper_1.setPadding(DensityUtils.dip2px(context, 18.0F),
                            DensityUtils.dip2px(context, 24.0F), DensityUtils.dip2px(context, 20.0F), 0);
                    viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(layoutParams);
                    // Cleared first so a rebind does not stack a second set of comment views.
                    viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
                    for (Iterator iterator = buildRecCommentViews(recList).iterator(); iterator.hasNext(); ) {
                        View commentView = (View) iterator.next();
                        viewHolderRecComments.rec_comments_flipper_1.addView(commentView);
                    }

                    // 3秒切换
                    viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000);
                    // Fade animations between pages, which change every 3000 ms (3 s).
                    viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_in));
                    viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_out));
                    // Flipping starts only with more than one comment.
                    if (recList.size() > 1) {
                        viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                    }

                    final ViewHolderRecComments commentsHolder = viewHolderRecComments;
                    // This row has its own click handler; the shared row listener is skipped for
                    // type 26 below.
                    viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recList != null && recList.size() > 0) {
                                // The comment page on screen at the moment of the tap decides
                                // which article opens. A minimal map is built from that comment's
                                // fields.
                                int displayedChildIndex = commentsHolder.rec_comments_flipper_1.getDisplayedChild();
                                HashMap<String, String> itemMaps = new HashMap<>();
                                itemMaps.put("fileID", "" + recList.get(displayedChildIndex).getFileID());
                                itemMaps.put("title", "" + recList.get(displayedChildIndex).getTitle());
                                itemMaps.put("articleType", "" + recList.get(displayedChildIndex).getArticleType());
                                itemMaps.put("discussClosed", "" + recList.get(displayedChildIndex).getDiscussClosed());
                                itemMaps.put("content", "" + recList.get(displayedChildIndex).getContent());
                                itemMaps.put("column_id", "" + recList.get(displayedChildIndex).getColumnID());
                                setExtraMap(itemMaps);
                                setSelectedIndex(pageNumber);
                                NewsViewPagerFragment.sRestoring = true;
                                handleItemClick(null, itemMaps);
                            }
                        }
                    });
                } else {
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

        // 推荐类条目记录 recID，避免重复构建横向列表
        if ((type == 25 || type == 22 || type == 23 || type == 20) && pageNumber >= 0 && pageNumber < newsList.size()) {
            // Recommended rows (types 20, 22, 23, 25) store their recID so the next bind can reuse
            // the existing horizontal list.
            String idStr = newsList.get(pageNumber).get("recID");
            convertView.setTag(R.id.REC_ITEM_TAG, idStr);
        }

        // 点击逻辑
        if (convertView != null && newsList.size() > pageNumber && type != 26) {
            // Every row except type 26, and the grid row that returned earlier, gets a fresh
            // listener for its newsList entry and index.
            convertView.setOnClickListener(new ItemClickListener(titleView, newsList.get(pageNumber), pageNumber));
        }

        return convertView;
    }

    private String liveStartTimeText = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeText = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartTimeKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndTimeKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartTimeKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndTimeKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartTimeKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndTimeKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    private boolean isLoadingMore = false;
    private boolean isVideoPlaying = false;
    private int selectedPosition = -1;

    /**
     * Puts a player created elsewhere into the current big holder's player area. bigHolder must be
     * non-null when player is non-null. A null player is ignored.
     */
    public void setPlayerView(AliyunVodPlayerView player) {
        if (player != null) {
            this.aliyunPlayer = player;
            // Cleared first so the player area holds only this player.
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(aliyunPlayer);
        }
    }

    public Account getAccount() {
        // The account is the cached "login" JSON; a missing or blank value means logged out and
        // returns null.
        String userStr = cache.getAsString("login");
        return userStr == null || userStr.trim().equals("") ? null : Account.objectFromData(userStr);
    }

    public AliyunVodPlayerView getPlayerView() {
        return aliyunPlayer;
    }

    public View getFirstView() {
        return firstView;
    }

    public View getSecondView() {
        return footerView;
    }

    /**
     * Same setup as the first constructor, but the column name comes from the caller and no
     * keyword JSON is read, so showCols stays 4 and hasReadCount stays false. The ratio
     * placeholder resource goes into placeholderResId, which the "2" image mode uses.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnType, String columnName, Column column) {
        this.activity = (Activity) context;
        this.context = context;
        this.newsList = list;
        this.columnName = columnName;
        this.columnType = columnType;
        this.column = column;
        // Reminder buttons stay hidden, as with the first constructor.
        try {
            loadMode = 1;
        } catch (Exception e) {
        }
        // As in the first constructor, the split runs before any view exists, so columnType is
        // already cut down for getCount.
        splitTopArticles(list);
        updateDisplayFlags();

        // Exact matches on "1.3334" and "1.7778" again; anything else uses the 4:3 settings.
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_big_169;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(AppPaths.themeDir + "/bitmap_md169.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md169.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        Logger.d("NewsAdapter", "NewsAdapter-1-00000-");
        // Reads the real screen width only while the activity is alive, otherwise 1080 px.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        } else {
            screenWidth = 1080;
        }

        // 大图占位图 169
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md169.png").exists()) {
            bigHolderDrawable2 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md169.png"));
        } else {
            bigHolderDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // 大图占位图 31
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md31.png").exists()) {
            bigHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md31.png"));
        } else {
            bigHolderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // 普通占位图 43
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // Float.valueOf throws on a non-numeric setting; the string comparison below picks
        // suffixes and placeholder.
        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = bigHolderDrawable2;
        } else {
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }
        // three images share the screen width minus the padding
        imgWidth = (screenWidth - DensityUtils.dp2px(context, paddingDp)) / 3;
        // Example: screen 1440 px and dp2px(35) = 140 px give (1440 - 140) / 3 = 433 px wide;
        // ratio 1.7778 gives 433 / 1.7778 ≈ 243.6, so 243 px tall.
        imgHeight = (int) (imgWidth / listThreeImageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-1-displayWith-" + imgWidth + "\uff0clistThreeImageHeightPx\uff1a" + imgHeight);
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Rows have no stable ids; the position is returned instead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView keeps one recycle pool per type and needs each value from getItemViewType to be
     * below this count; the layout types 0–26 used by getView fit below it.
     */
    @Override
    public int getViewTypeCount() {
        return 29;
    }

    /**
     * Toggles a start reminder for a not-yet-started item. The alarm time comes from the live
     * start key of the item map.
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView tvReminder;
        Date alarmTime;
        HashMap<String, String> item;

        public ReminderClickListener(TextView tvReminder, HashMap<String, String> item) {
            this.tvReminder = tvReminder;
            this.item = item;
            // Parsed once when the listener is created, with the same minute pattern used
            // elsewhere.
            alarmTime = DateUtils.parseDate(item.get(liveStartTimeKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            // fileID and linkID must be numeric. The bean identifies the reminder both when adding
            // and when removing it.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(item.get("fileID")));
            bean.setLinkID(Integer.valueOf(item.get("linkID")));
            bean.setTitle(item.get("title"));
            bean.setAlarm(alarmTime.getTime());

            // A new reminder is set 2 minutes (120000 ms) before the start time. Example: start
            // 10:00 fires at 09:58. The bean is also added to the manager's list.
            if (!ReminderNotifier.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {//当前没有提醒，需要添加到提醒池中

                ReminderNotifier.setReminder(context, bean, alarmTime.getTime() - (2 * 60 * 1000));//设置2分钟快进提醒
                ReminderManager.getInstance().addReminder(bean);

                tvReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

            } else {
                // An existing reminder is removed from the manager and cancelled, and the label
                // goes back to "add reminder".
                ReminderManager.getInstance().removeReminder(bean);
                ReminderNotifier.cancelReminder(context, bean);
                tvReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }

    }

    /**
     * Holder for type 24. It binds both the subscription card and the three possible image layouts
     * of its recommended article.
     */
    static class ViewHolderOneSubRec {
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Holder for type 2. stubView and the three round images are not bound by ButterKnife; getView
     * fills them when it first inflates the triple-image stub, using rootView to find it.
     */
    static class ViewHolderImageNomal {

        /**
         * Stays null until the triple-image stub is first inflated, and then keeps the stub so it
         * is never inflated twice.
         */
        ViewStub stubView;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount; // 阅读图标
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数量
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount; // 评论图标
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论数量
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 新闻内容
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; //标签中文
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright; // 版权
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco; // 时钟图标
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        /**
         * The root view is kept for the later stub lookup.
         */
        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    /**
     * Holder for types 1, 3, 4, 5 and 6. It binds both the single-image views and the three-image
     * views with the suffix 1; getView shows one set and hides the other.
     */
    static class ViewHolderNomal {
        ViewStub stubView;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数量
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论数量
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 新闻内容

        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1; // 新闻内容
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRight;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 直播时间
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; //标签中文
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder; // 直播状态
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright; // 版权
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco; // 评论图标
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1; // 评论数量
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        /**
         * Used to find the triple-image stub; the round images below stay null until that stub is
         * inflated.
         */
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        /**
         * ButterKnife.bind needs every annotated id to be present in news_list_nomal_item.
         */
        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    /**
     * Holder for types 7 and 9–15. It covers the big image, status labels, triple-image stub and
     * the inline player views, all of which the bind code resets on every bind.
     */
    static class ViewHolderBig {

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon; //中间播放图标
        /**
         * Set lazily when a type 7 row first needs the triple-image stub.
         */
        ViewStub stubView;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;

        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount; // 评论人数
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; //    标题
        @BindView(R.id.tv_read_count)
        TextView tvReadCount; // 阅读数

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime; // 发布时间
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder; // 直播状态
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 直播时间
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        /**
         * Kept for the triple-image stub lookup in type 7 rows.
         */
        View rootView;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        /**
         * Cover area with the play button. It is shown when no video plays in the row and hidden
         * while the player area is visible.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle; // 直播标签
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;//版权
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;//新样式 角
        /**
         * Both big layouts must contain every annotated id, since types 7–15 all bind this holder.
         */
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    /**
     * Holder for type 8 ad rows.
     */
    static class ViewHolderAd {

        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag; // 广告label
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage; // 中间图片
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 标题
        @BindView(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd; // 标题AD
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 19 special-topic header rows.
     */
    static class ViewHolderSpecial {

        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle; // 专题标题
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum; // 篇数
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 18 notice rows. It binds both the marquee views and the three-line
     * fixed-list views, and getView shows one set.
     */
    static class ViewHolderQuick {

        //marquee
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.txt_more_quick)
        RelativeLayout  txtMoreQuick;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        //普通
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;

        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;

        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;


        /**
         * Both sets of views must exist in news_list_quick_item for ButterKnife.bind to succeed.
         */
        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
