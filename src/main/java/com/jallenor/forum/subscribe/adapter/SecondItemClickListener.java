/*
 * Opens the column held in the third entry of the adapter's columnList when its tile is tapped,
 * and ignores taps that ClickGuard flags as too fast. An entry styled as a subscription category
 * leads to SubMoreActivity with the adapter's column ID and the entry's ID. Any other entry leads
 * to a detail page, chosen by the construction-time position. The page gets the entry's ID, name
 * and resized logo URL, plus its subscription flag and user ID from Android N on.
 */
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
 * position is set once at creation and decides only the detail activity, not the columnList entry
 * that is read.
 */
class SecondItemClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final int position;

    SecondItemClickListener(SubAdapter subAdapter, int position) {
        this.adapter = subAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            // columnList must hold at least three entries, or this line throws.
            HashMap<String, String> hashMap = this.adapter.columnList.get(2);
            // Subscription categories open the category list, other columns open their detail page
            if ("订阅分类".equals(hashMap.get("columnStyle"))) {
                Intent intent = new Intent();
                intent.setClass(this.adapter.context, SubMoreActivity.class);
                // The adapter's own column goes out as cid and the tapped entry's ID as columnID.
                intent.putExtra("cid", String.valueOf(this.adapter.column.columnId));
                intent.putExtra("columnID", hashMap.get("columnID"));
                this.adapter.context.startActivity(intent);
                return;
            }
            Intent intent = new Intent();
            // The column ID and name are replaced by "" when StringUtils.isEmpty reports them
            // empty.
            intent.putExtra("cid", !StringUtils.isEmpty(hashMap.get("columnID")) ? hashMap.get("columnID") : "");
            intent.putExtra("news_title", !StringUtils.isEmpty(hashMap.get("columnName")) ? hashMap.get("columnName") : "");
            String fullName;
            if (StringUtils.isEmpty(hashMap.get("columnName"))) {
                fullName = "";
            } else {
                fullName = hashMap.get("columnName");
            }
            // columnFullName always carries the same value as news_title.
            intent.putExtra("columnFullName", fullName);
            StringBuilder sb = new StringBuilder();
            sb.append(hashMap.get("imgUrl"));
            // GIF URLs get the 480x480 fill crop with auto-orientation only, while other URLs also
            // get format,webp; e.g. "b.png" becomes "b.png" plus the webp suffix.
            sb.append(hashMap.get("imgUrl") != null && (hashMap.get("imgUrl").endsWith(".gif") || hashMap.get("imgUrl").endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
            // When imgUrl is null, sb holds "null" plus the suffix, so "" is sent instead; an
            // empty but non-null imgUrl still gets the bare suffix.
            intent.putExtra("logourl", hashMap.get("imgUrl") == null ? "" : sb.toString());
            // getOrDefault needs API 24, so below Android N these two extras are left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The fallback "0" is used only for a missing key; a key mapped to null gives
                // null.
                String isUserSubscribe = hashMap.getOrDefault("isUserSubscribe", "0");
                String userId = hashMap.getOrDefault("userID", "");
                intent.putExtra("isUserSubscribe", isUserSubscribe);
                intent.putExtra("userID", userId);
            }
            // Only position 0 leads to SubDetailActivityK; e.g. position 1 leads to
            // NewSubDetailActivityK.
            if (this.position == 0) {
                Logger.log("zzz", "SubDetailActivityK得到订阅的样式值：" + this.position);
                intent.setClass(this.adapter.context, SubDetailActivityK.class);
            } else {
                Logger.log("zzz", "124NewSubDetailActivityK得到订阅的样式值：" + this.position);
                intent.setClass(this.adapter.context, NewSubDetailActivityK.class);
            }
            if (DeviceUtils.isSpecialDevice()) {
                this.adapter.context.startActivity(intent);
            } else {
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
