package com.jallenor.forum.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.log.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.CommentViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Adapter for a news column list. It routes item clicks by articleType and drives inline video
 * auto-play while scrolling.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnItemActionListener {
    private int livingAlertState;
    private String channelId;
    int themeColor;
    private String imageSuffix;
    private String gifSuffix;
    private int bigPicFlag;
    private AliyunVodPlayerView playerView;
    private int newsListTagLength;
    private boolean tagColorNotTheme;
    private int displayWidth;
    private int customTextColor;
    private float densityScale;
    private int imageWidth;
    private CommentViewHelper playerDelegate;
    private int eventStatusCode;
    public PlayProgressTracker playProgressTracker;
    private Drawable placeholderDrawable;
    private Drawable drawableType2;
    private Drawable defaultImageDrawable;
    private Drawable adDrawable2;
    private Drawable drawableRated;
    private Drawable adDrawable;
    private Drawable drawableType4;
    /**
     * 列表左侧图片设置
     */
    private Drawable defaultPlaceholderDrawable;
    private Drawable defaultCoverDrawable;
    private Drawable drawableDefault;
    private com.bumptech.glide.load.engine.h_2 diskCacheStrategy;
    public VideoViewHolder playingHolder;
    public ArrayList<NewColumn> columnList;
    private String columnName;
    public int currentDataOffset;
    private int maxVisibleItems;
    private String currentTag;
    private String askStartKey;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private boolean autoPlayEnabled;
    private boolean isFirstLoad;
    private int marginDp;
    private ThemeData themeData;
    private List<ShareRouteBean> shareRoutes;
    /**
     * Written by both the scroll handler and playVideoItem. It is volatile so a write is visible
     * to other threads.
     */
    private volatile int currentPosition;
    public boolean autoPlayEnabled2;
    private boolean showVideoAuthor;
    private boolean showVideoTitle;
    /** 是否隐藏所有点赞按钮 **/
    private boolean hideAllLikeButton;
    Context context;
    private Column column;
    private NewsColumnRvListFragment listFragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * 读取配置，初始化列表的显示开关、占位图和图片尺寸
     */
    private void initViewSettings(){
        hideAllLikeButton = ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button;
        playerDelegate = new CommentViewHelper(context);
        newsListTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        showVideoAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        showVideoTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;
        // A tracker is created only when none is set, so one already assigned to the public field
        // is kept.
        if(playProgressTracker == null){
            playProgressTracker = new PlayProgressTracker();
        }
        tagColorNotTheme = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Color.parseColor throws IllegalArgumentException if the configured tag colour is not a
        // valid colour string.
        customTextColor= Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        diskCacheStrategy = com.bumptech.glide.load.engine.h_2.e;
        // A theme with themeGray 0 but no themeColor is moved to 2, so it uses the global
        // theme_color. This check must come before the branch below, because Color.parseColor
        // would throw on the empty string.
        if(themeData.themeGray==0&& StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray=2;
        }
        if(themeData.themeGray==1){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0) {
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        drawableRated = context.getResources().getDrawable(R.drawable.holder_32);
        adDrawable2 = context.getResources().getDrawable(R.drawable.holder_big_21);
        adDrawable = context.getResources().getDrawable(R.drawable.holder_big_41);

        // The column keyword holds optional JSON such as {"showCols":3,"hideReadCount":1}. An
        // empty keyword leaves maxVisibleItems and autoPlayEnabled unchanged.
        String extendedInfo = column.keyword;
        if (!StringUtils.isEmpty(extendedInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(extendedInfo);
                if(jsonObject.has("showCols")){
                    maxVisibleItems = jsonObject.getInt("showCols");
                }
                // showCols is read before hideReadCount, so it is kept even when hideReadCount is
                // missing and getInt throws. Any parse error is swallowed and leaves the previous
                // values.
                int hideReadCount = jsonObject.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    // autoPlayEnabled only affects the read-count defaults when themeData is null.
                    // In that case a column with hideReadCount 1 hides read counts.
                    autoPlayEnabled = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingAlertState = 1;
        } catch (Exception e) {
        }
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Read counts use this precedence: a global theme hide, then the column's showColRead "1",
        // then the app config. In the config only "0" turns them off, and an empty or other value
        // shows them.
        if(themeData!=null&& themeData.isHideAllReadCount){
            //(1-1) 全局主题 设定为关闭
            showReadCount = false;
            showLiveReadCount = false;
        }else if(themeData!=null&&!themeData.isHideAllReadCount){
            //(2-2) 栏目主题 设定为关闭
            if(this.column!=null&&this.column.showColRead!=null&&this.column.showColRead.equals("1")){
                showReadCount = false;
                showLiveReadCount = false;
            }else{
                //若APP配置文件没有该字段，则按照默认配置
                if(StringUtils.isEmpty(isShowReadCount)||!isShowReadCount.equals("0")) {
                    showReadCount = true;
                }else{
                    showReadCount = false;
                }
                if(StringUtils.isEmpty(isShowLiveReadCount)||!isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = true;
                }else{
                    showLiveReadCount = false;
                }
            }
        }else {
            //若APP配置文件没有该字段，则按照默认配置
            if(!StringUtils.isEmpty(isShowReadCount)&&isShowReadCount.equals("0")) {
                showReadCount = false;
            }else{
                showReadCount = !autoPlayEnabled;
            }
            if(!StringUtils.isEmpty(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            }else{
                showLiveReadCount = !autoPlayEnabled;
            }

        }

        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // The publish time follows the same precedence as the read counts, using
        // isHideAllPublishDate and showColPubTime.
        if(themeData!=null&&themeData.isHideAllPublishDate){
            //(1-1) 全局主题 设定为关闭
            showPublishTime = false;
        }else if(themeData!=null&&!themeData.isHideAllPublishDate){
            //(2-2) 栏目主题 设定为关闭
            if(this.column!=null&&this.column.showColPubTime!=null&&this.column.showColPubTime.equals("1")){
                showPublishTime = false;
            }else{
                //若APP配置文件没有该字段，则按照默认配置
                if(StringUtils.isEmpty(isShowPublishTime)||!isShowPublishTime.equals("0")) {
                    showPublishTime = true;
                }else{
                    showPublishTime = false;
                }
            }
        }else{
            //若APP配置文件没有该字段，则按照默认配置
            if(StringUtils.isEmpty(isShowPublishTime)||!isShowPublishTime.equals("0")) {
                showPublishTime = true;
            }else{
                showPublishTime = false;
            }
        }

        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // "1.3334" means 4:3 (240x180) and "1.7778" means 16:9 (240x135). Any other value falls
        // back to 4:3.
        if (leftImageShowNormalRatio.equals("1.3334")){
            //图片资源尺寸调整为 4:3
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_43;
            // The cached theme placeholder is used only when the theme names a placeholder image
            // and the cached file exists. Otherwise the bundled drawable is used.
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            }else{
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")){
            //图片资源尺寸调整为 16:9
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_big_169;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));
            }else{
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            //图片资源尺寸调整为 4:3
            channelId="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            bigPicFlag = R.drawable.holder_43;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
                defaultPlaceholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            }else {
                defaultPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // isFirstLoad is true only when newListImageIsLeft is exactly "0".
        isFirstLoad = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        drawableDefault = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // Each placeholder shape (16:9, 3:1, 1:1, 4:3) prefers its cached theme bitmap over the
        // bundled drawable.
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()){
            drawableType4 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md169.png"));
        }else{
            drawableType4 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md31.png").exists()){
            drawableType2 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md31.png"));
        }else{
            drawableType2 = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md11.png").exists()){
            defaultImageDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md11.png"));
        }else{
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg)&& new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageCacheDir + "/bitmap_md43.png"));
        }else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The three-image ratio string is also parsed as a number for the height above. A
        // non-numeric value throws NumberFormatException here.
        densityScale = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // gifSuffix is the same resize as imageSuffix, without the webp conversion.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultCoverDrawable = placeholderDrawable;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            defaultCoverDrawable = drawableType4;
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultCoverDrawable = placeholderDrawable;
        }
        displayWidth = ScreenUtils.getDisplayWidth(context);

        Logger.debug("SubDetailAdapter","SubDetailAdapter-displayWith-"+displayWidth );

        // 三图列表中单张图片的宽高
        imageWidth = (displayWidth - DensityUtils.dp2px(context, marginDp))/3;
        eventStatusCode = (int) ((imageWidth)/densityScale);

        Logger.debug("SubDetailAdapter","SubDetailAdapter-0-displayWith-"+imageWidth+"，listThreeImageHeightPx："+eventStatusCode );


    }
    /** item的点击事件 **/
    private void handleItemClick(TextView tv, HashMap<String, String> columnData) {

        // Greys the title to mark the item as read. Notice clicks pass null here, since they have
        // no title view.
        if(tv!=null){
            tv.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        String articleType = MapUtils.getString(columnData, "articleType"); //类型
        String askStart = columnData.get(askStartKey);

        if (articleType != null ) {
            String fullColumnName;
            // The column name comes from columnName first, then the column's full node name, then
            // "". It is written into columnData so the detail screens receive it.
            if (!StringUtils.isEmpty(columnName)) {
                fullColumnName = columnName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                fullColumnName = column.getFullNodeName();
            } else {
                fullColumnName = "";
            }
            String logoUrl = columnData.get("suburl");
            columnData.put("columnFullColumn", fullColumnName);
            // GIF covers keep their format; all other covers are also converted to webp. Both are
            // resized to 480x480.
            columnData.put("logourl", logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // Type "4" opens the ask detail only when the askStartKey value is non-empty and not
            // the text "null". Otherwise it falls through to the column detail below.
            if (articleType.equalsIgnoreCase("4") && askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                ColumnNavigator.openAskDetail(context, columnData);
            } else {
                // Types "0" and "7" both open the article detail. Type "8" opens the column detail
                // like type "4".
                if (articleType.equalsIgnoreCase("0")) {
                    ColumnNavigator.openArticleDetail(context, columnData, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("2")) {
                    ColumnNavigator.openLiveDetail(context, columnData, column);

                } else if (articleType.equalsIgnoreCase("1")) {
                    ColumnNavigator.openLinkDetail(context, columnData, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("3")) {
                    ColumnNavigator.openSpecialDetail(context, columnData);
                } else if (articleType.equalsIgnoreCase("4")) {
                    ColumnNavigator.openColumnDetail(context, columnData, articleType, column);
                } else if (articleType.equalsIgnoreCase("6")) {
                    ColumnNavigator.openTipOffDetail(context, columnData, column);

                } else if (articleType.equals("7")) {
                    ColumnNavigator.openArticleDetail(context, columnData, currentDataOffset);
                } else if (articleType.equals("20")) {
                    String linkIDOrFileID = "";
                    // activityFileID 为空时取 linkID
                    String activityFileID = columnData.get("activityFileID");
                    if (StringUtils.isEmpty(activityFileID)) {
                        activityFileID = columnData.get("linkID");
                    }
                    linkIDOrFileID = activityFileID;
                    String activeDiscussClosed = columnData.get("activeDiscussClosed");
                    String activeTumbsClosed = columnData.get("activeTumbsClosed");
                    String activeShareClosed = columnData.get("activeShareClosed");
                    String activeIsEnter = columnData.get("activeIsEnter");
                    String activeListType = columnData.get("activeListType");
                    // Defaulting to "0" keeps Integer.valueOf from failing on an empty list type.
                    // A non-numeric value still throws.
                    if (StringUtils.isEmpty(activeListType))
                        activeListType = "0";
                    String activeAddress = columnData.get("activeAdress");
                    String activeLuckDraw = columnData.get("activeluckDraw");
                    String activeType = columnData.get("activeType");
                    String itemPhotoURL = columnData.get("sharePic");

                    String title = columnData.get("title");
                    String fileID = columnData.get("fileID");
                    ColumnNavigator.openActivityDetail(context, fileID, Integer.valueOf(activeListType), linkIDOrFileID,  "0", fullColumnName,columnData.get("sharePic"),column);
                }  else if (articleType.equals("8")) {
                    ColumnNavigator.openColumnDetail(context, columnData, articleType, column);
                } else if (articleType.equals("21")) {
                    ColumnNavigator.openJointTipOffDetail(context, columnData, column);
                } else if(articleType.equals("16")){
                    // fileID must be numeric. An empty discussClosed is treated as 0.
                    ColumnNavigator.openPostDetail(context,MapUtils.getString(columnData, "sharePic"),Integer.valueOf(MapUtils.getString(columnData, "fileID")),!StringUtils.isEmpty(MapUtils.getString(columnData, "discussClosed"))?Integer.valueOf(MapUtils.getString(columnData, "discussClosed")):0,MapUtils.getString(columnData,"title"),MapUtils.getString(columnData,"content"),currentDataOffset,false);
                } else if ("22".equalsIgnoreCase(articleType)) {
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    // originColumnID is preferred over columnID when the key is present. fileID
                    // must parse as an int.
                    if (columnData.containsKey("originColumnID"))
                        bundle.putString("columnID", "" + columnData.get("originColumnID"));
                    else
                        bundle.putString("columnID", "" + columnData.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(columnData.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            Logger.debug("SubDetailAdapter",  "SubDetailAdapter-news-list-item-onClick-data-"+ columnData);
            // Reading is reported for every non-null articleType, including types that match no
            // branch above, and only after navigation has been started.
            AnalyticsReporter.getInstance().reportColumnRead(fullColumnName, MapUtils.getString(columnData, "fileID"));

        }
    }
    private void onNoticeItemClick(NoticeColumn item, Object v, int position) {

        // The notice item is turned into JSON and then into a string map, so it follows the same
        // click path as list items. A position outside item.getList() throws
        // IndexOutOfBoundsException.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String data = gson.toJson(item.getList().get(position));
        HashMap<String, String> columnData = parseJsonToMap(data);
        if (columnData != null)
            handleItemClick(null, columnData);

    }

    /** 滑动停止后，若视频没有播放，则记录可见位置并通知列表自动播放 **/
    public void playVisibleVideoOnScroll(int newState) {
        VideoViewHolder holder = playingHolder;
        if (holder != null) {
            RelativeLayout playerLayout = holder.playerLayout;
            if (playerLayout != null) {
                // newState 2 takes the first visible position and asks the fragment to auto-play
                // with 2. newState 1 takes the last visible position and passes 1. Any other value
                // does nothing. Both act only when the player reports state 0.
                if (newState != 1) {
                    if (newState == 2 && holder != null && ((AliyunVodPlayerView)playerLayout.getChildAt(0)) != null
                            && ((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState() == 0){
                        // currentPosition is updated as a side effect before the fragment is asked
                        // to play.
                        int position = currentPosition = layoutManager.findFirstVisibleItemPosition();
                        if(listFragment != null){
                            listFragment.autoPlayVideo(2);
                        }
                        Logger.info("视频列表","向下滑动停止后，没有播放,pos==="+position+"===="+((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState());
                    }
                } else if(((AliyunVodPlayerView)playerLayout.getChildAt(0)).getPlayerState() == 0){
                    int position = currentPosition = layoutManager.findLastVisibleItemPosition();
                    if(listFragment != null){
                        listFragment.autoPlayVideo(1);
                    }
                    Logger.info("视频列表","向上滑动停止后，没有播放,pos==="+position+"===="+((AliyunVodPlayerView)playingHolder.playerLayout.getChildAt(0)).getPlayerState());
                }
            }
        }
    }

    public void pauseVideo() {
        // Does nothing when no player view is attached.
        if (playerView != null)
            playerView.b();
    }

    /**
     * @param currentPosition 当前Item
     * @param direction 滑动方向
     */
    public void playVideoItem(int currentPosition, int direction) {
        // Nothing plays unless autoPlayEnabled2 is set and a RecyclerView is attached.
        if (!autoPlayEnabled2 || recyclerView == null) {
            return;
        }
        // If the target is the item already playing, the search steps one item forward (direction
        // 2) or back, and tries again. The recursion stops when auto-play is off, there is no
        // RecyclerView, or the target view is not laid out.
        int playingVideoPosition = getPlayPosition();
        if (currentPosition == playingVideoPosition) {
            // 如果播放列表项和当前播放的列表项一致
            if (direction == 2) {
                playVideoItem(currentPosition + 1, direction);
            } else {
                playVideoItem(currentPosition - 1, direction);
            }
            return;
        }
        // 设置播放位
        setPlayPosition(currentPosition + 1);
        // The view is looked up by the field currentPosition, not by the parameter of the same
        // name. The call just above is what moves the play position, one past the parameter.
        View videoItem = recyclerView.getLayoutManager().findViewByPosition(this.currentPosition);
        if (videoItem == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(videoItem);
        if (holder instanceof VideoViewHolder) {
            // Direction 1 stops players below the new item and direction 2 stops players above it,
            // so only the chosen holder is left to start.
            if (direction == 1) {
                stopPlayingBelow(this.currentPosition + 1);
            } else if (direction == 2) {
                stopPlayingAbove(this.currentPosition - 1);
            }
            playingHolder = (VideoViewHolder) holder;
            playingHolder.stopPlayButton.performClick();
        } else {
            Logger.verbose("视频列表", "不是视频  playThisItem");
            if (direction == 2) {
                this.currentPosition = currentPosition - 1;
            }
            // On a non-video item, the search goes to the nearest video item (mode 0 when
            // direction is 2, otherwise 1) and starts again from there. With direction 2 the field
            // is first set to one before the parameter.
            int _currentPosition = findVideoPosition(currentPosition, direction == 2 ? 0 : 1);
            playVideoItem(_currentPosition, direction);

        }

        playingHolder.stopPlayButton.performClick();
    }
}
