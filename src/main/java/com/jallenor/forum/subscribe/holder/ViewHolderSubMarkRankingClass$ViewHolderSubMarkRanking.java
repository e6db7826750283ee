/*
 * Gives typed access to the views of a ranking item. These are a title button, a see_ranking row
 * and three parallel entries, lv1 to lv3, each with a parent layout, a CircleImageView, a name and
 * a hot_tv text. A viewNomalLine view and two sets of three numbered icons complete the item.
 * ButterKnife.bind in the constructor assigns all twenty-two fields at once.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking {
        @BindView(R.id.title)
        public TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        public RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        public TypefaceTextView see_ranking_list;
        /**
         * The lv1, lv2 and lv3 groups repeat the same four views and differ only in the number in
         * each id. A view added to one group is bound for the other groups only if it is declared
         * for them too.
         */
        @BindView(R.id.lv1_parent_layout)
        public RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        public CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        public TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        public TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        public RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        public CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        public TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        public TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        public RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        public CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        public TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        public TypefaceTextView lv3_hot_tv;
        @BindView(R.id.view_nomal_line)
        public View viewNomalLine;

        /**
         * These are six ImageViews in two numbered sets, and like every other field, each must
         * exist in the layout or binding fails.
         */
        @BindView(R.id.v1_icon)
        public ImageView v1_icon;
        @BindView(R.id.v2_icon)
        public ImageView v2_icon;
        @BindView(R.id.v3_icon)
        public ImageView v3_icon;
        @BindView(R.id.fire1_icon)
        public ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        public ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        public ImageView fire3_icon;



        /**
         * Binding throws IllegalStateException at the first of the twenty-two ids that is missing
         * from view or holds an incompatible widget.
         */
        public ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking(View view) {
            ButterKnife.bind(this, view);
        }
}
