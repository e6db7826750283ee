package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.hjq.toast.m_2;
import com.founder.common.log.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewHeaderView;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the news list that drives two separate players. playerView plays inline in
 * playingHolder, and activeVideoView plays in the big-image holder. The reset, pause and resume
 * methods each touch only their own player.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener {
    Context context;
    Activity activity;

    public ArrayList<NewColumn> columnList;
    private Column column;
    private NewsColumnRvListFragment listFragment;

    private ArrayList<HashMap<String, String>> itemDataList;

    private RecyclerView recyclerView;
    private Boolean autoPlay; // 自动播放影响参数
    private boolean hasShareData;
    private ThemeData themeData;
    private boolean isFullScreen;
    private ViewHolderBig bigViewHolder;
    public ViewHolderBig playingBigHolder;

    private Point screenSize = new Point();
    private final int imageWidth;
    private final int imageHeight;
    private final int bigImageWidth;
    private final int bigImageHeight;
    private final int smallImageWidth;
    private final int smallImageHeight;
    private final int itemPadding;
    private final int itemSpacing;
    private final int dividerHeight;
    private final int screenWidth;

    private SubscribeAdapter subscribeAdapter;
    public boolean autoPlayEnabled2;
    private LinearLayoutManager layoutManager;
    private VideoViewHolder activeHolder;
    private boolean hasSubscriptions;

    private String columnName;
    private String currentTag;
    private Drawable drawableType4, drawableType2, drawableDefault, drawableRated;

    public int columnHeaderCount;
    private HeaderViewHolder headerHolder;
    private Drawable defaultImageDrawable;
    private HashMap<String, String> extraParams;
    private int clickedPosition;
    private int articleCount;

    /**
     * volatile, so a position written by setPlayPosition on one thread is seen by getPlayPosition
     * on another.
     */
    private volatile int currentPosition;
    int themeColor;
    public CacheManager cacheStore;
    public PlayProgressTracker playProgressTracker;
    private int bigPlayPosition;
    private boolean hasColumnHeader;
    private AliyunVodPlayerView playerView;
    private AliyunVodPlayerView activeVideoView;
    public VideoViewHolder playingHolder;
    private boolean seekPending;
    private String liveTitle;
    private ArrayList<HashMap<String, String>> recommendList;

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView header;

        public HeaderViewHolder(View view) {
            super(view);
            this.header = (NewHeaderView) view;
        }
    }

    /**
     * 视频点赞
     */
    public void onPraise(final boolean hasData, final VideoViewHolder holder, final String i, final int clickPosition, String wordSource) {
        // Only wordSource "2" is handled; any other value does nothing. A null string throws in
        // the switch.
        switch (wordSource) {
            case "2":

                // When hasData is false no request is sent; only the already-praised message is
                // shown.
                if (hasData) {
                    PraiseModel.getInstance().praise("" + i, "0", "2", "0", new ResponseCallback<EventResponse>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse newsLike) {
                            // The praised state is re-read from PraiseStore instead of being
                            // assumed from the request.
                            hasShareData = PraiseStore.getInstance().isPraised(context, i);
                            updatePraiseView(hasShareData, holder);
                            m_2.j(context.getResources().getString(R.string.prise_sucess));

                            AnalyticsTracker.getInstance().trackPraise(i + "",
                                    column != null ? column.getColumnId() + "" : "",
                                    column != null ? column.getColumnName() : "", "视频", "", 0);

                            // The server count is shown only for a non-null, successful response;
                            // everything else goes through onFailure.
                            if (newsLike != null && newsLike.isSuccess()) {
                                try {
                                    float numJson = newsLike.getCountPraise();
                                    holder.videoLikeCountText.setText(StringUtils.formatCount(numJson));
                                    holder.videoLikeCountText.setVisibility(View.VISIBLE);

                                    AnalyticsReporter.getInstance().reportPraise(holder.itemKey, columnName, i + "");
                                } catch (Exception e) {
                                    // Any exception while updating falls back to onFailure(null).
                                    onFailure(null);
                                }

                            } else onFailure(null);
                        }

                        @Override
                        public void onFailure(EventResponse newsLike) {
                            // The fallback text is clickPosition + 1, so clickPosition 4 shows
                            // "5", whatever the server count is.
                            holder.videoLikeCountText.setText((clickPosition + 1) + "");
                        }
                    });

                } else {
                    m_2.j(context.getResources().getString(R.string.had_prise));
                }
                break;
        }

    }

    /**
     * 重置视频播放区域
     */
    public void resetPlayer() {
        // Nothing to reset without a playing holder, and every step below dereferences it.
        if (playingHolder == null)
            return;
        if (playerView != null) {
            // On API 26 and above the player view is hidden before onDestroy.
            if (Build.VERSION.SDK_INT > 25) {
                if (playerView.getPlayerView() != null)
                    playerView.getPlayerView().setVisibility(View.GONE);
            }
            playerView.onDestroy();
            // Cleared so that seekTo, pause, resume and getCurrentPlayerView treat the list player
            // as gone.
            playerView = null;
            if (playProgressTracker != null) {
                playProgressTracker.stop();
            }

        }
        // Restores the preview state: player area hidden, cover and play button shown.
        playingHolder.playerLayout.setVisibility(View.GONE); // 播放区域隐藏
        playingHolder.playerLayout.setBackgroundColor(Color.BLACK);
        playingHolder.videoTopLayout.setVisibility(View.VISIBLE); // 预览区域显示
        playingHolder.playButton.setVisibility(View.VISIBLE); // 播放按钮显示
        playingHolder.topShadowView.setVisibility(View.VISIBLE);
        playingHolder.bottomProgressBar.setVisibility(View.GONE); // 底部进度条隐藏
    }

    /**
     * seekTo功能
     */
    public void seekTo(long position) {
        // Seeks only when clickedPosition matches the recorded play position, and only if a list
        // player exists.
        if (clickedPosition != this.getPlayPosition())
            return;
        if (playerView == null)
            return;
        seekPending = true;
        // The position is narrowed from long to int.
        playerView.seekTo((int) position);
    }

    @Override
    public void onSubscribeClick(int position) {
        // Users who are not logged in get the login dialog. Logged-in accounts with uType > 0 and
        // no mobile number are sent to phone binding when configuration requires it.
        if (AppConfig.isLoggedIn) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(activity, context, bundle, true);
            } else {
                // The flag is stored as the strings "true" and "false" and is toggled here.
                if (recommendList.get(position).get("isSubscribed").equals("true")) {
                    recommendList.get(position).put("isSubscribed", "false");
                    // Unsubscribing resets liveTitle to "" before it is rebuilt.
                    liveTitle = "";
                } else {
                    recommendList.get(position).put("isSubscribed", "true");
                }
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(position).get("isSubscribed").equals("true")) {
                        liveTitle = liveTitle +
                                "," +
                                recommendList.get(position).get("id");
                    }
                }
                if (liveTitle != null && !liveTitle.equals("")) {
                    // Strips the leading comma, so ",12" becomes "12". hasSubscriptions is true
                    // exactly when liveTitle is non-empty.
                    if (liveTitle.substring(0, 1).equals(",")) {
                        liveTitle = liveTitle.substring(1, liveTitle.length());
                    }
                    hasSubscriptions = true;
                } else {
                    hasSubscriptions = false;
                }
                subscribeAdapter.notifyDataSetChanged();
            }
        } else {
            new LoginDialog(activity, context, null);
        }
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setColumnIndex(int size) {
        this.articleCount = size;
    }

    /**
     * 记录列表中正在播放的是第几条
     */
    public void setPlayPosition(int position) {
        this.currentPosition = position;
    }

    public void setVideos(ArrayList<HashMap<String, String>> list, String columnName) {
        this.itemDataList = list;
        this.columnName = columnName;
        applyNewsList(list);
    }

    /**
     * 列表视频播放
     */
    public void playVideoInList(AliyunVodPlayerView player, String url, String title) {
        if (player == null)
            return;

        // Both views must be non-null, otherwise neither is hidden.
        if (player.getPlayerView() != null
                && player.getmControlView() != null) {
            player.getPlayerView()
                    .setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig mPlayerConfig = player.getPlayerConfig();
        // Timeout 30000, five retries and the user agent are applied only when the player returns
        // a config.
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 30000;
            mPlayerConfig.mNetworkRetryCount = 5;
            //设置UA。
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            player.setPlayerConfig(mPlayerConfig);
        }


        urlSource.setTitle(title);
        player.setSource(urlSource, false);
        // The fragment receives currentPosition, so setPlayPosition must be called before this
        // method.
        if (listFragment != null) {
            listFragment.setVideoPlaying(true);
            listFragment.setPlayPosition(currentPosition);
        }

        // 在列表播放 获取当前可见区域的最后一个itemViewHolder的信息；
        if (autoPlayEnabled2) {
            View itemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (itemView != null) {
                RecyclerView.ViewHolder holder = recyclerView
                        .getChildViewHolder(itemView);
                if (holder instanceof VideoViewHolder) {
                    activeHolder = (VideoViewHolder) holder;
                }
            } else {
                Logger.debug("视频列表", "获取最后一个可见view时，为空=====");
            }
        }

        EventBus.getDefault().l(new EventMessages.ColumnRefreshEvent(true, ""));
    }

    /**
     * 视图播放
     */
    public void playVideo(AliyunVodPlayerView player, String url, String title) {
        // Same source setup as playVideoInList, but it neither notifies the fragment, records a
        // holder, nor posts an event.
        if (player == null)
            return;

        if (player.getPlayerView() != null
                && player.getmControlView() != null) {
            player.getPlayerView()
                    .setVisibility(View.GONE);

            player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig mPlayerConfig = player.getPlayerConfig();
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 30000;
            mPlayerConfig.mNetworkRetryCount = 5;
            //设置UA。
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            player.setPlayerConfig(mPlayerConfig);
        }

        urlSource.setTitle(title);
        player.setSource(urlSource, false);
    }

    public void setColumnHeaderCount(int count) {
        this.columnHeaderCount = count;
    }

    /**
     * 点赞图像显示状态的切换
     */
    public void updatePraiseView(boolean selected, VideoViewHolder holder) {

        // The normal and selected icons are mutually exclusive.
        holder.likeNormalIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
        holder.likeSelectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            // The selected icon is tinted with themeColor each time it is shown.
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new);
            drawable = BitmapUtils.tintDrawable(drawable, themeColor);
            holder.likeSelectedIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 取消激活播放器并关闭分享面板
     */
    public void hideSharePanel() {
        if (this.playingHolder != null) {

            String listCloseTag = (String) playingHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            // The share row is shown only when the tag is "0"; a missing tag or any other value
            // hides it.
            if (!StringUtils.isEmpty(listCloseTag) && "0".equalsIgnoreCase(listCloseTag)) {
                this.playingHolder.shareToText.setVisibility(View.VISIBLE);
                this.playingHolder.wechatIcon.setVisibility(View.VISIBLE);
                this.playingHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            } else {
                this.playingHolder.shareToText.setVisibility(View.GONE);
                this.playingHolder.wechatIcon.setVisibility(View.GONE);
                this.playingHolder.wechatMomentsIcon.setVisibility(View.GONE);
            }
            this.playingHolder.videoTagText.setVisibility(View.GONE);
            this.playingHolder.videoCopyrightText.setVisibility(View.GONE);
            this.playingHolder.videoSourceText.setVisibility(View.GONE);
            this.playingHolder.videoEyeIcon.setVisibility(View.GONE);
            // The player is reset after the share views are hidden, then the event is posted with
            // false.
            this.resetPlayer();

            EventBus.getDefault().l(new EventMessages.ColumnRefreshEvent(false, ""));
        }
    }

    /**
     * 取消激活大图播放区域
     */
    public void resetBigPlayer() {
        // Repeat calls are harmless, because bigViewHolder is cleared at the end.
        if (bigViewHolder == null) {
            return;
        }
        // Shows the small preview again and hides the player area.
        bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
        bigViewHolder.player_layout.setVisibility(View.GONE);
        bigViewHolder.player_layout.setBackgroundColor(Color.BLACK);
        bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE); // 底部进度条隐藏
        bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
        // The big player is destroyed only if one exists.
        if (activeVideoView != null) {
            if (null != activeVideoView.getPlayerView())
                activeVideoView.getPlayerView().setVisibility(View.GONE);
            activeVideoView.onDestroy();
            activeVideoView = null;
        }
        bigViewHolder = null;
    }

    /**
     * 获取状态图标
     *
     * @param forumstatus 类型
     * @param forumstate  状态
     * @return 状态图标
     */
    public Drawable getStatusIcon(int forumstatus, int forumstate) { // 1活动状态进行中，0活动状态未开始，2活动状态已结束
        Resources resource = context.getResources();
        // Any forumstatus other than 6, 2, 3 or 20, and any forumstate other than 0, 1 or 2, falls
        // back to this icon.
        int iconResId = R.drawable.activites_end_icon;
        if (forumstatus == 6) {
            if (forumstate == 0) {
                iconResId = R.drawable.living_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.living_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.living_end_icon;
            }
        } else if (forumstatus == 2) {
            if (forumstate == 0) {
                iconResId = R.drawable.ask_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.ask_ing_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.ask_end_icon;
            }
        } else if (forumstatus == 3) {
            if (forumstate == 0) {
                iconResId = R.drawable.vote_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.voteing_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.vote_end_icon;
            }
        } else if (forumstatus == 20) {
            if (forumstate == 0) {
                iconResId = R.drawable.activites_not_begin_icon;
            } else if (forumstate == 1) {
                iconResId = R.drawable.activites_icon;
            } else if (forumstate == 2) {
                iconResId = R.drawable.activites_end_icon;
            }
        }
        Drawable drawable = resource.getDrawable(iconResId);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The bitmap is enlarged by 15 dp in width and 5 dp in height. At density 2, a 40x20 px
        // icon becomes 70x30.
        if (ReaderApplication.getInstace().olderVersion) {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
            Bitmap reSizeBitmap = Bitmap.createScaledBitmap(bitmap, width + DensityUtils.dip2px(context, 15.0F), height + DensityUtils.dip2px(context, 5.0F), true);
            drawable = new BitmapDrawable(resource, reSizeBitmap);
        }


        return drawable;
    }

    /**
     * 判断大图视频是否播放
     */
    public boolean isListPlaying() {
        if (this.activeVideoView == null) {
            return false;
        }
        return activeVideoView.isPlaying();
    }

    /**
     * 查找视频类型在列表中的下标
     * direction 方向
     * 0 为从前至后
     * 其他 为从后至前
     */
    public int findVideoPosition(int position, int direction) {
        // The position is clamped into [0, size - 1]. An empty list still ends at get(0), so
        // callers must check the size first, as autoPlayAt does.
        if (position >= itemDataList.size()) {
            position = itemDataList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        String videoUrl = itemDataList.get(position).get("videoUrl");
        if (!StringUtils.isEmpty(videoUrl)) {
            return position;
        } else {
            if (direction == 0) {
                for (int i = position; i < itemDataList.size(); i++) {
                    String url = itemDataList.get(i).get("videoUrl");
                    if (!StringUtils.isEmpty(url)) { // 第一个不为空的地址
                        Logger.debug("视频列表", "后一条视频下标为：" + i + "===URL：" + itemDataList.get(i).get("videoUrl"));
                        return i;
                    }
                }
            } else {
                // The backward scan stops before index 0. When no URL is found in either
                // direction, 0 is returned, so 0 also means "none found".
                for (int i = position; i > 0; i--) {
                    String url = itemDataList.get(i).get("videoUrl");
                    if (!StringUtils.isEmpty(url)) { // 第一个不为空的地址
                        Logger.debug("视频列表", "前一条视频下标为：" + i + "===URL：" + itemDataList.get(i).get("videoUrl"));
                        return i;
                    }
                }
            }

        }
        return 0;
    }

    /**
     * 自动播放列表中指定位置之后的第一条视频
     */
    public void autoPlayAt(int clickedPosition) {
        // 自动播放关闭时，不执行自动播放
        if (!autoPlayEnabled2) {
            // Auto-play does nothing while switched off, without a RecyclerView, or with an empty
            // list.
            return;
        }
        if (recyclerView == null)
            return;
        if (itemDataList.size() <= 0) {
            return;
        }
        int position = findVideoPosition(clickedPosition, 0);
        Logger.info("视频列表", "切换到视频列表，自动播放索引第" + position + "条视频，已过滤其他条目");

        {
            // The view is looked up at position + 1, while the view type below is checked at
            // position itself.
            View anchor = recyclerView.getLayoutManager().findViewByPosition(position + 1);
            // autoPlay is a boxed Boolean, so it must be set before this runs; unboxing a null
            // throws a NullPointerException.
            if (anchor != null && autoPlay) { // 开关打开
                // Only view types 6, 3 and 29 are started automatically.
                if (getItemViewType(position) == 6 || getItemViewType(position) == 3 || getItemViewType(position) == 29) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(anchor);
                    if (holder != null
                            && holder instanceof VideoViewHolder) {
                        // 播放器状态 4 为暂停
                        if (playerView != null && playerView.getPlayerState() == 4) {
                            resumeListPlayer();
                            Logger.debug("视频列表", "继续播放=======================");
                        } else if (playerView == null || !playerView.isPlaying()) {
                            VideoViewHolder vh = (VideoViewHolder) holder;
                            vh.playButton.performClick();
                            Logger.debug("视频列表", "自动播放开始=======================");
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停列表播放器
     */
    public void pauseListPlayer() {
        if (playerView == null) {
            return;
        }
        playerView.pause();
    }

    /**
     * 暂停大图播放器
     */
    public void pauseBigPlayer() {
        if (activeVideoView == null) {
            return;
        }
        activeVideoView.pause();
    }

    /**
     * 设置自动播放
     */
    public void setAutoPlayEnabled(boolean enable) {
        this.autoPlayEnabled2 = enable;
    }

    /**
     * 恢复列表播放器
     */
    public void resumeListPlayer() {
        if (playerView == null) {
            return;
        }
        playerView.resume();
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    /**
     * 获取头部视图
     */
    public void getHeaderView() {
        if (headerHolder != null) {
            NewHeaderView header = headerHolder.header;
        }
    }

    /**
     * 绑定播放器
     */
    public void attachPlayerView(AliyunVodPlayerView vodPlayerView) {
        // The new player replaces whichever slot is occupied, with the list slot taking priority.
        // If neither slot is occupied, the call is ignored.
        if (vodPlayerView != null) {
            if (this.playerView != null) {
                playerView = vodPlayerView;
                playingHolder.playerLayout.removeAllViews();
                playingHolder.playerLayout.addView(playerView);
            } else if (this.activeVideoView != null) {
                activeVideoView = vodPlayerView;
                playingBigHolder.player_layout.removeAllViews();
                playingBigHolder.player_layout.addView(activeVideoView);
            }
        }
    }

    /**
     * @return 条目数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (itemDataList == null) ? 0 : itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is header type 0 whenever columnHeaderCount > 0. Later positions are remapped
        // into article indices before resolving. For example, with columnHeaderCount 3 and a
        // non-empty column list, position 5 maps to 5 - 2 + 3 = 6.
        if (position == 0) {
            if (columnHeaderCount == 0)
                return resolveArticleViewType(position, true);
            else {
                return 0;
            }
        } else {
            if ((columnHeaderCount > 0) && hasColumnHeader && columnList != null && columnList.size() > 0) {
                // With exactly one header item, position 2 always resolves to article 1 with the
                // flag false.
                if (columnHeaderCount == 1 && position == 2) {
                    return resolveArticleViewType(1, false);
                }
                if (position >= 2)
                    position = position - 2 + columnHeaderCount;
            }
            if (columnHeaderCount == 0 && hasColumnHeader && columnList != null && columnList.size() > 0) {
                if (position > 0) {
                    return resolveArticleViewType(position - 1, false);
                }
            }
            // With no column list, positions shift by columnHeaderCount - 1. For example, with
            // count 2, position 4 maps to 5.
            if (columnList == null || columnList.size() <= 0) {
                if (columnHeaderCount != 0 && columnHeaderCount > 0) {
                    position = position - 1 + columnHeaderCount;
                }
            }
            return resolveArticleViewType(position, true);
        }
    }

    /**
     * 获取头部视图
     */
    public void getHeaderViewSafe() {
        if (headerHolder != null) {
            NewHeaderView header = headerHolder.header;
        }
    }

    /**
     * 获取登录账号
     *
     * @return 账号，未登录时为 null
     */
    public Account getLoginAccount() {
        // A missing or blank cached login JSON yields null.
        String json = cacheStore.getAsString("login");
        return (json != null && !json.trim().equals("")) ? Account.objectFromData(json) : null;
    }

    /**
     * 获取当前播放视图
     *
     * @return playerView
     */
    public AliyunVodPlayerView getCurrentPlayerView() {
        // The list player takes precedence over the big-image player.
        if (playerView != null) {
            return playerView;
        }
        if (activeVideoView != null) {
            return activeVideoView;
        }
        return null;
    }

    /**
     * 获取大图播放位置
     *
     * @return 位置
     */
    public int getVideoPosition() {
        return bigPlayPosition;
    }

    /**
     * 获取列表播放位置
     *
     * @return 位置
     */
    public int getPlayPosition() {
        return currentPosition;
    }

    /**
     * 获取状态图标
     * 点赞数不为 0 时使用点赞图标，否则按 type 选择
     */
    public Drawable getStateDrawable(float praiseCount, int type){
        Drawable drawable;
        // Any non-zero praise count overrides type. Type 1 and unknown types share
        // drawableDefault.
        if (praiseCount != 0) {
            drawable = drawableRated;
        } else if (type == 2) {
            drawable = this.drawableType2;
        } else if (type == 1) {
            drawable = drawableDefault;
        }else if (type == 3) {
            drawable = defaultImageDrawable;
        }else if (type == 4) {
            drawable = this.drawableType4;
        }else {
            drawable = drawableDefault;
        }
        return drawable;
    }
}
