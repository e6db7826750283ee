/*
 * Wires a MyViewHolder's four view fields to the views with matching ids inside the given source
 * view, and clears them again on unbind. The constructor fills every field with a required,
 * type-checked lookup. unbind may succeed only once, because it drops the stored target and any
 * later call throws.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.shadowLayout.ShadowLayout;

public class PoliticalGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private com.jallenor.forum.home.ui.adapter.PoliticalGridListAdapter.MyViewHolder target;

    public PoliticalGridListAdapter$MyViewHolder_ViewBinding(com.jallenor.forum.home.ui.adapter.PoliticalGridListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class, and the quoted field description is used in that error message.
        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
        target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
        target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
        com.jallenor.forum.home.ui.adapter.PoliticalGridListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes a repeated unbind hit the check
        // above instead of touching the holder again.
        this.target = null;

        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.shadow_layout = null;
    }
}
