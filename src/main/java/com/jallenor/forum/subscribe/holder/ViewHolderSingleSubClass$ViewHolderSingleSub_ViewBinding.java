/*
 * Resolves and releases the three views of ViewHolderSingleSubClass$ViewHolderSingleSub. The
 * constructor assigns each field through a checked lookup. unbind clears the stored holder first
 * and then each field, and it may run only once per instance.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding implements Unbinder {
    /**
     * Non-null only until unbind runs, which makes it the record of whether the bindings are still
     * live.
     */
    private ViewHolderSingleSubClass$ViewHolderSingleSub holder;

    public ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding(ViewHolderSingleSubClass$ViewHolderSingleSub holder, View source) {
        this.holder = holder;
        // Each lookup throws IllegalStateException quoting the field name when the id is missing
        // or the view has another class, for example a view at item_single_sub_title_civ that is
        // not a RoundImageView.
        holder.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", RoundImageView.class);
        holder.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
        holder.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewHolderSingleSubClass$ViewHolderSingleSub holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From this point the check above rejects any further unbind call.
        this.holder = null;

        holder.itemSingleSubTitleCiv = null;
        holder.singleSubTv = null;
        holder.singleSubMore = null;
    }
}
