/*
 * Binds a row holder's views by resource id through ButterKnife: the constructor looks up the
 * row's image view, and unbind guards against running on a cleared binding.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ColumnSpecialApter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnSpecialApter$ViewHolder target;

  public ColumnSpecialApter$ViewHolder_ViewBinding(ColumnSpecialApter$ViewHolder target,
      View source) {
    // Fails with an exception naming columnSpecialImg if the row has no column_special_img view or
    // it is not an ImageView.
    ImageView columnSpecialImg = Utils.findRequiredViewAsType(source, R.id.column_special_img, "field 'columnSpecialImg'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    ColumnSpecialApter$ViewHolder target = this.target;
    // A null target counts as already cleared, so unbind throws rather than proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
