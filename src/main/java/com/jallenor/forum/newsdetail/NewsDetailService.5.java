package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.player.AudioPlayerManager2;
import com.jallenor.forum.newsdetail.helper.NewsDetailHelper;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.pay.view.PayCallback;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import java.net.URLEncoder;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity
            implements NewsDetailView, View.OnTouchListener,
            PayCallback, NewsDetailCallback {


        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        public String articleType = "0";
        public String columnFullName;
        private String articleTitle;
        public int columnID;
        public BaseWebview mWebView;
        AnimationDrawable voiceAnimation;
        Column column;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        private String audioPath;
        private boolean isAudioMode;
        private boolean isPraised2 = false;
        private int praiseCount = 0;
        private int countShare = 0;
        private int discussClosed = 0;// 是否禁言
        private int isActive = 0;// 是否是活动稿
        private boolean isFirstLoadDone = false;
        private String newsType;


        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;
        private int lastPosition;

        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        /**
         * 文章详情中是否是订阅的栏目
         */
        private String displayMode;
        /**
         * 是否从个推启动
         */
        private boolean fromGetui;

        public void priseOperator(boolean parise) {
            if (parise) {
                PraiseModel.getInstance().praise(newsId + "", newsType, "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(EventResponse event) {

                    }

                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        if (eventResponse != null) {
                            // A failed response is only shown as an error when its message is
                            // non-blank and lacks "重复互动". A failure with a blank message or a
                            // duplicate-interaction message falls through and is handled like a
                            // success below.
                            if (!eventResponse.isSuccess() && !StringUtils.isBlank(eventResponse.getMsg())
                                    && !eventResponse.getMsg().contains("重复互动")) {
                                ToastUtils.show(eventResponse.getMsg());
                                return;
                            }
                            isPraised2 = PraiseStore.getInstance().markPraised(context,newsId + "");
                        } else {
                            return;
                        }
                        AnalyticsTracker.getInstance().trackPraise(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", articleTitle, buildDetailUrl(), 4);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        // Prefers the server's count and falls back to the local one, e.g. server
                        // 0 and praiseCount 12 shows the formatted 13.
                        praiseNumTV.setText(StringUtils.formatCount(eventResponse.getCountPraise() > 0 ? eventResponse.getCountPraise() : (praiseCount + 1)));
                        showPriseBtn(true);
                        if (praiseNumTV.getVisibility() != View.VISIBLE && lastPosition != 1) {
                            praiseNumTV.setVisibility(View.VISIBLE);
                        }
                        // 用户点赞行为
                        AnalyticsReporter.getInstance().reportPraise(articleTitle, columnFullName, newsId + "");
                    }
                });

                // This fires as soon as the request is sent, without waiting for its result.
                if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsTracker.onPraise();
                }

            } else {
                // With parise false no request is made; only the already-praised toast is shown.
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        }

        private NewsDetailHelper articleLoader;
        private int audioImageScale;
        private boolean audioImageEnabled;

        private NewsAnalytics analyticsTracker;
        float scale = 0.0f;
        private boolean detailStarted = false;
        @Override
        public void refreshView(Object obj) {
            // 处理模板url
            String tempUrl = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // Types "65" and "70" use their own templates and get none of the query parameters
            // built in the else branch.
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                emptyText = tempUrl + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                emptyText = tempUrl + "content_template_gift.html";
            } else {
                // 会员信息
                Account account = getAccountInfo();
                String accountParm = account != null ? "&uid=" + account.getUid() + "&uname=" + (StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName()) : "";
                // 用户当前的网络连接状态
                String userNetStatus = NetworkUtils.isWifiConnected(context) ? "WIFI" : "no";
                // 个性化颜色设置参数
                String color = themeData.themeColor;
                String newColor = "";
                if (color != null && !color.equals("")) {
                    // Drops the first character, e.g. "#FF0000" becomes "FF0000"; a lone "#" gives
                    // "".
                    newColor = color.substring(1, color.length());
                }
                String typeStatus = "1" + "," + "1";
                String baseUrl = "https://h5.newaircloud.com/api/";
                // Strips the "/api/" suffix and URL-encodes the rest so it fits in one query
                // value, e.g. "https%3A%2F%2Fh5.newaircloud.com".
                baseUrl = baseUrl.replace("/api/", "");
                baseUrl = URLEncoder.encode(baseUrl);
                // 处理评论开关
                if (checkCloseAllComment()) {
                    // 整个站点关闭评论
                    discussClosed = 1;
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                    if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                        comment_publish_layout1.setVisibility(View.GONE);
                    }
                }
                // showvoice is 1 when either the overall or the detail setting equals "1",
                // ignoring case.
                emptyText = tempUrl + "news_detail.html?"
                        + "sid=xgrb" + "&cid=" + columnID + "&isactive=" + isActive
                        + "&showvoice=" + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus=" + userNetStatus + accountParm
                        + "&deviceID=" + UserSession.getDeviceId()
                        + "&themeColor=" + newColor
                        + "&themeGray=" + (themeData.themeGray)
                        + "&themeDark=" + (themeData.isDarkMode ? 1 : 0)
                        + "&placeVoice=" + themeData.placeVoice
                        + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : ("&fontName=" + readApp.configBean.OverallSetting.font_name))
                        + "&thirdType=" + typeStatus
                        + "&baseUrl=" + baseUrl
                        + ("&" + "aid" + "=" + newsId)
                        + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation
                        + "&discussClosed=" + discussClosed
                        + "&relPicRatio=" + StringUtils.getRelPicRatio()
                        + "&isUserSubscribe=" + displayMode;
            }
            // 音频图片配置
            if (audioImageEnabled) {
                emptyText += "&audioImageScale=" + audioImageScale;
            }
            // 视频播放按钮位置
            emptyText = emptyText + "&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Logger.debug("TEMPLATE_URL", emptyText + "");
            // The load runs later on the UI thread and reads the static emptyText at that time, so
            // a second refreshView before it runs changes which URL is loaded. The two dedicated
            // templates and the audio-image case always reload. Otherwise the page loads only when
            // no shared WebView is held or the current URL is blank or "about:blank". A null
            // current URL throws inside the try, and the catch then loads the page anyway.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlStr = mWebView.getUrl();
                        if (articleType.equals("65") || articleType.equals("70") || audioImageEnabled == true) {
                            mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                        } else if (readApp.mWebView == null || (urlStr.equals("about:blank") || urlStr.equals(""))) {
                            mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                    }
                }
            });
        }

        StatPresenter presenter;

        @Override
        public void rightMoveEvent() {
            // A page opened from a push notification closes through fromGetuiFinish rather than a
            // plain finish.
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        @Override
        public void setAudioProgressBarMax(int i) {
            audioProgressBar.setMax(i);
        }

        @Override
        public void setAudioProgressBar(int position) {
            // The maximum is always applied, but progress moves only in audio mode.
            if (isAudioMode) {
                audioProgressBar.setProgress(position);
            }
        }

        public void onClickArticleTitle(HashMap<String, String> articleMap) {
            if (articleMap == null)
                return;

            String articleType = MapUtils.getString(articleMap, "articleType");
            int currentColumnId = columnID;
            // The map key is the literal text held in questionStartText, not a fixed ASCII key.
            String questionStart = articleMap.get(this.questionStartText);

            // This check must stay ahead of the plain "4" branch. A question with a non-empty
            // start time other than the text "null" opens the not-started page, and any other "4"
            // opens the ask bar. Types with no branch do nothing.
            if (articleType.equalsIgnoreCase("4") && (questionStart != null
                    && !"null".equalsIgnoreCase(questionStart)
                    && questionStart.length() > 0)) {
                //问吧：问题还没开始时处理方式
                ColumnNavigator.openQuestionNotStarted(context, articleMap);
            } else if (articleType.equalsIgnoreCase("0")) {
                //文稿
                ColumnNavigator.openArticle(context, articleMap, currentColumnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                //视频
                Column videoColumn = column;
                ColumnNavigator.openVideo(context, articleMap, videoColumn);
            } else if (articleType.equalsIgnoreCase("1")) {
                //图集
                ColumnNavigator.openImages(context, articleMap, currentColumnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                //外链
                ColumnNavigator.openLink(context, articleMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                //问吧
                ColumnNavigator.openAskBar(context, articleMap, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                Column liveColumn = column;
                ColumnNavigator.openLive(context, articleMap, liveColumn);
            } else if (articleType.equals("7")) {//栏目

                ColumnNavigator.openArticle(context, articleMap, currentColumnId);

            } else if (articleType.equals("8")) {

                ColumnNavigator.openAskBar(context, articleMap, articleType, column);
            }
        }


        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientaion = newConfig.orientation;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // onResume sets these to this article's id; clearing them means the players no longer
            // match any open detail page.
            AudioPlayerManager2.getInstance().currentArticleId = "";
            ArticleDetailPlayer.getInstance().currentArticleId = "";
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.onPageExit();
            }
            //增加统计
            commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", true, articleTitle, 4);
            //回收资源
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            firstInFontChangeDialog = true;
            Logger.debug("newsDetailService", "newsDetailService:" + detailStarted);
            //新闻结束
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (presenter == null) {
                    presenter = new StatPresenter();
                }
                // Both ends of the duration are in seconds, so newsViewStartTime must be stored in
                // seconds too. For example, a start of 1000 and an end of 1090 report a duration
                // of 90.
                long newsViewEnd = System.currentTimeMillis() / 1000l;
                presenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + newsViewStartTime +
                        "\",\"news_view_duration_end\":\"" + newsViewEnd + "\"," +
                        "\"news_view_duration\":\"" + (newsViewEnd - newsViewStartTime) + "\"}");
            }

            if (articleLoader != null) {
                articleLoader.destroy();
            }

            // In audio mode the audio data is kept so background playback can keep using it.
            if (!isAudioMode) { // 非音频
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.release();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }
            // 记录用户行为
            commitDataBackAnalysis(columnFullName, columnID + "");

            // 解绑音频服务
            if (audioConnection != null) {
                // The listener is removed before unbinding so the service holds no reference to
                // this destroyed activity.
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                    audioBinder = null;
                }
                // The connection exists only if onResume created it, which happens only when the
                // audio service is not disabled.
                unbindService(audioConnection);
            }
            EventBus.getDefault().unregister(this);
            // The activity stops the enclosing service when it is destroyed.
            stopService(new Intent(this, NewsDetailService.class));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back from a push-launched page is consumed here so it leaves through
            // fromGetuiFinish.
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onPause() {
            super.onPause();
            AnalyticsTracker.getInstance().trackRead(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", articleTitle, "", scale);
        }

        @Override
        protected void onResume() {
            super.onResume();

            AudioPlayerManager2.getInstance().currentArticleId = "" + newsId;
            ArticleDetailPlayer.getInstance().currentArticleId = "" + newsId;
            // 音频后台播放服务获取
            if (!ArticleDetailPlayer.getInstance().audioServiceDisabled) {
                // The connection is created once per activity; later resumes reuse the bound
                // binder. The service is also started so it keeps running after this activity
                // unbinds.
                if (audioConnection == null) {
                    final Intent intent = new Intent(context, AudioService.class);
                    AudioService.start(context, intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName componentName,
                                                       IBinder iBinder) {
                            audioBinder = ((AudioService.LocalBinder) iBinder);
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            // Audio mode means the service already has a current item with a
                            // non-empty audio URL; the listeners are then refreshed to update this
                            // page.
                            if (audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                                Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                                isAudioMode = true;
                                audioBinder.getService().refreshListeners();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                        }
                    };
                    bindService(intent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null && (audioBinder.getService().getCurrentItem() != null) && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                        Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                        isAudioMode = true;
                        audioBinder.getService().refreshListeners();
                    }
                }
            }
            // WebView timers are process-wide, so resuming them also affects other WebViews.
            mWebView.onResume();
            mWebView.resumeTimers();
        }


        /**
         * 打赏回调
         */
        public void payCallback(boolean success, String message) {
            Logger.debug(BaseAppCompatActivity.activityName, "payCallback:" + message);
            if (mWebView != null) {
                // The load flag is cleared before the result is injected into the page.
                isFirstLoadDone = false;
                mWebView.loadUrl("javascript: appreciateResult('" + message + "')", UrlUtils.getHeaders(mWebView.getUrl()));
            }
        }
        long newsViewStartTime;
        private int newsId;
        /**
         * This is static, so every instance shares the last template URL built.
         */
        private static String emptyText = "";
        private String questionStartText = "提问开始时间";
        /**
         * This is static and reset to true whenever a detail page is destroyed.
         */
        public static boolean firstInFontChangeDialog = true;

    }
}
