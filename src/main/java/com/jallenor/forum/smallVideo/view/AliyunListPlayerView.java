/*
 * Shows a vertically paged feed of short videos and plays them with one AliListPlayer, whose
 * TextureView-backed player view is moved into whichever page is selected. A NewsListPresenter
 * made by setColumn delivers pages through the ListDataView callbacks getNewData and getNextData.
 * Each item's fileID is hashed into a key, registered with the player through addUrl, and stored
 * by list position in correlationTable. PagerLayoutManager page callbacks drive switchToPosition
 * and detachPlayerView, which rehome the player view and call moveTo with that position's key.
 * Player listeners update the host activity's overlays, the progress bar and the
 * PlayProgressTracker, and report play, pause, ended and error events.
 */
package com.jallenor.forum.smallVideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.utils.AliPlayerUtils;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.news.presenter.NewsListPresenter;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.smallVideo.listener.PageSelectListener;
import com.jallenor.forum.smallVideo.adapter.PagerLayoutManager;
import com.jallenor.forum.smallVideo.adapter.SmallVideoAdapter2;
import com.jallenor.forum.smallVideo.bean.SmallRelatedVideoBean;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.HashUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AliyunListPlayerView extends FrameLayout implements ListDataView {
    /**
     * The load-more switch follows whether a column is set, while pull-to-refresh on this layout
     * stays disabled in every path in this class.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * 播放器 页面相关
     */
    Column currentColumn;
    /**
     * Turns a confirmed single tap on the player view into togglePlayPause; its onDown returns
     * true so the detector keeps receiving the rest of the gesture.
     */
    private GestureDetector gestureDetector;//手势检测
    /**
     * Maps a list position to the hashed key registered with player.addUrl. It is rebuilt whole on
     * each data load and stays null until the first load arrives.
     */
    private SparseArray<String> correlationTable;//所有播放的视频的id合集
    /**
     * The page the player view is attached to. onPageSelected updates it only after the previous
     * video's record is submitted, so code before that point still sees the old page.
     */
    public int currentPosition; //当前位置
    /**
     * Cleared by setData and read only by onInitComplete.
     */
    private boolean isLoadingData;
    /**
     * While true, page switches skip player.moveTo and onPrepared does not start playback.
     */
    private boolean isBackground; //是否在后台
    /**
     * Set by pausePlayback and onCompletion, cleared by resumePlayback and switchToPosition; while
     * it is set, each player state change pauses the player again.
     */
    public boolean isPaused; //是否暂停
    /**
     * Set when a video completes and cleared on prepare, error or resume; resumePlayback reads it
     * to decide whether a replay needs a seek to 0.
     */
    public boolean isPlayEnded; //播放完成状态
    boolean isGrayTheme;
    private RefreshDataListener refreshListener;
    private TextView refreshTextView; //刷新提示文字
    MaterialProgressBar progressBar; //播放进度条
    private View playerView;
    /**
     * Whole seconds from the last position update, floored from milliseconds, so 12,999 ms gives
     * 12; sent as text with every reported event.
     */
    private long currentSeconds;
    private long durationSeconds;
    /**
     * Collects played time for the current video; it is submitted and reset on completion and
     * whenever the page changes.
     */
    public PlayProgressTracker playStats; //记录播放进度
    private NewsAnalytics analyticsReporter; //上报数据对象
    public ImageView playIcon; //播放或暂停
    private TextureView textureView;
    public RecyclerView recyclerView;
    private SmallVideoAdapter2 adapter;

    SmallVideoListPlayerActivity videoActivity;//小视频播放界面
    TipsView tipsView; //提示界面
    public AliListPlayer player; //小视频播放器
    String columnId; //栏目id
    String aid; //文章id
    /**
     * Keyed by fileId string; praise and setPraise change an entry in place and then hand the map
     * back to the adapter.
     */
    HashMap<String, ArticalStatCountBean> countBeanMap; //播放的小视频的统计信息的map
    private StsInfo stsInfo; //阿里云配置
    /**
     * 视频刷新相关
     */
    private SwipeRefreshLayout swipeRefreshLayout;   //下拉刷新控件
    /**
     * Set by the refresh triggers and by onInitComplete when fewer than five pages remain; setData
     * clears it.
     */
    private boolean isRefreshPending; //是否在刷新中
    boolean isPraised; //是否点赞
    private PagerLayoutManager layoutManager;//分页布局管理器
    NewsListPresenter presenter; //数据获取工具
    private ThemeData theme;
    /**
     * 播放器相关变量
     */
    public String currentUrl; //当前播放视频的标识
    public CacheManager cacheManager;
    /**
     * Holds every item loaded so far. getNewData replaces its contents and getNextData appends to
     * it, and both pass this same list to setData, so videoDataList ends up as the same object.
     */
    public ArrayList<HashMap<String, String>> dataList; //服务器返回的所有数据合集
    /**
     * initPlayer adds each player it creates here, and each view instance runs initPlayer once,
     * from initTheme.
     */
    public ArrayList<AliListPlayer> playerList;//播放器列表
    /**
     * nextCursor, cursorOffset, pageSize and pageIndex come from setHasMoretData and go back
     * unchanged to presenter.loadMoreData for the next page.
     */
    public int nextCursor;//返回的下次请求的offset
    public int cursorOffset;//返回的下次请求的offset
    public int pageSize;//分页，返回的每页长度信息
    int pageIndex;//分页，返回的当前的页
    public boolean hasMoreData;//是否有更多的数据
    /**
     * When true, onInitComplete skips switching and onPageRelease skips detaching the player; this
     * class only clears it.
     */
    boolean isScrolling; //是否正在滚动
    public boolean hasNoData; //是否没有数据
    /**
     * -1 means no page has been released since the last init. It lets onPageSelected switch again
     * to the same position after that page was released, and switchToPosition reports the pause
     * for it.
     */
    private int lastReleasePosition; //上一次释放的位置
    private boolean pendingFlag;
    int themeColor;
    /**
     * The list handed to the adapter, so indexes into it match adapter positions; scrollToPage and
     * the bounds checks in attach and switch use its size.
     */
    private ArrayList<HashMap<String, String>> videoDataList; //当前服务器返回的视频列表信息

    /**
     * Defaults to true and is replaced in initPlayer from the app config or the user setting.
     */
    private boolean isLoop; // 循环播放

    /**
     * The currentSeconds value at the last switch-time pause report; it stops a second report for
     * the same second.
     */
    private long lastSavedSeconds; //最后一次记录的播放进度
    /**
     * Set when a load-more page comes back empty; on completion at the last item the feed then
     * wraps to page 0.
     */
    public boolean hasReachedEnd; //是否已无更多数据

    /**
     * Sets every default before initTheme, because initTheme adds the new player to playerList and
     * builds the views from these fields. currentColumn is still null here, so the refresh layout
     * starts with load-more disabled until setCurrentColumn is called.
     */
    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        theme = (ThemeData) ReaderApplication.applicationContext;
        currentUrl = "";
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        dataList = new ArrayList<HashMap<String, String>>();
        playerList = new ArrayList<AliListPlayer>();
        nextCursor = 0;
        cursorOffset = -1;
        pageSize = 0;
        pageIndex = 0;
        hasMoreData = false;
        isScrolling = false;
        hasNoData = false;
        lastReleasePosition = -1;
        pendingFlag = false;
        themeColor = 0;
        videoDataList = new ArrayList<>();
        isLoop = true;
        lastSavedSeconds = 0;
        hasReachedEnd = false;
// Runs last so that playerList and the other lists already exist when the player and views are
// built.
initTheme();
    }

    /*
     * 初始化播放器
     */
    private void initPlayer() {
        // One list player serves the whole feed; the adapter pages only host its view, and items
        // are chosen with moveTo.
        player = AliPlayerFactory.createAliListPlayer(getContext()); //创建播放器对象
        playerList.add(player); //将播放器添加到这个数组
        player.enableHardwareDecoder(true); //启用硬解码
        player.setPreloadCount(1); //预加载数量

        // The app-wide default for the small video auto setting, used when the user has saved no
        // choice.
        boolean b = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;

        // A blank saved value falls back to the config. The saved text "true" turns looping off,
        // so completion moves on to the next video. Any other text, such as "false", keeps looping
        // on.
        String isCustomAuto = CacheManager.getInstance(ReaderApplication.applicationContext).getString("isCustomSmallVideoAuto");
        if (StringUtils.isBlank(isCustomAuto)) { //没有用户设置时使用配置
            isLoop = b;
        } else {
            isLoop = !"true".equals(isCustomAuto); // 用户设置为true时不循环播放
        }
        player.setLoop(isLoop);//设置是否循环播放


        //配置播放器参数
        PlayerConfig config = player.getConfig();
        config.mClearFrameWhenStop = true; //停止时清空当前画面
        config.mMaxDelayTime = 30000;  //最大延迟，单位ms
        config.mMaxBufferDuration = 50000;  //最大缓存时长，单位ms
        config.mHighBufferDuration = 30000; //高缓冲时长，单位ms
        config.mStartBufferDuration = 100; //起播缓冲时长，单位ms
        player.setConfig(config);
        // Keeps the screen on while this view is shown.
        setKeepScreenOn(true); //播放过程中保持屏幕常亮

        //设置加载状态监听
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            /**
             * 开始缓冲
             */
            @Override
            public void onLoadingBegin() {
                // Shows the activity's buffering indicator, then hides it again when the activity
                // reports no connection or a deleted video; any tip shown by tipsView is cleared.
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(View.VISIBLE);
                    //无网络
                    if (videoActivity.isUnConect) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    //小视频删除
                    if (videoActivity.isDelete) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                }

                if (tipsView != null) {
                    tipsView.hideTips();
                }

            }

            //缓冲进度
            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            //缓冲结束
            @Override
            public void onLoadingEnd() {
                // Hides the buffering indicator when loading finishes.
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
                //无网络
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置状态改变监听
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onStateChanged(int newState) {
                String str = videoActivity.isDelete + "==================>onStateChanged" + newState;
                //小视频删除
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }
                if (newState == 3) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    videoActivity.promptLayout.setVisibility(View.GONE);
                }
                //无网络
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
                // On mobile data without permission for mobile playback, the prompt is shown again
                // on every state change.
                if (videoActivity.is4G && !NetworkState.getInstance().allowMobilePlay) {
                    videoActivity.promptLayout.setVisibility(View.VISIBLE);
                }
                // Each state change while paused, or on a mobile network without permission,
                // pauses the player again, so a transition caused by moveTo or seekTo does not
                // leave the video running.
                if (isPaused || ((videoActivity.is4G && !NetworkState.getInstance().allowMobilePlay))) {
                    player.pause();
                }

            }
        });

        //设置播放完成监听
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion marks the video paused and ended, so a tap on the icon shown below
                // resumes it.
                isPaused = true;
                isPlayEnded = true;
                // When looping is on, the player seeks back to the start.
                if(isLoop){
                    player.seekTo(0);
                }else{
                    // When looping is off, the next page is fetched within the last few items.
                    // With 10 items, position 6 triggers it because 7 >= 7.
                    if (!hasReachedEnd && currentPosition + 1 >= dataList.size() - 3) {//接近列表末尾时加载更多
                        getNextData();
                    }
                    // With no more data and the last item finished, the feed wraps to page 0.
                    // scrollToPage ignores a page beyond videoDataList, so the step to the next
                    // page waits until more items are loaded.
                    if (hasReachedEnd && (currentPosition == dataList.size() - 1)) {
                        scrollToPage(0, true);
                    } else {
                        scrollToPage(currentPosition + 1, true);//播放完成自动下一个视频
                    }
                }

                playIcon.setVisibility(VISIBLE);
                reportPlayEvent("ended", currentPosition);
            }
        });

        //设置异常监听
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Recovers from an error by moving to the current key again, which prepares the
                // same video once more.
                isPlayEnded = false;
                moveToUrl(currentUrl);
                //播放器错误回调
                String str = errorInfo.getCode() + " --- " + errorInfo.getMsg() + "---" + errorInfo.getExtra();

                reportPlayEvent("error", currentPosition);
            }
        });

        //设置视频准备完成监听
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Starts only when neither paused nor in the background, and only on Wi-Fi or with
                // mobile playback allowed. The play event is still reported when mobile data
                // blocks the start.
                isPlayEnded = false;
                if(!isPaused&&!isBackground){
                    if (NetworkUtils.isWifi(getContext())||NetworkState.getInstance().allowMobilePlay) {
                        player.start();
                    }
                    reportPlayEvent("play",currentPosition);
                    // The NewsAnalytics instance is created lazily the first time a start is
                    // recorded.
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        if (analyticsReporter == null)
                            analyticsReporter = NewsAnalytics.getInstance(getContext());

                        analyticsReporter.onVideoStart(getFileId(currentPosition), getVideoUrl(currentPosition));
                    }
                }
                //小视频删除
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }
            }
        });

        //设置首帧显示监听
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //首帧显示时回调
                if (recyclerView != null) {
                    SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    // The mask is hidden on first frame, and the cover follows 200 ms later, posted
                    // to the cover so the screen goes on drawing. A holder that is not laid out is
                    // skipped.
                    if (view != null) {
                        view.getMaskView().setVisibility(View.GONE);
                        View cover = view.getCoverView();
                        cover.postDelayed(() -> cover.setVisibility(View.GONE), 200);
                    }
                }
            }
        });

        //设置信息监听
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // 通过getCode()获得当前回调信息的类型
                // InfoCode.CurrentPosition表示当前播放位置
                // InfoCode.CacheError表示缓存错误信息
                if (infoBean != null) {
                    // Position updates drive the progress bar, the second counters and the play
                    // record; both values are in milliseconds.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        float extraValue = infoBean.getExtraValue();
                        long duration = player.getDuration();
                        if (progressBar != null)
                            progressBar.setProgress((int) (extraValue / duration * 100));
                        currentSeconds = ((int) Math.floor(extraValue * 0.001));
                        durationSeconds = ((int) Math.floor(duration * 0.001));

                        if (playStats != null) {
                            // A position equal to the full duration counts as finished: the record
                            // takes the item's fileID ("0" when absent), gets a duration if it had
                            // none, is submitted, and its played time is reset.
                            if (extraValue == duration) {
                                if (videoDataList != null && currentPosition < videoDataList.size()) {
                                    try {
                                        Object objId = videoDataList.get(currentPosition).get("fileID");
                                        String fileID = objId == null ? "0" : objId.toString();
                                        playStats.setFileId(Integer.valueOf(fileID));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (playStats.duration == 0) {
                                    playStats.duration = (int) duration;
                                }
                                playStats.submit();//视频播放完成时提交播放记录
                                playStats.playedTime = 0;
                            } else {
                                // Otherwise the record keeps the latest position in milliseconds.
                                playStats.updateProgress((int) extraValue, false);
                                playStats.setPosition((int)extraValue);
                            }
                        }
                    } else if (infoBean.getCode() != InfoCode.CacheSuccess && infoBean.getCode() == InfoCode.CacheError) {
                        String cacheError = "缓存失败事件" + infoBean.getExtraMsg();
                    }
                }
            }
        });
    }

    /*
     * 初始化视频View
     */
    private void initPlayerView() {
        // Inflated once with no parent and then moved between pages; it holds the texture, play
        // icon and progress bar.
        playerView = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        playIcon = (ImageView) playerView.findViewById(R.id.iv_play_icon);
        textureView = (TextureView) playerView.findViewById(R.id.list_player_textureview);

        progressBar = (MaterialProgressBar) playerView.findViewById(R.id.progress);
        // Both the indeterminate and determinate tints use the theme color worked out in initTheme
        // before this runs.
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        /*
         * Surface可用时交给播放器并重绘
         */
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Wraps the current SurfaceTexture; a new one is made each time the texture becomes
            // available.
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player may not be built yet; when it is, redraw shows the current frame on
                // the new surface at once.
                mSurface = new Surface(surface);
                if (player != null) {
                    player.setSurface(mSurface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The Surface made on the texture is released, and returning true has the
                // TextureView release the SurfaceTexture; the next attach brings a new pair.
                mSurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // Only a confirmed single tap toggles playback, so a double tap does not toggle it twice.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayPause();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // Touches on the player view go only to the gesture detector, and its result tells the
        // view whether it handled them.
        playerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * The AliPlayerUtils instance is not kept; whatever it does happens in its constructor.
     */
    private void initAliUtils() {
        Context context = getContext();
        new AliPlayerUtils(context);
    }

    /*
     * 初始化小视频的布局管理器
     */
    private void initLayoutManager() {

        // 设置布局管理器
        if (layoutManager == null) {
            // Created once and reused; prefetch lets the RecyclerView lay out the next page ahead
            // of time.
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
        }

        // Sets the page listener only if none is set yet, so calling this again does not replace
        // it.
        if (layoutManager.hasNoListener()) {
            layoutManager.setPageListener(new PageSelectListener() {

                @Override
                public void onInitComplete() {
                    // The first visible item becomes the current page; -1 (nothing visible) leaves
                    // currentPosition as it was.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem != -1) {
                        currentPosition = firstVisibleItem;
                    }
                    // The count of pages from the first visible one to the end. With 12 items and
                    // item 8 visible it is 4, which marks a refresh as pending.
                    int lastPosition = adapter.getItemCount() - firstVisibleItem;
                    if ((lastPosition < 5) && !isRefreshPending && !isLoadingData) {
                        isRefreshPending = true;
                    }

                    String str = "========================>onInitComplete" + firstVisibleItem;

                    // Attaches the player to the settled page unless a scroll is flagged, then
                    // clears the flags for the next gesture.
                    if (!isScrolling) {
                        switchToPosition(currentPosition);
                    }
                    isScrolling = false;
                    lastReleasePosition = -1;
                }

                @Override
                public void onPageSelected(int position, boolean isBottom, View itemView) {
                    String str = "========================>onPageSelected" + position;
                    // Without a column the page change is ignored, and the deleted flag is kept.
                    if (currentColumn == null) return;
                    videoActivity.isDelete = false; //删除状态重置


                    SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

                     /*
                         当前页未被释放时不重复切换
                        */
                    if (currentPosition == position) {
                        if (lastReleasePosition == position) {

                        } else {
                            return; //防止快速切换，直接跳过后面执行
                        }
                    }

                    // The progress bar restarts from zero and the page's select layer is shown
                    // before the player moves in.
                    progressBar.setProgress(0);
                    int itemCount = adapter.getItemCount();
                    view = ((SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
                    view.selectLayer.setVisibility(View.VISIBLE);

                    // Runs while currentPosition still holds the old page, so switchToPosition can
                    // report the pause for the released page.
                    switchToPosition(position);


                    // The article fetch is skipped only while the list is both scrolling and
                    // computing layout; otherwise the activity gets the new position and loads
                    // that video's article.
                    if (!(recyclerView.getScrollState() == 0) && recyclerView.isComputingLayout()) {

                    } else {
                        if (videoActivity != null) {
                            videoActivity.speedLayout.setVisibility(View.GONE);
                            videoActivity.currentPostion = position;
                            videoActivity.getVideoArticle(position);//获取视频文章数据


                        }
                    }

                    //换到下一个视频时提交上一个视频的播放进度记录
                    if (playStats != null && playStats.duration > 0) {
                        if (videoDataList != null && currentPosition < videoDataList.size()) {
                            try {
                                Object objId = videoDataList.get(currentPosition).get("fileID");
                                String fileID = objId == null ? "0" : objId.toString();
                                playStats.setFileId(Integer.valueOf(fileID));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        playStats.submit();
                        playStats.playedTime = 0;
                    }

                    currentPosition = position;

                }

                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    String str = "========================>onPageRelease" + position;
                    // Only the page that holds the player reacts to a release.
                    if (currentPosition == position) {
                        SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        if(view != null){
                            // The release is recorded, the player is detached and stopped, and the
                            // cover is shown again so the page shows its cover until the next
                            // first frame.
                            view.selectLayer.setVisibility(View.GONE);
                            lastReleasePosition = position;
                            if (!isScrolling)
                                detachPlayerView();

                            view = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                            if (view != null)
                                view.getCoverView().setVisibility(View.VISIBLE); //显示封面
                        }

                    }
                }
            });
        }
    }

    /*
    * 初始化容器
    * */
    private void initRecyclerView() {
        // The layout is inflated into this view itself, so the refresh layouts and the list become
        // its children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);

        refreshLayout = root.findViewById(R.id.refreshLayout);
        if (currentColumn == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
                if (presenter != null) {
                    presenter.refreshData(false);
                }

                SharedPreferences classicsHeader = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (classicsHeader != null) {
                    classicsHeader.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load finishes in the getNextData(int, ArrayList) callback, which calls
                // finishLoadMore.
                getNextData();
            }
        });


        recyclerView = (RecyclerView) root.findViewById(R.id.list_player_recyclerview);
        swipeRefreshLayout = root.findViewById(R.id.refresh_view);
        refreshTextView = (TextView) root.findViewById(R.id.tv_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        // The swipe gesture and a tap on the refresh text both go to refreshListener and do
        // nothing when it is unset; setData stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    isRefreshPending = true;
                    refreshListener.onRefresh();
                }
            }
        });
        refreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (refreshListener != null) {
                    isRefreshPending = true;
                    refreshListener.onRefresh();
                }
            }
        });
        // Uses the manager built in initLayoutManager, so that method must run before this one.
        recyclerView.setHasFixedSize(true);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        adapter = new SmallVideoAdapter2(getContext(), currentColumn);
        recyclerView.setAdapter(adapter);
        // Gives the adapter a reference back to this view.
        adapter.setPlayerView(this);
    }


    /*
      上报播放数据
     */
    private void reportPlayEvent(String event, int position) {
        // Every failure, such as a bad index, a missing fileID or an unparsable date, is caught
        // and printed, so reporting never breaks playback.
        try {
            String videoUrl = "", publishTime = "", title = "", fileId = "", pic = "";
            if (videoDataList != null) {
                videoUrl = getVideoUrl(position);
                publishTime = videoDataList.get(position).get("publishtime");
                title = getTitle(position);
                fileId = getFileId(position);
                pic = videoDataList.get(position).get("pic1");
            }
            playStats.setFileId(Integer.valueOf(fileId));
            // For play, pause and ended events the record's duration is filled from the player if
            // it is still zero, and ended also resets the played time.
            if ((playStats != null) && ("play".equals(event) || "pause".equals(event) || "ended".equals(event))) {
                if (playStats.duration == 0 && player != null) {
                    playStats.duration = (int) player.getDuration();
                }
                //播放结束时重置播放时长
                if ("ended".equals(event)) {
                    playStats.playedTime = 0;
                }
            }
            if (player != null) {
                String ex = "mp4";
                // The format is the text after the last dot, e.g. "clip.mp4" gives "mp4". A URL
                // with no dot gives the whole URL, and an empty URL gives an empty string.
                String[] imgSuffixs = videoUrl.split("\\.");
                if (imgSuffixs.length > 0) {
                    ex = imgSuffixs[imgSuffixs.length - 1];
                }
                String bt = "";
                if (!StringUtils.isBlank(publishTime)) {
                    // The publish time is parsed as local "yyyy-MM-dd HH:mm:ss" and sent as epoch
                    // milliseconds in text form.
                    bt = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }

                AnalyticsReporter.getInstance().reportVideoEvent( "smallvideo", title, fileId, videoUrl, ex, pic, bt, event, "" + currentSeconds, "" + durationSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the stored paging cursor to the presenter; presenter exists only after setColumn, and
     * the result returns through getNextData(int, ArrayList).
     */
    private void getNextData() {
        presenter.loadMoreData(true, nextCursor, cursorOffset, pageSize, pageIndex);
    }

    /*
     * 增加url任务
     */
    public void addUrl(String url, String vid) {
        // Registers a URL under a key that moveTo can select later; it does nothing before the
        // player exists.
        if (player != null) {
            player.addUrl(url, vid);
        }
    }

    /*
     * 释放播放器
     */
    public void releasePlayer() {
        // Stops and then releases the player; playback cannot continue on this player afterwards.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * An Integer fileID becomes its decimal text, and a String is returned as it is; any other
     * type, a missing value or a bad index gives an empty string.
     */
    public String getFileId(int position) {
        String ret = "";
        try {
            Object objId = videoDataList.get(position).get("fileID");
            if (objId instanceof Integer) ret += (int) objId;
            else if (objId instanceof String) ret = (String) objId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * A bad index gives an empty string, while a missing key gives null.
     */
    public String getTitle(int position) {
        String ret = "";
        try {
            ret = videoDataList.get(position).get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getVideoUrl(int position) {
        String ret = "";
        try {
            ret = videoDataList.get(position).get("videoUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Starts a fresh play record, copies the server theme color into the app theme when one is
     * present, and then picks the color: grey when themeGray is 1, the theme color when it is 0,
     * and the config color otherwise or when there is no theme color.
     */
    public void initTheme() {
        playStats = new PlayProgressTracker();
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null)
                theme.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (theme.themeColor != null) {
            if (theme.themeGray == 1)
                themeColor = getResources().getColor(R.color.one_key_grey);
            else if (theme.themeGray == 0)
                themeColor = Color.parseColor(theme.themeColor);
            else
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        isGrayTheme = theme.themeGray == 1;

        // The order matters: the surface listener looks for the player, and the RecyclerView setup
        // uses the layout manager built just before it.
        initPlayer(); //初始化播放器
        initPlayerView(); //初始化播放器视图层
        initLayoutManager(); //小视频容器
        initRecyclerView(); //容器
        initAliUtils();
    }

    /**
     * Keys by list position, as built by getNewData and getNextData; null before the first load.
     */
    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    /**
     * Loads the first page: the list is replaced, each item's fileID text is hashed into a key (a
     * missing fileID hashes the text "null"), each URL is registered under its key, and the
     * position-to-key table is rebuilt.
     */
    @Override
    public void getNewData(int currentPage, ArrayList<HashMap<String, String>> dataLists, boolean needUpData, boolean hasUpData, boolean isPull) {
        Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());

        if(dataList.size() > 0){
            hasNoData = false;
            dataList.clear();
            dataList.addAll(dataLists);
        }else{
            Logger.debug("========","dataLists的长度："+dataList.size());
            dataList.clear();
            dataList.addAll(dataLists);
        }
        if (dataList != null && dataList.size() > 0) {
            SparseArray<String> list = new SparseArray<String>();
            for (int i = 0; i < dataList.size(); i++) {
                String id = HashUtils.hash("" + dataList.get(i).get("fileID"));
                addUrl(dataList.get(i).get("videoUrl"), id);
                list.put(i, id);
            }
            // setData comes before the table, and the activity is then asked for the article at
            // the current position.
            setData(dataList);
            setCorrelationTable(list);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        videoActivity.getVideoArticle(currentPosition);
    }

    @Override
    public void startLoadNetData(boolean middle, boolean firstLoad) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTenantExpireDialog(String errorCode) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }

    /**
     * Called when the user pulls the swipe layout or taps the refresh text.
     */
    public interface RefreshDataListener {
        void onRefresh();
    }

    /*
     * 跳转到指定的播放视频
     */
    public void moveToUrl(String backupUrl) {
        // Takes the key passed to addUrl, not a URL, and prepares that item in the list player.
        if (player != null) {
            player.moveTo(backupUrl);
        }
    }

    /*
     * 切换播放状态按钮，暂停和播放
     */
    public void togglePlayPause() {
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    /*
     * 暂停视频
     */
    public void pausePlayback() {
        // The icon is shown and the pause is reported; player must already exist.
        isPaused = true;
        playIcon.setVisibility(VISIBLE);
        player.pause();
        reportPlayEvent("pause", currentPosition);
    }

    /*
     * 点赞
     */

    public void praise(boolean isPraised, String fileId) {
        //没点过赞
        if (isPraised) {
            // A true argument sends the praise event, and false only shows the already-praised
            // toast.
            PraiseModel.getInstance().postEvent("" + fileId, "0", "2", "0", new ResponseCallback<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse response) {
                            // The field is set from PraiseStore before the response is checked, so
                            // it changes even when the server reports failure.
                            AliyunListPlayerView.this.isPraised = PraiseStore.getInstance().isPraised("" + fileId);
                            if (!response.isSuccess()) {
                                ToastUtils.show(getResources().getString(R.string.prise_failed));
                                return;
                            }
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));

                            if (countBeanMap != null) {
                                ArticalStatCountBean articalStatCountBean = countBeanMap.get(fileId);
                                articalStatCountBean.setIsPraise(1);
                                // Keeps the larger count: with a local 5 and a server 5 it becomes
                                // 6, and with a server 8 it becomes 8.
                                if (response.getCountPraise() > articalStatCountBean.getCountPraise())
                                    articalStatCountBean.setCountPraise(response.getCountPraise());
                                else
                                    articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
                                adapter.setCountBeanMap(countBeanMap);
                                SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition);
                                adapter.updatePraiseView(view, fileId);
                            }
                        }

                        @Override
                        public void onFail(EventResponse response) {
                        }
                    }
            );
        } else {//已点过赞
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }

    }

    /*
     * 恢复视频播放
     */
    public void resumePlayback() {
        // Applies only to a single-item feed at position 0 with looping off, where completion
        // cannot move on to another page.
        if (!isLoop && isPlayEnded && currentPosition == 0 && dataList.size() == 1) {
            //若当前视频已经出现完成状态，再调start不会重新开始，需手动seek 0
            player.seekTo(0);
        }
        isPaused = false;
        isPlayEnded = false;
        playIcon.setVisibility(GONE);
        player.start();
        reportPlayEvent("play", currentPosition);
    }
    /**
     * Turns off both pull-to-refresh and load-more on the SmartRefreshLayout.
     */
    public void disableRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public void scrollToPage(int page, boolean smooth) {
        // Pages at or past the end of videoDataList are ignored, and so is any call made before
        // the list and manager exist.
        if (page < videoDataList.size() && recyclerView != null && layoutManager != null) {
            scrollToPosition(layoutManager, recyclerView, page, smooth);
        }
    }

    /**
     * Without animation the page is placed at offset 0, aligned to the top; otherwise the list
     * animates to it. Both paths then set stack-from-end.
     */
    public static void scrollToPosition(PagerLayoutManager layoutManager, RecyclerView recyclerView, int position, boolean smooth) {
        if (!smooth) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
        layoutManager.setStackFromEnd(true);
    }

    public void attachPlayerView(int position) {
        // Works like switchToPosition but keeps isPaused and reports nothing for the previous
        // page.
        if (position >= 0 && position <= videoDataList.size()) {
            playIcon.setVisibility(GONE);
            SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
            ViewParent parent = playerView.getParent();
            // The view is detached from its old page first, since a view can have only one parent.
            // It is added at index 0 so it is drawn below the page's cover and mask.
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(playerView);
            }
            if(view!=null)
                view.getPlayerContainer().addView(playerView, 0);

            String backupUrl = correlationTable.get(position);
            currentUrl = backupUrl;
            if (!isBackground) {
                player.moveTo(backupUrl);
            }
        }

    }



    /*
     * 添加播放器到输入位置
     */
    public void switchToPosition(int position) {
        // Clears isPaused so onPrepared will start the new video, and hides the play icon.
        if (position >= 0 && position <= videoDataList.size()) {
            isPaused = false;
            playIcon.setVisibility(GONE);
            SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
            ViewParent parent = playerView.getParent();
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(playerView);
            }
            if(view!=null)
            view.getPlayerContainer().addView(playerView, 0);

            String backupUrl = correlationTable.get(position);
            currentUrl = backupUrl;
            if (!isBackground) {
                // After moving to the new key, a pause is reported for the released page only if
                // it played and its second differs from the last one reported. With currentSeconds
                // 7 and lastSavedSeconds 7 the report is skipped.
                player.moveTo(backupUrl);
                //切换播放时上报上一个视频的播放信息
                if (lastReleasePosition != -1 && currentSeconds != 0 && currentSeconds != lastSavedSeconds) {
                    reportPlayEvent("pause", lastReleasePosition);
                    lastSavedSeconds = currentSeconds;
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        if (analyticsReporter == null) {
                            analyticsReporter = NewsAnalytics.getInstance(getContext());
                        }
                        analyticsReporter.onVideoStop(getFileId(lastReleasePosition), getVideoUrl(lastReleasePosition));
                    }
                }
            }
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        // When the view leaves the window, analytics gets a stop for the current video if
        // analytics is enabled.
        if (videoDataList != null && currentPosition > -1) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                if (analyticsReporter == null)
                    analyticsReporter = NewsAnalytics.getInstance(getContext());

                analyticsReporter.onVideoStop(getFileId(currentPosition), getVideoUrl(currentPosition));
            }
        }
        super.onDetachedFromWindow();
    }

    /*
     * 从当前位置移除播放器并停止播放
     */
    public void detachPlayerView() {

        // Removes the view from its page, stops playback and clears the surface, so the old
        // texture no longer receives frames.
        ViewParent parent = playerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(playerView);
        }
        player.stop();
        player.setSurface(null);
    }

    /*
    * 刷新某一项
    */
    public void refreshItem(int currentPosition) {
        // The parameter hides the field of the same name, so the position passed in is refreshed,
        // not necessarily the playing one.
        if (adapter != null) {
            adapter.setCountBeanMap(countBeanMap);
            adapter.notifyItemChanged(currentPosition);
        }
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Hands the deletion map to the adapter and redraws every page.
     */
    public void setAritleDelete(HashMap map) {
        if (adapter != null) {
            adapter.setArticleDelete(map);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the presenter with this view as its target, so results come back through the
     * ListDataView callbacks. It does not set currentColumn; setCurrentColumn does that.
     */
    public void setColumn(Column column) {
        ColumnRequestParams params = new ColumnRequestParams();
        params.context = getContext();
        params.view = this;
        params.column = column;
        presenter = new NewsListPresenter(params);
    }

    public void setColumnID(String columnID) {
        this.columnId = columnID;
        if (adapter != null) {
            adapter.setColumnId(columnID);
            adapter.notifyDataSetChanged();
        }

    }

    public void setCommentDiscuss(int discussCount) {
        if (adapter != null) {
            adapter.setCommentDiscuss(discussCount);
            adapter.notifyDataSetChanged();
        }
    }

    private void onDataReceived(ArrayList<HashMap<String, String>> data) {
    }

    public void setCorrelationTable(SparseArray<String> table) {
        correlationTable = table;
    }

    /**
     * Load-more is enabled only when a column is given. The adapter also receives the column.
     */
    public void setCurrentColumn(Column currentColumn) {
        this.currentColumn = currentColumn;
        if (currentColumn == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        adapter.setCurrentColumn(currentColumn);
    }

    /*
     * 外界向它提供数据
     */

    public void setData(ArrayList<HashMap<String, String>> data) {
        // Clears both loading flags and stops the swipe spinner before the adapter gets the list.
        onDataReceived(data);


        isLoadingData = false;
        isRefreshPending = false;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            // videoDataList is replaced only when the adapter exists, which the constructors
            // ensure.
            videoDataList = data;
        }

    }

    public void setDataMap(HashMap map) {
        if (adapter != null) {
            adapter.setDataMap(map);
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String item) {
        if (adapter != null) {
            adapter.setEditorData(item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int nextCursor, int cursorOffset, int pageSize, int pageIndex) {
        // Stores the paging state that getNextData sends back on the next load-more.
        this.hasMoreData = hasMoreData;
        this.nextCursor = nextCursor;
        this.cursorOffset = cursorOffset;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public void setIsPrise(boolean isPrise) {
        this.isPraised = isPrise;
        if (adapter != null) {
            adapter.setIsPraise(isPrise);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> mapCountBean) {
        this.countBeanMap = mapCountBean;
        if (adapter != null) {
            adapter.setCountBeanMap(countBeanMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnBackground(boolean isBackground) {
        // Pauses through pausePlayback, which shows the icon and reports a pause, when paused or
        // going to the background. Otherwise it resumes, unless the activity marks the video as
        // deleted.
        this.isBackground = isBackground;
        if (isPaused) {
            pausePlayback();
        } else if (isBackground) {
            pausePlayback();
        } else {
            if (!videoActivity.isDelete)
                resumePlayback();
        }
    }


    public void setOnRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshListener = refreshDataListener;
    }

    public void setOnStateBackground(boolean isBackground) {
        // Same decision as setOnBackground, but pauses the player directly, with no icon change
        // and no report.
        this.isBackground = isBackground;
        if (isPaused) {
            player.pause();
        } else if (isBackground) {
            player.pause();
        } else {
            if (!videoActivity.isDelete)
                resumePlayback();
        }
    }


    /**
     * Adds one to the local count with no server figure, then updates the praise view of the
     * current page.
     */
    public void setPraise(String id) {
        if (countBeanMap != null) {
            ArticalStatCountBean articalStatCountBean = countBeanMap.get(id);
            articalStatCountBean.setIsPraise(1);
            articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
            adapter.setCountBeanMap(countBeanMap);
        }
        SmallVideoAdapter2.SmallVideoViewHolder view = (SmallVideoAdapter2.SmallVideoViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.updatePraiseView(view, id);
    }

    /**
     * The related-video list and map setters below hand the data to the adapter and redraw every
     * page.
     */
    public void setRelatedData(List<SmallRelatedVideoBean> relatedVideoBeans) {
        if (adapter != null) {
            adapter.setRelatedData(relatedVideoBeans);
            adapter.notifyDataSetChanged();
        }

    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> relatedVideoListBeans) {
        if (adapter != null) {
            adapter.setRelatedListData(relatedVideoListBeans);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the credentials object; no code in this class reads it back.
     */
    public void setStsInfo(StsInfo stsInfo) {
        this.stsInfo = stsInfo;
    }

    /**
     * Must be set before the player reports states, because several listeners read the activity's
     * fields directly.
     */
    public void setVideoActivity(SmallVideoListPlayerActivity videoActivityCopy) {
        this.videoActivity = videoActivityCopy;
    }

    /*
     * 外界向它提供数据
     */

    @Override
    public void getNextData(int currentPage, ArrayList<HashMap<String, String>> dataLists) {
        // A non-empty page clears the end flag and appends only the items StringUtils.getNewItems
        // returns; if it returns none, nothing is rebuilt.
        if (dataLists.size() > 0) {
            hasReachedEnd = false;
            try {
                ArrayList<HashMap<String, String>> resultItems = StringUtils.getNewItems(dataList, dataLists, cursorOffset);
                if (resultItems.size() > 0) {
                    dataList.addAll(resultItems);
                    new ArrayList<>();

                    if (dataList != null && dataList.size() > 0) {

                        // The whole key table is rebuilt and every URL registered again, so
                        // positions stay matched to keys after the append.
                        SparseArray<String> list = new SparseArray<String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String id = HashUtils.hash("" + dataList.get(i).get("fileID"));
                            addUrl(dataList.get(i).get("videoUrl"), id);
                            list.put(i, id);
                        }
                        setData(dataList);
                        setCorrelationTable(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(dataLists.size() ==0){
            hasReachedEnd = true;
        }
        // Load-more is finished in every case, even after an error, so the footer never stays
        // spinning.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sets the same defaults as the two-argument constructor and builds everything through
     * initTheme.
     */
    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        theme = (ThemeData) ReaderApplication.applicationContext;
        currentUrl = "";
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        dataList = new ArrayList<HashMap<String, String>>();
        playerList = new ArrayList<AliListPlayer>();
        nextCursor = 0;
        cursorOffset = -1;
        pageSize = 0;
        pageIndex = 0;
        hasMoreData = false;
        isScrolling = false;
        hasNoData = false;
        lastReleasePosition = -1;
        pendingFlag = false;
        themeColor = 0;
        videoDataList = new ArrayList<>();
        isLoop = true;
        lastSavedSeconds = 0;
        hasReachedEnd = false;
initTheme();
    }

}
