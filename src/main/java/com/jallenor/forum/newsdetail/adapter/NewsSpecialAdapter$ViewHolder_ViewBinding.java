/*
 * Follows the ButterKnife Unbinder pattern for NewsSpecialAdapter$ViewHolder. The constructor
 * looks up the view with id tv_special_sub_column_name as a required TextView, and unbind first
 * checks that the bindings have not been cleared.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class NewsSpecialAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsSpecialAdapter$ViewHolder target;

    public NewsSpecialAdapter$ViewHolder_ViewBinding(NewsSpecialAdapter$ViewHolder target, View source) {
        TextView tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        NewsSpecialAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
