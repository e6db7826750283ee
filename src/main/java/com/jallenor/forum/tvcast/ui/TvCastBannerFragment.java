/*
 * Shows a column's live channels and the recommended articles beneath them. The channels appear in
 * one of two layouts: a horizontal pager that moves one shared video player between its pages when
 * layoutMode is 0, or a centred, snapping audio strip when layoutMode is 1. initViewsAndEvents
 * registers for EventBus and checks access, then asks ChannelDataLoader for the column list. The
 * JSON arriving in getSunColumnsX builds the chosen layout, starts programme and recommendation
 * requests, and reveals the content. Programme lists are cached per column id in
 * initTvcastListData. currentIndex, selectedPosition and the useCustomAddress/customAddress pair
 * carry state between touch handlers, EventBus handlers and the player callbacks. Visibility and
 * lifecycle callbacks route through pausePlayback and resumePlayback, and onDestroy undoes the
 * registrations.
 */
package com.jallenor.forum.tvcast.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.columns.presenter.ChannelDataLoader;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.player.NearestItemFinder;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.tvprogram.presenter.ProgrammeLoader;
import com.jallenor.forum.player.presenter.ProgrammeRequester;
import com.jallenor.forum.player.view.CastPlayerCallback;
import com.jallenor.forum.tvprogram.view.TvCastView;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.tvcast.adapter.AudioColumnAdapter;
import com.jallenor.forum.tvcast.adapter.GlobalArticleRecListAdapter;
import com.jallenor.forum.tvcast.adapter.SingleColumnRecListAdapter;
import com.jallenor.forum.tvcast.adapter.TvChannelListAdapter;
import com.jallenor.forum.tvcast.bean.CastPlayerDataBean;
import com.jallenor.forum.tvcast.bean.GetSubListBean;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.ArticleMapConverter;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.CenterZoomLayoutManager;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the shared player (CastPlayerCallback), home tab events, the
 * programme and column loaders (TvCastView) and audio play events (AudioPlayListener), so many of
 * its overrides are driven from outside rather than by its own code.
 */
