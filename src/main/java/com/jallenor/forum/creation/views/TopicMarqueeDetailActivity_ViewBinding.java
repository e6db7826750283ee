/*
 * Butter Knife binding that looks up R.id.textview in the given root view and stores it in the
 * activity's field, then clears both references on unbind.
 */
package com.jallenor.forum.creation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class TopicMarqueeDetailActivity_ViewBinding implements Unbinder {
    private TopicMarqueeDetailActivity target;

    public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target, View source) {
        this.target = target;

        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicMarqueeDetailActivity target = this.target;
        // target is cleared before the field, so a second unbind finds null and throws rather than
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textview = null;
    }
}
