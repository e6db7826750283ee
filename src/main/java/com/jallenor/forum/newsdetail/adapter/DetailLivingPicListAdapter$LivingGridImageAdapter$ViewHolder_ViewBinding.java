package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder target;

    /**
     * Looks up the row image view by id. findRequiredViewAsType throws if the id is absent from
     * source or the view is another type.
     */
    public DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder target, View source) {
        ImageView rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
