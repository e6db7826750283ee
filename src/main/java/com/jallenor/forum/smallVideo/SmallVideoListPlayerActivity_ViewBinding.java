/*
 * Connects the eight view fields of SmallVideoListPlayerActivity to its layout by id and routes
 * clicks on the share icon to the activity's onClick. The share view is kept in a field because
 * unbind has to detach its listener after the activity's fields are cleared.
 */
package com.jallenor.forum.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
    private SmallVideoListPlayerActivity target;

    /**
     * Held only so that unbind can remove the click listener; it is null after unbind.
     */
    private View shareView;

    public SmallVideoListPlayerActivity_ViewBinding(final SmallVideoListPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
        target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
        target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        // Looked up as a plain View first, so the same reference serves both the typed share field
        // and the listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
        target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
        shareView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
        target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
        target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
    }

    @Override
    public void unbind() {
        SmallVideoListPlayerActivity target = this.target;
        // A second unbind throws, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speedLayout = null;
        target.NetSpeed = null;
        target.mListPlayerView = null;
        target.mBackImageView = null;
        target.share = null;
        target.prompt_text = null;
        target.promptLayout = null;
        target.playVideo = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
