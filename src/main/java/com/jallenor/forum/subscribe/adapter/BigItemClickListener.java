/*
 * Starts video playback for a big-image news item when it is clicked. It stores the clicked
 * position on the adapter, may start a countdown timer, may record a tracking event, resets the
 * current video and binds share info. If no video URL was given but a page URL was, the page is
 * fetched and the first video's address is read from JSON embedded after "var gArticleJson = ".
 * Playback then starts from the response callback. Otherwise playback starts at once with the
 * given URL and altCover.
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

class BigItemClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final int position;
    final int index;
    final ViewHolderBigClass$ViewHolderBig holder;
    final String title;
    final String articleId;
    final String videoUrl;
    final String pageUrl;
    final String cover;
    final String altCover;

    BigItemClickListener(SubAdapter subAdapter, int position, int index, ViewHolderBigClass$ViewHolderBig holder, String title, String articleId, String videoUrl, String pageUrl, String cover, String altCover) {
        this.subAdapter = subAdapter;
        this.position = position;
        this.index = index;
        this.holder = holder;
        this.title = title;
        this.articleId = articleId;
        this.videoUrl = videoUrl;
        this.pageUrl = pageUrl;
        this.cover = cover;
        this.altCover = altCover;
    }

    @Override
    public void onClick(View v) {
        // Written to the shared adapter before the reset and playback calls below.
        subAdapter.playingPosition = position;
        if (subAdapter.readerApplication.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            // Runs only when isOpeanMonitorReturnHome is set. The timer length comes from
            // MonitorReturnHomePageTime in the same config.
            CountdownTimer.isCounting = true;
            CountdownTimer.create(subAdapter.readerApplication.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L)
                    .start();
        }
        // The event is recorded only when tracking is on, ClickCheckUtil reports this index as not
        // yet clicked, and account info exists. The index is sent as a string, so 7 becomes "7".
        if (AppConfig.trackEnabled && !ClickCheckUtil.isClicked(subAdapter.context, index) && subAdapter.getAccountInfo() != null) {
            AccountTracker.getInstance().recordEvent("5", "" + index);
        }

        // Runs before share binding and before playback in both branches below.
        subAdapter.resetVideoState();
        subAdapter.bindShareInfo(holder, title, subAdapter.newsItemMap.get("publishTime"),
                articleId, subAdapter.newsItemMap.get("pic1"), subAdapter.newsItemMap.get("sharePic"),
                subAdapter.newsItemMap.get("abstract"));
        // When both URLs are empty, the else branch runs and calls playVideo with the empty
        // videoUrl.
        if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(pageUrl)) {
            // No direct video address: read it from the article page's embedded JSON
            HttpManager.getInstance().requestUrl(pageUrl, new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {
                    String htmlContent = "";
                    // An empty response starts no playback.
                    if (!StringUtils.isEmpty(s)) {
                        // 19 is the length of "var gArticleJson = ", so the text parsed starts
                        // just after that marker. If the marker is absent, indexOf gives -1 and
                        // parsing starts at index 18.
                        htmlContent = s.substring(s.indexOf("var gArticleJson = ") + 19, s.length());
                        try {
                            JSONObject jsonObject = new JSONObject(htmlContent);
                            // "videos" is read as a string and parsed again as an array, and only
                            // element 0's videoUrl is used.
                            String videoString = jsonObject.getString("videos");
                            JSONArray jsonArray = new JSONArray(videoString);
                            JSONObject data = new JSONObject(jsonArray.get(0).toString());
                            String firstVideoUrl = data.getString("videoUrl");
                            // The top views are set only after parsing succeeds, so a parse error
                            // leaves the adapter's previous top views unchanged.
                            subAdapter.currentTopView = holder.newsItemBigTopView;
                            subAdapter.currentTopView2 = holder.news_item_big_top_view2;
                            subAdapter.playVideo(firstVideoUrl, title, holder, subAdapter.newsItemMap.get("publishTime"),
                                    cover, subAdapter.newsItemMap.get("pic1"), subAdapter.newsItemMap.get("sharePic"));
                        } catch (Exception e) {
                            // Any parse error, including an empty videos array, is logged and
                            // nothing plays.
                            Log.w("BigItemClickListener", "Could not read video address from article page", e);
                        }
                    }
                }

                // A failed request does nothing further, and the video state stays as
                // resetVideoState left it.
                @Override
                public void onFail(String s) {

                }
            });
        } else {
            subAdapter.currentTopView = holder.newsItemBigTopView;
            subAdapter.currentTopView2 = holder.news_item_big_top_view2;
            // This branch passes altCover where the page branch passes cover.
            subAdapter.playVideo(videoUrl, title, holder, subAdapter.newsItemMap.get("publishTime"),
                    altCover, subAdapter.newsItemMap.get("pic1"), subAdapter.newsItemMap.get("sharePic"));
        }
    }
}
