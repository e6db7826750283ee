/*
 * Fills a street row holder's image and name fields from the row view using required-view lookups,
 * which fail and name the quoted field if an id is missing or has the wrong type. Unbind nulls
 * both fields.
 */
package com.jallenor.forum.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter$LocalViewHolder holder;

  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter$LocalViewHolder holder,
      View source) {
    this.holder = holder;

    holder.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    holder.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding works once; after the stored reference is cleared, a repeat call throws.
    LocalStreetAdapter$LocalViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.localImg = null;
    holder.localName = null;
  }
}
