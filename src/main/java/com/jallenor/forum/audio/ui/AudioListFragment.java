/*
 * Shows an audio column page: a paged list of child audio columns, optionally headed by the
 * column's own top tracks with a play-all button, plus a floating column advert and empty or
 * access-restricted states. Loading starts in loadFloatAdv, which fetches the advert and asks
 * AudioListPresenter for data. The presenter answers through setColumnsData, which reads the
 * layout flags and then calls setupList to build the adapter and, once, the header; load-more goes
 * through the presenter to getNextData. Between initViewsAndEvents and onDestroyView the fragment
 * is registered with AudioEventManager, and it copies the shared static state of
 * AudioPlayerManager into the header's play icon and progress bar. When the host page hands over
 * its toolbar and bottom bar, vertical drags slide them out and back, and scroll-state changes
 * push the floating advert half off screen and return it.
 */
package com.jallenor.forum.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.adv.bean.FloatingAdvBean;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audiolist.adapter.AudioColumnAdapter;
import com.jallenor.forum.audiolist.adapter.AudioListAdapter2;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.audiolist.presenter.AudioListPresenter;
import com.jallenor.forum.player.timing.core.AudioTimingManager;
import com.jallenor.forum.audiolist.view.AudioListView;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements AudioListView to receive presenter results and AudioPlayListener to receive player
 * events; both sets of callbacks write to the same views and flags declared below.
 */
public class AudioListFragment extends BaseFragment2 implements AudioListView, AudioPlayListener {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;


    /**
     * Read from the "columnID" argument. It is the key for the advert and list requests and is
     * compared as text with AudioPlayerManager.currentColumnId. The play handler parses it with
     * Integer.valueOf, so it must be numeric there.
     */
    private String columnId;

    private AudioListAdapter2 listAdapter;
    private AudioListPresenter audioListPresenter;

    private View headerView;
    private ProgressBar loadingProgress;
    private ImageView playButton;
    private AudioColumnAdapter columnAdapter;
    private AudioColumnPresenter audioPlayPresenter;

    /**
     * True only when the loaded column has a positive top count and a non-empty top list; it gates
     * header creation and every header progress-bar callback.
     */
    private boolean hasTopData;
    private String parentColumnId;
    /**
     * Copied from getSingleChildNum and clamped to at most 3 in setColumnsData; setupList turns it
     * into the grid layout.
     */
    private int spanCount = 0;
    /**
     * The column's default play mode. It is passed to both adapters, to
     * AudioPlayerManager.defaultPlayMode and to the "more" navigation.
     */
    private int childRadio = 1;
    private int showPubTime = 0;
    private int showRead = 0;
    private AudioColumnsBean columnsBean;
    /**
     * Accumulates child columns across setColumnsData calls and is handed to the list adapter. Its
     * size also decides whether drags may collapse the toolbar.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columnsList = new ArrayList<>();
    /**
     * Theme-tinted header icons built in initHeader; each falls back to the untinted resource
     * bitmap when tinting returns null.
     */
    private Bitmap playIconBitmap;
    private Bitmap pauseIconBitmap;
    /**
     * Written only by onTimingClosed, which stores the player's index at the moment the sleep
     * timer ends.
     */
    private int lastPlayIndex = 0;
    private NewColumn column;
    /**
     * Copied from readApp in setupList before initHeader reads it, so the header's graying matches
     * the current setting.
     */
    private boolean isOneKeyGray = false;
    /**
     * Argument-driven page flags. isFloatAdv defaults to true when the argument is absent, and
     * NoOneFloatingAdv can change it later.
     */
    boolean isHomeScroll = false;
    boolean isFloatAdv = false;
    boolean isNoOneVs = false;
    /**
     * Host views supplied through the collapsing constructor; they stay null after the no-argument
     * constructor, and every toolbar path first checks toolbar for null.
     */
    LinearLayout headerBottomLayout, bottomLayout;
    View topBarView;
    Toolbar toolbar;
    View extraView, shadowView;
    /**
     * Refreshed on each scroll-state change: true when the list cannot scroll further up.
     */
    boolean atTop = true;
    /**
     * Index of this page in the host; only page 0 gets the toolbar collapse and compensating
     * scroll.
     */
    int position = 0;
    /**
     * The advert chosen from the last advert response; the floating image's click handler opens
     * it.
     */
    ColumenAdvBean.ListBean columnAdv;
    ObjectAnimator toolbarAnimator = null, bottomAnimator = null;
    private float lastTouchY = 0;
    private float lastMoveY = 0;
    /**
     * Coordinates of the previous MOVE event, so drag thresholds compare consecutive events, not
     * the distance from the first touch.
     */
    int lastY = 0;
    int lastX = 0;

