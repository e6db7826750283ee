/*
 * Fills and clears the two gallery fields of the special-column holder. The constructor looks up
 * each id in source and casts the view to the declared type, and unbind nulls both fields once.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
    private ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target;

    public ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding(ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target, View source) {
        this.target = target;

        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // The view at column_gallery must be a RecyclerView; any other type makes the lookup throw
        // an IllegalStateException.
        target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutGallery = null;
        target.columnGallery = null;
    }
}
