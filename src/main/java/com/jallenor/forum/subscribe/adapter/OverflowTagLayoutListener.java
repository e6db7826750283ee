/*
 * After the row is laid out, compares the measured edges of its labels and hides those that reach
 * a neighbour. Tag type "20" measures against the right tag; "6" measures against the living time
 * label, or the type label when living time has no left offset. The results go into the map at
 * index in the adapter's dataList as "true"/"false" strings under overflow_tag_* keys. Views are
 * only ever set to GONE here, never shown again.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

/**
 * Runs once after layout. For tag type "20" and "6" it hides the read count, publish time,
 * tag, copyright and living time labels that run into the views beside them, and stores
 * the resulting "overflow_tag_*" flags in the item's data.
 */
class OverflowTagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SubAdapter adapter;
    final ViewHolderNomalClass$ViewHolderNomal holder;
    final int position;
    final String tagType;
    final int index;

    OverflowTagLayoutListener(SubAdapter adapter,
                                               ViewHolderNomalClass$ViewHolderNomal holder,
                                               int position, String tagType, int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.tagType = tagType;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the check run once for this registration; it has to be
        // removed from the same observer it was added to.
        holder.read_count_blank.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The guard checks position, but every flag is written at index, so index must also be a
        // valid index of dataList.
        if (position < adapter.dataList.size()) {
            if ("20".equals(tagType)) {
                // Right edges are taken as left plus measured width and count as overflow once
                // they reach the right tag's left edge.
                int right_tag_Left = holder.activites_right_tag.getLeft();
                int readCountLeft = holder.tvReadCount.getLeft();
                int readCountWidth = holder.tvReadCount.getMeasuredWidth();
                int publishTimeLeft = holder.tvNewsItemPublishTime.getLeft();
                int publishTimeWidth = holder.tvNewsItemPublishTime.getMeasuredWidth();
                // Example: right tag left 300, read count left 200 and width 120 gives 320 >= 300,
                // so both read count and publish time go; with a read count edge of 220 but a
                // publish time edge of 180 + 130 = 310, only the read count goes.
                if (readCountLeft + readCountWidth >= right_tag_Left) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_read_count", "true");
                    holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_publish_time", "true");
                } else if (publishTimeLeft + publishTimeWidth >= right_tag_Left) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_read_count", "true");
                }
            } else if ("6".equals(tagType)) {
                int living_time_Left = holder.tvNewsItemLivingTime.getLeft();
                int type_Left = holder.tvNewsItemType.getLeft();
                int tag_Right = holder.tvNewsItemTag.getRight();
                int readCountLeft = holder.tvReadCount.getLeft();
                int publishTimeLeft = holder.tvNewsItemPublishTime.getLeft();
                int copyrightRight = holder.tvNewsItemCopyright.getRight();
                int title_Right = holder.sub_title.getRight();
                // A publish time left of 0 is taken as no usable position: the publish time flag
                // is set to "true" without hiding anything.
                if (publishTimeLeft > 0) {
                    // The limit is the living time left when it is above 0, otherwise the type
                    // label's left; e.g. living time 0 and type 400 gives 400.
                    if (publishTimeLeft >= (living_time_Left > 0 ? living_time_Left : type_Left)) {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count", "true");
                    } else {
                        adapter.dataList.get(index).put("overflow_tag_read_count", "false");
                    }
                } else {
                    adapter.dataList.get(index).put("overflow_tag_publish_time", "true");
                }
                // If the read count was hidden by the step above, the publish time is hidden
                // instead; otherwise the read count goes. The "false" branch here can replace a
                // "true" publish time flag set above.
                if (readCountLeft >= (living_time_Left > 0 ? living_time_Left : type_Left)) {
                    if (holder.tvReadCount.getVisibility() == View.GONE) {
                        holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_publish_time", "true");
                    } else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count", "true");
                    }
                } else {
                    adapter.dataList.get(index).put("overflow_tag_publish_time", "false");
                }
                // The same choice applies for the tag: the tag goes only when the read count is
                // already hidden, otherwise the read count goes.
                if (tag_Right >= (living_time_Left > 0 ? living_time_Left : type_Left)) {
                    if (holder.tvReadCount.getVisibility() == View.GONE) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_tag", "true");
                    } else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count", "true");
                    }
                } else {
                    adapter.dataList.get(index).put("overflow_tag_tag", "false");
                }
                if (copyrightRight >= (living_time_Left > 0 ? living_time_Left : type_Left)) {
                    holder.tvNewsItemCopyright.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_copy_right", "true");
                } else {
                    adapter.dataList.get(index).put("overflow_tag_copy_right", "false");
                }
                // The living time label is checked against the title's right edge only when it has
                // a left offset above 0.
                if (living_time_Left > 0) {
                    if (title_Right >= living_time_Left) {
                        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_living_time", "true");
                    } else {
                        adapter.dataList.get(index).put("overflow_tag_living_time", "false");
                    }
                }
            }
        }
    }
}
