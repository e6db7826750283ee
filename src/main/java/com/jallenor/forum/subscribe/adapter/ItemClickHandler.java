/*
 * Handles a tap on a row of the subscription list by reading the dataList entry at the tapped
 * position. A columnStyle of "订阅分类" opens SubMoreActivity with the adapter's column ID and the
 * row's columnID. Any other row opens a subscription detail screen with the column ID, the name, a
 * resized logo URL and subscriber info. The configured Subscribe_style then picks
 * SubDetailActivityK for 0 or NewSubDetailActivityK otherwise.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.founder.common.util.Logger;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final SubAdapter subAdapter;

    ItemClickHandler(SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps that ClickGuard.isFastClick() flags are dropped.
        if (!ClickGuard.isFastClick()) {
            // Read from config on every tap, before the branch that uses it.
            int subscribe_style = subAdapter.readerApplication.configBean.DetailsSetting.Subscribe_style;
            // position indexes dataList directly, so it must lie within the list's range or get
            // throws.
            HashMap<String, String> hashMap = subAdapter.dataList.get(position);
            if ("订阅分类".equals(hashMap.get("columnStyle"))) {
                Intent intent = new Intent();
                intent.setClass(subAdapter.context, SubMoreActivity.class);
                intent.putExtra("cid", String.valueOf(subAdapter.column.columnId));
                intent.putExtra("columnID", hashMap.get("columnID"));
                subAdapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                // A missing or empty ID or name, as StringUtils.isEmpty judges it, is sent as "".
                intent.putExtra("cid", !StringUtils.isEmpty(hashMap.get("columnID")) ? hashMap.get("columnID") : "");
                intent.putExtra("news_title", !StringUtils.isEmpty(hashMap.get("columnName")) ? hashMap.get("columnName") : "");
                intent.putExtra("columnFullName", !StringUtils.isEmpty(hashMap.get("columnName")) ? hashMap.get("columnName") : "");
                // A null imgUrl gives "". ".gif" and ".GIF" URLs keep the plain resize query, and
                // any other URL also gets /format,webp.
                intent.putExtra("logourl", hashMap.get("imgUrl") == null ? "" : hashMap.get("imgUrl") + (
                        hashMap.get("imgUrl") != null && (hashMap.get("imgUrl").endsWith(".gif") || hashMap
                                .get("imgUrl").endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                // getOrDefault exists from API 24 on, so older devices send neither extra. A key
                // stored with a null value still returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String isUserSubscribe = hashMap.getOrDefault("isUserSubscribe", "0");
                    String userID = hashMap.getOrDefault("userID", "");
                    intent.putExtra("isUserSubscribe", isUserSubscribe);
                    intent.putExtra("userID", userID);
                }

                // For example, Subscribe_style 0 opens SubDetailActivityK and 1 opens
                // NewSubDetailActivityK.
                if (subscribe_style == 0) {
                    Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + subscribe_style);
                    intent.setClass(subAdapter.context, SubDetailActivityK.class);
                } else {
                    Logger.debug("zzz", "121NewSubDetailActivityK得到订阅的样式值：" + subscribe_style);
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
