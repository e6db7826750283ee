/*
 * Plays a vertical list of short videos. The item maps come from the launching bundle or from the
 * cache. Each item's URL is registered with mListPlayerView under a random id, the list scrolls to
 * the chosen position, and article details and counts are requested through SmallVideoModel. The
 * model answers through getArticle and getArticleStatCount, which merge the results into
 * dataMapList and the view. NetworkStateMonitor sends Wi-Fi, mobile data and disconnect events
 * through weakly held callbacks, and these pause, prompt or resume playback using the shared flags
 * is4G, isUnConect, isNetConnet, isFirstLoad and isDelete. The share button builds a bottom dialog
 * from the current item, and the lifecycle methods move the player between foreground and
 * background and release it on destroy.
 */
package com.jallenor.forum.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.utils.ThreadUtils;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.PlayerSettings;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ShareFunctionBean;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.smallVideo.adapter.SmallVideoAdapter2;
import com.jallenor.forum.smallVideo.model.SmallVideoModel;
import com.jallenor.forum.smallVideo.bean.SmallRelatedVideoBean;
import com.jallenor.forum.smallVideo.bean.VideoBean;
import com.jallenor.forum.smallVideo.util.NetworkStateMonitor;
import com.jallenor.forum.smallVideo.view.ArticleStatCallback;
import com.jallenor.forum.smallVideo.view.AliyunListPlayerView;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ShareFunctionHorizotalList;
import com.jallenor.forum.widget.ShareRouteHorizotalList;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 小视频 播放 列表
*
* */
public class SmallVideoListPlayerActivity extends BaseActivity implements ArticleStatCallback, Handler.Callback {

    /**
     * Created in initListeners and watched only between onStart and onStop, which both null-check
     * it because it may not exist yet.
     */
    private NetworkStateMonitor networkMonitor;

    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;

    @BindView(R.id.play_video)
    TextView playVideo;
    @BindView(R.id.prompt_text)
    TextView prompt_text;
    /**
     * One overlay serves two prompts, the mobile data warning and the disconnect notice; the text
     * of prompt_text and playVideo is swapped to match whichever is shown.
     */
    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;
    @BindView(R.id.iv_share)
    ImageView share;
    /**
     * Filled only by handleMessage with the string carried in the message.
     */
    @BindView(R.id.net_speed)
    TextView NetSpeed;
    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;
    private String userToken;
    private String aid;
    private String columnId;
    Column column;
    Column currentColumn;
    /**
     * Index into dataMapList of the item whose details and share options are used by getArticle,
     * onClick and onNetworkChanged; starts from the bundle, 0 when the key is absent.
     */
    public int currentPostion;
    /**
     * Inside this class it is only ever set to true, in getArticle when the article comes back
     * null; from then on the speed strip stays hidden.
     */
    public boolean isDelete = false;
    private NewsAnalytics newsAnalytics;
    /**
     * Set by showNetUnconnected and consumed by the next onNetworkChanged, which refetches the
     * current article once and clears it.
     */
    public boolean isNetConnet = false;
    /**
     * True from a disconnect until the next network-changed callback; while true, the prompt
     * button restarts playback without storing mobile data consent.
     */
    public boolean isUnConect;
    /**
     * True after a mobile data callback and false after a Wi-Fi one; onResume reads it to decide
     * whether playback may resume.
     */
    public boolean is4G = false;
    StatPresenter reportPresenter;
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    /**
     * Cleared by the first Wi-Fi or mobile data callback, so the speed strip is shown on that
     * first callback only.
     */
    boolean isFirstLoad = true;//是否是第一次进页面

    public boolean isSmallViewRecommend;

    /**
     * Holds the last non-null article map delivered to getArticle.
     */
    HashMap<String, String> articleData = new HashMap<>();

    /**
     * Reset together with pendingPosition by onRefresh before data is reloaded.
     */
    private boolean isLastPage = false;

    private int pendingPosition = -1;

