/*
 * Holds the six views of one row, including a ViewFlipper and a background image, filled by
 * ButterKnife through ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding when the holder
 * is constructed.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass$ViewHolderRecComments {

        @BindView(R.id.rec_comments_title)
        public TypefaceTextView rec_comments_title;//标题
        @BindView(R.id.linearlayout_1)
        public LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_flipper_1)
        public ViewFlipper rec_comments_flipper_1;//滚动布局
        @BindView(R.id.rec_comments_parent_layout)
        public LinearLayout rec_comments_parent_layout;//整个父布局
        @BindView(R.id.click_layout)
        public LinearLayout click_layout;
        @BindView(R.id.rec_bg_img)
        public ImageView rec_bg_img;


        /**
         * Binding throws if any of the six ids is missing from itemView. The holder keeps no
         * reference to itemView.
         */
        public ViewHolderRecCommentsClass$ViewHolderRecComments(View itemView) {
            ButterKnife.bind(this, itemView);
        }
}
