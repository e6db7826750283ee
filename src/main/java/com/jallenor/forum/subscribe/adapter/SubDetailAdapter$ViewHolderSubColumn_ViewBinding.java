package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds the views of a SubDetailAdapter.ViewHolderSubColumn row (its @BindView fields), and clears them on unbind.
 */
public class SubDetailAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderSubColumn target;

    public SubDetailAdapter$ViewHolderSubColumn_ViewBinding(SubDetailAdapter.ViewHolderSubColumn target, View source) {
        this.target = target;

        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderSubColumn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutGallery = null;
    }
}
