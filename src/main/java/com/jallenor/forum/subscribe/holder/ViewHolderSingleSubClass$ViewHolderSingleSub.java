/*
 * Holds the three views of a single-subscription item (a RoundImageView, a TypefaceTextView and a
 * RelativeLayout), found by id when ButterKnife.bind runs in the constructor.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSingleSubClass$ViewHolderSingleSub{

        @BindView(R.id.item_single_sub_title_civ)
        public RoundImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;

        /**
         * The fields stay null until bind returns, and afterwards they refer only to views inside
         * this view tree.
         */
        public ViewHolderSingleSubClass$ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }

}
