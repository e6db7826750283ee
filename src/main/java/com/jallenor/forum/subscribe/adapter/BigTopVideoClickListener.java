/*
 * Handles a tap on a large top video item. It stores the item's position as the adapter's playing
 * position, may restart the return-home countdown, may record a click event, and resets the
 * adapter's video state. It then starts playback. If no video URL is held but a page URL is, it
 * fetches the page, reads the first entry of the embedded article's "videos" array and plays that.
 * Otherwise it passes the held video URL straight to playVideo. Both paths point the adapter's
 * currentTopView fields at this holder's views before calling playVideo.
 */
package com.jallenor.forum.subscribe.adapter;

import android.util.Log;
import android.view.View;

import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

class BigTopVideoClickListener implements android.view.View.OnClickListener {
    final SubAdapter adapter;
    final String pageUrl;
    final String title;
    final ViewHolderBigClass$ViewHolderBig holder;
    final String videoUrl;
    final String subtitle;
    final int position;
    /**
     * Used only for the duplicate-click check and the tracking event, never as the playing
     * position.
     */
    final int columnPosition;

    BigTopVideoClickListener(SubAdapter adapter, int position, int columnPosition, String videoUrl, String pageUrl, ViewHolderBigClass$ViewHolderBig holder, String title, String subtitle) {
        this.adapter = adapter;
        this.position = position;
        this.columnPosition = columnPosition;
        this.videoUrl = videoUrl;
        this.pageUrl = pageUrl;
        this.holder = holder;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        this.adapter.playingPosition = this.position;
        // The flag is cleared before a fresh timer is created. The duration comes from the fence
        // setting, and the interval is 1000 ms.
        if (this.adapter.readerApplication.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            CountdownTimer.isCounting = false;
            CountdownTimer.create(this.adapter.readerApplication.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }
        // Tracking needs all three conditions: monitoring enabled, ClickCheckUtil not reporting a
        // duplicate for this column position, and an account present. The column position is sent
        // as text with event code "5".
        if (AppConfig.monitorEnabled && !ClickCheckUtil.isDuplicate(this.adapter.context, this.columnPosition) && this.adapter.getAccountInfo() != null) {
            AccountTracker.getInstance().track("5", this.columnPosition + "");
        }
        // Runs before either branch, so the previous playback state is already reset when the
        // network callback later starts a new video.
        this.adapter.resetVideoState();
        // The page is fetched only for an empty video URL with a non-empty page URL. If both are
        // empty, the else branch runs and playVideo gets the empty URL.
        if (StringUtils.isEmpty(this.videoUrl) && !StringUtils.isEmpty(this.pageUrl)) {
            HttpManager.getInstance().requestPage(this.pageUrl, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        // The page embeds the article as "var gArticleJson = ..."; the first video's URL is taken from it.
                        String json = data.substring(data.indexOf("var gArticleJson = ") + "var gArticleJson = ".length(), data.length());
                        String videos = "";
                        String videoUrl = "";
                        try {
                            videos = new JSONObject(json).getString("videos");
                            // "videos" is read as a string and reparsed as an array, and its first
                            // element is reparsed as an object. An empty array throws at get(0)
                            // and lands in the catch.
                            videoUrl = new JSONObject(new JSONArray(videos).get(0).toString()).getString("videoUrl");
                            // Assigned only after the URL has been extracted. The publish time and
                            // images are read from newsItemMap when the response arrives, not when
                            // the tap happened.
                            adapter.currentTopView = holder.newsItemBigTopView;
                            adapter.currentTopView2 = holder.news_item_big_top_view2;
                            adapter.playVideo(videoUrl, title, holder, adapter.newsItemMap.get("publishTime"), subtitle, adapter.newsItemMap.get("pic1"), adapter.newsItemMap.get("sharePic"));
                        } catch (Exception e) {
                            // Any failure in parsing or in starting playback is only logged, and
                            // nothing plays.
                            Log.w("BigTopVideoClickListener", "No playable video found in page", e);
                        }
                    }
                }

                // A failed fetch is ignored, so the tap then ends with no playback and no message.
                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            // Direct path: the views are assigned and the held URL is played without any request.
            this.adapter.currentTopView = this.holder.newsItemBigTopView;
            this.adapter.currentTopView2 = this.holder.news_item_big_top_view2;
            adapter.playVideo(videoUrl, this.title, this.holder, adapter.newsItemMap.get("publishTime"), this.subtitle, adapter.newsItemMap.get("pic1"), adapter.newsItemMap.get("sharePic"));
        }
    }
}
