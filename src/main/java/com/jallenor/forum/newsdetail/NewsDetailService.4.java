package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.api.ServerConfig;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.presenter.NewsDetailPresenter;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetailService extends Service {
    /**
     * 稿件详情页
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView,
            View.OnTouchListener, PayCallback, NewsDetailCallback {

        private ArrayList<HashMap<String, String>> detailItems = new ArrayList<>();

        /**
         * Combines the server praise flag with the local praise store.
         */
        private boolean isPraised2 = false;
        /**
         * Set false to keep a swipe from being handled as a tap.
         */
        public boolean touch = true;//点击与滑动冲突
        /** 赞的个数 */
        private int praiseCount = 0;
        private int countShare = 0;
        /**
         * 1 means comments are closed; once set to 1 it stays 1 for this page.
         */
        private int discussClosed = 0;
        private ArticalStatCountBean articleStatCount;
        private String articleTitle;

        private boolean isAudioMode; //是否显示音频模式
        private boolean isLoadFailed = false;
        private boolean audioImageEnabled; //音频稿件


        //一级列表tts阅读
        AnimationDrawable voiceAnimation;
        private ValueCallback<Uri> filePathCallback2;
        private ValueCallback<Uri[]> filePathCallback;
        private int ipSwitch;

        /**
         * 1 hides the share entry; thumbsClosedState 1 hides praise.
         */
        private int shareClosedState;
        private int thumbsClosedState;

        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        StatPresenter statPresenter;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        private AudioService.AudioBinder audioBinder;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        private View customView;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        private NewsAnalytics analyticsTracker;

        private NewsDetailPresenter articleLoader;
        private int newsId;
        private String newsType;
        public String articleType = "0";

        private String displayMode;
        public String columnFullName;
        public int columnID;
        private String columnUrl;
        private String commentTip;
        private String articleVersion = "";//稿件模板版本号
        Column column;
        private NewsDetailResponse newsDetailResponse;
        private boolean fromGetui;

        private String ipAddress = "";
        private String ip = "";

        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.comment_publish_layout1,
                R.id.tv_detail_tts_play_pause_resume, R.id.icon_iv_voice, R.id.voice_layout_controller,
                R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, 2131297523,
                R.id.img_right_share})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.voice_tv_acticletitle:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (audioBinder != null) {
                        // Tapping the title of the article that the audio service is already
                        // playing does nothing.
                        if (audioBinder.getService().getCurrentItem() != null
                                && audioBinder.getService().getCurrentItem() != null
                                && audioBinder.getService().getCurrentItem().getNewsId().equals("" + newsId)) {
                            return;
                        }
                    }
                    Logger.debug("voiceArticleClick ", newsId + "");
                    // paramMap is filled only once, from the service's current detail; if that is
                    // also null, onClickArticleTitle gets null. Null fields become the text "null"
                    // through the string concatenation.
                    if (null == paramMap) {
                        if (AudioService.newsDetail != null) {
                            paramMap = new HashMap<>();
                            paramMap.put("fileID", AudioService.newsDetail.fileId + "");
                            paramMap.put("title", AudioService.newsDetail.title + "");
                            paramMap.put("abstract", AudioService.newsDetail.attAbstract + "");
                            paramMap.put("version", AudioService.newsDetail.version + "");
                            paramMap.put("countPraise", AudioService.newsDetail.countPraise + "");
                            paramMap.put("音频文件", AudioService.newsDetail.音频文件 + "");
                            paramMap.put("voiceTitle", AudioService.newsDetail.音频标题 + "");
                            // articleType is set to "0" only when the service detail has related
                            // items.
                            if (AudioService.newsDetail.getRelated() != null) {
                                paramMap.put("articleType", "0");
                            }
                        }
                    }
                    onClickArticleTitle(paramMap);
                    break;

                case R.id.lldetail_back:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case 2131297523:
                    finish();
                    break;
                // When the config flag is set this case has no break and falls through into the
                // publish case, so the tap opens the comment screen with input; otherwise it shows
                // the publish dialog and stops.
                case R.id.comment_publish_layout1:
                    if (!readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) {
                        showCommitDialog();
                        break;
                    }
                case R.id.img_btn_comment_publish:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer: // 进入评论列表界面
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_share:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 分享
                    shareShow();

                    break;
                case R.id.img_right_share:
                    // 分享
                    shareShow();

                    break;
                case R.id.img_detail_praise: // 赞
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (!isPraised2) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle: // 取消赞
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    collectOperator(false);
                    break;
                //一级列表关闭配音窗口
                case R.id.voice_layout_controller:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // In audio mode the service stops playback; in plain voice mode the panel is
                    // hidden and the shared player stopped.
                    if (isAudioMode) {
                        // 音频模式，关闭浮动窗口
                        if (audioBinder != null) {
                            audioBinder.getService().stopPlayback(true);
                        }
                    } else {
                        // 普通配音模式，关闭配音窗口即可
                        layoutVoice.setVisibility(View.GONE);
                        ArticleDetailPlayer.getInstance().stop();
                    }
                    break;
                case R.id.icon_iv_voice:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (isAudioMode) {
                        // 音频模式，开启音频播放
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        //普通配音模式
                        if (newsDetailResponse != null
                                && ArticleDetailPlayer.getInstance().isInited
                                && ArticleDetailPlayer.getInstance().isReady) {
                            // The icon follows the state ttsPlayController is about to switch to:
                            // playing shows the play icon and stops the animation, paused starts
                            // it. The cast needs iconVoice to hold an AnimationDrawable.
                            if (ArticleDetailPlayer.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }

                    break;
                case R.id.voice_layout_controller_play_pause:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    playVideoAudio();
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        if (newsDetailResponse != null
                                && ArticleDetailPlayer.getInstance().isInited
                                && ArticleDetailPlayer.getInstance().isReady) {
                            if (ArticleDetailPlayer.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.layout_error:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 重新加载
                    setLoading(true);
                    isLoadFailed = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // read tts
                    ttsPlayController();
                    break;
                default:
                    break;
            }
        }

        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            // The login check comes before the phone check, so a guest is sent to log in even if
            // comments would also need a bound phone.
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                //未登录，弹出登录
                new LoginDialog(this, context, null);
                return;
            }
            // A logged-in account with uType above 0 and no mobile must bind a phone first when
            // the config requires it; the same rule is applied in getData.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    &&
                    StringUtils.isEmpty(getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this, context, bundle, true);
                return;
            }
            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", articleTitle);
            bundle.putSerializable("Column", column);
            int sourceType = 0;
            // A non-numeric or empty newsType falls back to sourceType 0.
            if (StringUtils.isNumeric(newsType)) {
                sourceType = Integer.valueOf(newsType);
            }
            bundle.putInt("sourceType", sourceType);
            if (newsDetailResponse != null) {
                // An article with both activity start and end times is passed as type 7; otherwise
                // articleType must hold digits, which getArticle keeps by writing it from an int.
                // Without a loaded response no articleType is put in the bundle.
                if (!StringUtils.isBlank(newsDetailResponse.活动开始时间) && !StringUtils.isBlank(newsDetailResponse.活动结束时间)) {
                    //活动稿件评论
                    bundle.putInt("articleType", 7);
                } else {
                    bundle.putInt("articleType", Integer.valueOf(articleType));
                }
            }
            bundle.putString("columnFullName", columnFullName);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * 文章数据回调
         */
        @Override
        public void getArticle(HashMap dataMap) {
            if (dataMap == null) return;
            if(isFinishing()||context==null)return;
            AnalyticsReporter.getInstance().addArticleRecord(1, dataMap);
            Object shareClosed = dataMap.get("shareClosed");
            Object thumbsClosed = dataMap.get("thumbsClosed");
            Object articleTypeObj = dataMap.get("articleType");
            Object discussClosedObj = dataMap.get("discussClosed");
            Object countDiscussObj = dataMap.get("countDiscuss");
            ipAddress = (String) dataMap.get("ipAddress");
            ip = (String) dataMap.get("ip");
            Object obip = dataMap.get("ipSwitch");
            if (obip != null
                    && !StringUtils.isBlank(obip.toString())
                    && StringUtils.isNumeric(obip.toString())) {
                // These unboxing casts need the map to hold Integer values; the checks above only
                // test the text, so a numeric String under the same key would throw
                // ClassCastException.
                ipSwitch = (int) dataMap.get("ipSwitch");
            }
            if (shareClosed != null && !"".equalsIgnoreCase(shareClosed.toString())) {
                shareClosedState = (int) dataMap.get("shareClosed");
            }
            if (thumbsClosed != null && !"".equalsIgnoreCase(thumbsClosed.toString())) {
                thumbsClosedState = (int) dataMap.get("thumbsClosed");
            }
            // The server value is taken only while discussClosed is still 0, so once comments are
            // closed a later reload never reopens them.
            if (discussClosedObj != null && !"".equalsIgnoreCase(discussClosedObj.toString())) {
                if (discussClosed == 0) {
                    discussClosed = (int) dataMap.get("discussClosed");
                }
            }
            int countDiscuss = 0;
            if (countDiscussObj != null && !"".equalsIgnoreCase(countDiscussObj.toString())) {
                countDiscuss = (int) dataMap.get("countDiscuss");
            }
            // The global close-all setting wins over the server, and the hide-all-likes setting
            // below likewise forces thumbsClosedState to 1.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            //隐藏全部点赞
            ConfigBean.DetailsSettingBean detailsSettingBean = readApp.configBean.DetailsSetting;
            if (detailsSettingBean.news_details_hide_all_like_button) {
                thumbsClosedState = 1;
            }
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.GONE);
                commentNumTV2.setVisibility(View.GONE);
                if(readApp.configBean.DetailsSetting.news_details_show_publish_dialog){
                    comment_publish_layout1.setVisibility(View.GONE);
                    blank_view.setVisibility(View.VISIBLE);
                }
            } else {
                if ("1".equals(detailsSettingBean.isShowDiscussCount) && countDiscuss > 0) {
                    commentNumTV.setVisibility(View.VISIBLE);
                    //开启了底部tab配置,底部才显示评论数
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                }
                commentNumTV.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                commentNumTV2.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                DrawableUtils.applyCountBackground(commentNumTV);
                DrawableUtils.applyCountBackground(commentNumTV2);
            }
            // 稿件类型
            if (articleTypeObj != null && !"".equalsIgnoreCase(articleTypeObj.toString())) {
                articleType = "" + (int) articleTypeObj;
            }
            //底部是否显示分享,点赞
            int hideCount = 0;
            if (shareClosedState == 1) {//隐藏分享
                share_parent_layout.setVisibility(View.GONE);
                hideCount++;
            }
            if (thumbsClosedState == 1) {//隐藏点赞
                layout_praise.setVisibility(View.GONE);
                hideCount++;
            }
            if (hideCount == 1) {//隐藏一个
                blank_view1.setVisibility(View.VISIBLE);
            } else if (hideCount == 2) {//隐藏两个
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean statCountBean) {
            if (statCountBean != null) {
                articleStatCount = statCountBean;
                praiseCount = statCountBean.getCountPraise();
                countShare = statCountBean.getCountShare();
                isPraised2 = statCountBean.getIsPraise() == 1;
                showCollectBtn(statCountBean.getIsCollect() == 1);
                // 本地已点赞
                if (PraiseStore.getInstance().isPraised("" + newsId)) {
                    isPraised2 = true;
                    if (praiseCount == 0) {
                        praiseCount = 1;
                    } else if (!AppConfig.isLogin) {
                        praiseCount++;
                    }
                }
                showPriseBtn(isPraised2);
                praiseNumTV.setVisibility(praiseCount > 0 && thumbsClosedState != 1 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(praiseCount)));
                DrawableUtils.applyCountBackground(praiseNumTV);
                // Guests have no server-side collect state, so the local collect store replaces
                // the value shown from the server.
                if (!AppConfig.isLogin) {
                    showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));
                }
                // An unpraised article with praises gets its icon tinted with dialogColor through
                // a selector built from the tinted bitmap.
                if (!isPraised2 && praiseCount > 0) {
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                            .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                            getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable,
                            drawable, drawable));
                }
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && countShare > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(countShare)));
                    DrawableUtils.applyCountBackground(tv_detail_share_count_num);
                }
            }
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(BingPhoneEvent event) {
            // A refresh event reloads the detail; any other event, null included, only rechecks
            // the phone binding rule.
            if (event != null && event.refresh) {
                refreshDetail();
            } else {
                Account accountInfo = getAccountInfo();
                if (accountInfo != null && accountInfo.getuType() > 0
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
                        && StringUtils.isEmpty(accountInfo.getMobile())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(this, context, bundle, true);
                }
            }
        }

        /**
         * 音频稿件点击参数
         */
        private HashMap<String, String> paramMap;

        @Override
        protected void initData() {
            // The loading state is shown and the content hidden before the requests in loadData
            // start.
            setLoading(true);
            showContentLayout(false);

            // Audio articles skip the points commit so the same visit is not credited twice.
            if (!audioImageEnabled) {//音频稿件不重复提交积分
                commitJifenUserBehavior(newsId);
            }
            markReadStatus(newsId);
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                Account t = getAccountInfo();
                String userId = "";
                if (AppConfig.isLogin && t != null){
                    userId = t.getUid() + "";
                }
                String contentId = newsId + "";
                String title = "";
                String method = "";
                // The analytics event id is the detail URL, e.g. newsId 42 gives base +
                // "/news_detail?newsid=42_xgrb".
                String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_xgrb";
                String eventId = newsUrl;
                String listid = "";

                analyticsTracker = NewsAnalytics.getInstance(context);
                analyticsTracker.setEventParams(userId, title, method, listid, contentId, StringUtils.isEmpty(eventId) ? "" : eventId, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsTracker.send();
            }

            // 统计
            if (!ClickCheckUtil.hasRecord(context, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                PraiseModel.getInstance().submitCount(newsId + "", newsType, "0", "0", null);
            }

            // loading article
            loadData();
        }


        /**
         * 判断是不是新版
         *
         * @return
         */
        public boolean isNewVersion() {
            // Only editorVersion "2" counts as the new version; a missing response counts as old.
            if (newsDetailResponse != null && "2".equals(newsDetailResponse.editorVersion)) {
                return true;
            }
            return false;
        }

        Runnable hideTipsRunnable;

        private Handler handler = new Handler();

        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            // The cache entry marks the tips as seen, and the pending hide runnable is removed so
            // it does not run after a manual hide.
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        public void loadData() {
            // The presenter is built once with the ids as they are at that moment; later reloads
            // reuse it.
            if (null == articleLoader) {
                articleLoader = new NewsDetailPresenter(columnID, newsId, columnUrl, articleVersion);
                articleLoader.attachView(this);
            }
            articleLoader.getArticleDetail();
            // The stat request passes "1" for newsType "13" or displayMode "1", else "0".
            articleLoader.getArticleStatCount(newsId + "", "13".equals(newsType) || "1".equals(displayMode) ? "1" : "0");

            articleLoader.loadArticleInfo(newsId, columnID);
        }


        @Override
        public void leftMoveEvent() {
            // A left swipe opens the comment list only when comments are open and touch is true,
            // which keeps swipes apart from taps.
            if (discussClosed != 1 && touch) {
                gotoCommentActivity(false);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 版本更新
            if (requestCode == 10001) {
                // The install runs whenever a download path is cached, whatever the result code.
                if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))) {
                    //安装
                    installApk(mCache.getAsString("download_new_version_path"));
                }
            } else {
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case 1234:
                            // The single-Uri callback is checked first; only if it is null is the
                            // multi-Uri callback used.
                            if (filePathCallback2 != null) {
                                onSingleFileResult(resultCode, data);
                            } else if (filePathCallback != null) {

                                onMultiFileResult(resultCode, data);


                            } else {
                                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                            }


                            break;
                        default:
                            // With RESULT_OK, any request code other than 10001 and 1234 reaches
                            // this branch and throws.
                            throw new IllegalStateException("Unexpected value: " + requestCode);
                    }
                } else {
                    // On cancel both file chooser callbacks get null and are cleared, since a
                    // WebView file chooser callback must receive a value before another chooser
                    // can be served.
                    if (resultCode != RESULT_OK) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        if (filePathCallback2 != null) {
                            filePathCallback2.onReceiveValue(null);
                            filePathCallback2 = null;
                        }

                    }
                }


            }
        }

        private static String pageArguments = "";

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            //webview加载的js删除
            String path = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader";
            String folderName =  path + File.separator + "localClientTemplate/android";
            Logger.debug("folderName: ", folderName+"/article.js");
            try {
                File file= new File(folderName+"/article.js");
                // A missing file or a failed delete only leaves result false; exceptions are
                // ignored so leaving the page goes on.
                boolean result= file.delete();
                Logger.debug("delete", result+"");
            }catch (Exception e){

            }

            finish();

        }

    }
}
