/*
 * Runs a card-swiping news home screen. It fetches a column list over HTTP and turns it into a tab
 * bar and a non-looping pager, with one swipeable card stack per column, plus a bottom bar of
 * audio, like, comment and share buttons that follows the top card. loadColumns filters the
 * columns and calls setupTabs, which builds either a carousel tab bar (three or more columns) or a
 * small tab bar and then setupViewPager. Page and tab events go through UiHandler messages and
 * static scroll flags in FlyCardUtils, and they end in loadColumnData. loadColumnData asks a
 * NewsListPresenter for articles, which return through getNewData or getNextData into
 * refreshAdapters. Text articles can be read aloud sentence by sentence with a speech synthesizer,
 * whose state is kept in isSpeaking, isPlaying, needsReload and sentenceIndex.
 */
package com.jallenor.forum.flyCard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.flyCard.adapter.FlyCardSlideAdapter;
import com.jallenor.forum.flyCard.adapter.GalleryLayoutManager2;
import com.jallenor.forum.flyCard.adapter.ScaleTransformer;
import com.jallenor.forum.flyCard.adapter.SlideCardAdapter;
import com.jallenor.forum.flyCard.adapter.TabBarAdapter;
import com.jallenor.forum.flyCard.adapterniubility.LoopViewHolder;
import com.jallenor.forum.flyCard.adapterniubility.SimpleIndicatorView;
import com.jallenor.forum.flyCard.adapterniubility.ViewPagerLoopAdapter;
import com.jallenor.forum.flyCard.widget.SlideRootView;
import com.jallenor.forum.flyCard.widget.SlideTouchHelper;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.news.presenter.NewsListPresenter;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.fragments.DetailLivingFragment;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.HtmlUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's ListDataView, receiving article lists and paging state. Also acts as an
 * AudioPlayListener, registered with AudioEventManager from initView and onRestart and removed in
 * onStop, so start and pause from the shared audio player switch the bottom audio icon.
 */
public class FlyCardHomeActivity extends BaseActivity implements ListDataView, AudioPlayListener {

