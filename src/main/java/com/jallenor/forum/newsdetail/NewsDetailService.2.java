package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import com.founder.common.util.LogUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.app.AppConfig;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.audio.AudioPlayerManager;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.pay.ui.PayPopupWindow;
import com.jallenor.forum.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetailService extends Service {
	@SuppressLint("SetJavaScriptEnabled")
	public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView,
			View.OnTouchListener, PayCallback, NewsDetailCallback {

		private Bitmap shareBitmap;
		private View rootView;
		View contentView;
		public static boolean firstInFontChangeDialog = true;
		public BaseWebview mWebView;
		private int praiseCount = 0;
		private int countShare = 0;
		private int commentCount = 0;
		private int discussClosed = 0;
		private String articleVersion = "";
		private String newsType;

		/** 两点的距离 */
		private double startDis = 0.0;
		/** 两点经过缩放之后的距离 */
		private double endDis = 0.0;

		private String columnUrl;

		private Uri cameraUri;

		public String columnFullName;
		public int columnID;
		Column column;
		private int newsId;

		private String articleTitle;
		@BindView(R.id.icon_iv_voice)
		ImageView iconVoice;
		@BindView(R.id.voice_btn_play_pause)
		ImageView voiceBtnPlayPause;
		private String articleAbstract;
		private String commentTip;

		private String logoUrl = "";

		private int isActive = 0;
		private boolean fromGetui;
		private boolean isPraised = false;
		private boolean isCommentOpen = true;

		/**
		 * Labels and keys are parallel arrays indexed 0 to 3, and "detailFontSize" caches that
		 * index as text.
		 */
		private String[] fontSizeLabels = new String[] { "小", "中", "大", "超大" };
		private String[] fontSizeKeys = new String[] { "sm", "md", "lg", "hg" };
		private int fontSizeIndex = 1;// 字体大小，0表示”小“，1表示”中“，2表示大，3表示超大

		private String displayMode;

		boolean audioPlaying;
		private String audioUrl;
		boolean audioListState = false;
		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		private String audioPath;
		private boolean audioImageEnabled;
		private int audioImageScale;
		private boolean audioDetailsInto;

		AnimationDrawable voiceAnimation;

		@Override
		protected void handleArguments(Bundle commitBundle) {
			if (commitBundle != null) {
				column = (Column) commitBundle.getSerializable("Column");
				columnID = commitBundle.getInt("column_id");
				columnUrl = commitBundle.getString("column_url");
				// "type" and "isUserSubscribe" default to "0" when absent, and "audioRatio"
				// defaults to 1.
				newsType = commitBundle.getString("type", "0");
				newsId = commitBundle.getInt("news_id");
				articleTitle = commitBundle.getString("news_title");
				articleAbstract = commitBundle.getString("news_abstract");
				commentTip = commitBundle.getString("leftImageUrl");
				praiseCount = commitBundle.getInt("countPraise");
				commentCount = commitBundle.getInt("countComment");
				discussClosed = commitBundle.getInt("discussClosed");
				articleVersion = commitBundle.getString("article_version");
				isActive = commitBundle.getInt("isactive");
				audioUrl = commitBundle.getString("article_audiourl");
				columnFullName = commitBundle.getString("columnFullName");
				logoUrl = commitBundle.getString("logourl");
				displayMode = commitBundle.getString("isUserSubscribe", "0");
				fromGetui = commitBundle.getBoolean("isFromGeTui", false);
				audioListState = commitBundle.getBoolean("audioListState");
				dataList = (ArrayList<HashMap<String, String>>) commitBundle.getSerializable("dataList");
				audioPath = commitBundle.getString("share_pic", "");
				audioImageEnabled = commitBundle.getBoolean("isAudio");
				audioImageScale = commitBundle.getInt("audioRatio", 1);
				audioDetailsInto = commitBundle.getBoolean("isAudioDetailsInto", false);
			}

			try {
				String remindId = getIntent().getStringExtra("magic_window_id");
				// A non-empty extra other than the text "null" overrides the bundle's news id. A
				// non-numeric value throws, and the catch leaves the id unchanged.
				if (remindId != null && !remindId.equalsIgnoreCase("null") && remindId.length() > 0) {
					newsId = Integer.parseInt(remindId);
				}
				this.commitBundle = commitBundle;
				// The final id, including any override, is written back under "newsid".
				commitBundle.putInt("newsid", newsId);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 点击收藏或者取消收藏
		 * 
		 */
		public void collectOperator(boolean isOp) {
			if (AppConfig.isLogin) {
				// "6" requests collecting and "7" cancelling. Users who are not logged in get the
				// login dialog instead.
				if (isOp) {
					// 实现收藏
					updateCollectState("6");
				} else {
					// 实现取消收藏
					updateCollectState("7");
				}
			} else {
				new LoginDialog(this, mContext, null);
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// ACTION_MASK strips the pointer index bits, so second-finger events match
			// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2) {
					startDis = getPointerDistance(event);

				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The pointer count still includes the lifting finger here, so 2 means a
				// two-finger pinch is ending.
				if (event.getPointerCount() == 2) {
					endDis = getPointerDistance(event);
					LogUtils.debug("ACTION_POINTER_UP", startDis + " : " + endDis + " :" + (endDis - startDis));
					String fontkey = mCache.getAsString("detailFontSize");
					// In the new version the live fontSizeIndex is used instead of the cached key.
					// Otherwise an empty cache falls back to "1", the medium size.
					if (isNewVersion()) {
						firstInFontChangeDialog = false;
						fontkey = fontSizeIndex + "";
					} else if (!StringUtils.isNotEmpty(fontkey)) {
						fontkey = "1";
					}

					int cur_pos = Integer.parseInt(fontkey);
					// A spread of more than 100 pixels counts as a pinch out. For example, start
					// 200 and end 350 give +150 and move one size up. A change between -100 and
					// 100 leaves the size alone.
					if (endDis - startDis > 100) {// 放大，字体变大
						// The index is capped at 3 ("hg"), so cur_pos + 1 stays inside both
						// arrays.
						if (cur_pos < 3) {// 字体变大开始
							applyTextZoom(fontSizeKeys[(cur_pos + 1)]);
							ToastUtils.show(getResources()
									.getString(R.string.detail_cur_fontsize)
									+ fontSizeLabels[cur_pos + 1]);
							mCache.put("detailFontSize",
									((cur_pos + 1) + ""));
							// fontSizeIndex moves in step with the cached key, so both ways of
							// reading the current size agree.
							fontSizeIndex = fontSizeIndex + 1;
						} else if (cur_pos == 3) {
							ToastUtils.show(getResources().getString(
									R.string.detail_cur_fontsize_big));
						}

						// The page script re-lays out its swiper after a pinch, even when the size
						// is already at its limit.
						WebView mWebView = this.mWebView;
						mWebView.loadUrl("javascript: swiperUpdateTranslate()",
								UrlUtils.getHeaders(mWebView.getUrl()));

					} else if (endDis - startDis < -100) {// 缩小，字体变小
						// The floor is 0 ("sm"), so cur_pos - 1 never goes negative.
						if (cur_pos > 0) {// 字体变小开始
							applyTextZoom(fontSizeKeys[(cur_pos - 1)]);
							ToastUtils.show(getResources()
									.getString(R.string.detail_cur_fontsize)
									+ fontSizeLabels[cur_pos - 1]);
							mCache.put("detailFontSize",
									((cur_pos - 1) + ""));
							fontSizeIndex = fontSizeIndex - 1;
						} else if (cur_pos == 0) {

							ToastUtils.show(getResources().getString(
									R.string.detail_cur_fontsize_smaill));

						}

						WebView mWebView = this.mWebView;
						mWebView.loadUrl("javascript: swiperUpdateTranslate()",
								UrlUtils.getHeaders(mWebView.getUrl()));
					}
				}
				break;
			default:
				break;
			}
			// The event is always passed on, so the web view still gets every touch.
			return super.dispatchTouchEvent(event);
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
			// Nothing is released unless a share bitmap exists, and the recycled check prevents a
			// second recycle.
			if (event != null && rootView != null && shareBitmap != null) {
				rootView.destroyDrawingCache();
				rootView.setDrawingCacheEnabled(false);

				if (shareBitmap != null && !shareBitmap.isRecycled()) {
					shareBitmap.recycle();
					shareBitmap = null;
				}
				if (!StringUtils.isEmpty(event.message))
					ToastUtils.show(event.message);
			}
		}

		/* 暂停当前文章的播放 */
		private void stopVoicePlayback(){
			try {
				// Playback is paused only when the player is prepared and playing, or when
				// isPraised is set, and that flag is cleared each time.
				if ((AudioPlayerManager.getInstance().isPlaying && AudioPlayerManager.getInstance().isPrepared) || isPraised ) {
					isPraised=false;
					AudioPlayerManager.getInstance().pause();
					voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
					voiceAnimation.stop();
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
				}

			} catch (Exception  e) {
				e.printStackTrace();
			}
		}

		/**
		 * @Description: 弹出付费窗口
		 */
		private void loadPaidArticles() {

			// Commenting stays off while the pay popup is showing and is turned back on when it is
			// dismissed.
			isCommentOpen = false;

			PayPopupWindow mPaypPopupWindow = new PayPopupWindow(NewsDetailActivity.this,
					readApp.screenHeight, newsId+"");
			mPaypPopupWindow.showAtLocation(findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mPaypPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isCommentOpen = true;
				}
			});

		}

		/* 通知媒体库扫描已保存的文件 */
		private void scanMediaFile() {
			// Asks the media scanner to index the file at cameraUri.
			Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			intent.setData(cameraUri);
			sendBroadcast(intent);
		}

	}
}
