/*
 * Holds the gallery container and its RecyclerView for a special-column row. The constructor has
 * ButterKnife fill both fields from the row view through the matching "_ViewBinding" class.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

public class ViewHolderMoreSpecialClass$ViewHolderMoreSpecial {
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        public RecyclerView columnGallery;
        public ViewHolderMoreSpecialClass$ViewHolderMoreSpecial(View itemView){
        ButterKnife.bind(this, itemView);
        }
        }
