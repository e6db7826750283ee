/*
 * Handles a tap on a banner slide. It records the tapped article's file ID through ClickCheckUtil
 * when that helper reports it as not yet recorded, then stops the banner's auto-play. It reports
 * the click to AnalyticsTracker with the adapter's theme ID and column names, and passes the
 * article, turned into a string map, to the adapter's openDetail.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.cardslideview.ItemClickCallback;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.subscribe.holder.ViewHolderSingleSpecialClass$ViewHolderSingleSpecial;
import com.jallenor.forum.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;

class BannerItemClickListener implements ItemClickCallback {
    final SubAdapter adapter;
    final List list;
    final ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder;

    BannerItemClickListener(SubAdapter subAdapter, List beans, ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder) {
        this.adapter = subAdapter;
        this.list = beans;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // position indexes the list given at construction, so every element must be an
        // AudioArticleBean and the list must line up with the slides shown.
        int fileID = ((AudioArticleBean) this.list.get(position)).fileID;
        if (ClickCheckUtil.needRecord(this.adapter.context, "" + fileID)) {
            ClickCheckUtil.saveRecord(this.adapter.context, fileID);
        }
        // Auto-play is stopped here and this listener never restarts it.
        this.holder.banner_view.stopAutoPlay();
        AudioArticleBean audioArticleBean = (AudioArticleBean) this.list.get(position);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(audioArticleBean.getFileID());
        tracker.trackArticleClick(sb.toString(), "" + this.adapter.themeId, this.adapter.column.getColumnName(), audioArticleBean.columnName);
        HashMap<String, String> map = MapUtils.beanToMap(audioArticleBean);
        // The first argument is null, so only the map tells openDetail which article to open.
        this.adapter.openDetail(null, map);
    }
}
