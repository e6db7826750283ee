/*
 * Keeps typed references to the views of one item layout: a BannerView, a gallery row, a top row,
 * type and title text, a divider, a right_into text view and a bottom layout. ButterKnife.bind in
 * the constructor fills all nine fields at once, so the holder is ready as soon as it is
 * constructed.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.cardslideview.BannerView;

public class ViewHolderSingleSpecialClass$ViewHolderSingleSpecial  {
    @BindView(R.id.ll_gallery)
    public LinearLayout layoutGallery;
    @BindView(R.id.banner_view)
    public BannerView banner_view;
    @BindView(R.id.rec_top_layout)
    public LinearLayout rec_top_layout;
    @BindView(R.id.news_list_item_sub_type)
    public TextView news_list_item_sub_type;
    @BindView(R.id.news_list_item_sub_view)
    public View news_list_item_sub_view;
    @BindView(R.id.news_sub_item_title_tv)
    public TextView news_sub_item_title_tv;

    @BindView(R.id.splite_column_line)
    public View splite_column_line;

    @BindView(R.id.right_into)
     public TextView right_into;

    @BindView(R.id.special_bottom_more_layout)
    public LinearLayout special_bottom_more_layout;

    /**
     * Binding throws IllegalStateException if view lacks any of the nine ids, or if one of them
     * holds a view of a different type than its field.
     */
    public ViewHolderSingleSpecialClass$ViewHolderSingleSpecial(View view) {
        ButterKnife.bind(this, view);
    }
}
