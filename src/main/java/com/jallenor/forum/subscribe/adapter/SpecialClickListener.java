/*
 * Opens a special-topic page for the first article in the list when tapped. Taps that ClickGuard
 * flags as too fast are dropped, and so are taps on an empty list. Otherwise the click is reported
 * to AnalyticsTracker. NewsSpecialActivity then starts with a Bundle of that article's file ID,
 * its column name as title, its column ID as link ID, its image URL and its display rule.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.util.AnalyticsTracker;

import java.util.List;

class SpecialClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final List list;

    SpecialClickListener(SubAdapter subAdapter, List beans) {
        this.adapter = subAdapter;
        this.list = beans;
    }

    public void onClick(View view) {
        // The size check guards each list.get(0) below; only the first element is read, however
        // many the list holds.
        if (!ClickGuard.isFastClick() && this.list.size() > 0) {
            AnalyticsTracker.getInstance().trackArticleClick("" + ((AudioArticleBean) this.list.get(0)).getFileID(), "" + this.adapter.themeId, this.adapter.column.getColumnName(), ((AudioArticleBean) this.list.get(0)).columnName);
            Intent intent = new Intent(this.adapter.context, NewsSpecialActivity.class);
            Bundle bundle = new Bundle();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(((AudioArticleBean) this.list.get(0)).getFileID());
            // The file ID and column ID are turned into strings by joining them with "", so both
            // go out as string extras.
            bundle.putString("fileID", sb.toString());
            bundle.putString("specialTitle", ((AudioArticleBean) this.list.get(0)).columnName);
            bundle.putString("linkID", "" + ((AudioArticleBean) this.list.get(0)).getColumnID());
            bundle.putString("titleImageUrl", ((AudioArticleBean) this.list.get(0)).imgUrl);
            // The display rule is the only extra passed as an int.
            bundle.putInt("specialSubArticlsDisplayRule", ((AudioArticleBean) this.list.get(0)).specialSubArticlsDisplayRule);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
        }
    }
}
