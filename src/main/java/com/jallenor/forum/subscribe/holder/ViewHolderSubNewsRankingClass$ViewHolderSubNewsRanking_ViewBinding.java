/*
 * Fills the ranking holder's five view fields from a source view and clears them again. The
 * constructor looks up each id as a required view and casts all but the divider line to the
 * field's declared type. unbind sets every field back to null, so the holder stops referencing
 * those views.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
    private ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target;

    public ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding(ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
        target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
        target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        // The divider field is declared as a plain View, so it uses the lookup without a type
        // cast.
        target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    }

    @Override
    public void unbind() {
        ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target = this.target;
        // The target is checked and then nulled before the fields are cleared, so a second unbind
        // call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Keeping a local copy lets the fields still be cleared after the binding has let go of
        // its target.
        this.target = null;

        target.title = null;
        target.list_layout = null;
        target.see_ranking_layout = null;
        target.see_ranking_list = null;
        target.viewNomalLine = null;
    }
}
