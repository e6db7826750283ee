/*
 * Holds the views of one ranking item (a title button, a vertical article list, a see-ranking row
 * with its text and a divider line), all bound by ButterKnife from the item's content view.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking {
    @BindView(R.id.title)
    public TypefaceButton title;
    @BindView(R.id.list_layout)
    public SubNewsVerticalList list_layout;
    @BindView(R.id.see_ranking_layout)
    public RelativeLayout see_ranking_layout;
    @BindView(R.id.see_ranking_list)
    public TypefaceTextView see_ranking_list;
    @BindView(R.id.view_nomal_line)
    public View viewNomalLine;
    public ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking(View contentView) {
        // Binding runs in the constructor, so callers get a holder whose five fields already point
        // at views inside contentView.
        ButterKnife.bind(this, contentView);
    }
}
