/*
 * Binds the title image, title text and more layout of a ViewHolderSingleSub by resource id. On
 * unbind it marks the binding as spent and nulls those three fields, so any later unbind throws
 * IllegalStateException.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderSingleSub;
import com.jallenor.forum.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private ViewHolderSingleSub target;

  public NewsAdapter$ViewHolderSingleSub_ViewBinding(ViewHolderSingleSub target, View source) {
    this.target = target;

    // The view at item_single_sub_title_civ is requested only as ImageView, so any ImageView
    // subclass satisfies the check.
    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    // singleSubTv and singleSubMore come from ids with other names: item_single_sub_title_tv and
    // rl_news_item_single_subscribe_more. Error messages quote the field name, not the id.
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields are nulled, so the null check rejects any repeated
    // call.
    ViewHolderSingleSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
