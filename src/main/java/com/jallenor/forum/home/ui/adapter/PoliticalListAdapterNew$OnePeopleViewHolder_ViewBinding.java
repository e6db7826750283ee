/*
 * Fills the five view fields of a OnePeopleViewHolder, including its ShadowLayout card, from the
 * row's root view, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * this binding.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.shadowLayout.ShadowLayout;

public class PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding implements Unbinder {
  private PoliticalListAdapterNew.OnePeopleViewHolder target;

  /**
   * Each lookup throws if its id is absent from source or the view is of another type. So the
   * one-person row layout must define all five ids, including the ShadowLayout.
   */
  public PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding(PoliticalListAdapterNew.OnePeopleViewHolder target,
      View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    PoliticalListAdapterNew.OnePeopleViewHolder target = this.target;
    // Guards against clearing twice. The first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder stops referring to the card's views.
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.tvPoliticalShowMoreTag = null;
    target.shadow_layout = null;
  }
}
