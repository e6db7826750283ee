/*
 * Binds AudioContentActivity's view fields to views looked up by ID in a source view, and sends
 * clicks on the back, share, download, intro and audio views to its single onClick. Each clickable
 * view is also kept in a field so that unbind can detach its listener. unbind sets every bound
 * field back to null and can run only once.
 */
package com.jallenor.forum.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ViewPagerSlide;

public class AudioContentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private AudioContentActivity target;

    /**
     * The five clickable views are held here only so unbind can remove their listeners.
     */
    private View viewLeftBack;

    private View viewShareBtn;

    private View viewDownloadBtn;

    private View viewIntroLayout;

    private View viewAudioLayout;

    public AudioContentActivity_ViewBinding(final AudioContentActivity target, View source) {
        this.target = target;

        View view;
        // The description string only fills the error message raised when the ID is missing from
        // the layout; Utils.castView also fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        viewLeftBack = view;
        // A debouncing listener ignores a tap that arrives while an earlier tap is still being
        // handled, so one quick double tap cannot, for example, open the download queue twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single call.
        target.bg_img_details = Utils.findRequiredViewAsType(source, R.id.bg_img_details, "field 'bg_img_details'", ImageView.class);
        target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
        target.click_count = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'click_count'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onClick'");
        target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
        viewShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'onClick'");
        target.download_btn = Utils.castView(view, R.id.download_btn, "field 'download_btn'", ImageView.class);
        viewDownloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intro_layout, "field 'intro_layout' and method 'onClick'");
        target.intro_layout = Utils.castView(view, R.id.intro_layout, "field 'intro_layout'", LinearLayout.class);
        viewIntroLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audio_layout' and method 'onClick'");
        target.audio_layout = Utils.castView(view, R.id.audio_layout, "field 'audio_layout'", LinearLayout.class);
        viewAudioLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
        target.audio_tv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audio_tv'", TextView.class);
        // Both underline views are plain Views, so they are assigned without a cast.
        target.intro_line = Utils.findRequiredView(source, R.id.intro_line, "field 'intro_line'");
        target.audio_line = Utils.findRequiredView(source, R.id.audio_line, "field 'audio_line'");
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
        target.top_center_layout = Utils.findRequiredViewAsType(source, R.id.top_center_layout, "field 'top_center_layout'", LinearLayout.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpNews'", ViewPagerSlide.class);
        target.tab_parent_layout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tab_parent_layout'", RelativeLayout.class);
    }

    /**
     * Must run at most once; it releases everything the constructor bound.
     */
    @Override
    public void unbind() {
        AudioContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops them from pointing at views after unbinding.
        target.left_back = null;
        target.bg_img_details = null;
        target.left_img = null;
        target.click_count = null;
        target.title = null;
        target.share_btn = null;
        target.download_btn = null;
        target.intro_layout = null;
        target.audio_layout = null;
        target.intro_tv = null;
        target.audio_tv = null;
        target.intro_line = null;
        target.audio_line = null;
        target.top_layout = null;
        target.top_center_layout = null;
        target.vpNews = null;
        target.tab_parent_layout = null;

        // Removing each listener breaks the link from the view back to the activity held in the
        // listener's closure.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
        viewDownloadBtn.setOnClickListener(null);
        viewDownloadBtn = null;
        viewIntroLayout.setOnClickListener(null);
        viewIntroLayout = null;
        viewAudioLayout.setOnClickListener(null);
        viewAudioLayout = null;
    }
}