public class TvCastBannerFragment extends BaseFragment2 implements CastPlayerCallback, HomeEventListener, TvCastView, AudioPlayListener {
    /**
     * Created in getSunColumnsX once the columns have arrived, and asked for this column's data
     * with the argument "1".
     */
    ProgrammeRequester programmeRequester;
    boolean homeScroll;
    @BindView(R.id.viewpager)
    GraceViewPager viewpager;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.test_layout)
    LinearLayout test_layout;
    @BindView(R.id.audio_right_menu_tv)
    TextView audio_right_menu_tv;
    @BindView(R.id.audio_playing_name)
    TextView audio_playing_name;
    @BindView(R.id.audio_playing_list_name)
    TextView audio_playing_list_name;
    @BindView(R.id.right_menu_tv)
    TextView right_menu_tv;
    @BindView(R.id.child_layout)
    LinearLayout child_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.playing_name)
    TextView playing_name;
    @BindView(R.id.playing_list_name)
    TextView playing_list_name;
    @BindView(R.id.audio_parent_layout)
    View audio_parent_layout;
    @BindView(R.id.top_tv_parent_layout)
    LinearLayout top_tv_parent_layout;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.full_video_layout)
    RelativeLayout full_video_layout;
    @BindView(R.id.tv_list_recyclerview)
    RecyclerView tv_list_recyclerview;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.audio_bg)
    ImageView audio_bg;
    private RelativeLayout playerContainer;

    @BindView(R.id.audio_recyclerview)
    RecyclerView audio_recyclerview;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    private AudioColumnAdapter audioColumnAdapter;
    private ChannelDataLoader columnRequester;
    private ProgrammeLoader programmeListRequester;
    /**
     * timer and timerTask drive the repeating analytics report. Both are null whenever no report
     * is scheduled, which is the state startPlayTimer checks before creating new ones.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Set by listenerTvChannelUpdate when a programme is picked for the playing column. The next
     * player creation in scrollToColumn or bindItemView plays customAddress instead of the live
     * address, and scrollToColumn clears the flag afterwards.
     */
    private boolean useCustomAddress;
    private boolean hasPlayingItem;
    private String customAddress;
    /**
     * Starts at -1 and is replaced by the column's id in readArguments. loadColumnList skips the
     * request only when the id is 0.
     */
    private int columnId = -1;
    /**
     * Column id of the stream that is currently bound. listenerTvChannelUpdate drops programme
     * picks that name any other column.
     */
    private int playingColumnId = -1;
    /**
     * fragmentIndex is this page's slot in the parent NewsViewPagerFragment, and activityIndex is
     * its tab in HomeActivityNew. Both come from the arguments, default to -1, and are compared
     * with the live positions to decide whether this page is on screen.
     */
    private int fragmentIndex;
    private int activityIndex;

    /**
     * In layoutMode 1, edgeItemCount placeholder beans are inserted at each end once the strip is
     * laid out. From then on, an index into this list is a strip position, not a real column
     * number.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    /**
     * In layoutMode 0 this is the pager page that should hold the player. In layoutMode 1 it is
     * the strip position centred by scrollToColumn. onClick reads it to choose the column for the
     * menu dialog.
     */
    int currentIndex = 0;
    private int currentPageIndex;
    /**
     * True from a channel-list tap until the pager reports SCROLL_STATE_IDLE. While it is true,
     * onPageSlideProgress ignores the scroll callbacks, so the programmatic page change does not
     * retarget currentIndex halfway.
     */
    private boolean pageSwitching = false;
    /**
     * playingDate and playingMenuId describe the programme picked in the menu dialog and are sent
     * back to it as extras. Every channel change resets them to "" and 0.
     */
    private String playingDate = "";
    private int playingMenuId = 0;
    private boolean autoCheckCurrentTime = true;
    private ColumnPagerAdapter pagerAdapter;
    private NewColumn column;
    private String date;
    /**
     * Distance in pixels from the menu anchor's top edge to the bottom of the screen. It is
     * measured once, after the first layout, and passed to TvMeunDialogActivity.
     */
    private int dialogHeight;
    private TvChannelListAdapter channelListAdapter;
    /**
     * Set to 0 when the column style equals the literal checked in readArguments, and to 1 for
     * every other style. The value selects the pager or the audio strip throughout the class.
     */
    private int layoutMode = 0;
    /**
     * Set by the strip's touch listener and consumed when scrolling goes idle. As a result, only
     * drags the user starts trigger snapping, and the smoothScrollBy calls made by scrollToColumn
     * do not.
     */
    private boolean userTouched;
    /**
     * Number of placeholder items on each side of the audio strip, computed from the strip's width
     * in the global-layout listener. It is 0 until that listener runs.
     */
    private int edgeItemCount = 0;
    private List<Integer> columnIndexList = new ArrayList<>();
    private ArrayList<TvcastProgrammeBean.SvaListBean> customList;
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private List<NearestItemFinder.PositionDistance> distanceList = new ArrayList<>();
    /**
     * Strip position chosen most recently. A tap on this same position toggles play and pause
     * instead of recreating the player, and scrollToColumn creates a new player only when the
     * position changes.
     */
    private int selectedPosition = 0;
    /**
     * Half the strip's width in pixels. The snap search and scrollToColumn both measure item
     * centres against this value.
     */
    private int centerX;
    /**
     * Counts delayed retries in scrollToColumn while the target item view is not yet laid out, and
     * goes back to 0 once the view is found.
     */
    private int retryCount = 0;
    private int customIndex;
    /**
     * Sets how many items the snap search checks after its guess.
     */
    private int scrollOffset = 2;
    /**
     * leftSwipeDone and rightSwipeDone latch the two drag thresholds in onPageSlideProgress. Each
     * threshold fires once and then re-arms the other, so a drag that hovers near one threshold
     * does not reload the programmes repeatedly.
     */
    private boolean leftSwipeDone = true;
    private boolean rightSwipeDone = false;
    /**
     * Pixel offset from the previous onPageScrolled call. Comparing it with the new offset gives
     * the drag direction.
     */
    private int lastScrollOffset = -1;
    private List<GetSubListBean> subListData = new ArrayList<>();
    /**
     * Programme lists keyed by column id. Entries are written only in initTvcastListData, and
     * loadProgrammeList reads them so a column already fetched is not requested again.
     */
    private HashMap<Integer, List<TvcastProgrammeBean.SvaListBean>> programmeCache = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_banner_fragment_layout;
    }

    /**
     * Returns false only when the parent is a NewsViewPagerFragment whose currentPosition2 differs
     * from fragmentIndex. With any other parent, or no parent, the page counts as current.
     */
    private boolean isCurrentChildPage() {
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            int parentIndex = ((NewsViewPagerFragment) getParentFragment()).currentPosition2;
            if (this.fragmentIndex != parentIndex){
                return false;
            }
        }
        return true;
    }
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Leaves every field at its default when the "column" argument is missing. homeScroll is
        // read from the saved state, not from the arguments.
        if(getArguments().containsKey("column")){
            column = (NewColumn) getArguments().getSerializable("column");
            fragmentIndex = getArguments().getInt("currentIndexFragment", -1);
            activityIndex = getArguments().getInt("currentIndexActivity", -1);
            columnId = column.getColumnID();
            layoutMode = "电视".equals(column.columnStyle) ? 0 : 1;
            homeScroll = savedInstanceState.getBoolean("isHomeScroll", false);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.BroadcastEvent messageEvent) {
        // Pauses this fragment's player only when the event type matches the literal and
        // HomeActivityNew currently shows this fragment's tab.
        if (messageEvent.eventType.equals("广播电视") && (getActivity() instanceof HomeActivityNew)) {
            int mainCurrentindex = 0;
            if (getActivity() instanceof HomeActivityNew) {
                mainCurrentindex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            if (this.activityIndex == mainCurrentindex) pausePlayback();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The registration check avoids registering twice when the views are set up again.
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setTextSizes();

        loadingView.setIndicatorColor(this.themeColor);
        // Hides the content behind the loading indicator until getSunColumnsX has parsed the
        // columns.
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        parent_layout.setBackgroundColor(readApp.isDarkMode?this.getResources().getColor(R.color.item_bg_color_dark): Color.parseColor("#F6F6F6"));
        if (isDetached() || audio_recyclerview == null) return;
        // hasColumnAccess is recomputed only when a column argument exists; without one it keeps
        // the value inherited from the base class. Columns load now only if the parent is visible;
        // otherwise onUserVisible loads them later.
        if (column!=null) this.hasColumnAccess = ((BaseActivity) this.activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        if (this.hasColumnAccess) {
            if (isParentVisible(getParentFragment())) loadColumnList();
        } else {
            // Without access, the restriction panel replaces the content, and its click handler
            // decides between reloading and showing the login dialog.
            showRestrictError(true);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        Logger.log("test55","onUserInvisible:"+(column!=null?column.columnName:""));
        if (isDetached()) return;
        // Leaving the screen pauses the pager player and always stops the analytics timer.
        pausePlayback();
    }

    @Override
    protected void onUserVisible() {
        Logger.log("test55","onUserVisible:"+(column!=null?column.columnName:""));
        // The first time the page becomes visible it loads the columns, because isDataLoaded is
        // set only in getSunColumnsX. Every later appearance resumes playback instead.
        if (!isDataLoaded&&isParentVisible(this))loadColumnList();
        else resumePlayback();
    }

    private void loadColumnList() {
        // A column id of 0 sends no request. The loader is created on first use and reused for any
        // later reload, such as one from the restriction panel.
        if (columnId != 0) {
            if(null==columnRequester)columnRequester = new ChannelDataLoader(TvCastBannerFragment.this);
            columnRequester.loadColumns("" + columnId);
        }
    }


    private void loadProgrammeList(int targetColumnId) {
        // On a cache hit the stored list goes straight to initTvcastListData. On a miss, a new
        // ProgrammeLoader requests page 0 of today's schedule, with the date formatted as
        // yyyy-MM-dd, for example 2-digit month and day.
        if(null==programmeCache.get(targetColumnId)){
            programmeListRequester = new ProgrammeLoader(context, TvCastBannerFragment.this,targetColumnId,ReaderApplication.getInstace());
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            programmeListRequester.loadProgrammes(0, targetColumnId, date);
        }else initTvcastListData(programmeCache.get(targetColumnId),targetColumnId);

    }

    private void setTextSizes() {
        // The olderVersion flag selects larger text. For example, the playing name grows from 15
        // to 19 and the menu label from 13 to 16.
        playing_name.setTextSize(readApp.olderVersion? 19:15);
        playing_list_name.setTextSize(readApp.olderVersion? 16:13);
        right_menu_tv.setTextSize(readApp.olderVersion? 16:13);
        audio_playing_name.setTextSize(readApp.olderVersion? 18:15);
        audio_playing_list_name.setTextSize(readApp.olderVersion?18:15);
    }

    private void initChannelList() {
        channelListAdapter = new TvChannelListAdapter(columns, context);
        channelListAdapter.setOnItemClickListener(new TvChannelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tap on the channel that is already shown does nothing. Any other tap clears
                // the custom programme selection, moves the pager and both index fields together,
                // refreshes the pages so the player follows currentIndex, and loads the new
                // channel's programmes.
                if (viewpager != null && currentIndex != position) {
                    // Set before setCurrentItem so the scroll callbacks it triggers are ignored
                    // until the pager settles.
                    pageSwitching = true;

                    useCustomAddress = false;
                    playingMenuId = 0;
                    playingDate = "";
                    viewpager.setCurrentItem(position);
                    currentPageIndex = position;
                    currentIndex = position;
                    pagerAdapter.notifyDataSetChanged();
                    loadProgrammeList(columns.get(position).columnID);
                }
            }
        });
        tv_list_recyclerview.setAdapter(channelListAdapter);
    }

    private boolean isCurrentHomeTab() {
        // True only when activityIndex was supplied and HomeActivityNew's selected tab equals it.
        // In any other activity this returns false, which blocks the play and pause menu
        // animations and resumePlayback's branches.
        if (activityIndex != -1 && activity instanceof HomeActivityNew)
            if (((HomeActivityNew) activity).currentIndex == activityIndex) return true;

        return false;
    }

    private void scrollToColumn(int middleIndex, boolean fromRollStop) {
        // Returns early until the audio adapter exists, that is, until the strip's global-layout
        // listener has run and padded the columns.
        if (isDetached() || audio_recyclerview == null || audioColumnAdapter == null || columns.size() == 0) return;

        Logger.log("test55", "当前位置"+(middleIndex-edgeItemCount));
        // Clamps the target to real columns, from edgeItemCount up to size - edgeItemCount - 1.
        // Example: 6 real columns with 2 placeholders give a size of 10 and a range of 2 to 7,
        // where 7 is the last real column.
        if (middleIndex < edgeItemCount) middleIndex = edgeItemCount;
        if (middleIndex >= columns.size() - edgeItemCount - 1)
            middleIndex = columns.size() - edgeItemCount - 1;

        LinearLayoutManager layoutManager = (LinearLayoutManager) audio_recyclerview.getLayoutManager();
        View middleView = layoutManager.findViewByPosition(middleIndex);
        String moveSubLog = "滑动后中间View的索引: " + middleIndex;
        // If the item view is not laid out yet, the same call is retried every 300 ms. Because the
        // check allows retryCount from 0 to 3, at most four retries happen before the fallback
        // branch takes over.
        if (middleView == null && retryCount <= 3 && activity != null && !activity.isFinishing()) {
            retryCount++;
            final int targetPosition = middleIndex;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audio_recyclerview != null && activity != null&&!activity.isFinishing()&&!isDetached()) {
                        scrollToColumn(targetPosition, false);

                    }
                }
            }, 300);
        } else if (middleView != null) {
            retryCount = 0;
            int space = middleView.getWidth() / 2;
            int itemLeft = middleView.getLeft();
            // Scroll distance that puts the item's centre on centerX. Example: centerX 540, item
            // left 600 and width 160 give 600 - 540 + 80 = 140 px to the right.
            int smoothScrollXDis = itemLeft - centerX + space;
            String moveLog = "\n居中位置距离左部距离: " + centerX + "\n当前居中控件距离左部距离: " + itemLeft + "\n当前居中控件的一半高度: " + space
                    + "\n滑动后再次移动距离: " + smoothScrollXDis;
            audio_recyclerview.smoothScrollBy(smoothScrollXDis, 0, decelerateInterpolator);
            String selectLog = "当前选中:" + middleIndex;
            this.currentIndex = middleIndex;

            ColumnClassifyResponse.ColumnsBean columnBean = columns.get(middleIndex);
            playingColumnId = columnBean.columnID;
            String streamUrl = columnBean.liveAddress;
            // A pending programme pick replaces the live address. The play list rebuilt from
            // customList and its playIndex let playNext and playLast move through the picked
            // programmes.
            if (useCustomAddress) {
                streamUrl = customAddress;
                if (layoutMode == 1) {
                    ArrayList<CastPlayerDataBean> buildList = AppStateHelper.getInstance().buildPlayList(customList);
                    AppStateHelper.getInstance().setPlayList(buildList);
                    AppStateHelper.getInstance().playIndex = customIndex;
                }
            } else {
                playingMenuId = 0;
            }
            // A new player is created only for explicit selections, not from playNext or playLast,
            // which pass true for fromRollStop. It also requires a new position, a pending custom
            // address, or no existing player. This keeps re-centring the current item from
            // restarting its stream.
            if (!fromRollStop && (selectedPosition != middleIndex || useCustomAddress || AppStateHelper.getInstance().getPlayerView() == null)) {
                if (!AudioEventManager.getInstance().isRegistered(this)) AudioEventManager.getInstance().register(this);
                AppStateHelper.getInstance().createPlayer(context, activity, this, streamUrl, middleIndex, columns, true, useCustomAddress);
            }
            // Cleared after use so the next selection plays the column's live address unless a new
            // programme is picked.
            useCustomAddress = false;

            audio_playing_name.setText(columnBean.columnName);
            collapseMenu();
            loadProgrammeList(playingColumnId);
        } else {
            // Fallback once the retries are used up: jump the list so the item gets laid out, then
            // call again after 350 ms with the same fromRollStop value.
            audio_recyclerview.scrollToPosition(middleIndex);
            final int targetPosition = middleIndex;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio_recyclerview.scrollToPosition(targetPosition);
                    TvCastBannerFragment.this.scrollToColumn(targetPosition, fromRollStop);
                }
            }, 350);

        }
        // Runs on every branch, including the retry paths, so a tap on the same item that arrives
        // before the view is found is treated as a repeat selection.
        selectedPosition = middleIndex;
    }

    private void onPageSlideProgress(float positionOffset, boolean rightScroll) {
        // Ignored during programme-driven page changes. The thresholds work as hysteresis: past
        // 0.6 the neighbour page becomes currentIndex, and at or below 0.4 currentIndex returns to
        // the reported position. Example: dragging from page 3 toward page 4 reports position 3,
        // so currentIndex becomes 4 once the offset exceeds 0.6, and returns to 3 if the drag
        // falls back to 0.4.
        if (pageSwitching) return;
        if (positionOffset<=0.4&&!leftSwipeDone){
            leftSwipeDone = true;
            rightSwipeDone = false;
            Logger.log("tvplayer", "setIndiactorView1 滑动一半  右滑动："+!rightScroll+"  目标Index:"+currentIndex);
            currentIndex = this.currentPageIndex;
            pagerAdapter.notifyDataSetChanged();
            loadProgrammeList(columns.get(currentIndex).columnID);
        }else if (positionOffset>0.6&&!rightSwipeDone){
            int targetIndex = rightScroll?(this.currentPageIndex + 1):(this.currentPageIndex-1);
            rightSwipeDone = true;
            leftSwipeDone = false;
            Logger.log("tvplayer", "setIndiactorView2 滑动一半  左滑动："+rightScroll+"  目标Index:"+currentIndex);
            if (currentIndex != targetIndex) {
                currentIndex = targetIndex;
                pagerAdapter.notifyDataSetChanged();
                loadProgrammeList(columns.get(currentIndex).columnID);
            }
        }
        // Any drag progress drops the custom programme selection, so the page that takes the
        // player plays its live address.
        useCustomAddress = false;
        playingMenuId = 0;
        playingDate = "";

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void emptyData() {
        // An empty programme or recommendation result only clears the two programme title labels.
        clearPlayingTitles();
    }

    @Override
    public void showError(String errorString) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Does nothing until a pager page has hosted the player, since playerContainer is set only
        // in bindItemView, or when no shared player exists.
        if (playerContainer == null || AppStateHelper.getInstance().getPlayerView()==null) return;
        AliyunVodPlayerView tvCastPlayer = AppStateHelper.getInstance().getPlayerView();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both containers are emptied before the player is added, because an Android view can
            // have only one parent. In landscape the player moves to full_video_layout and
            // HomeActivityNew is told to hide its chrome for this page; in portrait it moves back.
            playerContainer.removeAllViews();
            full_video_layout.removeAllViews();
            full_video_layout.addView(tvCastPlayer);
            full_video_layout.setVisibility(View.VISIBLE);
            if (activity instanceof HomeActivityNew) ((HomeActivityNew) activity).fullScreenHideShowViews(true, fragmentIndex, activityIndex);
        } else {
            full_video_layout.removeAllViews();
            playerContainer.removeAllViews();
            playerContainer.addView(tvCastPlayer);
            full_video_layout.setVisibility(View.GONE);
            if (activity instanceof HomeActivityNew) ((HomeActivityNew) activity).fullScreenHideShowViews(false, fragmentIndex, activityIndex);
        }
        tvCastPlayer.refreshLayout();
    }

    @Override
    public void playInfoListener(long timeInMillis) {
    }
    @Override
    public void bufferListener(long timeInMillis) {
    }

    @Override
    public void firstFrameStart(int duration) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the fragment maps directly to pausing and resuming playback.
        if (hidden) pausePlayback();
        else resumePlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager visibility hints pause or resume playback through the same path as
        // onHiddenChanged.
        if (!isVisibleToUser)
            pausePlayback();
        else resumePlayback();
    }

    public void pausePlayback() {
        if (this.column!=null) Logger.log("test55", "pausePlayer:" + this.column.columnName);
        // Only the pager layout pauses the player here, and only when AppStateHelper does not
        // report playback as locked. The analytics timer is cancelled in every case.
        if (AppStateHelper.getInstance().getPlayerView()!=null && layoutMode==0 && !AppStateHelper.isPlaybackLocked())
            AppStateHelper.getInstance().getPlayerView().pause();
        cancelTimers();
    }

    public void cancelTimers() {
        // Both references are nulled because a cancelled Timer cannot schedule again.
        // startPlayTimer creates new objects only when timer is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    public void startPlayTimer(final String id, final String title, final boolean isRadio) {
        // Does nothing when tracking is disabled or a timer already runs, so callers cancel first,
        // as bindItemView does. Otherwise it reports once at once, then every reportInterval
        // seconds with code 3 for radio and 4 otherwise. Example: an interval of 30 schedules
        // repeats at 30000 ms.
        if (AnalyticsTracker.getInstance().isEnabled()) {
            if (timer == null) {
                AnalyticsTracker.getInstance().report(id, title, isRadio ? 3 : 4);
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().report(id, title, isRadio ? 3 : 4);
                    }
                };
            }
            if (timer == null) {
                timer = new Timer();
                int interval = AnalyticsTracker.reportInterval;
                timer.schedule(timerTask, interval * 1000, interval * 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent event) {
        int newColumnIndex = event.currentIndex;
        int oldColumnIndex = event.lastIndex;
        // The event's indices are home tab positions. Switching to another tab pauses playback.
        // Switching to this tab, while it is the visible child page, waits 350 ms and then either
        // refreshes the pager or re-centres the strip.
        if (oldColumnIndex == newColumnIndex) return;
        boolean isCurrentSelected = activityIndex == newColumnIndex;
        if (!isCurrentSelected) {
            pausePlayback();
        } else if (isCurrentChildPage()){
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(layoutMode==0) {
                        if(null!=pagerAdapter)pagerAdapter.notifyDataSetChanged();
                    }
                    else scrollToColumn(currentIndex,false);
                }
            }, 350);
        }
    }

    @Subscribe
    public void listenerTvChannelUpdate(EventMessages.TvChannelUpdateEvent event) {
        // Ignores events without a programme or for a column other than the one playing. It only
        // stores the selection; playback changes on the next player creation.
        if (event == null) return;
        if (event.programme == null) return;
        if (playingColumnId != event.columnId) return;
        useCustomAddress = true;

        playingDate = event.date;
        playingMenuId = event.menuId;
        customIndex = event.playIndex;
        // Chooses the address to play: the current column's live address for live events,
        // publishUrl for programmes of type 2, and svaAddress for every other type.
        customAddress = event.isLive ? columns.get(currentIndex).liveAddress : event.programme.getType() == 2 ? event.programme.getPublishUrl() : event.programme.getSvaAddress();
        playing_list_name.setText(event.programme.getTitle());
        audio_playing_list_name.setText(event.programme.getTitle());
        customList = event.programmeList;
    }

    public void clearPlayingTitles() {
        playing_list_name.setText("");
        audio_playing_list_name.setText("");
    }

    @Override
    public void playNext() {
        // Only the audio strip follows the player through its list. During local playback it
        // records the programme's file id as the selection for the menu dialog and leaves the
        // strip where it is.
        if (audioColumnAdapter == null || layoutMode != 1) return;
        if (AppStateHelper.getInstance().isLocalPlayback) {
            this.playingMenuId = AppStateHelper.getInstance().getCurrentProgramme().getFileID();
            return;
        }
        // Moves playIndex into strip positions by adding edgeItemCount. Example: playIndex 3 with
        // 2 placeholders gives 5. Any value above columns.size() wraps back to edgeItemCount, and
        // scrollToColumn clamps the rest.
        int nextPosition = AppStateHelper.getInstance().playIndex + edgeItemCount;
        if (nextPosition > columns.size()) {
            nextPosition = edgeItemCount;
        }
        // fromRollStop is true so scrollToColumn re-centres and retitles the strip without
        // creating a new player for a change the player made itself.
        scrollToColumn(nextPosition, true);
        this.selectedPosition = nextPosition;
    }

    @Override
    public void playLast() {
        if (audioColumnAdapter == null || layoutMode != 1) return;
        if (AppStateHelper.getInstance().isLocalPlayback) {
            this.playingMenuId = AppStateHelper.getInstance().getCurrentProgramme().getFileID();
            return;
        }
        // Same index mapping as playNext without the wrap-around. scrollToColumn's clamp keeps the
        // position inside the real columns.
        int nextPosition = AppStateHelper.getInstance().playIndex + edgeItemCount;
        scrollToColumn(nextPosition, true);
        this.selectedPosition = nextPosition;
    }

    @Override
    public void start() {
        // Start and pause events from the player swing the menu back or out, but only on this
        // fragment's home tab after the strip exists.
        if (audioColumnAdapter == null || !isCurrentHomeTab()) return;
        collapseMenu();
    }

    @Override
    public void pause() {
        if (audioColumnAdapter == null || !isCurrentHomeTab()) return;
        expandMenu();
    }

    /**
     * Both flags are tracked so each rotation runs once per state change, and repeated start or
     * pause events do not restart the animation. The menu starts collapsed.
     */
    private boolean menuCollapsed = true;
    private boolean menuExpanded = false;

    private void collapseMenu() {
        if (menuCollapsed) return;
        // Rotates test_layout about its top-right corner (pivot x 1.0, y 0 relative to itself)
        // from -20° back to 0° over 500 ms. setFillAfter keeps the final angle after the animation
        // ends.
        RotateAnimation rotateAnimation = new RotateAnimation(-20, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        test_layout.startAnimation(rotateAnimation);
        menuCollapsed = true;
        menuExpanded = false;
    }

    private void expandMenu() {
        if (menuExpanded) return;
        // Reverse of collapseMenu: rotates from 0° to -20° about the same corner and holds the
        // tilted pose.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -20, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        test_layout.startAnimation(rotateAnimation);
        menuCollapsed = false;
        menuExpanded = true;
    }

    @Override
    public void destory() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void fromListClickPlay() {
        // A play started from the list takes the same index-to-strip mapping as playNext.
        playNext();
    }

    /**
     * Pages are plain holders. Only the page whose position equals currentIndex receives the
     * shared player; every other page is emptied during binding, so the player never sits in two
     * pages at once.
     */
    public class ColumnPagerAdapter extends com.lancewu.graceviewpager.GracePagerAdapter<ColumnClassifyResponse.ColumnsBean> {

        public ColumnPagerAdapter(List<ColumnClassifyResponse.ColumnsBean> data) {
            super(data);
        }

        @Override
        protected View instantiateItemView(ViewGroup container, ColumnClassifyResponse.ColumnsBean data, int position) {
            return getLayoutInflater().inflate(R.layout.player_holder, container, false);
        }

        @Override
        protected void bindItemView(View view, final ColumnClassifyResponse.ColumnsBean data, final int position, boolean isActive) {
            RelativeLayout playerLayout = view.findViewById(R.id.player_layout);
            ImageView cover = view.findViewById(R.id.cover);
            Logger.log("test55", "bindItemView:" + position);
            // Binding the current page also requires this fragment to be the visible child page,
            // which keeps a hidden page from creating or claiming the player.
            if (position == TvCastBannerFragment.this.currentIndex&&isCurrentChildPage()) {
                TvCastBannerFragment.this.cancelTimers();
                // Restarts the analytics timer for the newly bound column. The radio flag is set
                // when its style equals the literal checked here.
                TvCastBannerFragment.this.startPlayTimer("" + data.columnID, data.columnName, "广播".equals(data.columnStyle));
                // The address is the pending custom selection if one exists, otherwise the
                // column's live address. No column list is passed, unlike the audio strip's call
                // in scrollToColumn.
                AliyunVodPlayerView player = AppStateHelper.getInstance()
                        .createPlayer(TvCastBannerFragment.this.context, TvCastBannerFragment.this.activity, TvCastBannerFragment.this,
                                TvCastBannerFragment.this.useCustomAddress ? TvCastBannerFragment.this.customAddress : data.liveAddress,
                                position, null, position == TvCastBannerFragment.this.currentIndex, false);
                player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                    @Override
                    public void onScreenBrightness(int brightness) {
                        // Brightness gestures on the player change the window brightness as well
                        // as the player's own setting.
                        if (TvCastBannerFragment.this.activity instanceof BaseActivity)
                            ((BaseActivity) TvCastBannerFragment.this.activity).setWindowBrightness(brightness);
                        if (player != null)
                            player.setScreenBrightness(brightness);
                    }
                });
                player.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                    @Override
                    public void onVolumeChanged(float percent) {
                        // The volume callback reports a percentage that is stored as a fraction,
                        // for example 40 becomes 0.4.
                        player.setCurrentVolume(percent / 100);
                    }
                });
                playerLayout.removeAllViews();
                playerLayout.addView(player);
                // Remembered so onConfigurationChanged can move the player back into this page
                // when leaving landscape.
                playerContainer = playerLayout;


                // Keeps the channel chips below the pager highlighting the same index the player
                // is on.
                if (channelListAdapter != null) {
                    channelListAdapter.selectedIndex = currentIndex;
                    channelListAdapter.notifyDataSetChanged();
                }
                TvCastBannerFragment.this.playingColumnId = data.columnID;
                if (null != playing_name) {
                    playing_name.setText(data.columnName);
                    audio_playing_name.setText(data.columnName);
                }
            } else {
                playerLayout.removeAllViews();
            }
        }
    }

    private void showRestrictError(boolean show) {
        if (show) {
            // The second hint is shown when the user is logged in but lacks access; every other
            // case gets the first hint.
            restrict_error_tv.setText(getResources().getString(!this.hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel changes to visible, so repeated
            // calls do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without access gets no action. With columns already
                        // loaded the panel just hides; a logged-in user with account info hides it
                        // and reloads; anyone else sees the login dialog.
                        if(hasColumnAccess||!AppConfig.isLogin){
                            if(AppConfig.isLogin&&columns!=null&&columns.size()>0){
                                showRestrictError(false);
                            }else if(AppConfig.isLogin&&getAccountInfo()!=null){
                                showRestrictError(false);
                                loadColumnList();
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void getSunColumnsX(String jsonResult) {
        // An empty response leaves the loading indicator on screen. isDataLoaded is set before
        // parsing, so onUserVisible will not ask again even if the parse yields null.
        if (!StringUtils.isEmpty(jsonResult)) {
            isDataLoaded = true;
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(jsonResult);
            if (columnClassifyResponse == null) return;
            // Appends rather than replaces, so each response adds its columns to those already
            // held.
            columns.addAll(columnClassifyResponse.columns);
            if (columns!=null&&columns.size()>0) {
                // Styles the menu pill as a rounded outline of 20 dp radius and 1 dp stroke,
                // tinting the icon only in dark mode. mutate() keeps the tint off other users of
                // the same drawable.
                GradientDrawable bg = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 20), readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#DDDDDD"), false, DensityUtils.dp2px(context, 1));
                right_menu_tv.setBackground(bg);
                Drawable menuIcon = getResources().getDrawable(R.drawable.small_menu_icon).mutate();
                menuIcon.setBounds(0, 0, menuIcon.getIntrinsicWidth(), menuIcon.getIntrinsicHeight());
                if(readApp.isDarkMode) menuIcon.setColorFilter(getResources().getColor(R.color.title_text_color_dark), PorterDuff.Mode.SRC_IN);
                right_menu_tv.setCompoundDrawables(null, null, menuIcon, null);
                View childAnchorView;
                if (layoutMode == 0) {
                    childAnchorView = right_menu_tv;
                    Drawable topBg = getResources().getDrawable(readApp.isDarkMode? R.drawable.bottom_round_white_dark_bg:R.drawable.bottom_round_white_light_bg);
                    top_tv_parent_layout.setBackground(topBg);
                    top_tv_parent_layout.setVisibility(View.VISIBLE);

                    pagerAdapter = new ColumnPagerAdapter(columns);
                    viewpager.setGraceAdapter(pagerAdapter);
                    // The negative margin of -5 dp lets neighbouring pages overlap slightly.
                    viewpager.setGracePageMargin(DensityUtils.dp2px(context,-5));
                    viewpager.setPageTransformer(false, new PagePresentationTransformer());
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            Logger.log("tvplayer", "onPageScrollStateChanged() state:" + state + "   originIndex:" + currentIndex + "   mCurrent:" + currentPageIndex);
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                pageSwitching = false;
                            }
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // An offset of 0 means the pager has settled, so slide progress is
                            // skipped but the pixel offset is still recorded. Direction counts as
                            // forward only when the pixel offset grew since the last call.
                            if(positionOffset!=0) {
                                currentPageIndex = position;
                                boolean rightScroll = true;
                                if (lastScrollOffset>=positionOffsetPixels){
                                    rightScroll = false;
                                }
                                onPageSlideProgress(positionOffset, rightScroll);
                            }
                            lastScrollOffset = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Logger.log("tvplayer","onPageSelected() called with: position = [" + position + "]");
                        }
                    });
                    tv_list_recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

                    initChannelList();
                    audio_parent_layout.setVisibility(View.GONE);
                    // Refreshes the pages after 260 ms so the first page can bind the player once
                    // the pager has laid out, provided this is still the visible child page.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context!=null&&!isDetached()&&isCurrentChildPage()) pagerAdapter.notifyDataSetChanged();
                        }
                    }, 260);

                } else {
                    // Returns before the menu measurement and the programme request when the strip
                    // is gone.
                    if (isDetached() || null == audio_recyclerview) return;
                    if(readApp.isOneKeyGray) GrayUtils.applyGray(audio_bg);
                    childAnchorView = audio_right_menu_tv;
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.VISIBLE);

                    audio_recyclerview.setLayoutManager(new CenterZoomLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // The strip's width is needed for centerX and the padding, so the setup waits
                    // for the first layout. The listener removes itself so the placeholders are
                    // inserted only once.
                    audio_recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isDetached() || audio_recyclerview == null) return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                audio_recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            centerX = audio_recyclerview.getWidth() / 2;
                            int cloumnWidth = DensityUtils.dp2px(context, 80);
                            // Placeholders per side are about half the number of 80 dp items that
                            // fit. Example: 1080 px wide with 80 dp at 240 px gives (4 + 1) / 2 =
                            // 2.
                            edgeItemCount = (audio_recyclerview.getWidth() / cloumnWidth + 1) / 2;

                            // placeholder items at both ends so the first and last columns can be centered
                            for (int i = 0; i < edgeItemCount; i++) {
                                ColumnClassifyResponse.ColumnsBean columnsBean = new ColumnClassifyResponse.ColumnsBean();
                                columnsBean.customFlag = true;
                                // Inserting at index 0 shifts every real column, so real column k
                                // ends up at strip position k + edgeItemCount.
                                columns.add(0, columnsBean);
                            }
                            for (int i = 0; i < edgeItemCount; i++) {
                                ColumnClassifyResponse.ColumnsBean columnsBean = new ColumnClassifyResponse.ColumnsBean();
                                columnsBean.customFlag = true;
                                columns.add(columnsBean);
                            }
                            audioColumnAdapter = new AudioColumnAdapter(columns, themeColor, context);
                            audio_recyclerview.setAdapter(audioColumnAdapter);
                            audioColumnAdapter.setOnItemClickListener(new AudioColumnAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ColumnClassifyResponse.ColumnsBean data, int position) {
                                    // A second tap on the selected item toggles play and pause,
                                    // with the matching menu animation, when a player exists. A
                                    // tap without a player, or on another item, centres and plays
                                    // that item.
                                    if (position == selectedPosition) {
                                        AliyunVodPlayerView playerView = AppStateHelper.getInstance().getPlayerView();
                                        if (playerView != null) {
                                            if (playerView.isPlaying()) {
                                                expandMenu();
                                                AppStateHelper.getInstance().pausePlayer();
                                            } else {
                                                collapseMenu();
                                                AppStateHelper.getInstance().resumePlayer();
                                            }
                                        } else {
                                            scrollToColumn(position, false);
                                        }
                                    } else {
                                        scrollToColumn(position, false);
                                    }
                                    selectedPosition = position;
                                }
                            });

                            audio_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                                        // Snapping runs only when a drag the user started comes to
                                        // rest. Otherwise the smoothScrollBy inside scrollToColumn
                                        // would trigger another snap when it stops.
                                        if (userTouched) {
                                            userTouched = false;
                                            distanceList.clear();

                                            // The middle visible position is the first guess.
                                            // Positions from guess - 1 up to guess + scrollOffset
                                            // - 1 are measured against centerX. Example: visible 3
                                            // to 7 gives a guess of 5 and checks 4, 5 and 6.
                                            int nearestIndex = firstPosition + (lastPosition - firstPosition) / 2;
                                            if (nearestIndex != 0) {
                                                for (int i = nearestIndex - 1; i < nearestIndex + scrollOffset; i++) {
                                                    View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                                                    int itemLeftWidth = itemView.getLeft();
                                                    int itemCenterOffset = itemLeftWidth + itemView.getWidth() / 2;
                                                    distanceList.add(new NearestItemFinder.PositionDistance(i, Math.abs(centerX - itemCenterOffset)));
                                                }
                                                // The index returned by
                                                // NearestItemFinder.findNearest from those distances
                                                // becomes the snap target. A guess of 0 skips the
                                                // search.
                                                NearestItemFinder.PositionDistance item = NearestItemFinder.findNearest(distanceList);
                                                nearestIndex = item.index;
                                            }

                                            scrollToColumn(nearestIndex, false);
                                            collapseMenu();
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                        recyclerView.getChildAt(i).invalidate();
                                    }
                                }
                            });
                            audio_recyclerview.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returns false so the RecyclerView still receives and handles
                                    // the touch.
                                    userTouched = true;
                                    return false;
                                }
                            });
                        }
                    });
                    audio_recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Centres the first real column after 100 ms. If the layout listener
                            // has not run by then, audioColumnAdapter is still null and
                            // scrollToColumn returns without effect.
                            scrollToColumn(edgeItemCount, false);
                        }
                    }, 100);
                }
                // Measured only once. The menu anchor is right_menu_tv for the pager and
                // audio_right_menu_tv for the strip.
                if (dialogHeight == 0 && null != childAnchorView) {
                    childAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            childAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int[] location = new int[2];
                            //在屏幕中位置
                            childAnchorView.getLocationOnScreen(location);
                            int x = location[0], y = location[1];
                            // Example: a screen height of 2340 with the anchor's top at y = 900
                            // gives a dialog height of 1440 px.
                            dialogHeight = readApp.screenHeight - y;
                        }
                    });
                }
                // Runs before the strip's layout listener pads the list, so index 0 is still the
                // first real column in both layouts.
                loadProgrammeList(columns.get(0).columnID);

            } else if (columns.size() == 0) {
                // With no sub-columns, the fragment's own column is added as the only entry, but
                // no pager or strip is built for it.
                if (null != this.column) {
                    columns.add(ColumnClassifyResponse.columnColumnBean(this.column));
                } else {
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.GONE);
                }
            } else {
                top_tv_parent_layout.setVisibility(View.GONE);
                audio_parent_layout.setVisibility(View.GONE);
            }
            // The recommendation request and the reveal of the content happen for every non-empty
            // response, whatever the column count.
            programmeRequester = new ProgrammeRequester(context, this, columnId);
            programmeRequester.request("" + columnId, "1");
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void openArticle(AudioArticleBean recArticle) {
        // The article type selects the detail screen and its extras. Types not listed here leave
        // the intent null, so nothing opens.
        int mType = recArticle.articleType;
        Intent i = null;
        Bundle bundle = new Bundle();
        if (mType == 0) {
            i = new Intent(context, NewsDetailService.NewsDetailActivity.class);
            bundle.putInt("news_id", recArticle.fileID);
            bundle.putInt("column_id", 0);
            bundle.putString("news_title", recArticle.title);
            bundle.putString("activites_sharePic", recArticle.sharePic);

        } else if (mType == 2) {

            i = new Intent(context, VideoDetailsActivity.class);
            bundle.putInt("news_id", recArticle.fileID);
            bundle.putInt("column_id", recArticle.columnID);
            bundle.putString("news_title", recArticle.title);
            bundle.putString("activites_sharePic", recArticle.sharePic);

        } else if (mType == 22) {
            i = new Intent(context, AudioDialogActivity.class);
            bundle.putInt("playingID", recArticle.fileID);
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + recArticle.columnID);
            bundle.putString("activites_sharePic", recArticle.sharePic);

        } else if (mType == 21) {
            // The short-video screen receives a one-item list built from this article, starting at
            // position 0.
            i = new Intent(context, SmallVideoListPlayerActivity.class);
            bundle.putString("aid", "" + recArticle.fileID);
            bundle.putString("activites_sharePic", recArticle.sharePic);
            ArrayList<Object> dataMapList = new ArrayList<>();
            dataMapList.add(ArticleMapConverter.toMap(recArticle));
            bundle.putSerializable("dataMapList", dataMapList);
            bundle.putInt("currentPostion", 0);
            bundle.putString("columnID", "" + recArticle.columnID);

        } else if (mType == 1) {
            i = new Intent(context, ImageViewActivity.class);
            bundle.putInt("news_id", recArticle.fileID);
            bundle.putInt("column_id", recArticle.columnID);
            bundle.putString("news_title", recArticle.title);
            bundle.putString("activites_sharePic", recArticle.sharePic);

        } else if (mType == 3) {
            i = new Intent(context, NewsSpecialActivity.class);
            bundle.putString("linkID", "" + recArticle.linkID);
            bundle.putString("fileID", "" + recArticle.fileID);
            bundle.putString("specialTitle", recArticle.title);
            bundle.putInt("specialSubArticlsDisplayRule", recArticle.specialSubArticlsDisplayRule);
            bundle.putString("activites_sharePic", recArticle.sharePic);

        } else if (mType == 6) {
            i = new Intent(context, LivingPicListItemDetailActivity.class);
            SeeLiving living = new SeeLiving();
            living.fileId = "" + recArticle.fileID;
            living.linkID = "" + recArticle.linkID;
            living.title = recArticle.title;
            bundle.putSerializable("seeLiving", living);
            bundle.putString("aid", "" + recArticle.fileID);

        } else if (mType == 20) {
            i = new Intent(context, ActivitesDetailsActivity.class);
            bundle.putString("activites_sharePic", recArticle.sharePic);
            int fileID = recArticle.fileID;
            int linkID = recArticle.linkID;
            // Activity details are keyed by linkID when it is non-zero, and by fileID otherwise.
            bundle.putString("activites_fileid", (linkID != 0 ? linkID : fileID) + "");
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", recArticle.title);
            bundle.putInt("activites_activeListType", 0);
        }
        if (i != null) {
            i.putExtras(bundle);
            context.startActivity(i);
        }
    }


    @OnClick({R.id.right_menu_tv, R.id.audio_right_menu_tv})
    public void onClick(View v) {
        int id = v.getId();
        // Both menu pills open the same dialog, carrying the current column and the programme last
        // picked, so the dialog can mark it. currentIndex must point into a non-empty columns
        // list.
        if (id == R.id.audio_right_menu_tv || id == R.id.right_menu_tv) {
            Intent intent = new Intent(context, TvMeunDialogActivity.class);
            intent.putExtra("dialogHeight", dialogHeight);
            intent.putExtra("columnID", columns.get(currentIndex).columnID);
            intent.putExtra("autoCheckToCurrentTimeMenu", this.autoCheckCurrentTime);
            intent.putExtra("currentPlayingMuenID", this.playingMenuId);
            intent.putExtra("currentPlayingDate", this.playingDate);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the audio strip registers with AudioEventManager (in scrollToColumn), so only that
        // layout unregisters.
        if (layoutMode == 1) {
            AudioEventManager.getInstance().unregister(this);
        }
        // Paired with the registration in initViewsAndEvents, so EventBus no longer delivers
        // events to this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback through the same checks as hiding the fragment.
        pausePlayback();
    }

    public void resumePlayback() {
        // Does nothing for a fragment created without a column. Otherwise it first closes the
        // audio players and the article detail player, so this stream does not play over them.
        if (this.column == null) return;
        Logger.log("test55", "startPlayer:" + this.column.columnName);
        AudioPlayerManager.closePlayers(false, false);
        ArticleDetailPlayer.stopPlayback(false, false);
        ArticleDetailPlayer.stopPlayback(false, false);
        if (AppStateHelper.getInstance().getPlayerView() != null) {
            // For the pager, a locked player is closed before the pages are refreshed, so the
            // current page binds a fresh player for its channel.
            if ( isCurrentHomeTab() && null != pagerAdapter && layoutMode == 0){
                if(AppStateHelper.isPlaybackLocked()) AppStateHelper.close(false);
                pagerAdapter.notifyDataSetChanged();
            }else if (isCurrentHomeTab() && layoutMode == 1){
                // For the strip, a locked player is re-centred only when a programme pick is
                // pending; a paused locked player just gets its menu collapsed. An unlocked player
                // is re-centred on the selected position, which creates a player only if one is
                // missing.
                if (AppStateHelper.isPlaybackLocked()){
                    if(useCustomAddress){
                        scrollToColumn(selectedPosition,false);
                    }else if (AppStateHelper.isPlaybackPaused()){
                        collapseMenu();
                    }
                }else scrollToColumn(selectedPosition,false);
            }
        } else {
            // With no player at all, the pager refreshes its pages, and the strip re-centres
            // unless playback is locked.
            if (isCurrentHomeTab() && null != pagerAdapter && layoutMode == 0){
                if(AppStateHelper.isPlaybackLocked()) AppStateHelper.close(false);
                pagerAdapter.notifyDataSetChanged();
            }
            else
            if (null != column && layoutMode == 1 && isCurrentHomeTab() && layoutMode == 1) {
                if(!AppStateHelper.isPlaybackLocked()) scrollToColumn(selectedPosition,false);
            }
        }
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> list, int targetColumnId) {
        // Stores the list under its column id before anything else, so a later loadProgrammeList
        // for that column skips the request.
        programmeCache.put(targetColumnId,list);
        // AppStateHelper locates the entry that is playing now. Its title is shown in both
        // layouts, and -1 clears both labels.
        int index = AppStateHelper.getInstance().findPlayingIndex(true, list);
        if (index != -1) {
            String title = list.get(index).getTitle();
            playing_list_name.setText(title);
            audio_playing_list_name.setText(title);
            hasPlayingItem = true;
        } else {
            hasPlayingItem = false;
            playing_list_name.setText("");
            audio_playing_list_name.setText("");
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> tvCastProList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        // A change in the older-version setting applies the new text sizes, rebuilds the channel
        // chips from scratch, and rebuilds the recommendation sections from the stored data.
        setTextSizes();
        if(null!=channelListAdapter){
            channelListAdapter = null;
            initChannelList();
        }
        if (subListData!=null&&subListData.size()>0) onSubListLoaded(subListData);
    }

    @Override
    public void onSubListLoaded(List<GetSubListBean> subListBean) {
        // Kept so olderVersionSwitch can rebuild the sections with new text sizes.
        this.subListData = subListBean;
        if (subListBean != null && subListBean.size() > 0) {
            int count = child_layout.getChildCount();
            // The first three children of child_layout are fixed. Everything after them is removed
            // before rebuilding, so repeated calls do not stack sections. Example: 7 children
            // remove 4 views starting at index 3.
            child_layout.removeViews(3, count - 3);

            for (int i = 0; i < subListBean.size(); i++) {

                GetSubListBean item = subListBean.get(i);
                int recType = item.recType;
                List<AudioArticleBean> recArticles = item.recArticles;
                List<AudioArticleBean> recSubs = item.recSubs;
                View linearLayout = null;
                TextView tvTitle = null;
                View viewColumn = null;
                // Type 14 sections become a grid. An audio-style first sub-column gives 3 columns
                // and keeps only articleType 22; a video style keeps only articleType 2 on 2
                // columns; any other style keeps all articles on 2 columns.
                if (recType == 14 && recArticles.size() > 0) {

                    linearLayout = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                    tvTitle = linearLayout.findViewById(R.id.rec_title);
                    viewColumn = linearLayout.findViewById(R.id.parent_layout);
                    int recColumn = 2;
                    String recStyleColumn = "";
                    int columnStyleValue = 0;
                    if (recSubs.size() > 0) {
                        recStyleColumn = recSubs.get(0).columnStyle;
                        if ("音频".equals(recStyleColumn)) {
                            recColumn = 3;
                            columnStyleValue = 1;
                            List<AudioArticleBean> datas = new ArrayList<>();
                            for (int j = 0; j < recArticles.size(); j++) {
                                if (recArticles.get(j).articleType == 22) {
                                    datas.add(recArticles.get(j));
                                }
                            }
                            // The filtering rewrites the received list in place, so the stored
                            // subListData holds the filtered articles on later rebuilds.
                            recArticles.clear();
                            recArticles.addAll(datas);
                        } else if ("视频".equals(recStyleColumn)) {
                            List<AudioArticleBean> datas = new ArrayList<>();
                            for (int j = 0; j < recArticles.size(); j++) {
                                if (recArticles.get(j).articleType == 2) {
                                    datas.add(recArticles.get(j));
                                }
                            }
                            recArticles.clear();
                            recArticles.addAll(datas);
                        }
                    }
                    RecyclerView recyclerView = linearLayout.findViewById(R.id.recyclerView);
                    // Vertical scrolling is disabled so the grid lays out at full height inside
                    // the outer ScrollView, which does the scrolling.
                    GridLayoutManager manager = new GridLayoutManager(context, recColumn) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    if (recSubs.size() > 0) {
                        // The audio style drops the right padding and, below, enlarges the divider
                        // drawable to 20 dp, setting the spacing between grid cells.
                        recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, columnStyleValue == 1 ? 0 : 15), 0);
                    }
                    SingleColumnRecListAdapter adapter = new SingleColumnRecListAdapter(columnStyleValue, recArticles, themeColor, context);
                    recyclerView.setLayoutManager(manager);
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.transparent_splite_line_view).mutate();
                    if(columnStyleValue==1) bg.setSize(DensityUtils.dp2px(context, 20),DensityUtils.dp2px(context, 20));
                    recyclerView.addItemDecoration(new DividerDecoration(context, bg));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SingleColumnRecListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(AudioArticleBean audioArticleBean, int position) {
                            openArticle(audioArticleBean);
                        }
                    });
                } else if (recType == 5 && recArticles.size() > 0) {

                    linearLayout = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                    viewColumn = linearLayout.findViewById(R.id.parent_layout);
                    tvTitle = linearLayout.findViewById(R.id.rec_title);
                    RecyclerView recyclerView = linearLayout.findViewById(R.id.recyclerView);
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    GlobalArticleRecListAdapter adapter = new GlobalArticleRecListAdapter(recArticles, themeColor, context);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
                    adapter.setOnItemClickListener(new GlobalArticleRecListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(AudioArticleBean audioArticleBean, int position) {
                            openArticle(audioArticleBean);

                        }
                    });
                }
                // Sections of any other type, or with no articles, are skipped. Built sections get
                // the title, a size that follows olderVersion, and a background that follows dark
                // mode.
                if (linearLayout != null) {
                    tvTitle.setText(item.recName);
                    tvTitle.setTextSize(readApp.olderVersion ? 19 : 16);
                    viewColumn.setBackground(getResources().getDrawable(readApp.isDarkMode ? R.drawable.top_round_white_gradient_dark_bg : R.drawable.top_round_white_gradient_light_bg));
                    child_layout.addView(linearLayout);
                }

            }

        } else {
            // A null or empty result only clears the programme titles; the sections already shown
            // stay in place.
            emptyData();
        }
    }
}
