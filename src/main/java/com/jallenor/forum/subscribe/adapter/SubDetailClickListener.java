/*
 * Opens the subscription detail for the bean's column: on a click that ClickGuard does not drop,
 * it passes the column id, the column name twice (as "news_title" and "columnFullName") and a logo
 * URL. Which detail activity starts depends on the app's subscribe style setting.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;

class SubDetailClickListener implements View.OnClickListener {

    final SubAdapter adapter;
    final AudioArticleBean bean;
    final String logoUrl;

    SubDetailClickListener(SubAdapter adapter, AudioArticleBean bean, String logoUrl) {
        this.adapter  = adapter;
        this.bean     = bean;
        this.logoUrl  = logoUrl;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent intent = new Intent();
        intent.putExtra("cid", "" + bean.getColumnID());
        intent.putExtra("news_title", "" + bean.getColumnName());
        intent.putExtra("columnFullName", "" + bean.getColumnName());
        // GIF logos are not converted to webp
        intent.putExtra("logourl", logoUrl == null ? "" : logoUrl
                + ((logoUrl != null && (logoUrl.toString().endsWith(".gif") || logoUrl.toString().endsWith(".GIF")))
                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
        // Style 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
        if (adapter.readerApplication.configBean.DetailsSetting.Subscribe_style == 0) {
            intent.setClass(adapter.context, SubDetailActivityK.class);
        } else {
            intent.setClass(adapter.context, NewSubDetailActivityK.class);
        }
        if (DeviceUtils.isSpecialDevice()) {
            adapter.context.startActivity(intent);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
