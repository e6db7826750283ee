package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds the views of a SubDetailAdapter.ViewHolderSubNewsRanking row (its @BindView fields), and clears them on unbind.
 */
public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderSubNewsRanking target;

    public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(SubDetailAdapter.ViewHolderSubNewsRanking target, View source) {
        this.target = target;

        target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
        target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
        target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderSubNewsRanking target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_layout = null;
        target.see_ranking_layout = null;
        target.see_ranking_list = null;
        target.title = null;
        target.viewNomalLine = null;
    }
}
