// Stand-in for com.imuxuan.floatingview.FloatingView, which no registry serves.
// One floating view for the whole app: made from a layout by add(), shown in the content frame of the Activity it
// is attached to, moved along as activities attach and detach, and dropped by remove().
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView view;
    private FrameLayout container;
    private int layoutId;
    private MagnetViewListener listener;

    public static FloatingView get() {
        return INSTANCE;
    }

    /** The layout the floating view is made of. */
    public FloatingView customView(int layout) {
        layoutId = layout;
        return this;
    }

    public FloatingView listener(MagnetViewListener value) {
        listener = value;
        if (view != null) {
            view.setMagnetViewListener(value);
        }
        return this;
    }

    /** Makes the floating view (when there is none) and shows it in the attached container. */
    public FloatingView add() {
        if (view == null && container != null) {
            view = new FloatingMagnetView(container.getContext());
            if (layoutId != 0) {
                LayoutInflater.from(container.getContext()).inflate(layoutId, view, true);
            }
            view.setMagnetViewListener(listener);
            show();
        }
        return this;
    }

    /** Takes the floating view away for good. */
    public FloatingView remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingView attach(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            container = (FrameLayout) content;
            show();
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container != null && container == content) {
            if (view != null && view.getParent() == container) {
                container.removeView(view);
            }
            container = null;
        }
        return this;
    }

    private void show() {
        if (view == null || container == null || view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int margin = (int) (16 * container.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        params.setMargins(margin, margin, margin, margin * 6);
        container.addView(view, params);
    }

    /** The floating view, or null when none was added. */
    public FloatingMagnetView getView() {
        return view;
    }

    /** The frame the floating view is attached to, or null. */
    public FrameLayout getContainer() {
        return container;
    }

    /** A floating view has been added (shown or waiting for an activity). */
    public boolean hasView() {
        return view != null;
    }

    /** The floating view is on screen in an activity. */
    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }
}