    @BindView(R.id.audio_icon)
    ImageView audio_icon;
    @BindView(R.id.audio_layout)
    RelativeLayout audio_layout;
    @BindView(R.id.black_bg)
    public RelativeLayout black_bg;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.center_icon_parent_layout)
    public RelativeLayout center_icon_parent_layout;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.comment_icon)
    ImageView comment_icon;
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.fly_audio_close)
    TextView fly_audio_close;
    @BindView(R.id.fly_audio_parent_layout)
    View fly_audio_parent_layout;
    @BindView(R.id.fly_audio_start)
    ImageView fly_audio_start;
    @BindView(R.id.fly_audio_title)
    TextView fly_audio_title;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.home_layout)
    public RelativeLayout home_layout;
    @BindView(R.id.layout1)
    public RelativeLayout layout1;
    @BindView(R.id.layout2)
    public RelativeLayout layout2;
    @BindView(R.id.like_count)
    TextView like_count;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.like_layout)
    View like_layout;
    @BindView(R.id.living_status_layout)
    public View living_status_layout;
    @BindView(R.id.living_status_tv)
    public TextView living_status_tv;
    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.pic)
    public ImageView pic;
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.shadow_layout_child)
    RelativeLayout shadow_layout_child;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.share_layout)
    View share_layout;
    @BindView(R.id.indicator)
    SimpleIndicatorView simpleIndicatorView;
    @BindView(R.id.slide_item_bottom_layout)
    public RelativeLayout slide_item_bottom_layout;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.topBarSmall)
    RecyclerView topBarSmall;
    @BindView(R.id.topTabBar)
    RecyclerView topTabBar;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.video_play_icon)
    public ImageView video_play_icon;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;

    /**
     * Load-more paging state. pageCount, pageIndex, loadOffset and lastFileId are overwritten by
     * setHasMoretData after each response and passed back unchanged to loadMoreData on the next
     * request.
     */
    int pageCount = 0;
    /**
     * Column whose articles loadColumnData requests. Callers set it from columns at the current
     * pager position before each load; loadColumns sets it to the first kept column only while it
     * is still null.
     */
    NewColumn currentColumn;
    String cid;
    /**
     * Id of the last column actually requested; a plain (non load-more) request for the same id is
     * skipped unless needsColumnReload is set.
     */
    private int currentColumnId;
    /**
     * isSlideLocked is true while SlideRootView's own card slide is running, so vertical scrolls
     * do not drag the top view. needsColumnReload forces the next request even for the same column
     * and is cleared only when a request is sent.
     */
    private boolean hasMoreData, isSlideLocked, needsColumnReload;
    private int pageIndex = 0;
    private int lastFileId = 0;
    /**
     * -1 means no offset has arrived from setHasMoretData yet; the first load-more then takes the
     * offset from articles.size().
     */
    private int loadOffset = -1;
    private ColumnPresenter presenter;
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * Latest article list for whichever column loaded last, shared by all pages. getNewData
     * compares against it to detect an unchanged refresh, and loadColumnData reads it to seed
     * load-more offsets.
     */
    private ArrayList<HashMap<String, String>> articles = new ArrayList<>();
    private TabBarAdapter tabAdapter, smallTabAdapter;
    private GalleryLayoutManager2 galleryLayoutManager;
    private float lastScrollOffset = 0.0f;
    /**
     * Carousel position handed to GalleryLayoutManager2.attach when tabs are built; onItemSelected
     * updates it to the selected tab index modulo the tab count.
     */
    private int initialTabPosition = GalleryLayoutManager2.DEFAULT_POSITION;
    private boolean isTabClicked = false;
    private boolean isFirstTabTouch = true;
    // 手指是否向下拖动卡片
    private boolean isPullingDown = true;
    /**
     * Pager item and carousel position captured when a pager drag starts. They are compared once
     * the pager settles, to tell a real page change from a drag that came back, and are -1 until
     * first captured.
     */
    private long lastPosition = -1, lastTabPosition = -1;
    private boolean isFewColumns = false;//栏目不足3个时使用小标签栏
    /**
     * Pager scrollX recorded on tab-bar touch-down and after a carousel selection; a delayed check
     * in onItemScrolling returns the pager to it when snapping lands elsewhere.
     */
    private int lastScrollX = 0;
    private boolean isLoadingMore = false;
    /**
     * Card adapter and SlideRootView per pager position, filled in onBindView. Looping is off, so
     * refreshAdapters can treat key i as belonging to columns.get(i).
     */
    private HashMap<Integer, FlyCardSlideAdapter> slideAdapters = new HashMap<>();
    private HashMap<Integer, SlideRootView> slideRootViews = new HashMap<>();
    //    viewPager的当前页
    public volatile int currentViewPagerPosition = 0;
    private boolean isFirstPageSelect = true;//是否首次选中页面

    /**
     * Article id whose full text loadArticleAndSpeak fetches; set from the top card's fileID when
     * its audio button starts reading.
     */
    private String articleId = "0";
    private SpeechSynthesizer speechSynthesizer;
    /**
     * Reports synthesizer start-up; a non-zero status code is appended to the init error text and
     * shown as a toast.
     */
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int status) {
            Logger.info(activityName, "InitListener init() code = " + status);
            if (status != 0) {
                ToastUtils.show(getResources().getString(R.string.live_init_error) + status);
            }
        }
    };

    /**
     * With "cloud" here, configureSpeech takes its online branch and applies the voice, speed,
     * pitch and volume preferences.
     */
    private String engineType = "cloud";

    private String voiceName;
    /**
     * Drives the reading bar from synthesizer callbacks. Begin and resume show the pause icon and
     * enlarge nothing (setVideoPlayIcon(true) uses 27 dp); pause shows the start icon. Progress
     * values are only recorded.
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {

        public void onSpeakBegin() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            isSpeaking = true;
            isPlaying = true;
            setVideoPlayIcon(true);
        }

        public void onSpeakPaused() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            setVideoPlayIcon(false);
            isPlaying = false;
        }

        public void onSpeakResumed() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            setVideoPlayIcon(true);
            isPlaying = true;
        }

        public void onBufferProgress(int progress, int beginPos, int endPos,
                                     String info) {
            bufferPercent = progress;
        }

        public void onSpeakProgress(int progress, int beginPos, int endPos) {
            speakPercent = progress;
            Logger.warn(activityName, activityName + "--tts -onSpeakProgress,percent:" + progress + ",beginPos:" + beginPos + ",endPos:" + endPos);
        }

        // Only a clean completion calls playNextSentence, which chains the sentences one after
        // another. An error shows its description and stops the chain. isSpeaking is cleared in
        // both cases.
        public void onCompleted(SpeechError error) {
            if (error == null) {
                isPlaying = false;
                playNextSentence();
            } else {
                ToastUtils.show(error.getPlainDescription(true));
            }
            isSpeaking = false;
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }

    };
    /**
     * needsReload is set after the last sentence finishes, so the next resume refetches the
     * article and starts from the first sentence instead of resuming a finished utterance.
     */
    private boolean isSpeaking, isPlaying, needsReload;
    /**
     * -1 before the first sentence; playNextSentence pre-increments it, so the first sentence
     * spoken is index 0.
     */
    private int sentenceIndex = -1;
    /**
     * Buffer and speaking percentages last reported by the synthesizer listener.
     */
    private int bufferPercent = 0;
    private int speakPercent = 0;
    private ArrayList<String> sentences = new ArrayList<>();

    /**
     * topViewMargin is the current top margin of the card view shown above the stack while pulling
     * down, and topViewHeight is its height from the card size. The view rests at a margin of
     * -topViewHeight, one full card above its slot.
     */
    private int topViewMargin = 0;
    private int topViewHeight = 0;
    /**
     * Set once the top view has been bound to the last removed card during a drag, so binding
     * happens once per drag; an end-scroll move clears it.
     */
    private boolean isTopViewMoved = false;

    /**
     * Pauses without touching isSpeaking, so resumeSpeaking can continue the same sentence. Does
     * nothing before a synthesizer has been created.
     */
    private void pauseSpeaking() {
        if (speechSynthesizer != null) {
            speechSynthesizer.pauseSpeaking();
            isPlaying = false;
        }
    }

    /**
     * isSpeaking is cleared even when no synthesizer exists yet; isPlaying changes only when there
     * is one to stop.
     */
    private void stopSpeaking() {
        isSpeaking = false;
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            isPlaying = false;
        }
    }

    /**
     * Hides the video container of every bound card holder on the current page.
     * updateBottomViewData calls it each time the bottom bar is rebound to a new top card.
     */
    private void hideSlideAudioIcons() {
        FlyCardSlideAdapter slideAdapter = slideAdapters.get(currentViewPagerPosition);
        if (slideAdapter != null && slideAdapter.viewHolderMap != null && slideAdapter.viewHolderMap.size() > 0) {
            HashMap<Integer, FlyCardSlideAdapter.CardViewHolder> viewhHolderMap = slideAdapter.viewHolderMap;
            for (Integer position : viewhHolderMap.keySet()) {
                FlyCardSlideAdapter.CardViewHolder flyCardViewHolder = viewhHolderMap.get(position);
                if (flyCardViewHolder != null && flyCardViewHolder.videoContainer != null) {
                    viewhHolderMap.get(position).idText.getText().toString();
                    viewhHolderMap.get(position).videoContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * HTML in the sentence is reduced to plain text before speaking. The reading bar's start
     * button is bound to toggleSpeech only when startSpeaking returns 0, so a failed start leaves
     * whatever listener it had before.
     */
    private void speakText(String text) {
        if (null == speechSynthesizer) {
            ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
        } else {
            int code = speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), synthesizerListener);
            if (code == 0) {
                fly_audio_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSpeech();
                    }
                });
            }
        }
    }

    /**
     * Pushes articles for columnId into the adapter at the pager index whose column id matches,
     * and re-attaches every other page's adapter to its existing data so its stack redraws. The
     * matching page's bottom bar is rebound to the last element of its data list, which is the
     * card on top. Example: with columns A, B, C and columnId of B, adapter 1 gets the data while
     * adapters 0 and 2 are only refreshed.
     */
    private void refreshAdapters(String columnId, ArrayList<HashMap<String, String>> nextArticles, boolean isLoadMore, boolean isRefresh) {
        if (pagerAdapter != null) {
            for (int pos = 0; pos < columns.size(); pos++) {
                if (columnId.equals(columns.get(pos).columnID + "")) {
                    FlyCardSlideAdapter slideAdapter = slideAdapters.get(pos);
                    // Load-more appends to the stack; a fresh load replaces it, with isRefresh
                    // true when the response was empty and became a single hint card.
                    if (isLoadMore) {
                        slideAdapter.addData(nextArticles, true);
                    } else {
                        slideAdapter.setData(nextArticles, isRefresh);
                    }
                    slideAdapter.refreshCards();
                    List<HashMap<String, String>> adapterData = slideAdapter.getDataList();

                    if (adapterData != null && adapterData.size() > 0) {
                        updateBottomViewData(adapterData.get(adapterData.size() - 1));
                        slideRootViews.get(pos).setAdapter(slideAdapter);
                        slideAdapter.notifyDataSetChanged();
                    }
                } else {
                    FlyCardSlideAdapter slideAdapter = slideAdapters.get(pos);
                    if (slideAdapter != null) {
                        slideAdapter.refreshCards();
                        List<HashMap<String, String>> adapterData = slideAdapter.getSourceList();
                        if (adapterData != null && adapterData.size() > 0) {
                            slideRootViews.get(pos).setAdapter(slideAdapter);
                            slideAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * After the final sentence, needsReload makes a resume fetch and restart the article;
     * otherwise the paused utterance continues. isPlaying is set at once rather than waiting for
     * the resume callback.
     */
    private void resumeSpeaking() {
        if (speechSynthesizer != null) {
            if (needsReload) {
                loadArticleAndSpeak();
            } else {
                speechSynthesizer.resumeSpeaking();
            }
            isPlaying = true;
        }
    }

    /**
     * Fetches the child columns of cid and keeps only visible ones (isHide 0) whose columnStyle is
     * one of the listed styles, then builds tabs and pages from them. onFail and onStart do
     * nothing, so a failed fetch leaves the screen without tabs.
     */
    private void loadColumns() {
        HttpManager.getInstance().getColumns(String.valueOf(cid), "", new ResponseCallback<String>() {

            @Override
            public void onFail(String data) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (data != null && data.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                    // Clearing first keeps a repeated response from duplicating tabs.
                    columns.clear();
                    if (columnsResponse.columns.size() > 0) {
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn nc = columnsResponse.columns.get(i);
                            String col = nc.columnStyle;
                            boolean flag = col.equals("新闻") || col.equals("新闻icon") || col
                                    .equals("直播") || col.equals("音频") || col
                                    .equals("活动") || col
                                    .equals("小视频") || col.equals("视频");
                            if (nc.isHide == 0 && flag) {
                                if (currentColumn == null) {
                                    currentColumn = nc;
                                }
                                columns.add(nc);
                            }
                        }
                        setupTabs();
                    } else {
                        like_layout.setVisibility(View.GONE);
                        comment_layout.setVisibility(View.GONE);
                        audio_layout.setVisibility(View.GONE);
                        share_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reads the page index from the indicator and falls back to 0 when it lies past the last
     * column, keeping columns.get(currentViewPagerPosition) in range. Example: with 3 columns an
     * indicator value of 3 becomes 0.
     */
    private void updateCurrentPosition() {
        currentViewPagerPosition = simpleIndicatorView.currentPosition;
        if (currentViewPagerPosition > columns.size() - 1) {
            currentViewPagerPosition = 0;
        }
    }

    /**
     * Speaks the next sentence and shows it in the reading bar. Past the end it resets the index
     * to -1, pauses, shows the start icon and sets needsReload. Example: with two sentences, the
     * calls speak index 0, then index 1, and the third call ends playback.
     */
    private void playNextSentence() {
        sentenceIndex++;
        if (sentenceIndex > sentences.size() - 1) {
            sentenceIndex = -1;
            pauseSpeaking();
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            isPlaying = false;
            needsReload = true;
            setVideoPlayIcon(false);
        } else {
            String text = sentences.get(sentenceIndex);
            fly_audio_title.setText(text);
            speakText(text);
            needsReload = false;
        }
    }

    /**
     * Requests articles for currentColumn through a new NewsListPresenter, whose results come back
     * through getNewData, getNextData and setHasMoretData. A plain load of the column already
     * loaded is skipped unless needsColumnReload is set. No request is made while either
     * FlyCardUtils scrolling flag is set, so handler message 2 clears the tab flag and retries
     * once scrolling ends.
     */
    private void loadColumnData(boolean isLoadMore) {
        if (currentColumn != null) {
            int columnID = currentColumn.columnID;
            if (columnID == currentColumnId && !needsColumnReload && !isLoadMore) {
                Logger.debug(activityName, "请求的接口数据是当前栏目，不重新请求:" + currentColumn.columnName);
            } else if (!FlyCardUtils.isTabBarScrolling && !FlyCardUtils.isViewPagerScrolling) {
                // The flag and column id change only when a request is really sent, so a request
                // skipped during scrolling is retried in full by the next call.
                needsColumnReload = false;
                currentColumnId = columnID;
                Logger.debug(activityName, "请求的接口数据：currentColumn:" + currentColumn.columnName);
                ColumnRequestParams columnRequestParams = new ColumnRequestParams();
                columnRequestParams.context = context;
                columnRequestParams.view = (ListDataView) this;
                columnRequestParams.column = Column.NewColumn2ColumnBean(currentColumn);
                presenter = new NewsListPresenter(columnRequestParams);
                ((NewsListPresenter) presenter).requestType = "1";
                if (isLoadMore) {

                    // Without an offset from an earlier response, the offset becomes the article
                    // count, and lastFileId is taken from the last article's fileID when not yet
                    // known. articles must hold at least one entry here. Example: 20 loaded
                    // articles ending in fileID 531 give offset 20 and lastFileId 531.
                    if (loadOffset == -1) {
                        loadOffset = articles.size();
                        if (lastFileId <= 0) {
                            lastFileId = Integer.valueOf(articles.get(articles.size() - 1).get("fileID"));
                        }
                    }
                    ((NewsListPresenter) presenter).loadMoreData(true, pageIndex, loadOffset, lastFileId, pageCount);
                } else {
                    // With the carousel tab bar every switch reloads. With the small tab bar, a
                    // page that already has cards keeps them, and message 5 moves the pager and
                    // the tab highlight to currentViewPagerPosition.
                    if (!isFewColumns) {
                        presenter.loadData();
                    } else {
                        //如果是few columns的列表页，仅仅当前子页中数据集合size为0时，再进行重新加载数据
                        SlideCardAdapter currentPageSlideAdapter = getCurrentPageSlideAdapter();
                        if (currentPageSlideAdapter == null || currentPageSlideAdapter.getSourceList().size() <= 0) {
                            presenter.loadData();
                        }
                        Message msg = new Message();
                        msg.what = 5;
                        msg.arg1 = currentViewPagerPosition;
                        handler.sendMessage(msg);
                    }
                }
            } else {
                Logger.debug(activityName, "正在滑动，不请求数据isTabBarScrolling：" + FlyCardUtils.isTabBarScrolling + "  isViewPagerScrolling：" + FlyCardUtils.isViewPagerScrolling);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fly_card_home_activity_layout;
    }

    /**
     * Applies dark-mode and grey-mode colours to the card and button backgrounds, registers for
     * EventBus and audio events, and pulls the layout upward on screens up to 1920 px tall. It
     * then creates the UI handler and starts the column fetch. The handler must exist first,
     * because the response path through setupTabs and the pager callbacks posts messages to it.
     */
    @Override
    protected void initView() {

        ScreenUtils.setTranslucentStatus(this);
        // With a translucent status bar the content would sit under it, so the root is padded by
        // the status bar height.
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        if (readApp.isDarkMode) {
            // The existing background drawables are recoloured in place with the dark card colour,
            // so these views need GradientDrawable shape backgrounds for the casts to hold.
            GradientDrawable viewPagerItemBgDrawable = (GradientDrawable) layout1.getBackground();
            GradientDrawable viewPagerItemBgDrawable2 = (GradientDrawable) layout2.getBackground();
            GradientDrawable centerIconDrawable = (GradientDrawable) shadow_layout_child.getBackground();
            GradientDrawable bottomIconDrawable = (GradientDrawable) home_layout.getBackground();

            int backgroundColor = getResources().getColor(R.color.card_bg_color_dark);
            viewPagerItemBgDrawable.setColor(backgroundColor);
            viewPagerItemBgDrawable2.setColor(backgroundColor);
            centerIconDrawable.setColor(backgroundColor);
            bottomIconDrawable.setColor(backgroundColor);

            layout1.setBackground(viewPagerItemBgDrawable);
            layout2.setBackground(viewPagerItemBgDrawable2);
            shadow_layout_child.setBackground(centerIconDrawable);
            home_layout.setBackground(bottomIconDrawable);

            comment_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            share_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            home_icon.setColorFilter(getResources().getColor(R.color.white_dark));
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (readApp.isOneKeyGray) {
            GradientDrawable gradientDrawable = (GradientDrawable) center_icon_parent_layout.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.one_key_grey));
        }

        AudioEventManager.getInstance().addListener(this);

        // The like and comment count badges take the dialog colour as their fill.
        GradientDrawable redDrawable = (GradientDrawable) like_count.getBackground();
        GradientDrawable blueDrawable = (GradientDrawable) comment_count.getBackground();
        redDrawable.setColor(dialogColor);
        blueDrawable.setColor(dialogColor);
        // The home button behaves like the back key.
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyCardHomeActivity.this.onBackPressed();
            }
        });

        //小屏幕适配，整体再靠上排版
        if (readApp.screenHeight <= 1920) {
            ViewGroup.MarginLayoutParams vpLayoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            vpLayoutParams.topMargin = DensityUtils.dip2px(context, 85);
            viewPager.setLayoutParams(vpLayoutParams);

            ViewGroup.MarginLayoutParams bootomParams = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            bootomParams.bottomMargin = DensityUtils.dip2px(context, 15);
            bottom_layout.setLayoutParams(bootomParams);
        }

        handler = new UiHandler(FlyCardHomeActivity.this);
        loadColumns();
    }

    private ViewPagerLoopAdapter<NewColumn> pagerAdapter;

    /**
     * Creates the non-looping pager adapter over columns. Each bound page gets a new card adapter
     * stored by position, a gesture detector that drags the hidden top view to bring back
     * swiped-away cards, and slide listeners that lock that drag while a card slides. Page
     * callbacks keep the carousel tab bar in step with the pager through handler messages 2 and 4.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerLoopAdapter<NewColumn>(viewPager, simpleIndicatorView) {
            // Each bind builds a fresh, empty card adapter and replaces any earlier one at this
            // position. needsColumnReload is therefore set, so the next load refetches even for
            // the same column.
            @Override
            public void onBindView(final LoopViewHolder viewHolder, final int position, NewColumn data) {
                needsColumnReload = true;
                SlideRootView slideRootView = (SlideRootView) viewHolder.itemView.findViewById(R.id.rvContent);
                final FlyCardSlideAdapter slideAdapter = new FlyCardSlideAdapter(context, true);
                slideRootView.setAdapter(slideAdapter);
                SlideCardAdapter oldAdapter = slideAdapters.get(position);
                if (oldAdapter != null) {
                    List<HashMap<String, String>> data0 = oldAdapter.getSourceList();
                    Logger.debug(activityName, "dataList:" + data0.size());
                }
                slideAdapters.put(position, slideAdapter);
                slideRootViews.put(position, slideRootView);
                slideAdapter.setOnSwipeListener(new SlideCardAdapter.OnSwipeListener() {
                    // After each swipe the bottom bar follows the card now on top; onLoadMore
                    // requests the next page of the current column.
                    @Override
                    public void onSwiped(int currentPosition, Object swipeObject) {
                        String log = "swipe:" + swipeObject + " currentPosition:" + currentPosition;
                        if (swipeObject != null && (swipeObject instanceof HashMap)) {
                            updateBottomViewData((HashMap<String, String>) swipeObject);
                        }
                    }

                    @Override
                    public void onSwipedClear() {
                    }

                    @Override
                    public void onLoadMore(Object object) {
                        loadColumnData(true);
                    }

                    @Override
                    public void onSwiping(Object object) {
                    }

                    @Override
                    public void onSwipeEnd() {
                    }
                });

                // Vertical scrolls on the card list move the top view. distanceY is positive when
                // the finger moves up, so up-scrolls clear isPullingDown and lower the margin,
                // while down-scrolls raise it and consume the event. Nothing moves while
                // isSlideLocked is set.
                GestureDetector detector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {

                    }

                    // A tap opens the detail screen for the last item in the data list, which is
                    // the top card.
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        SubAdapter subAdapter = new SubAdapter();
                        subAdapter.context = context;
                        List<HashMap<String, String>> dataList = slideAdapter.getDataList();

                        if (dataList != null && dataList.size() > 0) {
                            HashMap<String, String> newItem = dataList.get(dataList.size() - 1);
                            subAdapter.openDetail(null, newItem);
                        }

                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (e1 != null && e2 != null) {
                            float yCoordinate1 = e1.getY();
                            float yCoordinate2 = e2.getY();
                            if (distanceY > 0) {
                                isPullingDown = false;
                                if (!isSlideLocked) {
                                    String log = "上滑===========   滑动距离：" + distanceY;
                                    moveTopView(false, false, Math.abs(distanceY), 0.0f, yCoordinate1 - yCoordinate2);
                                }
                            } else {
                                isPullingDown = true;
                                if (!isSlideLocked) {
                                    String log = "下滑===========   滑动距离：" + distanceY;
                                    moveTopView(true, false, Math.abs(distanceY), 0.0f, yCoordinate1 - yCoordinate2);
                                    return true;
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {

                    }

                    // A fling settles the top view as a finger lift does.
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        snapTopView();
                        return false;
                    }
                });

                slideRootView.getSlideRecyclerview().setOnTouchListener(new View.OnTouchListener() {
                    // On finger lift, a downward pull with nothing left to restore reloads the
                    // column and sets isLoadingMore, so an unchanged result shows a toast. An
                    // upward move with only one card left shows a toast instead. The top view is
                    // settled in both cases, and every event is still passed to the gesture
                    // detector.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        String log = "action:" + action;
                        if (action == MotionEvent.ACTION_UP) {
                            SlideCardAdapter adapter = getCurrentPageSlideAdapter();
                            List<HashMap<String, String>> dataList = adapter.getRemovedList();
                            List<HashMap<String, String>> totalList = adapter.getDataList();
                            //没有可恢复的卡片时下拉则重新加载数据
                            if (dataList.size() <= 0 && isPullingDown) {
                                isLoadingMore = true;
                                presenter.loadData();
                            } else if (totalList.size() == 1 && !isPullingDown) {
                                //只剩最后一张卡片时上滑，提示无更多内容
                                ToastUtils.show("无更多内容");
                            }
                            snapTopView();
                        }
                        return detector.onTouchEvent(event);
                    }
                });

                slideRootView.slideHelper.setOnSlideListener(context, new SlideTouchHelper.OnSlideListener() {
                    // Card slides inside SlideRootView lock the top-view drag from start to end,
                    // so the two gestures do not move together.
                    @Override
                    public void onSlideStart() {
                        //无视slideRootView的滑动事件
                        isSlideLocked = true;
                    }

                    @Override
                    public void onSlideEnd() {
                        //处理slideRootView的滑动事件
                        isSlideLocked = false;
                    }
                });
            }

            @Override
            public int getItemLayoutId(int position, NewColumn data) {
                return R.layout.slide_recyclerview_layout;
            }

            @Override
            public void onRecycleView(LoopViewHolder viewHolder, int position, NewColumn data) {
            }

            // The first selection takes its column from columns and loads it. Later selections not
            // caused by the tab bar shift the carousel's currentPosition by the number of pages
            // moved since lastPosition, then ask message 4 to scroll the tab bar there. Example:
            // centred tab tag 5, lastPosition 7 and current item 6 give currentPosition 4.
            @Override
            public void onPageSelected(LoopViewHolder viewHolder, int realPosition, NewColumn data) {
                super.onPageSelected(viewHolder, realPosition, data);
                Logger.debug("onPageSelected ViewPagerLoopAdapter", realPosition + "");
                int initialPosition = realPosition;
                if (isFirstPageSelect) {
                    currentViewPagerPosition = initialPosition;
                    currentColumn = columns.get(currentViewPagerPosition);
                    isFirstPageSelect = false;
                    loadColumnData(false);
                } else if (!FlyCardUtils.isTabBarScrolling && lastPosition >= 0) {
                    if (galleryLayoutManager != null) {
                        View view = galleryLayoutManager.getCurrentView();
                        if (view != null) {
                            int nc = (int) view.getTag();
                            long currentBasePos = pager.getCurrentItem();
                            if (currentBasePos < lastPosition) {
                                int sc = (int) (lastPosition - currentBasePos);
                                galleryLayoutManager.currentPosition = nc - sc;
                            } else if (currentBasePos > lastPosition || columns.size() == 2) {
                                int sc = (int) (currentBasePos - lastPosition);
                                galleryLayoutManager.currentPosition = nc + sc;
                            }
                            handler.sendEmptyMessage(4);
                        }
                    }
                } else {
                    boolean tabBarScrolling = FlyCardUtils.isTabBarScrolling;
                }
            }

            // A drag start records the pager item and carousel position and sets the shared
            // scrolling flags. When the pager comes to rest on a different item, it hides the
            // reading bar, pauses speech and schedules message 2 after 120 ms, replacing any
            // pending one, to load the new page. If the item is unchanged but the carousel moved,
            // message 4 scrolls the tab bar back to the position captured at drag start.
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // On the carousel layout, lastPosition is seeded from the current item while it is
                // still unset or 0.
                if (lastPosition <= 0 && !isFewColumns) {
                    lastPosition = pager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    FlyCardUtils.isViewPagerScrolling = true;
                    FlyCardUtils.isViewPagerDragged = true;

                    lastPosition = pager.getCurrentItem();
                    if (galleryLayoutManager != null) {
                        // A currentPosition of 0 is treated as unset and replaced by the tag of
                        // the centred tab view.
                        if (galleryLayoutManager.currentPosition == 0) {
                            View currentView = galleryLayoutManager.getCurrentView();
                            if (currentView != null) {
                                int firstFirstPos = (int) currentView.getTag();
                                galleryLayoutManager.currentPosition = firstFirstPos;
                            }
                        }

                        lastTabPosition = galleryLayoutManager.currentPosition;
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                    FlyCardUtils.isViewPagerScrolling = false;

                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // 若新列表页与旧列表页不一致，进行新列表数据加载
                        int newBasePos = pager.getCurrentItem();
                        if (lastPosition != newBasePos) {
                            fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            pauseSpeaking();
                            isPlaying = false;
                            handler.removeMessages(2);
                            Logger.debug(activityName, "viewpager state=0请求数据，也调用handler2:" + currentColumn.columnName);
                            handler.sendEmptyMessageDelayed(2, 120);
                        } else if (galleryLayoutManager != null) {
                            if (galleryLayoutManager.currentPosition != lastTabPosition) {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.arg1 = (int) lastTabPosition;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }

            // While the pager scrolls, the offset is folded so it peaks before the page midpoint,
            // scaled to 20 dp, halved and sent as message 1 to nudge the tab bar, positive while
            // dragging and negative while settling. Example: on a density-3 screen (20 dp = 60
            // px), offset 0.3 gives 18 and moves the tab bar 9 px; offset 0.8 folds to 0.2 and
            // moves 6 px.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isDragging) {

                super.onPageScrolled(position, positionOffset, positionOffsetPixels, isDragging);

                Logger.debug(activityName, "lastScrollViewPagerXOffset:" + lastScrollOffset + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
                if (FlyCardUtils.isViewPagerScrolling && positionOffset > 0 && lastScrollOffset != positionOffset) {
                    int delt = (int) ((positionOffset > 0.6 ? 1.0f - positionOffset : positionOffset) * DensityUtils.dip2px(context, 20f));
                    handler.sendEmptyMessage(1);
                    Message msg = new Message();
                    msg.arg1 = delt / 2;
                    msg.arg2 = isDragging ? 0 : 1;
                    msg.what = 1;
                    handler.sendMessage(msg);
                    lastScrollOffset = positionOffset;
                    Logger.info(activityName, "handler一次：" + delt);
                }

                // When the pager rests exactly on the page it started from but the centred tab
                // differs from the one captured at drag start, message 4 scrolls the tab bar to
                // the stored currentPosition.
                if (!FlyCardUtils.isTabBarScrolling && positionOffset == 0 && positionOffsetPixels == 0 && galleryLayoutManager != null && lastPosition == position) {
                    View currentView = galleryLayoutManager.getCurrentView();
                    if (currentView != null) {
                        int currentFirstPos = (int) currentView.getTag();
                        if (currentFirstPos != lastTabPosition && galleryLayoutManager.currentPosition > 0) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.arg1 = galleryLayoutManager.currentPosition;
                            handler.sendMessage(msg);
                            Logger.info(activityName, "手指按下滑动着不动位置了，但是按下时的tab下标和当前滑动过去的tab下标不一致，还原按下时的tab下标：" + galleryLayoutManager.currentPosition);
                        }
                    }
                }
            }
        };
        // With looping off, pager item indices equal column indices; one page on each side of the
        // current one is kept alive.
        pagerAdapter.setLoop(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter.setData(columns);
        pagerAdapter.refresh();
    }

    /**
     * 获得当前page的adapter
     */
    public synchronized FlyCardSlideAdapter getCurrentPageSlideAdapter() {
        FlyCardSlideAdapter adapter = slideAdapters.get(currentViewPagerPosition);
        if (adapter == null) {
            adapter = new FlyCardSlideAdapter(context);
        }
        return adapter;
    }

    /**
     * Same fallback as getCurrentPageSlideAdapter: an unbound page gets a new, unattached
     * SlideRootView.
     */
    public SlideRootView getCurrentSlideRootView() {
        SlideRootView currentSlideRootView = slideRootViews.get(currentViewPagerPosition);
        if (currentSlideRootView == null) {
            currentSlideRootView = new SlideRootView(this);
        }
        return currentSlideRootView;
    }

    /**
     * Replaces the shared article list reference with the given one.
     */
    public void loadLocalData(ArrayList<HashMap<String, String>> values) {
        articles = values;
    }

    /**
     * 暂停或播放
     */
    private void toggleSpeech() {
        if (isPlaying) {
            Logger.warn(activityName, activityName + "--tts - pause");
            pauseSpeaking();
        } else {
            Logger.warn(activityName, activityName + "--tts - resume");
            resumeSpeaking();
            setVideoPlayIcon(true);
        }
    }

    /**
     * Fetches the detail of articleId, and when it has an articleType stops the article players
     * and all audio players, shows the reading bar and splits the HTML-stripped content at each
     * ideographic full stop into sentences. Reading then starts from the first sentence. Example:
     * content "A。B。" yields the sentences A and B, because split drops the trailing empty piece.
     * onFail and onStart do nothing.
     */
    private void loadArticleAndSpeak() {
        HttpManager.getInstance().get(NewsDetailService.getArticleUrl(Integer.valueOf(articleId)), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                HashMap dataMap = JSON.parseObject(data, HashMap.class);
                if (dataMap != null && dataMap.containsKey("articleType")) {
                    fly_audio_parent_layout.setVisibility(View.VISIBLE);
                    ArticleDetailPlayer.stopPlayback(false, false);
                    ArticleDetailPlayer.stopPlayback(false, false);
                    AudioPlayerManager.closeAllPlayers(false);
                    String contentStr = MapUtils.getString(dataMap, "content");
                    contentStr = HtmlUtils.stripHtml(contentStr);
                    String[] contentArray = contentStr.split("\u3002");
                    sentences.clear();
                    sentenceIndex = -1;
                    if (contentArray != null && contentArray.length > 0) {
                        for (int i = 0; i < contentArray.length; i++) {
                            sentences.add(contentArray[i]);
                        }
                        // Three paths by consent state. Without consent or SDK initialisation, the
                        // privacy dialog is shown and reading starts only after acceptance in its
                        // callback. With consent, the SDK is initialised and a synthesizer is
                        // created now. Reading begins at once whenever consent or initialisation
                        // is already recorded.
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            //未同意过隐私策略，则加载策略界面
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean result) {
                                    materialPrivacyDialog = null;
                                    //如果同意隐私策略，则初始化SDK并创建语音合成
                                    if (result) {
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
                                        configureSpeech();
                                        stopSpeaking();
                                        playNextSentence();
                                    }
                                }
                            });
                        } else if (readApp.isAgreePrivacy) {
                            readApp.initXunfeiSDK();
                            speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
                            configureSpeech();
                        }
                        if (readApp.isAgreePrivacy || readApp.isInitedSDK) {
                            stopSpeaking();
                            playNextSentence();
                        }

                        // The close button stops reading and hides the bar; needsReload is left as
                        // it was.
                        fly_audio_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopSpeaking();
                                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String s1) {

            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 松手后处理顶部卡片：未超过半屏则恢复最后移除的卡片，随后顶部视图复位
     */
    private void snapTopView() {
        // Half the screen height is the threshold. On a 1920 px screen, a margin magnitude below
        // 960 px puts the most recently removed card back on top of the stack, rebinds the bottom
        // bar to it and tells the adapter which removed index came back.
        if (Math.abs(topViewMargin) < readApp.screenHeight / 2) {
            List<HashMap<String, String>> slideAdapterList = getCurrentPageSlideAdapter().getRemovedList();
            if (slideAdapterList.size() > 0) {
                HashMap<String, String> item = slideAdapterList.get(slideAdapterList.size() - 1);
                if (item != null) {
                    updateBottomViewData(item);
                    List<HashMap<String, String>> articles = new ArrayList<>();
                    articles.add(item);
                    getCurrentPageSlideAdapter().addData(articles, true);
                    getCurrentPageSlideAdapter().refreshCards();
                    getCurrentPageSlideAdapter().notifyCardRestored(slideAdapterList.size() - 1);
                }
            }
        }
        // Unlocks sliding and parks the view at its resting margin through an end-scroll move; a
        // moveY of 1 only gets past moveTopView's non-positive guard.
        isSlideLocked = false;
        topViewMargin = topViewHeight;
        moveTopView(false, true, 1, 0.0f, 0.0f);
    }

    /**
     * Sets the audio icon to a square of dpValue dp. The pause and plain audio icons use 27 and
     * the start icon uses 37.
     */
    private void setAudioIconSize(int dpValue) {
        ViewGroup.LayoutParams lp = audio_icon.getLayoutParams();
        lp.height = lp.width = DensityUtils.dip2px(context, dpValue);
        audio_icon.setLayoutParams(lp);
    }

    // 语音合成参数设置
    private void configureSpeech() {
        // Parameters are cleared first so no earlier setting carries over. Voice, speed, pitch,
        // volume and stream type come from the tts_setting preferences, defaulting to the
        // configured voice, 50, 50, 50 and stream 3. Synthesized audio is also written as WAV
        // under external storage.
        if (speechSynthesizer != null) {
            SharedPreferences mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            // 清空参数
            speechSynthesizer.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (engineType.equals("cloud")) {
                speechSynthesizer.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                voiceName = mSharedPreferences.getString("voice_name_preference", voiceName);
                speechSynthesizer.setParameter("voice_name", voiceName);
                //设置合成语速
                speechSynthesizer.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
                //设置合成音调
                speechSynthesizer.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
                //设置合成音量
                speechSynthesizer.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
            } else {
                speechSynthesizer.setParameter("engine_type", "local");
                // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
                speechSynthesizer.setParameter("voice_name", "");
            }
            //设置播放器音频流类型
            speechSynthesizer.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            speechSynthesizer.setParameter("request_audio_focus", "true");

            // 设置合成音频的格式和保存路径
            speechSynthesizer.setParameter("audio_format", "wav");
            speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    /**
     * Left edge of the small tab bar when the first tab is selected and when any other tab is.
     * Both are computed in setupTabs from half the screen width and applied by the layout listener
     * and by message 5.
     */
    private int smallTabLeftOffset, smallTabRightOffset;

    /**
     * Chooses the tab bar by column count, wires it to the pager and then calls setupViewPager.
     * With three or more columns, a GalleryLayoutManager2 carousel drives the pager: clicks jump
     * by one or two pages, a new selection moves one page, and hand-scrolling the tabs drags the
     * pager and snaps it to whole pages when scrolling stops. With fewer columns, a plain
     * horizontal list selects pages by tag.
     */
    private void setupTabs() {

        isFewColumns = columns.size() < 3;
        // Smooth page changes are turned on only for the small tab bar.
        viewPager.setIsSmoothScroll(isFewColumns);
        if (!isFewColumns) {
            topTabBar.setVisibility(View.VISIBLE);
            topBarSmall.setVisibility(View.GONE);

            galleryLayoutManager = new GalleryLayoutManager2(0, columns.size());
            galleryLayoutManager.attach(topTabBar, initialTabPosition);
            galleryLayoutManager.setItemTransformer(new ScaleTransformer());
            tabAdapter = new TabBarAdapter(this, columns);
            topTabBar.setAdapter(tabAdapter);
            tabAdapter.setOnTabClickListener(new TabBarAdapter.OnTabClickListener() {
                // Only jumps of one or two tabs move the pager, with one setCurrentItem per step.
                // For farther or same-tab clicks only the tab position and the data load follow.
                // Example: centred tab 2 and clicked tab 4 give distance 2 to the right, so the
                // pager advances two items.
                @Override
                public void onTabClick(View view, String tabId) {
                    isTabClicked = true;
                    View currentView = galleryLayoutManager.getCurrentView();
                    // The tab id string carries the tab's index and is parsed as an integer.
                    int atPos = Integer.valueOf(tabId);
                    if (currentView != null) {
                        int currentFirstPos = (int) currentView.getTag();
                        int distance = 0;
                        boolean isLeft = false;
                        if (currentFirstPos < atPos) {
                            distance = atPos - currentFirstPos;
                            isLeft = false;
                        } else if (currentFirstPos > atPos) {
                            distance = currentFirstPos - atPos;
                            isLeft = true;
                        }
                        int viewPagerCurrent = viewPager.getCurrentItem();
                        int nextPage = 0;
                        if (distance == 1) {
                            nextPage = isLeft ? viewPagerCurrent - 1 : viewPagerCurrent + 1;
                            viewPager.setCurrentItem(nextPage);
                        } else if (distance == 2) {
                            nextPage = isLeft ? viewPagerCurrent - 1 : viewPagerCurrent + 1;
                            viewPager.setCurrentItem(nextPage);
                            int nextPage2 = viewPager.getCurrentItem();
                            nextPage = isLeft ? nextPage2 - 1 : nextPage2 + 1;
                            viewPager.setCurrentItem(nextPage);
                        }
                    }

                    lastPosition = viewPager.getCurrentItem();
                    updateCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    galleryLayoutManager.currentPosition = atPos;
                    handler.sendEmptyMessage(4);
                    loadColumnData(false);

                    Logger.debug(activityName, "顶部tabBar 点击请求数据:" + currentColumn.columnName);
                }
            });

            galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager2.OnItemSelectedListener() {
                // The carousel reports a new centred tab. The pager moves one page in that
                // direction, and the column at the resulting indicator position is loaded even if
                // it matches the last one. The tab index is reduced modulo the tab count for
                // initialTabPosition. Example: 5 tabs and position 7 give 2.
                @Override
                public void onItemSelected(RecyclerView recyclerView, View item, int position, boolean isLeft) {
                    int realPos = position % tabAdapter.dataList.size();
                    initialTabPosition = realPos;
                    int currentPage = viewPager.getCurrentItem();
                    currentPage = isLeft ? currentPage - 1 : currentPage + 1;
                    viewPager.setCurrentItem(currentPage);
                    lastPosition = currentPage;
                    needsColumnReload = true;
                    updateCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    galleryLayoutManager.currentPosition = position;
                    loadColumnData(false);
                    lastScrollX = viewPager.getScrollX();
                    Logger.info(activityName, "onItemSelected：" + lastPosition + " lastScrollX:" + lastScrollX);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                // Couples tab-bar scrolling to the pager. A moveDirection of 0 means the tab bar
                // stopped, so the pager is snapped; any other value scrolls the pager by an amount
                // proportional to moveDirection.
                @Override
                public void onItemScrolling(RecyclerView recyclerView, View item, int status, int moveDirection, boolean isScrolling) {
                    int leftOffset = readApp.screenWidth;
                    Logger.info(activityName, "isTabBarScrolling:" + FlyCardUtils.isTabBarScrolling + " isViewPagerScrolling:" + FlyCardUtils.isViewPagerScrolling);
                    // 标签栏停止滚动时，让ViewPager对齐到整页位置
                    if (moveDirection == 0) {
                        // Below 500 px the pager snaps back to 0; otherwise it truncates to a
                        // whole number of screen widths, keeping the sign. Example: width 1080 and
                        // scrollX 2500 give 2160, and -2500 gives -2160.
                        int lastX = viewPager.getScrollX();
                        int baseV = lastX % leftOffset;
                        if (Math.abs(lastX) < 500) {
                            viewPager.scrollTo(0, 0);
                        } else {
                            int viewPagerx = (int) (leftOffset * ((float) (Math.abs(lastX) / leftOffset)));
                            if (lastX < 0) {
                                viewPager.scrollTo(-viewPagerx, 0);
                            } else {
                                viewPager.scrollTo(viewPagerx, 0);
                            }
                            Logger.debug(activityName, " scrollX:" + lastX + "  scrollX%1080=" + baseV + "    v2:" + viewPagerx + " lastScrollX:" + lastScrollX);
                            final int finalViewPagerx = viewPagerx;
                            // 240 ms later, if the snapped offset differs from the one recorded at
                            // touch-down and the pager was not dragged in between, the pager
                            // returns to the recorded offset unless a tab click caused the move.
                            // isTabClicked is cleared either way.
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Math.abs(finalViewPagerx) != Math.abs(lastScrollX) && !FlyCardUtils.isViewPagerDragged) {
                                        if (!isTabClicked) {
                                            Logger.debug(activityName, "===========错位了，要往回滑动屏幕宽度的距离");
                                            viewPager.scrollTo(lastScrollX, 0);
                                        }
                                    }
                                    isTabClicked = false;
                                }
                            }, 240);
                        }
                    } else {
                        // The pager moves by moveDirection times the screen width divided by 25.5
                        // dp in pixels, then divided by the display density. Example: 1080 px at
                        // density 3, where 25.5 dp is about 77 px, gives a ratio of 14, so a
                        // moveDirection of 3 scrolls 42 / 3 = 14 px.
                        int scrollX = (int) ((float) ((int) (moveDirection * (leftOffset / DensityUtils.dip2px(context, 25.5f)) / Resources.getSystem().getDisplayMetrics().density)));
                        if (isScrolling) {
                            viewPager.scrollBy(scrollX, 0);
                        } else {
                            viewPager.scrollBy(scrollX, 0);
                        }
                    }

                }
            });

            topTabBar.setOnTouchListener(new View.OnTouchListener() {
                // Touching the tab bar sets isTabBarScrolling, which blocks data loads and the
                // pager-driven tab syncing. The first event of a gesture records the centred tab
                // and clears isViewPagerDragged, and scrollX is captured on touch-down. On lift or
                // cancel, message 3 after 120 ms leads to message 2, which clears the flag and
                // loads the column.
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            FlyCardUtils.isTabBarScrolling = true;
                            if (isFirstTabTouch) {
                                isFirstTabTouch = false;
                                View currentView = galleryLayoutManager.getCurrentView();
                                if (currentView != null) {
                                    int fPos = (int) currentView.getTag();
                                    galleryLayoutManager.currentPosition = fPos;
                                }

                                FlyCardUtils.isViewPagerDragged = false;
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || lastScrollX == 0) {
                                lastScrollX = viewPager.getScrollX();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isFirstTabTouch = true;
                            handler.sendEmptyMessageDelayed(3, 120);
                            break;
                    }
                    // Returning false leaves the RecyclerView to scroll the tabs itself.
                    return false;
                }
            });

            topTabBar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                    super.onScrolled(recyclerView, i, i1);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);
                }
            });

            galleryLayoutManager.setOnPositionChangeListener(new GalleryLayoutManager2.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(int oldPosition, int newPosition) {
                }
            });
        } else {
            topBarSmall.setVisibility(View.VISIBLE);
            topTabBar.setVisibility(View.GONE);

            topBarSmall.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            smallTabAdapter = new TabBarAdapter(context, columns);
            topBarSmall.setAdapter(smallTabAdapter);
            // Example: on a 1080 px wide, density-3 screen the left edges are 540 - 81 = 459 px
            // for the first tab and 540 - 60 - 180 = 300 px otherwise.
            smallTabLeftOffset = readApp.screenWidth / 2 - DensityUtils.dip2px(context, 27);
            smallTabRightOffset = readApp.screenWidth / 2 - DensityUtils.dip2px(context, 20) - DensityUtils.dip2px(context, 60);
            topBarSmall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // A layout pass resets the view's left edge, so the offset for the selected tab is
                // reapplied after every layout.
                @Override
                public void onGlobalLayout() {
                    int xCoord = (int) topBarSmall.getX();
                    int yCoord = (int) topBarSmall.getY();
                    int leftCoord = topBarSmall.getLeft();
                    topBarSmall.setLeft(smallTabAdapter.selectedPosition == 0 ? smallTabLeftOffset : smallTabRightOffset);
                }
            });
            // Small tabs carry their column index as the view tag. A click forces a reload of that
            // column, and loadColumnData then posts message 5 to move the pager and highlight,
            // unless a scrolling flag blocks the request.
            smallTabAdapter.setOnTabClickListener(new TabBarAdapter.OnTabClickListener() {
                @Override
                public void onTabClick(View view, String tabId) {
                    int position = (int) view.getTag();
                    currentViewPagerPosition = position;
                    needsColumnReload = true;
                    currentColumn = columns.get(currentViewPagerPosition);
                    loadColumnData(false);
                }
            });
        }
        setupViewPager();
    }

    public View getTopView() {
        return topView;
    }

    /**
     * 滑动根布局
     *
     * @param isMovedDown
     */
    private void moveTopView(boolean isMovedDown, boolean isEndScroll, float moveY, float velocityX, float velocityY) {
        // Moves the card view above the stack by moveY. On the first move of a drag it is bound to
        // the last removed card; it is then faded by its distance from the resting spot, and the
        // visible cards are rescaled. Drags do nothing when no card has been removed, but
        // end-scroll calls always reset the view.
        int size = getCurrentPageSlideAdapter().getRemovedList().size();
        if (moveY <= 0) {
            return;
        }

        if (size == 0 && !isEndScroll) {
            return;
        }

        if (getTopView() != null) {
            if (!isTopViewMoved && !isEndScroll) {
                HashMap<String, String> item = (HashMap<String, String>) getCurrentPageSlideAdapter().getLastRemovedItem();
                if (item != null) {
                    FlyCardUtils.bindCardView(context, -1, item, ratioFrameLayout,
                            slide_item_bottom_layout, title, pic,
                            content, video_play_icon, null, living_status_layout, living_status_tv, null);
                    isTopViewMoved = true;
                }
            }

            if (isEndScroll) {
                isTopViewMoved = false;
            }

            // Size is set lazily from the FlyCardUtils card dimensions on first use, placing the
            // view one card height above its slot.
            if (topViewHeight == 0) {
                topViewHeight = FlyCardUtils.cardHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
                layoutParams.height = topViewHeight;
                layoutParams.width = FlyCardUtils.cardWidth;
                layoutParams.topMargin = -topViewHeight;
                getTopView().setLayoutParams(layoutParams);
            }

            // A margin of 0 is treated as unset and replaced by topViewHeight before moveY is
            // applied.
            if (topViewMargin == 0) {
                topViewMargin = topViewHeight;
            }

            ViewGroup.MarginLayoutParams lyp = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
            if (isMovedDown) {
                lyp.topMargin = (int) (topViewMargin + moveY);
            } else {
                lyp.topMargin = (int) (topViewMargin - moveY);
            }

            //归位
            if (isEndScroll) {
                // An end-scroll move always returns the view to -topViewHeight, whatever the drag
                // produced.
                topViewMargin = -topViewHeight;
                lyp.topMargin = topViewMargin;
            }

            String log = "setTopViewMove: " + lyp.topMargin;
            getTopView().setLayoutParams(lyp);
            topViewMargin = lyp.topMargin;
            try {
                // Alpha is 1 at margin 0 and reaches 0 one card height away in either direction.
                // Example: height 900 and margin -450 give alpha 0.5.
                float alpha = 1.0f - (float) Math.abs(topViewMargin) / topViewHeight;
                getTopView().setAlpha(alpha);
                // Velocity is measured against 1.5 list widths and capped at 1, adding extra
                // shrink and drop to every card. onScroll passes the vertical distance from the
                // gesture start as velocityY.
                float velocityPercentage = (float) Math.hypot(velocityX, velocityY) / (getCurrentSlideRootView().getSlideRecyclerview().getWidth() * 1.5f);
                if (velocityPercentage > 1) {
                    velocityPercentage = 1;
                }

                int displayCardCount = FlyCardUtils.maxVisibleCardCount;
                int offsetY = DensityUtils.dip2px(context, FlyCardUtils.cardOffsetDp);
                int count = getCurrentSlideRootView().getSlideRecyclerview().getChildCount();
                int cardCount = getCurrentPageSlideAdapter().getDataList().size();
                // count is limited to maxVisibleCardCount once there are more cards than that.
                // Child i sits count - i - 1 steps behind the last child, losing cardScaleStep of
                // scale and dropping cardOffsetDp per step. Example: count 3 gives child 0 scale 1
                // - 2 × step and child 2 scale 1 with no offset, before velocity.
                for (int i = 0; i < count; i++) {
                    if (cardCount > displayCardCount) {
                        count = displayCardCount;
                    }
                    View itemView = getCurrentSlideRootView().getSlideRecyclerview().getChildAt(i);
                    float scaleX = 1.0f - FlyCardUtils.cardScaleStep * (count - i - 1) - FlyCardUtils.cardScaleStep * velocityPercentage;
                    itemView.setScaleX(scaleX);
                    itemView.setTranslationY((count - i - 1) * offsetY + offsetY * velocityPercentage);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A comment posted elsewhere adds one to the top card's countDiscuss and rebinds the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {

        DetailLivingFragment.isCommentShowing = false;
        updateCurrentData("countDiscuss");
    }

    /**
     * A missing or empty cid becomes "-1" before loadColumns sends it.
     */
    @Override
    protected void handleArguments(Bundle args) {
        cid = args.getString("cid");
        if (StringUtils.isEmpty(cid)) {
            cid = "-1";
        }
    }

    @Override
    protected void initData() {
    }

    private UiHandler handler;


    /**
     * In landscape with a player on screen, back returns the player to small mode and is consumed
     * instead of leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (FlyCardUtils.currentPlayerView != null) {
                        FlyCardUtils.currentPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the current player view into the black full-screen container in landscape and back
     * into the top card's video container in portrait, detaching it from its old parent first,
     * since a view can have only one parent. The status bar turns black in landscape and
     * transparent again in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        AliyunVodPlayerView playerView = FlyCardUtils.currentPlayerView;
        if (playerView != null) {
            playerView.refreshLayout();
            if (isLandscape) {
                black_bg.setBackgroundColor(Color.parseColor("#000000"));
                black_bg.setVisibility(View.VISIBLE);
                black_bg.removeAllViews();
                if (playerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) playerView.getParent()).removeView(playerView);
                }
                black_bg.addView(playerView);

                if (DeviceUtils.isAboveLollipop()) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            } else {
                black_bg.removeAllViews();
                black_bg.setVisibility(View.GONE);
                if (DeviceUtils.isAboveLollipop()) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                FlyCardSlideAdapter slideAdapter = slideAdapters.get(currentViewPagerPosition);
                if (slideAdapter != null) {
                    // The top card's holder is the one at the last index of the data list.
                    FlyCardSlideAdapter.CardViewHolder vh = slideAdapter.getViewHolder(slideAdapter.getDataList().size() - 1);
                    if (vh != null) {
                        vh.videoContainer.removeAllViews();
                        vh.videoContainer.addView(playerView);
                    }
                }
            }
        }
    }

    @Override
    public void bufferListener(long mbufferedPos) {
    }

    @Override
    public void playInfoListener(long mediaDuration) {
    }

    @Override
    public void playingArticleData(AudioArticleBean detailBean) {
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void CanPlayNext(boolean playing) {
    }

    @Override
    public void CanPlayLast(boolean playing) {
    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> columns) {
    }

    /**
     * Receives a fresh list for column cid, ignored once the screen is finishing or destroyed. Up
     * to two leading top items are dropped as flagged, an empty result is replaced by a single
     * hint card marked isNoData, and articles takes the new content. The adapters are refreshed on
     * a later main-thread pass through the decor view.
     */
    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> values, boolean hasFirstTopData, boolean hasTopData2, boolean needsRefresh) {
        if (!isFinishing() && context != null && !isDestroyed() && topTabBar != null) {

            if (hasFirstTopData) {
                values.remove(0);
            }

            if (hasTopData2) {
                values.remove(0);
            }


            //检测数据是否与已有数据完全一致（无更新）
            boolean isNoUpdate = values.size() == 0;
            boolean isDataEmpty = true;
            if (values.size() > 0) {
                if (values.size() == articles.size()) {
                    for (int i = 0; i < articles.size(); i++) {
                        String id1 = articles.get(i).get("fileID");
                        String id2 = values.get(i).get("fileID");
                        if (!id2.equals(id1)) {
                            isNoUpdate = true;
                            break;
                        }
                    }
                    isNoUpdate = !isNoUpdate;
                }
                articles.clear();
                articles.addAll(values);
                isDataEmpty = false;
            } else {
                updateBottomViewData(null);
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("isHint", "true");
                item.put("isNoData", "true");
                values.add(item);
                articles.clear();
                articles.addAll(values);
            }

            // The toast appears only after a pull-to-reload that brought nothing new, and that
            // state is cleared then.
            if (isLoadingMore && isNoUpdate) {
                isLoadingMore = false;
                ToastUtils.show("无更多新内容");
            }

            // Stores the load time under a per-column cache key.
            mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
            final ArrayList<HashMap<String, String>> finalValues = values;
            boolean isRefresh = isDataEmpty;
            getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    refreshAdapters(cid + "", finalValues, false, isRefresh);
                }
            });
        }
    }

    /**
     * Appends a load-more page to articles and to the matching page's stack; an empty page changes
     * nothing.
     */
    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> values) {
        if (values.size() > 0) {
            Logger.warn(activityName, activityName + "-getNextData-" + values.size());
            articles.addAll(values);
            mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
            final ArrayList<HashMap<String, String>> finalValues = values;
            getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    refreshAdapters(cid + "", finalValues, true, false);
                }
            });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void startLoadNetData(boolean isLoading, boolean isRefresh) {
    }

    /**
     * Removes the dim overlay and status bar tint set when the comment screen opened, and any
     * landscape player background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        black_bg.setVisibility(View.GONE);
        if (DeviceUtils.isAboveLollipop()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Pauses the current card video while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AliyunVodPlayerView playerView = FlyCardUtils.currentPlayerView;
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AudioEventManager.getInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with addListener in initView and onRestart.
        AudioEventManager.getInstance().removeListener(this);
        // Also releases the shared card player when the screen is no longer visible.
        FlyCardUtils.releasePlayer();
    }

    /**
     * Stops and destroys the synthesizer and drops the EventBus registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called when the shared audio player starts: shows the pause icon.
     */
    @Override
    public void start() {
        setVideoPlayIcon(true);
    }

    /**
     * While playing, the audio button shows the 27 dp pause icon; otherwise it shows the 37 dp
     * start icon.
     */
    public void setVideoPlayIcon(boolean playing) {
        setAudioIconSize(playing ? 27 : 37);
        audio_icon.setImageDrawable(getResources().getDrawable(playing ? R.drawable.fly_audio_pause_icon : R.drawable.fly_audio_start_icon));
    }

    /**
     * Called when the shared audio player pauses: shows the plain audio icon at 27 dp.
     */
    @Override
    public void pause() {
        setAudioIconSize(27);
        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
    }

    @Override
    public void stop() {
    }

    @Override
    public void destory() {

    }

    @Override
    public void articleRecall(int audioIndex, String audioID) {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void firstFrameStart(int audioIndex) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void getCurrentColumn(NewColumn subcolumn) {

    }

    /**
     * On a failed load the page position is clamped and the bottom bar is cleared.
     */
    @Override
    public void showError(String msg) {
        if (pagerAdapter != null) {
            updateCurrentPosition();
        }
        updateBottomViewData(null);
    }

    /**
     * Stores the presenter's paging state for the next loadMoreData call; hasMoreData is only
     * recorded.
     */
    @Override
    public void setHasMoretData(boolean hasData, int page, int offset, int lastFileId, int pageCount) {
        hasMoreData = hasData;
        pageIndex = page;
        loadOffset = offset;
        this.lastFileId = lastFileId;
        this.pageCount = pageCount;
    }


    /**
     * Adds one to a numeric count on the top card, stores it without a trailing ".0" and rebinds
     * the bottom bar. Example: "12" becomes 13.0 and is stored as "13".
     */
    public void updateCurrentData(String type) {
        List<HashMap<String, String>> currentAdapterData = getCurrentPageSlideAdapter().getDataList();
        if (currentAdapterData.size() > 0) {
            HashMap<String, String> currentItem = currentAdapterData.get(currentAdapterData.size() - 1);
            if (currentItem != null) {
                currentItem.put(type, ((Float.valueOf(currentItem.get(type)) + 1.0f) + "").replace(".0", ""));
                updateBottomViewData(currentItem);
            }
        }
    }

    /**
     * Shows or hides the audio button when the event's fileId matches the top card's fileID;
     * events for other cards are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFlyCardBottomIcon(EventMessages.FlyCardAudioEvent event) {
        if (event != null) {
            boolean isPlaying = event.isShow;
            FlyCardSlideAdapter slideAdapter = getCurrentPageSlideAdapter();
            if (slideAdapter != null && slideAdapter.getDataList() != null) {
                HashMap<String, String> currentItem = slideAdapter.getTopItem();
                if (event.fileId.equals(currentItem.get("fileID"))) {
                    audio_layout.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Rebinds the bottom bar to one card. Audio shows for types 0, 2, 21 and 22, and for type 6
     * unless its live audio type is 0. Like and comment show when not closed and not type 3. Share
     * shows unless the card is closed or a no-data hint. A null item hides all four buttons. Every
     * call ends by hiding the reading bar and pausing speech, so changing cards stops reading
     * aloud.
     */
    public void updateBottomViewData(HashMap<String, String> newItem) {
        if (newItem != null) {
            String liked_status = newItem.get("thumbsClosed");
            String comment_status = newItem.get("discussClosed");
            String share_status = newItem.get("shareClosed");
            String title = newItem.get("title");
            String articleType = newItem.get("articleType");
            String fileId = newItem.get("fileID");
            String isNoData = newItem.get("isNoData");
            if ("0".equals(articleType) || "6".equals(articleType) || "2".equals(articleType) || "22".equals(articleType) || "21".equals(articleType)) {
                if ("6".equals(articleType)) {
                    int currentAudioType = FlyCardUtils.getLiveAudioType(newItem);
                    if (currentAudioType == 0) {
                        audio_layout.setVisibility(View.GONE);
                    } else if (currentAudioType == 1) {
                        audio_layout.setVisibility(View.VISIBLE);
                    } else if (currentAudioType == 2) {
                        audio_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    audio_layout.setVisibility(View.VISIBLE);
                }

                // Types 0 and 22 follow the shared audio player when it holds this card's fileID;
                // otherwise they show the plain audio icon. Types 2, 6 and 21 show the start icon.
                isPlaying = false;
                if ("0".equals(articleType) || "22".equals(articleType)) {
                    String currentPlayIndex = AudioPlayerManager.getInstance().currentFileIdText;
                    AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;
                    if (fileId.equals(currentPlayIndex)) {
                        if (playState == AudioPlayerManager.PlayState.Playing) {
                            setVideoPlayIcon(true);
                        } else {
                            setVideoPlayIcon(false);
                        }
                    } else {
                        setAudioIconSize(27);
                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                    }

                } else {
                    setVideoPlayIcon(false);
                }

                // While the reading bar is hidden, the button acts by type. Type 22 toggles or
                // starts the shared audio player, and types 2, 6 and 21 toggle the current video
                // player or press the top card's play button. Type 0 reads the article aloud. Once
                // the reading bar is visible, the button toggles reading.
                audio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fly_audio_parent_layout.getVisibility() != View.VISIBLE) {
                            if ("22".equals(articleType)) {
                                String currentPlayIndex = AudioPlayerManager.getInstance().currentFileIdText;
                                AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;
                                if (fileId.equals(currentPlayIndex)) {
                                    if (playState == AudioPlayerManager.PlayState.Playing) {
                                        setAudioIconSize(27);
                                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                                    } else {
                                        setVideoPlayIcon(true);
                                    }
                                    AudioPlayerManager.getInstance().togglePlay(false);
                                } else {
                                    setVideoPlayIcon(true);
                                    new FlyCardUtils().playAudio(newItem);
                                }
                            } else if ("2".equals(articleType) || "6".equals(articleType) || "21".equals(articleType)) {
                                if (FlyCardUtils.currentPlayerView != null && !FlyCardUtils.isPlayerStopped) {
                                    if (FlyCardUtils.currentPlayerView.isPlaying()) {
                                        FlyCardUtils.currentPlayerView.pause();
                                    } else {
                                        FlyCardUtils.currentPlayerView.start();
                                    }
                                } else {
                                    FlyCardSlideAdapter slideAdapter = slideAdapters.get(currentViewPagerPosition);
                                    if (slideAdapter != null) {
                                        FlyCardSlideAdapter.CardViewHolder vh = slideAdapter.getViewHolder(slideAdapter.getDataList().size() - 1);
                                        vh.playButton.performClick();
                                    }
                                }
                            } else {
                                articleId = fileId;
                                loadArticleAndSpeak();
                            }
                        } else {
                            toggleSpeech();
                        }
                    }
                });
            } else {
                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                audio_layout.setVisibility(View.GONE);
                audio_layout.setOnClickListener(null);
            }

            //隐藏当前页各卡片的播放容器
            hideSlideAudioIcons();

            // Zero likes hide the badge and more than 99 show "99+". A card liked on this device
            // but with a count of 0 is bumped to 1 so the badge matches the tinted icon. The
            // one-element arrays are shared with LikeClickListener, so a tap updates the same
            // values.
            if ("0".equals(liked_status) && !"3".equals(articleType)) {
                float[] likeCount = new float[]{Float.valueOf(newItem.get("countPraise"))};
                boolean[] isLiked = new boolean[]{PraiseStore.getInstance().isPraised("" + fileId)};
                if (isLiked[0]) {
                    if (likeCount[0] == 0.0f) {
                        likeCount[0] += 1;
                        newItem.put("countPraise", (int) likeCount[0] + "");
                    }
                }

                if (likeCount[0] == 0) {
                    like_count.setVisibility(View.GONE);
                } else {
                    like_count.setVisibility(View.VISIBLE);
                    like_count.setText(likeCount[0] > 99 ? "99+" : likeCount[0] == 0 ? "" : newItem.get("countPraise"));
                }
                like_layout.setVisibility(View.VISIBLE);
                if (isLiked[0]) {
                    like_icon.setColorFilter(dialogColor);
                } else {
                    like_icon.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.BLACK);
                }

                //点赞点击事件
                like_layout.setOnClickListener(new LikeClickListener(FlyCardHomeActivity.this, isLiked, fileId, title, likeCount));
            } else {
                like_layout.setVisibility(View.GONE);
            }

            if ("0".equals(comment_status) && !"3".equals(articleType)) {
                float discussCount = Float.valueOf(newItem.get("countDiscuss"));
                if (discussCount == 0) {
                    comment_count.setVisibility(View.GONE);
                } else {
                    comment_count.setVisibility(View.VISIBLE);
                    comment_count.setText(discussCount > 99 ? "99+" : discussCount == 0 ? "" : newItem.get("countDiscuss"));
                }

                comment_layout.setVisibility(View.VISIBLE);

                comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Dims the window with a half-transparent black overlay before opening
                        // comments; onResume clears it.
                        int color = Color.parseColor("#80000000");
                        if (DeviceUtils.isAboveLollipop()) {
                            getWindow().setStatusBarColor(color);
                        }
                        black_bg.setBackgroundColor(color);

                        black_bg.setVisibility(View.VISIBLE);

                        // Comment target: type 20 uses comment type 10 and type 6 uses type 1,
                        // both preferring linkID over fileID; every other type uses fileID with
                        // type 0.
                        int id = 0;

                        int id2 = Integer.valueOf(fileId);
                        int type = 0;
                        if ("20".equals(articleType)) {
                            type = 10;
                            String linkID = newItem.get("linkID");
                            if (StringUtils.isNotEmpty(linkID)) {
                                id = Integer.valueOf(linkID);
                            } else {
                                id = id2;
                            }
                        } else if ("6".equals(articleType)) {
                            type = 1;
                            String linkID = newItem.get("linkID");
                            if (StringUtils.isNotEmpty(linkID)) {
                                id = Integer.valueOf(linkID);
                            } else {
                                id = id2;
                            }
                        } else {
                            type = 0;
                            id = id2;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("ti", title);

                        bundle.putInt("id", id);

                        bundle.putInt("ty", Integer.valueOf(articleType));
                        bundle.putBoolean("isDialogActivityStyle", true);
                        goToCommentActivity(bundle, type);
                    }
                });
            } else {
                comment_layout.setVisibility(View.GONE);
            }


            // The share address is chosen by article type only when the button is tapped, using
            // the values captured at binding time.
            if ("1".equals(share_status) || "true".equals(isNoData)) {
                share_layout.setVisibility(View.GONE);
            } else {
                share_layout.setVisibility(View.VISIBLE);
                String sharePicUrl = newItem.get("sharePic");
                String shareAbstract = newItem.get("abstract");

                String linkId = newItem.get("linkID");
                // A one-element array lets the click listener assign the address from inside the
                // anonymous class.
                final String[] url = {""};

                ShareHelper shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                final String fileId2 = StringUtils.isEmpty(fileId) ? "-1" : fileId;
                final String linkId2 = StringUtils.isEmpty(linkId) ? "-1" : linkId;
                share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("6".equals(articleType)) {
                            url[0] = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + fileId2 + "_xgrb";
                        } else if ("2".equals(articleType)) {
                            url[0] = shareHelper.getShareUrl(Integer.valueOf(fileId), context);
                        } else if ("3".equals(articleType)) {
                            url[0] = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_xgrb" + "&columnStyle=" + readApp.configBean.DetailsSetting.selectStyle;
                        } else if ("4".equals(articleType)) {
                            url[0] = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + fileId + "_xgrb";
                        } else if ("20".equals(articleType)) {
                            String fileIDText = "";
                            if (!StringUtils.isEmpty(fileId)) {
                                fileIDText = "?" + "fileID=" + fileId;
                            }
                            String activityUrl = "https://h5.portal.example/api/".replace("api/", "") + "activeInfo/" + linkId2 + "_" + "xgrb" + ".html" + fileIDText;
                            url[0] = activityUrl;
                        } else if ("21".equals(articleType)) {
                            url[0] = shareHelper.getShareUrl(Integer.parseInt(fileId), context);
                        } else if ("16".equals(articleType)) {
                            HashMap<String, String> user = UserSession.getUserInfo();
                            url[0] = "https://h5.portal.example/api/".replace("api/", "") + "politicsDetail/" + fileId + "_" + "xgrb" + ".html" + "?deviceID=" + user.get("deviceID") + "&thirdType=1,1" + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0) + "&uid=" + readApp.getAccountInfo().getUid();
                        } else if ("22".equals(articleType)) {
                            // Style 1 when the configured three-image ratio contains "1.3",
                            // otherwise 2.
                            int selectStyle = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                            url[0] = "https://h5.portal.example/api/".replace("api/", "") + "audioInfo/" + fileId + "_" + cid + "_" + selectStyle + "_" + "xgrb" + ".html";
                        } else {
                            url[0] = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + fileId + "_xgrb";
                        }
                        final NewShareAlertDialogRecyclerview adRecyclerview = new NewShareAlertDialogRecyclerview(context, title, currentColumn.columnID, currentColumn.columnName, shareAbstract, articleType, "0", sharePicUrl, url[0], fileId, fileId, null, null);
                        adRecyclerview.showShareDialog(FlyCardHomeActivity.this, false, 4);
                        adRecyclerview.setReportTargetType(articleType);
                        if ("1".equals(share_status)) {
                            adRecyclerview.hideShareRoutes();
                        }
                        adRecyclerview.showDialog();
                    }
                });
            }
        } else {
            like_layout.setVisibility(View.GONE);
            comment_layout.setVisibility(View.GONE);
            audio_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
        }
        fly_audio_parent_layout.setVisibility(View.INVISIBLE);
        pauseSpeaking();
        isPlaying = false;
    }


    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getFallbackLayoutId() {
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

    /**
     * 1：随ViewPager滑动同步标签栏；2：按当前页请求数据；3：标签栏松手后延时请求；
     * 4：标签栏滚动到指定位置；5：小标签栏切换页面
     */
    private static class UiHandler extends Handler {

        /**
         * Holds the activity weakly, so queued and delayed messages do not keep a closed screen
         * alive; messages arriving after it is collected are dropped.
         */
        private final WeakReference<FlyCardHomeActivity> mReference;

        UiHandler(FlyCardHomeActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final FlyCardHomeActivity activity = mReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // arg2 0 means the pager was being dragged, so the tab bar scrolls by +arg1;
                    // otherwise it scrolls by -arg1. A zero amount does nothing.
                    case 1:
                        boolean direction = msg.arg2 == 0;
                        int scrollX = msg.arg1;
                        Logger.debug(activityName, "lastScrollViewPagerXOffset:" + activity.lastScrollOffset + " scrollX:" + scrollX);
                        if (scrollX != activity.lastScrollOffset && scrollX != 0) {
                            activity.topTabBar.smoothScrollBy(direction ? scrollX : -scrollX, 0);
                        }
                        break;
                    // Resolves the column at the settled page, clears isTabBarScrolling so
                    // loadColumnData's scrolling check can pass, and loads it.
                    case 2:
                        activity.updateCurrentPosition();
                        activity.currentColumn = activity.columns.get(activity.currentViewPagerPosition);
                        FlyCardUtils.isTabBarScrolling = false;
                        activity.loadColumnData(false);
                        Logger.debug(activityName, "顶部tabBar请求数据:" + activity.currentColumn.columnName);
                        break;
                    // Replaces any pending message 2 with one due in 10 ms, so bursts of tab-bar
                    // lifts produce a single load; nothing is sent when no tab is centred.
                    case 3:
                        if (activity.galleryLayoutManager != null) {
                            View currentView = activity.galleryLayoutManager.getCurrentView();
                            if (currentView != null) {
                                int firstPos = (int) currentView.getTag();
                                this.removeMessages(2);
                                sendEmptyMessageDelayed(2, 10);
                            }
                        }
                        break;
                    // A non-zero arg1 scrolls the tab bar to that position. An arg1 of 0, as from
                    // sendEmptyMessage, instead restores the stored currentPosition when the
                    // centred tab differs. Each case ends with a 2 px nudge.
                    case 4:
                        if (activity.galleryLayoutManager != null) {
                            int realshowFirstPos = activity.galleryLayoutManager.currentPosition;
                            int p = msg.arg1;
                            if (p != 0) {
                                activity.topTabBar.stopScroll();
                                activity.topTabBar.smoothScrollToPosition(p);
                                activity.topTabBar.smoothScrollBy(2, 0);
                            } else {
                                View currentView = activity.galleryLayoutManager.getCurrentView();
                                if (currentView != null) {
                                    int firstFirstPos = (int) currentView.getTag();
                                    if (realshowFirstPos != firstFirstPos) {
                                        activity.topTabBar.smoothScrollToPosition(realshowFirstPos);
                                        activity.galleryLayoutManager.currentPosition = realshowFirstPos;
                                        activity.topTabBar.smoothScrollBy(2, 0);
                                    }
                                }
                            }
                        }
                        break;
                    // Highlights the small tab, shifts the bar's left edge on the next frame and
                    // moves the pager to the same index.
                    case 5:
                        int position = msg.arg1;
                        activity.smallTabAdapter.selectedPosition = position;
                        activity.topBarSmall.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.topBarSmall.setLeft(position == 0 ? activity.smallTabLeftOffset : activity.smallTabRightOffset);
                                activity.smallTabAdapter.notifyDataSetChanged();
                            }
                        });
                        activity.viewPager.setCurrentItem(position);
                        break;
                }
            }
        }
    }

    /**
     * Handles one like per card. The first tap marks it liked, tints the icon, stores the like and
     * adds one to countPraise on the top card; later taps return at once. isLiked and likeCount
     * are the arrays created in updateBottomViewData, so the liked state persists across taps
     * until the next rebinding.
     */
    private static class LikeClickListener implements View.OnClickListener {

        private final boolean[] isLiked;
        private final String fileId;
        private final String title;
        private final float[] likeCount;
        FlyCardHomeActivity activity;

        public LikeClickListener(FlyCardHomeActivity activity, boolean[] isLiked, String fileId, String title, float[] likeCount) {

            this.activity = activity;
            this.isLiked = isLiked;
            this.fileId = fileId;
            this.title = title;
            this.likeCount = likeCount;
        }

        @Override
        public void onClick(View view) {
            // 已点赞则不再处理
            if (isLiked[0]) {
                return;
            }
            isLiked[0] = true;
            activity.like_icon.setColorFilter(activity.dialogColor);
            PraiseStore.getInstance().savePraise(null, fileId);
            activity.updateCurrentData("countPraise");
        }
    }
}
