/*
 * Starts video playback for a big card row. On tap it records the playing position, restarts the
 * return-home countdown when the config enables it, reports the column for a logged-in user, and
 * stops other video and audio players. It then plays either the known video url or, when that is
 * empty, a url parsed from the article page. Both paths set the adapter's current top views to
 * this holder's views before calling playVideo.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Big-card play: restarts the return-home countdown if enabled, then starts
 * playback, fetching the video url from the page when it is missing.
 */
class VideoPlayClickListener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final int position;
  private final int columnId;
  private final String videoUrl;
  private final String pageUrl;
  private final ViewHolderBigClass$ViewHolderBig holder;
  private final String title;
  private final String summaryText;
  private final String summaryTextAlt;

  VideoPlayClickListener(SubAdapter adapter, int position, int columnId,
      String videoUrl, String pageUrl, ViewHolderBigClass$ViewHolderBig holder,
      String title, String summaryText, String summaryTextAlt) {
    this.adapter = adapter;
    this.position = position;
    this.columnId = columnId;
    this.videoUrl = videoUrl;
    this.pageUrl = pageUrl;
    this.holder = holder;
    this.title = title;
    this.summaryText = summaryText;
    this.summaryTextAlt = summaryTextAlt;
  }

  @Override public void onClick(View view) {
    // Set before anything else, so the adapter knows which row is playing even if the page fetch
    // below fails.
    adapter.playingPosition = position;
    if (adapter.readerApplication.configBean.FenceSetting.isOpeanMonitorReturnHome) {
      // The countdown length comes from the fence setting's MonitorReturnHomePageTime.
      CountdownTimer.isCounting = true;
      CountdownTimer
          .create(adapter.readerApplication.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L)
          .start();
    }
    // The report is sent only when logged in, ClickCheckUtil.isReported returns false for this
    // column, and the adapter has account info.
    if (AppConfig.isLogin && !ClickCheckUtil.isReported(adapter.context, columnId)) {
      if (adapter.getAccountInfo() != null) {
        AccountTracker.getInstance()
            .report("5", columnId + "");
      }
    }
    adapter.resetVideoState();
    ArticleDetailPlayer.stopPlayback(false, false);
    ArticleDetailPlayer.stopPlayback(false, false);
    AudioPlayerManager.closeAllPlayers(false);
    // The page is fetched only when there is no video url but a page url exists; if both are
    // empty, the else branch calls playVideo with the empty url.
    if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(pageUrl)) {
      HttpManager.getInstance()
          .get(pageUrl, new ResponseCallback<String>() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(String result) {
              if (StringUtils.isEmpty(result)) {
                return;
              }
              // Takes everything after the "var gArticleJson = " marker, skipping its 19
              // characters. JSONObject reads one object from the start, so script text after it is
              // not parsed. If the marker is missing, indexOf gives -1 and the cut starts at index
              // 18.
              String articleJson = result.substring(
                  result.indexOf("var gArticleJson = ") + 19,
                  result.length());
              try {
                String videos = new JSONObject(articleJson)
                    .getString("videos");
                JSONArray jsonArray = new JSONArray(videos);
                // Only the first entry of the videos array is played. An empty array throws and
                // ends in the catch.
                String videoUrl = new JSONObject(jsonArray.get(0)
                    .toString()).getString("videoUrl");
                adapter.currentTopView = holder.newsItemBigTopView;
                adapter.currentTopView2 = holder.news_item_big_top_view2;
                // This path passes summaryText, while the direct path below passes summaryTextAlt.
                adapter.playVideo(videoUrl, title, holder,
                    adapter.newsItemMap.get("publishTime"), summaryText,
                    adapter.newsItemMap.get("pic1"), adapter.newsItemMap.get("sharePic"));
              } catch (Exception x) {
                // Any parse failure is only printed, so nothing plays and the earlier player
                // shutdown stays in effect.
                x.printStackTrace();
              }
            }

            @Override public void onFail(String result) {
            }
          });
    } else {
      adapter.currentTopView = holder.newsItemBigTopView;
      adapter.currentTopView2 = holder.news_item_big_top_view2;
      adapter.playVideo(videoUrl, title, holder, adapter.newsItemMap.get("publishTime"),
          summaryTextAlt, adapter.newsItemMap.get("pic1"), adapter.newsItemMap.get("sharePic"));
    }
  }
}
