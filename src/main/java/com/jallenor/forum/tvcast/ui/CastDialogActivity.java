/*
 * Full-screen audio player page that shows and drives the shared AudioPlayController singleton. It
 * registers with AudioEventManager as an AudioPlayListener in initView and unregisters in
 * onDestroy; playback callbacks in between update the play/pause icon, seek bar, time labels and
 * loading spinner. User actions go back to the controller: the center play button, previous/next,
 * the playlist dialog and seek-bar drags. Seeking while paused is stored in the controller's
 * static pending-seek fields and applied on the next play. A fast downward swipe, the back key and
 * the back icon all close the page.
 */
package com.jallenor.forum.tvcast.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.utils.TimeFormatUtils;
import com.aliyun.player.nativeclass.MediaInfo;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.manager.AudioServiceManager;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.player.AudioPlayController;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.RoundImageView;

import java.io.Serializable;
import java.util.List;

public  class CastDialogActivity  extends BaseActivity implements AudioPlayListener {

	/**
	 * Built once in initView by tinting the drawable resources with dialogColor, falling back to
	 * the untinted bitmap when tintBitmap returns null; updatePlayIcon shows pauseIcon while
	 * playing and playIcon otherwise.
	 */
	private   Bitmap playIcon;
	private   Bitmap pauseIcon;
	/**
	 * Passed to bindPlayerViews; it is still 0 for the first bind in initView and is set to 1
	 * right after, so any later bind from firstFrameStart passes 1.
	 */
	private int bindState;
	private boolean showLoading;
	/**
	 * Read from the launch arguments or from a new intent in onResume; when true, columnId and
	 * playingId are also read, and firstFrameStart skips rebinding the player views.
	 */
	private boolean isLinkInto;
	/**
	 * When true, the center play button and the seek bar work without
	 * AudioPlayerManager.checkNetworkAllowed; previous, next and the playlist button still require
	 * it.
	 */
	private boolean isLocalMedia;
	private String columnId;
	private int playingId;
	/**
	 * Set to the controller's playingIndex each time the prepared callback fires.
	 */
	private int lastPlayingColumnId=0;

	@BindView(R.id.top_layout)
	RelativeLayout top_layout;
	@BindView(R.id.control_layout)
	FrameLayout control_layout;
	@BindView(R.id.left_back)
	ImageView left_back;

	@BindView(R.id.center_layout)
	LinearLayout center_layout;
	@BindView(R.id.center_img)
	RoundImageView center_img;
	@BindView(R.id.center_play_btn)
	ImageView center_play_btn;
	@BindView(R.id.center_title)
	TextView center_title;



	@BindView(R.id.parent_layout)
	LinearLayout parent_layout;
	@BindView(R.id.left_audio_play_list_btn)
	ImageView left_audio_play_list_btn;
	@BindView(R.id.last_check_btn)
	ImageView last_check_btn;
	@BindView(R.id.next_check_btn)
	ImageView next_check_btn;
	@BindView(R.id.bg_img)
	ImageView bg_img;
	@BindView(R.id.bottom_progress_bar)
	SeekBar audio_seek_bak;

	@BindView(R.id.current_time)
	TextView current_time;
	@BindView(R.id.total_time)
	TextView total_time;

	@BindView(R.id.loading_progress)
	ProgressBar loading_progress;

	private int pendingPlayIndex=0;

	/**
	 * Assigned in initView, so they refer to the most recently created instance;
	 * openNotificationSettings starts the settings screen from currentActivity.
	 */
	private  static Activity currentActivity;
	private static   Context currentContext;
	private ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;

	/**
	 * Raw screen coordinates and timestamps written by dispatchTouchEvent; only the down and up
	 * values feed the swipe-to-close check.
	 */
	float touchDownX;
	float touchDownY;

	float touchMoveX;
	float touchMoveY;

	float touchUpX;
	float touchUpY;

	long  touchDownTime;
	long  touchUpTime;

	int deltaX;
	int deltaY;
	private boolean hasNewIntent = false;