    /**
     * Copied into mListPlayerView.nextCursor in initView; rowNumber goes to cursorOffset the same
     * way.
     */
    public int lastFileID;

    public int rowNumber;

    /**
     * One map per video, read through keys such as videoUrl, fileID, title, shareClosed and
     * thumbsClosed; it is null when neither the cache nor the bundle holds a list.
     */
    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();

    List<VideoBean> videoList = new ArrayList<>();
    /**
     * Keyed by article id as text; getVideoArticle reads it to show counts at once before a fresh
     * request returns.
     */
    HashMap<String, ArticalStatCountBean> articleStatMap = new HashMap<>();
    /**
     * Chooses where handleArguments reads the item list from: the cache when true, the bundle
     * otherwise.
     */
    boolean isSmallVideo;
    SmallVideoModel videoModel;
    ShareHelper shareLinkBuilder;
    /**
     * Seconds since the epoch, so onDestroy can report the view duration in seconds.
     */
    long viewStartTime;
    /**
     * Runs from initView after mListPlayerView is set up; the monitor's callbacks touch the bound
     * views, so they must exist first.
     */
    private void initListeners() {
        networkMonitor = new NetworkStateMonitor(this);
        networkMonitor.setPlayerEventListener(new PlayerCallback(this));
        networkMonitor.setNetworkEventListener(new NetworkCallback(this));
        mListPlayerView.setOnRefreshDataListener(new RefreshCallback(this));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holds the activity weakly so the monitor does not keep a finished activity alive; each
     * callback does nothing once the activity has been collected.
     */
    private static class PlayerCallback implements NetworkStateMonitor.PlayerEventListener {
        @Override
        public void onMobileDataPlay() {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.showMobileDataPrompt(smallVideoplay);
            }
        }

        @Override
        public void onWifiPlay() {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.resumeOnWifi();
            }
        }

