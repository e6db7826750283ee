/*
 * Toggles the class chips between all lines and the first two. When expanded is true it appends
 * hiddenClassList back onto the shared classes list and refreshes the adapter; otherwise it trims
 * again using the flex lines captured when the runnable ran. It then flips the flag and shows an
 * up arrow when the flag is false and a down arrow when it is true.
 */
package com.jallenor.forum.baoliao.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jallenor.forum.R;

import java.util.List;

class ExpandToggleListener implements View.OnClickListener {
    final ExpandClassRunnable runnable;
    final List flexLines;

    ExpandToggleListener(ExpandClassRunnable runnable, List flexLines) {
        this.runnable = runnable;
        this.flexLines = flexLines;
    }

    @Override
    public void onClick(View v) {
        if (runnable.callback.owner.expanded) {
            runnable.classes.addAll(runnable.callback.owner.hiddenClassList);
            runnable.callback.owner.classAdapter.refreshList(runnable.classes, false);
        } else {
            runnable.callback.moveOverflowClasses(flexLines, runnable.classes);
        }
        runnable.callback.owner.expanded = !runnable.callback.owner.expanded;
        Drawable drawable = runnable.callback.owner.getResources().getDrawable(!runnable.callback.owner.expanded ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        runnable.callback.owner.classMoreView.setCompoundDrawables(null, null, drawable, null);
    }
}
