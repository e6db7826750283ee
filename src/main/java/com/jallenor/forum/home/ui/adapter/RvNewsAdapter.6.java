package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.hjq.toast.m_2;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.common.reminder.ReminderAlarmUtils;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderDataManager;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.PreferenceHelper;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * News list adapter. Each viewType number picks a layout and holder; several numbers share one
 * holder.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.Callback {
    public int columnHeaderCount = 0;
    public int currentDataOffset;//新闻列表数据偏移量，占header位
    private final int itemLimit = 15;
    //==============================字段=========================================
    Context context;
    Activity activity;
    private HeaderViewHolder headerHolder;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private Column column;
    private Boolean autoPlay = Boolean.FALSE;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private boolean autoPlayEnabled = false;
    private AliyunVodPlayerView playerView;//阿里云播放器
    private int currentPlayPosition;
    private Point screenSize = new Point();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Type 0 is the header. The offset passed to it is capped at newsList.size(): an
            // offset of 3 with 2 news items gives 2.
            case 0:
                //第一条类型是header
                NewHeaderView header = new NewHeaderView(context, currentDataOffset > newsList.size() ? newsList.size() : currentDataOffset, columnHeaderCount, autoPlayEnabled, column, divider -> {
                }, activity);
                headerHolder = new HeaderViewHolder(header);
                holder = headerHolder;
                break;
            // Types 1, 3, 4, 5, 6 and 29 share the normal video row, the same one the default
            // branch uses.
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
                holder = new ViewHolderBig(activeView);
                break;
            case 8:
                //广告栏
                View adView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(adView);

                break;
            // Types 9–14 and 30 share the big video row; types 7 and 15 reuse ViewHolderBig with
            // different layouts.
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
                // autoPlay is unboxed here, so the constructor must not receive null. With
                // auto-play on, the quick row is still created and keeps its adapter position, but
                // gets full width and zero height so it takes no space.
                if (autoPlay) {
                    View recommendVideoView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(recommendVideoView);
                    // 自动播放时该条目高度为0
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
                } else {
                    View recommendVideoView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(recommendVideoView);
                }
                break;
            case 19:
                View importView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_special_item_older : R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(importView);
                break;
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
            // Unknown view types fall back to the normal video row rather than failing.
            default:
                //普通视频列表
                View defaultView = LayoutInflater.from(context).inflate(!ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal : R.layout.item_sub_home_nomal_older, parent, false);
                holder = new VideoViewHolder(defaultView);
                break;
        }
        return holder;
    }

    /**
     * False when no player view exists.
     */
    public boolean isVideoPlaying()
    {
        return playerView != null && playerView.u0();
    }

    /**
     * Every field gets a default first. requestTag, cachedType, itemDataList and autoPlayEnabled2
     * are then overwritten below, from the arguments or the stored preference.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int currentDataOffset, Column column, String cachedType, Boolean autoPlay,
                         RecyclerView recyclerView, NewsColumnRvListFragment listFragment, String requestTag) {
        bgColor = 32;
        cardHeight = 0;
        heightPx = 1;
        contextKey = 2;
        paddingPx = 3;
        viewTypeColumn = 4;
        viewTypeH = 5;
        dummyIndex = 6;
        itemSpacing = 7;
        viewTypeK = 8;
        cornerRadius = 16;
        dummyIndex2 = 17;
        typeGallery = 18;
        marginEnd = 19;
        paddingStart = 20;
        paddingEnd = 9;
        viewTypeR = 10;
        viewTypeS = 11;
        spanCount = 12;
        viewTypeU = 13;
        viewType = 14;
        dividerHeight = 21;
        viewTypeY = 22;
        maxLines = 23;
        viewTypeAA = 24;
        bigImageHeight = 25;
        smallImageWidth = 26;
        defaultType = 27;
        emptyHeight = 28;
        viewTypeAF = 29;
        gapPx = 30;
        viewTypeAH = 31;
        itemIndex = 32;
        viewTypeAQ = 33;
        itemDataList = new ArrayList<>();
        bottomItemList = new ArrayList<>();
        this.requestTag = "";
        cachedTitle = "&columnId=";
        this.cachedType = "";
        pageNumber = 1;
        bigPicCount = 0;
        maxVisibleItems = 4;
        // These labels are map keys for the start and end times of each row type. recTag is the
        // key ReminderClickListener reads the live start time from.
        recTag = "直播开始时间";
        currentTag = "直播开始时间";
        liveEndTimeLabel = "直播结束时间";
        liveEndTimeHint = "直播结束时间";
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
        selectedIndex = 0;
        shareFunctionList = new ArrayList<>();
        hasShareData = false;
        currentPosition = -1;
        clickedPosition = -1;
        titleHeight = 0;
        itemHeight = 0;
        activeHolder = null;
        autoPlayEnabled2 = true;
        seekPending = false;
        holderCache = new HashMap<>();
        isPaused = false;
        isMuted = false;
        // Read from the global config on each construction, so a config change applies only to
        // adapters created afterwards.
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
                    // Moves to the row after the one playing, offset by half an item height, and
                    // then smooth-scrolls to that same row. The play position is set before
                    // autoPlayAt is called.
                    layoutManager.scrollToPositionWithOffset(currentPlayPosition + 1, itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(currentPlayPosition + 1);
                    hideSharePanel();
                    setPlayPosition(currentPlayPosition);
                    autoPlayAt(currentPosition);
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);
                }
            }
        };
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.requestTag = requestTag;
        this.context = context;
        itemDataList = list;
        this.currentDataOffset = currentDataOffset;
        this.column = column;
        this.cachedType = cachedType;
        this.autoPlay = autoPlay;
        this.recyclerView = recyclerView;
        this.listFragment = listFragment;
        // The assignment inside the condition replaces the default true. Boolean.valueOf is true
        // only for the text "true", ignoring case; any other stored value turns auto-play off.
        // currentPosition stays -1 when auto-play is off or the list is empty.
        if ((autoPlayEnabled2 = Boolean.valueOf(PreferenceHelper.getString(context, "isautoplay_cache_", "true"))) && itemDataList.size() > 0) {
            currentPosition = findVideoPosition(0, 0);
        }
        // The RecyclerView must be non-null and already have a LinearLayoutManager; the scroll
        // listener relies on this manager for positioning.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // Runs only after context, column, recyclerView and layoutManager are set.
        applyNewsList(list);
        initViewSettings();
    }

    /**
     * ButterKnife binds each annotated field on creation. Both the normal and older layouts must
     * contain every bound id, or binding throws.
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
     * Non-static, and requires the view to be a NewHeaderView; the constructor casts it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        NewHeaderView header;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            this.header = (NewHeaderView) headerView;
        }
    }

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

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder//更多专题
    {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder//单一专题
    {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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

    /**
     * The id is just the position, so an item's id changes when rows are inserted or removed above
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Nothing is released or paused when a row leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public class ReminderClickListener implements View.OnClickListener {

        HashMap<String, String> item;
        TextView button;
        Date alarmDate;//提醒时间

        public ReminderClickListener(TextView tv, HashMap<String, String> map) {
            button = tv;
            item = map;
            // The date is parsed once, when the listener is built, from the value under recTag
            // ("yyyy-MM-dd HH:mm"). onClick calls getTime() on it, so the row must carry a
            // parseable start time.
            alarmDate = DateUtils.parseDate(map.get(recTag), "yyyy-MM-dd HH:mm");

        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be numeric strings; Integer.valueOf throws on null or
            // non-numeric text.
            reminderBean.setFileId(Integer.valueOf(item.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(item.get("linkID")));
            reminderBean.setTitle(item.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());

            // Toggles the reminder for this fileID. If none exists, the alarm fires 120000 ms (two
            // minutes) before the start, e.g. a 20:00 start rings at 19:58. Otherwise the stored
            // reminder and its alarm are both removed.
            if (!ReminderAlarmUtils.hasReminder(context, Integer.valueOf(item.get("fileID")))) {
                // 提前两分钟提醒
                ReminderAlarmUtils.setAlarm(context, reminderBean, alarmDate.getTime() - 120000L);
                ReminderDataManager.getInstance().insert(reminderBean);
                // On adding, the button and the toast show the same "alert set" text.
                button.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                m_2.j(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDataManager.getInstance().delete(reminderBean);
                ReminderAlarmUtils.cancelAlarm(context, reminderBean);

                // On removing, the button goes back to "add alert" and the toast reports the
                // cancellation.
                button.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                m_2.j(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


}
