package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.log.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.FilePaths;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderManager;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.RippleView;
import com.jallenor.forum.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

    private AliyunVodPlayerView aliyunPlayer;
    private ViewHolderBig bigHolder;

    private final int headerType = 29;
    private final int viewTypeNormal = 0;
    private final int bigVideoLayoutRes = 1;
    private final int bigType = 2;
    private final int adType = 3;
    private final int subColumnType = 4;
    private final int quickType = 5;
    private final int specialType = 6;
    private final int recSubType = 7;
    private final int singleSubType = 8;
    private final int singleSpecialType = 16;
    private final int moreSpecialType = 18;
    private final int viewTypeActivity = 19;
    private final int viewTypeSpecial = 20;
    private final int oneSubRecType = 9;
    private final int recCommentsType = 10;
    private final int quickLayoutRes = 11;
    private final int bigVideoType = 12;
    private final int viewTypeDivider = 13;
    private final int liveType = 14;
    private final int askType = 15;
    private final int viewTypeFooter = 21;
    private final int blankType = 22;
    private final int footerLayoutRes = 23;
    private final int viewTypeError = 24;
    private final int headerLayoutRes = 25;
    private final int loadingLayoutRes = 26;

    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> secondList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> thirdList = new ArrayList<>();
    public int headerPosition = 0;
    private String columnId = "";
    private String columnIdParam = "&columnId=";
    private int bigPicMode = 0;
    private int showCols = 4;
    private String emptyText = "";
    private boolean dataReady = false;
    private boolean hasColumnHeader = false;
    private boolean hasReadCount = false;
    /**
     * This is a key into each item map, not display text. ReminderClickListener reads the live
     * start time with it, so it must match the field name in the list data exactly.
     */
    private String liveStartTimeKey = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeText = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeKey = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeText = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartTimeKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndTimeKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartTimeKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndTimeKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartTimeKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndTimeKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    /**
     * The cache is the shared instance built from the application context, not from the activity.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String imageRatioFlag = "1";
    private boolean isLoadingMore = false;
    private boolean isVideoPlaying = false;
    private boolean imageOnLeft = true;
    private int paddingDp = 35;
    private int imageCount = 0;
    /**
     * The application context is cast to ThemeData, so construction fails if the application is
     * not a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private ViewHolderQuick quickHolder = null;
    /**
     * Stays -1 until a position is selected.
     */
    private int selectedPosition = -1;
    /**
     * Stays -1 until a position starts playing.
     */
    private int playingPosition = -1;
    private View firstView = null;
    private View footerView = null;

    Activity activity;
    Context context;
    public int columnType;
    private Column column;
    private int loadMode;
    private String imageSuffixWebp;
    private String imageSuffix;
    private int placeholderResId;
    private Drawable defaultHolderDrawable;
    private Drawable bigHolderDrawable2;
    private Drawable placeholder43;
    //语音图片
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    private int screenWidth;
    private float listThreeImageRatio;
    private String imgProcessSuffix;
    private String threeImageSuffix;
    private Drawable threeImagePlaceholder;
    private int imgWidth;
    private int imgHeight;
    private String columnName;

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * A null player is ignored and the previous one is kept. bigHolder must already be bound
     * before this is called. Clearing the layout first leaves the player as its only child.
     * addView throws if the player still has a parent somewhere else.
     */
    public void setPlayerView(AliyunVodPlayerView player) {
        if (player != null) {
            this.aliyunPlayer = player;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(aliyunPlayer);
        }
    }

    public Account getAccount() {
        // Returns null when nothing is cached under "login" or the cached text is blank.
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

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnType, String columnName, Column column) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.context = context;
        this.newsList = list;
        this.columnName = columnName;
        this.columnType = columnType;
        this.column = column;
        try {
            loadMode = 1;
        } catch (Exception e) {
        }
        splitTopArticles(list);
        initSettings();

        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // The ratio is matched as an exact string. Only "1.3334" and "1.7778" are recognised; any
        // other value, such as "1.33", falls through to the 4:3 default.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            // These are OSS image-processing query suffixes. m_fill resizes and crops to exactly
            // 240x180, and the webp variant also converts the format.
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            // The theme placeholder file is used only when the theme names a placeholder and the
            // file actually exists on disk. Otherwise the bundled drawable is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(FilePaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(FilePaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_big_169;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(FilePaths.themeDir + "/bitmap_md169.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(FilePaths.themeDir + "/bitmap_md169.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else {
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(FilePaths.themeDir + "/bitmap_md43.png").exists()) {
                defaultHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(FilePaths.themeDir + "/bitmap_md43.png"));
            } else {
                defaultHolderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        Logger.d("NewsAdapter", "NewsAdapter-1-00000-");
        // Screen width is read only while the activity is alive. A destroyed or finishing activity
        // gets a fixed 1080 px, so the image sizes below still have a width to work from.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        } else {
            screenWidth = 1080;
        }

        // The same config value is read twice: once parsed as a float for the size math, and once
        // as a string for the exact-match branch below. It must parse as a float, or the
        // constructor throws NumberFormatException.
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
        // Height comes from width over the config ratio, truncated to int. For example, 325 /
        // 1.3334 = 243.7, which becomes 243 px.
        imgHeight = (int) (imgWidth / listThreeImageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-1-displayWith-" + imgWidth + "\uff0clistThreeImageHeightPx\uff1a" + imgHeight);
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so every value getItemViewType returns must
        // lie between 0 and 28.
        return 29;
    }

    /**
     * Toggles a live-start reminder for one item. Reminder state is looked up by the item's
     * fileID.
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView tvReminder;
        Date alarmTime;
        HashMap<String, String> item;

        public ReminderClickListener(TextView tvReminder, HashMap<String, String> item) {
            this.tvReminder = tvReminder;
            this.item = item;
            // The start time is parsed once, when the listener is created, using the "yyyy-MM-dd
            // HH:mm" pattern. Later edits to the item's time field are not seen.
            alarmTime = DateUtils.parseDate(item.get(liveStartTimeKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be numeric strings; a missing or non-numeric value throws
            // NumberFormatException on click.
            bean.setFileId(Integer.valueOf(item.get("fileID")));
            bean.setLinkID(Integer.valueOf(item.get("linkID")));
            bean.setTitle(item.get("title"));
            bean.setAlarm(alarmTime.getTime());

            if (!ReminderNotifier.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {//当前没有提醒，需要添加到提醒池中

                // Worked example: a start time of 20:00 fires the notification at 19:58, which is
                // 120000 ms earlier.
                ReminderNotifier.setReminder(context, bean, alarmTime.getTime() - (2 * 60 * 1000));//设置2分钟快进提醒
                ReminderManager.getInstance().addReminder(bean);

                tvReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

            } else {
                // The reminder is removed from both the manager pool and the system notifier, so
                // the two stay in step with the add branch above.
                ReminderManager.getInstance().removeReminder(bean);
                ReminderNotifier.cancelReminder(context, bean);
                tvReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }

    }

    /**
     * Handles a tap on a list item. It records the item and position before delegating to
     * onItemClick.
     */
    public class ItemClickListener implements View.OnClickListener {

        TextView tvTitle;
        HashMap<String, String> item;
        int position;

        public ItemClickListener(TextView tvTitle, HashMap<String, String> item, int position) {
            this.tvTitle = tvTitle;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraMap(item);
            setSelectedIndex(position);

            // This flag is set before onItemClick runs, so it is already true for whatever that
            // call starts.
            NewsViewPagerFragment.sRestoring = true;

            // tvTitle may be null; in that case only the recolouring is skipped and the click
            // still goes through.
            if (tvTitle != null) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            onItemClick(tvTitle, item);
        }
    }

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

}
