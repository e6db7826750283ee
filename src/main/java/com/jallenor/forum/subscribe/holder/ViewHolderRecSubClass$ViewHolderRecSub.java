/*
 * Holds direct references to the views of one item layout (a gallery LinearLayout, a RecyclerView,
 * a divider, a top row and three text views), so code that fills the item can reach them without
 * repeated lookups. The constructor's ButterKnife.bind call fills every annotated field from the
 * given view.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

public class ViewHolderRecSubClass$ViewHolderRecSub{
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        public RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        public View spliteColumnLine;
        @BindView(R.id.rec_top_layout)
        public LinearLayout rec_top_layout;
        @BindView(R.id.news_list_item_sub_type)
        public TextView news_list_item_sub_type;
        @BindView(R.id.news_list_item_sub_view)
        public View news_list_item_sub_view;
        @BindView(R.id.news_sub_item_title_tv)
        public TextView news_sub_item_title_tv;

        /**
         * view must contain all seven ids. Bind locates the companion class by name and runs its
         * constructor, so every field is usable as soon as this returns.
         */
        public ViewHolderRecSubClass$ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
}
