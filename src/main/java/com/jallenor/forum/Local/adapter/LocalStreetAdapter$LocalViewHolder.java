/*
 * Holds the image and name views of one street list row. The constructor binds nothing, so both
 * fields stay null until a binding fills them from the row view.
 */
package com.jallenor.forum.Local.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.view.SelfadaptionImageView;

class LocalStreetAdapter$LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.street_img)
    SelfadaptionImageView localImg;
    @BindView(R.id.street_name)
    TextView localName;

    protected LocalStreetAdapter$LocalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {

    }
}
