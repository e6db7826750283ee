package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import com.founder.common.util.Logger;
import com.hjq.toast.m_2;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.login.LoginHelper;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.bean.TtsSentenceBean;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.DetailAudioView;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.view.PayView;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity
            implements NewsDetailView, View.OnTouchListener, PayView, DetailAudioView {
        /**
         * This flag decides whether pauseTtsPlay pauses the AudioService or stops the voice
         * playback.
         */
        private boolean isAudioMode;
        View detailRootView;
        Pattern numberPattern;
        private AudioService.AudioBinder audioBinder;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        /**
         * The page's script calls these methods on a WebView bridge thread, not the UI thread.
         * Methods that touch views or shared player state post their work to the UI thread.
         */
        public class TtsTextBridge {

            @JavascriptInterface
            public void getTTSText(final String str) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-get Js TTS Text-" + str);
                        // split each paragraph into sentences at sentence-ending punctuation
                        Pattern pattern = Pattern.compile("[;。？！?!]");
                        // Paragraphs arrive joined by "&&". These lists are only ever appended to
                        // here and never cleared, so a second call adds to whatever an earlier
                        // call left.
                        ArticleDetailPlayer.getInstance().paragraphs = str.split("&&");
                        for (int i = 0; i < ArticleDetailPlayer.getInstance().paragraphs.length; i++) {
                            String str = ArticleDetailPlayer.getInstance().paragraphs[i];
                            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-str---------tts:" + str);
                            Matcher matcher = pattern.matcher(str);
                            String[] split = pattern.split(str);
                            if (split.length > 0) {
                                for (int i2 = 0; i2 < split.length; i2++) {
                                    // Pattern.split drops the delimiters. The matcher walks the
                                    // same text in order, so each piece gets back the punctuation
                                    // that ended it. For "A。B？C" the pieces are "A。", "B？" and
                                    // "C". The last piece has no delimiter left to find and stays
                                    // bare.
                                    if (matcher.find()) {
                                        split[i2] = split[i2] + matcher.group();
                                    }
                                }
                            }
                            for (int i3 = 0; i3 < split.length; i3++) {
                                // Pieces that are blank after trimming are skipped. Each kept
                                // sentence is tagged with its paragraph index i as a string, so
                                // several sentences can share one tag.
                                String str2 = split[i3] != null ? split[i3].trim() : null;
                                if (str2 != null && !StringUtils.isEmpty(str2.trim())) {
                                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-strttsSingle------:" + str2);
                                    ArticleDetailPlayer.getInstance().sentenceList.add(str2);
                                    ArticleDetailPlayer.getInstance().sentenceBeans.add(new TtsSentenceBean("" + i, str2));
                                }
                            }
                            // A paragraph is listed only if it is non-empty, so paragraphList
                            // indices can drift from the i tags used above when "&&" yields empty
                            // parts.
                            if (!StringUtils.isEmpty(str)) {
                                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-strtts:" + str);
                                ArticleDetailPlayer.getInstance().paragraphList.add(str);
                            }
                        }
                        for (String str3 : ArticleDetailPlayer.getInstance().paragraphList) {
                            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-tts-content:" + str3);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void getJsonStr(String str) {
                // This method is not posted to the UI thread, so parseDetailResponse runs on the
                // bridge thread. Blank payloads are ignored.
                if (!StringUtils.isBlank(str)) {
                    NewsDetailActivity.this.parseDetailResponse(str);
                }
            }

            @JavascriptInterface
            public void androidTouch(boolean z) {
                // The flag is inverted: when the page reports true, native touch handling is
                // turned off.
                NewsDetailActivity.this.touch = !z;
            }

            @JavascriptInterface
            public void getJsTag(String str) {
                if (!StringUtils.isBlank(str)) {
                    // A blank tag keeps the previous value, which starts as the default list in
                    // jsTag.
                    NewsDetailActivity.this.jsTag = str;
                }
            }

            @JavascriptInterface
            public void getTTSTextNew(final String[] strArr) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-get Js TTS Text-" + strArr);
                        String[] texts = strArr;
                        if (texts != null && texts.length > 0) {
                            for (int i = 0; i < strArr.length; i++) {
                                // The size is rechecked on every pass. With an empty paragraphList
                                // and 3 texts, all 3 are added (sizes 0, 1, 2 ≠ 3). If the list
                                // already holds exactly 3, none are added. pendingTtsTexts
                                // receives every entry either way.
                                if (ArticleDetailPlayer.getInstance().paragraphList.size() != strArr.length) {
                                    ArticleDetailPlayer.getInstance().paragraphList.add(strArr[i]);
                                }
                                NewsDetailActivity.this.pendingTtsTexts.add(strArr[i]);
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void jumpIndexOrReport(final String str, final String str2) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> userInfo = UserSession.getLoginInfo();
                            // When userID is absent it falls back to the logged-in uid. In that
                            // case a non-"0" request does nothing, because reporting oneself is
                            // skipped below. Malformed JSON is caught and only logged.
                            String optString = new JSONObject(str2).optString("userID", userInfo.get("uid"));
                            // "0" opens the user's home page. Any other value opens the report
                            // screen for that user.
                            if ("0".equals(str)) {
                                SocialHubNavigator.openUserHome(NewsDetailActivity.this.context, optString, 4, 0);
                                return;
                            }
                            if (!optString.equals(userInfo.get("uid"))) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("target", "1");
                                bundle.putString("targetID", optString);
                                bundle.putString("targetType", "0");
                                bundle.putString("columnID", "0");
                                bundle.putString("reportTitle", "");
                                intent.putExtras(bundle);
                                intent.setClass(NewsDetailActivity.this.context, ReportActivity.class);
                                NewsDetailActivity.this.context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void jumpReportDetail(String str) {
                if (!StringUtils.isBlank(str)) {
                    try {
                        BaoLiaoReporterBean reporterBean = BaoLiaoReporterBean.objectFromData(str);
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", reporterBean);
                        intent.setClass(NewsDetailActivity.this.context, ReporterViewPagerDetailsActivity.class);
                        NewsDetailActivity.this.context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @JavascriptInterface
            public void pauseTtsPlay() {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // All other players are closed first. In audio mode the bound AudioService
                        // is paused; if the binder is not yet connected, nothing is paused.
                        // Otherwise the voice playback is stopped.
                        AudioPlayerManager.closeAllPlayers(false);
                        NewsDetailActivity.this.isPraised = true;
                        if (NewsDetailActivity.this.isAudioMode) {
                            if (NewsDetailActivity.this.audioBinder != null) {
                                NewsDetailActivity.this.audioBinder.getService().pauseOrResume(true);
                            }
                        } else {
                            NewsDetailActivity.this.stopVoicePlayback();
                        }
                    }
                });
            }
        }

        public void ttsPlayController() {
            // Nothing happens until the TTS engine is initialized. After that, a started engine
            // toggles between pause and resume, and a fresh start begins at sentence 0.
            if (ArticleDetailPlayer.getInstance().ttsInitialized) {
                if (ArticleDetailPlayer.getInstance().ttsStarted) {
                    if (ArticleDetailPlayer.getInstance().ttsPlaying) {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - pause");
                        ArticleDetailPlayer.getInstance().pause();
                        return;
                    }
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - resume");
                    ArticleDetailPlayer.getInstance().resume();
                    return;
                }
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start paly");
                ArticleDetailPlayer.getInstance().currentIndex = 0;
                // currentIndex was just reset to 0, so only an empty sentence list takes this
                // branch. 8 is View.GONE, which hides the voice bar.
                if (ArticleDetailPlayer.getInstance().currentIndex > ArticleDetailPlayer.getInstance().sentenceList.size() || ArticleDetailPlayer.getInstance().sentenceList.size() <= 0) {
                    this.layoutVoice.setVisibility(8);
                    ArticleDetailPlayer.getInstance().stop();
                    m_2.j(getResources().getString(R.string.detail_nothave_playcontent));
                    return;
                }
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",currentTTSContent:" + ArticleDetailPlayer.getInstance().currentTTSContent);
                ArticleDetailPlayer.getInstance().startSpeaking();
            }
        }

        @OnTouch({R.id.layout_web})
        public boolean onTouchEvent(View view) {
            return true;
        }

        public BaseWebview mWebView;
        private NewsDetailResponse newsDetailResponse;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        private int praiseCount = 0;
        public boolean touch = true;
        private boolean isFirstLoadDone = false;
        private boolean isPraised = false;
        /**
         * This is the default tip amount. It is replaced by the article's praiseAmount when the
         * dialog opens, and then by the confirmed input.
         */
        private String praiseRatio = "0.66";
        private List<String> pendingTtsTexts = new ArrayList<>();
        /**
         * These are comma-separated tags and selectors. The page may replace them through
         * getJsTag.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        @Override
        protected int getDarkThemeRes() {
            return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int getFallbackLayoutId() {
            return R.layout.activity_newdetail_older;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected int getLightThemeRes() {
            return R.style.TopicDetailTheme;
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        @Override
        protected boolean hasToolbar() {
            return false;
        }

        @Override
        protected void initCommitBundle(Bundle bundle) {
        }

        @Override
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        public void showNetError() {
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String str) {
        }

        @Override
        public void showException(String str) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType netType) {
        }

        @Override
        public void onNetDisConnect() {
        }

        public void onItemClick(View view) {
        }

        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {
        }

        @Override
        public void initAudioList(boolean z, ArrayList<HashMap<String, String>> arrayList) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }

        /**
         * The event is sticky, so the last posted one is delivered again when the activity
         * registers. Each refresh resets isFirstLoadDone before calling the page's subChangeTog.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(EventMessages.RecStateEvent recStateEvent) {
            if (recStateEvent.refresh && this.mWebView != null) {
                this.isFirstLoadDone = false;
                BaseWebview baseWebview = this.mWebView;
                baseWebview.loadUrl("javascript: subChangeTog()", UrlUtils.getHeaders(baseWebview.getUrl()));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateH5FollowStatus(EventMessages.FollowStatusEvent followEvent) {
            if (followEvent != null) {
                BaseWebview baseWebview = this.mWebView;
                // followStatus is inserted directly into the script call, and the headers are
                // built for the page's current URL.
                baseWebview.loadUrl("javascript: userReportChangeFollow(" + followEvent.followStatus + ")", UrlUtils.getHeaders(baseWebview.getUrl()));
            }
        }

        public void showPayDialog() {
            final MaterialDialog dialog = new MaterialDialog.Builder(this.context).customView(R.layout.home_pay_view2, false).cancelable(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            // praiseAmount must be a decimal string, because the line that fills the amount field
            // below parses it with Double.valueOf.
            this.praiseRatio = this.newsDetailResponse != null ? this.newsDetailResponse.praiseAmount : "";
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View customView = dialog.getCustomView();
            if (customView != null) {
                ImageView imageView = (ImageView) customView.findViewById(R.id.pay_view_iv);
                EditText editText = (EditText) customView.findViewById(R.id.pay_view_amount_tv2);
                final EditText editText2 = (EditText) customView.findViewById(R.id.pay_view_amount_tv);
                // 4 is BigDecimal.ROUND_HALF_UP. The default "0.66" shows as "0.66", and 0.666
                // would show as "0.67".
                editText2.setText("" + new BigDecimal(Double.valueOf(this.praiseRatio).doubleValue()).setScale(2, 4));
                // limits the amount to digits with at most two decimals and no more than 10000
                editText2.setFilters(new InputFilter[]{new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
                        String charSequence2 = charSequence.toString();
                        String spanned2 = spanned.toString();
                        // An empty source means a deletion. Returning "" lets it go through.
                        if (TextUtils.isEmpty(charSequence2)) {
                            return "";
                        }
                        NewsDetailActivity.this.numberPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = NewsDetailActivity.this.numberPattern.matcher(charSequence);
                        // Returning "" discards the typed text. Returning dest.subSequence(dstart,
                        // dend) keeps the replaced range as it was, which also refuses the change.
                        if (spanned2.contains(".")) {
                            if (!matcher.matches()) {
                                return "";
                            }
                            // The field already has a point, so a second one is refused.
                            if (".".equals(charSequence)) {
                                return "";
                            }
                            if (Double.parseDouble(spanned2 + charSequence2) > 10000.0d) {
                                return spanned.subSequence(i3, i4);
                            }
                            // This is the distance from the point to the end of the replaced
                            // range. A value above 10 keeps the old text unchanged.
                            int indexOf = i4 - spanned2.indexOf(".");
                            if (spanned.toString() != null && spanned.toString().length() > 0 && spanned.toString().contains(".")) {
                                String[] split = spanned.toString().split("\\.");
                                if (i3 <= spanned.toString().indexOf(".")) {
                                    if (i4 > 0) {
                                        // When the cursor is before the point, the integer part is
                                        // rebuilt with the new text spliced in. The input is
                                        // rejected if that value exceeds 10000.
                                        if (Double.parseDouble(split[0].substring(0, i4 - 1) + charSequence2 + split[0].substring(i4 - 1, split[0].length())) > 10000.0d) {
                                            return "";
                                        }
                                    }
                                } else if (split.length > 1 && split[split.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                            if (indexOf > 10) {
                                return spanned.subSequence(i3, i4);
                            }
                        } else {
                            // A point typed into an empty field becomes "0.".
                            if (charSequence.equals(".") && spanned.toString().length() == 0) {
                                return "0.";
                            }
                            if (spanned.toString() == null || spanned.toString().length() <= 0 || Double.parseDouble(spanned.toString()) <= 10000.0d) {
                                String[] split2 = spanned.toString().split("\\.");
                                if (i3 <= spanned.toString().indexOf(".")) {
                                    if (spanned.toString() != null && spanned.toString().length() > 0 && Double.parseDouble(spanned.toString()) > 10000.0d) {
                                        return spanned.subSequence(i3, i4);
                                    }
                                } else if (split2.length > 1 && split2[split2.length - 1].length() >= 2) {
                                    return "";
                                } else {
                                    if (charSequence.equals(".") && spanned.toString().length() - i3 > 2) {
                                        return "";
                                    }
                                }
                            } else {
                                return "";
                            }
                        }
                        // The combined text is capped at 10 characters and a value of 10000. For a
                        // plain insertion (dstart == dend) the final return is just the typed
                        // text.
                        if ((spanned2 + charSequence2).length() > 10) {
                            return spanned.subSequence(i3, i4);
                        }
                        if (Double.parseDouble(spanned2 + charSequence2) > 10000.0d) {
                            return spanned.subSequence(i3, i4);
                        }
                        return spanned.subSequence(i3, i4) + charSequence2;
                    }
                }});
                ((ImageView) customView.findViewById(R.id.pay_view_close_iv)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                final TextView textView = (TextView) customView.findViewById(R.id.pay_view_sure_tv);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        double amount;
                        NewsDetailActivity.this.praiseRatio = editText2.getText().toString().trim();
                        if (StringUtils.isEmpty(NewsDetailActivity.this.praiseRatio)) {
                            m_2.j(NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
                            return;
                        }
                        // Thousands separators are removed by splitting on commas and rejoining
                        // the parts, so "1,000.50" becomes "1000.50".
                        if (NewsDetailActivity.this.praiseRatio.contains(",")) {
                            NewsDetailActivity newsDetailActivity = NewsDetailActivity.this;
                            newsDetailActivity.praiseRatio.replaceAll("\\,", "");
                            String[] split = NewsDetailActivity.this.praiseRatio.split("\\,");
                            int length = split.length;
                            String str = "";
                            for (int i = 0; i < length; i++) {
                                str = str + split[i];
                            }
                            NewsDetailActivity.this.praiseRatio = str;
                        }
                        amount = Double.valueOf(NewsDetailActivity.this.praiseRatio);
                        // Amounts above 9999.99 match neither branch, so the dialog stays open
                        // without a message. A value of 10000 passes the input filter but still
                        // ends up here.
                        if (amount <= 0.0d) {
                            m_2.j(NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (amount > 0.0d && amount <= 9999.99d) {
                            dialog.dismiss();
                            // A guest is sent to login, with flags that mark the request as coming
                            // from the detail page and redirecting after login.
                            if (NewsDetailActivity.this.getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                new LoginHelper(NewsDetailActivity.this, NewsDetailActivity.this.context, bundle);
                            }
                        }
                    }
                });
                final TextView textView2 = (TextView) customView.findViewById(R.id.pay_view_cancel_tv);
                textView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Zero saturation renders the icon in greyscale for the gray theme.
                if (this.themeData.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0f);
                    imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    editText2.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                    editText.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                }
                textView2.setTextColor(this.dialogColor);
                textView.setTextColor(this.dialogColor);
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Both branches return false, so no key is ever consumed here and default
                    // handling applies.
                    if (keyEvent.getKeyCode() != 4 || keyEvent.getRepeatCount() != 0) {
                        return false;
                    }
                    return false;
                }
            });
        }

        @Override
        public void stopandKillAudio() {
            // This leaves audio mode, so a later pause from the page goes to voice playback. It
            // also hides the voice bar (8 is View.GONE).
            this.isAudioMode = false;
            this.layoutVoice.setVisibility(8);
        }

        @Override
        public void showToast(String str) {
            // Posted to the UI thread so the method can be called from any thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    m_2.j(str);
                }
            });
        }

        public void showPriseBtn(boolean z) {
            int i = 0;
            // true shows the pressed "cancel" button and hides the praise button, and false does
            // the opposite. The pressed icon is re-tinted with dialogColor on every call.
            this.praiseBtn.setVisibility(z ? 8 : 0);
            ImageButton imageButton = this.praiseCancleBtn;
            if (!z) {
                i = 8;
            }
            imageButton.setVisibility(i);
            this.praiseCancleBtn.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), this.dialogColor)));
        }
    }

}
