package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecCommentsBean;
import com.jallenor.forum.bean.ShareFunctionBean;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.AdapterCallback;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.SubHorizotalList;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.widget.timer.CountdownTimer;
import java.util.Date;
import org.json.JSONArray;
import android.os.Build;
import com.jallenor.forum.home.ui.HomeActivityNew;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.ScreenUtils;
import java.io.File;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderManager;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.widget.PreferenceHelper;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RippleView;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.jallenor.forum.widget.ItemListDialog;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.XMarqueeView;
import com.youth.banner.Banner;
import com.jallenor.forum.util.RoundRelativeLayout;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener {

    /**
     * Row holder for the header row: the whole item view is a NewHeaderView. Only
     * onCreateViewHolder case 0 builds one and keeps it in headerHolder, and onBindViewHolder
     * returns at once for it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView header;

        public HeaderViewHolder(View view) {
            super(view);
            // The cast needs the view passed in to be a NewHeaderView; any other view throws
            // ClassCastException here.
            header = (NewHeaderView) view;
        }
    }

    /**
     * Width in pixels of one picture in a three-image row, computed in initViewSettings as the
     * display width minus marginDp (converted to pixels), divided by 3.
     */
    private int imageWidth;
    /**
     * Image-resize query suffix chosen in initViewSettings from leftImageShowNormalRatio: a
     * 240x135 fill for "1.7778", otherwise 240x180.
     */
    private String channelId;
    /**
     * Data index that scrollListener scrolls past: on idle it aligns row currentPlayPosition + 1
     * and records currentPlayPosition as the play position.
     */
    private int currentPlayPosition;
    /**
     * Column label set by setVideos; handleItemClick and ItemClickListener prefer it to
     * column.getFullNodeName() when it is not empty.
     */
    private String columnName;
    /**
     * Theme color as an ARGB int, set in initViewSettings: the one_key_grey resource when
     * themeGray is 1, themeData.themeColor when it is 0, otherwise the configured OverallSetting
     * theme color. It tints progress bars, the praised icon and the "see" text of recommended
     * comments.
     */
    int themeColor;
    /**
     * Resize suffix that loadCoverImage appends to non-GIF cover URLs; the 240x180 or 240x135 size
     * and a webp format step depend on listThreeArticalImageShowNormalRatio.
     */
    private String imageSuffix;
    /**
     * The single header holder, set when onCreateViewHolder builds view type 0.
     */
    private HeaderViewHolder headerHolder;
    /**
     * Suffix appended instead of imageSuffix when a cover URL ends in ".gif" or ".GIF"; it has the
     * same size step but no webp format step.
     */
    private String gifSuffix;
    private int imageHeight;
    /**
     * The list-row player. initVideoPlayer sets it to the same new view as aliyunVodPlayerView;
     * resetPlayer destroys it and sets it to null. getCurrentPlayerView returns it in preference
     * to activeVideoView.
     */
    private AliyunVodPlayerView playerView;
    private int currentVideoIndex;
    /**
     * True when the configured tag color is not the theme color; setThemeTextColor then uses
     * customTextColor instead of the theme color.
     */
    private boolean tagColorNotTheme;
    private int dividerHeight;
    /**
     * ARGB value parsed from the configured news_list_tag_color; Color.parseColor throws for a
     * malformed color string, so the config value must be a valid color.
     */
    private int customTextColor;
    private float imageScale;
    private int bigImageWidth;
    /**
     * Unlike playerDelegate, this helper is not set anywhere in the code shown.
     */
    private CommentViewHelper commentHelper;
    private int bigImageHeight;
    /**
     * Play-progress tracker shared by both players. initViewSettings creates it only when null;
     * position listeners feed it, resetPlayer stops it and a destroyed-activity onPrepared resets
     * it.
     */
    public PlayProgressTracker playProgressTracker;
    /**
     * Placeholder for type 2 in getStateDrawable: the cached bitmap_md31.png when a theme
     * placeholder is set and the file exists, else holder_31.
     */
    private Drawable drawableType2;
    private Drawable adDrawable2;
    /**
     * 16:9 placeholder: the cached bitmap_md169.png when a theme placeholder is set and the file
     * exists, else holder_big_169. It also becomes defaultCoverDrawable when the three-image ratio
     * is "1.7778".
     */
    private Drawable drawableType4;
    private Drawable adDrawable;
    /**
     * Player of the big-row layout (ViewHolderBig), built by playFullscreenVideo and destroyed by
     * resetBigPlayer; isListPlaying and pauseBigPlayer act on it.
     */
    private AliyunVodPlayerView activeVideoView;
    /**
     * Solid-color placeholder returned by getStateDrawable for type 1 and for any type without its
     * own case.
     */
    private Drawable drawableDefault;
    /**
     * Big row that playFullscreenVideo last set up.
     */
    private ViewHolderBig bigHolder;
    /**
     * Drawable getStateDrawable returns whenever the praise count is not zero, whatever the type.
     */
    private Drawable drawableRated;
    /**
     * 4:3 placeholder: the cached bitmap_md43.png when a theme placeholder is set and the file
     * exists, else holder_43.
     */
    private Drawable placeholderDrawable;
    /**
     * 1:1 placeholder for type 3 in getStateDrawable: the cached bitmap_md11.png when available,
     * else holder_big_11.
     */
    private Drawable defaultImageDrawable;
    /**
     * Placeholder that loadCoverImage shows off Wi-Fi and while a cover loads; initViewSettings
     * points it at drawableType4 for a 16:9 ratio and at placeholderDrawable otherwise.
     */
    private Drawable defaultCoverDrawable;
    /**
     * Placeholder matching leftImageShowNormalRatio, 16:9 or 4:3, loaded from the theme cache file
     * when it exists.
     */
    private Drawable defaultPlaceholderDrawable;
    /**
     * Disk cache mode for loadImageWithPlaceholder, set to AUTOMATIC in initViewSettings;
     * loadCoverImage uses RESOURCE instead.
     */
    private DiskCacheStrategy diskCacheStrategy;
    String cid;
    String sourceId;
    private SubscribeAdapter subscribeAdapter;
    /**
     * Unlike recommendList, this list is not assigned anywhere in the code shown.
     */
    private ArrayList<HashMap<String, String>> adList;
    private String columnStyle;
    /**
     * Not assigned in the code shown; initVideoPlayer and playFullscreenVideo read share titles
     * from their own parameters instead.
     */
    private String shareTitle;
    /**
     * Video row that currently owns playerView. resetPlayer and hideSharePanel act only when it is
     * set, and they restore this row's cover, play button and share strip.
     */
    public VideoViewHolder playingHolder;
    /**
     * Big row that resetBigPlayer restores to its cover state; that method sets it to null when
     * done.
     */
    public ViewHolderBig bigViewHolder;
    /**
     * Subscribed-column entries; when this list is non-empty, resolveViewType can return 16 for
     * the column-strip row and getItemViewType shifts later positions around it.
     */
    public ArrayList<NewColumn> columnList;
    private boolean isScrolling;
    /**
     * Comma-joined ids of the subscribed recommendation entries, rebuilt by onSubscribeClick.
     */
    private String liveTitle;
    private int newsListLength;
    private SubHorizotalList subHorizontalList;
    /**
     * Not assigned anywhere in the code shown.
     */
    private HashMap<String, String> videoArticleMap;
    private Point screenSize = new Point();
    /**
     * Each viewTypeN constant holds the number in its name; resolveViewType and onCreateViewHolder
     * write those same numbers as literals.
     */
    private final int maxViewType;
    private final int viewType0;
    private final int viewType1;
    private final int viewType2;
    private final int viewType3;
    private final int viewType4;
    private final int viewType5;
    private final int viewType6;
    private final int viewType7;
    private final int viewType8;
    private final int viewType16;
    private final int viewType17;
    private final int viewType18;
    private final int viewType19;
    private final int viewType20;
    private final int viewType9;
    private final int viewType10;
    private final int viewType11;
    private final int viewType12;
    private final int viewType13;
    private final int viewType14;
    private final int viewType15;
    private final int viewType21;
    private final int viewType22;
    private final int viewType23;
    private final int viewType24;
    private final int viewType25;
    private final int viewType26;
    private final int viewType27;
    private final int viewType28;
    private final int viewType29;
    private final int viewType30;
    private final int viewType31;
    private final int viewType32;
    private final int viewType33;
    /**
     * List behind getItemCount, findVideoPosition, resolveViewType and onBindViewHolder. The
     * constructors and setVideos store the caller's list object itself, so later changes the
     * caller makes to that list show up here.
     */
    private ArrayList<HashMap<String, String>> itemDataList;
    /**
     * Header articles chosen by setNewsData: at most columnHeaderCount entries whose articleType
     * is a number from 0 to 8.
     */
    private ArrayList<HashMap<String, String>> newsList;
    /**
     * Not filled in the code shown.
     */
    private ArrayList<HashMap<String, String>> originalList;
    /**
     * Offset passed to NewHeaderView (capped at newsList.size()) and to the detail-page
     * navigators; the second constructor sets it from its parameter.
     */
    public int currentDataOffset;
    /**
     * Tag given to a constructor; it is stored only.
     */
    private String requestTag;
    /**
     * Starts as the "&columnId=" query fragment; playFullscreenVideo passes it to the share-event
     * report.
     */
    private String cachedTitle;
    /**
     * Value that ItemClickListener writes under "logourl" before it opens a detail page.
     */
    private String cachedType;
    /**
     * Boolean flag that resolveViewType reads for articleType "2" and "21": when true, the plain
     * video type (3 or 29) is used even for a big-picture item.
     */
    private Boolean autoPlay2;
    int pageNumber;
    /**
     * Last bigPic value parsed by resolveViewType. It is a field and is overwritten only when an
     * item has a bigPic value, so an item without one is classified with the value left by the
     * item classified before it.
     */
    private int bigPicType;
    private int spanCount;
    /**
     * Chinese labels used as map keys for start and end times. getLivingStatusMap picks one pair
     * by animateType, and resolveViewType checks the vote, ask and activity start keys.
     */
    private String liveStartKey;
    private String liveBeginKey;
    private String liveEndKey;
    private String liveFinishKey;
    private String activeStartKey;
    private String activeEndKey;
    private String livingKeyB;
    private String livingKeyC;
    private String askStartKey;
    private String askEndKey;
    /**
     * Cache store that getLoginAccount reads the "login" entry from.
     */
    public CacheManager cacheStore;
    /**
     * Read-count and publish-time switches worked out in initViewSettings from the global theme,
     * the column settings and the app config, in that order of precedence.
     */
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    /**
     * Starts as "1"; it is only stored.
     */
    private String defaultStatus;
    /**
     * Set true by resolveViewType whenever it returns 16; getItemViewType shifts positions around
     * the column strip only after this flag has been set.
     */
    private boolean hasColumnHeader;
    /**
     * Starts as false; it is only stored.
     */
    private boolean autoPlay1;
    /**
     * Set by initViewSettings to true when newListImageIsLeft is "0".
     */
    private boolean isFirstLoad;
    /**
     * Horizontal margin in dp subtracted from the display width before the three-image width is
     * divided by 3.
     */
    private int marginDp;
    /**
     * The application object cast to ThemeData; it is shared app-wide, so initViewSettings
     * changing its themeGray changes it for every reader.
     */
    private ThemeData themeData;
    /**
     * Starts as null; it is only stored.
     */
    String currentVideoUrl;
    private boolean isRefreshing;
    private boolean hasSubscriptions;
    /**
     * Starts at 0; it is only stored.
     */
    private int refreshCount;
    /**
     * Filled only by the first constructor, as an empty list.
     */
    private List<ShareRouteBean> shareRoutes;
    private List<ShareFunctionBean> shareFunctionList;
    /**
     * Holds the praised state that onPraise reads back from PraiseStore after a successful praise.
     */
    private boolean hasShareData;
    /**
     * Volatile position that seekTo compares with getPlayPosition() and that the first
     * constructor's scrollListener passes to autoPlayAt; it starts at -1.
     */
    private volatile int clickedPosition;
    /**
     * Big-row play position returned by getVideoPosition; it starts at -1.
     */
    private int bigPlayPosition;
    public int itemWidth;
    /**
     * Half of this height is the scroll offset when scrollListener or the completion listener
     * brings the next row into place.
     */
    public int itemHeight;
    /**
     * Last visible video row, cached by playVideoInList when auto-play is on.
     */
    private VideoViewHolder activeHolder;
    /**
     * Master switch for list auto-play: playVideoItem and autoPlayAt return at once when it is
     * false, and the completion listener then resets instead of moving to the next video. The
     * second constructor loads it from the "isautoplay_cache_" preference.
     */
    public boolean autoPlayEnabled2;
    /**
     * Set true by initViewSettings when the column keyword JSON has hideReadCount 1; it is passed
     * to NewHeaderView and, in the fallback branch, turns the read counts off.
     */
    private boolean autoPlayEnabled;
    private HashMap<Integer, VideoViewHolder> videoHolderMap;
    private boolean isPaused;
    /**
     * When true, playFullscreenVideo shows the title text in the control bar; otherwise it is
     * blank.
     */
    private boolean isMuted;
    /**
     * Configured position of the video icon; initVideoPlayer lets the control bar show only when
     * it is 0.
     */
    private int videoIconPosition;
    /**
     * Set through setFullScreen; while it is true, the list completion listener reports "ended"
     * and stops without moving to the next video.
     */
    private boolean isFullScreen;
    private int lastPlayPosition;
    /**
     * One-shot listener: when scrolling becomes idle it does its alignment and play work, then
     * unregisters itself, so it acts once for each time a caller adds it.
     */
    RecyclerView.OnScrollListener scrollListener;
    Activity activity;
    Context context;
    /**
     * Number of leading articles shown inside the header row. setNewsData lowers it to the number
     * of eligible articles it found, and when it is above 0 row 0 is the header (view type 0).
     */
    public int columnHeaderCount;
    private Column column;
    private NewsColumnRvListFragment listFragment;
    /**
     * Set only by the second constructor; with the first constructor it stays null, so
     * playVideoItem and autoPlayAt return at once.
     */
    private RecyclerView recyclerView;
    /**
     * The RecyclerView's layout manager, read once in the second constructor; the scroll listeners
     * and completion listener use it to find and align rows.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Share helper, created by the second constructor and created on demand by the share listeners
     * when still null.
     */
    private ShareHelper shareHelper;

    /**
     * Constructor for a list whose header row shows columnHeaderCount articles. It gets no
     * RecyclerView, and autoPlay is FALSE.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> newsList, int columnHeaderCount, Column column, String cachedType,
            NewsColumnRvListFragment listFragment, String tag) {
        maxViewType = 32;
        viewType0 = 0;
        viewType1 = 1;
        viewType2 = 2;
        viewType3 = 3;
        viewType4 = 4;
        viewType5 = 5;
        viewType6 = 6;
        viewType7 = 7;
        viewType8 = 8;
        viewType16 = 16;
        viewType17 = 17;
        viewType18 = 18;
        viewType19 = 19;
        viewType20 = 20;
        viewType9 = 9;
        viewType10 = 10;
        viewType11 = 11;
        viewType12 = 12;
        viewType13 = 13;
        viewType14 = 14;
        viewType15 = 15;
        viewType21 = 21;
        viewType22 = 22;
        viewType23 = 23;
        viewType24 = 24;
        viewType25 = 25;
        viewType26 = 26;
        viewType27 = 27;
        viewType28 = 28;
        viewType29 = 29;
        viewType30 = 30;
        viewType31 = 31;
        viewType32 = 32;
        viewType33 = 33;
        itemDataList = new ArrayList<>();
        this.newsList = new ArrayList<>();
        originalList = new ArrayList<>();
        currentDataOffset = 0;
        requestTag = "";
        cachedTitle = "&columnId=";
        this.cachedType = "";
        autoPlay2 = Boolean.FALSE;
        pageNumber = 1;
        bigPicType = 0;
        spanCount = 4;
        // autoPlay is a Boolean object; autoPlayAt and onCreateViewHolder unbox it, so it must not
        // be null by then.
        autoPlay = Boolean.FALSE;
        liveStartKey = "直播开始时间";
        liveBeginKey = "直播开始时间";
        liveEndKey = "直播结束时间";
        liveFinishKey = "直播结束时间";
        activeStartKey = "活动开始时间";
        activeEndKey = "活动结束时间";
        livingKeyB = "投票开始时间";
        livingKeyC = "投票结束时间";
        askStartKey = "提问开始时间";
        askEndKey = "提问结束时间";
        cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        defaultStatus = "1";
        hasColumnHeader = false;
        autoPlay1 = false;
        isFirstLoad = true;
        marginDp = 35;
        themeData = (ThemeData) ReaderApplication.applicationContext;
        currentVideoUrl = null;
        isRefreshing = false;
        hasSubscriptions = false;
        refreshCount = 0;
        shareRoutes = new ArrayList<>();
        shareFunctionList = new ArrayList<>();
        hasShareData = false;
        clickedPosition = -1;
        bigPlayPosition = -1;
        itemWidth = 0;
        itemHeight = 0;
        activeHolder = null;
        autoPlayEnabled2 = true;
        autoPlayEnabled = false;
        videoHolderMap = new HashMap<>();
        isPaused = false;
        isMuted = false;
        // Read from the global config; ReaderApplication's configBean must already be loaded when
        // the adapter is built.
        videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
        isFullScreen = false;
        lastPlayPosition = -1;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Scrolls so row currentPlayPosition + 1 sits half an item height from the top,
                // then smooth-scrolls to it as well, closes the share panel, records the position,
                // asks autoPlayAt to play from clickedPosition, and finally removes this listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug("视频列表", "新视频pos: " + RvNewsAdapter.this.layoutManager.findFirstVisibleItemPosition());
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.currentPlayPosition + 1,
                            RvNewsAdapter.this.itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.currentPlayPosition + 1);
                    RvNewsAdapter.this.hideSharePanel();
                    RvNewsAdapter.this.setPlayPosition(RvNewsAdapter.this.currentPlayPosition);
                    RvNewsAdapter.this.autoPlayAt(RvNewsAdapter.this.clickedPosition);
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
                }
            }
        };
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.requestTag = tag;
        this.context = context;
        // The caller's list is kept as is; the parameter name shadows the newsList field, so the
        // header list field stays the empty list created above until setNewsData fills it.
        this.itemDataList = newsList;
        this.columnHeaderCount = columnHeaderCount;
        this.column = column;
        this.cachedType = cachedType;
        this.listFragment = listFragment;
        // setNewsData runs after columnHeaderCount is set because it splits the list using that
        // count.
        setNewsData(newsList);
        // initViewSettings reads column.keyword, so column must not be null.
        initViewSettings();
    }

    /**
     * Sends one video analytics event for the current player. Durations and positions come in
     * milliseconds and are reported in whole seconds, and any exception, such as an unparseable
     * date or a non-numeric video id, is caught and printed, so no event is sent for that call.
     */
    private void reportVideoPlayEvent(String type, String publishTime, String articleId, String videoId, String title) {
        try {
            // Without a current player, nothing is reported.
            if (getCurrentPlayerView() != null) {
                MediaInfo mediaInfo = getCurrentPlayerView().getCurrentMediaInfo();
                int duration = mediaInfo != null ? mediaInfo.getDuration() : 0;
                // A blank video id is reported as "0"; the list player's callers pass "" here, so
                // their events always carry "0".
                String actualVideoId = StringUtils.isBlank(videoId) ? "0" : videoId;
                playProgressTracker.setVideoId(Integer.valueOf(actualVideoId));
                if (playProgressTracker != null) {
                    // For play, pause and ended events, the tracker's duration is filled once,
                    // from the media info, while it is still 0; ended also sets its progress back
                    // to 0.
                    if ("play".equals(type) || "pause".equals(type) || "ended".equals(type)) {
                        if (playProgressTracker.duration == 0) {
                            playProgressTracker.duration = duration;
                        }
                        if ("ended".equals(type)) {
                            playProgressTracker.progress = 0;
                        }
                    }
                }
                String videoUrl = "";
                if (getCurrentPlayerView().getUrlSource() != null) {
                    videoUrl = getCurrentPlayerView().getUrlSource().getUri();
                }
                String videoFormat = "mp4";
                // The format is the text after the last dot: ".../clip.mp4" gives "mp4", while
                // "a.mp4?t=1" gives "mp4?t=1" because a query string stays attached.
                String[] parts = videoUrl.split("\\.");
                if (parts.length > 0) {
                    videoFormat = parts[parts.length - 1];
                }
                String videoAddTime = "";
                if (!StringUtils.isBlank(publishTime)) {
                    // publishTime must be in "yyyy-MM-dd HH:mm:ss" form; it is sent as epoch
                    // milliseconds, and a blank value is sent as "".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    videoAddTime = "" + sdf.parse(publishTime).getTime();
                }
                // The last two values are whole seconds: a position of 65432 ms floors to "65".
                AnalyticsReporter.getInstance().reportVideoEvent("video", articleId, actualVideoId, videoUrl, videoFormat, title, videoAddTime, type,
                        "" + (int) Math.floor(getCurrentPlayerView().mCurrentPosition * 0.001), "" + (int) Math.floor(duration * 0.001));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a list cover scaled by the server-side resize suffix. Off Wi-Fi it shows
     * defaultCoverDrawable, center-cropped, and loads nothing from the network.
     */
    private void loadCoverImage(String imageUrl, ImageView imageView) {
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(defaultCoverDrawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            return;
        }
        // GIF URLs get gifSuffix and all other URLs get imageSuffix; the suffix is appended to the
        // URL as given.
        String finalUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))
                ? gifSuffix : imageSuffix);
        Glide.with(context)
                .load(finalUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defaultCoverDrawable)
                .into(imageView);
        // In gray mode the view is grayed after the load request is issued.
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(imageView);
        }
    }

    /**
     * Loads an image with the given placeholder; off Wi-Fi or with an empty URL only the
     * placeholder is shown.
     */
    private void loadImageWithPlaceholder(ImageView imageView, String imageUrl, Drawable placeholder) {
        if (!themeData.isWiFi || StringUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholder)
                .into(imageView);
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(imageView);
        }
    }

    /**
     * Colors text by theme mode: grey for themeGray 1, the custom tag color or theme color for 0.
     * Any other value, such as the 2 that initViewSettings sets when the theme color is empty,
     * leaves the text color unchanged.
     */
    private void setThemeTextColor(TextView view) {
        ThemeData data = themeData;
        int themeGray = data.themeGray;
        if (themeGray == 1) {
            view.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeGray == 0) {
            view.setTextColor(tagColorNotTheme ? customTextColor : Color.parseColor(data.themeColor));
        }
    }

    // Rounded outline and text in the theme color (grey in gray mode)
    private void setThemeBorderStyle(TextView view) {
        // Without a context nothing is styled and the view keeps its visibility.
        if (context == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // The 0.5dp stroke and 30dp corner radius are converted to pixels for the current screen
        // density.
        int strokeWidth = DensityUtils.dip2px(context, 0.5F);
        ThemeData data = themeData;
        drawable.setStroke(strokeWidth,
                data.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(data.themeColor));
        drawable.setCornerRadius(DensityUtils.dip2px(context, 30.0F));
        view.setBackgroundDrawable(drawable);
        ThemeData data1 = themeData;
        view.setTextColor(data1.themeGray == 1
                ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(data1.themeColor));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the player only when the row at this position is laid out and is a video row;
     * resetPlayer then clears playingHolder's player, whichever row that is.
     */
    private void stopVideoAbove(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            resetPlayer();
            Logger.debug("视频列表", "停止播放上面的" + position);
        }
    }

    /**
     * Same check as stopVideoAbove, used when scrolling the other way.
     */
    private void stopVideoBelow(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            resetPlayer();
            Logger.debug("视频列表", "停止播放下面的" + position);
        }
    }

    /**
     * Flattens the top-level keys of a JSON object into strings; nested objects and arrays are
     * kept as their JSON text. If the text does not parse, the exception is printed and an empty
     * map is returned.
     */
    private HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds one inflated view per recommended comment, with the user name, the content, the
     * source title and a "see" label in the theme color.
     */
    private List<View> buildRecommendViews(List<RecCommentsBean> recList) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < recList.size(); i++) {
            View inflate = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView tv_Username = inflate.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding tv_Content = inflate.findViewById(R.id.recommend_top_content);
            TypefaceTextView tv_BottomContent = inflate.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView tv_See = inflate.findViewById(R.id.see_tv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_Content.getLayoutParams();
            // The content view gets a fixed 42dp height.
            layoutParams.height = DensityUtils.dip2px(context, 42.0f);
            tv_Content.setLayoutParams(layoutParams);
            RecCommentsBean recCommentsBean = recList.get(i);
            tv_Content.setText(recCommentsBean.getContent());
            String tempUsername = recCommentsBean.getUserName();
            // Names longer than 10 characters are cut: a 12-character name shows its first 10
            // characters followed by "...".
            if (!StringUtils.isEmpty(tempUsername) && tempUsername.length() > 10) {
                tempUsername = tempUsername.substring(0, 10) + "...";
            }
            tv_Username.setText("用户" + tempUsername + "说：");
            // The source-title line is capped at 210dp wide.
            tv_BottomContent.setMaxWidth(DensityUtils.dip2px(context, 210.0f));
            tv_BottomContent.setText("原文：" + recCommentsBean.getTitle());
            tv_See.setTextColor(themeColor);
            views.add(inflate);
        }
        return views;
    }

    // View type of the item at position: 16 is the column header, 99 means no data for it
    private int resolveViewType(int position, boolean hasHeader) {
        // map stays null when the row is the column strip (result 16) or the index is past the
        // list, and a null map returns result as it stands.
        HashMap<String, String> map = null;
        int typeIndex = 16;
        int viewType = 1;
        int result = 99;
        HashMap<String, String> item;
        // Row 0 is the column strip only when there are subscribed columns, no header articles and
        // hasHeader is true; otherwise item 0 is classified.
        if (position == 0) {
            item = itemDataList.get(position);
            if (columnList != null && columnList.size() > 0 && columnHeaderCount == 0 && hasHeader && position == 0) {
                hasColumnHeader = true;
                result = 16;
            }
        } else if (columnHeaderCount == 0) {
            item = itemDataList.get(position);
            if (columnList != null && columnList.size() > 0 && hasHeader && position == 0) {
                hasColumnHeader = true;
                result = 16;
            }
        } else if (itemDataList.size() < position) {
            item = null;
        } else {
            // When the index equals the list size, the last item (index - 1) is read so the lookup
            // stays in range.
            if (itemDataList.size() == position) {
                int size = itemDataList.size();
                int previous = position - 1;
                if (size >= previous) {
                    item = itemDataList.get(previous);
                } else {
                    item = itemDataList.get(position);
                }
            } else {
                item = itemDataList.get(position);
            }
            // With header articles, index 1 is the column strip when there are subscribed columns
            // and hasHeader is true.
            if (columnList != null && columnList.size() > 0 && position == 1 && hasHeader) {
                hasColumnHeader = true;
                result = 16;
            }
        }
        if (result != 16) {
            map = item;
        }
        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            // bigPic is parsed as an int; a non-numeric value throws NumberFormatException out of
            // this method.
            if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }
            // articleType strings map to a type index: "0" to "15" keep their number, "21" becomes
            // 17, "109" to "113" become 18 to 22, "1100" becomes 23, "1111" becomes 24, "19" keeps
            // the starting value 16, and anything else becomes -1.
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
                case "19":
                    break;
                case "21":
                    typeIndex = 17;
                    break;
                case "109":
                    typeIndex = 18;
                    break;
                case "110":
                    typeIndex = 19;
                    break;
                case "111":
                    typeIndex = 20;
                    break;
                case "112":
                    typeIndex = 21;
                    break;
                case "113":
                    typeIndex = 22;
                    break;
                case "1100":
                    typeIndex = 23;
                    break;
                case "1111":
                    typeIndex = 24;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            // The type index and bigPicType choose the row type; viewType starts at 1, so index 0,
            // 5 and unknown types stay 1 unless bigPic is above 0, which gives 9. For example,
            // articleType "1" with bigPic "0" gives 2, and with bigPic "2" gives 10.
            switch (typeIndex) {
                case 0:
                    if (bigPicType > 0) {
                        viewType = 9;
                    }
                    break;
                case 1:
                    viewType = bigPicType <= 0 ? 2 : 10;
                    break;
                case 2:
                    // A video with bigPic above 0 takes the big layout 11 only while autoPlay2 is
                    // false; with autoPlay2 true it stays 3.
                    viewType = autoPlay2 || bigPicType <= 0 ? 3 : 11;
                    break;
                case 3:
                    viewType = bigPicType <= 0 ? 4 : 12;
                    break;
                case 4: {
                    int plainType = bigPicType <= 0 ? 5 : 13;
                    String voteStart = MapUtils.getString(map, livingKeyB);
                    String askStart = MapUtils.getString(map, askStartKey);
                    // articleType "4" becomes 7 when the item has a non-empty vote start or ask
                    // start that is not the text "null"; otherwise it is 5, or 13 with a big
                    // picture.
                    viewType = voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
                            || askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0 ? 7 : plainType;
                    break;
                }
                case 5:
                    if (bigPicType > 0) {
                        viewType = 9;
                    }
                    break;
                case 6:
                    viewType = bigPicType <= 0 ? 6 : 14;
                    break;
                case 7:
                    viewType = bigPicType <= 0 ? 7 : 15;
                    break;
                case 8:
                    viewType = 8;
                    break;
                case 9:
                    viewType = 20;
                    break;
                case 10:
                    viewType = 21;
                    break;
                case 11:
                    viewType = 22;
                    break;
                case 12:
                    viewType = 23;
                    break;
                case 13:
                    viewType = 24;
                    break;
                case 14:
                    viewType = 25;
                    break;
                case 15:
                    viewType = 26;
                    break;
                case 16:
                    viewType = 33;
                    break;
                case 17:
                    viewType = autoPlay2 || bigPicType <= 0 ? 29 : 30;
                    break;
                case 18:
                    viewType = 17;
                    break;
                case 19:
                    viewType = 31;
                    break;
                case 20:
                    viewType = 32;
                    break;
                case 21:
                    viewType = 27;
                    break;
                case 22:
                    viewType = 28;
                    break;
                case 23:
                    viewType = 18;
                    break;
                case 24:
                    viewType = 19;
                    break;
                default:
                    if (bigPicType > 0) {
                        viewType = 9;
                    }
                    break;
            }
            // A non-empty activity start time overrides every type above and gives 7, the same row
            // as vote and ask items.
            String activityStart = MapUtils.getString(map, activeStartKey);
            if (activityStart != null && !"null".equalsIgnoreCase(activityStart) && activityStart.length() > 0) {
                result = 7;
            } else {
                result = viewType;
            }
        }
        return result;
    }

    private Point displaySize = new Point();





    /**
     * Parses the "recArticles" JSON array of a row into beans. It returns null when the map is
     * null, when the key is absent, or when the value does not parse as a JSON array.
     */
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("recArticles")) {
            List<AudioArticleBean> recArticles = null;
            try {
                // The value goes through JSONArray first, so only text that parses as an array
                // reaches the bean parser.
                JSONArray jsonArray = new JSONArray(mapData.get("recArticles"));
                recArticles = AudioArticleBean.arrayBeanFromData(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recArticles;
        }
        return null;
    }

    /**
     * Same as parseRecArticles, for the "recSubs" array.
     */
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("recSubs")) {
            List<AudioArticleBean> ourColumnList = null;
            try {
                JSONArray jsonArray = new JSONArray(mapData.get("recSubs"));
                ourColumnList = AudioArticleBean.arrayRecSubsBeanFromData(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ourColumnList;
        }
        return null;
    }

    /**
     * Parses the "rankPhaseInfor" JSON object into a phase-info bean; it returns null when the map
     * is null, the key is absent, or the value does not parse.
     */
    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("rankPhaseInfor")) {
            RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfoBean = null;
            try {
                JSONObject jsonObject = new JSONObject(mapData.get("rankPhaseInfor"));
                rankPhaseInfoBean = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rankPhaseInfoBean;
        }
        return null;
    }

    /**
     * Works out whether a live, activity, vote or ask item has not started, is running or has
     * ended, from its start and end times read at minute precision. The map gets "livingStatus"
     * "0", "1" or "2", and "showTime" for the first two; if either time is missing, the map comes
     * back empty.
     */
    private HashMap<String, String> getLivingStatusMap(HashMap<String, String> hashMap,String animateType) {
        HashMap<String, String> ourColumnMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        // "living", "active" and "vote" are matched ignoring case, but "ask" must match exactly;
        // any other animateType leaves both times empty.
        if ("living".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(liveStartKey);
            endTimeStr = hashMap.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(activeStartKey);
            endTimeStr = hashMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(livingKeyB);
            endTimeStr = hashMap.get(livingKeyC);
        } else if ("ask".equals(animateType)) {
            startTimeStr = hashMap.get(askStartKey);
            endTimeStr = hashMap.get(askEndKey);
        }


        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.d("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            String currentTimeStr = DateUtils.getCurrentTimeString();
            // The current time goes through a string and is parsed with the same "yyyy-MM-dd
            // HH:mm" pattern, so seconds are dropped before it is compared.
            Date currentTime = DateUtils.parseDate(currentTimeStr, "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            String showTime = "";
            if (startTime != null && endTime != null) {
                // Example: start 10:00, end 12:00, now 11:00 gives "1" and the time left until
                // 12:00; now 09:30 gives "0" and the time until 10:00.
                if (endTime.after(startTime)) {
                    if (currentTime.before(startTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, startTime);
                        ourColumnMap.put("livingStatus", "0");// 还没开始
                        ourColumnMap.put("showTime", showTime);
                        Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                        ourColumnMap.put("livingStatus", "1");// 正在进行
                        ourColumnMap.put("showTime", showTime);
                    } else if (currentTime.after(endTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                        ourColumnMap.put("livingStatus", "2");// 已经结束
                    } else {
                        ourColumnMap.put("livingStatus", "");
                    }
                } else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                    ourColumnMap.put("livingStatus", "2");// 已经结束
                }
            }
        }
        return ourColumnMap;
    }

    /**
     * Sets up the player of a big row: it hides the cover, puts a new player view into
     * player_layout and wires sharing, playback-event reporting, brightness, volume and progress
     * listeners.
     */
    private void playFullscreenVideo(final ViewHolderBig viewHolderBig, String titleName, final String videoId, final String leftBarText, final String leftBarImgUrl, String shareImgUrl, String shareUrl) {
        reportVideoPlayEvent("fullscreen",videoId,titleName,leftBarText,leftBarImgUrl);
        bigHolder = viewHolderBig;
        /** 初始化视频播放器**/
        viewHolderBig.video_top_layout.setVisibility(View.GONE);
        viewHolderBig.player_layout.setVisibility(View.VISIBLE);
        // Each call builds a new view for activeVideoView; the earlier one is not destroyed here.
        activeVideoView = new AliyunVodPlayerView(this.context, activity, themeColor,themeData.themeGray == 1 ,"");
        // The layout is emptied first, so it holds only the new player view.
        if (viewHolderBig.player_layout.getChildCount() > 0) {
            viewHolderBig.player_layout.removeAllViews();
        }
        viewHolderBig.player_layout.addView(activeVideoView);
        viewHolderBig.video_top_layout.setVisibility(View.GONE);
        if (viewHolderBig.player_layout.getChildCount() > 0 || viewHolderBig.player_layout.getChildAt(0) != null) {
            playerView.setShowRightMoreBtn(true);
            if (StringUtils.isBlank(shareUrl)) {
                shareUrl = "";
            }
            String finalShareUrl = shareUrl;
            playerView.setOnShareClick(new AliyunVodPlayerView.OnShareClickListener() {
                @Override
                public void onShareClick(String category) {
                    // Sharing from the player first forces portrait orientation.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//全屏变成小屏
                    if (shareHelper == null) {
                        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                    }
                    shareHelper.reportShare(columnName, leftBarText,"0","3");
                    String platformStr = "";
                    // The category picks the ShareSDK platform name; "copy" is handled apart, and
                    // any other category leaves the name as "".
                    if ("wechatMoments".equals(category)) {
                        platformStr = WechatMoments.NAME;
                    } else if ("wechat".equals(category)) {
                        platformStr = Wechat.NAME;
                    } else if ("qq".equals(category)) {
                        platformStr = QQ.NAME;
                    } else if ("sina".equals(category)) {
                        platformStr = SinaWeibo.NAME;
                    } else if ("qzone".equals(category)) {
                        platformStr = QZone.NAME;
                    } else if ("message".equals(category)) {
                        platformStr = ShortMessage.NAME;
                    } else if ("email".equals(category)) {
                        platformStr = Email.NAME;
                    }
                    // Copy puts the title and the share URL, separated by a newline, on the
                    // clipboard, shows a toast and records the share. leftBarText is parsed with
                    // Integer.valueOf as the article id, so it must be numeric.
                    if ("copy".equals(category)) {
                        ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                        String content = titleName;
                        if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                            if (!StringUtils.isBlank(appShare.titlePrefix))
                                content =appShare.titlePrefix + content;
                            if (!StringUtils.isBlank(appShare.titleSuffix))
                                content =content + appShare.titleSuffix;
                        }
                        String copyreader = titleName + "\n" + shareHelper.getShareUrl(Integer.valueOf(leftBarText), context);
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("示例新闻", copyreader);
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                        AnalyticsTracker.getInstance().onShareEvent(-1, "复制链接", leftBarText, "" + cachedTitle, column != null ? column.getColumnName() : "", titleName, shareHelper.getShareUrl(Integer.valueOf(leftBarText), context));
                    } else {
                        shareHelper.share(finalShareUrl, titleName, "", !StringUtils.isEmpty(shareImgUrl) ? shareImgUrl : leftBarImgUrl, shareHelper.getShareUrl(Integer.valueOf(leftBarText), context), ShareSDK.getPlatform(platformStr), leftBarText, column);
                    }
                }
            });
            activeVideoView.setPipMode(false);
            //保持屏幕常亮
            activeVideoView.setKeepScreenOn(true);
            //设置播放缓存地址
            String saveDir = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";
            // Turns on the player's local cache under a video_save_cache folder in the app cache
            // directory.
            activeVideoView.setPlayingCache(true, saveDir,3600, 300);

            activeVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // Auto-play is off, so preparing the source does not start playback by itself.
            activeVideoView.setAutoPlay(false);
            activeVideoView.setOpenGesture(false);

            if (activeVideoView.getmControlView()!=null){
                activeVideoView.getmControlView().setTitleBarCanShow(false);
                activeVideoView.getmControlView().setControlBarCanShow(true);
                // The title appears in the control bar only when isMuted is true.
                activeVideoView.getmControlView().setTitleTxt(isMuted?titleName:"");
            }
            // Tinting the progress bar needs API 21 (LOLLIPOP) or higher.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                viewHolderBig.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
            }
            activeVideoView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
                @Override
                public void onLoadingBegin() {
                }

                @Override
                public void onLoadingEnd() {
                    reportVideoPlayEvent("MediaBuffered",videoId,titleName,leftBarText,leftBarImgUrl);
                }
            });
            activeVideoView.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {
                @Override
                public void start() {
                    // Before a play is reported, the article-detail player and all audio players
                    // are stopped through their static helpers.
                    ArticleDetailPlayer.stopPlayback(false, false);
                    ArticleDetailPlayer.stopPlayback(false, false);
                    AudioPlayerManager.closeAllPlayers(false);
                    reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                }

                @Override
                public void pause() {
                    reportVideoPlayEvent("pause",videoId,titleName,leftBarText,leftBarImgUrl);
                }

            });
            activeVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("小窗视频", "===onPrepared==");
                    //准备完成触发
                    viewHolderBig.player_layout.setBackgroundColor(Color.TRANSPARENT);
                    // When the activity has been destroyed (checked only where DeviceUtils allows
                    // it) or the player has gone, the player is destroyed and dropped instead of
                    // being shown.
                    if (DeviceUtils.canCheckDestroyed() && activity.isDestroyed() || activeVideoView == null) {
                        if (activeVideoView != null) {
                            activeVideoView.onDestroy();
                        }
                        activeVideoView = null;
                    } else {
                        reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                        if (activeVideoView.getPlayerView() != null && activeVideoView.getVisibility() != View.VISIBLE) {
                            activeVideoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            activeVideoView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    //首帧显示
                    if (activeVideoView.getCurrentMediaInfo() != null) {
                        int duration = activeVideoView.getCurrentMediaInfo().getDuration();
                        // Setting the bar's maximum to the duration in milliseconds lets
                        // onPositionChanged pass positions to it unchanged.
                        viewHolderBig.bottom_progress_bar2.setMax(duration);
                        reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                    }
                }
            });
            activeVideoView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    //拖动结束跳动指定位置seek完成回调
                }
            });
            activeVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    /**视频播放完成打开定时器**/
                    if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                        // If return-to-home monitoring is on, finishing a video starts a countdown
                        // of the configured time with a 1000 ms tick.
                        CountdownTimer.isCounting = true;
                        CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportVideoPlayEvent("ended",videoId,titleName,leftBarText,leftBarImgUrl);
                    //播放完成
                    Logger.verbose("小窗视频", "onCompletion=====播放结束");
                    // After completion the row goes back to its cover: the small player area and
                    // cover are shown, and the player area and progress bar are hidden.
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.player_layout.setVisibility(View.GONE);
                    viewHolderBig.player_layout.setBackgroundColor(Color.BLACK);
                    viewHolderBig.video_top_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            activeVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    //播放发生错误
                    Logger.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportVideoPlayEvent("error",videoId,titleName,leftBarText,leftBarImgUrl);
                }
            });
            activeVideoView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int brightness) {
                    if (activity instanceof BaseActivity){
                        ((BaseActivity) activity).setWindowBrightness(brightness);
                    }
                    if (activeVideoView!=null){
                        activeVideoView.setScreenBrightness(brightness);
                    }
                }
            });
            activeVideoView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float volume) {
                    // The volume arrives on a 0 to 100 scale and the player takes 0 to 1: 50
                    // becomes 0.5.
                    activeVideoView.setCurrentVolume(volume / 100f);//0-1
                }
            });
            //显示或隐藏网络提示时隐藏封面
            activeVideoView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
                @Override
                public void onShowOrHideNetAlert() {
                    // While a network alert is shown or hidden, the cover stays hidden.
                    viewHolderBig.video_top_layout.setVisibility(View.GONE);
                }
            });
            activeVideoView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPositionChanged(long currentPosition) {
                    int position = (int) currentPosition;
                    // Positions past the media duration are ignored.
                    if (position > activeVideoView.getMediaInfo().getDuration()) {
                        return;
                    }
                    viewHolderBig.bottom_progress_bar2.setProgress(position);
                    // The tracker is updated only while activeVideoView.isSeeking is false. The progress
                    // bar is updated regardless.
                    if (!activeVideoView.isSeeking){
                        playProgressTracker.updatePosition(position,false);
                        playProgressTracker.onPositionChanged(position);

                    }
                }
            });
            activeVideoView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
                @Override
                public void onSeekStart(int position) {
                    Logger.info("视频统计埋点", "触发的拖动条onSeekStart：" + position);
                }

                @Override
                public void onSeekEnd(int seekPosition) {
                    long currentPosition = activeVideoView.mCurrentPosition;
                    Logger.info("视频统计埋点", "触发的拖动条onSeekEnd：" + seekPosition + "  mCurrentPosition:" + currentPosition);
                    PlayProgressTracker tracker = playProgressTracker;
                    if (tracker != null) {
                        // After a seek, the tracker gets the player's actual position marked as a
                        // seek, and seekPosition then stores where the bar was dropped.
                        if (tracker.seekPosition == 0) {
                            tracker.updatePosition((int) currentPosition, true);
                        } else {
                            tracker.updatePosition((int) currentPosition, true);
                        }
                        playProgressTracker.seekPosition = seekPosition;
                    }
                }
            });
            if (activeVideoView != null && activeVideoView.getmControlView() != null) {
                //控制UI中部分View的隐藏和显示回调
                activeVideoView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onHideShow(boolean show) {
                        // While the cover is showing, the bottom progress bar is left alone;
                        // otherwise it shows when the controls hide and hides when they show.
                        if (viewHolderBig.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        viewHolderBig.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });
                //左上角返回触发的回调
                activeVideoView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() { // 返回按钮控制
                    @Override
                    public void onClick() {
                        if (activeVideoView.getScreenMode() == AliyunScreenMode.Full) {
                            activeVideoView.changeScreenMode(AliyunScreenMode.Small, false);
                        } else if (activeVideoView.getScreenMode() == AliyunScreenMode.Small) {
                        }
                    }
                });
                //设置屏幕模式转换监听
                activeVideoView.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
                    @Override
                    public void onScreenModeChange(AliyunScreenMode mode) {
                        if (mode == AliyunScreenMode.Full) {
                            reportVideoPlayEvent("fullscreen",videoId,titleName,leftBarText,leftBarImgUrl);
                        }
                    }
                });

            }
        }
    }


    /**
     * Index of the next video, found by findVideoPosition when a completed video's next row is not
     * a video row.
     */
    private int nextVideoIndex;
    /**
     * Same view as playerView during list playback; its listeners null-check this field to tell
     * whether the player has been dropped.
     */
    private AliyunVodPlayerView aliyunVodPlayerView; //全屏标志位
    /**
     * Id passed as the first argument to reportShare when sharing from a list video.
     */
    private String userId;
    /**
     * Extra parameters stored by setExtraParams, from the header callback or a clicked item.
     */
    private HashMap<String, String> extraParams;
    /**
     * Non-header articles split off by setNewsData; with columnHeaderCount 0 it is the caller's
     * list object itself.
     */
    private ArrayList<HashMap<String, String>> bottomItemList;
    /**
     * Column id sent with the copy-link share event.
     */
    private String columnId;
    /**
     * Volatile index moved forward by the completion listener and set back from nextVideoIndex
     * when the next row is not a video.
     */
    private volatile int mPos;
    /**
     * Last visible video row, remembered during auto-advance and clicked when the next row has no
     * laid-out view.
     */
    private VideoViewHolder mHolder;//自动播放
    /**
     * Set elsewhere to ask for playback to restart after the next completed seek; onSeekComplete
     * clears it when it acts on it.
     */
    private boolean resumeAfterSeek;
    /**
     * Config switch: when true, initVideoPlayer shows the title in the control bar.
     */
    private boolean showVideoTitle;
    /**
     * Same RecyclerView as recyclerView; the completion listener scrolls it and looks up rows in
     * it.
     */
    private RecyclerView mRecyclerView;

    /**
     * 初始化列表项中的视频播放器并绑定各类监听
     */
    private void initVideoPlayer(VideoViewHolder holder, String title, String videoUrl, String articleId, String coverUrl, String shareImageUrl, String summary) {
        // The local copy shadows the field of the same name, which the later listeners read
        // directly.
        NewsColumnRvListFragment listFragment = this.listFragment;
        boolean fallback = false;
        if (listFragment != null) {
            // Starting a video clears the fragment's autoPlayPaused flag.
            listFragment.autoPlayPaused = false;
        }
        // Each call builds a new player view and releases the previous one.
        if (playerView != null) {
            playerView.onDestroy();
        }
        aliyunVodPlayerView = null;
        AliyunVodPlayerView view;
        // The gray flag makes the player use gray styling when the theme is in gray mode.
        view = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        aliyunVodPlayerView = view;
        playerView = view;
        view.getPlayerView().setVisibility(View.VISIBLE);
        // The frame is emptied first, so it holds only this player view.
        if (holder.aliyunVodViewLayout.getChildCount() > 0) {
            holder.aliyunVodViewLayout.removeAllViews();
        }
        holder.aliyunVodViewLayout.addView(aliyunVodPlayerView);
        if (holder.aliyunVodViewLayout.getVisibility() != View.VISIBLE) {
            holder.aliyunVodViewLayout.setVisibility(View.VISIBLE);
        }
        // The cover hides once the player view is attached.
        holder.coverLayout.setVisibility(View.GONE);
        aliyunVodPlayerView.setShowRightMoreBtn(true);
        boolean summaryBlank = StringUtils.isBlank(summary);
        String emptyTitle = "";
        // The share text is the summary, or "" when the summary is blank.
        String shareContent = summaryBlank ? "" : summary;
        aliyunVodPlayerView.setOnShareClick(new AliyunVodPlayerView.OnShareClickListener() {
            @Override
            public void onShareClick(String platform) {
                // Sharing always happens in portrait.
                RvNewsAdapter.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (RvNewsAdapter.this.shareHelper == null) {
                    RvNewsAdapter.this.shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace()
                            .getApplicationContext());
                }
                RvNewsAdapter.this.shareHelper.reportShare(RvNewsAdapter.this.userId, articleId, "0", "3");
                String emptyName = "";
                // The platform string picks the ShareSDK platform name; "copy" and unknown values
                // leave it as "".
                String platformName = "wechatMoments".equals(platform) ? WechatMoments.NAME
                        : "wechat".equals(platform) ? Wechat.NAME
                        : "qq".equals(platform) ? QQ.NAME
                        : "sina".equals(platform) ? SinaWeibo.NAME
                        : "qzone".equals(platform) ? QZone.NAME
                        : "message".equals(platform) ? ShortMessage.NAME : "email".equals(platform) ? Email.NAME : "";
                if ("copy".equals(platform)) {
                    ConfigResponse.appShareBean appShare = RvNewsAdapter.this.themeData.configresponse.theme.appShare;
                    String shareTitle = title;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        if (!StringUtils.isBlank(appShare.titlePrefix)) {
                            shareTitle = appShare.titlePrefix + shareTitle;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                            shareTitle = shareTitle + appShare.titleSuffix;
                        }
                    }
                    // Example: with prefix "P", title "T" and suffix "S" the clipboard gets "PTS",
                    // a newline and the share URL. articleId is parsed with Integer.valueOf, so it
                    // must be numeric.
                    String copyText = shareTitle + "\n" + RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context);
                    ((ClipboardManager) RvNewsAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("\u8d44\u8baf\u5ba2\u6237\u7aef", copyText));
                    ToastUtils.show(ReaderApplication.getInstace().getResources()
                            .getString(com.jallenor.forum.R.string.share_title_already_copy));
                    AnalyticsTracker.getInstance()
                            .onShareEvent(-1, "\u590d\u5236\u94fe\u63a5", articleId, "" + RvNewsAdapter.this.columnId,
                            RvNewsAdapter.this.column != null ? RvNewsAdapter.this.column.getColumnName() : emptyName, title,
                            RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context));
                } else {
                    RvNewsAdapter.this.shareHelper.share(shareContent, title, "", !StringUtils.isEmpty(shareImageUrl) ? shareImageUrl : coverUrl,
                            RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context),
                            ShareSDK.getPlatform(platformName), articleId, RvNewsAdapter.this.column);
                }
                // On the home activity, the status bar color is put back after sharing.
                if (RvNewsAdapter.this.activity != null && RvNewsAdapter.this.activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) RvNewsAdapter.this.activity).setStatusBarBeforeColor();
                }
            }
        });
        // Gray mode swaps in a gray seekbar drawable; otherwise the bar is tinted with themeColor
        // on API 21 or higher.
        if (themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(context.getResources()
                    .getDrawable(com.jallenor.forum.R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= 21) {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        }
        if (holder.aliyunVodViewLayout.getChildCount() <= 0 && holder.aliyunVodViewLayout.getChildAt(0) == null) {
            return;
        }
        aliyunVodPlayerView.setPipMode(false);
        aliyunVodPlayerView.setKeepScreenOn(true);
        String cachePath = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        // Turns on the player's local cache under a video_save_cache folder in the app cache
        // directory.
        aliyunVodPlayerView.setPlayingCache(true, cachePath, 3600, 300);
        aliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Auto-play is off, so playback starts from onPrepared, which calls start() itself.
        aliyunVodPlayerView.setAutoPlay(false);
        aliyunVodPlayerView.setOpenGesture(false);
        if (aliyunVodPlayerView.getmControlView() != null) {
            aliyunVodPlayerView.getmControlView().setTitleBarCanShow(false);
            // The control bar may show only when videoIconPosition is 0; fallback is always false
            // here.
            aliyunVodPlayerView.getmControlView().setControlBarCanShow(videoIconPosition == 0 ? true : fallback);
            aliyunVodPlayerView.getmControlView().setTitleTxt(showVideoTitle ? title : emptyTitle);
        }
        aliyunVodPlayerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {
            @Override
            public void pause() {
                RvNewsAdapter.this.reportVideoPlayEvent("pause", "", articleId, "", title);
            }

            @Override
            public void start() {
                // Before a play is reported, the article-detail player and all audio players are
                // stopped through their static helpers.
                ArticleDetailPlayer.stopPlayback(false, false);
                ArticleDetailPlayer.stopPlayback(false, false);
                AudioPlayerManager.closeAllPlayers(false);
                RvNewsAdapter.this.reportVideoPlayEvent("play", "", articleId, "", title);
            }
        });
        aliyunVodPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
            @Override
            public void onLoadingEnd() {
                RvNewsAdapter.this.reportVideoPlayEvent("MediaBuffered", "", articleId, "", title);
            }

            @Override
            public void onLoadingBegin() {}
        });
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.d("video", "===onPrepared==");
                // When the activity has been destroyed or the field was already cleared, the
                // player is hidden (API above 25), destroyed and dropped, the tracker is reset,
                // and playback never starts.
                if (DeviceUtils.isJellyBeanMr1OrAbove() && RvNewsAdapter.this.activity.isDestroyed() || RvNewsAdapter.this.aliyunVodPlayerView == null) {
                    RvNewsAdapter.this.reportVideoPlayEvent("play", "", articleId, "", title);
                    if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                        if (Build.VERSION.SDK_INT > 25 && RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView() != null) {
                            RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
                        }
                        RvNewsAdapter.this.aliyunVodPlayerView.onDestroy();
                    }
                    RvNewsAdapter.this.aliyunVodPlayerView = null;
                    PlayProgressTracker tracker = RvNewsAdapter.this.playProgressTracker;
                    if (tracker != null) {
                        tracker.reset();
                    }
                    return;
                }
                if (RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView() != null && RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                // Start is called here because auto-play was turned off above; the cover and the
                // load-failed hint are hidden as playback begins.
                RvNewsAdapter.this.aliyunVodPlayerView.start();
                holder.coverLayout.setVisibility(View.GONE);
                holder.videoLoadFailNetLayout.setVisibility(View.GONE);
                // The row's share-close tag "0" means the share strip is shown while playing; any
                // other value, or no tag, hides it.
                String tag = (String) holder.itemView.getTag(com.jallenor.forum.R.id.video_list_item_share_close_tag);
                if (!StringUtils.isEmpty(tag) && "0".equalsIgnoreCase(tag)) {
                    holder.shareToText.setVisibility(View.VISIBLE);
                    holder.wechatMomentsIcon.setVisibility(View.VISIBLE);
                    holder.wechatIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.shareToText.setVisibility(View.GONE);
                    holder.wechatMomentsIcon.setVisibility(View.GONE);
                    holder.wechatIcon.setVisibility(View.GONE);
                }
                holder.videoTagText.setVisibility(View.GONE);
                holder.videoSourceText.setVisibility(View.GONE);
                holder.videoCopyrightText.setVisibility(View.GONE);
                holder.videoEyeIcon.setVisibility(View.GONE);
            }
        });
        aliyunVodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int position) {
                Logger.d("\u89c6\u9891\u7edf\u8ba1\u57cb\u70b9",
                        "\u89e6\u53d1\u7684\u62d6\u52a8\u6761onSeekStart\uff1a" + position);
            }

            @Override
            public void onSeekEnd(int position) {
                if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                    long currentPosition = RvNewsAdapter.this.aliyunVodPlayerView.mCurrentPosition;
                    Logger.d("\u89c6\u9891\u7edf\u8ba1\u57cb\u70b9",
                            "\u89e6\u53d1\u7684\u62d6\u52a8\u6761onSeekEnd\uff1a" + position + "  mCurrentPosition:" + currentPosition);
                    PlayProgressTracker tracker = RvNewsAdapter.this.playProgressTracker;
                    if (tracker != null) {
                        // Both branches record the player's actual position as a seek;
                        // lastSeekPosition then stores where the bar was dropped.
                        if (tracker.lastSeekPosition == 0) {
                            tracker.onProgress((int) currentPosition, true);
                        } else {
                            tracker.onProgress((int) currentPosition, true);
                        }
                        RvNewsAdapter.this.playProgressTracker.lastSeekPosition = position;
                    }
                }
            }
        });
        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (RvNewsAdapter.this.aliyunVodPlayerView != null && RvNewsAdapter.this.aliyunVodPlayerView.getCurrentMediaInfo() != null) {
                    int duration = RvNewsAdapter.this.aliyunVodPlayerView.getCurrentMediaInfo().getDuration();
                    // Setting the bar's maximum to the duration in milliseconds lets the position
                    // listener pass positions to it unchanged.
                    holder.bottomProgressBar.setMax(duration);
                }
            }
        });
        aliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Runs only when resumeAfterSeek is set and the fragment is not hidden. The flag
                // is cleared before start() so only the first completed seek after it was set acts on
                // it.
                if (RvNewsAdapter.this.aliyunVodPlayerView != null && RvNewsAdapter.this.listFragment != null && RvNewsAdapter.this.resumeAfterSeek
                        && !RvNewsAdapter.this.listFragment.isFragmentHidden()) {
                    RvNewsAdapter.this.resumeAfterSeek = false;
                    RvNewsAdapter.this.aliyunVodPlayerView.start();
                }
            }
        });
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // If return-to-home monitoring is on, finishing a video starts a countdown of the
                // configured time with a 1000 ms tick.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = true;
                    CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                            1000L).start();
                }
                RvNewsAdapter.this.reportVideoPlayEvent("ended", "", articleId, "", title);
                if (RvNewsAdapter.this.isFullScreen) {
                    return;
                }
                Logger.i("\u89c6\u9891\u5217\u8868",
                        "onCompletion=====\u64ad\u653e\u7ed3\u675f.index=" + RvNewsAdapter.this.getPlayPosition());
                // When the finished video is the last item in the list, the player is reset and
                // nothing more plays.
                if (RvNewsAdapter.this.getPlayPosition() == RvNewsAdapter.this.itemDataList.size() - 1) {
                    RvNewsAdapter.this.resetPlayer();
                    return;
                }
                RvNewsAdapter adapter = RvNewsAdapter.this;
                // The play position moves on by one: after index 3 of 10 it becomes 4, and row 4
                // is tried next.
                adapter.currentPosition = adapter.currentPosition + 1;
                if (RvNewsAdapter.this.getPlayPosition() >= RvNewsAdapter.this.itemDataList.size()) {
                    return;
                }
                RvNewsAdapter adapter1 = RvNewsAdapter.this;
                adapter1.mPos = adapter1.mPos + 1;
                RvNewsAdapter adapter2 = RvNewsAdapter.this;
                // With auto-play on, the list scrolls toward the new position with a negative
                // half-item offset and looks up the row laid out there.
                if (adapter2.autoPlayEnabled2) {
                    adapter2.mRecyclerView.smoothScrollToPosition(RvNewsAdapter.this.getPlayPosition() - 1);
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.getPlayPosition() - 1,
                            -(RvNewsAdapter.this.itemHeight / 2));
                    View nextView = RvNewsAdapter.this.mRecyclerView.getLayoutManager().findViewByPosition(RvNewsAdapter.this.getPlayPosition());
                    Logger.i("\u89c6\u9891\u5217\u8868",
                            "onCompletion=====\u64ad\u653e\u4e0b\u4e00\u6761.index=" + RvNewsAdapter.this.getPlayPosition());
                    if (nextView != null) {
                        Logger.i("\u89c6\u9891\u5217\u8868",
                                "onCompletion=====\u6709view\u5bf9\u8c61");
                        RecyclerView.ViewHolder childViewHolder = RvNewsAdapter.this.mRecyclerView.getChildViewHolder(nextView);
                        if (childViewHolder != null) {
                            RvNewsAdapter.this.resetPlayer();
                            // A video row is played by clicking its cover image, which runs the
                            // play listener bound in onBindViewHolder; the last visible video row
                            // is then remembered in mHolder.
                            if (childViewHolder instanceof VideoViewHolder) {
                                (RvNewsAdapter.this.playingHolder = (VideoViewHolder) childViewHolder).smallImg.performClick();
                                View lastVisibleView = RvNewsAdapter.this.layoutManager.findViewByPosition(RvNewsAdapter.this.layoutManager.findLastVisibleItemPosition());
                                if (lastVisibleView != null) {
                                    RecyclerView.ViewHolder childViewHolder1 = RvNewsAdapter.this.mRecyclerView.getChildViewHolder(lastVisibleView);
                                    if (childViewHolder1 instanceof VideoViewHolder) {
                                        RvNewsAdapter.this.mHolder = (VideoViewHolder) childViewHolder1;
                                    }
                                }
                            } else {
                                RvNewsAdapter adapter3 = RvNewsAdapter.this;
                                // For a row that is not a video, the next video at or after the
                                // position is found and mPos is set one before it; nothing is
                                // played at this point.
                                adapter3.nextVideoIndex = adapter3.findVideoPosition(adapter3.getPlayPosition(), 0);
                                RvNewsAdapter adapter4 = RvNewsAdapter.this;
                                adapter4.mPos = adapter4.nextVideoIndex - 1;
                                Logger.d("\u89c6\u9891\u5217\u8868",
                                        "\u51c6\u5907\u8981\u64ad\u653e\u7684\u4e0d\u662f\u89c6\u9891\uff0c\u4e0b\u4e00\u6761\u7684\u89c6\u9891\u4e0b\u6807\u5e94\u4e3a\uff1a"
                                        + RvNewsAdapter.this.nextVideoIndex + "---mPos=" + RvNewsAdapter.this.mPos);
                            }
                        }
                    } else if (RvNewsAdapter.this.mHolder != null) {
                        RvNewsAdapter.this.resetPlayer();
                        RvNewsAdapter adapter3 = RvNewsAdapter.this;
                        adapter3.playingHolder = adapter3.mHolder;
                        RvNewsAdapter.this.playingHolder.smallImg.performClick();
                    }
                } else {
                    // With auto-play off, finishing a video only resets the player.
                    adapter2.resetPlayer();
                }
            }
        });
        aliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                Logger.d("video", "error:" + info.getCode() + "; msg :" + info.getMsg());
                RvNewsAdapter.this.reportVideoPlayEvent("error", "", articleId, "", title);
            }
        });
        aliyunVodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                if (RvNewsAdapter.this.activity instanceof BaseActivity) {
                    ((BaseActivity) RvNewsAdapter.this.activity).setWindowBrightness(brightness);
                }
                if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                    RvNewsAdapter.this.aliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        aliyunVodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The volume arrives on a 0 to 100 scale and the player takes 0 to 1: 50 becomes
                // 0.5.
                RvNewsAdapter.this.aliyunVodPlayerView.setCurrentVolume(volume / 100.0F);
            }
        });
        aliyunVodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHideNetAlert() {
                // While a network alert is shown or hidden, the cover stays hidden.
                holder.coverLayout.setVisibility(View.GONE);
            }
        });
        aliyunVodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPositionChanged(long position) {
                int progress = (int) position;
                // Positions past the media duration are ignored.
                if (progress > RvNewsAdapter.this.aliyunVodPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(progress);
                // Outside a seek, the tracker gets the position both as plain progress and as the
                // current position.
                if (!RvNewsAdapter.this.aliyunVodPlayerView.isSeeking) {
                    RvNewsAdapter.this.playProgressTracker.onProgress(progress, false);
                    RvNewsAdapter.this.playProgressTracker.setPosition(progress);
                }
            }
        });
        AliyunVodPlayerView playerView = aliyunVodPlayerView;
        if (playerView != null && playerView.getmControlView() != null) {
            aliyunVodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean hidden) {
                    // While the cover is showing, the bottom progress bar is left alone; otherwise
                    // it hides when the controls are hidden and shows when they appear.
                    if (holder.coverLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottomProgressBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
                }
            });
            aliyunVodPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back in full screen calls changeScreenMode with Small; in any other mode nothing changes.
                    if (RvNewsAdapter.this.aliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        RvNewsAdapter.this.aliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        RvNewsAdapter.this.aliyunVodPlayerView.getScreenMode();
                        AliyunScreenMode mode = AliyunScreenMode.Small;
                    }
                }
            });
            aliyunVodPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
                @Override
                public void onScreenModeChange(AliyunScreenMode mode) {
                    if (mode == AliyunScreenMode.Full) {
                        RvNewsAdapter.this.reportVideoPlayEvent("fullscreen", "", articleId, "", title);
                    }
                }
            });
        }
        // The source is set last, after every listener above has been registered.
        playVideoInList(aliyunVodPlayerView, videoUrl, title);
    }

    /**
     * The header and bottom lists are built before the first split; each constructor creates only
     * one of them.
     */
    private void initNewsData() {
        // Lists are created only when missing, so a list that already exists keeps its contents
        // until setNewsData clears it.
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        if (bottomItemList == null) {
            bottomItemList = new ArrayList<>();
        }
    }

    /**
     * 将数据拆分为头部新闻（最多 columnHeaderCount 条）和其余列表数据
     */
    private void setNewsData(ArrayList<HashMap<String, String>> list) {
        initNewsData();
        int headerCount = this.columnHeaderCount;
        // With no header articles, the bottom list becomes the caller's list object itself and the
        // header list is left as it was.
        if (headerCount == 0) {
            bottomItemList = list;
        } else {
            int min = Math.min(headerCount, list.size());
            newsList.clear();
            bottomItemList.clear();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> map = list.get(i);
                String articleType = MapUtils.getString(map, "articleType");
                // An article goes to the header while there is room and its articleType is numeric
                // from 0 to 8; all others stay in order in the bottom list. With 3 slots and types
                // "0","8","21","1","2", the header gets "0","8","1" and the bottom gets "21","2".
                if (newsList.size() < min && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    newsList.add(map);
                } else {
                    bottomItemList.add(map);
                }
            }
            // The header count drops to what was found: asking for 3 with only 2 eligible articles
            // leaves 2.
            this.columnHeaderCount = Math.min(this.columnHeaderCount, newsList.size());
        }
        // New data invalidates the playing row, so the player is reset, the holder is dropped, and
        // with auto-play on mPos is moved to the first video in the list.
        if (playingHolder != null) {
            resetPlayer();
            playingHolder = null;
            if (autoPlayEnabled2 && itemDataList.size() > 0) {
                mPos = findVideoPosition(0, 0);
            }
        }
    }

    /**
     * Set to 1 in initViewSettings.
     */
    private int livingAlertState;
    /**
     * Placeholder resource id chosen with channelId: holder_big_169 for a 16:9 ratio, otherwise
     * holder_43.
     */
    private int bigPicFlag;
    /**
     * Configured tag length from NewsListSetting.
     */
    private int newsListTagLength;
    private int displayWidth;
    /**
     * Width-to-height ratio of the three-image pictures, parsed from
     * listThreeArticalImageShowNormalRatio.
     */
    private float densityScale;
    /**
     * Comment-view helper created in initViewSettings with the adapter's context.
     */
    private CommentViewHelper playerDelegate;
    /**
     * Height in pixels of one three-image picture: imageWidth divided by densityScale.
     */
    private int eventStatusCode;
    /**
     * Column count from "showCols" in the column keyword JSON; the second constructor sets 4
     * before that JSON is read.
     */
    private int maxVisibleItems;
    private String currentTag;
    /**
     * Volatile index of the list item being played; setPlayPosition writes it, getPlayPosition
     * reads it, and the completion listener moves it on.
     */
    private volatile int currentPosition;
    private boolean showVideoAuthor;
    /** 是否隐藏所有点赞按钮 **/
    private boolean hideAllLikeButton;

    /**
     * 读取配置，初始化列表的显示开关、占位图和图片尺寸
     */
    private void initViewSettings(){
        // Reads the app config; configBean and its setting groups must already be loaded.
        hideAllLikeButton = ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button;
        playerDelegate = new CommentViewHelper(context);
        newsListTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        showVideoAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        showVideoTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;
        // An existing tracker is kept, so calling this method again does not lose progress state.
        if(playProgressTracker == null){
            playProgressTracker = new PlayProgressTracker();
        }
        tagColorNotTheme = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        customTextColor= Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
        // A themeGray of 0 with no theme color becomes 2; themeData is the shared application
        // object, so the change is visible everywhere.
        if(themeData.themeGray==0&& StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray=2;
        }
        if(themeData.themeGray==1){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0) {
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        drawableRated = context.getResources().getDrawable(R.drawable.holder_32);
        adDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_21);
        adDrawable = context.getResources().getDrawable(R.drawable.holder_big_41);

        // The column keyword may hold JSON: "showCols" sets maxVisibleItems and hideReadCount 1
        // sets autoPlayEnabled. getInt throws when hideReadCount is missing, and the exception is
        // swallowed, but a showCols read before it still applies.
        String extendedInfo = column.keyword;
        if (!StringUtils.isEmpty(extendedInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(extendedInfo);
                if(jsonObject.has("showCols")){
                    maxVisibleItems = jsonObject.getInt("showCols");
                }
                int hideReadCount = jsonObject.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    autoPlayEnabled = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingAlertState = 1;
        } catch (Exception e) {
        }
        // Read counts: a global hide turns both off; otherwise a column showColRead of "1" turns
        // both off; otherwise each is off only when its config value is "0", and a missing value
        // means on.
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        if(themeData!=null&& themeData.isHideAllReadCount){
            //(1-1) 全局主题 设定为关闭
            showReadCount = false;
            showLiveReadCount = false;
        }else if(themeData!=null&&!themeData.isHideAllReadCount){
            //(2-2) 栏目主题 设定为关闭
            if(this.column!=null&&this.column.showColRead!=null&&this.column.showColRead.equals("1")){
                showReadCount = false;
                showLiveReadCount = false;
            }else{
                //若APP配置文件没有该字段，则按照默认配置
                if(StringUtils.isEmpty(isShowReadCount)||!isShowReadCount.equals("0")) {
                    showReadCount = true;
                }else{
                    showReadCount = false;
                }
                if(StringUtils.isEmpty(isShowLiveReadCount)||!isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = true;
                }else{
                    showLiveReadCount = false;
                }
            }
        }else {
            //若APP配置文件没有该字段，则按照默认配置
            if(!StringUtils.isEmpty(isShowReadCount)&&isShowReadCount.equals("0")) {
                showReadCount = false;
            }else{
                showReadCount = !autoPlayEnabled;
            }
            if(!StringUtils.isEmpty(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            }else{
                showLiveReadCount = !autoPlayEnabled;
            }

        }

        // The publish time follows the same order: global hide, then column showColPubTime "1",
        // then the config value "0"; a missing value means shown.
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        if(themeData!=null&&themeData.isHideAllPublishDate){
            //(1-1) 全局主题 设定为关闭
            showPublishTime = false;
        }else if(themeData!=null&&!themeData.isHideAllPublishDate){
            //(2-2) 栏目主题 设定为关闭
            if(this.column!=null&&this.column.showColPubTime!=null&&this.column.showColPubTime.equals("1")){
                showPublishTime = false;
            }else{
                //若APP配置文件没有该字段，则按照默认配置
                if(StringUtils.isEmpty(isShowPublishTime)||!isShowPublishTime.equals("0")) {
                    showPublishTime = true;
                }else{
                    showPublishTime = false;
                }
            }
        }else{
            //若APP配置文件没有该字段，则按照默认配置
            if(StringUtils.isEmpty(isShowPublishTime)||!isShowPublishTime.equals("0")) {
                showPublishTime = true;
            }else{
                showPublishTime = false;
            }
        }

        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // A left-image ratio of "1.3334" means 4:3 and "1.7778" means 16:9; any other value falls
        // back to 4:3.
        if (leftImageShowNormalRatio.equals("1.3334")){
            //图片资源尺寸调整为 4:3
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_43;
            // The theme's cached placeholder file is used only when a theme placeholder is set and
            // the file exists; otherwise the bundled drawable is used.
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            }else{
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")){
            //图片资源尺寸调整为 16:9
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_big_169;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));
            }else{
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            //图片资源尺寸调整为 4:3
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_43;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            }else {
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // newListImageIsLeft must not be null, as equals is called on it.
        isFirstLoad = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        drawableDefault = context.getResources().getDrawable(R.drawable.holder_pure_color);

        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()){
            drawableType4 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));
        }else{
            drawableType4 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md31.png").exists()){
            drawableType2 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md31.png"));
        }else{
            drawableType2 = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md11.png").exists()){
            defaultImageDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md11.png"));
        }else{
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
        }else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The ratio is parsed with Float.valueOf, so a non-numeric config value throws
        // NumberFormatException out of the constructor.
        densityScale = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // The three-image ratio picks the cover resize suffixes and the matching default cover
        // placeholder; an unknown value uses the 4:3 set.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultCoverDrawable = placeholderDrawable;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            defaultCoverDrawable = drawableType4;
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultCoverDrawable = placeholderDrawable;
        }
        displayWidth = ScreenUtils.getDisplayWidth(context);

        Logger.debug("SubDetailAdapter","SubDetailAdapter-displayWith-"+displayWidth );

        // 三图列表中单张图片的宽高
        imageWidth = (displayWidth - DensityUtils.dp2px(context, marginDp))/3;
        eventStatusCode = (int) ((imageWidth)/densityScale);

        Logger.debug("SubDetailAdapter","SubDetailAdapter-0-displayWith-"+imageWidth+"，listThreeImageHeightPx："+eventStatusCode );


    }
    /** item的点击事件 **/
    private void handleItemClick(TextView tv, HashMap<String, String> columnData) {

        // The tapped title turns dark gray.
        if(tv!=null){
            tv.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        String articleType = MapUtils.getString(columnData, "articleType"); //类型
        String askStart = columnData.get(askStartKey);

        // An item with no articleType opens nothing and is not reported.
        if (articleType != null ) {
            // The column label is columnName if set, else the column's full node name, else "".
            String fullColumnName;
            if (!StringUtils.isEmpty(columnName)) {
                fullColumnName = columnName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                fullColumnName = column.getFullNodeName();
            } else {
                fullColumnName = "";
            }
            String logoUrl = columnData.get("suburl");
            columnData.put("columnFullColumn", fullColumnName);
            // The caller's map is changed in place: it gets the column label and a logourl built
            // from suburl with a 480x480 fill suffix (no webp step for GIFs), or "" when suburl is
            // missing.
            columnData.put("logourl", logoUrl == null ? "" : logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // Type "4" with an ask start time opens the ask page; this is checked before the
            // general type "4" case.
            if (articleType.equalsIgnoreCase("4") && askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                ColumnNavigator.openAskDetail(context, columnData);
            } else {
                if (articleType.equalsIgnoreCase("0")) {
                    ColumnNavigator.openArticleDetail(context, columnData, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("2")) {
                    ColumnNavigator.openLiveDetail(context, columnData, column);

                } else if (articleType.equalsIgnoreCase("1")) {
                    ColumnNavigator.openLinkDetail(context, columnData, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("3")) {
                    ColumnNavigator.openSpecialDetail(context, columnData);
                } else if (articleType.equalsIgnoreCase("4")) {
                    ColumnNavigator.openColumnDetail(context, columnData, articleType, column);
                } else if (articleType.equalsIgnoreCase("6")) {
                    ColumnNavigator.openTipOffDetail(context, columnData, column);

                } else if (articleType.equals("7")) {
                    ColumnNavigator.openArticleDetail(context, columnData, currentDataOffset);
                } else if (articleType.equals("20")) {
                    // Type "20" uses activityFileID as the id, or linkID when that is empty;
                    // activeListType defaults to "0" and is parsed with Integer.valueOf.
                    String linkIDOrFileID = "";
                    // activityFileID 为空时取 linkID
                    String activityFileID = columnData.get("activityFileID");
                    if (StringUtils.isEmpty(activityFileID)) {
                        activityFileID = columnData.get("linkID");
                    }
                    linkIDOrFileID = activityFileID;
                    String activeDiscussClosed = columnData.get("activeDiscussClosed");
                    String activeTumbsClosed = columnData.get("activeTumbsClosed");
                    String activeShareClosed = columnData.get("activeShareClosed");
                    String activeIsEnter = columnData.get("activeIsEnter");
                    String activeListType = columnData.get("activeListType");
                    if (StringUtils.isEmpty(activeListType))
                        activeListType = "0";
                    String activeAddress = columnData.get("activeAdress");
                    String activeLuckDraw = columnData.get("activeluckDraw");
                    String activeType = columnData.get("activeType");
                    String itemPhotoURL = columnData.get("sharePic");

                    String title = columnData.get("title");
                    String fileID = columnData.get("fileID");
                    ColumnNavigator.openActivityDetail(context, fileID, Integer.valueOf(activeListType), linkIDOrFileID,  "0", fullColumnName,columnData.get("sharePic"),column);
                }  else if (articleType.equals("8")) {
                    ColumnNavigator.openColumnDetail(context, columnData, articleType, column);
                } else if (articleType.equals("21")) {
                    ColumnNavigator.openJointTipOffDetail(context, columnData, column);
                } else if(articleType.equals("16")){
                    // Type "16" parses fileID as an integer, and discussClosed too, with 0 when it
                    // is empty.
                    ColumnNavigator.openPostDetail(context,MapUtils.getString(columnData, "sharePic"),Integer.valueOf(MapUtils.getString(columnData, "fileID")),!StringUtils.isEmpty(MapUtils.getString(columnData, "discussClosed"))?Integer.valueOf(MapUtils.getString(columnData, "discussClosed")):0,MapUtils.getString(columnData,"title"),MapUtils.getString(columnData,"content"),currentDataOffset,false);
                } else if ("22".equalsIgnoreCase(articleType)) {
                    // Type "22" opens the audio dialog; originColumnID is used in place of
                    // columnID when present, and fileID is parsed as the playing id.
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (columnData.containsKey("originColumnID"))
                        bundle.putString("columnID", "" + columnData.get("originColumnID"));
                    else
                        bundle.putString("columnID", "" + columnData.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(columnData.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            // Types without a branch above open nothing but are still logged and reported here.
            Logger.debug("SubDetailAdapter",  "SubDetailAdapter-news-list-item-onClick-data-"+ columnData);
            AnalyticsReporter.getInstance().reportColumnRead(fullColumnName, MapUtils.getString(columnData, "fileID"));

        }
    }
    /**
     * Converts the notice entry at position to JSON with Gson, flattens it with jsonToMap and
     * handles it as a list tap with no title view.
     */
    private void onNoticeItemClick(NoticeColumn item, Object v, int position) {

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String data = gson.toJson(item.getList().get(position));
        HashMap<String, String> columnData = jsonToMap(data);
        if (columnData != null)
            handleItemClick(null, columnData);

    }

    /** 滑动停止后，若视频没有播放，则记录可见位置并通知列表自动播放 **/
    public void playVisibleVideoOnScroll(int newState) {
        // Acts only while a row holds a player view; that view is the first child of the row's
        // playerLayout.
        VideoViewHolder holder = playingHolder;
        if (holder != null) {
            RelativeLayout playerLayout = holder.playerLayout;
            if (playerLayout != null) {
                // newState 2 takes the first visible position and asks the fragment to auto-play
                // with 2. newState 1 takes the last visible position and passes 1. Any other value
                // does nothing. Both act only when the player reports IPlayer.idle.
                if (newState != 1) {
                    if (newState == 2 && holder != null && ((AliyunVodPlayerView)playerLayout.getChildAt(0)) != null
                            && ((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState() == IPlayer.idle){
                        int position = currentPosition = layoutManager.findFirstVisibleItemPosition();
                        if(listFragment != null){
                            listFragment.autoPlayVideo(2);
                        }
                        Logger.info("视频列表","向下滑动停止后，没有播放,pos==="+position+"===="+((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState());
                    }
                } else if(((AliyunVodPlayerView)playerLayout.getChildAt(0)).getPlayerState() == IPlayer.idle){
                    int position = currentPosition = layoutManager.findLastVisibleItemPosition();
                    if(listFragment != null){
                        listFragment.autoPlayVideo(1);
                    }
                    Logger.info("视频列表","向上滑动停止后，没有播放,pos==="+position+"===="+((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState());
                }
            }
        }
    }

    /**
     * Pauses the list player; without one, nothing happens.
     */
    public void pauseVideo() {
        if (playerView != null)
            playerView.pause();
    }

    /**
     * @param currentPosition 当前Item
     * @param direction 滑动方向
     */
    public void playVideoItem(int currentPosition, int direction) {
        // Without auto-play, or without a RecyclerView (first constructor), nothing is played.
        if (!autoPlayEnabled2 || recyclerView == null) {
            return;
        }
        int playingVideoPosition = getPlayPosition();
        // If the requested row is already playing, the call moves one row on: forward for
        // direction 2, back for any other direction.
        if (currentPosition == playingVideoPosition) {
            // 如果播放列表项和当前播放的列表项一致
            if (direction == 2) {
                playVideoItem(currentPosition + 1, direction);
            } else {
                playVideoItem(currentPosition - 1, direction);
            }
            return;
        }
        // 设置播放位
        setPlayPosition(currentPosition + 1);
        View videoItem = recyclerView.getLayoutManager().findViewByPosition(this.currentPosition);
        if (videoItem == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(videoItem);
        if (holder instanceof VideoViewHolder) {
            // Direction 1 stops a video row just below and direction 2 one just above; either way
            // resetPlayer clears playingHolder before the new row starts.
            if (direction == 1) {
                stopVideoBelow(this.currentPosition + 1);
            } else if (direction == 2) {
                stopVideoAbove(this.currentPosition - 1);
            }
            playingHolder = (VideoViewHolder) holder;
            // The new row becomes playingHolder and its stop/play button is clicked.
            playingHolder.stopPlayButton.performClick();
        } else {
            Logger.verbose("视频列表", "不是视频  playThisItem");
            if (direction == 2) {
                this.currentPosition = currentPosition - 1;
            }
            // For a non-video row, the search goes forward from the argument for direction 2 and
            // backward otherwise, and the method calls itself with the result.
            int _currentPosition = findVideoPosition(currentPosition, direction == 2 ? 0 : 1);
            playVideoItem(_currentPosition, direction);

        }
    }

    private Boolean autoPlay;
    public ViewHolderBig playingBigHolder;
    private int articleCount;
    private boolean seekPending;
    private ArrayList<HashMap<String, String>> recommendList;

    /**
     * 视频点赞
     */
    public void onPraise(final boolean hasData, final VideoViewHolder holder, final String i, final int clickPosition, String wordSource) {
        // Only word source "2" is handled; any other value does nothing.
        switch (wordSource) {
            case "2":

                // hasData true posts a praise; false only shows the already-praised toast.
                if (hasData) {
                    PraiseModel.getInstance().postEvent("" + i, "0", "2", "0", new ResponseCallback<EventResponse>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse newsLike) {
                            // After success, the praised state is read back from PraiseStore and
                            // the icon follows it.
                            hasShareData = PraiseStore.getInstance().isPraised(i);
                            updatePraiseView(hasShareData, holder);
                            ToastUtils.show(context.getResources().getString(R.string.prise_sucess));

                            AnalyticsTracker.getInstance().trackPraise(i + "",
                                    column != null ? column.getColumnId() + "" : "",
                                    column != null ? column.getColumnName() : "", "视频", "", 0);

                            // A successful response shows the new praise count; a missing or
                            // failed response goes to onFailure.
                            if (newsLike != null && newsLike.isSuccess()) {
                                try {
                                    float numJson = newsLike.getCountPraise();
                                    holder.videoLikeCountText.setText(StringUtils.formatCount(numJson));
                                    holder.videoLikeCountText.setVisibility(View.VISIBLE);

                                    AnalyticsReporter.getInstance().reportPraise(holder.itemKey, columnName, i + "");
                                } catch (Exception e) {
                                    onFailure(null);
                                }

                            } else onFailure(null);
                        }

                        @Override
                        public void onFailure(EventResponse newsLike) {
                            // On failure, the count shows clickPosition + 1: a clickPosition of 9
                            // shows "10".
                            holder.videoLikeCountText.setText((clickPosition + 1) + "");
                        }
                    });

                } else {
                    ToastUtils.show(context.getResources().getString(R.string.had_prise));
                }
                break;
        }

    }

    /**
     * 重置视频播放区域
     */
    public void resetPlayer() {
        // Without a playing row there is nothing to reset, and the player is left as it is.
        if (playingHolder == null)
            return;
        if (playerView != null) {
            // On API above 25 the player surface is hidden before the player is destroyed.
            if (Build.VERSION.SDK_INT > 25) {
                if (playerView.getPlayerView() != null)
                    playerView.getPlayerView().setVisibility(View.GONE);
            }
            playerView.onDestroy();
            playerView = null;
            if (playProgressTracker != null) {
                playProgressTracker.stop();
            }

        }
        // The row goes back to its cover state: player area hidden and painted black, cover, play
        // button and top shadow shown, progress bar hidden.
        playingHolder.playerLayout.setVisibility(View.GONE); // 播放区域隐藏
        playingHolder.playerLayout.setBackgroundColor(Color.BLACK);
        playingHolder.videoTopLayout.setVisibility(View.VISIBLE); // 预览区域显示
        playingHolder.playButton.setVisibility(View.VISIBLE); // 播放按钮显示
        playingHolder.topShadowView.setVisibility(View.VISIBLE);
        playingHolder.bottomProgressBar.setVisibility(View.GONE); // 底部进度条隐藏
    }

    /**
     * seekTo功能
     */
    public void seekTo(long position) {
        // A seek runs only when clickedPosition equals the play position and a list player exists;
        // seekPending marks that a seek was requested.
        if (clickedPosition != this.getPlayPosition())
            return;
        if (playerView == null)
            return;
        seekPending = true;
        playerView.seekTo((int) position);
    }

    @Override
    public void onSubscribeClick(int position) {
        // Logged-out users get the login dialog. A logged-in user whose uType is above 0, who has
        // no mobile number, while phone binding is required, gets the dialog in phone-binding mode
        // instead.
        if (AppConfig.isLogin) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(activity, context, bundle, true);
            } else {
                // Every recommendation entry must have an "isSubscribed" value of "true" or
                // "false", because equals is called on it.
                if (recommendList.get(position).get("isSubscribed").equals("true")) {
                    recommendList.get(position).put("isSubscribed", "false");
                    liveTitle = "";
                } else {
                    recommendList.get(position).put("isSubscribed", "true");
                }
                // The subscribed ids are appended with leading commas and the first comma is then
                // removed: ids 5 and 7 on an empty string give ",5,7" and then "5,7".
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).get("isSubscribed").equals("true")) {
                        liveTitle = liveTitle +
                                "," +
                                recommendList.get(i).get("id");
                    }
                }
                if (liveTitle != null && !liveTitle.equals("")) {
                    if (liveTitle.substring(0, 1).equals(",")) {
                        liveTitle = liveTitle.substring(1, liveTitle.length());
                    }
                    hasSubscriptions = true;
                } else {
                    hasSubscriptions = false;
                }
                // Only the nested subscribe adapter is refreshed.
                subscribeAdapter.notifyDataSetChanged();
            }
        } else {
            new LoginDialog(activity, context, null);
        }
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setColumnIndex(int size) {
        // Stored in articleCount.
        this.articleCount = size;
    }

    /**
     * 记录列表中正在播放的是第几条
     */
    public void setPlayPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Replaces the backing list and column label and splits it again; no notify call is made here.
     */
    public void setVideos(ArrayList<HashMap<String, String>> list, String columnName) {
        this.itemDataList = list;
        this.columnName = columnName;
        setNewsData(list);
    }

    /**
     * 列表视频播放
     */
    public void playVideoInList(AliyunVodPlayerView player, String url, String title) {
        if (player == null)
            return;

        // The surface and controls are hidden until the player is prepared, when onPrepared makes
        // the surface visible.
        if (player.getPlayerView() != null
                && player.getmControlView() != null) {
            player.getPlayerView()
                    .setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig mPlayerConfig = player.getPlayerConfig();
        if (mPlayerConfig != null) {
            // Network timeout of 30000 ms, 5 retries and the app's user agent are applied before
            // the source is set.
            mPlayerConfig.mNetworkTimeout = 30000;
            mPlayerConfig.mNetworkRetryCount = 5;
            //设置UA。
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            player.setPlayerConfig(mPlayerConfig);
        }


        urlSource.setTitle(title);
        player.setSource(urlSource, false);
        // The fragment is told a video is playing and at which position.
        if (listFragment != null) {
            listFragment.setVideoPlaying(true);
            listFragment.setPlayPosition(currentPosition);
        }

        // 在列表播放 获取当前可见区域的最后一个itemViewHolder的信息；
        if (autoPlayEnabled2) {
            View itemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (itemView != null) {
                RecyclerView.ViewHolder holder = recyclerView
                        .getChildViewHolder(itemView);
                if (holder instanceof VideoViewHolder) {
                    activeHolder = (VideoViewHolder) holder;
                }
            } else {
                Logger.debug("视频列表", "获取最后一个可见view时，为空=====");
            }
        }

        // Posts a ColumnRefreshEvent with true; hideSharePanel posts one with false.
        EventBus.getDefault().post(new EventMessages.ColumnRefreshEvent(true, ""));
    }

    /**
     * 视图播放
     */
    public void playVideo(AliyunVodPlayerView player, String url, String title) {
        if (player == null)
            return;

        if (player.getPlayerView() != null
                && player.getmControlView() != null) {
            player.getPlayerView()
                    .setVisibility(View.GONE);

            player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig mPlayerConfig = player.getPlayerConfig();
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 30000;
            mPlayerConfig.mNetworkRetryCount = 5;
            //设置UA。
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            player.setPlayerConfig(mPlayerConfig);
        }

        urlSource.setTitle(title);
        player.setSource(urlSource, false);
    }

    public void setColumnHeaderCount(int count) {
        this.columnHeaderCount = count;
    }

    /**
     * 点赞图像显示状态的切换
     */
    public void updatePraiseView(boolean selected, VideoViewHolder holder) {

        // The normal and selected icons are shown one at a time.
        holder.likeNormalIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
        holder.likeSelectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            // The selected icon is tinted with themeColor.
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new);
            drawable = BitmapUtils.tintDrawable(drawable, themeColor);
            holder.likeSelectedIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 取消激活播放器并关闭分享面板
     */
    public void hideSharePanel() {
        if (this.playingHolder != null) {

            String listCloseTag = (String) playingHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            // The share strip is shown only when the row's share-close tag is "0".
            if (!StringUtils.isEmpty(listCloseTag) && "0".equalsIgnoreCase(listCloseTag)) {
                this.playingHolder.shareToText.setVisibility(View.VISIBLE);
                this.playingHolder.wechatIcon.setVisibility(View.VISIBLE);
                this.playingHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            } else {
                this.playingHolder.shareToText.setVisibility(View.GONE);
                this.playingHolder.wechatIcon.setVisibility(View.GONE);
                this.playingHolder.wechatMomentsIcon.setVisibility(View.GONE);
            }
            this.playingHolder.videoTagText.setVisibility(View.GONE);
            this.playingHolder.videoCopyrightText.setVisibility(View.GONE);
            this.playingHolder.videoSourceText.setVisibility(View.GONE);
            this.playingHolder.videoEyeIcon.setVisibility(View.GONE);
            // Resets the player, then posts a ColumnRefreshEvent with false.
            this.resetPlayer();

            EventBus.getDefault().post(new EventMessages.ColumnRefreshEvent(false, ""));
        }
    }

    /**
     * 取消激活大图播放区域
     */
    public void resetBigPlayer() {
        // Does the reverse of playFullscreenVideo: it shows the cover again, hides the player area
        // and progress bar, destroys activeVideoView and drops the row.
        if (bigViewHolder == null) {
            return;
        }
        bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
        bigViewHolder.player_layout.setVisibility(View.GONE);
        bigViewHolder.player_layout.setBackgroundColor(Color.BLACK);
        bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE); // 底部进度条隐藏
        bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
        if (activeVideoView != null) {
            if (null != activeVideoView.getPlayerView())
                activeVideoView.getPlayerView().setVisibility(View.GONE);
            activeVideoView.onDestroy();
            activeVideoView = null;
        }
        bigViewHolder = null;
    }

    /**
     * 获取状态图标
     *
     * @param forumstatus 类型
     * @param forumstate  状态
     * @return 状态图标
     */
    public Drawable getStatusIcon(int forumstatus, int forumstate) { // 1活动状态进行中，0活动状态未开始，2活动状态已结束
        Resources resource = context.getResources();
        // Chooses an icon from item type and state: type 6 uses the live icons, 2 ask, 3 vote and
        // 20 activity; state 0 is not started, 1 running, 2 ended. Any other pair keeps the
        // ended-activity icon; for example (6, 1) gives living_icon.
        int iconResId = R.drawable.activites_end_icon;
        if (forumstatus == 6) {
            if (forumstate == 0) {
                iconResId = R.drawable.living_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.living_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.living_end_icon;
            }
        } else if (forumstatus == 2) {
            if (forumstate == 0) {
                iconResId = R.drawable.ask_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.ask_ing_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.ask_end_icon;
            }
        } else if (forumstatus == 3) {
            if (forumstate == 0) {
                iconResId = R.drawable.vote_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.voteing_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.vote_end_icon;
            }
        } else if (forumstatus == 20) {
            if (forumstate == 0) {
                iconResId = R.drawable.activites_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.activites_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.activites_end_icon;
            }
        }
        Drawable drawable = resource.getDrawable(iconResId);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // In the older-version style the icon is rescaled 15dp wider and 5dp taller than its
        // natural size.
        if (ReaderApplication.getInstace().olderVersion) {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
            Bitmap reSizeBitmap = Bitmap.createScaledBitmap(bitmap, width + DensityUtils.dip2px(context, 15.0F), height + DensityUtils.dip2px(context, 5.0F), true);
            drawable = new BitmapDrawable(resource, reSizeBitmap);
        }


        return drawable;
    }

    /**
     * 判断大图视频是否播放
     */
    public boolean isListPlaying() {
        // Reports the big-row player (activeVideoView); false when none exists.
        if (this.activeVideoView == null) {
            return false;
        }
        return activeVideoView.isPlaying();
    }

    /**
     * 查找视频类型在列表中的下标
     * direction 方向
     * 0 为从前至后
     * 其他 为从后至前
     */
    public int findVideoPosition(int position, int direction) {
        // Clamps the index into the list before searching. The list must not be empty: the clamp
        // then gives 0 and get(0) throws, so callers check the size first.
        if (position >= itemDataList.size()) {
            position = itemDataList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        String videoUrl = itemDataList.get(position).get("videoUrl");
        if (!StringUtils.isEmpty(videoUrl)) {
            return position;
        } else {
            // Example: with videos at 2 and 6, searching from 4 returns 6 going forward and 2
            // going backward.
            if (direction == 0) {
                for (int i = position; i < itemDataList.size(); i++) {
                    String url = itemDataList.get(i).get("videoUrl");
                    if (!StringUtils.isEmpty(url)) { // 第一个不为空的地址
                        Logger.debug("视频列表", "后一条视频下标为：" + i + "===URL：" + itemDataList.get(i).get("videoUrl"));
                        return i;
                    }
                }
            } else {
                // The backward loop stops before index 0, so index 0 counts only when it is the
                // starting index.
                for (int i = position; i > 0; i--) {
                    String url = itemDataList.get(i).get("videoUrl");
                    if (!StringUtils.isEmpty(url)) { // 第一个不为空的地址
                        Logger.debug("视频列表", "前一条视频下标为：" + i + "===URL：" + itemDataList.get(i).get("videoUrl"));
                        return i;
                    }
                }
            }

        }
        // 0 is returned when no video is found in the search direction.
        return 0;
    }

    /**
     * 自动播放列表中指定位置之后的第一条视频
     */
    public void autoPlayAt(int clickedPosition) {
        // 自动播放关闭时，不执行自动播放
        if (!autoPlayEnabled2) {
            return;
        }
        if (recyclerView == null)
            return;
        if (itemDataList.size() <= 0) {
            return;
        }
        // Finds the first video at or after the given index; the row checked is the one just after
        // that index.
        int position = findVideoPosition(clickedPosition, 0);
        Logger.info("视频列表", "切换到视频列表，自动播放索引第" + position + "条视频，已过滤其他条目");

        {
            View anchor = recyclerView.getLayoutManager().findViewByPosition(position + 1);
            if (anchor != null && autoPlay) { // 开关打开
                // Only rows of types 6, 3 and 29 are auto-played, and only when autoPlay is true.
                if (getItemViewType(position) == 6 || getItemViewType(position) == 3 || getItemViewType(position) == 29) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(anchor);
                    if (holder != null
                            && holder instanceof VideoViewHolder) {
                        // 播放器状态 4 为暂停
                        if (playerView != null && playerView.getPlayerState() == IPlayer.paused) {
                            resumeListPlayer();
                            Logger.debug("视频列表", "继续播放=======================");
                        } else if (playerView == null || !playerView.isPlaying()) {
                            VideoViewHolder vh = (VideoViewHolder) holder;
                            vh.playButton.performClick();
                            Logger.debug("视频列表", "自动播放开始=======================");
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停列表播放器
     */
    public void pauseListPlayer() {
        // Pauses the list player; without one, nothing happens.
        if (playerView == null) {
            return;
        }
        playerView.pause();
    }

    /**
     * 暂停大图播放器
     */
    public void pauseBigPlayer() {
        // Pauses the big-row player; without one, nothing happens.
        if (activeVideoView == null) {
            return;
        }
        activeVideoView.pause();
    }

    /**
     * 设置自动播放
     */
    public void setAutoPlayEnabled(boolean enable) {
        this.autoPlayEnabled2 = enable;
    }

    /**
     * 恢复列表播放器
     */
    public void resumeListPlayer() {
        // Resumes the list player; without one, nothing happens.
        if (playerView == null) {
            return;
        }
        playerView.resume();
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    /**
     * 获取头部视图
     */
    public void getHeaderView() {
        if (headerHolder != null) {
            NewHeaderView header = headerHolder.header;
        }
    }

    /**
     * 绑定播放器
     */
    public void attachPlayerView(AliyunVodPlayerView vodPlayerView) {
        // Puts the given view into whichever player slot is in use, the list player first and then
        // the big-row player; playingHolder or playingBigHolder must be set for that slot. If
        // neither player exists, nothing changes.
        if (vodPlayerView != null) {
            if (this.playerView != null) {
                playerView = vodPlayerView;
                playingHolder.playerLayout.removeAllViews();
                playingHolder.playerLayout.addView(playerView);
            } else if (this.activeVideoView != null) {
                activeVideoView = vodPlayerView;
                playingBigHolder.player_layout.removeAllViews();
                playingBigHolder.player_layout.addView(activeVideoView);
            }
        }
    }

    /**
     * @return 条目数量
     */
    @Override
    public int getItemCount() {
        // The count is the whole data list; moving articles into the header list does not change
        // it.
        return (itemDataList == null) ? 0 : itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With header articles, row 0 is always the header (type 0); otherwise item 0 is
        // classified.
        if (position == 0) {
            if (columnHeaderCount == 0)
                return resolveViewType(position, true);
            else {
                return 0;
            }
        } else {
            // With header articles and a column strip, rows from 2 on map to index position - 2 +
            // columnHeaderCount; with columnHeaderCount 1, row 2 is classified as index 1.
            if ((columnHeaderCount > 0) && hasColumnHeader && columnList != null && columnList.size() > 0) {
                if (columnHeaderCount == 1 && position == 2) {
                    return resolveViewType(1, false);
                }
                if (position >= 2)
                    position = position - 2 + columnHeaderCount;
            }
            // With no header articles but a column strip, row p shows item p - 1.
            if (columnHeaderCount == 0 && hasColumnHeader && columnList != null && columnList.size() > 0) {
                if (position > 0) {
                    return resolveViewType(position - 1, false);
                }
            }
            // With header articles and no column strip, row p maps to p - 1 + columnHeaderCount: 2
            // header articles put row 3 at index 4.
            if (columnList == null || columnList.size() <= 0) {
                if (columnHeaderCount != 0 && columnHeaderCount > 0) {
                    position = position - 1 + columnHeaderCount;
                }
            }
            return resolveViewType(position, true);
        }
    }

    /**
     * 获取头部视图
     */
    public void getHeaderViewSafe() {
        if (headerHolder != null) {
            NewHeaderView header = headerHolder.header;
        }
    }

    /**
     * 获取登录账号
     *
     * @return 账号，未登录时为 null
     */
    public Account getLoginAccount() {
        // The logged-in account is the cached "login" JSON; a missing or blank value means no one
        // is logged in.
        String json = cacheStore.getAsString("login");
        return (json != null && !json.trim().equals("")) ? Account.objectFromData(json) : null;
    }

    /**
     * 获取当前播放视图
     *
     * @return playerView
     */
    public AliyunVodPlayerView getCurrentPlayerView() {
        // The list player wins when both players exist.
        if (playerView != null) {
            return playerView;
        }
        if (activeVideoView != null) {
            return activeVideoView;
        }
        return null;
    }

    /**
     * 获取大图播放位置
     *
     * @return 位置
     */
    public int getVideoPosition() {
        return bigPlayPosition;
    }

    /**
     * 获取列表播放位置
     *
     * @return 位置
     */
    public int getPlayPosition() {
        return currentPosition;
    }

    /**
     * 获取状态图标
     * 点赞数不为 0 时使用点赞图标，否则按 type 选择
     */
    public Drawable getStateDrawable(float praiseCount, int type){
        Drawable drawable;
        // Any non-zero praise count gives drawableRated; otherwise type 2, 1, 3 and 4 each have
        // their own drawable, and other types fall back to drawableDefault.
        if (praiseCount != 0) {
            drawable = drawableRated;
        } else if (type == 2) {
            drawable = this.drawableType2;
        } else if (type == 1) {
            drawable = drawableDefault;
        }else if (type == 3) {
            drawable = defaultImageDrawable;
        }else if (type == 4) {
            drawable = this.drawableType4;
        }else {
            drawable = drawableDefault;
        }
        return drawable;
    }
//新闻列表数据偏移量，占header位
    private final int itemLimit = 15;


    /**
     * The row of a video: the news row's views, the frame the player goes into, the cover with its
     * play button, and the hint shown when the video cannot load.
     */
    class VideoViewHolder extends NewsItemHolder {
        ViewGroup aliyunVodViewLayout;
        View coverLayout;
        ImageView smallImg;
        ImageView playButton;
        View videoLoadFailNetLayout;

        VideoViewHolder(View view) {
            super(view);
            // These fields point at NewsItemHolder views under other names: aliyunVodViewLayout is
            // playerLayout, coverLayout is videoTopLayout, smallImg is videoTopBg, and playButton
            // is centerPlayIcon.
            aliyunVodViewLayout = playerLayout;
            coverLayout = videoTopLayout;
            smallImg = videoTopBg;
            playButton = centerPlayIcon;
            videoLoadFailNetLayout = itemView.findViewById(R.id.video_load_fail_layout);
        }
    }

    /**
     * The article a list position shows: the header row takes the first columnHeaderCount
     * articles, as in getItemViewType.
     */
    private int articleIndex(int position) {
        // Example: with 3 header articles, row 1 shows index 3 and row 0 stays 0 (the header).
        if (columnHeaderCount > 0 && position > 0) {
            return position - 1 + columnHeaderCount;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header view fills itself when it is built.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        int index = articleIndex(position);
        // A row whose index falls outside the list is left unbound.
        if (itemDataList == null || index < 0 || index >= itemDataList.size()) {
            return;
        }
        final HashMap<String, String> item = itemDataList.get(index);
        final String title = MapUtils.getString(item, "title");
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder vh = (VideoViewHolder) holder;
            vh.itemKey = MapUtils.getString(item, "fileID");
            vh.videoTitleText.setText(title);
            // The cover is videoImgUrl, or pic1 when that is empty.
            final String cover = !StringUtils.isEmpty(MapUtils.getString(item, "videoImgUrl")) ? MapUtils.getString(item, "videoImgUrl") : MapUtils.getString(item, "pic1");
            loadCoverImage(cover, vh.smallImg);
            // A row shows its cover until it is played; the player goes into the frame.
            vh.playerLayout.setVisibility(View.GONE);
            vh.videoTopLayout.setVisibility(View.VISIBLE);
            vh.playButton.setVisibility(View.VISIBLE);
            View.OnClickListener play = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different row first resets the old one; the tapped row then
                    // becomes playingHolder, and the adapter position, not the data index, is
                    // recorded.
                    if (playingHolder != null && playingHolder != vh) {
                        resetPlayer();
                    }
                    playingHolder = vh;
                    setPlayPosition(position);
                    initVideoPlayer(vh, title, MapUtils.getString(item, "videoUrl"), MapUtils.getString(item, "fileID"), cover,
                            MapUtils.getString(item, "sharePic"), MapUtils.getString(item, "abstract"));
                }
            };
            // The play button and the cover image share the same listener, so the completion
            // listener's click on smallImg starts that row the same way a tap does.
            vh.playButton.setOnClickListener(play);
            vh.smallImg.setOnClickListener(play);
            // Tapping the video title opens the detail page instead of playing.
            vh.videoTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(vh.videoTitleText, item);
                }
            });
        } else if (holder instanceof ViewHolderImageNomal) {
            // Image, big and ad rows get their title, picture and (except ads) publish time, and
            // tapping the whole row opens the detail page.
            final ViewHolderImageNomal ih = (ViewHolderImageNomal) holder;
            ih.tvNewsItemTitle.setText(title);
            ih.tvNewsItemPublishTime.setText(MapUtils.getString(item, "publishTime"));
            loadCoverImage(MapUtils.getString(item, "pic1"), ih.roundImage1);
            ih.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(ih.tvNewsItemTitle, item);
                }
            });
        } else if (holder instanceof ViewHolderBig) {
            final ViewHolderBig bh = (ViewHolderBig) holder;
            bh.tvNewsItemTitle.setText(title);
            bh.tvNewsItemPublishTime.setText(MapUtils.getString(item, "publishTime"));
            loadCoverImage(MapUtils.getString(item, "pic1"), bh.imgNewsItemBigImageRou);
            bh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(bh.tvNewsItemTitle, item);
                }
            });
        } else if (holder instanceof ViewHolderAd) {
            final ViewHolderAd ah = (ViewHolderAd) holder;
            ah.tvNewsItemTitle.setText(title);
            loadCoverImage(MapUtils.getString(item, "pic1"), ah.imgNewsItemImage);
            ah.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(ah.tvNewsItemTitle, item);
                }
            });
        } else {
            // Other row types get only the tap-to-open listener here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(null, item);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                //第一条类型是header
                NewHeaderView header = new NewHeaderView(context, currentDataOffset > newsList.size() ? newsList.size() : currentDataOffset, columnHeaderCount, autoPlayEnabled, column, new AdapterCallback() {
                    @Override
                    public void getExtraMap(HashMap extraMap) {
                        setExtraParams(extraMap);
                    }
                }, activity);
                headerHolder = new HeaderViewHolder(header);
                holder = headerHolder;
                break;
            // Types 1, 3, 4, 5, 6 and 29 use the plain video row; the olderVersion flag picks the
            // "_older" layout here and in the cases below.
            case 1://不同样式
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                //普通视频列表
                View itemView = LayoutInflater.from(context).inflate(!ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal : R.layout.item_sub_home_nomal_older, parent, false);
                holder = new VideoViewHolder(itemView);
                break;
            case 2:
                //普通图文列表
                View normalView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(normalView);
                break;
            case 7:
                View activeView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active, parent, false);
                // Type 7, used for vote, ask and activity items, uses the active layout with the
                // big-row holder.
                holder = new ViewHolderBig(activeView);
                break;
            case 8:
                //广告栏
                View adView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(adView);

                break;
            // Big-picture types 9 to 14 and 30 share the big video layout.
            case 9:         //大视频
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                //大视频列表
                View videoView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(videoView);
                break;
            case 15:
                View bigLayoutView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_active_item_older : R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(bigLayoutView);
                break;
            case 16:
                //订阅栏目列表
                View sub_column_list = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(sub_column_list);
                break;
            case 17:
                View recView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_rec_older : R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(recView);
                break;
            case 18:
                if (autoPlay) {
                    View recommendVideoView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(recommendVideoView);
                    // 自动播放时该条目高度为0
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                } else {
                    View recommendVideoView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(recommendVideoView);
                }
                break;
            case 19:
                View importView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_special_item_older : R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(importView);
                break;
            // Types 20 and 33, the latter returned for articleType "19", share the
            // subscribed-column layout.
            case 20: //订阅栏目类型
            case 33:
                View sub_column = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(sub_column);
                break;
            case 21:
                Logger.d("zzz", "TYPES_21");
                //单个订阅
                View sub_single = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_single_subscribe_older : R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(sub_single);
                break;
            case 22:
            case 25:
                //专题
                Logger.d("zzz", "TYPES_22");
                View special_single = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(special_single);
                break;
            case 23:
                //更多专题
                View special_more = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(special_more);
                break;
            case 24:
                View sub_news_list = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_one_subscribe_recommend_older : R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(sub_news_list);
                break;
            case 26:
                //推荐评论
                View recItem = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout, parent, false);
                holder = new ViewHolderRecComments(recItem);
                break;
            case 27:
                //订阅标题排行榜
                View rankingView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout, parent, false);
                holder = new ViewHolderSubMarkRanking(rankingView);
                break;
            case 28:
                View subNewsRanking = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new ViewHolderSubNewsRanking(subNewsRanking);
                break;
            case 31:
                //倒计时
                View countDown = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.count_down_layout_older : R.layout.count_down_layout, parent, false);
                holder = new ViewHolderCountDown(countDown);
                break;
            case 32:
                //小视频
                View smallVideoSpecial = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSmallVideoSpecial(smallVideoSpecial);
                break;
            // Any other type, including 99 for an index with no data, gets a plain video row.
            default:
                //普通视频列表
                View defaultView = LayoutInflater.from(context).inflate(!ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal : R.layout.item_sub_home_nomal_older, parent, false);
                holder = new VideoViewHolder(defaultView);
                break;
        }
        return holder;
    }

    public boolean isVideoPlaying()
    {
        // Reports the list player only.
        return playerView != null && playerView.isPlaying();
    }

    /**
     * Constructor for a RecyclerView-backed list: it stores the view and its layout manager, reads
     * the auto-play preference, and never sets columnHeaderCount, which stays 0, so setNewsData
     * leaves the whole list as the bottom list.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int currentDataOffset, Column column, String cachedType, Boolean autoPlay,
                         RecyclerView recyclerView, NewsColumnRvListFragment listFragment, String requestTag) {
        maxViewType = 32;
        viewType0 = 0;
        viewType1 = 1;
        viewType2 = 2;
        viewType3 = 3;
        viewType4 = 4;
        viewType5 = 5;
        viewType6 = 6;
        viewType7 = 7;
        viewType8 = 8;
        viewType16 = 16;
        viewType17 = 17;
        viewType18 = 18;
        viewType19 = 19;
        viewType20 = 20;
        viewType9 = 9;
        viewType10 = 10;
        viewType11 = 11;
        viewType12 = 12;
        viewType13 = 13;
        viewType14 = 14;
        viewType21 = 21;
        viewType22 = 22;
        viewType23 = 23;
        viewType24 = 24;
        viewType25 = 25;
        viewType26 = 26;
        viewType27 = 27;
        viewType28 = 28;
        viewType29 = 29;
        viewType30 = 30;
        viewType31 = 31;
        viewType32 = 32;
        viewType33 = 33;
        viewType15 = 15;
        itemDataList = new ArrayList<>();
        bottomItemList = new ArrayList<>();
        this.requestTag = "";
        cachedTitle = "&columnId=";
        this.cachedType = "";
        autoPlay2 = Boolean.FALSE;
        pageNumber = 1;
        bigPicType = 0;
        // Default column count, replaced when the column keyword JSON has "showCols".
        maxVisibleItems = 4;
        // These labels are map keys for the start and end times of each row type. liveStartKey is the
        // key ReminderClickListener reads the live start time from.
        liveStartKey = "直播开始时间";
        currentTag = "直播开始时间";
        liveEndKey = "直播结束时间";
        liveFinishKey = "直播结束时间";
        activeStartKey = "活动开始时间";
        activeEndKey = "活动结束时间";
        livingKeyB = "投票开始时间";
        livingKeyC = "投票结束时间";
        askStartKey = "提问开始时间";
        askEndKey = "提问结束时间";
        cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        defaultStatus = "1";
        hasColumnHeader = false;
        isFirstLoad = true;
        marginDp = 35;
        themeData = (ThemeData) ReaderApplication.applicationContext;
        currentVideoUrl = null;
        hasSubscriptions = false;
        isRefreshing = false;
        refreshCount = 0;
        shareFunctionList = new ArrayList<>();
        hasShareData = false;
        currentPosition = -1;
        clickedPosition = -1;
        itemWidth = 0;
        itemHeight = 0;
        activeHolder = null;
        autoPlayEnabled2 = true;
        seekPending = false;
        videoHolderMap = new HashMap<>();
        isPaused = false;
        isMuted = false;
        videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
        hideAllLikeButton = false;
        bigPlayPosition = -1;
        // 滚动停止后定位到下一条视频并播放
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == 0) {
                    Logger.d("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                    // On idle it aligns row currentPlayPosition + 1, closes the share panel,
                    // records the position, auto-plays from currentPosition, then removes this
                    // listener.
                    layoutManager.scrollToPositionWithOffset(currentPlayPosition + 1, itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(currentPlayPosition + 1);
                    hideSharePanel();
                    setPlayPosition(currentPlayPosition);
                    autoPlayAt(currentPosition);
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);
                }
            }
        };
        activity = (Activity) context;
        this.requestTag = requestTag;
        this.context = context;
        itemDataList = list;
        this.currentDataOffset = currentDataOffset;
        this.column = column;
        this.cachedType = cachedType;
        this.autoPlay = autoPlay;
        this.recyclerView = recyclerView;
        this.mRecyclerView = recyclerView;
        this.listFragment = listFragment;
        // The preference "isautoplay_cache_" defaults to "true"; Boolean.valueOf turns any text
        // other than "true" (ignoring case) into false. With auto-play on and a non-empty list,
        // the play position starts at the first video.
        if ((autoPlayEnabled2 = Boolean.valueOf(PreferenceHelper.getString(context, "isautoplay_cache_", "true"))) && itemDataList.size() > 0) {
            currentPosition = findVideoPosition(0, 0);
        }
        // The RecyclerView must already have a LinearLayoutManager; another kind throws
        // ClassCastException, and none leaves layoutManager null.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        setNewsData(list);
        initViewSettings();
    }

    /**
     * Countdown row (type 31). ButterKnife fills the annotated fields when the holder is built, so
     * the layout must contain every bound id.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subscription news ranking row (type 28): a title, a see-ranking link and a vertical list.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Small-video row (type 32) with a gallery container.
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
     * Recommended-comments row (type 26) with a ViewFlipper for the comment views.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subscribed-column row (types 20 and 33) with a horizontal gallery.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder//订阅栏目
    {
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * More-topics row (type 23).
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder//更多专题
    {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single-topic row (types 22 and 25).
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder//单一专题
    {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single-subscription row (type 21).
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder//单一订阅
    {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * Turns a reminder for a live item on or off and updates the button text and toast to match.
     */
    public class ReminderClickListener implements View.OnClickListener {

        HashMap<String, String> item;
        TextView button;
        Date alarmDate;//提醒时间

        public ReminderClickListener(TextView tv, HashMap<String, String> map) {
            button = tv;
            item = map;
            // The date is parsed once, when the listener is built, from the value under liveStartKey
            // ("yyyy-MM-dd HH:mm"). onClick calls getTime() on it, so the row must carry a
            // parseable start time.
            alarmDate = DateUtils.parseDate(map.get(liveStartKey), "yyyy-MM-dd HH:mm");

        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID are parsed with Integer.valueOf, so both must be present and
            // numeric.
            reminderBean.setFileId(Integer.valueOf(item.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(item.get("linkID")));
            reminderBean.setTitle(item.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());

            if (!ReminderNotifier.hasReminder(context, Integer.valueOf(item.get("fileID")))) {
                // 提前两分钟提醒
                ReminderNotifier.setReminder(context, reminderBean, alarmDate.getTime() - 120000L);
                ReminderManager.getInstance().addReminder(reminderBean);
                button.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // An existing reminder is removed from the manager and its alarm is cancelled.
                ReminderManager.getInstance().removeReminder(reminderBean);
                ReminderNotifier.cancelReminder(context, reminderBean);

                button.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }





    /**
     * Special-topic row (type 19) with a background image, title, count and more link.
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.img_bj)
        ImageView imgBj;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;

        ViewHolderSpecial(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row recommending one subscription (type 24), with the subscription's icon, name and
     * description and an article preview.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;


        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;

        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;

        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;

        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;

        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;

        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;

        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;


    /**
     * These bound views hold the preview's left image, three images and their frames.
     */
    @BindView(R.id.fl_news_list_nomal_left_round_image)
    ImageView flNewsListNomalLeftRoundImage;
    @BindView(R.id.sa_img_news_round_image1)
    ImageView saImgNewsRoundImage1;
    @BindView(R.id.sa_img_news_round_image2)
    ImageView saImgNewsRoundImage2;
    @BindView(R.id.sa_img_news_round_image3)
    ImageView saImgNewsRoundImage3;
    @BindView(R.id.sa_img_news_raf)
    RoundAngleFrameLayout saImgNewsRaf;
    @BindView(R.id.sa_img_news_raf1)
    RoundAngleFrameLayout saImgNewsRaf1;
    @BindView(R.id.sa_img_news_raf2)
    RoundAngleFrameLayout saImgNewsRaf2;
    @BindView(R.id.sa_img_news_raf3)
    RoundAngleFrameLayout saImgNewsRaf3;
    @BindView(R.id.include_news_list_item_include_nomal_three_images)
    LinearLayout includeNewsListItemIncludeNomalThreeImages;
    @BindView(R.id.include_news_list_item_include_nomal)
    RelativeLayout includeNewsListItemIncludeNomal;
    @BindView(R.id.include_news_list_item_include_big_image)
    RatioFrameLayout includeNewsListItemIncludeBigImage;

        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;

        ViewHolderOneSubRec(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subscription ranking row (type 27) with the top three entries, each with an image, name, hot
     * count and icons.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;

        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;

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

        ViewHolderSubMarkRanking(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    // Opens the detail page that matches the clicked item's article type
    public class ItemClickListener implements View.OnClickListener {

        TextView textView;
        HashMap<String, String> params;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> params, int position) {
            this.textView = textView;
            this.params = params;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The item and its position are stored on the adapter first, and
            // NewsViewPagerFragment.sRestoring is set before anything opens.
            setExtraParams(params);
            setColumnIndex(position);
            NewsViewPagerFragment.sRestoring = true;
            String articleType = MapUtils.getString(params, "articleType");
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String type = params.get(askStartKey);
            if (articleType != null) {
                String column_gfb = "";
                if (!StringUtils.isEmpty(columnName)) {
                    column_gfb = columnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    column_gfb = column.getFullNodeName();
                }
                // The caller's map is changed in place: it gets the column label and cachedType as
                // logourl.
                params.put("columnFullColumn", column_gfb);
                params.put("logourl", cachedType);
                // Type "4" with an ask start time is checked before the general type "4" case.
                if (articleType.equalsIgnoreCase("4") && type != null && !"null".equalsIgnoreCase(type) && type.length() > 0) {
                    ColumnNavigator.openActivityDetail(context, params);
                } else if (articleType.equalsIgnoreCase("0"))
                {
                    ColumnNavigator.openNewsDetail(context, params, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("2"))
                {
                    ColumnNavigator.openColumn(context, params,column);
                } else if (articleType.equalsIgnoreCase("1"))
                {
                    ColumnNavigator.openSpecial(context, params, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("3"))
                {
                    ColumnNavigator.openH5(context, params);
                } else if (articleType.equalsIgnoreCase("4"))
                {
                    ColumnNavigator.openLink(context, params, articleType,column);
                } else if (articleType.equalsIgnoreCase("6"))
                {
                    ColumnNavigator.openLive(context, params,column);
                } else if (articleType.equals("7"))
                {
                    ColumnNavigator.openNewsDetail(context, params, currentDataOffset);
                } else if (articleType.equals("20"))
                {
                    // Type "20" uses activityFileID as the id, or linkID when that is empty;
                    // activeListType defaults to "0" and is parsed with Integer.valueOf.
                    String activeFileID = params.get("activityFileID");
                    String struId = "0";
                    if (StringUtils.isEmpty(activeFileID)) {
                        struId = params.get("linkID");
                    } else {
                        struId = activeFileID;
                    }
                    String activeDiscussClosed = params.get("activeDiscussClosed");
                    String activeTumbsClosed = params.get("activeTumbsClosed");
                    String activeIsShare = params.get("activeShareClosed");
                    String activeIsEnter = params.get("activeIsEnter");
                    String activeListType = params.get("activeListType");
                    String listType = "0";
                    if (!StringUtils.isEmpty(activeListType)) {
                        listType = activeListType;
                    }
                    String activeAdress = params.get("activeAdress");
                    String activeluckDraw = params.get("activeluckDraw");
                    String activeType = params.get("activeType");
                    String sharePic = params.get("sharePic");
                    String title = params.get("title");
                    String fileID = params.get("fileID");
                    ColumnNavigator.openVote(context, fileID, Integer.valueOf(listType), struId, "0", column_gfb, params.get("sharePic"),column);
                } else if (articleType.equals("8"))
                {
                    // Ads (type "8"): link type 1 opens contentUrl, and link type 2 builds a
                    // bundle for the activity's link-type router.
                    int adLinkType = MapUtils.getInt(params, "adLinkType");
                    if (adLinkType == 1)
                    {
                        if (!StringUtils.isEmpty(params.get("contentUrl"))) {
                            // URLs containing the marker below open CreditActivity with the user's
                            // uid appended when logged in; the activity must be a BaseActivity for
                            // the cast.
                            if (params.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account mAccount = ((BaseActivity) activity).getAccountInfo();
                                String url = params.get("contentUrl");
                                if (mAccount != null) {
                                    url = url + "&uid=" + mAccount.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                ColumnNavigator.openLink(context, params, articleType,column);
                            }
                        }
                    } else if (adLinkType == 2)
                    {
                        int adArticleType = MapUtils.getInt(params, "adArticleType");
                        int articleLinkID = MapUtils.getInt(params, "articleLinkID");
                        int articleID = MapUtils.getInt(params, "articleID");
                        String title = MapUtils.getString(params, "title");
                        String contentUrl = MapUtils.getString(params, "contentUrl");
                        Bundle bundle = new Bundle();
                        // For ad article type 6 or 3, "id" is the link id, and for 20 "aid" is;
                        // otherwise both use articleID. For example, type 6 sends id =
                        // articleLinkID and aid = articleID.
                        bundle.putInt("id", adArticleType == 6||adArticleType==3 ? articleLinkID : articleID);
                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                } else if (articleType.equals("21"))
                {
                    ColumnNavigator.openSpecialColumn(context, params,column);
                } else if (articleType.equals("16"))
                {
                    // fileID is parsed as an integer, and discussClosed too, with 0 when it is
                    // empty.
                    ColumnNavigator.openAuthorizedArticle(context, MapUtils.getString(params, "sharePic"), Integer.valueOf(MapUtils.getString(params, "fileID")), StringUtils.isEmpty(MapUtils.getString(params, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(params, "discussClosed")), MapUtils.getString(params, "title"), MapUtils.getString(params, "content"), currentDataOffset, false);
                } else if ("22".equalsIgnoreCase(articleType)) {
                    // Opens the audio dialog; originColumnID is used in place of columnID when
                    // present, and fileID is parsed as the playing id.
                    Intent intent = null;
                    intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (params.containsKey("originColumnID")) {
                        bundle.putString("columnID", "" + params.get("originColumnID"));
                    } else {
                        bundle.putString("columnID", "" + params.get("columnID"));
                    }
                    bundle.putInt("playingID", Integer.parseInt(params.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + params);
                // The click is reported under the column label even when no branch opened
                // anything.
                AnalyticsReporter.getInstance().reportArticleClick(column_gfb, MapUtils.getString(params, "fileID"));
            }
        }
    }



    /**
     * Quick-news row (type 18); with autoPlay on, onCreateViewHolder gives it zero height.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        public Banner banner;

        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;

        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;

        @BindView(R.id.blendView)
        public LinearLayout blendView;

        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;

        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;

        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;

        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;

        @BindView(R.id.v1_view)
        public View v1_view;

        @BindView(R.id.v2_view)
        public View v2_view;

        @BindView(R.id.v3_view)
        public View v3_view;

        @BindView(R.id.topLine)
        public RelativeLayout topLine;

        @BindView(R.id.column_name)
        public TextView quickColumnName;

        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;

        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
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
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        //跑马灯
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;


        public ItemListDialog helper;

        ViewHolderQuick(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //ViewHolder
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //ViewHolder
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //ViewHolder
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;

        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;

        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Big row used for types 7, 9 to 15 and 30; playFullscreenVideo and resetBigPlayer switch its
     * cover, player area and progress bar.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        //视频模块
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;


        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;

        //小视频播放器

        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;

        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;

        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;

        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;


        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;//角标

        @BindView(R.id.hide_title_View)
        View hide_title_View;

        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;

        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;

        ViewStub viewStub;
        RoundImageView roundImage1, roundImage2, roundImage3;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Plain image row (type 2); onBindViewHolder fills the title, publish time and first image.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;


        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.tv_news_item_title2)
        TextView tv_news_item_title2;

        @BindView(R.id.imagelist_count)
        TextView imagelistCount;//图集

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//角标

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;


        ViewStub viewStub;

        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        RoundImageView roundImage1, roundImage2, roundImage3;

        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @BindView(R.id.image_station)
        LinearLayout imageStation;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;


        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }


    /*
     * Holds the views of one news row; they are looked up once when the row is created.
     */
    public class NewsItemHolder extends RecyclerView.ViewHolder {
        String itemKey;
        ViewStub videoStub;
        RoundImageView roundImageFirst;
        RoundImageView roundImageSecond;
        RoundImageView roundImageThird;
        View rootView;
        RelativeLayout bottomItemLayout;
        TextView videoAuthorText;
        LinearLayout normalListLayout;
        TextView typeLeftText;
        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTime11Text;
        TypefaceTextViewInCircle readCount11Text;
        TypefaceTextViewInCircle commentCount11Text;
        TypefaceTextViewInCircle tag11Text;
        ImageView tag11Image;
        TypefaceTextViewInCircle copyright11Text;
        LinearLayout bottomLayout;

        TextView threeImgsTitleText;
        RatioFrameLayout ratioFrame;
        RoundRelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton stopPlayButton;
        SeekBar bottomProgressBar;
        View topShadowView;
        LinearLayout videoPlayerLayout;
        TextView videoTitleText;
        TextView videoTagText;
        TextView videoSourceText;
        ImageView videoEyeIcon;
        ImageView likeNormalIcon;
        ImageView likeSelectedIcon;
        TypefaceTextView videoLikeCountText;
        ImageView videoMoreIcon;
        View videoPlayerView;
        TextView shareToText;
        ImageView wechatMomentsIcon;
        ImageView wechatIcon;
        LinearLayout likeLayout;

        LinearLayout subTitleLayout;
        View titleBottomSplitView;
        LinearLayout normalParentLayout;
        FrameLayout normalLeftImageFrame, normalRightImageFrame;
        ImageView roundNewsImage;
        ImageView roundNewsImageRight;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView titleText, titleText1;
        ImageView tagImage, tagImage1;
        TextView tagText, tagText1;
        ImageView commentIcon;
        TextView commentCountText, commentCountText1;
        ImageView readCountIcon;
        TextView readCountText, readCountText1;
        TextView publishTimeText, publishTimeText1;
        ImageView typeIcon;
        TextView livingTimeText;
        TextView livingReminderText;
        TextView livingReminderRightText;
        View normalIncludeView;
        View threeImagesIncludeView;
        View normalLineView;
        LinearLayout videoBottomLayout;
        TextView copyrightText, copyrightText1;
        TextView videoCopyrightText;

        public NewsItemHolder(View view) {
            super(view);
            rootView = view;
            // findViewById returns null for ids that are not in the inflated layout, so fields for
            // views that only other layouts have stay null.
            bottomItemLayout = (RelativeLayout) itemView.findViewById(R.id.item_bottom);
            videoAuthorText = (TextView) itemView.findViewById(R.id.videoplayer_author);
            normalListLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            typeLeftText = (TextView) itemView.findViewById(R.id.tv_news_item_type_left);
            //中间播放按钮
            centerPlayIcon = itemView.findViewById(R.id.center_play_icon);
            centerPlayIcon2 = itemView.findViewById(R.id.center_play_icon2);
            //发布时间
            publishTime11Text = itemView.findViewById(R.id.tv_news_item_publish_time_11);

            //阅读量
            readCount11Text = itemView.findViewById(R.id.tv_read_count_11);

            //评论量
            commentCount11Text = itemView.findViewById(R.id.tv_comment_count_11);

            //标签
            tag11Text = itemView.findViewById(R.id.tv_news_item_tag_11);
            tag11Image = (ImageView) itemView.findViewById(R.id.img_news_item_tag_11);

            //来源媒体
            copyright11Text = itemView.findViewById(R.id.tv_news_item_copyright_11);
            bottomLayout = (LinearLayout)itemView.findViewById(R.id.newstyle_bottom_layout);
            //video layout
            threeImgsTitleText = (TextView) itemView.findViewById(R.id.three_imgs_title);
            ratioFrame = itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = itemView.findViewById(R.id.player_layout);
            videoTopLayout = itemView.findViewById(R.id.video_top_layout);
            videoTopBg = itemView.findViewById(R.id.video_top_bg);
            stopPlayButton = itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = itemView.findViewById(R.id.bottom_progress_bar2);
            topShadowView = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
            videoTitleText = (TextView) itemView.findViewById(R.id.videoplayer_title);
            videoTagText = (TextView) itemView.findViewById(R.id.videoplayer_tag);
            videoSourceText = (TextView) itemView.findViewById(R.id.videoplayer_source);
            videoEyeIcon = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
            likeNormalIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
            likeSelectedIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
            videoLikeCountText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
            videoMoreIcon = (ImageView) itemView.findViewById(R.id.videoplayer_more);
            videoPlayerView = itemView.findViewById(R.id.videoplayer_view);
            shareToText = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
            wechatMomentsIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
            wechatIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);

            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplitView = itemView.findViewById(R.id.title_bottom_splite_view);
            normalParentLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            normalLeftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            normalRightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundNewsImage = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
            roundNewsImageRight = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
            titleText = (TextView) itemView.findViewById(R.id.tv_news_item_title);
            titleText1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
            tagImage = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
            tagImage1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
            tagText = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
            tagText1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            commentCountText1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            readCountIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
            readCountText = (TextView) itemView.findViewById(R.id.tv_read_count);
            readCountText1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
            publishTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTimeText1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
            typeIcon = (ImageView) itemView.findViewById(R.id.tv_news_item_type);
            livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminderText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRightText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
            normalIncludeView = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            threeImagesIncludeView = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            normalLineView = itemView.findViewById(R.id.view_nomal_line);
            videoBottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);

        }
    }

}
