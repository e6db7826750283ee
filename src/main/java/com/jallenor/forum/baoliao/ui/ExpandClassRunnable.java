/*
 * Runs after the delayed post, unless the activity is finishing or the fragment is detached, and
 * reads the flex lines the layout produced. With more than two lines it trims the chips to the
 * first two lines, shows the more view with a down arrow, sets expanded to true and attaches an
 * ExpandToggleListener holding the same lists; otherwise it hides the more view. It works on the
 * response list, not on the fragment's classList copy.
 */
package com.jallenor.forum.baoliao.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.flexbox.FlexLine;
import com.jallenor.forum.R;

import java.util.ArrayList;
import java.util.List;

class ExpandClassRunnable implements Runnable {
    final ArrayList classes;
    final ClassListCallback callback;

    ExpandClassRunnable(ClassListCallback callback, ArrayList classes) {
        this.callback = callback;
        this.classes = classes;
    }

    @Override
    public void run() {
        if( callback.owner.activity != null && ! callback.owner.activity.isFinishing() && !callback.owner.isDetached()) {
            List<FlexLine> flexLines = callback.owner.classLayoutManager.getFlexLines();
            if (flexLines.size() > 2) {
                callback.moveOverflowClasses(flexLines, classes);
                Drawable drawableRight = callback.owner.getResources().getDrawable(R.drawable.btn_down_icon);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                callback.owner.classMoreView.setCompoundDrawables(null, null, drawableRight, null);
                callback.owner.expanded = true;
                callback.owner.classMoreView.setVisibility(View.VISIBLE);
                callback.owner.classMoreView.setOnClickListener(new ExpandToggleListener(this, flexLines));
            } else {
                callback.owner.classMoreView.setVisibility(View.GONE);
            }
        }
    }
}
