/*
 * Fills each view field of a ranking-row ViewHolder by looking up its id in the row view, and sets
 * the fields back to null on unbind. Each lookup uses findRequiredViewAsType, which fails if the
 * id is absent or the view has another type. unbind may run only once per instance.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

public class SubNewsRankingListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder; null here means the bindings were already cleared.
   */
  private SubNewsRankingListAdatper.ViewHolder holder;

  public SubNewsRankingListAdatper$ViewHolder_ViewBinding(SubNewsRankingListAdatper.ViewHolder holder,
      View holderView) {
    this.holder = holder;
    // The quoted description names the field in the error raised when this view is missing or of
    // the wrong type.
    holder.lv_number = Utils.findRequiredViewAsType(holderView, R.id.lv_number, "field 'lv_number'", TypefaceTextView.class);
    holder.name = Utils.findRequiredViewAsType(holderView, R.id.name, "field 'name'", TypefaceTextView.class);
    holder.header_img = Utils.findRequiredViewAsType(holderView, R.id.header_img, "field 'header_img'", CircleImageView.class);
    holder.left_img = Utils.findRequiredViewAsType(holderView, R.id.left_img, "field 'left_img'", RoundImageView.class);
    holder.right_img = Utils.findRequiredViewAsType(holderView, R.id.right_img, "field 'right_img'", RoundImageView.class);
    holder.title = Utils.findRequiredViewAsType(holderView, R.id.title, "field 'title'", TypefaceTextViewNoPadding.class);
    holder.hot_count = Utils.findRequiredViewAsType(holderView, R.id.hot_count, "field 'hot_count'", TypefaceTextView.class);
    holder.item_layout = Utils.findRequiredViewAsType(holderView, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    holder.fire_icon = Utils.findRequiredViewAsType(holderView, R.id.fire_icon, "field 'fire_icon'", ImageView.class);
    holder.layoutAdRatioLeft = Utils.findRequiredViewAsType(holderView, R.id.layoutAdRatioLeft, "field 'layoutAdRatioLeft'", RatioFrameLayout.class);
    holder.layoutAdRatioRight = Utils.findRequiredViewAsType(holderView, R.id.layoutAdRatioRight, "field 'layoutAdRatioRight'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled before the holder's views are released.
    SubNewsRankingListAdatper.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so any later unbind call hits the guard above and throws instead of nulling
    // twice.
    this.holder = null;

    // Nulling every view field drops the holder's references to the row's views once unbound.
    holder.lv_number = null;
    holder.name = null;
    holder.header_img = null;
    holder.left_img = null;
    holder.right_img = null;
    holder.title = null;
    holder.hot_count = null;
    holder.item_layout = null;
    holder.fire_icon = null;
    holder.layoutAdRatioLeft = null;
    holder.layoutAdRatioRight = null;
  }
}
