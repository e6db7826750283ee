/*
 * Binds the gallery LinearLayout of a small-video special row holder to the layout view with id
 * ll_gallery; unbind clears that reference along with the target.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
    private SubAdapter.ViewHolderSmallVideoSpecial target;

    public SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding(SubAdapter.ViewHolderSmallVideoSpecial target, View source) {
        this.target = target;

        // Throws if the source layout has no ll_gallery view or that view is not a LinearLayout.
        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubAdapter.ViewHolderSmallVideoSpecial target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutGallery = null;
    }
}
