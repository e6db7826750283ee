/*
 * Builds a list header that shows a carousel of article items in one of three layouts: gallery,
 * padding-free or normal, chosen from the global banner settings. Each constructor that takes a
 * Column copies settings and column flags into fields, picks placeholders and calls initView.
 * initView may prefetch background colors for the first items, inflates the layout into this view
 * and sizes the banner from the screen width divided by ratio. setBannerData then installs a
 * NewHeaderBannerAdapter over the item maps, picks an indicator and resolves themeColorValue,
 * which onBindView reads for every page. Clicks are dispatched by articleType in openBannerItem.
 * In follow-banner mode, per-image colors go into an application-wide map keyed by image URL and
 * are reported to a global scroll listener.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback2;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.DynamicHeightImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides hosting the Banner, the view implements ViewPager.OnPageChangeListener; its
 * onPageSelected restyles the indicatorDots list. That is separate from the Banner listener added
 * in registerPageListener, which drives follow-banner colors.
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
 /**
  * The application context is cast to ThemeData, so this object is shared app-wide. setBannerData
  * and onBindView both write themeGray on it, and that change is seen everywhere.
  */
 private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
/**
 * These are the header-level copies found in initView; the per-page tag and original label that
 * onBindView styles are the holder's fields with the same names.
 */
