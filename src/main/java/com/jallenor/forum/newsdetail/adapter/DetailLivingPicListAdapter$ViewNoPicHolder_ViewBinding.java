package com.jallenor.forum.newsdetail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;

public class DetailLivingPicListAdapter$ViewNoPicHolder_ViewBinding implements Unbinder {
    private DetailLivingPicListAdapter$ViewNoPicHolder target;

    /**
     * Looks up the round head image by id. findRequiredViewAsType throws if it is absent or not a
     * CircleImageView.
     */
    public DetailLivingPicListAdapter$ViewNoPicHolder_ViewBinding(DetailLivingPicListAdapter$ViewNoPicHolder target, View source) {
        CircleImageView livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        DetailLivingPicListAdapter$ViewNoPicHolder target = this.target;
        // A null target means the bindings were already cleared, so unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
