package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.founder.common.util.Logger;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/**
 * Handles taps on the column stored at index 3 of the adapter's columnList. The position only
 * chooses which detail activity opens.
 */
class ThirdItemClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final int position;

    ThirdItemClickListener(SubAdapter subAdapter, int i) {
        this.adapter = subAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            // columnList must hold at least four entries, and entry 3 must be a HashMap with
            // String values, or this line or the casts below throw.
            HashMap hashMap = (HashMap) this.adapter.columnList.get(3);
            // Subscription categories open the category list, other columns open their detail page
            if ("订阅分类".equals(hashMap.get("columnStyle"))) {
                Intent intent = new Intent();
                intent.setClass(this.adapter.context, SubMoreActivity.class);
                intent.putExtra("cid", String.valueOf(this.adapter.column.columnId));
                intent.putExtra("columnID", (String) hashMap.get("columnID"));
                this.adapter.context.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent();
            String extra = "cid";
            // A null or empty columnID or columnName is passed as "" rather than null.
            intent2.putExtra(extra, !StringUtils.isEmpty((String) hashMap.get("columnID")) ? (String) hashMap.get("columnID") : "");
            String titleKey = "news_title";
            intent2.putExtra(titleKey, !StringUtils.isEmpty((String) hashMap.get("columnName")) ? (String) hashMap.get("columnName") : "");
            String fullNameKey = "columnFullName";
            if (StringUtils.isEmpty((String) hashMap.get("columnName"))) {
                extra = "";
            } else {
                extra = (String) hashMap.get("columnName");
            }
            // columnFullName always carries the same value as news_title. The variable extra is
            // reused here for that value.
            intent2.putExtra(fullNameKey, extra);
            StringBuilder sb = new StringBuilder();
            sb.append((String) hashMap.get("imgUrl"));
            // A 480x480 fill-resize query is appended to imgUrl. GIF URLs, in either case, get the
            // same resize without the webp format conversion.
            sb.append(hashMap.get("imgUrl") != null && (((String) hashMap.get("imgUrl")).endsWith(".gif") || ((String) hashMap.get("imgUrl")).endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
            intent2.putExtra("logourl", !StringUtils.isEmpty((String) hashMap.get("imgUrl")) ? sb.toString() : "");
            // getOrDefault needs API 24. On older devices, the isUserSubscribe and userID extras
            // are left out entirely.
            if (Build.VERSION.SDK_INT >= 24) {
                String isUserSubscribe = (String) hashMap.getOrDefault("isUserSubscribe", "0");
                String userId = (String) hashMap.getOrDefault("userID", "");
                String subscribeKey = "isUserSubscribe";
                intent2.putExtra(subscribeKey, isUserSubscribe);
                String userIdKey = "userID";
                intent2.putExtra(userIdKey, userId);
            }
            // Position 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
            if (this.position == 0) {
                Logger.log("zzz", "SubDetailActivityK得到订阅的样式值：" + this.position);
                intent2.setClass(this.adapter.context, SubDetailActivityK.class);
            } else {
                Logger.log("zzz", "125NewSubDetailActivityK得到订阅的样式值：" + this.position);
                intent2.setClass(this.adapter.context, NewSubDetailActivityK.class);
            }
            if (DeviceUtils.isSpecialDevice()) {
                this.adapter.context.startActivity(intent2);
            } else {
                this.adapter.context.startActivity(intent2);
            }
        }
    }
}