private TextView  leftTag,leftOriginal;
  /**
   * Banner height is derived as width divided by ratio, so 1.3333 on a 1080 px screen gives about
   * 810 px. Every constructor taking a Column replaces this default with
   * ConfigBean.getGlobalBannerRatio(). initView may lower it in padding-free mode, and onMeasure
   * and the placeholder choice in onBindView read the result.
   */
  private double ratio = 1.3333F;//控制图片显示比例，默认4：3
    /**
     * inflate is called with this view as root, so it attaches the layout here and returns this
     * same view; all findViewById lookups therefore search this header's own children.
     */
    private View rootView;

    /**
     * initView makes exactly one of normalLayout, galleryLayout and noPaddingLayout visible, based
     * on header_gallery, header_abel and header_no_padding_new_style.
     */
    LinearLayout normalLayout;
    public LinearLayout bottomLayout1,bottomInnerLayout;
    LinearLayout  galleryLayout;
    FrameLayout noPaddingLayout;
    private TextView noPaddingTitle,noPaddingCount;
    /**
     * Read from header_no_padding_new_style in initView. It lowers ratio, hides both indicators,
     * sets top margins to 0 and selects the numbered-title page layout in onBindView.
     */
    private  boolean noPaddingStyle;
    /**
     * Set to this in initView and used only as the inflate root.
     */
    private NewHeaderView selfView = null;
    private Context context = null;
    /**
     * The constructor's Context is cast to Activity in initView, so these constructors need an
     * Activity context or the cast throws ClassCastException.
     */
    public Activity activity = null;
    /**
     * These header views are looked up once in initView. Page content is written through the
     * NewHeaderBannerHolder fields of the same names, not through these.
     */
    public TextView title, bottomTitle2, timeText,headerTag,bottomTag,tagText, readCount,timeText2, readCount2, tagLabel;
    TextView bottomTitle;
    public TextView copyrightText;
    public FrameLayout viewLayout,bottomLayout2,tagFrame;
   FrameLayout bottomLayout1Parent;
    /**
     * The divisor in onPageSelected: a page index is reduced modulo pageCount, so pageCount must
     * be above zero before that method runs.
     */
    private int pageCount = 0;
    public ImageView topNewsImage;
    /**
     * The list last passed to setBannerData. Adapter positions index straight into it in
     * openBannerItem and in the Banner page listener, so it must be the same list the adapter
     * holds.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Dot views indexed by page number modulo pageCount. onPageSelected reads the current and
     * previous entries, so it needs at least pageCount views here.
     */
    private ArrayList<View> indicatorDots = null;
    /**
     * The three visibility flags are resolved in the constructors from the theme, the column and
     * the banner settings. onBindView reads them when deciding whether to show read counts and
     * times.
     */
    private boolean showReadCount=true;
    private boolean showLiveReadCount=true;
    private boolean showPublishTime=true,autoScroll = true;//是否自动滚动
    /**
     * Pixel value of the header_marin_size setting, in dp. Zero selects the layout branches
     * without card margins in initView and onMeasure.
     */
    private float marginSize;
    /**
     * Defaults to 1, which selects the lined dot style and bottomLayout2 for titles. Only the
     * twelve-argument constructor sets another value.
     */
    private int dotStyle=1;
    /**
     * Its height is kept at 1/ratio of its width, for example 0.75 for ratio 1.3333.
     */
    private DynamicHeightImageView vignettingImage;
    public CornerTipView cornerTip;
    private CacheManager imageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Resolved in setBannerData from the theme gray flag and theme color. onBindView,
     * onPageSelected and the tag styling read it, so pages bound before setBannerData runs would
     * see 0.
     */
    private int themeColorValue;
    /**
     * Two full-width space characters. They separate the original label from the title, and their
     * length is taken off in the padding-free title truncation.
     */
    private  String indentText = "　　";
    /**
     * Size in sp of the hidden title prefix when the app runs in older mode; otherwise 10 sp is
     * used.
     */
    private  int olderTitleSize=15;
    public boolean themeGrayDisabled = false;
    /**
     * articleFlag is handed to ColumnNavigator.openArticle. fendouListStyle is read from
     * FenceSetting in initView and widens indicators and margins.
     */
    boolean articleFlag,fendouListStyle=false;
    Column column;
    CardView cardView;
    /**
     * The list given to the constructor. initView prefetches colors for its first three entries,
     * and openArticle receives it. It is separate from items, which setBannerData sets.
     */
    ArrayList<HashMap<String, String>> bannerItems;
    RelativeLayout bannerLayout;
    FrameLayout bannerFragmentLayout;
    LayoutInflater inflater;
    Banner banner;
    /**
     * Set by the twelve-argument constructor or setISTopQuick. It removes the card top margin,
     * changes indicator margins and banner padding, and is passed along with every follow-banner
     * color callback.
     */
    boolean isTopQuick;
    Activity hostActivity;
    RectangleIndicator rectangleIndicator;
    CircleInEqualdicator circleIndicator;
    /**
     * followBannerPending starts true and is cleared the first time a position-0 color arrives,
     * through either the average-hue request or palette extraction, so the first-page color is
     * reported at most once per view.
     */
    private boolean followBannerEnabled,followBannerPending = true;
    /**
     * The split-line top gap in pixels, from a dp setting capped at 10. It is added to banner
     * heights and used as the divider's top margin.
     */
    private int splitLineMarginTop;
    NewHeaderBannerAdapter bannerAdapter;
    /**
     * Filled by the one-shot layout listener in setBannerData. They stay 0 until that listener
     * runs, and the time and read-count overlap check in onBindView compares against them.
     */
    private int bannerWidth, indicatorCenterX;

    /**
     * Set in each Column constructor to themed files under the image directory when present;
     * otherwise bundled 4:3 and 16:9 drawables.
     */
    private Drawable placeholderImg2,placeholderImg3;
    /**
     * Copied from the banner settings. The Banner's loop time is set straight from the same
     * setting in initView.
     */
    private int autoScrollTime;

    /**
     * The two inflation-style constructors do not call initView, so banner and the other view
     * fields stay null after them.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This constructor leaves followBannerEnabled false, bannerItems null, dotStyle 1, articleFlag
     * false and isTopQuick false, so initView skips the color prefetch.
     */
    public NewHeaderView(Context context, int pageCount, int columnClickCnt, boolean hideDetailReaderCnt,
                         Column column, AdapterCallback listener, Activity hostActivity) {
        super(context);
        this.column = column;
        this.columnIndex = columnClickCnt;
        this.pageCount = pageCount;

        // Replaces the field's 4:3 default before initView uses ratio for every height
        // calculation.
        ratio = ConfigBean.getGlobalBannerRatio();
        this.hostActivity = hostActivity;
        this.listener = listener;
        // autoScroll only gates start and stop in onWindowVisibilityChanged; initView sets the
        // Banner's own auto loop from the same setting.
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        // The themed placeholder file is used only when the theme names a placeholder image and
        // that file exists; otherwise the bundled drawable is used. The same check repeats for the
        // 16:9 file below.
        String themeImgPath2 = AppPaths.imageDir + "/bitmap_md43.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath2).exists()) {
            placeholderImg2 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath2));
        } else {
            placeholderImg2 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }

        String themeImgPath3 = AppPaths.imageDir + "/bitmap_md169.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath3).exists()) {
            placeholderImg3 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath3));
        } else {
            placeholderImg3 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // The layout has to exist before anything else touches view fields. The read-count and
        // time flags resolved after it are only read later, during page binding.
        initView(context);

        // Both strings come from the banner settings; "0" hides the count, and any other value,
        // including an empty one, leaves it shown unless a higher rule hides it.
        String showCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String showLiveCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;

        // Precedence: a theme-wide hide turns off both counts. Next, a column showColRead of "1"
        // hides both. Then each setting string decides on its own. For example, theme not hiding,
        // column "0", showCount "0" and showLiveCount "1" give showReadCount false and
        // showLiveReadCount true.
        if (null != themeData && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (null != column && null != column.showColRead && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        }  else {
            // This branch runs only when themeData is null. It is the one place
            // hideDetailReaderCnt counts: with the setting not "0", a true hideDetailReaderCnt
            // still hides the count.
            if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = hideDetailReaderCnt ? false : true;
            }
            if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = hideDetailReaderCnt ? false : true;
            }
        }

        // Same precedence as the read counts: a theme-wide hide, then column showColPubTime "1",
        // then "0" in the setting hides the time. Here hideDetailReaderCnt plays no part.
        String showPublish = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (null != column && null != column.showColPubTime && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        }  else {
            if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }
    /**
     * The only constructor that sets followBannerEnabled, dotStyle and isTopQuick. With
     * followBannerEnabled true, bannerItems must be non-null, because initView reads its size for
     * the prefetch.
     */
    public NewHeaderView(Context context, boolean followBannerEnabled, int pageCount, int columnClickCnt, boolean hideDetailReaderCnt,int topNewsDotStyleSelf,
                         Column column, AdapterCallback listener, boolean articleFlag,ArrayList<HashMap<String, String>> bannerItems,boolean isTopQuick,
                         Activity hostActivity) {
        super(context);

        // Must be assigned before initView, which reads it to decide on the color prefetch and the
        // transparent card background.
        this.followBannerEnabled = followBannerEnabled;
        this.columnIndex = columnClickCnt;
        this.pageCount = pageCount;

        ratio = ConfigBean.getGlobalBannerRatio();
        this.column = column;
        // Stored before initView so the bottom divider visibility there reflects this style; a
        // dotStyle of 0 hides that divider.
        this.dotStyle = topNewsDotStyleSelf;
        this.listener = listener;
        this.articleFlag = articleFlag;
        this.bannerItems = bannerItems;
        this.isTopQuick = isTopQuick;
        this.hostActivity = hostActivity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        String themeImgPath2 = AppPaths.imageDir + "/bitmap_md43.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath2).exists()) {
            placeholderImg2 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath2));
        } else {
            placeholderImg2 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }

        String themeImgPath3 = AppPaths.imageDir + "/bitmap_md169.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath3).exists()) {
            placeholderImg3 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath3));
        } else {
            placeholderImg3 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // Called after every field initView reads (bannerItems, isTopQuick, hostActivity, ratio)
        // has been assigned above.
        initView(context);

        String showCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String showLiveCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;

        // Same read-count precedence as in the first constructor, now applied with this
        // constructor's column.
        if (null != themeData && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (null != column && null != column.showColRead && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        }  else {
            if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = hideDetailReaderCnt ? false : true;
            }
            if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = hideDetailReaderCnt ? false : true;
            }
        }

        // Publish-time visibility, with the same theme, then column, then settings precedence as
        // before.
        String showPublish = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (null != column && null != column.showColPubTime && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        }  else {
            if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * Stores bannerItems and articleFlag but leaves followBannerEnabled false, so initView skips
     * the prefetch; dotStyle stays 1 and isTopQuick false.
     */
    public NewHeaderView(Context context, int pageCount, int columnClickCnt, boolean hideDetailReaderCnt,
                         Column column, AdapterCallback listener, boolean articleFlag, ArrayList<HashMap<String, String>> bannerItems,
                         Activity hostActivity) {
        super(context);
        this.columnIndex = columnClickCnt;
        this.pageCount = pageCount;
        ratio = ConfigBean.getGlobalBannerRatio();
        this.listener = listener;
        this.articleFlag = articleFlag;
        this.column = column;
        this.bannerItems = bannerItems;
        this.hostActivity = hostActivity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        String themeImgPath2 = AppPaths.imageDir + "/bitmap_md43.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath2).exists()) {
            placeholderImg2 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath2));
        } else {
            placeholderImg2 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }

        String themeImgPath3 = AppPaths.imageDir + "/bitmap_md169.png";
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(themeImgPath3).exists()) {
            placeholderImg3 = new BitmapDrawable(BitmapUtils.loadBitmap(themeImgPath3));
        } else {
            placeholderImg3 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // At this point column and bannerItems are already set; initView reads neither unless
        // follow-banner mode is on.
        initView(context);

        String showCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String showLiveCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;

        if (null != themeData && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (null != column && null != column.showColRead && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        }  else {
            if (!StringUtils.isEmpty(showCount) && showCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = hideDetailReaderCnt ? false : true;
            }
            if (!StringUtils.isEmpty(showLiveCount) && showLiveCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = hideDetailReaderCnt ? false : true;
            }
        }

        String showPublish = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (null != column && null != column.showColPubTime && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        }  else {
            if (!StringUtils.isEmpty(showPublish) && showPublish.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * Reads the banner settings, prefetches colors when needed, inflates the layout, picks the
     * visible mode and sizes the banner, card and indicators. The page listener is registered
     * before the remaining header views are looked up.
     */
    private void initView(Context context) {

        // Stored before any size math, because the rectangle indicator margin and the bottom
        // divider check read it further down.
        fendouListStyle = ReaderApplication.getInstace().configBean.FenceSetting.fendou_list_ui;

        // The color prefetch runs before inflation; it only issues network requests and fills the
        // shared color map, so it needs no views.
        if (followBannerEnabled) {
            // At most three items are prefetched: five items give 3, two give 2, an empty list
            // gives 0.
            int count = bannerItems.size() > 3 ? 3 : bannerItems.size();
            for (int i = 0; i < count; i++) {
                HashMap<String, String> itemData = bannerItems.get(i);
                String articleType = itemData.get("articleType");
                String imgUrl_0;
                // The URL that serves as the color key depends on articleType: "21" prefers pic2
                // and falls back to pic1, "8" uses imgUrl, and everything else uses pic1.
                if (articleType != null && articleType.equals("21")) {
                    imgUrl_0 = itemData.get("pic2");
                    if (StringUtils.isEmpty(imgUrl_0)) {
                        imgUrl_0 = itemData.get("pic1");
                    }
                } else if (articleType != null && articleType.equals("8")) {
                    imgUrl_0 = itemData.get("imgUrl");
                } else {
                    imgUrl_0 = itemData.get("pic1");
                }
                if (!StringUtils.isBlank(imgUrl_0)) {
                    // The average-hue processing request is added as a query parameter, joined
                    // with "&" when the URL already has a query and "?" otherwise. For example
                    // img.jpg becomes img.jpg?x-oss-process=… while img.jpg?w=1 becomes
                    // img.jpg?w=1&x-oss-process=….
                    String colorUrl_0 = imgUrl_0 + (imgUrl_0.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                    // A request is sent only when no color is cached for this image URL and the
                    // URL contains one of three fixed host substrings; other hosts get their color
                    // from palette extraction during binding.
                    if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl_0) == null && (colorUrl_0.contains("images-a.example") || colorUrl_0.contains("images-b.example") || colorUrl_0.contains("images-c.example"))) {
                        // Captured as a final copy so the callback stores the color under the
                        // image URL, not under the longer color-request URL.
                        String finalImgUrl = imgUrl_0;
                        HttpManager.getInstance().doGet(colorUrl_0, new ResponseCallback2<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(boolean success, String response) {
                                // The reply is JSON whose "RGB" field holds the color; an empty
                                // reply or a JSON error is routed to onFail, which does nothing,
                                // so nothing is cached.
                                if (!StringUtils.isEmpty(response)) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        String str = json.optString("RGB");
                                        int color;
                                        // A blank RGB value is cached as 0. Otherwise the "0x"
                                        // prefix becomes "#", so "0x1A2B3C" parses as "#1A2B3C". A
                                        // string parseColor rejects throws
                                        // IllegalArgumentException, which is not caught here.
                                        if (StringUtils.isBlank(str)) {
                                            color = 0;
                                        } else {
                                            str = str.replace("0x", "#");
                                            color = Color.parseColor(str);
                                        }
                                        ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, color);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        onFail(false, "");
                                    }
                                } else {
                                    onFail(false, "");
                                }
                            }

                            @Override
                            public void onFail(boolean success, String response) {
                            }
                        });
                    }
                }
            }
        }

        // From here on the view is built: the fields below must be set before inflation, because
        // later lookups go through rootView.
        selfView = this;
        this.context = context;
        activity = (Activity) context;
        inflater =  LayoutInflater.from(context);
        // Older mode selects the older layout. Passing this view as root attaches the layout
        // immediately, so rootView is this view.
        rootView =inflater.inflate(ReaderApplication.getInstace().olderVersion?R.layout.new_headerview_older:R.layout.new_headerview, selfView);
        //normal
        normalLayout = (LinearLayout) rootView.findViewById(R.id.layout_normal);
        //gallery
        galleryLayout = (LinearLayout) rootView.findViewById(R.id.layout_gallery);

        noPaddingLayout = rootView.findViewById(R.id.no_padding_style_layout);
        noPaddingTitle = rootView.findViewById(R.id.no_padding_style_title);
        noPaddingCount = rootView.findViewById(R.id.no_padding_style_count);

         // Read before the mode switch, since padding-free only wins when the gallery condition
         // below fails.
         noPaddingStyle =  ReaderApplication.getInstace().configBean.BannerSetting.header_no_padding_new_style;

        // Gallery needs both header_gallery 1 and header_abel 0. Otherwise padding-free is used if
        // enabled, and the normal layout if not.
        if(ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel==0){
            normalLayout.setVisibility(View.GONE);
            galleryLayout.setVisibility(VISIBLE);
            noPaddingLayout.setVisibility(View.GONE);
        }else if(noPaddingStyle){
            normalLayout.setVisibility(View.GONE);
            galleryLayout.setVisibility(View.GONE);
            noPaddingLayout.setVisibility(VISIBLE);

        }else {
            normalLayout.setVisibility(VISIBLE);
            galleryLayout.setVisibility(View.GONE);
            noPaddingLayout.setVisibility(View.GONE);

        }

        bottomTitle = (TextView) rootView.findViewById(R.id.header_bottom_title);

        bannerLayout = rootView.findViewById(R.id.header_banner_layout);
        banner = rootView.findViewById(R.id.header_banner);
        // The Banner's own loop flag and interval are applied directly from the settings,
        // independently of the autoScroll field.
        banner.isAutoLoop(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll);// 是否自动滚动
        banner.setLoopTime(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        bannerFragmentLayout = rootView.findViewById(R.id.header_bannner_fragment);
        circleIndicator = rootView.findViewById(R.id.circle_indicator);
        rectangleIndicator = rootView.findViewById(R.id.rectang_indicator);

        CardView bannerCardView =  rootView.findViewById(R.id.headed_newcardView);
        LinearLayout bottomFragmentLayout = rootView.findViewById(R.id.header_fragment);
        // A 4 dp allowance when the bottom line is shown; it is subtracted from the gallery height
        // below.
        int bottomView = 0;
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show){
            bottomView = DensityUtils.dp2px(context, 4);
        }

        // All banner heights start from this full screen width, not from the measured width of
        // this view.
        int width = com.jallenor.forum.util.ScreenUtils.getScreenWidth(context);
        bannerCardView.setRadius(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        // Padding-free mode shortens the page by lowering ratio: 1.3333 becomes 1.1333, 1.7778
        // becomes 1.3778 and exactly 3.0 becomes 2.0. Because ratio is lowered, the page gets
        // taller, and the ratio-based placeholder choice in onBindView changes with it.
        if(noPaddingStyle){
        if( ratio >= 1.3 && ratio <= 1.4){
            ratio = ratio - 0.2;
        }
        if( ratio >= 1.7 && ratio <= 1.8){
            ratio = ratio - 0.4;
        }
            if( ratio == 3.0f){
                ratio = ratio - 1.0f;
            }
        }
        else if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1){
        }
        // Converts the margin setting from dp to pixels once; it feeds the banner height, card
        // margins and indicator offsets.
        marginSize = DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);

        // The split-line gap is capped at 10 dp, so a setting of 14 is treated as 10 before
        // conversion to pixels.
        int splitLineMarginTopSize = ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size;
        if (splitLineMarginTopSize > 10){
            splitLineMarginTopSize = 10;
        }
        this.splitLineMarginTop = DensityUtils.dp2px(context,splitLineMarginTopSize);
        // Example with width 1080, ratio 1.3333, marginSize 30 and no split gap: the inner cast
        // gives 810, then 810 - 30 + 0 = 780 px for both the layout and the banner.
        int bannerH = (int) ((int) (width/ratio) - marginSize + splitLineMarginTop);

        // The fragment under the banner always wraps its content, so only the banner rows get a
        // fixed height.
        ViewGroup.LayoutParams bottomFragmentParams = bottomFragmentLayout.getLayoutParams();
        bottomFragmentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomFragmentLayout.setLayoutParams(bottomFragmentParams);

        ViewGroup.LayoutParams bannerLoutLaoutParams = bannerLayout.getLayoutParams();
        bannerLoutLaoutParams.height = bannerH;
        bannerLayout.setLayoutParams(bannerLoutLaoutParams);

        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = bannerH;
        banner.setLayoutParams(bannerParams);

        // Gallery mode: the library gallery effect is applied, then heights and margins depend on
        // whether a card margin is configured.
        if(ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1){
            // The new style shows flat cards (their own read count on each); the old one shrinks
            // the side pages to the library's 0.85.
            banner.setBannerGalleryEffect(6, 10, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 1f : 0.85f);

              if (this.marginSize > 0){
                  // The gallery page height leaves out 16 dp of side space. At density 3 with
                  // width 1080 and ratio 1.3333: (1032/1.3333) gives 774, minus the 12 px bottom
                  // line, plus 0, which is 762 px. The same value goes to the card.
                  int galleryH = (int) ((width - DensityUtils.dp2px(context,16))/ratio) - bottomView +splitLineMarginTop ;
                  ViewGroup.LayoutParams params = banner.getLayoutParams();
                  params.height = galleryH;
                  banner.setLayoutParams(params);

                  ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bannerCardView.getLayoutParams();
                  p.height = galleryH;
                  bannerCardView.setLayoutParams(p);
              }
              // Indicators sit above the card margin setting. Quick banners skip the extra
              // marginSize, and the theme's older flag adds another 10 dp in both cases.
              if (this.marginSize > 0){
                  ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                      if (isTopQuick){
                          p1.bottomMargin = DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                      }else {
                          p1.bottomMargin = (int)(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize+(themeData.olderVersion?DensityUtils.dp2px(context,10):0));
                      }

                  circleIndicator.setLayoutParams(p1);

                  ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                  if (isTopQuick){
                      p2.bottomMargin = DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                  }else {
                    p2.bottomMargin = (int)(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize+(themeData.olderVersion?DensityUtils.dp2px(context,10):0));
                  }
                  rectangleIndicator.setLayoutParams(p2);

                  // The card is flush left and right, offset from the top by marginSize, except
                  // for quick banners, which start at 0.
                  ViewGroup.MarginLayoutParams p3 = (ViewGroup.MarginLayoutParams) bannerCardView.getLayoutParams();
                  p3.leftMargin = 0;
                  p3.rightMargin = 0;
                  p3.topMargin = (int) marginSize;
                  if (isTopQuick) {
                      p3.topMargin = 0;
                  }
                  bannerCardView.setLayoutParams(p3);

                  // 判断当前是否是首页banner
                  if (hostActivity != null &&
                          (hostActivity instanceof HomeActivityNew) &&
                          ((HomeActivityNew) hostActivity).currentIndex == 0 &&
                          ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change) {
                      // 首页banner背景色 透明
                    banner.setBackgroundColor(Color.TRANSPARENT);
                  }
              }else {
                  // Without a margin the gallery height is the width less 5 dp over ratio, plus
                  // the split gap: at density 3, (1065/1.3333) gives 798 px.
                  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                  params.height = (int)((width - DensityUtils.dp2px(context,5))/ratio)+splitLineMarginTop;
                  banner.setLayoutParams(params);
                  // The circle indicator sits 23 dp up. The theme's older flag adds 10 dp, and the
                  // application's older flag adds another 10 dp plus 10 dp more if the theme flag
                  // is also set, so with both flags set the total is 53 dp.
                  ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                  p.bottomMargin = (DensityUtils.dp2px(context,23)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0));
                  if (ReaderApplication.getInstace().olderVersion){
                      p.bottomMargin=p.bottomMargin+ DensityUtils.dp2px(context,10)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                  }
                  circleIndicator.setLayoutParams(p);

                  ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                  // The rectangle indicator uses 13 dp, plus 10 dp under the theme's older flag.
                  p2.bottomMargin = ((DensityUtils.dp2px(context,13))+(themeData.olderVersion?DensityUtils.dp2px(context,10):0));
                  rectangleIndicator.setLayoutParams(p2);
              }
        }else{
            // The non-gallery banner is inset on both sides by the same left-right setting.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            params.leftMargin=DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            params.rightMargin=DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);

            banner.setLayoutParams(params);

            // With a card margin, the card is inset by marginSize on the left and right and the
            // indicators are lifted above it.
            if(this.marginSize > 0) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bannerCardView.getLayoutParams();

                if (isTopQuick) {
                    p.topMargin = 0;
                } else {
                  // Follow-banner headers, like quick ones, start with no top margin so the banner
                  // meets the colored background above it.
                  p.topMargin = followBannerEnabled ? 0 : (int)marginSize;
                }

                p.leftMargin = (int)marginSize;
                p.rightMargin = (int)marginSize;
                // The bottom margin is marginSize less 4 dp: 30 px at density 3 gives 30 - 12 = 18
                // px.
                p.bottomMargin = (int)marginSize - DensityUtils.dp2px(context,4);

                bannerCardView.setLayoutParams(p);

                ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick) {
                    p1.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                } else {
                    p1.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                }
                circleIndicator.setLayoutParams(p1);

                ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if(isTopQuick)
                {
                    p2.bottomMargin = (int) (DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                }else
                {
                    p2.bottomMargin = (int) (DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                }
                rectangleIndicator.setLayoutParams(p2);
            }else {
                // Without a card margin, both indicators sit at the card margin setting plus
                // marginSize, which is 0 here.
                ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                p1.bottomMargin = (int) (DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0);
                circleIndicator.setLayoutParams(p1);

                ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                // The fendou list style lifts the rectangle indicator by another 5 dp.
                p2.bottomMargin = (int) ((fendouListStyle ? DensityUtils.dp2px(context,5):0)+(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)+marginSize)+(themeData.olderVersion?DensityUtils.dp2px(context,10):0));
                rectangleIndicator.setLayoutParams(p2);
            }}

        // The page listener only needs banner, which is already found, so it can be added before
        // the remaining header views are looked up.
        registerPageListener();

        title = (TextView) rootView.findViewById(R.id.title);
        bottomTitle2 = (TextView) rootView.findViewById(R.id.header_bottom_title2);
        topNewsImage = (ImageView) rootView.findViewById(R.id.img_top_news_image);
        headerTag = (TextView) rootView.findViewById(R.id.header_tag);
        tagFrame=(FrameLayout) rootView.findViewById(R.id.header_tag_fl);
        cornerTip = (CornerTipView) rootView.findViewById(R.id.header_tag_ctv);
        bottomTag = (TextView) rootView.findViewById(R.id.tv_bottom_tag);
        tagText = (TextView) rootView.findViewById(R.id.header_tag_tv);
        tagLabel = (TextView) rootView.findViewById(R.id.header_tag_tg);
        readCount = (TextView) rootView.findViewById(R.id.read_count);
        readCount2 = (TextView) rootView.findViewById(R.id.read_count_2);
        timeText = (TextView) rootView.findViewById(R.id.time);
        timeText2 = (TextView) rootView.findViewById(R.id.time_2);
        copyrightText = (TextView) rootView.findViewById(R.id.tv_news_item_copyright);

        viewLayout = (FrameLayout) rootView.findViewById(R.id.header_view_lay);

        // This is the same view as bannerCardView above, so its radius is set a second time here;
        // in gallery mode it is then reset to 0.
        cardView =  (CardView) rootView.findViewById(R.id.headed_newcardView);
        cardView.setRadius(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        // Older mode uses the older title size setting; the same size is applied to all four
        // header title views.
        int titleSize = ReaderApplication.getInstace().olderVersion?ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older:ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
        noPaddingTitle.setTextSize(titleSize);
        bottomTitle.setTextSize(titleSize);
        bottomTitle2.setTextSize(titleSize);
        title.setTextSize(titleSize);
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1){
            cardView.setRadius(0);
        }
        // The card is transparent in follow-banner mode so the color behind the header shows
        // through; otherwise it is white.
        cardView.setCardBackgroundColor(context.getResources().getColor(followBannerEnabled?R.color.transparent:R.color.white));
        bottomLayout1 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = rootView.findViewById(R.id.header_view_bottom_v);
        leftOriginal = (TextView) rootView.findViewById(R.id.header_left_original);
        leftTag = (TextView) rootView.findViewById(R.id.header_left_tag);
        bottomLayout1Parent = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay1_parent);
        bottomInnerLayout = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1_1);
        // The divider is hidden when dotStyle is 0, in the fendou style, or when the bottom line
        // setting is off. Only a visible divider with a positive gap setting gets
        // splitLineMarginTop as its top margin.
        bottomDivider.setVisibility(dotStyle==0||fendouListStyle||!ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show?View.GONE:View.VISIBLE);
        if(bottomDivider.getVisibility() == View.VISIBLE && ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size > 0){
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)bottomDivider.getLayoutParams();
            p.topMargin = splitLineMarginTop;
            bottomDivider.setLayoutParams(p);
        }

        // The header view layout starts hidden; setBannerData hides it again after every data
        // change.
        viewLayout.setVisibility(View.GONE);
        vignettingImage = (DynamicHeightImageView) rootView.findViewById(R.id.vignetting);
        // The vignette height is set from the ratio as it stands after any padding-free reduction
        // above.
        vignettingImage.setHeightRatio(1/ratio);
    }

    /**
     * Gallery mode sets its own height and measures children at exactly that size; other modes
     * defer to LinearLayout. In both cases the computed height can be recorded for follow-banner
     * mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthSpec = MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = MeasureSpec.toString(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Default height is width over ratio plus marginSize plus the split gap. In non-gallery
        // mode it is not used for measuring, but it is still the value recorded below.
        int height = (int) (widthSize / ratio + marginSize) + splitLineMarginTop;
        if(ReaderApplication.getInstace().configBean.BannerSetting.header_gallery==1) {
            if (this.marginSize > 0){
                // With a margin: at density 3, width 1080, ratio 1.3333, marginSize 30 and no gap,
                // (1032/1.3333 + 30) gives 804 px.
                height = (int) ((widthSize - DensityUtils.dp2px(context,16))/ratio + marginSize + splitLineMarginTop);

            }else {
                // When initView has already set a banner height, that height is used, plus two
                // split gaps, marginSize and 4 dp. For example 798 + 0 + 0 + 12 = 810 px at
                // density 3.
                if (banner.getLayoutParams().height > 0) {
                    height = (int) (banner.getLayoutParams().height + (splitLineMarginTop * 2) + marginSize + DensityUtils.dp2px(context,4));
                } else {
                    height = (int) ((widthSize + 0) / ratio + marginSize + splitLineMarginTop);
                }
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            String modeStr = MeasureSpec.toString(heightMode);
            String widthModeStr = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
            String heightStr = MeasureSpec.toString(height);


            // Children are measured with EXACTLY specs at the full width and computed height, so
            // the banner fills the header.
            setMeasuredDimension(widthSize,height);
            measureChildren(MeasureSpec.makeMeasureSpec(widthSize,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
        }
        else {
            // Outside gallery mode, LinearLayout measures normally from the layout heights set in
            // initView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // The banner's bottom screen position and height are recorded only while the stored bottom
        // is at most 1, so the first measure after a reset wins. Any exception from reading the
        // location is printed and ignored.
        if (followBannerEnabled && ReaderApplication.getInstace().bannerBottomOnScreenY <= 1) {
            try {
                int[] location = new int[2];
                this.getLocationOnScreen(location);
                ReaderApplication.getInstace().bannerBottomOnScreenY = location[1] + height;
                ReaderApplication.getInstace().bannerHeight = height;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private View bottomDivider;
    private int currentPosition = 0;
    private int previousPosition = 0;

    /**
     * Marks the selected dot and restores the previous one. Line-style dots are resized as well,
     * and in dot style 1 the gray theme switches the selected dot to a drawable filled with the
     * theme color.
     */
    @Override
    public void onPageSelected(int position) {
        // The modulo maps looping page numbers onto dot indexes: with pageCount 4, position 9
        // selects dot 1.
        currentPosition = position % pageCount;

        // Two rounded shapes filled with the theme color; the second has a transparent 4 px
        // stroke. Only the non-line dot style uses them for both dots.
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(15);
        GradientDrawable selectedDrawable_gray = new GradientDrawable();

        selectedDrawable.setColor(themeColorValue);

        selectedDrawable_gray.setColor(themeColorValue);
        selectedDrawable_gray.setCornerRadius(15);
        selectedDrawable_gray.setStroke(4, context.getResources().getColor(R.color.transparent));

        // Line style means header_bottom_dot_style 1; only then, and with dotStyle 1, are dot
        // sizes changed.
        boolean isLinStyle = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1;
        int height = DensityUtils.dp2px(context, 2.5f);
        int width = DensityUtils.dp2px(context, 15);

        int marginH = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        // The selected dot becomes 15 dp wide and 2.5 dp tall, while the previous one takes the
        // articleLeftRightMargin dimension as its width; both get 6 and 4 px margins.
        if (isLinStyle&&dotStyle==1) {
            LayoutParams params = new LayoutParams(width, height);
            LayoutParams params2 = new LayoutParams(marginH, height);
            params.setMargins(6, 4, 6, 4);
            params2.setMargins(6, 4, 6, 4);

            indicatorDots.get(currentPosition).setLayoutParams(params);
            indicatorDots.get(previousPosition).setLayoutParams(params2);
        }

        // Resource backgrounds are set first; the branch below then overrides them for the current
        // style and theme.
        indicatorDots.get(currentPosition).setBackgroundResource(dotStyle==1?isLinStyle?R.drawable.focused_white_line:R.drawable.focused_white:R.drawable.focused);
        indicatorDots.get(previousPosition).setBackgroundResource(dotStyle==1?isLinStyle?R.drawable.normal_gray_line:R.drawable.normal_gray:R.drawable.normal);
        // In dot style 1 the gray theme fills a round selected dot with the theme color, while the
        // line style keeps the white line drawable.
        if(dotStyle==1) {
            if(themeData.themeGray==1&&!themeGrayDisabled)
                indicatorDots.get(currentPosition).setBackgroundDrawable(isLinStyle ? getResources().getDrawable(R.drawable.focused_white_line):selectedDrawable);
            else
                indicatorDots.get(currentPosition).setBackgroundResource(isLinStyle?R.drawable.focused_white_line:R.drawable.focused_white);

            indicatorDots.get(previousPosition).setBackgroundResource(isLinStyle?R.drawable.normal_gray_line:R.drawable.normal_gray);
        } else {
            // Other dot styles use the theme-color shape for the selected dot and the stroked copy
            // for the previous one.
            indicatorDots.get(currentPosition).setBackgroundDrawable(selectedDrawable);

            indicatorDots.get(previousPosition).setBackgroundDrawable(selectedDrawable_gray);
        }

        // Stored so the next selection knows which dot to restore.
        previousPosition = currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Installs a new adapter over the list, fixes banner margins and padding for empty or filled
     * data, wires clicks, picks the indicator, measures its position and resolves the theme color.
     * Positions are reset to 0.
     */
    public void setBannerData(ArrayList<HashMap<String, String>> data) {

        this.items = data;
        // A new adapter is built on every call, wrapping the given list directly.
        bannerAdapter = new NewHeaderBannerAdapter(items);
        banner.setAdapter(bannerAdapter);

        // For an empty or null list only padding-free mode resets the banner top margin and
        // padding; other modes keep their current values.
        if (this.items == null || this.items.size() < 1) {
            if(noPaddingStyle)
            {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = DensityUtils.dp2px(context,0);
                banner.setLayoutParams(p);
                banner.setPadding(0,0,DensityUtils.dp2px(context, 0),0);
            }
        } else {
            // For non-quick headers with dot style 1, gallery mode adds a 10 dp top margin and 10
            // dp bottom padding; other modes get zero. Every other case zeroes the top margin and
            // padding.
            if (!isTopQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1){
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1?DensityUtils.dp2px(context,10):0;
                banner.setLayoutParams(p);
                banner.setPadding(0,0,0,ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1?DensityUtils.dp2px(context,10):0);
            }else {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = DensityUtils.dp2px(context,0);
                banner.setLayoutParams(p);
                banner.setPadding(0,0,DensityUtils.dp2px(context, 0),0);
            }

        }

        // A click hands the page position to onBannerItemClick, which indexes items with it.
        banner.setOnBannerListener((data1, position) -> onBannerItemClick(data1,position));

        // Dot style 0 uses the circle indicator with a 5 dp selected width; other styles use the
        // rectangle with a 15 dp selected width and a normal width of 10 dp, or 15 dp in the
        // fendou style. Padding-free mode hides the chosen indicator.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 0){
            circleIndicator.setVisibility(noPaddingStyle?View.GONE:View.VISIBLE);
            rectangleIndicator.setVisibility(View.GONE);
            banner.setIndicator(circleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        }else {
            circleIndicator.setVisibility(View.GONE);
            rectangleIndicator.setVisibility(noPaddingStyle?View.GONE:View.VISIBLE);
            banner.setIndicator(rectangleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(fendouListStyle ? 15 : 10));
        }

        // Gallery mode with header_indicator 0 hides both indicators, overriding the choice above.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0){
            circleIndicator.setVisibility(View.GONE);
            rectangleIndicator.setVisibility(View.GONE);
        }

        // A one-shot listener waits for the first layout so the measured widths are real, then
        // removes itself.
        rectangleIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rectangleIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                bannerWidth = banner.getMeasuredWidth();
                int indicatorWidth = rectangleIndicator.getMeasuredWidth();
                // The result is the right edge of a centered indicator: with a 1080 px banner and
                // a 120 px indicator, (1080 - 120)/2 + 120 = 600.
                indicatorCenterX = (bannerWidth - indicatorWidth) / 2 + indicatorWidth;
            }
        });

        // A theme with gray flag 0 but no color is switched to 2 on the shared theme object, which
        // routes it to the settings default color below.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Gray flag 1 uses the one-key grey color, flag 0 with a color parses that color, and
        // anything else parses the settings theme_color. A string parseColor rejects throws here.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                //主题色
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                //使用默认主题色
                themeColorValue= Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }
        // Dot indexes restart at 0 because the new data starts from its first page.
        viewLayout.setVisibility(View.GONE);
        currentPosition = 0;
        previousPosition = 0;
    }

    /**
     * Replaces the divisor used by onPageSelected.
     */
    public void setPageCount(int pageCount) {
        if ((this.pageCount != pageCount)) {
            this.pageCount = pageCount;
        }
    }

    /**
     * When autoScroll is on, showing the window starts the banner loop and hiding it stops it;
     * follow-banner headers also forward the visibility to the global listener first.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (autoScroll && banner != null) {

            // Only follow-banner headers forward visibility, and only when a global listener is
            // installed.
            if (followBannerEnabled && ReaderApplication.banneronWindowVisibilityChangedListener != null) {
                ReaderApplication.banneronWindowVisibilityChangedListener.onWindowVisibilityChanged(visibility);
            }

            if (visibility == View.VISIBLE) {
                banner.start();
            } else {
                banner.stop();
            }
        }
    }

    /**
     * 是否快讯轮播图
     * @param ISTopQuick
     */
    public void setISTopQuick(boolean ISTopQuick){
        // Applies the same margin and padding rules as setBannerData, now for the new flag and the
        // current items, so a later call can switch between the quick and normal layouts.
        isTopQuick = ISTopQuick;
        // For example, switching to non-quick with dot style 1 and gallery mode gives a 10 dp top
        // margin and 10 dp bottom padding; switching to quick zeroes both.
        if (this.items == null || this.items.size() < 1) {
            if(noPaddingStyle)
            {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = DensityUtils.dp2px(context,0);
                banner.setLayoutParams(p);
                banner.setPadding(0,0,DensityUtils.dp2px(context, 0),0);
            }
        } else {
            if (!isTopQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1){
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1?DensityUtils.dp2px(context,10):0;
                banner.setLayoutParams(p);
                banner.setPadding(0,0,0,ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1?DensityUtils.dp2px(context,10):0);
            }else {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                p.topMargin = DensityUtils.dp2px(context,0);
                banner.setLayoutParams(p);
                banner.setPadding(0,0,DensityUtils.dp2px(context, 0),0);
            }

        }
    }

    /**
     * Only the vignette image follows the new ratio; the ratio field and the banner heights set in
     * initView stay unchanged.
     */
    public void setRatio(double ratio) {
        vignettingImage.setHeightRatio(1 / ratio);
    }

    public void setVignetResource(int vignetResId){
        vignettingImage.setBackgroundResource(vignetResId);
    }

    /**
     * The columnClickCnt argument; it is sent to analytics and passed to the navigators as the
     * column index.
     */
    private int columnIndex;
    private AdapterCallback listener;

    /**
     * 轮播图滚动监听
     */
    public void registerPageListener() {
        // Each call adds one more listener to the Banner; initView calls it once.
        if (banner != null) {
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The current page's cached color is passed to the follow-banner listener, or
                    // -1 while it is still unknown. The lookup key is the image URL chosen the same
                    // way as in onBindView. The position must be a valid index into items.
                    if (followBannerEnabled && ReaderApplication.getInstace().followBannerScroll != null) {
                        HashMap<String, String> itemData = items.get(position);
                        String itemType = itemData.get("articleType");
                        String finalImgUrl = itemData.get("pic1");
                        if ("8".equals(itemType)) {
                            finalImgUrl = itemData.get("imgUrl");
                        } else if (!"21".equals(itemType)) {
                            if (StringUtils.isEmpty(finalImgUrl)) {
                                finalImgUrl = itemData.get("pic2");
                            }
                            if (StringUtils.isEmpty(finalImgUrl)) {
                                finalImgUrl = itemData.get("pic3");
                            }
                        }
                        ReaderApplication.getInstace().followBannerScroll.onBannerScroll(finalImgUrl,
                                ReaderApplication.getInstace().fllowBannerBgColorMap.get(finalImgUrl) != null
                                        ? ReaderApplication.getInstace().fllowBannerBgColorMap.get(finalImgUrl) : -1,
                                position, isTopQuick);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Forwards the library's page position unchanged; the data object is not used.
     */
    private void onBannerItemClick(Object data, int position) {

        int index = position;
        openBannerItem(index);
    }

    // 按稿件类型跳转
    private void openBannerItem(int i) {
        // Looks up the clicked item, records the click, then opens a screen chosen by articleType.
        // articleType must be present, because equalsIgnoreCase is called on it, and column must
        // be non-null for the analytics call.
        HashMap<String, String> data = items.get(i);
        String articleType = MapUtils.getString(data, "articleType");
        // The click is recorded before navigation, with fileID and columnIndex turned into
        // strings.
        AnalyticsTracker.getInstance().onArticleClick("" + MapUtils.getInt(data,"fileID"), "" + columnIndex, column.getColumnName(), MapUtils.getString(data, "columnFullColumn"));
        // Types "0", "1", "2", "3", "4", "6", "7", "20", "21" and "22" each open their own screen;
        // "8" is an advert handled below, and any other type does nothing beyond the analytics
        // call.
        if(articleType.equalsIgnoreCase("0")){
            ColumnNavigator.openArticle(context, data, columnIndex, articleFlag,bannerItems,column);
        }
        else if(articleType.equalsIgnoreCase("2")){
            ColumnNavigator.openLinkArticle(context,data,column);
        }
        else if(articleType.equalsIgnoreCase("1")){
            ColumnNavigator.openArticleInColumn(context, data, columnIndex);
        }
        else if(articleType.equalsIgnoreCase("3")){
            ColumnNavigator.openSpecial(context, data);

        }
        else if(articleType.equalsIgnoreCase("4")){
            ColumnNavigator.openByArticleType(context, data, articleType,column);

        }
        else if (articleType.equalsIgnoreCase("6")) {
            ColumnNavigator.openLive(context, data, column);
        }
        else if (articleType.equals("7")) {
            ColumnNavigator.openVideoArticle(context, data, columnIndex);
        }
        else if (articleType.equals("8")) {
            // Adverts use adLinkType: 1 opens contentUrl, 2 builds extras for the host activity to
            // resolve, and other values do nothing.
            int advType = MapUtils.getInt(data, "adLinkType");
            if (advType == 1) {
                if (!StringUtils.isEmpty((String) data.get("contentUrl"))) {
                    // A contentUrl containing a fixed marker substring opens CreditActivity. The
                    // user id is appended after "&" when an account exists, so that URL is
                    // expected to carry a query already; other URLs open through
                    // openByArticleType.
                    if (((String) data.get("contentUrl")).toLowerCase().contains("duiba")) {
                        Bundle bundle = new Bundle();
                        // hostActivity must be a BaseActivity here, or the cast throws
                        // ClassCastException.
                        Account aa = ((BaseActivity) hostActivity).getAccountInfo();
                        if (aa != null) {
                            bundle.putString("url", (String) data.get("contentUrl") + "&uid=" + aa.getUid());
                        } else {
                            bundle.putString("url", (String) data.get("contentUrl"));
                        }
                        Intent intent = new Intent(context, CreditActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        ColumnNavigator.openByArticleType(context, data, articleType,column);
                    }

                }
            } else if (advType == 2) {
                // For adArticleType 6 or 3 the "id" extra is articleLinkID, otherwise articleID;
                // "aid" is articleLinkID only for type 20. For example type 3 sends id =
                // articleLinkID and aid = articleID.
                int adArticleType = MapUtils.getInt(data, "adArticleType");
                int articleLinkID =  MapUtils.getInt(data, "articleLinkID");
                int articleID =  MapUtils.getInt(data, "articleID");
                String articleName =  MapUtils.getString(data, "title");
                String contentUrl = MapUtils.getString(data, "contentUrl");
                Bundle extras = new Bundle();
                extras.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);
                extras.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                extras.putString("ti", articleName);
                extras.putInt("ty", adArticleType);
                extras.putString("link", contentUrl);
                // The host activity maps the extras to an Intent; a null result starts nothing.
                Intent intent = ((BaseActivity) hostActivity).getActivityFromLinkType(extras);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (articleType.equals("21")) {
            ColumnNavigator.openInterviewArticle(context, data, column);
        } else if (articleType.equals("20")) {
            // A missing or empty activeListType becomes -1; any other value must be a number, or
            // Integer.valueOf throws.
            String activeListType_s = (String) data.get("activeListType");
            String columnFileID = (String) data.get("fileID");
            int activeListType;
            if (activeListType_s == null || StringUtils.isEmpty(activeListType_s)) {
                activeListType = -1;
            } else {
                activeListType = Integer.valueOf(activeListType_s);
            }
            String activeId = (String) data.get("activityFileID");
            String title = (String) data.get("columnFullColumn");
            String sharePhto = (String) data.get("sharePic");

            ColumnNavigator.openActivity(context, columnFileID, activeListType, activeId, "0", title, sharePhto,column);

        }
        else if ("22".equalsIgnoreCase(articleType)) {
            // Audio items open the audio dialog with the origin column and the fileID as the
            // playing id. fileID must parse as an int.
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + (String)data.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt((String) data.get("fileID")));
            bundle.putBoolean("showLoading",true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 计算活动状态
     *
     * @return livingStatus：0未开始 1进行中 2已结束
     */
    private HashMap<String,String> computeLiveStatus(HashMap<String, String> map,String livingType) {
        // Returns a map with "livingStatus" and sometimes "showTime", or an empty map when the
        // times are missing or cannot be parsed. Callers treat an empty status as no tag.
        HashMap<String,String> hashMap = new HashMap<>();
        String liveStartTime = "",liveEndTime = "";
        // Each kind reads its own start and end keys. "active" falls back to activeStartTime and
        // activeEndTime when its first keys are blank.
        if ("living".equalsIgnoreCase(livingType))
        {
            liveStartTime =  map.get("直播开始时间");
            liveEndTime = map.get("直播结束时间");
        }else if ("active".equalsIgnoreCase(livingType))
        {
            liveStartTime =  map.get("活动开始时间");
            if (StringUtils.isBlank(liveStartTime)){
                liveStartTime = map.get("activeStartTime");
            }
            liveEndTime = map.get("活动结束时间");
            if (StringUtils.isBlank(liveEndTime)){
                liveEndTime = map.get("activeEndTime");
            }
        }else if ("vote".equalsIgnoreCase(livingType))
        {
            liveStartTime =  map.get("投票开始时间");
            liveEndTime = map.get("投票结束时间");
        }else if ("ask".equals(livingType))
        {
            liveStartTime =  map.get("提问开始时间");
            liveEndTime = map.get("提问结束时间");
        }

        // Missing start or end returns the empty map, so no status label is shown.
        if (StringUtils.isEmpty(liveStartTime) || StringUtils.isEmpty(liveEndTime)) {
            return hashMap;
        }

        // The current time and both bounds are parsed with minute precision, so comparisons work
        // in whole minutes.
        Date liveTimeNow = DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm");
        Date liveTimeStart = DateUtils.parseDate(liveStartTime,"yyyy-MM-dd HH:mm");
        Date liveTimeEnd = DateUtils.parseDate(liveEndTime,"yyyy-MM-dd HH:mm");

        if (liveTimeStart == null || liveTimeEnd == null) {
            return hashMap;
        }
        // Example with start 10:00 and end 12:00: now 09:30 gives "0" with the time until start,
        // 11:00 gives "1" with the time until end, 12:30 gives "2".
        if (liveTimeEnd.after(liveTimeStart)) {
            if (liveTimeNow.before(liveTimeStart)) { //未开始就显示预告
                String showTime = "";
                showTime =  DateUtils.formatTimeDiff(null, liveTimeNow, liveTimeStart);
                hashMap.put("livingStatus","0");
                hashMap.put("showTime",showTime);
            } else if (liveTimeNow.after(liveTimeStart) && liveTimeNow.before(liveTimeEnd)) {
                String showTime = "";
                showTime =  DateUtils.formatTimeDiff(null, liveTimeNow, liveTimeEnd);
                hashMap.put("livingStatus","1");
                hashMap.put("showTime",showTime);
            } else if (liveTimeNow.after(liveTimeEnd)) {
                String showTime = "";
                showTime =DateUtils.formatTimeDiff(null, liveTimeNow, liveTimeEnd);
                hashMap.put("livingStatus","2");

            } else {
                hashMap.put("livingStatus","");
            }
        } else {
            // When the end is not after the start, only identical start and end strings give
            // status "2"; any other order leaves the map empty.
            if (liveStartTime.equalsIgnoreCase(liveEndTime)) {
                String showTime = "";
                showTime = DateUtils.formatTimeDiff(null, liveTimeNow, liveTimeEnd);
                hashMap.put("livingStatus","2");
            }

        }
        return hashMap;
    }


    /**
     * Binds each item map to one page view; it reads the outer view's settings and fields, such as
     * ratio, dotStyle, themeColorValue and the visibility flags.
     */
    public class NewHeaderBannerAdapter extends BannerAdapter<HashMap<String,String>,NewHeaderBannerHolder> {

        public NewHeaderBannerAdapter(List<HashMap<String,String>> datas) {
            super(datas);
        }

        @Override
        public void onBindView(NewHeaderBannerHolder holder, HashMap<String,String> data, int position, int size) {
            // The radius is reapplied on every bind because holders are reused across pages.
            holder.cardView.setRadius(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));

            // In gallery-type modes, except quick banners, the card keeps marginSize below it so
            // the shadow is not clipped.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery != 0 && !isTopQuick) {
                ViewGroup.MarginLayoutParams p3 = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                p3.bottomMargin = (int)marginSize;
                holder.cardView.setLayoutParams(p3);
            }

            // A value of "1" skips every title setText below; the title views keep whatever text
            // they already hold.
            boolean isHideTitle = "1".equals(data.get("lunboArticleHideTitle"));

            // The same mode rule as initView: gallery with header_abel 0 shows the gallery title,
            // hidden when header_title_show is 1 or the item hides its title.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel==0){
                holder.galleryLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.bottomTitle.setText(data.get("title"));
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_title_show == 1 || isHideTitle) {
                    holder.bottomTitle.setVisibility(View.GONE);
                } else {
                    holder.bottomTitle.setVisibility(View.VISIBLE);
                }
            }else if(noPaddingStyle){
                // Padding-free pages show the title next to a two-digit page number in the theme
                // color.
                holder.galleryLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.paddingFreeLayout.setVisibility(View.VISIBLE);
                if (!isHideTitle) {
                    holder.paddingFreeTitle.setText(data.get("title"));
                }
                // Positions start at 0, so page 0 shows "01" and page 11 shows "12".
                int index = position + 1;
                String positionText = index<10?"0"+index:""+index;
                holder.paddingFreeCount.setTextColor(themeColorValue);
                holder.paddingFreeCount.setText(positionText);

                // After layout, if the last line is ellipsized, the title is cut shorter and "..."
                // added. The listener removes itself so it runs once per bind.
                holder.paddingFreeTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.paddingFreeTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = holder.paddingFreeTitle.getLayout();
                        if (layout != null) {
                            int ell = layout.getEllipsisCount(holder.paddingFreeTitle.getLineCount()-1);
                            if (ell > 0) {
                                // The cut removes the ellipsized characters, the two indent
                                // characters and one more: a 40-character title with 6 ellipsized
                                // keeps 40 - 6 - 2 - 1 = 31 characters before "...".
                                String newString = holder.paddingFreeTitle.getText().toString().substring(0,holder.paddingFreeTitle.getText().length() - ell - indentText.length()-1);
                                newString = newString + "...";
                                if (!isHideTitle) {
                                    holder.paddingFreeTitle.setText(newString);
                                }
                            }
                        }
                    }
                });
            }else {
                // Here the gallery part is hidden, and the normal part is only made visible when
                // header_abel is 1.
                holder.galleryLayout.setVisibility(View.GONE);
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 1){
                    holder.normalLayout.setVisibility(View.VISIBLE);
                }
            }

            // articleType drives the read-count wording, the tag label, the title prefix, the
            // image source and the read-count branch below.
            String articleType = data.get("articleType");
            String readCountStr = "";
            // countClick must be numeric, since Float.valueOf throws otherwise. Type "6" gets the
            // people-join suffix and every other type the people-read suffix.
            if (!StringUtils.isEmpty(data.get("countClick"))) {
                readCountStr = StringUtils.formatCount(Float.valueOf(data.get("countClick"))) + context.getString("6".equals(articleType) ? R.string.people_join : R.string.people_read);
            }
            // An empty publishTime becomes null, which hides both time views further down.
            String timeStr = data.get("publishTime");
            if (!StringUtils.isEmpty(timeStr)) {
                timeStr = DateUtils.formatPublishTime(timeStr);
            } else {
                timeStr = null;
            }
            // realPublishTime is formatted the same way; it only replaces the time text for type
            // "3" items.
            String publishTime = data.get("realPublishTime");
            if((publishTime != null) && (!publishTime.equals(""))) {
                publishTime = DateUtils.formatPublishTime(publishTime);
            }
            else {
                publishTime = null;
            }
            String copyright = null;
            if (data.containsKey("isCopyright")) {
                copyright = data.get("isCopyright");
            }
            // The default image falls back from pic1 to pic2 to pic3; types "21" and "8" override
            // it further down.
            String imgUrl = data.get("pic1");
            if (StringUtils.isEmpty(imgUrl)) {
                imgUrl = data.get("pic2");
            }
            if (StringUtils.isEmpty(imgUrl)) {
                imgUrl = data.get("pic3");
            }

            String imgUrl_0 = data.get("imgUrl");

            String title = data.get("title");
            int titleSize = ReaderApplication.getInstace().olderVersion?ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older:ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
            holder.bottomTitle.setTextSize(titleSize);
            holder.title.setTextSize(titleSize);
            holder.bottomTitle2.setTextSize(titleSize);
            holder.paddingFreeTitle.setTextSize(titleSize);
            // headerBottomBgAlpha must parse as a float. 0.5 leaves the layout backgrounds as they
            // are, 1 uses the opaque shape, 0 clears the backgrounds, and any other value uses the
            // second shape with that alpha on all three backgrounds.
            float alpha = Float.parseFloat(ReaderApplication.getInstace().configBean.BannerSetting.headerBottomBgAlpha);
            if (alpha != 0.5f) {
                Drawable bg = null;
                if (alpha == 1) {
                    bg = getResources().getDrawable(R.drawable.news_top_shape_bg3);
                } else if (alpha != 0) {
                    bg = context.getResources().getDrawable(R.drawable.news_top_shape_bg2);
                }
                holder.galleryBottomBg.setBackground(bg);
                holder.galleryBottomBg2.setBackground(bg);
                holder.bottomInnerLayout.setBackground(bg);
                holder.galleryBottomBg.setAlpha(alpha);
                holder.galleryBottomBg2.setAlpha(alpha);
                holder.bottomInnerLayout.setAlpha(alpha);
            }

            // Empty or missing subscripts become "", so the length and span math below never sees
            // null.
            String adSubscript = !StringUtils.isEmpty(MapUtils.getString(data, "adSubscript")) ? MapUtils.getString(data, "adSubscript") : "";
            // Dot style 1 shows titles in bottomLayout2 with two lines, or one for adverts. Other
            // styles use bottomLayout1. The title-row setting further down can override these line
            // limits.
            if(dotStyle == 1){
                holder.bottomLayout1.setVisibility(View.GONE);
                holder.bottomLayout2.setVisibility(View.VISIBLE);
                holder.bottomInnerLayout.setVisibility(View.GONE);
                holder.bottomLayout1Parent.setVisibility(View.GONE);
                if("8".equalsIgnoreCase(articleType) ){
                    holder.bottomTitle2.setMaxLines(1);
                }else {
                    holder.bottomTitle2.setMaxLines(2);
                }
            }else {
                holder.bottomLayout1.setVisibility(View.VISIBLE);
                holder.bottomLayout2.setVisibility(View.GONE);
                holder.bottomInnerLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout1Parent.setVisibility(View.VISIBLE);
            }
            if (!isHideTitle) {
                holder.title.setText(data.get("title"));
            }
            // In dot style 1 the title line may start with an original label and a tag; both are
            // drawn by their own views, while the title text carries an invisible prefix of
            // matching width.
            if(dotStyle == 1){
                if(!StringUtils.isEmpty(copyright) && "1".equalsIgnoreCase(copyright)){
                    holder.leftOriginal.setVisibility(View.VISIBLE);
                    applyTagColor(holder.leftOriginal,themeColorValue);
                } else {
                    holder.leftOriginal.setVisibility(View.GONE);
                }
                // Types "20", "3", "6", "0" and "4" may get a left tag. The tag is made visible
                // first, then hidden again at the end when no text is produced.
                if("20".equals(articleType)||"3".equals(articleType)||"6".equals(articleType)||"0".equals(articleType)||"4".equals(articleType)){
                    holder.leftTag.setVisibility(View.VISIBLE);
                    String leftTagText = "";
                    if ("3".equals(articleType)) {
                        applyTagColor(holder.leftTag,themeColorValue);
                        leftTagText = "专题";
                    }else if ("6".equals(articleType)) {
                        // Live items ("6") show a preview tag with the start time, a live tag with
                        // the join count, or a replay tag with the view count; ended ones are
                        // grey. countClick must be numeric for the last two.
                        HashMap<String, String> countMap = computeLiveStatus(data,"living");
                        if (!StringUtils.isEmpty(countMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(countMap.get("livingStatus"));
                            }catch (Exception e){}
                            if (livingStatus == 0) {//直播未开始
                                // startTime is reformatted from the full date and minute pattern
                                // to month, day, hour and minute.
                                leftTagText = "预告 "+ DateUtils.convertFormat(data.get("startTime"),"yyyy-MM-dd HH:mm","MM-dd HH:mm");
                                applyTagColor(holder.leftTag,themeColorValue);
                            } else if (1 == livingStatus) {//直播进行中
                                leftTagText = "直播 "+ StringUtils.formatCount(Float.valueOf(data.get("countClick"))) + "人参与";
                                applyTagColor(holder.leftTag,themeColorValue);
                            } else if (2 == livingStatus) {//直播已结束
                                leftTagText = "回顾 "+ StringUtils.formatCount(Float.valueOf(data.get("countClick")))+ "人已看";
                                applyTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                            }
                        }
                    }else if (!StringUtils.isEmpty(data.get("activeStartTime")) && !StringUtils.isEmpty(data.get("activeEndTime"))) {
                        // Items of the other tag types with both active times get a not-started,
                        // running or ended label; an empty status gives no label.
                        HashMap<String, String> countMap = computeLiveStatus(data,"active");
                        if (!StringUtils.isEmpty(countMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(countMap.get("livingStatus"));
                            }catch (Exception e){}
                            if (livingStatus == 0) {//活动未开始
                                applyTagColor(holder.leftTag,themeColorValue);
                                leftTagText = "活动未开始";
                            } else if (1 == livingStatus) {//活动进行中
                                applyTagColor(holder.leftTag,themeColorValue);
                                leftTagText = "活动进行中";
                            } else if (2 == livingStatus) {//活动已结束
                                applyTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                                leftTagText = "活动已结束";
                            }
                        }
                    }
                    else if (!StringUtils.isEmpty(data.get("投票开始时间")) && !StringUtils.isEmpty(data.get("投票结束时间"))) {
                        // Otherwise, both vote times present give the same three-way label with
                        // the vote keys.
                        HashMap<String, String> countMap = computeLiveStatus(data,"vote");
                        if (!StringUtils.isEmpty(countMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(countMap.get("livingStatus"));
                            }catch (Exception e){}
                            if (livingStatus == 0) {//投票未开始
                                applyTagColor(holder.leftTag,themeColorValue);
                                leftTagText = "投票未开始";
                            } else if (1 == livingStatus) {//投票进行中
                                applyTagColor(holder.leftTag,themeColorValue);
                                leftTagText = "投票进行中";
                            } else if (2 == livingStatus) {//投票已结束
                                applyTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                                leftTagText = "投票已结束";
                            }
                        }
                    }
                    // Each span covers only the tag and separator; the two spacing characters
                    // after them and the title keep the normal look.
                    if(!StringUtils.isEmpty(leftTagText)) {
                        holder.leftTag.setText(leftTagText);
                        // With the original label showing, its text plus a full-width space and a
                        // space is added to the invisible prefix, so the title clears both labels.
                        String separatorText = "";
                        if (holder.leftOriginal.getVisibility()==View.VISIBLE){
                            separatorText = holder.leftOriginal.getText().toString()+"　 ";
                        }
                        // The invisible prefix is the tag, any original-label separator, then a
                        // full-width space and a space: tag text of 2 characters and no original
                        // label gives spans over characters 0 to 2.
                        SpannableStringBuilder titleWithTag = new SpannableStringBuilder(holder.leftTag.getText()+separatorText +"　 "+ title);

                        ForegroundColorSpan fcsTransprent = new ForegroundColorSpan(Color.TRANSPARENT);
                        // The prefix is painted transparent and set to 10 sp, or 15 sp in older
                        // mode, so it only reserves room; the visible tag text comes from the
                        // leftTag view.
                        titleWithTag.setSpan(fcsTransprent, 0, holder.leftTag.getText().length()+separatorText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan asA = new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion?olderTitleSize:10, true);
                        titleWithTag.setSpan(asA, 0, holder.leftTag.getText().length()+separatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(titleWithTag);
                        }
                        // The line count is only known after layout, so the tag offsets are
                        // adjusted in a posted task.
                        holder.bottomTitle2.post(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount = holder.bottomTitle2.getLineCount();
                                // The value read is the stored screen height; 2200 or more counts
                                // as a large screen.
                                int densityDpi = ReaderApplication.getInstace().screenHeight;
                                int screenLevel = 0;
                                if (densityDpi >= 2200) {
                                    screenLevel = 1;
                                }else {
                                    screenLevel = 0;
                                }

                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.leftTag.getLayoutParams();
                                // On smaller screens a title of two or more lines lowers the tag
                                // by 2 dp and the original label by 4 dp; otherwise both offsets
                                // are 0.
                                lp.topMargin = DensityUtils.dp2px(context,(lineCount >= 2 && screenLevel == 0)?2:0);
                                holder.leftTag.setLayoutParams(lp);

                                if (holder.leftOriginal.getVisibility()==View.VISIBLE){
                                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.leftOriginal.getLayoutParams();
                                    lp2.topMargin = DensityUtils.dp2px(context,(lineCount >= 2 && screenLevel == 0)?4:0);
                                    holder.leftOriginal.setLayoutParams(lp2);
                                }


                            }
                        });


                    }else {
                        // With no tag text the tag is hidden; an original label still gets an
                        // invisible prefix of its text plus two indent characters.
                        holder.leftTag.setVisibility(View.GONE);
                        if (holder.leftOriginal.getVisibility()==View.VISIBLE){
                            String separatorText = holder.leftOriginal.getText().toString()+indentText;
                            SpannableStringBuilder titleWithTag2 = new SpannableStringBuilder(separatorText + title);

                            ForegroundColorSpan fcsTransprent = new ForegroundColorSpan(Color.TRANSPARENT);
                            titleWithTag2.setSpan(fcsTransprent, 0, separatorText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            AbsoluteSizeSpan asA = new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion?olderTitleSize:10, true);
                            titleWithTag2.setSpan(asA, 0, separatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            if (!isHideTitle) {
                                holder.bottomTitle2.setText(titleWithTag2);
                            }
                        }else {
                            if (!isHideTitle) {
                                holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                            }

                        }
                    }
                }else if ("8".equals(articleType)) {
                    // Adverts show the plain formatted title first; the listener below then adds
                    // the subscript inline, or truncates to make room for it.
                    holder.leftTag.setVisibility(View.GONE);
                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                        }
                    //------------------------------判断标题几行以及标签内容设置----------------------------------
                    String finalTitle = title;
                    // Final copies for the layout listener, which runs after this method returns.
                    String finalSubscript = adSubscript;
                    // A one-shot check after layout: when the title is cut off, the subscript
                    // shows in its own tagLabel view and the title is shortened; when it fits, the
                    // subscript is appended to the title with a styled span.
                    holder.bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout layout = holder.bottomTitle2.getLayout();
                            if (layout != null) {
                                int ell = layout.getEllipsisCount(holder.bottomTitle2.getLineCount() - 1);
                                if (ell > 0) {
                                    //超出长度，末尾以"..."结束
                                    //计算除去"..."的标签内容的长度
                                    if (!StringUtils.isEmpty(finalSubscript)) {
                                        // The cut leaves room for the subscript: a 30-character
                                        // title with 5 ellipsized and a 2-character subscript
                                        // keeps 30 - 5 - 2 = 23 characters before "...".
                                        int tagTextLen = finalSubscript.length();
                                        holder.tagLabel.setVisibility(View.VISIBLE);
                                        //确保剩下的字符串加上"..."和标签字符串加起来能够显示区域内
                                        String newString = holder.bottomTitle2.getText().toString().substring(0, holder.bottomTitle2.getText().length() - ell - tagTextLen);
                                        newString = newString + "...";
                                        if (!isHideTitle) {
                                            holder.bottomTitle2.setText(newString);
                                        }
                                    }
                                } else {
                                    // When the title fits, a space and the subscript are appended,
                                    // and only that tail is styled with the header tab appearance.
                                    if (!StringUtils.isEmpty(finalSubscript)) {
                                        String tagText = " " + finalSubscript;
                                        holder.tagLabel.setVisibility(View.GONE);
                                        SpannableString titleWithTag = new SpannableString(finalTitle + tagText);

                                        TextAppearanceSpan tas = new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style);
                                        titleWithTag.setSpan(tas, finalTitle.length(), finalTitle.length() + tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (!isHideTitle) {
                                            holder.bottomTitle2.setText(titleWithTag, TextView.BufferType.SPANNABLE);
                                        }
                                    }
                                }

                            }

                        }

                    });
                }else {
                    // Other types get no left tag; the original label, when shown, reserves its
                    // room the same way as above.
                    holder.leftTag.setVisibility(View.GONE);
                    if (holder.leftOriginal.getVisibility()==View.VISIBLE){
                        String separatorText = holder.leftOriginal.getText().toString()+indentText;
                        SpannableStringBuilder titleWithTag = new SpannableStringBuilder(separatorText + title);

                        ForegroundColorSpan fcsTransprent = new ForegroundColorSpan(Color.TRANSPARENT);
                        titleWithTag.setSpan(fcsTransprent, 0, separatorText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan asA = new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion?olderTitleSize:10, true);
                        titleWithTag.setSpan(asA, 0, separatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(titleWithTag);
                        }
                    }else {
                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                        }
                    }
                }
            }

            // Same adjustment on the shared theme as in setBannerData; when no color is set, the
            // gray flag 0 becomes 2.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                //使用默认主题色
                themeData.themeGray = 2;
            }

            //标题行数判断
            if(ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 1){
                // Title rows setting 1 allows two lines and centers the first bottom layout; 0
                // forces single lines; other values keep the limits set above.
                holder.title.setMaxLines(2);
                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);

            }else if(ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 0){
                holder.title.setSingleLine();
                holder.bottomTitle2.setSingleLine();
            }

            // Tags show only outside dot style 1. headerTagPosition 0 puts a short tag at the
            // bottom; other values show it in the corner tip with the theme color.
            String textTag = data.get("tag");
            if(!StringUtils.isEmpty(textTag)&&dotStyle!=1){
                if(ReaderApplication.getInstace().configBean.BannerSetting.headerTagPosition==0){
                    holder.headerTag.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.GONE);
                    holder.bottomTag.setVisibility(View.VISIBLE);
                    String tagStr = data.get("tag");
                    // The bottom tag keeps at most six characters, so "ABCDEFGH" shows as
                    // "ABCDEF".
                    if (tagStr!=null&&tagStr.length()>6){
                        tagStr = tagStr.substring(0,6);
                    }
                    holder.bottomTag.setText(tagStr);
                }else {
                    holder.headerTag.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.VISIBLE);
                    holder.cornerTip.setText(data.get("tag"));
                    holder.tagText.setText(data.get("tag"));
                    holder.cornerTip.setTipBackgroundColor(themeColorValue);
                }

            } else {
                holder.headerTag.setVisibility(View.GONE);
                holder.tagFrame.setVisibility(View.GONE);
            }

            // Non-advert items show the read count only when it exists and the flag for that
            // item's kind allows it: showLiveReadCount for type "6", showReadCount for the rest.
            if (articleType != null && !articleType.equals("8")) {
                if(!StringUtils.isEmpty(readCountStr) && showReadCount&&!articleType.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCountStr);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(readCountStr);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel==0){
                        holder.galleryReadCount.setText(readCountStr);
                        holder.galleryReadCount.setVisibility(View.VISIBLE);
                    }
                }  else if(!StringUtils.isEmpty(readCountStr) && showLiveReadCount&&articleType.equals("6")){
                    // Live items use the live-specific flag; the views filled are the same as
                    // above.
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCountStr);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(readCountStr);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel==0){
                        holder.galleryReadCount.setText(readCountStr);
                        holder.galleryReadCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hiding all three count views here clears any count left by a previous bind
                    // of the reused holder.
                    holder.galleryReadCount.setVisibility(View.GONE);
                    holder.readCount.setVisibility(View.GONE);
                    holder.readCount2.setVisibility(View.GONE);
                }
            } else {
                // Adverts and items with no articleType show the subscript in the read-count slot
                // in the theme color. The separate tag label shows only for a null type with dot
                // style 1.
                holder.readCount.setVisibility(View.VISIBLE);
                holder.readCount.setTextColor(themeColorValue);
                holder.readCount.setText(adSubscript);
                holder.tagLabel.setVisibility("8".equals(articleType)?View.GONE:dotStyle==1?View.VISIBLE:View.GONE);
                if(dotStyle==1) {
                    holder.tagLabel.setText(adSubscript);
                }
            }

            // Time shows when the item has one and showPublishTime allows it. The new gallery
            // style also shows the gallery time with 6 dp padding and 12 dp at the bottom. Gallery
            // mode without indicators uses 20 dp top and 5 dp bottom padding instead.
            if(!StringUtils.isEmpty(timeStr) && showPublishTime) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(timeStr);
                holder.timeText2.setVisibility(View.VISIBLE);
                holder.timeText2.setText(timeStr);
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel==0){
                    holder.galleryTime.setVisibility(View.VISIBLE);
                    holder.galleryTime.setText(timeStr);
                    int dp6 = DensityUtils.dp2px(context,6);
                    int dp12 = DensityUtils.dp2px(context,12);
                    holder.galleryChildLayout.setPadding(dp6,dp6,dp6,dp12);
                }else if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0){
                        // These paddings apply only when the new gallery style branch above did
                        // not match.
                        int dp6 = DensityUtils.dp2px(context,6);
                        int dp20 = DensityUtils.dp2px(context,20);
                        int dp5 = DensityUtils.dp2px(context,5);

                        holder.galleryChildLayout.setPadding(dp6,dp20,dp6,dp5);

                }

                // After layout, the second time and read count are hidden if the bottom-right
                // group would reach past the banner edge from the indicator's right edge. This
                // uses the fields set by the layout listener in setBannerData.
                holder.readCount2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCount2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int time2Width = holder.timeText2.getMeasuredWidth();
                        int bottomRightWidth = holder.rightBottomLayout.getMeasuredWidth();
                        // With indicatorCenterX 600 and bannerWidth 1080, a 500 px group hides the
                        // time; if the group without the time is still 480 px or wider, the read
                        // count goes too.
                        if (indicatorCenterX + bottomRightWidth >= bannerWidth) {
                            holder.timeText2.setVisibility(View.GONE);

                            if (indicatorCenterX + (bottomRightWidth - time2Width) >= bannerWidth) {
                                holder.readCount2.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.timeText2.setVisibility(View.GONE);
            }

            // Special-topic items replace the time text with realPublishTime, which may be null;
            // their visibility was already decided from publishTime.
            if (null != articleType && articleType.equals("3")) {
                holder.timeText.setText(publishTime);
                holder.timeText2.setText(publishTime);
            }

            holder.copyrightText.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(copyright) && copyright.equals("1")) {
                applyThemeTag(holder.copyrightText);
            }

            // Type "21" uses pic1 even when empty, and type "8" uses imgUrl, overriding the
            // pic1-to-pic3 fallback.
            if (null != articleType && articleType.equals("21")) {
                imgUrl = data.get("pic1");
            }else if (null != articleType && articleType.equals("8")) {
                imgUrl = imgUrl_0;
            }

            // The placeholder follows ratio: exactly 3 gives the 3:1 image, 1.3 up to 1.7 the 4:3
            // image, 1.7 up to 1.8 the 16:9 image, and everything else keeps the 4:3 default. A
            // padding-free 16:9 banner lowered to 1.3778 therefore gets the 4:3 placeholder.
            if(imgUrl != null && !imgUrl.equals("")) {
                Drawable placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                if (ratio == 3) {
                    boolean isBit = true;
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        isBit = false;
                    }

                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    boolean isBit = true;
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        isBit = false;
                    }

                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (ratio >= 1.7 && ratio < 1.8) {
                    boolean isBit = true;
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        isBit = false;
                    }

                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                } else if (ratio == 1.5) {
                    boolean isBit = true;
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        isBit = false;
                    }


                } else if (ratio == 2) {
                    boolean isBit = true;
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        isBit = false;
                    }


                }

                // Copied into a final local; it is not read later in this method.
                boolean finalNoPaddingStyle = noPaddingStyle;
                // Images load only when the theme's Wi-Fi flag is set; otherwise the placeholder
                // stays in place.
                if (themeData.isWiFi) {
                    // Follow-banner pages need the image's color as well, taken either from the
                    // average-hue request or from the loaded bitmap.
                    if (followBannerEnabled) {
                        String finalImgUrl = imgUrl;

                        // The same color-request URL as the prefetch in initView, built from this
                        // page's image URL.
                        String colorUrl = imgUrl + (imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                        String finalColorUrl = colorUrl;
                        // A request is sent only when the URL has no cached color and matches one
                        // of the three host substrings; a prefetched URL is not requested twice.
                        if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl) == null && (colorUrl.contains("images-a.example") || colorUrl.contains("images-b.example") || colorUrl.contains("images-c.example"))) {
                            HttpManager.getInstance().doGet(finalColorUrl, new ResponseCallback2<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(boolean success, String response) {
                                    if (!StringUtils.isEmpty(response)) {
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            String str = json.optString("RGB");
                                            int color;
                                            if (StringUtils.isBlank(str)) {
                                                color = 0;
                                            } else {
                                                str = str.replace("0x", "#");
                                                color = Color.parseColor(str);
                                            }
                                            // The color is cached under the image URL, and the
                                            // first position-0 result is forwarded once, with 0
                                            // sent as -1.
                                            ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, color);

                                            //跟随滚动的背景需要使用position = 0的颜色
                                            if (followBannerPending && position == 0) {
                                                followBannerPending = false;
                                                if (ReaderApplication.getInstace().followBannerScroll != null) {
                                                    ReaderApplication.getInstace().followBannerScroll.onBannerScroll(finalImgUrl,
                                                            color != 0 ? color : -1,
                                                            position, isTopQuick);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            onFail(false, "");
                                        }
                                    } else {
                                        onFail(false, "");
                                    }
                                }

                                @Override
                                public void onFail(boolean success, String response) {

                                }
                            });
                        }
                        // The image loads as a Bitmap so the listener can read its pixels; the
                        // disk cache keeps the decoded resource.
                        Glide.with(context)
                        .asBitmap()
                                .load(imgUrl)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Palette extraction runs only for URLs without a cached
                                        // color outside the three host substrings; those hosts get
                                        // their color from the request above instead.
                                        if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(finalImgUrl) == null && !StringUtils.isBlank(finalImgUrl) && !finalColorUrl.contains("images-a.example") && !finalColorUrl.contains("images-b.example") && !finalColorUrl.contains("images-c.example")) {
                                            extractBannerColor(resource, finalImgUrl, position);
                                        }

                                        // Returning false lets the library still place the bitmap
                                        // into the image view.
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeHolderDrawable).into(holder.topNewsImage);
                    } else {
                        // Without follow-banner mode the image loads directly with the same cache
                        // and placeholder settings.
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeHolderDrawable).into(holder.topNewsImage);
                    }

                    // Gray theming is applied after the load call is issued, only when the gray
                    // flag is 1 and not disabled.
                    if (themeData.themeGray == 1&& !themeGrayDisabled&&!themeGrayDisabled) {
                        GrayUtils.applyGray(holder.topNewsImage);
                    }
                } else {
                    // Without Wi-Fi no request is made; the ratio-based placeholder stands in for
                    // the image.
                    holder.topNewsImage.setImageDrawable(placeHolderDrawable);
                }
            }
            else {
                // Without an image URL the placeholder alone is shown. Unlike the chain above,
                // ratio 2 here picks the 2:1 image.
                Drawable placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                if (ratio == 3) {
                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (ratio == 2) {
                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_21);
                } else if (ratio >= 1.7 && ratio < 1.8) {
                    placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
                holder.topNewsImage.setImageDrawable(placeHolderDrawable);
            }
        }

        /**
         * Older mode inflates the older page layout; the view is not attached to the parent, which
         * the library adds itself.
         */
        @Override
        public NewHeaderBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?  R.layout.top_new_viewpager_item_older:R.layout.top_new_viewpager_item,parent,false);
            return new NewHeaderBannerHolder(convertView);
        }
    }

    /**
     * Holds one page's views. Several ids match those in the header layout, but these are looked
     * up inside the page item view.
     */
    public class NewHeaderBannerHolder extends RecyclerView.ViewHolder{
        LinearLayout normalLayout;
        LinearLayout galleryLayout,bottomInnerLayout,galleryChildLayout,rightBottomLayout;
        FrameLayout paddingFreeLayout,galleryBottomBg,galleryBottomBg2;
        TextView title, bottomTitle,bottomTitle2,timeText,leftTag,tagLabel,copyrightText,headerTag,bottomTag,tagText, readCount,galleryTime,timeText2, readCount2,leftOriginal,galleryReadCount,paddingFreeTitle,paddingFreeCount;
        FrameLayout fragmentLayout,tagFrame,bottomLayout2,bottomLayout1Parent;
        LinearLayout bottomLayout1;
        ImageView topNewsImage;
        CornerTipView cornerTip;
        CardView cardView;
        /**
         * All views are found once per holder and reused across binds, which is why onBindView
         * resets visibilities it may have changed before.
         */
        public NewHeaderBannerHolder(View itemView) {
            super(itemView);
            paddingFreeLayout =  itemView.findViewById(R.id.no_padding_style_layout);
            paddingFreeTitle =  itemView.findViewById(R.id.no_padding_style_title);
            paddingFreeCount =  itemView.findViewById(R.id.no_padding_style_count);
            galleryLayout =  itemView.findViewById(R.id.layout_gallery);
            normalLayout =  itemView.findViewById(R.id.layout_normal);
            galleryTime =  itemView.findViewById(R.id.gallery_time);
            galleryReadCount =  itemView.findViewById(R.id.gallery_read_count);
            galleryChildLayout = itemView.findViewById(R.id.gallery_child_layout);
            galleryBottomBg = itemView.findViewById(R.id.gallery_bottom_bg_layout);
            galleryBottomBg2 = itemView.findViewById(R.id.gallery_bottom_bg_layout2);
            bottomTitle =  itemView.findViewById(R.id.header_bottom_title);
            cardView =  itemView.findViewById(R.id.header_cardView);
            fragmentLayout = itemView.findViewById(R.id.header_fragment);
            leftOriginal =  itemView.findViewById(R.id.header_left_original);
            leftTag =  itemView.findViewById(R.id.header_left_tag);
            title = itemView.findViewById(R.id.title);
            bottomTitle2 =  itemView.findViewById(R.id.header_bottom_title2);
            tagLabel= (TextView) itemView.findViewById(R.id.header_tag_tg);
            topNewsImage = (ImageView) itemView.findViewById(R.id.img_top_news_image);
            headerTag = (TextView) itemView.findViewById(R.id.header_tag);
            bottomTag = (TextView) itemView.findViewById(R.id.tv_bottom_tag);
            tagFrame=(FrameLayout) itemView.findViewById(R.id.header_tag_fl);
            cornerTip = (CornerTipView) itemView.findViewById(R.id.header_tag_ctv);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            tagText = (TextView) itemView.findViewById(R.id.header_tag_tv);
            readCount = (TextView) itemView.findViewById(R.id.read_count);
            readCount2 = (TextView) itemView.findViewById(R.id.read_count_2);
            timeText = (TextView) itemView.findViewById(R.id.time);
            timeText2 = (TextView) itemView.findViewById(R.id.time_2);
            bottomLayout1 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = (FrameLayout) itemView.findViewById(R.id.header_bottom_lay2);
            bottomLayout1Parent = itemView.findViewById(R.id.header_bottom_lay1_parent);
            bottomInnerLayout = itemView.findViewById(R.id.header_bottom_lay1_1);
            rightBottomLayout = itemView.findViewById(R.id.right_bottom_layout);
        }
    }

    /**
     * Derives a background color from the loaded bitmap, caches it under the image URL and, for
     * the first page, reports it once to the follow-banner listener.
     */
    private void extractBannerColor(Bitmap resource, String finalImgUrl, int position) {
        // The palette is built asynchronously from at most 10 colors, so the color arrives after
        // the bind has finished.
        Palette.from(resource).maximumColorCount(10).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@NonNull Palette palette) {
                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
                Palette.Swatch vibrantMutedSwatch = palette.getMutedSwatch();
                Palette.Swatch lightVibrantMutedSwatch = palette.getLightMutedSwatch();
                Palette.Swatch darkVibrantMutedSwatch = palette.getDarkMutedSwatch();
                Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
                Palette.Swatch mutedSwatch = palette.getDominantSwatch();
                int color;
                // Dark vibrant is preferred, then vibrant; an image with neither is cached as 0.
                if (darkVibrantSwatch != null) {
                    color = darkVibrantSwatch.getRgb();
                } else if (vibrantSwatch != null) {
                    color = vibrantSwatch.getRgb();
                } else {
                    color = 0;
                }

                // Later lookups, including the Banner page listener, use this cached value, so
                // each URL is analyzed only while it has no entry.
                ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, color);

                // Only the first page's color is reported, and only while followBannerPending is
                // still true; 0 is forwarded as -1.
                if (followBannerPending && position == 0) {
                    followBannerPending = false;
                    if (ReaderApplication.getInstace().followBannerScroll != null) {
                        ReaderApplication.getInstace().followBannerScroll.onBannerScroll(finalImgUrl,
                                color != 0 ? color : -1,
                                position, isTopQuick);
                    }
                }
            }
        });
    }

    /**
     * The text color and the border are set to the same color. The view's background must be a
     * GradientDrawable, or the cast throws ClassCastException.
     */
    private void applyTagColor(TextView tagText, int color) {
        tagText.setTextColor(color);
        GradientDrawable drawable =  (GradientDrawable) tagText.getBackground();
        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), color);
    }
    private void applyThemeTag(TextView copyRightTV) {
        GradientDrawable drawable = new GradientDrawable();
        // Gray theme, when not disabled, uses one-key grey; otherwise the theme color, falling
        // back to the settings theme_color when empty. That string must parse as a color.
        drawable.setStroke(DensityUtils.dp2px(context, 0.5f),
                themeData.themeGray == 1 && !themeGrayDisabled ? context.getResources().getColor(R.color.one_key_grey):
               Color.parseColor(StringUtils.isEmpty(themeData.themeColor) ? ReaderApplication.getInstace().configBean.OverallSetting.theme_color
                        :themeData.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        copyRightTV.setBackgroundDrawable(drawable);
        copyRightTV.setTextColor(themeData.themeGray == 1 && !themeGrayDisabled ? context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor( StringUtils.isEmpty(themeData.themeColor) ? ReaderApplication.getInstace().configBean.OverallSetting.theme_color : themeData.themeColor));
        copyRightTV.setVisibility(VISIBLE);
    }

}
