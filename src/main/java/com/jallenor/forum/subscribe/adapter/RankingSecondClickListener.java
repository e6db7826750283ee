/*
 * Handles a click on the second row of a ranking block. Unless ClickGuard drops the click, it
 * reads entry 1 of the list as an AudioArticleBean, records a column click with AnalyticsTracker,
 * and opens that entry's column with ColumnNavigator. The list needs at least two entries and
 * entry 1 must be an AudioArticleBean, or get or the cast throws.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.holder.ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking;
import com.jallenor.forum.util.AnalyticsTracker;

import java.util.List;

class RankingSecondClickListener implements View.OnClickListener {

    final SubAdapter adapter;
    final List list;
    final String title;
    final ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder;

    RankingSecondClickListener(SubAdapter adapter,
                                List list,
                                String title,
                                ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder) {
        this.adapter = adapter;
        this.list    = list;
        this.title   = title;
        this.holder  = holder;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastDoubleClick()) return;
        // The clicked entry's column id and name are recorded next to the id and name of the
        // column this adapter shows, read from adapter.column at click time.
        AnalyticsTracker.getInstance().recordColumnClick("" + ((AudioArticleBean) list.get(1)).getColumnID(),
                "" + adapter.column.getColumnId(), adapter.column.getColumnName(),
                ((AudioArticleBean) list.get(1)).getColumnName());
        // The title given at construction and the holder's lv2_img view are passed along with the
        // entry's column id and name.
        ColumnNavigator.openColumn(adapter.activity, adapter.context,
                "" + ((AudioArticleBean) list.get(1)).getColumnID(),
                ((AudioArticleBean) list.get(1)).getColumnName(),
                title, holder.lv2_img, "");
    }
}