        @Override
        public void onPlayerReset() {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.onPlayerIdle();
            }
        }

        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public PlayerCallback(SmallVideoListPlayerActivity smallVideoplay) {
            activityRef = new WeakReference<>(smallVideoplay);
        }
    }

    /**
     * Same weak-reference pattern as PlayerCallback, forwarding connect and disconnect events.
     */
    private static class NetworkCallback implements NetworkStateMonitor.NetworkEventListener {
        private final WeakReference<SmallVideoListPlayerActivity> activityRef;

        public NetworkCallback(SmallVideoListPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNetworkConnected(boolean isConnected) {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.onNetworkChanged(isConnected);
            }
        }

        @Override
        public void onNetworkDisconnected() {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.showNetUnconnected();
            }
        }
    }

    /**
     * Hides the speed strip, then shows it only on the first callback and only if the article is
     * not deleted. For example, a first Wi-Fi event with isDelete false shows it, and every later
     * Wi-Fi event leaves it hidden. A paused player is kept paused and the strip hidden.
     */
    private void resumeOnWifi() {
        is4G = false;
        speedLayout.setVisibility(View.GONE);
        if (isFirstLoad) {
            if (isDelete) {
                speedLayout.setVisibility(View.GONE);
            } else {
                speedLayout.setVisibility(View.VISIBLE);
            }
        }
        isFirstLoad = false;
        if (mListPlayerView.isPaused) {
            mListPlayerView.pausePlayback();
            speedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When mobile data is not allowed, shows the prompt and pauses the player; otherwise shows the
     * speed strip. A deleted article or a paused player hides the strip in either case. The button
     * listener is set again on every call.
     */
    private void showMobileDataPrompt(SmallVideoListPlayerActivity smallVideoplay) {
        is4G = true;
        if (!PlayerSettings.getInstance().allowMobileData) {
            promptLayout.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            prompt_text.setText("您正在使用流量播放");
            playVideo.setText("继续播放");
            mListPlayerView.player.pause();
            isFirstLoad = false;
        } else {
            speedLayout.setVisibility(View.VISIBLE);
            if (isFirstLoad) {
                if (isDelete) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }
            isFirstLoad = false;

        }
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);

        }
        if (mListPlayerView.isPaused) {
            speedLayout.setVisibility(View.GONE);
        }
        // Outside a disconnect, a tap hides the prompt and stores consent in PlayerSettings, so
        // later mobile data callbacks and onResume no longer block playback. During a disconnect
        // it only restarts the player and leaves both the prompt and the setting as they are.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUnConect) {
                    promptLayout.setVisibility(View.GONE);
                    PlayerSettings.getInstance().allowMobileData = true;
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                } else {
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets both flags: isUnConect changes the prompt button's behaviour, and isNetConnet makes the
     * next onNetworkChanged refetch the current article.
     */
    private void showNetUnconnected() {

        isUnConect = true;
        isNetConnet = true;
        mListPlayerView.player.pause();
        promptLayout.setVisibility(View.VISIBLE);
        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));
        playVideo.setText(getString(R.string.smallVideo_net_resert));
        speedLayout.setVisibility(View.GONE);
    }

    /**
     * Recomputes prompt visibility from is4G and the stored consent. After a disconnect it
     * restores the item: a paused one is reattached but shown paused, with cover and play icons,
     * while a playing one is moved back to its URL. Finally it clears isUnConect and sets the
     * speed strip from isDelete.
     */
    private void onNetworkChanged(boolean isConnected) {
        if (is4G && !PlayerSettings.getInstance().allowMobileData) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }
        // This branch runs only on the first network callback after showNetUnconnected.
        if (isUnConect) {
            if (mListPlayerView.isPaused) {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                // Detach and attach rebuild the player on the item at the view's own
                // currentPosition; isPaused is set true afterwards so the item stays in the paused
                // state after the reattach.
                mListPlayerView.detachPlayerView();
                mListPlayerView.attachPlayerView(mListPlayerView.currentPosition);
                mListPlayerView.isPaused = true;
                // Uses the list view's currentPosition, which is separate from this activity's
                // currentPostion field.
                SmallVideoAdapter2.SmallVideoViewHolder viewHolder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                viewHolder.getCoverImage().setVisibility(View.VISIBLE);
                viewHolder.getPlayIcon().setVisibility(View.VISIBLE);
                mListPlayerView.playIcon.setVisibility(View.VISIBLE);
            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                // Resumes a playing item by moving the player back to the URL it was on.
                mListPlayerView.moveToUrl(mListPlayerView.currentUrl);
            }
        }
        isUnConect = false;
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onPlayerIdle() {

    }


    private void reloadData() {
        loadData(false);
    }

    /**
     * Clears the paging state before reloading, so the reload starts from a fresh first page.
     */
    private void onRefresh() {
        isLastPage = false;
        pendingPosition = -1;
        reloadData();
    }

    private void loadData(final boolean isInitializing) {


    }

    @Override
    protected int getLightThemeRes() {
        return 0;
    }

    @Override
    protected int getDarkThemeRes() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    /**
     * Reads launch arguments. Missing int keys give 0, so currentPostion, lastFileID and rowNumber
     * default to 0. currentColumn falls back to the "Column" entry, so it is null only when
     * neither key is present.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("Column");
        userToken = bundle.getString("list_player_user_token");
        aid = bundle.getString("aid");
        columnId = bundle.getString("columnID");
        currentPostion = bundle.getInt("currentPostion");
        isSmallViewRecommend = bundle.getBoolean("isSmallViewRecommend", false);
        if (bundle.getBoolean("isSmallVideo")) {
            isSmallVideo = true;
        } else {
            isSmallVideo = false;
        }
        if (isSmallVideo) {
            // Small-video launches take the list from the cache under this key instead of the
            // bundle.
            dataMapList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        } else {
            dataMapList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataMapList");
        }
        currentColumn = (Column) bundle.getSerializable("currentColumn");
        if (currentColumn == null) {
            currentColumn = (Column) bundle.getSerializable("Column");
        }
        lastFileID = bundle.getInt("lastFileID");
        rowNumber = bundle.getInt("rowNumber");
    }

    /**
     * Order matters here. Views and the model are set up before the list is filled. initListeners
     * runs after mListPlayerView has its data. Article requests start last, once aid is known.
     */
    @Override
    protected void initView() {
        viewStartTime = System.currentTimeMillis() / 1000;
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyStatusBarStyle(4);
        loadData(true);
        shareLinkBuilder = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // A listener that does nothing makes the overlay clickable, so taps on it stop there and
        // do not reach the player underneath.
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        videoModel = new SmallVideoModel(this);
        mListPlayerView.setVideoActivity(this);
        // Each item gets a fresh UUID as its player id, and idMap links list position to that id.
        // For example, three items map positions 0, 1 and 2 to three distinct ids.
        if (dataMapList != null && dataMapList.size() > 0) {
            SparseArray<String> idMap = new SparseArray<>();
            for (int i = 0; i < dataMapList.size(); i++) {
                String vid = UUID.randomUUID().toString();
                mListPlayerView.addUrl(dataMapList.get(i).get("videoUrl"), vid);
                idMap.put(i, vid);
            }
            mListPlayerView.setData(dataMapList);
            mListPlayerView.setCorrelationTable(idMap);
            // Scrolls to the position passed in before the paging cursors are set.
            mListPlayerView.scrollToPage(currentPostion, false);
            mListPlayerView.nextCursor = lastFileID;
            mListPlayerView.cursorOffset = rowNumber;
            // Lists shorter than 20 items are treated as complete. For example, 12 items set
            // hasReachedEnd, while 20 items leave it false so more can be loaded.
            if (dataMapList != null && dataMapList.size() < 20) {
                mListPlayerView.hasReachedEnd = true;
            }
            mListPlayerView.dataList = dataMapList;
            mListPlayerView.setCurrentColumn(currentColumn);
            // Lists opened from a recommendation cannot be refreshed.
            if (isSmallViewRecommend) {
                mListPlayerView.disableRefresh();
            }
        }
        // Runs even when dataMapList is null or empty, so the view always receives a data call.
        mListPlayerView.setData(dataMapList);
        initListeners();


        if (currentColumn != null) {
            mListPlayerView.setColumn(currentColumn);
        }
        // aid must be numeric text, because parseInt is applied to it.
        if (!StringUtils.isEmpty(aid)) {
            videoModel.loadArticleStatCount(Integer.parseInt(aid), false);
            videoModel.loadArticle(context, true, aid, false);
            //视频播放列表 预加载
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (dataMapList == null) {
                        return;
                    }
                    // Caps the preload at 15 requests on a background thread. For example, 40
                    // items give 15 requests and 6 items give 6.
                    int preloadSize;
                    if (dataMapList.size() > 15) {
                        preloadSize = 15;
                    } else {
                        preloadSize = dataMapList.size();
                    }
                    for (int i = 0; i < preloadSize; i++) {
                        int preloadID = getFileID(i);
                        videoModel.loadArticle(context, true, "" + preloadID, true);
                    }
                }
            });
        }
    }


    /**
     * Model callback for article details. On error it does nothing. A null map marks the article
     * deleted. A real map stops other audio, fills the view, merges its flags into the current
     * item and, when no column is set, rebuilds the list from this article alone.
     */
    @Override
    public void getArticle(HashMap<String, String> mapArticle, String aid, boolean isError) {
        if (!isError) {
            ArticleDetailPlayer.stopPlayback(false, false);//跳转后关闭音频
            ArticleDetailPlayer.stopPlayback(false, false);//跳转后关闭音频
            AudioPlayerManager.closeAllPlayers(false);//跳转后关闭音频
            if (null != mapArticle) {
                // When checkCloseAllComment returns true, comments are marked closed no matter
                // what the article says.
                if (checkCloseAllComment()) {
                    mapArticle.put("discussClosed", "1");
                }
                share.setVisibility(View.VISIBLE);
                HashMap<String, Boolean> deletedMap = new HashMap<>();
                deletedMap.put(aid, false);
                mListPlayerView.setAritleDelete(deletedMap);
                // The lookup returns null when that row has no laid-out view; the catch keeps that
                // from leaving the callback.
                try {

                    SmallVideoAdapter2.SmallVideoViewHolder viewHolder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);

                    viewHolder.getDeleteLayout().setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                articleData = mapArticle;
                mListPlayerView.setDataMap(mapArticle);
                //点击更新里面的视频相关推荐

                HashMap<String, List<SmallRelatedVideoBean>> relatedMap = new HashMap<>();
                if (mapArticle.containsKey("related")) {
                    // The related entry is turned back into JSON text with fastjson and parsed
                    // into beans, then stored under this aid.
                    List<SmallRelatedVideoBean> listRelated = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(JSON.toJSONString(mapArticle.get("related")));
                    mListPlayerView.setRelatedData(listRelated);
                    relatedMap.put(aid, listRelated);
                    mListPlayerView.setRelatedListData(relatedMap);
                }
                if (mapArticle.containsKey("editor")) {
                    mListPlayerView.setEditorData(mapArticle.get("editor"));
                }
                // String.valueOf turns a missing key into the text "null". Because the share and
                // praise checks compare with "0", a missing shareClosed hides the share routes the
                // same way "1" does.
                if (dataMapList != null && dataMapList.size() > 0) {
                    HashMap<String, String> currentMap = dataMapList.get(currentPostion);
                    currentMap.put("shareClosed", String.valueOf(mapArticle.get("shareClosed")));
                    currentMap.put("thumbsClosed", String.valueOf(mapArticle.get("thumbsClosed")));
                    currentMap.put("discussClosed", String.valueOf(mapArticle.get("discussClosed")));
                    if(checkCloseAllComment()){
                        currentMap.put("discussClosed", "1");
                    }
                    if(mapArticle.containsKey("author")){
                        currentMap.put("author", mapArticle.get("author"));
                    }
                    if(mapArticle.containsKey("liability")){
                        currentMap.put("liability", mapArticle.get("liability"));
                    }
                    if(mapArticle.containsKey("editor")){
                        currentMap.put("editor", mapArticle.get("editor"));
                    }

                    // Writes back the same map it changed, then pushes the whole list to the view
                    // so the current row shows the merged flags.
                    dataMapList.set(currentPostion, currentMap);
                    mListPlayerView.setData(dataMapList);
                }
                mListPlayerView.setColumnID(columnId);
                mListPlayerView.setAid(aid);

                // No column means the screen shows this single article. The list is replaced by
                // it, and its playback URL is taken from the first entry of videos.
                if (currentColumn == null) {
                    if (dataMapList == null) {
                        dataMapList = new ArrayList<>();
                    }
                    dataMapList.clear();
                    dataMapList.add(mapArticle);
                    if (dataMapList != null && dataMapList.size() > 0) {
                        SparseArray<String> idMap = new SparseArray<>();
                        for (int i = 0; i < dataMapList.size(); i++) {
                            String vid = UUID.randomUUID().toString();
                            List<VideoBean> videos = VideoBean.arrayRecSubsBeanFromData(JSON.toJSONString(dataMapList.get(i).get("videos")));
                            if (videos.size() > 0) {
                                mListPlayerView.addUrl(videos.get(0).getVideoUrl(), vid);
                                idMap.put(i, vid);
                                dataMapList.get(i).put("videoUrl", videos.get(0).getVideoUrl());
                            } else {
                                // Items with no videos get no id in idMap and no videoUrl.
                                continue;
                            }
                        }
                        mListPlayerView.setData(dataMapList);
                        mListPlayerView.setCorrelationTable(idMap);
                        mListPlayerView.setVideoActivity(this);
                        mListPlayerView.scrollToPage(currentPostion, false);
                        // Starts playback at position 0's id; this is null when that item had no
                        // video.
                        mListPlayerView.moveToUrl(idMap.get(0));
                    }
                    mListPlayerView.setData(dataMapList);
                }
            } else {
                // Deleted article: hides sharing, sets isDelete, shows the row's delete layout and
                // detaches the player.
                HashMap<String, Boolean> deletedMap = new HashMap<>();
                deletedMap.put(aid, true);
                share.setVisibility(View.GONE);
                isDelete = true;
                mListPlayerView.setAritleDelete(deletedMap);
                try {
                    SmallVideoAdapter2.SmallVideoViewHolder viewHolder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);

                    viewHolder.getDeleteLayout().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mListPlayerView.detachPlayerView();
            }
        }
    }

    /**
     * The bean is cached even after a network error, but the view is updated only on success.
     * Praise state comes from the server when logged in and from the local PraiseStore otherwise.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean, String articleId, boolean isNetworkError) {
        articleStatMap.put(articleId, articalStatCountBean);
        if (!isNetworkError) {
            mListPlayerView.setMapCountBean(articleStatMap);
            if (AppConfig.isLogin) {
                mListPlayerView.setIsPrise(articalStatCountBean.getIsPraise() == 1);
            } else {
                mListPlayerView.setIsPrise(PraiseStore.getInstance().isPraised("" + articleId));
            }
            mListPlayerView.setCommentDiscuss(articalStatCountBean.getCountDiscuss());
        }

    }

    /**
     * Accepts fileID stored either as text or as an Integer. Any other type, or a missing key,
     * gives 0. For example, "1234" gives 1234, and non-numeric text makes Integer.valueOf throw.
     */
    public int getFileID(int position) {
        Object rowIdObj = dataMapList.get(position).get("fileID");
        int rowID = 0;
        if (rowIdObj instanceof String) {
            rowID = Integer.valueOf(rowIdObj.toString());
        } else if (rowIdObj instanceof Integer) {
            rowID = (int) rowIdObj;
        }
        return rowID;
    }

    /**
     * Points aid at the item's file id. If counts for it are cached, the row and its praise and
     * comment counts refresh at once. In every case the article and counts are fetched again in
     * the background.
     */
    public void getVideoArticle(int position) {
        aid = "" + getFileID(position);
        if (!StringUtils.isEmpty(aid)) {
            ArticalStatCountBean articalStatCountBean = articleStatMap.get(aid);
            if (articalStatCountBean != null) {
                mListPlayerView.refreshItem(position);

                if (AppConfig.isLogin) {
                    mListPlayerView.setIsPrise(articalStatCountBean.getIsPraise() == 1);
                } else {
                    mListPlayerView.setIsPrise(PraiseStore.getInstance().isPraised("" + aid));
                }
                mListPlayerView.setCommentDiscuss(articalStatCountBean.getCountDiscuss());
            }
            // The task uses the id captured when it was posted, so a later call does not change
            // which id it loads.
            final String articleId = aid;
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The last argument is true only when cached counts were found above.
                    videoModel.loadArticle(context, true, articleId, articalStatCountBean != null);
                    videoModel.loadArticleStatCount(Integer.parseInt(articleId), false);
                }
            });
        }
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101010:
                String speedStr = (String) msg.obj;
                NetSpeed.setText(speedStr);
                break;
        }
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Only makes the status bar transparent where the device reports support.
     */
    @Override
    protected void initData() {
        if (DeviceUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Builds the share dialog for the item at currentPostion. Share routes appear only when
     * shareClosed is "0", and the praise action only when thumbsClosed is "0"; collect and report
     * are always offered.
     */
    @OnClick({ R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Both lists are fields reused by every tap, so they are emptied first to avoid
                // duplicate entries.
                shareFunctionList.clear();
                shareRouteList.clear();
                String shareClosed = String.valueOf(dataMapList.get(currentPostion).get("shareClosed"));
                HashMap<String, String> map = dataMapList.get(currentPostion);
                String videoUrl = map.get("videoUrl");
                int fileID = getFileID(currentPostion);
                if ("0".equalsIgnoreCase(shareClosed)) {
                    // Falls back to pic1 when no sharePic is set.
                    String sharePic = StringUtils.isEmpty(map.get("sharePic")) ? map.get("pic1") : map.get("sharePic");


                    shareRouteList.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报", sharePic, videoUrl, "生成海报"));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_wechat)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_wechatmoments)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_qq)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_qzone)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_sinaweibo)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_message, "短信", sharePic, videoUrl, "短信"));
                    shareRouteList.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), sharePic, videoUrl, context.getResources().getString(R.string.ssdk_email)));
                    if(currentColumn==null){
                        // The copy-link entry uses the share URL built from fileID rather than the
                        // video URL.
                        shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), sharePic, shareLinkBuilder.getShareUrl(fileID, context), context.getResources().getString(R.string.logo_share_copylink)));
                    }else{
                        shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), sharePic, shareLinkBuilder.getShareUrl(fileID, context), context.getResources().getString(R.string.logo_share_copylink)));
                    }

                    // Sends a share report only when the analytics SDK is enabled in the config;
                    // the user id stays empty when logged out.
                    if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        String userid = "";
                        Account login_Account = this.getAccountInfo();
                        if (AppConfig.isLogin && login_Account != null) {
                            userid = String.valueOf(login_Account.getUid());
                        }
                        newsAnalytics = NewsAnalytics.getInstance(context);
                        newsAnalytics.setShareInfo(userid, "", "", "", fileID + "", StringUtils.isEmpty(videoUrl) ? "" : videoUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                        newsAnalytics.report();
                    }
                }


                String thumbsClosed = String.valueOf(dataMapList.get(currentPostion).get("thumbsClosed"));
                if ("0".equals(thumbsClosed)) {
                    shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞", currentPostion, dataMapList.get(currentPostion)));
                }
                shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", currentPostion, dataMapList.get(currentPostion)));
                shareFunctionList.add(new ShareFunctionBean(R.drawable.report_article_icon, "举报", currentPostion, dataMapList.get(currentPostion)));


                View contentView = LayoutInflater.from(context).inflate(
                        R.layout.share_popup, null, false);
                // Dialog style and background follow the application's dark mode flag.
                final Dialog dialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
                dialog.setContentView(contentView);
                dialog.show();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
                android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // For example, a screen width of 1080 gives a dialog width of 1026.
                params.width = (int) (readApp.screenWidth * 0.95);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                TextView tv_cancle = (TypefaceTextView) contentView.findViewById(R.id.tv_cancle);
                View splite = contentView.findViewById(R.id.splite_line);
                LinearLayout parent_layout = (LinearLayout) contentView.findViewById(R.id.parent_layout);
                LinearLayout ll_gallery_shareroute = (LinearLayout) contentView.findViewById(R.id.ll_gallery_shareroute);
                LinearLayout ll_gallery_function = (LinearLayout) contentView.findViewById(R.id.ll_gallery_function);
                if(readApp.isDarkMode){
                    parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                    tv_cancle.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                    splite.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));

                }

                // With a column, the list also gets the column id and the item's abstract; without
                // one it gets 0 and an empty abstract.
                ShareRouteHorizotalList shareRouteHorizotalList;
                if(currentColumn==null){
                    shareRouteHorizotalList = new ShareRouteHorizotalList("" + fileID, dialog, this, context, shareRouteList, dataMapList.get(currentPostion).get("title"),  shareLinkBuilder.getShareUrl(Integer.valueOf(fileID), context), fileID + "", 1, 0, "",  column);
                }else{
                    shareRouteHorizotalList = new ShareRouteHorizotalList("" + fileID, dialog, this, context, shareRouteList, dataMapList.get(currentPostion).get("title"),  shareLinkBuilder.getShareUrl(Integer.valueOf(fileID), context), fileID + "", 1, currentColumn.columnId, dataMapList.get(currentPostion).get("abstract"),  column);
                }

                // The old children are removed before the route list is added, so the container
                // holds exactly one list.
                if ("0".equalsIgnoreCase(shareClosed)) {
                    ll_gallery_shareroute.setVisibility(View.VISIBLE);
                    ll_gallery_shareroute.removeAllViews();
                    if (ll_gallery_shareroute.getChildCount() < 1) {
                        ll_gallery_shareroute.addView(shareRouteHorizotalList);
                    }
                } else {
                    ll_gallery_shareroute.setVisibility(View.GONE);
                }
                ShareFunctionHorizotalList shareFunctionHorizotalList = new ShareFunctionHorizotalList(this, context, shareFunctionList, 1);
                if (ll_gallery_function != null) {
                    ll_gallery_function.removeAllViews();
                }
                if (ll_gallery_function.getChildCount() < 1) {
                    ll_gallery_function.addView(shareFunctionHorizotalList);
                }
                // Safe to read index 0, since collect and report are always added and the list is
                // never empty; the dialog goes to the first action (praise if allowed, otherwise
                // collect).
                shareFunctionList.get(0).setDialog(dialog);

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Reports the page view and unregisters from EventBus, matching initView. If forced stats are
     * on, it also reports start, end and duration in seconds; for example, a start of 1000 and an
     * end of 1090 give a duration of 90. The player is released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().trackPageView(columnId + "", column != null ? (column.getColumnId() + "") : "", column != null ? (column.getColumnName() + "") : "", "小视频", "", 100);

        EventBus.getDefault().unregister(this);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (reportPresenter != null) {

            } else {
                reportPresenter = new StatPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            long duration = endTime - viewStartTime;
            // The JSON is built by string concatenation, and columnId is inserted as it is.
            reportPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + columnId + "\"" +
                    ",\"news_view_start\":\"" + viewStartTime + "\","
                    + "\"news_view_duration_end\":\"" + endTime + "\","
                    + "\"news_view_duration\":\"" + duration + "\"}");
        }
        if (mListPlayerView != null) {
            mListPlayerView.releasePlayer();
        }
    }

    /**
     * Puts the player into its background state whenever the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null) mListPlayerView.setOnStateBackground(true);
    }

    /**
     * Resumes playback only on Wi-Fi or with stored mobile data consent, so a pending mobile data
     * prompt is not bypassed on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArticleDetailPlayer.stopPlayback(false, false);//跳转后关闭音频
        ArticleDetailPlayer.stopPlayback(false, false);//跳转后关闭音频
        AudioPlayerManager.closeAllPlayers(false);//跳转后关闭音频
        if (is4G) {
            if (PlayerSettings.getInstance().allowMobileData) {
                if (mListPlayerView != null) mListPlayerView.setOnBackground(false);
            }
        } else {
            if (mListPlayerView != null) mListPlayerView.setOnBackground(false);
        }


    }

    /**
     * Clears the background state and starts watching the network each time the activity becomes
     * visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // 切换到前台，开始执行任务
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        if(networkMonitor!=null){
            networkMonitor.startWatch();
        }
    }

    /**
     * Stops network watching while hidden, so no prompts are raised in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }
        if(networkMonitor!=null){
            networkMonitor.stopWatch();
        }

    }

    /**
     * Weakly held pull-to-refresh callback that forwards to onRefresh.
     */
    private static class RefreshCallback implements AliyunListPlayerView.RefreshDataListener {
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public RefreshCallback(SmallVideoListPlayerActivity app) {
            activityRef = new WeakReference<>(app);
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity smallVideoplay = activityRef.get();
            if (smallVideoplay != null) {
                smallVideoplay.onRefresh();
            }
        }
    }

    /**
     * Receives praise changes posted through EventBus on the main thread and forwards them to the
     * list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(EventMessages.PraiseEvent event) {
        //点赞状态刷新
        mListPlayerView.setPraise(event.praiseInfo);
    }

}
