/*
 * Connects the fragment's view fields to the views of its inflated layout by id and clears them
 * again on unbind.
 */
package com.jallenor.forum.videoPlayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoBoxGridFragment_ViewBinding implements Unbinder {
    private VideoBoxGridFragment target;

    /**
     * Each lookup finds the view by id in source and casts it to the field's type; the quoted
     * field name is used in the error thrown when the view is missing or has another type.
     */
    public VideoBoxGridFragment_ViewBinding(VideoBoxGridFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        VideoBoxGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutError = null;
        target.imgFloatingHomeMsg = null;
        target.restrict_error_tv = null;
        target.layout_column_restrict_error = null;
        target.errorTv = null;
        target.loadingView = null;
    }
}
