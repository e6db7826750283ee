/*
 * Opens the news column list screen for a notice column on tap. The column is converted with
 * ExchangeColumnBean.exchangeNoticeColumn and put as a serializable extra under "column". The
 * activity is then started from the adapter's context.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;

class NoticeColumnOpenListener implements android.view.View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn column;

    NoticeColumnOpenListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard reports the click as blocked, no intent is built and nothing happens.
        if (!ClickGuard.isBlocked()) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(this.column));
            intent.putExtras(b);
            intent.setClass(this.adapter.context, NewsColumnListActivity.class);
            this.adapter.context.startActivity(intent);
        }
    }
}
