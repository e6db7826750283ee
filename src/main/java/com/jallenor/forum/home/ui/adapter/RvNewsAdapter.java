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

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener {

    /**
     * The item view passed in must be a NewHeaderView, or the cast throws.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView header;

        public HeaderViewHolder(View view) {
            super(view);
            header = (NewHeaderView) view;
        }
    }

    private int imageWidth;
    private String channelId;
    private int currentPlayPosition;
    private String columnName;
    int themeColor;
    private String imageSuffix;
    private HeaderViewHolder headerHolder;
    private String gifSuffix;
    private int imageHeight;
    private AliyunVodPlayerView playerView;
    private int currentVideoIndex;
    private boolean tagColorNotTheme;
    private int dividerHeight;
    private int customTextColor;
    private float imageScale;
    private int bigImageWidth;
    private CommentViewHelper commentHelper;
    private int bigImageHeight;
    public PlayProgressTracker playProgressTracker;
    private Drawable drawableType2;
    private Drawable adDrawable2;
    private Drawable drawableType4;
    private Drawable adDrawable;
    private AliyunVodPlayerView activeVideoView;
    private Drawable drawableDefault;
    private ViewHolderBig bigHolder;
    private Drawable drawableRated;
    private Drawable placeholderDrawable;
    private Drawable defaultImageDrawable;
    private Drawable defaultCoverDrawable;
    private Drawable defaultPlaceholderDrawable;
    private DiskCacheStrategy diskCacheStrategy;
    String cid;
    String sourceId;
    private SubscribeAdapter subscribeAdapter;
    private ArrayList<HashMap<String, String>> adList;
    private String columnStyle;
    private String shareTitle;
    public VideoViewHolder playingHolder;
    public ViewHolderBig bigViewHolder;
    public ArrayList<NewColumn> columnList;
    private boolean isScrolling;
    private String liveTitle;
    private int newsListLength;
    private SubHorizotalList subHorizontalList;
    private HashMap<String, String> videoArticleMap;
    private Point screenSize = new Point();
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
    private ArrayList<HashMap<String, String>> itemDataList;
    private ArrayList<HashMap<String, String>> newsList;
    private ArrayList<HashMap<String, String>> originalList;
    public int currentDataOffset;
    private String requestTag;
    private String cachedTitle;
    private String cachedType;
    private Boolean autoPlay2;
    int pageNumber;
    private int bigPicType;
    private int spanCount;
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
    public CacheManager cacheStore;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String defaultStatus;
    private boolean hasColumnHeader;
    private boolean autoPlay1;
    private boolean isFirstLoad;
    private int marginDp;
    private ThemeData themeData;
    String currentVideoUrl;
    private boolean isRefreshing;
    private boolean hasSubscriptions;
    private int refreshCount;
    private List<ShareRouteBean> shareRoutes;
    private List<ShareFunctionBean> shareFunctionList;
    private boolean hasShareData;
    /**
     * Volatile so a write made off the main thread is seen by the scroll listener that reads it.
     */
    private volatile int clickedPosition;
    private int bigPlayPosition;
    public int itemWidth;
    public int itemHeight;
    private VideoViewHolder activeHolder;
    public boolean autoPlayEnabled2;
    private boolean autoPlayEnabled;
    private HashMap<Integer, VideoViewHolder> videoHolderMap;
    private boolean isPaused;
    private boolean isMuted;
    private int videoIconPosition;
    private boolean isFullScreen;
    private int lastPlayPosition;
    RecyclerView.OnScrollListener scrollListener;
    Activity activity;
    Context context;
    public int columnHeaderCount;
    private Column column;
    private NewsColumnRvListFragment listFragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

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
        // Keys looked up by exact text in each item map. The start and begin keys hold the same
        // text, as do the end and finish keys.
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
        // The application context must be a ThemeData instance. This cast assumes it.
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
        videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
        isFullScreen = false;
        lastPlayPosition = -1;
        // Runs once: when scrolling settles, it aligns the row after currentPlayPosition half an
        // item height from the top, starts playback at clickedPosition, and then unregisters
        // itself.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug("视频列表", "新视频pos: " + RvNewsAdapter.this.layoutManager.findFirstVisibleItemPosition());
                    // scrollToPositionWithOffset jumps immediately. smoothScrollToPosition then
                    // animates to the same row.
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.currentPlayPosition + 1,
                            RvNewsAdapter.this.itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.currentPlayPosition + 1);
                    RvNewsAdapter.this.hideSharePanel();
                    RvNewsAdapter.this.setPlayPosition(RvNewsAdapter.this.currentPlayPosition);
                    RvNewsAdapter.this.autoPlayAt(RvNewsAdapter.this.clickedPosition);
                    // Removing the listener here means every new snap-and-play needs the listener
                    // to be added again.
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
                }
            }
        };
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.requestTag = tag;
        this.context = context;
        // The caller's list object is kept, not a new list, so items the caller adds or removes
        // show up here.
        this.itemDataList = newsList;
        this.columnHeaderCount = columnHeaderCount;
        this.column = column;
        this.cachedType = cachedType;
        this.listFragment = listFragment;
        // Runs after every field above is set, so the list processing and player setup can read
        // them.
        processNewsList(newsList);
        initializeVideoPlayer();
    }

    /**
     * Sends one analytics record per player event. Any failure, including an unparsable publish
     * time or a non-numeric videoId, is only printed and nothing is reported.
     */
    private void reportVideoPlayEvent(String type, String publishTime, String articleId, String videoId, String title) {
        try {
            if (getCurrentPlayerView() != null) {
                MediaInfo mediaInfo = getCurrentPlayerView().getCurrentMediaInfo();
                int duration = mediaInfo != null ? mediaInfo.getDuration() : 0;
                // A blank videoId is reported as "0" so Integer.valueOf still gets a number.
                String actualVideoId = StringUtils.isBlank(videoId) ? "0" : videoId;
                playProgressTracker.setVideoId(Integer.valueOf(actualVideoId));
                if (playProgressTracker != null) {
                    if ("play".equals(type) || "pause".equals(type) || "ended".equals(type)) {
                        // Duration is recorded once per tracker. An "ended" event resets progress
                        // so the next play starts from zero.
                        if (playProgressTracker.duration == 0) {
                            playProgressTracker.duration = duration;
                        }
                        if ("ended".equals(type)) {
                            playProgressTracker.progress = 0;
                        }
                    }
                }
                String videoUrl = "";
                if (getCurrentPlayerView().C != null) {
                    videoUrl = getCurrentPlayerView().C.getUri();
                }
                String videoFormat = "mp4";
                // The format is the text after the last dot of the URL. For example,
                // ".../clip.m3u8" gives "m3u8".
                String[] parts = videoUrl.split("\\.");
                if (parts.length > 0) {
                    videoFormat = parts[parts.length - 1];
                }
                String videoAddTime = "";
                if (!StringUtils.isBlank(publishTime)) {
                    // Publish time must match "yyyy-MM-dd HH:mm:ss". It is sent as epoch
                    // milliseconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    videoAddTime = "" + sdf.parse(publishTime).getTime();
                }
                // Position and duration are in milliseconds and are floored to whole seconds. For
                // example, 12345 ms is sent as "12".
                AnalyticsReporter.getInstance().reportVideoEvent("video", articleId, actualVideoId, videoUrl, videoFormat, title, videoAddTime, type,
                        "" + (int) Math.floor(getCurrentPlayerView().y * 0.001), "" + (int) Math.floor(duration * 0.001));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Off WiFi, the default cover is shown and no network load is made.
     */
    private void loadCoverImage(String imageUrl, ImageView imageView) {
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(defaultCoverDrawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            return;
        }
        // Only a lowercase or uppercase ".gif" ending gets gifSuffix. Any other ending, including
        // mixed case, gets imageSuffix.
        String finalUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))
                ? gifSuffix : imageSuffix);
        Glide.with(context)
                .load(finalUrl)
                .diskCacheStrategy(DiskCacheStrategy.d)
                .a0(defaultCoverDrawable)
                .into(imageView);
        // Gray mode is applied to the view as soon as the load is requested, not when the image
        // arrives.
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(imageView);
        }
    }

    /**
     * An empty URL or a non-WiFi network shows the placeholder and skips Glide.
     */
    private void loadImageWithPlaceholder(ImageView imageView, String imageUrl, Drawable placeholder) {
        if (!themeData.isWiFi || StringUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(diskCacheStrategy)
                .a0(placeholder)
                .into(imageView);
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(imageView);
        }
    }

    /**
     * A themeGray value other than 0 or 1 leaves the text color unchanged.
     */
    private void setThemeTextColor(TextView view) {
        ThemeData data = themeData;
        int themeGray = data.themeGray;
        if (themeGray == 1) {
            view.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeGray == 0) {
            // When tagColorNotTheme is set, customTextColor replaces the theme color.
            view.setTextColor(tagColorNotTheme ? customTextColor : Color.parseColor(data.themeColor));
        }
    }

    // Rounded outline and text in the theme color (grey in gray mode)
    private void setThemeBorderStyle(TextView view) {
        if (context == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // A 0.5 dp outline with a 30 dp corner radius gives a pill shape at normal label heights.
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
     * Stops playback only if the row at position is laid out and holds a video. Rows off screen
     * return null and stop nothing.
     */
    private void stopVideoAbove(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            stopVideo();
            Logger.debug("视频列表", "停止播放上面的" + position);
        }
    }

    /**
     * Same check as stopVideoAbove. Only the log text differs.
     */
    private void stopVideoBelow(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            stopVideo();
            Logger.debug("视频列表", "停止播放下面的" + position);
        }
    }

    /**
     * Every value is stored through toString(), so nested objects and arrays become their JSON
     * text. Malformed JSON yields whatever keys were read before the error, possibly none.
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
     * Inflates one view per recommended comment, in list order. An empty list gives an empty
     * result.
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
            // A fixed 42 dp height keeps every recommended comment the same size, whatever the
            // length of its text.
            layoutParams.height = DensityUtils.dip2px(context, 42.0f);
            tv_Content.setLayoutParams(layoutParams);
            RecCommentsBean recCommentsBean = recList.get(i);
            tv_Content.setText(recCommentsBean.getContent());
            String tempUsername = recCommentsBean.getUserName();
            // Names over 10 characters are cut to 10 plus "...". For example, a 12-character name
            // shows its first 10 characters and then "...".
            if (!StringUtils.isEmpty(tempUsername) && tempUsername.length() > 10) {
                tempUsername = tempUsername.substring(0, 10) + "...";
            }
            tv_Username.setText("用户" + tempUsername + "说：");
            // Capped at 210 dp so a long title does not push out the see label beside it.
            tv_BottomContent.setMaxWidth(DensityUtils.dip2px(context, 210.0f));
            tv_BottomContent.setText("原文：" + recCommentsBean.getTitle());
            tv_See.setTextColor(themeColor);
            views.add(inflate);
        }
        return views;
    }

    // View type of the item at position: 16 is the column header, 99 means no data for it
    private int resolveViewType(int position, boolean hasHeader) {
        HashMap<String, String> map = null;
        int typeIndex = 16;
        int viewType = 1;
        int result = 99;
        HashMap<String, String> item;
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
            // When position equals the list size, the last item (position - 1) decides the type,
            // so the slot after the data still gets a real type.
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
            if (columnList != null && columnList.size() > 0 && position == 1 && hasHeader) {
                hasColumnHeader = true;
                result = 16;
            }
        }
        // A header match leaves map null, so the type switches below are skipped and 16 is
        // returned unchanged.
        if (result != 16) {
            map = item;
        }
        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            // bigPicType is a field, not a local, so an item without "bigPic" reuses the value
            // parsed for an earlier item.
            if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }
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
                // Type "19" keeps typeIndex at its initial 16, which maps to view type 33.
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
                // Unknown article types fall back to view type 1, or 9 when bigPicType is
                // positive, the same as type "0".
                default:
                    typeIndex = -1;
                    break;
            }
            // bigPicType > 0 picks the big-picture layout. For example, articleType "1" with
            // bigPic "2" gives 10, and with bigPic "0" gives 2.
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
                    // When autoPlay2 is true, the small layout is used whatever bigPic says. Type
                    // 17 below follows the same rule.
                    viewType = autoPlay2 || bigPicType <= 0 ? 3 : 11;
                    break;
                case 3:
                    viewType = bigPicType <= 0 ? 4 : 12;
                    break;
                case 4: {
                    int plainType = bigPicType <= 0 ? 5 : 13;
                    String voteStart = MapUtils.getString(map, livingKeyB);
                    String askStart = MapUtils.getString(map, askStartKey);
                    // A non-blank vote or question start time switches type 4 to layout 7. The
                    // literal text "null" counts as blank.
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
            // A non-blank activity start time forces layout 7 for every article type and overrides
            // the result above.
            String activityStart = MapUtils.getString(map, activeStartKey);
            if (activityStart != null && !"null".equalsIgnoreCase(activityStart) && activityStart.length() > 0) {
                result = 7;
            } else {
                result = viewType;
            }
        }
        return result;
    }
}
