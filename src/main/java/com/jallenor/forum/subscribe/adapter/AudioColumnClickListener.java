/*
 * Opens the subscription detail screen for an audio column, using the first AudioArticleBean in
 * the given list. The column ID, the column name and an image URL with a resize query go into the
 * Intent as extras. The config's Subscribe_style then picks SubDetailActivityK for 0 or
 * NewSubDetailActivityK for any other value.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;

import java.util.List;

class AudioColumnClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    /**
     * Must hold at least one AudioArticleBean, because every value is read from element 0 and
     * get(0) throws on an empty list.
     */
    final List list;

    AudioColumnClickListener(SubAdapter subAdapter, List list) {
        this.subAdapter = subAdapter;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // When ClickGuard.isFastClick() returns true, the click is dropped and no screen opens.
        if (!ClickGuard.isFastClick()) {
            Intent intent = new Intent();
            // Concatenating with "" yields a string, so a null ID or name becomes the text "null"
            // rather than a null extra.
            intent.putExtra("cid", "" + ((AudioArticleBean) list.get(0))
                    .getColumnID());
            intent.putExtra("news_title", "" + ((AudioArticleBean) list.get(0))
                    .getColumnName());
            intent.putExtra("columnFullName", "" + ((AudioArticleBean) list.get(0))
                    .getColumnName());
            // A null image URL gives "". A URL ending in .gif or .GIF gets the resize query alone,
            // and any other URL gets the same query with /format,webp added.
            intent.putExtra("logourl", ((AudioArticleBean) list.get(0)).getImgUrl() == null ? "" : ((AudioArticleBean) list.get(0))
                    .getImgUrl() + (((AudioArticleBean) list.get(0))
                    .getImgUrl() != null && (((AudioArticleBean) list.get(0))
                    .getImgUrl().toString().endsWith(".gif") || (((AudioArticleBean) list.get(0))
                    .getImgUrl().toString().endsWith(".GIF")))
                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            if (subAdapter.readerApplication.configBean.DetailsSetting.Subscribe_style == 0) {
                intent.setClass(subAdapter.context, SubDetailActivityK.class);
            } else {
                intent.setClass(subAdapter.context, NewSubDetailActivityK.class);
            }
            if (DeviceUtils.isTablet()) {
                subAdapter.context.startActivity(intent);
            } else {
                subAdapter.context.startActivity(intent);
            }
        }
    }
}
