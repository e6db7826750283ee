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

public class NewsAdapter extends BaseAdapter {

    /**
     * These ints share one view-type space, so no two may be equal. Android requires every value
     * from getItemViewType to be below getViewTypeCount. Because 29 is used, that count must be at
     * least 30.
     */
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

    private Drawable defaultHolderDrawable;  //默认图片
    private Drawable bigHolderDrawable;  //默认图片31
    private Drawable bigHolderDrawable2;  //默认图片169
    private Drawable placeholderBig11;  //默认图片11
    private Drawable placeholder43;  //默认图片43

    private Drawable voicePlayIcon; //声音播放图标
    private Drawable videoTagIcon; //视频标识图标
    Context context;
    Activity activity;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>(); //全部数据
    private ArrayList<HashMap<String, String>> secondList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> thirdList = new ArrayList<>();
    public int headerPosition = 0;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public int columnType;
    private String columnId = "";
    private String columnIdParam = "&columnId=";
    private int bigPicMode = 0;
    private int showCols = 4;//栏目列数
    private String emptyText = "";
    private boolean dataReady = false;
    private boolean activityCountdownShown = false;
    private boolean footerReady = false;

    /**
     * Each ...Key and ...TimeKey pair holds identical text, so either name finds the same map
     * entry.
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

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private HeaderHolder headerHolder;
    int currentPosition;
    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigHolder;
    boolean scrolling;
    public ArrayList<NewColumn> newColumns;
    private int lastItemCount;
    private HashMap<String, String> currentItem;
    HashMap<String, String> selectedItem;
    private ViewHolderQuick quickHolder = null;
    private int firstPosition = -1;
    private int lastPosition = -1;
    private View firstView = null;

    private String columnName;
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String imageSuffixWebp;
    private String imageSuffix;
    private String imageRatioFlag = "1";
    private boolean hasColumnHeader = false;
    private boolean hasReadCount = false;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Column column;
    private boolean imageOnLeft = true;//是否图片在左
    private int paddingDp = 35;
    private int placeholder;

    private int imageCount = 0;

    private View footerView = null;
    private int loadMode;
    private String imgProcessSuffix; //多图列表图片尺寸后缀
    private String threeImageSuffix; //大小比例后缀
    private Drawable threeImagePlaceholder; //多图占位图
    private float listThreeImageRatio; //多图列表图片比列
    private int screenWidth; //设备宽度
    private int imgWidth;   //多图列表单张图片宽度
    private int imgHeight; //多图列表单张图片高度

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnType, Column column) {
        // The context must be an Activity, since any other Context fails this cast.
        this.activity = (Activity) context;
        this.context = context;
        // The caller's list is kept by reference, not copied. Later changes to it show through
        // this adapter.
        this.newsList = list;
        this.columnType = columnType;
        this.column = column;
        // The column must be non-null. Its keyword is optional JSON, and null or empty skips
        // parsing.
        String keyword = column.keyword;

        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject obj = new JSONObject(keyword);

                // showCols is kept within 1..4. Out-of-range values such as 6, 0 or -1 become 4.
                if (obj.has("showCols")) { //栏目列数
                    showCols = obj.getInt("showCols");
                    if (showCols > 4 || showCols <= 0)
                        showCols = 4;
                }

                // getInt throws when "hideReadCount" is absent, and the empty catch then leaves
                // hasReadCount false. Anything already read, such as showCols, is kept. Invalid
                // JSON keeps every default.
                if (1 == obj.getInt("hideReadCount")) {
                    hasReadCount = true;

                }

            } catch (Exception e) {
            }
        }

        // A null colLifeBg becomes "", so emptyText is never null.
        emptyText = column.colLifeBg == null ? "" : column.colLifeBg;

        try {
            loadMode = 1;
        } catch (Exception e) {
        }

        splitTopArticles(list);

        initDefaults();

        // Only "1.3334" and "1.7778" are recognised. Any other ratio falls back to the 4:3 suffix
        // and placeholder.
        String s = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (s.equals("1.3334")) {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholder = R.drawable.holder_43;
            // A theme placeholder file is used only when the theme names a placeholder image and
            // the file exists on disk. Otherwise the bundled resource is used. The same rule
            // applies to every placeholder below.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (s.equals("1.7778")) {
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
            bigHolderDrawable2 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.themeDir + "/bitmap_md169.png"));
        } else {
            bigHolderDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // 大图占位图 31
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.themeDir + "/bitmap_md31.png").exists()) {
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
            // When the activity is destroyed or finishing, the screen is not queried and 1080 px
            // is assumed. This keeps the image width calculation below defined.
            screenWidth = 1080;
        } else {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        }
        // 三张图列表封面图比例
        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        // The same config value also fed the Float parse above, but only the exact strings
        // "1.3334" and "1.7778" pick a suffix. For "1.5" the height uses 1.5 while the 4:3 suffix
        // and placeholder apply. The placeholder43 and bigHolderDrawable2 fields must be set
        // before this point, because they are reused here.
        String threeRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (threeRatio.equals("1.3334")) { // 4:3比例
            imgProcessSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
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
        // Integer math truncates. With screenWidth 1080 and 35dp at 105px, (1080 - 105) / 3 = 325.
        // Then 325 / 1.3334 gives 243, and 325 / 1.7778 gives 182.
        imgHeight = (int) (imgWidth / listThreeImageRatio); // 单张图片高度
        Logger.d("NewsAdapter", "NewsAdapter-0-displayWith-" + imgWidth + "，listThreeImageHeightPx：" + imgHeight);
    }

    //是否含有活动或投票的起止时间，或 articleType 为 6 且 bigPic 不为 0
    private boolean hasValidTimeRange(HashMap<String, String> map) {
        // An empty map returns false before any key lookup.
        if (map.size() <= 0) {
            return false;
        }
        // An item qualifies when an activity start and end pair is non-empty, or a vote start and
        // end pair is non-empty, or articleType equals "6" ignoring case and bigPic is anything
        // but "0". The articleType branch reads bigPic without checking that the key exists.
        return (map.containsKey(activeKey)
                && !StringUtils.isEmpty(map.get(activeKey))
                && !StringUtils.isEmpty(map.get(activeEndKey))) // 活动
                || (map.containsKey(voteStartKey)
                && !StringUtils.isEmpty(map.get(voteStartKey))
                && !StringUtils.isEmpty(map.get(voteEndKey))) // 投票
                || (map.containsKey("articleType") && map.get("articleType").equalsIgnoreCase("6") && !map.get("bigPic").equalsIgnoreCase("0"));
    }
}
