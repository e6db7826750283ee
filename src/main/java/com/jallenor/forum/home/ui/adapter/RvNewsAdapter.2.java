package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.utils.Logger;
import com.hjq.toast.m_2;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.player.AudioPlayerManager2;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener{

    Context context;
    Activity activity;
    private RecyclerView recyclerView;
    public ArrayList<NewColumn> columnList;           // 数据
    private ShareHelper shareHelper;
    private Column column;
    private String cachedTitle;
    private AliyunVodPlayerView activeVideoView;
    /**
     * 播放时长统计
     */
    public PlayProgressTracker playProgressTracker;
    private String recTag, liveEndTimeLabel, activeStartKey, activeEndKey, livingKeyB, livingKeyC, askStartKey, askEndKey;
    private String columnName;
    private AliyunVodPlayerView playerView;
    private ViewHolderBig bigHolder;
    private Point displaySize = new Point();
    private final int typeNormal;
    private final int typeBigImage;
    private final int typeThreeImage;
    private final int typeVideo;
    private final int typeBigVideo;
    private final int typeLiving;
    private final int typeActive;
    private final int typeVote;
    private final int typeAsk;
    private final int typeSpecial;
    private final int typeAd;
    private final int typeAudio;
    private final int typeRecArticles;
    private final int typeRecSubs;
    private final int typeRank;
    private boolean isMuted;





    /**
     * Returns null when the map is null, when the key is absent, or when the value is not a valid
     * JSON array. The parse exception is only printed. The array is rebuilt to a string before
     * bean parsing, so only well-formed array text reaches arrayBeanFromData.
     */
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("recArticles")) {
            List<AudioArticleBean> recArticles = null;
            try {
                JSONArray jsonArray = new JSONArray(mapData.get("recArticles"));
                recArticles = AudioArticleBean.arrayBeanFromData(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recArticles;
        }
        return null;
    }

    /**
     * Same contract as parseRecArticles, applied to the "recSubs" key.
     */
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("recSubs")) {
            List<AudioArticleBean> ourColumnList = null;
            try {
                JSONArray jsonArray = new JSONArray(mapData.get("recSubs"));
                ourColumnList = AudioArticleBean.arrayRecSubsBeanFromData(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ourColumnList;
        }
        return null;
    }

    /**
     * Expects a JSON object under "rankPhaseInfor". Returns null when the map is null, the key is
     * missing or the text does not parse.
     */
    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> mapData){
        if (mapData != null && mapData.containsKey("rankPhaseInfor")) {
            RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfoBean = null;
            try {
                JSONObject jsonObject = new JSONObject(mapData.get("rankPhaseInfor"));
                rankPhaseInfoBean = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rankPhaseInfoBean;
        }
        return null;
    }

    int themeColor;
    private ThemeData themeData;

    /**
     * Maps an item's start and end time to a status for the given animateType ("living", "active",
     * "vote", "ask"). The result holds "livingStatus": "0" means not started, "1" means in
     * progress and "2" means ended. For "0" and "1" it also holds "showTime". The map comes back
     * empty when the type matches none of the four, when either time is missing or unparseable, or
     * when end is before start. hashMap must be non-null whenever the type matches. "ask" is
     * compared case-sensitively, while the other three ignore case.
     */
    private HashMap<String, String> getLivingStatusMap(HashMap<String, String> hashMap,String animateType) {
        HashMap<String, String> ourColumnMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(recTag);
            endTimeStr = hashMap.get(liveEndTimeLabel);
        } else if ("active".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(activeStartKey);
            endTimeStr = hashMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(animateType)) {
            startTimeStr = hashMap.get(livingKeyB);
            endTimeStr = hashMap.get(livingKeyC);
        } else if ("ask".equals(animateType)) {
            startTimeStr = hashMap.get(askStartKey);
            endTimeStr = hashMap.get(askEndKey);
        }


        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.d("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            String currentTimeStr = DateUtils.getCurrentTimeString();
            // All three times are parsed at minute precision, so seconds never affect the status.
            // Example: start 10:00, end 12:00, now 11:00 gives "1", with showTime counted from now
            // to 12:00.
            Date currentTime = DateUtils.parseDate(currentTimeStr, "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            String showTime = "";
            if (startTime != null && endTime != null) {
                if (endTime.after(startTime)) {
                    if (currentTime.before(startTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, startTime);
                        ourColumnMap.put("livingStatus", "0");// 还没开始
                        ourColumnMap.put("showTime", showTime);
                        Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                        ourColumnMap.put("livingStatus", "1");// 正在进行
                        ourColumnMap.put("showTime", showTime);
                    } else if (currentTime.after(endTime)) {
                        showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                        ourColumnMap.put("livingStatus", "2");// 已经结束
                    } else {
                        ourColumnMap.put("livingStatus", "");
                    }
                } else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                    ourColumnMap.put("livingStatus", "2");// 已经结束
                }
            }
        }
        return ourColumnMap;
    }

    /**
     * Builds a new player for this holder and replaces whatever view player_layout held before.
     * The activeVideoView field is overwritten on every call, so the listeners below always refer
     * to the newest player.
     */
    private void playFullscreenVideo(final ViewHolderBig viewHolderBig, String titleName, final String videoId, final String leftBarText, final String leftBarImgUrl, String shareImgUrl, String shareUrl) {
        reportVideoPlayEvent("fullscreen",videoId,titleName,leftBarText,leftBarImgUrl);
        bigHolder = viewHolderBig;
        /** 初始化视频播放器**/
        viewHolderBig.video_top_layout.setVisibility(View.GONE);
        viewHolderBig.player_layout.setVisibility(View.VISIBLE);
        activeVideoView = new AliyunVodPlayerView(this.context, activity, themeColor,themeData.themeGray == 1 ,"");
        if (viewHolderBig.player_layout.getChildCount() > 0) {
            viewHolderBig.player_layout.removeAllViews();
        }
        viewHolderBig.player_layout.addView(activeVideoView);
        viewHolderBig.video_top_layout.setVisibility(View.GONE);
        // The player was added just above, so this branch always runs after addView.
        if (viewHolderBig.player_layout.getChildCount() > 0 || viewHolderBig.player_layout.getChildAt(0) != null) {
            playerView.setShowRightMoreBtn(true);
            if (StringUtils.isBlank(shareUrl)) {
                shareUrl = "";
            }
            String finalShareUrl = shareUrl;
            playerView.setOnShareClick(new AliyunVodPlayerView.t0() {
                @Override
                public void a(String category) {
                    // Drops back to portrait before any share or copy, so the share UI is not
                    // shown over the full-screen player.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//全屏变成小屏
                    if (shareHelper == null) {
                        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                    }
                    shareHelper.recordShare(columnName, leftBarText,"0","3");
                    // An unrecognised category leaves platformStr empty. "copy" is handled
                    // separately and never uses a platform.
                    String platformStr = "";
                    if ("wechatMoments".equals(category)) {
                        platformStr = WechatMoments.NAME;
                    } else if ("wechat".equals(category)) {
                        platformStr = Wechat.NAME;
                    } else if ("qq".equals(category)) {
                        platformStr = QQ.NAME;
                    } else if ("sina".equals(category)) {
                        platformStr = SinaWeibo.NAME;
                    } else if ("qzone".equals(category)) {
                        platformStr = QZone.NAME;
                    } else if ("message".equals(category)) {
                        platformStr = ShortMessage.NAME;
                    } else if ("email".equals(category)) {
                        platformStr = Email.NAME;
                    }
                    if ("copy".equals(category)) {
                        ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                        String content = titleName;
                        if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                            if (!StringUtils.isBlank(appShare.titlePrefix))
                                content =appShare.titlePrefix + content;
                            if (!StringUtils.isBlank(appShare.titleSuffix))
                                content =content + appShare.titleSuffix;
                        }
                        // leftBarText must be a decimal integer string. Integer.valueOf throws
                        // NumberFormatException otherwise, and this applies to the share branch
                        // too.
                        String copyreader = titleName + "\n" + shareHelper.getShareUrl(Integer.valueOf(leftBarText), context);
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("示例新闻", copyreader);
                        cm.setPrimaryClip(mClipData);
                        m_2.j(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                        AnalyticsTracker.getInstance().onShareEvent(-1, "复制链接", leftBarText, "" + cachedTitle, column != null ? column.getColumnName() : "", titleName, shareHelper.getShareUrl(Integer.valueOf(leftBarText), context));
                    } else {
                        shareHelper.share(finalShareUrl, titleName, "", !StringUtils.isEmpty(shareImgUrl) ? shareImgUrl : leftBarImgUrl, shareHelper.getShareUrl(Integer.valueOf(leftBarText), context), ShareSDK.getPlatform(platformStr), leftBarText, column);
                    }
                }
            });
            activeVideoView.e0(false);
            //保持屏幕常亮
            activeVideoView.setKeepScreenOn(true);
            //设置播放缓存地址
            String saveDir = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";
            activeVideoView.Q0(true,saveDir,3600, 300);

            activeVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // The player is prepared without starting, so playback waits for the user.
            activeVideoView.setAutoPlay(false);
            activeVideoView.setOpenGesture(false);

            if (activeVideoView.getmControlView()!=null){
                activeVideoView.getmControlView().K(false);
                activeVideoView.getmControlView().L(true);
                activeVideoView.getmControlView().setTitleTxt(isMuted?titleName:"");
            }
            // setProgressTintList exists only from API 21.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                viewHolderBig.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
            }
            activeVideoView.setAliyunLoadingBegin(new AliyunVodPlayerView.o_2() {
                @Override
                public void a() {
                }

                @Override
                public void b() {
                    reportVideoPlayEvent("MediaBuffered",videoId,titleName,leftBarText,leftBarImgUrl);
                }
            });
            // Starting the video stops the other audio players, so sound from only one source
            // plays at a time.
            activeVideoView.setOnPlayListener(new AliyunVodPlayerView.e0() {
                @Override
                public void start() {
                    AudioPlayerManager2.stopPlaying(false, false);
                    ArticleDetailPlayer.stopPlaying(false, false);
                    AudioPlayerManager.setPlaying(false);
                    reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                }

                @Override
                public void pause() {
                    reportVideoPlayEvent("pause",videoId,titleName,leftBarText,leftBarImgUrl);
                }

            });
            activeVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("小窗视频", "===onPrepared==");
                    //准备完成触发
                    viewHolderBig.player_layout.setBackgroundColor(Color.TRANSPARENT);
                    // Parsed as (canCheckDestroyed && isDestroyed) || activeVideoView == null. A
                    // prepare callback that arrives after the activity is gone releases the player
                    // and clears the field instead of reporting play.
                    if (DeviceUtils.canCheckDestroyed() && activity.isDestroyed() || activeVideoView == null) {
                        if (activeVideoView != null) {
                            activeVideoView.z0();
                        }
                        activeVideoView = null;
                    } else {
                        reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                        if (activeVideoView.getPlayerView() != null && activeVideoView.getVisibility() != View.VISIBLE) {
                            activeVideoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            activeVideoView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    //首帧显示
                    if (activeVideoView.getCurrentMediaInfo() != null) {
                        // The bar's max is set in the same unit as the positions later passed to
                        // setProgress, so the bar fills exactly at the end.
                        int duration = activeVideoView.getCurrentMediaInfo().getDuration();
                        viewHolderBig.bottom_progress_bar2.setMax(duration);
                        reportVideoPlayEvent("play",videoId,titleName,leftBarText,leftBarImgUrl);
                    }
                }
            });
            activeVideoView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    //拖动结束跳动指定位置seek完成回调
                }
            });
            activeVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    /**视频播放完成打开定时器**/
                    if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                        CountdownTimer.enabled = true;
                        CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportVideoPlayEvent("ended",videoId,titleName,leftBarText,leftBarImgUrl);
                    //播放完成
                    Logger.verbose("小窗视频", "onCompletion=====播放结束");
                    // Restores the cover and small-player views and hides the player and bottom
                    // bar, returning the item to its pre-play look.
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.player_layout.setVisibility(View.GONE);
                    viewHolderBig.player_layout.setBackgroundColor(Color.BLACK);
                    viewHolderBig.video_top_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            activeVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    //播放发生错误
                    Logger.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportVideoPlayEvent("error",videoId,titleName,leftBarText,leftBarImgUrl);
                }
            });
            // Brightness is applied to the window only when the host is a BaseActivity. It is
            // always passed on to the player while one exists.
            activeVideoView.setOnScreenBrightness(new AliyunVodPlayerView.z() {
                @Override
                public void a(int brightness) {
                    if (activity instanceof BaseActivity){
                        ((BaseActivity) activity).setWindowBrightness(brightness);
                    }
                    if (activeVideoView!=null){
                        activeVideoView.setScreenBrightness(brightness);
                    }
                }
            });
            activeVideoView.setOnVolumeListener(new AliyunVodPlayerView.b0() {
                @Override
                public void a(float volume) {
                    // The listener gives 0–100. For example, 50 becomes 0.5.
                    activeVideoView.setCurrentVolume(volume / 100f);//0-1
                }
            });
            //显示或隐藏网络提示时隐藏封面
            activeVideoView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0() {
                @Override
                public void a() {
                    viewHolderBig.video_top_layout.setVisibility(View.GONE);
                }
            });
            activeVideoView.setOnPlayerInfoListener(new AliyunVodPlayerView.x() {
                @Override
                public void a(long currentPosition) {
                    // The long position is narrowed to int. Positions past the media duration are
                    // dropped, so neither the bar nor the tracker goes beyond the end.
                    int position = (int) currentPosition;
                    if (position > activeVideoView.getMediaInfo().getDuration()) {
                        return;
                    }
                    viewHolderBig.bottom_progress_bar2.setProgress(position);
                    // The tracker is updated only while activeVideoView.t is false. The progress
                    // bar is updated regardless.
                    if (!activeVideoView.t){
                        playProgressTracker.updatePosition(position,false);
                        playProgressTracker.onPositionChanged(position);

                    }
                }
            });
            activeVideoView.setOnSeekStartListener(new AliyunVodPlayerView.c0() {
                @Override
                public void a(int position) {
                    Logger.info("视频统计埋点", "触发的拖动条onSeekStart：" + position);
                }

                @Override
                public void b(int seekPosition) {
                    // The tracker first receives the player's position from before the jump. Only
                    // then is the seek target stored in seekPosition.
                    long currentPosition = activeVideoView.y;
                    Logger.info("视频统计埋点", "触发的拖动条onSeekEnd：" + seekPosition + "  mCurrentPosition:" + currentPosition);
                    PlayProgressTracker tracker = playProgressTracker;
                    if (tracker != null) {
                        if (tracker.seekPosition == 0) {
                            tracker.updatePosition((int) currentPosition, true);
                        } else {
                            tracker.updatePosition((int) currentPosition, true);
                        }
                        playProgressTracker.seekPosition = seekPosition;
                    }
                }
            });
            if (activeVideoView != null && activeVideoView.getmControlView() != null) {
                //控制UI中部分View的隐藏和显示回调
                activeVideoView.getmControlView().setOnControlHideShowListener(new ControlView.t() {
                    @Override
                    public void a(boolean show) {
                        // While the cover is visible the bottom bar is left untouched. Otherwise
                        // the bar shows when the controls hide and hides when they show.
                        if (viewHolderBig.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        viewHolderBig.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });
                //左上角返回触发的回调
                activeVideoView.getmControlView().setOnBackClickListener(new ControlView.r_2() { // 返回按钮控制
                    @Override
                    public void a() {
                        // Back in full screen returns to small mode. In small mode back does
                        // nothing here.
                        if (activeVideoView.getScreenMode() == AliyunScreenMode.Full) {
                            activeVideoView.b0(AliyunScreenMode.Small, false);
                        } else if (activeVideoView.getScreenMode() == AliyunScreenMode.Small) {
                        }
                    }
                });
                //设置屏幕模式转换监听
                activeVideoView.setOnScreenModeChangeListener(new AliyunVodPlayerView.a0() {
                    @Override
                    public void a(AliyunScreenMode mode) {
                        // Every switch into full screen reports another "fullscreen" event, in
                        // addition to the one sent when this method starts.
                        if (mode == AliyunScreenMode.Full) {
                            reportVideoPlayEvent("fullscreen",videoId,titleName,leftBarText,leftBarImgUrl);
                        }
                    }
                });

            }
        }
    }

}
