/*
 * Auto-hiding overlay. Each setVisibility call cancels the pending hide, and a VISIBLE call
 * schedules a new one.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallenor.forum.R;

/**
 * Overlay of a centre icon and a progress bar. It starts hidden; once made visible, hideTask hides it
 * again after duration milliseconds.
 */
public class ShowChangeLayout extends RelativeLayout {
    private HideRunnable hideTask;
    private ImageView imageView;
    private ProgressBar progressBar;
    private int duration=1000;
    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.show_change_layout, this);
        imageView= (ImageView) findViewById(R.id.iv_center);
        progressBar= (ProgressBar) findViewById(R.id.pb);
        // hideTask must exist before the setVisibility(GONE) below, because the override passes it
        // to removeCallbacks.
        hideTask=new HideRunnable();
        setVisibility(View.GONE);
    }
    /**
     * Affects only later VISIBLE calls; a hide already scheduled keeps its old delay.
     */
    public void setDuration(int time){
        this.duration=time;
    }
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        // Removing the task first means repeated VISIBLE calls restart the countdown instead of
        // queuing several hides.
        removeCallbacks(hideTask);
        if (visibility == View.VISIBLE) postDelayed(hideTask, duration);
    }
    public void setImageResource(int id){
        imageView.setImageResource(id);
    }
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    private class HideRunnable implements Runnable{

        @Override
        public void run() {
            // This goes through the override, so the GONE call only removes this task and
            // schedules nothing.
            setVisibility(View.GONE);
        }
    }
}
