/*
 * Runs once after a row's layout and compares the right edges of the read count and tag with the
 * left edge of the living time. If the read count reaches the living time it is hidden, and the
 * tag is hidden as well when it also reaches it, or shown when it has text. Otherwise the read
 * count is shown again when the adapter shows read counts and a living time is present.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.jallenor.forum.util.StringUtils;

/**
 * Hides the read count, and the tag too if it also reaches the living time,
 * when they run into the living time; otherwise shows the read count again.
 */
class ReadCountOverflowListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
  private final SubAdapter adapter;
  private final ViewHolderNomalClass$ViewHolderNomal holder;
  private final int position;
  private final String tagText;
  private final String livingTime;

  ReadCountOverflowListener(SubAdapter adapter,
      ViewHolderNomalClass$ViewHolderNomal holder, int position, String tagText,
      String livingTime) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
    this.tagText = tagText;
    this.livingTime = livingTime;
  }

  @Override public void onGlobalLayout() {
    holder.tvNewsItemType.getViewTreeObserver()
        .removeOnGlobalLayoutListener(this);
    if (position >= adapter.dataList.size()) {
      return;
    }
    int readCountRight = holder.tvReadCount.getRight();
    int tagRight = holder.tvNewsItemTag.getRight();
    int livingLeft = holder.tvNewsItemLivingTime.getLeft();
    // Example: a read count right edge of 300 and a living-time left edge of 290 give 300 >= 290,
    // so the read count is hidden. Edges that only touch also count as overlap.
    if (readCountRight >= livingLeft) {
      holder.tvReadCount.setVisibility(View.GONE);
      if (tagRight >= livingLeft) {
        holder.tvNewsItemTag.setVisibility(View.GONE);
      } else if (!StringUtils.isEmpty(tagText)) {
        holder.tvNewsItemTag.setVisibility(View.VISIBLE);
      }
    } else {
      if (adapter.showReadCount && livingTime != null) {
        holder.tvReadCount.setVisibility(View.VISIBLE);
      }
    }
  }
}