    /**
     * All host views are stored only when the toolbar argument is non-null; otherwise every field
     * keeps its default and position stays 0.
     */
    public AudioListFragment(Toolbar topBarBottomLayout, LinearLayout bottomLayout, View topBarView, LinearLayout headerBottomLayout, View extraView, int position, View shadowView) {
        if (null != topBarBottomLayout) {
            this.headerBottomLayout = headerBottomLayout;
            this.bottomLayout = bottomLayout;
            this.topBarView = topBarView;
            this.toolbar = topBarBottomLayout;
            this.extraView = extraView;
            this.position = position;
            this.shadowView = shadowView;
        }
    }


    /**
     * Used when the framework recreates the fragment; host views stay null, so the page scrolls
     * without moving any toolbar.
     */
    public AudioListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Null bundle leaves all fields at defaults. The parent key is read as "paentcolumnID"
        // exactly as spelled here, and isFloatAdv defaults to true.
        if (bundle != null) {
            columnId = bundle.getString("columnID");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isHomeScroll = bundle.getBoolean("isHomeScroll");
            parentColumnId = bundle.getString("paentcolumnID", null);
            column = (NewColumn) bundle.getSerializable("column");
        }
    }


    /**
     * Set true the first time the header play button is pressed.
     */
    private boolean hasClickedPlay = false;

    /**
     * Builds the header from columnsBean.getColumn(), so it needs setColumnsData to have stored
     * the data; setupList calls it at most once through hasInitHeader. It wires track taps to
     * AudioColumnPresenter and the play-all button to AudioPlayerManager, then adds the view as an
     * XRecyclerView header.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_header_layout, null, false);
        TextView topTimeText = headerView.findViewById(R.id.top_time);
        TextView moreBtn = headerView.findViewById(R.id.more_tv);
        ImageView topImg = headerView.findViewById(R.id.top_img);

        TextView columnName = headerView.findViewById(R.id.column_name);

        loadingProgress = headerView.findViewById(R.id.loading_progress);
        playButton = headerView.findViewById(R.id.right_start_btn);
        RecyclerView recRecyclerView = headerView.findViewById(R.id.rec_recyclerview);

        // 显示当前日期：日/月
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // The day is padded to two digits and the month is not: the 7th of March becomes "07/3".
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        if (day.length() != 2) {
            day = "0" + day;
        }
        String month_day = day + "/" + (month + 1);
        SpannableStringBuilder style = new SpannableStringBuilder(month_day);
        // The day before "/" is drawn at 100 px and the slash plus month at 40 px; for "07/3",
        // indexOf("/") is 2, so characters 0-1 are large and 2-3 small.
        style.setSpan(new AbsoluteSizeSpan(100), 0, month_day.indexOf("/"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(40), month_day.indexOf("/"), month_day.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        topTimeText.setText(style);
        loadingProgress.setBackgroundColor(themeColor);
        // Both icons are decoded once here and reused by updatePlayIcon for every later state
        // change.
        Bitmap originalPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap originalPauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playIconBitmap = AudioPlayerManager.tintBitmap(originalPlayBitmap, themeColor);
        if (playIconBitmap == null) {
            playIconBitmap = originalPlayBitmap;
        }
        pauseIconBitmap = AudioPlayerManager.tintBitmap(originalPauseBitmap, themeColor);
        if (pauseIconBitmap == null) {
            pauseIconBitmap = originalPauseBitmap;
        }
        // Shows the pause icon only when the player is in single-loop mode and already Playing, so
        // a header built mid-playback matches the player.
        playButton.setImageBitmap((AudioPlayerManager.isSingleLoop && (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing)) ? pauseIconBitmap : playIconBitmap);

        // When not on Wi-Fi the local placeholder is shown and no cover image is requested through
        // Glide.
        if (!readApp.isWiFi) {
            topImg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_21));
        } else {
            Glide.with(getContext())
                    .load(columnsBean.getColumn().getColLifeBg()).centerCrop()
                    .placeholder(R.drawable.holder_big_21).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(topImg);
        }

        columnName.setText(columnsBean.getColumn().getColumnName());

        if (isOneKeyGray) {
            GrayUtils.setGray(playButton);
            GrayUtils.setGray(topImg);
        }
        AudioPlayerManager.lastPlayIndex = columnsBean.getColumn().getColumnID();
        // The adapter lists the column's top tracks, the same list handed to the player below.
        columnAdapter = new AudioColumnAdapter(columnsBean.getColumn().getList(), getContext(),
                isOneKeyGray, this.themeColor, this.childRadio);
        recRecyclerView.setAdapter(columnAdapter);
        columnAdapter.setOnItemClickListener(new AudioColumnAdapter.OnAudioItemClickListener() {
            @Override
            public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean listBean) {
                // Created on the first tap and reused for later taps.
                if (audioPlayPresenter == null) {
                    audioPlayPresenter = new AudioColumnPresenter(mContext);
                }

                // hasRequestedPlay holds until an audio starts (firstFrameStart), is recalled or no
                // media source is found, so a tap while a request is pending issues no second one.
                if (audioPlayPresenter != null && !hasRequestedPlay) {
                    hasRequestedPlay = true;
                    // pageNo is set back to 0 before every article request.
                    audioPlayPresenter.pageNo = 0;
                    audioPlayPresenter.getAudioArticle(columnId, listBean.getFileID() + "");
                }
            }
        });
        // A one-span grid lays the top tracks out as a single vertical list.
        recRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The player gets this column's play mode and top list as soon as the header is built,
        // before any button press.
        AudioPlayerManager.defaultPlayMode = this.childRadio;
        AudioPlayerManager.getInstance().setPlayList(columnsBean.getColumn().getList());
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkNetworkAllowed returns false, the tap changes no state at all.
                if (!AudioPlayerManager.checkNetworkAllowed()) {
                    return;
                }
                AudioPlayerManager.currentColumnId = Integer.valueOf(columnId).intValue();
                // Chooses the starting index. The restart index is 0 in list-loop mode
                // (playOrderMode 1) and -1 otherwise. With the floating player showing, the index
                // restarts if it lies past the top tracks (topCount 5, currentIndex 7), or
                // restarts with a reset if another column's ID text is current. Without the
                // floating player, it always restarts with a reset.
                boolean shouldReset = false;
                // 点击全局播放按钮
                if (com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                    if (columnsBean != null && AudioPlayerManager.currentIndex > (columnsBean.getColumn().getTopCount() - 1)) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                    } else if (!columnId.equals((AudioPlayerManager.getInstance().currentColumnIdText))) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                        shouldReset = true;
                    }
                } else {
                    AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                    AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                    shouldReset = true;
                }

                if (!hasClickedPlay) {
                    hasClickedPlay = true;
                }
                if (columnAdapter != null)
                    columnAdapter.isDestroyed = false;

                // isSingleLoop marks header-driven playback; start, pause, stop and completion
                // callbacks only update this header while it is true.
                AudioPlayerManager.isSingleLoop = true;
                AudioPlayerManager.defaultPlayMode = childRadio;
                // currentColumnId was just assigned from columnId, so these text comparisons
                // differ only when columnId is not the plain form of its integer, such as "012"
                // against 12.
                boolean shouldRefreshList = true;
                if (AudioPlayerManager.currentColumnId == -1) {
                    shouldRefreshList = true;
                } else {
                    shouldRefreshList = false;
                }
                if (AudioPlayerManager.playOrderMode == 1) {     // 列表循环从第一个开始播放
                    shouldRefreshList = !columnId.equals(AudioPlayerManager.currentColumnId + "");
                } else {    // 单曲循环规则
                    // Playback owned by a different activity class also restarts the index in this
                    // mode.
                    if (!isCurrentPlayer()) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                    }
                    if (!shouldRefreshList)
                        shouldRefreshList = !columnId.equals(AudioPlayerManager.currentColumnId + "");
                }

                // The playlist is set again on each press. In list-loop mode with an index of 0 or
                // more, currentFileId is taken from that playlist entry, so currentIndex must be
                // within the list.
                if ((columnsBean != null) && (columnsBean.getColumn() != null) && columnsBean.getColumn().getList() != null) {
                    AudioPlayerManager.getInstance().setPlayList(columnsBean.getColumn().getList());
                    if ((AudioPlayerManager.playOrderMode == 1) && (AudioPlayerManager.currentIndex > -1)) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getFileID();
                    }
                }
                // List-loop mode resumes with handleAutoPlay(2) when nothing completed, reset or
                // changed column, and otherwise starts over with handleAutoPlay(1). Other modes
                // toggle the current track only when this activity owns playback and no autostart
                // is pending; otherwise they call playNextOnComplete(true).
                if (AudioPlayerManager.playOrderMode == 1) {
                    if (!AudioPlayerManager.playCompleted && !shouldReset && !shouldRefreshList) {
                        AudioPlayerManager.getInstance().handleAutoPlay(2);
                    } else {
                        AudioPlayerManager.autoPlayOnStart = false;
                        AudioPlayerManager.getInstance().handleAutoPlay(1);
                    }
                } else {
                    if (!AudioPlayerManager.playCompleted && !shouldReset && !shouldRefreshList
                            && isCurrentPlayer() && !AudioPlayerManager.autoPlayOnStart)
                        AudioPlayerManager.getInstance().togglePlay(false);
                    else {
                        AudioPlayerManager.autoPlayOnStart = false;
                        AudioPlayerManager.getInstance().playNextOnComplete(true);
                    }
                }
                // Recorded so isCurrentPlayer can later tell whether this activity started
                // playback.
                AudioPlayerManager.activity = mActivity;
            }
        });

        if (getActivity() instanceof AudioListActivity) {
            ((AudioListActivity) getActivity()).setNetWorkListener(new AudioListActivity.NetWorkListener() {
            });
        }
        // Opens the full list for this column, passing childRadio as its play mode.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColumnNavigator.openAudioColumnList(mContext, childRadio, columnsBean.getColumn().getColumnID(), columnsBean.getColumn());
            }
        });
        // The header is added before setupList sets the adapter, within the same setupList call.
        recyclerview.addHeaderView(headerView);
    }

    /**
     * On page 0 with the toolbar header enabled, if the toolbar is collapsed (isZoom) while the
     * list is at its top, scrolls 46 dp, the same distance animateToolbar moves the bars.
     * isZoomScrolled stops it from repeating.
     */
    @Override
    protected void onUserVisible() {
        if (null != toolbar && position == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")
                && atTop && ReaderApplication.getInstace().isZoom && !isZoomScrolled) {
            recyclerview.scrollBy(0, DensityUtils.dip2px(mContext, 46));
            isZoomScrolled = true;
        }
    }


    /**
     * True while the 46 dp compensating scroll is applied; onUserInvisible scrolls back and clears
     * it once the toolbar is expanded again.
     */
    boolean isZoomScrolled = false;

    @Override
    protected void onUserInvisible() {
        // Applies or reverses the 46 dp compensation to match the current isZoom, but only when
        // the list is at its top.
        if (isHomeScroll) {
            if (null != toolbar && position == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !isZoomScrolled) {
                    recyclerview.scrollBy(0, DensityUtils.dip2px(mContext, 46));
                    isZoomScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && isZoomScrolled) {
                    recyclerview.scrollBy(0, -DensityUtils.dip2px(mContext, 46));
                    Logger.d(TAG, atTop + "-onUserInvisible之行到此" + "-" + ReaderApplication.getInstace().isZoom);
                    isZoomScrolled = false;
                }

            }
        }
        // Rechecks access. Open columns (accessType 0) load whenever no data is loaded yet.
        // Restricted ones need both group membership and login, and show the restriction layout
        // otherwise. Loading happens only while the parent fragment is visible.
        if (column != null) {
            if (column.accessType != 0) {// 非开放栏目
                boolean contain = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                hasColumnAccess = contain; //用户是否有权访问这个栏目
                if (contain) {
                    if (AppConfig.isLogin) {
                        showRestrictError(false);
                        if (columnsBean == null && !isDataLoaded && isParentVisible(getParentFragment())) {
                            loadFloatAdv();
                        }
                    } else
                        showRestrictError(true);
                } else {
                    showRestrictError(true);
                }
            } else {
                if (!isDataLoaded && isParentVisible(getParentFragment())) {
                    loadFloatAdv();
                }
            }
        } else {
            if (!isDataLoaded && isParentVisible(getParentFragment())) {
                loadFloatAdv();
            }
        }
    }

    private boolean hasRequestedPlay = false;

    @Override
    protected void initViewsAndEvents() {
        // Paired with unregister in onDestroyView; the player callbacks touch views, so they must
        // not arrive after the view is gone.
        AudioEventManager.getInstance().register(this);
        loadingView.setIndicatorColor(themeColor);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);

        // Top padding leaves room for the host's bars. Page 0 with the toolbar header gets 40 dp
        // plus the home toolbar and status bar heights and the drag listener; other pages get 46
        // dp plus the status bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (null != toolbar && position == 0
                    && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                recyclerview.setPadding(0, DensityUtils.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                // Returns false so the list still scrolls normally. A MOVE that shifts more than
                // 20 px vertically and under 20 px horizontally from the previous event collapses
                // or expands the bars, but only if there are more than 2 child columns in one- or
                // two-span layouts, or more than 6 in the three-span layout. Example: lastY 300
                // and moveY 270 with x moving 5 px gives -30, so the bars hide.
                recyclerview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float y = event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // lastY restarts at the touch-down point so the first MOVE of a
                                // new gesture is not measured against the end of the last one.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastMoveY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:

                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                //自动移动 判断标准是去除误触
                                //动画效果
                                String log = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                                if (spanCount < 3) {
                                    if (columnsList.size() > 2) {
                                        //操作和动画
                                        if (Math.abs(moveX - lastX) < 20) {
                                            if (Math.abs(moveY - lastY) > 20) {
                                                animateToolbar(0, moveY, lastY);
                                            }
                                        }
                                    }

                                } else {
                                    //三列模式
                                    if (columnsList.size() > 6) {
                                        //操作和动画
                                        if (Math.abs(moveX - lastX) < 20) {
                                            if (Math.abs(moveY - lastY) > 20) {
                                                animateToolbar(0, moveY, lastY);
                                            }
                                        }
                                    }
                                }

                                lastMoveY = y;

                                // Saved after every MOVE, whether or not it animated, so each
                                // threshold check covers a single step.
                                lastY = moveY;
                                lastX = moveX;

                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                recyclerview.setPadding(0, DensityUtils.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String log = "-------> ???" + dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // canScrollVertically(-1) is false at the very top, which makes atTop true.
                boolean canScroll = recyclerView.canScrollVertically(-1);
                atTop = !canScroll;
                // The advert slides only when an advert was chosen, or unconditionally when
                // floating adverts are turned off for this page.
                if ((null != columnAdv && null != columnsList) || !isFloatAdv) {
                    // When scrolling stops with the advert pushed aside (advHidden false), a 500
                    // ms timer brings it back unless scrolling resumes first and clears
                    // advTimerPending.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // 停止滚动 500ms 后浮动广告移回原位
                        if (!advHidden) {
                            advTimerPending = true;
                            // TimerTask.run executes on the Timer's own thread, so the animation
                            // is posted to the image view to run on the UI thread.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Cancelling from inside the task ends this single-use Timer's
                                    // thread.
                                    timer.cancel();
                                    if (advTimerPending) {
                                        advTimerPending = true;
                                        advHidden = true;
                                        // Other components learn through EventBus that the advert
                                        // is back in place before the animation starts.
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        imgFloatingHomeMsg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg,
                                                        "translationX", advOffsetX / 2, 0.0F);
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                animator.setDuration(500);
                                                animator.start();
                                                animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        // 开始滚动时浮动广告向右移出一半
                        if (advHidden) {
                            advTimerPending = true;
                            recyclerview.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg,
                                                    "translationX", 0.0F, advOffsetX / 2);
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        } else if (advTimerPending)
                            advTimerPending = false;
                        advHidden = false;
                    }
                }
            }
        });

        // Without a column bean, hasColumnAccess is left as it was.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasColumnAccess) {
            // If the parent is not visible yet, loading waits for a later visibility change,
            // onHiddenChanged or a tap on the error layout.
            if (isParentVisible(getParentFragment())) {
                loadFloatAdv();
            }
        } else {
            showRestrictError(true);
        }
    }

    /**
     * Shows or hides the restriction layout. The hint2 text appears only for a logged-in user
     * without access; every other case shows the generic hint. The text is updated even when the
     * layout is already visible, but the click listener is attached only when it first becomes
     * visible.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            if (hasColumnAccess) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            } else {
                if (AppConfig.isLogin) {
                    restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
                } else {
                    restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
                }
            }
            if (layout_column_restrict_error.getVisibility() == View.VISIBLE) {
                return;
            } else {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On tap: a logged-in user without access gets no action, and a logged-out
                        // user gets a LoginDialog. A logged-in user with data just hides the hint,
                        // one with account info hides it and loads, and anyone else gets the login
                        // dialog.
                        boolean login = AppConfig.isLogin;
                        if (!hasColumnAccess && login) {
                            return;
                        }
                        if (!login) {
                            // 跳转到登录页
                            Bundle extras = new Bundle();
                            extras.putBoolean("isdetail", true);
                            LoginDialog loginDialog = new LoginDialog(mActivity, mContext, extras);
                        } else if (login && null != columnsBean) { // 已登录
                            // 隐藏提示 ，正常显示列表
                            showRestrictError(false);
                        } else if (login && getAccountInfo() != null) { // 已登录
                            showRestrictError(false);
                            loadFloatAdv();
                        } else {
                            Bundle extras = new Bundle();
                            extras.putBoolean("isdetail", true);
                            LoginDialog loginDialog = new LoginDialog(mActivity, mContext, extras);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single entry point for loading, used by init, visibility changes and both error taps. The
     * advert request runs only when floating adverts are on and the image is not yet visible; the
     * list load runs on every call.
     */
    private void loadFloatAdv() {
        if (isFloatAdv) {
            if (imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
                new AdvRequest().getColumnAdv(columnId + "", new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data, String desc) {
                        if (data != null) {
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(data);
                            if (columenAdvBean.getSuccess()) {
                                List<ColumenAdvBean.ListBean> listBeans = columenAdvBean.getList();
                                // Only type 11 adverts are used, and link type 4 is skipped when
                                // the config's userContribute is 0. Each match overwrites
                                // columnAdv and reloads the image, so the last match in the list
                                // wins.
                                for (int i = 0; i < listBeans.size(); i++) {
                                    ColumenAdvBean.ListBean adv = listBeans.get(i);
                                    if (adv.getType() == 11) {
                                        if (readApp.configresponse != null && adv.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0) {
                                            continue;
                                        }
                                        columnAdv = adv;
                                        String imgUrl = adv.getImgUrl();
                                        loadFloatingAdvImage(imgUrl, imgFloatingHomeMsg, new ResponseCallback<Integer>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Integer offsetX) {
                                                // Stored for the scroll slide animations; it stays 0
                                                // until this callback fires.
                                                advOffsetX = offsetX;
                                            }

                                            @Override
                                            public void onFail(Integer errorCode) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String desc, String exception) {

                    }
                });
                // Attached before the response arrives; taps do nothing until columnAdv is set.
                imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (columnAdv != null) {
                            ColumnNavigator.openColumnAdv(mActivity, columnAdv);
                        }
                    }
                });
            }
        }

        // Created on first use and kept. Every call reaches loadData, including retries from the
        // error layout.
        if (audioListPresenter == null) {
            audioListPresenter = new AudioListPresenter(mContext, this, columnId, 1, readApp);
        }
        audioListPresenter.loadData();
    }

    /**
     * Lets start() show the header progress bar once per playback; firstFrameStart rearms it in
     * single-loop mode.
     */
    private boolean needShowLoading = true;

    @Override
    protected void initData() {

    }

    /**
     * Guards initHeader so repeated setupList calls never add a second header.
     */
    private boolean hasInitHeader = false;

    /**
     * Builds a new list adapter over the shared columnsList every time it runs.
     */
    private void setupList() {
        isOneKeyGray = readApp.isOneKeyGray;
        if (hasTopData && !hasInitHeader) {
            hasInitHeader = true;
            initHeader();
        }
        listAdapter = new AudioListAdapter2(columnsList, getContext(), spanCount, childRadio, columnId, showPubTime, showRead);
        if (columnsBean != null) {
            listAdapter.setParentColumnId(columnsBean.getColumn().getParentID());
        }
        recyclerview.setAdapter(listAdapter);

        // A clamped spanCount of 3 uses a one-span manager plus XRecyclerView's own three-span
        // grid; 1 or 2 map straight to the manager. Example: singleChildNum 5 gives spanCount 3,
        // so GridLayoutManager(1) and setGridSpan(true, 3).
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount == 3 ? 1 : spanCount);
        recyclerview.setLayoutManager(layoutManager);
        if (spanCount == 3) {
            recyclerview.setGridSpan(true, 3);
        } else {
            recyclerview.setGridSpan(false, 1);
        }
        // Pull-to-refresh is off; onRefresh only completes the refresh state, and loading more
        // goes to the presenter.
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger.i("audio", "audio list onRefresh");
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Logger.i("audio", "audio list onLoadMore");
                // The presenter answers through getNextData, which ends the load-more footer.
                audioListPresenter.loadMore();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showNetError() {

    }

    /**
     * Stores the presenter's result and derives every layout flag before building the list. Null
     * data or a column-less result shows the empty state and clears hasTopData.
     */
    @Override
    public void setColumnsData(AudioColumnsBean data) {
        this.columnsBean = data;
        if (data != null && data.getColumn() != null) {
            // Marks the data as loaded so later visibility callbacks do not request it again.
            isDataLoaded = true;
            try {
                // The column keyword is read as JSON; "hideReadCount": 1 sets showColRead to 1.
                // Invalid JSON or a missing key throws, is caught and printed, and leaves the flag
                // unchanged.
                if (!StringUtils.isEmpty(data.getColumn().getKeyword())) {
                    JSONObject json = new JSONObject(data.getColumn().getKeyword());
                    if (1 == json.getInt("hideReadCount")) {
                        data.getColumn().setShowColRead(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            layout_error.setVisibility(View.GONE);
            if (data.getColumn() != null && data.getColumn().getTopCount() > 0 && data.getColumn().getList().size() > 0) {
                hasTopData = true;
            }
            spanCount = data.getColumn().getSingleChildNum();
            // Any child count of 3 or more collapses to the three-span layout: 5 becomes 3, while
            // 2 stays 2.
            if (spanCount >= 3) spanCount = 3;
            childRadio = data.getColumn().getChildColumnRadio();
            showRead = data.getColumn().getShowColRead();
            showPubTime = data.getColumn().getShowColPubTime();
            // Appends to whatever columnsList already holds; entries from an earlier call stay.
            columnsList.addAll(data.getColumns());
            // The empty state appears only when there are no child columns and no top tracks.
            if (columnsList.size() > 0 || hasTopData) {
                setupList();
            } else {
                showEmpty();
            }
        } else {
            hasTopData = false;
            showEmpty();
        }
        // Hidden on every path, including the empty ones.
        loadingView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));
        // Adds a 10 dp gap above the empty-state text.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        lp.topMargin = DensityUtils.dip2px(mContext, 10);
        view_error_tv.setLayoutParams(lp);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> data) {

    }

    /**
     * Appends only when the adapter exists, the page is non-empty and the fragment is still
     * attached; data must not be null. loadMoreComplete runs regardless, so an empty page still
     * ends the footer.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> data) {
        if (listAdapter != null && data.size() > 0 && recyclerview != null) {
            if (!isDetached() && isAdded() && !isRemoving()) {
                listAdapter.addData(data);
            }
        }

        if (recyclerview != null)
            recyclerview.loadMoreComplete();
    }

    @Override
    public void playingArticleData(AudioArticleBean articleBean) {

    }

    @Override
    public void bufferListener(long bufferedPosition) {

    }

    @Override
    public void playInfoListener(long contentDuration) {
        // A known duration means the track has loaded, so the header progress bar is hidden.
        if (hasTopData && this.loadingProgress != null) {
            if (loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void start() {
        Logger.i("audio", "start listener");
        // Reacts when playback is header-driven or this column's ID text matches the current
        // column. The progress bar is shown only once until needShowLoading is rearmed.
        if (AudioPlayerManager.isSingleLoop || columnId.equalsIgnoreCase(AudioPlayerManager.currentColumnId + "")) {
            updatePlayIcon(true);
            if (null != columnAdapter)
                columnAdapter.notifyDataSetChanged();
            if (needShowLoading && hasTopData && loadingProgress != null) {
                if (loadingProgress.getVisibility() != View.VISIBLE) {
                    needShowLoading = false;
                    loadingProgress.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void pause() {
        // Pause, stop and completion reset the header icon only for header-driven playback; other
        // playback leaves it alone.
        if (AudioPlayerManager.isSingleLoop) {
            updatePlayIcon(false);
            if (null != columnAdapter)
                columnAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void stop() {
        if (AudioPlayerManager.isSingleLoop) {
            updatePlayIcon(false);
            if (null != columnAdapter)
                columnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCompletion() {
        if (AudioPlayerManager.isSingleLoop) {
            updatePlayIcon(false);
            if (null != columnAdapter)
                columnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playNext() {
        Logger.i("audio", "playNext listener");
    }

    @Override
    public void CanPlayNext(boolean hasNext) {

    }

    @Override
    public void playLast() {
        Logger.i("audio", "playLast listener");
    }

    @Override
    public void CanPlayLast(boolean hasLast) {

    }

    @Override
    public void loadingStart() {
        // Buffering shows and hides the header progress bar only for header-driven playback on a
        // page with top tracks.
        if (hasTopData && loadingProgress != null) {
            if (AudioPlayerManager.isSingleLoop) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadingEnd() {
        if (hasTopData && loadingProgress != null) {
            if (AudioPlayerManager.isSingleLoop) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noMediaSource() {
        // Clearing hasRequestedPlay lets the next track tap send a new request.
        hasRequestedPlay = false;
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void firstFrameStart(int duration) {
        Logger.i("audio", "firstFrameStart listener");
        // When the fragment is visible, after 500 ms the floating player is attached and shown
        // unless it already shows or the fragment has left. The icon is then refreshed if
        // single-loop playback is running. Outside single-loop the header shows the play icon and
        // pendingIndex is cleared.
        hasRequestedPlay = false;
        if (!isHiddenState) {
            com.imuxuan.floatingview.FloatingView.get().hasView();
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!com.imuxuan.floatingview.FloatingView.get().isShowing() && !isDetached() && isAdded()) {
                        if (com.imuxuan.floatingview.FloatingView.get().getContainer() == null) {
                            com.imuxuan.floatingview.FloatingView.get().attach(mActivity);
                        }
                        AudioPlayerManager.getInstance().showFloatingView();
                    }
                    if (AudioPlayerManager.isSingleLoop && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) updatePlayIcon(true);
                }
            }, 500);

        }
        if (AudioPlayerManager.isSingleLoop) {
            needShowLoading = true;
        } else {
            updatePlayIcon(false);
            AudioPlayerManager.pendingIndex = -1;
        }
        if (null != columnAdapter)
            columnAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the class name of the activity recorded by the play handler with this fragment's
     * activity, ignoring case. No recorded activity gives "" and false; two instances of the same
     * activity class count as the same player.
     */
    public boolean isCurrentPlayer() {
        String lastName = AudioPlayerManager.activity != null ? AudioPlayerManager.activity.getClass().getName() : "";
        String myName = mActivity.getClass().getName();
        return lastName.equalsIgnoreCase(myName);
    }


    /**
     * Shows pause only when playing and in single-loop mode, so playback started elsewhere leaves
     * the play icon.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (playButton != null)
            playButton.setImageBitmap((isPlaying && AudioPlayerManager.isSingleLoop) ? pauseIconBitmap : playIconBitmap);
    }

    @Override
    public void articleRecall(int index, String fileId) {
        // The index must be within the top list, and the file ID at that index must match, before
        // the entry is flagged as recalled; a stale index with a different file is ignored.
        hasRequestedPlay = false;
        if (null != columnAdapter
                && null != columnsBean
                && null != columnsBean.getColumn()
                && null != columnsBean.getColumn().getList() && columnsBean.getColumn().getList().size() > index
        ) {
            List<AudioColumnsBean.ColumnBean.ListBean> list = columnsBean.getColumn().getList();
            if (null != list && fileId.equalsIgnoreCase(list.get(index).getFileID() + "")) {
                list.get(index).setRecall(true);
                columnAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the header adapter destroyed and redraws it; the play handler sets the flag back to
     * false.
     */
    @Override
    public void destory() {
        if (null != columnAdapter) {
            columnAdapter.isDestroyed = true;
            columnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A "vs" bean hides the advert; a non-vs bean shows it again only if an advert was loaded.
     * isFloatAdv changes only when the parent is a NewsViewPagerFragment.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean advBean) {
        if (null != advBean) {
            if (advBean.isVs()) {
                if (null != getParentFragment() && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isNoOneVs = true;
                if (null != imgFloatingHomeMsg)
                    imgFloatingHomeMsg.setVisibility(View.GONE);
            } else {
                if (null != getParentFragment() && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isNoOneVs = false;
                if (columnAdv != null && null != imgFloatingHomeMsg) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so late responses do not reach this fragment.
        if (audioListPresenter != null) audioListPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioEventManager.getInstance().unregister(this);
    }

    /**
     * advOffsetX is set by the advert image loader. advHidden true means the advert sits in its
     * rest position. advTimerPending lets a new scroll cancel the 500 ms return.
     */
    int advOffsetX = 0;
    boolean advHidden = true;
    boolean advTimerPending = false;

    /**
     * Running animators are cancelled first so each new animation starts from the current
     * translation. An upward drag (negative delta) slides the toolbar up 46 dp only if it is not
     * already collapsed, and a downward drag restores it only if it is. The bottom layout always
     * moves to match, and isZoom records the new state. Example: delta -30 with isZoom false moves
     * both bars to -46 dp and sets isZoom true.
     */
    private void animateToolbar(int type, int moveY, int lastY) {
        if (null != toolbar) {
            String log = moveY + "<==========>" + lastY;
            if (null != toolbarAnimator && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (null != bottomAnimator && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }
            if (null != valueAnimator && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            toolbarAnimator = null;
            int result = moveY - lastY;
            if (result < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            toolbar.getTranslationY(), -DensityUtils.dip2px(mContext, 46));
                    ViewGroup.LayoutParams layoutParams = topBarView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After collapsing, the shadow appears and the decor view's flags are
                            // replaced by the light-status-bar flag alone, where the device
                            // supports it.
                            shadowView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportLightStatusBar())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = topBarView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After expanding, the shadow is hidden and the flags are replaced by
                            // the layout-stable flag alone, where supported.
                            shadowView.setVisibility(View.GONE);
                            if (DeviceUtils.supportLayoutStable())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    });
                }
            }

            if (null != toolbarAnimator) {
                // Both bars share the ScrollAnimatorTime integer resource as their duration.
                toolbarAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

            }

            // isZoom is updated only after the toolbar branch has read it, so a second upward drag
            // leaves the toolbar alone and only restarts the bottom animation.
            if (result < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        bottomLayout.getTranslationY(), -DensityUtils.dip2px(mContext, 46));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        bottomLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (null != bottomAnimator) {
                bottomAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

                bottomAnimator.start();

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Not visible to the user counts as hidden for firstFrameStart's floating-player check.
        isHiddenState = !isVisibleToUser;

    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        isHiddenState = isHidden;
        // Rechecks access only for restricted columns, with the same rules as onUserInvisible; an
        // open column is not reloaded here.
        if (!isHidden) {
            if (column != null) {
                if (column.accessType != 0) {// 非开放栏目
                    boolean contain = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                    hasColumnAccess = contain; //用户是否有权访问这个栏目
                    if (contain) {
                        if (AppConfig.isLogin) {
                            showRestrictError(false);
                            if (columnsBean == null && !isDataLoaded && isParentVisible(getParentFragment())) {
                                loadFloatAdv();
                            }
                        } else
                            showRestrictError(true);
                    } else {
                        showRestrictError(true);
                    }
                }
            }
        }
    }

    /**
     * Written by visibility hints, hidden changes, resume and pause; read by firstFrameStart to
     * decide whether to show the floating player.
     */
    private boolean isHiddenState = false;

    @Override
    public void onResume() {
        super.onResume();
        isHiddenState = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isHiddenState = true;
    }

    @Override
    public void onTimingClosed() {
        // When the sleep timer ends, remembers the player's index, shows the play icon, marks
        // playback paused and stops the timing manager.
        lastPlayIndex = AudioPlayerManager.currentIndex;
        updatePlayIcon(false);
        // 定时关闭
        AudioPlayerManager.downloadMode = 0;
        AudioPlayerManager.isPaused = true;
        AudioTimingManager.timingActive = false;
        AudioTimingManager.cancel();
    }

    /**
     * Touch coordinates of the current gesture, written by the drag listener.
     */
    int downY;
    int moveY;
    int downX;
    int moveX;


    ValueAnimator valueAnimator;

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the error layout hides it and retries through loadFloatAdv, which also
            // reloads the list.
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                loadFloatAdv();
                break;
        }
    }
}
