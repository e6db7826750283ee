/*
 * Opens NewsColumnListActivity for a special-topic column when clicked. The column entity is
 * converted by ExchangeColumnBean.exchangeSpecialColumn and passed as a Serializable under the
 * "column" key of a Bundle. Clicks that ClickGuard flags as fast are dropped.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;

class SpecialColumnClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final NewsSpecialDataResponse.ColumnEntity entity;

    SpecialColumnClickListener(SubAdapter subAdapter, NewsSpecialDataResponse.ColumnEntity entity) {
        this.subAdapter = subAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(entity));
            intent.putExtras(bundle);
            intent.setClass(subAdapter.context, NewsColumnListActivity.class);
            subAdapter.context.startActivity(intent);
        }
    }
}
