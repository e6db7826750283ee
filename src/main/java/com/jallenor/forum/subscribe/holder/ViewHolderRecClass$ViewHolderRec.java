/*
 * Holds the views of one list row: a title, four numbered item slots each made of a layout, image
 * and text, two grids, two more layouts, and a named section. ButterKnife fills every field in one
 * step in the constructor, through ViewHolderRecClass$ViewHolderRec_ViewBinding. The holder keeps
 * no reference to the row view itself.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

public class ViewHolderRecClass$ViewHolderRec {

        /*顶部四个图片*/
        @BindView(R.id.item_sub_home_rec_lay)
        public LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_tv)
        public TextView tvRecTitle;
        /**
         * The four slots are separate numbered fields rather than an array, so code that fills
         * them must address each index by name. Adding a fifth slot needs a new id, a new field
         * and a new binding line.
         */
        @BindView(R.id.item_sub_home_rec_lay1)
        public LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        public LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        public LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        public LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv1)
        public ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        public ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        public ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        public ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv1)
        public TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        public TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        public TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        public TextView tvRecItem4;


        /*个人订阅展示*/
        @BindView(R.id.sub_recommend_gv)
        public GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        public TextView subRecommendTv;

        /*登录展示列表*/
        @BindView(R.id.item_sub_home_rec_logins)
        public LinearLayout itemSubHomeRecLogins;
        /*未登录*/
        @BindView(R.id.item_sub_home_rec_logouts)
        public LinearLayout itemSubHomeRecLogouts;

        /**
         * This MyGridView and the GridView subRecommendGv are bound to different ids, and binding
         * fails if the row lacks either one.
         */
        @BindView(R.id.item_sub_home_rec_new_gridview)
        public MyGridView item_sub_home_rec_new_gridview;

        /*显示系列*/
        @BindView(R.id.item_sub_home_rec_old_layout)
        public LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.item_sub_home_rec_name)
        public TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        public TypefaceTextViewNoPadding item_sub_rec_left_splite;

        /**
         * Unlike ViewHolderOneSubRecClass$ViewHolderOneSubRec, this constructor does not keep
         * itemView, so callers must hold the row view themselves.
         */
        public ViewHolderRecClass$ViewHolderRec(View itemView) {
            ButterKnife.bind(this, itemView);
        }
}
