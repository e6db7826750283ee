/*
 * Shows one live TV or radio column: a player on top, optional horizontal channel tabs, and a
 * three-page schedule pager for the day before yesterday, yesterday and today. readArguments fills
 * the column and channel list, and initViewsAndEvents then stops other playback, builds the player
 * through initPlayer, which ends in loadPlayerSource with the live address, and calls
 * refreshChannelTabs. That method either loads the schedule directly or first fetches sub-columns
 * through getSunColumnsX, which re-enters initViewsAndEvents. The loader's callback
 * initTvcastProData hands the schedule to bindProgrammeList, which creates the pages. Playback is
 * paused, resumed or released by comparing the home pager positions captured at start with the
 * current ones. Picture-in-picture mode uses a "media_control" broadcast receiver that serves the
 * remote actions built by updatePipActions.
 */
package com.jallenor.forum.tvcast.ui;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.columns.presenter.ChannelDataLoader;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.tvcast.adapter.ProgrammeAdapter;
import com.jallenor.forum.tvcast.adapter.TvCastPagerAdapter;
import com.jallenor.forum.tvcast.bean.CastPlayerDataBean;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.tvprogram.presenter.TvcastProgrammeLoader;
import com.jallenor.forum.tvprogram.view.TvCastView;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.VolumeObserver;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName TvCastDetailsFragment
 * @Description 广播电视详情
 */
public class TvCastDetailsFragment extends BaseFragment2 implements TvCastView, ViewPager.OnPageChangeListener, HomeEventListener {

