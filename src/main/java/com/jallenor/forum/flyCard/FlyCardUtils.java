package com.jallenor.forum.flyCard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The card-style feed's shared state and helpers: the scroll flags that keep the tab bar and the
 * pager from driving each other, the card stack's geometry, the one video player the cards share,
 * and binding one article into a card's views.
 */
public class FlyCardUtils {

    /** The column style of the card-style feed in the home columns. */
    public static final String FLY_CARD_STYLE = "飞卡";

    public static volatile boolean isTabBarScrolling = false;
    public static volatile boolean isViewPagerScrolling = false;
    public static volatile boolean isViewPagerDragged = false;

    /** The video player of the top card, null while none plays. */
    public static AliyunVodPlayerView currentPlayerView;
    /** The shared player was stopped (released or never started). */
    public static boolean isPlayerStopped = true;

    /** Cards shown in the stack at once. */
    public static final int maxVisibleCardCount = 3;
    /** Each card below the top one is this much narrower (scale)... */
    public static final float cardScaleStep = 0.05f;
    /** ...and this many dp lower. */
    public static final float cardOffsetDp = 12f;
    /** The card size in px, known after the first card is laid out. */
    public static int cardWidth = 0;
    public static int cardHeight = 0;

    public static boolean isFlyCardStyle(String columnStyle) {
        return FLY_CARD_STYLE.equals(columnStyle);
    }

    /** Remembers the card-feed column last chosen on the home screen. */
    public static void saveColumnId(Context context, String columnId) {
        SharedPreferences sp = context.getSharedPreferences("fly_card", Context.MODE_PRIVATE);
        sp.edit().putString("fly_card_column_id", columnId).apply();
    }

    /**
     * Whether a live card can be listened to: 0 no stream, 1 a video stream (its sound is
     * played), 2 an audio stream.
     */
    public static int getLiveAudioType(HashMap<String, String> item) {
        if (item == null) {
            return 0;
        }
        if (StringUtils.isNotEmpty(item.get("videoUrl"))) {
            return 1;
        }
        if (StringUtils.isNotEmpty(item.get("audioUrl"))) {
            return 2;
        }
        return 0;
    }

    /**
     * Binds one article into a card: title, abstract, picture (a card without one shows its text
     * only), the play icon for video and live cards, and the live state. position is the card's
     * index in the stack (-1 for the pulled-back card above it), shown in idText.
     */
    public static void bindCardView(Context context, int position, HashMap<String, String> item, RatioFrameLayout ratioLayout,
                                    RelativeLayout bottomLayout, TextView title, ImageView pic, TextView content,
                                    ImageView playIcon, FrameLayout videoContainer, View livingLayout, TextView livingText,
                                    TextView idText) {
        if (item == null) {
            return;
        }
        if (idText != null) {
            idText.setText(String.valueOf(position));
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        }
        String articleType = item.get("articleType");
        boolean noData = "true".equals(item.get("isNoData"));
        title.setText(noData ? context.getString(R.string.str_not_data) : item.get("title"));
        String summary = item.get("abstract");
        content.setText(summary == null ? "" : summary);
        content.setVisibility(StringUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        if (bottomLayout != null) {
            bottomLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
        }
        String picUrl = item.get("pic1");
        if (StringUtils.isEmpty(picUrl)) {
            picUrl = item.get("bigPic");
        }
        if (StringUtils.isEmpty(picUrl)) {
            ratioLayout.setVisibility(View.GONE);
        } else {
            ratioLayout.setVisibility(View.VISIBLE);
            ratioLayout.setRatioCusCode(1.778f);
            Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_169).into(pic);
        }
        boolean playable = ("2".equals(articleType) || "21".equals(articleType)) && StringUtils.isNotEmpty(item.get("videoUrl"))
                || "6".equals(articleType) && getLiveAudioType(item) != 0;
        playIcon.setVisibility(playable && ratioLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        if ("6".equals(articleType) && livingLayout != null && livingText != null) {
            String status = item.get("livingStatus");
            livingLayout.setVisibility(View.VISIBLE);
            if ("0".equals(status)) {
                livingText.setText(R.string.live_prepare);
            } else if ("1".equals(status)) {
                livingText.setText(R.string.live_going);
            } else {
                livingText.setText(R.string.live_gone);
            }
        } else if (livingLayout != null) {
            livingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a card's video (or live stream) in its container with the shared player; the article
     * audio stops first.
     */
    public static void playVideo(Context context, HashMap<String, String> item, ViewGroup container) {
        String url = item.get("videoUrl");
        if (StringUtils.isEmpty(url)) {
            url = item.get("audioUrl");
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        AudioPlayerManager.closeAllPlayers(false);
        releasePlayer();
        ReaderApplication app = ReaderApplication.getInstace();
        AliyunVodPlayerView view = new AliyunVodPlayerView(context, context instanceof Activity ? (Activity) context : null,
                app.getThemeColor(false), app.themeGray == 1, "");
        view.setAutoPlay(true);
        UrlSource source = new UrlSource();
        source.setUri(url);
        view.setSource(source, "6".equals(item.get("articleType")));
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        view.startPlay();
        currentPlayerView = view;
        isPlayerStopped = false;
    }

    /** Stops and drops the shared video player. */
    public static void releasePlayer() {
        AliyunVodPlayerView view = currentPlayerView;
        currentPlayerView = null;
        isPlayerStopped = true;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.onStop();
            view.onDestroy();
        }
    }

    /** Plays an audio article (type 22) with the app's audio player; the card shows its audio button. */
    public void playAudio(HashMap<String, String> item) {
        String url = item.get("audioUrl");
        if (StringUtils.isEmpty(url)) {
            url = item.get("\u97f3\u9891\u6587\u4ef6");
        }
        releasePlayer();
        AudioColumnsBean.ColumnBean.ListBean bean = new AudioColumnsBean.ColumnBean.ListBean();
        bean.setFileID(parseInt(item.get("fileID")));
        bean.setColumnID(parseInt(item.get("columnID")));
        bean.setTitle(item.get("title"));
        bean.setAudioUrl(url);
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
        list.add(bean);
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        manager.setPlayList(list);
        manager.playAt(0, url);
        manager.togglePlay(false);
        EventBus.getDefault().post(new EventMessages.FlyCardAudioEvent(true, item.get("fileID")));
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
