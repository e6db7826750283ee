/*
 * Binds and unbinds the four views of ViewHolderSpecialClass$ViewHolderSpecial. Every field has a
 * concrete widget type, so all four lookups go through findRequiredViewAsType. As a result, a
 * layout with a different widget at any of these ids fails at construction rather than at first
 * use.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding implements Unbinder {
    private ViewHolderSpecialClass$ViewHolderSpecial holder;

    public ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding(ViewHolderSpecialClass$ViewHolderSpecial holder, View source) {
        this.holder = holder;
        // The string argument appears only in the error message, and it must name the field for
        // that message to point to the right one.
        holder.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
        holder.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
        holder.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
        holder.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds null here and throws instead of clearing the fields twice.
        ViewHolderSpecialClass$ViewHolderSpecial holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling releases the item's views, so the fields cannot be read again until a new
        // binding assigns them.
        holder.tvSpecialNum = null;
        holder.tvSpecialTitle = null;
        holder.tvSpecialMore = null;
        holder.imgBj = null;
    }
}
