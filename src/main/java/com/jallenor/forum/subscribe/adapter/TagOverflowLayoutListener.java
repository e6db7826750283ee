/*
 * After a row is laid out, compares label edges with the left edge of the living time label. Each
 * label whose right edge reaches that edge is hidden, and a label hidden earlier is shown again
 * when it fits. The outcome goes into the map at position in the adapter's dataList under keys
 * ending in "_count", which differ from the keys OverflowTagLayoutListener writes. The adapter's
 * showReadCount and showTags decide which labels are checked.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

/**
 * Runs once after layout. Hides the read count, tag or copyright label when it reaches
 * the living time label, shows it again otherwise, and stores the "overflow_tag_*" flags
 * in the item's data.
 */
class TagOverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SubAdapter adapter;
    final ViewHolderNomalClass$ViewHolderNomal holder;
    final int position;
    final String tagText;
    final String copyright;

    TagOverflowLayoutListener(SubAdapter adapter,
                                               ViewHolderNomalClass$ViewHolderNomal holder,
                                               int position, String tagText, String copyright) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.tagText = tagText;
        this.copyright = copyright;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself from sub_title's observer before anything else, so it runs
        // once for this registration.
        holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (position < adapter.dataList.size()) {
            holder.sub_title.getRight();
            int readCountRight = holder.tvReadCount.getRight();
            int tagRight = holder.tvNewsItemTag.getRight();
            int copyrightRight = holder.tvNewsItemCopyright.getRight();
            // A living time left of 0 makes any label whose right edge is 0 or more count as
            // overflowing.
            int living_time_Left = holder.tvNewsItemLivingTime.getLeft();
            if (!adapter.showReadCount) {
                if (adapter.showTags) {
                    // Example: living time left 500 and tag right 520 hides the tag; a tag right
                    // of 480 shows it again only when it is not visible and tagText is not empty.
                    // tagText must not be null.
                    if (tagRight >= living_time_Left) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        // "false" is written only when the view is actually re-shown, so a flag
                        // stays as it was when the view is already visible.
                        if (holder.tvNewsItemTag.getVisibility() != View.VISIBLE
                                && tagText.length() > 0) {
                            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else if ("1".equals(copyright)) {
                    if (copyrightRight >= living_time_Left) {
                        holder.tvNewsItemCopyright.setVisibility(View.GONE);
                        adapter.dataList.get(position).put("overflow_tag_copyright_count", "true");
                    } else {
                        if (holder.tvNewsItemCopyright.getVisibility() != View.VISIBLE) {
                            holder.tvNewsItemCopyright.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                        }
                    }
                } else {
                    adapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                }
            } else {
                if (readCountRight >= living_time_Left) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(position).put("overflow_tag_read_count", "true");
                    // Once the read count is hidden, the tag is checked too, whatever showTags
                    // says, and is made visible when it fits and tagText is not empty.
                    if (tagRight >= living_time_Left) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        if (tagText.length() > 0) {
                            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else {
                    // When the read count fits, it is shown again only if it was hidden, and its
                    // flag is reset then.
                    if (adapter.showReadCount) {
                        if (holder.tvReadCount.getVisibility() != View.VISIBLE) {
                            holder.tvReadCount.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_read_count", "false");
                        }
                    }
                }
            }
        }
    }
}