    /**
     * Container that initPlayer adds the player view into; releasePlayer empties it again.
     */
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    /**
     * Root layout whose top padding is set for the scrolling home header and whose background
     * turns black in fullscreen.
     */
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    /**
     * Selects page 2, today, in onViewClicked and is highlighted when that page is selected.
     */
    @BindView(R.id.btn_today)
    RadioButton btn_today;
    /**
     * Selects page 1, yesterday.
     */
    @BindView(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    /**
     * Selects page 0, the day before yesterday.
     */
    @BindView(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @BindView(R.id.date_check_group)
    RadioGroup date_check_group;
    /**
     * Holds the three schedule pages; bindProgrammeList turns swiping off, so the day changes only
     * through the date buttons.
     */
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    /**
     * Cover image shown while the stream loads; loadPlayerSource sets a placeholder or a
     * Glide-loaded picture here.
     */
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;
    /**
     * Overlay with the cover and spinner; it is hidden once the first frame renders or an error or
     * network alert arrives.
     */
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    /**
     * Visible only when the host is TvCastDetailsActivity, where it calls the activity's
     * checkConfiguration.
     */
    @BindView(R.id.img_left_back)
    ImageView img_left_back;
    /**
     * Holds the channel radio buttons built by addChannelButton, each with its index in
     * childColumns as its view id.
     */
    @BindView(R.id.channel_group_layout)
    RadioGroup channel_group_layout;
    /**
     * Scrolls the channel buttons; the selected one is scrolled to the centre of the screen.
     */
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.date_layout)
    LinearLayout date_layout;
    @BindView(R.id.date_bottom_splite)
    View date_bottom_splite;
    /**
     * Sizes the player area: 16:9 in portrait, the screen ratio in fullscreen, and the video ratio
     * on entering picture-in-picture.
     */
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;// 错误信息
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;// 错误显示图片
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    /**
     * Hint shown while picture-in-picture is being entered in portrait; hidePipHint removes it 200
     * ms later.
     */
    @BindView(R.id.pip_hint)
    View pip_hint;
    /**
     * Spinner over the cover, tinted with the theme colour on Lollipop and above.
     */
    @BindView(R.id.loading_bar)
    ProgressBar loading_bar;
    /**
     * The three schedule fragments; the same list is cleared and refilled on each bind.
     */
    private ArrayList<Fragment> pageFragments;
    private FragmentManager pagerFragmentManager;
    /**
     * Recreated on every loadProgrammes call for the current column, and detached in onDestroy.
     */
    private TvcastProgrammeLoader programmeLoader;
    /**
     * Periodic analytics job that startStatsTimer creates and cancelStatsTimer cancels.
     */
    public TimerTask statsTask;
    /**
     * Schedule list last passed to loadPlayerSource; null means the live stream plays, which
     * buildPlayerDataList relies on.
     */
    public ArrayList<TvcastProgrammeBean.SvaListBean> programmeList;
    /**
     * Column being shown; switchChannel replaces it with the chosen child column.
     */
    private ColumnClassifyResponse.ColumnBean column;
    /**
     * Measured once by measureScreen and reused for the fullscreen ratio.
     */
    private int screenWidth;
    /**
     * Runs statsTask; it is non-null only between startStatsTimer and cancelStatsTimer.
     */
    public Timer statsTimer;
    /**
     * Rounded theme-colour background shared by whichever date button is highlighted.
     */
    private GradientDrawable mDrawable;
    /**
     * Cover chosen by loadPlayerSource for TV columns and passed to the share dialog.
     */
    private String coverUrl;
    /**
     * Created once in initVolumeControl and unregistered in onDestroy.
     */
    private VolumeObserver volumeObserver;
    /**
     * Index from the arguments, passed to the home activity when fullscreen changes.
     */
    private int currentIndex = -1;
    /**
     * Compared with the NewsViewPagerFragment's current position to decide whether this page is on
     * screen.
     */
    private int currentViewPagerIndex = -1;// Viewpager的index下标
    /** The parent TvCastParentFragment's page index (-1 elsewhere). */
    private int currentPagerIndex = -1;

    /**
     * Display height plus the navigation bar height, set once by measureScreen.
     */
    private int screenHeight;
    /**
     * Last mAutoPlay value given to loadPlayerSource; when true, the error handler leaves the
     * cover overlay hidden.
     */
    private boolean autoPlay = true;
    /**
     * Stream address handed to loadPlayerSource; it starts as the column's live address.
     */
    private String liveUrl = "";

    /**
     * Null after releasePlayer; initPlayer builds a new view when it finds null.
     */
    private AliyunVodPlayerView playerView;
    /**
     * True for every column style other than 电视; it selects the player's radio mode and the
     * analytics type.
     */
    private boolean isRadioColumn;
    /**
     * Set on playback completion; while true, the picture-in-picture play action replays instead
     * of toggling.
     */
    private boolean playbackCompleted;
    /**
     * False when the column's keyLeader is non-zero, which hides the channel tabs.
     */
    private boolean hasChannelList = true;
    /**
     * Set by switchChannel; it stops the tabs from being rebuilt, suppresses the loading view and
     * makes bindProgrammeList remove the old pages.
     */
    private boolean channelSwitched = false;
    /**
     * Set when sub-columns are requested from the server; it suppresses the loading view.
     */
    private boolean isLoadingFromServer = false;
    /**
     * Column id whose sub-columns loadProgrammesFromServer requests.
     */
    private int parentColumnId = 0;
    /**
     * Created lazily on the first server request and reused afterwards.
     */
    private ChannelDataLoader channelDataLoader;

    /**
     * Channels shown as tabs; the list index equals the button id and is used by switchChannel.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childColumns = null;
    /**
     * Column id of the last clicked tab, used to ignore repeated clicks on the same channel.
     */
    private int lastSelectedChannel = 0;
    /**
     * Index in childColumns of the selected channel; its button starts checked.
     */
    private int childPosition = 0;
    boolean shouldUpdateChannels = true;
    /**
     * Whether the fragment sits in the scrolling home header, which needs extra top padding.
     */
    boolean isHomeScroll;
    /**
     * Status bar mode from the constructor; only 0 enables the taller header padding.
     */
    int toolbarMode = 0;
    ObjectAnimator topAnimator = null;
    ObjectAnimator bottomAnimator = null;
    private float touchStartX = 0;
    private float touchStartY = 0;
    int lastPlayedIndex = 0;
    /**
     * Header views handed in by the constructor; they stay null when the no-argument constructor
     * is used.
     */
    LinearLayout headerLayout;
    LinearLayout secondaryLayout;
    View footerView;
    Toolbar headerToolbar;
    View extraView1;
    View extraView2;

    /**
     * Created by enterPictureInPicture; updatePipActions builds its parameters from it.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Home tab index captured in initViewsAndEvents; a later mismatch with getCurrentIndex means
     * the user left this tab.
     */
    private int parentPagerPosition = -1;
    /**
     * Registered only while in picture-in-picture mode; unregisterMediaReceiver clears it.
     */
    private BroadcastReceiver mediaReceiver;
    /**
     * Selected programme position, forwarded to every page adapter by updateChildSelection.
     */
    public int viewPagerSelection = 0;
    /**
     * Position in the schedule list for [day before yesterday, yesterday, today], with -1 when
     * that day has no entry.
     */
    private int[] dateIndexes = new int[]{-1, -1, -1};
    /**
     * Limits the centring scroll on first layout to a single run.
     */
    private boolean isFirstLayout = true;
    /**
     * When true, releasePlayer leaves the player alive.
     */
    public boolean keepPlayerOnDestroy = false;

    /**
     * Public no-argument constructor for the framework to recreate the fragment; all header view
     * fields stay null in that case.
     */
    public TvCastDetailsFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Every key is optional and leaves its field's default when absent. hasChannelList comes from
     * keyLeader: 0 gives true, so tabs may show, and any other value gives false.
     */
    @Override
    protected void readArguments(Bundle extra) {
        if (extra.containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) extra.getSerializable("column");
            hasChannelList = column.keyLeader == 0;
        }
        isHomeScroll = extra.getBoolean("isHomeScroll", false);
        if (extra.containsKey("currentIndex"))
            currentIndex = extra.getInt("currentIndex");
        if (extra.containsKey("currentViewpagerIndex")) {
            currentViewPagerIndex = extra.getInt("currentViewpagerIndex");
            // currentPagerIndex is copied only when the parent is a TvCastParentFragment and keeps
            // -1 otherwise.
            if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                currentPagerIndex = currentViewPagerIndex;
            }
        }
        if (extra.containsKey("childList")) {
            // Unchecked cast; the bundle must hold column beans under this key.
            childColumns = (ArrayList) extra.getSerializable("childList");
        }
        if (extra.containsKey("parentID")) {
            parentColumnId = extra.getInt("parentID");
        }
        if (extra.containsKey("childPosition")) {
            childPosition = extra.getInt("childPosition");
        }
    }

    /**
     * Reads the home activity's current tab; other hosts get 0, so parentPagerPosition comparisons
     * always match there.
     */
    public int getCurrentIndex() {
        if (mActivity instanceof HomeActivityNew) {
            return ((HomeActivityNew) getActivity()).currentIndex;
        }
        return 0;
    }

    /**
     * Builds entries only when the column style equals 广播, ignoring case, and returns an empty
     * list otherwise. With no schedule it resets the selection and returns one live entry built
     * from the column and liveUrl; with a schedule it delegates to AppStateHelper.buildPlayList.
     */
    public ArrayList<CastPlayerDataBean> buildPlayerDataList() {
        ArrayList<CastPlayerDataBean> dataList = new ArrayList<>();
        if ("广播".equalsIgnoreCase(column.columnStyle)) {
            if (programmeList == null) {
                viewPagerSelection = 0;
                if (column != null) {
                    CastPlayerDataBean data = new CastPlayerDataBean();
                    data.title = column.getColumnName();
                    data.pic = column.getLiveBackground();
                    data.url = liveUrl;
                    data.columnID = column.getColumnID();
                    dataList.add(data);
                }
            } else {
                if (programmeList != null)
                    dataList = AppStateHelper.getInstance().buildPlayList(programmeList);
            }
        }
        return dataList;
    }

    /**
     * The header views are stored only when headerToolbar is non-null; contentLayout becomes
     * headerLayout, and mask and scrubber become the two extra views.
     */
    public TvCastDetailsFragment(Toolbar headerToolbar, LinearLayout secondaryLayout, View footerView, LinearLayout contentLayout, View mask, int statusBarMode, View scrubber) {
        super();
        if (headerToolbar != null) {
            this.headerLayout = contentLayout;
            this.secondaryLayout = secondaryLayout;
            this.footerView = footerView;
            this.headerToolbar = headerToolbar;
            this.extraView1 = mask;
            this.toolbarMode = statusBarMode;
            this.extraView2 = scrubber;
        }
    }

    /**
     * Also re-run by switchChannel and getSunColumnsX, so it must tolerate repeats: the screen
     * size is cached, the volume observer is created once, and an existing player view is reused.
     */
    @Override
    protected void initViewsAndEvents() {
        measureScreen();
        // With the header toolbar shown and mode 0, padding is 40 dp plus the home toolbar height
        // plus the status bar; otherwise it is 46 dp plus the status bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (headerToolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        mDrawable = DrawableUtils.createRoundDrawable(8, themeColor, false, 2);
        avloadingprogressbar.setIndicatorColor(themeColor);
        // Captured here so onPrepared, onResume and updatePlaybackState can tell whether the home
        // tab has changed since the player started.
        parentPagerPosition = getCurrentIndex();
        ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
        // Tinting the indeterminate drawable needs Lollipop or later.
        if (DeviceUtils.isAboveLollipop()) {
            loading_bar.setIndeterminateTintList(colorStateList);
            loading_bar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        if (mActivity instanceof TvCastDetailsActivity) {
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TvCastDetailsActivity) mActivity).checkConfiguration();
                }
            });
        }

        // Stops article and audio players so that only this stream plays.
        ArticleDetailPlayer.stopPlayback(false, false);
        ArticleDetailPlayer.stopPlayback(false, false);
        AudioPlayerManager.closeAllPlayers(false);

        // Must run before initPlayer, which reads isRadioColumn for the player mode.
        setupPlayerStyle();

        // liveUrl must be set before initPlayer, which passes it to loadPlayerSource.
        liveUrl = column.getLiveAddress();
        initPlayer(null);
        initVolumeControl();

        // Highlights today first; bindProgrammeList later also lands on the today page.
        selectTodayTab();
        refreshChannelTabs();
        if (column != null) {
            // Records a visit to this column with its id and name.
            readApp.commitColumnJiFenBehavior(column.columnID + "", column.columnName);
        }
    }

    /**
     * Chooses where schedule data comes from. When tabs are allowed and no switch has happened: a
     * non-empty child list rebuilds the buttons and loads; an empty list hides the tab bar and
     * loads; a null list on a column with sub-columns fetches them from the server first; anything
     * else loads directly. After a switch the existing buttons stay and only the schedule reloads.
     * Without tabs the bar is hidden.
     */
    private void refreshChannelTabs() {
        if (hasChannelList) {
            if (!channelSwitched) {
                if (childColumns != null) {
                    if (childColumns.size() > 0) {
                        channel_group_layout.removeAllViews();
                        for (int i = 0; i < childColumns.size(); i++) {
                            // Channels without a live address get no button, but the others keep
                            // list index i as their id, so switchChannel can look them up by id.
                            if (StringUtils.isBlank(childColumns.get(i).getLiveAddress())) continue;
                            addChannelButton(i, childColumns.get(i).getColumnName(), childColumns.get(i).getColumnID());
                        }
                        top_scroll_view.setVisibility(View.VISIBLE);
                        // Centres the preselected channel once, after layout, when widths and
                        // positions exist.
                        if (isFirstLayout && childPosition > 0) {
                            isFirstLayout = false;
                            channel_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed at once so the centring runs for this layout pass
                                    // only.
                                    channel_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int screenWidth = readApp.screenWidth;
                                    View child = channel_group_layout.getChildAt(childPosition);
                                    if (!StringUtils.isBlank(childColumns.get(childPosition).getLiveAddress()) && child != null) {
                                        int childWidth = child.getWidth();
                                        // Scrolls so the tab's centre meets the screen's centre,
                                        // e.g. a 1080 px screen and a 200 px tab give offset 440;
                                        // a tab at left 900 scrolls to 460, putting its centre at
                                        // 540.
                                        int offset = screenWidth / 2 - childWidth / 2;
                                        int left = child.getLeft();
                                        top_scroll_view.smoothScrollTo(left - offset, 0);
                                    }
                                }
                            });
                        }
                    } else {
                        top_scroll_view.setVisibility(View.GONE);
                    }
                    loadProgrammes();
                } else if (column.getHasSubColumn() > 0) {
                    loadProgrammesFromServer(parentColumnId);
                } else {
                    loadProgrammes();
                }
            } else {
                loadProgrammes();
            }
        } else {
            top_scroll_view.setVisibility(View.GONE);
            loadProgrammes();
        }
    }

    /**
     * Builds one channel tab: the check state switches the text between the theme colour and the
     * normal title colour, and a click centres the tab and switches channel.
     */
    private void addChannelButton(int index, String name, int columnId) {
        RadioButton radioButton = new RadioButton(mContext);
        // The id is the childColumns index; the click handler and the initial check compare it
        // with childPosition.
        radioButton.setId(index);
        radioButton.setTextSize(14);
        int fontColor = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        radioButton.setTextColor(fontColor);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setTextColor(themeColor);
                } else {
                    buttonView.setTextColor(fontColor);
                }
            }
        });
        // Removes the radio circle so the button shows only text on its checked-state background.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(name);
        int paddingHorizontal = DensityUtils.dp2px(mContext, 10);
        int paddingVertical = DensityUtils.dp2px(mContext, 2);
        radioButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        RadioGroup.LayoutParams params = createChannelButtonParams();
        int minWidth = DensityUtils.dp2px(mContext, 65);
        radioButton.setMinWidth(minWidth);
        radioButton.setLayoutParams(params);
        radioButton.setBackgroundDrawable(DrawableUtils.createCheckedDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, mContext, 4));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the channel already showing, by column id or by position, does
                // nothing, so the player is not rebuilt.
                if (lastSelectedChannel == columnId) {
                    return;
                }
                if (childPosition == radioButton.getId()) {
                    return;
                }
                int screenWidth = readApp.screenWidth;
                View child = v;
                if (child != null) {
                    int childWidth = child.getWidth();
                    // Same centring as on first layout: the tab's left edge minus half the screen
                    // plus half the tab.
                    int offset = screenWidth / 2 - childWidth / 2;
                    int left = child.getLeft();
                    top_scroll_view.smoothScrollTo(left - offset, 0);
                }
                lastSelectedChannel = columnId;
                switchChannel(radioButton.getId());
            }
        });
        // Checks the button of the preselected channel while building, before it is added to the
        // group.
        if (radioButton.getId() == childPosition) {
            radioButton.setChecked(true);
        }
        channel_group_layout.addView(radioButton, params);
    }

    /**
     * Releases the current stream first, then makes the chosen child column the current column and
     * updates the activity title. After 200 ms it moves the pager to today and re-runs
     * initViewsAndEvents, which builds a player for the new live address; channelSwitched keeps
     * the tab buttons from being rebuilt.
     */
    private void switchChannel(int channelId) {
        channelSwitched = true;
        releasePlayer();
        childPosition = channelId;
        ColumnClassifyResponse.ColumnBean bean = childColumns.get(channelId);
        column = bean;
        if (mActivity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) mActivity).setTitle2(bean.getColumnName());
        }
        mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(2);
                initViewsAndEvents();
            }
        }, 200);
    }

    /**
     * Unregisters any earlier receiver first, so at most one listens. Broadcasts with a "type"
     * extra seek (22 forward 15 s, 11 back 15 s clamped at 0); otherwise control_type 1 or 2
     * replays after completion or toggles play and pause. Each case then refreshes the action
     * icons.
     */
    private void registerMediaReceiver() {
        unregisterMediaReceiver();
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Broadcasts that arrive after the player is released, or with another action, are
                // ignored.
                if (playerView == null || !"media_control".equals(action)) return;
                int control_type = intent.getIntExtra("control_type", 0);
                int type = intent.getIntExtra("type", -1);
                int pause = R.drawable.pip_pause_icon;
                if (type != -1) {
                    // For example, at 10000 ms a forward seek goes to 25000 ms, and a back seek
                    // gives -5000, which is clamped to 0.
                    long prevPos = playerView.mCurrentPosition;
                    if (type == 22) {
                        // 快进15秒
                        playerView.seekTo((int) (prevPos + 15000));
                    } else if (type == 11) {
                        // 后退15秒
                        prevPos = prevPos - 15000;
                        if (prevPos < 0) {
                            prevPos = 0;
                        }
                        playerView.seekTo((int) prevPos);
                    }
                    // After a seek the middle action always shows the pause icon.
                    updatePipActions(pause, "pause", 2, 2);
                } else if (control_type == 1 || control_type == 2) {
                    if (playbackCompleted) {
                        playerView.rePlay();
                    } else {
                        if (playerView.isPlaying()) {
                            playerView.pause();
                        } else {
                            playerView.start();
                        }
                    }
                    // Playing after the toggle gives pip_play_icon; paused gives the pause icon.
                    updatePipActions(playerView.isPlaying() ? R.drawable.pip_play_icon : pause, "pause", 2, 2);
                }
            }
        };
        mActivity.registerReceiver(mediaReceiver, new IntentFilter("media_control"));
        // The player's controls are hidden inside the small window, and the hint is removed.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        hidePipHint();
    }

    /**
     * Right margin of 14 dp between tabs.
     */
    private RadioGroup.LayoutParams createChannelButtonParams() {
        // The height is a fixed 25 dp.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 25));
        params.rightMargin = DensityUtils.dp2px(mContext, 14);
        return params;
    }

    /**
     * Measures only while either size is still 0, so later calls keep the first values; the height
     * adds the navigation bar to the display size.
     */
    private void measureScreen() {
        if (screenWidth == 0 || screenHeight == 0) {
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y + ScreenUtils.getNavigationBarHeight(mContext);
        }
    }

    /**
     * Does nothing unless the hint is visible; it hides it 200 ms later, provided the activity is
     * not finishing or destroyed by then.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            mActivity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Clears all date buttons, then checks and highlights today.
     */
    private void selectTodayTab() {
        resetDateTabs();
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(mDrawable);
        btn_today.setTextColor(themeColor);
    }

    /**
     * Unselected colour is the dark-mode title colour, or #333333 in light mode.
     */
    private void resetDateTabs() {
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);
        int defaultColor = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333");
        btn_yesterday2.setTextColor(defaultColor);
        btn_yesterday.setTextColor(defaultColor);
        btn_today.setTextColor(defaultColor);
    }

    /**
     * Any style other than 电视, ignoring case, counts as radio; the cover overlay is shown until
     * playback starts.
     */
    private void setupPlayerStyle() {
        isRadioColumn = false;
        if (!column.getColumnStyle().equalsIgnoreCase("电视")) {
            isRadioColumn = true;
        }
        tv_top_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Results arrive through initTvcastProData, or through showError, which binds empty pages.
     */
    private void loadProgrammes() {
        programmeLoader = new TvcastProgrammeLoader(mContext, this, column.getColumnID(), readApp);
        programmeLoader.loadData();
    }

    /**
     * The field is set before binding because bindProgrammeList reads it as well as its argument.
     */
    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> programmeBeans) {
        layout_error.setVisibility(View.GONE);
        this.programmeBeans = programmeBeans;
        bindProgrammeList(programmeBeans);
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> slist, int index) {

    }

    private ArrayList<TvcastProgrammeBean> programmeBeans;

    /**
     * Works out the date strings for today, yesterday and the day before, and finds each day's
     * position in the list. It then removes old pages after a channel switch and binds three new
     * TvcastSavListFragment pages that share the same list but are told which entry to show.
     */
    private void bindProgrammeList(ArrayList<TvcastProgrammeBean> list) {
        String dateNowStr = DateUtils.getCurrentDate();// 当前时间
        Calendar calendar = Calendar.getInstance();
        // The calendar steps back one day and then one more, and each date is formatted as
        // yyyy-MM-dd to match getSvaTime.
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        String yesterdayStr = DateUtils.format(yesterday, "yyyy-MM-dd");
        calendar.add(Calendar.DATE, -1);
        Date before = calendar.getTime();
        String beforeStr = DateUtils.format(before, "yyyy-MM-dd");

        Logger.d("tvcast", "当前时间：" + dateNowStr + "-昨天："
                + yesterdayStr + "-前天：" + beforeStr);
        // Resets all three slots to -1, so days missing from this list show nothing.
        dateIndexes = new int[]{-1, -1, -1};
        if (list != null && list.size() > 0) {
            // If a date appears more than once, the later position wins.
            for (int i = 0; i < list.size(); i++) {
                if (!StringUtils.isBlank(list.get(i).getSvaTime())) {
                    // 找到当天的节目单
                    if (list.get(i).getSvaTime().equalsIgnoreCase(dateNowStr)) {
                        dateIndexes[2] = i;
                    }
                    // 找到昨天的节目单
                    if (list.get(i).getSvaTime().equalsIgnoreCase(yesterdayStr)) {
                        dateIndexes[1] = i;
                    }
                    // 找到前天的节目单
                    if (programmeBeans.get(i).getSvaTime().equalsIgnoreCase(beforeStr)) {
                        dateIndexes[0] = i;
                    }
                }
            }
        }

        // Turns off swiping, so days change only through the date buttons.
        viewpager.setSlide(false);

        if (isAdded()) {
            pagerFragmentManager = getChildFragmentManager();
            // 切换频道后，清空原先的fragment
            if (channelSwitched && pageFragments != null && pageFragments.size() > 0) {
                for (int i = 0; i < pageFragments.size(); i++) {
                    FragmentTransaction fragmentTransaction = pagerFragmentManager.beginTransaction();
                    fragmentTransaction.remove(pageFragments.get(i));
                    fragmentTransaction.commitAllowingStateLoss();
                    pagerFragmentManager.executePendingTransactions();
                }
            }
        }

        if (pageFragments == null) {
            pageFragments = new ArrayList<>();
        }
        pageFragments.clear();

        viewpager.addOnPageChangeListener(this);

        // Page 0 is the day before yesterday, page 1 yesterday and page 2 today, matching
        // dateIndexes and the date buttons.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new TvcastSavListFragment();
            Bundle data = new Bundle();
            if (i < dateIndexes.length) {
                data.putInt("index", dateIndexes[i]);
            }
            // True only when today's entry is the first in the list; e.g. positions [2, 1, 0] give
            // true, and [-1, -1, -1] from an error gives false.
            data.putBoolean("isToday", dateIndexes[2] == 0);
            data.putString("column_style", column.getColumnStyle());
            data.putString("parent_homeposter_bg", column.getHomePoster());
            data.putString("parent_homg_bg", column.getLiveBackground());
            data.putString("TodayParentLivingUrl", liveUrl);
            // Every page gets the full list and picks its entry by "index".
            data.putParcelableArrayList("column", list);
            fragment.setArguments(data);
            pageFragments.add(fragment);
        }
        TvCastPagerAdapter mAdapter = new TvCastPagerAdapter(pagerFragmentManager, pageFragments);
        viewpager.setAdapter(mAdapter);
        // The limit equals the page count, so all three pages stay alive.
        viewpager.setOffscreenPageLimit(pageFragments.size());
        // Opens on today, the last page; onPageSelected then highlights btn_today.
        viewpager.setCurrentItem(pageFragments.size() - 1);
    }

    /**
     * Sets the flag that suppresses the loading view, then requests the sub-columns; the reply
     * comes back in getSunColumnsX.
     */
    private void loadProgrammesFromServer(int parentID) {
        isLoadingFromServer = true;
        if (channelDataLoader == null)
            channelDataLoader = new ChannelDataLoader(this);
        channelDataLoader.loadSubColumns(parentID + "");
    }

    /**
     * An empty or null reply shows the no-data error; an unparsable one returns without loading
     * anything. Hidden sub-columns are dropped. When sub-columns remain, those with a live address
     * become childColumns and the screen is rebuilt; otherwise the column's own schedule loads.
     */
    @Override
    public void getSunColumnsX(String json) {
        if (json != null && !json.equals("")) {
            ColumnClassifyResponse factory = ColumnClassifyResponse.objectFromData(json);
            if (factory == null) {
                return;
            }
            List<ColumnClassifyResponse.ColumnsBean> subColumnList = factory.getColumns();
            if (subColumnList != null && subColumnList.size() > 0) {
                // 倒序遍历，删除时不会跳过后一项
                for (int i = subColumnList.size() - 1; i >= 0; i--) {
                    if (subColumnList.get(i).getIsHide() != 0) {
                        factory.getColumns().remove(i);
                    }
                }
            }
            if (factory.getColumn() != null && factory.getColumns() != null && factory.getColumns().size() > 0) {
                childColumns = new ArrayList<>();
                List<ColumnClassifyResponse.ColumnsBean> childSubs = factory.getColumns();
                for (int i = 0; i < childSubs.size(); i++) {
                    if (StringUtils.isBlank(childSubs.get(i).getLiveAddress())) {
                        continue;
                    }
                    // Converts each remaining entry to the bean type the tabs and switchChannel
                    // use.
                    ColumnClassifyResponse.ColumnBean tvcc = ColumnClassifyResponse.columnsBean2TvColumnBean(childSubs.get(i));
                    childColumns.add(tvcc);
                }
                // Releasing first makes initViewsAndEvents build a fresh player; with childColumns
                // now set, refreshChannelTabs builds the buttons.
                releasePlayer();
                initViewsAndEvents();
            } else {
                loadProgrammes();
            }
        } else {
            showError(getResources().getString(R.string.no_program_data_content));
        }
    }

    /**
     * Runs only when picture-in-picture is supported and a player exists. After 150 ms, landscape
     * is forced back to portrait, and in portrait the hint is shown. The window ratio comes from
     * the video size minus 8 px in each dimension: 1920x1080 gives 1912/1072, about 1.78, which
     * also sizes the frame.
     */
    private void enterPictureInPicture() {
        if (DeviceUtils.isPipSupported()) {
            if (playerView == null) {
                return;
            }
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 150);
            pipParamsBuilder = new PictureInPictureParams.Builder();
            int videoW = playerView.getPlayer().getVideoWidth() - 8;
            int videoH = playerView.getPlayer().getVideoHeight() - 8;
            ratio_framelayout.setRatioCusCode((float) videoW / videoH);
            Rational rational = new Rational(videoW, videoH);
            Logger.d("PictureInPicture", "minimize=========width: " + videoW + "    height:" + videoH);
            // The window is entered with the aspect ratio only; the remote actions are added right
            // after by updatePipActions.
            pipParamsBuilder.setAspectRatio(rational).build();
            mActivity.enterPictureInPictureMode(pipParamsBuilder.build());
            playerView.isPipMode = true;
            // A paused player gets the play icon and a playing one the pause icon.
            updatePipActions(!playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", 2, 2);
            hidePlayerControls(true);
        }
    }

    /**
     * Drops the receiver and the player's flag, then shows the controls again after 200 ms.
     */
    private void exitPictureInPicture() {
        unregisterMediaReceiver();
        if (playerView != null) {
            playerView.isPipMode = false;
        }
        mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePlayerControls(false);
            }
        }, 200);
    }

    /**
     * Hardware volume keys change the music stream. The observer is registered once and turns on
     * the player's mute indicator at volume 0.
     */
    private void initVolumeControl() {
        mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeObserver == null) {
            volumeObserver = new VolumeObserver(mContext);
            volumeObserver.register();
            volumeObserver.setVolumeChangeListener(new VolumeObserver.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    Logger.d("tvcast", "volume change : " + volume);
                    if (playerView != null && playerView.getmControlView() != null) {
                        playerView.getmControlView().setMuteStatus(volume == 0);
                    }
                }
            });
        }
    }

    private void hidePlayerControls(boolean hide) {
        if (playerView != null && playerView.getmControlView() != null) {
            if (hide) {
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            } else {
                playerView.getmControlView().show();
            }
        }
    }

    /**
     * The field is cleared after unregistering, so repeated calls from onStop and
     * exitPictureInPicture do nothing.
     */
    private void unregisterMediaReceiver() {
        if (mediaReceiver != null) {
            mActivity.unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
    }

    /**
     * Builds up to three actions: back (request code 111, type 11), play or pause (the given
     * request code and control_type) and forward (222, type 22). The seek actions appear only for
     * a non-live stream with a positive duration. pipParamsBuilder must already exist, which
     * enterPictureInPicture ensures.
     */
    private void updatePipActions(int iconRes, String actionId, int controlType, int requestCode) {
        if (DeviceUtils.isPipSupported()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            if (!playerView.isLive && playerView.getDuration() > 0) {
                // The request codes keep the three PendingIntents apart, since intents that differ
                // only in extras would otherwise match; FLAG_IMMUTABLE is required from Android
                // 12.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, 111,
                        new Intent("media_control").putExtra("type", 11),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon backIcon = Icon.createWithResource(mActivity, R.drawable.pip_left_icon);
                actions.add(new RemoteAction(backIcon, "retreat", "后退", pendingIntent));
            }
            PendingIntent playPauseIntent = PendingIntent.getBroadcast(mActivity, requestCode,
                    new Intent("media_control").putExtra("control_type", controlType),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon playIcon = Icon.createWithResource(mActivity, iconRes);
            actions.add(new RemoteAction(playIcon, actionId, actionId, playPauseIntent));
            if (!playerView.isLive && playerView.getDuration() > 0) {
                PendingIntent forwardIntent = PendingIntent.getBroadcast(mActivity, 222,
                        new Intent("media_control").putExtra("type", 22),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon forwardIcon = Icon.createWithResource(mActivity, R.drawable.pip_right_icon);
                actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardIntent));
            }
            // Replaces the window's actions with this list, so the icon shown always reflects the
            // latest call.
            pipParamsBuilder.setActions(actions);
            mActivity.setPictureInPictureParams(pipParamsBuilder.build());
        }
    }

    /**
     * Stores the mode in the application object, which updatePlaybackState reads; entering
     * registers the control receiver and leaving runs exitPictureInPicture.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePipHint();
        if (isInPictureInPictureMode) {
            registerMediaReceiver();
        } else {
            exitPictureInPicture();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means fullscreen and portrait means the normal layout.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Ignored in picture-in-picture mode. Fullscreen hides the date bar, pages and tabs, blacks
     * out the background, gives the player the screen ratio and stops the home pager from sliding.
     * Leaving restores these, returns to 16:9 and small screen mode, and shows the tabs again if
     * there are channels.
     */
    private void setFullScreen(boolean fullscreen) {
        if (((BaseActivity) mActivity).isPIP()) return;// 处于画中画模式时，不处理全屏事件

        if (!(mActivity instanceof HomeActivityNew)) {
            // The home activity manages its own status bar, so only other hosts toggle it here.
            UrlUtils.setStatusBarVisible(mActivity, !fullscreen);
        }

        if (playerView == null) return;
        if (getActivity() != null && getActivity() instanceof HomeActivityNew) {
            ((HomeActivityNew) getActivity()).fullScreenHideShowViews(fullscreen, currentPagerIndex, currentIndex);
        }
        date_layout.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        date_bottom_splite.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        viewpager.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        tvcast_parent_layout.setBackgroundColor(
                fullscreen ? Color.BLACK : ((readApp.isDarkMode)
                        ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE));
        if (fullscreen) {
            if (mActivity instanceof TvCastDetailsActivity) {
                img_left_back.setVisibility(View.GONE);
            }
            if (hasChannelList && top_scroll_view.getVisibility() == View.VISIBLE) {
                top_scroll_view.setVisibility(View.GONE);
            }
            // The height-to-width ratio of the cached screen size, e.g. 1080x2340 gives about
            // 2.17.
            float videoHeight = ((float) screenHeight / screenWidth);
            ratio_framelayout.setRatio(videoHeight, DensityUtils.px2dp(getActivity(), screenHeight));

            if (mActivity instanceof HomeActivityNew) {
                if ((((HomeActivityNew) mActivity).getCurrentNewsViewPagerFragment()) != null) {
                    ((HomeActivityNew) mActivity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                }
            }
        } else {
            if (hasChannelList && top_scroll_view.getVisibility() == View.GONE) {
                if (childColumns != null && childColumns.size() > 0) {
                    top_scroll_view.setVisibility(View.VISIBLE);
                }
            }

            if (mActivity instanceof TvCastDetailsActivity) {
                img_left_back.setVisibility(View.VISIBLE);
            }
            // 16:9
            ratio_framelayout.setRatio(1.778f, DensityUtils.px2dp(getActivity(), screenWidth));
            // Puts the player back in small mode after leaving landscape.
            playerView.changeScreenMode(AliyunScreenMode.Small, false);

            if (mActivity instanceof HomeActivityNew) {
                if (((HomeActivityNew) mActivity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivityNew) mActivity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                }
            }
        }
        // Relayout after the frame ratio changes in either direction.
        playerView.refreshLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Stores the position and forwards it to each page's adapter, telling only the page currently
     * shown that it is the active one.
     */
    public void updateChildSelection(int position) {
        this.viewPagerSelection = position;
        for (int i = 0; i < pageFragments.size(); i++) {
            if (pageFragments.get(i) != null &&
                    pageFragments.get(i) instanceof TvcastSavListFragment) {
                ProgrammeAdapter adapter =
                        ((TvcastSavListFragment) pageFragments.get(i)).getAdapter();

                if (adapter != null) {
                    adapter.updateSelection(position, i == viewpager.getCurrentItem());
                }
            }
        }
    }

    /**
     * Does nothing while keepPlayerOnDestroy is set. It destroys the player, empties the container
     * without a layout request and clears the field, so the next initPlayer builds a new view.
     */
    public void releasePlayer() {
        if (playerView != null && !keepPlayerOnDestroy) {
            playerView.onDestroy();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * Returns early when the fragment is detached or not added, or the activity is destroyed. It
     * creates the view only when none exists, reapplies mode, listeners and share options on every
     * call, and ends by loading the current liveUrl with autoplay. programmeData reaches the
     * player through loadPlayerSource's list parameter.
     */
    public void initPlayer(ArrayList<TvcastProgrammeBean.SvaListBean> programmeData) {
        if (isDetached() || !isAdded() || mActivity.isDestroyed()) return;

        if (playerView == null) {
            playerView = new AliyunVodPlayerView(mContext, mActivity, themeColor,
                    themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(playerView);
            playerView.setKeepScreenOn(true);
            // Playback caching goes into a video_save_cache folder under the app's cache root.
            String cachePath = DeviceUtils.getCacheRootPath(ReaderApplication.getInstace().getApplicationContext())
                    + "/video_save_cache";// 总缓存目录
            playerView.setPlayingCache(true, cachePath, 3600, 300);
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        playerView.getmControlView().setTvCastStyle(true);
        playerView.setRadioMode(isRadioColumn);
        // Only the detail activity marks TV columns, leaves home-page mode and offers the
        // picture-in-picture button.
        if (mActivity instanceof TvCastDetailsActivity) {
            playerView.controlView.isTvColumn = column != null && "电视".equals(column.columnStyle);
            playerView.isInHomePage = false;
            playerView.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
                @Override
                public void onPIPClick() {
                    enterPictureInPicture();
                }
            });
        }

        // Sharing is offered only when tvAllowShare is "1"; the more button then opens a share
        // dialog whose link ends in the column id and whose cover is coverUrl.
        if (column != null
                && "1".equals(column.tvAllowShare)) {

            playerView.getmControlView().setShowRightMoreBtn(true);
            playerView.getmControlView().setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
                @Override
                public void onShowMoreClick() {
                    String shareUrl = "https://h5.portal.example/api/".replace("api/", "")
                            + "svaDetail/" + column.columnID + "_app.html";
                    String contentid = column.columnID + "";
                    String linkId = column.columnID + "";
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext,
                            column.getColumnName(),
                            column.columnID, column.columnName, column.keyword, "0", "0",
                            coverUrl, shareUrl, contentid, linkId, null, null);
                    dialog.showShareDialog(mActivity, false, 3);
                    dialog.setReportTargetType("2");
                    dialog.showDialog();
                }
            });
        }

        playerView.setAutoPlay(true);

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playbackCompleted = true;
            }
        });

        // Once the stream is ready, the video surface is shown for TV columns. The fragment then
        // checks whether this page is really on screen: under a NewsViewPagerFragment its position
        // must equal currentViewPagerIndex; under a TvCastParentFragment the home tab must also
        // still equal parentPagerPosition. A visible page resumes and starts analytics; otherwise
        // updatePlaybackState(true) pauses or releases.
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.d("tvcast", "===onPrepared==");
                if (playerView.getPlayerView() != null
                        && playerView.getPlayerView().getVisibility() != View.VISIBLE
                        && !isRadioColumn) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                boolean isHiddenParent = false;
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    int homePosition = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    if (homePosition != currentViewPagerIndex) {
                        isHiddenParent = true;
                    }
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null &&
                            getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        // 初始父级别的index和此刻的index是否一样
                        if (parentPagerPosition != getCurrentIndex()) {
                            isHiddenParent = true;
                        } else {
                            int homePosition = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).
                                    getCurrentPosition();
                            if (homePosition != currentViewPagerIndex) {
                                isHiddenParent = true;
                            }
                        }
                    } else {
                        if (getActivity() instanceof HomeActivityNew) {
                            int pagerPostion = getCurrentIndex();
                            if (parentPagerPosition != pagerPostion) {
                                isHiddenParent = true;
                            }
                        }
                    }
                }
                if (getUserVisibleHint() && !isHiddenParent) {
                    onBecomeVisible();
                } else {
                    updatePlaybackState(true);
                }
                // If the activity is already in picture-in-picture mode, for example after a
                // channel change there, the window, receiver and pause action are restored for the
                // new player.
                if (((BaseActivity) mActivity).isPIP()) {
                    enterPictureInPicture();
                    registerMediaReceiver();
                    updatePipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                }
            }
        });

        // On the first rendered frame the cover and spinner go away, and the same on-screen check
        // runs again; if the page is no longer visible, playback is stopped.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
                if (loading_bar != null) {
                    loading_bar.setVisibility(View.GONE);
                }
                boolean isHiddenParent = false;
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    int homePosition = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    if (homePosition != currentViewPagerIndex) {
                        isHiddenParent = true;
                    }
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null &&
                            getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        // 初始父级别的index和此刻的index是否一样
                        if (parentPagerPosition != getCurrentIndex()) {
                            isHiddenParent = true;
                        } else {
                            int homePosition = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).
                                    getCurrentPosition();
                            if (homePosition != currentViewPagerIndex) {
                                isHiddenParent = true;
                            }
                        }
                    } else {
                        if (getActivity() instanceof HomeActivityNew) {
                            int pagerPostion = getCurrentIndex();
                            if (parentPagerPosition != pagerPostion) {
                                isHiddenParent = true;
                            }
                        }
                    }
                }
                if (!getUserVisibleHint() || isHiddenParent) {
                    updatePlaybackState(true);// 阻止播放
                }
            }
        });

        // Records completion for the picture-in-picture replay logic and lets the view show its
        // completed state.
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playbackCompleted = true;
                playerView.onPlayCompletion();
            }
        });
        // The cover stays up with the spinner gone only when the current source was not
        // autoplayed; with autoPlay the overlay is hidden again.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    loading_bar.setVisibility(View.GONE);
                    if (autoPlay) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Logger.d("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });

        // The gesture brightness is applied to the window, when the host is a BaseActivity, and to
        // the player view.
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).setWindowBrightness(brightness);
                }
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The listener reports 0 to 100 and the player takes 0 to 1, e.g. 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100);
            }
        });

        // When the player shows or hides its network alert, the cover and spinner are hidden so
        // they do not cover it.
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHideNetAlert() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                    loading_bar.setVisibility(View.GONE);
                }
            }
        });
        loadPlayerSource(false, programmeData, liveUrl, column.getHomePoster(), column.getLiveBackground(), column.getColumnName(), true);
    }

    /**
     * In picture-in-picture mode playback continues; otherwise it pauses or releases.
     */
    @Override
    protected void onUserInvisible() {
        if (!((BaseActivity) mActivity).isPIP()) {
            updatePlaybackState(true);// 判断能否销毁
        }
    }

    /**
     * Outside the detail activity this also goes through updatePlaybackState(true). In the home
     * header the padding becomes 46 dp when the header is zoomed, otherwise 88 dp, plus the status
     * bar.
     */
    @Override
    protected void onUserVisible() {
        if (!(mActivity instanceof TvCastDetailsActivity)) {
            updatePlaybackState(true);// 判断能否销毁
        } else if (mActivity instanceof TvCastDetailsActivity) {
        }
        if (isHomeScroll && headerToolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(mContext, 88) + readApp.staBarHeight, 0, 0);
            }
        }
    }

    /**
     * With destr true: in picture-in-picture, or in a host other than the detail activity, the
     * player is released; in the detail activity it only pauses. With destr false, the home
     * activity resumes only if this page or tab is still the current one, and the detail activity
     * always resumes. A missing player is rebuilt only when destr is false. destr true also stops
     * the analytics timer.
     */
    public void updatePlaybackState(final boolean destr) {
        if (playerView != null) {
            if (destr) {
                if (readApp.isInPictureInPictureMode) {
                    releasePlayer();
                } else {
                    if (mActivity instanceof TvCastDetailsActivity && getPlayerView() != null) {
                        getPlayerView().pause();
                    } else {
                        releasePlayer();
                    }
                }
            } else {
                if (getActivity() instanceof HomeActivityNew) {
                    NewsViewPagerFragment mNewsViewPagerFragment = null;
                    if (mActivity instanceof HomeActivityNew) {
                        mNewsViewPagerFragment = ((HomeActivityNew) getActivity())
                                .getCurrentNewsViewPagerFragment();
                    }
                    // If the news pager is missing, only the home tab index is compared.
                    if (mNewsViewPagerFragment != null && mNewsViewPagerFragment instanceof NewsViewPagerFragment) {
                        int homePosition = mNewsViewPagerFragment.getCurrentPosition();
                        if (homePosition == currentViewPagerIndex) {
                            playerView.resumePlay();
                        } else {
                            playerView.pausePlay();
                        }
                    } else {
                        int pagerPostion = getCurrentIndex();
                        if (parentPagerPosition == pagerPostion) {
                            playerView.resumePlay();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {
                    playerView.resumePlay();
                }
            }
            Logger.d("tvcast", "状态：" + ((playerView != null) ? playerView.getPlayerState() : "已销毁"));
            // A player in state -1 or 1 is released rather than kept paused.
            if (playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                Logger.d("tvcast", "暂停的时候，正在初始化，只能销毁");
                releasePlayer();
            }
        } else {
            if (!destr) {
                initPlayer(null);
            }
        }
        if (destr) {
            cancelStatsTimer();
        }
    }

    /**
     * Cancels both and clears the fields, so startStatsTimer can later create new ones.
     */
    public void cancelStatsTimer() {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        if (statsTask != null) {
            statsTask.cancel();
            statsTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * An existing player resumes or pauses depending on where the fragment sits, using the same
     * position comparisons as onPrepared. If no player exists, it is rebuilt when the nearest
     * ancestor it checks, the grandparent if there is one and otherwise the parent, is visible, or
     * always when there is no parent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            if (getActivity() instanceof HomeActivityNew) {
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null
                            && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (parentPagerPosition == getCurrentIndex()) {
                            int homePosition = ((NewsViewPagerFragment) getParentFragment().getParentFragment())
                                    .getCurrentPosition();
                            if (homePosition == currentViewPagerIndex) {
                                playerView.resumePlay();
                            } else {
                                playerView.pausePlay();
                            }
                        }
                    } else if (parentPagerPosition == getCurrentIndex()
                            && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                        playerView.resumePlay();
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (parentPagerPosition == getCurrentIndex()) {
                        int homePosition = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                        if (homePosition == currentViewPagerIndex) {
                            playerView.resumePlay();
                        } else {
                            playerView.pausePlay();
                        }
                    }
                } else {
                    int pagerPostion = getCurrentIndex();
                    if (parentPagerPosition == pagerPostion) {
                        playerView.resumePlay();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                playerView.resumePlay();
            }
        } else if (getParentFragment() != null) {
            if (getParentFragment().getParentFragment() != null) {
                if (isParentVisible(getParentFragment().getParentFragment())) {
                    initPlayer(null);
                }
            } else if (isParentVisible(getParentFragment())) {
                initPlayer(null);
            }
        } else {
            initPlayer(null);
        }
    }

    /**
     * Stopping while in picture-in-picture mode finishes the host activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterMediaReceiver();
        if (((BaseActivity) mActivity).isPIP()) {
            mActivity.finish();
        }
    }

    /**
     * Resumes a paused player and starts periodic analytics; an empty column bean is created if
     * none is set, because the tracker reads its id and name.
     */
    public void onBecomeVisible() {
        if (playerView != null && !playerView.isPlaying()) {
            playerView.resumePlay();
        }
        if (column == null) {
            column = new ColumnClassifyResponse.ColumnBean();
        }
        startStatsTimer();
    }

    /**
     * Works only when the tracker is enabled. The first call reports once at once and creates the
     * task, and the timer then repeats every reportInterval seconds (e.g. 30 gives 30000 ms). The
     * null checks keep repeated calls from stacking timers until cancelStatsTimer clears them.
     * Radio columns report type 3 and others type 4.
     */
    public void startStatsTimer() {
        if (AnalyticsTracker.getInstance().isEnabled()) {
            if (statsTimer == null) {
                AnalyticsTracker.getInstance().trackColumn(column.columnID + "", column.columnName, isRadioColumn ? 3 : 4);
                statsTask = new TimerTask() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackColumn(column.columnID + "", column.columnName, isRadioColumn ? 3 : 4);
                    }
                };
            }
            if (statsTimer == null) {
                statsTimer = new Timer();
                statsTimer.schedule(statsTask, AnalyticsTracker.reportInterval * 1000,
                        AnalyticsTracker.reportInterval * 1000);
            }
        }
    }

    /**
     * The loader's spinner is skipped after a channel switch or a server sub-column request, where
     * the player overlay already shows progress.
     */
    @Override
    public void showLoading() {
        if (!channelSwitched && !isLoadingFromServer) {
            loading_layout.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner, sets the error text and still binds the three pages with a null list, so
     * every day index stays -1.
     */
    @Override
    public void showError(String error) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(error);
        bindProgrammeList(null);
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void emptyData() {
    }

    /**
     * The player itself is released in onDestroyView; this releases the timer, volume observer and
     * loader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelStatsTimer();
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        if (programmeLoader != null) {
            programmeLoader.detach();
        }
    }

    @Override
    public void onDestroyView() {
        // Released before the views go, since releasePlayer touches player_layout.
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Highlights the button for the selected page: 0 is the day before yesterday, 1 yesterday and
     * 2 today.
     */
    @Override
    public void onPageSelected(int arg0) {
        resetDateTabs();
        if (arg0 == 0) {
            btn_yesterday2.setBackgroundDrawable(mDrawable);
            btn_yesterday2.setTextColor(themeColor);
        } else if (arg0 == 1) {
            btn_yesterday.setBackgroundDrawable(mDrawable);
            btn_yesterday.setTextColor(themeColor);
        } else if (arg0 == 2) {
            btn_today.setBackgroundDrawable(mDrawable);
            btn_today.setTextColor(themeColor);
        }
    }

    /**
     * Moves the pager to the clicked day; a click on the error layout falls to the default case
     * and does nothing.
     */
    @OnClick({R.id.btn_yesterday2, R.id.btn_yesterday, R.id.btn_today, R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yesterday2:
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_yesterday:
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_today:
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Points the player at url and refreshes the cover. With resetPlayer and tabs allowed, the
     * player is rebuilt first; initPlayer calls back here with resetPlayer false, which ends the
     * recursion. The surface and controls are hidden until onPrepared, the cover depends on column
     * style, Wi-Fi and mAutoPlay, and the stream gets a 30 s timeout, 5 retries and the app user
     * agent.
     */
    public void loadPlayerSource(boolean resetPlayer, ArrayList<TvcastProgrammeBean.SvaListBean> list, String url, String posterUrl, String headBuyUrl, String title, boolean mAutoPlay) {
        programmeList = list;
        if (resetPlayer && hasChannelList) {
            releasePlayer();
            initPlayer(list);
        }
        // The surface stays hidden until onPrepared shows it again, so the cover overlay is seen
        // meanwhile.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            playerView.getmControlView().setTitle(title + "", true);
        }
        liveUrl = url;
        if (tv_top_bg != null && mContext != null) {
            tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        }

        if (column.getColumnStyle().equalsIgnoreCase("电视")) {
            tv_top_layout.setVisibility(View.VISIBLE);
            loading_bar.setVisibility(View.VISIBLE);
            // Without Wi-Fi only the bundled placeholder is shown and no cover is fetched.
            if (!themeData.isWiFi && tv_top_bg != null && mContext != null) {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            } else {
                // An autoplayed source uses the live background and an idle one the home poster;
                // the choice is kept for the share dialog.
                coverUrl = mAutoPlay ? headBuyUrl : posterUrl;
                if (mContext != null && !isDetached()) {
                    Glide.with(mContext).load(coverUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (tv_top_bg != null && mContext != null) {
                                tv_top_bg.setImageDrawable(resource);
                            }
                        }
                    });
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(tv_top_bg);
                    }
                }
            }
        } else {
            if (!themeData.isWiFi && tv_top_bg != null && mContext != null) {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.cast_center_bg));
            } else if (mContext != null && !isDetached()) {
                Glide.with(mContext).load(mAutoPlay ? headBuyUrl : posterUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.cast_center_bg).error(R.drawable.cast_center_bg).dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (tv_top_bg != null && mContext != null) {
                            tv_top_bg.setImageDrawable(resource);
                        }
                    }
                });
                if (themeData.themeGray == 1) {
                    GrayUtils.setGray(tv_top_bg);
                }
            }
            // Radio columns also hand the background image to the player view as its cover, or an
            // empty string when blank.
            if (playerView != null) {
                playerView.setCoverUri(StringUtils.isBlank(headBuyUrl) ? "" : headBuyUrl);
            }
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveUrl);
        autoPlay = mAutoPlay;
        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            // 30000 ms is a 30 second network timeout.
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = UrlUtils.getUserAgent();
            playerView.setPlayerConfig(config);
            urlSource.setTitle(title);
            playerView.setLocalSource(urlSource, mAutoPlay);
        }

        // Announces a column refresh on the default EventBus after each source change.
        EventBus.getDefault().post(new EventMessages.ColumnRefreshEvent(true, ""));
    }

    /**
     * Returns null after releasePlayer.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }
}
