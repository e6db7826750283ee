/*
 * Performs the lookups behind the holder's @BindView fields: the constructor writes each holder
 * field from the source view tree, and unbind clears those fields again. ButterKnife.bind finds
 * this class by appending _ViewBinding to the holder's class name and calls the two-argument
 * constructor, so the name and signature must stay in step with the holder. The held reference is
 * the only state, and it moves from set to null at most once.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind, and null afterwards; unbind uses this to
     * detect a repeat call.
     */
    private ViewHolderRecSubClass$ViewHolderRecSub holder;

    public ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding(ViewHolderRecSubClass$ViewHolderRecSub holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType searches source by id and throws IllegalStateException if the id
        // is absent or the view is not the given class; the quoted text only feeds that message.
        holder.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        holder.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
        // findRequiredView checks only presence, because the field is typed as plain View and
        // needs no cast.
        holder.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
        holder.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
        holder.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
        holder.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
        holder.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the field be cleared while the method still reaches the
        // holder.
        ViewHolderRecSubClass$ViewHolderRecSub holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once this is null, a second unbind stops at the check above instead of touching the
        // holder again.
        this.holder = null;

        // Dropping these references lets the item's view tree be collected even while the holder
        // object itself stays reachable.
        holder.layoutGallery = null;
        holder.columnGallery = null;
        holder.spliteColumnLine = null;
        holder.rec_top_layout = null;
        holder.news_list_item_sub_type = null;
        holder.news_list_item_sub_view = null;
        holder.news_sub_item_title_tv = null;
    }
}
