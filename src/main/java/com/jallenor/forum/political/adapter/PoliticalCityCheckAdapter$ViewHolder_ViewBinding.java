/*
 * Binds the single text view of a region-picker row into
 * PoliticalCityCheckAdapter.ViewHolder.item_tv and clears it on unbind. The lookup throws if
 * item_tv is missing or is not a TypefaceTextView.
 */
package com.jallenor.forum.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class PoliticalCityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoliticalCityCheckAdapter.ViewHolder target;

  public PoliticalCityCheckAdapter$ViewHolder_ViewBinding(PoliticalCityCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PoliticalCityCheckAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
