/*
 * Copies each view a small-video grid row needs from the inflated row layout into the holder's
 * fields, and unbind clears them again. The constructor looks up nine views by id. The target
 * reference is the only state the constructor and unbind share, and it lets unbind succeed just
 * once.
 */
package com.jallenor.forum.smallVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.SelfadaptionImageView;

public class SmallVideoAdapter$SmallViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private SmallVideoAdapter.SmallViewHolder target;

    /**
     * Every lookup is required, so a missing id makes ButterKnife throw; the quoted field name
     * only appears in that error message, and the AsType variants also check the view's class.
     */
    public SmallVideoAdapter$SmallViewHolder_ViewBinding(SmallVideoAdapter.SmallViewHolder target, View source) {
        this.target = target;

        target.smallVideoImg = Utils.findRequiredViewAsType(source, R.id.smallVideo_img, "field 'smallVideoImg'", ImageView.class);
        target.smallVideo_img169 = Utils.findRequiredViewAsType(source, R.id.smallVideo_img169, "field 'smallVideo_img169'", SelfadaptionImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.rootBackView = Utils.findRequiredView(source, R.id.root_back_view, "field 'rootBackView'");
        target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
        target.rootRightView = Utils.findRequiredView(source, R.id.root_right_view, "field 'rootRightView'");
        target.rootLeftView = Utils.findRequiredView(source, R.id.root_left_view, "field 'rootLeftView'");
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        // Reads and clears target before nulling the fields, so a repeated unbind throws instead
        // of passing quietly.
        SmallVideoAdapter.SmallViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallVideoImg = null;
        target.smallVideo_img169 = null;
        target.mRootView = null;
        target.rootBackView = null;
        target.videoContent = null;
        target.rootRightView = null;
        target.rootLeftView = null;
        target.videoTime = null;
        target.cardView = null;
    }
}
