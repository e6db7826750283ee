package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.utils.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.jsbridge.user.HtmlUserInfoSender;
import com.jallenor.forum.local.LocalHelper;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.bean.NewsSimpleDetail;
import com.jallenor.forum.newsdetail.helper.NewsDetailHelper;
import com.jallenor.forum.newsdetail.model.AudioDurationEvent;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class NewsDetailService extends Service  {

    /**
     * Appends the id to the query; for example, AID 42 ends the URL with "&aid=42".
     */
    public static String getArticleUrl(int AID) {
        return "https://h5.newsapp.example/api/getArticle?sid=demo" +
                "&aid=" +
                AID;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // The system will not recreate the service after killing it unless intents are still
        // pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }


    @SuppressLint("SetJavaScriptEnabled")
    public static   class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NewsDetailCallback {

        public static final int REQUEST_CODE = 1234;
        /**
         * These statics are shared by every instance of the activity in the process.
         */
        public static boolean firstInFontChangeDialog = true;
        public static int fontSizeZoomRange = 5;
        private static String cachedValue = "";

        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * This field has no binding annotation, so it stays null until it is assigned in code.
         */
        public RelativeLayout layout_firsttips;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.blank_view2)
        View blank_view2;

        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;

        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;

        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;

        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;

        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        @BindView(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;

        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;

        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;

        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        @BindView(R.id.error_iv)
        ImageView errorIv;

        @BindView(2131297831)
        public LinearLayout layoutError;

        @BindView(2131297523)
        ImageView mLeftIv;

        public BaseWebview mWebView;

        private View rootView;

        private NewsDetailHelper articleLoader;

        private int newsId;
        private int scrapId;

        public int columnID;
        public String columnFullName;

        private String newsType;

        private boolean isLoadFailed = false;

        private boolean isLoginPending = false;

        /**
         * This index selects the same position in fontSizeLabels and fontSizeKeys; for example, 1
         * means 中 and "md".
         */
        private int fontSizeIndex = 1;// 0:小；1：中；2：大；3：超大
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        /**
         * Must stay in the same order as fontSizeLabels and match the keys handled in
         * applyTextZoom.
         */
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

        private boolean isRendered = false;

        //判断评论已关闭
        private int discussClosed = 0;

        /**
         * These defaults stay in place until parseDetailResponse replaces them with the server
         * values.
         */
        private String praiseText = "觉得不错，赞赏一下~！";
        private String praiseRatio = "0.66";

        public boolean touch = true;
        private double startX = 0.0, startY = 0.0;

        private String articleVersion;
        private String shareOpenUrl = "";

        private int isActive = 0;
        private String logoUrl = "";
        public String articleType = "0";
        //是否显示评论
        private boolean isCommentOpen = true;

        //判断用户是否点击过赞同按钮
        private boolean isPraised = false;
        //点赞数量
        private int praiseCount = 0;
        //新闻分享数
        private int shareCount = 0;
        //评论数量
        private int commentCount = 0;

        private boolean audioImageEnabled;
        /**
         * The leading comma is required because this string is appended to a CSS selector in
         * loadTtsText.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private String questionStartText = "提问开始时间";

        private String elecContent = "";
        private String displayMode = "";

        private String shareUrl;
        private boolean isFromPush;
        private int savedPosition;

        private void syncAccountToWeb() {
            Account accountInfo = getAccountInfo();
            if (accountInfo != null) {
                String nickname = StringUtils.isEmpty(accountInfo.getFullName()) ? "" : accountInfo.getFullName();
                String account = accountInfo.getMobile();
                int uid = accountInfo.getUid();
                // 转义引号，避免破坏js字符串
                String safeNickname = nickname.replace("\\", "\\\\").replace("'", "\\'");
                // A null mobile stays null here, and string concatenation then sends the literal
                // text null to the page.
                String safeAccount = account == null ? null : account.replace("\\", "\\\\").replace("'", "\\'");

                // The WebView may only be touched on the UI thread. If this method already runs
                // there, runOnUiThread runs the block at once; otherwise the block may run after
                // the sendUserInfo call below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginPending = false;
                        Logger.print("newsdetail runOnUiThread:", nickname + " : " + account + " : " + uid);
                        mWebView.loadUrl("javascript: clientCallHtml('" +
                                safeNickname + "','" +
                                safeAccount + "','" +
                                uid + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                    }
                });

                //同步用户信息
                isLoginPending = false;
                HtmlUserInfoSender.getInstance().sendUserInfo(this, mWebView, null, null, false);
            }
        }

        boolean audioListState = false;

        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

        //按钮动画
        float scrollRange;
        float lastTouchY = 0.0F;
        private String articleTitle, articleAbstract;
        private HashMap<String, String> paramMap;
        private ArrayList<HashMap<String, String>> detailItems = new ArrayList<>();

        private List<String> pendingTtsTexts = new ArrayList<>();

        private boolean isTtsEnabled = false;
        private boolean isAdShown = false;
        private boolean detailStarted = false;
        private boolean cpInfoPrepared = false;
        private boolean showPraise = true;

        private NewsSimpleDetail newsDetail;
        private ArticalStatCountBean articleStatCount;
        private LocalHelper localHelper;
        long newsViewStartTime;
        AnimationDrawable voiceAnimation;
        View customView;
        boolean isVoicePlaying;
        boolean isFullScreen;
        //音频相关
        private String audioPath;
        private int audioPosition;
        private int lastPosition;
        private String audioUrl;

        private NewsDetailResponse newsDetailResponse;
        private String logTag = "NewsDetailActivity";
        private boolean isAudioMode;
        private String columnUrl;
        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;
        private int ipSwitch;
        Runnable hideTipsRunnable;
        private Bitmap shareBitmap;

        /**
         * Created during field initialisation, so the handler uses the looper of the thread that
         * builds the activity.
         */
        private Handler handler = new Handler();
        Handler delayHandler = new Handler();
        Pattern numberPattern;

        StatPresenter presenter;

        /**
         * Requires at least two pointers in the event; for pointers at (0,0) and (3,4) the result
         * is 5.0.
         */
        private double getPointerDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }


        /**
         * The response is parsed only once, while newsDetailResponse is still null. If parsing
         * throws or returns null, the field stays null, so a later call tries again.
         */
        private void parseDetailResponse(String content) {
            try {
                if (content != null && newsDetailResponse == null) {
                    newsDetailResponse = NewsDetailResponse.objectFromData(content);
                    if (newsDetailResponse != null) {
                        praiseRatio = newsDetailResponse.praiseAmount;
                        praiseText = newsDetailResponse.praiseDescription;
                        // The title and abstract are taken from the response only when no abstract
                        // is set yet, so values passed in earlier are kept. An empty abstract from
                        // the response falls back to the share text.
                        if (StringUtils.isEmpty(articleAbstract)) {
                            if (newsDetailResponse != null) {
                                articleAbstract = newsDetailResponse.attAbstract;
                                if (articleAbstract == null || articleAbstract.toString().equals("")) {
                                    articleAbstract = getResources().getString(R.string.share_left_text) + "晨光新闻" + getResources().getString(R.string.share_right_text);
                                }
                                articleTitle = newsDetailResponse.title;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors are only printed, so the default praise text and ratio stay in
                // place.
                e.printStackTrace();
            }

        }


        /**
         * Maps a size key to a WebView text zoom percent. "sm" gives 100 when isNewVersion() is
         * true and 90 otherwise. Unknown keys fall back to 110, the same as "md".
         */
        private void applyTextZoom(String value) {
            int zoomScale = 110;
            if ("sm".equals(value)) {
                zoomScale = isNewVersion() ? 100 : 90;
            } else if ("md".equals(value)) {
                zoomScale = 110;
            } else if ("lg".equals(value)) {
                zoomScale = 125;
            } else if ("hg".equals(value)) {
                zoomScale = 150;
            }

            mWebView.getSettings().setTextZoom(zoomScale);
        }

        private ValueCallback<Uri> filePathCallback2;
        private ValueCallback<Uri[]> filePathCallback;
        private Uri cameraUri; // 调用相机拍照后的uri


        /**
         * 文件选择返回多个uri时回调。
         *
         * @param resultCode
         * @param data
         */
        private void onMultiFileResult(int resultCode, Intent data) {

            if (Activity.RESULT_OK == resultCode) {
                afterFileChosen();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Uri[] uris = new Uri[]{uri};
                        for (int i = 0; i < uris.length; i++) {
                            String content = "系统返回URI：" + uris[i].toString();
                        }
                        filePathCallback.onReceiveValue(uris);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    // 拍照时没有返回数据，使用拍照的uri
                    String content = "自定义结果：" + cameraUri.toString();
                    filePathCallback.onReceiveValue(new Uri[]{cameraUri});
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }

        /**
         * 文件选择返回一个uri时回调。
         *
         * @param resultCode
         * @param data
         */
        private void onSingleFileResult(int resultCode, Intent data) {

            if (Activity.RESULT_OK == resultCode) {
                afterFileChosen();
                if (data != null) {
                    // 这里是针对从选择页面返回
                    Uri uri = data.getData();
                    if (uri != null) {
                        String content = "系统返回URI：" + uri.toString();
                        filePathCallback2.onReceiveValue(uri);
                    } else {
                        filePathCallback2.onReceiveValue(null);
                    }
                } else {
                    // 拍照时没有返回数据，使用拍照的uri
                    String content = "自定义结果：" + cameraUri.toString();
                    filePathCallback2.onReceiveValue(cameraUri);
                }
            } else {
                filePathCallback2.onReceiveValue(null);
            }
            filePathCallback2 = null;
        }

        Column column;

        private void updateCollectState(String type) {

            // Type "6" adds a collection and "7" removes it; on success any other type does
            // nothing.
            PraiseModel.getInstance().postEvent(newsId + "", newsType, type, "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onFailure(EventResponse response) {
                    ToastUtils.j(getResources().getString(R.string.collect_fail));

                }

                @Override
                public void onSuccess(EventResponse response) {
                    boolean state = response.isSuccess();
                    if ("6".equalsIgnoreCase(type)) {
                        //收藏
                        AnalyticsTracker.getInstance().trackCollect(true,
                                columnID + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : "", articleTitle,
                                buildDetailUrl(), 4);
                        // After adding, the button follows the server's success flag.
                        showCollectBtn(state);
                        AnalyticsReporter.getInstance().reportCollect(articleTitle,
                                columnFullName, buildDetailUrl(), newsId + "");
                        ToastUtils.j(state ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(type)) {
                        //删除收藏
                        AnalyticsTracker.getInstance().trackCollect(false,
                                columnID + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : "", articleTitle,
                                buildDetailUrl(), 4);
                        // After removing, the button always shows not collected, whatever the
                        // response says.
                        showCollectBtn(false);
                        ToastUtils.j(getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onStart() {

                }
            });

        }

        private String buildDetailUrl() {
            String newsAddr;
            if (audioImageEnabled) {
                int showImageRadio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                newsAddr = "https://h5.newsapp.example/api/".replace("api/", "") +
                        "audioInfo/" + newsId + "_" +
                        columnID + "_" + showImageRadio + "_demo.html";
            } else {
                // A null articleVersion is concatenated as the text null.
                newsAddr = ServerConfig.getInstance().getH5Host() + "/news_detail?newsid=" + newsId + "_demo&isUserSubscribe=" + articleVersion;
            }
            return newsAddr;
        }


        /**
         * The selector is ".new-detail-video-box" followed directly by jsTag, so jsTag must start
         * with a comma to add more selectors. The matching nodes are removed from a clone of the
         * content, so the visible page is unchanged. The remaining text is split on the Chinese
         * full stop "。" and handed to tts_text.getTTSTextNew after a 150 ms delay. Any script
         * error sends null instead.
         */
        private void loadTtsText() {
            final String js = "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone()" +
                    ".find('.new-detail-video-box" + jsTag + "').remove().end()" +
                    ".text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";

            // evaluateJavascript exists only from KitKat (API 19); older devices run the same
            // script through a javascript: URL.
            if (DeviceUtils.isAtLeastKitKat()) {
                mWebView.evaluateJavascript(js, null);
            } else {
                isLoginPending = false;
                mWebView.loadUrl("javascript:" + js, UrlUtils.getRequestHeaders(mWebView.getUrl()));
            }
        }

        /**
         * allowStateSync is switched off for the duration and switched back on afterwards. Both
         * branches hide the TTS bar; only a playing TTS reloads its text from the page.
         */
        private void refreshTtsVisibility() {
            ArticleDetailPlayer.getInstance().allowStateSync = false;
            if (ArticleDetailPlayer.getInstance().isTtsPlaying) {
                llDetailTTS.setVisibility(View.GONE);
                loadTtsText();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            ArticleDetailPlayer.getInstance().allowStateSync = true;
        }


        /**
         * Runs on the UI thread and does nothing until the WebView has a URL.
         */
        private void loadAudioDuration(AudioDurationEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.print("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl() != null) {
                        // isDestroyed() exists only from API 17, so older devices skip the check.
                        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                            if (isDestroyed()) {
                                return;
                            }
                            isLoginPending = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                            Logger.print("loadHtmlAudioTime", "load end");
                        } else {
                            isLoginPending = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                            Logger.print("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });

        }

        /**
         * article_type is passed as the string "8", and comments start open (discussClosed 0).
         */
        private void openLinkNewsDetail(int linkNewsId, String leftImageUrl, String title) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", title);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", linkNewsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * Does nothing when the WebView is null.
         */
        private void playVideoAudio() {
            if (mWebView != null) {
                mWebView.loadUrl("javascript: videoAudioPlayOne(1)", UrlUtils.getRequestHeaders(mWebView.getUrl()));
            }
        }
    }
}
