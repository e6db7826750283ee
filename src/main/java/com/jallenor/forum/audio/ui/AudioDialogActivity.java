/*
 * Full-screen player for one audio item that mirrors and drives the shared, mostly static state of
 * AudioPlayerManager rather than owning a player itself. It is reached three ways: resuming the
 * manager's existing play list, opening a linked item (isLinkInto) that initData fetches by ID and
 * column and plays as a one-item list, or opening a downloaded file while offline, where the item
 * is rebuilt from its download task. Player events arrive through the AudioPlayListener and
 * AudioPlayView callbacks, most of which first check checkIsDestroy so a finishing screen ignores
 * them. Article counts come back through NewsDetailView, and download results through a
 * DownloadListener added in initData and removed in onDestroy.
 */
package com.jallenor.forum.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.AudioArticleParentBean;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.bean.OrderDataBean;
import com.jallenor.forum.audio.download.DownloadConfirmListener;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.manager.AudioServiceManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.FileSizeFormatter;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.presenter.NewsDetailPresenter;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.player.download.DownloadListener;
import com.jallenor.forum.player.download.DownloadTask;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.player.timing.core.AudioTimingManager;
import com.jallenor.forum.audioplay.callback.AudioDataCallback;
import com.jallenor.forum.player.view.AudioPlayView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.widget.RoundImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioDialogActivity extends BaseActivity implements NewsDetailView, AudioPlayListener, AudioPlayView {
    /**
     * Play and pause icons tinted with themeColor at the end of initView; if tinting returns null
     * the untinted decoded bitmap is kept, so after initView neither field is null.
     */
    private Bitmap playIconBitmap;
    private Bitmap pauseIconBitmap;
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;
    @BindView(R.id.audio_download_btn)
    RelativeLayout audio_download_btn;
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;

    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.center_author)
    TextView center_author;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;
    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.download_img)
    ImageView download_img;

    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    @BindView(R.id.player_order_dialog_tv)
    public TextView player_order_dialog_tv;

    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;
    @BindView(R.id.total_time)
    TextView total_time;
    /**
     * 1 for a 4:3 cover layout, 2 for 16:9; chosen in initView from the list-image ratio setting
     * and passed to every bindPlayerInfo call and to the details navigation.
     */
    private int imageRatioType;
    /**
     * Entry flags read from the launch extras in handleArguments and, for isLinkInto, again in
     * onResume after onNewIntent; isLocalMedia can also turn true while seeking when the current
     * URL contains the local-media marker.
     */
    private boolean isLinkInto;
    private boolean showLoading;
    private boolean isLocalMedia;
    private String columnID;
    private AudioColumnPresenter audioPresenter;
    /**
     * File ID of the item to open; when it is 0, initData falls back to
     * AudioPlayerManager.currentFileId.
     */
    private int playingID;
    /**
     * Index last bound to the cover views; firstFrameStart compares it with currentIndex to tell
     * bindPlayerInfo whether the track changed, and resetPlayback sets it to -1 so the next first
     * frame always counts as a change.
     */
    private int lastPlayingIndex = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Colour resolved in initView: the grey resource when themeGray is 1, the theme's colour
     * string when 0, otherwise the configured overall theme colour. It tints the seek bar,
     * navigation buttons, spinner, comment badge text and the selected collect and like icons.
     */
    private int themeColor;
    private NewsDetailPresenter articleStatPresenter;
    private NewsAnalytics analyticsManager;
    /**
     * Praise and collect state of the current item, filled by getArticleStatCount and updated by
     * the request callbacks; the click handlers read them to decide which request to send.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    private int discussCount = 0;
    private boolean isCollected = false;
    private boolean enabledFlag = true;
    private AudioArticleParentBean articleParentBean = null;
    /**
     * Static handles to the most recent instance, set in initView and returned by getActivity and
     * getContext1; openNotificationSettings and some login dialogs launch from currentActivity.
     */
    private static Activity currentActivity;
    private static Context currentContext;
    StatPresenter viewStatPresenter;
    /**
     * Seconds since the epoch when initView ran; onDestroy subtracts it from the end time to
     * report how long the page was viewed.
     */
    long viewStartTime;
    /**
     * Guards initView2 so this screen registers with AudioEventManager only once, although
     * initView2 runs from initView and again from the initData branches.
     */
    private boolean needsListenerRegistration = true;
    /**
     * Only finished tasks matter here; add and remove events are ignored.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onTaskAdded(DownloadTask task) {

        }

        /**
         * 此处检查下载任务状态
         */
        @Override
        public void onTaskFinished(boolean isAllDownloadFinished,DownloadTask task) {
            // Status and the DownloadChanged event refer to the item at the manager's current
            // index, not necessarily the finished task's item. The cleanup branch runs when not
            // all downloads are finished or that item's status is 3.
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex);
            long taskStatus = ReaderApplication.getInstace().downloadManager.getTaskStatus(bean.getFileID() + "");
            if(!isAllDownloadFinished || taskStatus == 3L){
                // The failure toast shows only while this screen is in the foreground (isPaused is
                // set in onPause) and only when the finished task is the item on screen; the task
                // is still removed and the event posted when the toast is skipped.
                if(!isPaused){
                    if(task!=null && bean.getFileID()==task.fileId){
                        ToastUtils.show("下载失败");
                    }
                }
                if(task!=null){
                    readApp.downloadManager.removeTask(task);
                    EventBus.getDefault().post(new EventMessages.DownloadChanged(bean.getFileID()));
                }
            }
            // Runs for every finished task so the icon always follows the current item's status.
            updateDownloadIcon();
        }

        @Override
        public void onTaskRemoved(DownloadTask task) {}
    };

    public void onItemClick(View view) {
    }

    /**
     * Set by onNewIntent and consumed once by onResume, which reads the new intent's extras there
     * rather than in onNewIntent.
     */
    private boolean isNewIntentPending = false;

    /**
     * 切换下载状态
     */
    private void toggleDownload() {
        // Creates and starts a task only when none exists for the current file ID; in both cases
        // the manager's download-allowed flag ends up as the opposite of whether a task already
        // existed. A numeric size string such as "2048000" is formatted by FileSizeFormatter, any
        // other text is passed through unchanged.
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
        boolean taskExists = ReaderApplication.getInstace().downloadManager.isTaskExists(bean.getFileID() + "");
        if (!taskExists) {
            String size = bean.getAudioSize();
            String fileSize;
            if (StringUtils.isNumeric(size)) {
                fileSize = FileSizeFormatter.formatSize(Long.valueOf(size));
            } else {
                fileSize = size;
            }

            String timeDur = "00:00";
            // audioTime is parsed as a long and formatted with DateUtils.formatDuration; an empty
            // value leaves the "00:00" default.
            if (!StringUtils.isEmpty(bean.getAudioTime()))
                timeDur = DateUtils.formatDuration(Long.valueOf(bean.getAudioTime()));

            // Builder arguments are file ID, URL, title, formatted duration, column ID and
            // formatted size, with pic1 as the cover; updateDownloadIcon then reads the new task's
            // status.
            DownloadTask downloadTask = readApp.downloadManager.createTask(bean.getFileID(), bean.getAudioUrl(), bean.getTitle()
                    , timeDur, bean.getColumnID(), fileSize).setPicUrl(bean.getPic1()).build();
            downloadTask.start();
            updateDownloadIcon();
        }
        readApp.downloadManager.setDownloadAllowed(!taskExists);
    }

    /**
     * Shows or hides the like, share and comment entries from the current item's closed flags,
     * where 1 means closed, then shows one blank spacer per closed entry. With an empty play list
     * the flags keep their previous values.
     */
    private void updateBottomLayout() {
        if (AudioPlayerManager.getInstance().getPlayList() != null && AudioPlayerManager.getInstance().getPlayList().size() > 0) {
            AudioColumnsBean.ColumnBean.ListBean mBean = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex);
            discussClosed = mBean.getDiscussClosed();
            shareClosed = mBean.getShareClosed();
            thumbsClosed = mBean.getThumbsClosed();
            updateCommentCount(mBean.getCountDiscuss());
        }

        // 评论全部关闭时隐藏评论入口
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
        share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
        comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);

        // 预留空间
        int visibleAmt = 0;
        // visibleAmt counts closed entries. Example: likes and sharing closed with comments open
        // gives 2, so blank_view1 and blank_view2 show and blank_view3 is gone; with 0 closed all
        // three spacers are gone.
        if (thumbsClosed == 1) {
            visibleAmt++;
        }
        if (shareClosed == 1) {
            visibleAmt++;
        }
        if (discussClosed == 1) {
            visibleAmt++;
        }
        if (visibleAmt == 1) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);

        } else if (visibleAmt == 2) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.GONE);
        } else if (visibleAmt == 3) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.VISIBLE);
        } else {
            blank_view1.setVisibility(View.GONE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the platform whether this app may post notifications; firstFrameStart uses it to decide
     * whether to prompt, onActivityResult to decide whether to refresh the playing notification.
     */
    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(ReaderApplication.getInstace()).areNotificationsEnabled();
    }

    /**
     * Posts a collect ("6") or uncollect ("7") event for the item's file ID. For "6" the collected
     * state and icon follow the response's success flag and the toast reports success or failure;
     * for "7" the state is cleared whatever the flag says. A failed request only shows the failure
     * toast and leaves isCollected unchanged.
     */
    private void requestCollect(String action, AudioColumnsBean.ColumnBean.ListBean bean) {
        PraiseModel.getInstance().postEvent(bean.getFileID() + "", "0", action, "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean success = response.isSuccess();
                if ("6".equalsIgnoreCase(action)) {
                    AnalyticsTracker.getInstance().trackCollect(true, columnID + "", "", "", "音频", getShareUrl(), 4);
                    isCollected = success;
                    updateCollectIcon(success);
                    AnalyticsReporter.getInstance().reportCollect(bean.getTitle(), bean.getOriginColumnName(), getShareUrl(), bean.getFileID() + "");
                    ToastUtils.show(success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(action)) {
                    AnalyticsTracker.getInstance().trackCollect(false, columnID + "", "", "", "音频", getShareUrl(), 4);
                    isCollected = false;
                    updateCollectIcon(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onFailure(EventResponse response) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }
        });
    }


    /**
     * Single exit path shared by the back button, the back key and the swipe-down gesture.
     */
    private void closeActivity() {
        finish();
    }

    /**
     * True between onPause and onResume; the download listener uses it to suppress its failure
     * toast while the screen is hidden. It is separate from AudioPlayerManager.isPaused, which
     * tracks playback.
     */
    private boolean isPaused = false;

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext1() {
        return currentContext;
    }

    /**
     * The selected icon is tinted with themeColor through SRC_IN, which keeps its shape but
     * replaces its colours; the unselected icon is shown untinted. updateLikeIcon follows the same
     * scheme.
     */
    private void updateCollectIcon(boolean isCollected) {
        Drawable dw;
        if (isCollected) {
            dw = getResources().getDrawable(R.drawable.audio_collect_sel_icon);
            dw.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            dw = getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        }
        audio_collect_btn.setImageDrawable(dw);
    }

    /**
     * Zero or negative hides the badge with INVISIBLE, so it still takes its space; positive
     * counts go through StringUtils.formatCount. In dark mode the badge background, cast to
     * GradientDrawable, is recoloured.
     */
    private void updateCommentCount(int count) {
        if (count <= 0) {
            comment_count.setVisibility(View.INVISIBLE);
        } else {
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.formatCount(Float.valueOf(count)));
            if (readApp.isDarkMode) {
                ((GradientDrawable) comment_count.getBackground()).setColor(getResources().getColor(R.color.item_bg_color_dark));
            }
        }
    }

    private void updateLikeIcon(boolean isLike) {
        Drawable dw;
        if (isLike) {
            dw = getResources().getDrawable(R.drawable.audio_like_sel_icon);
            dw.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            dw = getResources().getDrawable(R.drawable.audio_like_normal_icon);
        }
        audio_like_btn.setImageDrawable(dw);
    }

    /**
     * Both navigation callbacks ignore events once the screen is finishing, then let setLastBtn or
     * setNextBtn combine the manager's answer with list size, play order and item validity.
     */
    @Override
    public void CanPlayLast(boolean shouldEnableNext) {
        if (checkIsDestroy()) {
            return;
        }
        setLastBtn(shouldEnableNext);
    }

    @Override
    public void CanPlayNext(boolean shouldEnableNext) {
        if (checkIsDestroy()) {
            return;
        }
        setNextBtn(shouldEnableNext);
    }

    /**
     * Reads launch extras; missing keys default to false. Only a linked entry reads columnID and
     * playingID, and it sets the manager's autoPlayOnStart.
     */
    @Override
    protected void handleArguments(Bundle extras) {
        if (extras != null) {
            isLinkInto = extras.getBoolean("isLinkInto", false);
            showLoading = extras.getBoolean("showLoading", false);
            isLocalMedia = extras.getBoolean("isLocalMedia", false);
            if (isLinkInto) {
                columnID = extras.getString("columnID");
                playingID = extras.getInt("playingID");
                AudioPlayerManager.autoPlayOnStart = true;
            }
        }
    }

    @Override
    public void articleRecall(int audioId, String audioTitle) {
        updateRecallViews();
    }

    /**
     * Buffered progress uses the same milliseconds as the main progress; a downloaded item shows
     * no buffer bar.
     */
    @Override
    public void bufferListener(long buffredPosition) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setSecondaryProgress(isDownloaded ? 0 : (int) buffredPosition);
    }

    /**
     * The player callbacks return early when this is true, since they can arrive after finish()
     * while views are being torn down.
     */
    public boolean checkIsDestroy() {
        return isDestroyed() || isFinishing();
    }

    /**
     * true sends the collect request, false the uncollect one; nothing happens when the manager
     * has no current item.
     */
    public void collectOperator(boolean collect) {
        if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
            if (collect) {
                //收藏
                requestCollect("6", bean);
            } else {
                //取消收藏
                requestCollect("7", bean);
            }
        }

    }

    /**
     * Only refreshes the play list dialog's adapter when one exists.
     */
    @Override
    public void destory() {
        if (checkIsDestroy()) {
            return;
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Touch tracking for the swipe-down-to-close gesture, in raw screen pixels and wall-clock
     * milliseconds.
     */
    int deltaX;
    int deltaY;

    float touchDownX, touchDownY, touchMoveX, touchMoveY, touchUpX, touchUpY;

    long touchDownTime, touchUpTime;

    /**
     * Sees every touch before child views and always passes it on, so children still get the
     * event. On release, a downward move of at least 300 px within 500 ms closes the screen.
     * Example: down at y=400 and up at y=760 after 320 ms gives deltaY=360, so it closes; the same
     * move over 600 ms does not, and an upward move gives a negative deltaY that never closes.
     * Horizontal movement plays no part.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                // 记录按下时刻的坐标
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getRawX();
                touchMoveY = ev.getRawY();
                deltaX = (int) (touchMoveX - touchDownX);
                deltaY = (int) (touchMoveY - touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getRawX();
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                deltaX = (int) (touchUpX - touchDownX);
                deltaY = (int) (touchUpY - touchDownY);
                // 快速下滑关闭页面
                if (touchUpTime - touchDownTime <= 500) {
                    if (deltaY >= 300) {
                        closeActivity();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 改变播放、暂停按钮状态
     *
     * @param playing
     */
    private void updatePlayButton(boolean playing) {
        if (!isFinishing() && !isDestroyed()) {
            if (!AudioPlayerManager.articleInvalid && !AudioPlayerManager.audioUnavailable) {
                center_play_btn.setImageBitmap(playing ? pauseIconBitmap : playIconBitmap);
                AudioPlayerManager.getInstance().updateNextState();
                AudioPlayerManager.getInstance().updatePrevState();
            } else {
                center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
                AudioPlayerManager.getInstance().updateNextState();
                AudioPlayerManager.getInstance().updatePrevState();
            }
        }
    }

    /**
     * Values are milliseconds and the seek bar max is the duration cast to int. With a player view
     * and after the first play, max, buffer, progress and both labels come from the manager's
     * stored positions; otherwise only max and total time are set and progress stays as it was.
     */
    private void updateProgressViews() {
        if (AudioPlayerManager.getInstance().getPlayerView() != null && !AudioPlayerManager.isFirstPlay) {
            long playedPosition = AudioPlayerManager.getInstance().playedPositionMs;
            long duration = AudioPlayerManager.getInstance().durationMs;
            long bufferedPosition = AudioPlayerManager.getInstance().bufferedPositionMs;
            audio_seek_bak.setMax((int) duration);
            audio_seek_bak.setSecondaryProgress(isDownloaded ? 0 : (int) bufferedPosition);
            audio_seek_bak.setProgress((int) playedPosition);
            String time = TimeFormatUtils.formatTime(duration);
            total_time.setText(time);
            current_time.setText(TimeFormatUtils.formatTime(playedPosition));
        } else {
            audio_seek_bak.setMax((int) AudioPlayerManager.getInstance().durationMs);
            String time = TimeFormatUtils.formatTime(AudioPlayerManager.getInstance().durationMs);
            total_time.setText(time);
        }
    }

    /**
     * Called on the first frame with the duration in ms. The spinner is hidden even when the
     * screen is finishing. Max and total time are set from this value after updateProgressViews,
     * so they override the stored duration. The cover is rebound only for non-linked entries, with
     * trackChanged true when the index moved since the last bind.
     */
    @Override
    public void firstFrameStart(int durationMs) {
        setLoadingVisible(false);
        if (checkIsDestroy()) {
            return;
        }
        AudioPlayerManager.getInstance().updateNextState();
        AudioPlayerManager.getInstance().updatePrevState();
        updatePlayButton(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateProgressViews();
        audio_seek_bak.setMax(durationMs);
        String time = TimeFormatUtils.formatTime(durationMs);
        total_time.setText(time);
        boolean trackChanged = lastPlayingIndex != AudioPlayerManager.currentIndex;
        if (!isLinkInto) {
            AudioPlayerManager.getInstance().bindPlayerInfo(trackChanged, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        }
        lastPlayingIndex = AudioPlayerManager.currentIndex;

        // While notifications are disabled, every first frame shows this prompt again; its
        // positive button opens settings only on Android 8.0 (API 26) and later, and cancelling
        // does nothing.
        if (!isNotificationEnabled()) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle("权限请求")
                    .setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
                    .setNegativeButton("取消", (dialog, which) -> {

                    })
                    .setPositiveButton("打开", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            openNotificationSettings();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Builds the screen once: resolves themeColor, starts the analytics session, places views
     * relative to the status bar and screen size, wires the seek bar, hooks into the manager and
     * binds the current item. themeColor must be resolved first because every tint below reads it.
     */
    @Override
    protected void initView() {

        currentActivity = this;
        currentContext = this;
        viewStartTime = System.currentTimeMillis() / 1000;

        int themeGray = themeData.themeGray;
        if (themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        if (AudioPlayerManager.isPaused) {
            center_play_btn.setImageBitmap(pauseIconBitmap);
        }

        // In dark mode the speed and order pill backgrounds get a 1 dp stroke; both backgrounds
        // are cast to GradientDrawable.
        if (readApp.isDarkMode) {
            ((GradientDrawable) audio_speed_parent_layout.getBackground()).setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white_dark));
            ((GradientDrawable) audio_order_parent_layout.getBackground()).setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white_dark));
        }

        // 发送第一次统计数据
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics
                && AudioPlayerManager.getInstance().getCurrentBean() != null) {
            // Analytics starts only when enabled in config and there is a current item; uid stays
            // empty unless logged in with an account, and the page URL combines the server domain
            // with the current file ID.
            String uid = "";
            Account account = getAccountInfo();
            if (AppConfig.isLogin && account != null) {
                uid = String.valueOf(account.getUid());
            }

            String url = ServerConfig.getInstance().getDomain() + "/news_detail?newsid=" + AudioPlayerManager.getInstance().getCurrentBean().getFileID() + "_site";

            analyticsManager = NewsAnalytics.getInstance(context);
            analyticsManager.setup(uid, "", "", ""
                    , String.valueOf(AudioPlayerManager.getInstance().getCurrentBean().getFileID())
                    , StringUtils.isEmpty(url) ? "" : url
                    , readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsManager.start();

        }

        ScreenUtils.applyStatusBar(this);

        // 沉浸式状态栏
        RelativeLayout.LayoutParams leftBackParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        // Moves the back button below the status bar: top margin equals the bar height and left
        // margin a quarter of it, e.g. a 96 px bar gives 24 px left and 96 px top.
        leftBackParams.setMargins(readApp.staBarHeight / 4, readApp.staBarHeight, 0, 0);
        left_back.setLayoutParams(leftBackParams);

        left_back.setColorFilter(Color.WHITE);
        // 动态修改 center_layout 的顶部位置
        RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        // The cover block's top margin is screen height divided by scale: 5.8 above 1808 px,
        // otherwise 8. Example: 2400 px gives 413 px, 1600 px gives 200 px. At 1808 px or below
        // the title also gets a 20 dp top margin and 23 sp text, and the report line a 15 dp
        // bottom margin; both lower branches apply the same values.
        double screenHeight = ScreenUtils.getScreenHeight(context);
        double scale = 8;
        if (screenHeight > 1808) {
            scale = 5.8;
        } else if (screenHeight > 1080) {
            // 改变 center_report 的 bottomMargin 为 15dp
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(context, 15f);
            center_report.setLayoutParams(params);

            // 改变 center_title 的 topMargin 为 20dp
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            titleParams.topMargin = DensityUtils.dp2px(context, 20f);
            center_title.setLayoutParams(titleParams);
            float currentSize = 23;
            center_title.setTextSize(currentSize);
        } else {
            // 改变 center_report 的 bottomMargin 为 15dp
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(context, 15f);
            center_report.setLayoutParams(params);

            // 改变 center_title 的 topMargin 为 20dp
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            titleParams.topMargin = DensityUtils.dp2px(context, 20f);
            center_title.setLayoutParams(titleParams);
            float currentSize = 23;
            center_title.setTextSize(currentSize);
        }

        centerLayoutParams.topMargin = (int) (screenHeight / scale);

        center_layout.setLayoutParams(centerLayoutParams);

        int themeColor = this.themeColor;
        // Dark mode swaps the progress drawable before it is fetched below, so the tint lands on
        // the dark version. The layer at index 2 of the progress LayerDrawable is tinted, which
        // needs at least three layers.
        if (readApp.isDarkMode) {
            audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
        }
        Drawable thumb = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        thumb.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(thumb);
        LayerDrawable layerDrawable = (LayerDrawable) audio_seek_bak.getProgressDrawable();
        Drawable progressDrawable = layerDrawable.getDrawable(2);
        progressDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        next_check_btn.setColorFilter(this.themeColor);
        last_check_btn.setColorFilter(this.themeColor);

        loading_progress.setBackgroundColor(this.themeColor);

        // The spinner starts visible only when the manager reports Playing; later player callbacks
        // hide it.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            setLoadingVisible(true);
        } else {
            setLoadingVisible(false);
        }
        comment_count.setTextColor(this.themeColor);

        // 图片比例( 1:4:3 2:16:9)
        if (ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.contains("1.33")) {
            imageRatioType = 1;
        } else {
            imageRatioType = 2;
        }

        // Cover width is 44% of the screen width. At 1080 px the width is 475; for 4:3 the height
        // is (475/4)*3 = 118*3 = 354 because integer division runs first, and for 16:9 it is
        // 475/1.778 = 267.
        ViewGroup.LayoutParams centerParams = center_img.getLayoutParams();
        if (imageRatioType == 1) {
            centerParams.width = (int) (0.44 * readApp.screenWidth);
            centerParams.height = (centerParams.width / 4) * 3;
        } else {
            centerParams.width = (int) (0.44 * readApp.screenWidth);
            centerParams.height = (int) (centerParams.width / 1.778);
        }
        center_img.setLayoutParams(centerParams);

        // Runs once after the first layout: the listener removes itself, then shifts the seek bar
        // up by half its own height, e.g. a 40 px bar gets a -20 px top margin.
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int seekBarHeight = audio_seek_bak.getHeight();
                FrameLayout.LayoutParams seekBarParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                seekBarParams.topMargin = -seekBarHeight / 2;
                audio_seek_bak.setLayoutParams(seekBarParams);
            }
        });


        // Returning true consumes the touch so the bar cannot be dragged: always for an invalid
        // item, and for streamed items when the manager disallows network use. Local media is
        // never blocked for network reasons.
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean networkAllowed = AudioPlayerManager.checkNetworkAllowed();
                if (isLocalMedia) {
                    networkAllowed = true;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return true;
                }

                return !networkAllowed;
            }
        });

        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Before any check, a non-local entry becomes local when the current URL contains
                // the local-media marker, and the manager's isLocalAudio follows; nothing here
                // sets either back to false.
                if (!isLocalMedia) {
                    if (!StringUtils.isBlank(AudioPlayerManager.currentAudioUrl)) {
                        isLocalMedia = AudioPlayerManager.currentAudioUrl.contains(AppPaths.localMediaMarker);
                    }
                }
                if (isLocalMedia) {
                    AudioPlayerManager.isLocalAudio = isLocalMedia;
                }
                if (!AudioPlayerManager.checkNetworkAllowed() && !isLocalMedia) {
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                // isBusy records whether the latest change came from the user; onStopTrackingTouch
                // seeks only when it is true. During a user drag the floating view and play button
                // are updated along with the pause.
                AudioPlayerManager.isBusy = fromUser;
                if (fromUser) {
                    // 拖动时先暂停播放
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        AudioPlayerManager.getInstance().getPlayerView().pause();
                        AudioPlayerManager.getInstance().updateFloatingView(false);
                        updatePlayButton(false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!AudioPlayerManager.checkNetworkAllowed() && !isLocalMedia) {
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                Logger.log("audio", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!AudioPlayerManager.checkNetworkAllowed() && !isLocalMedia) {
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                Logger.log("audio", "onStopTrackingTouch  " + AudioPlayerManager.isBusy);
                // On release the label shows the chosen position. If still playing, the player
                // seeks there with the spinner shown and the pause icon restored. playedPositionMs
                // is also set in the stopped case so other readers of the manager see the chosen
                // position.
                if (AudioPlayerManager.isBusy) {
                    int progress = audio_seek_bak.getProgress();
                    current_time.setText(TimeFormatUtils.formatTime(progress));
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        setLoadingVisible(true);
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(progress);
                        updatePlayButton(true);
                        AudioPlayerManager.getInstance().updateFloatingView(true);
                    } else {
                        // 未播放时记下位置，开始播放时再跳转
                        AudioPlayerManager.resumePending = true;
                        AudioPlayerManager.resumePosition = progress;
                        AudioPlayerManager.getInstance().playedPositionMs = progress;
                    }
                }
            }
        });
        // Hands this screen to the manager before the play listener and option lists are set.
        AudioPlayerManager.getInstance().init(this);

        // Starts at the current index so the first firstFrameStart does not count as a track
        // change.
        lastPlayingIndex = AudioPlayerManager.currentIndex;
        // When the manager raises a play event, playback pauses, floatingRequested is set and the
        // index saved in savedIndex; start() later uses both to restore the stored position if
        // that same item resumes.
        AudioPlayerManager.getInstance().setPlayListener(new AudioPlayerManager.PlayListener() {
            @Override
            public void onPlayEvent() {
                AudioPlayerManager.getInstance().floatingRequested = true;
                AudioPlayerManager.getInstance().pausePlayback();
                savedIndex = AudioPlayerManager.currentIndex;
                updatePlayButton(false);
                AudioPlayerManager.getInstance().updateFloatingView(false);
            }
        });

        initPlayerOptions();
        AudioPlayerManager.getInstance().bindPlayerInfo(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        Bitmap PLAY_ICON = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap PAUSE_ICON = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playIconBitmap = AudioPlayerManager.tintBitmap(PLAY_ICON, this.themeColor);
        if (playIconBitmap == null) playIconBitmap = PLAY_ICON;
        pauseIconBitmap = AudioPlayerManager.tintBitmap(PAUSE_ICON, this.themeColor);
        if (pauseIconBitmap == null) pauseIconBitmap = PAUSE_ICON;
        // Runs last, after both icon bitmaps exist, so updatePlayButton has images to show.
        initView2();
    }

    @Override
    public void getArticle(HashMap detailData) {
    }

    /**
     * Praise state comes from the local PraiseStore when logged out and from the server flag (1 =
     * yes) when logged in; collect state always comes from the server flag. A null result leaves
     * all state unchanged.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean data) {
        if (data != null) {
            praiseCount = data.getCountPraise();
            discussCount = data.getCountDiscuss();
            if (!AppConfig.isLogin) {
                this.isPraised = PraiseStore.getInstance().isPraised(AudioPlayerManager.currentFileId + "");
            } else {
                this.isPraised = data.getIsPraise() == 1;
            }
            updateLikeIcon(this.isPraised);
            this.isCollected = data.getIsCollect() == 1;
            updateCollectIcon(this.isCollected);
        }
    }

    public void getArticleStatDy(ArticleStatDyBean statDyBean) {

    }

    /**
     * Decodes a drawable resource, scales it to the given pixel size with filtering and wraps it;
     * when the bitmap carries no density, the display's density is applied.
     */
    public BitmapDrawable getNewDrawable(Activity context, int drawableId, int newWidth, int newHeight) {
        //得到原始图片bitmap
        Bitmap oldBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        //缩放bitmap并获取一个新的bitmap
        Bitmap newBitmap = Bitmap.createScaledBitmap(oldBitmap, newWidth, newHeight, true);
        //变成drawable
        BitmapDrawable newDrawable = new BitmapDrawable(newBitmap);
        //不设置的话，图片无法显示
        if (newDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            newDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }
        return newDrawable;
    }

    /**
     * Three outcomes for the current item: the login dialog when logged out and anonymous comments
     * are off; a phone-binding dialog for accounts with uType above 0, no mobile number and
     * mandatory binding; otherwise CommentActivity, with isInputComment passed as isInput. Nothing
     * happens without a current item.
     */
    public void gotoCommentActivity(boolean isInputComment) {
        if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
            Intent intent = new Intent();
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                LoginDialog loginDialog = new LoginDialog(currentActivity, context, null);
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { // 此处判断是进入评论还是先绑定手机号
                    // 需要绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(this, context, bundle, true);
                } else {// 不需要绑定手机号则进入评论
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInputComment);

                    bundle.putInt("newsid", bean.getFileID());
                    bundle.putString("topic", bean.getTitle());
                    bundle.putInt("sourceType", 0);
                    // articleType 22 is the same value initData stores on the items it builds.
                    bundle.putInt("articleType", 22);
                    bundle.putString("columnFullName", bean.getOriginColumnName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Chooses the data source: offline local playback rebuilt from the download task, a linked
     * item fetched by ID and column, or the manager's existing list, whose stats are loaded. The
     * download listener is added only for non-local entries.
     */
    @Override
    protected void initData() {
        if (audioPresenter == null) {
            audioPresenter = new AudioColumnPresenter(context);
        }
        AudioPlayerManager.isLocalAudio = isLocalMedia;
        List<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
        AudioColumnsBean.ColumnBean.ListBean data = new AudioColumnsBean.ColumnBean.ListBean();
        // A playingID of 0 falls back to currentFileId cast to int; the offline branch repeats the
        // same fallback.
        if (playingID == 0) {
            playingID = (int) AudioPlayerManager.currentFileId;
        }

        // Offline local entry: a one-item list is built from the download task, with the audio
        // path savePath + "/" + title + ".mp3". Without a task the item has only its ID and flags
        // and no URL.
        if (isLocalMedia && NetworkUtils.isNetworkConnected(context) == false) {
            if (playingID == 0) {
                playingID = (int) AudioPlayerManager.currentFileId;
            }
            DownloadTask downloadTask = readApp.downloadManager.getTask(playingID + "");
            if (downloadTask != null) {
                data.setAudioUrl(downloadTask.savePath + "/" + downloadTask.title + ".mp3");
                data.setTitle(downloadTask.title);
                data.setPic1(downloadTask.picUrl);
                data.setColumnID((int) downloadTask.columnId);
            }
            data.setFileID(playingID);
            data.setRecall(false);
            data.setArticleType(22);
            list.add(data);
            AudioPlayerManager.getInstance().setPlayList(list);
            /**
             * 只传入一条数据的时候不用loop
             */
            AudioPlayerManager.isSingleLoop = false;
            // Same start sequence as the linked branch: play index 0, release the player, mark
            // Playing, set index 0, toggle, then refresh views and rebind the cover.
            AudioPlayerManager.getInstance().playAt(0, data.getAudioUrl());
            AudioPlayerManager.getInstance().releasePlayer();
            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
            AudioPlayerManager.currentIndex = 0;
            AudioPlayerManager.getInstance().togglePlay(false);
            initView2();
            AudioPlayerManager.getInstance().bindPlayerInfo(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        } else if (isLinkInto) {
            // Integer.valueOf needs a numeric columnID extra. When the response has success=true
            // the fetched article becomes a one-item play list; for local entries its URL is first
            // replaced by the downloaded file path. Comments are forced closed (1) when
            // checkCloseAllComment is true.
            audioPresenter.loadArticle(playingID, Integer.valueOf(columnID), new AudioDataCallback<AudioArticleParentBean>() {
                @Override
                public void onSuccess(AudioArticleParentBean mBean) {
                    if (mBean != null && mBean.data != null) {
                        AudioColumnsBean.ColumnBean.ListBean data = new AudioColumnsBean.ColumnBean.ListBean();
                        List<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
                        if (mBean.success) {
                            data.setFileID(playingID);
                            data.setRecall(false);
                            data.setArticleType(22);
                            data.setPic1(mBean.data.getPic1());
                            data.setTitle(mBean.data.getTitle());
                            if (isLocalMedia) {
                                // 查找本地音频，将链接地址改为本地地址
                                DownloadTask downloadTask = readApp.downloadManager.getTask(playingID + "");
                                if (downloadTask != null) {
                                    mBean.data.setAudioUrl(downloadTask.savePath + "/" + downloadTask.title + ".mp3");
                                }
                            }
                            data.setAudioUrl(mBean.data.getAudioUrl());
                            data.setEditor(mBean.data.getEditor());
                            data.setReporter(mBean.data.getReporter());
                            data.setAudioTime(mBean.data.getAudioTime());
                            data.setAuthor(mBean.data.getAuthor());
                            data.setAudioPoster(mBean.data.getAudioPoster());
                            data.setThumbsClosed(mBean.data.getThumbsClosed());
                            data.setShareClosed(mBean.data.getShareClosed());
                            data.setDiscussClosed(!checkCloseAllComment() ? mBean.data.getDiscussClosed() : 1);
                            data.setCountDiscuss(mBean.data.getCountDiscuss());
                            data.setColumnID(mBean.data.getColumnID());
                            data.setSharePic(mBean.data.getSharePic());
                            data.setContentUrl(mBean.data.getContentUrl());
                            data.setVersion(Integer.valueOf(mBean.data.getVersion()));
                            data.setPublishTime(mBean.data.getPublishTime());
                            list.add(data);
                            AudioPlayerManager.getInstance().setPlayList(list);
                            /**
                             * 只传入一条数据的时候不用loop
                             */
                            AudioPlayerManager.isSingleLoop = false;
                            AudioPlayerManager.getInstance().playAt(0, data.getAudioUrl());
                            AudioPlayerManager.getInstance().releasePlayer();
                            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.getInstance().togglePlay(false);
                            AudioEventManager.getInstance().setArticleData(mBean.data);
                            initView2();
                            AudioPlayerManager.getInstance().bindPlayerInfo(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
                            loadArticleStats();
                        } else {
                            // success=false: the item is marked invalid and a placeholder item is
                            // set at index 0 so the recall views have something to bind; a toast
                            // says the link has expired, then state is reset and the notification
                            // updated.
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.articleInvalid = true;
                            list.add(data);
                            AudioPlayerManager.getInstance().setPlayList(list);
                            ToastUtils.show("链接内容已失效");
                            AudioPlayerManager.resetState(false);
                            updateRecallViews();
                            AudioServiceManager.getInstance().updateNotification(AudioPlayerManager.floatingVisible);
                        }
                    } else {
                        // A null response or data also marks the item invalid but keeps the
                        // existing list; reset and notification update happen only when that list
                        // is non-empty.
                        AudioPlayerManager.currentIndex = 0;
                        AudioPlayerManager.articleInvalid = true;
                        List<AudioColumnsBean.ColumnBean.ListBean> localList = AudioPlayerManager.getInstance().getPlayList();
                        if (localList != null && localList.size() > 0) {
                            AudioServiceManager.getInstance().updateNotification(AudioPlayerManager.floatingVisible);
                            AudioPlayerManager.resetState(false);
                        }
                        ToastUtils.show("链接内容已失效");
                    }
                }
            });
        } else {
            loadArticleStats();
        }
        if (!isLocalMedia) {
            readApp.downloadManager.addListener(downloadListener);
        }
    }

    /**
     * Refreshes the download icon, then requests the current item's counts; results arrive in
     * getArticleStatCount.
     */
    private void loadArticleStats() {
        updateDownloadIcon();
        if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();

            // The presenter is created once with the column, file, content URL and version of
            // whichever item is current at that moment; later calls reuse it and pass only the new
            // file ID.
            if (articleStatPresenter == null) {
                int version = 0;
                version = bean.getVersion();
                articleStatPresenter = new NewsDetailPresenter(bean.getColumnID(), bean.getFileID(), bean.getContentUrl(), "" + version);
                articleStatPresenter.attachView(this);
            }

            articleStatPresenter.getArticleStatCount(bean.getFileID() + "", "0");
        }
    }

    /**
     * Index saved by the play event and by the timer expiry; start() compares the resuming index
     * with these to decide whether to seek back.
     */
    private int savedIndex = 0;
    private int timingClosedIndex = 0;

    /**
     * Refresh shared by initView and the initData branches after the list changes.
     */
    public void initView2() {
        updateBottomLayout();

        if (needsListenerRegistration) {
            needsListenerRegistration = false;
            AudioEventManager.getInstance().register(this);
        }
        // An invalid item gets a placeholder cover matching the ratio type, and the spinner is
        // hidden.
        if (AudioPlayerManager.articleInvalid) {
            if (imageRatioType == 1) {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            setLoadingVisible(false);
        }
        updateProgressViews();
        updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(true);
    }

    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) {
            return;
        }
        resetPlayback();
    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean newsList) {
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> newsList) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> newsList) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10021 is the request code openNotificationSettings uses; on return, if notifications are
        // now enabled, the playing notification is refreshed with the current play state.
        if (requestCode == 10021) {
            if (isNotificationEnabled()) {
                AudioServiceManager.getInstance().updatePlayingNotification(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
            }
        }
    }

    /**
     * ButterKnife routes taps on these IDs here. Network permission is read once up front:
     * collect, comment, like, download, play list, previous, next, details and share show a
     * network hint when it fails; the play button returns silently unless the media is local; back
     * and the speed, order and timer dialogs are never blocked.
     */
    @OnClick({R.id.left_back, R.id.audio_collect_btn, R.id.audio_download_btn, R.id.center_play_btn
            , R.id.player_order_dialog_img, R.id.player_order_dialog_tv, R.id.speed_dialog_img
            , R.id.speed_dialog_tv, R.id.timing_close_btn, R.id.left_audio_play_list_btn, R.id.left_destails_btn,
            R.id.last_check_btn, R.id.next_check_btn, R.id.audio_like_btn, R.id.share_parent_layout,
            R.id.comment_layout
    })
    public void onClick(View v) {
        boolean networkAllowed = AudioPlayerManager.checkNetworkAllowed();
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
        switch (v.getId()) {
            case R.id.left_back:
                closeActivity();
                break;
            case R.id.audio_collect_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Collecting needs a logged-in account, otherwise the login dialog opens;
                // ClickGuard above drops rapid repeated taps.
                if (AppConfig.isLogin && getAccountInfo() != null) {
                    collectOperator(!isCollected);
                } else {
                    LoginDialog loginDialog = new LoginDialog(currentActivity, context, null);
                }
                break;
            case R.id.comment_layout:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.audio_like_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // priseOperator receives the current state: it sends only when not yet praised and
                // otherwise shows an already-praised toast.
                priseOperator(isPraised);
                break;
            case R.id.audio_download_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }

                if (bean != null) {
                    // An existing task just sets downloading off. Without one, Wi-Fi starts the
                    // download at once; on other networks the stored preference is parsed with
                    // Boolean.valueOf, so only "true" in any case allows it and a missing value
                    // leads to the confirmation first.
                    boolean isDownloadTaskExist = ReaderApplication.getInstace().downloadManager.isTaskExists(bean.getFileID() + "");
                    if (isDownloadTaskExist) {
                        //已存在下载任务
                        readApp.downloadManager.setDownloadAllowed(false);

                    } else {
                        boolean downloadStatus;
                        if (!NetworkUtils.isWifiConnected(context)) {
                            downloadStatus = Boolean.valueOf(PreferenceUtils.getString(context, "not_wifi_status_download_cache_"));
                        } else {
                            downloadStatus = true;
                        }
                        if (!downloadStatus) {
                            // 非wifi网络下，先确认是否下载
                            readApp.downloadManager.confirmMobileDownload(context, "2", new DownloadConfirmListener() {
                                @Override
                                public void onResult(boolean isDownload) {
                                    if (isDownload) {
                                        toggleDownload();
                                    }
                                }
                            });
                        } else {
                            toggleDownload();
                        }
                    }
                }
                break;
            case R.id.center_play_btn:
                if (!networkAllowed && !isLocalMedia) {
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                // After completion in play order 0, pressing play on the last item resets
                // positions and toggles play on it; any other completed case moves on through
                // playNextOnComplete.
                if (AudioPlayerManager.playCompleted) {
                    if (AudioPlayerManager.playOrderMode == 0) {
                        if (AudioPlayerManager.currentIndex == AudioPlayerManager.getInstance().getPlayList().size() - 1) {
                            AudioPlayerManager.getInstance().resetPositions();
                            AudioPlayerManager.getInstance().togglePlay(true);
                            return;
                        }
                    }
                    AudioPlayerManager.getInstance().playNextOnComplete(true);
                } else {
                    // A position chosen while stopped is applied here: the pending and paused
                    // flags clear and the player seeks to resumePosition instead of toggling.
                    if (AudioPlayerManager.resumePending && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                        AudioPlayerManager.resumePending = false;
                        AudioPlayerManager.isPaused = false;
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(AudioPlayerManager.resumePosition);
                        updatePlayButton(true);
                        AudioPlayerManager.getInstance().updateFloatingView(true);
                        return;
                    }
                    // A file ID of -1 is filled from the list at currentIndex before toggling,
                    // when that index is in range.
                    if (AudioPlayerManager.currentFileId == -1) {
                        if (AudioPlayerManager.getInstance().playList != null && AudioPlayerManager.getInstance().playList.size() > AudioPlayerManager.currentIndex) {
                            AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().playList.get(AudioPlayerManager.currentIndex).getFileID();
                        }
                    }
                    AudioPlayerManager.getInstance().togglePlay(false);
                }
                break;
            case R.id.speed_dialog_img:
            case R.id.speed_dialog_tv:
                // One dialog method serves three option lists: type 2 speed labelled in
                // speed_dialog_tv, type 1 play order labelled in player_order_dialog_tv, type 3
                // timer with no label view.
                AudioPlayerManager.getInstance().showOrderDialog(this, speed_dialog_tv, this, "倍速播放", 2, themeColor);
                break;
            case R.id.player_order_dialog_img:
            case R.id.player_order_dialog_tv:
                AudioPlayerManager.getInstance().showOrderDialog(this, player_order_dialog_tv, this, "播放顺序", 1, themeColor);
                break;
            case R.id.timing_close_btn:
                AudioPlayerManager.getInstance().showOrderDialog(this, null, this, "定时关闭", 3, themeColor);
                break;
            case R.id.left_audio_play_list_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.getInstance().showPlayListDialog(this, themeColor);
                break;
            case R.id.last_check_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playPrevious();
                break;
            case R.id.next_check_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playNext();
                break;
            case R.id.left_destails_btn:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.articleInvalid) {
                    return;
                }

                if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
                    AudioColumnsBean.ColumnBean.ListBean currentBean = AudioPlayerManager.getInstance().getCurrentBean();
                    ColumnNavigator.openDetail(context, currentBean.getTitle(), currentBean.getFileID() + "", currentBean.getColumnID() + "", currentBean.getSharePic(), currentBean.getContentUrl(), currentBean.getVersion() + "", true, imageRatioType, true);
                }
                break;
            case R.id.share_parent_layout:
                if (!networkAllowed) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }

                if (AudioPlayerManager.articleInvalid) {
                    return;
                }
                if (AudioPlayerManager.getInstance().getCurrentBean() == null) {
                    return;
                }

                // Shares only when the title and share URL are non-empty; the image falls back
                // from sharePic to pic1, a non-numeric columnID is sent as -1, and the report
                // column ID joins file and column IDs, e.g. "123-45". The analytics share event
                // below is sent whether or not the dialog opened.
                if (!StringUtils.isEmpty(bean.getTitle()) && !StringUtils.isEmpty(getShareUrl())) {
                    String shareImage = "";

                    shareImage = bean.getSharePic();
                    if (StringUtils.isEmpty(shareImage)) {
                        shareImage = bean.getPic1();
                    }
                    AudioColumnsBean.ColumnBean.ListBean currentBean = AudioPlayerManager.getInstance().getCurrentBean();
                    NewShareAlertDialogRecyclerview newDialog = new NewShareAlertDialogRecyclerview(context, bean.getTitle(),
                            StringUtils.isNumeric(columnID) ? Integer.valueOf(columnID) : -1,
                            bean.getOriginColumnName(),
                            bean.getAbstractX(), "0", "-1",
                            shareImage,
                            getShareUrl(),
                            bean.getFileID() + "",
                            bean.getFileID() + "",
                            null, null);
                    newDialog.showShareDialog(this, false, 4);
                    newDialog.setReportTargetType("220");
                    if (currentBean != null) newDialog.setReportColumnId(currentBean.getFileID() + "-" + currentBean.getColumnID());
                    newDialog.removePosterRoute();
                    newDialog.showDialog();

                }
                if (analyticsManager != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsManager.reportShare();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion() {
        if (checkIsDestroy()) {
            return;
        }
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("audio_list");
            // Restores the list that onSaveInstanceState stored under "audio_list", replacing the
            // manager's list after super.onCreate.
            if (serializable != null)
                AudioPlayerManager.getInstance().setPlayList((List<AudioColumnsBean.ColumnBean.ListBean>) serializable);
        }
    }

    /**
     * 播放界面退出或者界面销毁调用
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops analytics, removes the download listener even if it was never added, and with
        // forced reporting sends a page-view event whose duration is end minus start in seconds,
        // e.g. 1000 to 1090 gives 90.
        if (analyticsManager != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsManager.stop();
        }

        if (readApp.downloadManager != null) {
            readApp.downloadManager.removeListener(downloadListener);
        }


        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (viewStatPresenter == null) {
                viewStatPresenter = new StatPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            viewStatPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + columnID + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key always closes the screen and is consumed, so the default back handling
        // never runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent and flags it; onResume re-reads isLinkInto, columnID and playingID
        // from it and reruns initData only for linked entries. autoPlayOnStart is set for every
        // new intent.
        super.onNewIntent(intent);
        if (AudioPlayerManager.isPaused) {
            center_play_btn.setImageBitmap(pauseIconBitmap);
        }
        isNewIntentPending = true;
        AudioPlayerManager.autoPlayOnStart = true;
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;

        // When the manager asks for it, the time label, max and buffered progress are cleared; the
        // download icon is refreshed on every resume.
        if (AudioPlayerManager.shouldResume) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }
        if (isNewIntentPending) {
            isNewIntentPending = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (isLinkInto) {
                columnID = getIntent().getStringExtra("columnID");
                playingID = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
        updateDownloadIcon();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is cast to Serializable, so its runtime type must implement it.
        if (AudioPlayerManager.getInstance().getPlayList() != null)
            outState.putSerializable("audio_list", (Serializable) AudioPlayerManager.getInstance().getPlayList());
    }

    /**
     * Closed flags of the current item (1 = closed), set in updateBottomLayout.
     */
    private int shareClosed;

    /**
     * Timer expiry records the index in timingClosedIndex, pauses, clears downloadMode and marks
     * playback paused, then deactivates and cancels the timer; start() later checks
     * timingClosedIndex together with unusedFlag.
     */
    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        timingClosedIndex = AudioPlayerManager.currentIndex;
        updatePlayButton(false);
        AudioPlayerManager.downloadMode = 0;
        AudioPlayerManager.isPaused = true;
        AudioPlayerManager.getInstance().pausePlayback();
        AudioTimingManager.timingActive = false;
        AudioTimingManager.cancel();

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void pause() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();

    }

    /**
     * Progress ticks arrive in ms; each tick also hides the spinner.
     */
    @Override
    public void playInfoListener(long progress) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setProgress((int) progress);
        current_time.setText(TimeFormatUtils.formatTime(progress));
        setLoadingVisible(false);
    }

    @Override
    public void playLast() {
        if (checkIsDestroy()) {
            return;
        }
        Logger.log("audio", "playLast listener");
    }

    @Override
    public void playNext() {
        if (checkIsDestroy()) {
            return;
        }
        Logger.log("audio", "playNext listener");
    }

    /**
     * Copies the server's closed flags onto the current list item, with comments forced closed
     * when checkCloseAllComment is true, then redraws the bottom bar and reloads stats.
     */
    @Override
    public void playingArticleData(AudioArticleBean mArticleBean) {
        if (mArticleBean != null) {
            List<AudioColumnsBean.ColumnBean.ListBean> mList = AudioPlayerManager.getInstance().getPlayList();
            mList.get(AudioPlayerManager.currentIndex).setDiscussClosed(checkCloseAllComment()?1:mArticleBean.getDiscussClosed());
            mList.get(AudioPlayerManager.currentIndex).setShareClosed(mArticleBean.getShareClosed());
            mList.get(AudioPlayerManager.currentIndex).setThumbsClosed(mArticleBean.getThumbsClosed());
            updateBottomLayout();
            loadArticleStats();
        }
    }

    private int thumbsClosed;
    private int discussClosed;

    /**
     * Only an unpraised item triggers a request; the analytics praise event fires right after
     * sending, not on success. On success the praise is saved locally and that call's result
     * becomes isPraised; failures are silent.
     */
    public void priseOperator(boolean isPraised1) {
        if (!isPraised1) {
            if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
                AudioColumnsBean.ColumnBean.ListBean currentBean = AudioPlayerManager.getInstance().getCurrentBean();
                PraiseModel.getInstance().postEvent(AudioPlayerManager.currentFileId + "", "0", "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        isPraised = PraiseStore.getInstance().savePraise(context, currentBean.getFileID() + "");
                        AnalyticsTracker.getInstance().trackPraise(columnID + "", "", "", "音频", getShareUrl(), 4);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        updateLikeIcon(isPraised);
                        AnalyticsReporter.getInstance().reportPraise(currentBean.getTitle(), currentBean.getOriginColumnName(), currentBean.getFileID() + "");

                    }

                    @Override
                    public void onFailure(EventResponse response) {
                    }
                });

                if (analyticsManager != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsManager.reportPraise();
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Enabled only when the caller allows it, the list has more than one item or play order is 1
     * or 2, and the item is valid or audioUnavailable is set. Example: one item in order 0 stays
     * grey, the same item in order 1 is enabled. Grey uses the dark card colour in dark mode,
     * #CACACA otherwise.
     */
    public void setLastBtn(boolean shouldEnableNext) {
        if (last_check_btn == null) {
            return;
        }
        boolean enableNext = AudioPlayerManager.getInstance().getPlayList().size() <= 1 ? false : true;
        int playOrderMode = AudioPlayerManager.playOrderMode;
        if (playOrderMode == 1 || playOrderMode == 2) {
            enableNext = true;
        }
        if (shouldEnableNext && enableNext && (!AudioPlayerManager.articleInvalid || AudioPlayerManager.audioUnavailable)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode?getResources().getColor(R.color.card_bg_color_dark):Color.parseColor("#CACACA"));
        }
    }

    /**
     * Same rule and colours as setLastBtn, applied to the next button.
     */
    public void setNextBtn(boolean shouldEnableNext) {
        if (next_check_btn == null) {
            return;
        }
        boolean enableNext = AudioPlayerManager.getInstance().getPlayList().size() <= 1 ? false : true;
        int playOrderMode = AudioPlayerManager.playOrderMode;
        if (playOrderMode == 1 || playOrderMode == 2) {
            enableNext = true;
        }
        if (shouldEnableNext && enableNext && (!AudioPlayerManager.articleInvalid || AudioPlayerManager.audioUnavailable)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(readApp.isDarkMode?getResources().getColor(R.color.card_bg_color_dark):Color.parseColor("#CACACA"));
        }
    }

    /**
     * Built once by showDialog and kept for reuse.
     */
    AlertDialog confirmDialog;

    /**
     * Built on the first call only; later calls just re-show it, so the text and tag from the
     * first call stay in effect. OK starts toggleDownload and, for tag "2", stores "true" so
     * non-Wi-Fi downloads are allowed later. Width is 80% of the screen, applied after show.
     */
    public void showDialog(String tag, AudioColumnsBean.ColumnBean.ListBean bean) {
        if (confirmDialog == null) {
            View mView = LayoutInflater.from(context).inflate(R.layout.my_download_delete_confirm_custom_view, null);
            TextView ok = (TextView) mView.findViewById(R.id.ok);
            TextView cancle = (TextView) mView.findViewById(R.id.cancle);
            TextView content = (TextView) mView.findViewById(R.id.content);
            content.setText("1".equals(tag) ? "是否下载？" : "当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDownload();
                    if ("2".equals(tag))
                        PreferenceUtils.putString(context, "not_wifi_status_download_cache_", "true");
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setView(mView);
            confirmDialog = builder.create();
            confirmDialog.show();
            WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
            params.width = (int) (0.8 * readApp.screenWidth);
            confirmDialog.getWindow().setAttributes(params);
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    /**
     * Empty without a current item. Otherwise ratio type is 1 when the three-image ratio setting
     * contains "1.3", else 2, and "api/" is dropped from the base before appending; file 123,
     * column 45 and ratio 1 give a path ending in audioInfo/123_45_1_site.html.
     */
    private String getShareUrl() {
        int ratioType;
        String url = "";
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
        if (bean != null) {
            ratioType = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
            String baseUrl = "https://h5.share.example/api/";
            url = baseUrl.replace("api/", "") + "audioInfo/" + bean.getFileID() + "_" + bean.getColumnID() + "_" + ratioType + "_site.html";
        }

        return url;
    }

    public void showCloseApp() {

    }

    @Override
    public void showContentLayout(boolean showContentLayout) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(boolean msgType, Throwable throwable) {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showToast(String res) {

    }

    @Override
    public void refreshView(Object response) {

    }

    @Override
    public void setLoading(boolean pullToRefresh) {

    }

    /**
     * When the resuming item is the one paused by the play event (floatingRequested and
     * savedIndex) or, failing that, the one stopped by the timer (unusedFlag and
     * timingClosedIndex), the seek bar and player jump to the stored playedPositionMs before the
     * pause icon shows.
     */
    @Override
    public void start() {
        if (checkIsDestroy()) {
            return;
        }

        if (AudioPlayerManager.getInstance().floatingRequested && AudioPlayerManager.currentIndex == savedIndex) {
            int currentPosition = (int) AudioPlayerManager.getInstance().playedPositionMs;
            audio_seek_bak.setProgress(currentPosition);
            AudioPlayerManager.getInstance().getPlayerView().seekTo(currentPosition);
        } else {
            if (AudioPlayerManager.unusedFlag && AudioPlayerManager.currentIndex == timingClosedIndex) {
                int currentPosition = (int) AudioPlayerManager.getInstance().playedPositionMs;
                audio_seek_bak.setProgress(currentPosition);
                AudioPlayerManager.getInstance().getPlayerView().seekTo(currentPosition);
            }
        }
        updatePlayButton(true);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    private void resetPlayback() {
        // -1 makes the next firstFrameStart treat the item as changed.
        lastPlayingIndex = -1;
        setLoadingVisible(false);
        updateRecallViews();
        AudioPlayerManager.getInstance().updateNextState();
        AudioPlayerManager.getInstance().updatePrevState();
    }

    /**
     * Changes visibility only between GONE and VISIBLE and does nothing when the view is not
     * bound; an INVISIBLE spinner stays as it is.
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
     * Tries the app's notification settings with package and uid under several extra keys; any
     * exception falls back to the app details page. Both launch from currentActivity with 10021 so
     * onActivityResult can refresh the notification on return.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
            intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
            currentActivity.startActivityForResult(intent, 10021);
        } catch (Exception e) {
            e.printStackTrace();
            // 备选方案：打开应用详情页
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
            currentActivity.startActivityForResult(intent, 10021);
        }
    }

    /**
     * Resets the player area: zero max, default time labels, play icon and a rebound cover. The
     * current list item is flagged as recalled unless audioUnavailable is set, which needs
     * currentIndex within the list.
     */
    public void updateRecallViews() {
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        updatePlayButton(false);
        AudioPlayerManager.getInstance().bindPlayerInfo(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        AudioPlayerManager.getInstance();
        if (!AudioPlayerManager.audioUnavailable) {
            AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).setRecall(true);
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    private void updateDownloadIcon() {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = AudioPlayerManager.getInstance().getPlayList();
        // Needs a non-empty list, and get(currentIndex) needs the index in range.
        if (list != null && list.size() > 0) {
            if (AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex) != null) {
                AudioColumnsBean.ColumnBean.ListBean listBean = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex);
                long status = ReaderApplication.getInstace().downloadManager.getTaskStatus(listBean.getFileID() + "");
                // Status 2 shows the downloaded icon and sets isDownloaded, which other statuses clear.
                // Statuses 0, 1, 3, 4 and 5 show the in-progress icon, and any other value shows
                // the normal icon.
                isDownloaded = status == 2L;
                if (status == 2L) {
                    //已下载
                    download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode?R.drawable.audio_download_success_icon_dark:R.drawable.audio_download_success_icon));
                    isDownloaded = true;
                } else if (status != 0L && status != 1L && status != 5L && status != 3L && status != 4L) {
                    //未下载
                    download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode?R.drawable.audio_download_normal_icon_dark:R.drawable.audio_download_normal_icon));
                } else {
                    //下载中
                    download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode?R.drawable.audio_download_ing_icon_dark:R.drawable.audio_download_ing_icon));
                }
            }
        }
    }

    /**
     * Set by updateDownloadIcon; while true the buffered progress is shown as zero.
     */
    private boolean isDownloaded = false;

    /**
     * Timer choices are millisecond strings, e.g. 10 minutes is 600000 and 1 hour 3600000, with
     * "0" for off. The speed list is built only when the manager has none; otherwise the label
     * follows collectionMode 0 to 4, and any other value leaves it unchanged. Play order comes
     * from the audioPlayOrderCacheKey preference, default 0, and is copied into the manager.
     */
    private void initPlayerOptions() {
        ArrayList<OrderDataBean> speedList = new ArrayList<>();

        ArrayList<OrderDataBean> timingList = new ArrayList<>();

        ArrayList<OrderDataBean> playOrderList = new ArrayList<>();
        timingList.add(new OrderDataBean("不开启", "0"));
        timingList.add(new OrderDataBean("10分钟", "" + 10 * 60 * 1000));
        timingList.add(new OrderDataBean("20分钟", "" + 20 * 60 * 1000));
        timingList.add(new OrderDataBean("30分钟", "" + 30 * 60 * 1000));
        timingList.add(new OrderDataBean("1小时", "" + 60 * 60 * 1000));
        AudioPlayerManager.getInstance().setDownloadOrderList(timingList);
        if (AudioPlayerManager.getInstance().collectionOrderList.size() > 0) {
            int collectionMode = AudioPlayerManager.collectionMode;
            if (collectionMode == 0) {
                speed_dialog_tv.setText("0.75X");
            } else if (collectionMode == 1) {
                speed_dialog_tv.setText("1X");
            } else if (collectionMode == 2) {
                speed_dialog_tv.setText("1.25X");
            } else if (collectionMode == 3) {
                speed_dialog_tv.setText("1.5X");
            } else if (collectionMode == 4) {
                speed_dialog_tv.setText("2X");
            }
        } else {
            speedList.add(new OrderDataBean("0.75X", "0.75"));
            speedList.add(new OrderDataBean("1X", "1"));
            speedList.add(new OrderDataBean("1.25X", "1.25"));
            speedList.add(new OrderDataBean("1.5X", "1.5"));
            speedList.add(new OrderDataBean("2X", "2"));
            AudioPlayerManager.getInstance().setCollectionList(speedList);
        }

        playOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_1), "0"));
        playOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_2), "1"));
        playOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_3), "2"));
        AudioPlayerManager.getInstance().setOrderList(playOrderList);

        int playOrderMode = PreferenceUtils.getInt(context, "audioPlayOrderCacheKey", 0);
        AudioPlayerManager.playOrderMode = playOrderMode;
        if (playOrderMode == 0) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        } else if (playOrderMode == 1) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        } else if (playOrderMode == 2) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }

    /**
     * Speed and order pill layouts, read in initView to add the dark-mode stroke.
     */
    @BindView(R.id.audio_order_parent_layout)
    LinearLayout audio_order_parent_layout;
    @BindView(R.id.audio_speed_parent_layout)
    LinearLayout audio_speed_parent_layout;

    /**
     * Light and dark theme styles; the screen uses its own layout, no fallback layout (0) and no
     * toolbar.
     */
    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_player_details_layout;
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
}
