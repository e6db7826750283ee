/*
 * Clips the frame and all its children to a rounded rectangle through the view outline, so no
 * drawing method needs overriding.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A frame whose content is clipped to rounded corners (4 dp), for the pictures of the lists. */
public class RoundAngleFrameLayout extends FrameLayout {

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = DensityUtils.dp2px(context, 4);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Asked again when the outline is invalidated, such as on a size change, so it
                // uses the view's current size; the radius stays the one fixed at construction.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
