/*
 * Performs the two lookups for ViewHolderSubColumnClass$ViewHolderSubColumn and clears both in
 * unbind, which may run only once per instance.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding implements Unbinder {
    private ViewHolderSubColumnClass$ViewHolderSubColumn holder;

    public ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding(ViewHolderSubColumnClass$ViewHolderSubColumn holder, View source) {
        this.holder = holder;
        holder.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // Presence is the only check here, so any View subclass at splite_line is accepted.
        holder.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    }

    @Override
    public void unbind() {
        ViewHolderSubColumnClass$ViewHolderSubColumn holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind throw at the null check above.
        this.holder = null;

        holder.layoutGallery = null;
        holder.splite_line = null;
    }
}
