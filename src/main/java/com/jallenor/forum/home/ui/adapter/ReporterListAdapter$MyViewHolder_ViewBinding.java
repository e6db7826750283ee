/*
 * Connects the five view fields of a reporter row holder to the views with the matching ids inside
 * the row's root view, and clears them again on unbind. The constructor looks each id up with
 * findRequiredViewAsType, which fails with the given field description if a view is missing or has
 * another type.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class ReporterListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReporterListAdapter.MyViewHolder target;

  public ReporterListAdapter$MyViewHolder_ViewBinding(ReporterListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.img_checkbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'img_checkbox'", AppCompatCheckBox.class);
    target.report_tv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'report_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReporterListAdapter.MyViewHolder target = this.target;
    // The holder reference doubles as the bound flag, so a second unbind call throws instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.title = null;
    target.des = null;
    target.img_checkbox = null;
    target.report_tv = null;
  }
}
