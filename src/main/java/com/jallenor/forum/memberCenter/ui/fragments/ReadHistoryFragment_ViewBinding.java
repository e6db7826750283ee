/*
 * Connects the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor runs the binding, and unbind can be called only once.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class ReadHistoryFragment_ViewBinding implements Unbinder {
    private ReadHistoryFragment target;

    public ReadHistoryFragment_ViewBinding(ReadHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted
        // field name goes into that error.
        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.listview, "field 'newsListFragment'",
                ListViewOfNews.class);

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'",
                TextView.class);

        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'",
                LinearLayout.class);

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNoData'",
                ImageView.class);

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'avloadingprogressbar'",
                AVLoadingIndicatorView.class);

    }

    @Override
    public void unbind() {
        ReadHistoryFragment target = this.target;
        // The target is set to null on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field so the fragment keeps no views after unbinding.
        target.newsListFragment = null;
        target.tvNoData = null;
        target.layout_error = null;
        target.ivNoData = null;
        target.avloadingprogressbar = null;
    }
}
