/*
 * Binds the image and title fields of one LocalPoliticalActivity grid cell holder to the views
 * with the cell's ids, and sets them back to null on unbind. Binding throws if an id is missing or
 * a view has another type, and a second unbind throws IllegalStateException because the target is
 * cleared on the first.
 */
package com.jallenor.forum.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target;

  public LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding(LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.homePoliticalGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'", ImageView.class);
    target.homePoliticalGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
