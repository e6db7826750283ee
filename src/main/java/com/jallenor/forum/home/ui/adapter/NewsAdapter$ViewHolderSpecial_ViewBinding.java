/*
 * Binds a ViewHolderSpecial to its number, title and more texts and one image by resource id, then
 * nulls those four fields on unbind. The binding refuses a second unbind with
 * IllegalStateException.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderSpecial;

public class NewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private ViewHolderSpecial target;

  public NewsAdapter$ViewHolderSpecial_ViewBinding(ViewHolderSpecial target, View source) {
    this.target = target;

    // The three text views are requested as TextView, so each id may hold a TextView or any
    // subclass of it. Each lookup throws if its id is missing from source.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so the null check catches any later call.
    ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
