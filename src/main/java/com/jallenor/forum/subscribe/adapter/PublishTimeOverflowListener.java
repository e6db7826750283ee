/*
 * Runs once after a row's layout to check whether the publish time and read count labels fit. Each
 * label is hidden when the blank view next to it measures wider than the label. The outcome is
 * written into the row's data map under overflow_tag_publish_time and overflow_tag_read_count as
 * "true" or "false". When the adapter turns a label off, its tag is set to "false" without
 * measuring.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

/**
 * Hides the publish time / read count when its blank space is wider than the
 * measured text, and records the result in the row's data.
 */
class PublishTimeOverflowListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
  private final SubAdapter adapter;
  private final ViewHolderNomalClass$ViewHolderNomal holder;
  private final int position;
  private final int index;

  PublishTimeOverflowListener(SubAdapter adapter,
      ViewHolderNomalClass$ViewHolderNomal holder, int position, int index) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
    this.index = index;
  }

  @Override public void onGlobalLayout() {
    // The listener removes itself first, so the check runs on the first layout pass only and not
    // on every later pass.
    holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    // Stops when position is past the end of the adapter's list, which happens if the list shrank
    // before this layout pass ran.
    if (position >= adapter.dataList.size()) {
      return;
    }
    // publish time
    if (adapter.showPublishTime) {
      int tvPublishWidth = holder.tvNewsItemPublishTime.getMeasuredWidth();
      int emptyWidth = holder.news_item_publish_time_blank.getMeasuredWidth();
      // Example: a blank of 120px and a label of 80px give 120 > 80, so the label is hidden and
      // the tag is set to "true". Equal widths keep the label shown.
      if (emptyWidth > tvPublishWidth) {
        holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        adapter.dataList.get(index)
            .put("overflow_tag_publish_time", "true");
      } else {
        adapter.dataList.get(index)
            .put("overflow_tag_publish_time", "false");
      }
    } else {
      adapter.dataList.get(index)
          .put("overflow_tag_publish_time", "false");
    }
    // read count
    if (adapter.showReadCount) {
      // The same width test is applied to the read count and its own blank view.
      int tvReadCountWidth = holder.tvReadCount.getMeasuredWidth();
      int emptyWidth = holder.read_count_blank.getMeasuredWidth();
      if (emptyWidth > tvReadCountWidth) {
        holder.tvReadCount.setVisibility(View.GONE);
        adapter.dataList.get(index)
            .put("overflow_tag_read_count", "true");
      } else {
        adapter.dataList.get(index)
            .put("overflow_tag_read_count", "false");
      }
    } else {
      adapter.dataList.get(index).put("overflow_tag_read_count", "false");
    }
  }
}
