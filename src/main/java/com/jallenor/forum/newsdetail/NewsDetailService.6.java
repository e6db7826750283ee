package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.bean.NewsSimpleDetail;
import com.jallenor.forum.newsdetail.model.AudioDurationEvent;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.view.PayCallback;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The nested activity shows a news detail: toolbar theming, loading and error states, sharing with
 * font size, audio playback state, collecting and commenting.
 */
public class NewsDetailService extends Service {
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView,
            View.OnTouchListener, PayCallback, NewsDetailCallback {
        private String commentTip;
        private View rootView;
        private Bitmap shareBitmap;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.top_toolbar)
        View topToolbar;//详情中使用的toolbar
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        public String articleType = "0";
        public String columnFullName;
        private String articleAbstract;
        private String newsType;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        private boolean isAudioMode;
        private boolean isAudioArticle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;//播放暂停
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;//音频的名字

        @BindView(R.id.img_left_back_detail)
        ImageView mLeftIv;
        @BindView(R.id.avi_progressBar)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.iv_error)
        ImageView errorIv;

        private String articleTitle, audioPath;
        private int audioPosition;

        AnimationDrawable voiceAnimation;

        /**
         * Starts true and is then kept in step with play and pause.
         */
        private boolean isLoginPending = true;

        private AudioService.LocalBinder audioBinder;
        private NewsAnalytics analyticsTracker;

        private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        // 字体大小档位
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};
        /**
         * Index 1 selects "md" until the user picks another size.
         */
        private int fontSizeIndex = 1;

        @Override
        public void setContentView(int layoutResID) {
            // The theme has to be set before super.setContentView so the inflated views pick it
            // up.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            // themeData is read below for themeGray, so it needs a value before any branch runs.
            if (themeData == null) {
                themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            // There are two layouts: a custom coloured toolbar, or the plain back button and title
            // with an immersive white status bar.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {//详情使用自定义的toolbar
                img_right_share.setVisibility(View.VISIBLE);
                int mycolor = 0;
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                // 设置彩色主题
                GradientDrawable drawable = new GradientDrawable();
                GradientDrawable shareImageDrawable = new GradientDrawable();
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//同一个色系的
                    drawable.setColor(dialogColor);
                    // Color.parseColor throws on a malformed string. A result of 0 (fully
                    // transparent) counts as no custom colour.
                    mycolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mycolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {//自定义的color，支持自定义颜色
                        mToolbar.setBackgroundColor(mycolor);
                        mLineV.setBackgroundColor(mycolor);
                        // With open_jrnsh_config on, the status bar stays dialogColor even though
                        // the toolbar takes the custom colour.
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        } else {
                            ScreenUtils.setStatusBarColor(this, mycolor);//修改了通知栏颜色
                        }
                    } else {//设置的主题颜色
                        ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        mToolbar.setBackgroundColor(dialogColor);
                    }
                } else {//不是同一个色系的toolbar
                    mycolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mycolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mycolor);
                        mLineV.setBackgroundColor(mycolor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        } else {
                            ScreenUtils.setStatusBarColor(this, mycolor);//修改了通知栏颜色
                        }
                    } else {
                        drawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after the custom-colour branch, so here the status bar ends up
                    // toolbar_bg, or dialogColor under the gray theme below.
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//修改了通知栏颜色
                    //为灰色主题的时候
                    if (themeData.themeGray == 1) {
                        drawable.setColor(dialogColor);//灰色主题下通知栏颜色
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                shareImageDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                //为灰色主题的时候
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    //ToolBar的颜色
                    if (mLeftIv != null) {
                        int toolbarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                        int toolbarIconColor = getResources().getColor(R.color.white);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            }
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        } else {
                            // Without configured icon colours, the back and share icons fall back
                            // to gray_888888.
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
                        }

                    }
                }
                // Coloured toolbar mode draws under the status bar rather than being inset by it.
                topToolbar.setFitsSystemWindows(false);//彩色模式下为false
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                // Immersive layout is only applied when the custom toolbar is off.
                ScreenUtils.setImmersive(this); // 沉浸式布局
                ScreenUtils.setLightStatusBar(this);//除通知栏外，默认白色底纹
            }

            // 调整详情页底部评论栏的布局
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                ViewGroup.LayoutParams layoutParams = comment_publish_layout1.getLayoutParams();
                // The margins and weight only apply when the bar sits in a LinearLayout. Other
                // parents keep their layout.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
                    // When the back button is visible it supplies the left spacing, so the margin
                    // is 0. Otherwise it is 8 dp.
                    layoutParams1.leftMargin = backBtn.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8);
                    layoutParams1.rightMargin = DensityUtils.dp2px(context, 4);
                    layoutParams1.weight = 2.5f;
                    comment_publish_layout1.setLayoutParams(layoutParams);
                }
                ViewGroup.LayoutParams ivLayoutParams = img_back.getLayoutParams();
                // The back icon becomes a 24 dp square with 5 dp of left padding.
                ivLayoutParams.height = ivLayoutParams.width = DensityUtils.dp2px(context, 24);
                img_back.setPadding(DensityUtils.dp2px(context, 5), 0, 0, 0);
                img_back.setLayoutParams(ivLayoutParams);
            }
            // Runs in both toolbar modes, after the views above are laid out.
            DensityUtils.adjustStatusBarHeight(vNewsDetailContent, readApp.staBarHeight);
        }

        @Override
        public void setLoading(final boolean isLoading) {
            // Once loading ends, the plain layout gets a white status bar. The custom toolbar mode
            // keeps the colours set while loading.
            if (!isLoading) {
                if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            } else {
                //默认白色底纹
                ScreenUtils.setLightStatusBar(this);
                if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {//详情使用自定义的toolbar
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//同一个主题色系
                        int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {//自定义toolbar的颜色
                            mToolbar.setBackgroundColor(toolbarColor);
                            mLineV.setBackgroundColor(toolbarColor);
                            ScreenUtils.setStatusBarColor(this, toolbarColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    } else {
                        int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(toolbarColor);
                            mLineV.setBackgroundColor(toolbarColor);
                            ScreenUtils.setStatusBarColor(this, toolbarColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    //灰色主题
                    if (themeData.themeGray == 1) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            // The progress bar is updated on the UI thread because this may be called from
            // elsewhere.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The indicator always uses the theme dialog colour.
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            });

        }



        private int newsId;
        public int columnID;


        private NewsSimpleDetail newsDetail;

        private boolean isAdShown = false;


        public void setNewsSimpleDetail(NewsSimpleDetail newsSimpleDetail) {
            this.newsDetail = newsSimpleDetail;
            // A null detail clears newsDetail but leaves title, tip, id and column from the
            // previous detail.
            if (newsDetail != null) {
                this.articleTitle = newsSimpleDetail.title;
                // pic1 is kept as commentTip and later passed as the share image path when there
                // is no audio.
                this.commentTip = newsSimpleDetail.pic1;
                this.newsId = newsSimpleDetail.fileID;
                this.columnID = newsSimpleDetail.columnID;
            }
        }

        public void shareShow() {
            // A null or empty title means no share dialog at all.
            if (articleTitle == null || articleTitle.equals("")) {
                return;
            }

            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                // With mini-program sharing on, the share dialog only opens once isAdShown is
                // true. Until then the call does nothing.
                if (!isAdShown) {
                    return;
                }

                // Runs before a new capture, so the previous shareBitmap is handled before the
                // field is overwritten.
                distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
                // The decor view's drawing cache becomes the share image, so what is captured is
                // whatever is on screen at this moment, status bar included.
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                shareBitmap = rootView.getDrawingCache();
            }

            // The comment target id is the news id as text, e.g. 1024 becomes "1024".
            String commentId = "" + newsId;//新闻评论id等于newsid
            NewShareAlertDialogRecyclerview sharedialog =
                    new NewShareAlertDialogRecyclerview(context, articleTitle, columnID, columnFullName, articleAbstract, newsType, "0",
                            !StringUtils.isEmpty(audioPath) ? audioPath : commentTip,
                            buildDetailUrl(),
                            newsId + "", commentId, BitmapUtils.compressBitmap(
                            BitmapUtils.cropBitmap(shareBitmap, shareBitmap == null ? 0 : shareBitmap.getHeight() - getStatusBarHeight(), true)), null);
            sharedialog.showShareDialog(NewsDetailActivity.this,
                    false, 4);
            //字体可调整分享弹窗
            sharedialog.showFontSizeOption(true, isNewVersion(), new NewShareAlertDialogRecyclerview.FontSizeListener() {
                @Override
                public void onFontSizeChanged(int position) {
                    Logger.debug("init data ", "" + position);
                    // The position is capped at the last key, so 5 becomes 3 ("hg"). Only the
                    // upper end is limited.
                    if (position >= fontSizeKeys.length) {
                        position = fontSizeKeys.length - 1;
                    }
                    applyTextZoom(fontSizeKeys[position]);
                    fontSizeIndex = position;
                    //保存fontSize
                    mCache.put("detailFontSize", position + "");
                }
            });
            // Audio articles report as type "22". Others report articleType, which defaults to
            // "0".
            sharedialog.setReportTargetType(isAudioArticle ? "22" : articleType);

            // An audioPosition of 1 hides the share routes, leaving the other dialog options.
            if (audioPosition == 1) {
                sharedialog.hideShareRoutes();
            }
            sharedialog.showDialog();
            // Share tracking only happens when the news analytics SDK is switched on in config.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.trackShare();
            }
        }

        @Override
        public void setPlayerPause(boolean playing) {
            // Either state counts as audio mode, so the flag is set before branching.
            isAudioMode = true;
            if (playing) {
                // This cast requires iconVoice to hold an AnimationDrawable. Any other drawable
                // throws ClassCastException.
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                // isLoginPending follows the play state: true while playing, false when paused.
                isLoginPending = true;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                // The duration is "0" when the service is playing a different item. With no
                // binder, this article is treated as the one playing.
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    event.isCurPlaying = false;
                    event.duration = "0";
                } else {
                    event.isCurPlaying = true;
                    event.duration = AudioService.formattedDuration;
                }
                loadAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                isLoginPending = false;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                event.isCurPlaying = false;
                if (audioBinder != null && audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    event.duration = "0";
                } else {
                    event.duration = AudioService.formattedDuration;
                }
                loadAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void showAudio(String audioTitle, String audioPath) {
            isAudioMode = true;
            voiceArticleTitle.setText(audioTitle);
        }

        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
            // The cancel-collect background is rebuilt and tinted with dialogColor on every call.
            Bitmap deCollectionBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            deCollectionBitmap = BitmapUtils.tintBitmap(deCollectionBitmap, dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(deCollectionBitmap);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        public void showCommitDialog() {
            // Without login, commenting needs isOpenNotLoggedInCommitComment. Otherwise the login
            // dialog opens instead.
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new LoginDialog(this, context, null);
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//绑定手机
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this, context, bundle, true);
            } else {
                showCommentComit(false);
                // The bottom sheet may not exist yet, so it is only shown when set.
                if (mMyBottomSheetDialog != null) {
                    mMyBottomSheetDialog.showDialog();
                }
            }
        }


        @Override
        public void showContentLayout(boolean isShowLayout) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void showError(final boolean isError, Throwable error) {
            // Error visibility changes on the UI thread, since callers may report errors from
            // other threads.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isError ? View.VISIBLE : View.GONE);
                    //为灰色主题的时候
                    if (isError && themeData.themeGray == 1) {
                        //把图片变为灰色
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 turns the error image grayscale. The filter is only added,
                        // never removed here.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorMatrixFilter);
                    }
                }
            });
        }
    }
}
