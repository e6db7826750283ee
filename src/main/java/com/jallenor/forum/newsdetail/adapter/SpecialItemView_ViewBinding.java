/*
 * Binds SpecialItemView's header layout, column-name TextView and MyListView from a source view,
 * and unbind releases all three fields. Each lookup throws if its id is missing or the view has
 * the wrong type.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyListView;

public class SpecialItemView_ViewBinding implements Unbinder {
  private SpecialItemView target;

  public SpecialItemView_ViewBinding(SpecialItemView target, View source) {
    this.target = target;

    target.rlNewsSpecailItem = Utils.findRequiredViewAsType(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'", RelativeLayout.class);
    target.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    target.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override
  public void unbind() {
    SpecialItemView target = this.target;
    // Calling unbind twice fails here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNewsSpecailItem = null;
    target.tvSpecialSubColumnName = null;
    target.mlvSubColumnList = null;
  }
}
