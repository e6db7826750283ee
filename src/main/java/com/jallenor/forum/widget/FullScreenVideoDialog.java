package com.jallenor.forum.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Plays a video full screen: the player view is taken out of the page into a full-screen
 * landscape dialog, and on release (or back) put back where it was, in portrait.
 */
public class FullScreenVideoDialog extends Dialog {

    /** Told when the video has left full screen and is back in the page. */
    public interface VideoCallback {
        void onExitFullScreen();
    }

    private final Activity activity;
    private final VideoCallback callback;
    private final FrameLayout container;
    private View videoView;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;
    private boolean fullScreen;

    public FullScreenVideoDialog(Context context, Activity activity, VideoCallback callback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.callback = callback;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container);
    }

    /** Records whether the video is full screen before this call. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Moves the player view into the dialog and turns the screen to landscape. */
    public void addVideoView(View view) {
        videoView = view;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            originalParent = parent;
            originalIndex = parent.indexOfChild(view);
            originalParams = view.getLayoutParams();
            parent.removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullScreen = true;
    }

    /** Puts the player view back in the page, turns the screen to portrait and closes. */
    public void release() {
        if (videoView != null) {
            container.removeView(videoView);
            if (originalParent != null) {
                originalParent.addView(videoView, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
            }
            videoView = null;
            originalParent = null;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreen = false;
        if (isShowing()) {
            dismiss();
        }
        if (callback != null) {
            callback.onExitFullScreen();
        }
    }

    @Override
    public void onBackPressed() {
        release();
    }
}
