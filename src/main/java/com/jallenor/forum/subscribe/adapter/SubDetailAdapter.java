package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.CommentViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * RecyclerView adapter for a subscription detail list. The constructor fixes the read-count,
 * publish-time, image-suffix and placeholder settings once, from app config, theme data and the
 * column's keyword JSON.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private ArrayList<HashMap<String, String>> cachedArticleMaps = new ArrayList<>();
    private String gifImageSuffix;
    private Activity activity;
    private Context context;
    private String listType;
    private String currentTitle;
    public int columnType = 0;
    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigViewHolder;
    private int currentPosition;
    private HashMap<String, String> currentArticleMap;
    private boolean hideReadCount = false;

    // item view types
    private final int viewType19 = 19;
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

    private ArrayList<HashMap<String, String>> rankingArticleMaps = new ArrayList<>();
    private ArrayList<HashMap<String, String>> subArticleMaps = new ArrayList<>();
    private String urlPrefix = "";
    private String columnIdParam = "&columnId=";
    private String currentUrl = "";
    private int selectedPosition = 0;
    private int columnsPerRow = 4;
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeLabelAlt = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeLabelAlt = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartTimeLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndTimeLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartTimeLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndTimeLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndTimeLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    private boolean showReadCount = true;
    private boolean hasMore = true;
    private boolean showPublishTime = true;
    private String styleFlag = "1";
    private boolean initFinished = false;
    int currentPage = 1;
    private boolean imageOnRight = true;
    private int imageMarginDp = 35;
    private View headerView = null;
    private View footerView = null;
    private CommentViewHelper progressHelper;
    /**
     * The cast requires the application object to be a ThemeData. It is read once, when the
     * adapter is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int lastPlayPosition = -1;
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private int maxTagLength;
    private boolean tagColorIsTheme;
    private int tagColor;
    public PlayProgressTracker listStyleHelper;
    private int initState;
    private String imageSuffix;
    private int placeholderImageRes;
    private Drawable defaultVideoDrawable;
    private Drawable drawableFour;
    private Drawable drawableThree;
    private Drawable defaultDrawable2;
    private Drawable defaultBigDrawable;
    private Drawable placeholder43Alt;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    private Drawable customRatioDrawable;
    private int displayWidth;
    private float listThreeRatio;
    private String threeImageSuffixWebp;
    private String threeImageSuffix;
    private Drawable defaultDrawable;
    private int smallImageWidth;
    private int threeImageHeight;
    private int themeColor;

    /**
     * The context must be an Activity because of the cast below, and column must be non-null
     * because its keyword and flags are read directly.
     */
    public SubDetailAdapter(Context context, String listType, ArrayList<HashMap<String, String>> contentMap, int position, Column column, String readUrl) {
        this.activity = (Activity) context;
        this.context = context;
        this.listType = listType;
        if (progressHelper == null)
            progressHelper = new CommentViewHelper(context);
        this.maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        // This is true when the configured tag colour is not the theme colour, as isThemeColor
        // reports it.
        tagColorIsTheme = !(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color));
        // The tag colour must be a colour string that Color.parseColor accepts, or the constructor
        // throws.
        tagColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // This keeps the caller's list object itself, so anything the caller later does to that
        // list is seen here.
        this.cachedArticleMaps = contentMap;
        this.columnPosition = position;
        this.column = column;
        this.currentUrl = readUrl;
        if (null == listStyleHelper) {
            listStyleHelper = new PlayProgressTracker();
        }
        String keyword = column.keyword;

        // The keyword is optional JSON. showCols overrides the default of 4 columns per row.
        // getInt throws when hideReadCount is absent or not numeric. The catch then leaves
        // hideReadCount false, while a showCols value read before it stays applied.
        if (!StringUtils.isNull(keyword)) {
            try {
                JSONObject jsonObj = new JSONObject(keyword);
                if (jsonObj.has("showCols")) {
                    columnsPerRow = jsonObj.getInt("showCols");
                }
                if (1 == jsonObj.getInt("hideReadCount"))
                    hideReadCount = true;
            } catch (Exception e) {
            }

        }

        try {
            initState = 1;
        } catch (Exception e) {
        }

        initDataList(contentMap);
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;//稿件
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;//直播
        // Read-count precedence: the theme's hide-all flag wins. Next, a column with showColRead
        // "1" hides both counts. Otherwise each config value of "0" hides its own count.
        // showReadCount covers articles and hasMore covers live items. The keyword's hideReadCount
        // only matters in the last branch, when themeData is null.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            hasMore = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                hasMore = false;
            } else {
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
        // Publish time follows the same order: theme hide-all, then the column's showColPubTime
        // "1", then config "0". Any other value shows it.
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

        // The ratio is compared as an exact string. "1.3334" (4:3) crops to 240x180, and "1.7778"
        // (16:9) crops to 240x135, since 240 / 1.7778 ≈ 135. Any other value falls back to the 4:3
        // settings.
        if (leftImageShowNormalRatio.equals("1.3334")) {// 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            // This is the same crop as imageSuffix but without the webp format step.
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderImageRes = R.drawable.holder_43;
            // The theme's cached bitmap is used only when the theme defines a placeholder image
            // and the file is on disk. Otherwise the bundled resource is used.
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
                defaultVideoDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));

            } else {
                defaultVideoDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {// 16：9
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
        // Only the exact value "0" puts the image on the right. Any other value, including an
        // empty string, leaves it false.
        imageOnRight = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        // Each of these placeholders prefers the theme's cached bitmap of the matching ratio,
        // under the same two conditions as above.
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
        // These three placeholders are always the bundled resources, whatever the theme.
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        customRatioDrawable = context.getResources().getDrawable(R.drawable.holder_pure_color);

        displayWidth = ScreenUtils.getScreenWidth(context);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-displayWith-" + displayWidth);

        //初始化 三图的属性
        listThreeRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        // The three-image placeholder reuses the 4:3 or 16:9 drawable built above instead of
        // loading a new one.
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;//是否设置图片分辨率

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

        // Three images share the screen width minus a 35dp margin. For example, at 1080px width
        // and density 3, (1080 - 105) / 3 = 325px wide. With ratio 1.3334 the height is 325 /
        // 1.3334 ≈ 243.7, and the int cast truncates it to 243.
        smallImageWidth = (displayWidth - DensityUtils.dp2px(context, imageMarginDp)) / 3;
        threeImageHeight = (int) (smallImageWidth / listThreeRatio);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + smallImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
        // When themeGray is 1, the fixed grey resource is used. When it is 0, the theme's own
        // colour string is used. Any other value uses the app-wide theme colour from config. Both
        // strings must parse as colours.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);

        }
    }

    public int columnPosition;
    public ArrayList<NewColumn> columnList;
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    private Column column;


}
