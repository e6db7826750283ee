/*
 * Shortens an ad item's title after layout so its last line does not reach into the bottom-right
 * ad tag. On the first global layout it removes itself and finds where the title's last character
 * ends. If that edge plus the tag width and 16 dp reaches the screen width, it cuts the title and
 * appends "...".
 */
package com.jallenor.forum.subscribe.adapter;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderAdClass$ViewHolderAd;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DensityUtils;

class TitleEllipsisListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter subAdapter;
    final ViewHolderAdClass$ViewHolderAd holder;
    final String title;

    TitleEllipsisListener(SubAdapter subAdapter, ViewHolderAdClass$ViewHolderAd holder, String title) {
        this.subAdapter = subAdapter;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes, including the one that setText below causes, do
        // not run this again.
        holder.tvNewsItemTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Rect bounds = StringUtils.getCharBounds(holder.tvNewsItemTitle,
                holder.tvNewsItemTitle.getText().length() - 1);
        float w = DensityUtils.dp2px(subAdapter.context, 16.0F) + holder.ad_right_bottom_tag.getWidth();
        // Shorten the title when its last line would run into the ad tag
        if (bounds.right + w >= subAdapter.screenWidth) {
            int count = holder.tvNewsItemTitle.getLayout()
                    .getEllipsisCount(holder.tvNewsItemTitle.getLineCount() - 1);
            int textLen = holder.ad_right_bottom_tag.getText().length();
            // The cut drops the characters the layout already ellipsized plus as many as the tag
            // text has. For example, a 30-character title with 4 ellipsized and a 2-character tag
            // keeps 24 characters before "...". A negative end index makes substring throw.
            String temp = title.substring(0, title.length() - count - textLen) + "...";
            holder.tvNewsItemTitle.setText(temp);
        }
    }
}
