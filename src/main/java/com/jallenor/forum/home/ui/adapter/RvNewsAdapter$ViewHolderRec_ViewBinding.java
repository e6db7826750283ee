/*
 * Connects the view fields of a ViewHolderRec to views found by id in the row's root view, casting
 * each view to its field's class, and clears every field again on unbind. The constructor does all
 * lookups at once, so one missing or mistyped view stops the row from being created. unbind nulls
 * the binding's reference to the holder first and throws if it is called a second time.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderRec;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderRec) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderRec_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private ViewHolderRec target;

  /**
   * Every id below is required, including both item_sub_home_rec_logins and
   * item_sub_home_rec_logouts and both grid views, so the row layout given as source must contain
   * all of them.
   */
  public RvNewsAdapter$ViewHolderRec_ViewBinding(ViewHolderRec target, View source) {
    this.target = target;

    // Bound as MyGridView, while subRecommendGv below is a plain GridView; each id must hold the
    // class named in its own lookup or the cast check throws IllegalStateException.
    target.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
    target.item_sub_home_rec_name = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
    // item_sub_rec_left_splite must be a TypefaceTextViewNoPadding, not the TypefaceTextView used
    // for the row name above it.
    target.item_sub_rec_left_splite = Utils.findRequiredViewAsType(source, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
    // Field names and ids differ here: itemSubHomeRecLogouts comes from item_sub_home_rec_logouts
    // and itemSubHomeRecLogins from item_sub_home_rec_logins.
    target.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
    target.itemSubHomeRecLogins = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
    target.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
    target.subRecommendGv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
    target.subRecommendTv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);
    // The four numbered slots follow one pattern: for N from 1 to 4, item_sub_home_rec_ivN fills
    // ivRecItemN, item_sub_home_rec_tvN fills tvRecItemN, and item_sub_home_rec_layN below fills
    // layRecItemN.
    target.ivRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
    target.tvRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
    target.ivRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
    target.tvRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
    target.ivRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
    target.tvRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
    target.ivRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
    target.tvRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
    // The unnumbered ids item_sub_home_rec_tv and item_sub_home_rec_lay are separate from the
    // numbered slot ids and fill tvRecTitle and layRecTitle.
    target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
    target.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
    target.layRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
    target.layRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
    target.layRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
    target.layRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolderRec target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field of the holder is null, so using them from the holder after unbind
    // fails with NullPointerException.
    target.item_sub_home_rec_new_gridview = null;
    target.item_sub_home_rec_name = null;
    target.item_sub_rec_left_splite = null;
    target.itemSubHomeRecLogouts = null;
    target.itemSubHomeRecLogins = null;
    target.item_sub_home_rec_old_layout = null;
    target.subRecommendGv = null;
    target.subRecommendTv = null;
    target.ivRecItem1 = null;
    target.tvRecItem1 = null;
    target.ivRecItem2 = null;
    target.tvRecItem2 = null;
    target.ivRecItem3 = null;
    target.tvRecItem3 = null;
    target.ivRecItem4 = null;
    target.tvRecItem4 = null;
    target.tvRecTitle = null;
    target.layRecTitle = null;
    target.layRecItem1 = null;
    target.layRecItem2 = null;
    target.layRecItem3 = null;
    target.layRecItem4 = null;
  }
}
