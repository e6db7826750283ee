/*
 * Binds SwitchLocationActivity's grid field by id and fails at once if the view is missing or is
 * not a GridView. unbind clears the field and throws if it is called a second time.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SwitchLocationActivity_ViewBinding implements Unbinder {
    private SwitchLocationActivity target;

    public SwitchLocationActivity_ViewBinding(SwitchLocationActivity target, View source) {
        this.target = target;

        target.locationGridview = Utils.findRequiredViewAsType(source, R.id.LocationGridView, "field 'locationGridview'", GridView.class);
    }

    @Override
    public void unbind() {
        SwitchLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationGridview = null;
    }
}
