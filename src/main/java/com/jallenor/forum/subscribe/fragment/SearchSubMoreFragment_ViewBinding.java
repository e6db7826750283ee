package com.jallenor.forum.subscribe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;

/**
 * Binds SearchSubMoreFragment's views (its @BindView fields), and clears them on unbind.
 */
public class SearchSubMoreFragment_ViewBinding implements Unbinder {
    private SearchSubMoreFragment target;

    public SearchSubMoreFragment_ViewBinding(SearchSubMoreFragment target, View source) {
        this.target = target;

        target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
        target.sub_more_sort_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'sub_more_sort_lay'", LinearLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchSubMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subMoreLv = null;
        target.sub_more_sort_lay = null;
        target.layout_error = null;
        target.view_error_iv = null;
        target.view_error_tv = null;
    }
}
