package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.newsdetail.audio.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.audio.AudioPlayerManager2;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.widget.countdown.CountdownTimer;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener {
    private int nextVideoIndex;
    int themeColor;
    private AliyunVodPlayerView aliyunVodPlayerView;
    public PlayProgressTracker playProgressTracker; //视频播放进度统计
    private Drawable drawableRated;
    public VideoViewHolder playingHolder;
    public ArrayList<NewColumn> columnList;
    private boolean isFullScreen; //全屏标志位
    private String userId;
    private HashMap<String, String> extraParams;
    private Point screenSize = new Point();
    private final int VIEW_TYPE_DEFAULT;
    private final int VIEW_TYPE_LIVE;
    private final int typeGallery;
    private final int paddingPx;
    private final int heightPx;
    private final int gapPx;
    private final int cornerRadius;
    private final int itemSpacing;
    private final int paddingStart;
    private final int paddingEnd;
    private final int itemIndex;
    private final int spanCount;
    private final int dividerHeight;
    private final int bgColor;
    private final int cardHeight;
    private final int maxLines;
    private final int defaultType;
    private ArrayList<HashMap<String, String>> itemDataList; // 视频列表
    private ArrayList<HashMap<String, String>> newsList;
    private ArrayList<HashMap<String, String>> bottomItemList;
    private String columnId;
    private ThemeData themeData;
    private volatile int mPos;
    public int itemHeight;
    private VideoViewHolder mHolder;
    public boolean autoPlayEnabled2;//自动播放
    private boolean resumeAfterSeek;
    private boolean showVideoTitle;
    private int videoIconPosition;
    Activity activity;
    Context context;
    public int columnHeaderCount;
    private Column column;
    private NewsColumnRvListFragment listFragment;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    /**
     * 初始化列表项中的视频播放器并绑定各类监听
     */
    private void initVideoPlayer(VideoViewHolder holder, String title, String videoUrl, String articleId, String coverUrl, String shareImageUrl, String summary) {
        // Clears autoPlayPaused on the fragment whenever a row starts its own player.
        NewsColumnRvListFragment listFragment = this.listFragment;
        boolean fallback = false;
        if (listFragment != null) {
            listFragment.autoPlayPaused = false;
        }
        // Each call builds a new player view and drops the adapter's reference to the previous
        // one.
        aliyunVodPlayerView = null;
        AliyunVodPlayerView view;
        view = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        aliyunVodPlayerView = view;
        view.getPlayerView().setVisibility(0);
        // Empties the container first so it holds only the new player view.
        if (holder.aliyunVodViewLayout.getChildCount() > 0) {
            holder.aliyunVodViewLayout.removeAllViews();
        }
        holder.aliyunVodViewLayout.addView(aliyunVodPlayerView);
        if (holder.aliyunVodViewLayout.getVisibility() != 0) {
            holder.aliyunVodViewLayout.setVisibility(0);
        }
        // 8 is View.GONE, so the cover hides once the player view is attached.
        holder.coverLayout.setVisibility(8);
        aliyunVodPlayerView.setShowRightMoreBtn(true);
        boolean summaryBlank = StringUtils.isBlank(summary);
        String emptyTitle = "";
        // A blank summary is shared as an empty string.
        String shareContent = summaryBlank ? "" : summary;
        aliyunVodPlayerView.setOnShareClick(new AliyunVodPlayerView.t0() {
            @Override
            public void a(String platform) {
                // 1 is SCREEN_ORIENTATION_PORTRAIT, so sharing always happens in portrait.
                RvNewsAdapter.this.activity.setRequestedOrientation(1);
                // Created lazily with the application context on the first share.
                if (RvNewsAdapter.this.shareHelper == null) {
                    RvNewsAdapter.this.shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace()
                            .getApplicationContext());
                }
                // A share record is written for every platform choice, including copy, before the
                // platform is handled.
                RvNewsAdapter.this.shareHelper.addShareRecord(RvNewsAdapter.this.userId, articleId, "0", "3");
                boolean equals = "wechatMoments".equals(platform);
                String emptyName = "";
                // Unknown platform keys map to an empty name.
                String platformName = equals ? WechatMoments.NAME
                        : "wechat".equals(platform) ? Wechat.NAME
                        : "qq".equals(platform) ? QQ.NAME
                        : "sina".equals(platform) ? SinaWeibo.NAME
                        : "qzone".equals(platform) ? QZone.NAME
                        : "message".equals(platform) ? ShortMessage.NAME : "email".equals(platform) ? Email.NAME : "";
                if ("copy".equals(platform)) {
                    ConfigResponse.appShareBean appShare = RvNewsAdapter.this.themeData.configresponse.theme.appShare;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        String shareTitle = title;
                        if (!StringUtils.isBlank(appShare.titlePrefix)) {
                            shareTitle = appShare.titlePrefix + shareTitle;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                            String fullTitle = shareTitle + appShare.titleSuffix;
                        }
                    }
                    // articleId must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException. The copied text is the title, a newline, then the
                    // share URL.
                    String copyText = title + "\n" + RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context);
                    ((ClipboardManager) RvNewsAdapter.this.context.getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText("\u8d44\u8baf\u5ba2\u6237\u7aef", copyText));
                    ToastUtils.show(ReaderApplication.getInstace().getResources()
                            .getString(com.jallenor.forum.R.string.share_title_already_copy));
                    AnalyticsTracker.getInstance()
                            .onShareEvent(-1, "\u590d\u5236\u94fe\u63a5", articleId, "" + RvNewsAdapter.this.columnId,
                            RvNewsAdapter.this.column != null ? RvNewsAdapter.this.column.getColumnName() : emptyName, title,
                            RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context));
                } else {
                    // Falls back to the cover image when no separate share image is given.
                    RvNewsAdapter.this.shareHelper.share(shareContent, title, "", !StringUtils.isEmpty(shareImageUrl) ? shareImageUrl : coverUrl,
                            RvNewsAdapter.this.shareHelper.getShareUrl(Integer.valueOf(articleId), RvNewsAdapter.this.context),
                            ShareSDK.getPlatform(platformName), articleId, RvNewsAdapter.this.column);
                }
                // The status bar colour is restored only when hosted in HomeActivityNew.
                if (RvNewsAdapter.this.activity != null && RvNewsAdapter.this.activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) RvNewsAdapter.this.activity).setStatusBarBeforeColor();
                }
            }
        });
        // A gray theme swaps in the gray seekbar drawable. Otherwise the bar is tinted with the
        // theme colour on API 21+ and left as is below that.
        if (themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(context.getResources()
                    .getDrawable(com.jallenor.forum.R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= 21) {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        }
        if (holder.aliyunVodViewLayout.getChildCount() <= 0 && holder.aliyunVodViewLayout.getChildAt(0) == null) {
            return;
        }
        aliyunVodPlayerView.e0(false);
        aliyunVodPlayerView.setKeepScreenOn(true);
        String cachePath = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        aliyunVodPlayerView.Q0(true, cachePath, 3600, 300);
        aliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Playback does not start by itself once the source is prepared.
        aliyunVodPlayerView.setAutoPlay(false);
        aliyunVodPlayerView.setOpenGesture(false);
        if (aliyunVodPlayerView.getmControlView() != null) {
            aliyunVodPlayerView.getmControlView().K(false);
            // fallback is always false here, so this passes videoIconPosition == 0.
            aliyunVodPlayerView.getmControlView().L(videoIconPosition == 0 ? true : fallback);
            // The title appears in the controls only when showVideoTitle is set.
            aliyunVodPlayerView.getmControlView().setTitleTxt(showVideoTitle ? title : emptyTitle);
        }
        aliyunVodPlayerView.setOnPlayListener(new AliyunVodPlayerView.e0() {
            @Override
            public void pause() {
                RvNewsAdapter.this.reportVideoPlayEvent("pause", videoUrl, title, articleId, coverUrl);
            }

            @Override
            public void start() {
                // Pauses the app's audio players before the play report so only the video sounds.
                AudioPlayerManager2.pausePlay(false, false);
                ArticleDetailPlayer.pausePlay(false, false);
                AudioPlayerManager.pauseAudio(false);
                RvNewsAdapter.this.reportVideoPlayEvent("play", videoUrl, title, articleId, coverUrl);
            }
        });
        aliyunVodPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.o_2() {
            @Override
            public void b() {
                RvNewsAdapter.this.reportVideoPlayEvent("MediaBuffered", videoUrl, title, articleId, coverUrl);
            }

            @Override
            public void a() {}
        });
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.d("video", "===onPrepared==");
                // && binds tighter than ||, so this branch runs when the player field is null, or
                // when the activity is destroyed on API 17+. In that case the player is torn down
                // instead of being shown.
                if (DeviceUtils.isJellyBeanMr1OrAbove() && RvNewsAdapter.this.activity.isDestroyed() || RvNewsAdapter.this.aliyunVodPlayerView == null) {
                    RvNewsAdapter.this.reportVideoPlayEvent("play", videoUrl, title, articleId, coverUrl);
                    if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                        if (Build.VERSION.SDK_INT > 25 && RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView() != null) {
                            RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView().setVisibility(8);
                        }
                        RvNewsAdapter.this.aliyunVodPlayerView.z0();
                    }
                    // Clearing the field makes the null checks in the other callbacks skip their
                    // work.
                    RvNewsAdapter.this.aliyunVodPlayerView = null;
                    PlayProgressTracker tracker = RvNewsAdapter.this.playProgressTracker;
                    if (tracker != null) {
                        tracker.reset();
                    }
                    return;
                }
                if (RvNewsAdapter.this.aliyunVodPlayerView.getPlayerView() != null && RvNewsAdapter.this.aliyunVodPlayerView.getVisibility() != 0) {
                    RvNewsAdapter.this.aliyunVodPlayerView.setVisibility(0);
                }
                holder.coverLayout.setVisibility(8);
                holder.videoLoadFailNetLayout.setVisibility(8);
                // The share row shows only when the item's tag equals "0", ignoring case. A null
                // or empty tag hides it.
                String tag = (String) holder.itemView.getTag(com.jallenor.forum.R.id.video_list_item_share_close_tag);
                if (!StringUtils.isEmpty(tag) && "0".equalsIgnoreCase(tag)) {
                    holder.shareToText.setVisibility(0);
                    holder.wechatMomentsIcon.setVisibility(0);
                    holder.wechatIcon.setVisibility(0);
                } else {
                    holder.shareToText.setVisibility(8);
                    holder.wechatMomentsIcon.setVisibility(8);
                    holder.wechatIcon.setVisibility(8);
                }
                holder.videoTagText.setVisibility(8);
                holder.videoSourceText.setVisibility(8);
                holder.videoCopyrightText.setVisibility(8);
                holder.videoEyeIcon.setVisibility(8);
            }
        });
        aliyunVodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.c0() {
            @Override
            public void a(int position) {
                Logger.d("\u89c6\u9891\u7edf\u8ba1\u57cb\u70b9",
                        "\u89e6\u53d1\u7684\u62d6\u52a8\u6761onSeekStart\uff1a" + position);
            }

            @Override
            public void b(int position) {
                if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                    long currentPosition = RvNewsAdapter.this.aliyunVodPlayerView.y;
                    Logger.d("\u89c6\u9891\u7edf\u8ba1\u57cb\u70b9",
                            "\u89e6\u53d1\u7684\u62d6\u52a8\u6761onSeekEnd\uff1a" + position + "  mCurrentPosition:" + currentPosition);
                    PlayProgressTracker tracker = RvNewsAdapter.this.playProgressTracker;
                    if (tracker != null) {
                        if (tracker.lastSeekPosition == 0) {
                            tracker.onProgress((int) currentPosition, true);
                        } else {
                            tracker.onProgress((int) currentPosition, true);
                        }
                        // Stores the seek-end position for the next seek.
                        RvNewsAdapter.this.playProgressTracker.lastSeekPosition = position;
                    }
                }
            }
        });
        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (RvNewsAdapter.this.aliyunVodPlayerView != null && RvNewsAdapter.this.aliyunVodPlayerView.getCurrentMediaInfo() != null) {
                    // Sets the bar's max from the media duration at the first frame, so
                    // setProgress on player info uses the same units.
                    int duration = RvNewsAdapter.this.aliyunVodPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottomProgressBar.setMax(duration);
                }
            }
        });
        aliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Runs only when resumeAfterSeek is set and the fragment is not hidden. The flag
                // is cleared before E0 so only the first completed seek after it was set acts on
                // it.
                if (RvNewsAdapter.this.aliyunVodPlayerView != null && RvNewsAdapter.this.listFragment != null && RvNewsAdapter.this.resumeAfterSeek
                        && !RvNewsAdapter.this.listFragment.isFragmentHidden()) {
                    RvNewsAdapter.this.resumeAfterSeek = false;
                    RvNewsAdapter.this.aliyunVodPlayerView.E0();
                }
            }
        });
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When the fence setting is on, every completion starts the countdown again,
                // ticking every 1000 ms.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.isCounting = true;
                    CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                            1000L).start();
                }
                RvNewsAdapter.this.reportVideoPlayEvent("ended", videoUrl, title, articleId, coverUrl);
                // In full screen the list does not advance to another item after the "ended"
                // report.
                if (RvNewsAdapter.this.isFullScreen) {
                    return;
                }
                Logger.i("\u89c6\u9891\u5217\u8868",
                        "onCompletion=====\u64ad\u653e\u7ed3\u675f.index=" + RvNewsAdapter.this.getPlayPosition());
                // Finishing the last item of itemDataList stops playback instead of advancing.
                if (RvNewsAdapter.this.getPlayPosition() == RvNewsAdapter.this.itemDataList.size() - 1) {
                    RvNewsAdapter.this.stopVideo();
                    return;
                }
                RvNewsAdapter adapter = RvNewsAdapter.this;
                adapter.mPos = adapter.mPos + 1;
                if (RvNewsAdapter.this.getPlayPosition() >= RvNewsAdapter.this.itemDataList.size()) {
                    return;
                }
                RvNewsAdapter adapter1 = RvNewsAdapter.this;
                adapter1.mPos = adapter1.mPos + 1;
                RvNewsAdapter adapter2 = RvNewsAdapter.this;
                if (adapter2.autoPlayEnabled2) {
                    adapter2.mRecyclerView.smoothScrollToPosition(RvNewsAdapter.this.getPlayPosition() - 1);
                    // Offsets the target row by half an item height. For example, itemHeight 600
                    // places the row's top 300 px above the list's top edge.
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.getPlayPosition() - 1,
                            -(RvNewsAdapter.this.itemHeight / 2));
                    // The target row may not be laid out yet, so a null view falls back to the
                    // remembered mHolder.
                    View nextView = RvNewsAdapter.this.mRecyclerView.getLayoutManager().findViewByPosition(RvNewsAdapter.this.getPlayPosition());
                    Logger.i("\u89c6\u9891\u5217\u8868",
                            "onCompletion=====\u64ad\u653e\u4e0b\u4e00\u6761.index=" + RvNewsAdapter.this.getPlayPosition());
                    if (nextView != null) {
                        Logger.i("\u89c6\u9891\u5217\u8868",
                                "onCompletion=====\u6709view\u5bf9\u8c61");
                        RecyclerView.ViewHolder childViewHolder = RvNewsAdapter.this.mRecyclerView.getChildViewHolder(nextView);
                        if (childViewHolder != null) {
                            // The current player is stopped before the next row's smallImg click
                            // starts a new one.
                            RvNewsAdapter.this.stopVideo();
                            if (childViewHolder instanceof VideoViewHolder) {
                                (RvNewsAdapter.this.playingHolder = (VideoViewHolder) childViewHolder).smallImg.performClick();
                                // Remembers the last visible video row as mHolder for the fallback
                                // path when the target view is null.
                                View lastVisibleView = RvNewsAdapter.this.layoutManager.findViewByPosition(RvNewsAdapter.this.layoutManager.findLastVisibleItemPosition());
                                if (lastVisibleView != null) {
                                    RecyclerView.ViewHolder childViewHolder1 = RvNewsAdapter.this.mRecyclerView.getChildViewHolder(lastVisibleView);
                                    if (childViewHolder1 instanceof VideoViewHolder) {
                                        RvNewsAdapter.this.mHolder = (VideoViewHolder) childViewHolder1;
                                    }
                                }
                            } else {
                                RvNewsAdapter adapter3 = RvNewsAdapter.this;
                                // The target row is not a video, so mPos is set one before the
                                // next video index found from it.
                                adapter3.nextVideoIndex = adapter3.findVideoPosition(adapter3.getPlayPosition(), 0);
                                RvNewsAdapter adapter4 = RvNewsAdapter.this;
                                adapter4.mPos = adapter4.nextVideoIndex - 1;
                                Logger.d("\u89c6\u9891\u5217\u8868",
                                        "\u51c6\u5907\u8981\u64ad\u653e\u7684\u4e0d\u662f\u89c6\u9891\uff0c\u4e0b\u4e00\u6761\u7684\u89c6\u9891\u4e0b\u6807\u5e94\u4e3a\uff1a"
                                        + RvNewsAdapter.this.nextVideoIndex + "---mPos=" + RvNewsAdapter.this.mPos);
                            }
                        }
                    } else if (RvNewsAdapter.this.mHolder != null) {
                        RvNewsAdapter.this.stopVideo();
                        RvNewsAdapter adapter3 = RvNewsAdapter.this;
                        adapter3.playingHolder = adapter3.mHolder;
                        RvNewsAdapter.this.playingHolder.smallImg.performClick();
                    }
                } else {
                    adapter2.stopVideo();
                }
            }
        });
        aliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                Logger.d("video", "error:" + info.getCode() + "; msg :" + info.getMsg());
                RvNewsAdapter.this.reportVideoPlayEvent("error", videoUrl, title, articleId, coverUrl);
            }
        });
        aliyunVodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.z() {
            @Override
            public void a(int brightness) {
                if (RvNewsAdapter.this.activity instanceof BaseActivity) {
                    ((BaseActivity) RvNewsAdapter.this.activity).setWindowBrightness(brightness);
                }
                if (RvNewsAdapter.this.aliyunVodPlayerView != null) {
                    RvNewsAdapter.this.aliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        aliyunVodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.b0() {
            @Override
            public void a(float volume) {
                // The listener's volume is on a 0 to 100 scale and the player takes a fraction;
                // for example, 50 becomes 0.5f.
                RvNewsAdapter.this.aliyunVodPlayerView.setCurrentVolume(volume / 100.0F);
            }
        });
        aliyunVodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0() {
            @Override
            public void a() {
                holder.coverLayout.setVisibility(8);
            }
        });
        aliyunVodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.x() {
            @Override
            public void a(long position) {
                int progress = (int) position;
                // Positions past the media duration are ignored, so the bar never exceeds its max.
                if (progress > RvNewsAdapter.this.aliyunVodPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(progress);
                if (!RvNewsAdapter.this.aliyunVodPlayerView.t) {
                    RvNewsAdapter.this.playProgressTracker.onProgress(progress, false);
                    RvNewsAdapter.this.playProgressTracker.setPosition(progress);
                }
            }
        });
        AliyunVodPlayerView playerView = aliyunVodPlayerView;
        if (playerView != null && playerView.getmControlView() != null) {
            aliyunVodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.t() {
                @Override
                public void a(boolean hidden) {
                    // While the cover is showing, the bar's visibility is left alone. Otherwise
                    // the bar is GONE when the argument is true and VISIBLE when it is false.
                    if (holder.coverLayout.getVisibility() == 0) {
                        return;
                    }
                    holder.bottomProgressBar.setVisibility(hidden ? 8 : 0);
                }
            });
            aliyunVodPlayerView.getmControlView().setOnBackClickListener(new ControlView.r_2() {
                @Override
                public void a() {
                    // Back in full screen calls b0 with Small; in any other mode nothing changes.
                    if (RvNewsAdapter.this.aliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        RvNewsAdapter.this.aliyunVodPlayerView.b0(AliyunScreenMode.Small, false);
                    } else {
                        RvNewsAdapter.this.aliyunVodPlayerView.getScreenMode();
                        AliyunScreenMode mode = AliyunScreenMode.Small;
                    }
                }
            });
            aliyunVodPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.a0() {
                @Override
                public void a(AliyunScreenMode mode) {
                    // Only a switch into Full is reported.
                    if (mode == AliyunScreenMode.Full) {
                        RvNewsAdapter.this.reportVideoPlayEvent("fullscreen", videoUrl, title, articleId, coverUrl);
                    }
                }
            });
        }
    }

    /**
     * 将数据拆分为头部新闻（最多 columnHeaderCount 条）和其余列表数据
     */
    private void setNewsData(ArrayList<HashMap<String, String>> list) {
        initNewsData();
        int headerCount = this.columnHeaderCount;
        if (headerCount == 0) {
            // Keeps the caller's list object itself, not a copy, and leaves newsList untouched.
            bottomItemList = list;
        } else {
            // Caps the header at the list size, so an empty list takes nothing into the header.
            int min = Math.min(headerCount, list.size());
            newsList.clear();
            bottomItemList.clear();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> map = list.get(i);
                String articleType = MapUtils.getString(map, "articleType");
                // A map goes to the header only while the header is below min and its articleType
                // parses as an integer from 0 to 8 inclusive. A missing, non-numeric or
                // out-of-range type always goes to the bottom list. For example, with headerCount
                // 3 and types "1","12","x","4","5","2", the header gets the 1st, 4th and 5th items
                // and the rest keep their order below.
                if (newsList.size() < min && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    newsList.add(map);
                } else {
                    bottomItemList.add(map);
                }
            }
            // Shrinks the header count to the number of items actually taken. For example, 3
            // requested but only 2 eligible leaves 2. A result of 0 sends later calls into the
            // headerCount == 0 branch.
            this.columnHeaderCount = Math.min(this.columnHeaderCount, newsList.size());
        }
        // Only when a video holder was playing: stop it and forget the holder so no stale row
        // keeps playing against the new data. With autoplay on and videos present, mPos restarts
        // from the value findVideoPosition(0, 0) returns.
        if (playingHolder != null) {
            stopPlayback();
            playingHolder = null;
            if (autoPlayEnabled2 && itemDataList.size() > 0) {
                mPos = findVideoPosition(0, 0);
            }
        }
    }
}
