/*
 * Opens the news list for a notice column: on a click that ClickGuard does not drop, the column is
 * converted with ExchangeColumnBean.exchangeNoticeColumn and put under "column" as a Serializable
 * in a Bundle. NewsColumnListActivity is then started from the adapter's context.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;

class NoticeColumnClickListener implements View.OnClickListener {

    final SubAdapter adapter;
    final NoticeColumn column;

    NoticeColumnClickListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The converted bean travels as the extra, not the NoticeColumn itself, so whatever it
        // holds must be serializable.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(column));
        intent.putExtras(bundle);
        intent.setClass(adapter.context, NewsColumnListActivity.class);
        adapter.context.startActivity(intent);
    }
}