	/**
	 * 判断通知权限是否开启
	 */
	private boolean isNotificationEnabled() {
		// Asks the system whether the whole app may post notifications; firstFrameStart and
		// onActivityResult both branch on it.
		return NotificationManagerCompat.from(ReaderApplication.getInstace()).areNotificationsEnabled();
	}


	private void exitPage(){
		finish();
	}

	/**
	 * Copies the controller's position, duration and buffered position into the seek bar and time
	 * labels; the long values are cast to int because SeekBar works in ints, so duration sets the
	 * bar's max and position its thumb.
	 */
	private void refreshProgressUi() {
		//更新进度
		long currentPosition = AudioPlayController.getInstance().currentPosition;
		long totalPosition = AudioPlayController.getInstance().duration;
		long bufferedPosition = AudioPlayController.getInstance().bufferedPosition;
		audio_seek_bak.setMax((int) totalPosition);
		audio_seek_bak.setSecondaryProgress((int) bufferedPosition);
		audio_seek_bak.setProgress((int) currentPosition);
		String totalTime = TimeFormatUtils.formatTime(totalPosition);
		total_time.setText(totalTime);
		current_time.setText(TimeFormatUtils.formatTime(currentPosition));
	}

	private void hideLoading(){
		setLoadingVisible(false);
	}
	/**
	 * Switches only between VISIBLE and GONE, so a spinner set to INVISIBLE elsewhere is left
	 * alone; the null check guards calls made before the views are bound.
	 */
	private void setLoadingVisible(boolean isVisible) {
		if (loading_progress != null) {
			if (isVisible) {
				if (loading_progress.getVisibility() == View.GONE) {
					loading_progress.setVisibility(View.VISIBLE);
				}
			} else {
				if (loading_progress.getVisibility() == View.VISIBLE) {
					loading_progress.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 前往系统的 推送通知设置
	 */
	private void openNotificationSettings() {
		// The first intent opens the app's notification settings, with the package and uid
		// supplied under several extra keys. If starting it throws, for example because no
		// activity handles the action, the app details screen is opened instead. Both use request
		// code 10021, which onActivityResult checks.
		try {
			Intent intent = new Intent();
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", ReaderApplication.getInstace().getPackageName());
			intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
			intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
			intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
			currentActivity.startActivityForResult(intent,10021);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
			currentActivity.startActivityForResult(intent,10021);
		}
	}

	@Override
	protected int getLightThemeRes() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected int getDarkThemeRes() {
		return R.style.TopicDetailTheme_Dark;
	}
	@Override
	protected void handleArguments(Bundle bundle) {
		// All three flags default to false when missing; the column and playing ids are read only
		// for a link entry, so otherwise they keep their defaults (null and 0).
		if(bundle!=null){
			isLinkInto=bundle.getBoolean("isLinkInto",false);
			showLoading=bundle.getBoolean("showLoading",false);
			isLocalMedia=bundle.getBoolean("isLocalMedia",false);
			if(isLinkInto){
				columnId=bundle.getString("columnID");
				playingId=bundle.getInt("playingID");
			}
		}
	}



	public static Activity getActivity() {
		return currentActivity;
	}
	public static Context getContext1() {
		return currentContext;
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
	public void bufferListener(long position) {
		// Every player callback checks checkIsDestroy first, because the controller may still
		// report events while this page is finishing.
		if (checkIsDestroy()) return;
		audio_seek_bak.setSecondaryProgress((int) position);
	}

	/**
	 * activity 状态
	 **/
	public boolean checkIsDestroy() {
		// True once finish has been called or the activity is destroyed; the listener callbacks
		// and updatePlayIcon use it to avoid touching views that are going away.
		return this.isDestroyed()  || this.isFinishing();
	}

	@Override
	public void destory() {
		if (checkIsDestroy()) return;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Observes every touch before the views get it and returns super's result, so buttons and
		// the seek bar still receive their events. Example: down at y=200 and up at y=550 within
		// 400 ms gives deltaY 350, which is at least 300 within 500 ms, so the page closes; an
		// upward swipe gives a negative deltaY and never closes it.
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				deltaX  = 0;
				deltaY  = 0;
				touchDownX = ev.getRawX();
				touchDownY = ev.getRawY();
				touchDownTime=System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				touchMoveX=ev.getRawX();
				touchMoveY=ev.getRawY();
				deltaX  = (int) (touchMoveX - touchDownX);
				deltaY  = (int) (touchMoveY - touchDownY);

				break;

			case MotionEvent.ACTION_UP:
				touchUpX=ev.getRawX();
				touchUpY=ev.getRawY();
				touchUpTime=System.currentTimeMillis();
				deltaX  = (int) (touchUpX - touchDownX);
				deltaY  = (int) (touchUpY - touchDownY);
				// deltaX is computed but only deltaY and elapsed time decide the exit.
				if(touchUpTime-touchDownTime<=500&&deltaY>=300){//快速下滑  退出页面
					exitPage();
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void firstFrameStart(int duration) {
		// The spinner is hidden before the destroy check, so it is cleared even on a finishing
		// page.
		setLoadingVisible(false);
		if (checkIsDestroy()) return;
		updatePlayIcon(true);
		
		if(this.isFinishing() || this.isDestroyed()){ return;}

		refreshProgressUi();
		// The duration from the callback overrides the max and total label that refreshProgressUi
		// just set from the controller's stored duration.
		audio_seek_bak.setMax(duration);
		String total=TimeFormatUtils.formatTime(duration);
		total_time.setText(total);

		if (!isLinkInto) {
			//路由进入不执行这个
			AudioPlayController.getInstance().bindPlayerViews(true, bg_img, center_img, center_title,
					bindState);
		}
		//通知权限未开启时，提示去通知设置页授权
		if (!isNotificationEnabled()) {
			// Shown on every first-frame event while notifications are off; the positive button
			// opens settings only on Android O (API 26) and above and does nothing on older
			// versions.
			new AlertDialog.Builder(context).setTitle("权限请求").setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setPositiveButton("打开", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						openNotificationSettings();
					}
				}
			}).create().show();
		}
	}

	@Override
	public void fromListClickPlay() {

	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void initView() {

		// The player is given this activity as its context here, and onDestroy hands it back to
		// homeActivityNew.
		currentActivity = this;
		currentContext = this;
		viewStartTime = System.currentTimeMillis() / 1000;

		AudioPlayController.getInstance().getPlayer().setContext(currentContext);

		Bitmap temPlayIcon=BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
		Bitmap temPauseIcon=BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
		// The assignment inside the condition keeps the tinted bitmap when tintBitmap succeeds and
		// falls back to the plain one when it returns null.
		if((playIcon = AudioPlayerManager.tintBitmap(temPlayIcon, dialogColor))==null){
			playIcon=temPlayIcon;
		}
		if((pauseIcon = AudioPlayerManager.tintBitmap(temPauseIcon, dialogColor))==null){
			pauseIcon=temPauseIcon;
		}

		// Previous and next start gray; they turn active only when CanPlayLast or CanPlayNext is
		// called with true and the playlist has more than one item.
		setLastBtn(false);
		setNextBtn(false);

		AudioEventManager.getInstance().register(this);
		// The id sent is the user's uid when logged in and an empty string otherwise; the page URL
		// is the server host plus the current article's columnID with a fixed suffix.
		if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			String  deviceId="";
			Account user = getAccountInfo();
			if (AppConfig.isLogin && user != null) {
				deviceId = String.valueOf(user.getUid());
			}
			String newsurl = ServerConfig.getInstance().getHost() + "/news_detail?newsid=" + AudioPlayController.getInstance().getCurrentArticle().columnID+"_xgrb";
			newsAnalytics = NewsAnalytics.getInstance(context);
			newsAnalytics.setNewsInfo( deviceId,"", "", "", String.valueOf(AudioPlayController.getInstance().getCurrentArticle().columnID), StringUtils.isEmpty(newsurl) ? "" : newsurl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
			newsAnalytics.onPageStart();
		}
		ScreenUtils.setStatusBarTransparent(this);
		// The back icon is pushed below the transparent status bar: for a 96 px status bar the
		// margins are 24 px left and 96 px top.
		int navHeight = ScreenUtils.getStatusBarHeight(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
		params.setMargins(navHeight/4,navHeight,0,0);
		left_back.setLayoutParams(params);
		left_back.setColorFilter(Color.WHITE);


		//Initializing the color of the controls involved
		int selectColor = dialogColor;

		if(readApp.isDarkMode){
			audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
		}


		//更改seekbar的滑块图标
		Drawable thumb=getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
		thumb.setColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
		audio_seek_bak.setThumb(thumb);
		//更改seekbar进度条颜色
		LayerDrawable layerDrawable= (LayerDrawable) audio_seek_bak.getProgressDrawable();
		layerDrawable.getDrawable(2).setColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
		loading_progress.setBackgroundColor(selectColor);

		// Icon and spinner start from the controller's current state; while playing, the spinner
		// stays until playInfoListener, loadingEnd or firstFrameStart hides it.
		updatePlayIcon(AudioPlayController.isPlaying());
		if (AudioPlayController.isPlaying()) {
			setLoadingVisible(true);
		} else {
			setLoadingVisible(false);
		}

		refreshProgressUi();
		AudioPlayController.getInstance().bindPlayerViews(true, bg_img, center_img, center_title,
				bindState);

		bindState=1;
		ViewGroup.LayoutParams layoutParams = center_img.getLayoutParams();
		// The cover is square and sized from screen width, e.g. 0.44 × 1080 = 475.2, truncated to
		// 475 px.
		layoutParams.height = layoutParams.width = ((int) (0.44 * readApp.screenWidth));
		center_img.setLayoutParams(layoutParams);

		// Runs once after layout, removing itself on the first call; a negative top margin of half
		// the bar's height (a 40 px bar gets -20) lifts the bar so it straddles the top edge of
		// its frame.
		audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int seekBar_height = audio_seek_bak.getHeight();
				FrameLayout.LayoutParams seek_layoutParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
				seek_layoutParams.topMargin = -(seekBar_height/2);
				audio_seek_bak.setLayoutParams(seek_layoutParams);
			}
		});
		// Returning true consumes the touch, so a remote track cannot be dragged when the network
		// check fails; returning false lets the SeekBar handle it.
		audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean allow= AudioPlayerManager.checkNetworkAllowed();
				if(!isLocalMedia&&!allow){
					return true;
				}
				return false;
			}
		});
		audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				boolean allow= AudioPlayerManager.checkNetworkAllowed();
				if(!allow &&!isLocalMedia){
					return;
				}

				Logger.d("audio", "onProgressChanged "+ " progress:" + progress + "   fromUser:" + fromUser);

				// This is recorded only for changes made by the user, so programmatic updates
				// during a drag do not clear it before onStopTrackingTouch, which clears it.
				if (fromUser) {
					AudioPlayController.seekFromUser = true;
				}

				if (fromUser) {
					if(!AudioPlayController.isPlaying()){
						AudioPlayController.getInstance().play();
						updatePlayIcon(true);
					}
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				boolean allow= AudioPlayerManager.checkNetworkAllowed();
				if(!allow &&!isLocalMedia){
					return;
				}
				// While the thumb is held the icon shows play.
				updatePlayIcon(false);
				Logger.d("audio", "onStartTrackingTouch");
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				boolean allow= AudioPlayerManager.checkNetworkAllowed();
				if(!allow &&!isLocalMedia){
					return;
				}
				Logger.d("audio", "onStopTrackingTouch"+ "  "+AudioPlayController.seekFromUser);

				// A playing track seeks at once and shows the spinner until the player reports
				// progress; a paused track only records the target as a pending seek and moves the
				// stored current position, so the next play can apply it.
				if(AudioPlayController.seekFromUser){
					AudioPlayController.seekFromUser = false;
					int progress = audio_seek_bak.getProgress();
					current_time.setText(TimeFormatUtils.formatTime(progress));
					//更新进度条
					if (AudioPlayController.isPlaying()) {
						setLoadingVisible(true);
						AudioPlayController.getInstance().getPlayer().seekTo(progress);

						updatePlayIcon(true);
					}else{
						//seek operate done, please start play
						AudioPlayController.hasPendingSeek=true;
						AudioPlayController.pendingSeekPosition=progress;
						AudioPlayController.getInstance().currentPosition=(long)progress;
					}
				}



				// After the drag ends, a ready player with a pending seek toggles its state and
				// then applies that seek.
				if (AudioPlayController.isPlayerReady && AudioPlayController.hasPendingSeek) {
					AudioPlayController.getInstance().togglePlay();
					if (AudioPlayController.hasPendingSeek) {
						AudioPlayController.hasPendingSeek = false;
						AudioPlayController.getInstance().getPlayer().seekTo(AudioPlayController.pendingSeekPosition);
						updatePlayIcon(true);
						AudioPlayController.getInstance().updatePlayState(true);
					}
				}


			}
		});
		// On prepare the player is marked prepared and the page shows the play icon, since
		// preparing does not by itself mean playback.
		AudioPlayController.getInstance().setPreparedCallback(new AudioPlayController.PreparedCallback() {
			@Override
			public void onPrepared() {
				AudioPlayController.getInstance().isPrepared = true;
				lastPlayingColumnId=AudioPlayController.getInstance().playingIndex;
				updatePlayIcon(false);
				AudioPlayController.getInstance().updatePlayState(false);
			}
		});

	}
	@Override
	protected void initData() {
		// Created lazily so that the initData call from onResume after a new link intent reuses
		// the same presenter.
		if(audioDataLoader==null){
			audioDataLoader=new AudioColumnPresenter(context);
		}
	}
	@Override
	public void loadingEnd() {
		if (checkIsDestroy()) return;
		setLoadingVisible(false);
	}

	@Override
	public void loadingStart() {
		if (checkIsDestroy()) return;
		setLoadingVisible(true);
	}

	@Override
	public void noMediaSource() {
		if (checkIsDestroy()) return;
		hideLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// 10021 is the request code used by openNotificationSettings; if the user granted
		// notifications there, the playback notification is shown with the current playing state.
		if (requestCode==10021){
			if (isNotificationEnabled()){
				AudioServiceManager.getInstance().showNotification(AudioPlayController.isPlaying());
			}
		}
	}

	@OnClick({R.id.left_back,  R.id.center_play_btn,  R.id.last_check_btn, R.id.next_check_btn,  R.id.left_audio_play_list_btn })
	public void onClick(View v) {
		// Computed once for every button; the back button ignores it.
		boolean  networkCheck= AudioPlayerManager.checkNetworkAllowed();
		switch (v.getId()) {
			case R.id.left_back:
				exitPage();
				break;
			case R.id.center_play_btn:
				if(!isLocalMedia&&!networkCheck){
					return;
				}

				// With a ready player the button toggles play and, if a seek was stored while
				// paused, applies it and marks the state as playing.
				if (AudioPlayController.isPlayerReady) {
					AudioPlayController.getInstance().togglePlay();

					if (AudioPlayController.hasPendingSeek) {
						AudioPlayController.hasPendingSeek = false;

						AudioPlayController.getInstance().getPlayer().seekTo(AudioPlayController.pendingSeekPosition);

						updatePlayIcon(true);
						AudioPlayController.getInstance().updatePlayState(true);
					}
				} else {
					//was seek operated before, but the player was paused for somehow, in this case, we shoud start the play from the offset pos while first
					if(AudioPlayController.hasPendingSeek&&!AudioPlayController.isPlaying()){
						AudioPlayController.hasPendingSeek = false;
						AudioPlayController.getInstance().getPlayer().seekTo(AudioPlayController.pendingSeekPosition);
						updatePlayIcon(true);
						AudioPlayController.getInstance().updatePlayState(true);
						return;
					}

					// -1 means nothing selected; it is then set to the first article's columnID
					// before playCurrent, and stays -1 if the list is null or empty.
					if(AudioPlayController.getInstance().playingIndex==-1){
						if(AudioPlayController.getInstance().articleList!=null&&AudioPlayController.getInstance().articleList.size()>0){
							AudioPlayController.getInstance().playingIndex=AudioPlayController.getInstance().articleList.get(0).columnID;
						}
					}
					AudioPlayController.getInstance().playCurrent(false);
				}
				break;

			case R.id.last_check_btn:
				// Unlike the play button, these actions always need the network check, even for
				// local media, and show a toast when it fails.
				if(!networkCheck){
					ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
					return;
				}

				AudioPlayController.getInstance().playPrevious();
				break;

			case R.id.next_check_btn:
				if(!networkCheck){
					ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
					return;
				}

				AudioPlayController.getInstance().playNext();
				break;

			case R.id.left_audio_play_list_btn:
				if(!networkCheck){
					ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
					return;
				}
				AudioPlayController.getInstance().showPlayListDialog(this,dialogColor);
				break;
		}
	}



	@Override
	public void onCompletion() {
		if (checkIsDestroy()) return;
		updatePlayIcon(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			// Restores the playlist that onSaveInstanceState stored under "audio_list", so a
			// recreated page keeps its queue.
			Serializable serial = savedInstanceState.getSerializable("audio_list");
			if(serial!=null){
				AudioPlayController.getInstance().setPlayList((List) serial);
			}
		}
	}

	public void setLastBtn( boolean isLoaded){
		if(last_check_btn==null){
			return;
		}
		// A playlist of 0 or 1 items leaves the button gray whatever isLoaded says.
		boolean enable=AudioPlayController.getInstance().getPlayList().size()<=1?false:true;
		if( isLoaded && enable){
			last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
			last_check_btn.setColorFilter(dialogColor);
		}else{
			last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
			// The disabled tint uses the dark-mode card color in dark mode and a fixed light gray
			// otherwise.
			last_check_btn.setColorFilter(readApp.isDarkMode?getResources().getColor(R.color.card_bg_color_dark):Color.parseColor("#CACACA"));
		}
	}

	public void setNextBtn( boolean isLoaded){
		if(next_check_btn==null){
			return;
		}

		boolean enable=AudioPlayController.getInstance().getPlayList().size()<=1?false:true;
		if( isLoaded  && enable){
			next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
			next_check_btn.setColorFilter(dialogColor);
		}else{
			next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
			next_check_btn.setColorFilter(readApp.isDarkMode?getResources().getColor(R.color.card_bg_color_dark):Color.parseColor("#CACACA"));
		}
	}


	/**
	 * 定制定时关闭回调
	 */
	public void onTimingClosed() {
		if (checkIsDestroy()) return;
	}

	@Override
	public void pause() {
		if (checkIsDestroy()) return;
		setLoadingVisible(false);
		updatePlayIcon(false);
	}

	private void updatePlayIcon(boolean isStart){
		// Called from listener and UI paths alike, so it repeats the finishing check before
		// touching the button.
		if(this.isFinishing() || this.isDestroyed()){ return;}
		center_play_btn.setImageBitmap(isStart ?pauseIcon:playIcon);
	}

	@Override
	public void playInfoListener(long position) {
		if (checkIsDestroy()) return;
		audio_seek_bak.setProgress((int) position);
		current_time.setText(TimeFormatUtils.formatTime(position));
		// When the controller has no duration yet (0 or less), it is read from the player's
		// MediaInfo if available, and the whole progress UI is redrawn with it.
		if(AudioPlayController.getInstance().duration<=0){
			MediaInfo mediaInfo= AudioPlayController.getInstance().getPlayer().getMediaInfo();
			if(mediaInfo!=null){
				AudioPlayController.getInstance().duration=mediaInfo.getDuration();
			}
			refreshProgressUi();
		}
		// Any progress report means playback is running, so the spinner is hidden.
		setLoadingVisible(false);
	}

	@Override
	public void playLast() {
		if (checkIsDestroy()) return;
		Logger.d("audio", "playLast listener");
	}

	@Override
	public void playNext() {
		if (checkIsDestroy()) return;

		Logger.d("audio", "playNext listener");
	}

	@Override
	public void start() {
		if (checkIsDestroy()) return;
		updatePlayIcon(true);
	}

	public void stop() {
		if (checkIsDestroy()) return;
		setLoadingVisible(false);
		updatePlayIcon(false);
	}

	public void CanPlayLast(boolean isLoaded){
		if (checkIsDestroy()) return;
		setLastBtn(isLoaded);
	}
	public void CanPlayNext(boolean isLoaded){
		if (checkIsDestroy()) return;
		setNextBtn(isLoaded);
	}

	public void playingArticleData(AudioArticleBean articleBean){
	}
	public void articleRecall(int contentId,String source){
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stopped controller resets the current time label to the resource default and empties
		// the seek bar by setting its max and buffered values to 0.
		if (AudioPlayController.isStopped) {
			current_time.setText(getResources().getString(R.string.audio_normal_current_time));
			audio_seek_bak.setMax(0);
			audio_seek_bak.setSecondaryProgress(0);
		}

		// Set by onNewIntent; the extras are read here, after the new intent is installed, and a
		// missing playingID becomes 0.
		if(hasNewIntent){

			hasNewIntent=false;

			isLinkInto=getIntent().getBooleanExtra("isLinkInto",false);
			if(isLinkInto){
				columnId = getIntent().getStringExtra("columnID");
				playingId=getIntent().getIntExtra("playingID",0);
				initData();

			}

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		hasNewIntent=true;
		// Replacing the stored intent makes getIntent in onResume return the new extras instead of
		// the launch ones.
		setIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The playlist is saved only when non-null; onCreate reads it back under the same key.
		if(AudioPlayController.getInstance().getPlayList()!=null){
			outState.putSerializable("audio_list", AudioPlayController.getInstance().getPlayList());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			newsAnalytics.onPageEnd();
		}

		// The reported duration is in whole seconds: started at 1000 and destroyed at 1065 gives
		// "65".
		if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
			if (statisticsPresenter == null) {
				statisticsPresenter = new StatPresenter();
			}
			String currentTimeStr = String.valueOf(System.currentTimeMillis() / 1000);

			String params = "{\"news_id\":" + "\"" + columnId + "\"" + "," + "\"news_view_start\":" + "\"" + viewStartTime + "\"" + "," +
					"\"news_view_duration_end\":" + "\"" + currentTimeStr + "\"" + "," + "\"news_view_duration\":" + "\"" + (Long.parseLong(currentTimeStr) - viewStartTime) + "\"" + "}";
			statisticsPresenter.reportEvent("news_page_view", params);

		}
		// The player is marked detached and pointed at the home activity so it no longer holds
		// this page as its context.
		if (AudioPlayController.getInstance().getPlayer() != null) {
			AudioPlayController.getInstance().getPlayer().detached=true;
			AudioPlayController.getInstance().getPlayer().setContext(readApp.homeActivityNew);
		}

		// Clearing the callback and unregistering stop the controller from calling into this
		// destroyed page.
		AudioPlayController.getInstance().setPreparedCallback(null);
		AudioEventManager.getInstance().unregister(this);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handled like the back icon, so super never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * viewStartTime is set in initView in seconds and used by the duration report in onDestroy.
	 */
	private StatPresenter statisticsPresenter;
	long viewStartTime;
	private NewsAnalytics newsAnalytics;
	private AudioColumnPresenter audioDataLoader;

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
	protected int getLayoutId() {
		return R.layout.cast_player_details_layout;
	}
}
