/*
 * Binds SocialNoticeListAdapter.MyViewHolder fields to the views of an inflated notice item and
 * clears them again. ButterKnife.bind in the holder constructor reaches this constructor, which
 * looks up each id and casts the view to the field's type, throwing if a view is missing or of
 * another type. unbind nulls the fields once and throws on a second call, which it detects through
 * the cleared target.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SocialNoticeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SocialNoticeListAdapter.MyViewHolder target;

    public SocialNoticeListAdapter$MyViewHolder_ViewBinding(SocialNoticeListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // mine_layout must exist in both notice layouts, even though it is shown only for the
        // owner's own list.
        target.mine_layout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mine_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SocialNoticeListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.more_img = null;
        target.title = null;
        target.time = null;
        target.status = null;
        target.mine_layout = null;
    }
}
