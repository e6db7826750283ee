/*
 * Shows one video article: handleArguments reads the launch extras, initView prepares the views,
 * and initData starts the statistics and calls loadVideoDetail. That method asks VideoPresenter
 * for the detail and stat counts and CommentPresenter for the comments. getVideoDetailsData passes
 * the detail to bindVideoDetail, whose setPlaySource call runs createPlayer to build an
 * AliyunVodPlayerView and wire its listeners to reportPlayEvent, PlayProgressTracker and the
 * layout. Picture-in-picture goes through enterPip, setPipActions and a "media_control" broadcast
 * receiver, while the lifecycle methods drive playback through the pausedByPip flag and
 * pauseOrPlayPip. EventBus subscriptions handle comment counts, share-time pause and resume, and
 * screenshot release, and releaseResources tears everything down once.
 */
package com.jallenor.forum.videoPlayer.ui;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Rational;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.VideoPlaySetting;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.AdvBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.CustomizeFieldsBean;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.ui.CommentListFragment;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.EventReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.ShareState;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.discuss.presenter.CommentPresenter;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.model.ArticleDataLoader;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.HtmlUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.adapter.RelatedAdapter;
import com.jallenor.forum.videoPlayer.adapter.VideoAttachmentAdapter;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;
import com.jallenor.forum.videodetail.presenter.VideoPresenter;
import com.jallenor.forum.videodetail.view.VideoDetailView;
import com.jallenor.forum.view.NonScrollListView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.PosterAlertDialog;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情页
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView, CommentView {
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    /**
     * Praise button pair: showPriseBtn always gives img_great_nor and img_cancel_great opposite
     * visibilities, so only one of the two is on screen while great_layout is shown.
     */
    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;
    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;

    /**
     * Empty-comments hint; switchCommentMode sets its text and shows it when the article has no
     * comments, and hides it in comment mode.
     */
    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.great_layout)
    RelativeLayout great_layout;
    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;
    @BindView(R.id.see_count)
    TypefaceTextView see_count;
    /**
     * Watch-progress label; getArticleStatCount shows it only for logged-in users when video
     * statistics are enabled.
     */
    @BindView(R.id.see_progress)
    TextView see_progress;
    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;
    @BindView(R.id.videoplayer_title)
    TextView videoplayer_title;
    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;
    /**
     * Body of the page (details, related list, ads); switchCommentMode swaps it with
     * comment_fragment_container, so only one of the two is shown.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.sina_img)
    ImageView sina_img;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;
    @BindView(R.id.btn_share_qq)
    LinearLayout btn_share_qq;
    @BindView(R.id.btn_share_sina)
    LinearLayout btn_share_sina;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btn_share_wechat;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btn_share_wechatmoments;
    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;

    /**
     * Collect button pair: showCollectBtn shows imgBtnDetailCollect while the article is not
     * collected and imgBtnDetailCollectCancle once it is.
     */
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;//分享布局
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;	//  收藏
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;	//  取消收藏
    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    /**
     * Comment count kept as display text; updateCommentCount parses this text back into a number,
     * so the label also serves as the running count.
     */
    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @BindView(R.id.like_count)
    TypefaceTextView like_count;
    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;
    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    /**
     * Replay overlay on the cover image; bindVideoDetail clicks it programmatically when auto-play
     * is on, and the completion listener shows it again.
     */
    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;           //播放按钮
    @BindView(R.id.layout_error)
    LinearLayout layoutError;//默认错误布局
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView nfProgressBar;//联网加载进度条
    /**
     * Backdrop behind nfProgressBar; setLoading always gives both the same visibility.
     */
    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;//进度条背景

    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.img_bj2)
    ImageView img_bj2;
    @BindView(R.id.img_back)
    ImageView img_back;
    // 分享用
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    /**
     * Measured once by initScreenSize; onFullScreenChanged divides screenHeight by screenWidth to
     * get the full-screen ratio.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Tracks the play position for this newsId; fed by onPositionChanged and onSeekEnd, reset on
     * "ended", released in releaseResources.
     */
    private PlayProgressTracker playProgressTracker;

    /**
     * Rebuilt by every createPlayer call and added to player_layout, so any listener set on an
     * older instance stops mattering once it is removed.
     */
    private AliyunVodPlayerView playerView;

    public String columnFullName;
    private String articleType, sharePic;
    /**
     * Taken from the "liveVidoUrl" extra or, when that is blank, from the first entry of the
     * detail's video list; reportPlayEvent also derives the source type from its last
     * dot-separated part.
     */
    private String videoUrl;//视频地址
    public String titleName;
    /**
     * The three *Closed flags use 1 for "closed"; getVideoDetailsData fills them from the detail
     * and can force discussClosed and thumbsClosed to 1 from configuration.
     */
    private int newsId, columnId, shareClosed, thumbsClosed, discussClosed, sourceType = 0;
    private String pic1;
    private String editorInfo;//编辑信息
    private String abstractText;
    /**
     * Sort key and order handed unchanged to CommentPresenter.getCommentList by loadComments.
     */
    private String commentSort = "0";
    private int commentOrder = 0;
    private String countClick, publishTime, countPraise;
    private boolean hasPraised = false;//是否已点赞

    /**
     * Start position passed in the "currentPos" extra; resumeFromPos is true exactly when it is
     * non-blank, and onPrepared then seeks to Integer.valueOf(currentPos).
     */
    private String currentPos = "";
    private boolean resumeFromPos = false;

    public Account account = null;

    /**
     * True while the comment fragment replaces the scroll view; decides where scrollToComments
     * scrolls and which container setPlayerChromeVisible toggles.
     */
    private boolean commentMode = false;
    /**
     * Watch progress from the stat-count response, clamped to at most 100 before it is shown.
     */
    private double statProgress;//统计视频观看进度

    /**
     * Computed in handleArguments from the column keyword JSON, global list settings and the
     * column flags; bindVideoDetail reads them.
     */
    private boolean hideReadCount = false;//隐藏阅读数
    private boolean hidePublishTime = false;//隐藏发布时间

    private VideoPresenter videoPresenter = null;
    private CommentPresenter commentPresenter = null;

    private List<AdvBean> advList;
    /**
     * Set by onCompletion and cleared by onPrepared; the picture-in-picture receiver replays from
     * the start instead of toggling pause when it is true.
     */
    private boolean playbackCompleted = false;//播放完成标志
    public CommentListFragment commentListFragment;
    /**
     * Read once when the activity object is built: 1 and 2 move controller_stop_play2 to the
     * bottom corner in initView, and only 0 keeps the control view's centered play button in
     * createPlayer.
     */
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;//视频播放中间按钮的位置
    /**
     * True when the "isFromGeTui" extra is set; back navigation then calls fromGetuiFinish instead
     * of finish.
     */
    private boolean fromGetui;
    /**
     * Message code shared by the carousel TimerTask and adHandler; adIndex is the ad currently
     * shown and adTimer drives the rotation.
     */
    private int adMessageWhat = 1;
    private int adIndex = 0;
    private Timer adTimer = null;//广告定时器
    /**
     * The application context cast to ThemeData; its themeGray == 1 switches views and images to
     * gray rendering throughout the page.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Posts the delayed scroll-to-comments message (what == 3) from showFragment; cleared in
     * releaseResources.
     */
    private VideoDetailsActivity.ActivityHandler handler;

    private RelatedAdapter relatedAdapter;
    /**
     * Last accepted detail response; most share, comment and analytics paths do nothing while it
     * is null.
     */
    private VideoDetailResponse videoDetail;//视频详情返回实体
    /**
     * Desired pause state consumed by pauseOrPlayPip: true pauses, false resumes. onStop and
     * onPause set it, onResume clears it, and the picture-in-picture play/pause action flips it.
     */
    boolean pausedByPip = false;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.splite_line_big)
    View splite_line_big;
    @BindView(R.id.splite_line_big1)
    View splite_line_big1;
    @BindView(R.id.splite_line_big2)
    View splite_line_big2;
    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;
    @BindView(R.id.related_parent_layout)
    LinearLayout related_parent_layout;
    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;
    @BindView(R.id.attchments_list)
    NonScrollListView attchments_list;
    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;
    @BindView(R.id.attachement_parent_layout)
    LinearLayout attachement_parent_layout;
    @BindView(R.id.attachement_splite_view)
    View attachement_splite_view;
    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @BindView(R.id.video_source)
    TextView video_source;
    @BindView(R.id.flag_layout)
    RelativeLayout flag_layout;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;
    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;
    @BindView(R.id.adv_bottom_layout)
    LinearLayout adv_bottom_layout;
    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;
    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;
    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @BindView(R.id.pip_hint)
    TextView pip_hint;

    /**
     * Receiver for picture-in-picture actions; non-null only between registerMediaReceiver and
     * unregisterMediaReceiver.
     */
    private BroadcastReceiver mediaControlReceiver;
    private ShareHelper shareHelper;
    @BindView(R.id.details_content)
    TextView details_content;
    /**
     * Root view and screenshot captured by shareShow for the share dialog; distroyWxBitmap
     * releases the drawing cache and recycles the bitmap.
     */
    private View screenRootView;
    private Bitmap screenBitmap;
    /**
     * Screen position of splite_line_big2, refreshed by onWindowFocusChanged each time the window
     * gains focus and read by scrollToComments.
     */
    private int[] splitLineLocation;
    /**
     * Set after the first gray-theme re-render so the RichText done callback re-renders at most
     * once per activity instance.
     */
    private boolean grayRichTextReloaded;

    /**
     * Handler holding the activity only through a WeakReference, so a delayed message does not
     * keep a finished activity strongly reachable.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<VideoDetailsActivity> activity;

        public ActivityHandler(VideoDetailsActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The activity may already be collected when a delayed message arrives; in that case
            // the message is dropped.
            VideoDetailsActivity context = this.activity.get();
            if (context == null) {
                return;
            }
            // Code 3 is posted by showFragment one second after a comment refresh to bring the
            // comments into view.
            if (msg.what == 3) {
                context.scrollToComments();
            }
        }
    }

    /**
     * Created lazily in releaseResources, only when force reporting is enabled.
     */
    StatPresenter statPresenter;
    /**
     * Main-thread side of the ad carousel; the Timer thread cannot touch views, so it sends
     * messages here.
     */
    private Handler adHandler;
    /**
     * Set when a share target is picked from the player's own share menu; onResume switches back
     * to landscape full screen and clears it.
     */
    private boolean requestLandscape = false;
    /**
     * Page open time in seconds; releaseResources subtracts it from the close time to report the
     * viewing duration.
     */
    long startTime;
    private NewsAnalytics newsAnalytics;
    /**
     * Created by enterPip and reused by setPipActions, which swaps the action list and reapplies
     * the params.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Set by releaseResources; if the player finishes preparing after that, onPrepared releases it
     * immediately.
     */
    boolean statsStarted = false;
    /**
     * Guard that makes releaseResources run its teardown once.
     */
    private boolean exitHandled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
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
        return R.layout.activity_video_details_older;
    }


    /**
     * The page draws its own back button (img_back) instead of a toolbar, so no toolbar title is
     * needed.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }


    /**
     * Everything is read inside one try block: if a lookup throws, for example parseInt on a
     * missing or non-numeric "article_type", the remaining fields keep their earlier values and
     * the exception is only logged.
     */
    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        try {
            parentColumn = (Column) savedInstanceState.getSerializable("Column");
            newsId = savedInstanceState.getInt("news_id");
            columnId = savedInstanceState.getInt("column_id");
            articleType = savedInstanceState.getString("article_type");
            titleName = savedInstanceState.getString("news_title");

            videoUrl = savedInstanceState.getString("liveVidoUrl");

            pic1 = savedInstanceState.getString("pic1");
            sharePic = savedInstanceState.getString("share_pic", "");

            // These keys are written back into the same bundle, which becomes super.commitBundle
            // below, so the comment-commit code inherited from the base class can read them.
            savedInstanceState.putBoolean("isVideoDeatils", true);
            //传递多媒体类型
            savedInstanceState.putInt("articleType", Integer.parseInt(articleType));
            savedInstanceState.putString("topic", titleName);
            savedInstanceState.putInt("newsid", newsId);
            countClick = savedInstanceState.getString("countClick");
            publishTime = savedInstanceState.getString("publishTime");
            countPraise = savedInstanceState.getString("countPraise");
            currentPos = savedInstanceState.getString("currentPos");

            // Any non-blank position, including "0", turns on the resume-seek in onPrepared.
            if (!StringUtils.isBlank(currentPos)) {
                resumeFromPos = true;
            } else {
                resumeFromPos = false;
            }

            // 判断 自定义字段 隐藏阅读数(0不隐藏,1隐藏)
            int hideReadCountInt = 0;
            // A keyword that is not valid JSON is logged and leaves hideReadCountInt at 0.
            if (null != parentColumn) {
                String keyword = parentColumn.keyword;
                JSONObject keywordJSONObject = null;
                try {
                    keywordJSONObject = new JSONObject(keyword);
                    if (keywordJSONObject.has("hideReadCount") && 1 == keywordJSONObject.optInt("hideReadCount")) {
                        hideReadCountInt = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // hideReadCount ends true if the column keyword asks to hide it, if the global
            // isShowVideoReadCount is "0", or if the column's showColRead is "1"; for example
            // keyword {"hideReadCount":1} hides it whatever the global setting says.
            if (hideReadCountInt != 1 && !ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("0")) {
                if (parentColumn != null) {
                    if ("1".equals(parentColumn.showColRead)) {
                        hideReadCount = true;
                    }
                }
            } else {
                hideReadCount = true;
            }

            // Publish time follows the same rule without the keyword check: hidden when the global
            // isShowVideoPublishTime is "0" or the column's showColPubTime is "1".
            if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoPublishTime.equals("0")) {
                if (parentColumn != null) {
                    if ("1".equals(parentColumn.showColPubTime)) {
                        hidePublishTime = true;
                    }
                }
            } else {
                hidePublishTime = true;
            }

            super.commitBundle = savedInstanceState;

            fromGetui = savedInstanceState.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onNewIntent calls this again on the same instance, so each step has to tolerate a second
     * run; the clock, handler and progress tracker are replaced with fresh ones.
     */
    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000;
        handler = new VideoDetailsActivity.ActivityHandler(this);

        playProgressTracker = new PlayProgressTracker();
        playProgressTracker.setNewsId(newsId);
        initScreenSize();
        // Registering an already registered subscriber makes EventBus throw, which a second
        // initView call would otherwise trigger.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 适配灰色
        if (themeData.themeGray == 1) {
            GrayUtils.applyGray(wechat_img);
            GrayUtils.applyGray(wechatmoments_img);
            GrayUtils.applyGray(sina_img);
            GrayUtils.applyGray(qq_img);
        }

        // Tints the thin progress bar shown under the player while its controls are hidden.
        bottom_progress_bar.setProgressTintList(ColorStateList.valueOf(dialogColor));

        // Positions 1 and 2 drop the centered rule and pin the replay button to the bottom-left or
        // bottom-right corner; any other value leaves it centered.
        if (videoIconPosition == 1 || videoIconPosition == 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controller_stop_play2.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (videoIconPosition == 1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (videoIconPosition == 2) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            }
            controller_stop_play2.setLayoutParams(layoutParams);
        }

        //分享按钮的配置
        int hiddenCount = 1;
        if (ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments) {
            hiddenCount = 0;
        } else {
            btn_share_wechatmoments.setVisibility(View.GONE);
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            btn_share_wechat.setVisibility(View.GONE);
            hiddenCount = hiddenCount + 1;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            btn_share_qq.setVisibility(View.GONE);
            hiddenCount = hiddenCount + 1;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            btn_share_sina.setVisibility(View.GONE);
            hiddenCount = hiddenCount + 1;
        }
        if (hiddenCount == 4) {
            share_line_layout.setVisibility(View.GONE);
        }

        // Runs with the result of the privacy dialog that onViewClicked opens when a share button
        // is tapped before privacy consent; the SDKs are initialised only after consent.
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAgreePrivacy) {
                materialPrivacyDialog = null;
                if (isAgreePrivacy) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });
        // ShareHelper is a shared instance, so the share info set here stays in it until another
        // page calls setShareInfo.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareInfo(columnFullName, "" + newsId, "0", "3");
    }

    /**
     * Display.getSize reports the area available to the app, which can leave out the navigation
     * bar, so its height is added back to approximate the full screen height used for landscape
     * full screen.
     */
    private void initScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y + ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * 滚动到评论区域
     */
    private void scrollToComments() {
        // In comment mode the scrolling belongs to the comment fragment, so it is asked to scroll
        // through EventBus instead; showFragment ignores this event because its content is not
        // "删除评论".
        if (commentMode) {
            EventBus.getDefault().post(new EventMessages(2003, "滑动"));
        } else {
            // A cached y of 0 means no usable position was measured, so it is measured again
            // before scrolling.
            if (splitLineLocation[1] != 0) {
                // When the divider lies below the visible screen, the page waits for the next
                // layout pass and then scrolls all the way down instead of scrolling to the stale
                // offset.
                if (splitLineLocation[1] > ScreenUtils.getScreenHeight(context)) {
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener inside the callback makes it fire once; the
                            // post runs fullScroll after the layout pass has finished.
                            scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollview.post(new Runnable() {
                                public void run() {
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
                }else{
                    scrollview.smoothScrollTo(0, (splitLineLocation[1]));
                }
            } else {
                splite_line_big2.getLocationOnScreen(splitLineLocation);
                scrollview.smoothScrollTo(0, (splitLineLocation[1]));
            }
        }

    }

    /*
     * 切换评论模式
     **/
    private void switchCommentMode(boolean isCommentMode) {
        if (isCommentMode) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            commentMode = true;
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            commentMode = false;
        }
    }


    /**
     * 更新评论数量
     *
     * @param hotDataSize true为加一，false为减一
     */
    private void updateCommentCount(boolean hotDataSize) {
        if (discussClosed != 1) {
            String count = tv_detailed_comment_num.getText().toString().trim();
            if (StringUtils.isEmpty(count) || !StringUtils.isNumeric(count)) {
                if (hotDataSize) {
                    tv_detailed_comment_num.setText("1");
                    tv_detailed_comment_num.setVisibility(View.VISIBLE);
                } else {
                    tv_detailed_comment_num.setVisibility(View.GONE);
                }
            } else {
                int number = Integer.valueOf(count);
                if (hotDataSize) {
                    number = number + 1;
                    tv_detailed_comment_num.setText(StringUtils.formatCount(number));
                    tv_detailed_comment_num.setVisibility(View.VISIBLE);
                } else {
                    number--;
                    if (number <= 0) {
                        tv_detailed_comment_num.setText("");
                        tv_detailed_comment_num.setVisibility(View.GONE);
                    } else {
                        tv_detailed_comment_num.setText(StringUtils.formatCount(number));
                        tv_detailed_comment_num.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * The presenters have to exist before loadVideoDetail, which uses both of them.
     */
    @Override
    protected void initData() {
        // 加载数据
        if (newsId > 0) {
            try {
                //新闻统计
                if (!ClickCheckUtil.isCounted(context, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                    PraiseModel.getInstance().postEvent(newsId + "", "0", "0", "0", null);
                }

                //计算用户行为分值
                commitJifenUserBehavior(newsId);
                markNewsRead();
            } catch (Exception e) {

            }
        }
        // Page analytics are started here and ended in releaseResources; shareShow and
        // priseOperator use the same newsAnalytics instance, which only exists when this setting
        // is on.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            //统计
            Account account = getAccountInfo();
            String uid = AppConfig.isLogin && account != null ? String.valueOf(account.getUid()) : "";
            String LinkUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" +
                    newsId + "_xgrb";
            newsAnalytics = NewsAnalytics.getInstance(context);
            newsAnalytics.init(uid, "", "", "", String.valueOf(newsId), StringUtils.isBlank(LinkUrl) ? "" : LinkUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalytics.onPageStart();
        }
        videoPresenter = new VideoPresenter(VideoDetailsActivity.this);
        commentPresenter = new CommentPresenter(VideoDetailsActivity.this);
        loadVideoDetail();
    }

    /**
     * Records the article as read locally so lists can show it as visited.
     */
    private void markNewsRead() {
        if (ClickCheckUtil.shouldMarkRead(context, "" + newsId)) {
            ClickCheckUtil.markRead(context, newsId);
        }
    }

    /*
     * 上报播放事件*/
    private void reportPlayEvent(String event) {
        try {
            int duration = 0;
            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            if (mediaInfo != null) {
                duration = mediaInfo.getDuration();
            }
            if (playProgressTracker != null && ("play".equals(event) || "pause".equals(event) || "ended".equals(event))) {
                // The tracker keeps the first non-zero duration it is given; "ended" also clears
                // lastPosition so a later session starts from the beginning.
                if (playProgressTracker.duration == 0) {
                    playProgressTracker.duration = duration;
                }
                //播放完成则置空 当前播放位置
                if ("ended".equals(event)) {
                    playProgressTracker.lastPosition = 0;
                }
            }
            // The source type is the text after the last dot: ".../clip.m3u8" gives "m3u8". A URL
            // without a dot gives back the whole string, and "a.mp4?x=1" gives "mp4?x=1".
            String[] temp_str = videoUrl.split("\\.");
            String sourcetype = "mp4";
            if (temp_str.length > 0) {
                sourcetype = temp_str[temp_str.length - 1];
            }
            if (videoDetail != null) {
                //发布时间(毫秒时间戳)
                String publishTime = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                publishTime = videoDetail.getpublishtime();
                Date date = sdf.parse(publishTime);
                publishTime = String.valueOf(date.getTime());

                // Positions are floored from milliseconds to seconds: 12345 ms becomes "12".
                EventReporter.getInstance().reportVideoEvent(
                        "video", videoDetail.getTitle(), String.valueOf(newsId), videoUrl, sourcetype,
                        videoDetail.getPic1(), publishTime, event,
                        String.valueOf((int) Math.floor(playerView.mCurrentPosition * 0.001)),
                        String.valueOf((int) Math.floor(duration * 0.001)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a network connection it only shows the error layout, whose click calls this method
     * again as a retry. Otherwise it resets comment paging, requests the detail and stat counts,
     * and loads the first comment page.
     */
    private void loadVideoDetail() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            setLoading(false);
        } else {
            commentPresenter.resetPage();
            HashMap<String, String> params = UserSession.getAccountParams();
            String sid = params.get("sid");
            videoPresenter.loadVideoDetail(UserSession.buildCollectParams(newsId, columnId, sid));
            videoPresenter.attachView(this);
            videoPresenter.requestStatCount(String.valueOf(newsId));
            loadComments();
        }
    }

    private void loadComments() {
        commentPresenter.getCommentList(newsId + "", sourceType, commentSort, commentOrder, 0, false, null);
    }

    /**
     * Builds a new player for each source: other audio and article players are stopped first, the
     * previous player view is removed, and a fresh AliyunVodPlayerView is configured and given
     * every listener.
     */
    private void createPlayer() {
        AudioPlayerManager.closeAllPlayers(false);//关闭音频播放
        ArticleDetailPlayer.stopPlayback(false, false);
        ArticleDetailPlayer.stopPlayback(false, false);
        // The player is expected at index 1 of player_layout; removeViewAt(1) and the addView
        // below only pair up while exactly one other child comes before the player.
        if (player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }
        playerView = new AliyunVodPlayerView(context, VideoDetailsActivity.this, dialogColor, themeData.themeGray == 1, "");
        player_layout.addView(playerView);

        if (playerView == null) {
            return;
        }
        playerView.setPipMode(false);
        playerView.setKeepScreenOn(true);
        String strDir = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, strDir, 60 * 60, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(true);//是否自动播放

        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setScreenLockVisible(false);
            //播放图标位置 1-left 2-right，其他居中
            playerView.getmControlView().setCenterPlayVisible(videoIconPosition == 0);
        }

        // 开始计时
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            CountdownTimer.isCounting = true;
            CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).resume();
        }
        playerView.setShowRightMoreBtn(true);// 是否显示更多按钮
        playerView.controlBar.pipEnabled = true;

        //设置画中画回调
        playerView.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
            @Override
            public void onPIPClick() {
                enterPip();
            }
        });

        // Handles share targets picked in the player's own menu. Each platform label shares the
        // detail's summary (or abstractText when it is blank) and sharePic (or pic1);
        // requestLandscape makes onResume return to full screen after the share app closes.
        playerView.setOnShareClick(new AliyunVodPlayerView.OnShareClickListener() {
            @Override
            public void onShareClick(String label) {
                requestLandscape = true;
                //分享-朋友圈
                if ("wechatMoments".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                    }
                } else if ("wechat".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);

                    }
                } else if ("qq".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);

                    }
                } else if ("sina".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);

                    }
                } else if ("qzone".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(QZone.NAME), newsId + "", parentColumn);

                    }
                } else if ("message".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(ShortMessage.NAME), newsId + "", parentColumn);

                    }
                } else if ("email".equals(label)) {
                    if (videoDetail != null) {
                        shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(Email.NAME), newsId + "", parentColumn);

                    }
                } else if ("copy".equals(label)) {
                    if (videoDetail != null) {
                        // The copied text is the title with the optional configured prefix and
                        // suffix, a newline, then the share URL: prefix "P-", suffix "-S" and
                        // title "T" give "P-T-S" followed by the URL.
                        ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                        String title = titleName;
                        if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                            //拼接title(前缀+title+后缀)
                            title = StringUtils.isEmpty(appShareBean.titlePrefix) ? title : appShareBean.titlePrefix + title;
                            title = StringUtils.isEmpty(appShareBean.titleSuffix) ? title : title + appShareBean.titleSuffix;
                        }
                        String shareText = title + "\n" + shareHelper.getShareUrl(newsId, context);
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("示例资讯", shareText);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                        AnalyticsTracker.getInstance().reportCopy(-1, "复制链接", newsId + "", parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? parentColumn.getColumnName() : "", title, shareHelper.getShareUrl(newsId, context));

                    }
                }
            }
        });

        // 播放开始、暂停
        playerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {

            // Starting this video first stops any other article or audio playback so only one
            // source plays.
            @Override
            public void start() {
                ArticleDetailPlayer.stopPlayback(false, false);
                ArticleDetailPlayer.stopPlayback(false, false);
                AudioPlayerManager.closeAllPlayers(false);//关闭音频播放
                reportPlayEvent("play");
            }

            @Override
            public void pause() {
                // A pause before media info exists is not reported, since there is no duration to
                // attach.
                if (playerView != null && playerView.getCurrentMediaInfo() != null) {
                    reportPlayEvent("pause");
                }
            }
        });

        //设置4G播放回调
        playerView.setAgreement4GPlayListener(new AliyunVodPlayerView.OnAgreement4GPlayListener() {
            @Override
            public void onAgreement4GPlay() {

            }
        });

        // 播放准备成功
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Runs once the source is ready: resets the completed flag, makes the surface hidden
            // by setPlaySource visible again, seeks to the passed-in start position, and re-enters
            // picture-in-picture with its controls when the activity is flagged as
            // picture-in-picture.
            @Override
            public void onPrepared() {
                playbackCompleted = false;
                // statsStarted is only set by releaseResources, so a player that finishes
                // preparing after teardown is released at once.
                if (statsStarted && playerView != null) {
                    playerView.releasePlayer();
                }
                if (isFinishing() || isDestroyed() || context == null) {
                    return;
                }
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (resumeFromPos) {
                    playerView.seekTo(Integer.valueOf(currentPos));
                }

                if (isPIP()) {
                    enterPip();
                    registerMediaReceiver();
                    setPipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                }
            }


        });

        //播放拖动相关
        playerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int position) {
                Logger.debug("视频统计埋点", "触发的拖动条onSeekStart：" + position);
            }

            // After a drag the tracker records the current position as a seek, and lastPosition
            // becomes the drag target; the replay overlay is hidden because playback goes on.
            @Override
            public void onSeekEnd(int position) {
                long currentCompletion = playerView.mCurrentPosition;
                Logger.debug("视频统计埋点", "触发的拖动条onSeekEnd：" + position + "  mCurrentPosition:" + currentCompletion);
                if (playProgressTracker != null) {
                    if (playProgressTracker.lastPosition == 0) {
                        playProgressTracker.updatePosition((int) currentCompletion, true);
                    } else {
                        playProgressTracker.updatePosition((int) currentCompletion, true);
                    }
                    playProgressTracker.lastPosition = position;
                }

                if (controller_stop_play2 != null) {
                    controller_stop_play2.setVisibility(View.GONE);
                }

            }
        });

        // On the first rendered frame the cover is hidden and the thin bar's maximum becomes the
        // media duration, the same unit onPositionChanged uses for its progress.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (isDestroyed() || playerView == null || isFinishing() || context == null) {
                    return;
                }
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                int max = playerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(max);
                reportPlayEvent("play");
            }
        });

        // 播放完成
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            // Outside picture-in-picture the completed state and the replay overlay are shown.
            // Inside it, the center action becomes a play icon with control type 1 and request
            // code 1, and the receiver then replays because playbackCompleted is true.
            @Override
            public void onCompletion() {
                playbackCompleted = true;
                if (!isPIP()) {
                    playerView.showCompletedState();
                    if (null != video_top_layout) {
                        video_top_layout.setVisibility(View.VISIBLE);
                        controller_stop_play2.setVisibility(View.VISIBLE);
                    }
                } else {
                    setPipActions(R.drawable.pip_play_icon, "start", 1, 1);
                }
                // 停止计时
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = false;
                    CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).pause();
                }
                reportPlayEvent("ended");
            }
        });

        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingEnd() {
                // The end of each buffering phase is reported as a separate "MediaBuffered" event.
                reportPlayEvent("MediaBuffered");
            }
        });

        // 播放错误
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                // Errors hide the replay overlay and are reported; no retry is attempted here.
                Logger.debug("video", "error:" + info.getCode() + "; msg :" + info.getMsg());
                controller_stop_play2.setVisibility(View.GONE);
                reportPlayEvent("error");
            }
        });

        //亮度调整
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int mBrightness) {
                // The gesture brightness is applied to this window and also kept by the player
                // view.
                setWindowBrightness(mBrightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(mBrightness);
                }
            }
        });

        //音量调整
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float progress) {
                // The control reports 0 to 100 and the player takes 0 to 1: 40 becomes 0.4.
                playerView.setCurrentVolume(progress / 100.0F);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHideNetAlert() {
                // The network alert covers the player, so the cover layout is hidden to avoid
                // drawing both.
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });

        // 获取播放器当前位置
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {

            // Ignores ticks before media info exists and positions past the duration. The tracker
            // is updated only while not seeking, since onSeekEnd records the jump itself, and the
            // hint is dismissed once picture-in-picture is active.
            @Override
            public void onPositionChanged(long position) {
                MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
                if (mediaInfo == null) {
                    return;
                }
                int currentPosition = (int) position;
                if (currentPosition > mediaInfo.getDuration()) {
                    return;
                }
                bottom_progress_bar.setProgress(currentPosition);
                if (!playerView.isSeeking) {
                    playProgressTracker.updatePosition(currentPosition, false);
                    playProgressTracker.uploadProgress(currentPosition);
                }

                if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
                    if (readApp.isInPictureInPictureMode) {
                        hidePipHint();
                    }
                }
            }
        });

        // 监听控制面板隐藏和显示事件
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean isShow) {
                    // While the cover is up, or in picture-in-picture, the thin bar stays as it
                    // is; otherwise it appears exactly when the player's own controls are hidden.
                    if (video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (!isPIP()) {
                        bottom_progress_bar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }

                }
            });

        }

        // Back in full screen returns to the small player. In the small player it optionally posts
        // event 6190 with the bar progress and then leaves the page.
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    //竖屏
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (parentColumn != null && !parentColumn.customFlagNotSeekPlayPosition) {
                        //通知列表刷新（视频）
                        EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    }
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /*点赞、收藏状态*/

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCount) {
        if (articalStatCount == null) {
            return;
        }
        countClick = String.valueOf(articalStatCount.getCountClick());
        countPraise = String.valueOf(articalStatCount.getCountPraise());
        hasPraised = articalStatCount.getIsPraise() == 1 ? true : false;
        updatePriseCount();

        //未登录会取本地数据
        if (!AppConfig.isLogin) {
            showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));
            see_progress.setVisibility(View.GONE);

            if (commentListFragment != null) {
                commentListFragment.setWatchProgress("");
            }
        } else {
            showCollectBtn(1 == articalStatCount.getIsCollect() ? true : false);

            if (readApp.configBean.FenceSetting.isOpenVideoStatistics) {
                see_progress.setVisibility(View.VISIBLE);
                statProgress = articalStatCount.getStatProgress();//视频查看进度
                if (statProgress > 100) {
                    statProgress = 100.0;
                }
                if (statProgress <= 0) {
                    see_progress.setText("观看进度:0%");
                } else {
                    see_progress.setText("观看进度:" + statProgress + "%");
                }
                if (commentListFragment != null) {
                    commentListFragment.setWatchProgress(see_progress.getText().toString());
                }
            } else {
                see_progress.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides content and error views while loading; hideLoading shows the player frame and bottom
     * bar again.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        // 适配灰色
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(colorFilter);
        }
    }

    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    public void showException(String msg) {

    }

    /**
     * A non-empty first page puts the page into comment mode with the comment fragment shown; an
     * empty page keeps the scroll view with the no-comments hint.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> newsCommentList, String cursor) {

        if (newsCommentList != null && newsCommentList.size() > 0) {
            commentMode = true;
        } else {
            commentMode = false;
        }
        switchCommentMode(commentMode);
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> newsCommentList) {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> newsCommentList) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, String cursor, int count) {

    }

    // 获取详情
    @Override
    public void getVideoDetailsData(final VideoDetailResponse detail) {
        if (isFinishing() || isDestroyed() || detail == null || detail.getFileID() == 0) {
            if (null != detail && detail.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
        } else {
            videoDetail = detail;
            sharePic = detail.getSharePic();
            // Attachments come from the detail's widgets when present; otherwise the article
            // script is downloaded and its widgets read from the local file.
            if (detail.getWidgets() != null) {
                showAttachments(detail.getWidgets().file, detail.forbidDownload());
            } else if (!StringUtils.isEmpty(detail.getContentUrl())) {
                String contentUrl = detail.getContentUrl();
                ArticleDataLoader.getInstance().loadArticle(contentUrl, columnId, newsId, detail.getVersion(), new ResponseCallback<String>() {
                    @Override
                    public void onFail(String error) {

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The loader stores the article as article_<newsId>.js; the "var
                        // gArticleJson = " prefix is stripped to leave JSON, and an empty object
                        // means no attachments.
                        String clientTemplateDirString = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                        File jsonFile = new File(clientTemplateDirString + "/article_" + newsId + ".js");
                        String jsonString = AppPaths.readFile(jsonFile);
                        NewsDetailResponse newsDetailResponse = null;
                        if (!StringUtils.isBlank(jsonString)) {
                            jsonString = jsonString.replace("var gArticleJson = ", "");
                            if (!("{}".equalsIgnoreCase(jsonString) || "{ }".equalsIgnoreCase(jsonString) || StringUtils.isBlank(jsonString))) {
                                NewsDetailResponse responseLocal = NewsDetailResponse.objectFromData(jsonString.trim());
                                newsDetailResponse = responseLocal;
                            }
                        }
                        if (newsDetailResponse != null) {
                            NewsDetailResponse.WidgetsBean widgetsBean = newsDetailResponse.getWidgets();
                            videoDetail.setWidgets(newsDetailResponse.getWidgets());
                            showAttachments(widgetsBean.file, detail.forbidDownload());
                        }
                    }
                });
            }

            // 权限
            shareClosed = detail.getShareClosed();
            thumbsClosed = detail.getThumbsClosed();
            discussClosed = detail.getDiscussClosed();

            // A global close-all-comments setting overrides the per-article flag.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            if (discussClosed == 1) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                comment_list_layout.setVisibility(View.INVISIBLE);
                not_data_layout.setVisibility(View.GONE);
                commit_tv.setVisibility(View.GONE);
                img_bj2.setVisibility(View.GONE);
            }

            if (shareClosed == 1) {
                imgBtnDetailShare.setVisibility(View.GONE);
                share_line_layout.setVisibility(View.GONE);
                share_btn_layout.setVisibility(View.GONE);
            }

            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                thumbsClosed = 1;
            }

            if (thumbsClosed == 1) {
                great_layout.setVisibility(View.GONE);
                like_count.setVisibility(View.GONE);
            }
            advList = videoDetail.adv;
            columnFullName = videoDetail.getColumnName();
            titleName = videoDetail.getTitle();
            img_bj.setBackgroundColor(dialogColor);
            img_bj2.setBackgroundColor(dialogColor);

            String reporter = videoDetail.getReporter();
            String author = videoDetail.getAuthor();
            String editor = videoDetail.getEditor();
            String liability = videoDetail.getLiability();

            List<CustomizeFieldsBean> customizeFields = videoDetail.customizeFields;

            String videoEditorStartStr = "";
            StringBuilder importantInfo = new StringBuilder("");
            String leftPlus = "";
            String rightPlus = "";

            // Separators for the editor line: setting 1 gives "   " and "：", anything else gives "
            // 【" and "】". With setting 1, reporter "A" and editor "B" build "   记者：A   编辑：B".
            int videodetails_tag_splite = readApp.configBean.DetailsSetting.videodetails_tag_splite;
            if (videodetails_tag_splite == 1) {
                leftPlus = "   ";
                rightPlus = "：";
            } else {
                leftPlus = " 【";
                rightPlus = "】";
            }
            // With the custom flag on, custom fields come first and are added even when empty;
            // with it off they come last and only when both name and value are non-empty.
            if (ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag) {
                if (customizeFields != null) {
                    for (CustomizeFieldsBean customizeFieldsBean : customizeFields) {
                        importantInfo.append(leftPlus + customizeFieldsBean.getName() + rightPlus + customizeFieldsBean.getValue());
                    }
                }
            }

            if (!StringUtils.isBlank(reporter)) {
                importantInfo.append(leftPlus + "记者" + rightPlus + reporter);
            }
            if (!StringUtils.isBlank(author)) {
                importantInfo.append(leftPlus + "作者" + rightPlus + author);
            }
            if (!StringUtils.isBlank(editor)) {
                videoEditorStartStr = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
                importantInfo.append(leftPlus + (StringUtils.isEmpty(videoEditorStartStr) ? "编辑" : videoEditorStartStr) + rightPlus + editor);
            }
            if (!StringUtils.isBlank(liability)) {
                importantInfo.append(leftPlus + "责任编辑" + rightPlus + liability);
            }
            if (!ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag) {
                if (customizeFields != null) {
                    for (CustomizeFieldsBean customizeFieldsBean : customizeFields) {
                        if (!StringUtils.isEmpty(customizeFieldsBean.getName()) && !StringUtils.isEmpty(customizeFieldsBean.getValue())) {
                            importantInfo.append(leftPlus + customizeFieldsBean.getName() + rightPlus + customizeFieldsBean.getValue());
                        }
                    }
                }
            }

            final String tempVal;
            // The assembled text goes through Html.fromHtml so entities and tags in the field
            // values turn into plain text.
            if (DeviceUtils.isAtLeastN()) {
                tempVal = Html.fromHtml(importantInfo.toString(), Html.FROM_HTML_MODE_COMPACT).toString();
            } else {
                tempVal = Html.fromHtml(importantInfo.toString()).toString();
            }
            editorInfo = tempVal;
            if (videodetails_tag_splite == 1) {
                // With the colon style the line must begin with a space, so one is put back if the
                // converted text lost it.
                if (!editorInfo.startsWith(" ")) {
                    editorInfo = " " + editorInfo;
                }
            }
            if (ReaderApplication.getInstace().configBean.FenceSetting.openForceHideManuscript) {
                editorInfo = "";
            }

            // The fragment is created here, after editorInfo and the closed flags are final,
            // because they go into its arguments bundle, and before bindVideoDetail, whose
            // dispatchDetailData writes into it.
            initCommentFragment();

            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);

            bindVideoDetail(videoDetail);

            //显示广告
            if (!"0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv)) {
                if (advList != null && advList.size() != 0) {
                    if (advList.size() == 1) {
                        showAdItem(0);
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                        tv_news_item_title_ad.setTextColor(dialogColor);
                    } else {
                        tv_news_item_title_ad.setTextColor(dialogColor);
                        startAdCarousel();
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    }
                } else {
                    news_list_ad_par_lay.setVisibility(View.GONE);
                }
            } else {
                news_list_ad_par_lay.setVisibility(View.GONE);
            }
        }
        // Reported on every path, including rejection; releaseResources makes the matching call
        // with the end flag set to true.
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 0);
    }

    /**
     * Fills the ad card for one index. isShowTitle == 1 clears the title, and the bottom strip is
     * hidden only when the title is hidden and the subscript is empty as well.
     */
    private void showAdItem(int adIndex) {
        AdvBean adBean = advList.get(adIndex);
        tv_news_item_title.setText(adBean.isShowTitle == 1 ? "" : adBean.title);
        tv_news_item_title_ad.setText(adBean.adSubscript);
        if (StringUtils.isEmpty(adBean.adSubscript) && adBean.isShowTitle == 1) {
            adv_bottom_layout.setVisibility(View.GONE);
        } else {
            adv_bottom_layout.setVisibility(View.VISIBLE);
        }
        if (context != null && !isFinishing() && !isDestroyed()) {
            // An image-processing query is appended to size the image; GIF URLs skip the format
            // conversion that other images get.
            String image_url = adBean.imgUrl + ((adBean.imgUrl != null && (adBean.imgUrl.endsWith(".gif") || adBean.imgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
            Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(img_news_item_image);
        }

        if (themeData.themeGray == 1) {
            GrayUtils.applyGray(img_news_item_image);
        }
    }

    /**
     * Builds the attachment list only for a non-empty array; null or empty leaves the attachment
     * section as the layout defines it.
     */
    private void showAttachments(ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> array, boolean isForbidDown) {
        if (array != null) {
            int size = array.size();
            if (size > 0) {
                attachement_parent_layout.setVisibility(View.VISIBLE);
                attachement_splite_view.setBackgroundColor(dialogColor);
                VideoAttachmentAdapter videoAttachmentAdapter = new VideoAttachmentAdapter(context, array, isForbidDown);
                attchments_list.setAdapter(videoAttachmentAdapter);

            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Orientation changes drive the full-screen layout: landscape enters it and any other
     * orientation leaves it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug("PictureInPicture", "onConfigurationChanged=========" + newConfig.orientation);
            onFullScreenChanged(true);
        } else {
            Logger.debug("PictureInPicture", "onConfigurationChanged=========" + newConfig.orientation);
            onFullScreenChanged(false);
        }
    }


    /**
     * Sets up the player source and fills the header, counts, text, editor line, comment count and
     * related list from the detail. A blank videoUrl falls back to the first video; with no video
     * at all only a "播放失败" toast is shown and no player is created.
     */
    private void bindVideoDetail(final VideoDetailResponse videoDetail) {
        //设置视频地址
        if (StringUtils.isBlank(videoUrl)) {
            if (videoDetail != null && videoDetail.getVideos() != null
                    && videoDetail.getVideos().size() != 0) {
                videoUrl = videoDetail.getVideos().get(0).getVideoUrl();
                setPlaySource(videoUrl, videoDetail.getTitle());
                // performClick goes through onViewClicked, so auto-play is also subject to
                // ClickGuard's fast-click check before rePlay runs.
                if (VideoPlaySetting.getInstance().autoPlay) {
                    controller_stop_play2.performClick();
                }
            } else {
                ToastUtils.show("播放失败");
            }
        } else {
            setPlaySource(videoUrl, videoDetail.getTitle());
            if (VideoPlaySetting.getInstance().autoPlay) {
                controller_stop_play2.performClick();
            }
        }

        //首图
        String icon = videoDetail.getPic1();
        // Only one trailing newline is removed from the cover URL before the resize query is
        // appended.
        if (icon.endsWith("\n")) {
            icon = icon.substring(0, icon.length() - 1);
        }
        if (context != null && !isFinishing() && !isDestroyed()) {
            Glide.with(context).load(icon + ((icon != null && (icon.endsWith(".gif") || icon.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp")).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    video_top_bg.setImageDrawable(resource);
                }
            });

            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(video_top_bg);
            }
        }

        countClick = videoDetail.getCountClick();
        publishTime = videoDetail.getpublishtime();
        countPraise = videoDetail.getCountPraise();
        updatePriseCount();
        abstractText = HtmlUtils.stripHtml(videoDetail.getContent());

        // sharePic falls back to the cover image when the detail has none.
        dispatchDetailData(columnFullName, videoDetail.getKeywords(), StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic, videoDetail.getRelated(), advList, videoDetail.getCountClick() + "", abstractText);

        like_count.setText(StringUtils.formatCount(Float.valueOf(countPraise)));
        if (thumbsClosed == 1) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            // Praise count is hidden when praising is closed or the count is "0".
            if ("0".equalsIgnoreCase(countPraise)) {
                like_count.setVisibility(View.INVISIBLE);
            } else {
                like_count.setVisibility(View.VISIBLE);
            }
        }

        // 设置标题
        videoplayer_title.setText(videoDetail.getTitle());

        if (!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name_title)) {
            try {
                // The title font is loaded from assets/fonts/ by the configured name; a missing or
                // broken file is only logged and the default font stays.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + readApp.configBean.OverallSetting.font_name_title);
                videoplayer_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isBlank(videoDetail.getSource())) {
            video_source.setVisibility(View.GONE);
        } else {
            video_source.setText(videoDetail.getSource());
            video_source.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(videoDetail.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(videoDetail.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                GradientDrawable drawable = (GradientDrawable) video_item_flag.getBackground();
                drawable.setStroke(0, getResources().getColor(R.color.item_bg_color_dark));
                drawable.setColor(getResources().getColor(R.color.transparent));
            }
        }

        if (readApp.isDarkMode) {
            GradientDrawable drawable = (GradientDrawable) imgBtnCommentPublish.getBackground();
            drawable.setStroke(0, getResources().getColor(R.color.card_bg_color_dark));
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // Read count is shown only when the global setting is "1", the count is not "0" and
        // hideReadCount is false.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("1")) {
            if ("0".equalsIgnoreCase(videoDetail.getCountClick())) {
                see_count.setVisibility(View.GONE);
            } else {
                if (hideReadCount) {
                    see_count.setVisibility(View.GONE);
                } else {
                    see_count.setVisibility(View.VISIBLE);
                    see_count.setText(videoDetail.getCountClick() + "阅读");
                }
            }
        } else {
            see_count.setVisibility(View.GONE);
        }
        if (!hidePublishTime) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(videoDetail.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(videoDetail.getContent())) {
            details_content.setVisibility(View.GONE);
        } else {
            details_content.setVisibility(View.VISIBLE);
            // The content arrives with escaped angle brackets; only &lt; and &gt; are turned back
            // into real tags before rendering.
            String contentHtml = videoDetail.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            renderRichText(contentHtml, details_content);
        }

        if (!StringUtils.isBlank(editorInfo)) {
            videoplayer_editor.setText(editorInfo);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(dialogColor);

        // "0" hides the comment count; any other value must parse as a float for formatCount.
        if ("0".equalsIgnoreCase(videoDetail.getCountDiscuss())) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.formatCount(Float.valueOf(videoDetail.getCountDiscuss())));
        }

        // Related items show the list and its dividers; an empty list hides the whole related
        // section.
        if (videoDetail.getRelated().size() > 0) {
            showRelated(videoDetail.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_parent_layout.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_parent_layout.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }

        setLoading(false);

    }

    /**
     * 渲染富文本正文
     */
    private void renderRichText(String html, final TextView textView) {
        if (html.contains("<style>\n    * {max-width:100%;}\n</style>")) {
            html = html.replace("<style>\n    * {max-width:100%;}\n</style>", "");
        }
        // Font and span tags are renamed to myfont and myspan before the HTML reaches the
        // renderer.
        if (html.contains("<font")) {
            html = html.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (html.contains("<span")) {
            html = html.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        final String content = html;
        RichText.fromHtml(html).autoFix(true).grayMode(themeData.isOneKeyGray).autoPlay(true).scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                String link = url;
                // With in-app routing on, ask and topic links open native pages and every other
                // link opens the in-app web view; with it off, every link opens the web view.
                if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                    if (url.contains("askPlusColumn")) {
                        try {
                            // Extracts the question id: ".../askPlusColumn?newsid=123_x?version=2"
                            // is cut before "?version", then after "askPlusColumn?", "newsid=" is
                            // removed and the text before "_" gives "123". Any parse error falls
                            // back to the web view.
                            String askNewsId = (url.contains("?version") ? url.split("\\?version")[0] : link)
                                    .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.parseInt(askNewsId));
                            bundle.putString("news_title", "问答");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ColumnNavigator.openWebLink(context, bundle);
                        }
                    } else if (url.contains("topicColumn")) {
                        // Topic links: ".../topicColumn/a/45/67?version=1" has three segments
                        // after "topicColumn/" and opens discussion 67 of topic 45.
                        // ".../topicColumn/a/45?topicDetailType=2" has two and opens topic 45 with
                        // type 2. The first segment is ignored, and a missing or blank type
                        // becomes 1.
                        String topicUrl = url;
                        try {
                            String path;
                            if (topicUrl.contains("?version")) {
                                path = topicUrl.split("\\?version")[0];
                            } else {
                                path = topicUrl;
                            }
                            int topicDetailType;
                            if (path.contains("?topicDetailType")) {
                                String[] parts = path.split("\\?topicDetailType=");
                                path = parts[0];
                                String typeText = parts[1];
                                if (typeText.contains("&version")) {
                                    String[] typeParts = typeText.split("&version");
                                    topicDetailType = Integer.parseInt(typeParts[0]);
                                } else if (StringUtils.isBlank(typeText)) {
                                    topicDetailType = 1;
                                } else {
                                    topicDetailType = Integer.parseInt(typeText);
                                }
                            } else {
                                topicDetailType = 1;
                            }
                            String[] segments = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            String keyword = "{";
                            String topicId;
                            String discussId;
                            if (segments.length >= 3) {
                                topicId = "";
                                discussId = "";
                                for (int i = 0; i < segments.length; i++) {
                                    String segment = segments[i];
                                    if (i == 1) {
                                        // These parseInt calls only validate: a non-numeric id
                                        // throws and sends the link to the web fallback instead.
                                        Integer.parseInt(segments[1]);
                                        topicId = segments[1];
                                        keyword = keyword + "topicDetailID:" + segments[1];
                                    } else if (i == 2) {
                                        Integer.parseInt(segments[2]);
                                        discussId = segments[2];
                                        keyword = keyword + ",discussID:" + segments[2] + "}";
                                    }
                                }
                            } else {
                                topicId = "";
                                for (int i = 0; i < segments.length; i++) {
                                    String segment = segments[i];
                                    if (i == 1) {
                                        Integer.parseInt(segments[1]);
                                        topicId = segments[1];
                                        keyword = keyword + "topicDetailID:" + segments[1] + "}";
                                    }
                                }
                                discussId = "";
                            }
                            NewColumn column = new NewColumn();
                            column.keyword = keyword;
                            if (segments.length >= 3) {
                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("topicTitle", "话题");
                                bundle.putString("topicID", topicId);
                                bundle.putInt("discussID", Integer.parseInt(discussId));
                                bundle.putString("newsTitle", "话题");
                                bundle.putString("columnFullName", "话题");
                                bundle.putBoolean("isFromTopicDetail", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                column.linkUrl = topicUrl;
                                column.columnID = 0;
                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", column);
                                bundle.putString("topicTitle", "话题");
                                bundle.putInt("topicDetailType", topicDetailType);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", topicUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ColumnNavigator.openWebLink(context, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        ColumnNavigator.openWebLink(context, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.openWebLink(context, bundle);
                }
                // Every link is consumed here, whichever branch handled it.
                return true;
            }
        }).done(new com.zzhoujay.richtext.callback.Callback() {
            // In the gray theme the first completed render is repeated once with the same content;
            // grayRichTextReloaded is never reset, so this happens at most once per activity
            // instance.
            @Override
            public void done(boolean isDone) {
                // 灰色主题下重新渲染一次
                if (isDone && themeData.themeGray == 1 && !grayRichTextReloaded) {
                    grayRichTextReloaded = true;
                    renderRichText(content, textView);
                }
            }
        }).into(textView, context);
        // Runs before each draw until content with "<p" and no "rgb" has laid out to more than one
        // line, then caps it two lines shorter (6 lines become 4) and removes itself; returning
        // true lets every draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!content.contains("rgb") && content.contains("<p")) {
                    int lineCount = textView.getLineCount();
                    textView.getLineHeight();
                    textView.getHeight();
                    if (lineCount > 1) {
                        lineCount -= 2;
                        textView.setMaxLines(lineCount);
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Releases the share screenshot: the drawing cache is destroyed and the bitmap recycled. It is
     * called both through EventBus and directly by shareShow before a new capture, and a non-blank
     * message is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
        if (event != null && screenRootView != null && screenBitmap != null) {
            screenRootView.destroyDrawingCache();
            screenRootView.setDrawingCacheEnabled(false);
            if (!screenBitmap.isRecycled()) {
                screenBitmap.recycle();
                screenBitmap = null;
            }
            if (!StringUtils.isBlank(event.message)) {
                ToastUtils.show(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(EventMessages.ShareClickEvent event) {
        // Event type 1000 pauses and 1001 resumes this player around a share; the numeric player
        // states match those used in pauseOrPlayPip.
        if (event != null && event.type == 1000) {
            if (playerView != null) {
                playerView.setPlayerState(3);
                playerView.pausePlay();
                return;
            }
        }
        if (event != null && event.type == 1001) {
            if (playerView != null) {
                playerView.setPlayerState(4);
                playerView.startPlay();
            }
        }
    }

    /**
     * A "刷新" event after a posted comment either leaves the empty state by switching to comment
     * mode, or, when already in comment mode, schedules a scroll to the comments one second later.
     * Both add one to the count, and a "删除评论" event subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventMessages event) {
        if (event.eventType == 2001 && event.content.equals("刷新") && !commentMode) {
            switchCommentMode(true);
            updateCommentCount(true);
        } else if (event.eventType == 2001 && event.content.equals("刷新")) {
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(3), 1000L);
            }
            updateCommentCount(true);
        } else if (event.eventType == 2003 && event.content.equals("删除评论")) {
            updateCommentCount(false);
        }
    }

    /**
     * Pauses playback and opens the share dialog for the article; nothing happens while the title
     * or share URL is empty.
     */
    public void shareShow() {
        if (null != playerView && playerView.isPlaying()) {
            playerView.pausePlay();
        }
        String shareUrl = shareHelper.getShareUrl(newsId, context);

        if (titleName == null || titleName.equals("") || shareUrl == null || shareUrl.equals("")) {
            return;
        }

        // When the mini-program share is on, the whole window is captured through the drawing
        // cache so the dialog gets a screenshot; any earlier capture is released first.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
            int width = getWindow().getDecorView().getRootView().getWidth();
            int height = getWindow().getDecorView().getRootView().getHeight();

            // 截屏的Bitmap
            screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            screenRootView = getWindow().getDecorView().getRootView();
            //允许当前窗口保存缓存信息
            screenRootView.setDrawingCacheEnabled(true);
            screenRootView.buildDrawingCache();
            screenBitmap = screenRootView.getDrawingCache();
        }

        if (!StringUtils.isBlank(titleName) && !StringUtils.isBlank(shareUrl)) {
            // The dialog is built once and reused. Its dismiss listener restarts playback and
            // clears the reference only when the player is paused and no share is in progress, so
            // a later tap may rebuild it.
            if (shareAlertDialog == null && videoDetail != null) {
                // The capture is cropped by the status bar height; without a capture the crop
                // height is 0.
                int cropHeight = screenBitmap != null ? screenBitmap.getHeight() - getStatusBarHeight() : 0;
                Bitmap bitmap = BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(screenBitmap, cropHeight, true));
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, titleName, parentColumn != null ? parentColumn.columnId : -1, columnFullName, StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), "0", "0", StringUtils.isEmpty(sharePic) ? pic1 : sharePic, shareUrl, newsId + "", newsId + "", bitmap, null);
                shareAlertDialog.showShareDialog(this, false, 0);
                shareAlertDialog.setReportTargetType("2");
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.removePosterRoute();
                }
                shareAlertDialog.showDialog();
                if (null != shareAlertDialog) {
                    shareAlertDialog.getShareDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (null != playerView && !playerView.isPlaying() && !ShareState.getInstance().isSharing) {
                                playerView.startPlay();
                                shareAlertDialog = null;
                            }
                        }
                    });
                }
            } else if (shareAlertDialog != null) {
                shareAlertDialog.showDialog();
            }
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalytics.onShare();
            }
        }
    }

    /**
     * Leaving the foreground reports a browse, pauses through pausedByPip and drops the
     * picture-in-picture receiver. If this stop happens while in picture-in-picture, the floating
     * window was closed, so the page finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("PictureInPicture", "onStop=========");
        //上报浏览次数
        AnalyticsTracker.getInstance().reportBrowse("" + columnId, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? "" + parentColumn.getColumnName() : "", titleName, "", 1.0F);

        pausedByPip = true;
        pauseOrPlayPip();
        unregisterMediaReceiver();
        //画中画模式下直接关闭
        if (isPIP()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("PictureInPicture", "onPause=========");
        // onPause also fires when the window shrinks into picture-in-picture, so playback is only
        // paused when not in that mode.
        if (!readApp.isInPictureInPictureMode) {
            pausedByPip = true;
            pauseOrPlayPip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("PictureInPicture", "onResume=========");
        // Returns to landscape full screen after a share started from the player's menu.
        if (requestLandscape) {
            requestLandscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerView.setScreenMode(AliyunScreenMode.Full);
            playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
            playerView.updateLayout();
        }

        pausedByPip = false;
        if (!readApp.isInPictureInPictureMode) {
            pauseOrPlayPip();
        }
    }

    /**
     * Back in landscape first rotates to portrait and consumes the key; otherwise it optionally
     * posts event 6190 with the bar progress and closes the page. The back key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                if (null != parentColumn && !parentColumn.customFlagNotSeekPlayPosition) {
                    //通知列表刷新,定位（视频）
                    EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                }
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.like_count, R.id.btn_share_wechatmoments, R.id.btn_share_wechat, R.id.btn_share_qq, R.id.btn_share_sina, R.id.img_btn_commont_viewer, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_great_nor, R.id.img_cancel_great, R.id.controller_stop_play2, R.id.news_list_ad_par_lay, R.id.layout_error, R.id.img_back})
    public void onViewClicked(View view) {
        //解决重复点击
        if (ClickGuard.isFastClick()) {
            return;
        }

        int i = view.getId();
        // Share buttons need privacy consent or initialised SDKs first; otherwise the privacy
        // dialog opens and the listener set in initView continues after consent.
        if (i == R.id.btn_share_wechatmoments || i == R.id.btn_share_wechat || i == R.id.btn_share_qq || i == R.id.btn_share_sina || i == R.id.img_btn_detail_share) {
            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                showPrivacyDialog();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            case R.id.btn_share_wechatmoments:
                if (videoDetail != null) {
                    shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                }
                break;
            case R.id.btn_share_wechat:
                if (videoDetail != null) {
                    shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);

                }
                break;
            case R.id.btn_share_qq:
                if (videoDetail != null) {
                    shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);

                }
                break;
            case R.id.btn_share_sina:
                if (videoDetail != null) {
                    shareHelper.share(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareHelper.getShareUrl(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);

                }
                break;

            case R.id.img_back:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    if (null != parentColumn && !parentColumn.customFlagNotSeekPlayPosition) {
                        //通知列表刷新,定位（视频）
                        EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    }
                    finish();
                }
                break;

            /*收藏*/
            case R.id.img_btn_detail_collect:
                collectOperator(true);
                break;
            /*取消收藏*/
            case R.id.img_btn_detail_collect_cancle:
                collectOperator(false);
                break;
            // Praise cannot be withdrawn here: priseOperator(false) only shows the "already
            // praised" toast.
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            case R.id.img_great_nor://点赞
                if (!hasPraised) {
                    priseOperator(true);
                } else {
                    ToastUtils.show(getResources().getString(R.string.had_prise));
                }
                break;
            case R.id.news_list_ad_par_lay:
                onAdClick();
                break;
            /*发表评论*/

            case R.id.img_btn_comment_publish://评论
                scrollToComments();
                onCommentPublish();
                break;
            case R.id.img_btn_commont_viewer:
                scrollToComments();
                break;
            case R.id.controller_stop_play2:
                if (null != playerView) {
                    playerView.rePlay();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
            // The error layout doubles as a retry button.
            case R.id.layout_error:
                loadVideoDetail();
                break;
        }
    }

    /**
     * Caches the divider's screen position every time the window gains focus; splitLineLocation
     * stays null until the first focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            splitLineLocation = new int[2];
            splite_line_big2.getLocationOnScreen(splitLineLocation);
        }
    }

    /**
     * Shrinks the player into picture-in-picture with an aspect ratio from the video size minus 8
     * pixels per side: 1920x1080 becomes 1912x1072, about 1.784. Gestures are disabled, the
     * controls reflect the current play state, and the page chrome is hidden.
     */
    private void enterPip() {
        if (DeviceUtils.supportsPip()) {
            if (playerView == null) {
                return;
            }
            // The hint appears 150 ms later; onPositionChanged and registerMediaReceiver hide it
            // again.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);
            readApp.isInPictureInPictureMode = true;
            pipParamsBuilder = new PictureInPictureParams.Builder();
            int videoWidth = playerView.getPlayer().getVideoWidth() - 8;
            int videoHeight = playerView.getPlayer().getVideoHeight() - 8;
            ratio_framelayout.setRatioCusCode((float) videoWidth / (float) videoHeight);
            Rational aspectRatio = new Rational(videoWidth, videoHeight);
            Logger.debug("PictureInPicture", "minimize=========" + "width: " + videoWidth + "    height:" + videoHeight);
            pipParamsBuilder.setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(pipParamsBuilder.build());
            playerView.gestureEnabled = false;
            // The center action shows the play icon when paused and the pause icon when playing;
            // its title is "pause" in both cases.
            setPipActions(!playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", 2, 2);

            vCommentContent.setVisibility(View.GONE);
            setPlayerChromeVisible(true);
        }
    }

    /**
     * Passing true hides the page chrome around the player and false shows it; only the container
     * matching commentMode is toggled, so the hidden one stays hidden.
     */
    private void setPlayerChromeVisible(boolean isHidden) {
        if (playerView != null) {
            ControlView controlView = playerView.getmControlView();
            if (controlView != null) {
                playerView.getmControlView().setScreenLockVisible(false);
            }
            playerView.updateLayout();
            bottom_layout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            img_back.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            bottom_progress_bar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            videoplayer_title.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            flag_layout.setVisibility(isHidden ? View.GONE : View.VISIBLE);

            if (commentMode) {
                comment_fragment_container.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            } else {
                scrollview.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Drops the picture-in-picture receiver, then restores the chrome 200 ms later, after the
     * window has grown back.
     */
    private void exitPip() {
        unregisterMediaReceiver();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setPlayerChromeVisible(false);
            }
        }, 200);
    }

    /**
     * Ignored in picture-in-picture, where orientation changes must not re-layout the page. Full
     * screen stretches the frame to screenHeight/screenWidth (2340/1080 is about 2.17) and hides
     * the system bars; leaving it returns to 1.778, about 16:9.
     */
    private void onFullScreenChanged(boolean isFullScreen) {
        if (isPIP()) {
            return;
        }
        if (playerView != null) {
            bottom_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            if (isFullScreen) {
                vCommentContent.setVisibility(View.GONE);
                float scale_video = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.setRatio(scale_video, DensityUtils.px2dp(this, screenHeight));
                ScreenUtils.hideSystemUI(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (DeviceUtils.supportsPip()) {
                    // The navigation bar is painted black after 500 ms, and only if the page is
                    // still landscape and not finishing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                                VideoDetailsActivity.this.getWindow().setNavigationBarColor(Color.BLACK);
                        }
                    }, 500);
                }
                reportPlayEvent("fullscreen");
            } else {
                ratio_framelayout.setRatio(1.778F, DensityUtils.px2dp(this, screenWidth));
                ScreenUtils.showSystemUI(getWindow().getDecorView());

                ScreenUtils.setStatusBarColor(this, Color.BLACK);

                if (DeviceUtils.supportsPip()) {
                    getWindow().setNavigationBarColor(Color.WHITE);
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
            }

            ViewGroup.LayoutParams videoLayoutParams = top_layout.getLayoutParams();
            if (isFullScreen) {
                // In full screen the top layout is as tall as readApp.screenWidth; otherwise it
                // wraps its content.
                videoLayoutParams.height = readApp.screenWidth;
            } else {
                videoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            top_layout.setLayoutParams(videoLayoutParams);
            img_back.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            playerView.updateLayout();
        }
    }

    /**
     * Registers a fresh receiver for picture-in-picture actions, first removing any earlier one so
     * actions are never handled twice. It then hides the player controls, the hint and the thin
     * progress bar.
     */
    private void registerMediaReceiver() {
        unregisterMediaReceiver();
        //注册画中画控制广播
        mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (playerView == null) {
                    return;
                }
                if (!"media_control".equals(action)) {
                    return;
                }

                int controlType = intent.getIntExtra("control_type", 0);
                int actionType = intent.getIntExtra("type", -1);
                int stateImg = R.drawable.pip_pause_icon;

                // A "type" extra means seek: 11 jumps back 15 seconds but not below 0 (9000 ms
                // gives 0), and 22 jumps forward 15 seconds. After either, the state is treated as
                // playing and the pause icon is shown.
                if (actionType != -1) {
                    long position = playerView.mCurrentPosition;
                    long positionNew;
                    switch (actionType) {
                        case 11:
                            positionNew = position - 15000;
                            if (positionNew < 0) {
                                positionNew = 0;
                            }
                            playerView.seekTo((int) positionNew);
                            break;
                        case 22:
                            positionNew = position + 15000;
                            playerView.seekTo((int) positionNew);
                            break;

                    }
                    pausedByPip = false;
                    setPipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                } else {
                    // Control types 1 and 2 toggle play and pause, except after completion, where
                    // the video restarts from the beginning.
                    if (controlType == 1 || controlType == 2) {
                        //   如果是播放完成的状态，点击播放从头播放
                        if (playbackCompleted) {
                            playerView.rePlay();
                        } else {
                            pausedByPip = !pausedByPip;
                            pauseOrPlayPip();
                        }
                        setPipActions(pausedByPip ? R.drawable.pip_play_icon : stateImg, "pause", 2, 2);
                    }
                }
            }
        };
        registerReceiver(mediaControlReceiver, new IntentFilter("media_control"));
        playerView.getmControlView().hide(ViewAction.HideType.Normal);
        hidePipHint();
        bottom_progress_bar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the three picture-in-picture actions: back, the center play/pause with the given
     * icon, control type and request code, and forward, then applies them to the window.
     */
    private void setPipActions(int img, String title, int controlType, int requestCode) {
        // 设置画中画的后退、播放/暂停、前进按钮
        if (DeviceUtils.supportsPip()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            PendingIntent pendingIntent = null;
            RemoteAction remoteAction = null;
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there.
            int flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            Intent leftIntent = new Intent("media_control").putExtra("type", 11);
            // All three intents share the "media_control" action and differ only in extras, which
            // PendingIntent matching ignores; the distinct request codes 111, 222 and the center
            // code keep them as separate intents.
            pendingIntent = PendingIntent.getBroadcast(this, 111, leftIntent, flag);
            Icon icon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(icon, "retreat", "后退", pendingIntent));

            pendingIntent = PendingIntent.getBroadcast(this, requestCode,
                    new Intent("media_control").putExtra("control_type", controlType), flag);
            icon = Icon.createWithResource(this, img);
            remoteAction = new RemoteAction(icon, title, title, pendingIntent);
            actions.add(remoteAction);
            Intent rightIntent = new Intent("media_control").putExtra("type", 22);
            pendingIntent = PendingIntent.getBroadcast(this, 222, rightIntent, flag);
            icon = Icon.createWithResource(this, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(icon, "forward", "前进", pendingIntent));

            pipParamsBuilder.setActions(actions);
            setPictureInPictureParams(pipParamsBuilder.build());
        }
    }

    /**
     * Clears the field after unregistering so repeated calls do nothing.
     */
    private void unregisterMediaReceiver() {
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    /**
     * Reuses this instance for the new article: the current player is released and the argument,
     * view and data setup run again with the new extras. Any failure is only logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (playerView != null) {
                playerView.setPlayerState(3);
                playerView.releasePlayer();
            }
            handleArguments(intent.getExtras());
            initView();
            initData();
            Logger.debug("PictureInPicture", "onNewIntent=========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug("PictureInPicture", "onRestart=========");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Teardown in a fixed order: progress and page statistics first, then the player view and
     * player, presenter, ad timer and handlers, and finally the EventBus registration.
     */
    private void releaseResources() {
        if (exitHandled) {
            return;
        }
        exitHandled = true;
        if (playProgressTracker != null) {
            playProgressTracker.release();
        }
        // Set before anything else is released so a late onPrepared releases the player instead of
        // playing.
        statsStarted = true;
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", true, newsTitle, 0);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new StatPresenter();
            }
            long end = System.currentTimeMillis() / 1000;
            // Duration is end minus start in seconds: a start of 1000 and an end of 1075 report
            // "75".
            String videoParam = "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + end + "\",\"news_view_duration\":\"" + (end - startTime) + "\"}";
            statPresenter.reportEvent("news_page_view", videoParam);
        }
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalytics.onPageEnd();
        }

        if (player_layout != null && player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }

        // 释放播放器资源
        if (playerView != null) {
            playerView.releasePlayer();
        }
        if (videoPresenter != null) {
            videoPresenter.detachView();
            videoPresenter = null;
        }
        commentListFragment = null;
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Goes through runOnUiThread so presenter callbacks from any thread can toggle the loading
     * indicator.
     */
    public void setLoading(final boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Creates a new player for the URL, hides its surface and controls on API levels above 25
     * until onPrepared shows them, and sets the URL source with network settings and title. The
     * source is only set when the player has a config object.
     */
    public void setPlaySource(String url, String title) {
        //初始化播放器
        createPlayer();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }

        UrlSource source = new UrlSource();
        source.setUri(url);

        if (playerView != null) {
            PlayerConfig mConfigure = playerView.getPlayerConfig();
            if (mConfigure != null) {
                mConfigure.mNetworkTimeout = 30000;
                mConfigure.mNetworkRetryCount = 5;
                mConfigure.mUserAgent = UrlUtils.getUserAgent();
                playerView.setPlayerConfig(mConfigure);
                source.setTitle(title);
                playerView.setUrlSource(source, false);
            }
        }
    }

    /**
     * A fragment already in the container is reused as it is, so only a newly created fragment
     * receives these arguments and a new CommitCommentPresenter.
     */
    private void initCommentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);

        if (commentListFragment == null) {
            updatePriseCount();
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();

            bundle.putBoolean("isInput", false);// 不弹编辑框
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            bundle.putString("editor", StringUtils.isBlank(editorInfo) ? "" : editorInfo);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetail == null ? abstractText : videoDetail.getContent());
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);
            bundle.putSerializable("attachment", videoDetail == null ? null : videoDetail.getWidgets() == null ? null : videoDetail.getWidgets().file);
            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("forbidDownload", videoDetail == null ? false : videoDetail.forbidDownload());
            bundle.putBoolean("isVideoDeatils", true);
            bundle.putString("countClick", StringUtils.isEmpty(countClick) ? "0" : countClick);
            bundle.putString("publishTime", StringUtils.isEmpty(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isEmpty(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commit();
            commitCommentPresenterIml = new CommitCommentPresenter(this, this);
        }
    }


    /**
     * 点赞操作
     */
    public void priseOperator(boolean isClickPraise) {
        if (isClickPraise) {
            hasPraised = true;
            EventReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalytics.onPraise();
            }
            PraiseModel.getInstance().postEvent(newsId + "", "0", "2", "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onFail(EventResponse error) {
                    hasPraised = false;
                    if (videoDetail != null) {
                        like_count.setText(StringUtils.formatCount(videoDetail.getCountPraise()));
                    }
                }

                @Override
                public void onSuccess(EventResponse response) {
                    AnalyticsTracker.getInstance().reportPraise(columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, "", 0);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    if (StringUtils.isEmpty(countPraise)) {
                        countPraise = "0";
                    }
                    like_count.setText(StringUtils.formatCount(response
                            .getCountPraise() > 0 ? response.getCountPraise() : Integer
                            .valueOf(countPraise) + 1));
                    hasPraised = PraiseStore.getInstance().isPraised(newsId + "");

                    showPriseBtn(hasPraised);

                    if (like_count.getVisibility() != View.VISIBLE && discussClosed != 1) {
                        like_count.setVisibility(View.VISIBLE);
                    }

                    EventReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");
                }

                @Override
                public void onStart() {

                }

            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Collecting requires login; "6" is sent to collect and "7" to uncollect.
     */
    public void collectOperator(boolean isCollect) {
        if (AppConfig.isLogin) {
            if (isCollect) {
                collectRequest("6");
            } else {
                collectRequest("7");
            }
        } else {
            /*跳转登录*/
            new LoginDialog(this, context, null);
        }
    }

    /**
     * After "6" the button follows the response's success flag; after "7" it always returns to the
     * uncollected state. Failures only show a toast.
     */
    private void collectRequest(final String collectState) {
        PraiseModel.getInstance().postEvent(newsId + "", "0", collectState, "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onFail(EventResponse error) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean isCollect = response.isSuccess();
                if ("6".equalsIgnoreCase(collectState)) {
                    AnalyticsTracker.getInstance().reportCollect(true, columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareHelper.getShareUrl(newsId, context), 0);
                    showCollectBtn(isCollect);
                    EventReporter.getInstance().reportCollect(newsTitle, columnFullName, shareHelper.getShareUrl(newsId, context), newsId + "");
                    ToastUtils.show(!isCollect ? getResources().getString(R.string.collect_fail) : getResources().getString(R.string.collect_success));

                } else if ("7".equalsIgnoreCase(collectState)) {
                    AnalyticsTracker.getInstance().reportCollect(false, columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareHelper.getShareUrl(newsId, context), 0);
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }
        });
    }


    /**
     * Related items of article type 2 open another VideoDetailsActivity when the new video page is
     * enabled; every other item opens the news detail page.
     */
    private void showRelated(List<VideoDetailResponse.RelatedEntity> related) {
        relatedAdapter = new RelatedAdapter(context, related);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnRelatedItemClickListener(new RelatedAdapter.RelatedItemClickListener() {
            @Override
            public void onRelatedClick(int pos, VideoDetailResponse.RelatedEntity entity) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", entity.getTitle());
                bundle.putInt("news_id", entity.getRelId());
                bundle.putInt("column_id", entity.getColumnID());
                if (entity.getArticleType() == 2 && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }


        });
    }

    /**
     * When PraiseStore says the article is praised, a count of "0" becomes "1", and any other
     * count is raised by one for logged-out users ("5" becomes "6"). The buttons then follow
     * hasPraised.
     */
    public void updatePriseCount() {
        if (PraiseStore.getInstance().isPraised(newsId + "")) {
            hasPraised = true;
            if ("0".equals(countPraise)) {
                countPraise = "1";
            } else {
                if (!AppConfig.isLogin) {
                    countPraise = String.valueOf(Integer.valueOf(countPraise) + 1);
                }
            }
        }
        showPriseBtn(hasPraised);
    }

    /**
     * The praised icon uses the gray variant in the gray theme and is tinted with dialogColor.
     */
    public void showPriseBtn(boolean isClick) {
        img_great_nor.setVisibility(isClick ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isClick ? View.VISIBLE : View.GONE);
        if (isClick) {
            Drawable drawablex = context.getResources().getDrawable(
                    themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new);
            Drawable drawable = BitmapUtils.tintDrawable(drawablex, dialogColor);
            img_cancel_great.setImageDrawable(drawable);
        }
    }

    public void showCollectBtn(boolean isClick) {
        imgBtnDetailCollect.setVisibility(isClick ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isClick ? View.VISIBLE : View.GONE);

        // mutate gives this drawable its own state, so the color filter does not change other
        // views using the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.btn_collect_nor_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        imgBtnDetailCollectCancle.setImageDrawable(drawable);
    }

    /**
     * Logged-out users get the login dialog unless commenting without login is allowed. Accounts
     * with a positive uType and no phone get the phone-binding dialog when binding is required.
     * Everyone else gets the comment input sheet.
     */
    private void onCommentPublish() {
        new Intent();
        if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            new LoginDialog(this, context, null);
        } else {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this, context, bundle, true);
                return;
            }
            setIsDetail(true);
            showCommentComit(false);
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }

        }
    }

    /**
     * Opens the ad currently shown, falling back to index 0 when adIndex is out of range. Link
     * type 1 opens a web page: URLs with the checked marker go to CreditActivity with "&uid="
     * appended when logged in, others to the link detail page. Link type 2 opens the linked
     * article.
     */
    private void onAdClick() {
        int adArticleType;
        if (advList != null && advList.size() > 0) {
            int currentIndex = adIndex < advList.size() ? adIndex : 0;
            int adltype = advList.get(currentIndex).adLinkType;
            if (adltype == 1) {
                if (advList.get(currentIndex).contentUrl.toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String duibaUrl = advList.get(currentIndex).contentUrl;
                    if (account != null) {
                        duibaUrl += "&uid=" + account.getUid();
                    }

                    Intent duibaIntent = new Intent(context, CreditActivity.class);
                    duibaIntent.putExtra("url", duibaUrl);
                    startActivity(duibaIntent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", titleName);
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", newsId);
                    bundle.putString("leftImageUrl", advList.get(currentIndex).imgUrl);
                    bundle.putString("share_pic", advList.get(currentIndex).sharePic);
                    bundle.putInt("discussClosed", 0);
                    intent.putExtras(bundle);
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    startActivity(intent);

                }
            } else if (adltype == 2) {
                adArticleType = advList.get(currentIndex).adArticleType;
                int articleLinkID = advList.get(currentIndex).articleLinkID;
                int articleID = advList.get(currentIndex).articleID;
                String title = advList.get(currentIndex).title;
                String link = advList.get(currentIndex).contentUrl;

                int news_id;
                // Article types 6 and 3 use articleLinkID as "id" and type 20 uses it as "aid":
                // with type 6, link 11 and article 22, id is 11 and aid 22.
                if (adArticleType == 6 || adArticleType == 3) {
                    news_id = articleLinkID;
                } else {
                    news_id = articleID;
                }
                int aid;
                if (adArticleType == 20) {
                    aid = articleLinkID;
                } else {
                    aid = articleID;
                }
                Bundle myBundle = new Bundle();
                myBundle.putInt("id", news_id);
                myBundle.putInt("aid", aid);
                myBundle.putString("ti", title);
                myBundle.putInt("ty", adArticleType);
                myBundle.putString("link", link);

                Intent intent = getActivityFromLinkType(myBundle);
                if (null != intent) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * After the layout is set the status bar becomes translucent, and vCommentContent is sized to
     * the status bar height and painted black to sit behind it.
     */
    @Override
    public void setContentView(int resId) {

        super.setContentView(resId);
        ScreenUtils.setTranslucentStatus(this);
        DensityUtils.setViewHeight(vCommentContent, readApp.staBarHeight);
        int topColor = Color.parseColor("#000000");
        vCommentContent.setBackgroundColor(topColor);
    }

    /**
     * 广告轮播定时器
     * 当广告有多条时，每3秒切换一条
     */
    private void startAdCarousel() {
        // Rotates the ads every 3 seconds. The Timer thread only sends messages, and this handler,
        // created on the calling thread, changes the views. The first tick fires at once, so with
        // 3 ads the order shown is 1, 2, 0, 1 and so on.
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adMessageWhat) {
                    adIndex++;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = adMessageWhat;
                adHandler.sendMessage(msg);
            }
        };
        // An earlier timer is cancelled so only one carousel runs.
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new Timer();
        adTimer.schedule(timerTask, 0, 3000);
    }

    /**
     * Gives the detail data to the comment fragment directly and also broadcasts it for any other
     * EventBus subscriber.
     */
    private void dispatchDetailData(String columnFullName, String keywords, String sharePic, List<VideoDetailResponse.RelatedEntity> relaList, List<AdvBean> advList, String maopoCount, String summary) {
        if (commentListFragment != null) {
            commentListFragment.setDetailData(new EventMessages.DetailDataEvent(columnFullName, keywords, sharePic, relaList, advList, maopoCount, summary));
        }
        EventBus.getDefault().post(new EventMessages.DetailDataEvent(columnFullName, keywords, sharePic, relaList, advList, maopoCount, summary));
    }

    /**
     * Hides the picture-in-picture hint 200 ms later, and only if the page is still alive.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing()) {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }
    }


    /**
     * 画中画模式变化
     *
     * @param isPip 是否处于画中画模式
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isPip) {
        super.onPictureInPictureModeChanged(isPip);
        Logger.debug("PictureInPicture", "onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isPip;
        hidePipHint();
    }

    /**
     * Entering picture-in-picture registers the action receiver; leaving it drops the receiver and
     * restores the chrome.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isPip, newConfig);
        readApp.isInPictureInPictureMode = isPip;
        Logger.debug("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        if (isPip) {
            registerMediaReceiver();
        } else {
            exitPip();
        }
    }

    /**
     * Applies pausedByPip to the player. Resuming is skipped while a poster dialog is visible, so
     * the video stays paused under it.
     */
    private void pauseOrPlayPip() {
        Logger.debug("PictureInPicture", "PauseOrPlay=========");
        if (playerView != null) {
            if (pausedByPip) {
                playerView.setPlayerState(3);
                playerView.pausePlay();
            } else {
                if (!PosterAlertDialog.posterVisible) {
                    playerView.setPlayerState(4);
                    playerView.startPlay();
                }
            }
        }
    }

    @Override
    public boolean onPictureInPictureRequested() {
        Logger.debug("PictureInPicture", "onPictureInPictureRequested=========");
        return super.onPictureInPictureRequested();
    }

    @Override
    protected void initCommitBundle(Bundle bundle) {
    }

    @Override
    protected void onCommitResult(boolean isEnabled, int type) {
    }

}
