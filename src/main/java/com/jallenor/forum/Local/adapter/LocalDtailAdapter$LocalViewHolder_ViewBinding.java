/*
 * Binds the person holder's image, two text fields and detail label to views in its item layout by
 * id, with a type check on each, and releases them on unbind. Each field is matched to its own id,
 * for example PImg to P_img and Postion to p_postion.
 */
package com.jallenor.forum.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalViewHolder target;

  @UiThread
  public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
    target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
    target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
    target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDtailAdapter.LocalViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PImg = null;
    target.PName = null;
    target.Postion = null;
    target.Detail = null;
  }
}
