package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.utils.Logger;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.countdown.CountdownTimer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NewsAdapter extends BaseAdapter {
    private ArrayList<HashMap<String,String>> newsList;

    public ArrayList<NewColumn> columns;
    Context context;
    Activity activity;
    public int columnType;
    public int headerPosition;
    int accentColor;//强调色值
    private boolean hasColumnHeader;
    boolean hideAllReadCount;
    private boolean showReadCount;
    HashMap<String, String> headerMap;
    private HashMap<String, String> extraMap;
    private int selectedColumn;
    private ThemeData theme;
    private final int viewTypeNormal;
    private final int viewTypeFooter;
    private final int headerType;
    private final int recCommentsType;
    private final int adType;
    private final int blankType;
    private final int liveType;
    private final int headerLayoutRes;
    private final int footerLayoutRes;
    private final int loadingLayoutRes;
    private final int bigVideoLayoutRes;
    private final int moduleType;
    private int imageCount;
    private boolean dataReady;
    private boolean footerReady;
    private boolean hasReadCount;
    private ViewHolderQuick quickHolder;
    private ViewHolderBig bigHolder;
    private String columnName;
    private ArrayList<HashMap<String, String>> secondList;
    private ArrayList<HashMap<String, String>> thirdList;
    private Column column;
    private String columnId;
    private String liveStartTimeKey;
    private String liveEndTimeKey;
    private String activeKey;
    private String activeEndKey;
    private String voteStartKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;
    private boolean activityCountdownShown;
    private AliyunVodPlayerView aliyunPlayer;

    /**
     * 根据开始、结束时间计算直播、活动、投票、提问的状态：
     * livingStatus 0：未开始 1：进行中 2：已结束；showTime 为倒计时文本
     *
     * @param sourceDataMap
     * @param keyStr        living、active、vote、ask，用来区分取哪一组时间字段
     * @return
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> sourceDataMap, String keyStr) {
        HashMap<String, String> livingMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(liveStartTimeKey);
            endTimeStr = sourceDataMap.get(liveEndTimeKey);
        } else if ("active".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(activeKey);
            endTimeStr = sourceDataMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(keyStr)) {
            startTimeStr = sourceDataMap.get(voteStartKey);
            endTimeStr = sourceDataMap.get(voteEndKey);
        } else if ("ask".equals(keyStr)) { //提问样式下
            startTimeStr = sourceDataMap.get(askStartKey);
            endTimeStr = sourceDataMap.get(askEndKey);
        }
        // A missing or unparsable time, or an unknown key, returns an empty map with no
        // livingStatus.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr))
            return livingMap;
        Logger.debug("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // All three times are compared at minute precision.
        Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm");//储存当前时间
        Date startDate = DateUtils.parseDate(startTimeStr,"yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr,"yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null)
            return livingMap;
        // When the end is not after the start, status 2 is set only if both strings are identical.
        // Otherwise the map stays empty.
        if (!endDate.after(startDate)) {
            //2.结束时间不晚于开始时间：两者相同时显示为已结束
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.formatCountdown(null, nowDate, endDate);
                livingMap.put("livingStatus", "2");
            }
        } else if (nowDate.before(startDate)) {
            //1.未开始
            String timeInfo = DateUtils.formatCountdown(null, nowDate, startDate);
            livingMap.put("livingStatus", "0");
            livingMap.put("showTime", timeInfo);
            Logger.debug("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + timeInfo);
        } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
            //3.进行中
            String timeInfo = DateUtils.formatCountdown(null, nowDate, endDate);
            livingMap.put("livingStatus", "1");
            livingMap.put("showTime", timeInfo);
        } else if (nowDate.after(endDate)) {
            //4.已结束
            DateUtils.formatCountdown(null, nowDate, endDate);
            livingMap.put("livingStatus", "2");
        } else {
            livingMap.put("livingStatus", "");
        }
        return livingMap;
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

   
    private void initVideoPlayer(final ViewHolderBig bigHolder, String videoTitle) {
        // The holder is kept in a field so that releaseBigVideo can later restore this row.
        this.bigHolder = bigHolder;
        bigHolder.video_top_layout.setVisibility(View.GONE);//默认隐藏错误提示
        bigHolder.player_layout.setVisibility(View.VISIBLE);
        aliyunPlayer = new AliyunVodPlayerView(context, activity, accentColor, theme.themeGray == 1, "");
        // Only the newly created player may sit in the layout, so any earlier child is removed
        // first.
        if (bigHolder.player_layout.getChildCount() > 0)
            bigHolder.player_layout.removeAllViews();
        bigHolder.player_layout.addView(aliyunPlayer);
        if (bigHolder.player_layout.getVisibility() != View.VISIBLE)
            bigHolder.player_layout.setVisibility(View.VISIBLE);
        bigHolder.video_top_layout.setVisibility(View.GONE);

        if (bigHolder.player_layout.getChildCount() <= 0 && bigHolder.player_layout.getChildAt(0) == null)
            return;

        aliyunPlayer.e0(false);
        aliyunPlayer.setKeepScreenOn(true);
        //开启视频缓存
        String path = DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        aliyunPlayer.Q0(true, path, 3600, 300);
        //设置画面等比缩放
        aliyunPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunPlayer.setAutoPlay(false);

        aliyunPlayer.setOpenGesture(false);
        if (aliyunPlayer.getmControlView() != null) {
            aliyunPlayer.getmControlView().K(false);
            aliyunPlayer.getmControlView().L(true);
            aliyunPlayer.getmControlView().setTitleTxt(videoTitle);
        }

        if (theme.themeGray == 1) {
            bigHolder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }else {
            // setProgressTintList exists only from API 21. Older devices keep the default
            // drawable.
            if(Build.VERSION.SDK_INT >= 21){
                bigHolder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(accentColor));
            }
        }


        aliyunPlayer.setOnPlayListener(new AliyunVodPlayerView.e0() {
            @Override
            public void start() {
                // Stops audio playback so that sound and video never play at the same time.
                AudioPlayerManager.closeAllPlayers(false);//播放视频 关闭音频
            }

            @Override
            public void pause() {
            }
        });
        aliyunPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");

                // The activity may have been destroyed while the player prepared. In that case the
                // player is dropped and the field cleared, so nothing is shown on a dead window.
                // isDestroyed exists only from API 17, hence the version check.
                if ((DeviceUtils.isApi17OrAbove() && activity.isDestroyed())
                        || aliyunPlayer == null) {
                    if (aliyunPlayer != null) {
                        if (Build.VERSION.SDK_INT > 25 && aliyunPlayer.getPlayerView() != null)
                            aliyunPlayer.getPlayerView().setVisibility(View.GONE);
                        aliyunPlayer.z0();
                        aliyunPlayer = null;
                    }
                    return;
                }

                //显示播放器
                if (aliyunPlayer.getPlayerView() != null) {
                    if (aliyunPlayer.getVisibility() != View.VISIBLE)
                        aliyunPlayer.setVisibility(View.VISIBLE);
                }
            }
        });

        //首帧渲染时设置进度条最大值
        aliyunPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (aliyunPlayer.getCurrentMediaInfo() != null) {
                    int duration = aliyunPlayer.getCurrentMediaInfo().getDuration();
                    bigHolder.bottom_progress_bar2.setMax(duration);
                }
            }
        });
        aliyunPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //播放完成
        aliyunPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When the fence setting is on, a countdown starts with a 1000 ms tick after
                // playback ends.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    CountdownTimer.monitoring = true;
                    CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // This restores the thumbnail state that releaseBigVideo also sets, but the player
                // is kept rather than released.
                bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                bigHolder.player_layout.setVisibility(View.GONE);
                bigHolder.video_top_layout.setVisibility(View.VISIBLE);
                bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        //播放失败
        aliyunPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                Logger.error("小窗视频", "error:" + info.getCode() + "; msg :" + info.getMsg());
            }
        });
        //设置亮度调节
        aliyunPlayer.setOnScreenBrightness(new AliyunVodPlayerView.z() {
            @Override
            public void a(int brightness) {
                // The window brightness is changed only for a BaseActivity, but the player is
                // always updated.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }

                if (aliyunPlayer != null) {
                    aliyunPlayer.setScreenBrightness(brightness);
                }
            }
        });
        //设置音量调节
        aliyunPlayer.setOnVolumeListener(new AliyunVodPlayerView.b0() {
            @Override
            public void a(float percent) {
                // The listener reports a percentage and the player takes a fraction. For example,
                // 50 becomes 0.5.
                aliyunPlayer.setCurrentVolume(percent / 100.0F);
            }
        });

        aliyunPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0() {
            @Override
            public void a() {
                bigHolder.video_top_layout.setVisibility(View.GONE);
            }
        });
        //播放进度
        aliyunPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.x() {
            @Override
            public void a(long webCurrentPosition) {
                // The position is cast to int because ProgressBar takes int values. Positions
                // beyond the media duration are ignored, so the bar never exceeds the maximum set
                // at the first frame.
                int currentPosition = (int) webCurrentPosition;// current 值当前播放时间

                //进度完成
                if (currentPosition > aliyunPlayer.getMediaInfo().getDuration()) {
                    return;
                }
                bigHolder.bottom_progress_bar2.setProgress(currentPosition);
            }
        });

        //隐藏进度条
        if (aliyunPlayer != null && aliyunPlayer.getmControlView() != null) {
            aliyunPlayer.getmControlView().setOnControlHideShowListener(new ControlView.t() {
                @Override
                public void a(boolean isShow) {
                    // While the error or top layout is visible, the bottom bar stays as it is.
                    // Otherwise it shows only while the controls are hidden.
                    if (bigHolder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;
                    bigHolder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });

            aliyunPlayer.getmControlView().setOnBackClickListener(new ControlView.r_2() {
                @Override
                public void a() {
                    //临时返回的小屏幕
                    if (aliyunPlayer.getScreenMode() == AliyunScreenMode.Full) {
                        aliyunPlayer.b0(AliyunScreenMode.Small, false);
                    } else {
                        AliyunScreenMode mode = aliyunPlayer.getScreenMode();
                    }
                }
            });
        }

    }

    private void splitTopArticles(ArrayList<HashMap<String, String>> articlesTmpList) {
        dataReady = true;
        activityCountdownShown = true;
        footerReady = true;

        if (columnType != 0) {
            int size = Math.min(columnType, articlesTmpList.size());
            // secondList and thirdList must already exist here, because they are cleared rather
            // than created.
            secondList.clear();
            thirdList.clear();
            int saveToStack;

            for (int i = 0; i < articlesTmpList.size(); i++) {
                saveToStack = 0;
                HashMap<String, String> article = articlesTmpList.get(i);

                String type = MapUtils.getString(article, "articleType");
                // An article goes to the top list only while that list has room and its
                // articleType parses to 0 through 8. Everything else keeps its order in thirdList.
                if ((secondList.size() < size) && ((StringUtils.isNumeric(type)) && Integer.parseInt(type) >= 0 && Integer.parseInt(type) <= 8)) {
                    secondList.add(article);
                    saveToStack = 1;
                }
                if (saveToStack == 0) {
                    thirdList.add(article);

                }
            }
            // Shrinks the top count to what was actually found. For example, columnType 3 with
            // only 2 qualifying articles becomes 2, and getCount and getItem then use 2.
            columnType = Math.min(columnType, secondList.size());
        } else {
            // thirdList now refers to the same list object as the input, so later changes to the
            // caller's list show up here.
            thirdList = articlesTmpList;
        }
        // The list has just been rebuilt, so any inline video bound to an old row is torn down.
        releaseBigVideo();
    }

    public boolean isVideoPlaying() {
        // Returns false when no inline player exists.
        return aliyunPlayer != null && aliyunPlayer.u0();
    }

    public void setExtraMap(HashMap extraMap) {
        this.extraMap = extraMap;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedColumn = selectedIndex;
    }

    public void updateReadCountVisibility(boolean hasReadCount) {
        this.hasReadCount = hasReadCount;
        //全局设置：是否显示阅读数 0:不显示
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;

        // Precedence: the theme's hide-all wins first, then the column's showColRead "1", then the
        // global "0". The hasReadCount argument matters only when no theme is set.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount ) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                // With no theme, counts are shown only when hasReadCount is false.
                showReadCount = !hasReadCount;
            }
        }
    }

    public void setHeaderMap(HashMap<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public void setArticles(ArrayList<HashMap<String, String>> articles) {
        // newsList keeps the full list including the top articles. getCount and getItem offset
        // past them by columnType.
        newsList = articles;
        splitTopArticles(articles);
    }

    public void setArticlesWithOffset(ArrayList<HashMap<String, String>> articles, int imageCount) {
        newsList = articles;
        this.imageCount = imageCount;
        splitTopArticles(articles);
    }

    public void setArticlesWithSource(ArrayList<HashMap<String, String>> articles, String columnName) {
        newsList = articles;
        this.columnName = columnName;
        splitTopArticles(articles);
    }

    public void playVideo(AliyunVodPlayerView playerView, String videoUrl, String videoTitle) {
        if (playerView == null)
            return;
        if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().C(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);

        PlayerConfig playerConfig = playerView.getPlayerConfig();
        // The timeout is 30000 ms with 5 retries. The config is written back only when the player
        // returned one.
        if (playerConfig != null) {
            //网络超时时间（单位ms）
            playerConfig.mNetworkTimeout = 30000;
            //最大重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = UrlUtils.getUserAgent();// 设置User-Agent
            playerView.setPlayerConfig(playerConfig);
        }

        //视频标题
        urlSource.setTitle(videoTitle);
        //设置播放源
        playerView.P0(urlSource, false);
        // A refresh event is posted every time a source is set, even before playback starts.
        EventBus.getDefault().post(new EventMessages.ColumnRefreshEvent(true, ""));

    }

    public void setTopCount(int count) {
        // Takes effect on row counts immediately, and is trimmed on the next split to the number
        // of qualifying articles.
        columnType = count;
    }

    public void pauseQuickMarquee() {
        // Does nothing until a quick-news row has been bound.
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.stopScroll();
    }

    public void releaseBigVideo() {
        // Does nothing when no holder is bound. Both fields are cleared, so calling it again is a
        // no-op.
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (aliyunPlayer != null) {
                // On API levels above 25, the player surface is hidden before the player is
                // released.
                if (Build.VERSION.SDK_INT > 25 && aliyunPlayer.getPlayerView() != null)
                    aliyunPlayer.getPlayerView().setVisibility(View.GONE);

                aliyunPlayer.z0();
                aliyunPlayer = null;
            }
            bigHolder = null;
        }
    }

    public void resumeQuickMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.startScroll();

    }


    public void setVideoEnabled(boolean hasReadCount) {
        hideAllReadCount=hasReadCount;
    }

    @Override
    public int getCount() {
        if (columns != null && columns.size() >0) {
            if (columnType <= 0)
                return newsList != null ? newsList.size() + 1 : 1;
            else {
                // Worked count with a column header and 10 articles, 3 of them on top: header row,
                // one row for the top group, then 7 rows, so 10 - 3 + 2 = 9. With 3 or fewer
                // articles, only the header row and the top row remain.
                return newsList != null && newsList.size() > columnType ? (newsList.size() - columnType) + 2 : 2;
            }

        } else if (newsList==null || newsList.size() == 0) {
            return 0;
        } else {
            if (columnType <= 0)
                return newsList.size();
            else
                return (newsList != null && newsList.size() > columnType) ? (newsList.size() - columnType) + 1 : 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (columns != null && columns.size() > 0) {
            if (columnType == 0 && position == 0)
                return null;
            else
                return newsList.get(columnType != 0 ? columnType + position - 2 : position);
        } else
            return newsList.get(columnType != 0 ? columnType + position - 1 : position);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return columnType== 0 ? resolveViewType(position, true) : 0;
        } else {
            //有栏目头时，位置需减去栏目头并加上置顶数
            if (this.columnType > 0&&hasColumnHeader&&columns != null && columns.size() > 0) {
                // With a single top article, position 2 is passed as index 1 with the flag set to
                // false, instead of going through the shifted mapping.
                if (this.columnType == 1 && position == 2) {
                    return resolveViewType(1, false);
                } else
                    position = position >= 2 ? position - 2 + this.columnType : position;
            }
            if (this.columnType == 0&&hasColumnHeader&&columns != null && columns.size() > 0) {
                if(position>0)
                    return resolveViewType(position - 1, false);
            }

            if (columns == null || columns.size() <=0) {
                if (columnType != 0 && columnType > 0) {
                    // Without a header, row 0 is the top group. So position p maps to article p -
                    // 1 + columnType.
                    position = position - 1 + columnType;
                }
            }


            return resolveViewType(position, true);

        }
    }


}
