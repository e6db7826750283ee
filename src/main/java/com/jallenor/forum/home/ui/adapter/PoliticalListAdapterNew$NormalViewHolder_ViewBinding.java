/*
 * Fills the five view fields of a NormalViewHolder from its item view, and clears them again on
 * request. ButterKnife.bind in the holder's constructor creates this binding with the holder and
 * its root view. The binding keeps the holder until unbind releases it.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class PoliticalListAdapterNew$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is set to null by unbind, and that null marks
   * the binding as cleared.
   */
  private PoliticalListAdapterNew.NormalViewHolder target;

  /**
   * Looks up each view by id under source. findRequiredViewAsType throws if an id is missing or
   * the view has another type, and the quoted field name appears in that error. So the normal row
   * layout must contain all five ids.
   */
  public PoliticalListAdapterNew$NormalViewHolder_ViewBinding(PoliticalListAdapterNew.NormalViewHolder target,
      View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PoliticalListAdapterNew.NormalViewHolder target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the holder no longer keeps the row's views.
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.tvPoliticalShowMoreTag = null;
    target.listPoliticalArticlesContainer = null;
  }
}
