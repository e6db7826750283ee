/*
 * Holds a gallery LinearLayout and a splite_line view for one column item, both assigned by
 * ButterKnife.bind from the view passed to the constructor.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

public class ViewHolderSubColumnClass$ViewHolderSubColumn{
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.splite_line)
        public View splite_line;

        public ViewHolderSubColumnClass$ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
}
