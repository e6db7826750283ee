/*
 * Renders a subscription column's article feed in a RecyclerView. Each row is a map of string keys
 * to string values, and it becomes one of several layouts: side-image rows, three-image rows,
 * big-image rows, activity/vote/ask rows, ads, a sub-column grid, two kinds of ranking block, a
 * countdown card or a small-video strip. getItemViewType turns an adapter position into an index
 * in the row list, offset by columnPosition and by the grid header, and resolveItemType turns that
 * row's articleType and bigPic into a numeric type. onCreateViewHolder inflates one layout per
 * type, and onBindViewHolder repeats the same index arithmetic before filling the holder. The
 * fields columnHeaderEnabled and bigPicType are written while types are resolved and read during
 * binding, so type lookup and binding must agree on the same row. Big rows can host one inline
 * video player: the play button calls releaseVideo before setupVideoPlayer builds the next player,
 * and playVideo then hands that player its source.
 */
package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventReporter;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.RatioManager;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderManager;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.SmallVideoRecHorizotalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;
import com.jallenor.forum.widget.ViewPagerGridView;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.youth.banner.util.BannerUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter picks every row's layout only from the type code computed for it. Each row's data
 * comes from cachedArticleMaps. It keeps one inline player reference in vodPlayerView, together
 * with the holder that hosts it, so it tracks at most one inline player at a time. Display
 * switches such as read counts, publish time, image suffixes and placeholders are settled once in
 * the constructor and reused on every bind.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its contents are copied into the small-video strip of type 32 rows and stored as that
     * holder's tag. The strip is rebuilt only when this list no longer matches the stored tag.
     */
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    /**
     * Backing list for every row. The constructor stores the caller's list itself, not a copy, so
     * changes the caller makes show up here. Clicked rows are also modified in place when
     * ArticleClickListener adds column data to their maps.
     */
    private ArrayList<HashMap<String, String>> cachedArticleMaps = new ArrayList<>();
    /**
     * Resize suffix without the webp conversion step. It is appended to URLs ending in ".gif" or
     * ".GIF" so that animated images are resized but keep their format. imageSuffix is the
     * converting variant used for every other side-image URL.
     */
    private String gifImageSuffix;
    /**
     * Cast from the constructor's context, so passing a Context that is not an Activity throws
     * ClassCastException during construction. It builds the player, checks isDestroyed in
     * onPrepared, and reaches BaseActivity helpers for brightness, account and link-type lookups.
     */
    private Activity activity;
    private Context context;
    /**
     * Copied into a clicked row's map under "isUserSubscribe" when it is not blank. Otherwise the
     * key is left as it was.
     */
    private String listType;
    private String currentTitle;
    /**
     * Passed to ColumnNavigator when opening articles and image sets. This applies both to normal
     * rows and to items inside news ranking blocks.
     */
    public int columnType = 0;
    /**
     * The single inline player for big rows, or null when none exists. setupVideoPlayer and
     * attachPlayerView replace it. releaseVideo, and onPrepared after the activity has been
     * destroyed, destroy it and set it back to null. reportVideoEvent sends nothing while it is
     * null.
     */
    private AliyunVodPlayerView vodPlayerView;
    /**
     * Holder whose player_layout currently hosts vodPlayerView. releaseVideo uses it to bring back
     * the cover, play button and top layout. attachPlayerView reads it without a null check, so a
     * holder must have been set up first.
     */
    private ViewHolderBig bigViewHolder;
    private int currentPosition;
    private HashMap<String, String> currentArticleMap;
    /**
     * Set from the column keyword JSON. It affects read-count visibility only in the constructor
     * branch taken when themeData is null.
     */
    private boolean hideReadCount = false;

    // item view types
    private final int viewType19 = 19;
    /**
     * Type codes used by the switches. 0 is row 0 when columnPosition is not 0, 16 is the
     * sub-column grid, and 99 means no row data was found. Code 0, code 99 and any code without
     * its own case in onCreateViewHolder get an empty placeholder view that binding leaves alone.
     */
    private final int viewType0 = 0;
    private final int viewType1 = 1;
    private final int viewType2 = 2;
    private final int viewType3 = 3;
    private final int viewType4 = 4;
    private final int viewType5 = 5;
    private final int viewType6 = 6;
    private final int viewType7 = 7;
    private final int viewType8 = 8;
    private final int viewType16 = 16;
    private final int viewType9 = 9;
    private final int viewType10 = 10;
    private final int viewType11 = 11;
    private final int viewType12 = 12;
    private final int viewType13 = 13;
    private final int viewType14 = 14;
    private final int viewType15 = 15;
    private final int viewType27 = 27;
    private final int viewType28 = 28;
    private final int viewType29 = 29;
    private final int viewType30 = 30;
    private final int viewType31 = 31;
    private final int viewType32 = 32;
    private final int viewType33 = 33;

    /**
     * When columnPosition is 0, this becomes the very list object passed to the constructor.
     * Otherwise it holds the rows that come after the first columnPosition rows.
     */
    private ArrayList<HashMap<String, String>> rankingArticleMaps = new ArrayList<>();
    /**
     * Holds the first min(columnPosition, size) rows once splitArticleList has run with a non-zero
     * columnPosition. With columnPosition 0 it stays empty.
     */
    private ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
    private String urlPrefix = "";
    private String columnIdParam = "&columnId=";
    /**
     * The readUrl constructor argument. It is written into a clicked row's map under "logourl"
     * before navigation.
     */
    private String currentUrl = "";
    private int selectedPosition = 0;
    /**
     * Sub-columns per grid row: 4, unless the column keyword JSON carries "showCols". It is passed
     * to ViewPagerGridView when the type 16 row is bound.
     */
    private int columnsPerRow = 4;
    /**
     * Row-map key whose value buildLivingStatus treats as the start time for "living" rows.
     * ReminderToggleListener parses the same entry as the base time for the alarm.
     */
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeLabelAlt = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    /**
     * Row-map key read as the end time for "living" rows. It is also handed to
     * SmallVideoRecHorizotalList.
     */
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeLabelAlt = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    /**
     * Row-map key for the activity start. Any value that is non-empty and not the text "null"
     * forces type 7 in resolveItemType. In activity rows this source takes first priority when a
     * status is chosen.
     */
    private String activityStartTimeLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    /**
     * Row-map key read as the end time when buildLivingStatus is asked for "active" status.
     */
    private String activityEndTimeLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    /**
     * Row-map key for the vote start. A usable value turns an articleType "4" row into type 7, and
     * selects "vote" status in activity rows when no activity start is present.
     */
    private String voteStartTimeLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    /**
     * Row-map key read as the end time for "vote" status.
     */
    private String voteEndTimeLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    /**
     * Row-map key for the ask start. A usable value turns articleType "4" into type 7, selects
     * "ask" status when neither activity nor vote start is present, and makes a click open the ask
     * detail screen.
     */
    private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    /**
     * Row-map key read as the end time for "ask" status.
     */
    private String askEndTimeLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    /**
     * Read-count visibility for every row whose articleType is not "6". It is settled in the
     * constructor and not changed afterwards.
     */
    private boolean showReadCount = true;
    /**
     * Read-count visibility for rows whose articleType is "6". It comes from isShowLiveReadCount
     * and from the theme and column switches checked in the constructor.
     */
    private boolean hasMore = true;
    /**
     * Publish-time visibility for list rows. The constructor settles it from the theme hide-all
     * switch, the column's showColPubTime and the list setting.
     */
    private boolean showPublishTime = true;
    /**
     * Chooses the image-loading branch in every layout. With "1", an empty picture hides its image
     * view. With "2", an empty picture shows a placeholder instead. Any other value hides the
     * single side image and most slots, or falls back to placeholders.
     */
    private String defaultType = "1";
    private boolean initFinished = false;
    int currentPage = 1;
    /**
     * True when newListImageIsLeft equals "0". In normal rows it chooses the left image frame,
     * left play icon and left reminder view over their right-hand twins.
     */
    private boolean leftImageMode = true;
    /**
     * Margin in dp taken off the screen width before the rest is split into three equal image
     * slots.
     */
    private int imageMarginDp = 35;
    private View headerView = null;
    private View footerView = null;
    private CommentViewHelper progressHelper;
    /**
     * The application context cast to ThemeData. It carries the gray-theme flag, theme color,
     * Wi-Fi flag, placeholder setting and the global switches that hide read counts and publish
     * dates.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int lastPlayPosition = -1;
    /**
     * Play-icon placement setting, read once. In big rows, 1 moves the icon to the bottom-left, 2
     * to the bottom-right, and 0 leaves the layout's position. In normal rows, 2 leaves the layout
     * as it is, 1 aligns the icon left, and 0 drops the bottom rule and centers it.
     */
    private int centerIconGravity = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    /**
     * Tags longer than this many characters are cut to this length before they are bound.
     */
    private int maxTagLength;
    /**
     * Holds the negation of whether the configured tag color is the theme color. When it is true,
     * applyTextTheme paints tags with tagColor instead of themeData.themeColor.
     */
    private boolean tagColorIsTheme;
    private int tagColor;
    /**
     * Receives play positions, seek positions, duration and article id from the player callbacks.
     * releaseVideo tells it when the player goes away.
     */
    public PlayProgressTracker listStyleHelper;
    private int initState;
    /**
     * Resize-and-convert suffix for the single side image. The constructor chooses it from
     * leftImageShowNormalRatio.
     */
    private String imageSuffix;
    /**
     * Resource shown in the single side image when defaultType is "2" and pic1 is empty.
     */
    private int placeholderImageRes;
    /**
     * Placeholder for the single side image. It follows the same ratio as imageSuffix and prefers
     * the themed cached bitmap when one exists.
     */
    private Drawable defaultVideoDrawable;
    /**
     * Placeholder pickDrawable returns for bigPic 4: holder_32, or its themed cached bitmap.
     */
    private Drawable drawableFour;
    /**
     * Placeholder pickDrawable returns for bigPic 3: holder_11, or its themed cached bitmap.
     */
    private Drawable drawableThree;
    /**
     * holder_big_169 placeholder, or its themed bitmap. It serves bigPic 1, unknown big-image
     * codes, non-Wi-Fi big images whose ratio code is not 3, ads with sizeScale 5, and three-image
     * slots when the three-image ratio is "1.7778".
     */
    private Drawable defaultDrawable2;
    /**
     * holder_31 placeholder, or its themed bitmap. It serves bigPic 2, big images with ratio code
     * 3, ads with sizeScale 3, GIF ads and ads without an image.
     */
    private Drawable defaultBigDrawable;
    /**
     * holder_43 placeholder, or its themed bitmap. It serves three-image slots in the default
     * ratio and ads with sizeScale 1.
     */
    private Drawable placeholder43Alt;
    /**
     * Always the bundled resource. It is used for ads with sizeScale 2.
     */
    private Drawable placeholderBig21;
    /**
     * Always the bundled resource. It is used for ads with sizeScale 4.
     */
    private Drawable placeholderBig41;
    /**
     * Plain-color placeholder used whenever a row carries a custom ratio, both with and without
     * Wi-Fi.
     */
    private Drawable customRatioDrawable;
    /**
     * Screen width in pixels, captured once in the constructor. The three-image slot sizes are
     * derived from it and are not recomputed afterwards.
     */
    private int displayWidth;
    /**
     * Width-to-height ratio for three-image slots, parsed from the list settings. smallImageWidth
     * is divided by it to get the slot height.
     */
    private float listThreeRatio;
    /**
     * Converting suffix appended to three-image URLs that do not end in ".gif" or ".GIF".
     */
    private String threeImageSuffixWebp;
    /**
     * Non-converting suffix appended to three-image URLs ending in ".gif" or ".GIF".
     */
    private String threeImageSuffix;
    /**
     * Placeholder for three-image slots, matched in the constructor to the configured three-image
     * ratio.
     */
    private Drawable defaultDrawable;
    /**
     * Width of one of three side-by-side images, computed once in the constructor.
     */
    private int smallImageWidth;
    /**
     * Height of each three-image slot: smallImageWidth divided by listThreeRatio, truncated to an
     * int.
     */
    private int threeImageHeight;
    /**
     * Theme color resolved once in the constructor. It is reused for tints, strokes, labels and
     * the countdown number.
     */
    private int themeColor;

    /**
     * Number of leading rows the list sets aside. getItemCount, getItemViewType and
     * onBindViewHolder all add it when they turn a position into a data index, and
     * splitArticleList uses it as the split point.
     */
    public int columnPosition;
    /**
     * Public, so callers set it after construction. When it is non-null and non-empty,
     * resolveItemType yields type 16 for the header row, and positions after the header shift by
     * one or two.
     */
    public ArrayList<NewColumn> columnList;
    /**
     * Source of the cached "login" string that getLoginAccount parses.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    private Column column;
    private String columnName;
    /**
     * Written by resolveItemType for each row it resolves, and written again inside the big-image
     * cases. onBindViewHolder calls getItemViewType first, so the value it reads belongs to the
     * row being bound.
     */
    private int bigPicType;
    private String contentDataKey;
    private boolean isHomePage;
    private boolean hasMoreData;
    private boolean isLoading;
    private String columnIdStr;
    /**
     * Set to true by resolveItemType when it returns type 16, and never set back to false in this
     * class. Until that happens, getItemViewType and onBindViewHolder apply no header offset, so
     * the header row must be resolved before the rows after it for the offsets to line up.
     */
    private boolean columnHeaderEnabled;
    int dataCount;
    /**
     * Passed unchanged to SmallVideoRecHorizotalList when a type 32 strip is built.
     */
    int styleFlag;
    /**
     * Map of the row clicked last, stored by setKeywordMap.
     */
    private HashMap<String,String> keywordMap;
    /**
     * Holds the data index of the row clicked last, written by setLeadingCount.
     */
    private int showCols;
    private ArrayList<HashMap<String, String>> sourceDataList;
    private String firstFieldKey;
    private String secondFieldKey;
    private boolean stateFlag;
    private String typeName;
    /**
     * When non-empty, it is used as the column name in clicks and activity navigation instead of
     * column.getFullNodeName().
     */
    private String extras;
    private String sectionTitle;
    private String listPicStyle;
    private String articleDataKey;
    /**
     * Passed unchanged to SmallVideoRecHorizotalList.
     */
    private boolean autoPlay;
    /**
     * Data index of the row whose inline play button was tapped last. getPlayingPosition returns
     * it, and it is 0 before any tap.
     */
    private int lastClickPosition;
    /**
     * With 0, normal rows show the reminder button on live items that have not started. Any other
     * value hides it.
     */
    private int liveReminderMode;
    private String recKey;

    /**
     * Expects context to be an Activity and column to be non-null. position becomes columnPosition
     * before splitArticleList runs, and readUrl becomes currentUrl. List settings and theme are
     * read here only once, so a change in configuration needs a new adapter.
     */
    public SubDetailAdapter(Context context, String listType, ArrayList<HashMap<String, String>> contentMap, int position, Column column, String readUrl) {
        this.activity = (Activity) context;
        this.context = context;
        this.listType = listType;
        if (progressHelper == null)
            progressHelper = new CommentViewHelper(context);
        // Tag length and tag color come from the list settings. Color.parseColor throws
        // IllegalArgumentException if the configured tag color is not a valid color string.
        this.maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        tagColorIsTheme = !(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color));
        tagColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Stored by reference. The list is split below, and binding later reads rows straight from
        // it.
        this.cachedArticleMaps = contentMap;
        this.columnPosition = position;
        this.column = column;
        this.currentUrl = readUrl;
        if (null == listStyleHelper) {
            listStyleHelper = new PlayProgressTracker();
        }
        // The column keyword may hold a JSON object with display options. column must be non-null
        // at this point.
        String keyword = column.keyword;

        // Keys are read one at a time inside a single try. showCols is read first, so a keyword
        // such as {"showCols":5} still sets columnsPerRow to 5 even though the missing
        // hideReadCount key then throws and is swallowed. Invalid JSON leaves both defaults in
        // place.
        if (!StringUtils.isNull(keyword)) {
            try {
                JSONObject jsonObj = new JSONObject(keyword);
                if (jsonObj.has("showCols")) {
                    columnsPerRow = jsonObj.getInt("showCols");
                }
                // Only a value that reads as the integer 1 turns hideReadCount on. Any other
                // number leaves it false.
                if (1 == jsonObj.getInt("hideReadCount"))
                    hideReadCount = true;
            } catch (Exception e) {
            }

        }

        try {
            initState = 1;
        } catch (Exception e) {
        }

        // Must run after columnPosition is assigned above, because splitArticleList takes its
        // split point from that field.
        splitArticleList(contentMap);
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;//稿件
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;//直播
        // Read counts follow this order. A theme that hides all counts turns off both flags.
        // Otherwise a column with showColRead "1" turns off both. Otherwise each flag is off only
        // when its own setting is "0". The last branch, reached only when themeData is null, also
        // applies hideReadCount from the column keyword.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            hasMore = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                hasMore = false;
            } else {
                // Example: isShowReadCount "1" with isShowLiveReadCount "0" gives showReadCount
                // true and hasMore false. Ordinary rows then show counts while live rows hide
                // them.
                if (!StringUtils.isNull(isShowReadCount) && isShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }

                if (!StringUtils.isNull(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
            }
        } else {
            // Reached only without themeData. A setting of "0" still hides the count, and any
            // other value defers to the keyword's hideReadCount.
            if (!StringUtils.isNull(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }

            if (!StringUtils.isNull(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                hasMore = false;
            } else {
                hasMore = !hideReadCount;
            }
        }
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;//是否显示发布时间
        // Publish time follows the same order. A theme that hides all dates comes first, then the
        // column's showColPubTime "1", then the list setting "0". Anything else shows the time.
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils.isNull(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils.isNull(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;//是否设置图片分辨率

        // The ratio is compared as text, so only the exact strings "1.3334" and "1.7778" select a
        // branch. A value like "1.33" falls through to the last branch, which repeats the 240 by
        // 180 settings. A null setting throws NullPointerException here. 240 / 180 is 1.333.
        if (leftImageShowNormalRatio.equals("1.3334")) {// 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderImageRes = R.drawable.holder_43;
            // The themed bitmap is used only when a placeholder image is configured and the cached
            // file exists on disk. In every other case the bundled resource is loaded.
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
                defaultVideoDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));

            } else {
                defaultVideoDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {// 16：9
            // 240 / 135 is 1.778, so the resized image keeps the same ratio as the side frame.
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderImageRes = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()) {
                defaultVideoDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));

            } else {
                defaultVideoDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderImageRes = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
                defaultVideoDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));

            } else {
                defaultVideoDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // Any value other than "0" places the side image on the right. A null setting throws
        // NullPointerException.
        leftImageMode = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        // The remaining placeholders follow the same rule: use the cached themed file if it
        // exists, otherwise the bundled resource. Each one checks its own file name.
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md32.png").exists()) {
            drawableFour = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md32.png"));
        } else {
            drawableFour = context.getResources().getDrawable(R.drawable.holder_32);
        }
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md11.png").exists()) {
            drawableThree = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md11.png"));
        } else {
            drawableThree = context.getResources().getDrawable(R.drawable.holder_11);
        }

        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()) {
            defaultDrawable2 = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));
        } else {
            defaultDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md31.png").exists()) {
            defaultBigDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md31.png"));
        } else {
            defaultBigDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
            placeholder43Alt = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
        } else {
            placeholder43Alt = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // These three are always bundled resources, whatever the themed placeholder setting is.
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        customRatioDrawable = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // Read once. The three-image slot sizes below are derived from it.
        displayWidth = ScreenUtils.getScreenWidth(context);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-displayWith-" + displayWidth);

        //初始化 三图的属性
        listThreeRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        // listThreeRatio above has already parsed this setting as a float, so a non-numeric value
        // throws NumberFormatException before the comparisons below run.
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;//是否设置图片分辨率

        // Same text comparison as for the side image. Only "1.3334" and "1.7778" choose a branch,
        // the fallback repeats the first one, and the placeholder follows the chosen ratio.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {// 4：3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultDrawable = placeholder43Alt;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            defaultDrawable = defaultDrawable2;
        } else {
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultDrawable = placeholder43Alt;
        }

        // Example: on a 1080 px screen at density 3, the 35 dp margin removes 105 px and leaves
        // 975 px, so each slot is 325 px wide. With listThreeRatio 1.3334 the height is 325 /
        // 1.3334 = 243.7, truncated to 243.
        smallImageWidth = (displayWidth - DensityUtils.dp2px(context, imageMarginDp)) / 3;
        threeImageHeight = (int) (smallImageWidth / listThreeRatio);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + smallImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
        // Gray mode takes precedence over any color. themeGray 0 uses the theme's own color
        // string, and any other value uses the configured overall theme color. Color.parseColor
        // throws on a color string it cannot read.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);

        }
    }

    /**
     * @param group
     * @param title              文章标题
     * @param publishTime
     * @param articleId          文章id
     * @param videoId            视频id
     */

    private void setupVideoPlayer(ViewHolderBig group, String title, String publishTime, String articleId, String videoId) {
        // Records the holder for releaseVideo and attachPlayerView, swaps the cover for the player
        // area, and builds a fresh player on every call. The caller must release the previous
        // player first, as the play-button listener does by calling releaseVideo just before.
        bigViewHolder = group;
        group.video_top_layout.setVisibility(View.GONE);
        group.player_layout.setVisibility(View.VISIBLE);

        // The new player is created with the activity, the resolved theme color and the gray-mode
        // flag.
        vodPlayerView = new AliyunVodPlayerView(context, activity, themeColor,
                themeData.themeGray == 1, "");

        // Clears any earlier player left in this holder's container, so only the new one is
        // attached.
        if (group.player_layout.getChildCount() > 0) {
            group.player_layout.removeAllViews();
        }

        group.player_layout.addView(vodPlayerView);
        if (group.player_layout.getVisibility() != View.VISIBLE) {
            group.player_layout.setVisibility(View.VISIBLE);
        }
        group.video_top_layout.setVisibility(View.GONE);

        if (group.player_layout.getChildCount() > 0 || group.player_layout.getChildAt(0) != null) {
            vodPlayerView.setPipMode(false);
            vodPlayerView.setKeepScreenOn(true);
            // Playback caching is switched on under a video_save_cache folder in the app cache
            // directory. The two numeric limits are passed as given.
            String configDir = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            vodPlayerView.setPlayingCache(true, configDir, 60 * 60, 300);
            vodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//设置画面显示方式
            // Auto-play stays off and gestures are disabled. The media source is supplied later by
            // playVideo.
            vodPlayerView.setAutoPlay(false);//设置自动播放关闭
            vodPlayerView.setOpenGesture(false);//设置禁用手势控制
            // Inside the list only the control bar may appear. The title bar is suppressed but
            // still receives the row title.
            if (vodPlayerView.getmControlView() != null) {
                vodPlayerView.getmControlView().setTitleBarCanShow(false);
                vodPlayerView.getmControlView().setControlBarCanShow(true);
                vodPlayerView.getmControlView().setTitleTxt(title);
            }

            // Gray mode swaps in a gray seekbar drawable. Otherwise the progress tint is set to
            // the theme color on API 21 and later, and older devices keep the default look.
            if (themeData.themeGray == 1) {
                group.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    group.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
                }
            }

            // Every listener below reports through reportVideoEvent using the title, publish time
            // and ids captured from this call. Each player's events therefore carry the row it was
            // set up for.
            vodPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
                @Override
                public void onLoadingEnd() {
                    // The end of buffering is reported as "MediaBuffered". The start of buffering
                    // reports nothing.
                    reportVideoEvent("MediaBuffered", publishTime, title, articleId, videoId);
                }

                @Override
                public void onLoadingBegin() {

                }
            });

            //播放、暂停事件
            vodPlayerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {
                @Override
                public void pause() {
                    reportVideoEvent("pause", publishTime, title, articleId, videoId);
                }

                @Override
                public void start() {
                    // Starting playback first stops the article-detail player and closes the audio
                    // players through AudioPlayerManager, then reports "play".
                    ArticleDetailPlayer.stopPlayback(false, false);
                    ArticleDetailPlayer.stopPlayback(false, false);
                    AudioPlayerManager.closeAllPlayers(false);
                    reportVideoEvent("play", publishTime, title, articleId, videoId);
                }
            });

            //已准备播放通知
            vodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.d("小窗视频", "===onPrepared==");

                    // If the activity was destroyed while media was preparing, or the player has
                    // already been released, the player is hidden on API above 25, destroyed and
                    // cleared instead of being shown. isDestroyed is checked only on API 17 and
                    // later, where it exists. When vodPlayerView is already null, the report call
                    // sends nothing.
                    if ((DeviceUtils.isApi17OrLater() && activity.isDestroyed()) || vodPlayerView == null) {
                        reportVideoEvent("play", publishTime, title, articleId, videoId);
                        if (vodPlayerView != null) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && vodPlayerView.getPlayerView() != null) {
                                vodPlayerView.getPlayerView().setVisibility(View.GONE);
                            }
                            vodPlayerView.onDestroy();
                            vodPlayerView = null;
                        }
                        return;
                    }

                    // Once media is prepared, the outer player view is made visible, provided its
                    // inner player view exists.
                    if (vodPlayerView.getPlayerView() != null) {
                        if (vodPlayerView.getVisibility() != View.VISIBLE) {
                            vodPlayerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            /**
             * 监听拖动结束事件
             */
            vodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {

                @Override
                public void onSeekStart(int endPosition) {
                    Logger.d("视频统计埋点", "触发的拖动条onSeekStart：" + endPosition);
                }

                @Override
                public void onSeekEnd(int endPosition) {

                    // The tracker gets the player's current position, not endPosition, as a seek
                    // update. endPosition is kept as lastSeekPosition.
                    long mCurrentPosition = vodPlayerView.mCurrentPosition;
                    Logger.d("视频统计埋点", "触发的拖动条onSeekEnd：" + endPosition + "  mCurrentPosition:" + mCurrentPosition);
                    if (listStyleHelper != null) {
                        if (listStyleHelper.lastSeekPosition == 0) {
                            listStyleHelper.updatePosition((int) mCurrentPosition, true);
                        } else {
                            listStyleHelper.updatePosition((int) mCurrentPosition, true);
                        }

                        listStyleHelper.lastSeekPosition = endPosition;
                    }
                }
            });

            // On the first rendered frame the seekbar maximum is set to the media duration, so the
            // values from onPositionChanged fill the bar in proportion. The "play" event is sent
            // here as well.
            vodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (vodPlayerView.getCurrentMediaInfo() != null) {
                        int duration = vodPlayerView.getCurrentMediaInfo().getDuration();
                        group.bottom_progress_bar2.setMax(duration);
                        reportVideoEvent("play", publishTime, title, articleId, videoId);
                    }
                }
            });

            vodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            vodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When return-home monitoring is enabled, finishing a video restarts the
                    // countdown with the configured time and a 1000 ms tick.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        CountdownTimer.isCounting = true;
                        CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportVideoEvent("ended", publishTime, title, articleId, videoId);
                    Logger.i("小窗视频", "onCompletion=====播放结束");
                    // Completion brings back the cover, the play button and the top layout, and
                    // hides the player area and the bottom progress bar. These are the same four
                    // views releaseVideo sets, but the player itself stays alive until
                    // releaseVideo runs.
                    group.small_player_layout.setVisibility(View.VISIBLE);
                    group.player_layout.setVisibility(View.GONE);
                    group.video_top_layout.setVisibility(View.VISIBLE);
                    group.bottom_progress_bar2.setVisibility(View.GONE);

                }
            });

            vodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Player errors are logged with their code and message and reported as
                    // "error"; playback is not retried here.
                    Logger.d("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportVideoEvent("error", publishTime, title, articleId, videoId);
                }
            });

            vodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int mBrightness) {
                    // A brightness change goes to the window when the activity is a BaseActivity,
                    // and to the player as long as it still exists.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setWindowBrightness(mBrightness);
                    }
                    if (vodPlayerView != null) {
                        vodPlayerView.setScreenBrightness(mBrightness);
                    }
                }
            });

            vodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float rate) {
                    // The rate is divided by 100 before it is passed on, so 50 becomes 0.5.
                    vodPlayerView.setCurrentVolume(rate / 100);
                }
            });

            vodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
                @Override
                public void onShowOrHideNetAlert() {
                    // When the network alert is toggled, the cover layout is hidden.
                    group.video_top_layout.setVisibility(View.GONE);
                }
            });

            vodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPositionChanged(long currentPosition) {
                    // Positions beyond the media duration are ignored, and getMediaInfo must be
                    // non-null by now. The seekbar follows every accepted position, but the
                    // tracker is fed only while no seek is in progress.
                    int duration = (int) currentPosition;
                    if (duration > vodPlayerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    group.bottom_progress_bar2.setProgress(duration);

                    if (!vodPlayerView.isSeeking) {
                        listStyleHelper.updatePosition(duration, false);
                        listStyleHelper.setCurrentPosition(duration);
                    }
                }
            });

            if (vodPlayerView != null && vodPlayerView.getmControlView() != null) {
                vodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onHideShow(boolean isShow) {
                        // While the cover is showing, the bar is left alone. Otherwise the thin
                        // bottom progress bar is shown exactly when the controls hide, so only one
                        // progress indicator is visible at a time.
                        if (group.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        group.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });

                vodPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onClick() {
                        // Back in full screen returns to small mode. Back in small mode does
                        // nothing.
                        if (vodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            vodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);

                        } else if (vodPlayerView.getScreenMode() == AliyunScreenMode.Small) {

                        }
                    }
                });

                vodPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
                    @Override
                    public void onScreenModeChange(AliyunScreenMode screenMode) {
                        // Only entering full screen is reported. Leaving it sends no event.
                        if (screenMode == AliyunScreenMode.Full) {
                            reportVideoEvent("fullscreen", publishTime, title, articleId, videoId);
                        }
                    }
                });
            }
        }
    }

    /**
     * 分割列表
     */
    private void splitArticleList(ArrayList<HashMap<String, String>> arrayList) {
        // With columnPosition 0, the whole list is aliased as rankingArticleMaps. Otherwise the
        // first min(columnPosition, size) rows go to filteredList and the rest to
        // rankingArticleMaps. For example, 10 rows with columnPosition 3 give rows 0 to 2 and rows
        // 3 to 9, and a columnPosition larger than the size puts every row in filteredList.
        if (columnPosition == 0) {
            rankingArticleMaps = arrayList;
        } else {
            int count = Math.min(columnPosition, arrayList.size());
            filteredList.clear();
            rankingArticleMaps.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                HashMap<String,String> item = arrayList.get(i);
                if (i <= count - 1) {
                    filteredList.add(item);
                } else {
                    rankingArticleMaps.add(item);
                }
            }
        }
    }

    /**
     * Builds one analytics event from the current player, and sends nothing when there is no
     * player. Position and duration are multiplied by 0.001 and floored, so 125400 becomes "125".
     * Any failure is printed and the event is dropped, for example a non-numeric article id in
     * Integer.valueOf or a publish time not in "yyyy-MM-dd HH:mm:ss".
     */
    private void reportVideoEvent(String action, String publishTime, String title, String articleId, String videoId) {
        try {
            if (getPlayerView() != null) {
                MediaInfo currentVideoInfo = getPlayerView().getCurrentMediaInfo();
                int duration;
                if (currentVideoInfo != null) {
                    duration = currentVideoInfo.getDuration();
                } else {
                    duration = 0;
                }
                // An empty article id is reported, and stored in the tracker, as "0".
                String newsId = StringUtils.isEmpty(articleId) ? "0" : articleId;
                if (listStyleHelper != null) {
                    listStyleHelper.setArticleId(Integer.valueOf(newsId));
                }
                if (listStyleHelper != null && ("play".equals(action) || "pause".equals(action) || "ended".equals(action))) {
                    // The tracker keeps the first non-zero duration it receives for "play",
                    // "pause" or "ended". An "ended" event also resets its last seek position to
                    // 0.
                    if (listStyleHelper.duration == 0) {
                        listStyleHelper.duration = duration;
                    }
                    if ("ended".equals(action)) {
                        listStyleHelper.lastSeekPosition = 0;
                    }

                }

                // With no URL source on the player, the event carries an empty URL.
                String url = getPlayerView().getUrlSource() != null ?
                        getPlayerView().getUrlSource().getUri() :
                        "";
                // The format is whatever follows the last dot. "a/b.mp4" gives "mp4", "b.mp4?t=1"
                // gives "mp4?t=1", "abc" gives "abc", and an empty URL gives an empty string
                // because splitting "" yields one empty element.
                String[] urlArrary = url.split("\\.");
                String format = urlArrary.length > 0 ? urlArrary[urlArrary.length - 1] : "mp4";

                String publishTimeStamp = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // The publish time is sent as epoch milliseconds in text, parsed in the
                    // default time zone. An empty time sends an empty string.
                    publishTimeStamp = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }

                AnalyticsReporter.getInstance().onVideoEvent("video", title, newsId

                        , url, format, videoId, publishTimeStamp
                        , action, (int) Math.floor(getPlayerView().mCurrentPosition * 0.001) +
                                ""
                        , (int) Math.floor(duration * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tvToSet 这是设置某个TextView的文字颜色为主题色
     */
    private void applyTextTheme(TextView tvToSet) {
        // Gray mode forces the gray resource. themeGray 0 uses tagColor when tagColorIsTheme is
        // true and the theme color otherwise. Any other themeGray value leaves the view's current
        // text color untouched, including one left over from a previous bind.
        if (themeData.themeGray == 1) {
            tvToSet.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            if (tagColorIsTheme) {
                tvToSet.setTextColor(tagColor);
            } else {
                tvToSet.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
    }

    /**
     * @param tvToSetBg 这是用于给TextView设置主题色边框背景，字体为主题色
     */
    private void applyOutlineStyle(TextView tvToSetBg) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), themeData.themeGray == 1 ?
                context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor(themeData.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 30));
        tvToSetBg.setBackgroundDrawable(drawable);
        tvToSetBg.setTextColor(themeData.themeGray == 1 ?
                context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor(themeData.themeColor));
        tvToSetBg.setVisibility(View.VISIBLE);
    }

    /**
     * 处理正常的文章 返回类型int
     */

    private int resolveItemType(int index, boolean shouldIndex) {

        // Returns the type code for the row at index, or 99 when no row is found. When shouldIndex
        // is true it may return 16 for the sub-column header and set columnHeaderEnabled as a side
        // effect. It also overwrites the bigPicType field with the value of the row it reads.
        String articleType;
        HashMap<String,String> articleData = null;
        int resultType = 99;

        // Index 0 always reads row 0. It becomes the header only when sub-columns exist,
        // columnPosition is 0 and shouldIndex is true. getItemCount is 0 for an empty list, so
        // this read is not reached then.
        if (index == 0) {
           articleData = cachedArticleMaps.get(index);

            if (columnList != null && columnList.size() > 0 && columnPosition == 0 && shouldIndex) {
                if (index == 0) {
                    columnHeaderEnabled = true;
                    resultType = 16;
                }
            }
        } else {
            if (columnPosition == 0) {
                articleData = cachedArticleMaps.get(index);

                if (columnList != null && columnList.size() > 0) {
                    if (shouldIndex) {
                        if (index == 0) {
                            columnHeaderEnabled = true;
                            resultType = 16;
                        }
                    }
                }
            } else {

                // With a non-zero columnPosition, an index past the end yields no row and type 99,
                // and an index equal to the size reads the last row. Index 1 becomes the header
                // when sub-columns exist and shouldIndex is true. Example: with 5 rows, index 5
                // reads row 4 and index 6 gives 99.
                if (cachedArticleMaps.size() < index) {
                    articleData = null;
                } else {
                    if (cachedArticleMaps.size() == index) {
                        if (cachedArticleMaps.size() >= index - 1) {
                            articleData = cachedArticleMaps.get(index - 1);
                        } else {
                            articleData = cachedArticleMaps.get(index);
                        }
                    } else {
                        articleData = cachedArticleMaps.get(index);
                    }

                    //栏目列表
                    if (columnList != null && columnList.size() > 0 && index == 1) {
                        if (shouldIndex) {
                            columnHeaderEnabled = true;
                            resultType = 16;
                        }
                    }
                }
            }
        }

        if (resultType != 16) {
            if (articleData != null) {
                //文章内容
                articleType = MapUtils.getString(articleData, "articleType");
                // bigPic decides between the big and the plain variant of each type. Any value
                // above 0 chooses the big one.
                if (!StringUtils.isBlank(MapUtils.getString(articleData, "bigPic"))) {
                    // bigPicType is a field, not a local, so a row whose bigPic is blank resets it
                    // to 0. A non-numeric bigPic makes parseInt throw.
                    bigPicType = Integer.parseInt(MapUtils.getString(articleData, "bigPic"));
                } else {
                    bigPicType = 0;
                }
                // articleType "0", "5" and unknown values give 9 with a big picture, or 1 without.
                // "1" gives 10 or 2, "2" gives 11 or 3, "3" 12 or 4, "4" 13 or 5, "6" 14 or 6, "7"
                // 15 or 7, and "21" 30 or 29. "8" is always 8. "110" to "113" map to 31, 32, 27
                // and 28. A null articleType makes the switch throw NullPointerException. Example:
                // articleType "2" with bigPic "1" gives 11.
                switch (articleType) {
                    case "1":
                        if (bigPicType > 0) {
                            resultType = 10;
                        } else {
                            resultType = 2;
                        }
                        break;
                    case "2":
                        if (bigPicType > 0) {
                            resultType = 11;
                        } else {
                            resultType = 3;
                        }
                        break;
                    case "3":
                        if (bigPicType > 0) {
                            resultType = 12;
                        } else {
                            resultType = 4;
                        }
                        break;
                    case "4":
                        if (bigPicType > 0) {
                            resultType = 13;
                        } else {
                            resultType = 5;
                        }

                        // A vote or ask start time turns any articleType "4" row into type 7,
                        // whatever its bigPic is. The text "null" counts as absent.
                        String isVoting = MapUtils.getString(articleData, voteStartTimeLabel);
                        String isAsking = MapUtils.getString(articleData, askStartTimeLabel);
                        if (((isVoting != null && !"null".equalsIgnoreCase(isVoting) && isVoting.length() > 0)
                                ||
                                (isAsking != null && !"null".equalsIgnoreCase(isAsking) && isAsking.length() > 0))
                        ) {
                            resultType = 7;
                        }

                        break;
                    case "8":
                        resultType = 8;
                        break;
                    case "6":
                        if (bigPicType > 0) {
                            resultType = 14;
                        } else {
                            resultType = 6;
                        }
                        break;
                    case "0":
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                    case "7":
                        if (bigPicType > 0) {
                            resultType = 15;
                        } else {
                            resultType = 7;
                        }
                        break;
                    case "5":
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                    case "21":
                        if (bigPicType > 0) {
                            resultType = 30;
                        } else {
                            resultType = 29;
                        }
                        break;
                    case "110":
                        resultType = 31;
                        break;
                    case "111":
                        resultType = 32;
                        break;
                    case "112":
                        resultType = 27;
                        break;
                    case "113":
                        resultType = 28;
                        break;
                    default:
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                }
                // Any non-empty value under activityStartTimeLabel forces type 7 after the switch. It
                // overrides every article type, including 110 to 113. The literal text "null"
                // counts as empty.
                String urlStr = MapUtils.getString(articleData, activityStartTimeLabel);

                if (((urlStr != null && !"null".equalsIgnoreCase(urlStr) && urlStr.length() > 0) )) {
                    resultType = 7;
                }
            }
        }
        return resultType;
    }


    /**
     * Returns an empty map unless both the start and end entries for the requested kind are
     * present. "living", "active" and "vote" match ignoring case, "ask" only exactly. Otherwise
     * "livingStatus" becomes "0" before the start, "1" between start and end, and "2" after the
     * end. For the first two, "showTime" is the gap to the start or to the end. Times are compared
     * at minute precision in "yyyy-MM-dd HH:mm".
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> itemMap, String livingStatusStr) {
        HashMap<String, String> map = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(liveStartTimeLabel);
            endTimeStr = itemMap.get(liveEndTimeLabel);
        } else if ("active".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(activityStartTimeLabel);
            endTimeStr = itemMap.get(activityEndTimeLabel);

        } else if ("vote".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(voteStartTimeLabel);
            endTimeStr = itemMap.get(voteEndTimeLabel);
        } else if ("ask".equals(livingStatusStr)) {
            startTimeStr = itemMap.get(askStartTimeLabel);
            endTimeStr = itemMap.get(askEndTimeLabel);
        }

        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.d("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        } else {
            return map;
        }
        // Example: start 10:00, end 12:00. At 09:30 the status is "0", at 11:00 "1", at 12:30 "2".
        // At exactly 10:00 or 12:00 neither before nor after holds, so the status is the empty
        // string, and callers treat it as no status.
        Date nowDate = DateUtils.parseDate(DateUtils.getNowTimeString(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

        if (startDate != null && endDate != null) {
            if (endDate.after(startDate)) {
                if (nowDate.before(startDate)) { // 未开始
                    String timeStr = DateUtils.formatTimeDiff(null, nowDate, startDate);
                    map.put("livingStatus", "0");
                    map.put("showTime", timeStr);
                    Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + timeStr);
                } else if ((nowDate.after(startDate)) && (nowDate.before(endDate))) { // 进行中
                    String timeStr = DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "1");
                    map.put("showTime", timeStr);

                } else if (nowDate.after(endDate)) {  // 已结束
                    DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "2");

                } else {   //未知
                    map.put("livingStatus", "");
                }
            } else {
                // When the end is not after the start, only identical start and end strings give
                // status "2". An end earlier than the start adds nothing, so the map stays empty.
                if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "2");
                }
            }
        }
        return map;
    }

    /**
     * Parses the "recArticles" entry as a JSON array and hands its text to AudioArticleBean. A
     * missing key or invalid JSON gives null, which the caller passes on to the ranking list
     * unchanged.
     */
    private List<AudioArticleBean> getRecArticles(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("recArticles")) {
            try {
                // recommend 推荐栏目
                JSONArray jsonArr = new JSONArray(hash.get("recArticles"));
                List<AudioArticleBean> recArticles = AudioArticleBean.arrayBeanFromData(jsonArr.toString());
                return recArticles;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Works like getRecArticles, but reads the "recSubs" entry with the subscription reader of
     * AudioArticleBean. A null result makes every ranking slot invisible.
     */
    private List<AudioArticleBean> getRecSubs(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("recSubs")) {
            try {
                // recommend 推荐栏目
                JSONArray jsonArr = new JSONArray(hash.get("recSubs"));
                List<AudioArticleBean> recArticles = AudioArticleBean.arrayRecSubsBeanFromData(jsonArr.toString());
                return recArticles;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Parses the "rankPhaseInfor" object. It returns null when the key is missing or the JSON is
     * invalid, and the "see ranking" taps then do nothing.
     */
    private RecSubColumn.RecSubsPhaseInfoBean getRankPhaseInfo(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("rankPhaseInfor")) {
            try {
                JSONObject jsonObj = new JSONObject(hash.get("rankPhaseInfor"));
                RecSubColumn.RecSubsPhaseInfoBean rank_phase_item = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObj.toString());
                return rank_phase_item;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Stores the map of the row clicked last. ArticleClickListener calls it before navigating.
     */
    public void setKeywordMap(HashMap keywordMap) {
        this.keywordMap = keywordMap;
    }

    /**
     * Stores the clicked row's data index in showCols. ArticleClickListener calls it after
     * setKeywordMap.
     */
    public void setLeadingCount(int position) {
        this.showCols = position;

    }

    /**
     * Loads a URL into the given player without touching any row views, and returns at once for a
     * null player. The inner player view and controls are hidden first. The network timeout, retry
     * count and user agent are applied only when the player returns a config, and then the titled
     * source is set.
     */
    public void playVideo(AliyunVodPlayerView vodPlayerView, String videoPath, String title) {
        if (vodPlayerView == null) {
            return;
        }
        if (vodPlayerView.getPlayerView() != null && vodPlayerView.getmControlView() != null) {
            vodPlayerView.getPlayerView().setVisibility(View.GONE);
            vodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoPath);

        // 设置configduration
        PlayerConfig mPlayerConfig = vodPlayerView.getPlayerConfig();
        if (mPlayerConfig != null) {
            // 超时时间，毫秒为单位
            mPlayerConfig.mNetworkTimeout = 30*1000;
            // 超时重试次数。-1表示无限重试。0表示没有重试。大于0表示限定次数
            mPlayerConfig.mNetworkRetryCount = 5;
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            vodPlayerView.setPlayerConfig(mPlayerConfig);
        }

        urlSource.setTitle(title);
        vodPlayerView.setUrlSource(urlSource, false);
    }

    /**
     * Does nothing unless a hosting holder is recorded, so a player without one is not destroyed
     * here. Otherwise the row's cover, play button and top layout come back and the progress bar
     * hides. The player view is hidden on API above 25, the player is destroyed and cleared, the
     * tracker is told, and the holder reference is dropped.
     */
    public void releaseVideo() {
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);

            if (vodPlayerView != null) {
                if (Build.VERSION.SDK_INT > 25 && vodPlayerView.getPlayerView() != null) {
                    vodPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                vodPlayerView.onDestroy();
                vodPlayerView = null;
                if (listStyleHelper != null) {
                    listStyleHelper.onVideoReleased();
                }
            }
            bigViewHolder = null;
        }
    }


    /**
     * Maps a kind and a status to an icon. Kind 6 uses the live icons, 2 the ask icons, 3 the vote
     * icons and 20 the activity icons. Status 0, 1 and 2 follow buildLivingStatus: before the
     * start, between start and end, after the end. Any other pair falls back to the activity-ended
     * icon.
     */
    public Drawable getStatusIcon(int subType, int livingStatus) {
        Resources res = context.getResources();
        int drawableId = -1;

        if (subType == 6) {
            if (livingStatus == 0) {
                drawableId = R.drawable.living_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.living_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.living_end_icon;
            }
        } else if (subType == 2) {
            if (livingStatus == 0) {
                drawableId = R.drawable.ask_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.ask_ing_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.ask_end_icon;
            }
        } else if (subType == 3) {
            if (livingStatus == 0) {
                drawableId = R.drawable.vote_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.voteing_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.vote_end_icon;
            }
        } else if (subType == 20) {
            if (livingStatus == 0) {
                drawableId = R.drawable.activites_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.activites_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.activites_end_icon;
            }
        }

        if (drawableId == -1) {
            drawableId = R.drawable.activites_end_icon;
        }
        Drawable drawable = res.getDrawable(drawableId);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // In the older layout the icon is redrawn from its resource, 15 dp wider and 5 dp taller.
        // For example, a 60 by 30 px icon at density 2 becomes 90 by 40 px. Otherwise the drawable
        // is returned at its own size.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap bitImage = BitmapFactory.decodeResource(context.getResources(), drawableId);
            Bitmap bitmap = Bitmap.createScaledBitmap(bitImage, w + DensityUtils.dp2px(context, 15.0F), h + DensityUtils.dp2px(context, 5.0F), true);
            return new BitmapDrawable(res, bitmap);
        } else {
            return drawable;
        }
    }


    /**
     * A null list gives 0 items. Without sub-columns and with columnPosition above 1, the first
     * columnPosition rows collapse into one empty row 0: 10 rows with columnPosition 3 give 8
     * items, row 0 plus data rows 3 to 9. In every other case the count equals the number of rows.
     */
    @Override
    public int getItemCount() {
        if (cachedArticleMaps == null) {
            return 0;
        }
        if ((columnList == null || columnList.size() <= 0) && columnPosition > 1) {
            return Math.max(0, cachedArticleMaps.size() - columnPosition + 1);
        }
        return cachedArticleMaps.size();
    }


    /**
     * Turns a position into a data index in the same way as onBindViewHolder, then asks
     * resolveItemType for its type. The header offsets take effect only after columnHeaderEnabled
     * has been set by resolving the header row, and that resolution happens inside this method.
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 goes through resolveItemType only when columnPosition is 0. Otherwise it is always type
        // 0.
        if (position == 0) {
            if (columnPosition == 0) {
                return resolveItemType(position, true);
            } else {
                return 0;
            }
        } else {
            // With sub-columns and columnPosition 1, position 1 is the grid, position 2 reads row
            // 1 without checking for another header, and any position p above 2 reads row p - 1.
            // With a larger columnPosition c, a position p from 2 reads row p - 2 + c, so c = 3
            // and p = 4 read row 5.
            if (columnPosition > 0 && columnHeaderEnabled&&columnList!=null&&columnList.size()>0) {
                if(columnPosition==1){
                    if(position==2){
                        return resolveItemType(1, false);
                    }else if(position>2){
                        position=position-2+columnPosition;
                    }
                } else if(position>=2){
                    position=position-2+columnPosition;
                }

            }
            // With sub-columns and columnPosition 0, row 0 is the grid, and position p reads row p
            // - 1 with header detection switched off.
            if (columnPosition == 0&&columnHeaderEnabled&&columnList!=null&&columnList.size()>0) {
                if (position > 0) {
                    position = position - 1;
                    return resolveItemType(position, false);
                }
            }
            // Without sub-columns and with a positive columnPosition c, position p reads row p - 1
            // + c, which matches the shortened count from getItemCount.
            if(columnList==null||columnList.size()<=0){
                if ( columnPosition !=0&& columnPosition > 0) {
                    position = position - 1 + columnPosition;
                }
            }

            return resolveItemType(position, true);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Calling getItemViewType again runs resolveItemType once more for this row. That leaves
        // bigPicType holding this row's bigPic for the big-image code below.
        int type = this.getItemViewType(position);

        // Filled only from this row's "recSubs" entry, keeping entries whose isHide is 0. A type
        // 32 row shows its strip only when this list is non-empty.
        List<AudioArticleBean> recSubsBeans = new ArrayList<>();
        GradientDrawable mBorderDrawable = new GradientDrawable();
        mBorderDrawable.setCornerRadius(30.0F);
        GradientDrawable redBgDrawable = new GradientDrawable();
        redBgDrawable.setCornerRadius(45.0F);
        if (themeData.themeGray == 1) {
            redBgDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            redBgDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            redBgDrawable.setStroke(1, themeColor);
        }

        // Solid pill background: gray in gray mode, the live end color when a theme color is set,
        // otherwise the resolved theme color. It serves the ended label on live big rows whose
        // title is hidden.
        GradientDrawable coloBgDrawable = new GradientDrawable();
        coloBgDrawable.setCornerRadius(45.0F);

        if (themeData.themeGray == 1) {
            coloBgDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            coloBgDrawable.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            coloBgDrawable.setColor(themeColor);
        }

        if (themeData.themeGray == 1) {
            mBorderDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            mBorderDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }

        // Skip the column header rows to find the index in the data list
        int newPosition = position;
        // Binding uses the same offsets as getItemViewType. With sub-columns and a positive
        // columnPosition, positions from 2 drop the grid and row-0 slots. With columnPosition 0,
        // positions after the grid drop one.
        if (columnPosition > 0 && columnHeaderEnabled && columnList != null && columnList.size() > 0) {
            if (position >= 2) {
                newPosition = position - 2;
            }
        }

        if (columnPosition == 0 && columnHeaderEnabled && columnList != null && columnList.size() > 0) {
            if (newPosition > 0) {
                newPosition = newPosition - 1;
            }
        }

        // Without sub-columns, a positive columnPosition drops the empty row 0.
        if (columnList == null || columnList.size() <= 0) {
            if (columnPosition != 0 && columnPosition > 0) {
                newPosition = newPosition - 1;
            }
        }

        // Example: no sub-columns, columnPosition 3, position 4 gives newPosition 3 and data index
        // 6. dataMap is null when the index runs past the end of the list.
        final int dataIndex = newPosition + columnPosition;
        final HashMap<String, String> dataMap = cachedArticleMaps.size() > dataIndex ? cachedArticleMaps.get(dataIndex) : null;
        String recName = null;
        String recTag = null;
        String recType = null;
        String parentID = null;
        String fileID = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String topStr = "";
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String articleType = null;
        String showReadCountText = null;
        if (dataMap != null) {
            if (dataMap.containsKey("recName")) {
                recName = dataMap.get("recName");
            }

            if (dataMap.containsKey("recSubs")) {
                // Only "recSubs" entries whose isHide is 0 are kept; the "subShowStyle" value is
                // read but leaves the list as it is.
                List<AudioArticleBean> parsedRecSubs = AudioArticleBean.arrayRecSubsBeanFromData(dataMap.get("recSubs"));
                if (parsedRecSubs != null) {
                    recSubsBeans.clear();
                    for (int i = 0; i < parsedRecSubs.size(); i++) {
                        // only entries that are not hidden
                        if (parsedRecSubs.get(i).getIsHide() == 0) {
                            recSubsBeans.add(parsedRecSubs.get(i));
                        }
                    }

                    if (dataMap.containsKey("subShowStyle")) {
                        String subShowStyle = dataMap.get("subShowStyle");
                    }
                }
            }

            if (dataMap.containsKey("recTag")) {
                recTag = dataMap.get("recTag");
            }
            if (dataMap.containsKey("recType")) {
                recType = dataMap.get("recType");
            }
            if (dataMap.containsKey("parentID")) {
                parentID = dataMap.get("parentID");
            }
            fileID = dataMap.get("fileID");
            title = dataMap.get("title");
            tag = dataMap.get("tag");
            // Example with maxTagLength 4: "ABCDEFG" is cut to "ABCD". Tags that fit are left as
            // they are.
            if (tag != null && tag.length() > maxTagLength) {
                tag = tag.substring(0, maxTagLength);
            }
            publishTime = dataMap.get("publishTime");
            // Both times are turned into relative text when present. An empty value becomes null,
            // so the isEmpty checks below hide the time.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatRelativeTime(publishTime);
            } else {
                publishTime = null;
            }
            realPublishTime = dataMap.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtils.formatRelativeTime(realPublishTime);
            } else {
                realPublishTime = null;
            }
            if (dataMap.containsKey("isCopyright")) {
                isCopyright = dataMap.get("isCopyright");
            }
            if (dataMap.containsKey("isTop")) {
                topStr = dataMap.get("isTop");
            }
            pic1 = dataMap.get("pic1");
            pic2 = dataMap.get("pic2");
            pic3 = dataMap.get("pic3");

            imgUrl = dataMap.get("imgUrl");
            articleType = dataMap.get("articleType");

            // countClick is parsed as a float, so a non-numeric value throws
            // NumberFormatException. Live rows ("6") get the join wording and all other rows the
            // read wording.
            if (!StringUtils.isEmpty(dataMap.get("countClick"))) {
                float readCountFloat = Float.valueOf(dataMap.get("countClick"));
                if ("6".equals(articleType)) {
                    showReadCountText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_join);
                } else {
                    showReadCountText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_read);
                }
            } else {
                showReadCountText = null;
            }
        }
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        switch (type) {
            // Side-image rows, which also carry the three-image variants. Every view touched here
            // is set to a definite state, because a recycled holder may have shown a row of
            // another shape.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                ViewHolderNomal newHolder = (ViewHolderNomal) holder;
                progressHelper.setItemPadding(newHolder.layNewsNomalContext, true, true);
                String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
                // The side image frame is sized only when the ratio setting is present. In compact
                // mode the title line spacing is reset first.
                if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
                    if (progressHelper.isCompact) {
                        newHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.0F);
                    }
                    int imageWidth;
                    boolean widthInDp;
                    // A 1.7778 ratio uses a width of 108 dp in compact mode and 143 dp otherwise.
                    // Any other ratio uses 90 dp in compact mode, or a third of the screen minus
                    // 30 dp. The height is the width divided by the ratio: 143 dp at density 3 is
                    // 429 px wide and 241 px high.
                    if (leftImageShowNormalRatio.equals("1.7778")) {
                        newHolder.tvNewsItemTitle.setPadding(0, 0, 0, progressHelper.isCompact ? DensityUtils.dp2px(context, 5.0F) : 0);
                        imageWidth = progressHelper.isCompact ? 108 : 143;
                        widthInDp = true;
                    } else {
                        int width;
                        if (progressHelper.isCompact) {
                            width = DensityUtils.dp2px(context, 90.0F);
                        } else {
                            width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 30.0F)) / 3;
                        }
                        int bottomPadding;
                        if (progressHelper.isCompact) {
                            // In compact mode the title gets 1 dp of bottom padding when the ratio
                            // text contains "1.5", and 5 dp otherwise.
                            bottomPadding = DensityUtils.dp2px(context, leftImageShowNormalRatio.contains("1.5") ? 1.0F : 5.0F);
                        } else {
                            bottomPadding = 0;
                        }
                        newHolder.tvNewsItemTitle.setPadding(0, 0, 0, bottomPadding);
                        imageWidth = width;
                        widthInDp = false;
                    }
                    // Only the frame on the active side is resized. The frame on the other side
                    // keeps its earlier size.
                    if (leftImageMode) {
                        ViewGroup.LayoutParams layoutParams = newHolder.flNewsListNomalLeftImage.getLayoutParams();
                        if (widthInDp) {
                            imageWidth = DensityUtils.dp2px(context, imageWidth);
                        }
                        layoutParams.width = imageWidth;
                        layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                        newHolder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = newHolder.flNewsListNomalRightImage.getLayoutParams();
                        if (widthInDp) {
                            imageWidth = DensityUtils.dp2px(context, imageWidth);
                        }
                        layoutParams.width = imageWidth;
                        layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                        newHolder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
                    }
                }
                // These views start in a fixed state on every bind, so a recycled holder carries
                // nothing over from its previous row.
                newHolder.ll_videoplayer.setVisibility(View.GONE);
                newHolder.layNewsNomalTitle.setVisibility(View.GONE);
                newHolder.title_bottom_splite_view.setVisibility(View.GONE);
                newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                newHolder.tvNewsItemTitle1.setVisibility(View.VISIBLE);
                // An "isTripleGraph" value equal to "1", ignoring case, switches to the
                // three-picture layout from the view stub.
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    newHolder.old_style_images_layout.setVisibility(View.GONE);
                    // The stub is looked up and inflated only on this holder's first three-picture
                    // bind. Later binds reuse the three image views found at that time.
                    if (newHolder.threeImageStub == null) {
                        newHolder.threeImageStub = (ViewStub) newHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = newHolder.threeImageStub.inflate();
                        newHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (newHolder.newStyleImage1 == null) {
                            newHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (newHolder.newStyleImage2 == null) {
                            newHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (newHolder.newStyleImage3 == null) {
                            newHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                    newHolder.three_imgs_title.setVisibility(View.VISIBLE);
                    newHolder.newstyle_bottom_layout.setVisibility(View.VISIBLE);
                    newHolder.three_imgs_title.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(newHolder.three_imgs_title);
                    progressHelper.setSmallTitleLines(newHolder.three_imgs_title);
                } else {
                    newHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (newHolder.threeImageStub != null) {
                        newHolder.threeImageStub.setVisibility(View.GONE);
                    }
                    newHolder.newstyle_bottom_layout.setVisibility(View.GONE);
                    newHolder.three_imgs_title.setVisibility(View.GONE);
                }
                if (tripleGraph) {
                    newHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    newHolder.newStyleImage1.setAdjustViewBounds(true);
                    // With defaultType "1" the raw URL is loaded. With "2" a resize suffix is
                    // appended, the non-converting one for GIFs. Without Wi-Fi the placeholder is
                    // shown and nothing is loaded. In gray mode the view is grayed right after the
                    // load starts.
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage1);
                                }
                            }
                        } else {
                            newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage1);
                                }
                            }
                        } else {
                            newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    // The second and third slots use the holder_21 resource when a picture is
                    // missing or there is no Wi-Fi.
                    newHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(newHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage2);
                                }
                            }
                        } else {
                            newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage2);
                                }
                            }
                        } else {
                            newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    newHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(newHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage3);
                                }
                            }
                        } else {
                            newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage3);
                                }
                            }
                        } else {
                            newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // True only when all three pictures are non-empty. It later decides whether the
                // publish time sits in the left-hand view.
                boolean hasThreePics = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
                TextView titleNomal;
                // The old three-image layout is used only for articleType "0" rows that are not in
                // three-picture mode and have all three pictures. Every other row goes to the
                // single-image layout below.
                if (articleType != null && articleType.equals("0") && !tripleGraph && !StringUtils.isEmpty(pic1)
                        && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    newHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    newHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    if ("1".equals(defaultType)) {
                        newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    // Each slot gets smallImageWidth by threeImageHeight, with a 6 dp gap after
                    // each of the first two.
                    LinearLayout.LayoutParams slp0 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    slp0.rightMargin = DensityUtils.dp2px(context, 6.0F);
                    newHolder.saImgNewsImageRou1.setLayoutParams(slp0);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams slp1 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    slp1.rightMargin = DensityUtils.dp2px(context, 6.0F);
                    newHolder.saImgNewsImageRou2.setLayoutParams(slp1);

                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams slp2 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    newHolder.saImgNewsImageRou3.setLayoutParams(slp2);

                    // Title size and style follow the articleType and the configured line count
                    // for small titles.
                    newHolder.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleStyle(newHolder.tvNewsItemTitle1, articleType);
                    progressHelper.setSmallTitleLines(newHolder.tvNewsItemTitle1);
                    titleNomal = newHolder.tvNewsItemTitle1;
                    newHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(newHolder.tvNewsItemCopyright1);
                        if (tripleGraph) {
                            applyOutlineStyle(newHolder.tvNewsItemCopyright11);
                        } else {
                            newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }

                    // Live rows use hasMore for their count, all others showReadCount. The second
                    // count view appears only in three-picture mode.
                    if (articleType.equals("6")) {
                        newHolder.tvReadCount1.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                        if (tripleGraph) {
                            newHolder.tv_read_count_11.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                        } else {
                            newHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        if (tripleGraph) {
                            newHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            newHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    newHolder.tvReadCount1.setText(showReadCountText);
                    newHolder.tv_read_count_11.setText(showReadCountText);

                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        newHolder.tvNewsItemPublishTime1.setText(publishTime);
                        newHolder.tvNewsItemPublishTime11.setText(publishTime);
                        newHolder.tv_news_item_publish_time_left.setText(publishTime);
                    }

                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag1.setText(tag);
                        if (tripleGraph) {
                            newHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    if (tripleGraph) {
                        newHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    // With all three pictures present, the publish time moves to the left-hand
                    // view and the regular time view is hidden.
                    if (hasThreePics) {
                        newHolder.tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tvNewsItemPublishTime1.setVisibility(View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    }

                    // A row that has already been opened shows its title in dark gray. Otherwise
                    // the title uses the normal color or the dark-mode color.
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                    ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Video rows ("2" or "21") outside three-picture mode show the play icon in
                    // the active side's frame, placed according to centerIconGravity.
                    if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                        if (!tripleGraph) {
                            if (leftImageMode) {
                                newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                newHolder.center_play_icon.setImageResource(R.drawable.video_play_start);
                                // Unless the setting is 2, the right alignment is removed. 1 then
                                // aligns the icon left, and 0 drops the bottom rule and centers it
                                // in its parent.
                                if (centerIconGravity != 2) {
                                    ViewGroup.LayoutParams layoutParams = newHolder.center_play_layout.getLayoutParams();
                                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        if (centerIconGravity == 1) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        } else if (centerIconGravity == 0) {
                                            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        }
                                    }
                                    newHolder.center_play_layout.setLayoutParams(layoutParams);
                                }
                            } else {
                                newHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                newHolder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                                if (centerIconGravity != 2) {
                                    ViewGroup.LayoutParams layoutParams = newHolder.center_play_layout2.getLayoutParams();
                                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        if (centerIconGravity == 1) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        } else if (centerIconGravity == 0) {
                                            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        }
                                    }
                                    newHolder.center_play_layout2.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    } else {
                        // Rows that are not video and not "0" or "22" end with the play icon
                        // hidden on both sides. "0" and "22" rows go on to the audio check.
                        if (!"22".equals(articleType) && !articleType.equals("0")) {
                            if (!tripleGraph) {
                                if (leftImageMode) {
                                    if (articleType.equals("2")) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                    }
                                    if (articleType.equals("21")) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                    } else {
                                        newHolder.center_play_icon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newHolder.center_play_icon2.setVisibility(View.GONE);
                                }
                            }
                        } else if (!tripleGraph) {
                            // audio articles show the audio icon when the file is an mp3
                            String audioUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                            // When the escaped key is empty, "audioUrl" is tried. The last three
                            // characters decide, ignoring case, so "b.MP3" shows the audio icon
                            // and "b.m4a" does not. A URL of three characters or fewer never does.
                            if (StringUtils.isEmpty(audioUrl)) {
                                audioUrl = dataMap.get("audioUrl");
                            }
                            if (audioUrl != null && audioUrl.length() > 3) {
                                String suffix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                                Logger.debug("subfix", suffix);
                                if (suffix != null && suffix.equalsIgnoreCase("mp3") && !tripleGraph) {
                                    if (leftImageMode) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                        newHolder.center_play_icon.setImageResource(R.drawable.audio_new_icon);
                                    } else {
                                        newHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                        newHolder.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                                    }
                                }
                            }
                        }
                    }
                    newHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(newHolder.tvNewsItemCopyright1);
                        if (tripleGraph) {
                            applyOutlineStyle(newHolder.tvNewsItemCopyright11);
                        } else {
                            newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    newHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    if (tripleGraph) {
                        newHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tv_read_count_11.setVisibility(View.GONE);
                    }
                    newHolder.tvReadCount1.setText(showReadCountText);
                    newHolder.tv_read_count_11.setText(showReadCountText);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        newHolder.tvNewsItemPublishTime1.setText(publishTime);
                        newHolder.tvNewsItemPublishTime11.setText(publishTime);
                    }
                    newHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (tripleGraph) {
                        newHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag1.setText(tag);
                        if (tripleGraph) {
                            newHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // The single-image include shows only outside three-picture mode, and then
                    // exactly one of the left and right frames is visible.
                    newHolder.includeNewsListItemIncludeNomal.setVisibility(!tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    newHolder.flNewsListNomalLeftImage.setVisibility(leftImageMode && !tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.flNewsListNomalRightImage.setVisibility(leftImageMode || tripleGraph ? View.GONE : View.VISIBLE);
                    newHolder.saImgNewsImageRou.setVisibility(leftImageMode && !tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.saImgNewsImageRightRou.setVisibility(leftImageMode || tripleGraph ? View.GONE : View.VISIBLE);
                    newHolder.saImgNewsImageRou.setAdjustViewBounds(true);
                    newHolder.saImgNewsImageRightRou.setAdjustViewBounds(true);
                    ImageView singleImage = leftImageMode ? newHolder.saImgNewsImageRou : newHolder.saImgNewsImageRightRou;
                    // With defaultType "1", a missing pic1 hides both the image and its frame.
                    // With "2", the placeholder resource chosen by ratio is shown in its place.
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                singleImage.setImageDrawable(defaultVideoDrawable);
                            } else {
                                if (type == 29) {
                                    Glide.with(context)
                                            .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultVideoDrawable).into(singleImage);
                                } else {
                                    Glide.with(context)
                                            .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultVideoDrawable).into(singleImage);
                                }
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            singleImage.setVisibility(View.GONE);
                            (leftImageMode ? newHolder.flNewsListNomalLeftImage : newHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        singleImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                singleImage.setImageDrawable(defaultVideoDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultVideoDrawable).into(singleImage);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            singleImage.setImageResource(placeholderImageRes);
                            singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        singleImage.setVisibility(View.GONE);
                    }
                    // The single-image title takes its size and style from the articleType and the
                    // configured line count for small titles.
                    newHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleStyle(newHolder.tvNewsItemTitle, articleType);
                    progressHelper.setSmallTitleLines(newHolder.tvNewsItemTitle);
                    titleNomal = newHolder.tvNewsItemTitle;
                    newHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(newHolder.tvNewsItemCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        newHolder.tvReadCount.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    newHolder.tvReadCount.setText(showReadCountText);

                    // Special rows ("3") prefer realPublishTime when it exists. Other rows use
                    // publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        newHolder.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        newHolder.tvNewsItemPublishTime.setText(publishTime);
                    }
                    newHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag.setText(tag);
                    } else {
                        newHolder.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    newHolder.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // Special rows show the special label on the left. Live rows ("6") compute
                    // their status and use the status icon, timer text and reminder button. All
                    // other rows hide both type labels.
                    if (articleType.equals("3")) {
                        newHolder.tvNewsItemType.setVisibility(View.GONE);
                        newHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        newHolder.tv_news_item_type_left.setBackground(
                                DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 2.0F), themeColor, true, 0));
                        newHolder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_title));
                    } else if (articleType.equals("6")) {
                        // For live rows the tag and publish time are hidden at the end, and the
                        // type icon view is shown even when no status could be computed.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(dataMap, "living");
                        Logger.debug("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        TextView reminderView = leftImageMode ? newHolder.tvNewsLivingReminder : newHolder.tvNewsLivingReminderRight;
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            newHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemLivingTime.setText(
                                    livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_start));

                            // The status string is parsed to an int. A bad value leaves -1, which
                            // getStatusIcon maps to its fallback icon.
                            int living = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    living = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception ex) {
                                }
                            }

                            Drawable liveStatusDrawable = getStatusIcon(6, living);

                            if (living == 0) {
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                // Live rows that have not started offer the reminder only when
                                // liveReminderMode is 0. Its label depends on whether a reminder
                                // already exists for the row's fileID.
                                if (liveReminderMode == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                // fileID must be numeric, or Integer.valueOf throws
                                // NumberFormatException during binding.
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(dataMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                // The listener receives the shown reminder view and this row's
                                // map.
                                reminderView.setOnClickListener(new ReminderToggleListener(reminderView, dataMap));
                            } else if (1 == living) {
                                reminderView.setVisibility(View.GONE);
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                newHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                newHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == living) {
                                reminderView.setVisibility(View.GONE);
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                newHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                        }
                        newHolder.tvNewsItemTag.setVisibility(View.GONE);
                        newHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemPublishTime.setVisibility(View.GONE);

                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(newHolder.tvNewsItemType);
                        }
                    } else {
                        newHolder.tvNewsItemType.setVisibility(View.GONE);
                        newHolder.tv_news_item_type_left.setVisibility(View.GONE);
                    }

                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                    ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // The click listener receives the map stored in cachedArticleMaps, so the values
                // it adds on click stay in that row.
                newHolder.layNewsNomalContext.setOnClickListener(new ArticleClickListener(titleNomal, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTextTheme(newHolder.tvNewsItemTag);
                applyTextTheme(newHolder.tvNewsItemTag1);
                applyTextTheme(newHolder.tvNewsItemTag11);

                // The stick-top state is applied to the markers of all three layouts, since any
                // one of them may be the visible one.
                progressHelper.setStickTop(newHolder.bottom_stick_top, topStr);
                progressHelper.setStickTop(newHolder.bottom_stick_top1, topStr);
                progressHelper.setStickTop(newHolder.bottom_stick_top2, topStr);

                // A divider 0.8 dp high with 8 dp side margins, reapplied on every bind.
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) newHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                newHolder.view_nomal_line.setLayoutParams(lineParams);
                int newsListSmallTitleLength = progressHelper.configBean.NewsListSetting.news_list_small_title_length;

                // With a picture, the title has exactly the configured number of lines. Without
                // one, it can grow from 1 line up to that number, because setMaxLines after
                // setLines keeps the minimum of 1.
                if (!StringUtils.isBlank(pic1)) {
                    newHolder.tvNewsItemTitle.setLines(newsListSmallTitleLength);

                    newHolder.itemBottom.setVisibility(View.VISIBLE);
                    progressHelper.setBottomLayoutStyle(newHolder.itemBottom);
                    if (olderVersion) {
                        newHolder.top_blank_view.setVisibility(View.GONE);
                    }
                } else {
                    newHolder.tvNewsItemTitle.setLines(1);
                    newHolder.tvNewsItemTitle.setMaxLines(newsListSmallTitleLength);

                    if (showReadCount && hasMore || showPublishTime || !"0".equals(isCopyright)
                            || newHolder.tv_news_item_type_left.getVisibility() == View.VISIBLE || newHolder.tvNewsItemType.getVisibility() == View.VISIBLE
                            || !StringUtils.isBlank(tag)) {
                        newHolder.itemBottom.setVisibility(View.VISIBLE);
                        progressHelper.setBottomLayoutStyle(newHolder.itemBottom);
                        if (olderVersion) {
                            newHolder.top_blank_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newHolder.itemBottom.setVisibility(View.GONE);
                        if (olderVersion) {
                            newHolder.top_blank_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Image-set rows always use the three-slot layout. Empty slots show the three-image
            // placeholder, and the whole item opens the row.
            case 2: {
                ViewHolderImageNomal imageHolder = (ViewHolderImageNomal) holder;
                imageHolder.layNewsNomalTitle.setVisibility(View.GONE);
                imageHolder.title_bottom_splite_view.setVisibility(View.GONE);
                imageHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                progressHelper.setTitleTextSize(imageHolder.tvNewsItemTitle);
                progressHelper.setSmallTitleLines(imageHolder.tvNewsItemTitle);
                TextView titleImage = imageHolder.tvNewsItemTitle;
                imageHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imageHolder.tvReadCount.setText(showReadCountText);
                // Same three-picture rule as in normal rows: the stub is inflated once per holder
                // and reused.
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    imageHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (imageHolder.threeImageStub == null) {
                        imageHolder.threeImageStub = (ViewStub) imageHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = imageHolder.threeImageStub.inflate();
                        imageHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (imageHolder.newStyleImage1 == null) {
                            imageHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (imageHolder.newStyleImage2 == null) {
                            imageHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (imageHolder.newStyleImage3 == null) {
                            imageHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    imageHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (imageHolder.threeImageStub != null) {
                        imageHolder.threeImageStub.setVisibility(View.GONE);
                    }
                }
                if (tripleGraph) {
                    imageHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage1);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage1);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    imageHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(imageHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage2);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage2);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    imageHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(imageHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage3);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage3);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                progressHelper.setStickTop(imageHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(imageHolder.news_list_nomal_img_par_lay, true, true);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    imageHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    imageHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imageHolder.tvNewsItemTag.setText(tag);
                } else {
                    imageHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                // All three old-style slots stay visible. A missing picture shows defaultDrawable,
                // cropped to fill.
                imageHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                // Each slot gets smallImageWidth by threeImageHeight, with a 6 dp gap after each
                // of the first two.
                LinearLayout.LayoutParams slp0 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                slp0.rightMargin = DensityUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams slp1 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                slp1.rightMargin = DensityUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams slp2 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                imageHolder.saImgNewsImageRou1.setLayoutParams(slp0);
                imageHolder.saImgNewsImageRou2.setLayoutParams(slp1);
                imageHolder.saImgNewsImageRou3.setLayoutParams(slp2);
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                imageHolder.itemView.setOnClickListener(new ArticleClickListener(titleImage, cachedArticleMaps.get(dataIndex), dataIndex));
                imageHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(imageHolder.tvNewsItemCopyright);
                }
                applyTextTheme(imageHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) imageHolder.news_list_nomal_img_view.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                imageHolder.news_list_nomal_img_view.setLayoutParams(lineParams);
                break;
            }
            // Activity, vote and ask rows, plus any row with an activity start time. The status
            // icon and time line come from buildLivingStatus for the source chosen below.
            case 7: {
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                progressHelper.setStickTop(bigHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                progressHelper.setTitleTextSize(bigHolder.tvNewsItemTitle);
                progressHelper.setBigTitleLines(bigHolder.tvNewsItemTitle);
                TextView titleBig = bigHolder.tvNewsItemTitle;
                bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigHolder.tvReadCount.setText(showReadCountText);
                String liveValue = dataMap.get(voteEndTimeLabel);
                String activeValue = dataMap.get(activityStartTimeLabel);
                String voteValue = dataMap.get(voteStartTimeLabel);
                String activeEndValue = dataMap.get(activityEndTimeLabel);
                String askValue = dataMap.get(askStartTimeLabel);
                String askEndValue = dataMap.get(askEndTimeLabel);
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    bigHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (bigHolder.threeImageStub == null) {
                        bigHolder.threeImageStub = (ViewStub) bigHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = bigHolder.threeImageStub.inflate();
                        bigHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (bigHolder.newStyleImage1 == null) {
                            bigHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (bigHolder.newStyleImage2 == null) {
                            bigHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (bigHolder.newStyleImage3 == null) {
                            bigHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    bigHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (bigHolder.threeImageStub != null) {
                        bigHolder.threeImageStub.setVisibility(View.GONE);
                    }
                }
                if (tripleGraph) {
                    bigHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage1);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(bigHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage1);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    bigHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(bigHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage2);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage2);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    bigHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(bigHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage3);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage3);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // pick the status source: active, vote or ask
                String statusType;
                // The activity start outranks the vote start, which outranks the ask start. When
                // none is present, no status is shown. For each of them the text "null" counts as
                // absent.
                HashMap<String, String> statusMap;
                String showTime;
                if (activeValue != null && !"null".equalsIgnoreCase(activeValue) && activeValue.length() > 0) {
                    statusType = "active";
                    statusMap = buildLivingStatus(dataMap, "active");
                    showTime = statusMap.get("showTime");
                } else if (voteValue != null && !"null".equalsIgnoreCase(voteValue) && voteValue.length() > 0) {
                    statusType = "vote";
                    statusMap = buildLivingStatus(dataMap, "vote");
                    showTime = statusMap.get("showTime");
                } else if (askValue == null || "null".equalsIgnoreCase(askValue) || askValue.length() <= 0) {
                    showTime = liveValue;
                    statusMap = null;
                    statusType = "";
                } else {
                    statusType = "ask";
                    statusMap = buildLivingStatus(dataMap, "ask");
                    showTime = statusMap.get("showTime");
                }
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                // Icons come from getStatusIcon: kind 20 for activity, 3 for vote, 2 for ask. The
                // time line uses the special_start suffix for status 0 and special_end for status
                // 1.
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 0));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 0));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 0));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 1));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 1));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 1));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 2));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 2));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 2));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        // Rows that have ended finish with the time line hidden.
                        bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.tvNewsItemType);
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                // A custom ratio builds its own URL. Otherwise bigPic 2 requests 720 by 240 (3:1)
                // with ratio code 3, and 1 requests 720 by 405 (about 1.778) with code 5. 3 uses a
                // named style, but not for GIFs, with code 6. 4 requests 720 by 480 with code 7.
                // Any other value uses the raw URL with code 3.
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = MapUtils.getString(dataMap, "customizeRatio");
                    float customRatio = 0.0F;
                    String bigImageUrl;
                    int ratioCode;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        customRatio = Float.valueOf(customizeRatio);
                        bigImageUrl = RatioManager.getInstance().buildRatioUrl(pic1, customRatio);
                        ratioCode = 3;
                    } else {
                        if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                            bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                        }
                        if (bigPicType == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioCode = 3;
                        } else if (bigPicType == 1) {
                            ratioCode = 5;
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                        } else if (bigPicType == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? ""
                                    : "?x-oss-process=style/lg11");
                            ratioCode = 6;
                        } else if (bigPicType == 4) {
                            ratioCode = 7;
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        } else {
                            bigImageUrl = pic1;
                            ratioCode = 3;
                        }
                    }
                    // A non-zero custom ratio is used as it is. Otherwise RatioManager converts
                    // the ratio code to a ratio for the frame.
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(customRatio != 0.0F ? customRatio
                            : RatioManager.getInstance().getRatio(ratioCode));
                    // Without Wi-Fi nothing is loaded. Custom ratios show the plain placeholder,
                    // code 3 shows defaultBigDrawable and other codes defaultDrawable2. With
                    // Wi-Fi, pickDrawable chooses by bigPicType for both the placeholder and the
                    // error image.
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(customRatio != 0.0F ? customRatioDrawable : ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(customRatio, bigPicType)).error(pickDrawable(customRatio, bigPicType))
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                    }
                    int ratioCode;
                    // With no picture, the frame ratio uses code 3 for bigPic 0 or 2, 5 for 1, and
                    // 0 for anything else.
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType == 1) {
                            ratioCode = 5;
                        } else {
                            ratioCode = 0;
                        }
                    } else {
                        ratioCode = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatio(ratioCode));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                }
                if (articleType != null && articleType.equals("21")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // An entry under the escaped audio key forces the icon visible with the audio
                // image. Otherwise the icon carries the video image.
                String resourceUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                if (resourceUrl != null && resourceUrl.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                // The content layout opens the row with the stored map and data index.
                bigHolder.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(titleBig, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTextTheme(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(lineParams);
                break;
            }
            // Ad rows. isShowTitle 0 shows the title, with the subscript beside it when present.
            // Any other value hides the title block and shows the subscript as a left tag instead.
            case 8: {
                int isShowTitle = MapUtils.getInt(dataMap, "isShowTitle");
                String adSubscript = MapUtils.getString(dataMap, "adSubscript");
                ViewHolderAd adHolder = (ViewHolderAd) holder;
                if (isShowTitle == 0) {
                    adHolder.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    adHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(adHolder.tvNewsItemTitle);
                    progressHelper.setBigTitleLines(adHolder.tvNewsItemTitle);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.tv_news_item_title_ad.setText(adSubscript);
                        adHolder.tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    adHolder.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.hide_title_left_tag.setText(adSubscript);
                        adHolder.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                adHolder.vNewsItem.setVisibility(View.VISIBLE);
                adHolder.imgNewsItemImage.setVisibility(View.GONE);
                adHolder.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                Drawable defaultAdDrawable = defaultBigDrawable;
                // Non-GIF ads get a frame ratio from sizeScale, the 720 by 240 suffix and a
                // matching placeholder. sizeScale falls back to 3 when it is missing or not an
                // integer. GIFs get no suffix and keep defaultBigDrawable. Example: sizeScale "2"
                // gives ratio code 2 and placeholderBig21.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (dataMap != null && !StringUtils.isEmpty(MapUtils.getString(dataMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(dataMap.get("sizeScale"));
                            } catch (Exception ex) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        adHolder.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatio(sizeScale));
                        imgUrl = imgUrl + (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1");
                        switch (sizeScale) {
                            case 1:
                                defaultAdDrawable = placeholder43Alt;
                                break;
                            case 2:
                                defaultAdDrawable = placeholderBig21;
                                break;
                            case 3:
                                defaultAdDrawable = defaultBigDrawable;
                                break;
                            case 4:
                                defaultAdDrawable = placeholderBig41;
                                break;
                            case 5:
                                defaultAdDrawable = defaultDrawable2;
                                break;
                            default:
                                break;
                        }
                    }
                    if (!themeData.isWiFi) {
                        adHolder.imgNewsItemImageRou.setImageDrawable(defaultAdDrawable);
                    } else {
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultAdDrawable).into(adHolder.imgNewsItemImageRou);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(adHolder.imgNewsItemImageRou);
                        }
                    }
                } else {
                    adHolder.imgNewsItemImageRou.setImageDrawable(defaultBigDrawable);
                    adHolder.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adHolder.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) adHolder.vNewsItem.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                adHolder.vNewsItem.setLayoutParams(lineParams);
                // The click builds an ArticleClickListener at tap time with this holder's title,
                // so ad titles turn gray like other rows.
                adHolder.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ArticleClickListener(((ViewHolderAd) holder).tvNewsItemTitle, dataMap, dataIndex).onClick(v);
                    }
                });
                break;
            }
            // Big-picture rows. Rows reach these types only after resolveItemType parsed a
            // positive bigPic, so the Integer.valueOf below sees a number.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                final ViewHolderBig bigHolder = (ViewHolderBig) holder;
                boolean hideTitle = dataMap.containsKey("isHidTitle") && dataMap.get("isHidTitle").equalsIgnoreCase("1");
                int bigPicValue = Integer.valueOf(MapUtils.getString(dataMap, "bigPic"));
                boolean isOpenSmallWindowsPlayer = ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer;
                // Types 11 and 30 come from video articles ("2" and "21"). With the small-window
                // player enabled, bigPic 1 plays inline. Other bigPic values make the icon and the
                // image forward taps to the row, which opens the detail screen.
                boolean smallVideoType = type == 30 || type == 11;
                if (bigPicValue != 1 && smallVideoType && isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (bigPicValue == 1 && smallVideoType && isOpenSmallWindowsPlayer) {
                    // play inline in the small player
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                    bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // A positive "videoTime" is shown, formatted, at the bottom right. A missing
                    // or zero value hides it, and a non-numeric one throws in Long.valueOf.
                    if (!StringUtils.isEmpty(cachedArticleMaps.get(dataIndex).get("videoTime"))
                            && Long.valueOf(cachedArticleMaps.get(dataIndex).get("videoTime")) > 0L) {
                        bigHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        bigHolder.right_bottom_time.setText(DateUtils.formatVideoDuration(
                                Long.valueOf(cachedArticleMaps.get(dataIndex).get("videoTime")).longValue()));
                    } else {
                        bigHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = cachedArticleMaps.get(dataIndex).get("videoUrl");
                    final int videoFileId = Integer.valueOf(cachedArticleMaps.get(dataIndex).get("fileID"));
                    final String contentUrl = cachedArticleMaps.get(dataIndex).get("contentUrl");
                    // In inline mode a tap on the cover image is swallowed. Only the play button
                    // starts playback.
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = title;
                    final String videoFileID = fileID;
                    // The play flow records the row, restarts the return-home countdown when
                    // enabled, and reports event "5" for unread rows when reporting is on and a
                    // user is logged in. It then releases any current player, stops the others and
                    // builds a player in this holder. Finally it loads videoUrl, or, if that is
                    // empty, fetches contentUrl and reads the first video's URL from the page.
                    bigHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lastClickPosition = dataIndex;
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                CountdownTimer.isCounting = true;
                                CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                                        1000L).start();
                            }
                            if (AppConfig.reportEnabled && !ClickCheckUtil.isRead(context, videoFileId) && getLoginAccount() != null) {
                                EventReporter.getInstance().report("5", "" + videoFileId);
                            }
                            releaseVideo();
                            ArticleDetailPlayer.stopPlayback(false, false);
                            ArticleDetailPlayer.stopPlayback(false, false);
                            AudioPlayerManager.isPlaying = false;
                            setupVideoPlayer(bigHolder, videoTitle, dataMap.get("publishTime"), videoFileID, dataMap.get("pic1"));
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                // read the video url from the article page
                                HttpManager.getInstance().get(contentUrl, new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(String html) {
                                        // An empty page body is ignored. A failed request does
                                        // nothing either, so the new player stays without a
                                        // source.
                                        if (!StringUtils.isEmpty(html)) {
                                            // "var gArticleJson = " is 19 characters long, so
                                            // everything after the marker is handed to JSONObject.
                                            // If the marker is missing, indexOf returns -1 and the
                                            // substring starts at index 18. Parsing then fails,
                                            // the catch logs the error and releases the player.
                                            String articleJson = html.substring(html.indexOf("var gArticleJson = ") + 19, html.length());
                                            try {
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray videoArray = new JSONArray(videos);
                                                String parsedVideoUrl = new JSONObject(videoArray.get(0).toString()).getString("videoUrl");
                                                playVideo(vodPlayerView, parsedVideoUrl, videoTitle);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                releaseVideo();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                            } else {
                                // With a direct videoUrl the player gets it at once, together with
                                // the row title.
                                playVideo(vodPlayerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // Hidden-title rows swap the title and tag bar for the overlay view and a bottom
                // shape with 10 px corners. If the background is not a GradientDrawable, the cast
                // fails and the exception is printed.
                if (hideTitle) {
                    try {
                        bigHolder.tvNewsItemTitle.setVisibility(View.GONE);
                        bigHolder.hide_title_View.setVisibility(View.VISIBLE);
                        bigHolder.bottom_tag_layout.setVisibility(View.GONE);
                        bigHolder.bottom_shape.setVisibility(View.VISIBLE);
                        ((GradientDrawable) bigHolder.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    bigHolder.tvNewsItemTitle.setVisibility(View.VISIBLE);
                    bigHolder.bottom_tag_layout.setVisibility(View.VISIBLE);
                    bigHolder.bottom_shape.setVisibility(View.GONE);
                    bigHolder.hide_title_View.setVisibility(View.GONE);
                    bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(bigHolder.tvNewsItemTitle);
                    progressHelper.setBigTitleLines(bigHolder.tvNewsItemTitle);
                }
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                TextView titleBig = bigHolder.tvNewsItemTitle;
                // Live rows use hasMore for their count, all others showReadCount.
                if (articleType != null && articleType.equals("6")) {
                    bigHolder.tvReadCount.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigHolder.tvReadCount.setText(showReadCountText);
                // Special rows prefer realPublishTime. Other rows use publishTime when it is
                // present.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                bigHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                progressHelper.setStickTop(bigHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                // With a hidden title the tag moves to the corner label. Otherwise it sits in the
                // tag bar, and the corner copy stays hidden.
                if (!StringUtils.isEmpty(tag)) {
                    if (hideTitle) {
                        bigHolder.news_style_angle.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                        bigHolder.news_style_angle.setText(tag);
                    } else {
                        bigHolder.news_style_angle.setVisibility(View.GONE);
                        bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setText(tag);
                        bigHolder.news_style_angle.setText(tag);
                    }
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.news_style_angle.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                GradientDrawable typeBgDrawable;
                // Special and live rows get a rounded background in the theme color for the corner
                // label. Other rows get none.
                if (!articleType.equals("3") && !articleType.equals("6")) {
                    typeBgDrawable = null;
                } else {
                    typeBgDrawable = new GradientDrawable();
                    typeBgDrawable.setCornerRadius(30.0F);
                    typeBgDrawable.setColor(themeColor);
                }
                if (articleType.equals("3")) {
                    if (hideTitle) {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                        bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setBackground(
                                DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 2.0F), themeColor, true, 0));
                        bigHolder.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }
                } else if (articleType.equals("6")) {
                    // Live rows with a hidden title put their status text on the corner labels.
                    // Otherwise they use the status icon, the time line and the reminder button.
                    // For rows that have not started, the reminder text and listener are set, but
                    // the button stays hidden in this layout.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(dataMap, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if (hideTitle) {
                            bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                            bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                            bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        } else {
                            bigHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(dataMap.get("fileID")))) {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                bigHolder.tvNewsLivingReminder.setOnClickListener(
                                        new ReminderToggleListener(bigHolder.tvNewsLivingReminder, dataMap));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 1));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 2));
                                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                bigHolder.tv_news_item_type_angle.setBackgroundDrawable(coloBgDrawable);
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            }
                        }
                    }
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.tvNewsItemType);
                    }
                } else {
                    bigHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                // The URL is chosen as for activity rows, except that unknown bigPic values keep
                // ratio code 5. Type 30 rows then load pic2 instead, when it exists, after the
                // frame ratio has been set.
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int ratioCode = 5;
                    String customizeRatio = MapUtils.getString(dataMap, "customizeRatio");
                    float customRatio = 0.0F;
                    String bigImageUrl;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        customRatio = Float.valueOf(customizeRatio);
                        bigImageUrl = RatioManager.getInstance().buildRatioUrl(pic1, customRatio);
                    } else {
                        if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                            bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                        }
                        if (bigPicType == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioCode = 3;
                        } else if (bigPicType == 1) {
                            ratioCode = 5;
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                        } else if (bigPicType == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? ""
                                    : "?x-oss-process=style/lg11");
                            ratioCode = 6;
                        } else if (bigPicType == 4) {
                            ratioCode = 7;
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        } else {
                            bigImageUrl = pic1;
                        }
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(customRatio != 0.0F ? customRatio : RatioManager.getInstance().getRatio(ratioCode));
                    if (type == 30 && !StringUtils.isEmpty(pic2)) {
                        bigImageUrl = pic2;
                    }
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(customRatio != 0.0F ? customRatioDrawable : ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(customRatio, bigPicType)).error(pickDrawable(customRatio, bigPicType))
                                .into(bigHolder.imgNewsItemBigImageRou);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(bigHolder.imgNewsItemBigImageRou);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                    }
                    int ratioCode;
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType == 1) {
                            ratioCode = 5;
                        } else {
                            ratioCode = 0;
                        }
                    } else {
                        ratioCode = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatio(ratioCode));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // Outside the small-window player, "2" rows show the play icon. The audio key
                // below can still force it on.
                if (articleType.equals("2") && !isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                String resourceUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                if (resourceUrl != null && resourceUrl.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // move the play icon to the bottom-left or bottom-right corner
                if (centerIconGravity != 0 && bigHolder.center_play_icon.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = bigHolder.center_play_icon.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        if (centerIconGravity == 1) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            params.leftMargin = DensityUtils.dp2px(context, 16);
                            params.bottomMargin = DensityUtils.dp2px(context, 16);
                        } else if (centerIconGravity == 2) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            params.rightMargin = DensityUtils.dp2px(context, 16);
                            params.bottomMargin = DensityUtils.dp2px(context, 16);
                        }
                    }
                    bigHolder.center_play_icon.setLayoutParams(layoutParams);
                }
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }
                }
                // Taps on the play icon are forwarded to the row's click, replacing any listener
                // set on the icon earlier in this bind.
                bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                    }
                });
                // The content layout opens the row with the stored map and data index.
                bigHolder.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(titleBig, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTextTheme(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(lineParams);
                break;
            }
            // Sub-column grid. A grid is added only while the gallery is empty, so a recycled
            // holder keeps the first grid it received. Without sub-columns the gallery is hidden.
            case 16:
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, columnList, columnsPerRow, 2);
                    ViewHolderSubColumn viewHolderSubColumn = ((ViewHolderSubColumn) holder);
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            // Subscription ranking block, showing up to three entries from "recSubs". Missing
            // slots become INVISIBLE rather than GONE, so they keep their space in the layout.
            case 27: {
                final List<AudioArticleBean> recSubsBean = getRecSubs(dataMap);
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBean = getRankPhaseInfo(dataMap);

                GradientDrawable cornerBg10Radius0Storke = DrawableUtils.createStrokeDrawable(10, 0, themeColor, 1);
                GradientDrawable cornerBg10RadiusD9EdStrokeRed = DrawableUtils.createStrokeDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), themeColor, 1);

                final ViewHolderSubMarkRanking holderVerticalSubscribeRanking = (ViewHolderSubMarkRanking) holder;
                holderVerticalSubscribeRanking.title.setText(recName);

                // The title background is mutated before tinting, so the tint does not spread to
                // other users of the same drawable resource.
                Drawable drawableTitleBg = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg).mutate();
                drawableTitleBg.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                holderVerticalSubscribeRanking.title.setBackground(drawableTitleBg);

                holderVerticalSubscribeRanking.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context,
                        cornerBg10Radius0Storke, cornerBg10RadiusD9EdStrokeRed, cornerBg10RadiusD9EdStrokeRed, cornerBg10Radius0Storke));
                holderVerticalSubscribeRanking.see_ranking_list.setTextColor(themeColor);

                if (recSubsBean != null && recSubsBean.size() > 0) {
                    // The image URL, name and degree for this slot all come from recSubsBean.
                    final String imgUrl1 = recSubsBean.get(0).getImgUrl();
                    holderVerticalSubscribeRanking.lv1_name.setText(recSubsBean.get(0).getColumnName());
                    holderVerticalSubscribeRanking.lv1_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(0).getSubDegree()));

                    // Icons load only on Wi-Fi. Otherwise the default subscription icon is shown.
                    // Gray mode also grays the slot's rank badge and heat icon.
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv1_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv1_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v1_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire1_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    // A fast-click guard drops quick repeat taps before the subscription column
                    // opens with its id, name, icon URL and icon view.
                    holderVerticalSubscribeRanking.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(0).getColumnID(),
                                        recSubsBean.get(0).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv1_img, "");
                            }
                        }
                    });

                    holderVerticalSubscribeRanking.lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv1_parent_layout.setVisibility(View.INVISIBLE);
                }

                if (recSubsBean != null && recSubsBean.size() > 1) {
                    final String imgUrl1 = recSubsBean.get(1).getImgUrl();
                    holderVerticalSubscribeRanking.lv2_name.setText(recSubsBean.get(1).getColumnName());
                    holderVerticalSubscribeRanking.lv2_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(1).getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv2_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv2_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v2_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire2_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    holderVerticalSubscribeRanking.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(1).getColumnID(),
                                        recSubsBean.get(1).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv2_img, "");
                            }
                        }
                    });
                    holderVerticalSubscribeRanking.lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv2_parent_layout.setVisibility(View.INVISIBLE);
                }

                if (recSubsBean != null && recSubsBean.size() > 2) {
                    final String imgUrl1 = recSubsBean.get(2).getImgUrl();
                    holderVerticalSubscribeRanking.lv3_name.setText(recSubsBean.get(2).getColumnName());
                    holderVerticalSubscribeRanking.lv3_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(2).getSubDegree()));

                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv3_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv3_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v3_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire3_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    holderVerticalSubscribeRanking.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(2).getColumnID(),
                                        recSubsBean.get(2).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv3_img, "");
                            }
                        }
                    });
                    holderVerticalSubscribeRanking.lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv3_parent_layout.setVisibility(View.INVISIBLE);
                }

                holderVerticalSubscribeRanking.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full ranking opens only when the row has a columnID and phase info
                        // was parsed. Otherwise the tap does nothing.
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openSubRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });

                holderVerticalSubscribeRanking.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openSubRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });
                break;
            }
            // News ranking block. The inner list is rebuilt only when the row's "version" differs
            // from the version stored in the item view's tag. The first bind always rebuilds
            // because the tag is still null. A row without "version" throws here.
            case 28: {
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBean = getRankPhaseInfo(dataMap);

                ViewHolderSubNewsRanking holderHorizontalSubscribeRanking = (ViewHolderSubNewsRanking) holder;
                String versionTag = (String) holderHorizontalSubscribeRanking.itemView.getTag(R.id.ListItemVersionTag);
                String version = dataMap.get("version");
                // rebuild the list only when the data version changed
                if (!version.equals(versionTag)) {
                    holderHorizontalSubscribeRanking.itemView.setTag(R.id.ListItemVersionTag, version);

                    List<AudioArticleBean> recArticlesBean = getRecArticles(dataMap);

                    holderHorizontalSubscribeRanking.list_layout.setData(activity, context, dataMap.get("fileID"), recArticlesBean);
                    holderHorizontalSubscribeRanking.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.SubNewsItemClickCallBack() {

                        @Override
                        public void onItemClick(HashMap<String, String> map) {
                            // Item taps are routed by articleType as in ArticleClickListener, but
                            // through the open* navigator methods and without adding column data
                            // to the map.
                            String jsonArticleType = MapUtils.getString(map, "articleType");
                            String fullNodeName = "";
                            if ("22".equalsIgnoreCase(jsonArticleType)) {
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                if (map.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + map.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + map.get("columnID"));
                                }
                                // fileID must parse as an int, or the tap throws before the audio
                                // screen starts.
                                bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                                bundle.putBoolean("showLoading", true);

                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                String activityType = "0";
                                if (jsonArticleType.equalsIgnoreCase("0")) {
                                    ColumnNavigator.openArticle(context, map, columnType);
                                } else if (jsonArticleType.equalsIgnoreCase("2")) {
                                    ColumnNavigator.openVideo(context, map, column);
                                } else if (jsonArticleType.equalsIgnoreCase("1")) {
                                    ColumnNavigator.openImages(context, map, columnType);
                                } else if (jsonArticleType.equals("20")) {
                                    String activityFileID = map.get("activityFileID");
                                    // Activity items use activityFileID and fall back to linkID.
                                    // activeListType defaults to "0" and must be numeric.
                                    String activityID = StringUtils.isEmpty(activityFileID) ? map.get("linkID") : activityFileID;
                                    String activeListType = map.get("activeListType");
                                    String newsId = map.get("fileID");
                                    if (!StringUtils.isEmpty(activeListType)) {
                                        activityType = activeListType;
                                    }
                                    if (!StringUtils.isEmpty(extras)) {
                                        fullNodeName = extras;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                                        fullNodeName = column.getFullNodeName();
                                    }
                                    ColumnNavigator.openActivity(context, newsId, Integer.valueOf(activityType), activityID, "0",
                                            fullNodeName, map.get("sharePic"), column);
                                } else if (jsonArticleType.equalsIgnoreCase("3")) {
                                    ColumnNavigator.openSpecial(context, map);
                                } else if (jsonArticleType.equalsIgnoreCase("4")) {
                                    ColumnNavigator.openLink(context, map, jsonArticleType, column);
                                } else if (jsonArticleType.equalsIgnoreCase("6")) {
                                    ColumnNavigator.openLive(context, map, column);
                                } else if (jsonArticleType.equals("7")) {
                                    ColumnNavigator.openArticle(context, map, columnType);
                                } else if (jsonArticleType.equals("8")) {
                                    // adLinkType 1: link ad, 2: article ad
                                    int adLinkType = MapUtils.getInt(map, "adLinkType");
                                    if (adLinkType == 1) {
                                        if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                                            // A link ad whose lower-cased URL contains the checked
                                            // text opens CreditActivity, with the user id appended
                                            // when someone is logged in. Any other link ad opens
                                            // as a link. The activity must be a BaseActivity for
                                            // the cast.
                                            if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                                                Account account = ((BaseActivity) activity).getAccountInfo();
                                                String adUrl = map.get("contentUrl");
                                                if (account != null) {
                                                    adUrl = adUrl + "&uid=" + account.getUid();
                                                }
                                                Intent mIntent = new Intent(context, CreditActivity.class);
                                                mIntent.putExtra("url", adUrl);
                                                context.startActivity(mIntent);
                                            } else {
                                                ColumnNavigator.openLink(context, map, jsonArticleType, column);
                                            }
                                        }
                                    } else if (adLinkType == 2) {
                                        int adArticleType = MapUtils.getInt(map, "adArticleType");
                                        int linkID = MapUtils.getInt(map, "articleLinkID");
                                        int articleID = MapUtils.getInt(map, "articleID");
                                        String adTitle = MapUtils.getString(map, "title");
                                        String contenUrl = MapUtils.getString(map, "contentUrl");

                                        Bundle bundle = new Bundle();
                                        // For article ads, "id" is the article id unless
                                        // adArticleType is 6 or 3, which use articleLinkID. "aid"
                                        // is the article id unless the type is 20.
                                        bundle.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleID : linkID);
                                        bundle.putInt("aid", adArticleType != 20 ? articleID : linkID);
                                        bundle.putString("ti", adTitle);
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", contenUrl);
                                        Intent mIntent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (mIntent != null) {
                                            context.startActivity(mIntent);
                                        }
                                    }
                                } else if (jsonArticleType.equals("21")) {
                                    ColumnNavigator.openSmallVideo(context, map, column);
                                }
                            }
                        }
                    });
                }

                holderHorizontalSubscribeRanking.title.setText(recName);
                // The title background is tinted to the theme color.
                Drawable drawableTitleBg = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                drawableTitleBg.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                holderHorizontalSubscribeRanking.title.setBackground(drawableTitleBg);

                GradientDrawable cornerBg10Radius0Storke = DrawableUtils.createStrokeDrawable(10, 0, themeColor, 1);
                GradientDrawable cornerBg10RadiusD9EdStrokeRed = DrawableUtils.createStrokeDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), themeColor, 1);

                holderHorizontalSubscribeRanking.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context,
                        cornerBg10Radius0Storke, cornerBg10RadiusD9EdStrokeRed, cornerBg10RadiusD9EdStrokeRed, cornerBg10Radius0Storke));
                holderHorizontalSubscribeRanking.see_ranking_list.setTextColor(themeColor);

                holderHorizontalSubscribeRanking.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openNewsRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });

                holderHorizontalSubscribeRanking.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openNewsRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });
                break;
            }
            // Countdown card. The image loads whether or not Wi-Fi is on, with a countdown
            // placeholder. The theme color tints the number and its underline.
            case 31: {
                String imgUrl1 = dataMap.containsKey("subRecImage") ? dataMap.get("subRecImage") : null;

                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                Glide.with(context)
                        .load(imgUrl1)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.countdown)
                        .into(countDownHolder.countDownImg);
                if (themeData.themeGray == 1) {
                    GrayUtils.setGray(countDownHolder.countDownImg);
                }

                countDownHolder.countDownTextLeft.setText(dataMap.get("recName"));
                // A missing count or unit shows as the text "null", because the value is joined to
                // an empty string.
                countDownHolder.countDownTextCount.setText("" + dataMap.get("subCountDownCount"));
                countDownHolder.countDownTextRight.setText("" + dataMap.get("subCountDownUnitName"));

                // size the underline to the count text
                TextPaint textPaint = new TextPaint();
                // The count text is measured at 22 sp. A number 60 px wide gives an underline 20
                // dp plus 60 px wide and 5 dp high, and a count view 10 dp plus 60 px wide.
                textPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22.0F);
                float newTextWidth = textPaint.measureText("" + dataMap.get("subCountDownCount"));

                ViewGroup.LayoutParams lpCountDown = countDownHolder.countDownbgImg.getLayoutParams();
                int textWidth = (int) newTextWidth;
                lpCountDown.width = BannerUtils.dp2px(20.0F) + textWidth;
                lpCountDown.height = BannerUtils.dp2px(5.0F);
                countDownHolder.countDownbgImg.setLayoutParams(lpCountDown);

                countDownHolder.countDownTextCount.setTextColor(themeColor);
                ViewGroup.LayoutParams countParams = countDownHolder.countDownTextCount.getLayoutParams();
                countParams.width = textWidth + BannerUtils.dp2px(10.0F);
                countDownHolder.countDownTextCount.setLayoutParams(countParams);
                BitmapUtils.wrapDrawable(context.getResources().getDrawable(R.drawable.countdownbg));

                // The underline background is the countdownbg resource tinted to the theme color.
                countDownHolder.countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.countdownbg),
                        ColorStateList.valueOf(themeColor)));
                break;
            }
            // Small-video strip, built only when this row has visible recSubs entries. It is
            // recreated only when audioArticles differs from the list stored in the holder's tag,
            // and the new strip replaces any previous one.
            case 32:
                if (recSubsBeans.size() > 0) {
                    ArrayList gridTag = (ArrayList) holder.itemView.getTag(R.id.RecListCacheTag);
                    if (!StringUtils.isSameList(this.audioArticles, gridTag)) {
                        List<AudioArticleBean> recArticleBeans = new ArrayList<>();
                        recArticleBeans.addAll(this.audioArticles);
                        SmallVideoRecHorizotalList smallVideoRecHorizotalList = new SmallVideoRecHorizotalList(context, column, recName, recType,
                                parentID, recArticleBeans, styleFlag, recSubsBeans,
                                autoPlay, recTag, listPicStyle, liveEndTimeLabel, dataMap, activityStartTimeLabel, showReadCount, showPublishTime, 2);
                        ViewHolderSmallVideoSpecial holderSmallVideoSpecial = (ViewHolderSmallVideoSpecial) holder;
                        if (holderSmallVideoSpecial.layoutGallery != null) {
                            holderSmallVideoSpecial.layoutGallery.removeAllViews();
                        }
                        if (holderSmallVideoSpecial.layoutGallery.getChildCount() < 1) {
                            holderSmallVideoSpecial.layoutGallery.addView(smallVideoRecHorizotalList);
                        }

                        holder.itemView.setTag(R.id.RecListCacheTag, this.audioArticles);
                    }
                } else {
                    ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one layout per type code, using the older-style variant of each layout when
     * olderVersion is set. Types 16 and 32 share one layout that has no older variant.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean loadOlderStyle = ReaderApplication.getInstace().olderVersion;
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(v);
            }
            case 2: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(v);
            }
            // Activity rows reuse ViewHolderBig with the active layout. Every non-optional
            // ButterKnife binding in that holder must find its view in this layout.
            case 7: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(v);
            }
            case 8: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(v);
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(v);
            }
            // Type 15 uses the active-item layout but is bound by the same code as the other big
            // rows.
            case 15: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.news_list_active_item_older : R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(v);
            }
            case 16: {
                View v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(v);
            }
            case 27: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout, parent, false);
                return new ViewHolderSubMarkRanking(v);
            }
            case 28: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout, parent, false);
                return new ViewHolderSubNewsRanking(v);
            }
            case 31: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.count_down_layout_older : R.layout.count_down_layout, parent, false);
                return new ViewHolderCountDown(v);
            }
            case 32: {
                View v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSmallVideoSpecial(v);
            }
            // Any other type gets an empty view, which onBindViewHolder leaves as it is.
            default:
                // 其他类型不创建视图
                return new RecyclerView.ViewHolder(new View(context)) {};
        }
    }

    /**
     * Moves a player created elsewhere into the recorded holder. bigViewHolder must be set, and a
     * null argument changes nothing.
     */
    public void attachPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            vodPlayerView = aliyunVodPlayerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(vodPlayerView);
        }
    }

    /**
     * The adapter position doubles as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Parses the cached "login" string into an Account. A missing or blank string gives null,
     * which the play flow treats as logged out.
     */
    public Account getLoginAccount() {
        String localUserInfo = cacheManager.getString("login");
        Account userInfo = null;
        if (localUserInfo != null && !localUserInfo.trim().equals(""))
            userInfo = Account.objectFromData(localUserInfo);
        return userInfo;
    }

    public AliyunVodPlayerView getPlayerView() {
        return vodPlayerView;
    }

    /**
     * Returns the data index of the last inline play tap, or 0 before any tap.
     */
    public int getPlayingPosition() {
        return lastClickPosition;
    }

    /**
     * Placeholder for big images. Any non-zero ratio gets the plain-color drawable. bigPic 2 gets
     * holder_31, 1 and unknown values holder_big_169, 3 holder_11 and 4 holder_32, each possibly
     * replaced by its themed cached bitmap.
     */
    public Drawable pickDrawable(float ratio, int modelGroup) {
        Drawable result = null;
        if (ratio != 0) {
            result = customRatioDrawable;
        } else if (modelGroup == 2) {
            result = defaultBigDrawable;
        } else if (modelGroup == 1) {
            result = defaultDrawable2;
        } else if (modelGroup == 3) {
            result = drawableThree;
        } else if (modelGroup == 4) {
            result = drawableFour;
        } else {
            result = defaultDrawable2;
        }
        return result;
    }

    /**
     * Holds only the gallery container that receives the sub-column grid.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the countdown card. The underline image and the count view are resized on every
     * bind.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gallery container for the small-video strip, inflated from the same layout as the sub-column
     * holder.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * News ranking holder. list_layout draws the ranked items, and the title and "see ranking"
     * views take the theme color.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the matching screen for a tapped row. It keeps the row map itself, so the keys it adds
     * on click are written into the adapter's row.
     */
    public class ArticleClickListener implements View.OnClickListener {
        HashMap<String, String> map;
        int position;
        TextView tvTitle;

        public ArticleClickListener(TextView tvTitle, HashMap<String, String> itemHashMap, int position) {
            this.tvTitle = tvTitle;
            this.map = itemHashMap;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Records the clicked row and its index in the adapter, and sets sRestoring on
            // NewsViewPagerFragment, before anything else happens.
            setKeywordMap(map);
            setLeadingCount(position);
            NewsViewPagerFragment.sRestoring = true;
            String tp = MapUtils.getString(map, "articleType");
            if (tvTitle != null) {
                //标题变灰
                tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askData = map.get(askStartTimeLabel);
            // A row without an articleType only has its title grayed.
            if (null != tp) {
                String columnName = "";
                // The column name is extras when set, then the column's full node name, and
                // otherwise empty.
                if (!StringUtils.isEmpty(extras))
                    columnName = extras;
                else if (!StringUtils.isEmpty(column.getFullNodeName()))
                    columnName = column.getFullNodeName();

                map.put("columnFullColumn", columnName);
                map.put("logourl", currentUrl);
                if (!StringUtils.isBlank(listType))
                    map.put("isUserSubscribe", listType);
                // An articleType "4" row with an ask start opens the ask detail screen before the
                // generic link branch below is considered.
                if (tp.equalsIgnoreCase("4") && askData != null && !"null".equalsIgnoreCase(askData) && askData.length() > 0) {
                    ColumnNavigator.openAskDetail(context, map);
                } else if ("22".equalsIgnoreCase(tp)) {
                    //播客活动直接打开播客Activity
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (map.containsKey("originColumnID")) {
                        bundle.putString("columnID", ""
                                + map.get("originColumnID"));
                    } else {
                        bundle.putString("columnID", "" + map.get("columnID"));
                    }
                    // fileID must parse as an int, or the tap throws before the audio screen
                    // starts.
                    bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (tp.equalsIgnoreCase("0")) {
                    ColumnNavigator.openArticleDetail(context, map, columnType);
                } else if (tp.equalsIgnoreCase("2")) {
                    ColumnNavigator.openVideoDetail(context, map, column);
                } else if (tp.equalsIgnoreCase("1")) {
                    ColumnNavigator.openImageDetail(context, map, columnType);
                } else if (tp.equals("20")) {
                    // Activities fall back to linkID, and the list type defaults to "0" when
                    // absent.
                    String activeFileId = map.get("activityFileID");
                    if (StringUtils.isEmpty(activeFileId)) {
                        activeFileId = map.get("linkID");
                    }
                    String type = map.get("activeListType");
                    String fileId = map.get("fileID");

                    if (StringUtils.isEmpty(type)) {
                        type = "0";
                    }
                    ColumnNavigator.openActivityDetail(context, fileId, Integer.valueOf(type), activeFileId, "0", columnName, map.get("sharePic"), column);
                } else if (tp.equalsIgnoreCase("3")) {
                    ColumnNavigator.openSpecialDetail(context, map);
                } else if (tp.equalsIgnoreCase("4")) {
                    ColumnNavigator.openLinkDetail(context, map, tp, column);
                } else if (tp.equalsIgnoreCase("6")) {
                    ColumnNavigator.openLiveDetail(context, map, column);
                } else if (tp.equals("7")) {
                    ColumnNavigator.openArticleDetail(context, map, columnType);
                } else if (tp.equals("8")) {
                    int adLinkType = MapUtils.getInt(map, "adLinkType");

                    if (adLinkType == 1) {
                        if (!(StringUtils.isEmpty(map.get("contentUrl")))) { // 判断类型为外链
                            if (map.get("contentUrl").toLowerCase().contains("duiba")) {//是否为对吧积分商城链接
                                // The cast requires the hosting activity to be a BaseActivity. A
                                // logged-out user gets the URL unchanged.
                                Account loginAccount = ((BaseActivity) activity).getAccountInfo();
                                String url = map.get("contentUrl");
                                if (loginAccount != null) {
                                    url = url + "&uid=" + loginAccount.getUid();
                                }

                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);

                            } else {
                                ColumnNavigator.openLinkDetail(context, map, tp, column);
                            }
                        }
                    } else if (adLinkType == 2) {
                        int adArticleType = MapUtils.getInt(map, "adArticleType");
                        int articleLinkId = MapUtils.getInt(map, "articleLinkID");
                        int articleId = MapUtils.getInt(map, "articleID");
                        String title = MapUtils.getString(map, "title");
                        String contentUrl = MapUtils.getString(map, "contentUrl");

                        // 组装linkData数据
                        Bundle linkData = new Bundle();
                        // Same id rule as in the news ranking list: articleLinkID for types 6 and
                        // 3 in "id", and for type 20 in "aid".
                        linkData.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkId : articleId);
                        linkData.putInt("aid", adArticleType == 20 ? articleLinkId : articleId);
                        linkData.putString("ti", title);
                        linkData.putInt("ty", adArticleType);
                        linkData.putString("link", contentUrl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(linkData);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                } else if (tp.equals("21")) {
                    ColumnNavigator.openSubjectDetail(context, map, column);
                }
                // Every row with an articleType is logged and reported with the column name and
                // fileID, even when no branch matched.
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + map);
                AnalyticsReporter.getInstance().reportArticleClick(columnName, MapUtils.getString(map, "fileID"));
            }
        }
    }

    // 切换活动的提醒与取消
    public class ReminderToggleListener implements View.OnClickListener {
        /**
         * The label this listener updates after each toggle.
         */
        TextView textView;
        /**
         * Row whose fileID, linkID and title go into the reminder bean.
         */
        HashMap<String, String> markMap;
        /**
         * Parsed once in the constructor. Every click reuses it.
         */
        Date eventStartDate;
        /**
         * The start time is parsed once, here, from the liveStartTimeLabel entry in "yyyy-MM-dd HH:mm".
         * Every click reuses it.
         */
        public ReminderToggleListener(TextView tvLive, HashMap<String, String> reminderMap) {
            textView = tvLive;
            markMap = reminderMap;
            eventStartDate = DateUtils.parseDate(reminderMap.get(liveStartTimeLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // Builds a reminder from fileID, linkID and title. Both ids must parse as integers and
            // the start time must have parsed, or the click throws. An existing reminder is
            // removed and cancelled, otherwise a new one is scheduled.
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(markMap.get("fileID")));
            reminder.setLinkID(Integer.valueOf(markMap.get("linkID")));
            reminder.setTitle(markMap.get("title"));
            reminder.setAlarm(eventStartDate.getTime());
            if (ReminderNotifier.isReminderSet(context, Integer.valueOf(markMap.get("fileID")))) {
                ReminderManager.getInstance().removeReminder(reminder);
                ReminderNotifier.cancelReminder(context, reminder);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            } else {
                // 提前两分钟提醒
                ReminderNotifier.setReminder(context, reminder, eventStartDate.getTime() - 2 * 60000);
                // The notifier fires 120000 ms before the start, so a 20:00 start alarms at 19:58.
                // The stored bean keeps the start time itself.
                ReminderManager.getInstance().addReminder(reminder);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }
        }
    }

    /**
     * 广告type==  8
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        /**
         * Ad row views bound by ButterKnife. Binding always hides imgNewsItemImage and draws into
         * the rounded image.
         */
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        public ViewHolderAd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for side-image rows, with parallel view sets for the single-image layout, the old
     * three-image layout (suffix 1) and the three-picture layout (suffix 11). The stub and
     * new-style image fields start null and are filled on the first three-picture bind.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder {
        /**
         * The item view, searched for the three-picture stub.
         */
        View rootView;
        @BindView(R.id.top_blank_view)
        View top_blank_view;

        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;

        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.bottom_stick_top)//置顶标识
        TextView bottom_stick_top;
        @BindView(R.id.center_play_layout)//播放按钮
        LinearLayout center_play_layout;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//底部的分界线
        @BindView(R.id.item_bottom)//底部的空白区域
        RelativeLayout itemBottom;

        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;


        @BindView(R.id.bottom_stick_top2)//2右侧 置顶标识
                TextView bottom_stick_top2;
        @BindView(R.id.center_play_layout2)//视频播放按钮 2右侧
        LinearLayout center_play_layout2;
        @BindView(R.id.center_play_icon2)//视频播放 2右侧
                ImageView center_play_icon2;


        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.bottom_stick_top1)//1右侧 置顶标识
                TextView bottom_stick_top1;

        /**
         * Set by onBindViewHolder the first time this holder shows a three-picture row.
         */
        ViewStub threeImageStub;
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;

        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    //正常图片
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        /**
         * Image-set row holder. rootView is the item view, searched for the three-picture stub,
         * and the three new-style fields are filled lazily.
         */
        View rootView;
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.bottom_stick_top)//标识
                TextView bottom_stick_top;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;

        ViewStub threeImageStub;
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;


        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    /**
     * 订阅参与排序
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        /**
         * Subscription ranking holder with three slots, each made of an image, name, heat text,
         * badge, heat icon and parent layout that binding hides when no entry exists.
         */
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;

        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;

        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;

        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared holder for big rows (types 9 to 15 and 30) and activity rows (type 7). It also
     * carries the inline player area, cover layout, play button and bottom progress bar that
     * setupVideoPlayer and releaseVideo switch between.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        /**
         * Thin progress bar under the player. Its maximum is the media duration and its progress
         * follows the player position.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        /**
         * The inline play button wired in the small-window branch of binding.
         */
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;//右上角文字
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;//右上角文字
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;//左下角文字
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        /**
         * Container the inline player is added to. It is emptied before each new player.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        /**
         * Cover shown before and after inline playback, with the play button and duration.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        /**
         * Layout hidden while the inline player is showing and brought back on completion or
         * release.
         */
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;


        /**
         * Filled the first time this holder shows a three-picture activity row.
         */
        ViewStub threeImageStub;
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
