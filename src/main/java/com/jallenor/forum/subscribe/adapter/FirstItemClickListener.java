/*
 * Handles a click on the first subscription entry, and always reads dataList entry 0 whatever the
 * stored position is. A columnStyle of "订阅分类" opens SubMoreActivity. Any other style opens a
 * subscription detail screen with the column ID, the name, a resized logo URL and subscriber info
 * as extras. Here the stored position, not Subscribe_style, chooses the screen: 0 gives
 * SubDetailActivityK and any other value gives NewSubDetailActivityK.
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

class FirstItemClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final int position;

    FirstItemClickListener(SubAdapter subAdapter, int position) {
        this.subAdapter = subAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A click that ClickGuard.isFastClick() flags is ignored.
        if (!ClickGuard.isFastClick()) {
            HashMap<String, String> hashMap = subAdapter.dataList.get(0);
            if ("订阅分类".equals(hashMap.get("columnStyle"))) {
                Intent intent = new Intent();
                intent.setClass(subAdapter.context, SubMoreActivity.class);
                // cid is the adapter's own column ID, while columnID is the ID from the clicked
                // entry.
                intent.putExtra("cid",
                        String.valueOf(subAdapter.column.columnId));
                intent.putExtra("columnID", hashMap.get("columnID"));
                subAdapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                // Values that StringUtils.isEmpty reports as empty are replaced by "".
                intent.putExtra("cid", !StringUtils.isEmpty(hashMap.get("columnID")) ? hashMap.get("columnID") : "");
                intent.putExtra("news_title", !StringUtils.isEmpty(hashMap.get("columnName")) ? hashMap.get("columnName") : "");
                intent.putExtra("columnFullName", !StringUtils.isEmpty(hashMap.get("columnName")) ? hashMap.get("columnName") : "");
                // For example, "a.gif" gets the resize query only, "a.jpg" gets the query plus
                // /format,webp, and a null URL becomes "".
                intent.putExtra("logourl", hashMap.get("imgUrl") == null ? "" : hashMap.get("imgUrl") + (
                        hashMap.get("imgUrl") != null && (hashMap.get("imgUrl").endsWith(".gif") || hashMap
                                .get("imgUrl").endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                // getOrDefault needs API level 24, and below it neither extra is put. The default
                // applies only when a key is absent, so a key mapped to null still yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String isUserSubscribe = hashMap.getOrDefault("isUserSubscribe", "0");
                    String userID = hashMap.getOrDefault("userID", "");
                    intent.putExtra("isUserSubscribe", isUserSubscribe);
                    intent.putExtra("userID", userID);
                }

                // For example, position 0 opens SubDetailActivityK and position 1 opens
                // NewSubDetailActivityK.
                if (position == 0) {
                    Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + position);
                    intent.setClass(subAdapter.context, SubDetailActivityK.class);
                } else {
                    Logger.debug("zzz", "122NewSubDetailActivityK得到订阅的样式值：" + position);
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
}
