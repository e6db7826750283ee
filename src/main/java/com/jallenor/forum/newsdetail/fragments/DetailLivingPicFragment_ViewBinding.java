/*
 * Binds the recycler view, the empty text and the progress indicator of DetailLivingPicFragment
 * from a root view by resource id, checking each view's type. unbind clears these three fields
 * once, and a second call throws.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingPicFragment_ViewBinding implements Unbinder {
  private DetailLivingPicFragment target;

  public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type throws, and the quoted field name appears in
    // the error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
