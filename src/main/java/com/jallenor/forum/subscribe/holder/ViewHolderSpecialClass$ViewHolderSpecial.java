/*
 * Caches three TextViews and an ImageView of one item, so the number, title, more text and image
 * can be set without repeated lookups; ButterKnife.bind fills them in the constructor.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

public class ViewHolderSpecialClass$ViewHolderSpecial{
        @BindView(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        public ImageView imgBj;

        public ViewHolderSpecialClass$ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }

}
