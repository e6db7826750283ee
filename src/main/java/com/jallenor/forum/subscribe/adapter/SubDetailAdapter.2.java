package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the subscription detail list. It holds at most one inline video player, the one set
 * up most recently.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ViewHolderBig bigViewHolder;
    private AliyunVodPlayerView vodPlayerView;
    public ArrayList<NewColumn> columnList;
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private final int typeNormal;
    private final int typeSpecial;
    private final int typeVideo;
    private final int typeLink;
    private final int typeVote;
    private final int typeAtlas;
    private final int typeLanguage;
    private final int typeVideoFull;
    private final int typeLargePic;
    private final int typeSpecialLarge;
    private final int typeVideoLarge;
    private final int typeLinkLarge;

    //文章列表
    private ArrayList<HashMap<String, String>> cachedArticleMaps;
    private ArrayList<HashMap<String, String>> filteredList;
    private ArrayList<HashMap<String, String>> rankingArticleMaps;

    public int columnType;
    private String columnName;
    private int bigPicType;
    private String contentDataKey;
    private String activeDataKey;
    private String voteDataKey;
    private String askDataKey;
    private boolean isHomePage;
    private boolean hasMoreData;
    private boolean isLoading;
    private String columnIdStr;
    private boolean columnHeaderEnabled;
    int dataCount;
    private ThemeData themeData;
    private Activity activity;
    private Context context;
    private boolean tagColorIsTheme;
    private int tagColor;
    public int columnPosition;
    private Column column;
    public PlayProgressTracker listStyleHelper;
    private Drawable defaultDrawable;
    private int themeColor;

    /**
     * @param group
     * @param title              文章标题
     * @param publishTime
     * @param articleId          文章id
     * @param videoId            视频id
     */

    private void setupVideoPlayer(ViewHolderBig group, String title, String publishTime, String articleId, String videoId) {
        // Builds a new player for this holder each time and keeps the holder so the last video row
        // is remembered.
        bigViewHolder = group;
        group.video_top_layout.setVisibility(View.GONE);
        group.player_layout.setVisibility(View.VISIBLE);

        vodPlayerView = new AliyunVodPlayerView(context, activity, themeColor,
                themeData.themeGray == 1, "");

        // Removes any earlier player so the layout holds only the new one.
        if (group.player_layout.getChildCount() > 0) {
            group.player_layout.removeAllViews();
        }

        group.player_layout.addView(vodPlayerView);
        if (group.player_layout.getVisibility() != View.VISIBLE) {
            group.player_layout.setVisibility(View.VISIBLE);
        }
        group.video_top_layout.setVisibility(View.GONE);

        if (group.player_layout.getChildCount() > 0 || group.player_layout.getChildAt(0) != null) {
            vodPlayerView.e0(false);
            vodPlayerView.setKeepScreenOn(true);
            String configDir = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            vodPlayerView.Q0(true, configDir, 60 * 60, 300);
            vodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//设置画面显示方式
            vodPlayerView.setAutoPlay(false);//设置自动播放关闭
            vodPlayerView.setOpenGesture(false);//设置禁用手势控制
            if (vodPlayerView.getmControlView() != null) {
                vodPlayerView.getmControlView().K(false);
                vodPlayerView.getmControlView().L(true);
                vodPlayerView.getmControlView().setTitleTxt(title);
            }

            if (themeData.themeGray == 1) {
                group.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    group.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
                }
            }

            vodPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.o_2() {
                @Override
                public void b() {
                    reportVideoEvent("MediaBuffered", publishTime, title, articleId, videoId);
                }

                @Override
                public void a() {

                }
            });

            //播放、暂停事件
            vodPlayerView.setOnPlayListener(new AliyunVodPlayerView.e0() {
                @Override
                public void pause() {
                    reportVideoEvent("pause", publishTime, title, articleId, videoId);
                }

                @Override
                public void start() {
                    // Starting this video pauses the other audio players so that only one source
                    // plays.
                    ArticleDetailPlayer.stopPlayback(false, false);
                    ArticleDetailPlayer.stopPlayback(false, false);
                    AudioPlayerManager.pausePlayback(false);
                    reportVideoEvent("play", publishTime, title, articleId, videoId);
                }
            });

            //已准备播放通知
            vodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.d("小窗视频", "===onPrepared==");

                    // isDestroyed needs API 17. If the activity is gone or the player was dropped
                    // when preparation finishes, the player is released and the reference cleared
                    // instead of being shown.
                    if ((DeviceUtils.isApi17OrLater() && activity.isDestroyed()) || vodPlayerView == null) {
                        reportVideoEvent("play", publishTime, title, articleId, videoId);
                        if (vodPlayerView != null) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && vodPlayerView.getPlayerView() != null) {
                                vodPlayerView.getPlayerView().setVisibility(View.GONE);
                            }
                            vodPlayerView.z0();
                            vodPlayerView = null;
                        }
                        return;
                    }

                    if (vodPlayerView.getPlayerView() != null) {
                        if (vodPlayerView.getVisibility() != View.VISIBLE) {
                            vodPlayerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            /**
             * 监听拖动结束事件
             */
            vodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.c0() {

                @Override
                public void a(int endPosition) {
                    Logger.d("视频统计埋点", "触发的拖动条onSeekStart：" + endPosition);
                }

                @Override
                public void b(int endPosition) {

                    long mCurrentPosition = vodPlayerView.y;
                    Logger.d("视频统计埋点", "触发的拖动条onSeekEnd：" + endPosition + "  mCurrentPosition:" + mCurrentPosition);
                    if (listStyleHelper != null) {
                        if (listStyleHelper.lastSeekPosition == 0) {
                            listStyleHelper.updatePosition((int) mCurrentPosition, true);
                        } else {
                            listStyleHelper.updatePosition((int) mCurrentPosition, true);
                        }

                        // Keeps where the last seek ended. reportVideoEvent resets it to 0 on
                        // "ended".
                        listStyleHelper.lastSeekPosition = endPosition;
                    }
                }
            });

            vodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (vodPlayerView.getCurrentMediaInfo() != null) {
                        int duration = vodPlayerView.getCurrentMediaInfo().getDuration();
                        // Duration is in milliseconds, the same unit passed to setProgress below,
                        // so the bar runs from 0 to the full length.
                        group.bottom_progress_bar2.setMax(duration);
                        reportVideoEvent("play", publishTime, title, articleId, videoId);
                    }
                }
            });

            vodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            vodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When the config enables it, completing a video starts the return-home
                    // countdown, ticking every 1000 ms.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        CountdownTimer.isCounting = true;
                        CountdownTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportVideoEvent("ended", publishTime, title, articleId, videoId);
                    Logger.i("小窗视频", "onCompletion=====播放结束");
                    // Brings back the cover layout and hides the player and its progress bar.
                    group.small_player_layout.setVisibility(View.VISIBLE);
                    group.player_layout.setVisibility(View.GONE);
                    group.video_top_layout.setVisibility(View.VISIBLE);
                    group.bottom_progress_bar2.setVisibility(View.GONE);

                }
            });

            vodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.d("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportVideoEvent("error", publishTime, title, articleId, videoId);
                }
            });

            vodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.z() {
                @Override
                public void a(int mBrightness) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setWindowBrightness(mBrightness);
                    }
                    if (vodPlayerView != null) {
                        vodPlayerView.setScreenBrightness(mBrightness);
                    }
                }
            });

            vodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.b0() {
                @Override
                public void a(float rate) {
                    // The rate is a percentage. For example, 50 becomes a volume of 0.5.
                    vodPlayerView.setCurrentVolume(rate / 100);
                }
            });

            vodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0() {
                @Override
                public void a() {
                    group.video_top_layout.setVisibility(View.GONE);
                }
            });

            vodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.x() {
                @Override
                public void a(long currentPosition) {
                    int duration = (int) currentPosition;
                    // Positions past the media duration are ignored so the bar never goes beyond
                    // its max.
                    if (duration > vodPlayerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    group.bottom_progress_bar2.setProgress(duration);

                    if (!vodPlayerView.t) {
                        listStyleHelper.updatePosition(duration, false);
                        listStyleHelper.setCurrentPosition(duration);
                    }
                }
            });

            if (vodPlayerView != null && vodPlayerView.getmControlView() != null) {
                vodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.t() {
                    @Override
                    public void a(boolean isShow) {
                        // While the cover is shown the bar is left untouched. Otherwise the bar
                        // shows only while the controls are hidden, so the two never overlap.
                        if (group.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        group.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });

                vodPlayerView.getmControlView().setOnBackClickListener(new ControlView.r_2() {
                    @Override
                    public void a() {
                        // Back in full screen returns to small mode. In small mode it does
                        // nothing.
                        if (vodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            vodPlayerView.b0(AliyunScreenMode.Small, false);

                        } else if (vodPlayerView.getScreenMode() == AliyunScreenMode.Small) {

                        }
                    }
                });

                vodPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.a0() {
                    @Override
                    public void a(AliyunScreenMode screenMode) {
                        if (screenMode == AliyunScreenMode.Full) {
                            // Only entering full screen is reported, not leaving it.
                            reportVideoEvent("fullscreen", publishTime, title, articleId, videoId);
                        }
                    }
                });
            }
        }
    }

    /**
     * 分割列表
     */
    private void splitArticleList(ArrayList<HashMap<String, String>> arrayList) {
        // With columnPosition 0 the whole list becomes the ranking list by reference, without a
        // copy. Otherwise the first min(columnPosition, size) items go to filteredList and the
        // rest to rankingArticleMaps. For example, with columnPosition 3 and 5 items, items 0 to 2
        // are filtered and 3 to 4 are ranking. Both target lists must be non-null here.
        if (columnPosition == 0) {
            rankingArticleMaps = arrayList;
        } else {
            int count = Math.min(columnPosition, arrayList.size());
            filteredList.clear();
            rankingArticleMaps.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                HashMap<String,String> item = arrayList.get(i);
                if (i <= count - 1) {
                    filteredList.add(item);
                } else {
                    rankingArticleMaps.add(item);
                }
            }
        }
    }

    /**
     * Sends one video analytics event. Any exception aborts that single report and is only
     * printed, for example a non-numeric article id in Integer.valueOf or a publish time that does
     * not match the pattern.
     */
    private void reportVideoEvent(String action, String publishTime, String title, String articleId, String videoId) {
        try {
            if (getPlayerView() != null) {
                MediaInfo currentVideoInfo = getPlayerView().getCurrentMediaInfo();
                int duration;
                if (currentVideoInfo != null) {
                    duration = currentVideoInfo.getDuration();
                } else {
                    duration = 0;
                }
                // An empty article id is reported as "0".
                String newsId = StringUtils.isEmpty(articleId) ? "0" : articleId;
                if (listStyleHelper != null) {
                    listStyleHelper.setArticleId(Integer.valueOf(newsId));
                }
                if (listStyleHelper != null && ("play".equals(action) || "pause".equals(action) || "ended".equals(action))) {
                    // Duration is stored only while it is still 0, so the first non-zero duration
                    // seen is kept.
                    if (listStyleHelper.duration == 0) {
                        listStyleHelper.duration = duration;
                    }
                    if ("ended".equals(action)) {
                        // Clearing the seek position on "ended" lets the next playback start
                        // tracking from the beginning.
                        listStyleHelper.lastSeekPosition = 0;
                    }

                }

                String url = getPlayerView().C != null ?
                        getPlayerView().C.getUri() :
                        "";
                // The format is the text after the last dot. For example, ".../clip.m3u8" gives
                // "m3u8".
                String[] urlArrary = url.split("\\.");
                String format = urlArrary.length > 0 ? urlArrary[urlArrary.length - 1] : "mp4";

                String publishTimeStamp = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // Parses with the default time zone into epoch milliseconds, for example
                    // "2000-01-01 00:00:00" becomes a long millisecond count.
                    publishTimeStamp = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }

                // Position and duration are in milliseconds and are floored to whole seconds. For
                // example, 12345 ms is reported as "12".
                AnalyticsReporter.getInstance().onVideoEvent("video", title, newsId

                        , url, format, videoId, publishTimeStamp
                        , action, (int) Math.floor(getPlayerView().y * 0.001) +
                                ""
                        , (int) Math.floor(duration * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tvToSet 这是设置某个TextView的文字颜色为主题色
     */
    private void applyTextTheme(TextView tvToSet) {
        // Gray mode wins. With tagColorIsTheme the tag color is used, otherwise the theme color
        // string, which parseColor rejects with an exception if it is malformed. A themeGray other
        // than 0 or 1 leaves the color unchanged.
        if (themeData.themeGray == 1) {
            tvToSet.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            if (tagColorIsTheme) {
                tvToSet.setTextColor(tagColor);
            } else {
                tvToSet.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
    }

    /**
     * @param tvToSetBg 这是用于给TextView设置主题色边框背景，字体为主题色
     */
    private void applyOutlineStyle(TextView tvToSetBg) {
        // Draws a pill outline, with a 0.5dp stroke and a 30dp corner radius, in grey or the theme
        // color, and also makes the view visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), themeData.themeGray == 1 ?
                context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor(themeData.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 30));
        tvToSetBg.setBackgroundDrawable(drawable);
        tvToSetBg.setTextColor(themeData.themeGray == 1 ?
                context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor(themeData.themeColor));
        tvToSetBg.setVisibility(View.VISIBLE);
    }

    /**
     * 处理正常的文章 返回类型int
     */

    private int resolveItemType(int index, boolean shouldIndex) {

        // Returns the view type for a row. 16 is the column header, set only when columnList is
        // non-empty and shouldIndex is true, at index 0 if columnPosition is 0, otherwise at index
        // 1. Other rows map from articleType plus bigPic. 99 means no article data.
        String articleType;
        HashMap<String,String> articleData = null;
        int resultType = 99;

        if (index == 0) {
           articleData = cachedArticleMaps.get(index);

            if (columnList != null && columnList.size() > 0 && columnPosition == 0 && shouldIndex) {
                if (index == 0) {
                    // columnHeaderEnabled is only ever set to true here and never cleared.
                    columnHeaderEnabled = true;
                    resultType = 16;
                }
            }
        } else {
            if (columnPosition == 0) {
                articleData = cachedArticleMaps.get(index);

                if (columnList != null && columnList.size() > 0) {
                    if (shouldIndex) {
                        if (index == 0) {
                            columnHeaderEnabled = true;
                            resultType = 16;
                        }
                    }
                }
            } else {

                // When columnPosition is not 0, an index equal to the list size reads the last
                // article, and an index past the size leaves articleData null, which returns 99.
                if (cachedArticleMaps.size() < index) {
                    articleData = null;
                } else {
                    if (cachedArticleMaps.size() == index) {
                        if (cachedArticleMaps.size() >= index - 1) {
                            articleData = cachedArticleMaps.get(index - 1);
                        } else {
                            articleData = cachedArticleMaps.get(index);
                        }
                    } else {
                        articleData = cachedArticleMaps.get(index);
                    }

                    //栏目列表
                    if (columnList != null && columnList.size() > 0 && index == 1) {
                        if (shouldIndex) {
                            columnHeaderEnabled = true;
                            resultType = 16;
                        }
                    }
                }
            }
        }

        if (resultType != 16) {
            if (articleData != null) {
                //文章内容
                articleType = MapUtils.getString(articleData, "articleType");
                if (!StringUtils.isBlank(MapUtils.getString(articleData, "bigPic"))) {
                    // bigPicType is a field, not a local, so a row whose bigPic is blank keeps the
                    // value parsed for an earlier row and can still get a large-picture type. A
                    // non-numeric bigPic makes parseInt throw.
                    bigPicType = Integer.parseInt(MapUtils.getString(articleData, "bigPic"));
                }
                switch (articleType) {
                    case "1":
                        if (bigPicType > 0) {
                            resultType = 10;
                        } else {
                            resultType = 2;
                        }
                        break;
                    case "2":
                        if (bigPicType > 0) {
                            resultType = 11;
                        } else {
                            resultType = 3;
                        }
                        break;
                    case "3":
                        if (bigPicType > 0) {
                            resultType = 12;
                        } else {
                            resultType = 4;
                        }
                        break;
                    case "4":
                        if (bigPicType > 0) {
                            resultType = 13;
                        } else {
                            resultType = 5;
                        }

                        // Type "4" becomes 7 whenever either the vote or the ask key holds a
                        // value. The text "null" is treated as no value.
                        String isVoting = MapUtils.getString(articleData, voteDataKey);
                        String isAsking = MapUtils.getString(articleData, askDataKey);
                        if (((isVoting != null && !"null".equalsIgnoreCase(isVoting) && isVoting.length() > 0)
                                ||
                                (isAsking != null && !"null".equalsIgnoreCase(isAsking) && isAsking.length() > 0))
                        ) {
                            resultType = 7;
                        }

                        break;
                    case "8":
                        resultType = 8;
                        break;
                    case "6":
                        if (bigPicType > 0) {
                            resultType = 14;
                        } else {
                            resultType = 6;
                        }
                        break;
                    // Types "0", "5" and any unlisted type share 1, or 9 with a large picture.
                    case "0":
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                    case "7":
                        if (bigPicType > 0) {
                            resultType = 15;
                        } else {
                            resultType = 7;
                        }
                        break;
                    case "5":
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                    case "21":
                        if (bigPicType > 0) {
                            resultType = 30;
                        } else {
                            resultType = 29;
                        }
                        break;
                    case "110":
                        resultType = 31;
                        break;
                    case "111":
                        resultType = 32;
                        break;
                    case "112":
                        resultType = 27;
                        break;
                    case "113":
                        resultType = 28;
                        break;
                    default:
                        if (bigPicType > 0) {
                            resultType = 9;
                        } else {
                            resultType = 1;
                        }
                        break;
                }
                // Any non-empty value under activeDataKey forces type 7 after the switch. It
                // overrides every article type, including 110 to 113. The literal text "null"
                // counts as empty.
                String urlStr = MapUtils.getString(articleData, activeDataKey);

                if (((urlStr != null && !"null".equalsIgnoreCase(urlStr) && urlStr.length() > 0) )) {
                    resultType = 7;
                }
            }
        }
        return resultType;
    }


}
