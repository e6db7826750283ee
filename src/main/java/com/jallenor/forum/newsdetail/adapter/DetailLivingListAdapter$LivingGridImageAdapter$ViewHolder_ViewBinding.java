/*
 * Looks up the three views of one grid-image cell in the given root view and stores them in the
 * holder, and unbind nulls them again. Each lookup throws if its id is missing or the view has
 * another type, so the cell layout must contain all three ids.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.ButterKnife;

/**
 * Binds the views and click/touch handlers that DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder declares with ButterKnife annotations.
 */
public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target;


  public DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(final DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
    this.target = target;
    View view;
    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // The constructor sets no click listeners, so releasing the holder only means clearing this
    // reference and nulling the three fields.
    DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
    target.bottom_link_layout = null;
  }
}
